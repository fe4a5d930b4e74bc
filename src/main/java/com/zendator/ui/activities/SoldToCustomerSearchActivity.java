/*
 * Lets the user look up customers by code, name and sales office through a header of filter fields
 * above a ListView, query a web service, and return the chosen customer to the calling activity.
 * onCreate reads the division, distribution and sales office extras, initUi finds the list and
 * sets the action bar, and initData attaches the adapter and the header from getHeaderOfListView,
 * which also derives the div and dist query values. The Apply button validates and calls
 * executeICustomerService, whose response reaches updateUi to refill the adapter, while the
 * action-bar SearchView filters the rows already loaded. Tapping a row calls onICustomerSelect,
 * which returns the model as a result, first showing a dialog when its stcd3 value is empty.
 */
package com.zendator.ui.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.ICustomerSelect;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.icustomer.ICustomerResponse;
import com.zendator.ui.adapters.ICustomerSearchAdapter;
import com.zendator.utils.constants;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Sold To Customer search activity.
 */

public class SoldToCustomerSearchActivity extends EverestBaseActivity implements ICustomerSelect, View.OnClickListener {
    /**
     * Created in initData and shared by the list, the SearchView filter, resetData and updateUi,
     * so it must exist before any of them run.
     */
    ICustomerSearchAdapter mCustomerSearchAdapter;
    EditText mCustomername, mCustomerCode, mSaleOffc;
    private ListView mListView;
    private TextView mApplyBtn, mResetBtn;
    private LoginModel mLoginModel;
    ArrayList<ICustomerModel> list;
    private ArrayList<ICustomerModel> mCustomerSetList;
    private EverestBaseActivity mEverestBaseActivity;
    private EverestAppApplication mEverestAppApplication;
    TextView distitle,divTitle;
    String fromdis;
    EditText et_dist,et_Div;
    private TextView DistTitle,DivTitle;
    /**
     * Raw intent extras, any of which may be null; getHeaderOfListView decides from them which
     * fields to show and what to send.
     */
    String mDist,mDiv,mSalesOffice;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_customer_search_layout);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Read before initData, because getHeaderOfListView uses these values to fill or hide the
        // header fields.
        mDiv=getIntent().getStringExtra("division");
        mDist=getIntent().getStringExtra("distr");
        mSalesOffice=getIntent().getStringExtra("SOffice");

        Log.d("TRACER","div :   "+mDiv);
        Log.d("TRACER","dis : "+mDist);
        Log.d("TRACER","soffice : "+mSalesOffice);

        // initUi must run first, since initData sets the adapter and header on mListView.
        initUi();
        initData();

    }

    /**
     * Sets the adapter on the list again and, only when list is non-null, replaces the rows with
     * list after striping them.
     */
    private void responeData(ArrayList<ICustomerModel> mCustomerSetList) {
        this.mCustomerSetList = mCustomerSetList;
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
        if (list != null) {
            this.mCustomerSetList = list;

            setRowColour(this.mCustomerSetList);
            mCustomerSearchAdapter.setItemList(this.mCustomerSetList);
        }
    }
    /**
     * Query values sent with every search; they stay empty strings unless both division and
     * distribution extras were supplied.
     */
    String div="",dist="";
    @SuppressLint({"ResourceType", "InflateParams"})
    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View viewHeader = inflater.inflate(R.layout.i_customersearch_header, null);
        mCustomerCode = (EditText) viewHeader.findViewById(R.id.etIcustomer_code);
        mCustomername = (EditText) viewHeader.findViewById(R.id.etIcustomer_name);
        mSaleOffc = (EditText) viewHeader.findViewById(R.id.etIsale_off);
        mApplyBtn = (TextView) viewHeader.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) viewHeader.findViewById(R.id.reset_report_filter);
        divTitle=(TextView) viewHeader.findViewById(R.id.divTitle);
        distitle=(TextView) viewHeader.findViewById(R.id.mdisttitle);

        // When fromdis is non-null, both title labels are hidden whatever the extras contain.
        if(fromdis!=null)
        {
                distitle.setVisibility(View.GONE);
                divTitle.setVisibility(View.GONE);
        }

        et_Div = (EditText)viewHeader.findViewById(R.id.etIdiv);
        // The division field is shown prefilled only for a non-empty extra; otherwise the field
        // and its title are hidden.
        if (mDiv!=null && !mDiv.isEmpty()){

            et_Div.setText(mDiv);
        }else {
            et_Div.setVisibility(View.GONE);
            if (divTitle!=null){
                divTitle.setVisibility(View.GONE);
            }
        }

        et_dist=(EditText)viewHeader.findViewById(R.id.etIdist);
        if (mDist!=null && !mDist.isEmpty()){
            et_dist.setText(mDist);
        }else{
            et_dist.setVisibility(View.GONE);
            if (distitle!=null){
                distitle.setVisibility(View.GONE);
            }
        }

        // Keeps the text before the first space of the division and before the first slash of the
        // distribution, e.g. "10 Pumps" gives div "10" and "20/Retail" gives dist "20"; a value
        // without the separator is kept whole.
        if (mDiv!=null && mDist!=null){
            String[] valueDiv=mDiv.split(" ");
            if (valueDiv.length>0){
                div=valueDiv[0];

            }

            String[] valueDist=mDist.split("/");
            if (valueDist.length>0){
                dist=valueDist[0];
            }
        }

        // Prefilled but still editable; whatever the field holds at Apply time is sent
        // upper-cased.
        if (mSalesOffice!=null && !mSalesOffice.isEmpty()){
            mSaleOffc.setText(mSalesOffice);
        }

        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return viewHeader;
    }

    private void initData() {
        // Starts with no rows; registering this activity as ICustomerSelect is what routes row
        // taps to onICustomerSelect.
        mCustomerSearchAdapter = new ICustomerSearchAdapter(null, this);
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
        // The filter header is added only when no preset list exists; with a preset list the rows
        // are shown directly instead.
        if (list == null) {
            mListView.addHeaderView(getHeaderOfListView());
        } else {
            mCustomerSetList = list;
            setRowColour(mCustomerSetList);
            mCustomerSearchAdapter.setItemList(mCustomerSetList);
        }
    }

    @Override
    public void onCustomerSelect(CustomerSetModel customerSetModel) {

    }


    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        setActionBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Filters only the rows already in the adapter; no service call is made while
                // typing.
                mCustomerSearchAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search intent delivered to the running activity goes to handleIntent.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);

        }
    }

    private void setActionBar() {

        getSupportActionBar().setTitle("Customer Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    // This method will trigger from adapter.

    @Override
    public void onICustomerSelect(ICustomerModel model) {

        // A customer with an empty stcd3 value goes through the dialog, which decides whether to
        // return it; any other customer is returned at once.
        if (model.getStcd3().isEmpty())
        {
            gstAlertDialog(model);
        }else
        {
        Intent mIntent = new Intent();
        // The caller reads the model from the "selected_I_cus" extra with RESULT_OK.
        mIntent.putExtra("selected_I_cus", model);
        setResult(Activity.RESULT_OK, mIntent);
        finish();
            }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.apply_btn_report:
                if (checkValidation()) {
                    // Only the sales office is upper-cased; code and name are sent as typed.
                    executeICustomerService(mCustomerCode.getText().toString(), mCustomername.getText().toString(),
                            mSaleOffc.getText().toString().toUpperCase());
                }
                break;

            case R.id.reset_report_filter:
                resetData();
                break;
        }
    }

    /**
     * Validation check for the customer search filter.
     *
     * @return boolean
     */

    public boolean checkValidation() {
        // At least one of code, name or sales office must be filled; division and distribution do
        // not count.
        if (StringUtils.isNullOrEmpty(mCustomername.getText().toString()) && StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())
                && StringUtils.isNullOrEmpty(mSaleOffc.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.i_cust_validation));
            return false;
        }
        return true;
    }

    /**
     * API call  method.
     *
     * @param customercode customer code
     * @param customername customer name
     * @param salesoffice  sales office
     */

    public void executeICustomerService(String customercode, String customername, String salesoffice) {
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            // Empty fields are sent as empty strings, together with the div and dist values
            // derived in getHeaderOfListView.
            String url = IWebServices.getICustomerURL(StringUtils.isNullOrEmpty(customername) ? "" : customername,
                    StringUtils.isNullOrEmpty(customercode) ? "" : customercode, StringUtils.isNullOrEmpty(salesoffice) ? "" : salesoffice, div, dist);
            Log.e("I_Customer Search item url ", url + "");

            RequestManager.addRequest(new GsonObjectRequest<ICustomerResponse>(url, null,
                    ICustomerResponse.class, new EverestErrorListener(this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    // The response is applied before the progress dialog is removed and the
                    // keyboard hidden.
                    updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(SoldToCustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    // The base Volley call passes the error to the EverestErrorListener built for
                    // I_CUSTOMER_SEARCH, then a generic message is shown as well.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(SoldToCustomerSearchActivity.this);
                    ToastUtils.showToast(SoldToCustomerSearchActivity.this, getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Built for each request from the logged-in user's auth name and password,
                    // joined as "name:password" and Base64 encoded on one line.
                    String auth = "Basic "
                            + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword())
                            .getBytes(), Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", auth);
                    return headers;
                }
            });
        } else {
            // Offline, no request is queued and no progress dialog is shown.
            Toast.makeText(SoldToCustomerSearchActivity.this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Reset Filter
     */

    public void resetData() {
        mCustomerCode.setText("");
        mCustomername.setText("");
        mSaleOffc.setText("");
        // Clearing the adapter's rows and notifying empties the list while the header fields stay
        // in place.
        mCustomerSearchAdapter.setItemList(null);
        mCustomerSearchAdapter.notifyDataSetChanged();
    }

    /**
     * @param isSuccess   i.e true or false
     * @param requestCode i.e request id
     * @param mResponse   i.e response
     */

    @Override
    public void updateUi(boolean isSuccess, int requestCode, Object mResponse) {
        // The base class handles the response first; this override then handles only successful
        // I_CUSTOMER_SEARCH results.
        super.updateUi(isSuccess, requestCode, mResponse);
        if (isSuccess) {
            switch (requestCode) {
                case constants.I_CUSTOMER_SEARCH:
                    ICustomerResponse response = (ICustomerResponse) mResponse;
                    if (response != null) {
                        // Non-empty results are striped and shown; an empty result clears the list
                        // and shows a toast; a null response leaves the list unchanged.
                        if (!response.getD().getResults().isEmpty()) {
                            mCustomerSetList = response.getD().getResults();
                            // Stripes the same list object that is then handed to the adapter, so
                            // the colours travel with the rows.
                            setRowColour(mCustomerSetList);
                            mCustomerSearchAdapter.setItemList(response.getD().getResults());
                        } else {
                            mCustomerSearchAdapter.setItemList(null);
                            Toast.makeText(SoldToCustomerSearchActivity.this, "No item found.", Toast.LENGTH_LONG).show();
                        }
                        mCustomerSearchAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            // A throwaway view supplies a window token when nothing has focus.
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    public void setRowColour(ArrayList<ICustomerModel> customers) {

        if (customers != null && !customers.isEmpty()) {
            // Even positions get grey and odd ones white, e.g. rows 0, 1, 2 become grey, white,
            // grey; striping restarts at 0 on each new result.
            for (int i = 0; i < customers.size(); i++)
                if (i % 2 == 0) {
                    customers.get(i).setRowColor("#dbdbdb");

                } else {
                    customers.get(i).setRowColor("#ffffff");
                }
        }
    }

    /**
     * A title-less dialog that an outside touch cannot dismiss, so the user must pick one of its
     * two buttons.
     */
    public void gstAlertDialog(ICustomerModel cusModel){
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gst_customer_dialog);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout cameralay=(RelativeLayout)dialog.findViewById(R.id.camera_bt);
        RelativeLayout galeryBut=dialog.findViewById(R.id.gallery_bt);
        // Closes the search without setting a result, so the caller gets the default cancelled
        // result and no customer.
        galeryBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });

        // Returns the customer exactly as the normal selection path does, with RESULT_OK and the
        // "selected_I_cus" extra.
        cameralay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent();
                mIntent.putExtra("selected_I_cus", cusModel);
                setResult(Activity.RESULT_OK, mIntent);
                finish();
                dialog.dismiss();
            }
        });

        //now that the dialog is set up, it's time to show it
        dialog.show();

    }


}
