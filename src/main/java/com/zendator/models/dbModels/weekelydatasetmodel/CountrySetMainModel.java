/*
 * Carries CountrySetModel entries in result, stored and returned as the same reference, null
 * before setResult.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CountrySetMainModel extends BaseModel {

	private ArrayList<CountrySetModel> result;

	public ArrayList<CountrySetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<CountrySetModel> result) {
		this.result = result;
	}
	
}
