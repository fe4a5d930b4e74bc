/*
 * Shows a customer visit report for a chosen period and year as a list that can be drilled down
 * through the user hierarchy. The list header holds the period spinner, the year label and the
 * Apply button. Apply fetches the report for the logged-in user, and tapping a row fetches the
 * next level down for that row's user. Each response, empty result or error pushes one list onto
 * mLevelListing, and onBackPress pops one to show the level above. mLevelCount tracks the current
 * level, and the filter controls are enabled only while it equals the role's top level.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.CustomerVisitReportResponse;
import com.zendator.models.report.takeoffreport.CustomerVisitModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.CustomerVisitReportAdapter;
import com.zendator.ui.fragments.DashbordFragment;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as its own click listener for the Apply button and the year label, and as the date-set
 * listener for the year picker dialog.
 */
public class CustomersVisitReportFragment extends EverestBaseFragment implements View.OnClickListener, DatePickerDialog.OnDateSetListener  {

    private SearchView searchView;
    EverestAppApplication mEverestAppApplication;
    DashboardActivity mEverestBaseActivity;
    /**
     * Supplies the role that sets the top level and the credentials sent with each request.
     */
    LoginModel  loginModel;
    /**
     * Inflated once and then returned again on later onCreateView calls instead of being rebuilt.
     */
    private View mView;
    ListView listView;
    CustomerVisitReportAdapter mAdapter;
    /**
     * Period sent with each request; it stays "Q1" until the spinner reports a selection.
     */
    String mQuaterValue = "Q1";
    /**
     * Current hierarchy level: set to the role's top level on first view creation, lowered by one
     * per row drill-down and raised by one per back step.
     */
    int mLevelCount = 0;
    private TextView mDateSelect;
    private Calendar mCurrentCalendar;
    private SimpleDateFormat simpleDateFormat;
    DatePickerDialog mCustomDatePickerDialog;
    Calendar calendar;
    /**
     * Year sent with requests, set from the current year on first creation and from the picker in
     * onDateSet.
     */
    private String mYearCount;

    Spinner mQuaterSpinner;
    private TextView mApplyBtn;
    /**
     * Stack of the lists shown at each visited level, newest last; each response path in
     * executeCustomersVisitReportAPI pushes one entry and onBackPress pops one.
     */
    ArrayList<ArrayList<CustomerVisitModel>> mLevelListing = new ArrayList<>();
    TextView mSpinnerText;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The host must be a DashboardActivity, or this cast throws ClassCastException.
        mEverestBaseActivity = (DashboardActivity)getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        calendar = Calendar.getInstance();
        ((DashboardActivity)getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>"+"Customer Visit Report"+"</small>"));
        simpleDateFormat = new SimpleDateFormat("yyyy");
        // Only the first call builds the UI; later calls return the cached view with its list,
        // filters and level left as they were.
        if(mView == null){
            mView = layoutInflater.inflate(R.layout.customer_takeoff_report_layout,viewGroup,false);
            initUi(mView);
            searchView = mView.findViewById(R.id.searchCustomer);
            searchView.setVisibility(View.GONE);
            setQuaterSpinnerData();
            implementation();
            // Start at the top level for the role, e.g. 3 for a Sales Head.
            mLevelCount = caclulateUserLevelCount();
            ((DashboardActivity)getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>"+"Customer Visit Report"+"</small>"));
        }

        // Filters are usable only at the top level, so a view returned while drilled down keeps
        // them disabled.
        if(mLevelCount == caclulateUserLevelCount()){
            disableFilter(false);
        }else{
            disableFilter(true);
        }

        // The year label and request year start at the current year on first creation; a reused
        // cached view keeps the year already chosen.
        if(mYearCount == null){
            Calendar myCalendar = Calendar.getInstance();
            mYearCount = String.valueOf(myCalendar.get(Calendar.YEAR));
            mDateSelect.setText(simpleDateFormat.format(myCalendar.getTime()));
        }
        return mView;
    }

    private void initUi(View view) {
        listView = view.findViewById(R.id.customer_takeoff_list);
        // The filter controls live in a list header, so list position 0 is the header and data
        // rows start at 1.
        View headerView = getHeaderOfListView();
        listView.addHeaderView(headerView);
        // Starts with no items; rows appear only after a request returns.
        mAdapter = new CustomerVisitReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);

    }



    private View getHeaderOfListView()
    {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.customer_visit_report_header, null);
        mDateSelect = headerView.findViewById(R.id.mDateSelect);
        mQuaterSpinner = headerView.findViewById(R.id.mMonhts_spinner);
        mApplyBtn = headerView.findViewById(R.id.apply_btn_report);
        mSpinnerText = headerView.findViewById(R.id.spinner_text);
        mSpinnerText.setText("Period");
        mApplyBtn.setOnClickListener(this);
        mDateSelect.setOnClickListener(this);
        return headerView;
    }

    private void setQuaterSpinnerData()
    {
        String[] spinnerArray = getResources().getStringArray(R.array.quater_array);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(getActivity(),android.R.layout.simple_spinner_item,spinnerArray);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mQuaterSpinner.setAdapter(spinnerArrayAdapter);
    }

    private void implementation()
    {

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position 0 is the filter header, so only data rows drill down.
                if(i>0){
                    // Drilling stops at level 0. The level is lowered before the request, so the
                    // request uses the new level: a Zonal Head at 2 tapping a row asks for level 1
                    // with that row's user id.
                    if(mLevelCount >0){
                        mLevelCount--;
                        // The ListView's adapter wraps mAdapter together with the header, so
                        // position i resolves to the tapped data row.
                        CustomerVisitModel customerVisitModel = (CustomerVisitModel) adapterView.getAdapter().getItem(i);
                        executeCustomersVisitReportAPI(mQuaterValue, mLevelCount, customerVisitModel.getIUsrid(), mYearCount);
                    }
                }
            }
        });

        mQuaterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // The spinner item's own text from the quater_array resource becomes the period
                // sent in the URL.
                mQuaterValue = (String) mQuaterSpinner.getItemAtPosition(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void onClick(View view)
    {

        switch (view.getId()){
            case R.id.apply_btn_report:
                // Apply queries as the logged-in user at the current level, which is the top level
                // because the button is enabled only there.
                if(!StringUtils.isNullOrEmpty(mQuaterValue)){
                    executeCustomersVisitReportAPI(mQuaterValue, mLevelCount, loginModel.getAuthName(),mYearCount);
                }
                break;
            case R.id.mDateSelect:
                createDialogWithoutDateMonthField();
            break;
        }
    }


    public void executeCustomersVisitReportAPI(String quaterValue, int levelCount, String userId, String year)
    {
        // The boolean argument is true only when the level is exactly 1.
        String url = IWebServices.getCustomerVisitReportURL(quaterValue, year,levelCount == 1 ? true : false,userId);
        // The dialog is removed in both deliverResponse and deliverError.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Customers visit report url ",""+url);
        GsonObjectRequest<CustomerVisitReportResponse> getOrderAPI = new GsonObjectRequest<CustomerVisitReportResponse>(url, null, CustomerVisitReportResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(CustomerVisitReportResponse pResponse)
            {
                mEverestBaseActivity.removeProgressDialog();
                if(pResponse!=null)
                {
                    // A null or empty result still pushes an empty list, so the stack depth stays
                    // tied to the levels visited and onBackPress pops the matching entry.
                    if(pResponse.getD().getResults() != null)
                    {
                        if(!pResponse.getD().getResults().isEmpty())
                        {
                            // The stack keeps the response's list, while the adapter receives a
                            // separate copy of the same rows.
                            mLevelListing.add(pResponse.getD().getResults());

                            ArrayList<CustomerVisitModel> customerTakeoffModelArrayList = new ArrayList<>(pResponse.getD().getResults());
                            mAdapter.setItemList(customerTakeoffModelArrayList);
                            mAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            // Clears the list and shows the item_found message.
                            mLevelListing.add(new ArrayList<CustomerVisitModel>());
                            mAdapter.setItemList(null);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    }
                    else
                    {
                        mLevelListing.add(new ArrayList<CustomerVisitModel>());
                        mAdapter.setItemList(null);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                }
                else
                {
                    mLevelListing.add(new ArrayList<CustomerVisitModel>());
                    mAdapter.setItemList(null);
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }

                // Re-evaluate the filters after the level change made by the tap that started this
                // request.
                if(mLevelCount == caclulateUserLevelCount()){
                    disableFilter(false);
                }else{
                    disableFilter(true);
                }
            }

            @Override
            public void deliverError(VolleyError error)
            {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                // An error also pushes an empty level, so a later back press has an entry to pop.
                mLevelListing.add(new ArrayList<CustomerVisitModel>());
                mAdapter.setItemList(null);
                mAdapter.notifyDataSetChanged();
                ToastUtils.showToast(getActivity(),getString(R.string.wrng));

                if(mLevelCount == caclulateUserLevelCount()){
                    disableFilter(false);
                }else{
                    disableFilter(true);
                }
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError
            {
                // Basic auth built from the stored login name and password and sent with each
                // request.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                // NO_WRAP keeps the encoded value on one line, as a header value needs.
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(getOrderAPI);
    }

    /**
     * At the top level, back leaves for the dashboard. Below it, back climbs one level and shows
     * the previous saved list; for a Sales Head at level 2, it drops the level-2 list and shows
     * the level-3 one.
     */
    public void onBackPress(){
        if(mLevelCount == caclulateUserLevelCount()){
            ((DashboardActivity)getActivity()).replaceFragment(new DashbordFragment(), null, false, false);
        }else if(mLevelCount < caclulateUserLevelCount()){
            mLevelCount++;


            // Drop the current level's list; the new last entry is the level above.
            mLevelListing.remove(mLevelListing.size() - 1);
            ArrayList<CustomerVisitModel> customerTakeoffModelArrayList = new ArrayList<>(mLevelListing.get(mLevelListing.size() - 1));
            mAdapter.setItemList(customerTakeoffModelArrayList);
            mAdapter.notifyDataSetChanged();
        }
        // Returning to the top level re-enables the filters.
        if(mLevelCount == caclulateUserLevelCount()){
            disableFilter(false);
        }else{
            disableFilter(true);
        }
    }

    /**
     * Maps the role name, ignoring case, to its top level: 4 for BU Head, 3 for Sales Head, 2 for
     * Zonal Head, 1 for Sales Representative. Any other role also gets 1.
     */
    public int caclulateUserLevelCount(){
        if(loginModel.getUserRole().equalsIgnoreCase("BU Head")){
            return 4;
        }else if(loginModel.getUserRole().equalsIgnoreCase("Sales Head")){
            return 3;
        }else if(loginModel.getUserRole().equalsIgnoreCase("Zonal Head")){
            return 2;
        }else if(loginModel.getUserRole().equalsIgnoreCase("Sales Representative")){
            return 1;
        }
        return 1;
    }

    /**
     * true disables the Apply button, period spinner and year label; false enables them.
     */
    public void disableFilter(Boolean value){
        if(value){
            mApplyBtn.setEnabled(false);
            mQuaterSpinner.setEnabled(false);
            mDateSelect.setEnabled(false);

        }else{
            mApplyBtn.setEnabled(true);
            mQuaterSpinner.setEnabled(true);
            mDateSelect.setEnabled(true);
        }
    }

    private void createDialogWithoutDateMonthField()
    {

        // Opens on today's date; only the year part is used.
        mCurrentCalendar = Calendar.getInstance();
        mCustomDatePickerDialog = new DatePickerDialog(getActivity(), this,
                mCurrentCalendar.get(Calendar.YEAR),
                mCurrentCalendar.get(Calendar.MONTH),
                mCurrentCalendar.get(Calendar.DAY_OF_MONTH));
        mCustomDatePickerDialog.setTitle("Select Year");


        // Hide the day and month spinners via reflection so only the year can be picked
        try
        {
            // Searches the dialog's declared fields for its DatePicker, then that picker's
            // declared fields for the day and month spinners. If a lookup or cast throws, the
            // stack trace is printed and the dialog still opens with day and month visible.
            java.lang.reflect.Field[] datePickerDialogFields = mCustomDatePickerDialog.getClass().getDeclaredFields();
            for (java.lang.reflect.Field datePickerDialogField : datePickerDialogFields)
            {
                if (datePickerDialogField.getName().equals("mDatePicker"))
                {
                    datePickerDialogField.setAccessible(true);
                    DatePicker datePicker = (DatePicker) datePickerDialogField.get(mCustomDatePickerDialog);
                    // Keeps the spinner form and hides the calendar view.
                    datePicker.setCalendarViewShown(false);
                    java.lang.reflect.Field datePickerFields[] = datePickerDialogField.getType().getDeclaredFields();
                    for (java.lang.reflect.Field datePickerField : datePickerFields)
                    {
                        if ("mDaySpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object dayPicker = new Object();
                            dayPicker = datePickerField.get(datePicker);
                            ((View) dayPicker).setVisibility(View.GONE);
                        }

                        if ("mMonthSpinner".equals(datePickerField.getName())) {
                            datePickerField.setAccessible(true);
                            Object monthPicker = new Object();
                            monthPicker = datePickerField.get(datePicker);
                            ((View) monthPicker).setVisibility(View.GONE);

                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        mCustomDatePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth)
    {
        // Only the year is kept for requests; month and day are used only to build a date for the
        // label.
        mYearCount = String.valueOf(year);
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(year, month, dayOfMonth);
        // The formatter's "yyyy" pattern shows just the four-digit year.
        mDateSelect.setText(simpleDateFormat.format(myCalendar.getTime()));
    }
}
