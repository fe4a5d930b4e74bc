/*
 * Loads expense records for a chosen date range from a web service, groups them into one row per
 * visit date and creator, and shows the rows with self-paid and company-paid totals. Picking a
 * valid from/to pair in the header triggers the load. updateUi then rebuilds
 * mExpenseCreateMainModel, the list adapter shows it, and setBalances fills the footer totals.
 * Clicking a row opens ActivityExpenseCreateByDate, and onActivityResult puts the edited data back
 * into that row. Submit first fetches a CSRF token, then getSubmitExpense posts the copied entries
 * one request at a time, chaining each post on the success of the one before.
 */
package com.zendator.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IExpenseSave;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.BlankModel;
import com.zendator.models.requestModels.CreateExpenseRequestMainModel;
import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.models.response.ExpenseCreateDataServerModel;
import com.zendator.models.response.ExpenseCreateMainModel;
import com.zendator.models.response.ExpenseCreateModel;
import com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver.BeatExpenseModel;
import com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver.CreateExpenceMainModel;
import com.zendator.models.response.createExpenseResponseserver.createExpenseResponseserver.CreateExpenseModel;
import com.zendator.ui.activities.ActivityExpenseCreateByDate;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.ExpanseCreationDateAdapter;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;

import com.zendator.utils.constants;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.GsonXmlObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for both header date fields and the footer submit button, and sends
 * every server result, success or token, through updateUi.
 */
public class ExpenseCreateFragment extends EverestBaseFragment implements View.OnClickListener, TextWatcher,IExpenseSave {
    /**
     * Calendars of the picked dates; they are used only to check that the from date falls strictly
     * before the to date.
     */
    private Calendar mCalFromDate;
    private Calendar mCalToDate;
    /**
     * Server-format date strings used to build the load URL and copied into each submitted
     * payload; they are null or empty until a valid date is picked.
     */
    String mFromDate;
    String mToDate;
    private EverestAppApplication mEverestAppApplication;
    private View mView;
    private EverestBaseActivity mEverestBaseActivity;
    private ExpanseCreationDateAdapter mExpanseCreationDateAdapter;
    private ListView mDateList;
    /**
     * Displayed entries, one per visit date and creator pair. The adapter is built on this object,
     * which is never reassigned, so every update changes its list in place.
     */
    ExpenseCreateMainModel mExpenseCreateMainModel = new ExpenseCreateMainModel();
    /**
     * getCSRFEvent fills it with a copy of mExpenseCreateMainModel's entries before every
     * submit.
     */
    ExpenseCreateMainModel mExpenseCreateMainModel_hit_on_server = new ExpenseCreateMainModel();
    private TextView mTvFromDate, mTvTodate;
    private TextView mTvCompanyPaidTotal;
    private TextView mTvSelfPaidTotal;
    private TextView mTvPlaceVisited;
    Button mBtnSubmit;
    /**
     * Raw ListView position of the last clicked row. Position 0 is the header, so the entry index
     * is this value minus one.
     */
    private int mSelectedAmoutPosition;
    private TextView mTvTotal;
    /**
     * Request code that onActivityResult checks to recognise a result from the editing screen.
     */
    final int expenseReqCode = 100;
    /**
     * Comma-terminated places of all entries joined together, rebuilt after each load and shown in
     * the header.
     */
    private String m_all_visitedPlace = "";
    /**
     * Once any beat expense comes back with status "A" or "R", this becomes false. Each load sets
     * it back to true, so the submit button stays hidden only until the next load.
     */
    private boolean m_submit_status = true;
    /**
     * Token kept from the last fetch that carried a usable one and sent in the X-CSRF-TOKEN header
     * of every submit request; it stays empty until a fetch succeeds.
     */
    private String XCSFR_TOKEN = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.view_list_view, container, false);
        // The host must be an EverestBaseActivity. It is stored before initUi because header and
        // footer inflation use it as context.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        // Starts with an empty entry list, so the adapter, the click handler and setBalances can
        // iterate it before the first load.
        mExpenseCreateMainModel.setExpenseCreateModels(new ArrayList<ExpenseCreateModel>());

        // initUi also creates mBtnSubmit and the total views, which updateUi and setBalances use,
        // so it has to run before any request can be made.
        initUi();
        return mView;
    }


    /**
     * Header and footer are added before the adapter is set. The header at position 0 shifts every
     * entry down by one, and both the click handler and onActivityResult subtract that offset.
     */
    private void initUi() {

        mDateList = (ListView) mView.findViewById(R.id.listView);
        mDateList.addHeaderView(getHeaderOfListView());
        mDateList.addFooterView(getFooterOfListView());
        setAdapter();
        mDateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Kept for onActivityResult, which uses it to pick out the entry that was edited.
                mSelectedAmoutPosition = position;
                String placesVisited= "";

                Intent i = new Intent(getActivity(), ActivityExpenseCreateByDate.class);
                if (position == -1 || mExpenseCreateMainModel.getExpenseCreateModels() == null || mExpenseCreateMainModel.getExpenseCreateModels().size() <= 0) {
                    return;
                }
                // header and footer rows have no expense entry
                if (position - 1 < 0 || position - 1 >= mExpenseCreateMainModel.getExpenseCreateModels().size()) {
                    return;
                }
               ExpenseCreateDataModel   expenseCreateDataModel = mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getExpenseCreateDataModel();

               String dateForMatched = DateTimeUtil.getDateToDisplay(mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getVisitDate());
                placesVisited= mExpenseCreateMainModel.getExpenseCreateModels().get(position - 1).getM_visitedPlaces();


                // Editing is allowed only for the logged-in user's own entries (name compared
                // ignoring case) whose status is P, U or empty. An entry with status A or R, or
                // one created by someone else, opens with the flag set to false.
                boolean isEditedByUserType = mExpenseCreateMainModel.getExpenseCreateModels().get(position-1).getCreatedBy().equalsIgnoreCase(mEverestAppApplication.getmLoginResponse().getAuthName()) &&
                        (mExpenseCreateMainModel.getExpenseCreateModels().get(position-1).getM_status().equalsIgnoreCase("P") ||
                                mExpenseCreateMainModel.getExpenseCreateModels().get(position-1).getM_status().equalsIgnoreCase("U") ||
                                mExpenseCreateMainModel.getExpenseCreateModels().get(position-1).getM_status().equalsIgnoreCase(""));



                // The editor gets the day's expense data, its date in display format, its places
                // and the edit flag. onActivityResult later compares a returned KEY_date against
                // this same display format.
                i.putExtra(constants.KEY_ExpenseCreateDataModel,expenseCreateDataModel);
                i.putExtra(constants.KEY_date, dateForMatched);
                i.putExtra(constants.KEY_Places_VISIT, placesVisited);
                i.putExtra(constants.KEY_INTENT_IS_USER_EDIT, isEditedByUserType);
                startActivityForResult(i, expenseReqCode);

            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:

                onSubmitClick();

                break;
            case R.id.tvFromDate:

                // Picking a from date never starts a load by itself. Only a valid to-date pick
                // does.
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
                datePickerFragment.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int day) {

                        mCalFromDate = DateTimeUtil.getDate(year, month, day);


                        // When a to date already exists, the new from date must fall strictly
                        // before it. Otherwise the from date is cleared and the range stays
                        // incomplete.
                        if (mCalToDate != null) {
                            if (mCalFromDate.before(mCalToDate)) {
                                mTvFromDate.setText(DateTimeUtil.getDateToDisplay(year, month, day));
                                mFromDate = DateTimeUtil.convertIntoDateForServer(year, month, day);

                            } else {

                                mTvFromDate.setText("");
                                mFromDate = null;

                                ToastUtils.showToast(mEverestBaseActivity, "From date should be less than to date");

                            }

                        } else {
                                mTvFromDate.setText(DateTimeUtil.getDateToDisplay(year, month, day));
                                mFromDate = DateTimeUtil.convertIntoDateForServer(year, month, day);
                        }

                    }
                });
                break;
            case R.id.tvToDate:

                // A to date can be picked only after a from date is shown in the header.
                if (!StringUtils.isNullOrEmpty(mTvFromDate.getText().toString())) {

                    DatePickerFragment datePickerFragment1 = new DatePickerFragment();
                    datePickerFragment1.show(getActivity().getSupportFragmentManager(), "datePicker");
                    datePickerFragment1.setOnDatePickListner(new OnDatePickerShow() {

                        @Override
                        public void onSelectDate(DatePicker view, int year, int month, int day) {

                            // Stored before the check, so mCalToDate keeps the picked value even
                            // when that value is rejected below.
                            mCalToDate = DateTimeUtil.getDate(year, month, day);

                            // Only a valid pair starts the load. For example, from the 5th and to
                            // the 10th of one month passes. A to date of the 3rd fails instead: it
                            // clears the from date and leaves the earlier to-date text and mToDate
                            // unchanged.
                            if (mCalFromDate.before(mCalToDate)) {

                                mTvTodate.setText(DateTimeUtil.getDateToDisplay(year, month, day));
                                mToDate = DateTimeUtil.convertIntoDateForServer(year, month, day);
                                checkDatesOnServerServer();
                            } else {
                                ToastUtils.showToast(mEverestBaseActivity, "From date should be less than to date");

                                mTvFromDate.setText("");
                                mFromDate = "";
                                // With the header text empty, no new to date can be picked until a
                                // from date is chosen again.
                                mCalFromDate.clear();

                            }
                        }
                    });
                } else {
                    ToastUtils.showToast(mEverestBaseActivity, "plz enter from date");

                }
                break;
        }
    }


    /**
     * Every submit fetches a fresh token first. The entries are copied and sent only after the
     * token response arrives.
     */
    private void onSubmitClick() {

        // get CSRF token event

        getCSRFEvent();

    }

    /**
     * Starts a load only when both server-format dates are set. The to-date picker is its only
     * caller.
     */
    private void checkDatesOnServerServer() {
        if (!StringUtils.isNullOrEmpty(mToDate) && !StringUtils.isNullOrEmpty(mFromDate))
            getData(Event.EXPENSE_CREATE);
    }

    /**
     * The first of two submit steps. This request fetches a token, and updateUi then calls
     * getSubmitExpense. The progress dialog shown here is dismissed by updateUi on success, or by
     * parseNetworkError on a network failure.
     */
    private void getCSRFEvent() {
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        // This takes a copy of the entry list, so entries removed during submission stay in the
        // displayed model.
        mExpenseCreateMainModel_hit_on_server = new ExpenseCreateMainModel();
        mExpenseCreateMainModel_hit_on_server.setExpenseCreateModels(new ArrayList<ExpenseCreateModel>(mExpenseCreateMainModel.getExpenseCreateModels()));
        // A request with no body to the token URL. Errors reach EverestErrorListener under the
        // token event id.
        RequestManager.addRequest(new GsonXmlObjectRequest(IWebServices.Expense_Create_TOKEN, null, new EverestErrorListener(this, Event.Expense_create_submit_TOKEN) {
        }) {
            @Override
            protected void deliverResponse(Object response) {
                // setCSRFTOKEN reads the token from mResponse's headers. Its return value is
                // ignored, so when no usable token arrives, submission goes on with whatever token
                // was stored before.
                setCSRFTOKEN(mResponse);
                // updateUi dismisses the dialog and, because this response is not a load result,
                // starts getSubmitExpense.
                updateUi(true, Event.Expense_create_submit_TOKEN, response);

            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                // The dialog is dismissed here because a failed fetch never reaches updateUi's
                // success path. Volley then hands the returned error to the error listener.
                mEverestBaseActivity.removeProgressDialog();
                return super.parseNetworkError(volleyError);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic authentication is the Base64 of name:password without line breaks. For
                // example, name a and password b give Basic YTpi.
                String authCreds = mEverestAppApplication.getmLoginResponse().getAuthName() + ":" + mEverestAppApplication.getmLoginResponse().getAuthPassword();
                String authToken = "Basic " + Base64.encodeToString(authCreds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                // FETCH asks the server to put a token in the response headers, where setCSRFTOKEN
                // looks for it.
                headers.put("X-CSRF-TOKEN", "FETCH");
                return headers;
            }

            @Override
            public int compareTo(Object other) {
                return 0;
            }
        });
    }

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public ExpenseCreateFragment(){
        super();
    }


    /**
     * Sends the head of the submit copy, and on success removes it and calls itself, so entries go
     * out strictly one at a time in list order. With three entries there are three posts, and the
     * fourth call finds the list empty and ends the chain.
     */
    private void getSubmitExpense() {

        new ExpenseCreateDataServerModel();
        CreateExpenseRequestMainModel createExpenseRequestMainModel =new CreateExpenseRequestMainModel();


        // Reached both when every entry has been sent and when submit is pressed with nothing
        // loaded. Either way the success message is shown and the dialog is removed.
        if (mExpenseCreateMainModel_hit_on_server.getExpenseCreateModels().size() <= 0){
            mEverestBaseActivity.removeProgressDialog();
            ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getResources().getString(R.string.successExpenseCreate));
            return;
        }

        ExpenseCreateDataModel expenseCreateDataModel = mExpenseCreateMainModel_hit_on_server.getExpenseCreateModels().get(0).getExpenseCreateDataModel();



        // The head entry must have a data model. Amounts come from that model, SALPR from the
        // entry's creator, and VDATE from the raw server visit date string.
        final ExpenseCreateDataServerModel localMainObjFrHit = convertMainExpenseModelForHit(mExpenseCreateMainModel_hit_on_server.getExpenseCreateModels().get(0));
        // Uses mFromDate and mToDate as they stand when each entry is sent.
        localMainObjFrHit.setFromdate(DateTimeUtil.convertDAteTimeIntoServerJson(mFromDate));
        localMainObjFrHit.setTodate(DateTimeUtil.convertDAteTimeIntoServerJson(mToDate));


        // Every blank amount or code field is sent as "0" and a blank CREMARKS as a single space,
        // so no field in this block goes out empty.
        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getEPCOD()))
            localMainObjFrHit.setEPCOD("0");


        // Turns the raw server JSON date string into a Date, then into display text, and then into
        // the server date format produced by convertStringIntoDate_server.
        localMainObjFrHit.setVDATE(DateTimeUtil.convertStringIntoDate_server(DateTimeUtil.getDateToDisplay(DateTimeUtil.convertServerStringIntoDate_json(localMainObjFrHit.getVDATE()))));


        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getTCOST()))
            localMainObjFrHit.setTCOST("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCTCOT()))
            localMainObjFrHit.setCTCOT("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getHOTEL()))
            localMainObjFrHit.setHOTEL("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCHOTEL()))
            localMainObjFrHit.setCHOTEL("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getFOOD()))
            localMainObjFrHit.setFOOD("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCFOOD()))
            localMainObjFrHit.setCFOOD("0");


        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCOMM()))
            localMainObjFrHit.setCOMM("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCCOMM()))
            localMainObjFrHit.setCCOMM("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getSTARY()))
            localMainObjFrHit.setSTARY("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCSTARY()))
            localMainObjFrHit.setCSTARY("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getSTATS()))
            localMainObjFrHit.setSTATS("0");


        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCRNAM()))
            localMainObjFrHit.setCRNAM("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getAREMK()))
            localMainObjFrHit.setAREMK("0");


        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCONVEYANCE()))
            localMainObjFrHit.setCONVEYANCE("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCCONVEYANCE()))
            localMainObjFrHit.setCCONVEYANCE("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getDALLOWANCE()))
            localMainObjFrHit.setDALLOWANCE("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCDALLOWANCE()))
            localMainObjFrHit.setCDALLOWANCE("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getOTHERS()))
            localMainObjFrHit.setOTHERS("0");

        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCOTHERS()))
            localMainObjFrHit.setCOTHERS("0");


        if (StringUtils.isNullOrEmpty(localMainObjFrHit.getCREMARKS()))
            localMainObjFrHit.setCREMARKS(" ");



        createExpenseRequestMainModel.setD(expenseCreateDataModel);



        // Shown again for each entry. The chain dismisses it when the list runs empty or a request
        // fails.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        // localMainObjFrHit's payload is sent inside the "d" wrapper the service reads.
        RequestManager.addRequest(new GsonObjectRequest<BlankModel>(IWebServices.Expense_Create, "{\"d\":" + localMainObjFrHit.getPayload() + "}", BlankModel.class, new EverestErrorListener(this, Event.Expense_create_submit) {
        }) {

            @Override
            protected void deliverResponse(BlankModel response) {
                Log.i("Alex", "payload: " + localMainObjFrHit.getPayload());
                // submit the remaining entries one after another
                mExpenseCreateMainModel_hit_on_server.getExpenseCreateModels().remove(0);
                getSubmitExpense();

            }
            @Override
            public void deliverError(VolleyError error) {
                // The dialog from line 369 is dismissed here and the chain ends. Remaining entries
                // stay queued in the submit list.
                super.deliverError(error);
                // The next submit copies every displayed entry again, so entries that were
                // accepted before this failure are sent once more.
                mEverestBaseActivity.removeProgressDialog();

            }


            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String authCreds = mEverestAppApplication.getmLoginResponse().getAuthName() + ":" + mEverestAppApplication.getmLoginResponse().getAuthPassword();
                String authToken = "Basic " + Base64.encodeToString(authCreds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                // Carries the token from the fetch step, and the JSON content type matches the
                // body built above.
                headers.put("X-CSRF-TOKEN", XCSFR_TOKEN);
                headers.put("Content-Type", "application/json");
                return headers;
            }

        });


    }

    /**
     * Copies one entry into the request model field by field. SALPR comes from the entry's creator
     * rather than the data model, and VDATE from the entry's raw server date string. The entry
     * must already have a data model.
     */
    private ExpenseCreateDataServerModel convertMainExpenseModelForHit(ExpenseCreateModel expenseCreateModel) {
        ExpenseCreateDataServerModel expenseCreateDataServerModel = new ExpenseCreateDataServerModel();
        expenseCreateDataServerModel.setEPCOD(expenseCreateModel.getExpenseCreateDataModel().getEPCOD());
        expenseCreateDataServerModel.setSALPR(expenseCreateModel.getCreatedBy());
        expenseCreateDataServerModel.setEPYER(expenseCreateModel.getExpenseCreateDataModel().getEPYER());
        expenseCreateDataServerModel.setVDATE(expenseCreateModel.getServer_date());
        expenseCreateDataServerModel.setTCOST(expenseCreateModel.getExpenseCreateDataModel().getTCOST());
        expenseCreateDataServerModel.setCTCOT(expenseCreateModel.getExpenseCreateDataModel().getCTCOT());
        expenseCreateDataServerModel.setHOTEL(expenseCreateModel.getExpenseCreateDataModel().getHOTEL());
        expenseCreateDataServerModel.setCHOTEL(expenseCreateModel.getExpenseCreateDataModel().getCHOTEL());
        expenseCreateDataServerModel.setFOOD(expenseCreateModel.getExpenseCreateDataModel().getFOOD());
        expenseCreateDataServerModel.setCFOOD(expenseCreateModel.getExpenseCreateDataModel().getCFOOD());
        expenseCreateDataServerModel.setCOMM(expenseCreateModel.getExpenseCreateDataModel().getCOMM());
        expenseCreateDataServerModel.setCCOMM(expenseCreateModel.getExpenseCreateDataModel().getCCOMM());
        expenseCreateDataServerModel.setSTARY(expenseCreateModel.getExpenseCreateDataModel().getSTARY());
        expenseCreateDataServerModel.setCSTARY(expenseCreateModel.getExpenseCreateDataModel().getCSTARY());
        expenseCreateDataServerModel.setSTATS(expenseCreateModel.getExpenseCreateDataModel().getSTATS());
        expenseCreateDataServerModel.setCRNAM(expenseCreateModel.getExpenseCreateDataModel().getCRNAM());

        expenseCreateDataServerModel.setAREMK(expenseCreateModel.getExpenseCreateDataModel().getAREMK());
        expenseCreateDataServerModel.setCONVEYANCE(expenseCreateModel.getExpenseCreateDataModel().getCONVEYANCE());
        expenseCreateDataServerModel.setCCONVEYANCE(expenseCreateModel.getExpenseCreateDataModel().getCCONVEYANCE());
        expenseCreateDataServerModel.setDALLOWANCE(expenseCreateModel.getExpenseCreateDataModel().getDALLOWANCE());
        expenseCreateDataServerModel.setCDALLOWANCE(expenseCreateModel.getExpenseCreateDataModel().getCDALLOWANCE());
        expenseCreateDataServerModel.setOTHERS(expenseCreateModel.getExpenseCreateDataModel().getOTHERS());
        expenseCreateDataServerModel.setCOTHERS(expenseCreateModel.getExpenseCreateDataModel().getCOTHERS());
        expenseCreateDataServerModel.setCREMARKS(expenseCreateModel.getExpenseCreateDataModel().getCREMARKS());
        return expenseCreateDataServerModel;
    }




    /**
     * Stores the X-CSRF-TOKEN response header unless it is absent or equals Required, and returns
     * whether it stored one. A missing response or header map returns false and keeps the previous
     * token.
     */
    public boolean setCSRFTOKEN(NetworkResponse response) {

        if (response != null && response.headers != null) {
            if (response.headers.containsKey("X-CSRF-TOKEN") && !(response.headers.get("X-CSRF-TOKEN").equals("Required"))) {

                XCSFR_TOKEN = response.headers.get("X-CSRF-TOKEN");
                return true;
            }
        }

        return false;
    }

    /**
     * Only EXPENSE_CREATE starts a request; other ids do nothing beyond the base class call.
     * Nothing happens when the fragment has no activity, and without a network only a toast is
     * shown.
     */
    @Override
    public void getData(int requestId) {
        super.getData(requestId);
        if (mEverestBaseActivity != null) {
            if (!ConnectivityUtils.isNetworkEnabled(mEverestBaseActivity)) {
                ToastUtils.showToast(mEverestBaseActivity, mEverestBaseActivity.getString(R.string.error_internet));

                return;
            }
            switch (requestId) {
                case Event.EXPENSE_CREATE:
                    expenseCreateEvent();
                    break;

            }
        }

    }



    /**
     * Loads the records for the range with a request to the URL built from both server-format
     * dates, and sends the result to updateUi. Unlike the submit requests, it carries only Basic
     * authentication.
     */
    private void expenseCreateEvent() {

        String url = IWebServices.getExpenseCreateUrl(mFromDate, mToDate);
        // getString throws IllegalStateException when the fragment is detached. In that case no
        // dialog is shown, but the request is still queued.
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        }

        RequestManager.addRequest(new GsonObjectRequest<CreateExpenceMainModel>(url, null, CreateExpenceMainModel.class, new EverestErrorListener(this, Event.EXPENSE_CREATE)) {


            @Override
            protected void deliverResponse(CreateExpenceMainModel response) {

                updateUi(true, Event.EXPENSE_CREATE, response);


            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String authCreds = mEverestAppApplication.getmLoginResponse().getAuthName() + ":" + mEverestAppApplication.getmLoginResponse().getAuthPassword();
                String authToken = "Basic " + Base64.encodeToString(authCreds.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<>();
                headers.put("Authorization", authToken);
                return headers;
            }
        });


    }


    /**
     * Dismisses the progress dialog for every result. It then either rebuilds the entries from a
     * load response or, for the token event, starts the submit chain.
     */
    @Override
    public void updateUi(boolean isSuceess, int requestCode, Object responseObject) {
        super.updateUi(isSuceess, requestCode, responseObject);
        Log.d("response", " " + responseObject);

        mEverestBaseActivity.removeProgressDialog();
        if (isSuceess) {

                    if (responseObject instanceof CreateExpenceMainModel) {
                        // Each load replaces all entries and resets the submit state. Submit is
                        // shown here and hidden again below when the new data calls for it.
                        mExpenseCreateMainModel.getExpenseCreateModels().clear();
                        m_submit_status = true;
                        mBtnSubmit.setVisibility(View.VISIBLE);



                        try {
                            // Records are grouped by raw visit date string and creator, compared
                            // case-sensitively. The first record of a pair creates an entry and
                            // later ones merge into it.
                            for (CreateExpenseModel createExpenseModel : ((CreateExpenceMainModel) responseObject).getD().getResults()) {
                                ExpenseCreateModel expenseCreateModel = null;
                                for (ExpenseCreateModel model1 : mExpenseCreateMainModel.getExpenseCreateModels()) {
                                    if (createExpenseModel.getVisitDate().equals(model1.getServer_date()) && createExpenseModel.getCreatedBy().equals(model1.getCreatedBy())) {
                                        expenseCreateModel = model1;
                                        break;
                                    }
                                }
                                if (expenseCreateModel == null) {
                                    expenseCreateModel = new ExpenseCreateModel();
                                    expenseCreateModel.setCreatedBy(createExpenseModel.getCreatedBy());
                                    java.util.Date cdate = DateTimeUtil.convertServerStringIntoDate_json(createExpenseModel.getCDate());
                                    expenseCreateModel.setCDate(cdate);
                                    expenseCreateModel.setVisitDate(DateTimeUtil.convertServerStringIntoDate_json(createExpenseModel.getVisitDate()));
                                    expenseCreateModel.setBeatName(createExpenseModel.getBeatName());
                                    expenseCreateModel.setCustomer(createExpenseModel.getCustomer());
                                    expenseCreateModel.setAdhCust(createExpenseModel.getAdhCust());
                                    expenseCreateModel.setAcitivity(createExpenseModel.getAcitivity());
                                    expenseCreateModel.setApprStatus(createExpenseModel.getApprStatus());
                                    expenseCreateModel.setVstatus(createExpenseModel.getVstatus());
                                    expenseCreateModel.setCalId(createExpenseModel.getCalId());
                                    expenseCreateModel.setBpid(createExpenseModel.getBpid());
                                    // The raw string is kept for grouping later records and for
                                    // the payload's VDATE on submit.
                                    expenseCreateModel.setServer_date(createExpenseModel.getVisitDate());
                                    String all_pv = "";

                                    if (expenseCreateModel.getM_visitedPlaces() != null)
                                        all_pv = expenseCreateModel.getM_visitedPlaces();

                                    // Names are comma-terminated. Beat name and ad-hoc customer
                                    // are added only if the text so far does not already contain
                                    // them as a whole name. For example, after "B12," a beat
                                    // named "B1" is still added.
                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getBeatName())){
                                        if (!("," + all_pv).contains("," + createExpenseModel.getBeatName() + ","))
                                        all_pv = all_pv + createExpenseModel.getBeatName()+",";
                                    }


                                    // Activity names skip the duplicate check, and an activity of
                                    // "0" is left out. For example, beat North, activity Visit and
                                    // ad-hoc customer North give North,Visit, because North is
                                    // already present.
                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getAcitivity()) && !createExpenseModel.getAcitivity().equals("0"))
                                        all_pv = all_pv + createExpenseModel.getAcitivity() + ",";

                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getAdhCust())) {
                                        if (!("," + all_pv).contains("," + createExpenseModel.getAdhCust() + ","))
                                        all_pv = all_pv + createExpenseModel.getAdhCust()+",";

                                    }



                                    expenseCreateModel.setM_visitedPlaces(all_pv);
                                    // This running string is thrown away when the list is rebuilt
                                    // after the loop.
                                    m_all_visitedPlace = m_all_visitedPlace + all_pv;






                                    mExpenseCreateMainModel.getExpenseCreateModels().add(expenseCreateModel);

                                    if (StringUtils.isNullOrEmpty(expenseCreateModel.getM_status()))
                                        expenseCreateModel.setM_status("");

                                }else {

                                    // Merged records append all three names without the duplicate
                                    // check used for new entries. A later record with beat North
                                    // therefore turns North,Visit, into North,Visit,North,.
                                    String all_pv1 = "";

                                    if (expenseCreateModel.getM_visitedPlaces() != null)
                                        all_pv1 = expenseCreateModel.getM_visitedPlaces();

                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getBeatName()))
                                        all_pv1 = all_pv1 + createExpenseModel.getBeatName()+",";


                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getAcitivity()) && !createExpenseModel.getAcitivity().equals("0"))
                                        all_pv1 = all_pv1 + createExpenseModel.getAcitivity() + ",";

                                    if (!StringUtils.isNullOrEmpty(createExpenseModel.getAdhCust())) {
                                        all_pv1 = all_pv1 + createExpenseModel.getAdhCust()+",";

                                    }
                                    expenseCreateModel.setM_visitedPlaces(all_pv1);
                                    m_all_visitedPlace = m_all_visitedPlace + all_pv1;

                                    if (StringUtils.isNullOrEmpty(expenseCreateModel.getM_status()))
                                    expenseCreateModel.setM_status("");

                                }

                                // If any entry belongs to another user, the submit button is
                                // hidden until the next load shows it again.
                                if (!mEverestAppApplication.getmLoginResponse().getAuthName().equalsIgnoreCase(expenseCreateModel.getCreatedBy()))
                                    mBtnSubmit.setVisibility(View.GONE);


                                // Every beat expense writes into the same data model, so with
                                // several of them the last one's amounts and status win, and a
                                // merged record overwrites the earlier record's amounts. An entry
                                // with no beat expenses keeps its existing model, which may be
                                // null.
                                ExpenseCreateDataModel expenseCreateDataModel = expenseCreateModel.getExpenseCreateDataModel();
                                for (BeatExpenseModel beatExpenseModel : createExpenseModel.getBeatExpenses().getResults()) {
                                    expenseCreateModel.setStatus(beatExpenseModel.getStats());
                                    expenseCreateModel.setM_status(beatExpenseModel.getStats());

                                    // Only the exact upper-case codes A and R count here.
                                    if (beatExpenseModel.getStats().equals("A") || beatExpenseModel.getStats().equals("R")) {
                                        m_submit_status = false;
                                    }

                                    // A new model is created only when the entry has none yet.
                                    if (expenseCreateDataModel == null)
                                        expenseCreateDataModel = new ExpenseCreateDataModel();
                                    expenseCreateDataModel.setEPCOD(beatExpenseModel.getEpcod());
                                    expenseCreateDataModel.setSALPR(beatExpenseModel.getSalpr());
                                    expenseCreateDataModel.setEPYER(beatExpenseModel.getEpyer());
                                    expenseCreateDataModel.setVDATE(DateTimeUtil.convertServerStringIntoDate_json(beatExpenseModel.getVdate()));
                                    expenseCreateDataModel.setTCOST(beatExpenseModel.getTcost());
                                    expenseCreateDataModel.setCTCOT(beatExpenseModel.getCtcot());
                                    expenseCreateDataModel.setHOTEL(beatExpenseModel.getHotel());
                                    expenseCreateDataModel.setCHOTEL(beatExpenseModel.getChotel());
                                    expenseCreateDataModel.setFOOD(beatExpenseModel.getFood());
                                    expenseCreateDataModel.setCFOOD(beatExpenseModel.getCfood());
                                    expenseCreateDataModel.setCOMM(beatExpenseModel.getComm());
                                    expenseCreateDataModel.setCCOMM(beatExpenseModel.getCcomm());
                                    expenseCreateDataModel.setSTARY(beatExpenseModel.getStary());
                                    expenseCreateDataModel.setCSTARY(beatExpenseModel.getCstary());
                                    expenseCreateDataModel.setSTATS(beatExpenseModel.getStats());
                                    expenseCreateDataModel.setCRNAM(beatExpenseModel.getCrnam());

                                    expenseCreateDataModel.setAREMK(beatExpenseModel.getAremk());
                                    expenseCreateDataModel.setCONVEYANCE(beatExpenseModel.getConveyance());
                                    expenseCreateDataModel.setCCONVEYANCE(beatExpenseModel.getCconveyance());

                                    expenseCreateDataModel.setDALLOWANCE(beatExpenseModel.getDallowance());
                                    expenseCreateDataModel.setCDALLOWANCE(beatExpenseModel.getCdallowance());

                                    expenseCreateDataModel.setOTHERS(beatExpenseModel.getOthers());
                                    expenseCreateDataModel.setCOTHERS(beatExpenseModel.getCothers());

                                    expenseCreateDataModel.setCREMARKS(beatExpenseModel.getCremarks());

                                }



                                expenseCreateModel.setExpenseCreateDataModel(expenseCreateDataModel);
                            }

                            // Rebuilt from the final entries, so the header shows each entry's
                            // places once no matter what the running appends above collected.
                            m_all_visitedPlace="";
                            for (ExpenseCreateModel expenseCreateModel:mExpenseCreateMainModel.getExpenseCreateModels()){
                                m_all_visitedPlace = m_all_visitedPlace + expenseCreateModel.getM_visitedPlaces();
                            }
                            mTvPlaceVisited.setText(m_all_visitedPlace);

                            // The adapter works on this same model object, so this refreshes the
                            // rows from the rebuilt list.
                            mExpanseCreationDateAdapter.notifyDataSetChanged();


                            setBalances();

                            // Applied last, so an A or R status on any record hides submit even
                            // when every entry belongs to the current user.
                            if(!m_submit_status)
                                mBtnSubmit.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // Any exception while building leaves the list and totals empty rather
                            // than showing a partial load.
                            e.printStackTrace();
                            mExpenseCreateMainModel.getExpenseCreateModels().clear();
                            m_all_visitedPlace = "";
                            mExpanseCreationDateAdapter.notifyDataSetChanged();
                            setBalances();
                            ToastUtils.showToast(mEverestBaseActivity, "Unable to load expenses");
                        }
                        // Runs after both paths, so the header shows either the rebuilt places or
                        // an empty string.
                        mTvPlaceVisited.setText(m_all_visitedPlace);

                    } else if (requestCode == Event.Expense_create_submit_TOKEN) {
                        // CSRF token received, start submitting
                        getSubmitExpense();
                    }


        } else {
            // error received
            if (responseObject instanceof String) {
                // Only String error payloads are shown. Other error objects get no message from
                // here.
                ToastUtils.showToast(mEverestBaseActivity, String.valueOf(responseObject));
            }
        }

    }



    /**
     * Creates the adapter once, over mExpenseCreateMainModel itself, and later loads only notify
     * it of changes.
     */
    private void setAdapter() {
        if (mExpanseCreationDateAdapter == null) {
            mExpanseCreationDateAdapter = new ExpanseCreationDateAdapter(mExpenseCreateMainModel, mEverestBaseActivity);
            mDateList.setAdapter(mExpanseCreationDateAdapter);
        }
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Applies an edited day from ActivityExpenseCreateByDate. The entry whose display date equals
     * the returned date and whose index matches the clicked row gets the returned data model, and
     * then the totals are recomputed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == expenseReqCode && resultCode == Activity.RESULT_OK) {
            Log.d("check", "totalamt ");
            String  totalAmt;

            String date = data.getStringExtra(constants.KEY_date);
            totalAmt = data.getStringExtra(constants.KEY_TOTAL);
            ExpenseCreateDataModel    expenseCreateDataModel = data.getParcelableExtra(constants.KEY_ExpenseCreateDataModel);


            // index counts entries from 0, while mSelectedAmoutPosition counts the header as 0.
            // Clicking position 3 updates entry 2, and only if its date also matches.
            int index = 0;
            for (ExpenseCreateModel expenseCreateModel : mExpenseCreateMainModel.getExpenseCreateModels()) {

                String date_created = DateTimeUtil.getDateToDisplay(expenseCreateModel.getVisitDate());
                // Matching is done on the display date string and on the position of the row
                // that was clicked, so only that entry gets the returned model.
                if (date_created.equals(date) && index == mSelectedAmoutPosition - 1) {

                    expenseCreateModel.setExpenseCreateDataModel(expenseCreateDataModel);
                    mExpanseCreationDateAdapter.notifyDataSetChanged();
                }
                index++;

            }


            // Totals are recomputed even when no entry matched.
            setBalances();
        }
    }

    /**
     * Builds the header and keeps its two date views and the places view. Both date fields send
     * their clicks to onClick.
     */
    private View getHeaderOfListView() {
        LayoutInflater layoutInflater = (LayoutInflater) mEverestBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = layoutInflater.inflate(R.layout.view_header_expense_create, null);

        mTvFromDate = (TextView) headerView.findViewById(R.id.tvFromDate);
        mTvTodate = (TextView) headerView.findViewById(R.id.tvToDate);

        mTvPlaceVisited = (TextView)headerView.findViewById(R.id.tvPlaceVisited);

        mTvFromDate.setOnClickListener(this);
        mTvTodate.setOnClickListener(this);

        return headerView;
    }

    /**
     * Builds the footer and keeps the three total views and the submit button, whose visibility
     * updateUi changes after every load.
     */
    private View getFooterOfListView() {
        LayoutInflater layoutInflater = (LayoutInflater) mEverestBaseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = layoutInflater.inflate(R.layout.view_footer_expense_create, null);

        mTvCompanyPaidTotal = (TextView) footerView.findViewById(R.id.tvCompanyPaidTotal);
        mTvSelfPaidTotal = (TextView) footerView.findViewById(R.id.tvSelfPaidTotal);
        mTvTotal = (TextView) footerView.findViewById(R.id.tvTotalAmount);
        mBtnSubmit=(Button) footerView.findViewById(R.id.btnSubmit);
        mBtnSubmit.setOnClickListener(this);
        return footerView;
    }


    /**
     * Sums the self-paid and company-paid amounts over every entry that has a data model; entries
     * without one add nothing. The grand total shows the self-paid sum alone. Example: TCOST 100,
     * HOTEL 50.5 and blank company fields give 150.5 self-paid, 0.0 company-paid and a total of
     * 150.5.
     */
    private void setBalances() {

        double amount;
        double totalSelfPaid = 0, totalCompanyPaid = 0;


        // Guards against a missing list, in which case the footer keeps its previous text.
        if (mExpenseCreateMainModel == null || mExpenseCreateMainModel.getExpenseCreateModels() == null)
            return;

        for (ExpenseCreateModel expenseCreateModel : mExpenseCreateMainModel.getExpenseCreateModels()) {


            if (expenseCreateModel.getExpenseCreateDataModel() != null) {
                ExpenseCreateDataModel expenseCreateDataModel = expenseCreateModel.getExpenseCreateDataModel();

                amount = setSelfPaidTotal(expenseCreateDataModel);
                totalSelfPaid = amount + totalSelfPaid;

                amount = setCompanyPaidTotal(expenseCreateDataModel);
                totalCompanyPaid = amount + totalCompanyPaid;
            }


        }

        mTvSelfPaidTotal.setText(String.valueOf(totalSelfPaid));
        mTvCompanyPaidTotal.setText(String.valueOf(totalCompanyPaid));


        mTvTotal.setText(String.valueOf(totalSelfPaid));
    }

    /**
     * Adds the eight self-paid fields, each parsed by getDoubleFromString, so blank or invalid
     * values count as 0.
     */
    private double setSelfPaidTotal(ExpenseCreateDataModel expenseCreateDataModel) {



        double totalAmount = 0;
        totalAmount = getDoubleFromString(expenseCreateDataModel.getTCOST()) +
                getDoubleFromString(expenseCreateDataModel.getHOTEL()) +
                getDoubleFromString(expenseCreateDataModel.getFOOD()) +
                getDoubleFromString(expenseCreateDataModel.getDALLOWANCE()) +
                getDoubleFromString(expenseCreateDataModel.getCOMM()) +
                getDoubleFromString(expenseCreateDataModel.getSTARY()) +
                getDoubleFromString(expenseCreateDataModel.getOTHERS()) +
                getDoubleFromString(expenseCreateDataModel.getCONVEYANCE());


        return totalAmount;
    }

    /**
     * The same eight categories from the company-paid fields, which are the C-prefixed ones (CTCOT
     * pairs with TCOST).
     */
    private double setCompanyPaidTotal(ExpenseCreateDataModel expenseCreateDataModel) {

       double totalAmount=0;

        totalAmount=getDoubleFromString(expenseCreateDataModel.getCTCOT()) +
                getDoubleFromString(expenseCreateDataModel.getCHOTEL()) +
                getDoubleFromString(expenseCreateDataModel.getCFOOD()) +
                getDoubleFromString(expenseCreateDataModel.getCDALLOWANCE()) +
                getDoubleFromString(expenseCreateDataModel.getCCOMM()) +
                getDoubleFromString(expenseCreateDataModel.getCSTARY()) +
                getDoubleFromString(expenseCreateDataModel.getCOTHERS()) +
                getDoubleFromString(expenseCreateDataModel.getCCONVEYANCE());

        return totalAmount;

    }



    /**
     * Parses a decimal string and rounds it to at most two places using DecimalFormat's default
     * half-even mode, so 12.3456 becomes 12.35. Null, empty or non-numeric input gives 0.0.
     * DecimalFormat follows the default locale, and if its output does not parse back the
     * exception is caught and the unrounded value is returned.
     */
    private Double getDoubleFromString(String value) {

        double result = 0.0;
        try {
            result = Double.parseDouble(value);
            DecimalFormat df = new DecimalFormat("#.##");
            result = Double.valueOf(df.format(result));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onSaveExpense(ExpenseCreateDataModel expenseCreateDataModel) {

    }
}
