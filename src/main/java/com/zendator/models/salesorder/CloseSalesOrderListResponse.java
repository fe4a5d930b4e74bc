/*
 * Wraps the closed-order list reply: d holds one ManageOrderResponse whose results list carries
 * CloseOrderListModel rows, and each level is null until its setter runs.
 */
package com.zendator.models.salesorder;

import java.util.ArrayList;

public class CloseSalesOrderListResponse {
    ManageOrderResponse d;

    public ManageOrderResponse getD() {
        return d;
    }

    public void setD(ManageOrderResponse d) {
        this.d = d;
    }


    public class ManageOrderResponse {
        ArrayList<CloseOrderListModel> results;

        public ArrayList<CloseOrderListModel> getResults() {
            return results;
        }

        public void setResults(ArrayList<CloseOrderListModel> results) {
            this.results = results;
        }
    }
}
