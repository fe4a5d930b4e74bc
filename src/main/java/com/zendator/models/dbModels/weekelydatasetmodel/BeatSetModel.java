/*
 * Holds a single beatname, which toString returns unchanged, so printing the object shows only
 * that name, or null when unset.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

public class BeatSetModel extends BaseModel {

	private String beatname;

	public String getBeatname() {
		return beatname;
	}

	public void setBeatname(String beatname) {
		this.beatname = beatname;
	}
	
	@Override
	public String toString() {
		return this.beatname;
	}
	
}
