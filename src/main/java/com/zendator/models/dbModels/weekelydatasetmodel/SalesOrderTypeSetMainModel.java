/*
 * Wraps a list of SalesOrderSetModel entries in result. The empty constructor leaves it null until
 * setResult supplies a list.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SalesOrderTypeSetMainModel extends BaseModel {
    private ArrayList<SalesOrderSetModel> result;

    public SalesOrderTypeSetMainModel() {
    }

    public ArrayList<SalesOrderSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<SalesOrderSetModel> result) {
        this.result = result;
    }
}
