/*
 * Pushes the stored beat records to the server one at a time, after first fetching a CSRF token. A
 * start runs the token fetch. Then postBeat takes the head record from the beat table, stamps its
 * Uzeit from the beat id and posts its payload. Each successful post deletes that record and calls
 * postBeat again. When the table yields no record, DbSync_beat_checklist is started. A failed post
 * stops the service and leaves the record stored. The token and the record being pushed are fields
 * shared by the request callbacks, and each request is queued from the callback of the one before
 * it.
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
import com.zendator.models.requestModels.beatSetModels.BeatSetMainModel;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;

import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DbSync_beat_general extends Service implements IScreen{
	EverestAppApplication mEverestAppApplication;
	LoginModel mLoginModel;
	/**
	 * Sent as the CSRF header on every push. It starts empty and changes only when setCSRFTOKEN
	 * finds a header value other than Required.
	 */
	String XCSFR_TOKEN="";
	
	/**
	 * Record whose post is in flight. updateUi deletes by its beat id, so postBeat assigns it
	 * before queuing the request.
	 */
	BeatSetMainModel mBeatSetMainModel_pushed_on_server = new BeatSetMainModel();
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// DbSync_beatplan_delete is the service whose sendDeletion starts this one once its
		// deletions are done.
		stopService(new Intent(mEverestAppApplication, DbSync_beatplan_delete.class));
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no network the service stops at once. START_STICKY still lets the system restart
		// it, and the restart runs this same check.
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			// getData ignores its argument and always begins with the token fetch.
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
		// Results with parseSuccess false do nothing. The token step and each push step both
		// continue in postBeat, which picks the next record.
		if (parseSuccess) {
			if (actionId == Event.BEAT_DATA_SET_SYNC_TOKEN) {
				postBeat();
			}else{
				// Deletes the accepted record, using the beat id held in the in-flight field,
				// before postBeat reads the table again.
				mEverestAppApplication.mBeatTable.deleteBeat(mBeatSetMainModel_pushed_on_server.getD().getBeatId());
				postBeat();
			}
		}
	}

	@Override
	public void getData(int actionId) {
		// With no network this only shows a toast and returns, without calling stopSelf.
		if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
			return;
		}
		getCSRFEvent();

	}

	@Override
	public void onEvent(int actionId, Object output) {}


	private void getCSRFEvent() {

		String Over_write_url= IWebServices.BEAT_DATA_SET_SYNC_token;
		RequestManager.addRequest(new GsonXmlObjectRequest(Over_write_url,null, new EverestErrorListener(this, Event.BEAT_DATA_SET_SYNC_TOKEN)) {

			@Override
			protected void deliverResponse(Object output) {
				// The token is read from the headers of the request's stored response, not from
				// the parsed output.
				setCSRFTOKEN(mResponse);
				updateUi(true, Event.BEAT_DATA_SET_SYNC_TOKEN, output);
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				// An error response that still carries a usable token counts as a successful fetch
				// and goes straight to postBeat. Otherwise the service stops.
				if(setCSRFTOKEN(volleyError)){
					postBeat();
				} else {
					DbSync_beat_general.this.stopSelf();
				}
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
				// NO_WRAP keeps the header on one line. For example, name u and password p give
				// "u:p", which is sent as "Basic dTpw".
				String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", auth);
				// The literal FETCH asks for a token, and setCSRFTOKEN reads the token back from
				// the reply header of the same name.
				params.put("X-CSRF-TOKEN","FETCH");
				return params;
			}
		});
	}

	private void postBeat() {
		// A null result means nothing is left to push, so the chain moves to DbSync_beat_checklist
		// and this service is not stopped here.
		BeatSetMainModel mBeatSetMainModel = mEverestAppApplication.mBeatTable.getAllDataOfBeatSetMainModel();
		if (mBeatSetMainModel == null) {
			// nothing left to push, hand over to the next sync service
			Intent mstpservice = new Intent(mEverestAppApplication, DbSync_beat_checklist.class);
			startService(mstpservice);
		} else {
			mBeatSetMainModel_pushed_on_server = mBeatSetMainModel;
			try {
				// The beat id is split on underscores, and the second part is used as the
				// timestamp. For example, id "7_123" gives "123", which DateTimeUtil turns into
				// the server's format for Uzeit.
				String chunk[] = mBeatSetMainModel_pushed_on_server.getD().getBeatId().split("_");
				String TimeStamp = chunk[1];
				TimeStamp = DateTimeUtil.convertTimeStampIntoDate_server(TimeStamp);
				mBeatSetMainModel_pushed_on_server.getD().setUzeit(TimeStamp);
			} catch (Exception e) {
				e.printStackTrace();
			}
			String payload = mBeatSetMainModel_pushed_on_server.getPayload();

			RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_DATA_SET_SYNC, payload, new EverestErrorListener(this, Event.BEAT_DATA_SET_SYNC)) {

				@Override
				protected void deliverResponse(Object output) {
					updateUi(true, Event.BEAT_DATA_SET_SYNC, output);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {
					// On a failed post the record stays in the table and the service stops.
					// Nothing in this class retries it.
					DbSync_beat_general.this.stopSelf();
					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
					String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", auth);
					// The value is read when the headers are built, so it is whatever the token
					// fetch stored. If no fetch stored one, it is still the initial empty string.
					params.put("X-CSRF-TOKEN", XCSFR_TOKEN);
					params.put("Content-Type", "application/json");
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
		// A header equal to Required is rejected. The method returns false and XCSFR_TOKEN keeps
		// its old value.
		if(e!=null && e.networkResponse!=null && e.networkResponse.headers!=null && e.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !e.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.networkResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

	/**
	 * Applies the same acceptance rule to a plain response. deliverResponse uses this one after a
	 * successful fetch.
	 */
	public boolean setCSRFTOKEN(NetworkResponse e) {
		if(e!=null && e.headers!=null && e.headers.containsKey("X-CSRF-TOKEN") && !e.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

}
