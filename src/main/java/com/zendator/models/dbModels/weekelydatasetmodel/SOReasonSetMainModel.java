/*
 * Wraps a list of SOReasonSetModel entries in result. It stays null until setResult is called,
 * since the empty constructor does nothing.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SOReasonSetMainModel extends BaseModel {
    private ArrayList<SOReasonSetModel> result;

    public SOReasonSetMainModel() {
    }

    public ArrayList<SOReasonSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<SOReasonSetModel> result) {
        this.result = result;
    }
}
