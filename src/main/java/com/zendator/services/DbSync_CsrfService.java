/*
 * Background service that pushes unsynced beat activity plan records to the server, one at a time.
 * Each start first sends a token request to the token URL with Basic credentials and an
 * X-CSRF-TOKEN value of FETCH, and keeps the token from the response headers in XCSFR_TOKEN for
 * later uploads. After each upload succeeds, updateUi marks that record synced and
 * getBeatActivityPlan picks the next one. The loop ends when the table returns no record, which
 * starts DbSync_beatplan_delete, or when an upload fails, which stops the service.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Constant;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.requestModels.beatActivityPlanModels.beatActivityMainModel;
import com.zendator.models.requestModels.beatActivityPlanModels.d;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DbSync_CsrfService extends Service implements IScreen {

    private static final String COOKIE_KEY = "Cookie";
    private static final String SESSION_COOKIE = "sessionid";
    private static final String SET_COOKIE_KEY = "Set-Cookie";

    protected SQLiteDatabase mWritableDatabase;

    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;

    String XCSFR_TOKEN = "";
    String cookie = "";

    /**
     * Holds the record currently being uploaded, because updateUi reads its ID when the server
     * answers. Only one upload is queued at a time, so each setD matches the response that follows
     * it.
     */
    public beatActivityMainModel mBeatActivityModel_pushed_on_server = new beatActivityMainModel();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEverestAppApplication = (EverestAppApplication) getApplication();
        // Every request's Authorization header is built from this login model, which is read once
        // when the service is created.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Connectivity is checked here and again in getData, and with no network the service stops
        // without queuing anything. START_STICKY is returned on both paths, so the system may
        // recreate the service after it is killed.
        if (ConnectivityUtils.isNetworkEnabled(getBaseContext())){
            System.out.println("MiloOnStartCommand Connectivity Enable....");
            getData(13);
        }else{
            System.out.println("MiloOnStartCommand Stop Self Second ....");
            stopSelf();
        }
        return START_STICKY;
    }


    @Override
    public void onEvent(int i, Object o) {
    }

    /**
     * Decodes a ServerError body with the charset named in its headers, falling back to UTF-8, and
     * parses it as JSON. Decode or parse failures are only printed, and other errors are only
     * logged.
     */
    public void onErrorResponse(VolleyError error){
        Log.d("milo===","Error==="+error);

        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String res = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                Log.d("Milo Errior","Second =="+res);
                JSONObject obj = new JSONObject(res);
            } catch (UnsupportedEncodingException e1) {
// Couldn't properly decode data to string
                e1.printStackTrace();
            } catch (JSONException e2) {
// returned data is not JSONObject?
                e2.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateUi(boolean actionresult, int requestCode, Object returnedObject) {
        Log.d("responseMilo","UI--- "+returnedObject);
        // Only success results act. The token request and each upload both lead to
        // getBeatActivityPlan, but only an upload first marks the record just sent as synced, by
        // its ID.
        if (actionresult) {
            // 42: CSRF token request finished
            if (requestCode == Event.BEAT_ACTIVITY_PLAN_DB_SYNC_token){
                System.out.println("DbSync....Milo====One");
                getBeatActivityPlan();
            }else{
                mEverestAppApplication.mBeatActivtyOneDayPlanTable.updateServerSyncStatus(mBeatActivityModel_pushed_on_server.getD().getID(), true);
                System.out.println("DbSync....Milo====Second");
                getBeatActivityPlan();
            }
        }
    }

    @Override
    public void getData(int requestCode) {
        // The requestCode is ignored: with network present any call starts the token fetch, and
        // without it a toast is shown and nothing is sent.
        if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
            return;
        }
        getCSRFEvent();
    }


    private void getCSRFEvent(){
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC_TOKEN, null,new EverestErrorListener(this, Event.BEAT_ACTIVITY_PLAN_DB_SYNC_token)) {
            @Override
            protected void deliverResponse(Object response) {
                // setCSRFTOKEN keeps the header value only when it is present and not "Required",
                // so a missing token leaves XCSFR_TOKEN unchanged, which is empty on the first
                // run.
                System.out.println("Milo SetCSRFToken =="+String.valueOf(mResponse));
                System.out.println("Milo Response =="+response);
                setCSRFTOKEN(mResponse);
                updateUi(true,Event.BEAT_ACTIVITY_PLAN_DB_SYNC_token,response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // The upload step follows an error whether or not a token was taken from the
                // error's headers, so an upload can carry an empty or earlier token.
                if (setCSRFTOKEN(volleyError)){
                    System.out.println("Volley Error Print ==="+volleyError);
                }
                getBeatActivityPlan();
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                // For example, "a:b" encodes to "YTpi", giving "Basic YTpi".
                String encodedAuthInfo = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                String basicAuth = "Basic " + encodedAuthInfo;

                // "FETCH" asks the server to hand out a CSRF token
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                headers.put("X-CSRF-TOKEN", "FETCH");
                return headers;
            }
        });
    }


    private void getBeatActivityPlan(){
        // Asks the plan table for the next request record, passing false; a null result ends the
        // loop below.
        d mbeat = mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan_request(false);
        // If mbeat is null, toString throws and the catch only prints the trace, so a null record
        // still reaches the check that follows.
        try {
            String s = mbeat.toString();
            Log.d("QUILL", "beatplan payloadmain" + s);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Starting the delete sync only here means it runs after every pending record has been
        // pushed, and this service then stops.
        if (mbeat==null) {
            startService(new Intent(mEverestAppApplication, DbSync_beatplan_delete.class));
            stopSelf();
            return;
        }
        // The record is stored on the shared model before the payload is built, so that updateUi
        // can later read its ID.
        mBeatActivityModel_pushed_on_server.setD(mbeat);
        String payload = mBeatActivityModel_pushed_on_server.getPayload();
        Log.d("QUILL","beatplan payloadmain"+payload);
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC,payload,new EverestErrorListener(this, Event.BEAT_ACTIVITY_PLAN_DB_SYNC)) {
            @Override
            protected void deliverResponse(Object response) {
                System.out.println("Milo....IN_DB"+response);
                updateUi(true,Event.BEAT_ACTIVITY_PLAN_DB_SYNC,response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // A failed upload stops the service without marking the record, so the record
                // stays unsynced.
                stopSelf();
                Log.d("Milo","Volley Error==="+volleyError);
                return super.parseNetworkError(volleyError);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                String encodedAuthInfo = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

                String basicAuth = "Basic " + encodedAuthInfo;
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                // Sends the token from the fetch step under the key in Constant; if no token was
                // captured, the value is empty.
                headers.put(Constant.X_CSRF_TOKEN_KEY,XCSFR_TOKEN);


                return headers;
            }

        });

    }

    /**
     * Both overloads store the X-CSRF-TOKEN header and return true, or return false and keep the
     * old token when the input, its headers or that header is missing, or when the value is
     * "Required". For example, headers {X-CSRF-TOKEN: abc} set the token to abc and return true.
     */
    public boolean setCSRFTOKEN(VolleyError volleyError){
        Log.d("Volley Error","Error=="+volleyError);
        if (volleyError!=null){
            if (volleyError.networkResponse!=null && volleyError.networkResponse.headers != null && volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN")
                    && !volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                XCSFR_TOKEN = volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
                return true;
            }
        }
        return false;
    }
    public boolean setCSRFTOKEN(NetworkResponse response){
        Log.d("CSRFTOKEN ","Token=="+response);
        if (response!=null){
            if (response.headers != null && response.headers.containsKey("X-CSRF-TOKEN")
                    && !response.headers.get("X-CSRF-TOKEN").equals("Required")) {
                XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
                return true;
            }
        }
        return false;
    }




}
