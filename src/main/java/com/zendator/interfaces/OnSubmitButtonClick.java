/*
 * Callback reporting a submit click with a boxed Boolean, which may be null.
 */
package com.zendator.interfaces;

public interface OnSubmitButtonClick {
   public void onSubmitClick(Boolean _isSubmit);
}
