/*
 * Shows the customer-level EDS or TDS report in a RecyclerView for the filter values passed in as
 * an EdsTdsInputModel under the "mylist" extra. onCreate reads the model, titles the action bar
 * from its type flag and, when the network is up and the model is present, calls getEdsTdsAPI.
 * That request fetches the report as JSON, parses entries of d.results with Gson into tdsList,
 * sorts them by customer name and installs a new TdsEdsCustomerAdapter. The action-bar SearchView
 * then narrows the shown rows through filter, which matches against tdsList without fetching
 * again.
 */
package com.zendator.ui.activities;

import android.app.SearchManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.LoginModel;
import com.zendator.models.report.EdsTdsModel;
import com.zendator.ui.adapters.TdsEdsCustomerAdapter;
import com.zendator.utils.Helper;
import com.google.gson.Gson;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tds Customer details activity.
 */

public class TdsEdsCustomerDetailActivity extends EverestBaseActivity {

     /**
      * Self reference used from the request callbacks to show and remove the progress dialog.
      */
     TdsEdsCustomerDetailActivity mEverestBaseActivity;
     EverestAppApplication mEverestAppApplication;
     TdsEdsCustomerAdapter mAdapter;
     /**
      * The unfiltered rows of the last response; filter always starts from this list, so clearing
      * the query restores every row. Null until a response arrives.
      */
     ArrayList<EdsTdsModel> tdsList;
     private LoginModel mLoginModel;
     private LinearLayout filterLay;
     private RecyclerView recyclerView;
     private EdsTdsInputModel mInputModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eds_tds_report_layout);
        mEverestBaseActivity = this;

        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // May be null; setActionBar and the load check in onCreate both test for that before using
        // it.
        mInputModel = (EdsTdsInputModel) getIntent().getSerializableExtra("mylist");

        setActionBar();

        filterLay = (LinearLayout) findViewById(R.id.filter_view);
        // The layout's filter panel is not used on this screen.
        filterLay.setVisibility(View.GONE);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        // Load the report only when online and the input model was passed in.
        if (Helper.isNetworkConnected(getApplicationContext()) && mInputModel != null) {
            getEdsTdsAPI();
        } else {
            ToastUtils.showToast(this, getResources().getString(R.string.error_internet));
        }
    }

    private void setActionBar() {
        String title = getResources().getString(R.string.title_activity_customer_detail);
        if (mInputModel != null){

            // Flag "T" gives a TDS title and "E" an EDS title with the model's month and year; any
            // other flag keeps the resource title. With a null model no title or up button is set.
            if (mInputModel.getIsEdsTds().equals("T")){

                title = "TDS Customer Details";
            }else if (mInputModel.getIsEdsTds().equals("E")){
                title= "EDS ("+ mInputModel.getMonth()+" "+ mInputModel.getYear()+")";
            }

            // The two-argument Html.fromHtml exists from Android N onward; older versions use the
            // single-argument form.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                getSupportActionBar().setTitle(Html.fromHtml(title, 10));
            } else {
                getSupportActionBar().setTitle(Html.fromHtml(title));
            }

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);

        MenuItem searchViewItem = menu.findItem(R.id.menu_search);
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        final SearchView searchViewAndroidActionBar = (SearchView) searchViewItem.getActionView();
        // The hint names the sales office, but filter also matches the area.
        searchViewAndroidActionBar.setQueryHint("Search for Sales office");
        searchViewAndroidActionBar.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchViewAndroidActionBar.setIconifiedByDefault(true);
        searchViewAndroidActionBar.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke refilters from the full tdsList.
                filter(newText.toString());
                return true;
            }
        });
        return true;
    }

    void filter(String text) {
        // Nothing to filter until the report has loaded.
        if (tdsList == null || mAdapter == null) {
            return;
        }
        // Case-insensitive substring match on sales office or area, e.g. "nor" matches an area
        // "North"; an empty query matches every row.
        String query = text.toLowerCase();
        List<EdsTdsModel> temp = new ArrayList<>();
        for (EdsTdsModel d : tdsList) {
            if (d.getShpsoffc().toLowerCase().contains(query) || d.getArea().toLowerCase().contains(query)) {
                temp.add(d);
            }
        }
        // Only the adapter's rows change; tdsList keeps the full response for the next query.
        mAdapter.updateList(temp);
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        finish();
    }

    /**
     * EDS vs TDS report customer detail API.
     */
    public void getEdsTdsAPI() {
        // The URL combines the logged-in user id with the input model's filters; "D" is a fixed
        // argument for this screen.
        String url = IWebServices.getEDSVsTDSReportNewURL(mLoginModel.getUserId(),mInputModel.getFromDate(),
                mInputModel.getToDate(),mInputModel.getDivision(),mInputModel.getZone(),
                mInputModel.getState(),mInputModel.getSalesOffice(),
                mInputModel.getMaterial(),mInputModel.getType(),"D",mInputModel.getIsEdsTds());

        Log.d("url   ", url);
        // The dialog is shown before the request is queued and removed in the success,
        // parse-failure and network-error paths.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.d("REPORTLOG",response.toString());
                        JSONObject responseJSON = null;
                        try {
                            responseJSON = new JSONObject(response);
                            Gson gson = new Gson();
                            JSONObject oObject = responseJSON.getJSONObject("d");

                            // Each response replaces the list rather than appending to it.
                            tdsList = new ArrayList<>();
                            JSONArray jSONArray = oObject.getJSONArray("results");
                            for (int i = 0; i < jSONArray.length(); i++) {

                                if (i > 12) {

                                    EdsTdsModel tmodel = gson.fromJson(jSONArray.get(i).toString(), EdsTdsModel.class);
                                    tdsList.add(tmodel);
                                }
                            }

                            Log.d("REPORTLOG"," list is "+ tdsList.size());
                            if (response != null) {

                                // An empty list shows the item_found toast and sets no adapter;
                                // otherwise rows are sorted and a fresh adapter replaces any
                                // earlier one.
                                if (tdsList == null || tdsList.size() == 0 || tdsList.isEmpty()) {
                                    ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
                                } else {

                                    tdsList = sortData(tdsList);
                                    mAdapter = new TdsEdsCustomerAdapter(mEverestAppApplication, tdsList);
                                    recyclerView.setAdapter(mAdapter);
                                }
                            } else {
                                ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
                            }
                            mEverestBaseActivity.removeProgressDialog();


                        } catch (JSONException e) {
                            // A malformed response only removes the dialog and logs; the user sees
                            // no message.
                            mEverestBaseActivity.removeProgressDialog();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // A network error removes the dialog and logs without telling the user.
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
            }
        }) {
            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth from the logged-in user's name and password, plus an Accept header
                // asking for JSON.
                String auth = "Basic "
                        + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };

        RequestManager.addRequest(stringRequest);
    }

    /**
     * Sorts the list by customer name, ignoring case.
     * @param temList list to sort.
     * @return the sorted list.
     */

    private ArrayList<EdsTdsModel> sortData(ArrayList<EdsTdsModel> temList) {
        // Sorts in place, ignoring case and surrounding spaces, e.g. " beta" and "Alpha" end up as
        // Alpha then beta; the same list object is returned.
        Collections.sort(temList, new Comparator<EdsTdsModel>() {
            @Override
            public int compare(EdsTdsModel eSales, EdsTdsModel eSales2) {
                return eSales.getCUSTNAME().toLowerCase().trim().compareTo(eSales2.getCUSTNAME().toLowerCase().trim());
            }
        });

        return temList;
    }


}
