/*
 * Callback asking the implementer to delete the beat at a position.
 */
package com.zendator.interfaces;

public interface IDeleteBeatMangeList {
	public void onDeleteBeat(int pos);
}
