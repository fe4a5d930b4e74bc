/*
 * Callback asking the implementer to delete the activity at a position.
 */
package com.zendator.interfaces;

public interface IDeleteActivityMangeList {
	public void onDeleteActivity(int pos);
}
