/*
 * Wraps one ActivityAttendeesDataModel under key "d" and turns the wrapper into JSON with Gson,
 * giving {"d":{...}} with the attendee's non-null fields.
 */
package com.zendator.models.requestModels.beatSetModels;

import com.google.gson.Gson;

public class ActivityAttendeesMainModel {

	ActivityAttendeesDataModel d;

	public ActivityAttendeesDataModel getD() {
		return d;
	}

	public void setD(ActivityAttendeesDataModel d) {
		this.d = d;
	}

	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}
}
