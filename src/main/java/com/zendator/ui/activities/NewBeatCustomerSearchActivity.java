/*
 * Lets the user pick a customer from a remote search and hands it back to the calling screen as
 * the activity result. onCreate reads the division, district and list extras, then initUi fills a
 * division spinner from the logged-in user's division codes. Picking a division maps its name back
 * to a code and starts the four-argument search, while the three-argument search uses the header
 * text filters plus the div and dist values taken from the extras. Both searches add a Basic-auth
 * request whose response goes through updateUi into the adapter, which the action-bar SearchView
 * then filters locally. A tapped row comes back through onICustomerSelect, is turned into a
 * CustomerSetModel and ends the activity with RESULT_OK.
 */
package com.zendator.ui.activities;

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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.zendator.utils.Helper;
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
 * <h1>
 * NewBeatCustomerSearchActivity
 * </h1>
 * Android Activity class used to display a customer list from which a customer is picked for the new beat form */
public class NewBeatCustomerSearchActivity extends EverestBaseActivity implements ICustomerSelect, View.OnClickListener {

    private ListView mListView;

    ICustomerSearchAdapter mCustomerSearchAdapter;
    private EverestAppApplication mEverestAppApplication;

    /**
     * Holds this activity as the base type so the request callbacks can show and remove the shared
     * progress dialog.
     */
    private EverestBaseActivity mEverestBaseActivity;
    private LoginModel mLoginModel;
    /**
     * These header fields are only bound in getHeaderOfListView, so onClick, checkValidation and
     * resetData need that method to have run first.
     */
    EditText mCustomerCode, mCustomername, mSaleOffc,et_Div,et_dist;
    private TextView mApplyBtn, mResetBtn,DivTitle,DistTitle;
    TextView divTitle;
    TextView distitle;

    private LinearLayout spinnerViewLay;
    private Spinner sOfficeSpinner;
    String fromdis;

    String mDist;
    String mDiv;
    private Spinner divisionSpinner;
    /**
     * Keeps its last value when the spinner shows a name outside the three known ones, and is null
     * until a known name is picked.
     */
    private String selectedDiv;
    /**
     * Both default to an empty string and are sent as the div and dist parts of the three-argument
     * search URL, so a search without extras sends empty values.
     */
    String div="";
    String dist="";
    ArrayList<ICustomerModel> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_customer_search_layout);
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        Intent i=getIntent();
        // The div and dist extras may be absent, and the header then hides their fields and titles
        // instead of filling them.
        mDiv=i.getStringExtra("div");
        mDist=i.getStringExtra("dist");
        fromdis=i.getStringExtra("FromDis");

        DivTitle=(TextView)findViewById(R.id.divTitle);
        DistTitle=(TextView)findViewById(R.id.mdisttitle);

        // Customer list passed by the caller under "mylist"; the search results shown come from
        // the server, not from this list.
        list = getIntent().getParcelableArrayListExtra("mylist");

        // Keeps the keyboard closed when the screen opens, so the list is visible before the user
        // types in the filters.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // initUi must run before initData because initData sets the adapter on the ListView that
        // initUi looks up.
        initUi();
        initData();
    }

    /**
     * Division search: builds the URL from name, code, division and sales rep in that order, which
     * differs from this method's own parameter order. On success the response is passed to
     * updateUi before the progress dialog is removed; on failure the base error handling runs
     * first, then the dialog is removed and a generic toast is shown.
     */
    public void executeICustomerService(String customerCode,String selectedDiv,String
            customerName, String salesrep) {
        if (ConnectivityUtils.isNetworkEnabled(NewBeatCustomerSearchActivity.this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            String url = IWebServices.getICustomerURLBEAT(customerName, customerCode, selectedDiv,salesrep);

            Log.e("URL", "" + url);
            GsonObjectRequest<ICustomerResponse> mGsonObjectRequest = new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class, new EverestErrorListener(NewBeatCustomerSearchActivity.this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewBeatCustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    // Runs the base error handling first so the error listener given to the
                    // constructor still gets the error before the local clean-up.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewBeatCustomerSearchActivity.this);
                    ToastUtils.showToast(NewBeatCustomerSearchActivity.this, getString(R.string.wrng));

                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Sends the login's auth name and password as an HTTP Basic header for each
                    // request; NO_WRAP keeps the Base64 text free of line breaks, which a header
                    // value cannot hold.
                    String credentials = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                    final String encodedMeasurementUnitName = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", encodedMeasurementUnitName);
                    return headers;
                }
            };

            // Queued requests run asynchronously, so the dialog stays up until one of the deliver
            // callbacks removes it.
            RequestManager.addRequest(mGsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    private void initData() {
        // Starts with no items; rows appear only after updateUi sets a result list.
        mCustomerSearchAdapter = new ICustomerSearchAdapter(null, this);
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
    }

    private void getDataFromServer(String div) {
        Log.d("KKP","div is "+div);
        // Network state is checked here and again inside executeICustomerService, each with a
        // different utility.
        if (Helper.isNetworkConnected(NewBeatCustomerSearchActivity.this)) {
            // Customer code and name are left empty, so the server filters only by division and by
            // the user id as sales rep.
            executeICustomerService("",div, "", mLoginModel.getUserId());
        } else {
            Toast.makeText(NewBeatCustomerSearchActivity.this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }
    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        setActionBar();

        spinnerViewLay = (LinearLayout) findViewById(R.id.spinner_view);
        spinnerViewLay.setVisibility(View.VISIBLE);
        divisionSpinner = (Spinner) findViewById(R.id.spinnerDivision);
        // The zones only decide whether the spinner gets an adapter; the spinner entries come from
        // the user's division codes.
        String[] zones = mLoginModel.getZone().trim().split(" ");

        if (zones != null && zones.length > 0) {
            ArrayAdapter<String> dataAdapter = null;
            // Codes become display names, e.g. a division of "50 52" gives the entries "Roofing"
            // and "Panels".
            ArrayList<String> divArrayList = setDivisionByUser(mLoginModel.getDivision().trim());
            dataAdapter = new ArrayAdapter<String>(this,
                    android.R.layout.simple_spinner_item, divArrayList);
            dataAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_custom);
            divisionSpinner.setAdapter(dataAdapter);

        }

        // Setting the adapter usually makes the spinner report its first entry once laid out, so a
        // search for the first division starts without the user touching it.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // On selecting a spinner item
                String selection = parent.getItemAtPosition(pos).toString();
                // Reverses getDivName so the server receives the code, e.g. "Boards" becomes "51".
                if(selection.equals("Roofing")){
                    selectedDiv="50";
                }else if(selection.equals("Boards")){
                    selectedDiv="51";
                }else if(selection.equals("Panels")){
                    selectedDiv="52";
                }
                getDataFromServer(selectedDiv);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
    /**
     * Splits on single spaces, so two spaces in a row give an empty token, which becomes an empty
     * entry. A single code such as "50" goes through the else branch and gives the one entry
     * "Roofing".
     */
    private ArrayList<String> setDivisionByUser(String divisions) {
        ArrayList<String> divArrayList = new ArrayList<>();
        String[] div = divisions.split(" ");
        if (div.length > 1) {
            for (int i = 0; i < div.length; i++) {
                divArrayList.add(getDivName(div[i]));
            }
        } else {
            divArrayList.add(getDivName(divisions));
        }
        return divArrayList;
    }

    /**
     * Codes other than "50", "51" and "52" give an empty name, and the spinner listener leaves
     * selectedDiv unchanged for that name.
     */
    public String getDivName(String div) {
        String divName = "";
        if (div.equalsIgnoreCase("50")) {
            divName = "Roofing";
        } else if (div.equalsIgnoreCase("51")) {
            divName = "Boards";
        } else if (div.equalsIgnoreCase("52")) {
            divName = "Panels";
        }
        return divName;
    }


    /**
     * Inflates the filter header and binds its inputs and buttons to the fields the click and
     * reset handlers use.
     */
    private View getHeaderOfListView() {
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = layoutInflater.inflate(R.layout.i_customersearch_header, null);
        mCustomerCode = (EditText) headerView.findViewById(R.id.etIcustomer_code);
        mCustomername = (EditText) headerView.findViewById(R.id.etIcustomer_name);
        mSaleOffc = (EditText) headerView.findViewById(R.id.etIsale_off);
        mApplyBtn = (TextView) headerView.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) headerView.findViewById(R.id.reset_report_filter);

        divTitle = (TextView) headerView.findViewById(R.id.divTitle);
        distitle = (TextView) headerView.findViewById(R.id.mdisttitle);
        // When the caller sent FromDis, both header titles are hidden whatever the div and dist
        // values are.
        if(fromdis!=null){
            distitle.setVisibility(View.GONE);
            divTitle.setVisibility(View.GONE);
        }

        et_Div= (EditText) headerView.findViewById(R.id.etIdiv);
        if(mDiv!=null&&!mDiv.isEmpty()){
            et_Div.setText(mDiv);
        }
        else{
            et_Div.setVisibility(View.GONE);
            if(DivTitle!=null)
                DivTitle.setVisibility(View.GONE);
        }

        et_dist= (EditText) headerView.findViewById(R.id.etIdist);
        if(mDist!=null&&!mDist.isEmpty()){
            et_dist.setText(mDist);
        }
        else{
            et_dist.setVisibility(View.GONE);
            if(DivTitle!=null)
                DistTitle.setVisibility(View.GONE);
        }

        // Takes only the leading token of each extra, e.g. a div of "50 Roofing" gives "50" and a
        // dist of "1234/North" gives "1234". This runs only when both extras are present;
        // otherwise div and dist stay empty.
        if(mDiv!=null&&mDist!=null){
            String deval[]=mDiv.split(" ");
            if(deval.length>0){
                this.div=deval[0];
            }
            String dvalist[] =mDist.split("/");
            if(dvalist.length>0){
                this.dist=dvalist[0];
            }
        }

        // Both buttons go to this activity's onClick, which tells them apart by view id.
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);

        return headerView;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView = (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Ties the SearchView to this activity's searchable configuration so a submitted query can
        // arrive as a search intent.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing filters only the rows already loaded in the adapter and sends no new
                // request.
                mCustomerSearchAdapter.getFilter().filter(newText);
                return false;
            }

        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed with no action; other items, including the home-up
            // arrow, go to the base class.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Search intents sent to the running activity arrive here instead of creating a new
        // instance.
        handleIntent(intent);
    }

    private void handleIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
        }
    }

    private void setActionBar() {
        // Enables the up arrow, which onOptionsItemSelected passes on to the base class.
        getSupportActionBar().setTitle("Customer Search");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    @Override
    public void onICustomerSelect(ICustomerModel iCustomerModel) {
        Intent i = new Intent();
        i.putExtra("selected_cus",convertInBeatModel(iCustomerModel));
        setResult(RESULT_OK, i);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Searches only when at least one text filter is filled; the sales office is
            // upper-cased before it goes into the URL.
            case R.id.apply_btn_report:
                if(checkValidation()){
                    executeICustomerService(mCustomerCode.getText().toString(), mCustomername.getText().toString(),
                            mSaleOffc.getText().toString().toUpperCase());
                }
                break;
            case R.id.reset_report_filter:
                // Clears the filters and empties the list without a new request.
                resetData();
                break;
        }

    }

    /**
     * Copies only the code, name, sales office and city; other fields of the CustomerSetModel keep
     * their defaults.
     */
    private CustomerSetModel convertInBeatModel(ICustomerModel iCustomerModel){
        CustomerSetModel customerSetModel=new CustomerSetModel();
        customerSetModel.setKunnr(iCustomerModel.getICustomerCode());
        customerSetModel.setName1(iCustomerModel.getName1());
        customerSetModel.setVkbur(iCustomerModel.getVkbur());
        customerSetModel.setCustCity(iCustomerModel.getCity());
        return customerSetModel;
    }


    /**
     * Fails only when all three filters are empty, e.g. a name alone is enough to search.
     */
    public boolean checkValidation() {
        boolean mArg = true;
        if (StringUtils.isNullOrEmpty(mCustomername.getText().toString()) &&
                StringUtils.isNullOrEmpty(mCustomerCode.getText().toString()) &&
                StringUtils.isNullOrEmpty(mSaleOffc.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.i_cust_validation));
            mArg = false;
        }
        return mArg;
    }

    /**
     * Text-filter search: empty or null filters are sent as empty strings, and the div and dist
     * fields come from the extras as set up in getHeaderOfListView. Response and error handling
     * match the division search.
     */
    public void executeICustomerService ( String customerCode,String
            customerName, String salesrep){
        if (ConnectivityUtils.isNetworkEnabled(NewBeatCustomerSearchActivity.this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            String url =  IWebServices.getICustomerURL(StringUtils.
                                    isNullOrEmpty(customerName) ? "" : customerName,
                    StringUtils.isNullOrEmpty(customerCode) ? "" : customerCode,
                    StringUtils.isNullOrEmpty(salesrep) ? "" : salesrep,div,dist);

            Log.e("I_Customer Search item url ", "" + url);
            GsonObjectRequest<ICustomerResponse> mGsonObjectRequest = new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class, new EverestErrorListener(NewBeatCustomerSearchActivity.this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewBeatCustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewBeatCustomerSearchActivity.this);
                    ToastUtils.showToast(NewBeatCustomerSearchActivity.this, getString(R.string.wrng));

                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String credentials = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                    final String encodedMeasurementUnitName = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Authorization", encodedMeasurementUnitName);
                    return headers;
                }
            };
            RequestManager.addRequest(mGsonObjectRequest);
        } else {
            Toast.makeText(NewBeatCustomerSearchActivity.this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    public void resetData() {
        mCustomerCode.setText("");
        mCustomername.setText("");
        mSaleOffc.setText("");
        // A null list makes the adapter show no rows until the next search.
        mCustomerSearchAdapter.setItemList(null);
        mCustomerSearchAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUi(boolean isSuccess, int requestType, Object data) {
        // The base class sees every result first, including failures, before this method returns
        // early on a failure.
        super.updateUi(isSuccess, requestType, data);
        if (!isSuccess) {
            return;
        }
        switch (requestType) {
            case constants.I_CUSTOMER_SEARCH:
                ICustomerResponse mResponse = (ICustomerResponse) data;
                // Only the response is null-checked; getD() and getResults() must both return
                // non-null values here.
                if (mResponse != null) {
                    if (!mResponse.getD().getResults().isEmpty()) {
                        // Row colours are set on mCustomerSetList before the adapter receives
                        // getResults().
                        mCustomerSetList = mResponse.getD().getResults();

                        /*Alternate the row colours of the result list*/
                        setRowColour(mCustomerSetList);


                        mCustomerSearchAdapter.setItemList(mResponse.getD().getResults());
                    } else {
                        // An empty result also clears earlier rows, so stale customers are not
                        // left on screen with the "No item found." toast.
                        mCustomerSearchAdapter.setItemList(null);
                        Toast.makeText(NewBeatCustomerSearchActivity.this, "No item found.", Toast.LENGTH_LONG).show();

                    }
                    // Runs for both branches so the ListView redraws after each non-null response.
                    mCustomerSearchAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    /**
     * When nothing has focus, a new View stands in so the window token is read from a non-null
     * view.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Last non-empty result list, which receives the row colours.
     */
    private ArrayList<ICustomerModel> mCustomerSetList;

    /**
     * Even positions get "#dbdbdb" and odd positions "#ffffff", so three rows come out as
     * "#dbdbdb", "#ffffff", "#dbdbdb". Null or empty lists are left untouched.
     */
    public void setRowColour(ArrayList<ICustomerModel> iCustomerModels) {
        if (iCustomerModels != null && !iCustomerModels.isEmpty()) {
            for (int count = 0; count < iCustomerModels.size(); count++) {
                if (count%2 == 0) {
                    iCustomerModels.get(count).setRowColor("#dbdbdb");
                } else {
                    iCustomerModels.get(count).setRowColor("#ffffff");
                }
            }
        }
    }

    @Override
    public void onCustomerSelect(CustomerSetModel customerSetModel) {
        //Do nothing...
    }
    /**
     * Shows a modal dialog that touches outside it cannot close. The gallery_bt button closes the
     * screen without a result, while camera_bt returns the given customer the same way
     * onICustomerSelect does.
     */
    public void gstAlertDialog(final ICustomerModel cusModel) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gst_customer_dialog);
        dialog.setCanceledOnTouchOutside(false);
        RelativeLayout gallarybtn = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
        RelativeLayout camerabtn = (RelativeLayout) dialog.findViewById(R.id.camera_bt);

        gallarybtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing first and dismissing after still closes the dialog, which belongs to
                // this activity's window.
                finish();
                dialog.dismiss();

            }
        });

        camerabtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                i.putExtra("selected_cus", convertInBeatModel(cusModel));
                setResult(RESULT_OK, i);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
