/*
 * Callback with two selection methods, both receiving a TeamMemberModel.
 */
package com.zendator.interfaces;

import com.zendator.models.location.TeamMemberModel;

public interface ICustomerSelects {

	public void onCustomerSelect(TeamMemberModel model);
	public void onICustomerSelect(TeamMemberModel model);
}
