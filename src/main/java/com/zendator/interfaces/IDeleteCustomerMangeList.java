/*
 * Callback asking the implementer to delete the customer at a position.
 */
package com.zendator.interfaces;

public interface IDeleteCustomerMangeList {
	public void onDeleteCutomer(int pos);
}
