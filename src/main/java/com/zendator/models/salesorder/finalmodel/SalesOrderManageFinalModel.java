/*
 * Wraps one ManageFinalModel under the field d, with plain accessors and no JSON helper of its
 * own.
 */
package com.zendator.models.salesorder.finalmodel;

public class SalesOrderManageFinalModel {
    public ManageFinalModel getD() {
        return d;
    }

    public void setD(ManageFinalModel d) {
        this.d = d;
    }

    ManageFinalModel d;
}
