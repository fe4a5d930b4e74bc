/*
 * Nests a list of CustomerBalanceModel rows two levels deep: the outer object holds d, and d holds
 * the results list.
 */
package com.zendator.models.report.customerbalance;

import java.util.ArrayList;

public class CustomerBalanceReportResponse {
    BalanceReportResponse d;

    public BalanceReportResponse getD() {
        return d;
    }

    public void setD(BalanceReportResponse d) {
        this.d = d;
    }

    /**
     * Being a non-static inner class, it needs an enclosing CustomerBalanceReportResponse instance
     * to be created.
     */
    public class BalanceReportResponse {

        ArrayList<CustomerBalanceModel> results;

        public ArrayList<CustomerBalanceModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<CustomerBalanceModel> results) {
            this.results = results;
        }
    }
}
