package com.zendator.ui.fragments;

import android.location.GpsStatus;
import android.location.LocationListener;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Toast;
import com.zendator.R;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.kpi.KPIModel;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Dashboard fragment. Handles the spinner selections for divisions, months and years,
 * and the radio group changes for the KPI filters.
 */
public class DashbordFragment extends EverestBaseFragment implements
        GoogleMap.OnMarkerDragListener, View.OnClickListener, View.OnTouchListener,
        AdapterView.OnItemSelectedListener, OnMapReadyCallback, RadioGroup.OnCheckedChangeListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        ExpandableListView.OnGroupClickListener, LocationListener, GoogleMap.OnMarkerClickListener, GpsStatus.Listener, BeatListener {

    private String TAG = "DashBoardFragment";
    // Fiscal year order, starting in April
    private String[] months = {"April", "May", "June", "July", "August", "September", "October",
            "November", "December", "January", "February", "March"};
    private View mView;
    RadioButton all_location_rb;

    RadioGroup AllIndia_RG;
    RadioGroup Zone_RG;
    RadioGroup Area_RG;
    RadioGroup So_RG;
    String UserRole;


    /**
     * Compared case-insensitively with "product" and "location". The all-India level starts in
     * product mode and the lower levels in location mode.
     */
    String AllRgValue = "product";
    String ZoneRgValue = "location";
    String AreaRgValue = "location";
    String SoRgValue = "location";

    /**
     * prd and loc act as a pair of flags: after every mode change exactly one of them is "X" and
     * the other is empty. The initial values agree with AllRgValue starting as "product".
     */
    private String prd = "X";
    private String monthTo = "";
    private String monthFrom = "";
    private String matGrp = "";
    private String loc = "";
    private String fsYear = "";
    /**
     * Set by either year spinner and compared with topYear to choose the to-month range.
     */
    private int selectedYear, topYear;
    private String division = "";
    private String State = "";
    private String zone = "";

    Spinner fromKpiSpinner, toKpiSpinner,fromKpiSpinnerNew,toKpiSpinnerNew;
    /**
     * The temp values copy the filter period each time a request starts; the Board ones track the
     * second pair of spinners.
     */
    String tempYear = "",tempMonthFrom = "",tempMonthTo="",tempYearBoard = "",tempMonthFromBoard = "",tempMonthToBoard="";
    private int kpiCounter = 0;
    private boolean flag = false;

    LinearLayout emg_container;
    LinearLayout soHeader;
    RelativeLayout emg_header;
    RelativeLayout zoneheader ;
    RelativeLayout territoryHeader ;
    ExpandableLinearLayout kpi_allIndia_container;
    int kpiCallCount = 0;
    int kpimonthcount = 0;
    /**
     * One list of KPIModel per result. It is replaced with a new list, not cleared, before each
     * getKPI call.
     */
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();


    @Override
    public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
        Log.i(TAG, "on item selected called view");
        String currentMonth = spinner.getItemAtPosition(position).toString();
        switch (spinner.getId()) {
            case R.id.divisionSpinner: {
                // An unrecognised name leaves division empty.
                division = setDivisionFromName(spinner.getItemAtPosition(position).toString());
                flag = true;
                // A new division returns to the all-India location view: the location button is
                // checked, loc set and the product filter and material group cleared.
                all_location_rb.setChecked(true);
                hideSelection();
                kpi_allIndia_container.setVisibility(View.VISIBLE);
                refreshKpiContainer(10);
                ZoneRgValue = "location";
                loc = "X";
                prd = "";
                matGrp = "";
                resetParam(10);
                // Counters, period copies and the result list are reset before getKPI, the same
                // sequence used before each getKPI call in onCheckedChanged.
                kpiCallCount = 0;
                tempYear = fsYear;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);
            }
            break;
            case R.id.kpi_yearSpinner: {
                Calendar cal = Calendar.getInstance();
                int month = (cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);
                String s = spinner.getItemAtPosition(position).toString();
                fsYear = s;
                tempYear = s;
                ArrayAdapter mAdapter = null;
                if (!s.isEmpty()) {
                    selectedYear = Integer.parseInt(s);
                    Log.i(TAG, "selected year and month: " + s + "  " + month + " topYear: " + topYear);
                    Log.i(TAG, "FsYear: " + fsYear);
                    // Calendar.MONTH is 0-based, so January is 0. Every year up to topYear gets
                    // all twelve fiscal months, so the two branches below are reached only for
                    // years above topYear.
                    if ((Integer.parseInt(s) <= topYear)) {
                        Log.i(TAG, "(Integer.parseInt(s) < year && month > 2)");
                        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner_style, months);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) < year && month < 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        Log.i(TAG, "(Integer.parseInt(s) < year && month < 2)");
                        // A blank first entry; the from-month handlers skip empty names, so
                        // choosing it changes nothing.
                        currentMonthList.add("");
                        // For January (month 0) this adds 10 names, April to January; for February
                        // (month 1) it adds 11, April to February, so the list ends at the current
                        // month.
                        for (int i = 0; i < (12 - (2 - month)); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + months[(i)]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) <= year && month > 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        currentMonthList.add("");
                        // Adds month - 2 names from April: in June (month 5) that is April, May
                        // and June; in April (month 3) just April.
                        for (int i = 0; i < (month - 2); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + currentMonthList);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    }
                    // set month according to current month while topyear is selected
                    if ((Integer.parseInt(s) == topYear)) {
                        Calendar mCal = Calendar.getInstance();
                        int month1 = (mCal.get(Calendar.MONTH));
                        // Converts the 0-based calendar month to an index into months: June (5)
                        // gives 2 and February (1) gives 10.
                        if (month1 > 2) {
                            month1 = month1 - 3;
                        } else {
                            month1 = month1 + 9;
                        }
                        String monthString1 = months[month1];
                        if (!monthString1.equals(null)) {
                            int spinnerPosition = mAdapter.getPosition(monthString1);
                            fromKpiSpinner.setSelection(spinnerPosition);
                        }
                        monthFrom = month1 + "1";
                    }

                }
            }
            break;
            case R.id.kpi_yearSpinnerNew: {
                Calendar cal = Calendar.getInstance();
                int month = (cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);
                String s = spinner.getItemAtPosition(position).toString();
                // fsYear, selectedYear and monthFrom are shared with the kpi_yearSpinner case, so
                // whichever year spinner fired last decides them.
                fsYear = s;
                tempYearBoard = s;
                ArrayAdapter mAdapter = null;
                if (!s.isEmpty()) {
                    selectedYear = Integer.parseInt(s);
                    Log.i(TAG, "selected year and month: " + s + "  " + month + " topYear: " + topYear);
                    Log.i(TAG, "FsYear: " + fsYear);
                    if ((Integer.parseInt(s) <= topYear)) {
                        Log.i(TAG, "(Integer.parseInt(s) < year && month > 2)");
                        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner_style, months);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) < year && month < 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        Log.i(TAG, "(Integer.parseInt(s) < year && month < 2)");
                        currentMonthList.add("");
                        for (int i = 0; i < (12 - (2 - month)); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + months[(i)]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) <= year && month > 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        currentMonthList.add("");
                        for (int i = 0; i < (month - 2); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + currentMonthList);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    }
                    // set month according to current month while topyear is selected
                    if ((Integer.parseInt(s) == topYear)) {
                        Calendar mCal = Calendar.getInstance();
                        int month1 = (mCal.get(Calendar.MONTH));
                        if (month1 > 2) {
                            month1 = month1 - 3;
                        } else {
                            month1 = month1 + 9;
                        }
                        String monthString1 = months[month1];
                        if (!monthString1.equals(null)) {
                            int spinnerPosition = mAdapter.getPosition(monthString1);
                            fromKpiSpinnerNew.setSelection(spinnerPosition);
                        }
                        monthFrom = month1 + "1";
                    }

                }
            }
            break;
            case R.id.kpi_fromSpinnerNew: {
                currentMonth = spinner.getItemAtPosition(position).toString();
                ArrayAdapter mAdapter = null;
                // Skips the blank entry placed ahead of the month names.
                if (currentMonth != null && !currentMonth.isEmpty()) {
                    Date date = null;
                    try {
                        // Entries must be full month names the default-locale "MMMM" pattern can
                        // parse; only the month field of the result is used. A name that fails to
                        // parse leaves date null.
                        date = new SimpleDateFormat("MMMM").parse(currentMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    // Current month as an index into months after the wrap below: February gives 1
                    // - 3 = -2, then 10.
                    int currentMonth1 = (Calendar.getInstance().get(Calendar.MONTH)) - 3;
                    int monthnum = (cal.get(Calendar.MONTH)) - 3;
                    // monthFrom is the 1-based fiscal month: July (calendar 7) gives 4 and March
                    // (3) gives 12. monthnum below is the same month as a 0-based index into
                    // months, so July gives 3.
                    monthFrom = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                    if (Integer.parseInt(monthFrom) > 3) {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) - 3);
                    } else {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) + 9);
                    }
                    Log.i(TAG, "MonthFrom Board : " + monthFrom);
                    // Only the board copy is kept here, but monthFrom itself is shared with the
                    // other from-spinner.
                    tempMonthFromBoard = monthFrom;
                    if (monthnum < 0) {
                        monthnum = monthnum + 12;
                    }
                    if (currentMonth1 < 0) {
                        currentMonth1 = currentMonth1 + 12;
                    }

                    Log.i(TAG, "on item selected fromspinner currentMonth Board: " + currentMonth + " monthnum: " + monthnum);
                    // A past fiscal year offers every month from the chosen one to March; the top
                    // year stops at the current month. From May (1) in August (4) gives May to
                    // August; a from-month later than the current one gives an empty list.
                    if (selectedYear < topYear) {
                        ArrayList<String> toMonthList1 = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < 12; i++) {
                            toMonthList1.add(months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList1);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinnerNew.setAdapter(mAdapter);
                    } else {
                        ArrayList<String> toMonthList = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < (currentMonth1 + 1); i++) {
                            toMonthList.add(months[i]);
                            Log.i(TAG, "for toMonth currentMonth Board: " + months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinnerNew.setAdapter(mAdapter);
                    }
                }


            }
            break;
            case R.id.kpi_fromSpinner: {
                currentMonth = spinner.getItemAtPosition(position).toString();
                ArrayAdapter mAdapter = null;
                if (currentMonth != null && !currentMonth.isEmpty()) {
                    Date date = null;
                    try {
                        date = new SimpleDateFormat("MMMM").parse(currentMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    int currentMonth1 = (Calendar.getInstance().get(Calendar.MONTH)) - 3;
                    int monthnum = (cal.get(Calendar.MONTH)) - 3;

                    // Same conversion to a 1-based fiscal month as above; monthnum is the matching
                    // 0-based index into months.
                    monthFrom = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                    if (Integer.parseInt(monthFrom) > 3) {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) - 3);
                    } else {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) + 9);
                    }
                    Log.i(TAG, "MonthFrom : " + monthFrom);
                    tempMonthFrom = monthFrom;
                    if (monthnum < 0) {
                        monthnum = monthnum + 12;
                    }
                    if (currentMonth1 < 0) {
                        currentMonth1 = currentMonth1 + 12;
                    }

                    Log.i(TAG, "on item selected fromspinner currentMonth: " + currentMonth + " monthnum: " + monthnum);
                    // Same range rule as the board spinner: to March for earlier years, to the
                    // current month for the top year.
                    if (selectedYear < topYear) {
                        ArrayList<String> toMonthList1 = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < 12; i++) {
                            toMonthList1.add(months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList1);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinner.setAdapter(mAdapter);
                    } else {
                        ArrayList<String> toMonthList = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < (currentMonth1 + 1); i++) {
                            toMonthList.add(months[i]);
                            Log.i(TAG, "for toMonth currentMonth: " + months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinner.setAdapter(mAdapter);
                    }
                }
            }


            break;
            case R.id.kpi_toSpinner:
                currentMonth = spinner.getItemAtPosition(position).toString();
                monthTo = currentMonth;
                Date date = null;
                try {
                    date = new SimpleDateFormat("MMMM").parse(currentMonth.toUpperCase());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // The to-month becomes a 1-based fiscal month: September (9) gives 6 and January
                // (1) gives 10.
                monthTo = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                if (Integer.parseInt(monthTo) > 3) {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) - 3);
                } else {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) + 9);
                }

                refreshKpiContainer(10);
                resetParam(10);
                matGrp = "";
                tempMonthTo = monthTo;
                // loc holds "X" only in location mode, so the request follows the mode currently
                // selected.
                if (loc.equalsIgnoreCase("X")) {
                    setKPIByUser(UserRole, "loc");
                } else {
                    setKPIByUser(UserRole, "prd");
                }
                Log.i(TAG, "on item selected toSpinner");
                Log.i(TAG, "toMonth: " + monthTo);
                kpiCounter = (kpiCounter + 1);

                break;
            case R.id.kpi_toSpinnerNew:
                currentMonth = spinner.getItemAtPosition(position).toString();
                monthTo = currentMonth;
                date = null;
                try {
                    date = new SimpleDateFormat("MMMM").parse(currentMonth.toUpperCase());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal = Calendar.getInstance();
                cal.setTime(date);
                monthTo = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                if (Integer.parseInt(monthTo) > 3) {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) - 3);
                } else {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) + 9);
                }

                // Unlike the kpi_toSpinner case, matGrp is kept and the board request takes no
                // mode.
                refreshBoardKpiContainer(10);
                resetParam(10);
                tempMonthToBoard = monthTo;
                Log.i(TAG, "on item selected toSpinner Board");
                Log.i(TAG, "toMonth Board: " + monthTo);
                setBoardKPIByUser();

                break;
            default:
                break;
        }
    }



    @Override
    public void onGpsStatusChanged(int event) {
        Toast.makeText(getActivity(), "event:" + event, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (radioGroup.getId()) {
            case R.id.zone_rg:
                int checkedRadioButtonId = Zone_RG.getCheckedRadioButtonId();
                // The checked button's text picks the mode; any text other than "product" is
                // treated as location.
                ZoneRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                if (ZoneRgValue.equalsIgnoreCase("product")) {
                    hideSelection();
                    prd = "X";
                    loc = "";
                } else {
                    prd = "";
                    loc = "X";
                    enableSelection();
                    // Stores the lowercase form whatever the case of the button text.
                    ZoneRgValue = "location";
                }
                refreshKpiContainer(1);
                zoneheader.setVisibility(View.VISIBLE);


                break;
            case R.id.area_rg:
                checkedRadioButtonId = Area_RG.getCheckedRadioButtonId();
                AreaRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                if (AreaRgValue.equalsIgnoreCase("product")) {
                    hideSelection();
                    prd = "X";
                    loc = "";
                } else {
                    enableSelection();
                    prd = "";
                    loc = "X";
                }
                resetParam(1);
                refreshKpiContainer(2);
                territoryHeader.setVisibility(View.VISIBLE);
                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI(zone, 2);

                break;

            case R.id.so_rg:
                checkedRadioButtonId = So_RG.getCheckedRadioButtonId();
                SoRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                // Changing the SO filter always hides emg_header; in product mode emg_container is
                // emptied and resetParam(2) runs as well.
                if (emg_header.isShown()) {
                    emg_header.setVisibility(View.GONE);
                }
                if (SoRgValue.equalsIgnoreCase("Product")) {
                    if (emg_container.getChildCount() > 0) {
                        emg_container.removeAllViews();
                    }
                    prd = "X";
                    loc = "";
                    resetParam(2);
                } else {
                    prd = "";
                    loc = "X";
                }
                refreshKpiContainer(3);
                soHeader.setVisibility(View.VISIBLE);
                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI(State, 7);

                break;

            case R.id.all_rg:
                checkedRadioButtonId = AllIndia_RG.getCheckedRadioButtonId();
                AllRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                // Product mode shows the all-India container and calls getKPI with 10. Location
                // mode hides it, shows the lower radio groups, calls getKPI with 8 and then
                // refreshes the location radios.
                if (AllRgValue.equalsIgnoreCase("product")) {
                    // flag is false in product mode and true in location mode and after a division
                    // change.
                    flag = false;
                    hideSelection();
                    kpi_allIndia_container.setVisibility(View.VISIBLE);
                    refreshKpiContainer(10);
                    ZoneRgValue = "location";
                    loc = "";
                    prd = "X";
                    matGrp = "";
                    resetParam(10);
                    kpiCallCount = 0;
                    kpimonthcount = 0;
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    tempYear = fsYear;
                    listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                    getKPI("", 10);
                } else {
                    flag = true;
                    refreshKpiContainer(10);
                    enableSelection();
                    kpi_allIndia_container.setVisibility(View.GONE);
                    loc = "X";
                    prd = "";
                    matGrp = "";
                    resetParam(10);
                    kpiCallCount = 0;
                    kpimonthcount = 0;
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    tempYear = fsYear;
                    listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                    getKPI("", 8);
                    refreshRBLocation(10);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Maps a division name, case-insensitively, to its code: Roofing "10", Boards "20", Panels
     * "30". Any other name gives an empty string.
     */
    private String setDivisionFromName(String selectedItem) {
        String selectedVal = "";

        if (selectedItem.equalsIgnoreCase("Roofing")) {
            selectedVal = "10";
        } else if (selectedItem.equalsIgnoreCase("Boards")) {
            selectedVal = "20";
        } else if (selectedItem.equalsIgnoreCase("Panels")) {
            selectedVal = "30";
        }

        return selectedVal;
    }

    /**
     * Hides the radio groups below any level set to product and never shows one. The first block
     * also resets the lower values to location, so choosing all-India product discards earlier
     * zone or area choices.
     */
    public void hideSelection() {
        if (AllRgValue.equalsIgnoreCase("Product")) {
            Zone_RG.setVisibility(View.GONE);
            Area_RG.setVisibility(View.GONE);
            So_RG.setVisibility(View.GONE);
            ZoneRgValue = "location";
            AreaRgValue = "location";
            SoRgValue = "location";

        }
        if (ZoneRgValue.equalsIgnoreCase("product")) {
            Area_RG.setVisibility(View.GONE);
            So_RG.setVisibility(View.GONE);

        }
        if (AreaRgValue.equalsIgnoreCase("Product")) {
            So_RG.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the lower radio groups for levels in location mode. From the all-India level all three
     * appear only for the three listed roles, matched exactly and case-sensitively with UserRole
     * non-null. The zone and area checks below apply to every role.
     */
    public void enableSelection() {
        if (AllRgValue.equalsIgnoreCase("location")) {
            if (UserRole.equals("All india") || UserRole.equals("Bussiness Head") || UserRole.equals("Sales Head")) {

                Zone_RG.setVisibility(View.VISIBLE);
                Area_RG.setVisibility(View.VISIBLE);
                So_RG.setVisibility(View.VISIBLE);
            }


        }
        if (ZoneRgValue.equalsIgnoreCase("location")) {
            Area_RG.setVisibility(View.VISIBLE);
            So_RG.setVisibility(View.VISIBLE);
        }
        if (AreaRgValue.equalsIgnoreCase("location")) {
            So_RG.setVisibility(View.VISIBLE);
        }
    }

}
