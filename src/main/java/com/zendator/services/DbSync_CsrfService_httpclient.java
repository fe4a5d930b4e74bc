/*
 * Background service that uploads unsynced beat activity plan records one by one, using a token it
 * takes only from a failed fetch request. getCSRFEvent sends a FETCH request to the sync URL
 * itself. A success there is only printed; the upload loop starts from parseNetworkError, and only
 * when that error carries a usable X-CSRF-TOKEN header. Each successful upload marks its record
 * synced through updateUi and then picks the next one; when none is left, DbSync_beat_general is
 * started and the service stops. makeRequest and convertStreamToString form a separate, blocking
 * HttpClient post path that reads the whole response body as text.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Intent;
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

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

public class DbSync_CsrfService_httpclient extends Service implements IScreen {

    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;

    String XCSFR_TOKEN = "";

    /**
     * The record last sent; updateUi marks its ID as synced, so it has to be set before each
     * upload is queued.
     */
    beatActivityMainModel mBeatActivityModel_pushed_on_server = new beatActivityMainModel();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEverestAppApplication = (EverestAppApplication) getApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // With network the token fetch begins, since getData ignores the 13; without network the
        // service stops. START_STICKY lets the system recreate the service after it is killed.
        if (ConnectivityUtils.isNetworkEnabled(getBaseContext()))
            getData(13);
        else
            stopSelf();


        return START_STICKY;
    }


    @Override
    public void onEvent(int i, Object o) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void updateUi(boolean actionresult, int requestCode, Object returnedObject) {
        Log.d("response"," "+returnedObject);
        if (actionresult) {
            // There is no requestCode check: any successful result marks the current record
            // synced. This works because only the upload response path calls updateUi here, and it
            // does so after setD has stored the record.
            mEverestAppApplication.mBeatActivtyOneDayPlanTable.updateServerSyncStatus(mBeatActivityModel_pushed_on_server.getD().getID(), true);
            getBeatActivityPlan();
        }
    }

    @Override
    public void getData(int requestCode) {
        // requestCode is ignored; without network a toast is shown and no request is queued.
        if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
            return;
        }
        getCSRFEvent();
    }

    /**
     * Reads a ServerError body using the charset from its headers, or UTF-8 if none is given, and
     * parses it as JSON; failures are printed and nothing else happens.
     */
    public void onErrorResponse(VolleyError error){
        NetworkResponse networkResponse = error.networkResponse;
        if (error instanceof ServerError && networkResponse != null) {
            try {
                String res = new String(networkResponse.data,
                        HttpHeaderParser.parseCharset(networkResponse.headers, "utf-8"));
                JSONObject obj = new JSONObject(res);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
        }
    }


    private void getCSRFEvent(){
        // A token fetch sent to the upload URL with no body and listener code 13. A success
        // response is only printed and does not start the upload loop.
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC, null,new EverestErrorListener(this, 13)) {
            @Override
            protected void deliverResponse(Object response) {
                System.out.println("HI......."+response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // Uploads start only when the error response carries an X-CSRF-TOKEN header other
                // than "Required"; otherwise this path queues nothing.
                if (setCSRFTOKEN(volleyError)){
                    getBeatActivityPlan();
                }
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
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
        d mbeat = mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan_request(false);
        // An empty table hands off to DbSync_beat_general and ends this service. The check comes
        // before the logging calls, which would fail on a null record.
        if (mbeat==null) {
            startService(new Intent(mEverestAppApplication, DbSync_beat_general.class));
            stopSelf();
            return;
        }
        Log.d("Milo..","Activity"+mbeat.getAcitivity());
        Log.d("Milo..","Payload"+mbeat.getPayload());

        mBeatActivityModel_pushed_on_server.setD(mbeat);
        Log.d("Milo","v ====="+mBeatActivityModel_pushed_on_server.getPayload());
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC,mBeatActivityModel_pushed_on_server.getPayload(),new EverestErrorListener(this, Event.BEAT_ACTIVITY_PLAN_DB_SYNC)) {
            @Override
            protected void deliverResponse(Object response) {
                System.out.println("Hiiiiiiiiiiii==="+response);
                updateUi(true,Event.BEAT_ACTIVITY_PLAN_DB_SYNC,response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // A failed upload ends the service and leaves the record unsynced.
                stopSelf();
                return super.parseNetworkError(volleyError);
            }
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                String encodedAuthInfo = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

                String basicAuth = "Basic " + encodedAuthInfo;
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", basicAuth);
                // Unlike the fetch request, the upload carries the captured token and a JSON
                // content type.
                headers.put("X-CSRF-TOKEN",XCSFR_TOKEN);
                headers.put("Content-Type","application/json");
                return headers;
            }

        });

    }

    /**
     * Keeps the X-CSRF-TOKEN header of an error response and returns true. It returns false,
     * leaving XCSFR_TOKEN as it was, when the error, its response, the headers or that header is
     * missing, or when the value is "Required".
     */
    public boolean setCSRFTOKEN(VolleyError volleyError){
        if (volleyError!=null){
            if (volleyError.networkResponse!=null && volleyError.networkResponse.headers != null && volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN")
                    && !volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
                XCSFR_TOKEN = volleyError.networkResponse.headers.get("X-CSRF-TOKEN");
                return true;
            }
        }
        return false;
    }



    /**
     * Sends a POST synchronously through Apache HttpClient with Basic credentials, the stored
     * token and a JSON content type, and returns the body text; any exception is printed and
     * yields "". It blocks the calling thread, so it must not run on Android's main thread.
     */
    public String makeRequest(String url,String json){
        String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
        String encodedAuthInfo = Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
        String basicAuth = "Basic " + encodedAuthInfo;

        // Fixed sample payload; the passed json is not used
        json = "{\"d\":{\"VisitDate\":\"/Date(1452018600000)/\",\"AdhCust\":\"\",\"BeatName\":\"S3020099\",\"Cal_ID\":\"0000000023_1451987705291_cal_19\",\"Customer\":\"23\",\"ID\":\"0000000023_1451987705319_plan_19\",\"Acitivity\":0}}";



        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new StringEntity(json));

            httppost.setHeader("Authorization",basicAuth);
            httppost.setHeader("X-CSRF-TOKEN",XCSFR_TOKEN);
            httppost.setHeader("Content-type", "application/json");

            org.apache.http.client.HttpClient httpclient = new DefaultHttpClient();
            try {
                // The connection manager is shut down in finally only after the body has been
                // read, so the stream must be consumed inside this try. A response with no entity
                // throws here and ends in "".
                HttpResponse response = httpclient.execute(httppost);



                InputStream inputStream = response.getEntity().getContent();
                return convertStreamToString(inputStream);
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
            return "";
        }
        catch (Exception e) {
            e.printStackTrace();
            return "";
        }


    }

    /**
     * Reads the stream line by line in the platform default charset and ends every line with a
     * newline, so "a\r\nb" becomes "a\nb\n". An IOException keeps the lines read so far, and the
     * stream is closed in every case.
     */
    private static String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }


}
