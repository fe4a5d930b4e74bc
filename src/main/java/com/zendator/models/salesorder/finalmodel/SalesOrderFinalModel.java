/*
 * Wraps one SalesOrderFinal under the field d, so getPayload yields JSON whose only top-level key,
 * d, holds the order header and its items.
 */
package com.zendator.models.salesorder.finalmodel;

import com.google.gson.Gson;

public class SalesOrderFinalModel {
    SalesOrderFinal d;

    public SalesOrderFinal getD() {
        return d;
    }

    public void setD(SalesOrderFinal d) {
        this.d = d;
    }

    public String getPayload() {
        Gson gson = new Gson();
        return gson.toJson(SalesOrderFinalModel.this);
    }
}
