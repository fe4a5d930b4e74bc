/*
 * Wraps InvoiceDetailModel rows two levels deep: the outer object holds d, and d holds results;
 * both stay null until set.
 */
package com.zendator.models.report.invoicedetails;

import java.util.ArrayList;

public class InvoiceDetailResponseModel {
	InvoiceResponse d;

	public InvoiceResponse getD() {
		return d;
	}

	public void setD(InvoiceResponse d) {
		this.d = d;
	}

	/**
	 * This inner class is not static, so creating one with new needs an enclosing instance.
	 */
	public class InvoiceResponse {
		ArrayList<InvoiceDetailModel> results;

		public ArrayList<InvoiceDetailModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<InvoiceDetailModel> results) {
			this.results = results;
		}
	}
}
