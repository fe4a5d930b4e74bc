/*
 * Wraps a list of PriceListSetModel entries in result. The list stays null until setResult is
 * given one, because the constructor creates none.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class PriceSetMainModel extends BaseModel {
    private ArrayList<PriceListSetModel> result;

    public PriceSetMainModel() {
    }

    public ArrayList<PriceListSetModel> getResult() {
        return result;
    }

    public void setResult(ArrayList<PriceListSetModel> result) {
        this.result = result;
    }
}
