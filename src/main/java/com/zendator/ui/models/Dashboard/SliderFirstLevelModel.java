/*
 * Holds one selectable slider entry: a text label, two image resource ids and a selection flag
 * that callers flip through setIsSelected. The constructor sets all four values, and each has its
 * own getter and setter.
 */
package com.zendator.ui.models.Dashboard;

public class SliderFirstLevelModel {

	private String item;
	private int imageIdNormal, imageIdSelcted;
	private boolean isSelected;

	public SliderFirstLevelModel(String item ,int imageIdNormal, int imageIdSelcted, boolean isSelected ) {

		this.item = item;
		this.imageIdNormal = imageIdNormal;
		this.imageIdSelcted = imageIdSelcted;
		this.isSelected = isSelected;
	}

	public String getItem() {
		return item;
	}

	public void setItem(String item) {
		this.item = item;
	}

	public int getImageIdNormal() {
		return imageIdNormal;
	}

	public void setImageIdNormal(int imageIdNormal) {
		this.imageIdNormal = imageIdNormal;
	}

	public int getImageIdSelcted() {
		return imageIdSelcted;
	}

	public void setImageIdSelcted(int imageIdSelcted) {
		this.imageIdSelcted = imageIdSelcted;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setIsSelected(boolean selected) {
		this.isSelected = selected;
	}
}
