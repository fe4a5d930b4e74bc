/*
 * Lets the user choose expense filters, meaning whose expenses (team or self) and which approval
 * status, and returns them to the calling screen as an activity result. onCreate binds the views
 * and then applies role rules. Submit reads the radio buttons, adds a date window of 60 days
 * ending today, sets RESULT_OK and closes the screen. Reset restores the default choices without
 * closing.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.models.LoginModel;
import com.zendator.utils.DateTimeUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class ManageExpenseFilterActivity extends EverestBaseActivity implements View.OnClickListener {

    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    private RadioButton radioButtonTeam, radioButtonSelf, radioButtonPending, radioButtonApproved, radioButtonReject,
            radioButtonAll;
    private LoginModel mLoginModel;
    private TextView tvFromDate, tvToDate, tvRadioTeam, tvRadioSelf;

    /**
     * These are the server-formatted bounds of the date window, and getData recomputes both on
     * every submit.
     */
    private String mFromDate;
    private String mToDate;

    /**
     * These hold the status and creator values sent back in the result. Each keeps its last value
     * when no matching radio button is checked, so it is null on a first submit with nothing
     * selected.
     */
    private String mStatus;
    private String mCreatedBy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_manage_expense);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        // initView must run first, because initData hides and checks views that initView looks up.
        initView();
        initData();
    }

    private void initView() {
        setActionBar();
        radioButtonTeam = findViewById(R.id.radioButtonTeam);
        radioButtonSelf = findViewById(R.id.radioButtonSelf);
        radioButtonPending = findViewById(R.id.radioButtonPending);
        radioButtonApproved = findViewById(R.id.radioButtonApproved);
        radioButtonReject = findViewById(R.id.radioButtonReject);
        radioButtonAll = findViewById(R.id.radioButtonAll);
        tvRadioTeam = findViewById(R.id.tvRadioTeam);
        tvRadioSelf = findViewById(R.id.tvRadioSelf);
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);
    }

    private void initData() {
        // The role comes from the login response held by the application object. A user with the
        // default role may only filter their own expenses, so the team choice is hidden and self
        // is preselected.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        if (mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)) {
            radioButtonTeam.setVisibility(View.GONE);
            tvRadioTeam.setVisibility(View.GONE);
            radioButtonSelf.setChecked(true);
        }
    }

    private void setActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_manage_expense_filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    private void getData() {
        // The four status buttons are tested in order and the first checked one wins. The values
        // sent are fixed literals, not read from the screen.
        if (radioButtonPending.isChecked()) {
            mStatus = "Pending";
        } else if (radioButtonApproved.isChecked()) {
            mStatus = "Approved";
        } else if (radioButtonReject.isChecked()) {
            mStatus = "Rejected";
        } else if (radioButtonAll.isChecked()) {
            mStatus = "All";
        }

        // The creator value is the text of the label beside the chosen button, so changing that
        // label's text changes what the caller receives.
        if (radioButtonSelf.isChecked()) {
            mCreatedBy = tvRadioSelf.getText().toString();
        } else if (radioButtonTeam.isChecked()) {
            mCreatedBy = tvRadioTeam.getText().toString();
        }

        // today date
        final Date today = new Date();
        // previous Date
        final Calendar c = new GregorianCalendar();
        c.setTime(today);
        // Subtracting days through Calendar crosses month and year boundaries, so the window
        // always spans exactly 60 days back from today, whatever the current month.
        c.add(Calendar.DAY_OF_MONTH, -60);
        final Date previous = c.getTime();

        mToDate = DateTimeUtil.convertDateForServer(today);
        mFromDate = DateTimeUtil.convertDateForServer(previous);

        // The caller gets these four extras in its activity-result callback, and only because
        // RESULT_OK is set before finish().
        Intent intent = new Intent();
        intent.putExtra(AppConstants.KEY_MANAGE_BEAT_CREATED_BY, mCreatedBy);
        intent.putExtra(AppConstants.KEY_MANAGE_BEAT_STATUS, mStatus);
        intent.putExtra("from_date", mFromDate);
        intent.putExtra("to_date", mToDate);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void resetData() {
        // The defaults match initData: self for the default role and team otherwise, with status
        // set to All. The screen stays open until Submit is pressed.
        if (mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)) {
            radioButtonSelf.setChecked(true);
        } else {
            radioButtonTeam.setChecked(true);
        }
        radioButtonAll.setChecked(true);
        if (tvFromDate != null) {
            tvFromDate.setText("");
        }
        if (tvToDate != null) {
            tvToDate.setText("");
        }
        mFromDate = "";
        mToDate = "";
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                getData();
                break;
            case R.id.btnReset:
                resetData();
                break;
        }
    }

}
