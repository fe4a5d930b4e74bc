/*
 * Wraps a list of ActivitySetModel entries in result, stored by reference without copying and null
 * until setResult is called.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ActivitySetMainModel extends BaseModel {

	private ArrayList<ActivitySetModel> result;

	public ArrayList<ActivitySetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<ActivitySetModel> result) {
		this.result = result;
	}
	
}
