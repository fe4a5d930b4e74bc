/*
 * Lets a user look up a customer and returns the chosen one to the calling screen as an activity
 * result. A division spinner is filled from the login's space-separated division codes. Each
 * choice runs a lookup for that division code, using the ship-to or sold-to URL according to the
 * FLAG_ID extra. An apply button in the list header runs a second lookup by customer code, name
 * and sales office, plus division and district filters parsed from the intent extras. Both lookups
 * send a Volley request with Basic auth, and the response goes through updateUi into
 * ICustomerSearchAdapter. The action-bar SearchView then filters those rows as the user types.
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

public class NewCustomerSearchActivity extends EverestBaseActivity implements ICustomerSelect, View.OnClickListener {
    EditText            mCustomername, mCustomerCode, mSaleOffc,et_Div,et_dist;
    private TextView    mApplyBtn, mResetBtn,DistTitle;
    TextView            divTitle,distitle;
    private LinearLayout spinnerViewLay;
    /**
     * Set from the FLAG_ID extra. True makes the spinner lookup use getICustomerURLSHIP, and false
     * makes it use getICustomerURLSOLD.
     */
    boolean             shipFlag;
    private ListView           mListView;
    ICustomerSearchAdapter     mCustomerSearchAdapter;
    /**
     * Latest non-empty result list, kept after setRowColour has striped it. An empty response
     * leaves it unchanged.
     */
    private ArrayList<ICustomerModel>  mCustomerSetList;
    private EverestAppApplication mEverestAppApplication;
    private LoginModel         mLoginModel;
    private EverestBaseActivity mEverestBaseActivity;
    private Spinner            divisionSpinner,sOfficeSpinner;
    /**
     * Division code chosen in the spinner, such as "20" for the Boards label.
     */
    private String             selectedDiv;
    String                     mDiv,mDist;
    /**
     * Any non-null FromDis extra, even an empty one, makes getHeaderOfListView hide both header
     * titles.
     */
    String                     fromdis;
    private TextView DivTitle;
    ArrayList<ICustomerModel> list;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_customer_search_layout);
        mEverestBaseActivity=this;
        mEverestAppApplication=getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Either extra may be null. When set, they fill the header fields and are split into the
        // div and dist filters used by the apply lookup.
        mDiv=getIntent().getStringExtra("div");
        mDist=getIntent().getStringExtra("dist");
        fromdis=getIntent().getStringExtra("FromDis");
        DivTitle=findViewById(R.id.divTitle);
        DistTitle=findViewById(R.id.mdisttitle);
        list=getIntent().getParcelableArrayListExtra("mylist");

        // Keeps the keyboard closed when the screen first opens, so the search form doesn't take
        // focus at once.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        shipFlag = getIntent().getBooleanExtra("FLAG_ID",false);
        // initUi must run before initData, because initData sets the adapter on the mListView that
        // initUi looks up.
        initUi();
        initData();

    }

    /**
     * Division and district filters for the three-argument lookup. They stay "" unless
     * getHeaderOfListView finds both the div and dist extras.
     */
    String div="";
    String dist="";

    /**
     * Lookup used by the division spinner. It shows a progress dialog, chooses the URL from
     * shipFlag and queues the request through RequestManager. Both the response and the error
     * callback close the dialog and hide the keyboard, so every reply ends the wait.
     */
    public void executeICustomerService(String customercode,String customername,String saleoffc,String userid){
        if(ConnectivityUtils.isNetworkEnabled(this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            String url = shipFlag==true?IWebServices.getICustomerURLSHIP(saleoffc,customercode,customername,userid):IWebServices.getICustomerURLSOLD(saleoffc,customercode,customername,userid);
            Log.e("URL",""+url);
            GsonObjectRequest<ICustomerResponse> mGsonObjectRequest = new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class, new EverestErrorListener(this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    NewCustomerSearchActivity.this.updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewCustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewCustomerSearchActivity.this);
                    ToastUtils.showToast(NewCustomerSearchActivity.this,getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // Builds an HTTP Basic header from the login's auth name and password joined
                    // by a colon. NO_WRAP keeps the Base64 text on one line, since a line break
                    // inside it would corrupt the header value.
                    String authValue=mLoginModel.getAuthName()+":"+mLoginModel.getAuthPassword();
                    String encoded= Base64.encodeToString(authValue.getBytes(),Base64.NO_WRAP);
                    String basicAuth="Basic "+ encoded;
                    Map<String,String> map=new HashMap<>();
                    map.put("Authorization",basicAuth);
                    return map;
                }
            };
            RequestManager.addRequest(mGsonObjectRequest);
        } else {
            Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    private void initData() {
        // The adapter starts with no items. updateUi fills it later, and this activity receives
        // row picks through ICustomerSelect.
        mCustomerSearchAdapter = new ICustomerSearchAdapter(null, this);
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);

    }

    /**
     * Searches by division alone: the division code goes into the customername argument, and
     * customer code and sales office are left empty.
     */
    private void getDataFromServer(String div){
        Log.d("KKP","div is "+div);
        if(Helper.isNetworkConnected(this))
            executeICustomerService("",div,"",mLoginModel.getUserId());
        else
            Toast.makeText(this, "Network not available", Toast.LENGTH_LONG).show();
    }
        private void initUi() {
        mListView = (ListView)findViewById(R.id.listView);
        setActionBar();
        spinnerViewLay = (LinearLayout)findViewById(R.id.spinner_view);
        spinnerViewLay.setVisibility(View.VISIBLE);
        divisionSpinner =(Spinner) findViewById(R.id.spinnerDivision);
            // split always returns at least one element, so this check passes whenever getZone
            // returns a string.
            String[] zoneArray     = mLoginModel.getZone().trim().split(" ");
            if(zoneArray!=null && zoneArray.length>0){
                    // One label per space-separated division code, in the same order.
                    // onItemSelected relies on that order to turn a position back into a code.
                    ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, setDivisionByUser(mLoginModel.getDivision().trim()));
                    dataAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
                    divisionSpinner.setAdapter(dataAdapter);
            }
            divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Turns the shown label back into its code. An unmatched label, such as "" for
                    // an unknown code, takes the login division code at the same position.
                    String name=parent.getItemAtPosition(position).toString();
                    if(name.equals("Roofing")){
                        selectedDiv="10";
                    }else if(name.equals("Boards")){
                        selectedDiv="20";
                    }else if(name.equals("Panels")){
                        selectedDiv="30";
                    }else{
                        String[] codes=mLoginModel.getDivision().trim().split(" ");
                        selectedDiv=codes.length>1?codes[position]:mLoginModel.getDivision().trim();
                    }
                    // Each selection starts a fresh server lookup for that division, and its
                    // results replace the list.
                    getDataFromServer(selectedDiv);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
    }
    /**
     * Maps each space-separated code to its label through getDivName. Example: "10 30" gives
     * ["Roofing", "Panels"], and a lone "20" gives ["Boards"]. Two spaces in a row produce an
     * empty code, which gets an empty label.
     */
    private  ArrayList<String> setDivisionByUser(String user_division){
        ArrayList<String> div = new ArrayList<>();
        String[] division = user_division.split(" ");

        if (division.length>1){
            for (int i=0; i<division.length; i++){
                div.add(getDivName(division[i]));
            }
        }else {
            div.add(getDivName(user_division));
        }
        return div;
    }
    public String getDivName(String code){
        // Compares against the three known codes, ignoring case. Any other code gets the label "".
        return code.equalsIgnoreCase("10")?"Roofing":code.equalsIgnoreCase("20")?"Boards":code.equalsIgnoreCase("30")?"Panels": "";
    }


    /**
     * Inflates the search-form header and binds its fields and buttons. mApplyBtn, mResetBtn and
     * the three EditTexts stay null until this runs, and onClick, checkValidation and resetData
     * all read them.
     */
    private View getHeaderOfListView(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View header = inflater.inflate(R.layout.i_customersearch_header,null);
        mCustomerCode=(EditText)header.findViewById(R.id.etIcustomer_code);
        mCustomername=(EditText)header.findViewById(R.id.etIcustomer_name);
        mSaleOffc=(EditText)header.findViewById(R.id.etIsale_off);
        mApplyBtn=(TextView)header.findViewById(R.id.apply_btn_report);
        mResetBtn=(TextView)header.findViewById(R.id.reset_report_filter);
        divTitle=header.findViewById(R.id.divTitle);
        distitle=header.findViewById(R.id.mdisttitle);
        // A non-null FromDis extra hides both header titles, whatever the div and dist values are.
        if (fromdis!=null){
            distitle.setVisibility(View.GONE);
            divTitle.setVisibility(View.GONE);
        }
        et_Div=header.findViewById(R.id.etIdiv);
        // A missing or empty div hides its field. DivTitle belongs to the activity layout rather
        // than the header, so it is null-checked because findViewById may not find it.
        if(mDiv!=null && !mDiv.isEmpty())
            et_Div.setText(mDiv);
        else {
            et_Div.setVisibility(View.GONE);
            if (DivTitle!=null)
                DivTitle.setVisibility(View.GONE);
        }
        et_dist=header.findViewById(R.id.etIdist);
        if(mDist!=null && !mDist.isEmpty())
            et_dist.setText(mDist);
        else {
            et_dist.setVisibility(View.GONE);
            if (DivTitle!=null)
                DistTitle.setVisibility(View.GONE);
        }


        // Keeps the first space-separated token of div and the first slash-separated token of
        // dist. Example: div "10 Roofing" and dist "D01/North" give div "10" and dist "D01". If
        // either extra is null, both filters stay "".
        if (mDiv!=null && mDist!=null){
            String[] div1=mDiv.split(" ");
            if(div1.length>0)
            {
                div = div1[0];
            }
            String[] dist1=mDist.split("/");
            if (dist1.length>0){
                dist=dist1[0];
            }
        }
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);

        return header;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =(SearchManager) NewCustomerSearchActivity.this.getSystemService(Context.SEARCH_SERVICE);
        // Each text change filters the rows already loaded, through the adapter's Filter, without
        // a server call. Returning false from submit leaves submission to SearchView's own
        // handling.
        SearchView searchView =  (SearchView) menu.findItem(R.id.menu_search).getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(NewCustomerSearchActivity.this.getComponentName()));
        searchView.setIconifiedByDefault(false);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                mCustomerSearchAdapter.getFilter()
                        .filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        // The settings item is consumed and does nothing.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search intent delivered to this running activity is passed to handleIntent, which
        // reads SearchManager.QUERY only for ACTION_SEARCH.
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

    /**
     * The adapter calls this when a row is picked. It returns the customer under "selected_cus"
     * with RESULT_OK and closes the screen.
     */
    @Override
    public void onICustomerSelect(ICustomerModel customerModel) {
        Intent intent = new Intent();
        intent.putExtra("selected_cus", customerModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCustomerSelect(CustomerSetModel customerSetModel) {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId())
        {
            // Apply runs the header lookup only if checkValidation passes. The sales office is
            // upper-cased before it goes into the URL.
            case R.id.apply_btn_report:
                if(checkValidation())
                    executeICustomerService(mCustomerCode.getText().toString(), mCustomername.getText().toString(),mSaleOffc.getText().toString().toUpperCase());
                break;

            case R.id.reset_report_filter:
                resetData();
                break;
        }
    }

    /**
     * Fails, with a toast, only when code, name and sales office are all empty. One filled field
     * is enough to search.
     */
    public boolean checkValidation(){
        if (StringUtils.isNullOrEmpty(mCustomername.getText().toString())&&StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())
                &&StringUtils.isNullOrEmpty(mSaleOffc.getText().toString())) {
            ToastUtils.showToast(this, getString(R.string.i_cust_validation));
            return false;
        }
        return true;
    }
    /**
     * Header-form lookup. Null or empty inputs become "" so the URL builder gets no nulls, and the
     * div and dist filters from getHeaderOfListView are added. shipFlag plays no part here. The
     * callbacks and auth header work as in the four-argument lookup.
     */
    public void executeICustomerService(String customercode,String customername,String saleoffc){
        if(ConnectivityUtils.isNetworkEnabled(this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            customername = StringUtils.isNullOrEmpty(customername) ? "" : customername;
            customercode = StringUtils.isNullOrEmpty(customercode) ? "" : customercode;
            saleoffc = StringUtils.isNullOrEmpty(saleoffc) ? "" : saleoffc;
            String url = IWebServices.getICustomerURL(customername, customercode, saleoffc,div,dist);
            Log.e("I_Customer Search item url ",""+url);
            GsonObjectRequest<ICustomerResponse> mGsonObjectRequest = new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class, new EverestErrorListener(this, constants.I_CUSTOMER_SEARCH)) {
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    NewCustomerSearchActivity.this.updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewCustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(NewCustomerSearchActivity.this);
                    ToastUtils.showToast(NewCustomerSearchActivity.this,getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String authValue=mLoginModel.getAuthName()+":"+mLoginModel.getAuthPassword();
                    String encoded= Base64.encodeToString(authValue.getBytes(),Base64.NO_WRAP);
                    String basicAuth="Basic "+ encoded;
                    Map<String,String> map=new HashMap<>();
                    map.put("Authorization",basicAuth);
                    return map;
                }
            };
            RequestManager.addRequest(mGsonObjectRequest);
        } else {
            Toast.makeText(this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears the three form fields and empties the list. The div and dist filters and the spinner
     * choice are kept.
     */
    public void  resetData(){
        mCustomerCode.setText("");
        mCustomername.setText("");
        mSaleOffc.setText("");
        mCustomerSearchAdapter.setItemList(null);
        mCustomerSearchAdapter.notifyDataSetChanged();

    }

        @Override
        public void updateUi(boolean responseStatus, int calledWebServiceApi, Object response) {
            super.updateUi(responseStatus, calledWebServiceApi, response);
            if (responseStatus) {
                if (calledWebServiceApi == constants.I_CUSTOMER_SEARCH) {
                    ICustomerResponse cResponse = (ICustomerResponse) response;
                    if (cResponse != null) {
                        if (!cResponse.getD().getResults().isEmpty()) {
                            mCustomerSetList = cResponse.getD().getResults();
                            setRowColour(mCustomerSetList);
                            mCustomerSearchAdapter.setItemList(cResponse.getD().getResults());
                        } else {
                            mCustomerSearchAdapter.setItemList(null);
                            Toast.makeText(this, "No item found.", Toast.LENGTH_LONG).show();
                        }
                        mCustomerSearchAdapter.notifyDataSetChanged();
                    }
                }
            }
        }



    //Hide the keyboard
   public static void hideKeyboard(Activity context) {
            // Takes the window token from the focused view. When nothing has focus, a new View is
            // created so there is still a view to ask for a token.
            InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocusedView = context.getCurrentFocus();
            if (currentFocusedView == null) {
                currentFocusedView = new View(context);
            }
            inputManager.hideSoftInputFromWindow(currentFocusedView.getWindowToken(),0);
        }

        //set row background color
    public void setRowColour(ArrayList<ICustomerModel> cList) {
        // Alternates colours by index: rows 0, 2, 4 get "#dbdbdb" and rows 1, 3, 5 get "#ffffff".
        // The colour is set on the model objects, which the adapter then displays.
        if (cList != null && !cList.isEmpty())
            for (int i = 0; i < cList.size(); i++) {
                if (i % 2 == 0)
                    cList.get(i).setRowColor("#dbdbdb");
                else
                    cList.get(i).setRowColor("#ffffff");
            }
    }
    /**
     * Dialog with two choices for a customer. gallery_bt closes this screen without setting a
     * result, while camera_bt returns the customer exactly as onICustomerSelect does.
     * setCanceledOnTouchOutside(false) stops a tap outside the dialog from dismissing it.
     */
    public void gstAlertDialog(final ICustomerModel cusModel) {
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gst_customer_dialog);
        dialog.setCanceledOnTouchOutside(false);

        // if button is clicked, close the custom dialog
        RelativeLayout gallery=(RelativeLayout)dialog.findViewById(R.id.gallery_bt);
        gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                dialog.dismiss();
            }
        });


        RelativeLayout camera=(RelativeLayout)dialog.findViewById(R.id.camera_bt);
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("selected_cus", cusModel);
                setResult(RESULT_OK, intent);
                NewCustomerSearchActivity.this.finish();
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
