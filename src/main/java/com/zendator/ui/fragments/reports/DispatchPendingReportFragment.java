/*
 * Shows a report of sales orders still pending dispatch, split into plant and depot rows with
 * totals, for the logged-in user. onCreateView builds the view once, fills default filters and a
 * default date range, and sends the first request. getCustomerPendingSo then sends an
 * authenticated Volley GET and parses the JSON into pendingSoList. setResultBasedOnPlantDepot
 * groups that list into summary rows, and generateTotalSale fills the totals bar. Spinner
 * callbacks update the division and zone used by the next request, and filter the loaded list by
 * material without a network call.
 */
package com.zendator.ui.fragments.reports;

import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.adapters.dispatchadapter.DispatchPendingReportAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.google.gson.Gson;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that keeps the last server result in pendingSoList. It recomputes the summary from that
 * list whenever the material filter changes, and reloads from the server only on the apply button.
 */
public class DispatchPendingReportFragment extends EverestBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Cached root view, so returning to this fragment reuses the inflated layout and keeps earlier
     * filters and results instead of rebuilding them.
     */
    private View mView;
    DashboardActivity mEverestBaseActivity;
    LoginModel loginModel;
    private ArrayList<String> zoneList;
    private ArrayList<String> materialList;
    EverestAppApplication mEverestAppApplication;
    /**
     * Material chosen in the material spinner; "All Products" means no filter.
     */
    private String selectedMaterial = "";
    private Spinner spinnerDivision, spinnerZone, spinnerMaterial;
    /**
     * Division is held as a display label such as "Roofing" and zone as a zone name or the "Zone"
     * placeholder; both are turned into request values only in getCustomerPendingSo.
     */
    private String selectedDivision, selectedZone;
    TextView fromDateTV, toDateTV, fromMonthTV, toMonthTV, fromYearTV, toYearTV;
    private RecyclerView recyclerView;
    LinearLayout mDateLayout, countLayout, headerLayout;
    private DispatchPendingReportAdapter mAdapter;
    private LinearLayout mFromaDate, mToDate;
    private ImageView mApplyBtn;
    /**
     * Dates in the form DateTimeUtil.convertIntoDateForServer produces; implementation fills both
     * before the first request, and checkValidation blocks a request while either is empty.
     */
    public String mToDateFinal = "", mFromDateFinal = "";
    /**
     * Assigned only in a successful response, then read by the material filter and the "All
     * Products" reset.
     */
    private ArrayList<PendingSoModel> pendingSoList;
    private LinearLayout layoutMaterial;
    TextView tvPlant, tvTotalCount, tvTotalPendingTN;

    /**
     * Opts the fragment into options-menu callbacks from its host activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a DashboardActivity; the cast fails with ClassCastException otherwise.
        // The login model supplies user id, role, division, zone and the request credentials.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>SO-Dispatch Pending Plant</small>"));
        // Only the first call inflates, sets defaults and starts the first load; later calls
        // return the cached view unchanged.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pending_so_report_layout, container, false);
            setDefaultSpinnerValue();
            initUi(mView);
            implementation();
        }
        return mView;
    }

    /**
     * Placeholder entries sit at index 0 of each list so a spinner always has a neutral choice.
     * "Zone" is later sent as an empty zone, and "All Products" clears the material filter.
     */
    private void setDefaultSpinnerValue() {
        selectedDivision = "Roofing";
        selectedZone = "Zone";
        zoneList = new ArrayList<>();
        zoneList.add("Zone");
        materialList = new ArrayList<>();
        materialList.add("All Products");
    }

    private void initUi(View view) {
        String[] split = loginModel.getZone().trim().split(" ");
        spinnerDivision = view.findViewById(R.id.spinnerDivision);
        spinnerZone = view.findViewById(R.id.spinnerZone);
        spinnerMaterial = view.findViewById(R.id.spinnerMaterial);
        tvPlant = view.findViewById(R.id.tv_plant);
        headerLayout = view.findViewById(R.id.headingLayout);
        headerLayout.setVisibility(View.GONE);
        countLayout = view.findViewById(R.id.countLayout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        if (split != null && split.length > 0) {
            // Division entries come from the user's division codes. A Spinner reports its initial
            // selection to onItemSelected, so setting this adapter also sets selectedDivision and
            // loads the zones for the first division.
            ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, setDivisionByUser(loginModel.getDivision().trim()));
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDivision.setAdapter(arrayAdapter);
            spinnerDivision.setOnItemSelectedListener(this);
        }
        // Starts with only the "Zone" placeholder until a division selection fills it from the
        // local sales-area table.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(arrayAdapter);
        spinnerZone.setOnItemSelectedListener(this);
        mDateLayout = view.findViewById(R.id.dateLayout);
        mFromaDate = (LinearLayout) view.findViewById(R.id.mFromdate);
        mToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        layoutMaterial = view.findViewById(R.id.layout_material_code);
        mApplyBtn = (ImageView) view.findViewById(R.id.apply_btn_report);
        fromDateTV = (TextView) view.findViewById(R.id.fromdatetv);
        toDateTV = (TextView) view.findViewById(R.id.todatetv);
        fromMonthTV = (TextView) view.findViewById(R.id.frommonthtv);
        toMonthTV = (TextView) view.findViewById(R.id.tomonthtv);

        fromYearTV = (TextView) view.findViewById(R.id.fromyeartv);
        tvTotalCount = view.findViewById(R.id.tv_count_so);
        tvTotalPendingTN = view.findViewById(R.id.tv_count_pending_qa_ton);
        toYearTV = (TextView) view.findViewById(R.id.toyeartv);
        // Both date rows open a picker, and the apply image starts a new load.
        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
    }

    /**
     * Maps a space-separated string of division codes to labels. One token gives one label, two or
     * three tokens give labels for the first two only, and more tokens give an empty list. For
     * example, "10 20" gives ["Roofing", "Boards & Panels"].
     */
    private ArrayList<String> setDivisionByUser(String craeator_division) {
        ArrayList<String> divisionArray = new ArrayList<>();
        String[] split = craeator_division.split(" ");
        if (split.length == 1) {
            divisionArray.add(getDivName(craeator_division));
        } else if (split.length == 2) {
            divisionArray.add(getDivName(split[0]));
            divisionArray.add(getDivName(split[1]));
        } else if (split.length == 3) {
            divisionArray.add(getDivName(split[0]));
            divisionArray.add(getDivName(split[1]));
        }
        return divisionArray;
    }

    /**
     * Codes 20 and 30 share the label "Boards & Panels", so the label alone cannot restore the
     * code; the reverse mapping asks Helper.getSelectedDivisionCode to tell them apart. Any other
     * code gives an empty label.
     */
    public String getDivName(String div_id) {
        String divName;
        if (div_id.equalsIgnoreCase("10")) {
            divName = "Roofing";
        } else if (div_id.equalsIgnoreCase("20")) {
            divName = "Boards & Panels";
        } else if (div_id.equalsIgnoreCase("30")) {
            divName = "Boards & Panels";
        } else {
            divName = "";
        }
        return divName;
    }

    /**
     * Sets the start date from DateTimeUtil.getCalenderObject(-5) and the end date to today, then
     * loads at once. Days below 10 get a leading zero, so 7 shows as "07". Calendar.MONTH is
     * zero-based and is used directly as the index into AppConstants.months.
     */
    private void implementation() {
        Calendar mcalender = Calendar.getInstance();
        int todayYear = mcalender.get(Calendar.YEAR);
        int todatmonth = mcalender.get(Calendar.MONTH);
        int todayDay = mcalender.get(Calendar.DAY_OF_MONTH);
        Calendar mcalender1 = DateTimeUtil.getCalenderObject(-5);
        int preYear = mcalender1.get(Calendar.YEAR);
        int preMonth = mcalender1.get(Calendar.MONTH);
        int preDay = mcalender1.get(Calendar.DAY_OF_MONTH);
        // Pads the start day the same way the pickers pad a chosen day.
        if (preDay > 9) {
            fromDateTV.setText("" + preDay);
        } else {
            fromDateTV.setText("0" + preDay);
        }
        fromMonthTV.setText("" + AppConstants.months[preMonth]);
        fromYearTV.setText("" + preYear);
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(preYear, preMonth, preDay);
        if (todayDay > 9) {
            toDateTV.setText("" + todayDay);
        } else {
            toDateTV.setText("0" + todayDay);
        }
        toMonthTV.setText(AppConstants.months[todatmonth]);
        toYearTV.setText("" + todayYear);
        mToDateFinal = DateTimeUtil.convertIntoDateForServer(todayYear, todatmonth, todayDay);
        getPendingOffTake();
    }

    /**
     * Choosing a date only updates the labels and the server date string; nothing is fetched until
     * the apply button is pressed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mFromdate:
                // Each tap creates a new picker whose listener writes only the from-date fields.
                DatePickerFragment datePickerFragment = new DatePickerFragment();
                datePickerFragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                datePickerFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int day) {
                        if (day > 9) {
                            fromDateTV.setText("" + day);
                        } else {
                            fromDateTV.setText("0" + day);
                        }
                        fromMonthTV.setText("" + AppConstants.months[month]);
                        fromYearTV.setText("" + year);
                        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, day);
                    }
                });
                break;
            case R.id.mTodate:
                // Same flow as the from-date picker, but writes only the to-date fields.
                DatePickerFragment datePickerFragment1 = new DatePickerFragment();
                datePickerFragment1.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                datePickerFragment1.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int day) {
                        if (day > 9) {
                            toDateTV.setText("" + day);
                        } else {
                            toDateTV.setText("0" + day);
                        }
                        toMonthTV.setText(AppConstants.months[month]);
                        toYearTV.setText("" + year);
                        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, month, day);
                    }
                });
                break;
            case R.id.apply_btn_report:
                getPendingOffTake();
                break;
        }
    }

    /**
     * Checks connectivity first and then the dates. The plant/depot argument is always empty here,
     * so the request is never narrowed to plant or depot; that split happens on the client after
     * the response.
     */
    private void getPendingOffTake() {
        if (Helper.isNetworkConnected(getActivity())) {
            if (checkValidation()) {
                getCustomerPendingSo(mFromDateFinal, mToDateFinal, loginModel.getUserId(), loginModel.getUserRole(),
                        selectedDivision,
                        selectedZone, "");
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Hides the header and totals while loading, so results from an earlier query are not shown
     * under the new filters.
     */
    private void getCustomerPendingSo(String s_date, String e_date, String user_id, String user_role, String customer_div,
                                      String customer_zone, String customer_plantdepo) {
        headerLayout.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);
        // Label to code: "Roofing" gives 10. "Boards & Panels" gives 30 only when Helper reports
        // code 30 for the selected division, and 20 otherwise.
        if (customer_div.equalsIgnoreCase("Roofing")) {
            customer_div = "10";
        } else if (customer_div.equalsIgnoreCase("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) {
            customer_div = "20";
        } else if (customer_div.equalsIgnoreCase("Boards & Panels")) {
            customer_div = "30";
        }
        // The placeholder means all zones, sent as an empty value.
        if (customer_zone.equals("Zone")) {
            customer_zone = "";
        }
        // "Plant" and "Depot" become "P" and "D", the same codes that DELIVERY_BLOCK is compared
        // against later; any other value, including empty, is passed through unchanged.
        if (customer_plantdepo.equalsIgnoreCase("Plant")) {
            customer_plantdepo = "P";
        } else if (customer_plantdepo.equalsIgnoreCase("Depot")) {
            customer_plantdepo = "D";
        }
        String url1 = IWebServices.getPendingSOOrderDetailURL(e_date, s_date, customer_div, customer_zone,
                customer_plantdepo, user_id, user_role);
        Log.d("KORVIN", " url " + url1);
        // The dialog is removed in both the success and the error listener, so it does not stay up
        // after a reply.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest sr = new StringRequest(Request.Method.GET, url1, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mEverestBaseActivity.removeProgressDialog();
                Log.d("KORVIN", response.toString());
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject jsonObjectD = jsonObject.getJSONObject("d");
                        pendingSoList = new ArrayList<>();
                        TreeSet<String> uniqueMaterial = new TreeSet<>();
                        JSONArray orderDetailsJsonArray = jsonObjectD.getJSONArray("results");
                        for (int i = 0; i < orderDetailsJsonArray.length(); i++) {
                            String stringObj = orderDetailsJsonArray.get(i).toString();
                            pendingSoList.add(gson.fromJson(stringObj, PendingSoModel.class));
                            // Index i matches the row just added, because each loop pass appends
                            // exactly one element.
                            uniqueMaterial.add(pendingSoList.get(i).getMATERIAL_NO());
                        }
                        // The material list is rebuilt on every response so materials from an
                        // earlier query don't linger. The spinner is refreshed only when at least
                        // one material was found.
                        materialList = new ArrayList<>();
                        materialList.add("All Products");
                        if (uniqueMaterial.size() != 0) {
                            materialList.addAll(uniqueMaterial);
                            setUniqueMaterialInSpinner(materialList);
                        }
                        Log.d("KORVIN", " list is " + pendingSoList.size());
                        mEverestBaseActivity.removeProgressDialog();
                        // Shows the unfiltered grouping for the new data.
                        setResultBasedOnPlantDepot(pendingSoList);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
                ToastUtils.showToast(mEverestAppApplication, error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String authName = loginModel.getAuthName();
                String authPassword = loginModel.getAuthPassword();
                String credentials = authName + ":" + authPassword;
                String base64EncodedCredentials = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
                Map<String, String> params = new HashMap<>();
                params.put("Authorization", base64EncodedCredentials);
                params.put("Accept", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(sr);
    }


    /**
     * Reveals the material row and replaces its adapter; the fragment also handles this spinner's
     * selections.
     */
    private void setUniqueMaterialInSpinner(ArrayList<String> uniqueMaterial) {
        layoutMaterial.setVisibility(View.VISIBLE);
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, uniqueMaterial);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerMaterial.setAdapter(arrayAdapter);
        spinnerMaterial.setOnItemSelectedListener(this);
    }

    /**
     * For each code "P" then "D", it counts distinct sales order numbers and sums pending quantity
     * and tons over rows whose DELIVERY_BLOCK matches case-insensitively. Example: P/SO1/2.5 t,
     * P/SO1/1.0 t, D/SO2/3 t gives Plant with 1 order and 3.5 t, and Depot with 1 order and 3 t.
     * Two summary rows are built even when a group is empty, and an empty input list only shows a
     * toast.
     */
    private void setResultBasedOnPlantDepot(ArrayList<PendingSoModel> pendingSoList) {
        if (pendingSoList.size() != 0) {
            headerLayout.setVisibility(View.VISIBLE);
            List<String> plantDepot = new ArrayList<>();
            plantDepot.add("P");
            plantDepot.add("D");
            ArrayList<PendingSoModel> plantDepotData = new ArrayList<>();
            for (int j = 0; j < plantDepot.size(); j++) {
                HashSet<String> noOfSO = new HashSet<>();
                double qtyPnd = 0.0;
                double qtyPndTon = 0.0;
                for (int i = 0; i < pendingSoList.size(); i++) {
                    if (pendingSoList.get(i).getDELIVERY_BLOCK().equalsIgnoreCase(plantDepot.get(j))) {
                        noOfSO.add(pendingSoList.get(i).getSALES_ORD_NO());
                        // A quantity that fails to parse is skipped, but its order is already
                        // counted. If the first parse succeeds and the second fails, the row adds
                        // to the quantity sum but not to the tons.
                        try {
                            qtyPnd = qtyPnd + Double.parseDouble(pendingSoList.get(i).getPND_ORD_QTY());
                            qtyPndTon = qtyPndTon + Double.parseDouble(pendingSoList.get(i).getPND_ORD_QTY_TON());
                        } catch (NumberFormatException ne) {
                            ne.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                PendingSoModel pendingSoModel = new PendingSoModel();
                pendingSoModel.setPND_ORD_QTY(String.valueOf(qtyPnd));
                pendingSoModel.setPND_ORD_QTY_TON(String.valueOf(qtyPndTon));
                if (plantDepot.get(j).equalsIgnoreCase("P")) {
                    pendingSoModel.setPLANT("Plant");
                } else {
                    pendingSoModel.setPLANT("Depot");
                }
                pendingSoModel.setNoOfSalesOrder(String.valueOf(noOfSO.size()));
                plantDepotData.add(pendingSoModel);
            }
            Log.d("GRAPH", "plotted Graph " + plantDepotData.size());
            // The adapter gets the two summary rows plus the full detail list passed in, which may
            // be the filtered material list.
            mAdapter = new DispatchPendingReportAdapter(mEverestAppApplication, plantDepotData, pendingSoList);
            recyclerView.setAdapter(mAdapter);
            // Scrolls to the last summary row, which is the Depot row.
            recyclerView.smoothScrollToPosition(recyclerView.getAdapter().getItemCount() - 1);
            mAdapter.notifyDataSetChanged();
            generateTotalSale(plantDepotData);
        } else {
            ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
        }
    }

    /**
     * Adds up the order counts and tons of the summary rows. With the example above, count = 1 + 1
     * = 2 and tons = 3.5 + 3 = 6.5, shown through Helper.roundOffValue. An order appearing under
     * both plant and depot is counted once in each.
     */
    private void generateTotalSale(ArrayList<PendingSoModel> result) {
        double pendingQty = 0.00;
        int count = 0;
        for (int i = 0; i < result.size(); i++) {
            count = count + Integer.parseInt(result.get(i).getNoOfSalesOrder());
            pendingQty = pendingQty + Double.parseDouble(result.get(i).getPND_ORD_QTY_TON());
        }
        countLayout.setVisibility(View.VISIBLE);
        tvTotalCount.setText(String.valueOf(count));
        tvTotalPendingTN.setText(Helper.roundOffValue(String.valueOf(pendingQty)));
    }

    /**
     * Checks the start date before the end date, so at most one toast appears per attempt.
     */
    public boolean checkValidation() {
        boolean isValid = true;
        if(StringUtils.isNullOrEmpty(mFromDateFinal)) {
            isValid = false;
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
        } else if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            isValid = false;
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
        }
        return isValid;
    }

    /**
     * Keeps rows whose material number matches case-insensitively, then regroups them. If nothing
     * matches, the grouping step shows the "item found" toast and the adapter is not replaced.
     */
    private void setResultBasedOnMaterialSelection(String selectedMaterial) {
        if (pendingSoList.size() != 0) {
            headerLayout.setVisibility(View.VISIBLE);
            ArrayList<PendingSoModel> plantDepotData = new ArrayList<>();
            for (int i = 0; i < pendingSoList.size(); i++) {
                if (pendingSoList.get(i).getMATERIAL_NO().equalsIgnoreCase(selectedMaterial)) {
                    plantDepotData.add(pendingSoList.get(i));
                }
            }
            setResultBasedOnPlantDepot(plantDepotData);
        }
    }

    /**
     * A division choice stores the label and reloads zones, and a zone choice only stores the
     * value; neither sends a request. A material choice filters the loaded list locally, and "All
     * Products" regroups the full list.
     */
    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        String item = adapterView.getItemAtPosition(i).toString();
        Spinner spinner = (Spinner) adapterView;
        switch (spinner.getId()) {
            case R.id.spinnerDivision:
                selectedDivision = item;
                getZoneBasedOnDivision(item);
                break;
            case R.id.spinnerZone:
                selectedZone = item;
                break;
            case R.id.spinnerMaterial:
                selectedMaterial = item;
                if (!item.equalsIgnoreCase("All Products")) {
                    setResultBasedOnMaterialSelection(selectedMaterial);
                } else {
                    setResultBasedOnPlantDepot(pendingSoList);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * Turns the label into a code by the same rule as getCustomerPendingSo, then reads matching
     * rows from the local sales-area table. Zone names are de-duplicated and sorted, and "Zone" is
     * put back first; for example, West, East, West gives Zone, East, West.
     */
    private void getZoneBasedOnDivision(String item) {
        if (item.equals("Roofing")) {
            item = "10";
        } else if (item.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) {
            item = "20";
        } else if (item.equals("Boards & Panels")) {
            item = "30";
        }
        Log.d("MALDEN", "division " + item);
        ArrayList<SalesAreaSetModel> zoneArrayList = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(item);
        Log.d("MALDEN", "array" + zoneArrayList.size() + item);
        zoneList = new ArrayList<>();
        for (int i = 0; i < zoneArrayList.size(); i++) {
            zoneList.add(zoneArrayList.get(i).getZone());
        }
        HashSet<String> hs = new HashSet<>();
        hs.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");
        zoneList.addAll(getSort(hs));
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Replaces the zone adapter without changing selectedZone; the existing listener keeps
        // receiving this spinner's selections.
        spinnerZone.setAdapter(arrayAdapter);
    }

    /**
     * Copying into a TreeSet orders the strings by their natural order, so zones appear
     * alphabetically in the spinner.
     */
    public static TreeSet getSort(HashSet hs) {
        // TreeSet keeps the elements sorted and without duplicates
        return new TreeSet(hs);
    }

    /**
     * Has an empty body, so a call has no effect in this fragment.
     */
    public void onActivityResultCustom(String orderType, String materialType) {
    }
}
