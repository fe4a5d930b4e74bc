/*
 * Wraps a list of StateSetModel entries in result, which is null until setResult gives one.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class StateSetMainModel extends BaseModel {
    private ArrayList<StateSetModel> result;

    public ArrayList<StateSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<StateSetModel> result) {
        this.result = result;
    }
}
