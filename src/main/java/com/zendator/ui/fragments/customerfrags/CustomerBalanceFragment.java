/*
 * Shows a customer's balance report in a list whose header holds the customer picker and the Apply
 * and Reset controls. onCreateView inflates the layout once and keeps it, and builds the header
 * and adapter through initUi. It fetches the report straight away when the hosting
 * CustomerActivity supplies a parent customer with a code. Apply checks the shown customer code
 * and both date strings, then executeCustomerBalanceReportAPI queues an authenticated request
 * whose response replaces the adapter's items. The picker starts a search activity for a result,
 * and onActivityResultCustom writes the chosen code and name back into the header, while Reset
 * clears the name, the dates and the rows.
 */
package com.zendator.ui.fragments.customerfrags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.customerbalance.CustomerBalanceReportResponse;
import com.zendator.models.report.takeoffreport.MultipleCustomerModel;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.adapters.CustomerBalanceReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DateTimeUtil;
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
 * This fragment class used for showing the balance report of a customer.
 * Also used for search and selecting the customer from the customer list.
 */
public class CustomerBalanceFragment extends EverestBaseFragment implements View.OnClickListener {
    /**
     * These header widgets come from the view built in getHeaderOfListView, not from the fragment
     * layout, so they stay null until initUi has run.
     */
    private TextView mCustomerSelect;
    private TextView mCustomerName;
    private TextView mCustomerCode;
    private RelativeLayout mApplyBtn;
    private TextView mResetBtn;
    private ICustomerModel customer;
    private View mView;
    private CustomerActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    LoginModel loginModel;
    MultipleCustomerModel selectedCustomerList;
    /**
     * These server-format dates go with each request. initUi sets both to today and resetData
     * empties them, and after that checkValidation rejects Apply.
     */
    String mToDateFinal = "";
    String mFromDateFinal = "";
    CustomerBalanceReportAdapter mAdapter;
    ListView listView;
    private SearchView searchView;
    private String cusCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mEverestBaseActivity = (CustomerActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        customer = ((CustomerActivity) getActivity()).getParentCustomer();
        // The inflated view is kept across calls, so the list, header, adapter and default dates
        // are built only on the first call and reused later.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
        }
        // The search box from the shared layout is hidden on every call; customers are picked
        // through the header button.
        searchView = (SearchView) mView.findViewById(R.id.searchCustomer);
        searchView.setVisibility(View.GONE);

        // The request reads the code from the header TextView, which initUi filled from this same
        // parent customer. It sends the current date fields: today after first creation, empty
        // after a reset.
        if (customer != null && !StringUtils.isNullOrEmpty(customer.getICustomerCode())) {
            executeCustomerBalanceReportAPI(mCustomerCode.getText().toString(), mFromDateFinal, mToDateFinal);
        }
        cusCode = ((CustomerActivity) getActivity()).cusCode;

        return mView;
    }

    /**
     * This function used for initialization of UI
     *
     * @param mView root view of the fragment
     */
    private void initUi(View mView) {

        listView = (ListView) mView.findViewById(R.id.customer_takeoff_list);
        // Building the header here also assigns the header TextViews, which the customer fill
        // below depends on.
        listView.addHeaderView(getHeaderOfListView());
        // The adapter starts with no items; only a server response fills the rows.
        mAdapter = new CustomerBalanceReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);

		Log.i("Balance", "in balance init");

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so in January the converter receives 0. Both fields start
        // as today, so the first request covers today to today.
        mToDateFinal = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // A missing code or name leaves that header text as it is in the layout.
        if (customer != null) {
            if (!StringUtils.isNullOrEmpty(customer.getICustomerCode()) && mCustomerCode != null) {
                mCustomerCode.setText(customer.getICustomerCode());
            }
            if (!StringUtils.isNullOrEmpty(customer.getName1()) && mCustomerName != null) {
                mCustomerName.setText(customer.getName1());
            }
        }

    }

    /**
     * This function used for getting the header view of listview
     *
     * @return view
     */
    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.cust_balance_report_header, null);
        mCustomerSelect = (TextView) view.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) view.findViewById(R.id.customer_name);
        mApplyBtn = (RelativeLayout) view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) view.findViewById(R.id.reset_report_filter);
        mCustomerCode = (TextView) view.findViewById(R.id.mcustomer_code);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.customer_select_btn:
                Intent intent = new Intent(getActivity(), NewCustomerSearchActivity.class);
                // The search is started on the activity rather than the fragment, so its result
                // goes to the activity's onActivityResult under this request code.
                getActivity().startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);

                break;
            case R.id.apply_btn_report:
                // When the input is invalid, checkValidation shows a toast and nothing is sent.
                if (checkValidation()) {
                    executeCustomerBalanceReportAPI(mCustomerCode.getText().toString(), mFromDateFinal, mToDateFinal);
                }
                break;
            case R.id.reset_report_filter:
                resetData();
                break;
        }

    }

    /**
     * This function is used for displaying the data on screen after customer
     * selection
     *
     */
    public void onActivityResultCustom(String custCode, String custName) {

            // Each value is written only when it is non-empty and its TextView exists, so an empty
            // name keeps the previous one.
            if (!StringUtils.isNullOrEmpty(custCode) && mCustomerCode != null) {
                mCustomerCode.setText(custCode);
            }
            if (!StringUtils.isNullOrEmpty(custName) && mCustomerName != null) {
                mCustomerName.setText(custName);
            }
    }

    /**
     * This function is used for making the drawable & respective fields
     * normal(set to default)
     */
    public void resetData() {
        // The customer code TextView is not cleared here. After a reset, validation passes the
        // customer check but stops at the empty from-date.
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
        mFromDateFinal = "";
        mToDateFinal = "";
        // This clears the adapter's items the same way an empty server result does.
        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * This function is used for validating the text fields
     *
     * @return true if customer code and both dates are set
     */
    public boolean checkValidation() {
        // The checks run in the order customer, from-date, to-date, and only the first failure is
        // shown as a toast.
        if (StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_validation));
            return false;
        } else if (StringUtils.isNullOrEmpty(mFromDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
            return false;
        } else if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
            return false;
        }
        return true;
    }

    /**
     * This function used for executing the API and used for fetch the reports
     * from server using GsonObjectRequest class.
     *
     * @param customerId
     * @param startDate
     * @param endDate
     */
    public void executeCustomerBalanceReportAPI(String customerId, String startDate, String endDate) {
        // The URL is built from the customer code and both date strings exactly as they are
        // stored.
        String url = IWebServices.getCustomerBalanceReportURL(customerId, startDate, endDate);
        Log.e("Customer Balance report url ", "" + url);
        GsonObjectRequest<CustomerBalanceReportResponse> request = new GsonObjectRequest<CustomerBalanceReportResponse>(
                url, null, CustomerBalanceReportResponse.class,
                new EverestErrorListener((IScreen) getTargetFragment(), 94)) {

            @Override
            protected void deliverResponse(CustomerBalanceReportResponse response) {
                // A null response, a null result list or an empty one each clear the rows and show
                // the same toast. Only a non-empty result list replaces the rows.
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
                // The base error handling runs first, then a generic failure toast is shown.
                super.deliverError(error);
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The headers are rebuilt on each call from the login model's current credentials.
                // NO_WRAP keeps the Base64 text on one line, as a header value requires.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                return params;
            }

        };

        // The request runs asynchronously; the overridden callbacks above update the list when it
        // completes.
        RequestManager.addRequest(request);
    }

}
