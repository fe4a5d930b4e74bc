/*
 * Pushes locally stored records to the server from a background Android Service, one record per
 * request, through a fixed chain of steps: beat activity plan, beat data set, checklist,
 * competitor, activity, attendees. getData runs one step. Each step method reads one pending
 * record from its table, passes control to the next step when there is none, and otherwise queues
 * a Volley request whose reply comes back to updateUi. updateUi marks or deletes the record that
 * was sent and then runs the same step again, so a table is emptied before the chain moves on, and
 * a failure reported to updateUi repeats the step. The last model sent for each step is kept in a
 * field so updateUi can find its key, and every request builds its Basic auth and CSRF headers
 * again from the login model and the stored token.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BlankModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.requestModels.beatActivityPlanModels.beatActivityMainModel;
import com.zendator.models.requestModels.beatActivityPlanModels.d;
import com.zendator.models.requestModels.beatSetModels.ActivityAttendeesMainModel;
import com.zendator.models.requestModels.beatSetModels.ActivitySetMainModel;
import com.zendator.models.requestModels.beatSetModels.BeatSetMainModel;
import com.zendator.models.requestModels.beatSetModels.ChecklistMainModel;
import com.zendator.models.requestModels.beatSetModels.CompetitorMainModel;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the IScreen handed to every EverestErrorListener, together with the event id of the step
 * that built the request.
 */
public class DbSyncService extends Service implements IScreen {
	// ability to share the data across the application for every user action
	EverestAppApplication mEverestAppApplication;

	// Beat Activity Payload Model for pushing data on server
	BeatActivityPlanModel mBeatActivityPLanModel;
	// Login Model for logged in user
	LoginModel mLoginModel;
	CalenderMainModel mCalenderMainModel;
	/**
	 * Static, so it is shared by every instance of the service; it is set to 0 both in onCreate
	 * and in onDestroy.
	 */
	public static int countServices;

	/**
	 * Holds the CSRF token read from preferences. onCreate loads it first, and each getHeaders
	 * reloads it, putting the literal FETCH in place of a null or empty value.
	 */
	String XCSFR_TOKEN = "";

	/**
	 * Records last sent, one per step. updateUi reads the key of the acknowledged record from
	 * these fields. The chain queues its next request only after updateUi has handled the previous
	 * reply, so each field still holds the record that the reply answers. The plan wrapper here is
	 * kept and only its d is replaced, while the other five fields are replaced by whatever model
	 * their step reads.
	 */
	beatActivityMainModel mBeatActivityModel_pushed_on_server = new beatActivityMainModel();
	BeatSetMainModel mBeatSetMainModel_pushed_on_server = new BeatSetMainModel();
	ChecklistMainModel mChecklistMainModel_pushed_on_server = new ChecklistMainModel();
	CompetitorMainModel mCompetitorMainModel_pushed_on_server = new CompetitorMainModel();
	ActivityAttendeesMainModel mActivityAttendeesDataModel_pushed_on_server = new ActivityAttendeesMainModel();
	ActivitySetMainModel mActivitySetMainModel_pushed_on_server = new ActivitySetMainModel();

	@Override
	public void onCreate() {
		super.onCreate();
		// Credentials and the token are read once here. Every getHeaders uses mLoginModel, so it
		// must be set before any step sends a request.
		mEverestAppApplication = (EverestAppApplication) getApplication();
		mLoginModel = mEverestAppApplication.getmLoginResponse();
		XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token", String.class);
		countServices = 0;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Stops DbSync_CsrfService before this chain starts.
		stopService(new Intent(mEverestAppApplication, DbSync_CsrfService.class));
		// If Network is enabled get the data from getBeatActivityPlan
		if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			getData(Event.BEAT_ACTIVITY_PLAN_DB_SYNC);
		} else
			stopSelf();
		// START_STICKY asks Android to recreate the service if its process is killed. The intent
		// is never read, so a restart with a null intent starts the chain at the plan step in the
		// same way.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		countServices = 0;
	}

	/**
	 * Binding is not supported; the service only works when started.
	 */
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onEvent(int eventId, Object userData) {
	}

	/*
	 * Task listener for every user action
	 * 
	 * 
	 * @see com.pelvarel.ui.IScreen#updateUi(boolean, int, java.lang.Object)
	 */
	@Override
	public void updateUi(boolean success, int apiId, Object response) {
		// Only String or BlankModel responses take the success path; a response of any other type
		// is ignored, and the chain does not advance.
		Log.d("response", " " + response);
		// In this class, true comes from the deliverResponse overrides and false comes from
		// setCSRFTOKEN after it has stored a new token.
		if (success) {
			if (response instanceof String || response instanceof BlankModel) {
				try {

					// The plan record is flagged as synced by its ID rather than deleted. This
					// step ends only if getAllData_beatPlan_request then stops returning that
					// record; otherwise the same record is sent again.
					if (apiId == Event.BEAT_ACTIVITY_PLAN_DB_SYNC) {
						Toast.makeText(mEverestAppApplication, "Alex DbSyncService ====13", Toast.LENGTH_SHORT).show();
						mEverestAppApplication.mBeatActivtyOneDayPlanTable
								.updateServerSyncStatus(mBeatActivityModel_pushed_on_server.getD().getID(), true);
						// Recursive call with Beat Plan Remain Records
						getData(Event.BEAT_ACTIVITY_PLAN_DB_SYNC);
					}
					// The other steps delete the sent row by its key and run the same step to read
					// the next row. For two pending beats A and B: send A, success, delete A, send
					// B, success, delete B, read null, then go to the checklist step.
					if (apiId == Event.BEAT_DATA_SET_SYNC) {
						mEverestAppApplication.mBeatTable.deleteBeat(mBeatSetMainModel_pushed_on_server.getD().getBeatId());
						getData(Event.BEAT_DATA_SET_SYNC);
					}
					if (apiId == Event.BEAT_CHECKLIST_SYNC) {
						mEverestAppApplication.mCheckListTable
								.deleteCheckList(mChecklistMainModel_pushed_on_server.getD().getCheckId());
						getData(Event.BEAT_CHECKLIST_SYNC);
					}
					if (apiId == Event.COMPETIOR_SYNC) {
						mEverestAppApplication.mEILStockUpdateTable
								.deleteEiLStock(mCompetitorMainModel_pushed_on_server.getD().getCompId());
						getData(Event.COMPETIOR_SYNC);
					}
					if (apiId == Event.ACTIVITY_SYNC) {
						mEverestAppApplication.mActivityTable
								.deleteActivity(mActivitySetMainModel_pushed_on_server.getD().getActId());
						getData(Event.ACTIVITY_SYNC);
					}
					if (apiId == Event.ACTIVITY_ATTENDEES) {
						mEverestAppApplication.mEventMeetTable
								.deleteEventMeet(mActivityAttendeesDataModel_pushed_on_server.getD().getAttendId());
						getData(Event.ACTIVITY_ATTENDEES);
					}
				} catch (Exception e) {
					// An exception here is only printed. No further getData call is made in that
					// case, so the chain stops at this step.
					e.printStackTrace();
				}
			}
		} else {
			// The same step runs again and rereads its table, so the record that was not accepted
			// is sent again. This repeats each time a failure is reported.
			getData(apiId);
		}
	}

	@Override
	public void getData(int apiId) {
		// Without a network the step is dropped and the service is stopped.
		if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
			ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
			stopSelf();
			return;
		}
		// Each case shows a short toast and then runs one step. An id with no case does nothing,
		// and the chain stops there.
		switch (apiId) {
		case Event.BEAT_ACTIVITY_PLAN_DB_SYNC:
			Toast.makeText(mEverestAppApplication, "Two", Toast.LENGTH_SHORT).show();
			getBeatActivityPlan();
			break;
		// No step in the chain leads here; only a caller passing CALENDER_MAIN_DB_SYNC runs it.
		// Its success matches no branch in updateUi, so nothing follows it.
		case Event.CALENDER_MAIN_DB_SYNC:
			Toast.makeText(mEverestAppApplication, "One", Toast.LENGTH_SHORT).show();
			getCalenderMain();
			break;
		case Event.BEAT_DATA_SET_SYNC:
			Toast.makeText(mEverestAppApplication, "Three", Toast.LENGTH_SHORT).show();
			getBeat_General();
			break;
		case Event.BEAT_CHECKLIST_SYNC:
			Toast.makeText(mEverestAppApplication, "Four", Toast.LENGTH_SHORT).show();
			getBeat_Checklist();
			break;
		case Event.COMPETIOR_SYNC:
			Toast.makeText(mEverestAppApplication, "Five", Toast.LENGTH_SHORT).show();
			getBeat_Competitor();
			break;
		case Event.ACTIVITY_SYNC:
			Toast.makeText(mEverestAppApplication, "Six", Toast.LENGTH_SHORT).show();
			getActivity_General();
			break;
		case Event.ACTIVITY_ATTENDEES:
			Toast.makeText(mEverestAppApplication, "Seven", Toast.LENGTH_SHORT).show();
			getActivity_Attendees();
			break;
		default:
			break;
		}
	}

	// Fetch Beat Activity Data From SQLITE TABLES
	private void getBeatActivityPlan() {
		// The chain's entry step. A null result means no plan record is pending, and control
		// passes to the beat data set step.
		d mBeatActivityDataModel = mEverestAppApplication.mBeatActivtyOneDayPlanTable
				.getAllData_beatPlan_request(true);
		if (mBeatActivityDataModel == null) {
			getData(Event.BEAT_DATA_SET_SYNC);
			return;
		}
		// The record is stored in the kept wrapper so updateUi can read getD().getID() once the
		// server answers. getPayload builds the request body from the wrapper.
		mBeatActivityModel_pushed_on_server.setD(mBeatActivityDataModel);
		String allData = mBeatActivityModel_pushed_on_server.getPayload();
		System.out.println("Local Second Payload====" + allData);
		// Expects a BlankModel reply, a type that updateUi accepts as success. Errors go to an
		// EverestErrorListener tagged with this step's id.
		GsonObjectRequest objectRequest = new GsonObjectRequest(IWebServices.BEAT_PLAN_TABLE_SYNC,
				mBeatActivityModel_pushed_on_server.getPayload(), BlankModel.class, new EverestErrorListener(this,
						Event.BEAT_ACTIVITY_PLAN_DB_SYNC)) {
			@Override
			protected void deliverResponse(Object response) {
				System.out.println("Delivery Response ===" + response.toString());
				updateUi(true, Event.BEAT_ACTIVITY_PLAN_DB_SYNC, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				// stopSelf only asks Android to stop the service. Volley still passes the returned
				// error on to the error listener.
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				// Builds HTTP Basic auth from name:password. For name a and password b, the string
				// a:b encodes to YTpi, giving the header Basic YTpi. NO_WRAP keeps a line break
				// out of the header value.
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				// The token is reread when headers are built rather than taken from onCreate. A
				// retry after setCSRFTOKEN therefore sends the newly stored token, and FETCH is
				// sent when no token is stored.
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-Token", XCSFR_TOKEN);

				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);
	}

	private void getCalenderMain() {
		// A GET to the calendar URL with only Basic auth and no CSRF header. The listener is null
		// because deliverResponse is overridden to hand the string straight to updateUi.
		StringRequest objectRequest = new StringRequest(IWebServices.CALENDER_MAIN_TABLE_SYNC, null,
				new EverestErrorListener(this, Event.CALENDER_MAIN_DB_SYNC)) {
			@Override
			protected void deliverResponse(String response) {
				updateUi(true, Event.CALENDER_MAIN_DB_SYNC, response);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);
	}

	private void getBeat_General() {
		//Fetch Data from Table Beat General
		BeatSetMainModel mBeatGenDataModel = mEverestAppApplication.mBeatTable
			.getAllDataOfBeatSetMainModel();
		// Same pattern as the plan step, applied to the beat table. A null read moves on to the
		// checklist step; otherwise the row becomes the kept model, so updateUi can delete it by
		// beat id.
		if (mBeatGenDataModel == null) {
			getData(Event.BEAT_CHECKLIST_SYNC);
			return;
		}
		mBeatSetMainModel_pushed_on_server = mBeatGenDataModel ;
		mBeatSetMainModel_pushed_on_server.getPayload();
		// No response class is given here. For the chain to advance, the delivered object must be
		// a String or a BlankModel, since updateUi ignores any other type.
		GsonXmlObjectRequest objectRequest = new GsonXmlObjectRequest(IWebServices.BEAT_DATA_SET_SYNC,
				mBeatSetMainModel_pushed_on_server.getPayload(), new EverestErrorListener(this, Event.BEAT_DATA_SET_SYNC)) {
			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.BEAT_DATA_SET_SYNC, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);
	}

	private void getBeat_Checklist() {
		ChecklistMainModel mBeatChecklistModel = mEverestAppApplication.mCheckListTable.getAllDataCheckListMainModel();
		// With no checklist pending, control goes to the competitor step. A row that is sent is
		// deleted by its check id after success.
		if (mBeatChecklistModel == null) { 
			getData(Event.COMPETIOR_SYNC);
			return;
		}
		mChecklistMainModel_pushed_on_server = mBeatChecklistModel;
		mChecklistMainModel_pushed_on_server.getPayload();
		GsonXmlObjectRequest objectRequest = new GsonXmlObjectRequest(IWebServices.BEAT_CHECKLIST_SYNC,
				mChecklistMainModel_pushed_on_server.getPayload(), new EverestErrorListener(this, Event.BEAT_CHECKLIST_SYNC)) {
			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.BEAT_CHECKLIST_SYNC, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);
	}

	private void getBeat_Competitor() {
		CompetitorMainModel mCompetitorMainModelData = mEverestAppApplication.mEILStockUpdateTable
				.getAllCompetitorMainModel();
		// Competitor rows are read from mEILStockUpdateTable and deleted there by comp id after
		// success. An empty result moves on to the activity step.
		if (mCompetitorMainModelData == null) {
			getData(Event.ACTIVITY_SYNC);
			return;
		}
		mCompetitorMainModel_pushed_on_server = mCompetitorMainModelData;
		mCompetitorMainModel_pushed_on_server.getPayload();
		GsonXmlObjectRequest objectRequest = new GsonXmlObjectRequest(IWebServices.BEAT_COMPETITOR_SYNC,
				mCompetitorMainModel_pushed_on_server.getPayload(), new EverestErrorListener(this, Event.COMPETIOR_SYNC)) {
			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.COMPETIOR_SYNC, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);
	}
	private void getActivity_General() {
		ActivitySetMainModel mActivitySetMainModelData = mEverestAppApplication.mActivityTable.getDataActivitySetMainModel();
		// With no activity pending, control goes to the attendees step. After success the row is
		// deleted by its act id.
		if (mActivitySetMainModelData == null) {
			getData(Event.ACTIVITY_ATTENDEES);
			return;
		}
		mActivitySetMainModel_pushed_on_server = mActivitySetMainModelData;
		mActivitySetMainModel_pushed_on_server.getPayload();
		GsonXmlObjectRequest objectRequest = new GsonXmlObjectRequest(IWebServices.ACTIVITY_GENERAL_SYNC,
				mActivitySetMainModel_pushed_on_server.getPayload(), new EverestErrorListener(this, Event.ACTIVITY_SYNC)) {
			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.ACTIVITY_SYNC, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				stopSelf();
				return super.parseNetworkError(volleyError);
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);

	}

	private void getActivity_Attendees() {
		ActivityAttendeesMainModel mActivityAttendeesMainModelData = mEverestAppApplication.mEventMeetTable
				.getDataAttendeedMainModel();
		// Attendees are the last step, so when none remain the service stops itself. This is how a
		// complete sync normally ends.
		if (mActivityAttendeesMainModelData == null) {
			stopSelf();
			return;
		}
		mActivityAttendeesDataModel_pushed_on_server = mActivityAttendeesMainModelData;
		Log.d("AlexSecond", "Debugging===" + mActivityAttendeesDataModel_pushed_on_server.getPayload());
		GsonXmlObjectRequest objectRequest = new GsonXmlObjectRequest(
				IWebServices.ACTIVITY_ATTENDEES_SYNC, mActivityAttendeesDataModel_pushed_on_server.getPayload(),
				new EverestErrorListener(this, Event.ACTIVITY_ATTENDEES)) {
			@Override
			protected void deliverResponse(Object response) {
				updateUi(true, Event.ACTIVITY_ATTENDEES, response);
			}
			@Override
			protected VolleyError parseNetworkError(VolleyError volleyError) {
				stopSelf();
				return super.parseNetworkError(volleyError);
			}
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				String userPassword = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
				String encoding = android.util.Base64.encodeToString(userPassword.getBytes(), android.util.Base64.NO_WRAP);
				String authHeader = "Basic " + encoding;
				Map<String, String> headers = new HashMap();
				headers.put("Authorization", authHeader);
				XCSFR_TOKEN = mEverestAppApplication.getComplexPreference().getObject("csrf_token",
						String.class);
				if (StringUtils.isNullOrEmpty(XCSFR_TOKEN))
					XCSFR_TOKEN = "FETCH";
				headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
				return headers;
			}
		};
		RequestManager.addRequest(objectRequest);

	}
	/**
	 * Saves the CSRF token that the server sent back in an error response, together with the time
	 * it was saved, and then reports apiId to updateUi as a failure, so that step sends its record
	 * again.
	 */
	public void setCSRFTOKEN(VolleyError volleyError, int apiId){
		// The token is written to the preferences file named after the app, opened in private
		// mode, under the csrf_token key.
		ComplexPreferences mComplexPreferences = ComplexPreferences.getComplexPreferences(
				getBaseContext(), getBaseContext().getString(R.string.app_name), Context.MODE_PRIVATE);
			// Without a response that carries headers, nothing is stored and no retry is started.
			if (null != volleyError && volleyError.networkResponse != null
					&& volleyError.networkResponse.headers != null) {
				if (volleyError.networkResponse.headers.containsKey("X-CSRF-TOKEN")) {

					// A real token is stored along with a timestamp, each value committed in turn,
					// and the step is then repeated through updateUi(false, ...). If the header
					// says Required, the stored token is reset to FETCH and no retry is started,
					// so the chain stops at this step.
					if (!volleyError.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")) {
						mComplexPreferences.putObject("csrf_token",
								volleyError.networkResponse.headers.get("X-CSRF-TOKEN"));
						mComplexPreferences.commit();
						mComplexPreferences.putObject("csrf_token_time",
								DateTimeUtil.getCurrentTimeStamp());
						mComplexPreferences.commit();
						updateUi(false, apiId, "");
					} else {
						mComplexPreferences.putObject("csrf_token", "FETCH");
						mComplexPreferences.commit();
					}
				}
			}
	}
	public void onErrorResponse(VolleyError volleyError) {
		NetworkResponse errorRes = volleyError.networkResponse;
		// Acts only on a ServerError that has a response. The body is decoded with the charset
		// named in the response headers, defaulting to utf-8, and then parsed as JSON. Encoding
		// and parse failures are printed.
		if (volleyError instanceof ServerError && errorRes != null) {
			try {
				String s = new String(errorRes.data, HttpHeaderParser.parseCharset(errorRes.headers, "utf-8"));
				new JSONObject(s);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
