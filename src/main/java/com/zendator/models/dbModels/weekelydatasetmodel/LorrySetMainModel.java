/*
 * Wraps LorrySetModel entries in result, stored by reference with no copy and null before
 * setResult.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class LorrySetMainModel extends BaseModel {

	private ArrayList<LorrySetModel> result;

	public ArrayList<LorrySetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<LorrySetModel> result) {
		this.result = result;
	}
	
}
