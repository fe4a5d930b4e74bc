/*
 * Nests a list of CustomerInfoModel records two levels deep: the outer object holds d, and d holds
 * the results list.
 */
package com.zendator.models.report.customerinfo;

import java.util.ArrayList;

public class CustomerInfoReportResponse {

    CustomerInfoResponse d;

    public CustomerInfoResponse getD() {
        return d;
    }

    public void setD(CustomerInfoResponse d) {
        this.d = d;
    }

    /**
     * This is a non-static inner class, so its instances need an enclosing
     * CustomerInfoReportResponse.
     */
    public class CustomerInfoResponse {
        ArrayList<CustomerInfoModel> results;

        public ArrayList<CustomerInfoModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<CustomerInfoModel> results) {
            this.results = results;
        }
    }
}
