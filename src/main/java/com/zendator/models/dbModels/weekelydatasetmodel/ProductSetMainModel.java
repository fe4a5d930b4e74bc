/*
 * Wraps a list of ProductSetModel entries in result, which is null until setResult is called.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ProductSetMainModel extends BaseModel {
    private ArrayList<ProductSetModel> result;

    public ArrayList<ProductSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<ProductSetModel> result) {
        this.result = result;
    }
}
