/*
 * Callback carrying a one-day plan, reschedule flag, list position and status string.
 */
package com.zendator.interfaces;

import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;

public interface IManageBeatStatus {
	public void onApprove(ObjectOfOneDayPlan _beatCount, boolean _isReschedule, int _pos, String _beatStatus);
}
