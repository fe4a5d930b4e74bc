/*
 * Wraps one CompetitorDataModel under key "d" and serializes the wrapper with Gson into
 * {"d":{...}}.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.google.gson.Gson;

public class CompetitorMainModel {

	CompetitorDataModel d;

	public CompetitorDataModel getD() {
		return d;
	}

	public void setD(CompetitorDataModel d) {
		this.d = d;
	}
	
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
