/*
 * Holds the CustomerLocationModel list reached through CustomerResponse.getD(); the getter returns
 * the field itself, so callers share and can change that list.
 */
package com.zendator.models.location;

import java.util.ArrayList;

public class CustomerResult {
    ArrayList<CustomerLocationModel> results;

    public ArrayList<CustomerLocationModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerLocationModel> results) {
        this.results = results;
    }
}
