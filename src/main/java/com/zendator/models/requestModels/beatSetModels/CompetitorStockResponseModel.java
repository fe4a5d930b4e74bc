/*
 * Models a response shaped {"d":{"results":[...]}}, whose results list holds CompetitorDataModel
 * entries.
 */
package com.zendator.models.requestModels.beatSetModels;

import java.util.ArrayList;

public class CompetitorStockResponseModel  {

	CompetitorStockResponse d;

	public CompetitorStockResponse getD() {
		return d;
	}

	public void setD(CompetitorStockResponse d) {
		this.d = d;
	}
	
	
	/**
	 * This is a non-static inner class, so code outside must create it through an outer instance,
	 * as outer.new CompetitorStockResponse().
	 */
	public class CompetitorStockResponse{
		
		ArrayList<CompetitorDataModel> results;

		/**
		 * Returns the stored list itself. It is null if it was never set.
		 */
		public ArrayList<CompetitorDataModel> getResults() {
			return results;
		}

		public void setResults(ArrayList<CompetitorDataModel> results) {
			this.results = results;
		}
		
		
	}
}
