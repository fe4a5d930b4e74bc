/*
 * Shows a date picker dialog that opens on today's date and forwards the chosen date to the
 * OnDatePickerShow listener given through setOnDatePickListner. Calling setMaxDate before the
 * dialog is created limits choices to today or earlier.
 */
package com.zendator.utils;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.zendator.interfaces.OnDatePickerShow;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragment extends DialogFragment implements
		DatePickerDialog.OnDateSetListener {

	OnDatePickerShow onDatePickListner;
	Boolean setMaxDateFlag = false;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);

		DatePickerDialog picker = new DatePickerDialog(getActivity(), this,
				year, month, day);

		// The flag is read only here, so setMaxDate has an effect only when it is called before
		// the dialog is built.
		if(setMaxDateFlag) {
			picker.getDatePicker().setMaxDate(new Date().getTime());
		}

		return picker;

	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {

		// The listener is called directly, so it must be set before a date is confirmed. The month
		// arrives zero-based, as from Calendar.
		onDatePickListner.onSelectDate(view, year, month, day);

	}

	public void setOnDatePickListner(OnDatePickerShow listner) {
		this.onDatePickListner = listner;
	}

    // For Maximum date to be selected
    public void setMaxDate()
    {
        setMaxDateFlag =  true;
    }

}
