/*
 * Shows a date picker as soon as it is built and writes the chosen date back into text views. Each
 * constructor stores its target views, seeds the dialog with today's date from a Calendar and
 * registers this object as the listener, so onDateSet runs when the user confirms. The flag
 * decides the output: a month name and year in two views, or a full dd-MM-yyyy date in one view.
 */
package com.zendator.utils;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.Log;
import android.widget.DatePicker;
import android.widget.TextView;

import com.zendator.constants.AppConstants;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class SetDate implements DatePickerDialog.OnDateSetListener {

    private Calendar myCalendar;
    private TextView textView;
    /**
     * Left false by the single-view constructor, which makes onDateSet fill textView.
     */
    private boolean flag;
    private TextView selectedYear;
    private TextView selectedMonth;
    private Context ctx;

    public SetDate(TextView aTextView, Context ctx) {

        try {
        this.textView = aTextView;
        myCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.ctx = ctx, SetDate.this, myCalendar
                .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                myCalendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public SetDate(TextView selectedYear,TextView selectedMonth, boolean flag,Context ctx) {

        try {
            this.selectedYear = selectedYear;
            this.selectedMonth = selectedMonth;
            this.flag = flag;

            myCalendar = Calendar.getInstance();
            DatePickerDialog datePickerDialog = new DatePickerDialog(this.ctx = ctx, SetDate.this, myCalendar
                    .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                    myCalendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Log.d("TEST","on date*****");
        // Locale.US keeps the digits and separators fixed whatever the device language.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy",Locale.US);
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        if (flag) {
            // monthOfYear is zero-based, so it indexes AppConstants.months directly; the third
            // month arrives as 2.
            selectedMonth.setText(""+ AppConstants.months[monthOfYear]);
            selectedYear.setText(""+year);
        }else {
        textView.setText(sdf.format(myCalendar.getTime()));
    }
    }

}
