/*
 * Holds the TransactionModel list under TransactionResponse.d; getResults returns the stored list
 * itself, so caller edits change it, or null before setResults.
 */
package com.zendator.models.response.customerresponse;

import com.zendator.models.customer.TransactionModel;

import java.util.ArrayList;

public class TransactionResult {

    private ArrayList<TransactionModel> results;

    public ArrayList<TransactionModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<TransactionModel> value) {
        this.results = value;
    }

}
