/*
 * Wraps a private list of EventMeetModel. The setter stores the given list reference, and the
 * getter returns that same list, which is null until set.
 */
package com.zendator.models.dbModels;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class EventMeetMainModel extends BaseModel {
	
	private ArrayList<EventMeetModel> result;

	public ArrayList<EventMeetModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<EventMeetModel> result) {
		this.result = result;
	}
}
