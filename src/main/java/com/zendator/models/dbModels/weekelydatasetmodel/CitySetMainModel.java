/*
 * Wraps CitySetModel entries in result; getResult hands back the stored reference itself, or null
 * if none was set.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CitySetMainModel extends BaseModel {

	private ArrayList<CitySetModel> result;

	public ArrayList<CitySetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<CitySetModel> result) {
		this.result = result;
	}
	
}
