/*
 * Shows one month of activity report rows in a list whose header holds a month label and an apply
 * button. Tapping the label opens a date picker with its day spinner hidden. Choosing a month
 * stores a zero-padded month and a year in mMonthCount and mYearCount and fetches the report right
 * away. The apply button fetches again with the stored pair. executeActivityReportAPI sends a
 * Volley request with a Basic Authorization header built from the logged-in credentials. Its
 * callbacks either fill the adapter, or clear it and show a toast.
 */
package com.zendator.ui.fragments.reports;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.activityreport.ActivityReportResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.ActivityReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity Report Fragment
 */
public class ActivityReportFragment extends EverestBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener {

    /**
     * Hosting activity, cast once in onCreateView and used later to show and dismiss the progress
     * dialog around each request.
     */
    DashboardActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    private View mView;
    private SearchView searchView;
    LoginModel loginModel;
    ActivityReportAdapter mAdapter;
    ListView listView;

    private TextView mApplyBtn;
    /**
     * Month as a two-digit string from "01" to "12" and year as a four-digit string; written by
     * onCreateView and onDateSet, read by the apply button.
     */
    String mMonthCount, mYearCount;
    DatePickerDialog mCustomDatePickerDialog;
    Calendar mCurrentCalendar;
    /**
     * Calendar whose time is rendered into the header label through simpleDateFormat.
     */
    Calendar mShowCalender;
    SimpleDateFormat simpleDateFormat;
    TextView mDateSelect;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // The pattern gives the abbreviated month name (in the default locale) followed by a
        // four-digit year.
        simpleDateFormat = new SimpleDateFormat("MMM yyyy");
        // The view is inflated only once and kept in mView, so a recreated view reuses the same
        // list, header and adapter; the title is set only on that first inflate.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
            searchView = (SearchView) mView.findViewById(R.id.searchCustomer);
            // The shared layout has a search box that this screen does not use.
            searchView.setVisibility(View.GONE);
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>" + "Activity Report" + "</small>"));
        }
        // Every time the view is created, the stored selection and label go back to the current
        // month.
        mShowCalender = Calendar.getInstance();
        mMonthCount = String.valueOf(mShowCalender.get(Calendar.MONTH) + 1);
        mYearCount = String.valueOf(mShowCalender.get(Calendar.YEAR));

        // Calendar.MONTH is zero-based, hence the +1 above; for index 2 the string "3" becomes
        // "03", while 10 to 12 are already two digits.
        if (Integer.parseInt(mMonthCount) < 10) {
            mMonthCount = "0" + mMonthCount;
        }
        mDateSelect.setText(simpleDateFormat.format(mShowCalender.getTime()));
        return mView;
    }

    /**
     * The header is added before setAdapter because older platform versions reject addHeaderView
     * after an adapter is set.
     */
    private void initUi(View mView) {
        listView = (ListView) mView.findViewById(R.id.customer_takeoff_list);
        View view = getHeaderOfListView();
        listView.addHeaderView(view);
        // The adapter starts with no items until the first response arrives.
        mAdapter = new ActivityReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);
    }

    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_report_header, null);
        mDateSelect = (TextView) view.findViewById(R.id.mDateSelect);
        mApplyBtn = (TextView) view.findViewById(R.id.apply_btn_report);
        // The fragment listens for both views, and onClick tells them apart by id.
        mApplyBtn.setOnClickListener(this);
        mDateSelect.setOnClickListener(this);
        return view;
    }

    /**
     * shows a month/year picker dialog by hiding the day spinner through reflection.
     */
    private void createDialogWithoutDateField() {

        // The dialog always opens on today's date, not on the month last picked.
        mCurrentCalendar = Calendar.getInstance();
        mCustomDatePickerDialog = new DatePickerDialog(getActivity(), this, mCurrentCalendar.get(Calendar.YEAR), mCurrentCalendar.get(Calendar.MONTH), mCurrentCalendar.get(Calendar.DAY_OF_MONTH));
        mCustomDatePickerDialog.setTitle("Select Month & Year");
        // Looks among the dialog class's own declared fields for one named mDatePicker, then among
        // the fields of that field's declared type for mDaySpinner, and hides that spinner. If
        // either name is absent, nothing is hidden. Any exception is only printed, so the full
        // date picker still appears.
        try {
            Field[] datePickerDialogFields = mCustomDatePickerDialog.getClass().getDeclaredFields();
            for (Field datePickerDialogField : datePickerDialogFields) {
                if (datePickerDialogField.getName().equals("mDatePicker")) {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(mCustomDatePickerDialog);
                    // Turns off the calendar view so the spinner layout, whose day column is
                    // hidden below, is the one shown.
                    datePicker.setCalendarViewShown(false);
                    Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                    for (Field datePickerField : datePickerFields) {
                        if ("mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }
                    }
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Shown outside the try block, so the dialog opens even when hiding the day field fails.
        mCustomDatePickerDialog.show();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.apply_btn_report:
                // Both strings are set in onCreateView, so the validation toast only shows if they
                // were never filled.
                if (!StringUtils.isNullOrEmpty(mMonthCount) && !StringUtils.isNullOrEmpty(mYearCount)) {
                    executeActivityReportAPI(mMonthCount, mYearCount);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.validate_month_year));

                }
                break;
            case R.id.mDateSelect:
                createDialogWithoutDateField();
                break;

        }
    }


    /**
     * Builds the URL from the padded month and year, shows a progress dialog, and queues a
     * request. The anonymous subclass handles the result: deliverResponse fills or clears the
     * list, deliverError hands the error on and shows a toast, and getHeaders adds authentication.
     */
    public void executeActivityReportAPI(String mMonth, String mYear) {

        String url = IWebServices.getActivityReportURL(mMonth, mYear);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Activity report url ", "" + url);
        // The error listener gets the target fragment cast to IScreen, together with the number
        // 94.
        GsonObjectRequest<ActivityReportResponse> mRequest = new
                GsonObjectRequest<ActivityReportResponse>(url, null,
                ActivityReportResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(),
                        94)) {

            @Override
            protected void deliverResponse(ActivityReportResponse response) {
                // The dialog is dismissed before the isAdded check, so it goes away even if the
                // fragment has been detached.
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }

                // A null response, null results or empty results all clear the list and show the
                // same not-found toast.
                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            mAdapter.setItemList(response.getD().getResults());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mAdapter.setItemList(null);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }

                    } else {
                        mAdapter.setItemList(null);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    mAdapter.setItemList(null);
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                // The shared error listener gets the error before the local dialog is dismissed
                // and the toast is shown (only while the screen is still there).
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Encodes "name:password" in Base64 with NO_WRAP so no newline ends up inside the
                // header value. It is rebuilt on each call from the login model read in
                // onCreateView.
                String basicAuth = "Basic " + Base64.encodeToString((loginModel.getAuthName() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                return headers;
            }
        };
        RequestManager.addRequest(mRequest);

    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        // The picker month is zero-based: 8 becomes "9" and then "09" after padding.
        mMonthCount = String.valueOf(month + 1);
        mYearCount = String.valueOf(year);

        if (Integer.parseInt(mMonthCount) < 10) {
            mMonthCount = "0" + mMonthCount;
        }

        // Both strings are always non-empty at this point, so picking a month fetches immediately
        // without pressing apply.
        if (!StringUtils.isNullOrEmpty(mMonthCount) && !StringUtils.isNullOrEmpty(mYearCount)) {
            executeActivityReportAPI(mMonthCount, mYearCount);
        }
        // The picked date replaces the shown calendar, so the header label now shows the chosen
        // month and year.
        mShowCalender = Calendar.getInstance();
        mShowCalender.set(year, month, dayOfMonth);
        mDateSelect.setText(simpleDateFormat.format(mShowCalender.getTime()));

    }
}
