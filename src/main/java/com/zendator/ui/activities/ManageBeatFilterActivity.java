/*
 * Shows a filter screen with one radio choice for plan status (Approved, Pending, Rejected, All)
 * and one for creator (Self or Team). onCreate inflates the layout, initView caches and tints the
 * buttons, then initData restores the last saved choice from PreferenceUtils and hides the Team
 * option for users whose role matches AppConstants.DEFAULT_USER_ROLE. On Submit, getData reads the
 * checked buttons, saves them back to preferences and returns them to the caller as result extras
 * with RESULT_OK before finishing. Reset checks Approved again without saving anything.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.models.LoginModel;
import com.zendator.utils.PreferenceUtils;

/**
 * ManageBeatFilterActivity lets the user filter the beat plans by state and by who created them
 * This class extends:
 * {@link EverestBaseActivity}
 */
public class ManageBeatFilterActivity extends EverestBaseActivity implements View.OnClickListener {

    /**
     * Members
     */
    private RadioGroup radioGroup;
    private AppCompatRadioButton radioButtonTeam,radioButtonApproved, radioButtonPending, radioButtonReject, radioButtonAll;
    private TextView tvRadioTeam,tvRadioSelf,tvRadioApproved, tvRadioPending, tvRadioReject, tvRadioAll;
    AppCompatRadioButton radioButtonSelf;
    /**
     * Set only in getData; if no button of a group is checked, the field keeps its previous value,
     * which is null on first use, and that value is what gets stored and returned.
     */
    private String mStatus;
    private String mCreatedBy;
    private LoginModel mLoginModel;

    /**
     * Members
     */
    private EverestAppApplication mEverestAppApplication;
    /**
     * Holds this activity and is used as the Context for PreferenceUtils.
     */
    private EverestBaseActivity mEverestBaseActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_beat_filter);
        // Must be assigned before initData runs, since initData passes it to PreferenceUtils;
        // initView must also run first because initData checks the radio buttons it looks up.
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        initView();
        initData();
    }


    /**
     * Component initialization
     */
    private void initView() {
        setActionBar();
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        radioButtonTeam = (AppCompatRadioButton) findViewById(R.id.radioButtonTeam);
        radioButtonSelf = (AppCompatRadioButton) findViewById(R.id.radioButtonSelf);
        radioButtonPending = (AppCompatRadioButton) findViewById(R.id.radioButtonPending);
        radioButtonApproved = (AppCompatRadioButton) findViewById(R.id.radioButtonApproved);
        radioButtonReject = (AppCompatRadioButton) findViewById(R.id.radioButtonReject);
        radioButtonAll = (AppCompatRadioButton) findViewById(R.id.radioButtonAll);

        tvRadioTeam = (TextView) findViewById(R.id.tvRadioTeam);
        tvRadioSelf = (TextView) findViewById(R.id.tvRadioSelf);
        tvRadioAll = (TextView) findViewById(R.id.tvRadioAll);
        tvRadioReject = (TextView) findViewById(R.id.tvRadioReject);
        tvRadioApproved = (TextView) findViewById(R.id.tvRadioApproved);
        tvRadioPending = (TextView) findViewById(R.id.tvRadioPending);

        // Both buttons share this activity as listener, and onClick tells them apart by view id.
        findViewById(R.id.btnSubmit).setOnClickListener(this);
        findViewById(R.id.btnReset).setOnClickListener(this);

        //Tint all the radio buttons
        int states[][] = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
        // The first state entry (negated attribute) matches unchecked buttons and the second
        // matches checked ones, so unchecked buttons draw gray and checked ones draw the pink
        // rgb(242,81,112).
        int colors[] = {Color.GRAY,Color.rgb(242,81,112)};
        ColorStateList colorStateList = new ColorStateList(states, colors);
        radioButtonSelf.setSupportButtonTintList(colorStateList);
        radioButtonTeam.setSupportButtonTintList(colorStateList);
        radioButtonPending.setSupportButtonTintList(colorStateList);
        radioButtonApproved.setSupportButtonTintList(colorStateList);
        radioButtonReject.setSupportButtonTintList(colorStateList);
        radioButtonAll.setSupportButtonTintList(colorStateList);
    }


    /**
     * initializing data
     */
    private void initData() {
        //Getting the selected status and when created by from shared preference
        String mStatus = PreferenceUtils.getState(mEverestBaseActivity);
        String mCreated_By = PreferenceUtils.getCreatedBy(mEverestBaseActivity);
        // The login model must be present here because both branches below read its user role.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // With nothing saved yet, defaults apply: Approved, plus Self for default-role users or
        // Team for everyone else.
        if (mStatus == "" && mCreated_By == "") {
            radioButtonApproved.setChecked(true);
            // Default-role users cannot filter by team, so the Team row is hidden and Self is
            // forced on.
            if(mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)){
                radioButtonTeam.setVisibility(View.GONE);
                tvRadioTeam.setVisibility(View.GONE);
                radioButtonSelf.setVisibility(View.VISIBLE);
                tvRadioSelf.setVisibility(View.VISIBLE);
                radioButtonSelf.setChecked(true);
                radioButtonTeam.setChecked(false);
            }else {
                radioButtonTeam.setVisibility(View.VISIBLE);
                tvRadioTeam.setVisibility(View.VISIBLE);
                radioButtonTeam.setChecked(true);
                radioButtonSelf.setChecked(false);
            }
        }
        else {
            //Setting the data
            if(mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)){
                // Team visibility follows the role in this branch too, whatever value was saved.
                radioButtonTeam.setVisibility(View.GONE);
                tvRadioTeam.setVisibility(View.GONE);
            }else {
                radioButtonTeam.setVisibility(View.VISIBLE);
                tvRadioTeam.setVisibility(View.VISIBLE);
            }
            // Any status other than the three named ones, including the saved "All", falls back to
            // the All button.
            if (mStatus.equalsIgnoreCase("Approved")) {
                radioButtonApproved.setChecked(true);
            } else if (mStatus.equalsIgnoreCase("Pending")) {
                radioButtonPending.setChecked(true);
            } else if (mStatus.equalsIgnoreCase("Rejected")) {
                radioButtonReject.setChecked(true);
            } else {
                radioButtonAll.setChecked(true);
            }
            // If the saved creator matches neither constant, neither button is touched and the
            // layout's default check remains.
            if (mCreated_By.equalsIgnoreCase(AppConstants.SELF)) {
                radioButtonSelf.setChecked(true);
            } else if (mCreated_By.equalsIgnoreCase(AppConstants.TEAM)) {
                radioButtonTeam.setChecked(true);
            }
        }
    }


    /**
     * The creator value is taken from the label text of the checked row, not from
     * AppConstants.SELF or TEAM. initData can restore it only if those labels equal the constants,
     * ignoring case.
     */
    private void getData() {
        if (radioButtonPending.isChecked()) {
            mStatus = "Pending";
        } else if (radioButtonApproved.isChecked()) {
            mStatus = "Approved";
        } else if (radioButtonReject.isChecked()) {
            mStatus = "Rejected";
        } else if (radioButtonAll.isChecked()) {
            mStatus ="All";
        }
        if (radioButtonSelf.isChecked()) {
            mCreatedBy = tvRadioSelf.getText().toString();
        } else if (radioButtonTeam.isChecked()) {
            mCreatedBy = tvRadioTeam.getText().toString();
        }
        // Saving before returning lets initData preselect the same choice the next time the screen
        // opens.
        PreferenceUtils.setState(mEverestBaseActivity,mStatus);
        PreferenceUtils.setCreatedBy(mEverestBaseActivity,mCreatedBy);
        Intent intent = new Intent();
        intent.putExtra(AppConstants.KEY_MANAGE_BEAT_CREATED_BY,mCreatedBy);
        intent.putExtra(AppConstants.KEY_MANAGE_BEAT_STATUS,mStatus);
        // The caller reads the choice from the KEY_MANAGE_BEAT_CREATED_BY and
        // KEY_MANAGE_BEAT_STATUS extras.
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * this method is used to reset the data
     */
    private void resetData() {
        // Reset changes only the status selection and leaves the Self/Team choice as it is.
        // Nothing is stored until Submit is pressed.
        radioButtonApproved.setChecked(true);
        mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE);
    }

    @Override
    public void onClick(View view) {
        // Clicks from views with any other id are ignored.
        switch (view.getId()) {
            case R.id.btnSubmit:
                getData();
                break;
            case R.id.btnReset:
                resetData();
                break;
        }
    }



    /**
     * Set the Action bar title and navigation button
     */
    private void setActionBar() {
        getSupportActionBar().setTitle(getResources().getString(R.string.title_activity_manage_beat_filter));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }
}
