/*
 * Collects the attendees of a planned activity in a form that sits as the header of a list, with
 * cascading country, state and city spinners filled from local tables. Add validates the form and
 * appends an EventMeetModel to an in-memory list shown below it. Submit stores that list in the
 * event meet table and starts a sync service. In display mode the attendees come from a web
 * service and the form is read-only; in competitor mode a single model is filled from the fields
 * instead. CreateActivityActivity shares the models being edited, and initUi must run before
 * initData.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;

import com.android.volley.AuthFailureError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IEnablePager;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.EventMeetMainModel;
import com.zendator.models.dbModels.EventMeetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.zendator.models.response.manageBeat.ActivityAttendeesMainModel;
import com.zendator.models.response.manageBeat.ActivityAttendeesModel;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.ActivityAttendeesAdapter;
import com.zendator.utils.GPSHelper;
import com.zendator.utils.SaveImage;
import com.zendator.utils.Utils;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The fragment is its own click and focus listener, so one onClick and one onFocusChange serve
 * every button, photo view and text field, each dispatching on the view id.
 */
public class CreateActivityAttendeesFragment extends EverestBaseFragment implements View.OnClickListener, View.OnFocusChangeListener {

    /**
     * Request codes that onActivityResult matches to choose the photo slot for a returned image;
     * the two values must stay distinct.
     */
    private static final int CAMERA_REQUEST1 = 1888;
    private static final int CAMERA_REQUEST2 = 1889;

    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;

    /**
     * All of these fields belong to the list header and are assigned in getHeaderOfListView, so
     * they are null until initUi has run.
     */
    private EditText etAddress, etRemark, etContactPersonName,
            etFirmName, etMobileNumber, etMobileNumberCountryCode, etEmailId,
            etNextAction, etPincode;

    /**
     * Index 0 of each spinner's adapter is a placeholder entry labelled
     * AppConstants.DEFAULT_SPINNER_ITEM, and every selection listener treats position 0 as no
     * choice.
     */
    private Spinner spinnerProfession, spinnerState, spinnerCity, spinnerCountry;

    private Button btnSubmit, btnAdd, btnReset;

    private ListView mListView;


    private LoginModel mLoginModel;

    /**
     * Loaded from the profession table in initData; setSpinnerProfession inserts the placeholder
     * at index 0 on its first call and overwrites that slot on later calls.
     */
    private ArrayList<ProfessionSetModel> mProfessionSetList;


    /**
     * Index 0 holds the placeholder, which is why the default-country search in initData starts at
     * index 1.
     */
    private ArrayList<CountrySetModel> mCountryList;

    /**
     * Replaced with a fresh query result each time a country is picked, and set to null when the
     * country placeholder is picked.
     */
    private ArrayList<StateSetModel> mStateList;
    /**
     * The state chosen in the spinner, or null while the placeholder is selected;
     * getAttendies_Compt reads its bland code.
     */
    private StateSetModel mStateModel;
    private ArrayAdapter<StateSetModel> stateSetModelArrayAdapter;

    /**
     * Replaced when a state is picked and set to null when the state placeholder is picked;
     * setCitySpinner recreates it if null.
     */
    private ArrayList<CitySetModel> mCityList;
    private CitySetModel mCityModel;
    private ArrayAdapter<CitySetModel> citySetModelArrayAdapter;

    /**
     * The attendee being edited. initData hands it to CreateActivityActivity, onAdd swaps in a
     * fresh object after each successful Add, and refreshView points it at eventMeetModel_comp in
     * competitor mode.
     */
    private EventMeetModel eventMeetModel;
    /**
     * The single competitor attendee, filled by onFocusChange while it is the current model and
     * completed by getAttendies_Compt.
     */
    private EventMeetModel eventMeetModel_comp;
    private ActivityAttendeesAdapter mActivityAttendeesAdapter;

    /**
     * Paths returned by SaveImage for the first and second photo, also copied into the current
     * model.
     */
    private String mPhotoPath;
    private String mPhotoPath1;

    /**
     * The attendees added in this session or loaded from the server. The list adapter is given
     * this object, and updateUi clears it before loading a response.
     */
    private ArrayList<EventMeetModel> eventMeetModelArrayList = new ArrayList<>();
    private ArrayList<EventMeetModel> eventMeetModelArrayListduplicate = new ArrayList<>();
    /**
     * Selected country and profession models, or null while the placeholder is selected;
     * getAttendies_Compt reads them.
     */
    private CountrySetModel mCountryModel;
    private ProfessionSetModel mProfessionModel;
    /**
     * The host activity cast in onAttach; it stays null when the host does not implement
     * IEnablePager, because the cast failure is only printed.
     */
    private IEnablePager mIEnablePager;

    /**
     * The root view is inflated once and reused, so the form, the spinners and the list keep their
     * state when onCreateView is called again for the same fragment instance.
     */
    private View mView;

    public CreateActivityAttendeesFragment() {
        // Required empty public constructor
    }


    /**
     * Exposes the country spinner to callers outside the fragment.
     */
    public Spinner getSpinnerCountry() {
        return spinnerCountry;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // onSubmit later calls onSubmitAttendees through this reference.
            mIEnablePager = (IEnablePager) context;
        } catch (ClassCastException castException) {
            castException.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be an EverestBaseActivity; most of the methods below also cast it to
        // CreateActivityActivity.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        // initUi and initData run only on the first inflation, in this order, because initData
        // relies on the spinners that initUi binds.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_list_view, container, false);
            initUi(mView);
            initData();
        }
        return mView;
    }

    private void initUi(View view) {
        // Read again later when the basic auth header for the attendee request is built.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        eventMeetModel = new EventMeetModel();
        eventMeetModel_comp = new EventMeetModel();


        mListView = (ListView) view.findViewById(R.id.listView);
        // getHeaderOfListView assigns every form field and spinner used below, and it also
        // attaches the attendee adapter to mListView, so mListView must be assigned first.
        mListView.addHeaderView(getHeaderOfListView());


        System.out.println("List.....==" + eventMeetModelArrayList);


        mStateList = new ArrayList<>();
        mCityList = new ArrayList<>();

        // Until a country is picked, the state spinner shows only the placeholder entry.
        StateSetModel stateModel = new StateSetModel();
        stateModel.setBezei(AppConstants.DEFAULT_SPINNER_ITEM);
        mStateList.add(0, stateModel);
        System.out.println("This list in initUi===" + mStateList);
        stateSetModelArrayAdapter = new ArrayAdapter<StateSetModel>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mStateList);
        stateSetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        spinnerState.setAdapter(stateSetModelArrayAdapter);

        // The city spinner likewise starts with only its placeholder entry.
        CitySetModel cityModel = new CitySetModel();
        cityModel.setBezei(AppConstants.DEFAULT_SPINNER_ITEM);
        mCityList.add(0, cityModel);
        citySetModelArrayAdapter = new ArrayAdapter<CitySetModel>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mCityList);
        citySetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        spinnerCity.setAdapter(citySetModelArrayAdapter);

        // Both start disabled; picking a country enables state (outside display mode), and picking
        // a state enables city.
        spinnerCity.setEnabled(false);
        spinnerState.setEnabled(false);


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // A tapped attendee row is copied back into the form through setDataInUi, using the
            // row's position shifted by the header.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // position 0 is the header view
                EventMeetModel eventMeetModel = eventMeetModelArrayList.get(position - 1);
                Log.d("Arun", "EvenetMOdel Set Postion ==" + eventMeetModel);
                setDataInUi(eventMeetModel);

            }
        });

    }

    /**
     * Copies each non-null field of the model into the form. Each spinner helper rebuilds its
     * adapter with the given value as the label of the index-0 entry rather than selecting a
     * matching row; for example, a city code becomes the first city entry, inserted ahead of the
     * existing ones. City is set before state, and state starts from a new empty list, so the
     * state spinner then holds only that one entry.
     */
    private void setDataInUi(EventMeetModel eventMeetModel) {

        if (eventMeetModel.getProfession() != null) {
            setSpinnerProfession(eventMeetModel.getProfession());
        }
        if (eventMeetModel.getCountry() != null) {
            setSpinnerData(eventMeetModel.getCountry());
        }
        if (eventMeetModel.getCity() != null) {
            setCitySpinner(eventMeetModel.getCity());
        }

        if (eventMeetModel.getState() != null) {
            mStateList = new ArrayList<>();
            setStateSpinner(eventMeetModel.getState());
        }
        if (eventMeetModel.getM_number() != null) {
            // A leading "+91" is stripped before display, e.g. "+911234567890" shows as
            // "1234567890", and the separate code field is reset to AppConstants.COUNTRY_CODE.
            String phoneno=eventMeetModel.getM_number() ;
            if(eventMeetModel.getM_number().contains("+91"))
            {
                phoneno=eventMeetModel.getM_number().replace("+91","");
            }
            etMobileNumber.setText(phoneno);
            etMobileNumberCountryCode.setText(AppConstants.COUNTRY_CODE);
        }
        if (eventMeetModel.getContact_person_name() != null) {
            etContactPersonName.setText(eventMeetModel.getContact_person_name());
        }
        if (eventMeetModel.getFirm_name() != null) {
            etFirmName.setText(eventMeetModel.getFirm_name());
        }
        if (eventMeetModel.getAddress() != null) {
            etAddress.setText(eventMeetModel.getAddress());
        }
        if (eventMeetModel.getPinCode() != null) {
            etPincode.setText(eventMeetModel.getPinCode());
        }
        if (eventMeetModel.getEmail_id() != null) {
            etEmailId.setText(eventMeetModel.getEmail_id());
        }
        if (eventMeetModel.getNext_action() != null) {
            etNextAction.setText(eventMeetModel.getNext_action());
        }
        if (eventMeetModel.getRemarks() != null) {
            etRemark.setText(eventMeetModel.getRemarks());
        }


    }

    /**
     * Shares the edited models with the host activity, loads the country and profession lists,
     * adds their placeholders, and preselects the default country.
     */
    private void initData() {
        ((CreateActivityActivity) mEverestBaseActivity).setEventMeetModel(eventMeetModel);
        ((CreateActivityActivity) mEverestBaseActivity).setEventMeetModel_comp(eventMeetModel_comp);

        // getResult is used as loaded, so an empty table leaves only the placeholder entry after
        // setSpinnerData.
        mCountryList = mEverestAppApplication.mCountrySetTable
                .getAllDataOfCountrySet().getResult();
        System.out.println("Arun===mCountryList ==" + mCountryList);
        mProfessionSetList = mEverestAppApplication.mProfessionSetTable.getAllDataOfProfessionSet().getResult();
        System.out.println("Arun===mProfessionSetList ==" + mProfessionSetList);
        setSpinnerProfession(AppConstants.DEFAULT_SPINNER_ITEM);
        setSpinnerData(AppConstants.DEFAULT_SPINNER_ITEM);

        Log.d("CountryList", "Hi ===" + mCountryList);
        // Picks the first country whose land1 equals "IN" ignoring case, starting at 1 to skip the
        // placeholder. Selecting it fires the country listener, which loads that country's states.
        // With no match, the placeholder stays selected.
        for (int i = 1; i < mCountryList.size(); i++) {
            if (mCountryList.get(i).getLand1().equalsIgnoreCase("IN")) {
                spinnerCountry.setSelection(i);
                break;
            }
        }

    }

    @SuppressWarnings("unchecked")
    private void setSpinnerProfession(String defaultSpinnerItem) {

        ProfessionSetModel professionSetModel = new ProfessionSetModel();
        professionSetModel.setpDesc(defaultSpinnerItem);

        if (spinnerProfession.getAdapter() != null) {
            mProfessionSetList.set(0, professionSetModel);
        } else {
            mProfessionSetList.add(0, professionSetModel);
        }
        ArrayAdapter<ProfessionSetModel> professionSpinnerAdapter = new ArrayAdapter<ProfessionSetModel>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mProfessionSetList);
        System.out.println("This list in setS;pinnerProfession===" + mProfessionSetList);
        professionSpinnerAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_custom);
        spinnerProfession.setAdapter(professionSpinnerAdapter);
        spinnerProfession
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        // Position 0 is the placeholder, so the selected profession is cleared.
                        if (position != 0) {
                            mProfessionModel = mProfessionSetList
                                    .get(position);

                        } else {
                            mProfessionModel = null;

                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });


    }

    @SuppressWarnings("unchecked")
    private void setSpinnerData(String defaultSpinnerItem) {

        CountrySetModel countrySetModel = new CountrySetModel();
        countrySetModel.setLandx(defaultSpinnerItem);

        if (spinnerCountry.getAdapter() != null) {
            mCountryList.set(0, countrySetModel);
        } else {
            mCountryList.add(0, countrySetModel);
        }
        System.out.println("This list in setSpinnerData===" + mCountryList);
        ArrayAdapter<CountrySetModel> countrySpinnerAdapter = new ArrayAdapter<CountrySetModel>(mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mCountryList);
        countrySpinnerAdapter
                .setDropDownViewResource(R.layout.spinner_dropdown_custom);
        spinnerCountry.setAdapter(countrySpinnerAdapter);
        spinnerCountry
                .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view,
                                               int position, long id) {

                        // A real country disables the city spinner, enables the state spinner
                        // outside display mode, and reloads states for its land1 code.
                        if (position != 0) {
                            mCountryModel = mCountryList
                                    .get(position);
                            spinnerCity
                                    .setEnabled(false);
                            if (!((CreateActivityActivity) mEverestBaseActivity).ismIsDisplayview()) {

                                spinnerState
                                        .setEnabled(true);
                            }
                            // The old state list is emptied before the field is pointed at the new
                            // query result.
                            if (mStateList != null && !mStateList.isEmpty()) {
                                mStateList.clear();
                            }
                            mStateList = mEverestAppApplication.mStateSetTable
                                    .getAllDataOfStateSetByCountry(
                                            mCountryModel
                                                    .getLand1())
                                    .getResult();
                            // The placeholder is added at index 0 of the new state list inside
                            // setStateSpinner.
                            setStateSpinner(AppConstants.DEFAULT_SPINNER_ITEM);
                        } else {
                            mCountryModel = null;
                            mStateList = null;
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

    }

    @SuppressWarnings("unchecked")
    private void setStateSpinner(String defaultSpinnerItem) {
        if (mStateList != null) {
            StateSetModel stateModel = new StateSetModel();
            stateModel.setBezei(defaultSpinnerItem);
            mStateList.add(0, stateModel);
            System.out.println("This list in setStateSpinner===" + mStateList);
            stateSetModelArrayAdapter = new ArrayAdapter<StateSetModel>(
                    mEverestBaseActivity,
                    android.R.layout.simple_spinner_item, mStateList);
            stateSetModelArrayAdapter
                    .setDropDownViewResource(R.layout.spinner_dropdown_custom);
            spinnerState.setAdapter(stateSetModelArrayAdapter);
            spinnerState
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view,
                                                   int position, long id) {

                            // The state is read from the adapter; a real state enables the city
                            // spinner and reloads cities for its land1 and bland codes.
                            if (position != 0) {
                                mStateModel = (StateSetModel) parent
                                        .getItemAtPosition(position);

                                spinnerCity
                                        .setEnabled(true);
                                if (mCityList != null && !mCityList.isEmpty()) {
                                    mCityList.clear();
                                }
                                mCityList = mEverestAppApplication.mCitySetTable
                                        .getAllDataOfCitySetByState(mStateModel.getLand1(), mStateModel.getBland())
                                        .getResult();

                                setCitySpinner(AppConstants.DEFAULT_SPINNER_ITEM);
                            } else {
                                mStateModel = null;
                                mCityList = null;
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        }
    }


    /**
     * Unlike setSpinnerProfession and setSpinnerData, this always inserts the new entry at index 0
     * rather than overwriting it, then binds a new adapter and listener.
     */
    private void setCitySpinner(String defaultSpinnerItem) {
        CitySetModel citySetModel = new CitySetModel();
        citySetModel.setBezei(defaultSpinnerItem);
        if (mCityList == null) {
            mCityList = new ArrayList<>();
        }
        mCityList.add(0, citySetModel);

        System.out.println("This is Executuing ......" + mCityList);

        citySetModelArrayAdapter = new ArrayAdapter<CitySetModel>(
                mEverestBaseActivity,
                android.R.layout.simple_spinner_item, mCityList);
        citySetModelArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_custom);
        spinnerCity.setAdapter(citySetModelArrayAdapter);
        spinnerCity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {

                // A real city is also written into eventMeetModel at once, whereas onAdd reads
                // state and country only from the spinners' selected items.
                if (position != 0) {
                    mCityModel = (CitySetModel) parent.getItemAtPosition(position);
                    eventMeetModel.setCity(mCityModel.getCityc());
                } else {
                    mCityModel = null;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Inflates the form with no parent because it becomes a list header, binds every input and
     * button, attaches the attendee adapter to mListView, and in display mode starts the server
     * fetch and disables the inputs.
     */
    private View getHeaderOfListView() {
        LayoutInflater inflater = (LayoutInflater) mEverestBaseActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.fragment_activity_attendees, null);
        etMobileNumber = (EditText) view.findViewById(R.id.etMobileNumber);
        etMobileNumberCountryCode = (EditText) view.findViewById(R.id.etMobileNumberCountryCode);
        // The country code field is prefilled; onAdd later prefixes it to the typed number.
        etMobileNumberCountryCode.setText(AppConstants.COUNTRY_CODE);

        etContactPersonName = (EditText) view.findViewById(R.id.etContactPersonName);
        etFirmName = (EditText) view.findViewById(R.id.etFirmName);
        etAddress = (EditText) view.findViewById(R.id.etAddress);
        etPincode = (EditText) view.findViewById(R.id.etPincode);
        etEmailId = (EditText) view.findViewById(R.id.etEmailId);
        etNextAction = (EditText) view.findViewById(R.id.etNextAction);
        etRemark = (EditText) view.findViewById(R.id.etRemark);
        spinnerProfession = (Spinner) view.findViewById(R.id.spinnerProfession);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
        spinnerCountry = (Spinner) view.findViewById(R.id.spinnerCountry);
        spinnerCity = (Spinner) view.findViewById(R.id.spinnerCity);
        btnSubmit = (Button) view.findViewById(R.id.btnSubmit);
        btnAdd = (Button) view.findViewById(R.id.btnAdd);
        btnReset = (Button) view.findViewById(R.id.btnReset);
        btnSubmit.setOnClickListener(this);
        btnAdd.setOnClickListener(this);
        btnReset.setOnClickListener(this);
        // The adapter is handed eventMeetModelArrayList, and setList is called again whenever that
        // list changes.
        mActivityAttendeesAdapter = new ActivityAttendeesAdapter(mEverestBaseActivity);
        mActivityAttendeesAdapter.setList(eventMeetModelArrayList);
        mListView.setAdapter(mActivityAttendeesAdapter);
        mActivityAttendeesAdapter.notifyDataSetChanged();
        view.findViewById(R.id.imgViewPhoto1).setOnClickListener(this);
        view.findViewById(R.id.imgViewPhoto2).setOnClickListener(this);

        // In display mode, getData starts the network request, and updateUi fills the list when
        // the response arrives.
        if (((CreateActivityActivity) mEverestBaseActivity).ismIsDisplayview()) {
            getData(Event.ACTIVITY_ATTENDEES_RESP);
            disabledView(view);
        }

        return view;

    }

    /**
     * Points the adapter at the given list and re-attaches it so the rows redraw.
     */
    private void fillServerData(ArrayList<EventMeetModel> mActivityAttendeesModelArrayList) {

        System.out.println("Fil Event Model ===" + mActivityAttendeesModelArrayList);
        mActivityAttendeesAdapter.setList(mActivityAttendeesModelArrayList);
        mListView.setAdapter(mActivityAttendeesAdapter);
        mActivityAttendeesAdapter.notifyDataSetChanged();
    }


    /**
     * Makes the form read-only for display mode; the view argument is used only to reach the two
     * photo views.
     */
    private void disabledView(View view) {
        etMobileNumber.setEnabled(false);
        etMobileNumberCountryCode.setEnabled(false);
        etContactPersonName.setEnabled(false);
        etFirmName.setEnabled(false);
        etAddress.setEnabled(false);
        etPincode.setEnabled(false);
        etEmailId.setEnabled(false);
        etNextAction.setEnabled(false);
        etRemark.setEnabled(false);
        spinnerProfession.setEnabled(false);
        spinnerState.setEnabled(false);
        spinnerCountry.setEnabled(false);
        spinnerCity.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);
        btnAdd.setVisibility(View.GONE);
        btnReset.setVisibility(View.GONE);
        view.findViewById(R.id.imgViewPhoto1).setClickable(false);
        view.findViewById(R.id.imgViewPhoto2).setClickable(false);

    }


    /**
     * The photo views only show a not-implemented toast; the three buttons route to their
     * handlers.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnAdd:
                onAdd();
                break;

            case R.id.btnReset:
                onReset();
                break;

            case R.id.btnSubmit:
                onSubmit();
                break;

            case R.id.imgViewPhoto1:
                ToastUtils.showToast(mEverestBaseActivity,
                        AppConstants.NOT_IMPLEMENTED);

                break;

            case R.id.imgViewPhoto2:
                ToastUtils.showToast(mEverestBaseActivity,
                        AppConstants.NOT_IMPLEMENTED);
                break;
            default:

                break;
        }

    }

    /**
     * Validates, builds a new attendee from the form, and appends it to the list only when number,
     * contact person and profession are present. The form fields are not cleared afterwards.
     */
    private void onAdd() {
        if (!validateAdd()) {
            return;
        }


        // A fresh model is built on each call, so editing the form never changes an entry that is
        // already in the list.
        eventMeetModel = new EventMeetModel();
        LoginModel loginModel = mEverestAppApplication.getmLoginResponse();
        // The id is derived from the logged-in user's id with the "atd" tag.
        eventMeetModel.setId(Utils.getUniqueId(loginModel.getUserId(), "atd"));

        // The activity id comes from the activity model when it has one; otherwise the auto-filled
        // activity model supplies it.
        if (((CreateActivityActivity) mEverestBaseActivity).getActivityModel() != null &&
                ((CreateActivityActivity) mEverestBaseActivity).getActivityModel().getId() != null) {
            eventMeetModel.setActivity_id(((CreateActivityActivity) mEverestBaseActivity).getActivityModel().getId());
        }

        if (StringUtils.isNullOrEmpty(eventMeetModel.getActivity_id())) {
            eventMeetModel.setActivity_id(((CreateActivityActivity) mEverestBaseActivity)
                    .getActivtyAutoFilledModel().getId());
        }

        eventMeetModel.setAddress(etAddress.getText().toString());
        eventMeetModel.setRemarks(etRemark.getText().toString());
        eventMeetModel.setContact_person_name(etContactPersonName.getText().toString());
        eventMeetModel.setFirm_name(etFirmName.getText().toString());

        // Profession is stored only when the selected entry has a description other than the
        // placeholder label.
        if (!StringUtils.isNullOrEmpty(((ProfessionSetModel) spinnerProfession.getSelectedItem()).getpDesc())
                && !AppConstants.DEFAULT_SPINNER_ITEM.equals(((ProfessionSetModel) spinnerProfession.getSelectedItem()).getpDesc())) {
            eventMeetModel.setProfession(((ProfessionSetModel) spinnerProfession.getSelectedItem()).getpDesc());
        }

        // City, state and country store the code field of the selected entry, and are skipped when
        // that code is null or empty.
        if (!StringUtils.isNullOrEmpty(((CitySetModel) spinnerCity.getSelectedItem()).getCityc())) {
            eventMeetModel.setCity(((CitySetModel) spinnerCity.getSelectedItem()).getCityc());
        }
        if (!StringUtils.isNullOrEmpty(((StateSetModel) spinnerState.getSelectedItem()).getBland())) {
            eventMeetModel.setState(((StateSetModel) spinnerState.getSelectedItem()).getBland());
        }
        if (!StringUtils.isNullOrEmpty(((CountrySetModel) spinnerCountry.getSelectedItem()).getLand1())) {
            eventMeetModel.setCountry(((CountrySetModel) spinnerCountry.getSelectedItem()).getLand1());
        }

        // The stored number is the code field followed by the typed digits, e.g. code "+1" and
        // "5551234" give "+15551234".
        eventMeetModel.setM_number(etMobileNumberCountryCode.getText().toString() + etMobileNumber.getText().toString());

        eventMeetModel.setEmail_id(etEmailId.getText().toString());
        eventMeetModel.setNext_action(etNextAction.getText().toString());
        eventMeetModel.setPinCode(etPincode.getText().toString());
        // The location is read at the time of Add and stored as strings built by concatenation.
        GPSHelper gpsHelper = new GPSHelper(mEverestBaseActivity);
        eventMeetModel.setLat("" + gpsHelper.getLatitude());
        eventMeetModel.setLng("" + gpsHelper.getLongitude());


        // Number, contact person and profession are mandatory; if any is missing, only a toast is
        // shown and nothing is added.
        if (StringUtils.isNullOrEmpty(eventMeetModel.getM_number())
                || StringUtils.isNullOrEmpty(eventMeetModel.getContact_person_name())
                || StringUtils.isNullOrEmpty(eventMeetModel.getProfession())) {

            ToastUtils.showToast(mEverestBaseActivity, getResources().getString(R.string.mandatory_field_msg));

        } else {

            // The list now holds the object that was just filled, and eventMeetModel then points
            // at an empty model.
            EventMeetModel eventMeetModelGetList = new EventMeetModel();
            eventMeetModelGetList = eventMeetModel;
            eventMeetModelArrayList.add(eventMeetModelGetList);
            eventMeetModel = new EventMeetModel();
            for (int i = 0; i < eventMeetModelArrayList.size(); i++) {

                Log.d("Arun", " List of Data ==" + eventMeetModelArrayList.get(i).getActivity_id());
            }
            eventMeetModelArrayListduplicate = eventMeetModelArrayList;
            System.out.println("Print List Buddy==" + eventMeetModelArrayList);

            // The adapter is re-pointed at the list and re-attached so the new row appears below
            // the form.
            mActivityAttendeesAdapter.setList(eventMeetModelArrayList);
            System.out.println("List Print ===" + mActivityAttendeesAdapter);
            mListView.setAdapter(mActivityAttendeesAdapter);
            mActivityAttendeesAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Returns false after a toast on the first failed check. Email is optional but must be valid
     * when present. A number is required, and with the default country code it may be at most 10
     * characters: 11 characters are rejected with the default code but accepted with any other
     * code.
     */
    private boolean validateAdd() {
        if (!StringUtils.isNullOrEmpty(etEmailId.getText().toString())) {
            if (!StringUtils.isValidEmail(etEmailId.getText().toString(),
                    false)) {
                ToastUtils.showToast(mEverestBaseActivity, getResources()
                        .getString(R.string.emailid_validate));
                return false;
            }
        }
        if (StringUtils.isNullOrEmpty(etMobileNumber.getText()
                .toString())) {
            ToastUtils.showToast(mEverestBaseActivity, getResources()
                    .getString(R.string.mobile_validate));
            return false;
        }
        if (!StringUtils.isNullOrEmpty(etMobileNumber.getText()
                .toString())) {
            if (etMobileNumber.getText().length() > 10
                    && etMobileNumberCountryCode
                    .getText()
                    .toString()
                    .equalsIgnoreCase(
                            AppConstants.COUNTRY_CODE)) {
                ToastUtils.showToast(mEverestBaseActivity,
                        getResources().getString(
                                R.string.valid_mobile_no));
                return false;
            }
        }
        return true;
    }


    /**
     * Blanks the text fields, puts every spinner back on its placeholder, and restores both photo
     * views. Selecting the country placeholder also lets the country listener null the state list.
     */
    private void onReset() {
        etAddress.setText("");
        etRemark.setText("");
        etContactPersonName.setText("");
        etFirmName.setText("");
        spinnerProfession.setSelection(0);
        spinnerCity.setSelection(0);
        spinnerCountry.setSelection(0);
        spinnerState.setSelection(0);

        etMobileNumber.setText("");
        etEmailId.setText("");
        etNextAction.setText("");
        etPincode.setText("");
        ImageView imageViewPhoto1 = (ImageView) mView.findViewById(R.id.imgViewPhoto1);
        imageViewPhoto1.setImageResource(R.mipmap.upload_image);

        ImageView imageViewPhoto2 = (ImageView) mView.findViewById(R.id.imgViewPhoto2);
        imageViewPhoto2.setImageResource(R.mipmap.upload_image);

        // The current model is blanked to match, so a later focus copy or Add starts from empty
        // values.
        eventMeetModel.setAddress("");
        eventMeetModel.setRemarks("");
        eventMeetModel.setContact_person_name("");
        eventMeetModel.setFirm_name("");
        eventMeetModel.setProfession("");
        eventMeetModel.setCity("");
        eventMeetModel.setCountry("");
        eventMeetModel.setState("");
        eventMeetModel.setM_number("");
        eventMeetModel.setEmail_id("");
        eventMeetModel.setNext_action("");
        eventMeetModel.setPhoto_1("");
        eventMeetModel.setPhoto_2("");
    }

    /**
     * Refuses an empty list. Otherwise it wraps the list, inserts it into the event meet table,
     * starts DbSync_CsrfService, tells the pager the attendees were submitted, and marks the
     * plan's activity status as true.
     */
    private void onSubmit() {
        if (eventMeetModelArrayList.size() == 0) {
            ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string
                    .enter_attendee));
            return;
        }
        EventMeetMainModel eventMeetMainModel = new EventMeetMainModel();
        eventMeetMainModel.setResult(eventMeetModelArrayList);
        // The insert result is only logged; the success toast and the following steps run either
        // way.
        boolean isInserted = mEverestAppApplication.mEventMeetTable.insert(eventMeetMainModel);
        Log.d("ACTIVITY", "EVENTMEET TABLE INSERTED " + isInserted);
        mEverestBaseActivity.startService(new Intent(mEverestBaseActivity, DbSync_CsrfService.class));
        System.out.println("Inserted ....... Successfully");
        ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string
                .insert_success_msg));
        mIEnablePager.onSubmitAttendees(true);
        //Update activity status
        mEverestAppApplication
                .mBeatActivtyOneDayPlanTable
                .updateActivityStatus(((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getId()
                        , true);
    }

    /**
     * Reads the bitmap from the "data" extra and, on RESULT_OK, saves it under a timestamp name,
     * stores the returned path in the current model and shows it in the matching photo view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case CAMERA_REQUEST1:
                    mPhotoPath = SaveImage.createDirectoryAndSaveFile(bitmap,
                            System.currentTimeMillis() + "img.jpg");
                    eventMeetModel.setPhoto_1(mPhotoPath);
                    ImageView imageViewPhoto = (ImageView) mView.findViewById(R.id.imgViewPhoto1);
                    imageViewPhoto.setImageBitmap(bitmap);
                    break;

                case CAMERA_REQUEST2:
                    mPhotoPath1 = SaveImage.createDirectoryAndSaveFile(bitmap,
                            System.currentTimeMillis() + "img.jpg");
                    eventMeetModel.setPhoto_2(mPhotoPath1);
                    ImageView imageViewPhoto2 = (ImageView) mView.findViewById(R.id.imgViewPhoto2);
                    imageViewPhoto2.setImageBitmap(bitmap);
                    break;

            }
        }
    }

    /**
     * Chooses between competitor mode and normal mode from the activity name, and does nothing
     * when the set model or its name is null. Digits are removed and the result is trimmed before
     * a case-insensitive comparison, so a name like "Visit 3" is compared as "Visit".
     */
    public void refreshView() {
        if (((CreateActivityActivity) mEverestBaseActivity)
                .getmActivitySetModel() != null
                && ((CreateActivityActivity) mEverestBaseActivity)
                .getmActivitySetModel().getAct_name() != null) {
            if (((CreateActivityActivity) mEverestBaseActivity)
                    .getmActivitySetModel().getAct_name()
                    .replaceAll("[0-9]", "").trim()
                    .equalsIgnoreCase(AppConstants.COMPETITOR_INFO)) {

                // In competitor mode nothing is added or submitted here. Fields are copied into the
                // competitor attendee as focus changes, and getAttendies_Compt completes it when the
                // competitor info is submitted.
                eventMeetModel = eventMeetModel_comp;
                ((CreateActivityActivity) mEverestBaseActivity).setEventMeetModel(eventMeetModel);
                // Competitor mode has no list to build, so Add and Submit are hidden.
                btnAdd.setVisibility(View.GONE);
                btnSubmit.setVisibility(View.GONE);

                // From here on, each listed field copies its text into eventMeetModel whenever its
                // focus changes.
                etMobileNumber.setOnFocusChangeListener(this);
                etContactPersonName.setOnFocusChangeListener(this);
                etFirmName.setOnFocusChangeListener(this);
                etAddress.setOnFocusChangeListener(this);
                etPincode.setOnFocusChangeListener(this);
                etEmailId.setOnFocusChangeListener(this);
                etNextAction.setOnFocusChangeListener(this);
                etRemark.setOnFocusChangeListener(this);

            } else {
                // Normal mode shows both buttons again, so a later call can leave competitor mode.
                btnAdd.setVisibility(View.VISIBLE);
                btnSubmit.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * The text is copied on both gaining and losing focus, since the focus flag is not checked.
     * The mobile number is stored without the country code here; getAttendies_Compt prepends it.
     */
    @Override
    public void onFocusChange(View view, boolean b) {
        switch (view.getId()) {
            case R.id.etContactPersonName:
                eventMeetModel.setContact_person_name(etContactPersonName.getText().toString());
                break;
            case R.id.etFirmName:
                eventMeetModel.setFirm_name(etFirmName.getText().toString());
                break;
            case R.id.etAddress:
                eventMeetModel.setAddress(etAddress.getText().toString());
                break;
            case R.id.etPincode:
                eventMeetModel.setPinCode(etPincode.getText().toString());
                break;
            case R.id.etMobileNumber:
                eventMeetModel.setM_number(etMobileNumber.getText().toString());
                break;
            case R.id.etEmailId:
                eventMeetModel.setEmail_id(etEmailId.getText().toString());
                break;
            case R.id.etNextAction:
                eventMeetModel.setNext_action(etNextAction.getText().toString());
                break;
            case R.id.etRemark:
                eventMeetModel.setRemarks(etRemark.getText().toString());
                break;

        }
    }

    /**
     * Handles the attendee response: it closes the progress dialog and clears the list first, so a
     * failed or empty response also leaves the list empty. On success, each server attendee is
     * converted and the list is shown, and the first one is loaded into the form. Any exception is
     * printed, and the keyboard is hidden at the end.
     */
    @Override
    public void updateUi(boolean success, int reqCode, Object obj) {
        super.updateUi(success, reqCode, obj);

        Log.d("responseArun", " " + obj);
        mEverestBaseActivity.removeProgressDialog();
        try {
            if (eventMeetModelArrayList.size() > 0) {
                eventMeetModelArrayList.clear();

            }

            if (success) {
                switch (reqCode) {
                    case Event.ACTIVITY_ATTENDEES_RESP:
                        ActivityAttendeesMainModel mainModel = (ActivityAttendeesMainModel) obj;

                        // The response nests the rows under d and then results.
                        ArrayList<ActivityAttendeesModel> attendees = mainModel.getD().getResults();
                        Log.d("response", "list Profession=" + attendees.size());
                        if (attendees != null) {
                            if (attendees.size() > 0) {

                                for (ActivityAttendeesModel activityAttendeesModel : attendees) {

                                    EventMeetModel eventMeetModel = convertEventMeetModel(activityAttendeesModel);
                                    eventMeetModelArrayList.add(eventMeetModel);

                                    System.out.println("In FOr Loop ==" + eventMeetModel.getM_number());
                                }
                                fillServerData(eventMeetModelArrayList);
                                // The first loaded attendee fills the read-only form.
                                if (eventMeetModelArrayList != null && !eventMeetModelArrayList.isEmpty()) {
                                    setDataInUi(eventMeetModelArrayList.get(0));
                                }
                            }

                        }

                        break;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        hideKeyboard(getActivity());
    }

    /**
     * Only the attendee request is handled. With no network, a toast is shown and no request is
     * made.
     */
    @Override
    public void getData(int reqCode) {
        super.getData(reqCode);
        if (mEverestBaseActivity != null) {

            if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
                ToastUtils.showToast(mEverestBaseActivity,
                        mEverestBaseActivity.getString(R.string.error_internet));
                return;
            }
            switch (reqCode) {
                case Event.ACTIVITY_ATTENDEES_RESP:
                    getActivityAttendees();

                    break;
            }
        }
    }

    /**
     * Builds the attendee URL from the activity code, calendar id and plan id of the host's beat
     * plan model, shows a progress dialog and queues a Volley request. The response goes straight
     * to updateUi, and errors reach updateUi through EverestErrorListener with the same request
     * code.
     */
    private void getActivityAttendees() {

        if (mEverestBaseActivity == null) {
            return;
        }
        String activityCode = ((CreateActivityActivity) mEverestBaseActivity)
                .getBeatActivityPlanModel().getActivity_code();
        String Plan_id = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getId();
        final String caludat = ((CreateActivityActivity) mEverestBaseActivity).getBeatActivityPlanModel().getCal_id();
        System.out.println("Printing Activity In Attendees Freagment  " + activityCode);
        System.out.println("Printing Activity In Attendees Freagment  " + caludat);
        String url = IWebServices.getActivityAttendeesUrl(activityCode, caludat, Plan_id);
        try {
            // getString throws IllegalStateException when the fragment is not attached, so that
            // case only skips the dialog.
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        System.out.println("Hiiiiii =====" + url);
        GsonObjectRequest<ActivityAttendeesMainModel> eventMeetProfessionSetMainModelGsonObjectRequest = new GsonObjectRequest<ActivityAttendeesMainModel>(url,
                null,
                ActivityAttendeesMainModel.class,
                new EverestErrorListener(this, Event.ACTIVITY_ATTENDEES_RESP)
        ) {
            // The parsed response is passed directly to updateUi with success set to true.
            @Override
            protected void deliverResponse(ActivityAttendeesMainModel response) {
                updateUi(true, Event.ACTIVITY_ATTENDEES_RESP, response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth over "name:password"; NO_WRAP keeps the header on one line, e.g.
                // "a:b" encodes to "YTpi".
                String auth = "Basic "
                        + Base64.encodeToString((mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };

        // Queued through the shared RequestManager, so the fragment holds no reference to the
        // request.
        RequestManager.addRequest(eventMeetProfessionSetMainModelGsonObjectRequest);

    }

    /**
     * This maps a server attendee onto the local model. State comes from regio, city from ort01,
     * and the activity id is reused as the attendee id. Photos are not carried over.
     */
    private EventMeetModel convertEventMeetModel(ActivityAttendeesModel activityAttendeesModel) {

        // The mobile number is copied unchanged, so a "+91" prefix stays in the model until
        // setDataInUi strips it for display.
        EventMeetModel eventMeetModel = new EventMeetModel();
        eventMeetModel.setProfession(activityAttendeesModel.getProfession());
        eventMeetModel.setRemarks(activityAttendeesModel.getRemarks());
        eventMeetModel.setCountry(activityAttendeesModel.getCountry());
        eventMeetModel.setAddress(activityAttendeesModel.getAddress());
        eventMeetModel.setState(activityAttendeesModel.getRegio());
        eventMeetModel.setCity(activityAttendeesModel.getOrt01());
        eventMeetModel.setActivity_id(activityAttendeesModel.getActId());
        eventMeetModel.setContact_person_name(activityAttendeesModel.getPersonName());
        eventMeetModel.setEmail_id(activityAttendeesModel.getEmailId());
        eventMeetModel.setFirm_name(activityAttendeesModel.getFirmName());
        eventMeetModel.setId(activityAttendeesModel.getActId());
        eventMeetModel.setLat(activityAttendeesModel.getLatitude());
        eventMeetModel.setLng(activityAttendeesModel.getLongitude());
        eventMeetModel.setM_number(activityAttendeesModel.getMobileNo());
        eventMeetModel.setNext_action(activityAttendeesModel.getAction());
        eventMeetModel.setPinCode(activityAttendeesModel.getPincode());

        return eventMeetModel;


    }

    /**
     * Completes the competitor attendee from the current form and returns whether number, contact
     * person and profession are present, showing a toast when they are not. Spinner values come
     * from the selected models, which are null while a placeholder is selected. Unlike onAdd,
     * there is no fallback to the auto-filled activity id, and nothing is saved here.
     */
    public boolean getAttendies_Compt() {

        if (eventMeetModel_comp == null) {
            eventMeetModel_comp = new EventMeetModel();
        }
        LoginModel loginModel = mEverestAppApplication.getmLoginResponse();
        // Each call assigns a new id derived from the user id with the "atd" tag.
        eventMeetModel_comp.setId(Utils.getUniqueId(loginModel.getUserId(), "atd"));

        if (((CreateActivityActivity) mEverestBaseActivity).getActivityModel() != null &&
                ((CreateActivityActivity) mEverestBaseActivity).getActivityModel().getId() != null) {
            eventMeetModel_comp.setActivity_id(((CreateActivityActivity) mEverestBaseActivity).getActivityModel().getId());
        }

        eventMeetModel_comp.setAddress(etAddress.getText().toString());
        eventMeetModel_comp.setRemarks(etRemark.getText().toString());
        eventMeetModel_comp.setContact_person_name(etContactPersonName.getText().toString());
        eventMeetModel_comp.setFirm_name(etFirmName.getText().toString());

        if (mProfessionModel != null) {
            eventMeetModel_comp.setProfession(mProfessionModel.getpDesc());
        }
        if (mCityModel != null) {
            eventMeetModel_comp.setCity(mCityModel.getCityc());
        }
        if (mStateModel != null) {
            eventMeetModel_comp.setState(mStateModel.getBland());
        }
        if (mCountryModel != null) {
            eventMeetModel_comp.setCountry(mCountryModel.getLand1());
        }

        // As in onAdd, the code field is prefixed to the typed digits, which replaces the bare
        // number copied by onFocusChange.
        eventMeetModel_comp.setM_number(etMobileNumberCountryCode.getText().toString() + etMobileNumber.getText().toString());

        eventMeetModel_comp.setEmail_id(etEmailId.getText().toString());
        eventMeetModel_comp.setNext_action(etNextAction.getText().toString());
        eventMeetModel_comp.setPinCode(etPincode.getText().toString());
        GPSHelper gpsHelper = new GPSHelper(mEverestBaseActivity);
        eventMeetModel_comp.setLat("" + gpsHelper.getLatitude());
        eventMeetModel_comp.setLng("" + gpsHelper.getLongitude());

        if (StringUtils.isNullOrEmpty(eventMeetModel_comp.getM_number())
                || StringUtils.isNullOrEmpty(eventMeetModel_comp.getContact_person_name())
                || StringUtils.isNullOrEmpty(eventMeetModel_comp.getProfession())) {

            ToastUtils.showToast(mEverestBaseActivity, getResources().getString(R.string.mandatory_field_msg));
            return false;

        } else {
            return true;
        }


    }


    /**
     * Hides the soft keyboard for the activity. When nothing has focus, a new View is used so
     * there is still a view to pass a window token from. Any exception, such as a null activity
     * after detach, is printed.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            View v = activity.getCurrentFocus();
            if (v == null) {
                v = new View(activity);
            }
            inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }


}
