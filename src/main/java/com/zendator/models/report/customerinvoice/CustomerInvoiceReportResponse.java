/*
 * Wraps CustomerInvoiceModel rows two levels deep: the outer object holds d, and d holds results;
 * both stay null until set.
 */
package com.zendator.models.report.customerinvoice;

import java.util.ArrayList;

public class CustomerInvoiceReportResponse {

	InvoiceReportResponse d;

	public InvoiceReportResponse getD() {
		return d;
	}

	public void setD(InvoiceReportResponse d) {
		this.d = d;
	}

	/**
	 * This inner class is not static, so creating one with new needs an enclosing instance.
	 */
	public class InvoiceReportResponse {
		ArrayList<CustomerInvoiceModel> results;

		public ArrayList<CustomerInvoiceModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<CustomerInvoiceModel> results) {
			this.results = results;
		}

	}
}
