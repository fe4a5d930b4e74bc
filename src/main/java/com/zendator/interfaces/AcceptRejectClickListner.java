/*
 * Callback fired with a beat id, list position and plan status flag.
 */
package com.zendator.interfaces;

public interface AcceptRejectClickListner {
	public void onAcceptRejectClick(String beatId, int position, Boolean planStatus);

}
