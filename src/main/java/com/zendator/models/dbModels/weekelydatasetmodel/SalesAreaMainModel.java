/*
 * Wraps a list of SalesAreaSetModel entries in result. Nothing creates the list, so it is null
 * until setResult runs.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SalesAreaMainModel extends BaseModel {
    private ArrayList<SalesAreaSetModel> result;

    public ArrayList<SalesAreaSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<SalesAreaSetModel> result) {
        this.result = result;
    }

}
