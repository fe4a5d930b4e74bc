/*
 * Wraps a list of CustomerVisitModel two levels deep, read as getD().getResults(); each level
 * stays null until set.
 */
package com.zendator.models.report;

import com.zendator.models.report.takeoffreport.CustomerVisitModel;

import java.util.ArrayList;

public class CustomerVisitReportResponse {
    CustomerVisitResponse d;

    public CustomerVisitResponse getD() {
        return d;
    }

    public void setD(CustomerVisitResponse d) {
        this.d = d;
    }
    /**
     * Inner, not static, so building one in code needs an enclosing CustomerVisitReportResponse
     * instance.
     */
    public class CustomerVisitResponse {
        ArrayList<CustomerVisitModel> results;

        public ArrayList<CustomerVisitModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<CustomerVisitModel> results) {
            this.results = results;
        }
    }
}
