/*
 * Carries PlantSetModel entries in result; the list is kept by reference and is null until
 * setResult is called.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class PlantSetMainModel extends BaseModel {

	private ArrayList<PlantSetModel> result;

	public ArrayList<PlantSetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<PlantSetModel> result) {
		this.result = result;
	}
	
}
