/*
 * Loads one team member's plan and recorded route for a single day and shows each as a plain list
 * of text rows. onCreate reads the extras and fills the header. When a network is available, it
 * then queues two independent authenticated requests whose responses may arrive in either order.
 * Both requests share mPendingRequests through onRequestDone, so the progress dialog closes only
 * after the second one succeeds or fails. Each response is turned into strings by getPlanRow or
 * getTime, and an empty result still yields one placeholder row.
 */
package com.zendator.ui.activities;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.models.location.TeamResponse;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A team member's day, opened from his marker on the dashboard map: the plan of that day (beats,
 * customers and activities he planned, read-only) and the route he took (the locations recorded
 * for him that day, with their times). Extras: "onedayplanobj" (plan name), "userid", "date"
 * ("/Date(ms)/") and "mapdate" ("yyyy-MM-dd").
 */
public class PlanRouteActivity extends EverestBaseActivity {

    /**
     * Passed to each request's error listener, so plan failures and route failures carry different
     * event codes.
     */
    private static final int EVENT_PLAN = 30;
    private static final int EVENT_ROUTE = 31;
    /**
     * Captures hours and minutes of a duration such as "PT10H5M34S". Seconds are not captured, and
     * a value without an H part does not match.
     */
    private static final Pattern EDM_TIME = Pattern.compile("PT(\\d+)H(\\d+)M");

    EverestAppApplication mEverestAppApplication;
    LoginModel mLoginModel;
    private ObjectOfOneDayPlan mOneDayplanObj;
    private String mUserId = "";
    private String mServerDate = "";
    private String mMapDate = "";

    private ListView mPlanList, mRouteList;
    /**
     * Counts requests still in flight; the progress dialog is removed when this reaches zero.
     */
    private int mPendingRequests = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_route);
        mEverestAppApplication = getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mOneDayplanObj = getIntent().getParcelableExtra("onedayplanobj");
        mUserId = getIntent().getStringExtra("userid");
        mServerDate = getIntent().getStringExtra("date");
        mMapDate = getIntent().getStringExtra("mapdate");

        mPlanList = (ListView) findViewById(R.id.plan_route_plan_lv);
        mRouteList = (ListView) findViewById(R.id.plan_route_points_lv);
        // Falls back to the user id when no plan object, or no plan name, was passed.
        String name = mOneDayplanObj != null && !StringUtils.isNullOrEmpty(mOneDayplanObj.getName())
                ? mOneDayplanObj.getName() : mUserId;
        ((TextView) findViewById(R.id.plan_route_header_tv)).setText(name + "  "
                + DateTimeUtil.getDateForShowinManageBeat(mServerDate));
        getSupportActionBar().setTitle(Html.fromHtml("<small>" + getString(R.string.plan_route_title) + "</small>"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Without a network nothing is requested, and both lists stay empty.
        if (!ConnectivityUtils.isNetworkEnabled(this)) {
            ToastUtils.showToast(this, getString(R.string.error_internet));
            return;
        }
        showProgressDialog(getString(R.string.loading));
        // Set before either request is queued, so the first one to finish only brings the count
        // down to 1 and leaves the dialog up.
        mPendingRequests = 2;
        executePlan();
        executeRoute();
    }

    private Map<String, String> getHeaders(boolean json) {
        // Sends the login's credentials as HTTP Basic auth. NO_WRAP keeps line breaks out of the
        // encoded value, which a header value must not contain.
        String creds = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP));
        // Only the route request asks for JSON here; the plan request passes false.
        if (json) {
            headers.put("Accept", "application/json");
        }
        return headers;
    }

    private void onRequestDone() {
        mPendingRequests--;
        // Using <= rather than == still removes the dialog if the counter is ever driven below
        // zero.
        if (mPendingRequests <= 0) {
            removeProgressDialog();
        }
    }

    // the member's plan of the day
    private void executePlan() {
        // The same day is passed as both ends of the range, so only that day's plan entries are
        // requested.
        String day = DateTimeUtil.getDateForSendToServer(mServerDate);
        String url = IWebServices.getManageBeatPlanActivityUrl1(day, day, mUserId);
        GsonObjectRequest<ManageBeatMainModel> request = new GsonObjectRequest<ManageBeatMainModel>(url, null,
                ManageBeatMainModel.class, new EverestErrorListener(this, EVENT_PLAN)) {
            @Override
            protected void deliverResponse(ManageBeatMainModel response) {
                onRequestDone();
                ArrayList<String> rows = new ArrayList<>();
                if (response != null && response.getD() != null && response.getD().getResults() != null) {
                    for (ManageBeatModel model : response.getD().getResults()) {
                        rows.add(getPlanRow(model));
                    }
                }
                // A single placeholder row tells the user there is no plan, instead of leaving the
                // list blank.
                if (rows.isEmpty()) {
                    rows.add(getString(R.string.plan_route_no_plan));
                }
                mPlanList.setAdapter(new ArrayAdapter<String>(PlanRouteActivity.this,
                        android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void deliverError(VolleyError error) {
                // super hands the error to the EverestErrorListener given in the constructor. The
                // counter must still drop here so that a failed request does not keep the dialog
                // open.
                super.deliverError(error);
                onRequestDone();
                ToastUtils.showToast(PlanRouteActivity.this, getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Qualified with the activity because a plain getHeaders() inside this anonymous
                // request would call this override itself.
                return PlanRouteActivity.this.getHeaders(false);
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Beat rows name beat and customer, activity rows the activity, ad-hoc rows the customer.
     */
    private String getPlanRow(ManageBeatModel model) {
        // The checks run in order: a beat name wins, then an activity, and only otherwise the
        // ad-hoc customer. For beat "North" with customer "1001" and no stored name, the row reads
        // "<beat label>: North - 1001".
        if (!StringUtils.isNullOrEmpty(model.getBeatName())) {
            String customer = model.getCustomer();
            String customerName = mEverestAppApplication.mCustomerSetTable.getCustomerNameByID(customer);
            return getString(R.string.plan_route_beat) + ": " + model.getBeatName() + " - "
                    + (StringUtils.isNullOrEmpty(customerName) ? customer : customerName);
        } else if (!StringUtils.isNullOrEmpty(model.getAcitivity()) && !model.getAcitivity().equals("0")) {
            String activityName = mEverestAppApplication.mActivitySetTable.getActivityNameByActivityCode(model.getAcitivity());
            return getString(R.string.plan_route_activity) + ": "
                    + (StringUtils.isNullOrEmpty(activityName) ? model.getAcitivity() : activityName);
        }
        // Looked up in the ad-hoc customer table; the raw code is shown when that table has no
        // name for it.
        String customerName = mEverestAppApplication.mCustomerSetAdhocTable.getCustomerNameByID(model.getAdhCust());
        return getString(R.string.plan_route_customer) + ": "
                + (StringUtils.isNullOrEmpty(customerName) ? model.getAdhCust() : customerName);
    }

    // the member's recorded locations of the day
    private void executeRoute() {
        String url = IWebServices.getRouteURL(mUserId, mMapDate);
        GsonObjectRequest<TeamResponse> request = new GsonObjectRequest<TeamResponse>(url, null,
                TeamResponse.class, new EverestErrorListener(this, EVENT_ROUTE)) {
            @Override
            protected void deliverResponse(TeamResponse response) {
                onRequestDone();
                ArrayList<String> rows = new ArrayList<>();
                if (response != null && response.getD() != null && response.getD().getResults() != null) {
                    for (TeamMemberModel point : response.getD().getResults()) {
                        // Points missing either coordinate are left out rather than shown half
                        // empty.
                        if (StringUtils.isNullOrEmpty(point.getLatitude()) || StringUtils.isNullOrEmpty(point.getLongitude())) {
                            continue;
                        }
                        // Rows keep the order in which the server returned the points.
                        rows.add(getTime(point.getLastTime()) + "  " + point.getLatitude() + ", " + point.getLongitude());
                    }
                }
                if (rows.isEmpty()) {
                    rows.add(getString(R.string.plan_route_no_route));
                }
                mRouteList.setAdapter(new ArrayAdapter<String>(PlanRouteActivity.this,
                        android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void deliverError(VolleyError error) {
                super.deliverError(error);
                onRequestDone();
                ToastUtils.showToast(PlanRouteActivity.this, getString(R.string.wrng));
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                return PlanRouteActivity.this.getHeaders(true);
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * OData time "PT10H5M34S" gives "10:05"; anything else is shown as it is.
     */
    private static String getTime(String edmTime) {
        // A missing time gives an empty time prefix on the route row.
        if (edmTime == null) {
            return "";
        }
        Matcher matcher = EDM_TIME.matcher(edmTime);
        // find() rather than matches() allows text such as seconds after the minutes. "PT10H5M34S"
        // gives groups "10" and "5", formatted as "10:05".
        if (matcher.find()) {
            return String.format("%02d:%02d", Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
        }
        return edmTime;
    }
}
