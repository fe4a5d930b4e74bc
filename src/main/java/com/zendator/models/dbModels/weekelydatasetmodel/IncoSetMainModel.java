/*
 * Holds IncoTermModel entries in result, kept as the same reference that was set, null until
 * setResult.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class IncoSetMainModel extends BaseModel {

	private ArrayList<IncoTermModel> result;

	public ArrayList<IncoTermModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<IncoTermModel> result) {
		this.result = result;
	}
	
}
