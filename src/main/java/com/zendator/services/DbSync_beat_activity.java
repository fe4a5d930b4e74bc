/*
 * Uploads locally stored activity records to the server one at a time as a started service. Each
 * run first requests a CSRF token with an X-CSRF-TOKEN: FETCH header and stores it in XCSFR_TOKEN.
 * It then posts the payload of the next record from the activity table with that token. After each
 * successful post it marks that record through updateActivity by its id and reads the next one,
 * until the table returns null and DbSync_beat_attendees is started. A failed upload, or a token
 * request that yields no usable token, stops the service.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.requestModels.beatSetModels.ActivitySetMainModel;
import com.zendator.utils.ComplexPreferences;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DbSync_beat_activity extends Service implements IScreen {
	EverestAppApplication mEverestAppApplication;
	/**
	 * CSRF token sent on every upload request; only setCSRFTOKEN writes it, and only with a header
	 * value other than Required.
	 */
	String XCSFR_TOKEN = "";
	LoginModel mLoginModel;
	/**
	 * Record currently being uploaded; updateUi reads its actId after a successful post. It starts
	 * as an empty model, so the field is not null before the first upload.
	 */
	ActivitySetMainModel mActivitySetMainModel_pushed_on_server=new ActivitySetMainModel();
	@Override
	public void onCreate() {
		super.onCreate();
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// Stops DbSync_comp when this service is created; stopService does nothing if that service
		// is not running.
		stopService(new Intent(mEverestAppApplication, DbSync_comp.class));

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			getData(13);
		} else {
			stopSelf();
		}
		// START_STICKY lets the system recreate the service after it is killed and call this
		// method again, which restarts the token and upload sequence; the intent is not read, so a
		// null one is harmless.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void updateUi(boolean validated, int requestCode, Object response) {
		Log.d("response", " " + response);
		if (validated) {
			if (requestCode == Event.ACTIVITY_SYNC_TOKEN) {
				postActivity();
			}
			else{
				mEverestAppApplication.mActivityTable.updateActivity(mActivitySetMainModel_pushed_on_server.getD().getActId());
				postActivity();
			}
		}
	}

	@Override
	public void getData(int requestId) {
		// Without a network it shows the error toast and returns without stopping the service.
		if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			ToastUtils.showToast(getBaseContext(),
					getBaseContext().getString(R.string.error_internet));
			return;
		} else {
			getCSRFEvent();
		}

	}

	private void getCSRFEvent() {
		{
			RequestManager
			.addRequest(new GsonXmlObjectRequest(
					IWebServices.ACTIVITY_GENERAL_SYNC_TOKEN, null,
					new EverestErrorListener(this, Event.ACTIVITY_SYNC_TOKEN)) {

				@Override
				protected void deliverResponse(Object response) {
					// The boolean result is ignored, so uploading starts even when no token was
					// found, using whatever XCSFR_TOKEN last held.
					setCSRFTOKEN(mResponse);
					updateUi(true, Event.ACTIVITY_SYNC_TOKEN, response);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {

					// The token can also arrive on an error response. If a usable one is found,
					// uploading starts from here; otherwise the service stops.
					if (setCSRFTOKEN(volleyError)) {
						postActivity();
					} else {
						stopSelf();
					}

					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					// HTTP Basic credentials, for example name u and password p give u:p and then
					// Basic dTpw. NO_WRAP keeps the Base64 text on one line, because a line break
					// inside a header value would corrupt the header.
					String creds = String.format(
							"%s:%s",
							mLoginModel.getAuthName(),
							mLoginModel.getAuthPassword());
					String auth = "Basic "
							+ Base64.encodeToString(creds.getBytes(),
									Base64.NO_WRAP);
					Map<String, String> headers = new HashMap<String, String>();
					headers.put("Authorization", auth);
					headers.put("X-CSRF-TOKEN", "FETCH");
					return headers;
				}
			});

		}
	}

	private void postActivity() {

		// Next record to upload; null means the table has nothing left to send.
		ActivitySetMainModel mActivitySetMainModel = mEverestAppApplication.mActivityTable.getDataActivitySetMainModel();
		
		
		if(mActivitySetMainModel==null)//Nothing to get
		{
			// Hands over to the attendees sync, whose onCreate stops this service.
			Intent mIntent = new Intent(mEverestAppApplication,
					DbSync_beat_attendees.class);
			startService(mIntent);
			return;
		}
		
		

		mActivitySetMainModel_pushed_on_server = mActivitySetMainModel;

		String payload = mActivitySetMainModel_pushed_on_server.getPayload();

		Log.d("SYNC_DEBUG", "URL "+ IWebServices.ACTIVITY_GENERAL_SYNC) ;
		Log.d("SYNC_DEBUG", "payload "+ mActivitySetMainModel_pushed_on_server.getPayload()) ;
		RequestManager.addRequest(new GsonXmlObjectRequest(
				IWebServices.ACTIVITY_GENERAL_SYNC, payload,
				new EverestErrorListener(this, Event.ACTIVITY_SYNC)) {

			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.ACTIVITY_SYNC, response);

			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {

				// Any upload failure ends the run here, and the record in flight is left unmarked.
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String creds = String.format("%s:%s",
						mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
				String auth = "Basic "
						+ Base64.encodeToString(creds.getBytes(),
								Base64.NO_WRAP);
				Map<String, String> headers = new HashMap<String, String>();
				headers.put("Authorization", auth);
				// Sends the token fetched earlier; Content-Type declares the payload string as
				// JSON.
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				headers.put("Content-Type", "application/json");
				return headers;
			}

		});
	}

	/**
	 * Stores the token and returns true only when the error carries a response whose headers hold
	 * X-CSRF-TOKEN with a value other than Required. For example, a value of Required returns
	 * false and keeps the old token. A null error, response or header map also returns false.
	 */
	public boolean setCSRFTOKEN(VolleyError error) {
		Context mContext = getBaseContext();
		ComplexPreferences
				.getComplexPreferences(mContext,
						getBaseContext().getString(R.string.app_name),
						Context.MODE_PRIVATE);
		if (error != null && error.networkResponse != null
				&& error.networkResponse.headers != null
				&& error.networkResponse.headers.containsKey("X-CSRF-TOKEN")
				&& !error.networkResponse.headers.get("X-CSRF-TOKEN")
						.equals("Required")) {
			XCSFR_TOKEN = error.networkResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

	/**
	 * Same check as the error overload, applied directly to a response.
	 */
	public boolean setCSRFTOKEN(NetworkResponse response) {
		if (response != null && response.headers != null
				&& response.headers.containsKey("X-CSRF-TOKEN")
				&& !response.headers.get("X-CSRF-TOKEN").equals("Required")) {
			XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

	@Override
	public void onEvent(int eventId, Object eventData) {
	}
}
