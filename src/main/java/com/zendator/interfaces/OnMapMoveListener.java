/*
 * Callback with no arguments, fired when the map is moved.
 */
package com.zendator.interfaces;

public interface OnMapMoveListener {
	public void onMapMove();
}
