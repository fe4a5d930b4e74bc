/*
 * Callback receiving a selected customer, either a CustomerSetModel or an ICustomerModel.
 */
package com.zendator.interfaces;

import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.icustomer.ICustomerModel;

public interface ICustomerSelect {
	public void onCustomerSelect(CustomerSetModel model);
	public void onICustomerSelect(ICustomerModel model);
}
