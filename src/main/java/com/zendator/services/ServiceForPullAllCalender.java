package com.zendator.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.models.response.resoreDB.RestorCalender;
import com.zendator.models.response.resoreDB.RestoreBeatPlanResponse;
import com.zendator.models.response.resoreDB.RestoreCalenderResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Pulls the user's beat calendar from the server into the local tables the calendar screen and
 * the day plan read: CalenderSet into calender_create_table, then the user's BplanSet rows for the
 * span of those calendar days into beat_activity_plan. Rows are only added: a calendar id or plan
 * id already on the device is kept as it is, and the plans of a day created on this device (its
 * calendar row is not server-synced) are not touched. Pulled rows are marked synced, so the upload
 * chain never sends them back. Server dates ("/Date(ms)/") are stored in the display format
 * ("dd MMM yyyy") that local rows use.
 *
 * Started with no extra after the master-data download, and with "FromDash" from the dashboard
 * (beat plan menu, create-beat tile). In every case it ends with the local broadcast
 * "dashbord_receiver" carrying "pullData" (the dashboard stops this service and drops its loading
 * dialog). Started "FromDash" it then closes the open dashboard ("com.everest.action.close") and
 * opens a new one on the beat calendar ("BeatService" = "FromService"). A failed or offline pull
 * ends the same way, so the calendar still opens with what the device holds.
 */
public class ServiceForPullAllCalender extends Service implements IScreen {

    private static final String TAG = "PullAllCalender";

    private EverestAppApplication mEverestAppApplication;
    private LoginModel mLoginModel;
    private boolean mFromDash = false;
    private boolean mPulling = false;
    /** Earliest and latest pulled calendar day: the span asked for in BplanSet. */
    private Date mFirstDay, mLastDay;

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
        // A start during a running pull joins it: it only adds its "FromDash" wish.
        mFromDash = mFromDash || (intent != null && intent.hasExtra("FromDash"));
        if (mPulling) {
            return START_NOT_STICKY;
        }
        mPulling = true;
        if (mLoginModel != null && ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            getData(Event.CALENDER_SET);
        } else {
            finishPull();
        }
        return START_NOT_STICKY;
    }

    @Override
    public void getData(int requestCode) {
        if (requestCode == Event.CALENDER_SET) {
            getCalenderSet();
        } else if (requestCode == Event.BEAT_PLAN_USER) {
            getBeatPlanSet();
        }
    }

    @Override
    public void updateUi(boolean actionresult, int requestCode, Object returnedObject) {
        if (!actionresult) {
            Log.d(TAG, "pull failed at step " + requestCode + ": " + returnedObject);
            finishPull();
            return;
        }
        try {
            if (requestCode == Event.CALENDER_SET) {
                saveCalender((RestoreCalenderResponse) returnedObject);
                if (mFirstDay != null) {
                    getData(Event.BEAT_PLAN_USER);
                    return;
                }
            } else if (requestCode == Event.BEAT_PLAN_USER) {
                saveBeatPlans((RestoreBeatPlanResponse) returnedObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finishPull();
    }

    @Override
    public void onEvent(int i, Object o) {
    }

    private void getCalenderSet() {
        RequestManager.addRequest(new GsonObjectRequest<RestoreCalenderResponse>(IWebServices.CALENDER_SET_URL, null,
                RestoreCalenderResponse.class, new EverestErrorListener(this, Event.CALENDER_SET)) {
            @Override
            protected void deliverResponse(RestoreCalenderResponse response) {
                updateUi(true, Event.CALENDER_SET, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAuthHeaders();
            }
        });
    }

    private void getBeatPlanSet() {
        String from = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00", Locale.ENGLISH).format(mFirstDay);
        String to = new SimpleDateFormat("yyyy-MM-dd'T'23:59:59", Locale.ENGLISH).format(mLastDay);
        String url = IWebServices.GET_BEAT_PLAN_SET_USER_URL(from, to, mLoginModel.getUserId());
        RequestManager.addRequest(new GsonObjectRequest<RestoreBeatPlanResponse>(url, null,
                RestoreBeatPlanResponse.class, new EverestErrorListener(this, Event.BEAT_PLAN_USER)) {
            @Override
            protected void deliverResponse(RestoreBeatPlanResponse response) {
                updateUi(true, Event.BEAT_PLAN_USER, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return getAuthHeaders();
            }
        });
    }

    private Map<String, String> getAuthHeaders() {
        String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP));
        return headers;
    }

    /**
     * Adds the calendar days not yet on the device and notes the span of all pulled days.
     */
    private void saveCalender(RestoreCalenderResponse response) {
        mFirstDay = null;
        mLastDay = null;
        if (response == null || response.getD() == null || response.getD().getResults() == null) {
            return;
        }
        Set<String> localIds = new HashSet<String>();
        for (CalenderMainModel local : mEverestAppApplication.mCalenderMainTable.getAllDataCalenderNMain()) {
            localIds.add(local.getId());
        }
        for (RestorCalender calender : response.getD().getResults()) {
            if (StringUtils.isNullOrEmpty(calender.getCalId()) || StringUtils.isNullOrEmpty(calender.getZdate())) {
                continue;
            }
            Date day = DateTimeUtil.convertServerStringIntoDate_json(calender.getZdate());
            if (mFirstDay == null || day.before(mFirstDay)) {
                mFirstDay = day;
            }
            if (mLastDay == null || day.after(mLastDay)) {
                mLastDay = day;
            }
            if (localIds.contains(calender.getCalId())) {
                continue;
            }
            CalenderMainModel model = new CalenderMainModel();
            model.setId(calender.getCalId());
            model.setSap_id(calender.getSapId());
            model.setDate(DateTimeUtil.convertServerDateToNormal(calender.getZdate()));
            model.setIsHasBeat(isSet(calender.getIsBeat()));
            model.setIsHasActivity(isSet(calender.getIsActivity()));
            model.setIsHAsCustomer(isSet(calender.getIsCustomer()));
            model.setIsServerSync(true);
            mEverestAppApplication.mCalenderMainTable.insert(model);
            localIds.add(calender.getCalId());
        }
    }

    /**
     * Adds the plan rows (by plan id and day) not yet on the device, except those of days planned on this device.
     * A row is a beat customer (BeatName + Customer), an activity (Acitivity not 0) or an ad hoc
     * customer (AdhCust); names come from the master-data tables, "D" in Vstatus means done.
     */
    private void saveBeatPlans(RestoreBeatPlanResponse response) {
        if (response == null || response.getD() == null || response.getD().getResults() == null) {
            return;
        }
        Set<String> localPlanIds = new HashSet<String>();
        for (BeatActivityPlanModel local : mEverestAppApplication.mBeatActivtyOneDayPlanTable.getAllData_beatPlan()) {
            localPlanIds.add(local.getId() + "|" + local.getCal_id());
        }
        Set<String> localOnlyDays = new HashSet<String>();
        for (CalenderMainModel local : mEverestAppApplication.mCalenderMainTable.getAllDataCalenderNMain()) {
            if (!local.isServerSync()) {
                localOnlyDays.add(local.getId());
            }
        }
        for (RestoreBeatPlanResponse.RestoreBeatlPlanModel plan : response.getD().getResults()) {
            if (StringUtils.isNullOrEmpty(plan.getBpid()) || localPlanIds.contains(plan.getBpid() + "|" + plan.getCalId())
                    || localOnlyDays.contains(plan.getCalId())) {
                continue;
            }
            boolean done = "D".equalsIgnoreCase(plan.getVstatus());
            BeatActivityPlanModel model = new BeatActivityPlanModel();
            model.setId(plan.getBpid());
            model.setCal_id(plan.getCalId());
            model.setDate(DateTimeUtil.convertServerDateToNormal(plan.getVisitDate()));
            if (!StringUtils.isNullOrEmpty(plan.getBeatName())) {
                // As in CreateBeatPlanActivity, the beat name is also its code.
                model.setBeat_code(plan.getBeatName());
                model.setBeat_name(plan.getBeatName());
                model.setBeat_customer_code(plan.getCustomer());
                model.setBeat_customer_name(mEverestAppApplication.mCustomerSetTable.getCustomerNameByID(plan.getCustomer()));
                model.setBeat_customer_status(done);
            }
            if (plan.getAcitivity() != null && plan.getAcitivity() != 0) {
                setActivity(model, plan.getAcitivity());
                model.setActivity_status(done);
            }
            if (!StringUtils.isNullOrEmpty(plan.getAdhCust())) {
                model.setCustomer_code(plan.getAdhCust());
                model.setCustomer_name(mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(plan.getAdhCust()));
                model.setCustomer_status(done);
            }
            model.setCustomerGrp(plan.getKDGRP());
            model.setCustomerCategory(plan.getKVGR3());
            model.setS_sync(true);
            mEverestAppApplication.mBeatActivtyOneDayPlanTable.insert(model);
            localPlanIds.add(plan.getBpid() + "|" + plan.getCalId());
        }
    }

    /**
     * The server keeps the activity number as an integer; the local code is the activity set's own
     * number text (which may carry leading zeros), found by value.
     */
    private void setActivity(BeatActivityPlanModel model, int activity) {
        for (ActivitySetModel activitySetModel : mEverestAppApplication.mActivitySetTable.getAllDataOfActivitySet().getResult()) {
            try {
                if (Integer.parseInt(activitySetModel.getAct_num().trim()) == activity) {
                    model.setActivity_code(activitySetModel.getAct_num());
                    model.setActivity_name(activitySetModel.getAct_name());
                    return;
                }
            } catch (Exception e) {
                // A non-numeric activity number cannot match.
            }
        }
        model.setActivity_code(String.valueOf(activity));
        model.setActivity_name("");
    }

    /** SAP flags: "X" (or a JSON true) means set. */
    private static boolean isSet(String flag) {
        return "X".equalsIgnoreCase(flag) || "true".equalsIgnoreCase(flag);
    }

    private void finishPull() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        broadcastManager.sendBroadcast(new Intent("dashbord_receiver").putExtra("pullData", "pullData"));
        if (mFromDash) {
            broadcastManager.sendBroadcast(new Intent("com.everest.action.close"));
            Intent dashboard = new Intent(this, DashboardActivity.class);
            dashboard.putExtra("BeatService", "FromService");
            dashboard.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dashboard);
        }
        mPulling = false;
        mFromDash = false;
        stopSelf();
    }
}
