/*
 * Holds one ManageExpenseApprove_d under key "d"; unlike the other wrappers it has no payload
 * method.
 */
package com.zendator.models.requestModels;

public class ManageExpenseApprove {
	
	private ManageExpenseApprove_d d;

	public ManageExpenseApprove_d getD() {
		return d;
	}

	public void setD(ManageExpenseApprove_d d) {
		this.d = d;
	}
	
}
