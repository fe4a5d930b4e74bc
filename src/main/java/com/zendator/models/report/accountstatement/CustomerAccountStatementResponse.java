/*
 * Wraps a list of AccountStatementModel rows two levels deep: the outer object holds d, and d
 * holds the results list, which stays null until setResults is called.
 */
package com.zendator.models.report.accountstatement;

import java.util.ArrayList;

public class CustomerAccountStatementResponse {
    AccountStatementResponse d;

    public AccountStatementResponse getD() {
        return d;
    }

    public void setD(AccountStatementResponse d) {
        this.d = d;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * CustomerAccountStatementResponse and cannot be created without one.
     */
    public class AccountStatementResponse {

        ArrayList<AccountStatementModel> results;

        public ArrayList<AccountStatementModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<AccountStatementModel> results) {
            this.results = results;
        }
    }
}
