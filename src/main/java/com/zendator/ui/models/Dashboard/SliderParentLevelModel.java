/*
 * Describes one top-level slider entry: an image resource id, a header, a hasChild flag and two
 * child collections, a String array and a list of SliderFirstLevelModel. The constructor sets
 * every field, and the getters return the stored array and list themselves.
 */
package com.zendator.ui.models.Dashboard;

import java.util.ArrayList;

public class SliderParentLevelModel {

	private int imageId;
	private String header;
	private boolean isHasChild;
	/**
	 * Both child collections are stored side by side; nothing here keeps them the same length or
	 * in step with isHasChild.
	 */
	private String[] arrFirstLevel;
	private ArrayList<SliderFirstLevelModel> arrFirstLevelModels;

	public SliderParentLevelModel(int imageId, String header, String[] arrFirstLevel, boolean isHasChild, ArrayList<SliderFirstLevelModel> arrFirstLevelModels) {
		this.imageId = imageId;
		this.header = header;
		this.arrFirstLevel = arrFirstLevel;
		this.isHasChild = isHasChild;
		this.arrFirstLevelModels = arrFirstLevelModels;
	}

	public String[] getArrFirstLevel() {
		return arrFirstLevel;
	}

	public void setArrFirstLevel(String[] arrFirstLevel) {
		this.arrFirstLevel = arrFirstLevel;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

	public boolean isHasChild() {
		return isHasChild;
	}

	public void setIsHasChild(boolean hasChild) {
		isHasChild = hasChild;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public ArrayList<SliderFirstLevelModel> getArrFirstLevelModels() {
		return arrFirstLevelModels;
	}

	public void setArrFirstLevelModels(ArrayList<SliderFirstLevelModel> arrFirstLevelModels) {
		this.arrFirstLevelModels = arrFirstLevelModels;
	}
}
