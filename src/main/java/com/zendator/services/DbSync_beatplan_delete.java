/*
 * Sends DELETE requests to the server for beat plans recorded as deleted in the local table, one
 * entry at a time. It starts by fetching a CSRF token. Then sendDeletion takes the head entry and
 * issues a DELETE whose URL carries that entry's beat plan id. Each success removes the entry
 * locally and calls sendDeletion again. When no entry is left, DbSync_beat_general is started. A
 * failed request stops the service with the entry still stored.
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
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.DeletedBeatActivityModel;
import com.zendator.utils.ComplexPreferences;

import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DbSync_beatplan_delete extends Service implements IScreen{
	EverestAppApplication mEverestAppApplication;
	LoginModel mLoginModel;
	/**
	 * Token echoed on each DELETE. It stays empty until a response header carries a value other
	 * than Required.
	 */
	String XCSFR_TOKEN = "";

	/**
	 * Entry whose DELETE is in flight. updateUi removes the row by its beat plan id, so
	 * sendDeletion must set it before queuing the request.
	 */
	DeletedBeatActivityModel mDeleteBeatModel = new DeletedBeatActivityModel();
	
	@Override
	public void onCreate() {
		super.onCreate();
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// Stops DbSync_CsrfService, the stage that runs before this one.
		stopService(new Intent(mEverestAppApplication, DbSync_CsrfService.class));
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Without a network the service stops. START_STICKY lets the system restart it, and the
		// restart repeats this check.
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			// The argument is not read by getData.
			getData(13);
		}else {
			this.stopSelf();
		}
		return START_STICKY;
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void updateUi(boolean parseSuccess, int actionId, Object output) {
		Log.d("response", " "+output);
		// Only successful results move the chain. Both the token step and the delete step end in
		// sendDeletion.
		if (parseSuccess) {
			
			if (actionId == Event.BEAT_PLAN_DELETE_TOKEN) {
				sendDeletion();
			}else{

				// Removes the locally stored entry the server just accepted, keyed by the
				// in-flight beat plan id, then fetches the next entry.
				mEverestAppApplication.mDeletedBeatActivityTable.deleteBeatPlan(mDeleteBeatModel.getBeat_plan_id());
				sendDeletion();
			}
		}
	}

	@Override
	public void getData(int actionId) {
		// On no network this shows a toast and returns without stopping the service.
		if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
			return;
		}
		getCSRFEvent();

	}

	@Override
	public void onEvent(int actionId, Object output) {}


	private void getCSRFEvent() {

		String Over_write_url= IWebServices.BEAT_PLAN_DELETE_TOKEN;
		RequestManager.addRequest(new GsonXmlObjectRequest(Over_write_url,null, new EverestErrorListener(this, Event.BEAT_PLAN_DELETE_TOKEN)) {

			@Override
			protected void deliverResponse(Object output) {
				// Takes the token from the stored response headers. The parsed body only goes to
				// the log in updateUi.
				setCSRFTOKEN(mResponse);
				updateUi(true, Event.BEAT_PLAN_DELETE_TOKEN, output);
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				// If the error response still carries an acceptable token, the fetch is treated as
				// done and deletions start. Otherwise the service stops.
				if(setCSRFTOKEN(volleyError)){
					sendDeletion();
				} else {
					DbSync_beatplan_delete.this.stopSelf();
				}
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
				// For example, credentials u and p become "Basic dTpw". NO_WRAP prevents a
				// trailing newline in the header.
				String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", auth);
				// FETCH requests a fresh token, which the server returns in the header of the same
				// name.
				params.put("X-CSRF-TOKEN","FETCH");
				return params;
			}
		});
	}

	private void sendDeletion() {
		DeletedBeatActivityModel mDeleteBeatModel_ = mEverestAppApplication.mDeletedBeatActivityTable.getData();
		
		// A null entry ends this stage and starts DbSync_beat_general. That service stops this one
		// in its onCreate.
		if (mDeleteBeatModel_ == null) {
			// nothing left to delete, hand over to the next sync service
			Intent mstpservice = new Intent(mEverestAppApplication, DbSync_beat_general.class);
			startService(mstpservice);
		} else {
			mDeleteBeatModel = mDeleteBeatModel_;

			// Unlike the beat push, this sends no body, and the plan id travels in the URL built
			// by BEAT_PLAN_DELETE.
			RequestManager.addRequest(new GsonXmlObjectRequest(Request.Method.DELETE, IWebServices.BEAT_PLAN_DELETE(mDeleteBeatModel.getBeat_plan_id()), null, null, new EverestErrorListener(this, Event.BEAT_PLAN_DELETE)) {

				@Override
				protected void deliverResponse(Object output) {
					updateUi(true, Event.BEAT_PLAN_DELETE, output);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {
					// A failed DELETE leaves the entry in the table and ends the service.
					DbSync_beatplan_delete.this.stopSelf();
					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
					String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", auth);
					// Only the auth and token headers are sent here, with no Content-Type, since
					// there is no body.
					params.put("X-CSRF-TOKEN", XCSFR_TOKEN);
					return params;
				}
			});
		}
	}
	/*
	 * CSRF Token set
	 */
	public boolean setCSRFTOKEN(VolleyError e) {
		ComplexPreferences.getComplexPreferences(getBaseContext(), getBaseContext().getString(R.string.app_name), Context.MODE_PRIVATE);
		// Accepts the header only when it is present and is not the literal Required. Any other
		// case returns false and changes nothing.
		if(e!=null && e.networkResponse!=null && e.networkResponse.headers!=null && e.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !e.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.networkResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

	/**
	 * Overload for a plain response, used after a successful token fetch.
	 */
	public boolean setCSRFTOKEN(NetworkResponse e) {
		if(e!=null && e.headers!=null && e.headers.containsKey("X-CSRF-TOKEN") && !e.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}



}
