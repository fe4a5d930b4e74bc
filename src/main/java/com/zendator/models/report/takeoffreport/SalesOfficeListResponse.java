/*
 * Wraps SalesOfficeModel entries two levels deep: the outer object holds d, and d holds results;
 * both stay null until set.
 */
package com.zendator.models.report.takeoffreport;

import java.util.ArrayList;

public class SalesOfficeListResponse {
	SalesOfficeResponse d;

	public SalesOfficeResponse getD() {
		return d;
	}

	public void setD(SalesOfficeResponse d) {
		this.d = d;
	}

	/**
	 * This inner class is not static, so creating one with new needs an enclosing instance.
	 */
	public class SalesOfficeResponse {
		ArrayList<SalesOfficeModel> results;

		public ArrayList<SalesOfficeModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<SalesOfficeModel> results) {
			this.results = results;
		}

	}
}
