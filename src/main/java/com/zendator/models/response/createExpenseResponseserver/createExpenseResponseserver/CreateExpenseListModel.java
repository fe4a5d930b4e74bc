/*
 * Holds the results list found under CreateExpenceMainModel.d, one CreateExpenseModel per element.
 */
package com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver;

import java.util.ArrayList;

public class CreateExpenseListModel {
    private ArrayList<CreateExpenseModel> results;

    /**
     * Returns the list itself, not a copy, so caller changes show up here.
     */
    public ArrayList<CreateExpenseModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<CreateExpenseModel> value) {
        this.results = value;
    }
}
