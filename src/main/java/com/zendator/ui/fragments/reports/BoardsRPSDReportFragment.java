/*
 * Shows a product RPSD report as a searchable list with a sales-office filter in the action bar.
 * On first view creation it requests the sales office list, and only after a non-empty result does
 * it request the report itself, because the spinner labels need the office descriptions. The
 * report rows then fill the adapter and drive the spinner, whose selection narrows the list by
 * office code while the search box filters through the adapter's own filter. The options menu must
 * already be inflated before the report arrives, since that creates the spinner and its backing
 * list.
 */
package com.zendator.ui.fragments.reports;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.RPSDReportModel;
import com.zendator.models.report.takeoffreport.SalesOfficeListResponse;
import com.zendator.models.report.takeoffreport.SalesOfficeModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.RPSDReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.Helper;
import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BoardsRPSDReportFragment extends EverestBaseFragment implements AdapterView.OnItemSelectedListener {

    DashboardActivity mEverestBaseActivity;
    /**
     * Full, unfiltered report rows from the last response; the spinner filter always starts from
     * this list.
     */
    ArrayList<RPSDReportModel> rpsdList = new ArrayList<>();
    EverestAppApplication mEverestAppApplication;
    LoginModel loginModel;
    /**
     * Office code and description pairs from the first request, used to label spinner entries.
     */
    ArrayList<SalesOfficeModel> salesOfficeList;
    private View mView;
    SearchView searchView;
    ListView listView;
    RPSDReportAdapter mAdapter;
    private Spinner mFilterSpinner;
    /**
     * Spinner labels; rebuilt by getUpdatedList, so the adapter is bound to the rebuilt list, not
     * the one created in onCreateOptionsMenu.
     */
    ArrayList<String> mSOfficeFilterList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called, so the spinner would
        // never exist.
        setHasOptionsMenu(true);

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_customer_take, menu);
        // The spinner lives in the menu item's action view, so it stays null until the menu is
        // inflated.
        mFilterSpinner = (Spinner) MenuItemCompat.getActionView(menu.findItem(R.id.customer_filter_spinner));
        mSOfficeFilterList = new ArrayList<>();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {

    }

    /**
     * Collects each row's office code, sorts and dedupes them through the TreeSet, then turns
     * codes into "code/description" labels and binds them to the spinner, which starts firing
     * onItemSelected.
     */
    private void setSpinnerSalesOffice(ArrayList<RPSDReportModel> takeOffReportList) {
        List<String> repCodes = getSaleOffice(takeOffReportList);
        Set<String> uniqueValue = new HashSet<String>(repCodes);
        repCodes.addAll(uniqueValue);
        // The TreeSet removes repeats and orders codes alphabetically, so each office appears once
        // in sorted order.
        Set<String> uniqueValueSet = new TreeSet<String>(repCodes);
        mSOfficeFilterList.addAll(uniqueValueSet);

        getUpdatedList(mSOfficeFilterList);
        ArrayAdapter<String> officeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item_custom, mSOfficeFilterList);
        officeAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mFilterSpinner.setAdapter(officeAdapter);
        mFilterSpinner.setOnItemSelectedListener(this);
    }

    /**
     * Builds a new list headed by the "Sales Office" entry, then for each code appends
     * "code/description" from the first office whose code matches ignoring case. For example, code
     * 1001 with an office 1001 described North gives "1001/North". Codes with no matching office
     * are left out of the spinner.
     */
    private void getUpdatedList(ArrayList<String> mSOfficeFilterList) {
        // The parameter shadows the field, so reading uses the argument while writing goes to the
        // fresh field list.
        this.mSOfficeFilterList = new ArrayList<>();
        this.mSOfficeFilterList.add("Sales Office");
        for (int count = 0; count < mSOfficeFilterList.size(); count++) {
            for (int subCount = 0; subCount < this.salesOfficeList.size(); subCount++) {
                if (mSOfficeFilterList.get(count).equalsIgnoreCase(this.salesOfficeList.get(subCount).getSoffc())) {
                    this.mSOfficeFilterList.add(mSOfficeFilterList.get(count) + "/" + this.salesOfficeList.get(subCount).getDescription());
                    break;
                }
            }
        }
    }

    /**
     * Returns one office code per report row, in row order and with repeats kept.
     */
    private List getSaleOffice(ArrayList<RPSDReportModel> takeOffReportList) {
        List<String> mList = new ArrayList<>();
        for (int count = 0; count < takeOffReportList.size(); count++) {
            mList.add(takeOffReportList.get(count).getVkbur());
        }
        return mList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Product RPSD</small>"));
        // The inflated view is cached, so when the fragment's view is created again the old view
        // is returned and neither request is repeated.
        if (mView == null) {
            View view = inflater.inflate(R.layout.customer_takeoff_report_layout,
                    container, false);
            mView = view;
            initUi(view);
            // Starts the chain: sales offices first, and the report only from that response.
            executeSalesOffListAPI(loginModel.getAuthName(), loginModel.getUserRole());
        }
        return mView;
    }

    /**
     * Returns the position of the first item whose text matches ignoring case, or 0 when none
     * matches, so a miss selects the first entry.
     */
    private int getIndex(Spinner spinner, String myString) {

        int index = 0;
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equalsIgnoreCase(myString)) {
                index = i;
                break;
            }
        }
        return index;
    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String spinnerValue = parent.getItemAtPosition(position).toString();
        // Labels are "code/description", so the part before the first slash is the code; "Sales
        // Office" has no slash and passes through whole.
        String[] value = spinnerValue.split("/");
        filterSalesOfficeValue(value[0]);
    }

    /**
     * "Sales Office" shows every row; any other value keeps rows whose office code matches
     * ignoring case. When rpsdList is empty the loop body never runs and the adapter gets an empty
     * list in both cases.
     */
    private void filterSalesOfficeValue(String code) {

        ArrayList<RPSDReportModel> mTempList = new ArrayList<>();
        for (RPSDReportModel model : rpsdList) {
            if (code.equals("Sales Office")) {
                // Assigning the whole list here makes the adapter share rpsdList rather than a
                // copy.
                mTempList = rpsdList;
            } else {
                if (model.getVkbur().equalsIgnoreCase(code))
                    mTempList.add(model);
            }
        }
        mAdapter.setItemList(mTempList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void initUi(View view) {
        listView = (ListView) view.findViewById(R.id.customer_takeoff_list);
        // Starts with no items; rows are set only once the report response arrives.
        mAdapter = new RPSDReportAdapter(getActivity(), null);
        listView.setAdapter(mAdapter);

        searchView = (SearchView) view.findViewById(R.id.searchCustomer);
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Search text is handed to the adapter's filter, which works on whatever list the
                // spinner last set.
                mAdapter.getFilter().filter(newText);
                return false;
            }
        });
    }

    public void executeSalesOffListAPI(String route, String role) {
        // A null user name or role stops the chain here, so the report is never requested.
        if (route != null && role != null) {

            String mUrlString = IWebServices.getSalesOfficeLiistURL(route, role);
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            GsonObjectRequest<SalesOfficeListResponse> mFetchSales = new GsonObjectRequest<SalesOfficeListResponse>(mUrlString, null,
                    SalesOfficeListResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
                @Override
                protected void deliverResponse(SalesOfficeListResponse soficeListModel) {
                    // The dialog is closed before the isAdded check so it does not stay up when
                    // the fragment has been detached.
                    mEverestBaseActivity.removeProgressDialog();
                    if (!isAdded()) {
                        return;
                    }
                    // A null response ends silently; an empty or missing result list shows a toast
                    // and the report request is skipped.
                    if (soficeListModel != null) {
                        if (soficeListModel.getD().getResults() != null) {
                            if (!soficeListModel.getD().getResults().isEmpty()) {
                                salesOfficeList = new ArrayList<>();
                                salesOfficeList = soficeListModel.getD().getResults();
                                // Runs only after salesOfficeList is set, which getUpdatedList
                                // depends on when the report later arrives.
                                getRPSDReport();
                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));

                        }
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
                    // Basic authentication: "name:password" Base64-encoded; NO_WRAP keeps the
                    // header value on one line.
                    String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                    String auth = "Basic "
                            + Base64.encodeToString(credentials.getBytes(),
                            Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", auth);
                    return headers;
                }
            };
            RequestManager.addRequest(mFetchSales);
        } else {
            ToastUtils.showToast(getActivity(), "Please Login User Role is null");

        }
    }

    /**
     * Checks connectivity first so an offline device gets a message instead of a failed request.
     */
    private void getRPSDReport() {
        if (Helper.isNetworkConnected(getActivity())) {
            executeRPSDReport(loginModel.getUserId());
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    public void executeRPSDReport(String route) {
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        String mUrlString = IWebServices.getRPSDReportURL(route);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

        StringRequest request = new StringRequest(Request.Method.GET,
                mUrlString, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!isAdded()) {
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }
                if (response != null) {
                    // The list is reset before parsing, so a JSON error part-way keeps only the
                    // rows parsed before it.
                    rpsdList = new ArrayList<>();
                    try {
                        JSONObject mainObject = new JSONObject(response);
                        Gson gson = new Gson();
                        // Rows are read from the "d" object's "results" array, each element
                        // converted with Gson into a report model.
                        JSONArray mArray = mainObject.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < mArray.length(); i++) {
                            rpsdList.add(gson.fromJson(mArray.get(i).toString(), RPSDReportModel.class));
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mEverestBaseActivity.removeProgressDialog();
                    // Only a non-empty result fills the list and the spinner; otherwise the user
                    // sees a toast.
                    if (rpsdList.size() != 0) {
                        mAdapter.setItemList(rpsdList);
                        mAdapter.notifyDataSetChanged();
                        setSpinnerSalesOffice(rpsdList);

                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    mEverestBaseActivity.removeProgressDialog();
                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The dialog is closed before the isAdded check, matching the success path, so it
                // never outlives the request.
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
                if (!isAdded()) {
                    return;
                }
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(credentials.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                // Asks the server for JSON, which the response parser above expects.
                headers.put("Accept", "application/json");
                return headers;
            }

        };
        RequestManager.addRequest(request);
    }
}
