/*
 * Pushes competitor stock entries from one local table to the server. Each entry goes through one
 * of two endpoints, and each endpoint has its own CSRF token fetch. Both push methods read the
 * same head entry and decide which route it needs. If that is the other route, they fetch that
 * route's token first, so the flow can switch routes between entries. A successful push deletes
 * the entry by its comp id and loops on the same route. An empty table starts
 * DbSync_beat_activity, and any failed push stops the service. The token field and the in-flight
 * entry are shared by both routes.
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
import com.zendator.models.requestModels.beatSetModels.CompetitorMainModel;
import com.zendator.utils.ComplexPreferences;

import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

public class DbSync_comp extends Service implements IScreen{
	EverestAppApplication mEverestAppApplication;
	LoginModel mLoginModel;
	/**
	 * One token shared by both routes. Each fetch, beat or activity, overwrites it, so a push
	 * always uses the token from the latest fetch.
	 */
	String XCSFR_TOKEN="";
	
	/**
	 * Entry whose push is in flight on either route. Both push branches of updateUi delete by its
	 * comp id.
	 */
	CompetitorMainModel mCompetitorMainModel_pushed_on_server = new CompetitorMainModel();
	
	
	@Override
	public void onCreate() {
		super.onCreate();
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		// Stops DbSync_beat_checklist when this stage is created.
		stopService(new Intent(mEverestAppApplication, DbSync_beat_checklist.class));
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With no network the service stops. Otherwise the beat token fetch starts the run.
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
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
		// These are four separate checks, not an else-if chain. Token events go straight to a
		// push. Push events first delete the entry just sent and then look at the next head entry
		// on the same route.
		if (parseSuccess) {

			if (actionId == Event.COMPETIOR_SYNC_TOKEN) {
				postCompetitorStock();
			}

			if (actionId == Event.COMPETOTOR_SYNC_ACTIVITY_TOKEN) {
				postCompetitorStock_Activity();
			}

			if (actionId == Event.COMPETOTOR_SYNC_ACTIVITY) {
				// The activity push succeeded, so the entry is removed by comp id before
				// postCompetitorStock_Activity reads the table again.
				mEverestAppApplication.mEILStockUpdateTable.deleteEiLStock(mCompetitorMainModel_pushed_on_server.getD().getCompId());
				postCompetitorStock_Activity();
			}

			if (actionId == Event.COMPETIOR_SYNC) {
				// The beat push succeeded, so the entry is removed the same way, and the beat
				// route continues.
				mEverestAppApplication.mEILStockUpdateTable.deleteEiLStock(mCompetitorMainModel_pushed_on_server.getD().getCompId());
				postCompetitorStock();
			}


		}
	}

	@Override
	public void getData(int actionId) {
		// On no network this only shows a toast and returns, without stopping the service.
		if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
			return;
		}
		getCSRFEvent();

	}

	@Override
	public void onEvent(int actionId, Object output) {}


	private void getCSRFEvent() {

		String Over_write_url= IWebServices.BEAT_COMPETITOR_SYNC_TOKEN;
		RequestManager.addRequest(new GsonXmlObjectRequest(Over_write_url,null, new EverestErrorListener(this, Event.COMPETIOR_SYNC_TOKEN)) {

			@Override
			protected void deliverResponse(Object output) {
				// The token comes from the stored response headers, not from output.
				setCSRFTOKEN(mResponse);
				updateUi(true, Event.COMPETIOR_SYNC_TOKEN, output);
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				// An error reply that still carries an acceptable token header counts as a
				// successful fetch and leads to the beat push. Otherwise the service stops.
				if(setCSRFTOKEN(volleyError)){
					postCompetitorStock();
				} else {
					DbSync_comp.this.stopSelf();
				}
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
				// For example, name u and password p give "u:p", sent as "Basic dTpw".
				String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", auth);
				params.put("X-CSRF-TOKEN","FETCH");
				return params;
			}
		});
	}

	/**
	 * The head record picks the route. An empty beat id with a set act id sends it to the activity path, which first
	 * fetches its own token. This method is reached only after a beat token fetch or a beat push,
	 * so XCSFR_TOKEN here always comes from the beat token endpoint.
	 */
	private void postCompetitorStock() {
		CompetitorMainModel competitorModel = mEverestAppApplication.mEILStockUpdateTable.getAllCompetitorMainModel();

		// The null check comes first inside the condition, so getD is never called on a null
		// entry. For example, beat id empty and act id A1 sends the entry to the activity token
		// fetch. An entry with both ids empty fails this test and is pushed on the beat route.
		if (competitorModel != null && StringUtils.isNullOrEmpty(competitorModel.getD().getBeatId())
				&& !StringUtils.isNullOrEmpty(competitorModel.getD().getActId())) {
			// entry without a beat belongs to an activity, push it through the activity endpoint
			getCSRFEvent_Activity();
		}
		else if (competitorModel == null) {
			// nothing left to push, hand over to the next sync service
			Intent mstpservice = new Intent(mEverestAppApplication, DbSync_beat_activity.class);
			// Reached only when the table is empty. The activity path hands off to the same next
			// service.
			startService(mstpservice);
		} else {
			// The entry must be stored here before queuing, because the success branch of updateUi
			// deletes by this field's comp id.
			mCompetitorMainModel_pushed_on_server = competitorModel;
			String payload = mCompetitorMainModel_pushed_on_server.getPayload();
			Log.d("COMP_SYNC","payload compititor "+payload);
			RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_COMPETITOR_SYNC, payload, new EverestErrorListener(this, Event.COMPETIOR_SYNC)) {

				@Override
				protected void deliverResponse(Object output) {
					updateUi(true, Event.COMPETIOR_SYNC, output);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {
					// A failed beat push keeps the entry stored and stops the service.
					DbSync_comp.this.stopSelf();
					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
					String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", auth);
					// Always holds the latest fetched token. Here that is the beat token, because
					// this branch follows a beat fetch or a beat push.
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
		// The value Required is rejected. The method returns false and XCSFR_TOKEN is left
		// unchanged.
		if(e!=null && e.networkResponse!=null && e.networkResponse.headers!=null && e.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !e.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.networkResponse.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}

	/**
	 * Same rule applied to a successful response's headers.
	 */
	public boolean setCSRFTOKEN(NetworkResponse e) {
		if(e!=null && e.headers!=null && e.headers.containsKey("X-CSRF-TOKEN") && !e.headers.get("X-CSRF-TOKEN").equals("Required")){
			XCSFR_TOKEN  = e.headers.get("X-CSRF-TOKEN");
			return true;
		}
		return false;
	}


	/*
	* Fetches a CSRF token for the activity competitor sync
	* */
	private void getCSRFEvent_Activity() {

		// Its success and its error-with-token cases both continue in
		// postCompetitorStock_Activity, never in the beat path directly.
		String Over_write_url= IWebServices.BEAT_COMPETITOR_SYNC_ACTIVITY_TOKEN;
		// Same request shape as getCSRFEvent, but sent to the activity token endpoint. Its result
		// is reported under the activity token event.
		RequestManager.addRequest(new GsonXmlObjectRequest(Over_write_url,null, new EverestErrorListener(this, Event.COMPETOTOR_SYNC_ACTIVITY_TOKEN)) {

			@Override
			protected void deliverResponse(Object output) {
				// Overwrites the shared token with the activity one before the activity push reads
				// it.
				setCSRFTOKEN(mResponse);
				updateUi(true, Event.COMPETOTOR_SYNC_ACTIVITY_TOKEN, output);
			}

			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				// An error carrying a usable token continues to the activity push. Any other error
				// stops the service.
				if(setCSRFTOKEN(volleyError)){
					postCompetitorStock_Activity();
				} else {
					DbSync_comp.this.stopSelf();
				}
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
				String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
				Map<String, String> params = new HashMap<String, String>();
				params.put("Authorization", auth);
				// FETCH asks the activity endpoint for its token.
				params.put("X-CSRF-TOKEN","FETCH");
				return params;
			}
		});
	}

	/**
	 * Mirror of postCompetitorStock. An entry with an empty act id goes back through the beat
	 * token fetch before it is pushed. It is reached only after an activity token fetch or an
	 * activity push, so the token sent is always the activity one.
	 */
	private void postCompetitorStock_Activity() {
		CompetitorMainModel competitorModel = mEverestAppApplication.mEILStockUpdateTable.getAllCompetitorMainModel();

		// Only the act id is tested here. For example, beat id B1 with an empty act id triggers
		// getCSRFEvent, then the beat push. So each switch between routes costs one extra token
		// fetch.
		if (competitorModel != null &&  StringUtils.isNullOrEmpty(competitorModel.getD().getActId())) {
			// entry without an activity belongs to a beat, push it through the beat endpoint
			getCSRFEvent();
		}
		else if (competitorModel == null) {
			// nothing left to push, hand over to the next sync service
			Intent mstpservice = new Intent(mEverestAppApplication, DbSync_beat_activity.class);
			// Both routes end the same way when the table yields no entry.
			startService(mstpservice);
		} else {
			// Assigned before queuing so the delete that follows success targets this entry's comp
			// id.
			mCompetitorMainModel_pushed_on_server = competitorModel;

			Log.d("URL","Compititor URL =="+IWebServices.BEAT_COMPETITOR_SYNC_ACTIVITY);
			Log.d("URL","Compititor =="+mCompetitorMainModel_pushed_on_server.getPayload());

			// The payload is built again here, and the request is sent to the activity sync
			// endpoint.
			RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.BEAT_COMPETITOR_SYNC_ACTIVITY,mCompetitorMainModel_pushed_on_server.getPayload(), new EverestErrorListener(this, Event.COMPETOTOR_SYNC_ACTIVITY)) {

				@Override
				protected void deliverResponse(Object output) {
					Log.d("URL","Success =="+"");
					updateUi(true, Event.COMPETOTOR_SYNC_ACTIVITY, output);
				}

				@Override
				protected VolleyError parseNetworkError(VolleyError volleyError) {
					Log.d("URL","Error =="+"");
					// A failed activity push leaves the entry in the table and stops the service.
					DbSync_comp.this.stopSelf();
					return super.parseNetworkError(volleyError);
				}

				@Override
				public Map<String, String> getHeaders() throws AuthFailureError {

					String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
					String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
					Map<String, String> params = new HashMap<String, String>();
					params.put("Authorization", auth);
					// Sends the token fetched from the activity endpoint, since this branch runs
					// only after an activity fetch or push.
					params.put("X-CSRF-TOKEN", XCSFR_TOKEN);
					params.put("Content-Type", "application/json");
					return params;
				}
			});
		}
	}



}
