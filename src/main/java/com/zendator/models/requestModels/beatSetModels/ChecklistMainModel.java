/*
 * Wraps one ChecklistDataModel under key "d" and serializes the wrapper with Gson into
 * {"d":{...}}.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.google.gson.Gson;

public class ChecklistMainModel {

	ChecklistDataModel d;

	public ChecklistDataModel getD() {
		return d;
	}

	public void setD(ChecklistDataModel d) {
		this.d = d;
	}
	
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	
}
