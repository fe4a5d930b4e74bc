/*
 * Shows a customer invoice report: the user picks a customer and a from/to date range, taps Apply,
 * and the fragment fetches matching invoices from a web service and lists them. onCreateView
 * inflates the layout once, initUi wires the views and the swipe menu, and implementation seeds
 * default dates and the list callbacks. Each date is kept both as label text and as a
 * server-formatted string. Apply checks the customer code and both server strings, builds a URL
 * from them and sends an authenticated Volley request whose result fills the adapter. Tapping a
 * row opens an invoice detail screen, and swiping a row offers an e-mail action that sends a
 * second request for that invoice.
 */
package com.zendator.ui.fragments.reports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.BlankModel;
import com.zendator.models.LoginModel;
import com.zendator.models.report.customerinvoice.CustomerInvoiceModel;
import com.zendator.models.report.customerinvoice.CustomerInvoiceReportResponse;
import com.zendator.ui.activities.CustomerInvoiceDetailActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.adapters.CustomerInvoiceAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.zendator.utils.swipemenulistview.SwipeMenu;
import com.zendator.utils.swipemenulistview.SwipeMenuCreator;
import com.zendator.utils.swipemenulistview.SwipeMenuItem;
import com.zendator.utils.swipemenulistview.SwipeMenuListView;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Must be hosted by DashboardActivity: onCreateView casts getActivity() to it without a check and
 * uses it for the application object, the action bar, the progress dialog and the fragment
 * manager.
 */
public class CustomerInvoiceFragment extends EverestBaseFragment implements View.OnClickListener {

    private View mView;
    SwipeMenuListView listView;
    CustomerInvoiceAdapter mAdapter;

    TextView fromDateTV, toDateTV;
    TextView fromMonthTV, toMonthTV;
    TextView fromYearTV, toYearTV;

    LinearLayout mDateLayout, mFromaDate, mToDate;
    private TextView mCustomerSelect;
    private TextView mCustomerName;
    ImageView mApplyBtn;
    private TextView mResetBtn;
    private TextView mCustomerCode;
    /**
     * Server-formatted dates sent with Apply; an empty string means the date is unset, which
     * checkValidation rejects. They are seeded in implementation, replaced on each picker
     * selection and cleared by resetData.
     */
    public String mToDateFinal = "", mFromDateFinal = "";
    /**
     * Indexed by a zero-based month, as returned by Calendar.MONTH and the picker's monthOfYear,
     * so 0 gives Jan and 11 gives Dec.
     */
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun",
            "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    DashboardActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    /**
     * Holds the credentials that both requests encode into their Authorization header; read once
     * in onCreateView.
     */
    LoginModel loginModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mEverestBaseActivity = (DashboardActivity)getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();

        ((DashboardActivity)getActivity()).getSupportActionBar().setTitle(Html.fromHtml
                ("<small>Customer Invoice Report</small>"));

        // The view is kept across calls, so when the fragment's view is recreated the same layout
        // is returned and initUi and implementation run only once per instance. Picked dates, the
        // customer and the list contents therefore survive instead of being reset to defaults.
        if(mView==null){
            mView = inflater.inflate(R.layout.pending_so_layout,
                    container, false);
            initUi(mView);
            implementation();
        }
        return mView;
    }

    private void initUi(View view) {
        listView = (SwipeMenuListView) view
                .findViewById(R.id.customer_takeoff_list);
        // Starts with no items; the list is filled only by executeCustomerIncoiceAPI.
        mAdapter = new CustomerInvoiceAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);
        //date work
        mDateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
        mFromaDate = (LinearLayout) view.findViewById(R.id.mFromdate);
        mToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        mCustomerSelect = (TextView) view.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) view.findViewById(R.id.customer_name);
        mApplyBtn = (ImageView) view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) view.findViewById(R.id.reset_report_filter);
        mCustomerCode = (TextView) view.findViewById(R.id.mcustomer_codeinvoice);
        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        fromDateTV = (TextView) view.findViewById(R.id.fromdatetv);
        toDateTV = (TextView) view.findViewById(R.id.todatetv);

        fromMonthTV = (TextView) view.findViewById(R.id.frommonthtv);
        toMonthTV = (TextView) view.findViewById(R.id.tomonthtv);

        fromYearTV = (TextView) view.findViewById(R.id.fromyeartv);
        toYearTV = (TextView) view.findViewById(R.id.toyeartv);

        // Every row gets a single swipe action, E-mail, 100 dp wide; its click handler in
        // implementation therefore ignores the item index.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setBackground(getActivity().getResources().
                        getDrawable(R.color.m_theme_color));
                openItem.setWidth(dp2px(100));
                openItem.setTitle("E-mail");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        listView.setMenuCreator(creator);
    }

    private void implementation() {
        // Defaults the range to the first day of the current month through today.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int date = c.get(Calendar.DATE);

        // Concatenating the int 0 and then 1 onto an empty string yields "01", the padded first
        // day.
        fromDateTV.setText("" + 0 + 1);
        fromMonthTV.setText("" + months[month]);
        fromYearTV.setText("" + year);
        // Calendar.MONTH is zero-based and is passed on unchanged, the same way the picker's
        // monthOfYear is passed in onClick.
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, 1);

        // Pads single-digit days: on the 7th the label shows "07", on the 15th it shows "15".
        if (date > 9) {
            toDateTV.setText("" + date);
        } else {
            toDateTV.setText("" + 0 + date);
        }

        toMonthTV.setText(months[month]);
        toYearTV.setText("" + year);
        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, date);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position indexes the adapter's current item list, which is whatever the last
                // report response set.
                CustomerInvoiceModel customerInvoiceModel = (CustomerInvoiceModel) mAdapter.getItem(position);

                // Passes the customer code, customer name and invoice number as extras keyed
                // customer_code, customer_name and invoice_id for the detail screen.
                Intent intent =  new Intent(getActivity(),CustomerInvoiceDetailActivity.class);
                intent.putExtra("customer_code",customerInvoiceModel.getIKunnr());
                intent.putExtra("customer_name",customerInvoiceModel.getName1());
                intent.putExtra("invoice_id",customerInvoiceModel.getVbeln());
                startActivity(intent);
            }
        });

        listView.setOnMenuItemClickListener(new SwipeMenuListView.
                OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position,
                                           SwipeMenu menu, int index) {
                CustomerInvoiceModel customerInvoiceModel = (CustomerInvoiceModel) mAdapter.getItem(position);

                // Only the invoice number is sent; this request uses neither the customer nor the
                // dates from the filters.
                executeInvoiceEmailAPI(customerInvoiceModel.getVbeln());
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mFromdate:
                // Each tap creates a new picker. Its listener updates the three from-labels and
                // mFromDateFinal together, so the display and the value sent with Apply stay in
                // step.
                DatePickerFragment fromdate = new DatePickerFragment();
                fromdate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                fromdate.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth > 9) {
                            fromDateTV.setText("" + dayOfMonth);
                        } else {
                            fromDateTV.setText("" + 0 + dayOfMonth);
                        }
                        fromMonthTV.setText("" + months[monthOfYear]);
                        fromYearTV.setText("" + year);
                        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth);
                    }
                });

                break;
            case R.id.mTodate:
                // Mirrors the from-date case for the end of the range, updating the to-labels and
                // mToDateFinal together.
                DatePickerFragment todate = new DatePickerFragment();
                todate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                todate.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if (dayOfMonth > 9) {
                            toDateTV.setText("" + dayOfMonth);
                        } else {
                            toDateTV.setText("" + 0 + dayOfMonth);
                        }
                        toMonthTV.setText(months[monthOfYear]);
                        toYearTV.setText("" + year);
                        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth);
                    }
                });
                break;
            case R.id.apply_btn_report:
                // Nothing is requested unless a customer code and both dates are set. The code is
                // read from the mCustomerCode label text, which onActivityResultCustom fills.
                if(checkValidation()){
                    executeCustomerIncoiceAPI(mCustomerCode.getText().toString(),mFromDateFinal,mToDateFinal);
                }
                break;
            case R.id.reset_report_filter:
                resetData();
                break;
        }
    }

    /*
           Call with activity result
         */
    public void onActivityResultCustom(String customerId, String customerName) {
        // Null or empty values leave the previous text in place, so a result without a code keeps
        // the earlier customer selected.
        if(!StringUtils.isNullOrEmpty(customerId)){
            mCustomerCode.setText(customerId);
        }
        if(!StringUtils.isNullOrEmpty(customerName)){
            mCustomerName.setText(customerName);
        }
    }

    /**
     * The dates are cleared rather than restored to their defaults, so Apply fails validation
     * until both dates are picked again. The customer code is cleared with the name, so Apply
     * also needs a customer again.
     */
    public void resetData(){
        // Shows the search icon and the Search label on the customer button.
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");

        mCustomerName.setText("");
        mCustomerCode.setText("");
        mFromDateFinal = "";
        mToDateFinal = "";
        //reset list
        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Checks the customer, then the from date, then the to date, and stops at the first one
     * missing with a toast naming it.
     */
    public boolean checkValidation() {
        if (StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_validation));
            return false;
        }

        if (StringUtils.isNullOrEmpty(mFromDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
            return false;
        }

        if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
            return false;
        }

        return true;
    }

    /**
     * Shows a progress dialog, then queues the request through RequestManager; the dialog is
     * removed in both deliverResponse and deliverError.
     */
    public void executeCustomerIncoiceAPI(String mCustomerId,String mFinalFromDate,String mFinalToDate) {
        String mUrl = IWebServices.getCustomerInvoiceReportURL(mCustomerId,mFinalFromDate,mFinalToDate);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("CusInvoice report url ", "" + mUrl);
        // The error listener receives the target fragment cast to IScreen and the constant 94;
        // both request methods build it the same way.
        GsonObjectRequest<CustomerInvoiceReportResponse> request = new GsonObjectRequest<CustomerInvoiceReportResponse>
                (mUrl, null,
                        CustomerInvoiceReportResponse.class, new EverestErrorListener((IScreen) getTargetFragment(),
                        94)) {
                    @Override
                    protected void deliverResponse(CustomerInvoiceReportResponse response) {
                        // The dialog is dismissed before the isAdded check, so it does not stay up
                        // if the fragment was detached while the request was in flight; the list
                        // and toasts are touched only while attached.
                        mEverestBaseActivity.removeProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        // A null response, null results and an empty result list all end the same
                        // way: the list is cleared and the item_found toast is shown, so rows from
                        // an earlier search do not remain.
                        if (response!=null) {
                            if(response.getD().getResults()!=null){
                                if(!response.getD().getResults().isEmpty()){
                                    mAdapter.setItemList(response.getD().getResults());
                                    mAdapter.notifyDataSetChanged();
                                }else{
                                    mAdapter.setItemList(null);
                                    mAdapter.notifyDataSetChanged();
                                    ToastUtils.showToast(getActivity(),getString(R.string.item_found));
                                }
                            }else{
                                mAdapter.setItemList(null);
                                mAdapter.notifyDataSetChanged();
                                ToastUtils.showToast(getActivity(),getString(R.string.item_found));
                            }
                        } else {
                            mAdapter.setItemList(null);
                            mAdapter.notifyDataSetChanged();
                            ToastUtils.showToast(getActivity(),getString(R.string.item_found));
                        }
                    }

                    @Override
                    public void deliverError(VolleyError error) {
                        // The inherited error handling runs first, then the dialog is closed and a
                        // generic toast is shown if the fragment is still attached.
                        super.deliverError(error);
                        mEverestBaseActivity.removeProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Builds a Basic header from name and password joined by a colon, so name
                        // a and password b encode the text "a:b". NO_WRAP keeps the encoded value
                        // on one line, as an HTTP header needs.
                        String auth = "Basic "
                                + Base64.encodeToString((loginModel.getAuthName() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", auth);
                        return headers;
                    }
                };
        RequestManager.addRequest(request);
    }

    /**
     * Sends the e-mail request for one invoice; the body is parsed into BlankModel but not read,
     * and any successful response shows the emial_sent toast.
     */
    public void executeInvoiceEmailAPI(String mInvoiceId) {
        String mUrl = IWebServices.getInvoiceEmailURL(mInvoiceId);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("EmailInvoice report url", "" + mUrl);
        GsonObjectRequest<BlankModel> request = new GsonObjectRequest<BlankModel>
                (mUrl, null,
                        BlankModel.class, new EverestErrorListener((IScreen) getTargetFragment(),
                        94)) {
                    @Override
                    protected void deliverResponse(BlankModel response) {
                        mEverestBaseActivity.removeProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(),getString(R.string.emial_sent));
                    }

                    @Override
                    public void deliverError(VolleyError error) {
                        super.deliverError(error);
                        mEverestBaseActivity.removeProgressDialog();
                        if (!isAdded()) {
                            return;
                        }
                        ToastUtils.showToast(getActivity(),getString(R.string.wrng));
                    }

                    @Override
                    public Map<String, String> getHeaders() throws AuthFailureError {
                        // Same header as the report request, rebuilt from loginModel each time the
                        // headers are asked for.
                        String auth = "Basic "
                                + Base64.encodeToString((loginModel.getAuthName() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                        HashMap<String, String> headers = new HashMap<String, String>();
                        headers.put("Authorization", auth);
                        return headers;
                    }
                };
        RequestManager.addRequest(request);
    }

    /**
     * Converts density-independent pixels to pixels for the current screen, truncating the result;
     * at density 2.0, 100 dp gives 200 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflates menu_customer_activity, which supplies the cus_search item handled in
        // onOptionsItemSelected.
        inflater.inflate(R.menu.menu_customer_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.cus_search) {
            Intent intent = new Intent(getActivity(), NewCustomerSearchActivity.class);
            // Launched through the activity, so the result arrives in the hosting activity's
            // onActivityResult with request code CUSTOMER_SELCTION_CONSTANT_REPORT, not in this
            // fragment.
            getActivity().startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
        }
        // Defers to the superclass for every item, even after starting the search.
        return super.onOptionsItemSelected(item);
    }
}
