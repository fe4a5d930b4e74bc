/*
 * Fetches beat-plan rows from a web service, filtered by approval status and by whether the
 * signed-in user or their team created them, and groups them into one list entry per creator and
 * visit date. onCreateView builds the view once, registers a local broadcast receiver for
 * "beat_approval" and sends the first request. That request uses the filter saved in preferences,
 * or an Approved default chosen by user role. The Volley response goes to updateUi, which merges
 * rows sharing a creator_visitDate key into ObjectOfOneDayPlan entries and rebinds the adapter.
 * Approving or rejecting an entry starts a background service with that entry's rows, and the
 * receiver then marks the entry at the remembered position as A or R.
 */
package com.zendator.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.db.response.ManageBeatTable;
import com.zendator.db.weekleydatasettables.ActivitySetTable;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IManageBeatStatus;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.services.Beat_Approval_Service;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.ManageBeatFilterActivity;
import com.zendator.ui.adapters.AdapterManageBeat;
import com.zendator.utils.PreferenceUtils;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BeatActivityManageFragment extends EverestBaseFragment implements IManageBeatStatus, IScreen {
    /**
     * Turns activity codes from response rows into display names while rows are merged in
     * updateUi.
     */
    ActivitySetTable mActivityTable;
    AdapterManageBeat adapterManageBeat;
    /**
     * Registered in initData under the "beat_approval" action and unregistered in onDestroy.
     */
    ConfigBroadCast receiver;
    RelativeLayout submit_bt;
    View filter_layout;
    RelativeLayout filter_rl;
    /**
     * Inline filter panel holding the status and creator radio buttons and the submit button; the
     * filter menu item shows or hides it, and submit hides it.
     */
    View includeLayout;
    /**
     * Set to this fragment in onCreateView and handed to the adapter the receiver builds, so
     * rebuilt rows still report approve and reject actions here.
     */
    IManageBeatStatus iManageBeatStatus;
    private EverestBaseActivity mEverestBaseActivity;
    private View mView = null;
    private EverestAppApplication mEverestAppApplication;
    /**
     * isApprove and mCurrenPosition hold only the most recent onApprove call; a second call before
     * the broadcast arrives overwrites them, and the receiver applies the newer values.
     */
    private boolean isApprove;
    private int mCurrenPosition;
    private LoginModel mLoginModel;
    private ArrayList<ManageBeatModel> mLocalListForApproveReject;
    /**
     * Raw rows of the latest successful response, before grouping.
     */
    private ArrayList<ManageBeatModel> mManageBeatList;
    private ManageBeatTable mManageBeatTable;
    private ArrayList<ManageBeatModel> mManageBeatModelList;
    private ListView mListView;
    private RadioGroup radioGroup;
    private AppCompatRadioButton radioButtonAll;
    private AppCompatRadioButton radioButtonTeam;
    private AppCompatRadioButton radioButtonPending;
    private AppCompatRadioButton radioButtonApproved;
    private AppCompatRadioButton radioButtonReject;
    private AppCompatRadioButton radioButtonSelf;
    private ObjectOfOneDayPlan mSelectedModel;
    private ManageBeatModel mResponseApproveReject;
    /**
     * Filled by either setCSRFTOKEN overload when a response carries an X-CSRF-TOKEN header.
     */
    private String XCSFR_TOKEN;
    /**
     * mStatus and mCreatedBy hold the last filter chosen through the radio buttons or returned by
     * the filter activity: "Pending", "Approved", "Rejected" or "All", and "Self" or "Team".
     */
    private String mStatus;
    private String mCreatedBy;
    /**
     * Customer records loaded once in initData; they are scanned by kunnr to resolve an ad-hoc
     * customer code to a name and city.
     */
    private ArrayList<CustomerSetModel> mCustomerSetList;
    /**
     * Ordered ArrayList with one ObjectOfOneDayPlan per creator_visitDate key, in the order keys
     * first appear in the response; adapter positions and mCurrenPosition index into it.
     */
    private ArrayList<ObjectOfOneDayPlan> mHashMapStringObjectOfOneDayPlanHashMap;
    /**
     * Equals -1, the same value as Activity.RESULT_OK, which onActivityResult compares against.
     */
    private int RESULT_OK = -1;

    /**
     * On first creation, inflates the layout, wires the views, opens the tables and starts the
     * first fetch; later calls on the same instance return the existing view and only reset the
     * callback and item listener.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        mEverestBaseActivity = (EverestBaseActivity) this.getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        // When the view already exists, inflating, registering the receiver and fetching are all
        // skipped, so the receiver stays registered only once and no duplicate request is sent.
        if (mView == null) {

            // Created before initData, because the fetch that initData starts fills this list once
            // its response arrives.
            mHashMapStringObjectOfOneDayPlanHashMap = new ArrayList<>();
            mView = inflater.inflate(R.layout.fragment_beat_activity_manage, container, false);

            initUi(mView);

            mManageBeatTable = new ManageBeatTable(mEverestAppApplication);
            mActivityTable = new ActivitySetTable(mEverestAppApplication);

            // Must run after initUi, since it checks and hides radio buttons that initUi looks up.
            initData();

        }

        //Called After updating the status
        iManageBeatStatus = this;
        // Runs on every onCreateView, so the list always has an item listener even when the view
        // is reused.
        implementation();
        return mView;
    }

    /**
     * A tapped row opens EditBeatPlanActivity with the flag "isdisable" set to the string "true",
     * the tapped ObjectOfOneDayPlan as a parcel and its visit date.
     */
    private void implementation() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), EditBeatPlanActivity.class);
                String mVisitDate = ((ObjectOfOneDayPlan) adapterManageBeat.getItem(position)).getVisitDate();
                intent.putExtra("isdisable", "true");
                intent.putExtra("onedayplanobj", (ObjectOfOneDayPlan) adapterManageBeat.getItem(position));
                intent.putExtra("date", mVisitDate);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * Options-menu participation is also requested here, so the filter item is enabled even before
     * the view is built.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * receiver is null if onCreateView never reached initData, which this check covers.
     */
    @Override
    public void onDestroy() {
        if (receiver != null) {
            LocalBroadcastManager.getInstance(mEverestBaseActivity).unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Looks views up through mView rather than the parameter, so mView must already be inflated.
     */
    private void initUi(View parentLayout) {


        mListView = (ListView) mView.findViewById(R.id.listView);


        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mLocalListForApproveReject = new ArrayList<>();


        includeLayout = mView.findViewById(R.id.filter_managebeat);
        submit_bt = (RelativeLayout) includeLayout.findViewById(R.id.filter_managebeat_sub_bt);

        // The submit button reads the radio choices, saves them and refetches through the
        // no-argument getData, then hides the panel if it is showing.
        submit_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("ManageBeat", "Submit Clicked");
                getData();
                if (includeLayout.isShown()) {
                    includeLayout.setVisibility(View.GONE);

                }
            }
        });

        radioGroup = (RadioGroup) includeLayout.findViewById(R.id.radioGroup);
        radioButtonTeam = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonTeam);
        radioButtonSelf = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonSelf);
        radioButtonPending = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonPending);
        radioButtonApproved = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonApproved);
        radioButtonReject = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonReject);
        radioButtonAll = (AppCompatRadioButton) includeLayout.findViewById(R.id.radioButtonAll);


    }


    /**
     * Registers the approval receiver, starts the first fetch, loads customer data and sets the
     * radio buttons to match the saved filter or the default one.
     */
    private void initData() {

        receiver = new ConfigBroadCast();
        LocalBroadcastManager.getInstance(mEverestBaseActivity).registerReceiver(receiver, new IntentFilter("beat_approval"));
        // The request is asynchronous, so the radio setup below finishes before any response
        // reaches updateUi.
        getData(Event.MANAGE_BEAT);

        // These locals re-read the same preferences that getData(Event.MANAGE_BEAT) just used, so
        // the radio buttons match the request that was sent.
        String mStatus = PreferenceUtils.getState(mEverestBaseActivity);

        String mCreatedBy = PreferenceUtils.getCreatedBy(mEverestBaseActivity);

        mCustomerSetList = mEverestAppApplication.mCustomerSetAdhocTable.getAllDataOfCostomerSet().getResult();


        mLoginModel = mEverestAppApplication.getmLoginResponse();

        // With no saved filter, the defaults match getData: Approved status, and Self for the
        // default user role or Team otherwise.
        if (mStatus == "" && mCreatedBy == "") {
            //set default value
            radioButtonApproved.setChecked(true);
            // Users with the default role can only see their own plans, so the Team option is
            // hidden for them.
            if (mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)) //only self
            {
                radioButtonTeam.setVisibility(View.GONE);
                radioButtonSelf.setVisibility(View.VISIBLE);
                radioButtonSelf.setChecked(true);
                radioButtonTeam.setChecked(false);


            } else {
                radioButtonTeam.setVisibility(View.VISIBLE);
                radioButtonTeam.setChecked(true);
                radioButtonSelf.setChecked(false);

            }
        } else {
            //get the previous value and set
            if (mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)) {
                radioButtonTeam.setVisibility(View.GONE);
            } else {
                radioButtonTeam.setVisibility(View.VISIBLE);
            }


            // Any saved status other than Approved, Pending or Rejected selects All; a createdBy
            // matching neither SELF nor TEAM leaves the creator buttons untouched.
            if (mStatus.equalsIgnoreCase("Approved")) {
                radioButtonApproved.setChecked(true);
            } else if (mStatus.equalsIgnoreCase("Pending")) {
                radioButtonPending.setChecked(true);

            } else if (mStatus.equalsIgnoreCase("Rejected")) {
                radioButtonReject.setChecked(true);

            } else {
                radioButtonAll.setChecked(true);
            }


            if (mCreatedBy.equalsIgnoreCase(AppConstants.SELF)) {
                radioButtonSelf.setChecked(true);
            } else if (mCreatedBy.equalsIgnoreCase(AppConstants.TEAM)) {
                radioButtonTeam.setChecked(true);
            }

        }

    }


    /**
     * On a successful ManageBeatMainModel, rebuilds the grouped list from scratch and rebinds the
     * adapter. On failure, shows the message when it is a String. The progress dialog is removed
     * either way.
     */
    @Override
    public void updateUi(boolean success, int requestType, Object mResponseModel) {
        super.updateUi(success, requestType, mResponseModel);

        Log.d("response", " " + mResponseModel);
        if (success) {

            if (mResponseModel instanceof ManageBeatMainModel) {

                // Clearing first makes each response replace the previous groups rather than add
                // to them.
                if (mHashMapStringObjectOfOneDayPlanHashMap != null && mHashMapStringObjectOfOneDayPlanHashMap.size() > 0) {
                    mHashMapStringObjectOfOneDayPlanHashMap.clear();
                }
                if (mManageBeatList != null && !mManageBeatList.isEmpty()) {
                    mManageBeatList.clear();
                }

                // Example of the merge below: rows (U1, d1, beat B1, activity 10, customer C1)
                // then (U1, d1, beat B2, activity 10, customer C1) give one entry with key
                // "U1_d1", beats "B1,B2,", the activity name once, the customer once and two rows.
                mManageBeatList = ((ManageBeatMainModel) mResponseModel).getD().getResults();

                // When the response is empty, only a toast is shown and the adapter is not
                // rebound.
                if (mManageBeatList.size() <= 0) {
                    ToastUtils.showToast(mEverestBaseActivity, "No item found");

                } else {

                    for (ManageBeatModel mManageBeatModel : mManageBeatList) {

                        // Grouping key; rows from the same creator on the same visit date share
                        // one entry.
                        String keyName = mManageBeatModel.getCreatedBy() + "_" + mManageBeatModel.getVisitDate();

                        boolean check = false;
                        ObjectOfOneDayPlan mManageBeatModelOld = null;
                        // Linear scan of the groups; keys are unique because a group is added only
                        // when no match was found.
                        for (ObjectOfOneDayPlan mObjectOfOneDayPlan : mHashMapStringObjectOfOneDayPlanHashMap) {


                            if (mObjectOfOneDayPlan.getM_key().equals(keyName)) {
                                mManageBeatModelOld = mObjectOfOneDayPlan;
                                check = true;
                            }


                        }
                        if (check) {

                            //old key exist . so old data for the key .
                            //now append the data.

                            String oldBeat = mManageBeatModelOld.getBeats();
                            String oldActivity = mManageBeatModelOld.getActivities();
                            String oldCustomer = mManageBeatModelOld.getCustomers();

                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getBeatName())) {
                                // Prefixing a comma to the stored list makes the check match whole
                                // names: with "B1,B2," the test string is ",B1,B2,", which
                                // contains ",B2," but not ",B,".
                                if (!("," + oldBeat).contains("," + mManageBeatModel.getBeatName() + ","))
                                    oldBeat = oldBeat + mManageBeatModel.getBeatName() + ",";
                            }

                            mManageBeatModelOld.setBeats(oldBeat);

                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getAcitivity())) {
                                // Same whole-name check using the ",  " separator; activity code
                                // "0" is never added.
                                if (!mManageBeatModel.getAcitivity().equals("0") && !(",  " + oldActivity).contains(",  " + mActivityTable.getActivityNameByActivityCode(mManageBeatModel.getAcitivity()) + ",  "))
                                    oldActivity = oldActivity + mActivityTable.getActivityNameByActivityCode(mManageBeatModel.getAcitivity()) + ",  ";
                            }
                            mManageBeatModelOld.setActivities(oldActivity);

                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getAdhCust())) {
                                String customerName = null;
                                String city = null;
                                // Checks only rows already merged into this group, so it must run
                                // before the current row is appended below; otherwise every
                                // customer would look listed.
                                if (!isCustomerListed(mManageBeatModelOld.getArrayList(), mManageBeatModel.getAdhCust())) {
                                    // If several records share the kunnr, the last one wins; if
                                    // none matches, or the name or city is null, nothing is
                                    // appended.
                                    for (CustomerSetModel customerSetModel : mCustomerSetList) {
                                        if (customerSetModel.getKunnr().equals(mManageBeatModel.getAdhCust())) {
                                            customerName = customerSetModel.getName1();
                                            city = customerSetModel.getCustCity();
                                        }


                                    }
                                    if (customerName != null && city != null) {
                                        oldCustomer = oldCustomer + customerName + " (" + city + "),";
                                    }
                                }
                            }
                            mManageBeatModelOld.setCustomers(oldCustomer);

                            // When a row's status differs from the group's, the group takes the
                            // newest row's status and its m_status becomes "P". Example: rows "A"
                            // then "R" give status "R" and m_status "P".
                            if (!mManageBeatModel.getApprStatus().equals(mManageBeatModelOld.getStatus())) {
                                mManageBeatModelOld.setStatus(mManageBeatModel.getApprStatus());
                                mManageBeatModelOld.setM_status("P");
                            }

                            // Appended after the customer check so that check compares only
                            // earlier rows.
                            mManageBeatModelOld.getArrayList().add(mManageBeatModel);

                        } else {

                            // First row for this key: builds its beat, activity and customer
                            // strings with the same separators the merge branch appends to.
                            ObjectOfOneDayPlan mManageBeatModelNew = new ObjectOfOneDayPlan();

                            mManageBeatModelNew.setName(mManageBeatModel.getCreatedBy());
                            mManageBeatModelNew.setVisitDate(mManageBeatModel.getVisitDate());
                            String mOldBeat = "";
                            String mOldActivity = "";
                            String mOldCustomer = "";

                            //Join the values and make a string
                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getBeatName())) {
                                mOldBeat = mOldBeat + mManageBeatModel.getBeatName() + ",";
                            }
                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getAcitivity())) {

                                // Activity code "0" adds no name, leaving activities empty for
                                // such a row.
                                if (!mManageBeatModel.getAcitivity().equals("0"))
                                    mOldActivity = mOldActivity + mActivityTable.getActivityNameByActivityCode(mManageBeatModel.getAcitivity()) + ",  ";
                            }
                            if (!StringUtils.isNullOrEmpty(mManageBeatModel.getAdhCust())) {
                                String customerName = null;
                                String city = null;

                                for (CustomerSetModel customerSetModel : mCustomerSetList) {
                                    if (customerSetModel.getKunnr().equals(mManageBeatModel.getAdhCust())) {
                                        customerName = customerSetModel.getName1();
                                        city = customerSetModel.getCustCity();
                                    }


                                }
                                if (customerName != null && city != null) {
                                    mOldCustomer = mOldCustomer + customerName + " (" + city + "),";
                                }

                            }


                            mManageBeatModelNew.setBeats(mOldBeat);
                            mManageBeatModelNew.setActivities(mOldActivity);
                            mManageBeatModelNew.setCustomers(mOldCustomer);
                            // Only status is set here; m_status is assigned only when a later
                            // row's status differs, or when the receiver marks the entry.
                            mManageBeatModelNew.setStatus(mManageBeatModel.getApprStatus());

                            ArrayList<ManageBeatModel> mManageBeatModelArray = new ArrayList<>();
                            mManageBeatModelArray.add(mManageBeatModel);
                            mManageBeatModelNew.setM_key(keyName);
                            mManageBeatModelNew.setArrayList(mManageBeatModelArray);
                            mHashMapStringObjectOfOneDayPlanHashMap.add(mManageBeatModelNew);

                        }

                    }

                    // Rebinding happens once, after all rows are grouped.
                    createDateWiseList(mManageBeatList);
                }


            }
        } else {
            // Failure results that are not Strings are dropped without a toast.
            if (mResponseModel instanceof String)
                ToastUtils.showToast(getActivity(), String.valueOf(mResponseModel));
        }
        mEverestBaseActivity.removeProgressDialog();
    }

    /**
     * Builds a fresh adapter over the grouped list with this fragment as its approve and reject
     * callback, so the list shows the newly built groups.
     */
    private void createDateWiseList(ArrayList<ManageBeatModel> mManageBeatList) {


        adapterManageBeat = new AdapterManageBeat(this.getActivity(), mLoginModel, mHashMapStringObjectOfOneDayPlanHashMap);
        adapterManageBeat.setIManageBeatStatus(this);
        mListView.setAdapter(adapterManageBeat);
        adapterManageBeat.notifyDataSetChanged();
    }


    /**
     * Returns without a request when no activity is attached or the network is off; only
     * Event.MANAGE_BEAT starts a fetch.
     */
    @Override
    public void getData(int requestCode) {
        super.getData(requestCode);

        if (mEverestBaseActivity == null) {
            return;
        }
        if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
            ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getString(R.string.error_internet));
            return;
        }

        switch (requestCode) {
            case Event.MANAGE_BEAT:


                String state = PreferenceUtils.getState(mEverestBaseActivity);
                String createdBy = PreferenceUtils.getCreatedBy(mEverestBaseActivity);
                // Same defaults as initData: Approved, with Self for the default role and Team
                // otherwise.
                if (StringUtils.isNullOrEmpty(state) && StringUtils.isNullOrEmpty(createdBy)) {


                    if (mLoginModel.getUserRole().equalsIgnoreCase(AppConstants.DEFAULT_USER_ROLE)) {
                        getManageBeatUrl("Approved", AppConstants.SELF);
                    } else {
                        getManageBeatUrl("Approved", AppConstants.TEAM);

                    }
                } else {

                    // Stored values are passed as they are; any createdBy that does not match SELF
                    // ignoring case uses the team URL.
                    getManageBeatUrl(state, createdBy);
                    //make the request


                }
                break;

        }
    }

    @Override
    public void onEvent(int componentId, Object object) {
        super.onEvent(componentId, object);
    }

    /**
     * Turns the creator choice into the boolean IWebServices.getManageBeatUrl expects: true only
     * for SELF ignoring case, false for anything else. The user's auth name goes into the URL.
     */
    public void getManageBeatUrl(String status, String type) {

        String url = "";

        if (type.equalsIgnoreCase(AppConstants.SELF)) {

            url = IWebServices.getManageBeatUrl(true, status, mLoginModel.getAuthName());

        } else {

            url = IWebServices.getManageBeatUrl(false, status, mLoginModel.getAuthName());
        }

        getManageBeat(url);


    }

    /**
     * Shows a loading dialog, then queues an authenticated GET whose parsed result is passed
     * straight to updateUi.
     */
    private void getManageBeat(String url) {

        Log.d("check", " url " + url);

        try {
            // getString throws IllegalStateException when the fragment is not attached to a
            // context; the catch lets the request be sent anyway.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // deliverResponse is overridden so a parsed ManageBeatMainModel goes straight to updateUi;
        // errors go to EverestErrorListener tagged with Event.MANAGE_BEAT.
        GsonObjectRequest<ManageBeatMainModel> mRequest = new GsonObjectRequest<ManageBeatMainModel>(url, null, ManageBeatMainModel.class, new EverestErrorListener(this, Event.MANAGE_BEAT)) {
            @Override
            protected void deliverResponse(ManageBeatMainModel response) {
                updateUi(true, Event.MANAGE_BEAT, response);
            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // HTTP Basic credentials are rebuilt for each request from the login model;
                // NO_WRAP keeps Base64 from adding a line break, which would corrupt the header
                // value.
                String auth = mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword();
                String Auth_key = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);

                HashMap<String, String> parmas = new HashMap<String, String>();
                parmas.put("Authorization", Auth_key);
                return parmas;
            }
        };
        // Queued on the shared request queue; the response arrives later, after this method has
        // returned.
        RequestManager.addRequest(mRequest);


    }

    private void updateView(int componentID) {
    }

    /**
     * Returns true if any row already in the group has the same ad-hoc customer code. equals is
     * called on adhCust, which the caller has already checked is non-empty, so rows with a null
     * code simply do not match.
     */
    private boolean isCustomerListed(ArrayList<ManageBeatModel> rows, String adhCust) {
        for (ManageBeatModel row : rows) {
            if (adhCust.equals(row.getAdhCust())) {
                return true;
            }
        }
        return false;
    }


    /**
     * On a successful result from the filter activity, stores the returned status and creator in
     * the fields. No fetch starts here; the stored values are later overwritten by the radio
     * choices when the submit button is pressed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AppConstants.REQUEST_CODE_BEAT_FILTER:
                    mStatus = data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_STATUS);
                    mCreatedBy = data.getStringExtra(AppConstants.KEY_MANAGE_BEAT_CREATED_BY);
                    break;

            }
        }
    }

    /**
     * Called by the adapter for approve or reject. It remembers the position and choice for the
     * receiver, shows a loading dialog and starts Beat_Approval_Service with the decision, the
     * remark and all rows of the chosen group.
     */
    @Override
    public void onApprove(ObjectOfOneDayPlan mBeatModel, boolean isApprove, int position, String mReason) {
        mCurrenPosition = position;
        if (isApprove)
            this.isApprove = true;
        else
            this.isApprove = false;

        mSelectedModel = mBeatModel;
        // The dialog stays up until the receiver removes it when the service broadcasts.
        try {
            mEverestBaseActivity.showProgressDialog(mEverestBaseActivity.getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }


        //Make a call to Approval service
        Intent intent = new Intent(mEverestAppApplication, Beat_Approval_Service.class);
        intent.putExtra("status", this.isApprove);
        intent.putExtra("remark", mReason);
        // The whole group's rows go to the service, so one action applies to every row behind the
        // entry.
        intent.putParcelableArrayListExtra("list", mSelectedModel.getArrayList());

        mEverestBaseActivity.startService(intent);
    }

    /**
     * Stores the X-CSRF-TOKEN header from a successful response unless its value is "Required",
     * and returns whether a token was stored.
     */
    public boolean setCSRFTOKEN(NetworkResponse response) {
        if ((response != null && response.headers != null) && (response.headers.containsKey("X-CSRF-TOKEN") && !(response.headers.get("X-CSRF-TOKEN").equals("Required")))) {
            XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
            return true;
        }
        return false;
    }

    /**
     * Same rule as the other overload, applied to the network response inside a Volley error.
     */
    public boolean setCSRFTOKEN(VolleyError er) {
        if ((er != null && er.networkResponse != null && er.networkResponse.headers != null) && (er.networkResponse.headers.containsKey("X-CSRF-TOKEN") && !(er.networkResponse.headers.get("X-CSRF-TOKEN").equals("Required")))) {
            XCSFR_TOKEN = er.networkResponse.headers.get("X-CSRF-TOKEN");
            return true;
        }
        return false;
    }


    /**
     * No items are added here; selection of the filter item is handled in onOptionsItemSelected.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The filter item toggles the inline filter panel. The method returns false in every case, so
     * the event is never reported as consumed here.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = false;
        int i = item.getItemId();
        if (i == R.id.filter) {
            Log.i("ManageBeat", "onoptionItemselected called");


            Intent intent = new Intent(mEverestBaseActivity, ManageBeatFilterActivity.class);

            if (includeLayout.isShown()) {
                includeLayout.setVisibility(View.GONE);

            } else {
                includeLayout.setVisibility(View.VISIBLE);
            }

        }
        return flag;
    }


    /**
     * Maps the checked radio buttons to filter strings, saves them so a later onCreateView
     * restores them, and fetches. If no button in a group is checked, that field keeps its
     * previous value.
     */
    private void getData() {
        if (radioButtonPending.isChecked()) {
            mStatus = "Pending";

        } else if (radioButtonApproved.isChecked()) {
            mStatus = "Approved";

        } else if (radioButtonReject.isChecked()) {
            mStatus = "Rejected";

        } else if (radioButtonAll.isChecked()) {
            mStatus = "All";

        }

        if (radioButtonSelf.isChecked()) {

            mCreatedBy = "Self";
        } else if (radioButtonTeam.isChecked()) {

            mCreatedBy = "Team";
        }

        PreferenceUtils.setState(mEverestBaseActivity, mStatus);
        PreferenceUtils.setCreatedBy(mEverestBaseActivity, mCreatedBy);

        getManageBeatUrl(mStatus, mCreatedBy);
    }

    /**
     * Replaces the fragment in R.id.container, tagged with its class's simple name, and adds it to
     * the back stack when asked.
     */
    public void replaceFragment(Fragment fragment, Bundle data, boolean addtoBackStack, boolean mIsAnimated) {
        if (data != null) {
            fragment.setArguments(data);
        }

        String tag = fragment.getClass().getSimpleName();

        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        ft.replace(R.id.container, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // Retain-instance is set on the incoming fragment, not on this one.
        fragment.setRetainInstance(true);
        if (addtoBackStack) {
            ft.addToBackStack(tag);
        }
        try {
            // After the state is saved, commit would throw, so commitAllowingStateLoss is used
            // instead; any other failure is printed and the transaction is dropped.
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                // fall back when the state has already been saved
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        } catch (Exception ae) {
            ae.printStackTrace();
        }

    }


    /**
     * Handles the service's "beat_approval" broadcast. On success it marks the entry chosen in
     * onApprove as approved or rejected and rebinds the list. It removes the progress dialog
     * whether or not the call succeeded.
     */
    public class ConfigBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            Log.d("check", "updated");
            if (intent.getBooleanExtra("success", false)) {


                if (isApprove) {
                    // mCurrenPosition is the adapter position passed to onApprove, so it points at
                    // the same entry only while the grouped list is unchanged since that call;
                    // both status and m_status are set to A, or to R below.
                    mHashMapStringObjectOfOneDayPlanHashMap.get(mCurrenPosition).setStatus("A");
                    mHashMapStringObjectOfOneDayPlanHashMap.get(mCurrenPosition).setM_status("A");
                } else {
                    mHashMapStringObjectOfOneDayPlanHashMap.get(mCurrenPosition).setStatus("R");
                    mHashMapStringObjectOfOneDayPlanHashMap.get(mCurrenPosition).setM_status("R");
                }

                // A new adapter over the same grouped list redraws the changed status; it gets
                // iManageBeatStatus so further approve and reject actions still reach this
                // fragment.
                AdapterManageBeat adapterManageBeat = new AdapterManageBeat(getActivity(), mLoginModel, mHashMapStringObjectOfOneDayPlanHashMap);
                adapterManageBeat.setIManageBeatStatus(iManageBeatStatus);
                mListView.setAdapter(adapterManageBeat);
                adapterManageBeat.notifyDataSetChanged();


            }
            mEverestBaseActivity.removeProgressDialog();
        }
    }


}
