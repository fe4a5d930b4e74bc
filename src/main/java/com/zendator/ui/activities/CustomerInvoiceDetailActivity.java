package com.zendator.ui.activities;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.report.invoicedetails.InvoiceDetailResponseModel;
import com.zendator.ui.adapters.CustomerInvoiceDetailAdapter;
import com.zendator.utils.constants;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Lists the line items of one invoice, with the customer code and name passed in by the caller
 * shown as a header.
 */
public class CustomerInvoiceDetailActivity extends EverestBaseActivity {

    private ListView mListView;
    CustomerInvoiceDetailAdapter mCustomerInvoiceDetailAdapter;
    String mCustomerCode, mCustomerName, mInvoiceId;
    TextView mCustCode, mCustName;
    EverestAppApplication mEverestAppApplication;
    EverestBaseActivity mEverestBaseActivity;
    LoginModel mLoginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invoice_detail_layout);
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mEverestBaseActivity = this;
        if (getIntent() != null) {
            mCustomerCode = getIntent().getStringExtra("customer_code");
            mCustomerName = getIntent().getStringExtra("customer_name");
            mInvoiceId = getIntent().getStringExtra("invoice_id");
        }
        // Without an invoice id there is nothing to load, so the activity finishes. finish() does
        // not return early from onCreate, so initUi and initData still run.
        if (!StringUtils.isNullOrEmpty(mInvoiceId))
            executeInvoiceDetailAPI(mInvoiceId);
        else
            finish();
        initUi();
        initData();
    }


    private void initUi() {
        mListView = (ListView) findViewById(R.id.listView);
        mCustCode = (TextView) findViewById(R.id.mCustCode);
        mCustName = (TextView) findViewById(R.id.mCustName);
        setActionBar();
    }


    private void initData() {
        // The adapter starts with no items and is filled once the response arrives.
        mCustomerInvoiceDetailAdapter = new CustomerInvoiceDetailAdapter(this, null);
        mListView.setAdapter(mCustomerInvoiceDetailAdapter);
        if (!StringUtils.isNullOrEmpty(mCustomerCode))
            mCustCode.setText(mCustomerCode);
        if (!StringUtils.isNullOrEmpty(mCustomerName))
            mCustName.setText(mCustomerName);

    }

    private void setActionBar() {
        getSupportActionBar().setTitle("Customer Invoice Detail Report");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }

    public void executeInvoiceDetailAPI(String invoiceId) {
        // Without a network only a toast is shown, and the list stays empty with the screen open.
        if (ConnectivityUtils.isNetworkEnabled(this)) {
            String mUrlStr = IWebServices.getInvoiceDetailReportURL(invoiceId);
            Log.e("Invoice Detail url ", "" + mUrlStr);
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            GsonObjectRequest<InvoiceDetailResponseModel> gsonObjReq = new GsonObjectRequest<InvoiceDetailResponseModel>(
                    mUrlStr,
                    null,
                    InvoiceDetailResponseModel.class,
                    new EverestErrorListener(this, constants.MANAGE_SALES_ORDER_ROW)) {
                @Override
                protected void deliverResponse(InvoiceDetailResponseModel response) {

                    // A null or empty result shows the item_found toast and keeps the screen open,
                    // unlike a request error, which closes it.
                    if (response != null) {

                        if (response.getD() != null &&
                                !response.getD().getResults().isEmpty()) {

                            mCustomerInvoiceDetailAdapter.setItemList(response.getD().getResults());
                            mCustomerInvoiceDetailAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(CustomerInvoiceDetailActivity.this, getString(R.string.item_found));
                        }
                    } else {
                        ToastUtils.showToast(CustomerInvoiceDetailActivity.this, getString(R.string.item_found));
                    }
                    // The dialog is dismissed after either branch.
                    mEverestBaseActivity.removeProgressDialog();
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    ToastUtils.showToast(getApplicationContext(), getString(R.string.wrng));
                    // Any request error closes the screen. The toast uses the application context
                    // because this activity is finishing.
                    finish();
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Unlike the customer info request, the credentials here are not trimmed. The
                    // JSON Accept and Content-type headers are also sent.
                    String credentials = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                    String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", auth);
                    headers.put("Accept", "application/json");
                    headers.put("Content-type", "application/json");
                    return headers;
                }
            };
            RequestManager.addRequest(gsonObjReq);
        } else {
            Toast.makeText(this, "Network not available", Toast.LENGTH_LONG).show();
        }
    }
}
