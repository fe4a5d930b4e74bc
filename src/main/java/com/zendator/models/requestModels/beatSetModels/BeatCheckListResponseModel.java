/*
 * Models a response shaped {"d":{"results":[...]}}, whose results list holds ChecklistDataModel
 * entries.
 */
package com.zendator.models.requestModels.beatSetModels;

import java.util.ArrayList;

public class BeatCheckListResponseModel {

	BeatChecklistResponse d;

	public BeatChecklistResponse getD() {
		return d;
	}

	public void setD(BeatChecklistResponse d) {
		this.d = d;
	}
	
	/**
	 * This is a non-static inner class, so code outside must create it through an outer instance,
	 * as outer.new BeatChecklistResponse().
	 */
	public class BeatChecklistResponse{
		
		ArrayList<ChecklistDataModel> results;

		/**
		 * Returns the stored list itself. It is null if it was never set.
		 */
		public ArrayList<ChecklistDataModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<ChecklistDataModel> results) {
			this.results = results;
		}
		
		
	}
}
