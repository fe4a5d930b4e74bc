/*
 * Wraps a list of ManageExpense1Model records two levels deep: this object holds d, and d holds
 * results, so records are reached through getD().getResults().
 */
package com.zendator.models.expensemanage;

import java.util.ArrayList;

public class ManageExpenseFilter1ResponseModel {
    ManageExpenseFilter1Response d;


    /**
     * Non-static inner class, so creating one directly needs an enclosing instance.
     */
    public class ManageExpenseFilter1Response{
        ArrayList<ManageExpense1Model> results;

        public ArrayList<ManageExpense1Model> getResults() {
            return results;
        }

        public void setResults(ArrayList<ManageExpense1Model> results) {
            this.results = results;
        }
    }

    public ManageExpenseFilter1Response getD() {
        return d;
    }

    public void setD(ManageExpenseFilter1Response d) {
        this.d = d;
    }
}
