/*
 * Holds the CusComModel list under CommunicationResponse.d; the field is null until setResults
 * runs.
 */
package com.zendator.models.response.customerresponse;

import com.zendator.models.customer.CusComModel;

import java.util.ArrayList;

public class CommunicationResult {

    ArrayList<CusComModel> results;

    /**
     * Returns the stored list itself, not a copy.
     */
    public ArrayList<CusComModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CusComModel> results) {
        this.results = results;
    }
}
