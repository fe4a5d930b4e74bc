/*
 * Holds BeatSetModel entries in result; the list passed to setResult is kept as is, so later
 * changes to it show through.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class BeatSetMainModel extends BaseModel {

	private ArrayList<BeatSetModel> result;

	public ArrayList<BeatSetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<BeatSetModel> result) {
		this.result = result;
	}
	
}
