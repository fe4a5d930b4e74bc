/*
 * Shows a report screen where the user picks a customer and a from/to date range in a list header,
 * then applies the filter. onCreateView inflates the layout once and builds the header, which
 * routes its taps to onClick. Each date picker fills a visible label and a server-format string.
 * Callers supply the customer through onActivityResultCustom, and checkValidation reads the
 * customer text and both server strings before applying. resetData returns every field to its
 * empty state and clears the list.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.report.takeoffreport.MultipleCustomerModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.TakeOffReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;

public class DistanceReportFragment extends EverestBaseFragment implements View.OnClickListener {
    /**
     * Cached across onCreateView calls so the header and adapter are built once for the fragment's
     * lifetime.
     */
    private View mView;
    DashboardActivity mEverestBaseActivity;
    ListView listView;
    EverestAppApplication everestAppApplication;
    private TextView mFromaDate, mToDate, mCustomerSelect, mCustomerName, mApplyBtn, mResetBtn;
    MultipleCustomerModel selectedCustomerList;
    TakeOffReportAdapter mAdapter;
    LoginModel loginModel;
    /**
     * Server-format dates. An empty string means "not chosen", which checkValidation rejects.
     */
    String mToDateFinal = "";
    String mFromDateFinal = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        mEverestBaseActivity = (DashboardActivity) getActivity();
        everestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel=everestAppApplication.getmLoginResponse();
        // Inflating only on the first call stops a second header being added and the listeners
        // being wired again when the view is recreated.
        if (null == mView) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
        }
        return mView;
    }

    private void initUi(View view) {
        listView = (ListView) view.findViewById(R.id.customer_takeoff_list);
        // The list starts with no items; resetData returns it to this state.
        mAdapter = new TakeOffReportAdapter(getActivity(), null);
        // The header is added before setAdapter, which older ListView versions require.
        listView.addHeaderView(getHeaderOfListView());
        listView.setAdapter(mAdapter);
    }

    private View getHeaderOfListView() {
        // Inflated without a parent so the ListView supplies its layout params when it is added as
        // a header.
        View view = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.take_off_report_headerview,
                null);
        mFromaDate = (TextView) view.findViewById(R.id.mFromdate);
        mToDate = (TextView) view.findViewById(R.id.mTodate);
        mCustomerSelect = (TextView) view.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) view.findViewById(R.id.customer_name);
        mApplyBtn = (TextView) view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) view.findViewById(R.id.reset_report_filter);

        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        int i = v.getId();
        switch (i) {
            case R.id.mFromdate:
                DatePickerFragment mFromDatePickerFrag = new DatePickerFragment();
                // show() only commits a fragment transaction, so the dialog is not up before the
                // listener is attached just below.
                mFromDatePickerFrag.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mFromDatePickerFrag.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int day) {
                        // The label gets the display form, while the field that validation checks
                        // and the request uses gets the server form.
                        mFromaDate.setText(DateTimeUtil.getDateToDisplay(year, month, day));
                        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, day);
                    }
                });
                break;
            case R.id.mTodate:
                DatePickerFragment mToDatePickerFrag = new DatePickerFragment();
                mToDatePickerFrag.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mToDatePickerFrag.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int day) {
                        mToDate.setText(DateTimeUtil.getDateToDisplay(year, month, day));
                        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, day);
                    }
                });
                break;

            case R.id.reset_report_filter:
                resetData();
                break;
            case R.id.apply_btn_report:
                // The customer field's text is sent as the customer id, so it must hold the value
                // written by onActivityResultCustom rather than the "Search" placeholder.
                if (checkValidation()) {
                    executeTakeOffReportAPI(mFromDateFinal, mToDateFinal, mCustomerSelect.getText().toString().trim());
                }
                break;
            default:
                break;
        }
    }

    public void executeTakeOffReportAPI(String formDate, String toDate, String cutomerId) {

    }

    public void onActivityResultCustom(String selectedCustomers, String customerName) {
        // The search icon is removed even when both arguments are empty. A null or empty argument
        // leaves that field's current text unchanged.
        mCustomerSelect.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        if (!StringUtils.isNullOrEmpty(selectedCustomers)) {
            mCustomerSelect.setText(selectedCustomers);
        }
        if (!StringUtils.isNullOrEmpty(customerName)) {
            mCustomerName.setText(customerName);
        }
    }

    public void resetData() {
        // Restores the "Search" placeholder that checkValidation treats as "no customer".
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
        mFromDateFinal = "";
        mToDateFinal = "";
        mFromaDate.setText("");
        mToDate.setText("");
        // Only the item rows are cleared; the header view with the filter controls stays in the
        // list.
        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Checks run in a fixed order: customer, then from date, then to date. Only the first failure
     * shows a toast. For example, with a customer chosen and only the to date set, the user sees
     * the from-date message. The two dates are not compared with each other.
     */
    public boolean checkValidation() {
        if (StringUtils.isNullOrEmpty(mCustomerSelect.getText().toString()) || mCustomerSelect.getText().toString().equalsIgnoreCase("Search")) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_validation));
            return false;
        } else if (StringUtils.isNullOrEmpty(mFromDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
            return false;
        } else if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
            return false;
        } else {
            return true;
        }
    }
}
