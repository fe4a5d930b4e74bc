/*
 * Wraps the sales-order listing reply: d holds a ManageOrderResponse whose results list carries
 * the ManageOrderListModel rows. The inner class is non-static, so each instance needs an
 * enclosing ManageSalesOrderListResponse.
 */
package com.zendator.models.salesorder.manageorder;

import java.util.ArrayList;

public class ManageSalesOrderListResponse {
    ManageOrderResponse d;

    public ManageOrderResponse getD() {
        return d;
    }

    public void setD(ManageOrderResponse d) {
        this.d = d;
    }

    public class ManageOrderResponse {
        ArrayList<ManageOrderListModel> results;

        public ArrayList<ManageOrderListModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<ManageOrderListModel> results) {
            this.results = results;
        }
    }
}
