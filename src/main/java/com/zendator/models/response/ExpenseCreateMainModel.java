/*
 * Wraps a list of ExpenseCreateModel entries in a BaseModel; the setter keeps the given list
 * itself, not a copy, and the list is null until set.
 */
package com.zendator.models.response;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ExpenseCreateMainModel extends BaseModel {

    private ArrayList<ExpenseCreateModel> expenseCreateModels;

    public ArrayList<ExpenseCreateModel> getExpenseCreateModels() {
        return expenseCreateModels;
    }

    public void setExpenseCreateModels(ArrayList<ExpenseCreateModel> expenseCreateModels) {
        this.expenseCreateModels = expenseCreateModels;
    }
}
