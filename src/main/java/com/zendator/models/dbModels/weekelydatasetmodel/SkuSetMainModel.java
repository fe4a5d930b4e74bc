/*
 * Wraps a list of SkuSetModel entries in result, which is null until setResult is called.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SkuSetMainModel extends BaseModel {
    private ArrayList<SkuSetModel> result;

    public ArrayList<SkuSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<SkuSetModel> result) {
        this.result = result;
    }
}
