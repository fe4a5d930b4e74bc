/*
 * Shows pending sales-order dispatch totals as a drill-down: zones first, then customer cities
 * within a tapped zone, then sales offices within a tapped city, and finally a detail screen with
 * the matching order lines. A GET request filtered by date range, division and zone fills the
 * static apiResponseData. A material spinner narrows that data into materialSelectionFilterList,
 * and each level is built from that list as ClubbedDispatchSoModel rows with summed tonnage and a
 * count of distinct order numbers. The isArea and isSof flags record the level shown, so a row tap
 * goes one level down and onBackPress goes one level up. Setup must run in the order onCreateView
 * uses, because each step reads fields that the step before it fills.
 */
package com.zendator.ui.fragments.reports;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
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

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.interfaces.OnPendingClick;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.zendator.models.report.ClubbedDispatchSoModel;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.DispatchPendingReportDetailActivity;
import com.zendator.ui.adapters.ClubbedDispatchSOAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.swipemenulistview.SwipeMenu;
import com.zendator.utils.swipemenulistview.SwipeMenuCreator;
import com.zendator.utils.swipemenulistview.SwipeMenuItem;
import com.zendator.utils.swipemenulistview.SwipeMenuListView;
import com.google.gson.Gson;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to its own clicks, to taps on the swipe list and to all three spinners; onItemSelected
 * tells the spinners apart by view id.
 */
public class PendingDispatchSoNewFragment extends EverestBaseFragment implements View.OnClickListener
        , OnPendingClick, AdapterView.OnItemSelectedListener {
    EverestAppApplication mEverestAppApplication;
    public String mToDateFinal = "";
    public String mFromDateFinal = "";
    SwipeMenuListView listView;
    ClubbedDispatchSOAdapter mAdapter;
    LinearLayout mDateLayout;
    private LinearLayout mFromaDate, mToDate;
    private View mView;
    LoginModel loginModel;
    /**
     * Zone-level rows, rebuilt by setResultBasedOnFilter and shown again by onBackPress when
     * leaving the city level.
     */
    ArrayList<ClubbedDispatchSoModel> clubZoneList;
    /**
     * City rows for the last tapped zone, kept so that onBackPress can return to them from the
     * office level.
     */
    private ArrayList<ClubbedDispatchSoModel> clubbedAreaList;
    private ArrayList<ClubbedDispatchSoModel> clubbedSalesOfficeList;
    private TextView mCustomerSelect;
    private ImageView mApplyBtn;
    private TextView mCustomerName, mCustomerCode, mResetBtn;
    TextView fromDateTV, toDateTV, fromMonthTV, toMonthTV, fromYearTV, toYearTV;
    DashboardActivity mEverestBaseActivity;
    /**
     * Static, so every instance of this class shares the last parsed response; material filtering
     * always starts from this full set.
     */
    public static ArrayList<PendingSoModel> apiResponseData = new ArrayList<PendingSoModel>();
    /**
     * The records that drill-down and the detail screen read: either the full response or only the
     * rows of the chosen material.
     */
    public static ArrayList<PendingSoModel> materialSelectionFilterList = new ArrayList<>();
    /**
     * Drill-down level: both false at zone level, only isArea true at city level, both true at
     * office level.
     */
    boolean isSof = false, isArea = false;
    private ArrayList<String> zoneList, materialList;
    private Spinner spinnerDivision, spinnerZone, spinnerMaterial;
    private LinearLayout layoutMaterial;
    /**
     * Indexed by Calendar.MONTH, which runs from 0 to 11, so month 0 shows as Jan.
     */
    String[] months = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * selectedDivision holds the division name from the spinner until a request replaces it with
     * its code; a selectedZone of "Zone" means no zone is chosen.
     */
    private String selectedDivision, selectedZone, selectedMaterial;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast means this fragment works only inside DashboardActivity; the login data read
        // here is needed by initUi and by every request.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        mEverestBaseActivity.getSupportActionBar().setTitle(Html.fromHtml("<small>" + "SO-Dispatch Pending Sales Zonal" + "</small>"));
        // The inflated view is cached, so when the view is created again the existing layout comes
        // back with its list, filters and level, and no new fetch is made.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_pending_dispatch_layout, container, false);
            // The order matters: zoneList must exist before initUi builds the zone spinner, the
            // date views must be bound before implementation writes to them, and both dates must
            // be set before getPendingReport validates them.
            setDefaultSpinnerValue();
            initUi(mView);
            implementation();
            getPendingReport();
        }
        return mView;
    }

    /**
     * These defaults match the spinners' placeholder entries, so a request sent before any
     * selection asks for Roofing and no zone.
     */
    private void setDefaultSpinnerValue() {
        selectedDivision= "Roofing";
        selectedZone = "Zone";
        zoneList = new ArrayList<>();
        zoneList.add("Zone");
        materialList = new ArrayList<>();
        materialList.add("All Products");
    }

    /**
     * The material row stays hidden until a response yields at least one material number; the list
     * passed in always starts with All Products.
     */
    private void setUniqueMaterialInSpinner(ArrayList<String> materialList) {
        layoutMaterial.setVisibility(View.VISIBLE);
        ArrayAdapter<String> spinnerMaterialAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, materialList);
        spinnerMaterialAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
               spinnerMaterial.setAdapter(spinnerMaterialAdapter);
        spinnerMaterial.setOnItemSelectedListener(this);
    }

    private void initUi(View view) {
         spinnerMaterial = (Spinner) view.findViewById(R.id.spinnerMaterial);
        layoutMaterial = (LinearLayout) view.findViewById(R.id.layout_material_code);
        listView = (SwipeMenuListView) view.findViewById(R.id.customer_takeoff_list);
        mAdapter = new ClubbedDispatchSOAdapter(getActivity(), null);
        mAdapter.setPenSO(this);
        // The adapter starts with no rows; setResultBasedOnFilter fills it once a response
        // arrives.
        listView.setAdapter(mAdapter);
        mDateLayout = (LinearLayout) view.findViewById(R.id.dateLayout);
        mFromaDate = (LinearLayout) view.findViewById(R.id.mFromdate);
        mToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        mCustomerSelect = (TextView) view.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) view.findViewById(R.id.customer_name);
        mApplyBtn = (ImageView) view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) view.findViewById(R.id.reset_report_filter);
        mCustomerCode = (TextView) view.findViewById(R.id.mcustomer_codeinvoice);
        fromDateTV = (TextView) view.findViewById(R.id.fromdatetv);
        toDateTV = (TextView) view.findViewById(R.id.todatetv);
        fromMonthTV = (TextView) view.findViewById(R.id.frommonthtv);
        toMonthTV = (TextView) view.findViewById(R.id.tomonthtv);
        fromYearTV = (TextView) view.findViewById(R.id.fromyeartv);
        toYearTV = (TextView) view.findViewById(R.id.toyeartv);
        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
        // zones only serves as a guard: split always returns at least one element, even for an
        // empty string, so the division spinner is built every time.
        String[] zones = loginModel.getZone().trim().split(" ");
        spinnerDivision = (Spinner) view.findViewById(R.id.spinnerDivision);
        spinnerZone= (Spinner) view.findViewById(R.id.spinnerZone);
        // Spinner click listener
        if (zones != null) {
            if (zones.length > 0) {
                // The division codes from the login are separated by spaces and are turned into
                // names by setDivisionByUser, so the spinner shows names rather than codes.
                ArrayAdapter<String> spinnerDivisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, setDivisionByUser(loginModel.getDivision().trim()));
                spinnerDivisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerDivision.setAdapter(spinnerDivisionAdapter);
                spinnerDivision.setOnItemSelectedListener(this);
            }
        }
        ArrayAdapter<String> spinnerZoneAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        spinnerZoneAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(spinnerZoneAdapter);
        spinnerZone.setOnItemSelectedListener(this);

        // Each row gets one swipe button that opens the detail screen; implementation later
        // installs an identical creator.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(getActivity().getResources().getDrawable(R.color.m_theme_color));
                deleteItem.setWidth(dp2px(100));
                deleteItem.setTitle("OverAll Details");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        listView.setMenuCreator(creator);

    }

    /**
     * Fills both date displays and their server-format strings with a default range that ends
     * today, then wires row taps for drill-down and swipe-button taps for the detail screen.
     */
    private void implementation() {
        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        int thisMonth = c.get(Calendar.MONTH);
        int thisDay = c.get(Calendar.DAY_OF_MONTH);

        // The start of the range comes from DateTimeUtil.getCalenderObject(-5); the end is the
        // current date.
        Calendar fromDateCalender = DateTimeUtil.getCalenderObject(-5);

        int fromYear = fromDateCalender.get(Calendar.YEAR);
        int fromMonth = fromDateCalender.get(Calendar.MONTH);
        int fromDayOfMonth = fromDateCalender.get(Calendar.DAY_OF_MONTH);

        // Days below 10 get a leading zero: 7 shows as 07, while 15 shows as 15.
        if (fromDayOfMonth > 9)
            fromDateTV.setText("" + fromDayOfMonth);
        else
            fromDateTV.setText("0" + fromDayOfMonth);
        fromMonthTV.setText("" + months[fromMonth]);
        fromYearTV.setText("" + fromYear);
        // The server string, not the text views, is what checkValidation and the request read.
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(fromYear, fromMonth, fromDayOfMonth);

        if (thisDay > 9)
            toDateTV.setText("" + thisDay);
        else
            toDateTV.setText("0" + thisDay);
        toMonthTV.setText(months[thisMonth]);
        toYearTV.setText("" + thisYear);
        mToDateFinal = DateTimeUtil.convertIntoDateForServer(thisYear, thisMonth, thisDay);


        // Each tap moves one level down and uses the tapped row's title as the key for the next
        // level.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position,
                                    long arg3) {

                ClubbedDispatchSoModel mParentModel = (ClubbedDispatchSoModel) parent.getItemAtPosition(position);

                // At zone level the title is a zone, so its cities are built from the
                // material-filtered list, sorted by name and shown.
                if (!isArea) {
                    clubbedAreaList = getClubbedAreaList(mParentModel.getTitle(), materialSelectionFilterList);
                    clubbedAreaList = sortData(clubbedAreaList);
                    mAdapter.setItemList(clubbedAreaList);
                    mAdapter.notifyDataSetChanged();
                    isArea = true;
                } else if (!isSof) {
                    clubbedSalesOfficeList = getClubbedSalesAreaList(mParentModel.getTitle(), materialSelectionFilterList);
                    clubbedSalesOfficeList = sortData(clubbedSalesOfficeList);
                    mAdapter.setItemList(clubbedSalesOfficeList);
                    mAdapter.notifyDataSetChanged();
                    isSof = true;
                } else {
                    callPendingSoReportDetailActivity(mParentModel.getTitle(), materialSelectionFilterList);
                }
            }
        });


        // step 1. create a MenuCreator
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(getActivity().getResources().getDrawable(R.color.m_theme_color));
                deleteItem.setWidth(dp2px(100));
                deleteItem.setTitle("OverAll Details");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {

                // The swipe button opens details for the row at whatever level is shown;
                // filterData matches its title against sales office, zone or city.
                ClubbedDispatchSoModel item = (ClubbedDispatchSoModel) mAdapter.getItem(position);

                callPendingSoReportDetailActivity(item.getTitle(), materialSelectionFilterList);
                return false;
            }
        });
        // This call replaces the creator set in initUi, because implementation runs after initUi.
        listView.setMenuCreator(creator);

    }

    /**
     * Builds one row per city of the zone key. Each row sums ordered and pending tons of the
     * matching records and counts distinct order numbers, so several lines of one order count
     * once. Example: lines of SO1 at 2.5/1.0 tons and SO1 at 1.5/0.5 tons in the same city give
     * total 4.0, pending 1.5 and count 1.
     */
    private ArrayList<ClubbedDispatchSoModel> getClubbedAreaList(String key, ArrayList<PendingSoModel> mListData) {

        List<String> areaList = removeAreaDuplicate(mListData, key);
        double totalSoTon = 0, pendingSoTon = 0;
        ArrayList<ClubbedDispatchSoModel> list = new ArrayList<>();
        for (int i = 0; i < areaList.size(); i++) {
            // The sums are declared outside the loop, so they must be reset for each city or they
            // would carry over.
            pendingSoTon = 0;
            totalSoTon = 0;
            HashSet<String> uniqueSet = new HashSet<>();
            for (int j = 0; j < mListData.size(); j++) {
                // Only rows from the tapped zone whose city matches the current city count toward
                // it. Both checks ignore case, so "Pune" and "PUNE" form one row from
                // removeAreaDuplicate, and that row sums the records of both spellings.
                if (mListData.get(j).getZONE1().equalsIgnoreCase(key) && areaList.get(i).equalsIgnoreCase(mListData.get(j).getCUST_CITY())) {

                    uniqueSet.add(mListData.get(j).getSALES_ORD_NO());
                    // A non-numeric quantity makes parseDouble throw NumberFormatException, which
                    // this method does not catch.
                    totalSoTon += Double.parseDouble(mListData.get(j).getSALES_ORD_QTY_TON());
                    pendingSoTon += Double.parseDouble(mListData.get(j).getPND_ORD_QTY_TON());
                }

            }

            // Both sums pass through Helper.roundOffValue and are stored as strings.
            ClubbedDispatchSoModel mModel = new ClubbedDispatchSoModel();
            mModel.setPendingSoInTon(Helper.roundOffValue(String.valueOf(pendingSoTon)));
            mModel.setTitle(areaList.get(i));
            mModel.setTotalSoInTon(Helper.roundOffValue(String.valueOf(totalSoTon)));
            mModel.setCountPending(String.valueOf(uniqueSet.size()));
            list.add(mModel);
        }

        return list;
    }

    /**
     * Passes the rows that match key to the detail activity as a Serializable ArrayList under
     * "mylist", so PendingSoModel has to be serializable for the extras to be written.
     */
    private void callPendingSoReportDetailActivity(String key, List<PendingSoModel> mListData) {
        ArrayList<PendingSoModel> mFilterDataList = filterData(key, mListData);
        Intent mIntent = new Intent(getActivity(), DispatchPendingReportDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("mylist", mFilterDataList);
        mIntent.putExtras(bundle);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(mIntent);
    }

    /**
     * A record matches when its sales office, zone or customer city equals the key ignoring case,
     * so the same method serves titles from any level. A key that is both a city name and an
     * office name picks up the records of both.
     */
    private ArrayList<PendingSoModel> filterData(String salesOffice, List<PendingSoModel> mListData) {

        ArrayList<PendingSoModel> list = new ArrayList<>();

        for (int i = 0; i < mListData.size(); i++) {
            if (mListData.get(i).getSALES_OFFC().equalsIgnoreCase(salesOffice) || mListData.get(i).getZONE1().equalsIgnoreCase(salesOffice)
                    || mListData.get(i).getCUST_CITY().equalsIgnoreCase(salesOffice)) {

                list.add(mListData.get(i));
            }

        }

        return list;
    }

    /**
     * Does the same aggregation as getClubbedAreaList one level down: the key is a city and each
     * row is one of its sales offices.
     */
    private ArrayList<ClubbedDispatchSoModel> getClubbedSalesAreaList(String key, ArrayList<PendingSoModel> mListData) {
        Log.d("ORLAN", "title state selected " + key);
        List<String> officeList = removeSalesOfficeDuplicate(mListData, key);
        double totalSoTon = 0, pendingSoTon = 0;

        ArrayList<ClubbedDispatchSoModel> list = new ArrayList<>();
        for (int i = 0; i < officeList.size(); i++) {
            pendingSoTon = 0;
            totalSoTon = 0;
            HashSet<String> uniqueSet = new HashSet<>();
            for (int j = 0; j < mListData.size(); j++) {
                if (mListData.get(j).getCUST_CITY().equalsIgnoreCase(key) && officeList.get(i).equalsIgnoreCase(mListData.get(j).getSALES_OFFC())) {

                    Log.d("TEVRIN", "plaant pending qu " + mListData.get(j).getPND_ORD_QTY());
                    Log.d("TEVRIN", "ton" + mListData.get(j).getPND_ORD_QTY_TON());
                    uniqueSet.add(mListData.get(j).getSALES_ORD_NO());
                    totalSoTon += Double.parseDouble(mListData.get(j).getSALES_ORD_QTY_TON());
                    pendingSoTon += Double.parseDouble(mListData.get(j).getPND_ORD_QTY_TON());
                }

            }

            ClubbedDispatchSoModel mModel = new ClubbedDispatchSoModel();
            mModel.setPendingSoInTon(Helper.roundOffValue(String.valueOf(pendingSoTon)));
            mModel.setTitle(officeList.get(i));
            mModel.setTotalSoInTon(Helper.roundOffValue(String.valueOf(totalSoTon)));
            mModel.setCountPending(String.valueOf(uniqueSet.size()));
            list.add(mModel);
        }

        Log.d("GRAPH", "plotted Graph " + list.size());
        return list;
    }

    /**
     * Lists the distinct cities of zone key in first-seen order; the callers sort them afterwards.
     */
    private List<String> removeAreaDuplicate(ArrayList<PendingSoModel> orders, String key) {
        List<String> mlist = new ArrayList<>();
        for (PendingSoModel key1 : orders) {
            if (key1.getZONE1().equalsIgnoreCase(key)) {
                boolean matched = false;

                for (String str1 : mlist) {
                    // Duplicates are found ignoring case, as the aggregation does. Cities that
                    // differ only in case therefore share one list entry.
                    if (str1.equalsIgnoreCase(key1.getCUST_CITY())) {
                        matched = true;
                    }
                }

                if (!matched) {
                    mlist.add(key1.getCUST_CITY());
                }

            }
        }
        return mlist;
    }

    /**
     * Lists the distinct sales offices among records whose city equals key ignoring case, in
     * first-seen order.
     */
    private List<String> removeSalesOfficeDuplicate(ArrayList<PendingSoModel> orders, String key) {
        List<String> mlist = new ArrayList<>();
        for (PendingSoModel key1 : orders) {
            if (key1.getCUST_CITY().equalsIgnoreCase(key)) {
                boolean matched = false;

                for (String str1 : mlist) {
                    // Office names are compared exactly here, so names that differ only in case
                    // become separate entries.
                    if (str1.equals(key1.getSALES_OFFC())) {
                        matched = true;
                    }
                }

                if (!matched) {
                    mlist.add(key1.getSALES_OFFC());
                }

            }
        }
        return mlist;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.mFromdate:
                DatePickerFragment mFrmDate = new DatePickerFragment();
                mFrmDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mFrmDate.setOnDatePickListner(new OnDatePickerShow() {

                    // Updates the display and the server string together; nothing reloads until
                    // Apply is pressed.
                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int day) {
                        if (day > 9)
                            fromDateTV.setText("" + day);
                        else
                            fromDateTV.setText("0" + day);
                        fromMonthTV.setText("" + months[month]);
                        fromYearTV.setText("" + year);
                        mFromDateFinal = DateTimeUtil
                                .convertIntoDateForServer(year, month, day);
                    }
                });

                break;
            case R.id.mTodate:

                DatePickerFragment mToDate = new DatePickerFragment();
                mToDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mToDate.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker datePicker, int year, int month, int day) {
                        if (day > 9)
                            toDateTV.setText("" + day);
                        else
                            toDateTV.setText("0" + day);
                        toMonthTV.setText(months[month]);
                        toYearTV.setText("" + year);
                        mToDateFinal = DateTimeUtil
                                .convertIntoDateForServer(year, month, day);
                    }
                });

                break;
            // Apply fetches again with the current dates, division and zone.
            case R.id.apply_btn_report:
                getPendingReport();

                break;
            case R.id.reset_report_filter:

                resetData();

                break;

        }
    }

    /**
     * Needs a network connection and both dates. The zone rows are cleared before the request is
     * sent.
     */
    private void getPendingReport() {
        if (Helper.isNetworkConnected(getActivity())) {
            if (checkValidation()) {
                if (clubZoneList != null)
                    clubZoneList.clear();

                executeManageOrderFilterAPI(mFromDateFinal, mToDateFinal, "");
            }

        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Only non-empty values overwrite the customer fields, so a blank result keeps what was shown.
     */
    public void onActivityResultCustom(String code, String name) {
        if (!StringUtils.isNullOrEmpty(code)) {
            mCustomerCode.setText(code);
        }
        if (!StringUtils.isNullOrEmpty(name)) {
            mCustomerName.setText(name);
        }
    }

    /**
     * Both dates are emptied, so Apply shows the from-date message until new dates are picked; the
     * division, zone and material selections and the drill-down flags stay as they are.
     */
    public void resetData() {
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search,
                0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");

        mFromDateFinal = "";
        mToDateFinal = "";

        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Checks only that each date is set, the from date first, showing one message at a time; it
     * does not compare the two dates.
     */
    public boolean checkValidation() {
        boolean isValid = true;

        if (StringUtils.isNullOrEmpty(mFromDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_fromdate));
            isValid = false;
        } else if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            ToastUtils.showToast(getActivity(), getString(R.string.customer_todate));
            isValid = false;
        }
        return isValid;
    }


    /**
     * Sends one GET for the date range, division and zone, then parses the result into
     * apiResponseData, refreshes the material spinner and rebuilds the zone rows.
     */
    public void executeManageOrderFilterAPI(final String fromDate, final String toDate,
                                            final String mMaterialCode) {

        // The progress dialog is removed in both the success listener and the error listener.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));

        // This overwrites selectedDivision with its code, so later reads see "10", "20" or "52"
        // instead of the name. "Boards & Panels" resolves to "52" for users with division 52,
        // otherwise to "20".
        if(selectedDivision.equalsIgnoreCase("Roofing"))
            selectedDivision= "10";
             else if(selectedDivision.equalsIgnoreCase("Boards & Panels") && getBoardsPanelsCode().equals("20"))
            selectedDivision= "20";
        else if(selectedDivision.equalsIgnoreCase("Boards & Panels"))
                    selectedDivision= "52";
        // The Zone placeholder means no zone filter and is sent as an empty string; like
        // selectedDivision, the field keeps the replaced value afterwards.
        if(selectedZone.equals("Zone"))
            selectedZone = "";
                // The URL builder takes the end date before the start date.
                String mFilterUrl = IWebServices.getPendingSOOrderDetailURL(toDate, fromDate, selectedDivision,
                            selectedZone, "", loginModel.getUserId(), loginModel.getUserRole());
                Log.e("Get Manage list url ", "" + mFilterUrl);
                 StringRequest mStringRequest = new StringRequest(Request.Method.GET, mFilterUrl,
                        new Response.Listener<String>() {
                            public void onResponse(String response) {
                                mEverestBaseActivity.removeProgressDialog();
                                Log.d("TEVRIN", response.toString());
                                if (response != null) {

                                    JSONObject jObjResultStatus;
                                    try {

                                        jObjResultStatus = new JSONObject(response);
                                        JSONObject mResponse;
                                        Gson gson = new Gson();
                                        // The response must have the shape
                                        // {"d":{"results":[...]}}. A missing key throws
                                        // JSONException, which is caught; the list is then shown
                                        // empty and the spinners stay as they were.
                                        mResponse = jObjResultStatus.getJSONObject("d");
                                        // materialSelectionFilterList still refers to the previous
                                        // list until it is reassigned below.
                                        apiResponseData = new ArrayList<PendingSoModel>();
                                        // A TreeSet keeps the material numbers distinct and
                                        // sorted, so the spinner lists each one once, in natural
                                        // string order.
                                        TreeSet<String> listOfMaterial = new TreeSet<>();
                                        JSONArray jsonArray = mResponse.getJSONArray("results");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            apiResponseData.add(gson.fromJson(jsonArray.get(i).toString(), PendingSoModel.class));
                                            listOfMaterial.add(apiResponseData.get(i).getMATERIAL_NO());
                                        }
                                        materialList = new ArrayList<>();
                                        materialList.add("All Products");
                                        // With no results, the material spinner keeps its previous
                                        // adapter and visibility.
                                        if (listOfMaterial.size() != 0) {
                                            materialList.addAll(listOfMaterial);
                                            setUniqueMaterialInSpinner(materialList);
                                        }
                                        // Every fetch starts unfiltered by material.
                                        materialSelectionFilterList = apiResponseData;
                                        setResultBasedOnFilter(materialSelectionFilterList);
                                    } catch (JSONException e1) {
                                        e1.printStackTrace();
                                        setResultBasedOnFilter(new ArrayList<PendingSoModel>());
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
                         String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                         String auth = "Basic "
                                 + Base64.encodeToString(credentials.getBytes(),
                                 Base64.NO_WRAP);
                         Map<String, String> headers = new HashMap<String, String>();
                         headers.put("Authorization", auth);
                         headers.put("Accept", "application/json");
                         return headers;
                     }
                 };
                RequestManager.addRequest(mStringRequest);
    }

    /**
     * Rebuilds the zone rows from the given records and always returns the list to zone level,
     * whatever level was shown. An empty list shows a message and leaves clubZoneList as it was:
     * after a fetch it is empty, because getPendingReport cleared it, and after a material change
     * it still holds the earlier zones.
     */
    private void setResultBasedOnFilter(ArrayList<PendingSoModel> mResponse) {
        if (mResponse.size()!=0) {
            // removeZoneDuplicate compares zones exactly, while the sums below match zones
            // ignoring case.
            List<String> areaList = removeZoneDuplicate(mResponse);
            double totalSoTon = 0, pendingSoTon = 0;
            {
                ArrayList<ClubbedDispatchSoModel> list = new ArrayList<>();
                for (int i = 0; i < areaList.size(); i++) {
                    // The try covers one zone at a time: if a quantity fails to parse, only that
                    // zone's row is dropped and the others still appear.
                    try {
                        pendingSoTon = 0;
                        totalSoTon = 0;

                        HashSet<String> uniqueSet = new HashSet<>();
                        for (int j = 0; j < mResponse.size(); j++) {
                            if (areaList.get(i).equalsIgnoreCase(mResponse.get(j).getZONE1())) {

                                uniqueSet.add(mResponse.get(j).getSALES_ORD_NO());
                                totalSoTon += Double.parseDouble(mResponse.get(j).getSALES_ORD_QTY_TON());
                                pendingSoTon += Double.parseDouble(mResponse.get(j).getPND_ORD_QTY_TON());
                            }

                        }

                        ClubbedDispatchSoModel mModel = new ClubbedDispatchSoModel();
                        mModel.setPendingSoInTon(Helper.roundOffValue(String.valueOf(pendingSoTon)));
                        mModel.setTitle(areaList.get(i));
                        mModel.setTotalSoInTon(Helper.roundOffValue(String.valueOf(totalSoTon)));
                        mModel.setCountPending(String.valueOf(uniqueSet.size()));
                        list.add(mModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                clubZoneList= new ArrayList<>();
                clubZoneList = list;
            }
        } else {
            ToastUtils.showToast(mEverestAppApplication, mEverestAppApplication.getString(R.string.item_found));
        }
        // Resetting both flags puts drill-down back at zone level, matching the rows set next.
        isArea = isSof = false;
        // clubZoneList is null until a first non-empty result has been aggregated.
        if (clubZoneList != null)
            clubZoneList = sortData(clubZoneList);
        mAdapter.setItemList(clubZoneList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Sorts in place by title, lower-cased and trimmed, so "mumbai" sorts before "Pune"; the same
     * list is returned, so callers can assign the result.
     */
    private ArrayList<ClubbedDispatchSoModel> sortData(ArrayList<ClubbedDispatchSoModel> data) {
        Collections.sort(data, new Comparator<ClubbedDispatchSoModel>() {
            @Override
            public int compare(ClubbedDispatchSoModel mo1, ClubbedDispatchSoModel mo2) {
                return mo1.getTitle().toLowerCase().trim().compareTo(mo2.getTitle().toLowerCase().trim());
            }
        });
        return data;
    }

    /**
     * Lists the distinct zones in first-seen order, using exact equality.
     */
    private ArrayList<String> removeZoneDuplicate(List<PendingSoModel> orders) {
        ArrayList<String> mlist = new ArrayList<>();
        for (PendingSoModel key1 : orders) {
            boolean matched = false;

            for (String str1 : mlist) {
                if (str1.equals(key1.getZONE1())) {
                    matched = true;
                }
            }

            if (!matched) {
                mlist.add(key1.getZONE1());
            }
        }
        return mlist;
    }

    /**
     * Maps at most the first two space-separated codes to names: "10 20" gives Roofing and Boards
     * & Panels, three codes keep only the first two, and four or more give an empty list. Each
     * unknown code adds an empty name.
     */
    private ArrayList<String> setDivisionByUser(String division) {
        ArrayList<String> divList = new ArrayList();
        String[] list = division.split(" ");
        if (list.length == 1) {
            divList.add(getDivName(division));
        } else if (list.length == 2) {
            divList.add(getDivName(list[0]));
            divList.add(getDivName(list[1]));
        } else if (list.length == 3) {
            divList.add(getDivName(list[0]));
            divList.add(getDivName(list[1]));
        }
        return divList;
    }

    /**
     * Both 20 and 52 map to the same name; getBoardsPanelsCode turns that name back into a code.
     */
    public String getDivName(String code) {
        String name = "";
        if (code.equalsIgnoreCase("10"))
            name = "Roofing";
        else if (code.equalsIgnoreCase("20"))
            name = "Boards & Panels";
        else if (code.equalsIgnoreCase("52"))
            name = "Boards & Panels";
        return name;
    }

    /**
     * Example: division "10 52" gives 52, and "10 20" gives 20; any list without 52 gives 20.
     */
    private String getBoardsPanelsCode() {
        return Arrays.asList(loginModel.getDivision().trim().split(" ")).contains("52") ? "52" : "20";
    }

    /**
     * Example: 100 dp at a display density of 2.0 gives 200 px; the cast drops any fraction.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    @Override
    public void onPendingClick(int pos, String materialCode) {

    }

    /**
     * Returns false when it handled Back by going up one level (office to city, or city to zone),
     * and true at zone level, where it changes nothing.
     */
    public boolean onBackPress() {
        if (isArea) {
            if (isSof) {
                mAdapter.setItemList(clubbedAreaList);
                mAdapter.notifyDataSetChanged();
                isSof = false;
            } else {
                mAdapter.setItemList(clubZoneList);
                mAdapter.notifyDataSetChanged();
                isArea = false;
            }
            return false;
        }
        return true;
    }

    /**
     * Keeps only the records whose material number equals the choice ignoring case and rebuilds
     * the zone rows from them; with no loaded data it does nothing.
     */
    private void setResultBasedOnMaterialSelection(String selectedMaterial) {
        if (apiResponseData.size()!=0){
            ArrayList<PendingSoModel> arrayList= new ArrayList<>();
            for(int i=0; i<apiResponseData.size();i++){
                if(apiResponseData.get(i).getMATERIAL_NO().equalsIgnoreCase(selectedMaterial)) {
                    arrayList.add(apiResponseData.get(i));

                }
            }
            materialSelectionFilterList = arrayList;
           setResultBasedOnFilter(materialSelectionFilterList);
        }
    }

    /**
     * A division change reloads the zone choices at once; a zone change is only stored and takes
     * effect at the next Apply; a material change filters the loaded data again without a new
     * request.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedValue = parent.getItemAtPosition(position).toString();
        Spinner spinner = (Spinner) parent;
        int spinnerId = spinner.getId();
        switch (spinnerId) {

            case R.id.spinnerDivision:
                selectedDivision = selectedValue;
                getZoneBasedOnDivision(selectedDivision);
                break;
            case R.id.spinnerZone:
                selectedZone = selectedValue;
                break;
            case R.id.spinnerMaterial:
                selectedMaterial = selectedValue;
                if(!selectedMaterial.equalsIgnoreCase("All Products")) {
                  setResultBasedOnMaterialSelection(selectedMaterial);
                }else{
                    materialSelectionFilterList= apiResponseData;
                    setResultBasedOnFilter(materialSelectionFilterList);
                }

                break;
        }
    }

    /**
     * Converts the division name to a code, reads that division's sales areas from the local table
     * and fills the zone spinner with their distinct zones, sorted, after the Zone placeholder.
     */
    private void getZoneBasedOnDivision(String division) {

        if (division.equals("Roofing"))
            division = "10";
        else if (division.equals("Boards & Panels"))
            division = getBoardsPanelsCode();
        else if (division.equals("Boards"))
            division = "20";
        else if (division.equals("Panels"))
            division = "30";
        Log.d("MARDO", "division " + division);

        ArrayList<SalesAreaSetModel> salesAreaList = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(division);
        Log.d("MARDO", "array" + salesAreaList.size() + division);
        zoneList = new ArrayList<>();
        for (int i = 0; i < salesAreaList.size(); i++) {
            zoneList.add(salesAreaList.get(i).getZone());
        }
        // The HashSet removes duplicate zones and getSort orders them; the TreeSet's natural order
        // is case-sensitive, so uppercase letters sort before lowercase ones.
        HashSet<String> hashSet = new HashSet<>();
        hashSet.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");
        zoneList.addAll(getSort(hashSet));
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item,
                zoneList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(dataAdapter);
    }

    public static TreeSet getSort(HashSet<String> hashSet) {
        return new TreeSet<String>(hashSet);
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
