/*
 * Shows the take-off report rows for one sales office in a list, fetched with Volley requests that
 * send basic-auth headers built from the logged-in user. onCreateView reads the host
 * CustomerAcountStatment activity, its login model and the office code the activity holds. On the
 * first build it inflates and wires the view and requests the user's sales office list. That list
 * is stored on the activity: with no preset code the first office's report is requested, and with
 * one the matching office is moved to the front of the stored list. A search box filters the
 * adapter's rows as the text changes, and the activity's progress dialog covers each request.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.zendator.models.report.takeoffreport.CustomerTakeOffResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeListResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeModel;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.adapters.TakeOffReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Fragment to show the take-off report for a sales office
 */
public class ShipToPartySalesTrendReportFragment extends EverestBaseFragment implements View.OnClickListener {
    //***********  UI Declaration Start Here *************//
    private View mView;
    ListView listView;
    private Spinner mSalesOfficeSpinner;
    private TextView mApplyBtn, mResetBtn;
    SearchView searchView;
    private String mSaleOff = "";
    //*********Activity And Application Context ************//
    EverestAppApplication mEverestAppApplication;
    /**
     * Host activity, cast in onCreateView; the fragment reads its application, office code and
     * filter list and uses it to show and hide the progress dialog.
     */
    CustomerAcountStatment mEverestBaseActivity;
    //************** Adapter Variable Declaration Start Here ***************//
    TakeOffReportAdapter mAdapter;
    //*************Model Variable Declaration Start Here ***************//
    LoginModel loginModel;
    /**
     * Office code read again from the activity on every onCreateView; null means no office was
     * preset.
     */
    String soffc;
    /**
     * Copy of the activity's filter list, read back right after the office list response is stored
     * there.
     */
    ArrayList<SalesOfficeModel> mCustomerFilterList;
    ArrayList<SalesOfficeModel> mSaleList = new ArrayList<SalesOfficeModel>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is placed in any other activity.
        mEverestBaseActivity = (CustomerAcountStatment) getActivity();
        //************** get Login Response *********************     //
        mEverestAppApplication=mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        soffc = ((CustomerAcountStatment) getActivity()).getSoffc();
        // mView is kept across onCreateView calls, so inflation, initUi and the office list
        // request run only the first time; later calls return the same view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.customer_takeoff_report_layout, container, false);
            initUi(mView);
            // The login's auth name, not its user id, goes in as the first argument here, while
            // the report URL uses getUserId.
            executeSalesOffListAPI(loginModel.getAuthName(), loginModel.getUserRole());
        }
        // With soffc set, the report for it is requested here; without, once the office list
        // arrives.
        if (soffc != null) {
            // This runs on every onCreateView, not only the first, so rebuilding the view fetches
            // the report again.
            executeTakeOffReportAPI(soffc);
        }
        return mView;
    }
    //*************** Function to initialize UI Elements *****************//
    private void initUi(View pView) {
        listView = (ListView) pView.findViewById(R.id.customer_takeoff_list);
        // The adapter starts with no rows; rows arrive only through setItemList in the report
        // response.
        mAdapter = new TakeOffReportAdapter(getActivity(), null);
        searchView = (SearchView) pView.findViewById(R.id.searchCustomer);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            public boolean onQueryTextChange(String newText) {
                // Filters on each keystroke; returning false leaves the SearchView to do its
                // default handling.
                mAdapter.getFilter().filter(newText);
                return false;
            }

            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });
        listView.setAdapter(mAdapter);
    }
//***************** Function to initialize Header View **********************//

    private View getHeaderOfListView() {
        // Builds a header view holding apply and reset buttons and the sales office spinner, with
        // this fragment as the buttons' click listener; the caller must add the returned view
        // wherever it is shown.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root layout params from the header XML are not applied
        // here.
        View header_view = inflater.inflate(R.layout.new_customer_takeoff_header, null);
        mApplyBtn = (TextView) header_view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) header_view.findViewById(R.id.reset_report_filter);
        mSalesOfficeSpinner = (Spinner) header_view.findViewById(R.id.mSalesOffSpinner);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return header_view;
    }

    //***************** Click Listener method Called here ******************//

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    // ******* check validation for filter send ************ //
    public boolean checkValidation(String val) {
        // A null or empty code shows the mSale_Off toast and returns false; any other code returns
        // true.
        if (StringUtils.isNullOrEmpty(val)) {
            ToastUtils.showToast(getActivity(), getString(R.string.mSale_Off));
            return false;
        } else {
            return true;
        }
    }

    // ************************ this api for take off report ************ //
    public void executeTakeOffReportAPI(String salesoffic_code) {
        // Today's date from the device clock; Calendar.MONTH counts from zero, so March gives 2,
        // and that value is passed on unchanged.
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        String url = IWebServices.getTakeOffReportURL(DateTimeUtil.convertIntoDateForServer(year, month, day), salesoffic_code, loginModel.getUserId(), loginModel.getUserRole());
        // The dialog opened here is removed first thing in both deliverResponse and deliverError,
        // before the isAdded check, so it closes even when the fragment has been detached.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Take off report url ", "" + url);
        GsonObjectRequest<CustomerTakeOffResponse> historyRequest = new GsonObjectRequest<CustomerTakeOffResponse>(url, null,
                CustomerTakeOffResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {

            @Override
            protected void deliverResponse(CustomerTakeOffResponse response) {
                mEverestBaseActivity.removeProgressDialog();
                // getString and getActivity need an attached fragment, so a response that arrives
                // after detaching is dropped here.
                if (!isAdded()) {
                    return;
                }
                // Only a non-empty result list replaces the rows; a null response, null results or
                // empty results all clear the adapter and show the item_found toast.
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

            public void deliverError(VolleyError error) {
                super.deliverError(error);
                Log.e("CustomerOffTake", "Error: " + error.getMessage());
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                // Shown only while the fragment is attached, for any Volley error on the report
                // request.
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth from "name:password", Base64 with NO_WRAP so the header carries no
                // line break; for example "ab:cd" gives "Basic YWI6Y2Q=".
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Content-Type", "application/json");
                params.put("Accept", "application/json");
                return params;
            }
        };
        // The request is only queued, so this method returns before any data or callback arrives.
        RequestManager.addRequest(historyRequest);
    }

    // ************************ this api for filter dropdown list ************ //
    public void executeSalesOffListAPI(String user_id, String role_id) {
        // Both ids are needed to build the URL; if either is null the user gets a toast and no
        // request is sent.
        if (user_id != null && role_id != null) {
            String url = IWebServices.getSalesOfficeLiistURL(user_id, role_id);
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            Log.e("Sales office list url ", "" + url);
            GsonObjectRequest<SalesOfficeListResponse> customerAcntRequest = new GsonObjectRequest<SalesOfficeListResponse>(url, null,
                    SalesOfficeListResponse.class, new EverestErrorListener((IScreen) (getTargetFragment()), 94)) {

                @Override
                protected void deliverResponse(SalesOfficeListResponse response) {
                    mEverestBaseActivity.removeProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    if (response != null) {
                        if (response.getD().getResults() != null) {
                            if (!response.getD().getResults().isEmpty()) {
                                ((CustomerAcountStatment)getActivity()).setCustomerFilterList(response.getD().getResults());
                                mCustomerFilterList=((CustomerAcountStatment) getActivity()).getmCustomerFilterList();
                                if (mCustomerFilterList.size() > 0) {
                                    // With no preset office, the first office's report is
                                    // requested through CallAPI.
                                    if (soffc==null) {
                                        CallAPI(mCustomerFilterList.get(0).getSoffc());
                                    }else {
                                        // move the selected sales office to the top of the list
                                        ArrayList<SalesOfficeModel> finallist= response.getD().getResults();
                                        SalesOfficeModel takeOffReportModel=null;
                                        int index=0;
                                        // Matching ignores case, and a later match overwrites an
                                        // earlier one, so the last matching office wins.
                                        for (int i=0;i<finallist.size();i++){
                                            if (finallist.get(i).getSoffc().equalsIgnoreCase(soffc)){
                                                takeOffReportModel=new SalesOfficeModel(finallist.get(i).getDescription(),finallist.get(i).getSoffc());
                                                index=i;
                                            }
                                        }
                                        // Removing and then inserting at 0 puts the chosen office
                                        // first: for [A, B, C] with B preset, index is 1, giving
                                        // [A, C] and then [B, A, C].
                                        finallist.remove(index);
                                        finallist.add(0,takeOffReportModel);
                                        ((CustomerAcountStatment)getActivity()).setCustomerFilterList(finallist);
                                    }

                                }
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    // As in the report request, the dialog is cleared before the attachment check.
                    mEverestBaseActivity.removeProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Unlike the report request, this one sends only the Authorization header,
                    // with no Accept or Content-Type.
                    String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                    String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("Authorization", auth);
                    return params;
                }
            };
            RequestManager.addRequest(customerAcntRequest);
        } else {
            ToastUtils.showToast(getActivity(), "Please Login User Role is null");
        }
    }

    /**
     * Entry point for a chosen office code: "ALL" sends no request, and any other code must pass
     * checkValidation before its report is requested.
     */
    public void CallAPI(String FilterString) {
        if (FilterString.equals("ALL")) {

        } else {
            if (checkValidation(FilterString)) {
                executeTakeOffReportAPI(FilterString);
            }
        }
    }
}
