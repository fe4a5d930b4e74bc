/*
 * Wraps a list of ProfessionSetModel entries in result. The list is null until setResult supplies
 * one.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ProfessionSetMainModel extends BaseModel {
    private ArrayList<ProfessionSetModel> result;

    public ArrayList<ProfessionSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ProfessionSetModel> result) {
        this.result = result;
    }
}
