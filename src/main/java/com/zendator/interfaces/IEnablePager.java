/*
 * Callback reporting submission state for the general, attendees and competitor steps.
 */
package com.zendator.interfaces;

public interface IEnablePager {
	public void onSubmitGeneral(boolean _isSubmitted);
	public void onSubmitAttendees(boolean _isSubmitted);
	public void onSubmitCOmpetitor(boolean _isSubmitted);
}
