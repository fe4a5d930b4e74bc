/*
 * Shows a customer's account statement for a date range, with filters and totals in a list header
 * above the statement rows. A list header holds the customer code, the from and to dates and the
 * balance fields. Apply sends a Basic-auth GET built from those values, fills the adapter with the
 * returned rows and takes the opening, closing and security figures from the last row. The email
 * button sends the same three values to a second endpoint. The two server date strings are shared
 * state: the header builder fills them with defaults, the date pickers replace them and resetData
 * clears them. onCreateView must run before any request, because it sets the activity and login
 * references those requests read.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.customeremail.CustomerEmail;
import com.zendator.models.report.accountstatement.AccountStatementModel;
import com.zendator.models.report.accountstatement.CustomerAccountStatementResponse;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.adapters.CustomerAccountStatementAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements View.OnClickListener so one onClick switch handles every tappable view in the header
 * and the email button.
 */
public class CustomerAccountStatementReportFragment extends EverestBaseFragment implements
        View.OnClickListener {
    LoginModel loginModel;
    ListView listView;
    EverestAppApplication mEverestAppApplication;
    private TextView mCustomerSelect;
    private TextView mCustomerName;

    CustomerAccountStatementAdapter mAdapter;
    private ImageView mApplyBtn;
    private TextView mResetBtn;
    private TextView mSecurity;
    private TextView mCustomerCode;
    CustomerAcountStatment mEverestBaseActivity;
    LinearLayout mFromaDate;
    LinearLayout mToDate;
    LinearLayout mDateLayout;
    private LinearLayout mSecutityLayout;
    private TextView mOpenning;
    private TextView mClosingBalance;
    /**
     * Cached root view; because it is kept across onCreateView calls, the layout and its list
     * header are built only once per fragment instance.
     */
    private View mView;
    SearchView search;
    private TextView mEmail;

    public String getmToDateFinal() {
        return mToDateFinal;
    }

    public void setmToDateFinal(String mToDateFinal) {
        this.mToDateFinal = mToDateFinal;
    }

    public String getmFromDateFinal() {
        return mFromDateFinal;
    }

    public void setmFromDateFinal(String mFromDateFinal) {
        this.mFromDateFinal = mFromDateFinal;
    }

    /**
     * Server-format dates sent with both requests; an empty string means no date is chosen, which
     * checkValidation rejects.
     */
    public String mToDateFinal = "";
    public String mFromDateFinal = "";
    TextView fromDateTV,toDateTV,fromMonthTV,toMonthTV,fromYearTV,toYearTV;
    /**
     * Indexed by zero-based month, matching both Calendar.MONTH and the DatePicker callback's
     * monthOfYear, so 0 gives "Jan" and 11 gives "Dec".
     */
    String[] months = {"Jan", "Feb", "Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};

    /**
     * Casts the host to CustomerAcountStatment, so this fragment only works inside that activity;
     * the login model read here supplies the credentials for every request header.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mEverestBaseActivity = (CustomerAcountStatment) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Inflating only on the first call stops initUi from adding a second header to the same
        // ListView when the view is recreated.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
            ((CustomerAcountStatment) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Customer Account Statement </small>"));
        }
        return mView;
    }

    /**
     * The header must be added before setAdapter, so the header view exists when the list binds
     * its rows.
     */
    private void initUi(View view) {
        listView = (ListView) view.findViewById(R.id.customer_takeoff_list);
        listView.addHeaderView(getHeaderOfListView());
        search = (SearchView) view.findViewById(R.id.searchCustomer);
        search.setVisibility(View.GONE);
        // The adapter starts with no items; deliverResponse later fills it with setItemList and
        // clears it again with null.
        mAdapter = new CustomerAccountStatementAdapter(getActivity(), null);
        mEmail = (TextView) view.findViewById(R.id.btn_email);
        mEmail.setOnClickListener(this);
        listView.setAdapter(mAdapter);
    }

    /**
     * Inflates the footer layout with no parent and returns it without attaching it anywhere.
     */
    private View getFooterView() {
        LayoutInflater inflater1 = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater1.inflate(
                R.layout.account_statement_footer_view, null);
        return convertView;
    }

    /**
     * Builds the filter and summary header, keeps references to its views in fields, wires their
     * clicks and sets the default date range before returning the view to be added to the list.
     */
    private View getHeaderOfListView() {
        LayoutInflater inflater1 = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View convertView = inflater1.inflate(
                R.layout.take_off_report_headerview, null);
        mDateLayout = (LinearLayout) convertView.findViewById(R.id.dateLayout);
        mSecutityLayout = (LinearLayout) convertView.findViewById(R.id.mSecurity_layout);

        mFromaDate = (LinearLayout) convertView.findViewById(R.id.mFromdate);
        mToDate = (LinearLayout) convertView.findViewById(R.id.mTodate);

        mCustomerSelect = (TextView) convertView
                .findViewById(R.id.customer_select_btn);
        mCustomerSelect.setVisibility(View.GONE);
        mCustomerName = (TextView) convertView
                .findViewById(R.id.customer_name);
        mApplyBtn = (ImageView) convertView.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) convertView.findViewById(R.id.reset_report_filter);
        mSecurity = (TextView) convertView.findViewById(R.id.mSecurity);
        mOpenning=(TextView)convertView.findViewById(R.id.mOpenning);
        mClosingBalance=(TextView)convertView.findViewById(R.id.mClosingBalance);
        mCustomerCode = (TextView) convertView.findViewById(R.id.mcustomer_codeacc);
        fromDateTV = (TextView)convertView.findViewById(R.id.fromdatetv);
        toDateTV = (TextView)convertView.findViewById(R.id.todatetv);
        fromMonthTV = (TextView)convertView.findViewById(R.id.frommonthtv);
        toMonthTV = (TextView)convertView.findViewById(R.id.tomonthtv);
        fromYearTV = (TextView)convertView.findViewById(R.id.fromyeartv);
        toYearTV = (TextView)convertView.findViewById(R.id.toyeartv);

        // The customer search button is hidden here, so the customer code normally arrives through
        // onActivityResultCustom rather than through the search click case.
        mSecutityLayout.setVisibility(View.VISIBLE);
        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        // Example: on the 7th of March the header shows from "01 Mar" and to "07 Mar", and the
        // server strings are built from (year, 2, 1) and (year, 2, 7).
        Calendar c = Calendar.getInstance();
        int aYear = c.get(Calendar.YEAR);
        int aMonth = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        // Default range: first day of the current month up to today
        fromDateTV.setText("0"+1+"");
        fromMonthTV.setText(months[aMonth]+"");
        fromYearTV.setText(aYear+"");
        // Passes the same zero-based month as the DatePicker callbacks, so defaults and picked
        // dates go through one conversion convention.
        mFromDateFinal=DateTimeUtil.convertIntoDateForServer(aYear, aMonth, 1);
        // Pads single-digit days to two characters, so 7 shows as "07" and 12 stays "12".
        if(day>9) {
            toDateTV.setText(day + "");
        }else {
            toDateTV.setText("0"+day);
        }
        toMonthTV.setText(months[aMonth]);
        toYearTV.setText(aYear+"");
        mToDateFinal=DateTimeUtil.convertIntoDateForServer(aYear, aMonth, day);
        return convertView;
    }

    /**
     * Each case is keyed on the clicked view's id; ids not listed here are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.customer_select_btn: {
                Intent intent = new Intent(getActivity(), NewCustomerSearchActivity.class);
                // Started through the activity rather than the fragment, so the result reaches the
                // activity, which is expected to pass it on through onActivityResultCustom.
                getActivity().startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
                break;
            }
            case R.id.apply_btn_report:
                // Sends the request only when a customer code and both dates are present;
                // otherwise checkValidation has already shown a toast.
                if (checkValidation()) {
                    executeAccountStatementReportAPI(mCustomerCode.getText().toString(), getmFromDateFinal(), getmToDateFinal());
                }
                break;

            case R.id.reset_report_filter:
                resetData();
                break;
            case R.id.mFromdate: {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                // The listener is attached after show(); it only has to be in place before the
                // user confirms a date, and it updates both the shown day, month and year and the
                // server string.
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth > 9) {
                            fromDateTV.setText(dayOfMonth + "");
                        } else {
                            fromDateTV.setText("0" + dayOfMonth);
                        }
                        fromMonthTV.setText(months[monthOfYear]+"");
                        fromYearTV.setText(year+"");
                        // Goes through the setter, so the next Apply or Email tap reads the new
                        // from date.
                        setmFromDateFinal(DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth));
                    }
                });
                break;
            }
            case R.id.mTodate: {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if(dayOfMonth>9) {
                            toDateTV.setText(dayOfMonth + "");
                        }else {
                            toDateTV.setText("0"+dayOfMonth);
                        }
                        toMonthTV.setText(months[monthOfYear]);
                        toYearTV.setText(year+"");
                        setmToDateFinal(DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth));
                    }
                });
                break;
            }
            // Email uses the same validation and the same three values as Apply, so the statement
            // emailed matches the filters currently set, whether or not Apply was tapped first.
            case R.id.btn_email:{
                if(checkValidation()){
                    executeAccountStatementEmail(mCustomerCode.getText().toString(),getmFromDateFinal(),getmToDateFinal());
                }

                break;
            }
        }
    }

    /**
     * Called by the host with the selected customer; a null or empty argument leaves the current
     * code or name in place.
     */
    public void onActivityResultCustom(String result, String name) {
        if (!StringUtils.isNullOrEmpty(result)) {
            mCustomerCode.setText(result);
        }
        if (!StringUtils.isNullOrEmpty(name)) {
            mCustomerName.setText(name);
        }

    }

    /**
     * Clears the server date strings but not the date text views, so the old dates stay on screen
     * while checkValidation blocks requests until new dates are picked; the customer code field
     * and opening balance are also left as they are.
     */
    public void resetData() {
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
        mFromDateFinal = "";
        mToDateFinal = "";
        mClosingBalance.setText("");
        mSecurity.setText("");
        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Checks in a fixed order (customer, from date, to date) and shows only the first failing
     * message.
     */
    public boolean checkValidation() {
        if (StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_validation));
            return false;
        }
        if (StringUtils.isNullOrEmpty(getmFromDateFinal())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
            return false;
        } else if (StringUtils.isNullOrEmpty(getmToDateFinal())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
            return false;
        } else {
            return true;
        }
    }

    /**
     * The customerId argument is read from the customer code field at the moment of the tap; the
     * progress dialog shown here is removed in deliverResponse or deliverError.
     */
    public void executeAccountStatementReportAPI(final String customerId, String fromDate, String toDate) {
        String url = IWebServices.getAccountStatementReportURL(customerId, fromDate, toDate);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Customer Account statement report url ", "" + url);
        // The error listener gets the target fragment cast to IScreen together with a numeric
        // identifier for this call.
        RequestManager.addRequest(new GsonObjectRequest<CustomerAccountStatementResponse>(url, null, CustomerAccountStatementResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(CustomerAccountStatementResponse response) {
                // Runs on the main thread through Volley, so views are updated here directly.
                mEverestBaseActivity.removeProgressDialog();
                // Three cases end alike: a null response, a null result list or an empty list each
                // clear the balances, hide email, empty the adapter and show the same toast.
                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            mAdapter.setItemList(response.getD().getResults());
                            mAdapter.notifyDataSetChanged();
                            // Balances are read from the last row of the statement
                            if(!StringUtils.isNullOrEmpty(response.getD().getResults().get(response.getD().getResults().size()-1).getEClosingBal()))
                            {mClosingBalance.setText(response.getD().getResults().get(response.getD().getResults().size()-1).getEClosingBal());
                                // Closing balance rule: a negative value is shown as its absolute
                                // value with the sign taken from DrCr, so "-1250.5" with DrCr "CR"
                                // becomes "1250.5CR" in green, and any other DrCr gives "1250.5DR"
                                // in red.
                                double obj = Double.parseDouble(response.getD().getResults().get(response.getD().getResults().size()-1).getEClosingBal());
                                // The string must be numeric here, since Double.parseDouble is
                                // applied to it without a check.
                                if(obj<0){
                                    obj = Math.abs(obj);
                                    if(response.getD().getResults().get(response.getD().getResults().size()-1).getDrCr().equalsIgnoreCase("CR")){
                                        mClosingBalance.setTextColor(Color.parseColor(Helper.DARKGREEN));
                                        mClosingBalance.setText(obj+"CR");
                                    }else {
                                        mClosingBalance.setTextColor(Color.parseColor(Helper.DARKRED));
                                        mClosingBalance.setText(obj+"DR");
                                    }
                                }else {
                                    // A zero or positive closing balance is always shown as DR in
                                    // red and keeps the server's original text, so "300" becomes
                                    // "300DR" rather than "300.0DR".
                                    mClosingBalance.setTextColor(Color.parseColor(Helper.DARKRED));
                                    mClosingBalance.setText(response.getD().getResults().get(response.getD().getResults().size()-1).getEClosingBal()+"DR");
                                }

                                // Security and opening balance are only updated when the last row
                                // has a closing balance; otherwise they keep their previous
                                // values.
                                mSecurity.setText(response.getD().getResults().get(response.getD().getResults().size()-1).getESec());
                                mOpenning.setText(response.getD().getResults().get(response.getD().getResults().size()-1).getEOpeningBal());
                                // Opening balance rule is the reverse: negative becomes DR in red
                                // with the parsed value, so "-40" shows "40.0DR", while zero or
                                // positive shows the raw text plus CR in green, so "40" shows
                                // "40CR".
                                double getRemeval = Double.parseDouble(response.getD().getResults().get(response.getD().getResults().size()-1).getEOpeningBal());
                                if(getRemeval<0) {
                                    mOpenning.setTextColor(Color.parseColor(Helper.DARKRED));
                                    getRemeval = Math.abs(getRemeval);
                                    mOpenning.setText(getRemeval+"DR");
                                }else {
                                    mOpenning.setTextColor(Color.parseColor(Helper.DARKGREEN));
                                    mOpenning.setText(response.getD().getResults().get(response.getD().getResults().size()-1).getEOpeningBal()+"CR");
                                }

                            }
                            // The email button is shown only when the adapter reports at least one
                            // row; the list header is not part of the adapter's count.
                            if(getListEmpty()>0){
                               mEmail.setVisibility(View.VISIBLE);
                            }else {
                                mEmail.setVisibility(View.GONE);
                            }
                        } else {
                            mClosingBalance.setText("");
                            mSecurity.setText("");
                            mOpenning.setText("");
                            mEmail.setVisibility(View.GONE);
                            mAdapter.setItemList(null);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    } else {
                        mClosingBalance.setText("");
                        mSecurity.setText("");
                        mOpenning.setText("");
                        mEmail.setVisibility(View.GONE);
                        mAdapter.setItemList(null);
                        mAdapter.notifyDataSetChanged();
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    mClosingBalance.setText("");
                    mSecurity.setText("");
                    mOpenning.setText("");
                    mEmail.setVisibility(View.GONE);
                    mAdapter.setItemList(null);
                    mAdapter.notifyDataSetChanged();
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }

            }

            // super.deliverError runs first so the error listener given to the request is still
            // notified before the local cleanup and toast.
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mClosingBalance.setText("");
                mSecurity.setText("");
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            // Builds "Basic " plus the Base64 of "name:password" from the login model; NO_WRAP
            // keeps the encoded value on one line, as a header value requires.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String base64EncodedCredentials =
                        "Basic " + Base64.encodeToString((loginModel.getAuthName()
                                + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", base64EncodedCredentials);
                return headers;
            }
        });

    }
    /**
     * Asks the server to email the statement for the customer and range; only a toast reports the
     * result, and the list and balances are left untouched.
     */
    private void executeAccountStatementEmail(String customerId, String fromDate, String toDate) {
        String url = IWebServices.getCustomerStmtEmail(customerId,fromDate, toDate);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Customer Account statement report url ", "" + url);
        RequestManager.addRequest(new GsonObjectRequest<CustomerEmail>(url, null, CustomerEmail.class,
                new EverestErrorListener((IScreen) getTargetFragment(), constants.CUSTOMER_STATEMENT_EMAIL_API)) {
            @Override
            protected void deliverResponse(CustomerEmail response) {
                mEverestBaseActivity.removeProgressDialog();
                if (response != null) {
                   // Success is judged only by getEKunnr() in the response being non-null; a null
                   // value gets the same toast as a null response.
                   if(response.getD().getEKunnr()!=null){
                        ToastUtils.showToast(getActivity(),getString(R.string.emial_sent));
                    }else {
                        ToastUtils.showToast(getActivity(),getString(R.string.item_found));
                    }
                }else {
                    ToastUtils.showToast(getActivity(),getString(R.string.item_found));
                }
            }

            // Unlike the statement request, the balance fields are left unchanged on failure; only
            // the dialog is dismissed and a fixed message is shown.
            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(),"Server Error");
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String base64EncodedCredentials =
                        "Basic " + Base64.encodeToString((loginModel.getAuthName()
                                + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", base64EncodedCredentials);
                return headers;
            }
        });

    }
    /**
     * Returns the adapter's row count, not a boolean; callers treat any value above zero as a
     * non-empty statement.
     */
    private  int getListEmpty(){
        return mAdapter.getCount();
    }

}
