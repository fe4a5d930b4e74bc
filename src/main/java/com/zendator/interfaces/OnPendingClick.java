/*
 * Callback with a list position and status string for a pending entry.
 */
package com.zendator.interfaces;

public interface OnPendingClick {
    public void onPendingClick(int pos, String status);
}
