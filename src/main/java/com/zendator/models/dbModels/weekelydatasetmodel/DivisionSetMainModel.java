/*
 * Carries DivisionSetModel entries in result, stored by reference with no copy and null until
 * setResult is called.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class DivisionSetMainModel extends BaseModel {

	private ArrayList<DivisionSetModel> result;

	public ArrayList<DivisionSetModel> getResult() {

		return result;
	}

	public void setResult(ArrayList<DivisionSetModel> result) {

		this.result = result;
	}

}
