/*
 * Callback with no arguments, signalling that a beat operation succeeded.
 */
package com.zendator.interfaces;

public interface BeatListener {
	public void onBeatSuccess();
}
