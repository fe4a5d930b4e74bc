/*
 * Collects a beat report filter from the user and returns it to the calling screen as an activity
 * result. Radio buttons pick a filter type, and the view tag of the checked button becomes the
 * returned code. Two tappable date fields open picker dialogs that keep the from date strictly
 * before the to date. Submit works only once both server-format date strings are set; it then
 * packs them with the type into the result intent and finishes. Reset clears both dates and
 * reselects the all option.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

import java.util.Calendar;

public class BeatReportActivity extends EverestBaseActivity implements View.OnClickListener
{
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Calendar forms of the chosen dates, kept only to compare their order when the other date is
     * picked; null means not yet chosen or cleared.
     */
    private Calendar mFromDate, mToDate;
    private EverestAppApplication mEverestAppApplication;
    private RadioButton radioButtonAll, radioButtonActivity, radioButtonBeat ,
            radioButtonAdhocCus;
    private TextView tvRadioAll, tvRadioActivity,tvRadioBeat,tvRadioAdhocCus,
            tvTodate,tvFromDate;
    private LoginModel mLoginModel;

    /**
     * mType is the tag of the checked radio button; the two date strings are in server format, go
     * into the result, and must both be non-null before submit is allowed.
     */
    private String mType,mFromDatestr,mToDatestr;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.beat_report_filter);

        mEverestBaseActivity = this;

        mEverestAppApplication = this.getEverestApplication();

        initView();

    }




    private void initView() {
        setActionBar();
        radioButtonAll = findViewById(R.id.radioButtonAll);
        radioButtonActivity = findViewById(R.id.radioButtonActivity);
        radioButtonBeat = findViewById(R.id.radioButtonBeat);
        radioButtonAdhocCus = findViewById(R.id.radioButtonAdhocCus);
        tvRadioAll = findViewById(R.id.tvRadioAll);
        // Each tag is the filter code handed back to the caller, so changing a tag string changes
        // what the caller receives.
        radioButtonAll.setTag("I_All");
        tvRadioActivity = findViewById(R.id.tvRadioActivity);
        radioButtonActivity.setTag("I_Activity");
        tvRadioBeat = findViewById(R.id.tvRadioBeat);
        radioButtonBeat.setTag("I_Beat");
        tvRadioAdhocCus = findViewById(R.id.tvRadioAdhocCus);
        radioButtonAdhocCus.setTag("I_Adcust");
        tvTodate = findViewById(R.id.tvToDate) ;
        tvFromDate = findViewById(R.id.tvFromDate);


        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);

        // The date fields are clickable text views rather than inputs; onClick opens a picker
        // dialog for each one.
        tvTodate.setOnClickListener(this);
        tvFromDate.setOnClickListener(this);
    }

    private void getData() {

        // Checked in the order all, activity, ad hoc customer; if none of those is checked the
        // beat tag is used, so a screen with nothing selected still returns the beat code.
        if (radioButtonAll.isChecked())
        {
            mType = (String) radioButtonAll.getTag();
        }
        else if (radioButtonActivity.isChecked())
        {
            mType = (String) radioButtonActivity.getTag();
        }
        else if (radioButtonAdhocCus.isChecked())
        {
            mType = (String) radioButtonAdhocCus.getTag();
        }
        else
        {
            mType = (String) radioButtonBeat.getTag();
        }
        // setResult only hands this intent back to the activity that started this one for a
        // result; nothing here launches the named target class.
        Intent intent = new Intent(BeatReportActivity.this, DashboardActivity.class);
        intent.putExtra("from_date", mFromDatestr);
        intent.putExtra("to_date", mToDatestr);
        intent.putExtra("beat_filter_type", mType);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Only checks that both strings are present; the ordering rule is enforced earlier by the
     * pickers, which null a string whenever its date fails the check.
     */
    public boolean checkDateValidation() {
        return  (!StringUtils.isNullOrEmpty(mFromDatestr) && !StringUtils.isNullOrEmpty(mToDatestr));
    }
    private void resetData() {
        ((TextView) findViewById(R.id.tvFromDate)).setText("");
        ((TextView) findViewById(R.id.tvToDate)).setText("");
        // The Calendars are cleared along with the strings because a stale mToDate would make the
        // next from-date pick compare against a date no longer shown.
        mFromDate = null;
        mToDate = null;
        mFromDatestr = null;
        mToDatestr = null;
        radioButtonAll.setChecked(true);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btnReset:
                resetData();

                break;
            case R.id.btnSubmit:
                // If either date is missing the screen stays open and a mandatory-field toast is
                // shown instead of returning a result.
                if (checkDateValidation())
                {
                    getData();
                } else {
                    ToastUtils.showToast(this, getString(R.string.mandatory_validation));
                }
                break;
            case R.id.tvFromDate:
                final DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getSupportFragmentManager(), "datePicker");
                datePickerFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear,
                                             int dayOfMonth) {
                        // Recomputed on every pick before the order check, so a rejected pick is
                        // set back to null below.
                        mFromDate = DateTimeUtil.getDate(year, monthOfYear, dayOfMonth);

                        // With no to date yet, any from date is accepted; the order is checked
                        // later, when the to date is picked.
                        if (mToDate != null) {

                            // before() is strict, so the same day for both dates is rejected: a
                            // from date of the 10th against a to date of the 12th is kept, while
                            // the 12th against the 12th is cleared.
                            if (mFromDate.before(mToDate)) {
                                ((TextView) findViewById(R.id.tvFromDate))
                                        .setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                                mFromDatestr= DateTimeUtil
                                        .convertIntoDateForServer(year, monthOfYear, dayOfMonth);


                            } else {
                                ((TextView) findViewById(R.id.tvFromDate)).setText("");
                                // Only the from date is cleared; the existing to date stays, so
                                // the user can pick a new from date against it.
                                mFromDatestr = null;
                                mFromDate = null;
                                ToastUtils.showToast(BeatReportActivity.this, "From date should be less than to date");
                            }

                        }
                        else {
                            ((TextView) findViewById(R.id.tvFromDate))
                                    .setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                            mFromDatestr= DateTimeUtil
                                    .convertIntoDateForServer(year, monthOfYear, dayOfMonth);
                        }

                    }
                });
                break;
            case R.id.tvToDate:
                // The to-date picker opens only when the from field shows text, which in this
                // class happens only after mFromDate has been set, so mFromDate is non-null in the
                // callback below.
                if (!StringUtils.isNullOrEmpty(tvFromDate.getText().toString())) {
                    final DatePickerFragment datePickerFragment1 = new DatePickerFragment();
                    datePickerFragment1.show(getSupportFragmentManager(), "datePicker");
                    datePickerFragment1.setOnDatePickListner(new OnDatePickerShow() {
                        @Override
                        public void onSelectDate(DatePicker view, int year, int monthOfYear,
                                                 int dayOfMonth) {
                            mToDate = DateTimeUtil.getDate(year, monthOfYear, dayOfMonth);
                            // On failure only the to date is cleared, and the valid from date is
                            // kept.
                            if (mFromDate.before(mToDate)) {
                                ((TextView) findViewById(R.id.tvToDate))
                                        .setText(DateTimeUtil.getDateToDisplay(year, monthOfYear, dayOfMonth));
                                mToDatestr = DateTimeUtil
                                        .convertIntoDateForServer(year, monthOfYear, dayOfMonth);

                            } else {
                                ToastUtils.showToast(BeatReportActivity.this, "From date should be less than to date");
                                ((TextView) findViewById(R.id.tvToDate)).setText("");
                                mToDatestr = null;
                                mToDate = null;

                            }

                        }
                    });
                } else
                    ToastUtils.showToast(this, "plz enter from date");
                break;
        }
    }
    private void setActionBar()
    {
        getSupportActionBar().setTitle(getResources().getString(R.string.beat_report_filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

    }

}
