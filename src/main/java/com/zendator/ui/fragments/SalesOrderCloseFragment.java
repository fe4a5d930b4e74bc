/*
 * Lists sales order lines that can be closed, loaded from a web service for a date range and an
 * optional order id, and lets the user reject a line with a reason. onCreateView builds the view
 * once, wires the adapter, swipe refresh and search box, and then opens the filter screen for its
 * result. executeManageOrderFilterAPI stores the filter it is given, so pull-to-refresh, a
 * successful close and a finished approval all reload with the same filter. A Reject click keeps
 * the row's VBELN and POSNR, fetches the reasons, shows a dialog and sends the close request.
 * Every request sends Basic auth built from loginModel.
 */
package com.zendator.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.AcceptRejectClickListner;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.SpinnerCustomerModel;
import com.zendator.models.salesorder.CloseOrderListModel;
import com.zendator.models.salesorder.CloseSalesOrderListResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.SalesOrderFilterActivity;
import com.zendator.ui.adapters.CloseOrderListAdapter;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;

import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own AcceptRejectClickListner and hands itself to the adapter, so button
 * presses on a row come back into onAcceptRejectClick.
 */
public class SalesOrderCloseFragment extends EverestBaseFragment implements AcceptRejectClickListner {
    private View mView;
    private String mRole;
    ListView manageList;
    CloseOrderListAdapter adapter;
    DashboardActivity dashboardActivity;
    EverestAppApplication mEverestAppApplication;
    LoginModel loginModel;
    AcceptRejectClickListner mAcceptRejectListner;
    Calendar calendar;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Filled from the response header of the token fetch in executeApprovalOrder and read by the
     * approval PUT's headers, so the PUT must go out only after that fetch answers.
     */
    private String XCSFR_TOKEN = "";
    String mSalesOrderId = "";
    /**
     * Set to "R" by the Reject click and sent as IStatus in the approval payload.
     */
    String mStatusConstant = "";
    /**
     * Appended to "Successfully " in the approval toast, for example "Successfully Rejected.".
     */
    private String mToastMsg = "";
    /**
     * The last filter passed to executeManageOrderFilterAPI; refresh, close success and the
     * approval reload all reuse these three values.
     */
    private String mIdFilter = "";
    private String mFDateFilter = "";
    private String mTDateFilter = "";
    /**
     * Index 0 always holds the prompt text, and real reasons follow it; the dialog refuses to
     * submit while the prompt is selected.
     */
    ArrayList<String> reasonList;

    /**
     * Display dates handed to the filter screen as extras; setFromToDate can replace them from
     * outside.
     */
    public String mFromDateDisplay, mToDateDisplay;
    /**
     * "PENDING" (any case) makes the fetch send a status code chosen by role; any other value
     * sends an empty status and switches the empty-list message.
     */
    String mMyPendingStatus = "PENDING";
    /**
     * When true, the list fetch shows no progress dialog because the swipe spinner is already
     * visible.
     */
    public boolean isPullRefreshLoader = false;
    SearchView searchView;
    /**
     * The full sorted list from the last successful non-empty or empty answer; the customer filter
     * rebuilds its view from it.
     */
    ArrayList<CloseOrderListModel> orignalList;
    EverestBaseActivity mEverestBaseActivity;

    /**
     * VBELN and POSNR of the row being rejected; they must survive from the click, through the
     * reasons fetch and dialog, until APICallCloseRO builds its URL.
     */
    String vbeln = "";
    String posnr = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // These casts need the host to be both an EverestBaseActivity and a DashboardActivity, or
        // a ClassCastException is thrown; loginModel must be non-null because initUi reads its
        // role.
        mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();
        dashboardActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = dashboardActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).setTitle("Manage Sales Order");
        // Must be set before initUi, which passes this listener into the adapter's constructor.
        mAcceptRejectListner = this;
        calendar = Calendar.getInstance();
        setHasOptionsMenu(true);
        // The view is built only once; on later calls the kept view is returned and the filter
        // screen is not opened again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_sales_close_order, container, false);
            initUi(mView);
            implementation();
            int thisYear = calendar.get(Calendar.YEAR);
            int thisMonth = calendar.get(Calendar.MONTH);
            int thisDay = calendar.get(Calendar.DAY_OF_MONTH);
            DateTimeUtil.convertIntoDateForServer(thisYear, thisMonth, thisDay);
            mToDateDisplay = DateTimeUtil.getDateToDisplay(thisYear, thisMonth, thisDay);
            // The from-date shown on the filter screen comes from the calendar DateTimeUtil
            // returns for -15; the to-date is today.
            Calendar mCal = DateTimeUtil.getCalenderObject(-15);
            mFromDateDisplay = DateTimeUtil.getDateToDisplay(mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DAY_OF_MONTH));
            DateTimeUtil.convertIntoDateForServer(thisYear, thisMonth, thisDay);
            // The list is loaded once the filter screen returns its result
            Intent mIntent = new Intent(mEverestBaseActivity, SalesOrderFilterActivity.class);
            mIntent.putExtra("from_date" , mFromDateDisplay);
            mIntent.putExtra("to_date" , mToDateDisplay);
            mIntent.putExtra("screen" , "close");
            // Started through the activity, so Android delivers the result to the activity's
            // onActivityResult under CLOSE_ORDER_FILTER, not to this fragment.
            getActivity().startActivityForResult(mIntent, constants.CLOSE_ORDER_FILTER);
        }
        return mView;
    }

    private void initUi(View mView) {
        mSwipeRefreshLayout = (SwipeRefreshLayout) mView.findViewById(R.id.swipe_refresh);
        manageList = (ListView) mView.findViewById(R.id.manage_listview);
        // The adapter starts with no rows; rows arrive later through setOrderList once a fetch
        // answers.
        adapter = new CloseOrderListAdapter(getActivity(), null, loginModel.getUserRole(), mAcceptRejectListner);
        manageList.setAdapter(adapter);

    }

    private void implementation() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullRefreshLoader = true;
                // Reuses the last stored filter and suppresses the progress dialog, since the
                // swipe spinner already shows.
                executeManageOrderFilterAPI(mFDateFilter, mTDateFilter, mIdFilter);
            }
        });

        searchView = (SearchView) mView.findViewById(R.id.searchCustomer);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Text filtering is left to the adapter's Filter; returning false keeps
                // SearchView's default handling.
                adapter.getFilter().filter(newText);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });



    }




    @Override
    public void onAcceptRejectClick(String Action, int pos, Boolean isClick) {
        if (isClick) {
            switch (Action) {
                case "Reject":
                    mToastMsg = "Rejected.";
                    mStatusConstant = "R";
                    CloseOrderListModel mModel1 = (CloseOrderListModel) adapter.getItem(pos);
                    vbeln = mModel1.getVBELN();
                    posnr = mModel1.getPOSNR();
                    APICallReasons();
                    break;
            }
        }
    }

    /**
     * Fetches the close reasons, turns d.results[].TITLE into reasonList after the prompt entry
     * and then opens the reason dialog. For example, two results with titles give a three-entry
     * list with the prompt at index 0.
     */
    private void APICallReasons() {
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        GsonXmlObjectRequest getRequest = new GsonXmlObjectRequest(IWebServices.getCloseOrderReasons(""), null, new EverestErrorListener(this, 52)) {
            @Override
            protected void deliverResponse(Object response) {
                // The progress dialog is removed before the isAdded check so it does not stay on
                // screen when the fragment has been detached.
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                Log.d("Response=", response.toString());
                JSONObject jsnObj = null;
                try {
                    jsnObj = new JSONObject(response.toString());
                    reasonList = new ArrayList<>();
                    reasonList.add("Please Select Reason.");
                    JSONObject dObj = jsnObj.getJSONObject("d");
                    JSONArray resultArr = dObj.getJSONArray("results");
                    for (int i = 0; i < resultArr.length(); i++) {
                        JSONObject resultObj = resultArr.getJSONObject(i);
                        String reason = resultObj.getString("TITLE");
                        reasonList.add(reason);
                    }

                    DropDownRejectReasons();


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds "name:password", Base64-encodes it with NO_WRAP so no line break ends up
                // inside the header value, and sends it as Basic auth.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(getRequest);
    }

    /**
     * Shows a non-cancelable dialog with a reason spinner over reasonList and a remark box; Cancel
     * only dismisses, Submit validates and sends the close request.
     */
    private void DropDownRejectReasons() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.row_spinner);
        dialog.setCancelable(false);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        mLayoutParams.copyFrom(dialog.getWindow().getAttributes());
        // Full width and content height are applied to the window after show(), overriding the
        // dialog's default size.
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;


        final Spinner spinnerReason = (Spinner) dialog.findViewById(R.id.spinner1);
        EditText editTextRemark = (EditText) dialog.findViewById(R.id.editText1);
        Button btnNo = (Button) dialog.findViewById(R.id.btn_cancel);
        Button btnYes = (Button) dialog.findViewById(R.id.btn_submit);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // Compares text, not position: a selection whose text equals element 0 counts as
                // no reason and keeps the dialog open.
                if (spinnerReason.getSelectedItem().toString().equals(reasonList.get(0))) {
                    ToastUtils.showToast(getActivity(), "Please select the reason.");
                } else {

                    // The dialog is passed on as well, so the response and error handlers of the
                    // close request can dismiss it too.
                    APICallCloseRO(dialog,spinnerReason.getSelectedItem().toString(),editTextRemark.getText().toString());
                    dialog.dismiss();
                }

            }
        });

        // The adapter wraps the reasonList object that exists now; a later reasons fetch assigns a
        // new list and does not touch this one.
        final ArrayAdapter spinnerAdapter = new ArrayAdapter(getActivity(), R.layout.spinner_item, reasonList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerReason.setAdapter(spinnerAdapter);

        spinnerReason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        dialog.show();
        dialog.getWindow().setAttributes(mLayoutParams);

    }

    /**
     * Sends vbeln, posnr, the reason text and the remark through the URL from IWebServices.CloseRO
     * and reads STATUS from the first result. "1" (any case) counts as success and reloads the
     * list with the stored filter; any other value shows an error toast.
     */
    private void APICallCloseRO(Dialog dialog, String spinnerReason, String editTextRemark) {

        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        GsonXmlObjectRequest getRequest = new GsonXmlObjectRequest(IWebServices.CloseRO(vbeln, posnr, spinnerReason, editTextRemark), null, new EverestErrorListener(this, 52)) {
            @Override
            protected void deliverResponse(Object response) {
                mEverestBaseActivity.removeProgressDialog();
                dialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                Log.d("Response=", response.toString());
                JSONObject jsnObj = null;
                try {
                    jsnObj = new JSONObject(response.toString());
                    // reasonList is reset to just the prompt; the next Reject fetches the reasons
                    // again anyway.
                    reasonList = new ArrayList<>();
                    reasonList.add("Please Select Reason.");
                    JSONObject dObj = jsnObj.getJSONObject("d");

                    JSONArray resultArr = dObj.getJSONArray("results");
                    // An empty results array makes getJSONObject(0) throw a JSONException, which
                    // the catch below prints, so no toast appears.
                    JSONObject resultObj = resultArr.getJSONObject(0);
                        String STATUS = resultObj.getString("STATUS");
                        if (STATUS.equalsIgnoreCase("1")){
                            ToastUtils.showToast(getActivity(), "RO Closed Successfully.");
                            // The reload after a close runs without the progress dialog.
                            isPullRefreshLoader = true;
                            executeManageOrderFilterAPI(mFDateFilter, mTDateFilter, mIdFilter);
                        }else {
                            ToastUtils.showToast(getActivity(), "Some Error Occurred!!");
                        }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                dialog.dismiss();
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(getRequest);

    }

    /**
     * The filter is stored before the request goes out, so later reloads reuse it even if this
     * fetch fails. In pending mode the role picks the status: for example a Zonal Head sends "ZP",
     * and a role matching none of the three names sends "BP"; outside pending mode the status is
     * empty.
     */
    public void executeManageOrderFilterAPI(String fDateFilter, String tDateFilter, String salesorderid) {
        mFDateFilter = fDateFilter;
        mTDateFilter = tDateFilter;
        mIdFilter = salesorderid;
        String status = "";
        if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
            if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
                status = "EP";
            } else if (loginModel.getUserRole().equalsIgnoreCase("Zonal Head")) {
                status = "ZP";
            } else if (loginModel.getUserRole().equalsIgnoreCase("Sales Head")) {
                status = "SP";
            } else {
                status = "BP";
            }
        } else {
            status = "";
        }
        String serviceURL = IWebServices.getCloseOrderFilterURL(fDateFilter, tDateFilter, salesorderid, loginModel.getAuthName(), loginModel.getUserRole(), status);
        // Only a fetch not started by pull-to-refresh or a close success shows the progress
        // dialog.
        if (!isPullRefreshLoader) {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        }
        Log.e("Get Close list url " , ""+serviceURL);
        GsonObjectRequest<CloseSalesOrderListResponse> mOrderListGsonObjRequest = new GsonObjectRequest<CloseSalesOrderListResponse>(serviceURL, null, CloseSalesOrderListResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(CloseSalesOrderListResponse response) {
                // A detached fragment only drops the progress dialog and ignores the answer.
                if (!isAdded()) {
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }

                if (response != null) {
                    if (response.getD().getResults() != null) {
                        if (!response.getD().getResults().isEmpty()) {
                            Log.d("response is---", response.toString());
                            ArrayList<SpinnerCustomerModel> mSpinnerList = new ArrayList<SpinnerCustomerModel>();
                            ArrayList<CloseOrderListModel> mCheckList = new ArrayList<CloseOrderListModel>();

                            // Two lists are built in one pass: every row, and one customer entry
                            // per KUNNR. addToList matches codes case-insensitively, so rows with
                            // "C1", "c1" and "C2" give two entries, each named by the first row
                            // seen.
                            for (CloseOrderListModel mListModel : response.getD().getResults()) {

                                mCheckList.add(mListModel);

                                if (!addToList(mSpinnerList, mListModel.getKUNNR())) {
                                    mSpinnerList.add(new SpinnerCustomerModel(mListModel.getKUNNR(), mListModel.getNAME1()));
                                }
                            }


                            // Rows are sorted by NAME1 with case-sensitive compareTo, which needs
                            // every NAME1 to be non-null; the customer list keeps server order.
                            Collections.sort(mCheckList, new Comparator<CloseOrderListModel>() {
                                @Override
                                public int compare(CloseOrderListModel lhs, CloseOrderListModel rhs) {
                                    return lhs.getNAME1().compareTo(rhs.getNAME1());
                                }
                            });


                            // The adapter is given the sorted list before orignalList is read back
                            // from it.
                            adapter.setOrderList(mCheckList);
                            adapter.notifyDataSetChanged();
                            // This is the full sorted list that the customer filter and
                            // checkForNullList work from.
                            orignalList = adapter.getOrderList();


                            // The customer list is handed to the host only while the fragment
                            // still has an activity.
                            if (((DashboardActivity) getActivity()) != null) {

                                ((DashboardActivity) getActivity()).setCustomerFilterList(mSpinnerList);

                            }


                        } else {
                            // An empty answer empties the list, so no line of the last answer stays.
                            adapter.setOrderList(new ArrayList<CloseOrderListModel>());
                            // Clearing orignalList as well makes checkForNullList report false and
                            // the customer filter find nothing.
                            adapter.notifyDataSetChanged();
                            orignalList = adapter.getOrderList();
                            ((DashboardActivity) getActivity()).setCustomerFilterList(null);
                            if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
                                ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            }
                        }
                    } else {
                        ((DashboardActivity) getActivity()).setCustomerFilterList(null);
                        // Reached when results is null: the adapter and orignalList keep the
                        // previous rows, and only the host's customer list is cleared before the
                        // message.
                        if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }
                    }
                } else {
                    ((DashboardActivity) getActivity()).setCustomerFilterList(null);
                    // Reached for a null response: as above, the shown rows stay and only the
                    // customer list is cleared.
                    if (mMyPendingStatus.equalsIgnoreCase("PENDING")) {
                        ToastUtils.showToast(getActivity(), getString(R.string.mPending_msg));
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                }
                // Cleanup runs for every response path while the screen is there. Any exception it
                // throws is caught so it cannot escape deliverResponse.
                try {
                    mEverestBaseActivity.removeProgressDialog();
                    mSwipeRefreshLayout.setRefreshing(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                // The progress dialog and swipe spinner are stopped before the isAdded check, so
                // neither stays spinning after a failure.
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                mSwipeRefreshLayout.setRefreshing(false);
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                ((DashboardActivity) getActivity()).setCustomerFilterList(null);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(mOrderListGsonObjRequest);
    }

    /**
     * Sends a PUT whose body is the payload serialized by Gson. For example, a Zonal Head with
     * status "R" sends {"d":{"IStatus":"R","IHead":"ZONE"}}. For a role that none of the branches
     * match, IHead stays null and Gson leaves it out. The PUT is sent once a CSRF token has been
     * fetched into XCSFR_TOKEN for its X-CSRF-TOKEN header.
     */
    public void executeApprovalOrder(String orderId) {
        String serviceURL = IWebServices.getSalesOrderApprovalURL(orderId);
        Log.e("Get SO approval url " , ""+serviceURL);
        SalesOrderApprovalPayload payload = new SalesOrderApprovalPayload();
        SalesOrderApproval model = new SalesOrderApproval();
        // The status comes from mStatusConstant, which the Reject click sets before this runs.
        model.setIStatus(mStatusConstant);
        if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
            model.setIHead("EMPL");
        } else if (loginModel.getUserRole().equalsIgnoreCase("Zonal Head")) {
            model.setIHead("ZONE");
        } else if (loginModel.getUserRole().equalsIgnoreCase("Sales Head")) {
            model.setIHead("SALE");
        } else if (loginModel.getUserRole().equalsIgnoreCase("BU Head")) {
            model.setIHead("BUSS");
        }
        payload.setD(model);
        String jsonPayload = payload.getPayload();
        // The PUT is only built here; it is queued from the token request's response below.
        GsonXmlObjectRequest approveRequest = new GsonXmlObjectRequest(Request.Method.PUT, serviceURL, null, jsonPayload, new EverestErrorListener(this, Event.MANAGE_SALES_APPROVAL_EVENT)) {

            @Override
            protected void deliverResponse(Object response) {
                updateUi(true, Event.MANAGE_SALES_APPROVAL_EVENT, response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // Volley calls parseNetworkError off the main thread, which is why the message
                // goes through showToast, which posts to the main looper.
                mEverestBaseActivity.removeProgressDialog();
                showToast(getActivity(), mEverestBaseActivity.getXmlErrorResponseMessage(volleyError));
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                params.put("Content-Type", "application/json");
                return params;
            }
        };
        // The token fetch asks for a token with X-CSRF-TOKEN set to "FETCH"; if it fails, the
        // approval PUT is never queued.
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.MANAGE_SALES_APPPROVAL_TOKEN_URL, null, new EverestErrorListener(this, Event.MANAGE_SALES_APPROVAL_TOKEN)) {
            @Override
            protected void deliverResponse(Object response) {
                // The token is read from the response headers held in mResponse and stored before
                // the PUT is queued, since the PUT's getHeaders reads it when it is sent.
                XCSFR_TOKEN = mResponse.headers.get("X-CSRF-TOKEN");
                RequestManager.addRequest(approveRequest);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("X-CSRF-TOKEN", "FETCH");
                return params;
            }
        });
    }

    /**
     * Posts to the main looper so it can be called from Volley's background threads; getActivity
     * is checked when the post runs, since the fragment may have been detached by then.
     */
    public void showToast(final Context mContext, final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.showToast(getActivity(), msg);
            }
        });

    }

    @Override
    public void updateUi(boolean isSuccess, int requestId, Object response) {
        super.updateUi(isSuccess, requestId, response);
        if (isSuccess) {
            switch (requestId) {
                case Event.MANAGE_SALES_APPROVAL_EVENT:
                    if (!isAdded()) {
                        break;
                    }
                    showToast(getActivity(), "Successfully " + mToastMsg);
                    // If either stored date is empty, a default range is used instead,
                    // with no order id. It runs from the first day of the previous month up to
                    // today. For example, on the 20th of a month the range starts on the 1st of
                    // the month before.
                    if (StringUtils.isNullOrEmpty(mFDateFilter) || StringUtils.isNullOrEmpty(mTDateFilter)) {
                        isPullRefreshLoader = false;
                        calendar = Calendar.getInstance();
                        String toDate = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        calendar.add(Calendar.MONTH, -1);
                        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMinimum(Calendar.DAY_OF_MONTH));
                        String fromdate = DateTimeUtil.convertIntoDateForServer(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                        // This default range goes through executeManageOrderFilterAPI, which
                        // stores it, so later refreshes use the same range.
                        executeManageOrderFilterAPI(fromdate, toDate, "");
                    } else {
                        isPullRefreshLoader = false;
                        executeManageOrderFilterAPI(mFDateFilter, mTDateFilter, mIdFilter);
                    }
                    break;

            }
        }
        mEverestBaseActivity.removeProgressDialog();
    }

    /**
     * Wraps the approval under a "d" key, so Gson's output has the {"d":{...}} shape the PUT body
     * needs.
     */
    public class SalesOrderApprovalPayload {

        SalesOrderApproval d;

        public SalesOrderApproval getD() {
            return d;
        }

        public void setD(SalesOrderApproval d) {
            this.d = d;
        }

        /**
         * Gson uses the field names as JSON keys as written, and by default leaves null fields
         * out.
         */
        public String getPayload() {
            return new Gson().toJson(this);
        }

    }

    /**
     * The field names IStatus and IHead are the JSON keys sent, so renaming them changes the
     * request body.
     */
    public class SalesOrderApproval {

        String IStatus;
        String IHead;

        public String getIHead() {
            return IHead;
        }

        public void setIHead(String IHead) {
            this.IHead = IHead;
        }

        public String getIStatus() {
            return IStatus;
        }

        public void setIStatus(String IStatus) {
            this.IStatus = IStatus;
        }
    }

    /**
     * "ALL" in any case restores the full fetched list; any other code keeps rows whose KUNNR
     * matches it case-insensitively, so "c2" matches "C2". Rows with a null or empty KUNNR never
     * match, and no match or no fetched list leaves the adapter with null.
     */
    public void filterListByCustomerCode(String cCode) {
        ArrayList<CloseOrderListModel> customerList = new ArrayList<>();
        if (orignalList != null) {
            if (cCode.equalsIgnoreCase("ALL")) {
                adapter.setOrderList(orignalList);
            } else {
                for (CloseOrderListModel mModel : orignalList) {
                    if (!StringUtils.isNullOrEmpty(mModel.getKUNNR())) {
                        if (mModel.getKUNNR().equalsIgnoreCase(cCode)) {
                            customerList.add(mModel);
                        }
                    }
                }

                if (!customerList.isEmpty()) {
                    adapter.setOrderList(customerList);
                } else {
                    adapter.setOrderList(null);
                }
            }
        } else {
            adapter.setOrderList(null);
        }


        adapter.notifyDataSetChanged();

    }

    /**
     * Returns true when an entry with that code is already present, compared case-insensitively;
     * the caller adds a customer only on false. Each call scans the list from the start.
     */
    public boolean addToList(ArrayList<SpinnerCustomerModel> mList, String customerCode) {
        for (SpinnerCustomerModel mModel : mList) {
            if (mModel.getmCuustomerCode().equalsIgnoreCase(customerCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Takes effect on the next fetch, changing both the status code sent and the message for an
     * empty answer.
     */
    public void setmMyPendingStatus(String status) {
        mMyPendingStatus = status;
    }

    /**
     * Only replaces the display dates; no fetch is started.
     */
    public void setFromToDate(String fromDate, String toDate) {
        mToDateDisplay = toDate;
        mFromDateDisplay = fromDate;
    }

    /**
     * True only when the last fetch stored a non-empty list; before any fetch, or after an empty
     * answer, it is false.
     */
    public boolean checkForNullList() {
        if (orignalList != null && !orignalList.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
