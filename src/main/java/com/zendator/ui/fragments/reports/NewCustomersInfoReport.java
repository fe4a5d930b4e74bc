/*
 * Lists customers for a chosen number of past months and opens a customer's detail screen when a
 * row is tapped. On first creation onCreateView builds the list and header, sets a one-month
 * default range, fills the month spinner and attaches listeners. Each spinner selection recomputes
 * mFromDate and mToDate through setCalenderInstance, so the range always matches the latest
 * choice. Row taps send the tapped customer's code to CustomerInfoActivity.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.ui.activities.CustomerInfoActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.CustomerInfoReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.constants;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class NewCustomersInfoReport extends EverestBaseFragment implements View.OnClickListener {
    private View mView;
    DashboardActivity mEverestBaseActivity;
    ListView listView;
    EverestAppApplication everestAppApplication;
    CustomerInfoReportAdapter mAdapter;
    LoginModel loginModel;
    Spinner mMonthsCount;
    private TextView mApplyBtn, mSpinnerText;
    String mFromDate, mToDate;
    /**
     * The range ends at mCurrentdate and starts at mLastDate. Both are rebuilt on every
     * setCalenderInstance call.
     */
    Calendar mCurrentdate, mLastDate;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        mEverestBaseActivity = (DashboardActivity) getActivity();
        everestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = everestAppApplication.getmLoginResponse();
        if (null == mView) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
            // Default range of the current month, matching spinner position 0.
            setCalenderInstance(1);
            setMonhtsSpinnerData();
            implementation();
        }
        return mView;
    }

    private void initUi(View view) {
        listView = (ListView) view.findViewById(R.id.customer_takeoff_list);
        listView.addHeaderView(getHeaderOfListView());
        mAdapter = new CustomerInfoReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);
    }

    /**
     * The range runs from the first day of a month (monthCount − 1) months back until now. For
     * example, monthCount 3 moves back two months, so it starts on day 1 of two months before the
     * current one. The time of day is not reset, so both ends carry the current clock time.
     */
    public void setCalenderInstance(int monthCount) {
        mCurrentdate = Calendar.getInstance();
        mLastDate = Calendar.getInstance();
        // A count of 1, 0 or less skips the shift, giving the start of the current month.
        if (monthCount > 1) {
            mLastDate.add(Calendar.MONTH, -(monthCount - 1));
        }
        mLastDate.set(Calendar.DATE, mLastDate.getActualMinimum(Calendar.DAY_OF_MONTH));
        // Stored already formatted, so later readers get server strings rather than Calendar
        // objects.
        mFromDate = convertIntoServerTime(mLastDate);
        mToDate = convertIntoServerTime(mCurrentdate);
    }

    private View getHeaderOfListView() {
        View view = ((LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_customer_info_header,
                null);
        mMonthsCount = (Spinner) view.findViewById(R.id.mMonhts_spinner);
        mApplyBtn = (TextView) view.findViewById(R.id.apply_btn_report);
        mSpinnerText = (TextView) view.findViewById(R.id.spinner_text);
        // The spinner hint is set in code rather than from the header layout.
        mSpinnerText.setText("Select Past No of Months");
        mApplyBtn.setOnClickListener(this);
        return view;
    }

    private void setMonhtsSpinnerData() {
        // Entries come from the months_count array. Position i is read as i + 1 months, so the
        // array must be ordered from one month upward.
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_spinner_item, getResources().getStringArray(R.array.months_count)); //selected item will look like a spinner set from XML
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mMonthsCount.setAdapter(spinnerArrayAdapter);
    }

    private void implementation() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position counts the header row, so reading through parent.getItemAtPosition
                // handles that offset instead of indexing the adapter directly.
                Intent customerIntent = new Intent(getActivity(), CustomerInfoActivity.class);
                // The info sheet loads the customer whose code comes under "customer". The header
                // row holds no customer.
                CustomerInfoModel customer = (CustomerInfoModel) parent.getItemAtPosition(position);
                if (customer == null)
                    return;
                customerIntent.putExtra("customer", customer.getKunnr());
                startActivity(customerIntent);

            }
        });
        mMonthsCount.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Maps position 0 to one month, position 1 to two months, and so on.
                setCalenderInstance(position + 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public void executeNewCustomersInfoReportAPI(String customerId) {

    }

    @Override
    public void onClick(View v) {
        v.getId();
    }


    /**
     * Builds a new formatter on each call with the pattern from constants.SERVER_DATE_TIME_FORMAT,
     * using the device's default locale and time zone.
     */
    public String convertIntoServerTime(Calendar selectedDateCal) {
        SimpleDateFormat dateFormat = new SimpleDateFormat(constants.SERVER_DATE_TIME_FORMAT);
        return dateFormat.format(selectedDateCal.getTime());
    }

    public void checkValidation() {

    }

}
