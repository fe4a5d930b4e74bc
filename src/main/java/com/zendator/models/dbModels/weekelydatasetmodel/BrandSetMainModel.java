/*
 * Carries a BrandSetModel list in result, kept by reference with no copy, and null until setResult
 * stores one.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class BrandSetMainModel extends BaseModel {

	private ArrayList<BrandSetModel> result;

	public ArrayList<BrandSetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<BrandSetModel> result) {
		this.result = result;
	}
	
}
