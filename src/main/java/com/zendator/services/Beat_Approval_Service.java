/*
 * Sends a batch of beat approve or reject decisions to the server, one PUT per entry, after first
 * fetching a CSRF token. onStartCommand reads the list, the approve flag and the remark from the
 * intent and calls getData, which calls getCSRFEvent. If the token request succeeds, updateUi
 * leads to setBeatApproveReject; if it fails but the error response carries a token, the code goes
 * there directly. setBeatApproveReject works through the list from its head, and the final reply
 * makes updateUi broadcast "beat_approval" with success true and stop the service.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.beatapproval.BeatApproval;
import com.zendator.models.beatapproval.BeatApprovalMainModel;
import com.zendator.models.requestModels.beatSetModels.BeatSetMainModel;
import com.zendator.models.response.ManageBeatModel;

import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Beat_Approval_Service extends Service implements IScreen {

    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;
    /**
     * Empty until a token request's headers supply one; each PUT sends whatever value this holds
     * when its getHeaders runs.
     */
    String XCSFR_TOKEN = "";
    /**
     * Queue of entries still to send: setBeatApproveReject always sends index 0 and removes it
     * only after the server answers, so the list shrinks by one per successful PUT.
     */
    private ArrayList<ManageBeatModel> mLocalListForApproveReject;
    private boolean isApprove;
    /**
     * Copied into the remarks of every entry's payload, so one remark covers the whole batch.
     */
    private String mRemark;
    BeatSetMainModel mBeatSetMainModel_pushed_on_server = new BeatSetMainModel();

    @Override
    public void onCreate() {
        super.onCreate();

        mEverestAppApplication = (EverestAppApplication) getApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY below lets the system restart the service with a null intent after it is
        // killed; that restart has nothing to send, so it stops at once.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        mLocalListForApproveReject = intent.getParcelableArrayListExtra("list");
        isApprove = intent.getBooleanExtra("status", false);
        Bundle mBundle = intent.getExtras();

        mRemark = mBundle.getString("remark");

        // Without a network nothing is sent and no broadcast is made, so listeners receive neither
        // a success nor a failure result.
        if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            getData(Event.BEAT_APPROVE_REJECT_TOKEN);
        } else {
            stopSelf();
        }

        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void updateUi(boolean result, int requestCode, @Nullable Object response) {

        Log.d("response", " " + response);

        // A successful token step leads to the PUT chain; any other successful code means the last
        // entry was accepted, so listeners are told and the service stops.
        if (result) {


            if (requestCode == Event.BEAT_APPROVE_REJECT_TOKEN) {
                setBeatApproveReject();
            } else {

                Intent mIntent = new Intent("beat_approval");
                mIntent.putExtra("success", true);

                LocalBroadcastManager.getInstance(Beat_Approval_Service.this).sendBroadcast(mIntent);
                stopSelf();
            }

        } else {

            // On failure the service broadcasts false and shows the response text, but it is not
            // stopped here.
            Intent mIntent = new Intent("beat_approval");
            mIntent.putExtra("success", false);

            LocalBroadcastManager.getInstance(Beat_Approval_Service.this).sendBroadcast(mIntent);

            ToastUtils.showToast(this, String.valueOf(response));

        }

    }

    @Override
    public void onEvent(int eventId, @Nullable Object data) {

    }

    @Override
    public void getData(int requestCode) {

        if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {

            ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
            return;

        }

        getCSRFEvent();

    }


    private void setBeatApproveReject() {

        Log.d("check", "XCSFR_TOKEN " + XCSFR_TOKEN);

        // An empty list sends nothing, so no broadcast follows and the service keeps running.
        if (mLocalListForApproveReject.size() > 0) {

            if (isApprove) {
                mLocalListForApproveReject.get(0).setApprStatus("A");
            } else {
                mLocalListForApproveReject.get(0).setApprStatus("R");
            }

            ManageBeatModel mModel = mLocalListForApproveReject.get(0);

            // The body is built from the head entry, whose status has just been set above.
            String mJson = convertModel(mLocalListForApproveReject.get(0)).getPayload();

            String mUrl = IWebServices.getManageBeatStatusUrl(mLocalListForApproveReject.get(0).getVisitDate(),
                    mLocalListForApproveReject.get(0).getBeatName(),
                    mLocalListForApproveReject.get(0).getCustomer(),
                    mLocalListForApproveReject.get(0).getAdhCust(),
                    mLocalListForApproveReject.get(0).getAcitivity());


            int REQUEST_CODE = Event.BEAT_APPROVE_REJECT;

            Log.e("Service hit", mUrl);

            RequestManager.addRequest(new GsonXmlObjectRequest(Request.Method.PUT, mUrl,
                    null, mJson, new EverestErrorListener(Beat_Approval_Service.this, REQUEST_CODE)) {

                @Override
                protected void deliverResponse(Object response) {

                    // Worked example: with three entries, the first reply finds size 3, removes
                    // the head and sends the next entry; the second reply finds size 2 and does
                    // the same; the third finds size 1 and reports success, so three PUTs produce
                    // one broadcast.
                    if (mLocalListForApproveReject.size() == 1) {

                        updateUi(true, REQUEST_CODE, response);

                    } else {

                        // Send the remaining entries one after another
                        try {

                            // Removal happens only after a reply, so entries are sent strictly one
                            // at a time and never in parallel.
                            mLocalListForApproveReject.remove(0);

                            setBeatApproveReject();

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }

                }

                @Override
                protected VolleyError parseNetworkError(VolleyError volleyError) {

                    return super.parseNetworkError(volleyError);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // NO_WRAP keeps the Base64 output on one line, because a line break would
                    // corrupt the header value.
                    String authorization = "Basic " + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                    Map<String, String> headers = new HashMap<String, String>();


                    headers.put("Authorization", authorization);
                    // Read when the request is dispatched, so the token stored by the earlier
                    // fetch is included.
                    headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                    headers.put("Content-Type", "application/json");

                    return headers;
                }
            });
        }

    }


    private void getCSRFEvent() {

        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_APPROVAL_TOKEN,
                null, new EverestErrorListener(Beat_Approval_Service.this, Event.BEAT_APPROVE_REJECT_TOKEN)) {

            @Override
            protected void deliverResponse(Object response) {


                Log.d("check", "XCSFR_TOKEN " + XCSFR_TOKEN);
                // The token is taken from the response headers before updateUi starts the PUT
                // chain, which reads it.
                setCSRFTOKEN(mResponse);
                updateUi(true, Event.BEAT_APPROVE_REJECT_TOKEN, response);
            }


            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {


                // An error response can still carry a token in its headers; when it does, the PUT
                // chain starts here without going through updateUi, and the error is still passed
                // on to the base handling.
                if (setCSRFTOKEN(volleyError)) {
                    Log.d("check", "XCSFR_TOKEN " + XCSFR_TOKEN);
                    setBeatApproveReject();
                }
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String authorization = "Basic "
                        + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", authorization);
                // The value "FETCH" asks the server to return a token in its response headers.
                headers.put("X-CSRF-TOKEN", "FETCH");
                return headers;
            }
        });

    }


    public boolean setCSRFTOKEN(NetworkResponse mNetworkResponse) {

        if (mNetworkResponse != null) {
            if (mNetworkResponse.headers != null) {
                // A header value of "Required" is not taken as a token: the stored token stays as
                // it was and false is returned.
                if (mNetworkResponse.headers.containsKey("X-CSRF-TOKEN") && !mNetworkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                    XCSFR_TOKEN = mNetworkResponse.headers.get("X-CSRF-TOKEN");
                    return true;
                }
            }
        }
        return false;
    }


    public boolean setCSRFTOKEN(VolleyError mError) {

        if (mError != null) {
            if (mError.networkResponse != null) {
                if (mError.networkResponse.headers != null) {
                    if (mError.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !mError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                        XCSFR_TOKEN = mError.networkResponse.headers.get("X-CSRF-TOKEN");
                        return true;

                    }
                }
            }
        }

        return false;
    }


    private BeatApprovalMainModel convertModel(ManageBeatModel mModel) {

        BeatApprovalMainModel mBeatApprovalMainModel = new BeatApprovalMainModel();

        BeatApproval mBeatApproval = new BeatApproval();


        mBeatApproval.setCDate(mModel.getCDate());
        mBeatApproval.setBeatName(mModel.getBeatName());
        mBeatApproval.setCustomer(mModel.getCustomer());
        mBeatApproval.setAdhCust(mModel.getAdhCust());
        // The activity is held as text on the entry but sent as a number; Integer.parseInt throws
        // NumberFormatException if that text is not a whole number.
        mBeatApproval.setAcitivity(Integer.parseInt(mModel.getAcitivity()));
        mBeatApproval.setCreatedBy(mModel.getCreatedBy());
        mBeatApproval.setApprStatus(mModel.getApprStatus());
        mBeatApproval.setVisitDate(mModel.getVisitDate());
        mBeatApproval.setCalId(mModel.getCalId());
        mBeatApproval.setBpid(mModel.getBpid());
        mBeatApproval.setVstatus(mModel.getVstatus());
        mBeatApproval.setRemarks(mRemark);


        // The record is wrapped under the d property of the main model, whose getPayload result
        // becomes the PUT body.
        mBeatApprovalMainModel.setD(mBeatApproval);

        return mBeatApprovalMainModel;

    }
}
