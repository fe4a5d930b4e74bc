/*
 * Wraps one SalesOrderNewModelResponse under d, which stays null until setD runs.
 */
package com.zendator.models.salesorder;

public class SalesOrderModelResponse {

    SalesOrderNewModelResponse d;

    public SalesOrderNewModelResponse getD() {
        return d;
    }

    public void setD(SalesOrderNewModelResponse d) {
        this.d = d;
    }
}
