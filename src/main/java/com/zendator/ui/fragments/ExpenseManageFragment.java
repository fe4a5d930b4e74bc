/*
 * Lists the user's expense claims for a date range and approval status, grouped into one row per
 * claim period, and opens a detail screen when a row is tapped. onCreateView starts a filter for
 * the last 60 days. executeManageExpenseFilter fetches the expense lines, and on success
 * executeManageExpenseFilter1 fetches the visit records for the same range.
 * convertServerModelIntoMine then joins them into grouped rows. The two response fields and the
 * row list are shared across these steps, so conversion runs only after both requests have
 * answered.
 */
package com.zendator.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.db.weekleydatasettables.ActivitySetTable;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.expensemanage.ManageExpense1Model;
import com.zendator.models.expensemanage.ManageExpenseFilter1ResponseModel;
import com.zendator.models.expensemanage.ManageExpenseFilterResponseModel;
import com.zendator.models.expensemanage.ManageExpenseMainModel;
import com.zendator.models.expensemanage.ManageExpenseModel;
import com.zendator.models.response.ExpenseCreateDataModel;
import com.zendator.models.response.ExpenseCreateModel;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.ManageExpenseActivity;
import com.zendator.ui.adapters.ManageExpenseAdapter;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ExpenseManageFragment extends EverestBaseFragment {

    EverestAppApplication mEverestAppApplication;
    private View mView;
    ListView mListView;
    /**
     * Row list shown by the adapter; its reference is replaced when the Team filter applies, so
     * code must read the field rather than keep a copy.
     */
    ArrayList<ManageExpenseMainModel> mManageExpenseMainModel = new ArrayList<>();
    ManageExpenseAdapter manageExpenseAdapter;
    String mFromDate, mToDate;
    /**
     * Raw expense response, set only by the first request's success and read during conversion;
     * reset to null at the start of every filter run.
     */
    ManageExpenseFilterResponseModel mManageExpenseFilterResponseModel;
    /**
     * Raw visit response from the second request, used by getBeats to build each claim's
     * visited-places text.
     */
    ManageExpenseFilter1ResponseModel mManageExpenseFilter1ResponseModel;
    EverestBaseActivity mEverestBaseActivity;
    LoginModel mLoginModel;
    /**
     * Last filter choices; mCreateBy_team_self decides in convertServerModelIntoMine whether the
     * user's own claims are dropped ("Team").
     */
    String mCreateBy_team_self, mStatus;
    /**
     * Lookup used to turn a numeric activity code into a display name while building visited
     * places.
     */
    ActivitySetTable mActivityTable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        mEverestBaseActivity = (EverestBaseActivity) getBaseActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();

        // The inflated view is kept in a field, so when the fragment's view is rebuilt the same
        // view and adapter are reused instead of inflated again.
        if (mView == null) {
            mView = inflater.inflate(R.layout.view_list_view, container, false);
            initUi(mView);
        }
        mActivityTable = new ActivitySetTable(mEverestAppApplication);
        Date tdate = new Date();
        Calendar cal = new GregorianCalendar();

        cal.setTime(tdate);
        // Default window is today back 60 days, e.g. a to-date of 15 March gives a from-date of 15
        // January, and both are formatted for the server before the first query.
        cal.add(Calendar.DATE, -60);
        Date fdate = cal.getTime();
        mToDate = DateTimeUtil.convertDateForServer(tdate);
        mFromDate = DateTimeUtil.convertDateForServer(fdate);
        // The first load always asks for the user's own claims in every status; a filter screen
        // can call executeManageExpenseFilter again with other values.
        executeManageExpenseFilter("Self", "All", mFromDate, mToDate);
        return mView;
    }

    private void initUi(View mView2) {
        mListView = (ListView) mView2.findViewById(R.id.listView);
        manageExpenseAdapter = new ManageExpenseAdapter(mEverestBaseActivity, mManageExpenseMainModel, mEverestAppApplication);
        mListView.setAdapter(manageExpenseAdapter);

        // The listener reads the mManageExpenseMainModel field at click time, so it still indexes
        // the current list after the Team filter swaps the list object.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ManageExpenseMainModel city = mManageExpenseMainModel.get(position);
                Intent mIntent = new Intent(mEverestBaseActivity, ManageExpenseActivity.class);
                mIntent.putExtra(constants.KEY_MANAGEEXPENSEODEL, city);
                startActivity(mIntent);
            }
        });
    }

    /**
     * Starts a two-request chain: this request loads expense lines, and only a non-null success
     * triggers the visit request and then the list rebuild.
     */
    public void executeManageExpenseFilter(String mCreateBy_team_self, String mStatus, String fromDate, String toDate) {
        // The old rows are cleared and the adapter notified right away, so stale results never
        // show while the new query is in flight.
        mManageExpenseMainModel.clear();
        manageExpenseAdapter.notifyDataSetChanged();

        this.mCreateBy_team_self = mCreateBy_team_self;
        this.mStatus = mStatus;
        this.mFromDate = fromDate;
        this.mToDate = toDate;
        // Both responses are reset so conversion never mixes data from an earlier filter with the
        // new one.
        mManageExpenseFilterResponseModel = null;
        mManageExpenseFilter1ResponseModel = null;
        String mURL = IWebServices.getManageExpenceFilterUrl(mFromDate, mToDate, mStatus, mCreateBy_team_self);

        // With no network, only a toast is shown and the list stays empty from the clear above.
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            Log.d("URL", "" + mURL);
            // The error listener is tagged with the first-request code so shared error handling
            // can tell the two requests apart.
            RequestManager.addRequest(new GsonObjectRequest<ManageExpenseFilterResponseModel>(mURL, null, ManageExpenseFilterResponseModel.class, new EverestErrorListener(ExpenseManageFragment.this, constants.MANAGE_EXPENSE_FILTER1)) {
                @Override
                protected void deliverResponse(ManageExpenseFilterResponseModel response) {
                    if (response != null) {
                        mManageExpenseFilterResponseModel = response;
                        // mFromDate and mToDate are read when the response arrives, so the visit
                        // query uses whatever range is stored then.
                        executeManageExpenseFilter1(mFromDate, mToDate);
                    } else {
                        // A null body ends the chain here, so the dialog must be removed now
                        // because no later step will do it.
                        mEverestBaseActivity.removeProgressDialog();
                    }
                }

                @Override
                public void deliverError(VolleyError error) {
                    // The base error delivery runs first, then this fragment's own cleanup and
                    // message.
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    ToastUtils.showToast(getActivity(), "Item not found.");
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    // HTTP Basic auth: "name:password" from the login model is Base64-encoded
                    // without line breaks, as the header value must be a single line.
                    String authorizationString = "Basic " + Base64.encodeToString(
                            (mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", authorizationString);
                    return headers;
                }
            });
        } else {
            ToastUtils.showToast(getActivity(), "Network not available");
        }
    }

    /**
     * Second step of the chain, called only from the first request's success, so
     * mManageExpenseFilterResponseModel is set when this response is converted.
     */
    public void executeManageExpenseFilter1(String fromDate, String toDate) {
        // Visit records are filtered by the logged-in user's auth name, not by the status or
        // Self/Team choice of the first query.
        String mURL1 = IWebServices.getManageExpenceFilterBeatUrl(fromDate, toDate, mEverestAppApplication.getmLoginResponse().getAuthName());
        if (ConnectivityUtils.isNetworkEnabled(getActivity())) {
            mEverestBaseActivity.showProgressDialog("Please wait...");
            Log.e("Manage Expense Filter1 url ", "" + mURL1);
            RequestManager.addRequest(new GsonObjectRequest<ManageExpenseFilter1ResponseModel>(mURL1, null, ManageExpenseFilter1ResponseModel.class, new EverestErrorListener(ExpenseManageFragment.this, constants.MANAGE_EXPENSE_FILTER2)) {

                @Override
                protected void deliverResponse(ManageExpenseFilter1ResponseModel response) {
                    if (response != null) {
                        mManageExpenseFilter1ResponseModel = response;
                        convertServerModelIntoMine();
                    }
                    // The dialog is removed on every delivery; when conversion ran it has already
                    // removed it too.
                    mEverestBaseActivity.removeProgressDialog();
                }

                @Override
                public void deliverError(VolleyError error) {
                    super.deliverError(error);
                    mEverestBaseActivity.removeProgressDialog();
                    ToastUtils.showToast(getActivity(), "Item not found.");
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    String authorizationString = "Basic " + Base64.encodeToString(
                            (mLoginModel.getAuthName() + ":" + mLoginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);

                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Authorization", authorizationString);
                    return headers;
                }
            });
        } else {
            ToastUtils.showToast(getActivity(), "Network not available");
        }
    }

    /**
     * Linear search that groups expense lines by their exact from-date and to-date strings; null
     * means this period has no row yet.
     */
    private ManageExpenseMainModel getManageMainModel(String fromdate, String todate) {
        for (ManageExpenseMainModel manageExpenseMainModel : mManageExpenseMainModel) {
            if (manageExpenseMainModel.getFrom_date().equals(fromdate) && manageExpenseMainModel.getTo_date().equals(todate))
                return manageExpenseMainModel;
        }
        return null;
    }

    /**
     * Copies one server expense line field by field into the create model; only VDATE is
     * converted, from the server date string to a Date, so getBeats can match it by day.
     */
    private ExpenseCreateDataModel getExpenseCreateDataModelModel(ExpenseCreateDataModel expenseCreateDataModel, ManageExpenseModel manageExpenseModel) {
        expenseCreateDataModel.setEPCOD(manageExpenseModel.getEpcod());
        expenseCreateDataModel.setSALPR(manageExpenseModel.getSalpr());
        expenseCreateDataModel.setEPYER(manageExpenseModel.getEpyer());
        expenseCreateDataModel.setVDATE(DateTimeUtil.convertServerStringIntoDate_json(manageExpenseModel.getVdate()));
        expenseCreateDataModel.setTCOST(manageExpenseModel.getTcost());
        expenseCreateDataModel.setCTCOT(manageExpenseModel.getCtcot());
        expenseCreateDataModel.setHOTEL(manageExpenseModel.getHotel());
        expenseCreateDataModel.setCHOTEL(manageExpenseModel.getChotel());
        expenseCreateDataModel.setFOOD(manageExpenseModel.getFood());
        expenseCreateDataModel.setCFOOD(manageExpenseModel.getCfood());
        expenseCreateDataModel.setCOMM(manageExpenseModel.getComm());
        expenseCreateDataModel.setCCOMM(manageExpenseModel.getCcomm());
        expenseCreateDataModel.setSTARY(manageExpenseModel.getStary());
        expenseCreateDataModel.setCSTARY(manageExpenseModel.getCstary());
        expenseCreateDataModel.setSTATS(manageExpenseModel.getStats());
        expenseCreateDataModel.setCRNAM(manageExpenseModel.getCrnam());
        expenseCreateDataModel.setAREMK(manageExpenseModel.getAremk());
        expenseCreateDataModel.setCONVEYANCE(manageExpenseModel.getConveyance());
        expenseCreateDataModel.setCCONVEYANCE(manageExpenseModel.getCconveyance());
        expenseCreateDataModel.setDALLOWANCE(manageExpenseModel.getDallowance());
        expenseCreateDataModel.setCDALLOWANCE(manageExpenseModel.getCdallowance());
        expenseCreateDataModel.setOTHERS(manageExpenseModel.getOthers());
        expenseCreateDataModel.setCOTHERS(manageExpenseModel.getCothers());
        expenseCreateDataModel.setCREMARKS(manageExpenseModel.getCremarks());

        return expenseCreateDataModel;
    }

    /**
     * Collects every visit on the same calendar day as vdate by the same creator
     * (case-insensitive), e.g. two matching visits with beats "North" and "South" and no activity
     * or ad-hoc customer give "North,South,".
     */
    private ExpenseCreateModel getBeats(ExpenseCreateModel expenseCreateModel, Date vdate, String createdby) {
        String visitedPlaces;
        // Marks that the first matching visit has filled the header fields; later matches only add
        // to visited places.
        boolean is = false;
        for (ManageExpense1Model manageExpenseModel : mManageExpenseFilter1ResponseModel.getD().getResults()) {

            Date cdate = DateTimeUtil.convertServerStringIntoDate_json(manageExpenseModel.getVisitDate());
            // Days are compared through their display strings, so visits at different times on the
            // same day still match.
            if (DateTimeUtil.getDateToDisplay(vdate).equalsIgnoreCase(DateTimeUtil.getDateToDisplay(cdate)) && manageExpenseModel.getCreatedBy().equalsIgnoreCase(createdby)) {

                if (!is) {
                    expenseCreateModel.setCreatedBy(manageExpenseModel.getCreatedBy());
                    expenseCreateModel.setCDate(DateTimeUtil.convertServerStringIntoDate_json(manageExpenseModel.getCDate()));
                    expenseCreateModel.setVisitDate(DateTimeUtil.convertServerStringIntoDate_json(manageExpenseModel.getVisitDate()));

                    expenseCreateModel.setBeatName(manageExpenseModel.getBeatName());
                    expenseCreateModel.setCustomer(manageExpenseModel.getCustomer());
                    expenseCreateModel.setAdhCust(manageExpenseModel.getAdhCust());
                    expenseCreateModel.setAcitivity(manageExpenseModel.getAcitivity().toString());
                    expenseCreateModel.setApprStatus(manageExpenseModel.getApprStatus());
                    expenseCreateModel.setVstatus(manageExpenseModel.getVstatus());
                    expenseCreateModel.setCalId(manageExpenseModel.getCalId());
                    expenseCreateModel.setBpid(manageExpenseModel.getBpid());
                    expenseCreateModel.setServer_date(manageExpenseModel.getVisitDate());
                    is = true;
                }
                // Builds on text from earlier matches; with no match at all, visited places stays
                // null and the callers treat that as empty.
                if (expenseCreateModel.getM_visitedPlaces() != null) {
                    visitedPlaces = expenseCreateModel.getM_visitedPlaces();
                } else
                    visitedPlaces = "";

                if (!StringUtils.isNullOrEmpty(manageExpenseModel.getBeatName())) {
                    visitedPlaces = visitedPlaces + manageExpenseModel.getBeatName() + ",";
                }

                // Activity code 0 is skipped; any other code is looked up in the activity table
                // and its name is appended.
                if (!StringUtils.isNullOrEmpty(manageExpenseModel.getAcitivity().toString()) && manageExpenseModel.getAcitivity().intValue() != 0) {//not none
                    visitedPlaces = visitedPlaces + mActivityTable.getActivityNameByActivityCode(manageExpenseModel.getAcitivity().toString()) + ",";
                }

                if (!StringUtils.isNullOrEmpty(manageExpenseModel.getAdhCust()))
                    visitedPlaces = visitedPlaces + manageExpenseModel.getAdhCust() + ",";

                expenseCreateModel.setM_visitedPlaces(visitedPlaces);
            }

        }
        return expenseCreateModel;
    }

    /**
     * Parses a money string and rounds it to two decimals, returning 0 when parsing fails, e.g. on
     * null or "abc".
     */
    private Double getDoubleFromString(String value) {
        double priceValue = 0;
        try {
            Double price = Double.parseDouble(value);
            // US symbols keep the decimal point as "." so Double.valueOf can parse the formatted
            // text back, e.g. "12.3456" formats to "12.35" and yields 12.35.
            priceValue = Double.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(price));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return priceValue;
    }

    /**
     * Line total is the sum of the eight uncorrected amount fields; the C-prefixed counterparts
     * are not included.
     */
    private double getAmountTotal(ExpenseCreateDataModel expenseCreateDataModel) {
        return getDoubleFromString(expenseCreateDataModel.getTCOST()) + getDoubleFromString(expenseCreateDataModel.getHOTEL()) + getDoubleFromString(expenseCreateDataModel.getFOOD()) + getDoubleFromString(expenseCreateDataModel.getDALLOWANCE()) + getDoubleFromString(expenseCreateDataModel.getCOMM()) + getDoubleFromString(expenseCreateDataModel.getSTARY()) + getDoubleFromString(expenseCreateDataModel.getOTHERS()) + getDoubleFromString(expenseCreateDataModel.getCONVEYANCE());
    }

    /**
     * Builds the grouped rows from both responses, then applies the Team filter and rebinds the
     * list.
     */
    private void convertServerModelIntoMine() {
        try {
            // Clears again in case the list was refilled between the request start and this
            // response.
            mManageExpenseMainModel.clear();
            for (ManageExpenseModel manageExpenseModel : mManageExpenseFilterResponseModel.getD().getResults()) {

                // Each expense line either starts a new period row or is appended to the row
                // already holding its from/to dates.
                ManageExpenseMainModel manageExpenseMainModel = getManageMainModel(manageExpenseModel.getFromdate(), manageExpenseModel.getTodate());

                if (manageExpenseMainModel == null) {
                    manageExpenseMainModel = new ManageExpenseMainModel();
                    manageExpenseMainModel.setFrom_date(manageExpenseModel.getFromdate());
                    manageExpenseMainModel.setTo_date(manageExpenseModel.getTodate());
                    manageExpenseMainModel.setStatus(manageExpenseModel.getStats());
                    // This second status call replaces the first, so the row shows the Rstat
                    // value.
                    manageExpenseMainModel.setStatus(manageExpenseModel.getRstat());

                    ArrayList<ExpenseCreateModel> expenseCreateModels = new ArrayList<>();

                    ExpenseCreateDataModel expenseCreateDataModel = getExpenseCreateDataModelModel(new ExpenseCreateDataModel(), manageExpenseModel);
                    // The creator shown on the row comes from the matched visit, so a line with no
                    // matching visit leaves created_by unset.
                    ExpenseCreateModel expenseCreateModel = getBeats(new ExpenseCreateModel(), expenseCreateDataModel.getVDATE(), expenseCreateDataModel.getCRNAM());
                    expenseCreateModel.setExpenseCreateDataModel(expenseCreateDataModel);

                    expenseCreateModels.add(expenseCreateModel);
                    manageExpenseMainModel.setmExpensesModel(expenseCreateModels);
                    manageExpenseMainModel.setAmount(getAmountTotal(expenseCreateDataModel));
                    // Amount and visited places on a new row start from this first line; later
                    // lines of the same period add to them below.
                    manageExpenseMainModel.setVisited_place(expenseCreateModel.getM_visitedPlaces() != null ? expenseCreateModel.getM_visitedPlaces() : "");

                    manageExpenseMainModel.setCreated_by(expenseCreateModel.getCreatedBy());


                    mManageExpenseMainModel.add(manageExpenseMainModel);
                } else {
                    ExpenseCreateDataModel expenseCreateDataModel = getExpenseCreateDataModelModel(new ExpenseCreateDataModel(), manageExpenseModel);
                    ExpenseCreateModel expenseCreateModel = getBeats(new ExpenseCreateModel(), expenseCreateDataModel.getVDATE(), expenseCreateDataModel.getCRNAM());
                    expenseCreateModel.setExpenseCreateDataModel(expenseCreateDataModel);

                    manageExpenseMainModel.getmExpensesModel().add(expenseCreateModel);
                    // Running total per period, e.g. lines totalling 120.5 and 80 give a row
                    // amount of 200.5.
                    manageExpenseMainModel.setAmount(getAmountTotal(expenseCreateDataModel) + manageExpenseMainModel.getAmount());
                    if (expenseCreateModel.getM_visitedPlaces() != null)
                        manageExpenseMainModel.setVisited_place(manageExpenseMainModel.getVisited_place() + expenseCreateModel.getM_visitedPlaces());
                }
            }

        } catch (Exception e) {
            // Any failure during grouping is only logged, so the rows built before it are still
            // shown.
            e.printStackTrace();
        }

        // Team view keeps only rows whose creator differs from the logged-in user, comparing
        // without case; rows with a null creator are kept.
        if (mCreateBy_team_self.equalsIgnoreCase("Team")) {
            ArrayList<ManageExpenseMainModel> listtemp = new ArrayList<>();
            for (ManageExpenseMainModel m : mManageExpenseMainModel) {
                if (!mLoginModel.getAuthName().equalsIgnoreCase(m.getCreated_by())) {

                    listtemp.add(m);
                }
            }
            // The old list, still held by the current adapter, is emptied before the field is
            // pointed at the filtered copy.
            mManageExpenseMainModel.clear();
            mManageExpenseMainModel = listtemp;
        }
        // A new adapter is needed because the list reference may have changed and the old adapter
        // still points to the previous list.
        manageExpenseAdapter = new ManageExpenseAdapter(mEverestBaseActivity, mManageExpenseMainModel, mEverestAppApplication);
        mListView.setAdapter(manageExpenseAdapter);
        // Closes the dialog opened by the second request, including when conversion failed part
        // way.
        mEverestBaseActivity.removeProgressDialog();
    }
}
