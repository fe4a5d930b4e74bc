/*
 * Holds the CustomerSummary list under SummaryResponse.d in a package-private field; getResults
 * returns that same list, or null until set.
 */
package com.zendator.models.response.customerresponse;

import com.zendator.models.customer.CustomerSummary;

import java.util.ArrayList;

public class SummaryResult {
    ArrayList<CustomerSummary>results;

    public ArrayList<CustomerSummary> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerSummary> results) {
        this.results = results;
    }
}
