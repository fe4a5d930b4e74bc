/*
 * Wraps a list of EILStockUpdateModel in result. The field is public, so it can be read or
 * replaced without going through the accessors.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class EILStockUpdateMainModel extends BaseModel {
	public ArrayList<EILStockUpdateModel> result;

	public ArrayList<EILStockUpdateModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<EILStockUpdateModel> result) {
		this.result = result;
	}
}
