/*
 * Holds the CustomerComplaint list under ComplaintResponse.d; getResults returns that same list,
 * not a copy, or null until set.
 */
package com.zendator.models.response.customerresponse;

import com.zendator.models.customer.CustomerComplaint;

import java.util.ArrayList;

public class ComplaintResult {
    private ArrayList<CustomerComplaint> results;

    public ArrayList<CustomerComplaint> getResults() {
        return results;
    }

    public void setResults(ArrayList<CustomerComplaint> value) {
        this.results = value;
    }
}
