/*
 * Lets the user look up customers and hands the chosen one back to the calling screen as an
 * activity result. A header on the list holds filter fields. Apply builds a query URL from those
 * fields plus division and distribution codes taken from the launching intent. It sends an HTTP
 * GET with a Basic Authorization header through Volley, and the parsed results fill the list
 * adapter. The toolbar SearchView then narrows the loaded rows locally through the adapter's
 * filter. If the intent carries a ready-made list under "mylist", that list is shown instead and
 * no filter header is added.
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
 * Receives row taps through ICustomerSelect and clicks on the Apply and Reset buttons in the
 * header through View.OnClickListener.
 */
public class ICustomerSearchActivity extends EverestBaseActivity implements ICustomerSelect , View.OnClickListener{

    private EverestBaseActivity mEverestBaseActivity;
    private LoginModel mLoginModel;
    private ListView mListView;
    /**
     * Rows currently displayed. This is replaced by each successful response, or by the
     * intent-supplied list when one was passed.
     */
    private ArrayList<ICustomerModel> mCustomerSetList;
    ICustomerSearchAdapter mCustomerSearchAdapter;
    private TextView mApplyBtn;
    private TextView mResetBtn;
    EditText mCustomerCode;
    EditText mCustomername;
    EditText mSaleOffc;
    EditText et_Div;
    EditText et_dist;
    /**
     * Raw division and distribution strings from the intent. They are shown in the header, and
     * only their first tokens go into the query URL.
     */
    String mDiv;
    String mDist;
    private TextView DivTitle;
    private TextView DistTitle;
    TextView distitle;
    TextView divTitle;

    private EverestAppApplication mEverestAppApplication;
    /**
     * Default to empty strings, which is what the URL receives when either intent extra is
     * missing.
     */
    String div = "";
    String dist = "";
/**
 * Pre-supplied rows from the "mylist" extra. When this is non-null, no filter header is built, so
 * the screen only browses and picks from it.
 */
ArrayList<ICustomerModel> list;
    /**
     * Any non-null value hides both the division and distribution titles in the header, whatever
     * their contents.
     */
    String fromdis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i_customer_search_layout);
        mEverestBaseActivity = this;
        mEverestAppApplication= getEverestApplication();
        mLoginModel =mEverestAppApplication.getmLoginResponse();
        mDiv = getIntent().getStringExtra("div");
        mDist = getIntent().getStringExtra("dist");
        fromdis= getIntent().getStringExtra("FromDis");
        DivTitle= (TextView)findViewById(R.id.divTitle);
        DistTitle= (TextView)findViewById(R.id.mdisttitle);
        // Must be read before initData, which branches on whether this list exists. initUi must
        // run first too, because initData uses mListView.
        list = getIntent().getParcelableArrayListExtra("mylist");
        initUi();
        initData();
    }


    /**
     * Overload that includes a sold-to value in the URL. Its response goes to responeData rather
     * than updateUi, so an empty result is not reported with a toast.
     */
    public void executeICustomerService(String custcode,String custname,String saleoffic,String soldTo) {
        if(ConnectivityUtils.isNetworkEnabled(ICustomerSearchActivity.this)) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            String url =  IWebServices.getICustomerURLSOLD(saleoffic,custcode,custname,soldTo);
            Log.e("URL",""+url);

            GsonObjectRequest<ICustomerResponse> mStockRequest = new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class,
                    new EverestErrorListener(ICustomerSearchActivity.this,constants.I_CUSTOMER_SEARCH)) {
                        @Override
                        protected void deliverResponse(ICustomerResponse response) {
                            // Results are taken from response.getD() with no null check, and the
                            // progress dialog is removed only after the list is set.
                            responeData(response.getD().getResults());
                            mEverestBaseActivity.removeProgressDialog();
                        }

                        @Override
                        public void deliverError(VolleyError error) {
                            super.deliverError(error);
                            mEverestBaseActivity.removeProgressDialog();
                            ToastUtils.showToast(getApplicationContext(), getString(R.string.wrng));
                        }

                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // Credentials come from the login model held by the application
                            // object. They are joined as "name:password" and Base64-encoded with
                            // NO_WRAP, so no line break enters the header value. getBytes uses the
                            // platform default charset.
                            String authName = mLoginModel.getAuthName();
                            String mAuthPassword = mLoginModel.getAuthPassword();
                            String authString = authName + ":" + mAuthPassword;
                            String authEncoded = "";
                            authEncoded = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
                            Map<String, String> headerParams = new HashMap<String, String>();
                            headerParams.put("Authorization", authEncoded);
                            return headerParams;
                        }
                    };
            RequestManager.addRequest(mStockRequest);
        }
        else{
            Toast.makeText(getApplicationContext(), "Network not available", Toast.LENGTH_LONG).show();

        }
    }

    /**
     * When an intent list exists it overrides the fetched results. Only the branch without an
     * intent list calls notifyDataSetChanged.
     */
    private void responeData(ArrayList<ICustomerModel> mCostumerList)
    {
        mCustomerSetList= mCostumerList;
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
        if(list==null){
            setRowColour(mCustomerSetList);
            mCustomerSearchAdapter.setItemList(mCustomerSetList);
            mCustomerSearchAdapter.notifyDataSetChanged();
        }
        else {
            mCustomerSetList=list;
            setRowColour(mCustomerSetList);
        mCustomerSearchAdapter.setItemList(mCustomerSetList);
        }
    }

    private void initData() {
      // The adapter starts with no items. Rows arrive later from a response, or from the intent
      // list just below.
      mCustomerSearchAdapter=new ICustomerSearchAdapter(null,this);
        mCustomerSearchAdapter.setICustomerSelect(this);
        mListView.setAdapter(mCustomerSearchAdapter);
        if(list==null){
            // The header carries every filter field. getHeaderOfListView is the only place those
            // EditTexts and buttons are assigned, so onClick, checkValidation and resetData depend
            // on this branch having run.
            mListView.addHeaderView(getHeaderOfListView());
        }
        else {
            mCustomerSetList=list;
            setRowColour(mCustomerSetList);
        mCustomerSearchAdapter.setItemList(mCustomerSetList);
        }

    }

    // this method call on activity created.
    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        setActionBar();
    }

    // return top heading of list view
    private View getHeaderOfListView(){
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.i_customersearch_header, null);
        mCustomerCode=(EditText)view.findViewById(R.id.etIcustomer_code);
        mCustomername=(EditText)view.findViewById(R.id.etIcustomer_name);
        mSaleOffc=(EditText)view.findViewById(R.id.etIsale_off);

        mApplyBtn=(TextView) view.findViewById(R.id.apply_btn_report);
        mResetBtn=(TextView) view.findViewById(R.id.reset_report_filter);
        divTitle=(TextView) view.findViewById(R.id.divTitle);
        distitle=(TextView) view.findViewById(R.id.mdisttitle);
        // Hides the titles whenever the caller set "FromDis", even if division and distribution
        // values are present.
        if(fromdis!=null){
            distitle.setVisibility(View.GONE);
            divTitle.setVisibility(View.GONE);
        }
        et_Div=(EditText)view.findViewById(R.id.etIdiv);
        // A missing or empty division hides the field and its title.
        if(mDiv!=null&&!mDiv.isEmpty()) {
            et_Div.setText(mDiv);
        }
        else{
            et_Div.setVisibility(View.GONE);
            if(divTitle!=null) {
                divTitle.setVisibility(View.GONE);
            }
        }

        et_dist=(EditText)view.findViewById(R.id.etIdist);
        if(mDist!=null&&!mDist.isEmpty()) {
            et_dist.setText(mDist);
        }
        else{
            et_dist.setVisibility(View.GONE);
            if(distitle!=null) {
                distitle.setVisibility(View.GONE);
            }
        }

        // Both extras must be non-null, otherwise div and dist both stay empty. For example, mDiv
        // "AB CD" and mDist "12/XY" give div "AB" and dist "12". An empty extra splits to a single
        // empty token, so the result is still "".
        if(mDiv!=null&&mDist!=null){
            String[] arr_of_div = mDiv.split(" ");
            if(arr_of_div.length>0)
                div=arr_of_div[0];

            String[] arr_of_dist = mDist.split("/");
            if(arr_of_dist.length>0)
                dist=arr_of_dist[0];
        }

        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        return view;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_customer_search, menu);
        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.menu_search).getActionView();
        // Ties the SearchView to this activity's searchable configuration. Typing is handled by
        // the listener below, not by a search intent.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        //Set Search view listener
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Each keystroke re-filters the adapter's current items in place. Returning false
                // leaves the SearchView's default behaviour in effect.
                mCustomerSearchAdapter.getFilter().filter(newText);
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The settings item is consumed without any action.
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNewIntent(Intent intent) {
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


    @Override
    public void onICustomerSelect(ICustomerModel item) {
        // An empty value from getStcd3 does not return the customer straight away. Instead a
        // dialog lets the user either return it anyway or leave without a result.
        if (item.getStcd3().isEmpty()){
            gstAlertDialog(item);
        }else {
            Intent returnIntent = new Intent();
            // The caller reads the chosen model under the key "selected_I_cus" along with
            // RESULT_OK.
            returnIntent.putExtra("selected_I_cus", item);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apply_btn_report:
                if (checkValidation())
                    executeICustomerService(mCustomerCode.getText().toString(), mCustomername.getText().toString(), mSaleOffc.getText().toString().toUpperCase());
                break;
            case R.id.reset_report_filter:
                resetData();
                break;
        }
    }

    /**
     * Passes when at least one of name, code or sale office has text. When all three are empty it
     * shows a toast and returns false.
     */
    public boolean checkValidation(){
        if(StringUtils.isNullOrEmpty(mCustomername.getText().toString())
                && StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())
                && StringUtils.isNullOrEmpty(mSaleOffc.getText().toString())  )
        {
            ToastUtils.showToast(this, getString(R.string.i_cust_validation));
            return false;
        }
        else
            return true;


    }


    public  void executeICustomerService(String custcode,String custname,String saleoffic){
        if(ConnectivityUtils.isNetworkEnabled(ICustomerSearchActivity.this)){
            mEverestBaseActivity.showProgressDialog("Please wait...");
            // Null or empty fields are turned into "" so the URL builder always gets strings. div
            // and dist come from the first tokens computed while building the header.
            String url =  IWebServices.getICustomerURL(StringUtils.isNullOrEmpty(custname)?"":custname,StringUtils.isNullOrEmpty(custcode)?"":custcode,StringUtils.isNullOrEmpty(saleoffic)?"":saleoffic,div,dist);
            Log.e("I_Customer Search item url ",""+url);

            RequestManager.addRequest(new GsonObjectRequest<ICustomerResponse>(url, null, ICustomerResponse.class, new EverestErrorListener(ICustomerSearchActivity.this,constants.I_CUSTOMER_SEARCH)){
                @Override
                protected void deliverResponse(ICustomerResponse response) {
                    // Routes through updateUi with I_CUSTOMER_SEARCH, so the success handling
                    // lives in one place. The keyboard is hidden on both success and error.
                    updateUi(true, constants.I_CUSTOMER_SEARCH, response);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(ICustomerSearchActivity.this);
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    hideKeyboard(ICustomerSearchActivity.this);
                    ToastUtils.showToast(ICustomerSearchActivity.this, getString(R.string.wrng));
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String authName = mLoginModel.getAuthName();
                    String mAuthPassword=mLoginModel.getAuthPassword();
                    String authString = authName + ":" + mAuthPassword;
                    String authEncoded = "";
                    authEncoded = "Basic " + Base64.encodeToString(authString.getBytes(), Base64.NO_WRAP);
                    Map<String, String> headerParams = new HashMap<String, String>();
                    headerParams.put("Authorization", authEncoded);
                    return headerParams;
                }
            });
        }
        else{
            Toast.makeText(this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Clears only the three text fields and the list. The div and dist values used by the next
     * query stay as they were.
     */
    public void resetData() {
        mCustomerCode.setText("");
        mCustomername.setText("");
        mSaleOffc.setText("");

        mCustomerSearchAdapter.setItemList(null);
        mCustomerSearchAdapter.notifyDataSetChanged();


    }

    @Override
    public void updateUi(boolean isSuccess, int requestCode,Object responseObject) {
        // The base class handles the result first. This class then acts only on successful
        // I_CUSTOMER_SEARCH responses.
        super.updateUi(isSuccess, requestCode, responseObject);
        if (isSuccess) {
            switch (requestCode) {
                case constants.I_CUSTOMER_SEARCH:
                    ICustomerResponse itemSearchResponse = (ICustomerResponse) responseObject;
                    if (itemSearchResponse != null) {
                        // Non-empty results are striped and shown. An empty list clears the
                        // adapter and shows "No item found." A null response leaves the list
                        // untouched and skips the notify.
                        if (!itemSearchResponse.getD().getResults().isEmpty()) {
                            mCustomerSetList = itemSearchResponse.getD().getResults();
                            setRowColour(mCustomerSetList);
                            mCustomerSearchAdapter.setItemList(itemSearchResponse.getD().getResults());
                        } else {
                            mCustomerSearchAdapter.setItemList(null);
                            Toast.makeText(ICustomerSearchActivity.this, "No item found.", Toast.LENGTH_LONG).show();
                        }
                        mCustomerSearchAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }


    /**
     * When nothing has focus, a new unattached View takes its place so getWindowToken is not
     * called on null.
     */
    public static void hideKeyboard(Activity activity){
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if(view==null) {
            view = new View(activity);
        }
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Mutates each model in place so the adapter can read the colour per row. For three rows,
     * indices 0 and 2 get the first colour and index 1 the second. Null or empty lists are
     * skipped.
     */
    public void setRowColour(ArrayList<ICustomerModel> item)
    {

        // Striping is recomputed from index 0 every time a new list is set, so it follows the
        // current order.
        if(item!=null && !item.isEmpty()){
            for(int index =0 ; index< item.size() ;index++){
                if(index%2==0)
                item.get(index).setRowColor("#dbdbdb");
                else
                    item.get(index).setRowColor("#ffffff");
            }
        }
    }


    public void gstAlertDialog(final ICustomerModel cusModel) {
        final Dialog dialog = new Dialog(this);
        // No title bar. Touches outside the dialog do not dismiss it, so the user must choose one
        // of its two buttons or press back.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.gst_customer_dialog);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout gallery_bt = dialog.findViewById(R.id.gallery_bt);
        gallery_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller gets RESULT_CANCELED and no
                // customer.
                finish();
                dialog.dismiss();
            }
        });

        RelativeLayout camera_bt = dialog.findViewById(R.id.camera_bt);
        camera_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns the customer exactly as the normal selection path does, despite the
                // empty value that opened this dialog.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("selected_I_cus",cusModel);
                setResult(Activity.RESULT_OK,returnIntent);
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Required by ICustomerSelect. Selecting a CustomerSetModel has no effect on this screen.
     */
    @Override
    public void onCustomerSelect(CustomerSetModel model) {
    }

}
