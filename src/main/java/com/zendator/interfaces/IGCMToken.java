/*
 * Callback delivering a token string to the implementer.
 */
package com.zendator.interfaces;

public interface IGCMToken {
  public void recivedToken(String _token);
}
