/*
 * Lets the user choose a date range and a scope for sales orders (all, my pending, or one
 * customer) and hands the choice back to the caller as result extras. onCreate fills the dates
 * from the launching intent's "from_date" and "to_date" extras. Each date is kept twice: as the
 * visible text and as a server-format string in mFromDateFinal or mToDateFinal. Date taps open
 * DatePickerFragment, and the search field opens NewCustomerSearchActivity, whose result sets
 * mCustomerID. Apply checks the inputs and finishes with RESULT_OK; back and the toolbar home
 * button also finish with RESULT_OK but carry only a "back_to_home" flag.
 */
package com.zendator.ui.activities;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

/**
 * Implements both listener interfaces so that one onClick and one onCheckedChanged handle every
 * registered view, each switching on the view id.
 */
public class SalesOrderFilterActivity extends EverestBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    EverestAppApplication mEverestAppApplication;
    TextView mFromDate, mToDate, mSearchField, mResetBtn, mApplyBtn, mCustomerName;
    private AppCompatRadioButton  mRaadioBtnAll, mRadioBtnMyPending, mRadioByCustomer;
    /**
     * getData checks and returns these server-format dates and this customer code, not the visible
     * text; mCustomerID is set only by the customer search result and is cleared by reset and by
     * the All and My Pending options.
     */
    private String mCustomerID, mFromDateFinal, mToDateFinal;
    /**
     * Set only by the date pickers; getData reads the date TextViews instead of these.
     */
    public String mFromDateDisplay, mToDateDisplay;
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Copied from the "screen" extra; the value "close" hides the My Pending option.
     */
    public String screen;
    LoginModel mLoginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_order_filter_layout);

        this.mEverestAppApplication = getEverestApplication();
        this.mEverestBaseActivity = this;

        this.mEverestAppApplication = getEverestApplication();
        this.mLoginModel = this.mEverestAppApplication.getmLoginResponse();

        // initUi must run after setContentView because it looks up views in the inflated layout.
        initUi();
        initData();
    }

    private void initUi() {
        getSupportActionBar().setTitle("Filter");
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mFromDate = (TextView) findViewById(R.id.from_date);
        mToDate = (TextView) findViewById(R.id.to_date);
        mApplyBtn = (TextView) findViewById(R.id.apply_btn);
        mResetBtn = (TextView) findViewById(R.id.reset_btn);
        mSearchField = (TextView) findViewById(R.id.search_field);
        mCustomerName = (TextView) findViewById(R.id.Customer_name);
        mRaadioBtnAll = (AppCompatRadioButton) findViewById(R.id.All);
        mRadioBtnMyPending = (AppCompatRadioButton) findViewById(R.id.MyPending);
        mRadioByCustomer = (AppCompatRadioButton) findViewById(R.id.ByCustomer);

        if(getIntent()!=null){
            mFromDate.setText(getIntent().getStringExtra("from_date"));
            // The display text and the server value come from the same extra, so a date passed in
            // by the caller is shown and also passes getData's non-empty check without the picker
            // being opened.
            mFromDateFinal = DateTimeUtil.convertIntoDateForServer_by_StringFormat(getIntent().getStringExtra("from_date"));
            mToDate.setText(getIntent().getStringExtra("to_date"));
            mToDateFinal = DateTimeUtil.convertIntoDateForServer_by_StringFormat(getIntent().getStringExtra("to_date"));
            screen = getIntent().getStringExtra("screen");
            if(screen.equalsIgnoreCase("close")){
                mRadioBtnMyPending.setVisibility(View.GONE);
            }
        }

        // The first state list that matches is used: unchecked buttons are tinted gray and checked
        // buttons get the custom colour.
        final ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked}  // checked
                },
                new int[]{
                        Color.GRAY,
                        Color.rgb(242, 81, 112)
                }
        );
        mRaadioBtnAll.setSupportButtonTintList(colorStateList);
        mRadioBtnMyPending.setSupportButtonTintList(colorStateList);
        mRadioByCustomer.setSupportButtonTintList(colorStateList);

        // The listeners are added after inflation, so a button already checked in the layout does
        // not fire onCheckedChanged and does not clear the customer.
        mRaadioBtnAll.setOnCheckedChangeListener(this);
        mRadioByCustomer.setOnCheckedChangeListener(this);
        mRadioBtnMyPending.setOnCheckedChangeListener(this);

        mFromDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        mSearchField.setOnClickListener(this);
    }

    private void initData() {

    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with no dates, so the caller has to test "back_to_home" rather than
        // treat RESULT_OK as an applied filter.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("back_to_home", true);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()){
            // The toolbar up arrow returns the same result as the back button.
            case android.R.id.home:{
                Intent returnIntent = new Intent();
                returnIntent.putExtra("back_to_home", true);
                setResult(RESULT_OK, returnIntent);
                finish();
            }break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.from_date:
                // Each tap makes a new picker; the listener is attached after show(), which still
                // works because the date is chosen later by the user.
                DatePickerFragment df = new DatePickerFragment();
                df.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                df.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int date) {
                        mFromDate.setText(DateTimeUtil.getDateToDisplay(year, month, date));
                        mFromDateDisplay = DateTimeUtil.getDateToDisplay(year, month, date);
                        // One selection updates three values: the shown text, the display string
                        // and the server-format string that getData returns.
                        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, date);
                    }
                });
                break;
            case R.id.to_date:
                DatePickerFragment df1 = new DatePickerFragment();
                df1.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                df1.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int date) {
                        mToDate.setText(DateTimeUtil.getDateToDisplay(year, month, date));
                        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, date);
                        mToDateDisplay = DateTimeUtil.getDateToDisplay(year, month, date);
                    }
                });
                break;
            case R.id.reset_btn:
                resetData();
                break;
            case R.id.search_field:
                // The result arrives in onActivityResult under the same request code.
                Intent intent = new Intent(SalesOrderFilterActivity.this, NewCustomerSearchActivity.class);
                startActivityForResult(intent, constants.SALE_ORDER_FILTER_CUSTOMER_DATA);
                break;
            case R.id.apply_btn:
                getData();
                break;
            default:

                break;
        }
    }

    /**
     * Each check that fails shows a toast and returns, so the screen stays open; for example, with
     * a from date set and the to date empty, only the to-date toast appears and no result is sent.
     */
    private void getData() {
        if(StringUtils.isNullOrEmpty(mFromDateFinal)){
            ToastUtils.showToast(this, getString(R.string.customer_fromdate)); return;
        }
        if(StringUtils.isNullOrEmpty(mToDateFinal)){
            ToastUtils.showToast(this, getString(R.string.customer_todate)); return;
        }
        Intent openOrders = new Intent();
        openOrders.putExtra("from_date", mFromDateFinal);
        openOrders.putExtra("to_date", mToDateFinal);
        // ByCustomer sends the customer code with "ALL" and All sends an empty id with "ALL"; any
        // other case, including My Pending, sends an empty id with "PENDING".
        if(mRadioByCustomer.isChecked()){
            if(StringUtils.isNullOrEmpty(mCustomerID)){
                ToastUtils.showToast(this, getString(R.string.select_customer)); return;
            }else{
                openOrders.putExtra(AppConstants.CUSTOMER_ID, mCustomerID);
                openOrders.putExtra("all_my_pending_status", "ALL");
            }
        }else if(mRaadioBtnAll.isChecked()){
            openOrders.putExtra(AppConstants.CUSTOMER_ID, "");
            openOrders.putExtra("all_my_pending_status", "ALL");
        }else{
            openOrders.putExtra(AppConstants.CUSTOMER_ID, "");
            openOrders.putExtra("all_my_pending_status", "PENDING");
        }

        // The visible date text is returned as well, so the caller can show the dates without
        // converting them back.
        openOrders.putExtra("from_date_1", mFromDate.getText().toString());
        openOrders.putExtra("to_date_1", mToDate.getText().toString());
        setResult(RESULT_OK, openOrders);
        finish();
    }

    /**
     * Clears the dates and the customer and puts the search icon back, but leaves the radio
     * selection as it is; with ByCustomer still checked, Apply then needs new dates and a new
     * customer.
     */
    private void resetData() {
        mSearchField.setText("");
        mSearchField.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mFromDate.setText("");
        mToDate.setText("");
        mCustomerID = "";
        mFromDateFinal = "";
        mToDateFinal = "";
        mCustomerName.setText("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful customer search is handled; any other request code or result leaves
        // the fields unchanged.
        if (requestCode == constants.SALE_ORDER_FILTER_CUSTOMER_DATA) {
            if (resultCode == RESULT_OK) {
                ICustomerModel selectedCustomer = data.getParcelableExtra("selected_cus");
                if(selectedCustomer!=null){
                    // The customer code fills both the field and mCustomerID, and the icon is
                    // removed so the code shows; the name is for display only and is not used by
                    // Apply.
                    if (!StringUtils.isNullOrEmpty(selectedCustomer.getICustomerCode())){
                        mSearchField.setText(selectedCustomer.getICustomerCode().toString());
                        mSearchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                        mCustomerID = selectedCustomer.getICustomerCode().toString();
                    }
                    if (!StringUtils.isNullOrEmpty(selectedCustomer.getName1()))
                        mCustomerName.setText(selectedCustomer.getName1().toString());
                }
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()){
            case R.id.All:
                if(isChecked){
                    // All and My Pending disable the search field, show the "Search" placeholder
                    // and clear any chosen customer; ByCustomer only enables the field again, so a
                    // customer has to be searched for anew.
                    mSearchField.setEnabled(false);
                    mSearchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    mSearchField.setText("Search");
                    mCustomerName.setText("");
                    mCustomerID = "";
                }
                break;
            case R.id.ByCustomer:
                if(isChecked){
                    mSearchField.setEnabled(true);
                }
                break;
            case R.id.MyPending:
                if(isChecked){
                    mSearchField.setEnabled(false);
                    mSearchField.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    mSearchField.setText("Search");
                    mCustomerName.setText("");
                    mCustomerID = "";
                }
                break;
            default:

                break;
        }
    }
}
