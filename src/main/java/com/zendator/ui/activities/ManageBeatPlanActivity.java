/*
 * Downloads the signed-in user's plan entries for one date and shows them grouped in an expandable
 * list. onCreate runs initView, which wires the list listeners, then initData, which reads the
 * "date" extra and calls getData. getData checks connectivity and sends an authenticated Volley
 * GSON request. Its deliverResponse calls updateUi, which closes the progress dialog and passes
 * the results to setDataInUi. setDataInUi builds one group per beat name, then "Activity" and
 * "Customer" groups for entries without a beat, and installs a new adapter.
 */
package com.zendator.ui.activities;

import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import com.android.volley.AuthFailureError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.LoginModel;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.ui.adapters.MangeBeatActivityPlanAdapter;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * this class show the edit beat plan actvity
 * extend EverestBaseActivity which contain generic methods
 */
public class ManageBeatPlanActivity extends EverestBaseActivity implements
        ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener {
    // Members
    private EverestBaseActivity mEverestBaseActivity;
    private EverestAppApplication mEverestAppApplication;
    private LoginModel mLoginModel;
    /**
     * Rebuilt from scratch on every successful response, so stale groups never carry over.
     */
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Used as both the start and end of the queried range, so only one day is fetched.
     */
    private String mDate;
    private MangeBeatActivityPlanAdapter editBeatActivityPlanAdapter;
    private ExpandableListView mExpandableListView;
    /**
     * The raw results of the last response; this can be null, and setDataInUi then leaves the list
     * unchanged.
     */
    private ArrayList<ManageBeatModel> manageBeatModels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_beat_plan);
        initView();
        initData();
    }

    /**
     * components initialization
     */
    private void initView() {
        setActionBar();
        // Must be set before initData, because getData returns without fetching while this is
        // null.
        mEverestBaseActivity = this;
        mEverestAppApplication = getEverestApplication();
        mExpandableListView = (ExpandableListView) findViewById(R.id.expendableListView);
        mExpandableListView.setOnChildClickListener(this);
        mExpandableListView.setOnGroupClickListener(this);
    }

    private void initData() {
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // The launching intent must carry extras with a "date" string, since getExtras() is
        // dereferenced directly.
        mDate = getIntent().getExtras().getString("date");
        getData(Event.MANAGE_BEAT_PLAN_ACTIVITY);
    }

    /**
     * start for the Service to come
     *
     * @param serviceCode
     */
    @Override
    public void getData(int serviceCode) {
        // The superclass hook runs before the connectivity check.
        super.getData(serviceCode);
        if (mEverestBaseActivity == null)
            return;
        boolean isNetworkEnabled = ConnectivityUtils
                .isNetworkEnabled(mEverestBaseActivity);
        // When offline, only a toast is shown and no request is made, so the list stays empty.
        if (!isNetworkEnabled) {
            ToastUtils.showToast(mEverestBaseActivity,
                    mEverestBaseActivity.getString(R.string.error_internet));
            return;
        }
        // Other service codes are ignored by this screen.
        if (serviceCode == Event.MANAGE_BEAT_PLAN_ACTIVITY) {
            getManageBeatPlanActivity();
        }

    }

    /**
     * this method get called when the response of web service response get
     * present
     *
     * @param isSuccess
     * @param serviceCode
     * @param response
     */
    @Override
    public void updateUi(boolean isSuccess, int serviceCode, final Object response) {
        super.updateUi(isSuccess, serviceCode, response);
        Log.d("response", " " + response);
        // The dialog is closed before the result is inspected, so it also closes when isSuccess is
        // false or the response is of another type.
        mEverestBaseActivity.removeProgressDialog();
        if (isSuccess && response instanceof ManageBeatMainModel) {
            manageBeatModels = ((ManageBeatMainModel) response).getD().getResults();
            Log.d("response", " manageBeatModels " + (manageBeatModels == null ? "null" : manageBeatModels.size()));
            setDataInUi();
        }
    }

    @Override
    public void onEvent(int eventType, Object data) {
        // Adds nothing beyond the superclass handling.
        super.onEvent(eventType, data);
    }

    /**
     * this method groups the plan entries by beat name,
     * activity and customer and shows them
     * in the expandable list
     */
    private void setDataInUi() {
        if (manageBeatModels != null) {
            expendListGroupLevels = new ArrayList<>();
            ArrayList<ManageBeatModel> activityPlan = new
                    ArrayList<ManageBeatModel>();
            ArrayList<ManageBeatModel> customerPlan = new
                    ArrayList<ManageBeatModel>();
            ManageBeatModel activitymodel = null;
            ManageBeatModel customermodel = null;
            ArrayList<String> beatArraylist = new ArrayList<>();
            HashMap<String, ArrayList<ManageBeatModel>> haspMaps = new HashMap<>();
            // First pass: each distinct non-empty beat name gets an empty list, in order of first
            // appearance.
            for (int i = 0; i < manageBeatModels.size(); i++) {
                if (!beatArraylist.contains(manageBeatModels.get(i).getBeatName()))
                    if (manageBeatModels.get(i).getBeatName() != null && !manageBeatModels.get(i).getBeatName().isEmpty()) {
                        beatArraylist.add(manageBeatModels.get(i).getBeatName());
                        // The map key is the same string stored in beatArraylist, so the second
                        // pass finds a list for every non-empty beat name.
                        haspMaps.put(manageBeatModels.get(i).getBeatName(), new ArrayList<ManageBeatModel>());
                    }
            }
            //storing the models in the list of their beat
            for (ManageBeatModel manageBeatModel : manageBeatModels) {
                // An entry with a beat name goes only into that beat's list, even if it also names
                // an activity or customer. Only beat-less entries reach the Activity and Customer
                // checks, and an activity of "0" counts as none.
                if (manageBeatModel.getBeatName() != null && !manageBeatModel.getBeatName().isEmpty()) {
                    for (int j = 0; j < beatArraylist.size(); j++) {
                        // beatArraylist holds distinct names, so at most one index matches and
                        // each entry is added once. For example, entries with beats A, B, A give
                        // lists A=[first, third] and B=[second].
                        if (beatArraylist.get(j) != null && beatArraylist.get(j).equals(manageBeatModel.getBeatName())) {
                            haspMaps.get(manageBeatModel.getBeatName()).add(manageBeatModel);
                        }
                    }
                } else if (manageBeatModel.getAcitivity() != null && !manageBeatModel.getAcitivity().isEmpty() && !manageBeatModel.getAcitivity().equals("0")) {
                    activitymodel = manageBeatModel;
                    activityPlan.add(activitymodel);

                } else if (manageBeatModel.getAdhCust() != null && !manageBeatModel.getAdhCust().isEmpty()) {
                    customermodel = manageBeatModel;
                    customerPlan.add(customermodel);
                }
            }
            // HashMap iteration order is unrelated to insertion order, so beat groups may not
            // appear in order of first appearance; beatArraylist's order is not used here.
            for (Map.Entry<String, ArrayList<ManageBeatModel>> entry : haspMaps.entrySet()) {
                String key = entry.getKey();
                ArrayList<ManageBeatModel> value = entry.getValue();
                BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new
                        BeatActivityExpendListGroupLevel();
                beatActivityExpendListGroupLevel.setmGroupName(key);
                beatActivityExpendListGroupLevel.setmManageBeatActivityPlanList(value);
                beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Beat);
                expendListGroupLevels.add(beatActivityExpendListGroupLevel);
            }

            // The Activity and Customer groups always come after all beat groups, and each is
            // added only when it has entries.
            if (!activityPlan.isEmpty()) {
                BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new
                        BeatActivityExpendListGroupLevel();
                beatActivityExpendListGroupLevel.setmGroupName("Activity");
                beatActivityExpendListGroupLevel.setmManageBeatActivityPlanList(activityPlan);
                beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Actvity);
                expendListGroupLevels.add(beatActivityExpendListGroupLevel);
            }
            if (!customerPlan.isEmpty()) {
                BeatActivityExpendListGroupLevel beatActivityExpendListGroupLevel = new
                        BeatActivityExpendListGroupLevel();
                beatActivityExpendListGroupLevel.setmGroupName("Customer");
                beatActivityExpendListGroupLevel.setmManageBeatActivityPlanList(customerPlan);
                beatActivityExpendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Customer);
                expendListGroupLevels.add(beatActivityExpendListGroupLevel);

            }

            // A fresh adapter is created for each response rather than refreshing the previous
            // one.
            editBeatActivityPlanAdapter = new MangeBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity);
            mExpandableListView.setAdapter(editBeatActivityPlanAdapter);
            editBeatActivityPlanAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method is to get the data from server
     */
    private void getManageBeatPlanActivity() {
        // Passing the same date as both bounds limits the query to that single day.
        String manageBeatPlanActivity = IWebServices.getManageBeatPlanActivityUrl(mDate, mDate);
        try {
            // An IllegalStateException from showing the dialog is only logged, so the request is
            // still sent.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        GsonObjectRequest<ManageBeatMainModel> beatPlanGsonObjectRequest = new
                GsonObjectRequest<ManageBeatMainModel>(manageBeatPlanActivity, null,
                ManageBeatMainModel.class, new EverestErrorListener(this, Event.MANAGE_BEAT_PLAN_ACTIVITY)) {
            @Override
            protected void deliverResponse(ManageBeatMainModel response) {
                // Success goes straight to updateUi with isSuccess true; failures go to the
                // EverestErrorListener created for the same event code.
                updateUi(true, Event.MANAGE_BEAT_PLAN_ACTIVITY, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // HTTP Basic credentials: "name:password" from the login model, Base64-encoded
                // with NO_WRAP so the header value has no line breaks. They are rebuilt each time
                // Volley asks for the headers.
                String auth = "Basic "
                        + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // The call returns at once; the list fills only when the response is delivered.
        RequestManager.addRequest(beatPlanGsonObjectRequest);
    }

    /**
     * Set the Action bar title and navigation button
     */
    private void setActionBar() {
        getSupportActionBar().setTitle("Edit Plan");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
    }


    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
        // Returning false leaves click handling to ExpandableListView's default behaviour, so
        // groups still expand and collapse when tapped.
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
        return false;
    }
}
