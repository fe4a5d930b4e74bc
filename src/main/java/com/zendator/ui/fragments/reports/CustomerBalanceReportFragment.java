/*
 * Shows a customer balance report as a list whose header row holds the filter: a customer picked
 * through a search screen, plus from and to dates that initUi and resetData set to the current
 * day. Apply runs checkValidation and then executeCustomerBalanceReportAPI. That method queues a
 * Volley request with a Basic Authorization header built from the logged-in user's credentials.
 * The response fills the shared CustomerBalanceReportAdapter, while Reset and any empty or failed
 * response clear it. The search is started on the host activity, so the picked code and name come
 * back through onActivityResultCustom, which other code calls.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.customerbalance.CustomerBalanceReportResponse;
import com.zendator.models.report.takeoffreport.MultipleCustomerModel;
import com.zendator.ui.activities.DashboardActivity;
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

public class CustomerBalanceReportFragment extends EverestBaseFragment implements View.OnClickListener {
    private View mView;
    private TextView mCustomerSelect;
    private TextView mCustomerCode;
    private TextView mCustomerName;
    private TextView mApplyBtn;
    private TextView mResetBtn;
    /**
     * Host activity, cast in onCreateView; it owns the progress dialog shown while a request runs.
     */
    DashboardActivity mEverestBaseActivity;
    /**
     * Read from the application on each onCreateView; getHeaders takes the auth name and password
     * from it.
     */
    LoginModel loginModel;
    MultipleCustomerModel selectedCustomerList;
    /**
     * Dates in the server format from DateTimeUtil; checkValidation rejects an empty one, and both
     * stay empty until initUi runs.
     */
    String mToDateFinal = "";
    String mFromDateFinal = "";
    ListView listView;
    CustomerBalanceReportAdapter mAdapter;
    EverestAppApplication mEverestAppApplication;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host to be a DashboardActivity. The activity and login data are
        // read again on every call, even when the view is reused.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // The view is inflated and wired only once and kept in mView, so a later onCreateView
        // returns the same view with its rows, selection and dates intact.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
        }
        return mView;
    }

    private void initUi(View v) {
        listView = (ListView) v.findViewById(R.id.customer_takeoff_list);
        View headerView = getHeaderOfListView();
        // The header with the filter controls is added before setAdapter, which ListView requires
        // on older platform versions; it scrolls along with the report rows.
        listView.addHeaderView(headerView);
        // The adapter starts with a null item list, so only the header shows until a report loads.
        mAdapter = new CustomerBalanceReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);
        // Both dates are set to today, so a report covers a single day. The month is passed on
        // exactly as Calendar returns it, where January is 0.
        Calendar cal = Calendar.getInstance();
        int end_Day = cal.get(Calendar.DATE);
        int end_Month = cal.get(Calendar.MONTH) + 0;
        int end_Year = cal.get(Calendar.YEAR);
        mToDateFinal = DateTimeUtil.convertIntoDateForServer(end_Year, end_Month, end_Day);
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(end_Year, end_Month, end_Day);
    }

    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflater.inflate(R.layout.cust_balance_report_header, null);
        // These views live in the header, not in mView, so they are looked up on headerView.
        mCustomerSelect = (TextView) headerView.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) headerView.findViewById(R.id.customer_name);
        mApplyBtn = (TextView) headerView.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) headerView.findViewById(R.id.reset_report_filter);
        mCustomerCode = (TextView) headerView.findViewById(R.id.mcustomer_code);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return headerView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_select_btn:
                Intent intent = new Intent(getActivity(), NewCustomerSearchActivity.class);
                // The search is started on the host activity, so its result reaches the activity's
                // onActivityResult rather than this fragment's.
                getActivity().startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
                break;

            case R.id.apply_btn_report:
                // The code is read from its TextView, so only a code shown on screen is sent.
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
     * Called with the picked customer. A null or empty value leaves the current text, so a blank
     * code keeps the earlier selection. The parameters shadow the fields, hence the use of this.
     */
    public void onActivityResultCustom(String mCustomerCode, String mCustomerName) {
        if (!StringUtils.isNullOrEmpty(mCustomerCode)) {
            this.mCustomerCode.setText(mCustomerCode);
        }
        if (!StringUtils.isNullOrEmpty(mCustomerName)) {
            this.mCustomerName.setText(mCustomerName);
        }
    }

    /**
     * Both dates go back to the current day, as initUi sets them, since this screen has no date
     * picker. The customer code is cleared with the name, so Apply needs a customer again.
     */
    public void resetData() {
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
        mCustomerCode.setText("");

        Calendar cal = Calendar.getInstance();
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE));
        mToDateFinal = mFromDateFinal;

        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Checks the customer code, then the from date, then the to date, and shows the toast for only
     * the first empty one.
     */
    public boolean checkValidation() {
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
     * API call for Customer Balance report
     *
     * @param customerCode customer code to report on
     * @param fromDate     start date in server format
     * @param toDate       end date in server format
     */
    public void executeCustomerBalanceReportAPI(String customerCode, String fromDate, String toDate) {
        // The progress dialog shown here is removed on both the response and the error path.
        String serviceUrl = IWebServices.getCustomerBalanceReportURL(customerCode, fromDate, toDate);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Customer Balance report url ", "" + serviceUrl);
        RequestManager.addRequest(new GsonObjectRequest<CustomerBalanceReportResponse>(serviceUrl, null,
                CustomerBalanceReportResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(CustomerBalanceReportResponse response) {
                mEverestBaseActivity.removeProgressDialog();
                // The dialog is removed before this check, so it closes even after the fragment is
                // detached; the adapter and getActivity are only touched while the fragment is
                // added.
                if (!isAdded()) {
                    return;
                }
                // A null response, a null result list and an empty list are handled alike: the
                // rows are cleared and the item_found message shows, so rows from an earlier query
                // never stay beside a new one.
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
                // The base call hands the error to the EverestErrorListener given to the
                // constructor. The dialog is then dismissed and, while the screen is still there,
                // a generic toast is shown.
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Name and password are joined as name:password and Base64 encoded with NO_WRAP,
                // so no line break gets into the header; for example a:b becomes Basic YTpi.
                String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                // A new map is built for each request and holds only the Authorization header.
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        });
    }

}
