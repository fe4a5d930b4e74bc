/*
 * Carries a list of ManageBeatModel entries named results; the setter stores the given list
 * itself, and it is null until set.
 */
package com.zendator.models.response;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ManageBeatListModel extends BaseModel {

	private ArrayList<ManageBeatModel> results;

	public ArrayList<ManageBeatModel> getResults() {
		return results;
	}

	public void setResults(ArrayList<ManageBeatModel> results) {
		this.results = results;
	}
}
