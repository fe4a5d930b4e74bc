/*
 * Wraps TakeOffModel rows two levels deep: the outer object holds d, and d holds results; both
 * stay null until set.
 */
package com.zendator.models.report.takeoffreport;

import java.util.ArrayList;

public class CustomerTakeOffResponse {
	TakeOffResponse d;

	public TakeOffResponse getD() {
		return d;
	}

	public void setD(TakeOffResponse d) {
		this.d = d;
	}

	/**
	 * This inner class is not static, so creating one with new needs an enclosing instance.
	 */
	public class TakeOffResponse {
		ArrayList<TakeOffModel> results;

		public ArrayList<TakeOffModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<TakeOffModel> results) {
			this.results = results;
		}
	}
}
