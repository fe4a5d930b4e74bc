/*
 * Holds two strings, createdby and visiteddate, both null until set; the class itself contains no
 * sorting or comparison code.
 */
package com.zendator.models.response;

import com.pelvarel.model.BaseModel;

public class ManageBeatSortModel extends BaseModel {

	private String createdby;
	private String visiteddate;

	public String getCreatedby() {
		return createdby;
	}

	public void setCreatedby(String createdby) {
		this.createdby = createdby;
	}

	public String getVisiteddate() {
		return visiteddate;
	}

	public void setVisiteddate(String visiteddate) {
		this.visiteddate = visiteddate;
	}
}
