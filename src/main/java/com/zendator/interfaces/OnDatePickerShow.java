/*
 * Callback forwarding a DatePicker's chosen date; monthOfYear follows DatePicker and is
 * zero-based.
 */
package com.zendator.interfaces;

import android.widget.DatePicker;

public interface OnDatePickerShow {

    public void onSelectDate(DatePicker view,int year,int monthOfYear,int dayOfMonth);
}
