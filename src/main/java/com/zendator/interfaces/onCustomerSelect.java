/*
 * Callback whose single method takes a list position to delete.
 */
package com.zendator.interfaces;

public interface onCustomerSelect {
    public void onDeleteActivity(int pos);
}
