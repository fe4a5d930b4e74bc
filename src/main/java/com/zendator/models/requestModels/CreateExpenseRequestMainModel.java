/*
 * Wraps one ExpenseCreateDataModel under a single key "d"; getPayload serializes the wrapper with
 * Gson, so the JSON has the shape {"d":{...}} with the inner record's fields.
 */
package com.zendator.models.requestModels;

import com.zendator.models.response.ExpenseCreateDataModel;
import com.google.gson.Gson;

public class CreateExpenseRequestMainModel {

	ExpenseCreateDataModel d;

	public ExpenseCreateDataModel getD() {
		return d;
	}

	public void setD(ExpenseCreateDataModel d) {
		this.d = d;
	}

	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	

}
