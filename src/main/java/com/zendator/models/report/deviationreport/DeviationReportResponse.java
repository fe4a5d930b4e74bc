/*
 * Wraps DeviationReportModel rows two levels deep: the outer object holds d, and d holds results;
 * both stay null until set.
 */
package com.zendator.models.report.deviationreport;

import java.util.ArrayList;

public class DeviationReportResponse {
	DeviationSubResponse d;

	public DeviationSubResponse getD() {
		return d;
	}

	public void setD(DeviationSubResponse d) {
		this.d = d;
	}

	/**
	 * This inner class is not static, so creating one with new needs an enclosing instance.
	 */
	public class DeviationSubResponse {
		ArrayList<DeviationReportModel> results;

		public ArrayList<DeviationReportModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<DeviationReportModel> results) {
			this.results = results;
		}
	}
}
