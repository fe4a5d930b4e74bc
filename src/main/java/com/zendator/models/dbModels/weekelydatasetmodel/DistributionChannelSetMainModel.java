/*
 * Wraps DistributionChannelModel entries in result; setResult keeps the given list itself, and
 * getResult is null until then.
 */
package com.zendator.models.dbModels.weekelydatasetmodel;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class DistributionChannelSetMainModel extends BaseModel {

	private ArrayList<DistributionChannelModel> result;

	public ArrayList<DistributionChannelModel> getResult() {
		return result;
	}

	public void setResult(ArrayList<DistributionChannelModel> result) {
		this.result = result;
	}

}
