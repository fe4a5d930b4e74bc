/*
 * Pushes locally stored checklist records to the server one record per request, after fetching a
 * CSRF token. The token call sends X-CSRF-TOKEN: FETCH, and setCSRFTOKEN saves the returned header
 * into XCSFR_TOKEN, which every upload then sends. A successful upload deletes the record from the
 * checklist table by its checkId and fetches the next. When none remain, DbSync_comp is started.
 * Upload failures, and token failures without a usable token, stop the service.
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
import com.zendator.models.requestModels.beatSetModels.ChecklistMainModel;
import com.zendator.utils.ComplexPreferences;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DbSync_beat_checklist extends Service implements IScreen {
	EverestAppApplication mEverestAppApplication;
	/**
	 * Last usable CSRF token read from a response header; never set to the value Required.
	 */
	String XCSFR_TOKEN = "";
	LoginModel mLoginModel;
	/**
	 * Checklist record currently being uploaded; the success path reads its checkId, and its
	 * initial empty instance keeps the field non-null.
	 */
	ChecklistMainModel mChecklistMainModel_pushed_on_server=new ChecklistMainModel();
	@Override
	public void onCreate() {
		super.onCreate();
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// Stops DbSync_beat_general when this service is created; it has no effect if that service
		// is not running.
		stopService(new Intent(mEverestAppApplication, DbSync_beat_general.class));

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			getData(13);
		} else {
			stopSelf();
		}
		// START_STICKY asks the system to recreate the service after it is killed, which reruns
		// the token and upload sequence.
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
			if (requestCode == Event.BEAT_CHECKLIST_SYNC_TOEKN) {
				postChecklist();
			}
			else{//Delete from DB
				mEverestAppApplication.mCheckListTable.deleteCheckList(mChecklistMainModel_pushed_on_server.getD().getCheckId());
				postChecklist();
			}
		}
	}

	@Override
	public void getData(int requestId) {
		// Offline, it shows a toast and sends nothing, and the service stays running.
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
					IWebServices.BEAT_CHECKLIST_SYNC_TOKEN, null,
					new EverestErrorListener(this, Event.BEAT_CHECKLIST_SYNC_TOEKN)) {

				@Override
				protected void deliverResponse(Object response) {
					// Whether a token was found is not checked; the upload uses XCSFR_TOKEN as it
					// stands.
					setCSRFTOKEN(mResponse);
					updateUi(true, Event.BEAT_CHECKLIST_SYNC_TOEKN, response);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {

					// Some responses carry the token even on an error; uploads continue if one is
					// usable, otherwise the service stops.
					if (setCSRFTOKEN(volleyError)) {
						postChecklist();
					} else {
						stopSelf();
					}

					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders()
						throws AuthFailureError {
					// Encodes name:password for Basic auth. For example, u and p give u:p and then
					// Basic dTpw; NO_WRAP avoids line breaks in the header value.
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

	private void postChecklist() {

		// Next checklist record, or null once the table is empty.
		ChecklistMainModel mChecklistMainModel  = mEverestAppApplication.mCheckListTable.getAllDataCheckListMainModel();
		if(mChecklistMainModel==null){//Nothing to push on server. start next sync service
			// DbSync_comp is stopped again when DbSync_beat_activity is created, as that service's
			// onCreate shows.
			Intent mIntent= new Intent(mEverestAppApplication,DbSync_comp.class);
			startService(mIntent);
			return;
		}
		// Held so the delete after success targets the record just sent.
		mChecklistMainModel_pushed_on_server = mChecklistMainModel;
		String mActivityLog = mChecklistMainModel_pushed_on_server.getPayload();
		RequestManager.addRequest(new GsonXmlObjectRequest(
				IWebServices.BEAT_CHECKLIST_SYNC, mActivityLog,
				new EverestErrorListener(this, Event.BEAT_CHECKLIST_SYNC)) {

			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.BEAT_CHECKLIST_SYNC, response);

			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {

				// A failed upload ends the service, and the record stays in the table because only
				// the success path deletes it.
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
				// Reuses the token obtained before the uploads began.
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				headers.put("Content-Type", "application/json");
				return headers;
			}

		});
	}

	/**
	 * Saves the header value and returns true only if the error has a response, headers, and an
	 * X-CSRF-TOKEN entry other than Required. Otherwise, for example with a null error or a value
	 * of Required, it returns false.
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
	 * Same rule applied to a response object.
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
