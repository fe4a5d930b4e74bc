package com.zendator.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.report.customerinfo.CustomerInfoModel;
import com.zendator.models.report.customerinfo.CustomerInfoReportResponse;
import com.zendator.utils.constants;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one customer's details, looked up by customer code. The email and phone fields are
 * tappable and hand off to a mail app or the dialer.
 */
public class CustomerInfoActivity extends EverestBaseActivity implements View.OnClickListener {
    private View mView;
    CustomerInfoActivity mEverestBaseActivity;

    EverestAppApplication mEverestAppApplication;
    LoginModel loginModel;

    LinearLayout headerContainer;

    TextView mCustomerCodeName;
    TextView mAddress;
    TextView mCity;
    TextView mPincode;
    TextView mState;
    TextView mMobileNo;
    TextView mTelePhoneNo;
    TextView mEmailId;
    TextView mTinNo;
    TextView mPanNo;
    TextView mCstNo;

    RelativeLayout mApplyBtn;
    TextView mResetBtn;

    TextView mCustomerCode;
    TextView mCustomerName;

    TextView mCustomerSelect;

    String customerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_info_report_layout);
        mEverestBaseActivity = this;

        mEverestAppApplication=getEverestApplication();
        // The login model must be in place before any request is queued, because getHeaders reads
        // its credentials when the request is sent.
        loginModel= mEverestAppApplication.getmLoginResponse();

        // The request is started only when the "customer" extra is present. Otherwise the screen
        // opens empty until a customer is selected. Volley delivers results on the main thread
        // after onCreate returns, so the views bound in initUi exist by then.
        customerId = getIntent().getStringExtra("customer");
        if(customerId !=null) {
            executeInfoReportAPI(customerId);
        }

        initUi();
    }

    private void initUi() {
        headerContainer = (LinearLayout) findViewById(R.id.customerinfo_container);

        mCustomerCodeName = (TextView) findViewById(R.id.mCustomerCodeName);
        mAddress = (TextView) findViewById(R.id.mAddress);
        mCity = (TextView) findViewById(R.id.mCity);
        mPincode = (TextView) findViewById(R.id.mPincode);
        mState = (TextView) findViewById(R.id.mState);
        mMobileNo = (TextView) findViewById(R.id.mMobileNo);
        mTelePhoneNo = (TextView) findViewById(R.id.mTelePhoneNo);
        mEmailId = (TextView) findViewById(R.id.mEmailId);
        mPanNo = (TextView) findViewById(R.id.mPANNo);
        mCstNo = (TextView) findViewById(R.id.mCSTNo);
        mTinNo = (TextView) findViewById(R.id.mTinNo);

        mEmailId.setOnClickListener(this);
        mMobileNo.setOnClickListener(this);
        mTelePhoneNo.setOnClickListener(this);

        mCustomerCode=(TextView)findViewById(R.id.mcustomer_codeinfo);
        mCustomerName=(TextView)findViewById(R.id.customer_name);
        mCustomerSelect=(TextView)findViewById(R.id.customer_select_btn);

        mCustomerName=(TextView)findViewById(R.id.customer_name);
        mApplyBtn=(RelativeLayout)findViewById(R.id.apply_btn_report);
        mResetBtn=(TextView)findViewById(R.id.reset_report_filter);

        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);

        Log.i("Customerinfo", "in init customerinfo");
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.customer_select_btn:
                Intent intent=new Intent(this,CustomerSearchActivity.class);
                // CustomerSearchActivity answers with RESULT_OK and puts the chosen model in the
                // "selected_cus" extra.
                startActivityForResult(intent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
                break;
            case R.id.apply_btn_report:
                if (checkValidation()) {
                    executeInfoReportAPI(mCustomerCode.getText().toString());
                }
                break;
            case R.id.reset_report_filter:
                resetData();
                break;
            case R.id.mEmailId:
                // An intent is launched only for a non-empty field, so tapping a field cleared by
                // resetData does nothing.
                if (!StringUtils.isNullOrEmpty(mEmailId.getText().toString())) {
                    sendEmail(mEmailId.getText().toString());
                }
                break;
            case R.id.mMobileNo:
                if (!StringUtils.isNullOrEmpty(mMobileNo.getText().toString())) {
                    call(mMobileNo.getText().toString());
                }
                break;
            case R.id.mTelePhoneNo:
                if (!StringUtils.isNullOrEmpty(mTelePhoneNo.getText().toString())) {
                    call(mTelePhoneNo.getText().toString());
                }
                break;

        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == constants.CUSTOMER_SELCTION_CONSTANT_REPORT && resultCode == RESULT_OK && data != null) {
            CustomerSetModel picked = data.getParcelableExtra("selected_cus");
            if (picked != null) {
                onActivityResultCustom(picked.getKunnr(), picked.getName1());
            }
        }
    }

    /**
     * A blank code or name leaves the current text unchanged rather than clearing it.
     */
    public void onActivityResultCustom(String customerCode,String customerName){

        if(!StringUtils.isNullOrEmpty(customerCode)){
            mCustomerCode.setText(customerCode);
        }
        if(!StringUtils.isNullOrEmpty(customerName)){
            mCustomerName.setText(customerName);
        }
    }

    /**
     * Empties every detail field and puts the select button back to its "Search" label with the
     * search icon.
     */
    public void resetData(){
        clearDetails();

        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search,0,0,0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
    }
    /** Empties the header and every detail field. */
    private void clearDetails(){
        mCustomerCodeName.setText("");
        mAddress.setText("");
        mCity.setText("");
        mPincode.setText("");
        mState.setText("");
        mMobileNo.setText("");
        mTelePhoneNo.setText("");
        mEmailId.setText("");
        mTinNo.setText("");
        mPanNo.setText("");
        mCstNo.setText("");
    }

    /**
     * Only the first result is shown. A field whose value is empty is left blank. The header
     * combines code and name, e.g. "100234"
     * and "ABC" give "100234 (ABC)"; a name alone gives " (ABC)".
     */
    public void setCustomerData(CustomerInfoModel model){
        clearDetails();


        StringBuilder sb = new StringBuilder();

        if (!StringUtils.isNullOrEmpty(model.getIKunnr())) {
            sb.append(model.getIKunnr());
        }
        if (!StringUtils.isNullOrEmpty(model.getName1())) {
            sb.append(" (").append(model.getName1()).append(")");
        }

        mCustomerCodeName.setText(sb.toString());

        if (!StringUtils.isNullOrEmpty(model.getStras())) {
            mAddress.setText(model.getStras());
        }

        if (!StringUtils.isNullOrEmpty(model.getOrt01())) {
            mCity.setText(model.getOrt01());
        }

        if (!StringUtils.isNullOrEmpty(model.getPstlz())) {
            mPincode.setText(model.getPstlz());
        }

        if (!StringUtils.isNullOrEmpty(model.getBuzei20())) {
            mState.setText(model.getBuzei20());
        }

        if (!StringUtils.isNullOrEmpty(model.getTelf1())) {
            mMobileNo.setText(model.getTelf1());
        }
        if (!StringUtils.isNullOrEmpty(model.getTelNumber())) {
            mTelePhoneNo.setText(model.getTelNumber());
        }
        if (!StringUtils.isNullOrEmpty(model.getSmtpAddr())) {
            mEmailId.setText(model.getSmtpAddr());
        }

        if (!StringUtils.isNullOrEmpty(model.getJ1ilstno())) {
            mTinNo.setText(model.getJ1ilstno());
        }
        if (!StringUtils.isNullOrEmpty(model.getStcd3())) {
            mCstNo.setText(model.getStcd3());
        }
        if (!StringUtils.isNullOrEmpty(model.getJ1ipanno())) {
            mPanNo.setText(model.getJ1ipanno());
        }
    }

    public boolean checkValidation(){
        // An empty code, or the literal "Search" in any case, counts as no customer selected. A
        // toast is shown and false is returned.
        if(StringUtils.isNullOrEmpty(mCustomerCode.getText().toString())||
                mCustomerCode.getText().toString().equalsIgnoreCase("Search")){
            ToastUtils.showToast(this,getString(R.string.customer_validation));
            return false;
        }
        return true;
    }

    public void executeInfoReportAPI(String customerCode) {
        String customerInfoUrl = null;
        customerInfoUrl= IWebServices.getSingleCustomerInfoReportURL(customerCode);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        Log.e("Single Customer Info report url ",""+customerInfoUrl);
        // No error listener is passed, so errors are handled only by the deliverError override
        // below.
        GsonObjectRequest<CustomerInfoReportResponse> gsonObjReq = new GsonObjectRequest<CustomerInfoReportResponse>(
                customerInfoUrl,
                null,
                CustomerInfoReportResponse.class,
                null) {
            @Override
            protected void deliverResponse(CustomerInfoReportResponse response) {
                // The dialog is dismissed first so that every branch below ends with it gone.
                mEverestBaseActivity.removeProgressDialog();

                if(response!=null){
                    // A null response or an empty or null result list clears the screen and shows
                    // the item_found toast.
                    if(response.getD().getResults()!=null) {

                        if(!response.getD().getResults().isEmpty()){
                            setCustomerData(response.getD().getResults().get(0));
                        } else {
                            resetData();
                            ToastUtils.showToast(CustomerInfoActivity.this, getString(R.string.item_found));
                        }
                    }
                    else {
                        resetData();
                        ToastUtils.showToast(CustomerInfoActivity.this, getString(R.string.item_found));
                    }
                }else {
                    resetData();
                    ToastUtils.showToast(CustomerInfoActivity.this, getString(R.string.item_found));
                }

            }


            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(CustomerInfoActivity.this, getString(R.string.wrng));

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // The header is built on every send from the current login model. Both parts are
                // trimmed before joining as "name:password".
                String basicAuthHeader = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim()
                        + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuthHeader);
                return headers;
            }

        };
        RequestManager.addRequest(gsonObjReq);

    }
    protected void sendEmail(String emailid) {
        // The CC list holds a single empty string.
        String emailList[] = {""};
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{emailid});
        emailIntent.putExtra(android.content.Intent.EXTRA_CC, emailList);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, " ");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, " ");

        try {
            // The chooser lets the user pick a mail app. ActivityNotFoundException is raised when
            // no app handles ACTION_SEND.
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(CustomerInfoActivity.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    public void call(String phoneno) {
        // ACTION_DIAL only opens the dialer with the number filled in. It does not place the call,
        // so no call permission is needed.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + phoneno));
        startActivity(callIntent);
    }
}
