/*
 * Uploads the device position through a two-step chain that runs on Volley callbacks.
 * onStartCommand checks login and network, samples a GPSTracker into mLatitude/mLongitude, then
 * calls getData(LOCATION_TOKEN). The token request stores the answer's CSRF header in XCSFR_TOKEN
 * and, through updateUi, starts postLocation, which sends that token with the payload. The token
 * step must finish first, because the post only reads the stored field. Each request's error
 * listener is given its own step code.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.google.gson.Gson;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Constant;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Started with no extras (M-PIN screen, dashboard tiles, after a sales order). Takes the user's
 * current position from GPSTracker and uploads it once: a CSRF token is fetched from the location
 * service root, then the position is posted to its geoSet as
 * {"d":{"Userid","Latitude","Longitude","Date":"/Date(ms)/","Time":"PThhHmmMssS"}}. The service stops
 * after the post, on any failure, offline, or when no position is known.
 */
public class LocationService extends Service implements IScreen {

    private static final String TAG = "LocationService";
    /** Request codes of the two steps, reported back through updateUi. */
    private static final int LOCATION_TOKEN = 1;
    private static final int LOCATION_SYNC = 2;

    private EverestAppApplication mEverestAppApplication;
    private LoginModel mLoginModel;
    /**
     * Stays empty until setCSRFTOKEN stores a token, and postLocation sends whatever it holds at
     * that moment.
     */
    private String XCSFR_TOKEN = "";
    /**
     * Set once in onStartCommand before any request starts, then read when postLocation builds the
     * payload.
     */
    private double mLatitude, mLongitude;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mEverestAppApplication = (EverestAppApplication) getApplication();
        // This can be null when no login is held; onStartCommand then stops without starting a
        // request.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (mLoginModel == null || !ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            stopSelf();
            return START_NOT_STICKY;
        }
        GPSTracker tracker = new GPSTracker(this);
        mLatitude = tracker.getLatitude();
        mLongitude = tracker.getLongitude();
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(tracker);
        // 0.0/0.0 means no fix is known yet; nothing is sent then.
        if (!tracker.canGetLocation() || (mLatitude == 0.0 && mLongitude == 0.0)) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // Only this call starts the chain; every later step is started from updateUi.
        getData(LOCATION_TOKEN);
        return START_NOT_STICKY;
    }

    @Override
    public void getData(int requestCode) {
        if (requestCode == LOCATION_TOKEN) {
            getCSRFEvent();
        } else if (requestCode == LOCATION_SYNC) {
            postLocation();
        }
    }

    @Override
    public void updateUi(boolean actionresult, int requestCode, Object returnedObject) {
        // Only a successful token step moves on. A successful post (LOCATION_SYNC) falls to the
        // else branch like any failure, so the service stops after exactly one post attempt.
        if (actionresult && requestCode == LOCATION_TOKEN) {
            getData(LOCATION_SYNC);
        } else {
            // The post finished, or a step failed: this run is over.
            Log.d(TAG, "location sync ended, success=" + actionresult + " step=" + requestCode);
            stopSelf();
        }
    }

    @Override
    public void onEvent(int i, Object o) {
    }

    private void getCSRFEvent() {
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.LOCATION_SYNC_TOKEN, null,
                new EverestErrorListener(this, LOCATION_TOKEN)) {
            @Override
            protected void deliverResponse(Object response) {
                // The token is stored before updateUi, because updateUi at once queues the post
                // whose headers read XCSFR_TOKEN.
                setCSRFTOKEN(mResponse);
                updateUi(true, LOCATION_TOKEN, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", getBasicAuth());
                // The value "FETCH" asks the server to return a token in the same header of its
                // answer.
                headers.put(Constant.X_CSRF_TOKEN_KEY, "FETCH");
                return headers;
            }
        });
    }

    private void postLocation() {
        long now = System.currentTimeMillis();
        // A LinkedHashMap keeps the JSON keys in insertion order (Userid, Latitude, Longitude,
        // Date, Time); the outer map holds only "d", so its order does not matter.
        Map<String, String> entry = new LinkedHashMap<String, String>();
        entry.put("Userid", mLoginModel.getUserId());
        entry.put("Latitude", String.valueOf(mLatitude));
        entry.put("Longitude", String.valueOf(mLongitude));
        // The epoch milliseconds are wrapped in the server's date form, for example now = 1234
        // gives "/Date(1234)/".
        entry.put("Date", "/Date(" + now + ")/");
        entry.put("Time", DateTimeUtil.convertTimeStampIntoDate_server(String.valueOf(now)));
        Map<String, Object> body = new HashMap<String, Object>();
        body.put("d", entry);
        String payload = new Gson().toJson(body);

        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.LOCATION_SYNC_URL, payload,
                new EverestErrorListener(this, LOCATION_SYNC)) {
            @Override
            protected void deliverResponse(Object response) {
                updateUi(true, LOCATION_SYNC, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", getBasicAuth());
                headers.put(Constant.X_CSRF_TOKEN_KEY, XCSFR_TOKEN);
                return headers;
            }
        });
    }

    private String getBasicAuth() {
        // NO_WRAP keeps the encoded value on one header line; for example, name "a" and password
        // "b" give "Basic YTpi".
        String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
        return "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Keeps the token of the answer unless it is missing or the literal "Required".
     */
    private void setCSRFTOKEN(NetworkResponse response) {
        // A missing header or the literal "Required" leaves the previous value in place, which is
        // "" on the first run.
        if (response != null && response.headers != null && response.headers.containsKey(Constant.X_CSRF_TOKEN_KEY)
                && !"Required".equals(response.headers.get(Constant.X_CSRF_TOKEN_KEY))) {
            XCSFR_TOKEN = response.headers.get(Constant.X_CSRF_TOKEN_KEY);
        }
    }
}
