/*
 * Runs the general-details tab of an activity-creation screen. It collects the activity, a
 * country, state and city chosen from cascading spinners, and venue, pincode, attendee, remark and
 * date fields, and saves them as an ActivtyModel in the application's activity table. onCreateView
 * builds the form once and then picks a mode: in display mode it fetches the saved record from a
 * web service and fills a locked form; if the local table already holds a record for the beat
 * plan, it fills and locks the form from that; otherwise the form stays editable. Choosing a
 * country reloads states from the state table, choosing a state reloads cities, and each spinner's
 * index 0 means nothing is selected. Submit checks GPS, validates, inserts, starts the sync
 * service, locks the form and reports through IEnablePager, with the host cast to
 * CreateActivityActivity throughout.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IEnablePager;
import com.zendator.interfaces.IGpsStatus;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.ActivtyModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.zendator.models.response.manageBeat.ActivityGeneralMainModel;
import com.zendator.models.response.manageBeat.ActivityGeneralModel;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.utils.CreateBitmapFromPath;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.GPSHelper;
import com.zendator.utils.GpsEnableUtil;
import com.zendator.utils.LocationUtil;
import com.zendator.utils.SaveImage;
import com.zendator.utils.Utils;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * Also the click listener for the date field, the photo view and the submit button; onClick tells
 * them apart by view id.
 */
public class CreateActivityGeneralFragment extends EverestBaseFragment implements View.OnClickListener {
    private EverestAppApplication mEverestAppApplication;
    private IEnablePager mIEnablePager;
    private EverestBaseActivity mEverestBaseActivity;
    private LoginModel mLoginModel;
    /**
     * Inflated once and kept, so later onCreateView calls return the same view with its spinners
     * and typed values, and the setup inside the null check runs only on the first call.
     */
    private View mView;

    private Spinner mSpinnerActivity, mSpinnerCountry, mSpinnerState,
            mSpinnerCity;
    private TextView mTvDate;
    private EditText etVenue, etVenueAddress, etVenuePincode, etNoOfAttendees, etRemark;
    private ImageView photoStyle;
    /**
     * Request code matched in onActivityResult for a camera thumbnail result.
     */
    private static final int CAMERA_REQUEST = 1888;

    /**
     * Activity names for the activity spinner, taken from the host; each setSpinnerData call on a
     * non-empty list prepends one entry.
     */
    private ArrayList<ActivitySetModel> mActivityList;
    private ArrayList<CountrySetModel> mCountryList;
    /**
     * State and city lists are replaced, not refilled, when the parent spinner changes, so a new
     * adapter is built over each new list.
     */
    private ArrayAdapter<StateSetModel> stateSetModelArrayAdapter;
    private ArrayList<StateSetModel> mStateList;
    private ArrayAdapter<CitySetModel> citySetModelArrayAdapter;
    private ArrayList<CitySetModel> mCityList;

    /**
     * Current picks of the cascading spinners; they are null after the placeholder at index 0 is
     * chosen, which leaves the matching fields empty in insetData and fails its mandatory check.
     */
    private CitySetModel mCityModel;
    private StateSetModel mStateModel;
    private CountrySetModel mCountryModel;
    private ActivitySetModel mActivitySetModel;
    private ActivtyModel activityModel;
    private String mUniqueId;
    private BeatActivityPlanModel beatActivityPlanModel;
    /**
     * Set by onActivityResult after a camera shot and stored as the photo URI on insert; null if
     * no shot was taken.
     */
    private String mPhotoPath;
    private GpsEnableUtil gpsEnableUtil;
    /**
     * Replaced by every checkGpSEnabled call; insetData reads the coordinates from it.
     */
    LocationUtil locationUtil;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Looked up on every call, even when mView is reused, so these fields follow the current
        // host.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_activity_general, container, false);
            initUi(mView);
            initData();
            // Display mode: the record comes from the server asynchronously, so the form is locked
            // now and filled later in updateUi.
            if(((CreateActivityActivity) mEverestBaseActivity).ismIsDisplayview()){
                getData(Event.ACTIVITY_GENERAL);
                Log.d("Devon","Executing One...");
                disabledView();
            }else{

                // Editable mode with a record for this beat plan already stored locally: the
                // stored record is shown locked instead of taking a second entry. The table lookup
                // runs twice, once to test and once to fill.
                if(mEverestAppApplication.mActivityTable.isDataAvailabyBeatPlanId(((CreateActivityActivity) mEverestBaseActivity).getmBeatPlanId())!=null){
                    disabledView();
                    Log.d("Devon","Executing Second...");
                    autoFillData(mEverestAppApplication.mActivityTable.isDataAvailabyBeatPlanId(((CreateActivityActivity) mEverestBaseActivity).getmBeatPlanId()));
                }

            }

        }
        return mView;
    }

    /**
     * Fills the locked form from a server record. mStateList is reset to an empty list first, so
     * setStateSpinner shows only the saved state name. Unlike autoFillData, the date is
     * reformatted for display and neither the host nor the pager is told anything.
     */
    private void fillServerData(ActivtyModel activtyModel) {
        mStateList = new ArrayList<>();

        System.out.println("FillServerData ===" + activtyModel.getId());
        setSpinnerData(activtyModel.getActivity_name());
        setCoutrySpinner(activtyModel.getCountry());
        setStateSpinner(activtyModel.getState());
        setCitySpinner(activtyModel.getVenu_city());
        mTvDate.setText(DateTimeUtil.getDateForShowinManageBeat(activtyModel.getCal_date()));
        etVenue.setText(activtyModel.getVenue());
        etVenueAddress.setText(activtyModel.getVenu_address());
        etVenuePincode.setText(activtyModel.getPincode());
        etNoOfAttendees.setText("" + activtyModel.getNo_of_attendees());
        etRemark.setText(activtyModel.getRemarks());
        if (activtyModel.getPhotoUri() != null)
            ((ImageView) mView.findViewById(R.id.imgViewPhoto1)).setImageBitmap
                    (CreateBitmapFromPath.getBitmap(activtyModel.getPhotoUri()));
    }

    /**
     * Needs mEverestAppApplication set first. Binds views and listeners and sets the starting
     * state: empty selection models, state and city spinners locked until a country and a state
     * are picked, placeholder-only state and city adapters, and today's date in a date field that
     * cannot be edited.
     */
    private void initUi(View mView) {

        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mSpinnerActivity = mView
                .findViewById(R.id.spinnerActivityName);
        mSpinnerCity = mView
                .findViewById(R.id.spinnerVenueCity);
        mSpinnerCountry = mView
                .findViewById(R.id.spinnerVenueCountry);
        mSpinnerState = mView
                .findViewById(R.id.spinnerVenueState);

        mTvDate = mView.findViewById(R.id.tvActivityDate);

        etVenue = mView.findViewById(R.id.etVenue);
        etVenueAddress = mView.findViewById(R.id.etVenueAddress);
        etVenuePincode = mView.findViewById(R.id.etVenuePincode);
        etNoOfAttendees = mView.findViewById(R.id.etNoOfAttendees);
        etRemark = mView.findViewById(R.id.etRemark);


        mView.findViewById(R.id.imgViewPhoto1).setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        mCityModel = new CitySetModel();
        mCountryModel = new CountrySetModel();
        mStateModel = new StateSetModel();

        mView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        mActivitySetModel = new ActivitySetModel();

        mSpinnerCity.setEnabled(false);
        mSpinnerState.setEnabled(false);
        setSpinner();
        gpsEnableUtil = new GpsEnableUtil();
        mTvDate.setEnabled(false);
        mTvDate.setText(DateTimeUtil.getCurrentDate());

    }

    /**
     * Locks every input and hides submit. Used in display mode, for an already stored record, and
     * after a successful insert.
     */
    private void disabledView() {
        mSpinnerActivity.setEnabled(false);
        mSpinnerCity.setEnabled(false);
        mSpinnerCountry.setEnabled(false);
        mSpinnerState.setEnabled(false);
        mTvDate.setEnabled(false);
        etVenue.setEnabled(false);
        etVenueAddress.setEnabled(false);
        etVenuePincode.setEnabled(false);
        etNoOfAttendees.setEnabled(false);
        etRemark.setEnabled(false);
        mView.findViewById(R.id.btnSubmit).setVisibility(View.GONE);
        mView.findViewById(R.id.imgViewPhoto1).setClickable(false);
        mSpinnerState.setEnabled(false);
    }

    /**
     * Fills the locked form from the locally stored record and hands that record to the host. The
     * tab at index 2 is disabled unless the name, with digits removed and trimmed, equals
     * AppConstants.COMPETITOR_INFO ignoring case; for example "12 Abc " is compared as "Abc".
     */
    private void autoFillData(ActivtyModel activtyModel) {
        ((CreateActivityActivity) mEverestBaseActivity).setActivtyAutoFilledModel(activtyModel);
        if (!activtyModel.getActivity_name().replaceAll("[0-9]", "").trim().equalsIgnoreCase(AppConstants.COMPETITOR_INFO)) {
            ((CreateActivityActivity) mEverestBaseActivity).getmTabs().disableTab(2);
        }
        System.out.println("autoFillData ===" + activtyModel.getId());
        setSpinnerData(activtyModel.getActivity_name());
        setCoutrySpinner(activtyModel.getCountry());
        setStateSpinner(activtyModel.getState());
        setCitySpinner(activtyModel.getVenu_city());
        // The stored date string is shown as is, without the display formatting used for server
        // records.
        mTvDate.setText(activtyModel.getCal_date());
        etVenue.setText(activtyModel.getVenue());
        etVenueAddress.setText(activtyModel.getVenu_address());
        etVenuePincode.setText(activtyModel.getPincode());
        etNoOfAttendees.setText("" + activtyModel.getNo_of_attendees());
        etRemark.setText(activtyModel.getRemarks());
        if (activtyModel.getPhotoUri() != null)
            ((ImageView) mView.findViewById(R.id.imgViewPhoto1)).setImageBitmap
                    (CreateBitmapFromPath.getBitmap(activtyModel.getPhotoUri()));
        // Reports the general tab as submitted, the same call insetData makes after a successful
        // insert.
        mIEnablePager.onSubmitGeneral(true);
        // The activity-set entry is looked up by the stored name so the host gets the full entry
        // and not only the name.
        ActivitySetModel activitySetModel = mEverestAppApplication.mActivitySetTable.getDataByActivityName(activtyModel.getActivity_name());
        ((CreateActivityActivity) mEverestBaseActivity).setmActivitySetModel(activitySetModel);
    }

    /**
     * Gives the state and city spinners a list holding only the placeholder, so they show it while
     * locked before any country is chosen. The country list made here is replaced in initData.
     */
    private void setSpinner() {
        mCountryList = new ArrayList<>();
        mStateList = new ArrayList<>();
        StateSetModel stateModel = new StateSetModel();
        stateModel.setBezei(AppConstants.DEFAULT_SPINNER_ITEM);
        mStateList.add(0, stateModel);

        stateSetModelArrayAdapter = new ArrayAdapter<StateSetModel>(mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mStateList);
        stateSetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mSpinnerState.setAdapter(stateSetModelArrayAdapter);


        mCityList = new ArrayList<>();

        CitySetModel cityModel = new CitySetModel();
        cityModel.setBezei(AppConstants.DEFAULT_SPINNER_ITEM);
        mCityList.add(0, cityModel);
        citySetModelArrayAdapter = new ArrayAdapter<CitySetModel>(mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mCityList);

        citySetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_item);
        mSpinnerCity.setAdapter(citySetModelArrayAdapter);
    }

    /**
     * Must run after initUi. The activity comes from the beat plan: its set entry is looked up by
     * name and given to the host, and the activity spinner shows that name and is locked.
     * Countries load from the country table with the placeholder prepended.
     */
    private void initData() {
        String activityName = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getActivity_name();
        System.out.println("Devon Data Set...." + activityName);

        mActivitySetModel = mEverestAppApplication.mActivitySetTable.getDataByActivityName(activityName);
        ((CreateActivityActivity) mEverestBaseActivity).setmActivitySetModel(mActivitySetModel);
        mCountryList = mEverestAppApplication.mCountrySetTable.getAllDataOfCountrySet().getResult();

        mActivityList = ((CreateActivityActivity) mEverestBaseActivity).getmActivityList();
        setCoutrySpinner(AppConstants.DEFAULT_SPINNER_ITEM);
        // The beat plan's name is written onto the looked-up entry; setSpinnerData then prepends a
        // fresh entry carrying this name at index 0.
        mActivitySetModel.setAct_name(activityName);
        System.out.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + mActivitySetModel.getAct_name());
        setSpinnerData(mActivitySetModel.getAct_name());
        mSpinnerActivity.setEnabled(false);
        // Default country spinner selection: India
        for (int i = 1; i < mCountryList.size(); i++) {
            // Starts at 1 because index 0 is the placeholder just inserted. Changing the selection
            // runs the country listener, which loads that country's states.
            if (mCountryList.get(i).getLand1().equalsIgnoreCase("IN")) {
                mSpinnerCountry.setSelection(i);
                break;
            }
        }
    }

    /**
     * Rebuilds the activity spinner over mActivityList with activityname inserted at index 0, so
     * that name is what it shows first. A null or empty list gets no insert; each call on a
     * non-empty list adds one more entry at the front.
     */
    private void setSpinnerData(String activityname) {

        if (mActivityList != null && !mActivityList.isEmpty()) {
            ActivitySetModel activitySetModel = new ActivitySetModel();
            activitySetModel.setAct_name(activityname);
            mActivityList.add(0, activitySetModel);
        }


        ArrayAdapter<ActivitySetModel> arrayAdapter = new ArrayAdapter<ActivitySetModel>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mActivityList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerActivity.setAdapter(arrayAdapter);
        mSpinnerActivity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener
                () {

            @Override
            public void onItemSelected(AdapterView<?> spinnerAdapterView,
                                       View selectedView, int postion, long id) {
                // Index 0 is the entry prepended above, not a pick from the list, so it leaves
                // mActivitySetModel unchanged; any other index replaces it and updates the host.
                if (postion != 0) {
                    System.out.println("Postion ==" + mActivityList.get(postion));
                    mActivitySetModel = mActivityList.get(postion);
                    ((CreateActivityActivity) mEverestBaseActivity).setmActivitySetModel(mActivitySetModel);
                } else {
                    System.out.println("Postion Second==" + mActivityList.get(postion));
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Prepends an entry whose display name is countryName (the placeholder, or the saved country
     * when filling a record) and rebuilds the country adapter. Unlike the state and city lists,
     * entries prepended earlier are not removed, so each call adds one more at the front.
     */
    private void setCoutrySpinner(String countryName) {

        CountrySetModel countrySetModel = new CountrySetModel();
        countrySetModel.setLandx(countryName);
        mCountryList.add(0, countrySetModel);
        ArrayAdapter<CountrySetModel> arrayAdapter = new ArrayAdapter<CountrySetModel>(
                mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mCountryList);
        arrayAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerCountry.setAdapter(arrayAdapter);

        mSpinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinnerAdapterView,
                                       View selectedView, int postion, long id) {
                // A real country resets the cascade: the city spinner is locked until a state is
                // chosen, the state spinner is unlocked unless in display mode, and states are
                // reloaded by the country's land1 key.
                if (postion != 0) {

                    mCountryModel = mCountryList.get(postion);
                    mSpinnerCity.setEnabled(false);
                    if (!((CreateActivityActivity) mEverestBaseActivity).ismIsDisplayview()) {
                        mSpinnerState.setEnabled(true);
                    }
                    if (mStateList != null && !mStateList.isEmpty()) {
                        mStateList.clear();
                    }
                    mStateList = mEverestAppApplication.mStateSetTable.getAllDataOfStateSetByCountry(mCountryModel.getLand1()).getResult();
                    setStateSpinner(AppConstants.DEFAULT_SPINNER_ITEM);
                } else {
                    // Placeholder chosen: the country pick and the state list are cleared, while
                    // the state and city spinners keep their current adapters and enabled state.
                    mCountryModel = null;
                    mStateList = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Sorts states by bezei, ignoring case, and only then inserts stateName (the placeholder, or the
     * saved state in the read-only modes) at 0. That way it stays first and is not sorted in with
     * real names.
     */
    private void setStateSpinner(String stateName) {
        StateSetModel stateSetModel = new StateSetModel();
        stateSetModel.setBezei(stateName);
        // Walks backwards so that removing an entry does not shift indices still to be visited;
        // this drops placeholders left from an earlier call, such as the one setSpinner adds.
        for (int i = mStateList.size() - 1; i >= 0; i--) {
            if (AppConstants.DEFAULT_SPINNER_ITEM.equals(mStateList.get(i).getBezei())) {
                mStateList.remove(i);
            }
        }
        Collections.sort(mStateList, new Comparator<StateSetModel>() {
            @Override
            public int compare(StateSetModel o1, StateSetModel o2) {
                // Case-insensitive order: "bihar", "Assam" and "Goa" end up as Assam, bihar, Goa.
                return o1.getBezei().compareToIgnoreCase(o2.getBezei());
            }
        });
        stateSetModel = new StateSetModel();
        stateSetModel.setBezei(stateName);
        mStateList.add(0, stateSetModel);

        stateSetModelArrayAdapter = new ArrayAdapter<StateSetModel>(mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mStateList);
        stateSetModelArrayAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerState.setAdapter(stateSetModelArrayAdapter);
        mSpinnerState.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> spinnerAdapterView,
                                       View selectedView, int postion, long id) {
                // A real state unlocks the city spinner and reloads cities by the state's land1
                // and bland keys, then rebuilds the city spinner with the placeholder on top.
                if (postion != 0) {

                    mStateModel = mStateList.get(postion);
                    mSpinnerCity.setEnabled(true);
                    if (mCityList != null && !mCityList.isEmpty()) {
                        mCityList.clear();
                    }
                    mCityList = mEverestAppApplication.mCitySetTable.getAllDataOfCitySetByState(mStateModel.getLand1(),
                            mStateModel.getBland()).getResult();
                    setCitySpinner(AppConstants.DEFAULT_SPINNER_ITEM);
                } else {
                    // Placeholder chosen: the state pick and city list are cleared; setCitySpinner
                    // treats a null list as empty if called later.
                    mStateModel = null;
                    mCityList = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }


    /**
     * Same order as setStateSpinner: sort by bezei ignoring case, then put cityName at 0. A
     * null list becomes empty, so after a state reset the city spinner holds only the placeholder.
     */
    private void setCitySpinner(String cityName) {
        CitySetModel citySetModel = new CitySetModel();
        if (mCityList == null) {
            mCityList = new ArrayList<>();
        }
        citySetModel.setBezei(cityName);
        // Same backward removal of placeholders as in setStateSpinner, so repeated calls leave
        // only one placeholder or saved name at the front.
        for (int i = mCityList.size() - 1; i >= 0; i--) {
            if (AppConstants.DEFAULT_SPINNER_ITEM.equals(mCityList.get(i).getBezei())) {
                mCityList.remove(i);
            }
        }
        Collections.sort(mCityList, new Comparator<CitySetModel>() {
            @Override
            public int compare(CitySetModel o1, CitySetModel o2) {
                return o1.getBezei().compareToIgnoreCase(o2.getBezei());
            }
        });
        citySetModel = new CitySetModel();
        citySetModel.setBezei(cityName);
        mCityList.add(0, citySetModel);

        citySetModelArrayAdapter = new ArrayAdapter<CitySetModel>(mEverestBaseActivity, android.R.layout.simple_spinner_item,
                mCityList);
        citySetModelArrayAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_custom);
        mSpinnerCity.setAdapter(citySetModelArrayAdapter);
        mSpinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> spinnerAdapterView,
                                       View selectedView, int postion, long id) {
                // Only a real city is kept; index 0 leaves mCityModel null, which fails the
                // mandatory city check on submit.
                if (postion != 0) {
                    mCityModel = mCityList.get(postion);
                } else {

                    mCityModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvActivityDate:
                // The picked date replaces the text in mTvDate, formatted by
                // DateTimeUtil.getDateToDisplay; monthOfYear comes straight from the Android
                // DatePicker, which counts months from 0.
                final DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getFragmentManager(), "datePicker");
                datePickerFragment.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker view, int year,
                                             int monthOfYear, int dayOfMonth) {
                        mTvDate.setText(DateTimeUtil.getDateToDisplay(
                                year, monthOfYear, dayOfMonth));
                    }
                });
                break;
            case R.id.imgViewPhoto1:
                // The photo view only shows a not-implemented toast here; a camera result still
                // reaches onActivityResult.
                ToastUtils.showToast(mEverestBaseActivity,AppConstants.NOT_IMPLEMENTED);
                break;
            case R.id.btnSubmit:
                // checkGpSEnabled asks LocationUtil to turn GPS on and reports whether it is on;
                // when it is off, the call is made once more before the toast and the submit
                // stops.
                if (!checkGpSEnabled()) {
                    checkGpSEnabled();
                    ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.gps_enables_msg));
                    return;
                } else if (locationUtil == null) {
                    ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.not_able_to_getLloc_msg));
                    return;
                } else if (mCountryModel != null && "IN".equals(mCountryModel.getLand1())) {

                    String pincode = etVenuePincode.getText().toString();
                    if (pincode.length() != 0 && pincode.length() != 6) {
                        ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.enter_6_digit_pincode));
                        return;
                    }
                }
                // The remaining validation and the save happen in insetData.
                insetData();

                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is accepted and nothing is done with it.
        if (requestCode == 100) {


        } else if (requestCode == CAMERA_REQUEST) {

            if (resultCode == Activity.RESULT_OK) {
                // The camera returns a thumbnail bitmap in the "data" extra. It is shown at once
                // and saved under a name of the current time in milliseconds followed by img.jpg,
                // and the returned path is kept for the next insert.
                Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                ((ImageView) mView.findViewById(R.id.imgViewPhoto1))
                        .setImageBitmap(bitmap);
                mPhotoPath = SaveImage.createDirectoryAndSaveFile(bitmap, System.currentTimeMillis() + "img.jpg");
            }
        }

    }


    /**
     * Builds a new ActivtyModel from the form, the beat plan and the login, checks the mandatory
     * fields, then stores it. Each call makes a fresh id with Utils.getUniqueId from the user id
     * and "act".
     */
    private void insetData() {
        activityModel = new ActivtyModel();
        // Coordinates come from the LocationUtil made by the last checkGpSEnabled call; any
        // failure is printed and the record is saved without lat and lng.
        try {
            activityModel.setLat(Double.toString(locationUtil.getLatitude()));
            activityModel.setLng(Double.toString(locationUtil.getLongitude()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        final LoginModel mLoginModel = mEverestAppApplication.getmLoginResponse();
        activityModel.setSap_id(mLoginModel.getUserId());
        activityModel.setName(mLoginModel
                .getAuthName());
        mUniqueId = Utils.getUniqueId(mLoginModel.getUserId(), "act");
        activityModel.setId(mUniqueId);
        // Calendar id, calendar date and plan id come from the host's beat plan, not the form; the
        // visible date goes into activity_date instead.
        beatActivityPlanModel = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel();
        activityModel.setBeat_plan_id(beatActivityPlanModel.getId());
        activityModel.setCal_id(beatActivityPlanModel.getCal_id());
        activityModel.setCal_date(beatActivityPlanModel.getDate());
        // Name and type come from the current activity entry; if that is null they stay unset and
        // the mandatory check below refuses the record.
        if (mActivitySetModel != null) {
            activityModel.setActivity_name(mActivitySetModel
                    .getAct_name());
            activityModel.setActivity_type(mActivitySetModel.getAct_num());
        }

        activityModel.setActivity_date(mTvDate.getText().toString());
        activityModel.setVenue(etVenue.getText().toString());
        activityModel.setVenu_address(etVenueAddress.getText().toString());
        // City, country and state each store a display name (bezei or landx) and a key separately;
        // an unset pick leaves both empty.
        if (mCityModel != null) {

            activityModel.setVenu_city(mCityModel.getBezei());

            activityModel.setCity_key(mCityModel
                    .getCityc());
        }
        if (mCountryModel != null) {
            activityModel.setCountry(mCountryModel.getLandx());
            activityModel.setCountry_key(mCountryModel
                    .getLand1());
        }
        if (mStateModel != null) {
            activityModel.setState(mStateModel.getBezei());

            activityModel.setState_key(mStateModel
                    .getBland());
        }
        // A non-empty attendee count is parsed with Integer.valueOf. Text that is not an integer
        // leaves the count at 0, so the check below rejects it.
        if (etNoOfAttendees.getText().toString() != null && !etNoOfAttendees.getText().toString().isEmpty()) {
            try {
                activityModel.setNo_of_attendees(Integer.valueOf(etNoOfAttendees.getText().toString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        activityModel.setRemarks(etRemark.getText().toString());
        activityModel.setPincode(etVenuePincode.getText().toString());
        new GPSHelper(mEverestBaseActivity);


        activityModel.setPhotoUri(mPhotoPath);

        // Each listed field must be non-empty and the attendee count non-zero. A blank remark or
        // pincode is allowed, but a blank venue stops the save with a toast.
        if (StringUtils.isNullOrEmpty(activityModel.getActivity_name()) || StringUtils.isNullOrEmpty(activityModel
                .getActivity_date()) ||
                StringUtils.isNullOrEmpty(activityModel.getVenue()) || StringUtils.isNullOrEmpty(activityModel
                .getVenu_address()) ||
                StringUtils.isNullOrEmpty(activityModel.getVenu_city()) || StringUtils.isNullOrEmpty(activityModel
                .getState()) ||
                StringUtils.isNullOrEmpty(activityModel.getCountry()) || (activityModel.getNo_of_attendees() == 0)) {
            ToastUtils.showToast(mEverestBaseActivity,getResources().getString(R.string.mandatory_field_msg));
            return;
        }

        // If the insert fails the form stays editable. Otherwise the model is handed to the
        // activity, the sync service is started and the form is locked.
        boolean isInsert = mEverestAppApplication.mActivityTable.insert(activityModel);
        Log.d("ACTIVITY", "ACTIVITY TABLE INSERTED " + isInsert);
        if (!isInsert) {
            ToastUtils.showToast(mEverestBaseActivity, "Could not save the activity. Please try again.");
            return;
        }
        ((CreateActivityActivity) mEverestBaseActivity).setActivityModel(activityModel);
        // The sync service is started only after the row is stored.
        mEverestBaseActivity.startService(new Intent(mEverestBaseActivity,
                DbSync_CsrfService.class));
        ToastUtils.showToast(mEverestBaseActivity,mEverestBaseActivity.getResources().getString(R.string.insert_success_msg));
        disabledView();
        // Reports the submit to the host through the IEnablePager set in onAttach.
        mIEnablePager.onSubmitGeneral(true);
    }

    /**
     * The host is expected to implement IEnablePager; if the cast fails, the error is only printed
     * and mIEnablePager stays null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mIEnablePager = (IEnablePager) context;
        } catch (ClassCastException classCastException) {
            classCastException.printStackTrace();
        }
    }

    /**
     * Builds a new LocationUtil each time with a status callback that ignores its value, asks it
     * to turn GPS on and returns whether GPS is enabled at that moment. The new instance also
     * becomes the location source for insetData.
     */
    private boolean checkGpSEnabled() {
        IGpsStatus gpsStatus = new IGpsStatus() {

            @Override
            public void recivedGPSStatus(int status) {

            }
        };
        locationUtil = new LocationUtil(mEverestBaseActivity, gpsStatus);
        locationUtil.turnGPSOn();
        if (locationUtil.isGPSEnabled()) {
            return true;
        }
        return false;
    }

    /**
     * Receives the Volley response from deliverResponse for ACTIVITY_GENERAL. The progress dialog
     * is dismissed for any outcome passed in. On success only the first result is used, and any
     * error in casting, converting or filling is printed and leaves the form unfilled.
     */
    @Override
    public void updateUi(boolean success, int requestCode, Object result) {
        super.updateUi(success, requestCode, result);
        Log.d("response", " " + result);

        mEverestBaseActivity.removeProgressDialog();
        if (success) {
            switch (requestCode) {


                case Event.ACTIVITY_GENERAL:
                    try {
                        if (((ActivityGeneralMainModel) result).getD().getResults() != null && ((ActivityGeneralMainModel) result).getD().getResults().size() > 0)
                            fillServerData(convertActivityGeneralMOdel(((ActivityGeneralMainModel) result).getD().getResults().get(0)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                default:

                    break;
            }
        }
        // Skipped once the fragment is detached, since there is then no activity window to hide
        // the keyboard from.
        if (getActivity() != null) {
            hideKeyboard(getActivity());
        }


    }

    /**
     * Returns without a request when there is no host or no network (the latter with a toast);
     * only ACTIVITY_GENERAL starts a request.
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
            case Event.ACTIVITY_GENERAL:
                getActivityGeneral();
                break;
            default:
                break;
        }

    }

    /**
     * Builds the URL from the beat plan's activity code, calendar id and plan id, passed in that
     * order, shows a progress dialog and queues a request whose JSON is parsed into
     * ActivityGeneralMainModel.
     */
    private void getActivityGeneral() {
        if (mEverestBaseActivity == null) {
            return;
        }
        String actId = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getActivity_code();
        String planId = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getId();
        String calId = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getCal_id();
        System.out.println("Activity ID=" + actId);
        System.out.println("calID ID=" + calId);
        final String url = IWebServices.getActivityGeneralUrl(actId, calId, planId);

        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        final GsonObjectRequest<ActivityGeneralMainModel> activityGeneralDataRequest = new GsonObjectRequest<ActivityGeneralMainModel>(
                url, null, ActivityGeneralMainModel.class, new EverestErrorListener(this, Event.ACTIVITY_GENERAL)) {
            // A success goes straight to updateUi; failures go to the EverestErrorListener given
            // above with the same event code.
            @Override
            protected void deliverResponse(ActivityGeneralMainModel response) {
                updateUi(true, Event.ACTIVITY_GENERAL, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Basic auth header: "name:password" is Base64 encoded on one line. It is read
                // from the mLoginModel field when Volley asks for headers.
                final String credentials = mLoginModel.getAuthName()
                        + ":" + mLoginModel.getAuthPassword();
                final String authorization = "Basic "
                        + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<>();
                params.put("Authorization", authorization);
                return params;

            }
        };

        // Queued through RequestManager; the response arrives later through deliverResponse or the
        // error listener.
        RequestManager.addRequest(activityGeneralDataRequest);
    }

    /**
     * Maps a server record to the local model field by field. The server gives city, country and
     * state only as names, so each name is used as both name and key. Integer.parseInt turns "25"
     * into 25 but throws on non-numeric or null text, which updateUi catches, leaving the form
     * unfilled.
     */
    private ActivtyModel convertActivityGeneralMOdel(ActivityGeneralModel model) {
        ActivtyModel activtyModel = new ActivtyModel();
        activtyModel.setActivity_name(model.getActName());
        activtyModel.setActivity_date(model.getActDate());
        activtyModel.setActivity_type(model.getActType());
        activtyModel.setCal_id(model.getCalId());
        activtyModel.setCal_date(model.getCalDate());
        activtyModel.setId(model.getActId());
        activtyModel.setRemarks(model.getRemark());
        activtyModel.setBeat_plan_id(model.getPlanId());
        activtyModel.setVenu_city(model.getVenueCity());
        activtyModel.setCity_key(model.getVenueCity());
        activtyModel.setCountry(model.getVenueCont());
        activtyModel.setCountry_key(model.getVenueCont());
        activtyModel.setLat(model.getLatitude());
        activtyModel.setLng(model.getLongitude());
        activtyModel.setName(model.getZname());
        activtyModel.setNo_of_attendees(Integer.parseInt(model.getNoOfAtnd()));
        activtyModel.setPincode(model.getVenuePin());
        activtyModel.setSap_id(model.getSapId());
        activtyModel.setState(model.getVenueStat());
        activtyModel.setState_key(model.getVenueStat());
        activtyModel.setVenu_address(model.getVenueAdd());
        activtyModel.setVenue(model.getVenue());
        return activtyModel;
    }


    /**
     * Static helper that hides the soft keyboard for the activity's window.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, create a new one, just so we can grab a window token from it
        if (view == null) {
            view = new View(activity);
        }
        // Flags 0 hides the keyboard however it was shown.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
