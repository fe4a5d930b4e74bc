/*
 * Wraps CustomerSetModel entries in result; the list is kept by reference with no copy and stays
 * null until set.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CustomerSetMainModel extends BaseModel {

	private ArrayList<CustomerSetModel> result;

	public ArrayList<CustomerSetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<CustomerSetModel> result) {
		this.result = result;
	}
	
}
