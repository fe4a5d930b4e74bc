/*
 * Holds four String values for one city entry, bezei, cityc, stated and land1, each reached
 * through a plain getter and setter.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class CitySetModel extends BaseModel {

	private String bezei;
	private String cityc;
	private String stated;
	private String land1;

	public String getBezei() {
		return bezei;
	}

	public void setBezei(String bezei) {
		this.bezei = bezei;
	}

	public String getCityc() {
		return cityc;
	}

	public void setCityc(String cityc) {
		this.cityc = cityc;
	}

	public String getStated() {
		return stated;
	}

	public void setStated(String stated) {
		this.stated = stated;
	}

	public String getLand1() {
		return land1;
	}

	public void setLand1(String land1) {
		this.land1 = land1;
	}

	/**
	 * Returns only bezei, so any text display of the object shows that one value, null if it was
	 * never set.
	 */
	@Override
	public String toString() {
		return this.bezei;
	}

}
