/*
 * Wraps one ActivityDataModel under key "d" and serializes the wrapper with Gson into {"d":{...}}.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.google.gson.Gson;

public class ActivitySetMainModel {

	ActivityDataModel d;

	public ActivityDataModel getD() {
		return d;
	}

	public void setD(ActivityDataModel d) {
		this.d = d;
	}

	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
	

}
