/*
 * Holds landx and land1 with plain accessors; toString gives landx alone, so a text display never
 * shows land1.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class CountrySetModel extends BaseModel {

	private String landx;
	private String land1;

	public String getLandx() {
		return landx;
	}

	public void setLandx(String landx) {
		this.landx = landx;
	}

	public String getLand1() {
		return land1;
	}

	public void setLand1(String land1) {
		this.land1 = land1;
	}

	@Override
	public String toString() {
		return this.landx;
	}

}
