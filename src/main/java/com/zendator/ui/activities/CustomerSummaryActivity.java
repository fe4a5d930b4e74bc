/*
 * Shows a summary list for the notification number passed in the "inotifNo" extra, fetched from a
 * web service. onCreate reads the logged-in credentials from the application and calls getSummary
 * only when that number is non-empty. getSummary shows a blocking progress dialog and queues an
 * authenticated GSON request through RequestManager. The success listener binds the returned
 * results to the ListView through a new CustomerSummaryAdapter. Both listeners close the dialog,
 * and the error listener also shows a toast.
 */
package com.zendator.ui.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.customer.CustomerSummary;
import com.zendator.models.response.customerresponse.SummaryResponse;
import com.zendator.network.GsonRequest;
import com.zendator.ui.adapters.CustomerSummaryAdapter;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CustomerSummaryActivity extends EverestBaseActivity {
    private String TAG = "CustomerSummaryActivity";

    ListView lv;
    private LoginModel loginModel;
    private ProgressDialog progressDialog;

    String inotifNo;
    EverestAppApplication mEverestAppApplication;
    /**
     * Starts empty so the field is never null; a successful response with results replaces it with
     * the response's own list.
     */
    ArrayList<CustomerSummary> list = new ArrayList<>();
    private CustomerSummaryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.customer_summary_activity);
        lv = (ListView) findViewById(R.id.cus_summ_lv);

        this.mEverestAppApplication = getEverestApplication();
        // getSummary reads its credentials from this model, so it must be set before any call to
        // getSummary.
        loginModel = this.mEverestAppApplication.getmLoginResponse();

        Intent myIntent = getIntent();
        inotifNo = myIntent.getStringExtra("inotifNo");

        // With a null or empty number the screen stays empty, and no request is sent and no dialog
        // is shown.
        if (inotifNo != null && !inotifNo.isEmpty()) {
            getSummary(inotifNo);
        }
    }

    public void getSummary(String inotifno) {
        // The dialog is indeterminate, and both listeners below dismiss it on every path.
        progressDialog = ProgressDialog.show(this, "", "loading..", true);
        String url = IWebServices.getSummaryUrl(inotifno);


        // Builds HTTP Basic credentials by trimming the name and password and joining them with a
        // colon, so " ab " and "cd" give "ab:cd", sent as "Basic YWI6Y2Q=".
        String loginData = loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim();
        // NO_WRAP keeps the encoded value on one line with no trailing newline, which a header
        // value needs.
        String auth = "Basic " + Base64.encodeToString(loginData.getBytes(), android.util.Base64.NO_WRAP);
        Map<String, String> header = new HashMap<>();
        header.put("Authorization", auth);
        header.put("Accept", "application/json");

        com.android.volley.Response.Listener<SummaryResponse> sucListener = new com.android.volley.Response.Listener<SummaryResponse>() {
            @Override
            public void onResponse(SummaryResponse summaryResponse) {
                // An empty result list leaves the current list and adapter untouched and only
                // closes the dialog.
                if (summaryResponse.getD().getResults().size() > 0) {
                    Log.i(TAG, "in response success list size: " + summaryResponse.getD().getResults().size());
                    Log.i(TAG, "in response success list item: " + summaryResponse.getD().getResults().get(0).getSalvageRm());

                    list.clear();
                    if (summaryResponse.getD().getResults().size() > 0) {
                        // The response's list itself becomes the backing list of the new adapter.
                        list = summaryResponse.getD().getResults();
                        adapter = new CustomerSummaryAdapter(list, CustomerSummaryActivity.this);
                        lv.setAdapter(adapter);
                    }
                }
                progressDialog.dismiss();
            }
        };

        com.android.volley.Response.ErrorListener errListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Failures are logged and reported to the user with a short message after the dialog closes.
                Log.i(TAG, "in response error : " + error.getMessage());
                progressDialog.dismiss();
                Toast.makeText(CustomerSummaryActivity.this, "Could not load summary", Toast.LENGTH_LONG).show();
            }
        };

        // The request sends the two headers built above and parses the response body into
        // SummaryResponse.
        GsonRequest<SummaryResponse> jsonRequest = new GsonRequest<SummaryResponse>(url, SummaryResponse.class, header, sucListener, errListener);

        // The request is queued and runs asynchronously, so getSummary returns before any data
        // arrives and the listeners run later on the main thread.
        RequestManager.addRequest(jsonRequest);

    }
}
