/*
 * Wraps the list of BeatExpenseModel entries that a CreateExpenseModel keeps under BeatExpenses.
 */
package com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver;

import java.util.ArrayList;

public class BeatExpenseListModel {
    private ArrayList<BeatExpenseModel> results;

    /**
     * Returns the stored list itself, not a copy, and null until setResults runs.
     */
    public ArrayList<BeatExpenseModel> getResults() {
        return results;
    }

    public void setResults(ArrayList<BeatExpenseModel> value) {
        this.results = value;
    }
}
