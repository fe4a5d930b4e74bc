/*
 * Wraps one d record under key "d" and serializes the whole wrapper with Gson, giving {"d":{...}}.
 */
package com.zendator.models.requestModels.beatActivityPlanModels;

import com.google.gson.Gson;

public class beatActivityMainModel {
	
	private d d;

	public d getD() {
		return d;
	}

	public void setD(d d) {
		this.d = d;
	}
	
	
	public String getPayload() {
		Gson gson = new Gson();
		return gson.toJson(this);
	}

}
