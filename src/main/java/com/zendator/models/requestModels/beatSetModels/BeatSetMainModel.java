/*
 * Wraps one BeatSetDataModel under key "d" and serializes the wrapper with Gson into {"d":{...}}.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.google.gson.Gson;

public class BeatSetMainModel {

	BeatSetDataModel d;

	public BeatSetDataModel getD() {
		return d;
	}

	public void setD(BeatSetDataModel d) {
		this.d = d;
	}
	
	
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

	

}
