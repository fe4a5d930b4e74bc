/*
 * Wraps the list of top-level slider entries. The list is kept by reference, so changes made
 * through getArrParentLevel show up here.
 */
package com.zendator.ui.models.Dashboard;

import java.util.ArrayList;

public class SliderModel {

	private ArrayList<SliderParentLevelModel> arrParentLevel;

	public SliderModel(ArrayList<SliderParentLevelModel> arrParentLevel ) {
		this.arrParentLevel = arrParentLevel;
	}

	public ArrayList<SliderParentLevelModel> getArrParentLevel() {
		return arrParentLevel;
	}

	public void setArrParentLevel(ArrayList<SliderParentLevelModel> arrParentLevel) {
		this.arrParentLevel = arrParentLevel;
	}

}
