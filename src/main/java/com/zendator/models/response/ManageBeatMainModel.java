/*
 * Single-field wrapper: d holds a ManageBeatListModel, so the entries sit at d, then results.
 */
package com.zendator.models.response;

import com.pelvarel.model.BaseModel;

public class ManageBeatMainModel extends BaseModel {

	private ManageBeatListModel d;

	public ManageBeatListModel getD() {
		return d;
	}

	public void setD(ManageBeatListModel d) {
		this.d = d;
	}
}
