/*
 * Top-level wrapper whose field d holds the CreateExpenseListModel leading down to the expense
 * records.
 */
package com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver;

public class CreateExpenceMainModel {
    private CreateExpenseListModel d;

    public CreateExpenseListModel getD() {
        return d;
    }

    public void setD(CreateExpenseListModel value) {
        this.d = value;
    }
}
