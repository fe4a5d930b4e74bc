/*
 * Shows expense claims in a list and lets a reviewer approve or reject claims raised by other
 * users. getView picks one of two row layouts by comparing the logged-in user with the claim's
 * creator. Its button listeners record the chosen status and row in shared fields. Each tap first
 * runs getCSRFEvent, a request that asks the server for a CSRF token; the token lands in
 * XCSFR_TOKEN, and hitOnServer then sends a PUT with the new status. On success updateUi writes
 * the status into the backing list and redraws it. Both requests send Basic credentials taken from
 * the application's login response.
 */
package com.zendator.ui.adapters;

import android.content.Context;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.androidquery.AQuery;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.expensemanage.ManageExpenseMainModel;
import com.zendator.models.requestModels.ManageExpenseApprove_d;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.DateTimeUtil;

import com.zendator.utils.constants;
import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ManageExpenseAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * CSRF token copied from a response header by setCSRFTOKEN and sent on the approval PUT; it
     * stays empty until a token header has been stored.
     */
    String XCSFR_TOKEN="";
    /**
     * Row index of the last approve or reject tap; updateUi changes this row when the PUT
     * succeeds, so it always refers to whichever row was tapped most recently.
     */
    int mAfterApprovedRejectPOS = 0;
    /**
     * Status code of the last tap ("A", "R" or "P"); updateUi switches on it to choose the row's
     * new status.
     */
    String mStatus = "";

    LayoutInflater inflater;
    private Context mContext;
    DecimalFormat dF;
    private ArrayList<ManageExpenseMainModel> arrayList;
    EverestAppApplication mEverestAppApplication;
    public ManageExpenseAdapter(Context mContext, ArrayList<ManageExpenseMainModel> arrayList, EverestAppApplication mEverestAppApplication) {
        this.mContext = mContext;
        this.arrayList = arrayList;
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mEverestAppApplication=mEverestAppApplication;
        // Two fixed decimals and no forced integer digit: 1234.5 becomes "1234.50" and 0.5 becomes
        // ".50".
        dF = new DecimalFormat("#.00");
    }

    @Override
    public int getCount() {
        // Both branches yield the list size, because a size is never negative; an empty list gives
        // 0 rows.
        return arrayList.size() > 0 ? arrayList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        final ManageExpenseMainModel item = arrayList.get(position);
        View view = convertView;
        // Rows are recycled, so a new row is inflated only when no old view is handed in; any view
        // that a branch below leaves alone keeps what the recycled row last showed.
        if (view == null) {
            view = inflater.inflate(R.layout.adapter_manage_expanse, null);
        }
        AQuery aq = new AQuery(view);

        // The logged-in user's own claims show only a status label, while claims by anyone else
        // show the creator's name and the approval controls. The match is an exact, case-sensitive
        // comparison of the auth name with the creator.
        if(((EverestAppApplication)mContext.getApplicationContext()).getmLoginResponse().getAuthName().equals(item.getCreated_by())){

            aq.id(R.id.top_layout).visibility(View.GONE);
            aq.id(R.id.tvStatus).visibility(View.VISIBLE);
            if(item.getStatus().equalsIgnoreCase("A")){

                // The first text call sets the raw code, and the second immediately replaces it
                // with the localized label.
                aq.id(R.id.tvStatus).text(item.getStatus()).text(mContext.getResources().getString(R.string.approved)).textColor(mContext.getResources().getColor(R.color.tv_green_color));
            }else if(item.getStatus().equalsIgnoreCase("R")){

                aq.id(R.id.tvStatus).text(item.getStatus()).text(mContext.getResources().getString(R.string.rejected)).textColor(mContext.getResources().getColor(R.color.tv_red_color));
            }else if(item.getStatus().equalsIgnoreCase("P") || item.getStatus().equalsIgnoreCase("")){

                // A blank status counts as pending here, the same as "P".
                aq.id(R.id.tvStatus).text(item.getStatus()).text(mContext.getResources().getString(R.string.pending)).textColor(mContext.getResources().getColor(R.color.top_title_text_color));

            }

        }else{
            aq.id(R.id.top_layout).visibility(View.VISIBLE);
            aq.id(R.id.tvStatus).text("");
            aq.id(R.id.username).text(item.getCreated_by());

            // Approved or rejected rows hide both button groups and show a coloured result, and
            // pending rows show the approve and reject buttons; every branch of this path keeps
            // unapproveLayout hidden.
            if (item.getStatus().equalsIgnoreCase("A")) {

                aq.id(R.id.acceptRejectLayout).visibility(View.GONE);
                aq.id(R.id.unapproveLayout).visibility(View.GONE);
                aq.id(R.id.tvDoneZonal).visibility(View.VISIBLE);
                aq.id(R.id.tvDoneZonal).text(item.getStatus()).text(mContext.getResources().getString(R.string.approved)).textColor(mContext.getResources().getColor(R.color.tv_green_color));

            } else if(item.getStatus().equalsIgnoreCase("R")){
                aq.id(R.id.acceptRejectLayout).visibility(View.GONE);
                aq.id(R.id.unapproveLayout).visibility(View.GONE);
                aq.id(R.id.tvDoneZonal).visibility(View.VISIBLE);
                aq.id(R.id.tvDoneZonal).text(item.getStatus()).text(mContext.getResources().getString(R.string.rejected)).textColor(mContext.getResources().getColor(R.color.tv_red_color));

            } else if(item.getStatus().equalsIgnoreCase("P")){

                // For "P" the result label is blanked. Any other code, including an empty one,
                // falls to the last branch and shows a pending label beside the buttons.
                aq.id(R.id.acceptRejectLayout).visibility(View.VISIBLE);
                aq.id(R.id.unapproveLayout).visibility(View.GONE);
                aq.id(R.id.tvDoneZonal).text("");
            } else {

                aq.id(R.id.acceptRejectLayout).visibility(View.VISIBLE);
                aq.id(R.id.unapproveLayout).visibility(View.GONE);
                aq.id(R.id.tvDoneZonal).text(item.getStatus()).text(mContext.getResources().getString(R.string.pending)).textColor(mContext.getResources().getColor(R.color.top_title_text_color));
            }

        }

        aq.id(R.id.tvPlaceVisited).text(item.getVisited_place());
        aq.id(R.id.tvFromDate).text(DateTimeUtil.getDateForShowinManageBeat(item.getFrom_date()));
        aq.id(R.id.tvToDate).text(DateTimeUtil.getDateForShowinManageBeat(item.getTo_date()));

        try{
            // If formatting throws, the amount is shown through Double.toString instead, so 1234.5
            // appears as "1234.5", and the stack trace is printed.
            aq.id(R.id.tvAmount).text(dF.format(item.getAmount()));
        }catch (Exception e){
            aq.id(R.id.tvAmount).text(Double.toString(item.getAmount()));
            e.printStackTrace();
        }



        final Button btnAccept = (Button) view.findViewById(R.id.btnApprove);
        final Button btnReject = (Button) view.findViewById(R.id.btnReject);
        final Button btnUnapprove = (Button) view.findViewById(R.id.btnUnapprove);

        // Each listener records the status and row in the shared fields before it starts the token
        // request, because updateUi reads them only when the PUT reply arrives.
        btnAccept.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mStatus = "A";
                mAfterApprovedRejectPOS = position;
                getCSRFEvent("A",item.getFrom_date(),item.getTo_date(),item.getCreated_by());

            }
        });

        btnReject.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                mStatus = "R";
                mAfterApprovedRejectPOS = position;
                getCSRFEvent("R",item.getFrom_date(),item.getTo_date(),item.getCreated_by());

            }
        });

        btnUnapprove.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Unlike approve and reject, this leaves mAfterApprovedRejectPOS as it was.
                // updateUi has no case for "P", so the list keeps its old status after this call.
                mStatus = "P";
                getCSRFEvent("P",item.getFrom_date(),item.getTo_date(),item.getCreated_by());
            }
        });

        return view;
    }

    /**
     * Buttons get their own listeners in getView, so this listener method does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    /**
     * Request body holder; getPayload lets Gson serialize it, with the approval model nested under
     * the field name d.
     */
    public class ApprovaRejectPayload{

        ManageExpenseApprove_d d;

        public ManageExpenseApprove_d getD() {
            return d;
        }

        public void setD(ManageExpenseApprove_d d) {
            this.d = d;
        }

        public String getPayload(){
            Gson gson = new Gson();
            return gson.toJson(this);

        }
    }

    /**
     * Sends the status change as a PUT. It is called from getCSRFEvent after setCSRFTOKEN has run,
     * because the headers below read XCSFR_TOKEN.
     */
    private void hitOnServer(String mStatus, String mFromDate, String mToDate, String mUserName){

        ManageExpenseApprove_d model = new ManageExpenseApprove_d();
        model.setStatus(mStatus);
        model.setFromdate(mFromDate);
        model.setTodate(mToDate);
        model.setIUname(mUserName);


        /** Create payload to set status */
        ApprovaRejectPayload payload = new ApprovaRejectPayload();
        payload.setD(model);
        /** Create URL of request */
        String mRequestURL = IWebServices.getApprovalOfManageExpense(convertServerDateToYYMMDD(mFromDate),convertServerDateToYYMMDD(mToDate),mUserName);


        // The URL carries both dates reformatted by convertServerDateToYYMMDD, while the JSON body
        // keeps them as received. Failures go to EverestErrorListener tagged EXPENSE_APPROVAL.
        GsonXmlObjectRequest<ArrayList<ManageExpenseMainModel>> mEventRequest = new GsonXmlObjectRequest(Request.Method.PUT, mRequestURL, null, payload.getPayload(), new EverestErrorListener((IScreen) mContext, Event.EXPENSE_APPROVAL)) {
            @Override
            protected void deliverResponse(Object mResponse) {
                // updateUi already dismisses the progress dialog; the repeat call below is guarded
                // by the same IllegalStateException catch.
                updateUi(true, Event.EXPENSE_APPROVAL, mResponse);

                Log.e("Sucess","Sucess");
                try {
                    ((EverestBaseActivity) mContext).removeProgressDialog();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void deliverError(VolleyError mError) {
                // super hands the error to the EverestErrorListener given in the constructor.
                // After that, the dialog opened by getCSRFEvent is closed.
                super.deliverError(mError);
                Log.e("Failure","Failure");

                try {
                    ((EverestBaseActivity) mContext).removeProgressDialog();
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth is "name:password" from the login response, Base64-encoded without
                // line breaks and prefixed with "Basic ".
                String basicAuthentication = mEverestAppApplication.getmLoginResponse().getAuthName() + ":" + mEverestAppApplication.getmLoginResponse().getAuthPassword();
                String encodedAuth = Base64.encodeToString(basicAuthentication.getBytes(), Base64.NO_WRAP);
                encodedAuth = "Basic " + encodedAuth;
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", encodedAuth);
                // This is the token fetched by getCSRFEvent, or an empty string if none was
                // stored.
                params.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                params.put("Content-Type", "application/json");

                return params;

            }
        };
        RequestManager.addRequest(mEventRequest);

    }

    /**
     * Only a successful EXPENSE_APPROVAL with status "A" or "R" changes the list: the row at
     * mAfterApprovedRejectPOS takes that status, and notifyDataSetChanged redraws it without its
     * buttons. The progress dialog is closed in every case.
     */
    private void updateUi(boolean isSucess, int where, Object mResponse) {

        if (isSucess) {
            switch (where) {

                case Event.EXPENSE_APPROVAL:

                    switch (mStatus) {
                        case "A":

                            arrayList.get(mAfterApprovedRejectPOS).setStatus("A");

                            notifyDataSetChanged();

                            break;

                        case "R":

                            arrayList.get(mAfterApprovedRejectPOS).setStatus("R");

                            notifyDataSetChanged();

                            break;


                    }


                    break;
                default:
                    break;
            }
        }

        try {
            ((EverestBaseActivity) mContext).removeProgressDialog();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }


    /**
     * First step of every status change: it shows a progress dialog, then fetches a CSRF token. On
     * a successful reply, or on an error reply that carries a token, it calls hitOnServer with
     * these arguments. The mStatus parameter shadows the field, which the caller has already set.
     */
    private void getCSRFEvent(final String mStatus, final String mFromDate, final String mToDate, final String mUserName) {

        try {
            ((EverestBaseActivity) mContext).showProgressDialog(mContext.getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        String url = IWebServices.getApprovalOfManageExpenseToken();
        // Token-request failures go to EverestErrorListener tagged ManageExpenseApproveToken.
        GsonXmlObjectRequest<ArrayList<ManageExpenseMainModel>> mEventRequest = new GsonXmlObjectRequest(url, null, new EverestErrorListener((IScreen) mContext, Event.ManageExpenseApproveToken)) {
            @Override
            protected void deliverResponse(Object response) {
                // Stores the token header from mResponse through the NetworkResponse overload,
                // then sends the PUT whether or not a token was found.
                setCSRFTOKEN(mResponse);
                hitOnServer(mStatus, mFromDate, mToDate, mUserName);

            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {

                // An error reply can still carry the token header. If it does, the PUT goes out,
                // and the error is still parsed and reported through the listener.
                if (setCSRFTOKEN(volleyError))
                    hitOnServer(mStatus, mFromDate, mToDate, mUserName);
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String basicAuthentication = mEverestAppApplication.getmLoginResponse().getAuthName() + ":" + mEverestAppApplication.getmLoginResponse().getAuthPassword();
                String encodedAuth = Base64.encodeToString(basicAuthentication.getBytes(), Base64.NO_WRAP);
                encodedAuth = "Basic " + encodedAuth;
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", encodedAuth);
                // FETCH asks the server to return a fresh token in the X-CSRF-TOKEN response
                // header.
                params.put("X-CSRF-TOKEN", "FETCH");

                return params;

            }
        };
        RequestManager.addRequest(mEventRequest);


    }

    /**
     * Stores the X-CSRF-TOKEN header of an error reply and returns true. It returns false and
     * keeps the old token when the error, its response or its headers are null, when the header is
     * absent, or when its value is exactly "Required".
     */
    public boolean setCSRFTOKEN(VolleyError error) {

        boolean isTokenUpdated = false;

        if (error != null && error.networkResponse != null && error.networkResponse.headers != null
                && error.networkResponse.headers.containsKey("X-CSRF-TOKEN")
                && !error.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            XCSFR_TOKEN = error.networkResponse.headers.get("X-CSRF-TOKEN");
            isTokenUpdated = true;
        }

        return isTokenUpdated;
    }

    /**
     * Same rule as the VolleyError overload, applied to a response directly: a header value of
     * "Required" yields false and leaves XCSFR_TOKEN unchanged.
     */
    public boolean setCSRFTOKEN(NetworkResponse networkResponse) {

        boolean isTokenUpdated = false;

        if (networkResponse != null && networkResponse.headers != null
                && networkResponse.headers.containsKey("X-CSRF-TOKEN")
                && !networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
            XCSFR_TOKEN = networkResponse.headers.get("X-CSRF-TOKEN");
            isTokenUpdated = true;
        }

        return isTokenUpdated;
    }


    /**
     * Turns a "/Date(millis)/" value into text in constants.SERVER_DATE_TIME_FORMAT, using the
     * device's default time zone. For example, "/Date(1500000000000)/" is stripped to
     * "1500000000000", parsed as epoch milliseconds and formatted. Any failure, such as null input
     * or an offset suffix like "+0530" that parseLong rejects, prints the trace and returns an
     * empty string.
     */
    public static String convertServerDateToYYMMDD(String date) {
        try {
            date = date.replace("/Date(", "").replace(")/", "");
            Date date1 = new Date();
            date1.setTime(Long.parseLong(date.trim()));
            DateFormat format = new SimpleDateFormat(constants.SERVER_DATE_TIME_FORMAT);
            return format.format(date1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
