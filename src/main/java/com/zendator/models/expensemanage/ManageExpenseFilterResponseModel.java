/*
 * Wraps a list of ManageExpenseModel rows two levels deep: this object holds d and d holds
 * results. Either level can be null until set.
 */
package com.zendator.models.expensemanage;

import java.util.ArrayList;

public class ManageExpenseFilterResponseModel {
    ManageExpenseResonse d;
    public class ManageExpenseResonse{
        ArrayList<ManageExpenseModel> results;

        public ArrayList<ManageExpenseModel> getResults() {
            return results;
        }

        /**
         * Stores the given list reference, so later changes to that list show through getResults.
         */
        public void setResults(ArrayList<ManageExpenseModel> results) {
            this.results = results;
        }
    }

    public ManageExpenseResonse getD() {
        return d;
    }

    public void setD(ManageExpenseResonse d) {
        this.d = d;
    }
}
