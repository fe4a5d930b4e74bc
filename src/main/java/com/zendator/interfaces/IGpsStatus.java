/*
 * Callback delivering a GPS status as an integer code.
 */
package com.zendator.interfaces;

public interface IGpsStatus {
	public void recivedGPSStatus(int _status);
}
