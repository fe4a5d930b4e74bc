/*
 * Draws a line chart comparing a per-month report value (each row's numeric CUSTNAME) for a chosen
 * month range with the same months one year earlier. The data can be filtered by division, zone,
 * area, sales office, material group, type and customer category. Spinner handlers and date
 * pickers write string fields, and getEdsTdsAPI turns them into one EdsTdsInputModel and two
 * basic-auth GET requests whose JSON rows become tdsList and tdsList2. Each response appends its
 * line to the shared sets and its labels to xAxisLabel and sets chart data over all of sets, so
 * after the second answer the chart can hold both lines. Tapping a point fills the model with that
 * month or the whole range and opens TdsEdsCustomerDetailActivity. Zone, area and sales-office
 * choices come from the application's sales-area table, and customer categories come from a
 * separate server request.
 */
package com.zendator.ui.fragments.reports;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.CustomerCategoryData;
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.zendator.models.report.ChartItem;
import com.zendator.models.report.EdsTdsModel;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.TdsEdsCustomerDetailActivity;
import com.zendator.ui.adapters.TdsVsEdsAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EdsTdsLineGraphFragment extends EverestBaseFragment implements View.OnClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * Static, so the rows outlive this fragment instance and are shared by every instance; each
     * response replaces its list, and the tap listeners read rows by the tapped point's x index.
     */
    private static ArrayList<EdsTdsModel> tdsList, tdsList2;
    private View mView;
    TdsVsEdsAdapter mAdapter;
    private LineChart mChartDummy;
    public int saving;

    private XAxis xAxis;
    private Spinner spinnerProduct, spinnerState, spinnerSalesOffice;
    private Spinner spinnerZone, spinnerDivision;
    private Spinner spinnerSelectionType;
    private LoginModel loginModel;
    DashboardActivity mEverestBaseActivity;
    private LinearLayout linearLayoutFromdate, linearLayoutToDate, linearLayoutFromdateold, linearLayoutToDateold;
    Date mydate1, mydate2, mydate3, mydate4;
    private TextView tvFromMonth, tvFromYear, tvToMonth, tvToYear;
    private ArrayList<String> zoneList;
    private ArrayList<String> stateList;
    private ArrayList<String> customerCatList;
    private ArrayList<String> salesOfficeList;
    EverestAppApplication mEverestAppApplication;
    private ArrayList<CustomerCategoryData> customerCatResopnse;

    private EdsTdsInputModel model;
    private ImageView BtnApplydate;
    private String selectedCustomerCategoryType = "";

    /**
     * Filter and range values as the selection handlers and date pickers leave them; months are
     * one-based strings such as "3", and each Old value mirrors its partner one year back.
     * getEdsTdsAPI reads them all when a fetch starts.
     */
    private String selectedMatTDS = "", selectedDivisionTDS = "", selectedTypeTDS = "", selectedZoneTDS = "",
            selectedFromMonthTDS = "", selectedToMonthTDS = "", selectedFromYearTDS = "", selectedToYearTDS = "",
            selectedState = "", selectedSalesOffice = "", selectedOldFromMonthTDS = "",
            selectedOldFromYearTDS = "", selectedOldToMonthTDS = "", selectedOldToYearTDS = "";


    /**
     * KDGRP of the chosen customer category, or "" for the placeholder; set in getEdsTdsAPI and
     * static, so it is shared across instances.
     */
    static String cusCategryType = "";
    /**
     * Start of the year-earlier range, built by getEdsTdsAPI alongside fromDate and toDate.
     */
    String oldfromDate;
    static String oldtoDate;
    /** The range of the last fetch, which a tap on the TDS point asks for again. */
    String fromDate, toDate;
    /**
     * Year parts (first four characters) of the four range bounds; the line legends join them as
     * "Year " + from year + "-" + to year.
     */
    public static String frmDte, toDte, oldfrmDte, oldTodte;
    /**
     * Year of the last tapped month, cut from its fromDate and also put on the model.
     */
    public static String pass;
    public Spinner spinnerCustomerCategoryNew;

    /**
     * Line data sets of both periods; each response appends one, getEdsTdsAPI empties it for the
     * next fetch, and every setData call wraps the whole list.
     */
    ArrayList<ILineDataSet> sets = new ArrayList<>();
    private ArrayList<String> xAxisLabel2 = new ArrayList<>();
    /**
     * X-axis labels read by index in every formatter; both responses append to it, so index i
     * shows the label from whichever list answered first while i is below that list's size.
     */
    ArrayList<String> xAxisLabel = new ArrayList<>();
    public LineDataSet d2, d1 = null;
    public static LineDataSet d3;
    private BarChart mChart;
    private LinearLayout container, containerold;
    public LineChart mLineChart = null;
    private RecyclerView recyclerView;
    public ListView lv;
    /**
     * Bill date of the last tapped line point; as a field it keeps the earlier tap's value when a
     * lookup throws.
     */
    public String month;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the fragment take part in the options menu, whose callbacks here only call up to
        // the base class.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host must be a DashboardActivity; the cast fails with ClassCastException otherwise.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Runs on every onCreateView: it resets the placeholder lists and starts the
        // customer-category request, whose handler binds spinnerCustomerCategoryNew as initUi sets
        // it.
        setDefaultSpinnerValue();
        mEverestBaseActivity.getSupportActionBar().setTitle(Html.fromHtml("<small>Total Vs Effective Distribution</small>"));
        // The view is inflated once and kept, so initUi, its listeners and its first fetch run
        // only for the first call on this instance.
        if (mView == null) {
            mView = inflater.inflate(R.layout.eds_tds_line_report_layout, container, false);
            initUi(mView);
        }
        return mView;
    }

    /**
     * Builds two twelve-point lines from random values, labelled with last year and this year from
     * the device calendar.
     */
    private LineData generateDataLine(int cnt) {

        ArrayList < Entry > values1 = new ArrayList <> ();

        for (int i = 0; i < 12; i++) {
            // Math.random() is in [0, 1), so val runs from 40 to 104.
            int val = (int) (Math.random() * 65) + 40;
            values1.add(new Entry(i, val));
        }

        Calendar calnow = Calendar.getInstance();
        int year = calnow.get(Calendar.YEAR);

        LineDataSet set1 = new LineDataSet(values1, "Year " + (year - 1));
        set1.setLineWidth(2.5f);
        set1.setCircleRadius(4.5f);
        set1.setHighLightColor(Color.rgb(244, 117, 117));
        set1.setDrawValues(false);

        // second line follows the first one, shifted down by 30
        ArrayList < Entry > values2 = new ArrayList <> ();

        for (int i = 0; i < 12; i++) {
            // With the first line at 40 to 104, this one spans 10 to 74.
            values2.add(new Entry(i, values1.get(i).getY() - 30f));
        }

        LineDataSet set2 = new LineDataSet(values2, "Year " + year);
        set2.setLineWidth(2.5f);
        set2.setCircleRadius(4.5f);
        set2.setHighLightColor(Color.rgb(244, 117, 117));
        set2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        set2.setDrawValues(false);

        // create a data object with the datasets
        LineData data = new LineData(set1, set2);

        return data;
    }

    /**
     * Appends one period's line to sets and returns chart data over all lines built so far.
     * lineGraph 1 draws the selected period in green with x steps of 1, and lineGraph 2 draws the
     * earlier year in blue with x steps of 2. Each row becomes a point at x = its index and y =
     * its CUSTNAME read as an integer, and its MAT_GRP is appended to xAxisLabel.
     */
    protected LineData generateBarDataLINE(int seriesIndex, ArrayList<EdsTdsModel> list, int entryCount, int lineGraph) {
        // Clears the chart first; the caller sets the returned data afterwards.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        // lineGraph 2: previous-year period
        if (lineGraph == 2) {
            ArrayList<Entry> values = new ArrayList<Entry>();

            xAxis = mLineChart.getXAxis();
            // Granularity 2 keeps axis labels at least two x steps apart.
            xAxis.setGranularity(2f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7f);
            for (int z = 0; z < list.size(); z++) {
                String array[] = spitDateMethod(DateTimeUtil.getCreatedDate(list.get(z).getBillDate()));
                // Each label after the first gets a trailing space; the formatter shows the string
                // as stored.
                if (z == 0)
                    xAxisLabel.add(list.get(z).getMAT_GRP());
                else
                    xAxisLabel.add(list.get(z).getMAT_GRP() + " ");
                Log.d("TestOne(1)", "xAxisLables: " + xAxisLabel);
            }
            // The formatter reads the field at draw time, so it shows whatever xAxisLabel holds
            // then.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        // A value outside xAxisLabel throws here and the label is drawn empty.
                        return xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
            ArrayList entries = new ArrayList<Entry>();
            entries.clear();
            for (int i = 0; i < list.size(); i++) {
                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + list.get(i).getCUSTNAME());
                // Integer.parseInt throws NumberFormatException for a non-numeric or empty
                // CUSTNAME, which stops the method before d1 is added to sets.
                entries.add(new Entry(i,Integer.parseInt(list.get(i).getCUSTNAME())));
            }
            Log.d("TestTwo(2)==", "Values===: " + entries);
            Calendar calnow = Calendar.getInstance();
            int year = calnow.get(Calendar.YEAR);
            int Oldyear  = calnow.get(Calendar.YEAR);

            // Legend text uses the earlier range's years as getEdsTdsAPI cut them.
            d1 = new LineDataSet(entries, "Year " + oldfrmDte + "-" + oldTodte);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(getResources().getColor(R.color.light_blue_color));
            d1.setColors(new int[]{ColorTemplate.rgb("#0d11c6")});
            d1.setDrawValues(false);

            // sets still holds the other period's line, so the returned data carries both once
            // both responses have arrived.
            sets.add(d1);

        }
        // lineGraph 1: selected period
        if(lineGraph == 1){

            ArrayList< Entry > values = new ArrayList<Entry>();

            xAxis = mLineChart.getXAxis();
            // The selected period labels every x step.
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7f);
            for(int z=0; z<list.size();  z++){
                String array[] = spitDateMethod(DateTimeUtil.getCreatedDate(list.get(z).getBillDate()));
                if(z == 0)
                    xAxisLabel.add(list.get(z).getMAT_GRP());
                else
                    xAxisLabel.add(list.get(z).getMAT_GRP()+" ");
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        return xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
            ArrayList entries = new ArrayList<Entry>();
            entries.clear();
            for (int i = 0; i < list.size(); i++) {
                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + list.get(i).getCUSTNAME());
                entries.add(new Entry(i,Integer.parseInt(list.get(i).getCUSTNAME())));
            }
            Log.d("TestTwo(2)==", "Values===: " + entries);
            Calendar calnow = Calendar.getInstance();
            int year = calnow.get(Calendar.YEAR);
            int Oldyear  = calnow.get(Calendar.YEAR);

            d1 = new LineDataSet(entries, "Year " + frmDte + "-" + toDte);
            Log.d("TestThree(3)==", "LineDataSet===: " + d1);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setHighLightColor(Color.rgb(255, 5, 221));
            d1.setCircleColor(getResources().getColor(R.color.tv_green_color));
            d1.setColors(new int[]{ColorTemplate.rgb("#50af07")});
            d1.setDrawValues(false);

            sets.add(d1);
            // The chart is cleared again after building; the caller's setData puts the returned
            // data back.
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();
            mLineChart.destroyDrawingCache();
        }
        // LineData over every set in sets, not just the one built now.
        return new LineData(sets);
    }

    /**
     * Resets the type to "Individual", the category to its placeholder and each location list to a
     * single placeholder. It then asks the server for customer categories when online; offline it
     * only shows a toast.
     */
    private void setDefaultSpinnerValue() {
        selectedTypeTDS = "Individual";
        selectedCustomerCategoryType = "Customer Category";
        zoneList = new ArrayList<String>();
        zoneList.add("Zone");
        stateList = new ArrayList<String>();
        stateList.add("Area");
        salesOfficeList = new ArrayList<String>();
        salesOfficeList.add("Sales Office");
        customerCatList = new ArrayList<String>();
        customerCatList.add("Customer Category");
        if (Helper.isNetworkConnected(getActivity())) {
            getCustomerCategoryFromServer();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * GETs the customer category list with basic auth, appends each result's KTEXT to
     * customerCatList after its placeholder and rebinds the category spinner.
     */
    private void getCustomerCategoryFromServer() {

        String serviceUrl = IWebServices.getCustomerCategoryUrl();
        System.out.println("ResponseNew==" + serviceUrl);

        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest request = new StringRequest(Request.Method.GET, serviceUrl, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Besides the early return, the dialog is removed after a parsed response and on
                // error.
                if (!isAdded()) { // the screen was left before the answer came
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }
                if (response != null) {
                    JSONObject jObject;
                    customerCatResopnse = new ArrayList<CustomerCategoryData>();
                    try {
                        jObject = new JSONObject(response);
                        System.out.println("Response Old==" + response);
                        JSONArray results;
                        Gson gson = new Gson();
                        // The server answers with the results array under a top-level "d" object;
                        // any other shape throws JSONException.
                        results = jObject.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            customerCatResopnse.add(gson.fromJson(results.get(i).toString(), CustomerCategoryData.class));
                            // customerCatResopnse index i matches customerCatList index i + 1,
                            // behind the placeholder; getEdsTdsAPI relies on this offset.
                            customerCatList.add(customerCatResopnse.get(i).getKTEXT());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
                            android.R.layout.simple_selectable_list_item, customerCatList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCustomerCategoryNew.setAdapter(adapter);

                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Basic auth from the login's auth name and password; Base64.NO_WRAP keeps the
                // header value on one line.
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel
                        .getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(),
                        Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Finds the views, fills each spinner with its starting list and sets the default range. It
     * wires both chart tap listeners, the two date pickers and the apply button, then starts the
     * first fetch. The argument and mView are the same inflated root here.
     */
    private void initUi(View inflater) {
        spinnerCustomerCategoryNew = (Spinner) mView.findViewById(R.id.spinnerCustomerCategory);
        LoginModel mLoginModel = mEverestAppApplication.getmLoginResponse();
        String zone = mLoginModel.getZone();
        String[] zones = zone.trim().split(" ");
        recyclerView = (RecyclerView) inflater.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        spinnerProduct = (Spinner) inflater.findViewById(R.id.spinnerMaterial);
        spinnerState = (Spinner) inflater.findViewById(R.id.spinnerState);
        spinnerSelectionType = (Spinner) inflater.findViewById(R.id.spinnerType);
        spinnerZone = (Spinner) inflater.findViewById(R.id.spinnerZone);
        spinnerDivision = (Spinner) inflater.findViewById(R.id.spinnerDivision);
        spinnerSalesOffice = (Spinner) inflater.findViewById(R.id.spinnerSOffice);
        // String.split returns at least one element, so the division spinner is filled for every
        // login.
        if (zones != null && zones.length > 0) {
            ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_selectable_list_item, setDivisionByUser(mLoginModel.getDivision().trim()));
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDivision.setAdapter(dataAdapter);
            // Android calls onItemSelected for a spinner's initial item once it is laid out, so
            // each listener set here also runs for the default entry.
            spinnerDivision.setOnItemSelectedListener(this);
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, zoneList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(dataAdapter);
        spinnerZone.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter2 =
                new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item,
                        AppConstants.matGroupforRoofing);
        dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(dataAdapter2);
        spinnerProduct.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter3 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, AppConstants.getType());
        dataAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectionType.setAdapter(dataAdapter3);
        spinnerSelectionType.setOnItemSelectedListener(this);

        // This adapter is bound to customerCatList itself; the category response later binds a
        // fresh adapter over the filled list.
        ArrayAdapter<String> CustomerList = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, customerCatList);
        CustomerList.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCustomerCategoryNew.setAdapter(CustomerList);
        spinnerCustomerCategoryNew.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter5 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, stateList);
        dataAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapter5);
        spinnerState.setOnItemSelectedListener(this);

        ArrayAdapter<String> dataAdapter6 = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, salesOfficeList);
        dataAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(dataAdapter6);
        spinnerSalesOffice.setOnItemSelectedListener(this);

        linearLayoutFromdate = (LinearLayout) inflater.findViewById(R.id.mFromdate);
        BtnApplydate = (ImageView) inflater.findViewById(R.id.apply_btn_report);


        linearLayoutToDate = (LinearLayout) inflater.findViewById(R.id.mTodate);

        tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
        tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
        tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
        tvToYear = (TextView) mView.findViewById(R.id.toyeartv);

        // Must follow the TextView lookups, since setDefaultDate writes the default months and
        // years into them.
        setDefaultDate();

        // The bar chart keeps its tap listener, but getEdsTdsAPI hides it before each fetch and
        // the report goes to mLineChart.
        mChart = (BarChart) mView.findViewById(R.id.chart);

        mLineChart = (LineChart) mView.findViewById(R.id.linechart);
        // The tapped entry's x value is its index in tdsList. Index 0 requests the total ("T").
        // Any other index requests that month ("E"), from its first to its last day.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.setClickable(false);


                // yValue holds the tapped entry's x, its index in tdsList, and xValue holds its y.
                float yValue = e.getX();
                float xValue = e.getY();

                String xvalue = String.valueOf(yValue);

                // call Activity
                String month = tdsList.get((int) yValue).getBillDate();
                Log.d("PAREEK", " month " + month);
                // The x as a string is "0.0" only for the first point.
                if (xvalue.equals("0.0")) {
                    model.setIsEdsTds("T");
                } else {
                    // The third "-" part is used as the year and the second as the month. A
                    // created date of 05-03-2024 gives 2024-03-01T00:00:00 to 2024-03-31T00:00:00.
                    String array[] = spitDateMethod(DateTimeUtil.getCreatedDate(month));
                    String fromDate = array[2] + "-" + array[1] + "-01T00:00:00";
                    String toDate = DateTimeUtil.monthEnd(array[2], array[1]);
                    model.setIsEdsTds("E");
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    model.setMonth(xAxisLabel.get((int) yValue));
                }
                callCustomerDetailActivity(model);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // As the bar listener: fills model and the month fields, then opens the detail screen; a tap
        // on the TDS point also asks for the last fetch's range again.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLineChart.setClickable(false);

                // As in the bar listener, yValue is the entry's x index and xValue its y.
                float yValue = e.getX();
                float xValue = e.getY();
                String xvalue = String.valueOf(yValue);
                // The two period lists can differ in length: a point past the end of tdsList (or
                // with no tdsList) is one of the earlier year's line, read from tdsList2.
                ArrayList<EdsTdsModel> tapped = tdsList != null && (int) yValue < tdsList.size() ? tdsList : tdsList2;
                try {
                    month = tapped.get((int) yValue).getBillDate();
                    // If tdsList2 has no row at this index the lookup throws after month is set,
                    // and the catch keeps that month.
                    String CheckData = tdsList2.get((int) yValue).getBillDate();
                } catch (Exception exception) {
                    exception.printStackTrace();
                }

                Log.d("PAREEK", " month " + month);

                // Only x 0 requests the whole range, and xvalue alone decides this, whichever line
                // was tapped.
                if (xvalue.equals("0.0")) {
                    model.setIsEdsTds("T");
                    // an earlier month tap left its range on the model
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                } else {
                    // A tapped x of 3 reads the fourth row's bill date and sends that single
                    // month, from its first day to its last.
                    String array[] = spitDateMethod(DateTimeUtil.getCreatedDate(month));
                    String fromDate = array[2] + "-" + array[1] + "-01T00:00:00";
                    String toDate = DateTimeUtil.monthEnd(array[2], array[1]);
                    model.setIsEdsTds("E");
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    // The month label is the row's MAT_GRP, taken from the same list as the bill
                    // date.
                    model.setMonth(tapped.get((int) yValue).getMAT_GRP());
                    // fromDate starts with array[2], so its first four characters are the year.
                    pass = fromDate.substring(0, 4);
                    model.setYear(pass);
                }
                // model is the instance getEdsTdsAPI built, so the dates set here stay on it until
                // the next tap or fetch.
                callCustomerDetailActivity(model);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap opens a new DatePickerFragment; the day only feeds mydate1, while the
                // fields keep month and year.
                DatePickerFragment pd = new DatePickerFragment();
                pd.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                pd.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear,
                                             int dayOfMonth) {
                        String date = DateTimeUtil.generateDate(year, monthOfYear, dayOfMonth);
                        Log.d("AAAA", "onSelectDate: " + dayOfMonth);
                        Log.d("ROOOOOOOOOOOO", "from date " + monthOfYear);
                        mydate1 = DateTimeUtil.getValidDate(date);
                        Log.d("DATE", "from date " + mydate1);
                        // monthOfYear is zero-based: March arrives as 2, shows
                        // AppConstants.months[2] and is stored below as "3", with the old range
                        // one year earlier.
                        tvFromMonth.setText("" + AppConstants.months[monthOfYear]);
                        tvFromYear.setText("" + year);
                        // current month and year
                        selectedFromMonthTDS = "" + (monthOfYear + 1);
                        selectedFromYearTDS = "" + year;
                        // same month one year earlier
                        selectedOldFromMonthTDS = "" + (monthOfYear + 1);
                        selectedOldFromYearTDS = "" + (year - 1);
                    }
                });
            }
        });

        linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment pd = new DatePickerFragment();
                pd.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                pd.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear,
                                             int dayOfMonth) {
                        String date = DateTimeUtil.generateDate(year, monthOfYear, dayOfMonth);
                        // Sets mydate2, which fetchDataFromServer compares with mydate1, and the
                        // matching month one year earlier.
                        mydate2 = DateTimeUtil.getValidDate(date);
                        tvToMonth.setText("" + AppConstants.months[monthOfYear]);
                        tvToYear.setText("" + year);

                        selectedToMonthTDS = "" + (monthOfYear + 1);
                        selectedToYearTDS = "" + year;

                        selectedOldToMonthTDS = "" + (monthOfYear + 1);
                        selectedOldToYearTDS = "" + (year-1);
                    }
                });
            }
        });

        BtnApplydate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the chart and fetches again with the current filters and range;
                // fetchDataFromServer checks the network and range length first.
                mLineChart.notifyDataSetChanged();
                mLineChart.invalidate();
                mLineChart.clear();
                fetchDataFromServer();
            }
        });

        // First fetch on view creation, using the default range from setDefaultDate.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

        fetchDataFromServer();

    }

    /**
     * Sets up the line chart's look: no description, legend or pinch zoom, both y axes from 0 with
     * about five labels, x labels at the bottom and a 700 ms rise animation. It clears the chart
     * at both ends.
     */
    private void lineChartInitilize() {
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        mLineChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);
        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7f);

        YAxis leftAxis = mLineChart.getAxisLeft();
        // setLabelCount(5, false) asks for about five labels without forcing the count.
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7f);
        rightAxis.setAxisMinimum(0f);

        mLineChart.animateY(700);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
    }

    /**
     * Starts getEdsTdsAPI only when the device is online and DateTimeUtil.getDifference gives at
     * most 12 for mydate1 and mydate2; otherwise it shows a toast.
     */
    private void fetchDataFromServer() {
        if (Helper.isNetworkConnected(getActivity())) {
            Log.d("Rohit", "fetchDataFromServer: " + mydate1);
            Log.d("Rohit", "fetchDataFromServer 2: " + mydate2);
            Log.d("Old to date Rohit", "fetchDataFromServer 3: " + mydate3);
            Log.d("Old from date Rohit", "fetchDataFromServer 4: " + mydate4);
            long months = DateTimeUtil.getDifference(mydate1, mydate2);
            if (months <= 12) {
                getEdsTdsAPI();
            } else {
                ToastUtils.showToast(getActivity(), "Selected Range Should not be greater than 12 month");
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Returns false with a toast when the from and to years differ or the to month is before the
     * from month; from "5" and to "3" in one year fails the second test. Each field must hold an
     * integer string, or parseInt throws.
     */
    private boolean isValidate() {
        Log.d("PAREEK", "month from" + selectedFromMonthTDS);

        if (Integer.parseInt(selectedFromYearTDS) != Integer.parseInt(selectedToYearTDS)) {
            ToastUtils.showToast(getActivity(), "From Year and To Year Should be Same");
            return false;
        }
        if (Integer.parseInt(selectedToMonthTDS) < Integer.parseInt(selectedFromMonthTDS)) {
            ToastUtils.showToast(getActivity(), "To Month Should be Grater than From Month");
            return false;
        }

        return true;
    }

    /**
     * Finds the one-based number of a month name by case-insensitive match in AppConstants.months:
     * the third name gives "3", and no match gives "".
     */
    private String getMonth(String month) {

        for (int i = 0; i < AppConstants.months.length; i++) {
            if (month.equalsIgnoreCase(AppConstants.months[i])) {
                int ii = i + 1;
                return "" + ii;
            }
        }
        return "";
    }

    /**
     * Re-enables taps on the line chart and opens TdsEdsCustomerDetailActivity with the filled
     * model under the extra "mylist".
     */
    private void callCustomerDetailActivity(EdsTdsInputModel inputModel) {
        mLineChart.setClickable(true);
        Log.d("BABAN", " month " + inputModel.getMonth());
        Intent intent = new Intent(getActivity(), TdsEdsCustomerDetailActivity.class);
        intent.putExtra("mylist", inputModel);
        // FLAG_ACTIVITY_SINGLE_TOP delivers the intent to the detail activity if it is already on
        // top instead of stacking a copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
    }

    /**
     * Sets up the bar chart much like lineChartInitilize, without bar shadows or fitting bars to
     * the axis, and points its x labels at xAxisLabel.
     */
    private void chartInitalize() {

        mChart.getDescription().setEnabled(false);
        // scaling can now only be done on x- and y-axis separately
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);
        xAxis = mChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7f);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7f);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7f);
        rightAxis.setAxisMinimum(0f);

        mChart.setFitBars(false);
        mChart.getAxisLeft().setDrawGridLines(false);
        mChart.animateY(700);

        mChart.getLegend().setEnabled(false);
        mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    return xAxisLabel.get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });

    }

    /**
     * Turns the login's space-separated division codes into display names. One code maps as a
     * whole, two map both, three map only the first two, and more give an empty list; "10 20"
     * gives Roofing and Boards & Panels.
     */
    private ArrayList<String> setDivisionByUser(String divsion) {
        ArrayList<String> list = new ArrayList<String>();
        String[] divisionCodes = divsion.split(" ");
        if (divisionCodes.length == 1) {
            list.add(getDivName(divsion));
        } else if (divisionCodes.length == 2) {
            list.add(getDivName(divisionCodes[0]));
            list.add(getDivName(divisionCodes[1]));
        } else if (divisionCodes.length == 3) {
            list.add(getDivName(divisionCodes[0]));
            list.add(getDivName(divisionCodes[1]));
        }
        return list;
    }

    /**
     * Returns a list headed by set, then each space-separated code of product, or product itself
     * when it is one non-empty word. ("A B", "All") gives All, A, B; ("", "All") gives only All.
     */
    private ArrayList<String> setAdapterData(String product, String set) {
        ArrayList<String> list = new ArrayList<String>();
        list.add(set);
        String[] productCodes = product.trim().split(" ");
        Log.d("PAREEK", "string array " + productCodes.length);
        if (productCodes.length > 1) {
            for (int i = 0; i < productCodes.length; i++) {
                list.add(productCodes[i]);
            }
        } else {
            if (!product.equals("")) {
                list.add(product);
            }
        }
        return list;
    }

    /**
     * Maps a division code to its name: 10 is Roofing, 20 and 30 are both Boards & Panels, and
     * anything else is "". Because names clash, getZoneBasedOnDivision and getSalesOffice ask
     * Helper for the selected code to tell 20 from 30.
     */
    public String getDivName(String number) {
        String string = "";
        if (number.equalsIgnoreCase("10"))
            string = "Roofing";
        else if (number.equalsIgnoreCase("20")) {
            string = "Boards & Panels";
        } else if (number.equalsIgnoreCase("30")) {
            string = "Boards & Panels";
        }
        return string;

    }

    /**
     * Sets the range to end this month and start one month after the same month last year, and
     * fills the month and year texts. The year-earlier range is one more year back: on 15 June of
     * year Y the range is July Y-1 to June Y, and the earlier one is July Y-2 to June Y-1.
     */
    private void setDefaultDate() {
        try {
            Calendar c = Calendar.getInstance();
            int Year = c.get(Calendar.YEAR);
            int Month = c.get(Calendar.MONTH);
            int Day = c.get(Calendar.DAY_OF_MONTH);

            String date = DateTimeUtil.generateDate(Year, Month, Day);
            Log.d("BABAN", "to date " + date);
            mydate2 = DateTimeUtil.getValidDate(date);

            // default range starts one year back plus one month
            Calendar now = Calendar.getInstance();
            // Calendar.add clamps the day: on 31 January these steps give the last day of February
            // of the previous year.
            now.add(Calendar.YEAR, -1);
            now.add(Calendar.MONTH, +1);
            int fromYear = now.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so it indexes AppConstants.months directly and is
            // stored plus one.
            int fromMonth = now.get(Calendar.MONTH);
            int fromDay = now.get(Calendar.DAY_OF_MONTH);
            date = DateTimeUtil.generateDate(fromYear, fromMonth, fromDay);
            mydate1 = DateTimeUtil.getValidDate(date);

            selectedFromMonthTDS = "" + (fromMonth + 1);
            selectedFromYearTDS = "" + (fromYear);

            System.out.println("Error ==" + fromMonth);
            tvFromMonth.setText("" + AppConstants.months[fromMonth]);
            tvFromYear.setText("" + (fromYear));

            selectedToMonthTDS = "" + (Month + 1);
            selectedToYearTDS = "" + (Year);
            tvToMonth.setText("" + AppConstants.months[Month]);
            tvToYear.setText("" + (Year));

            selectedOldFromMonthTDS = "" + (fromMonth + 1);
            selectedOldFromYearTDS = "" + (fromYear - 1);
            selectedOldToMonthTDS = "" + (Month + 1);
            selectedOldToYearTDS = "" + (Year - 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Reads the view id and does nothing else.
        int id = v.getId();
    }

    /**
     * Sends two report requests in parallel with the same filters: one for the selected period and
     * one for the same months a year earlier, from the first day of the first month to the last day
     * of the last, so June 2025 ends at "2025-06-30T00:00:00".
     */
    public void getEdsTdsAPI() {
        mChart.setVisibility(View.GONE);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

        // monthStart and monthEnd turn the one-based month strings into the first and last day of
        // those months; a tap on the first line point sends fromDate and toDate again.
        fromDate = DateTimeUtil.monthStart(selectedFromYearTDS, selectedFromMonthTDS);
        toDate = DateTimeUtil.monthEnd(selectedToYearTDS, selectedToMonthTDS);
        oldfromDate = DateTimeUtil.monthStart(selectedOldFromYearTDS, selectedOldFromMonthTDS);
        oldtoDate = DateTimeUtil.monthEnd(selectedOldToYearTDS, selectedOldToMonthTDS);
        // Each bound starts with a four-digit year, so the first four characters are its year.
        frmDte = fromDate.substring(0, 4);
        toDte = toDate.substring(0, 4);
        oldfrmDte = oldfromDate.substring(0, 4);
        oldTodte = oldtoDate.substring(0,4);
        Log.d("ROHIT 1=", "date tested " + frmDte);
        Log.d("ROHIT2=", "date tested " + toDte);
        Log.d("ROHIT3=", "date tested " + oldfrmDte);
        Log.d("ROHIT4=", "date tested " + oldTodte);
        System.out.println("New From Date =" + fromDate);
        System.out.println("New to Date =" + toDate);
        System.out.println("Old From Date =" + oldfromDate);
        System.out.println("Old to Date =" + oldtoDate);

        // A fresh model for each fetch; the tap listeners change this same instance afterwards.
        model = new EdsTdsInputModel();
        model.setDivision(selectedDivisionTDS);
        model.setFromDate(fromDate);
        model.setToDate(toDate);
        model.setOldfromDate(oldfromDate);
        model.setOldtoDate(oldtoDate);
        model.setUser(loginModel.getUserId());
        model.setMaterial(selectedMatTDS);
        model.setType(selectedTypeTDS);
        model.setCustomercategry(selectedCustomerCategoryType);
        model.setState(selectedState);
        model.setZone(selectedZoneTDS);
        model.setSalesOffice(selectedSalesOffice);

        // first list entry is the placeholder, so the response list is offset by one
        for (int i = 0; i < customerCatList.size(); i++) {
            if (selectedCustomerCategoryType.equalsIgnoreCase(customerCatList.get(i).toString())) {
                // Index 0 is the placeholder; a later index i maps to response entry i - 1, so the
                // third entry's KDGRP comes from customerCatResopnse[1].
                if (i != 0) {
                    cusCategryType = customerCatResopnse.get(i - 1).getKDGRP();
                } else {
                    cusCategryType = "";
                }
                Log.d("PAREEK", "category " + cusCategryType);
                break;
            }
        }

        // selected period
        String serviceUrl = IWebServices.getEDSVsTDSReportNewURL(loginModel.getUserId(), fromDate, toDate, selectedDivisionTDS, selectedZoneTDS, selectedState, selectedSalesOffice, selectedMatTDS, selectedTypeTDS, "S", "");
        System.out.println("ResponseNew==" + serviceUrl);
        // The dialog is shown before each of the two requests, and every callback path removes it.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest request = new StringRequest(Request.Method.GET, serviceUrl,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (!isAdded()) { // the screen was left before the answer came
                            mEverestBaseActivity.removeProgressDialog();
                            return;
                        }
                        if (response != null) {
                            // A new list for each response replaces the static one the tap
                            // listeners read.
                            tdsList = new ArrayList<EdsTdsModel>();

                            JSONObject jObject;
                            try {
                                jObject = new JSONObject(response);

                                Gson gson = new Gson();
                                JSONArray results = jObject.getJSONObject("d").getJSONArray("results");
                                for (int i = 0; i < results.length(); i++) {

                                    tdsList.add(gson.fromJson(results.get(i).toString(), EdsTdsModel.class));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            Log.d("KEVAL", " list is " + tdsList.size());
                            mEverestBaseActivity.removeProgressDialog();
                            // An empty list hides mLineChart, which also carries the other
                            // period's line.
                            if (tdsList.size() != 0) {
                                mLineChart.setVisibility(View.VISIBLE);
                                try {
                                    mLineChart.notifyDataSetChanged();
                                    mLineChart.invalidate();
                                    mLineChart.clear();
                                    // Builds the green line for this period and sets data over all
                                    // lines in sets. Any exception, such as a non-numeric
                                    // CUSTNAME, is printed and no data is set here.
                                    mLineChart.setData(generateBarDataLINE(1, tdsList, tdsList.size(), 1));
                                    mLineChart.notifyDataSetChanged();
                                    mLineChart.invalidate();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                                mLineChart.setVisibility(View.GONE);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            mLineChart.setVisibility(View.GONE);
                            mEverestBaseActivity.removeProgressDialog();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or server error hides the chart.
                mEverestBaseActivity.removeProgressDialog();
                mLineChart.setVisibility(View.GONE);
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders()
                    throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel
                        .getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(),
                        Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(request);

        // same period one year earlier
        String serviceUrl2 = IWebServices.getEDSVsTDSReportNewURL(loginModel.getUserId(), oldfromDate, oldtoDate, selectedDivisionTDS, selectedZoneTDS, selectedState, selectedSalesOffice, selectedMatTDS, selectedTypeTDS, "S", "");

        // The year-earlier request runs alongside the first; their responses can arrive in either
        // order.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        System.out.println("Response Old==" + serviceUrl2);
        StringRequest request2 = new StringRequest(Request.Method.GET, serviceUrl2, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (!isAdded()) { // the screen was left before the answer came
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }
                if (response != null) {
                    // The line tap listener reads this list for points beyond tdsList's length.
                    tdsList2 = new ArrayList<EdsTdsModel>();
                    Log.d("Rohit Second START", response.toString());
                    JSONObject jObject;
                    try {
                        jObject = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONArray results = jObject.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < results.length(); i++) {
                            tdsList2.add(gson.fromJson(results.get(i).toString(), EdsTdsModel.class));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("Rohit 2nd Size of List", " list is " + tdsList2.size());
                    mEverestBaseActivity.removeProgressDialog();

                    // Each response decides visibility alone, so an empty earlier year hides the
                    // chart even when the selected period has rows.
                    if (tdsList2.size() != 0) {
                        mLineChart.setVisibility(View.VISIBLE);
                        try {
                            // A non-numeric CUSTNAME throws here too; the chart keeps the other period.
                            mLineChart.setData(generateBarDataLINE(1, tdsList2, tdsList2.size(), 2));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        mLineChart.setVisibility(View.GONE);
                    }

                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    mLineChart.setVisibility(View.GONE);
                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mEverestBaseActivity.removeProgressDialog();
                mLineChart.setVisibility(View.GONE);
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", loginModel.getAuthName(), loginModel
                        .getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(),
                        Base64.NO_WRAP);
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(request2);

        // Emptying sets and xAxisLabel after queuing both requests starts the new fetch with no
        // lines or labels; the responses fill them as they arrive.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        sets.clear();
        xAxisLabel.clear();


    }

    /**
     * Keeps the first model for each SHPPARTY in input order by scanning the kept list, so the
     * cost grows with the square of the input. A null SHPPARTY on a kept model throws
     * NullPointerException.
     */
    private ArrayList<TakeOffModel> removeShipToDuplicate(List<TakeOffModel> models) {
        ArrayList<TakeOffModel> newList = new ArrayList<>();
        for (TakeOffModel model : models) {
            boolean flag = false;
            for (TakeOffModel newModel : newList) {
                if (newModel.getSHPPARTY().equals(model.getSHPPARTY())) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                newList.add(model);
            }
        }
        return newList;
    }

    /**
     * The same first-wins filter keyed on getCustomer; it returns a new list and leaves models
     * unchanged.
     */
    private List<TakeOffModel> removeSoldToDuplicate(List<TakeOffModel> models) {
        List<TakeOffModel> newList = new ArrayList<>();
        for (TakeOffModel model : models) {
            boolean flag = false;
            for (TakeOffModel newModel : newList) {
                if (newModel.getCustomer().equals(model.getCustomer())) {
                    flag = true;
                    break;
                }
            }

            if (!flag) {
                newList.add(model);
            }
        }
        return newList;
    }


    /**
     * Builds seriesIndex bar data sets, each with entryCount bars at x = index and height =
     * CUSTNAME as an integer, and replaces xAxisLabel with one label per row. entryCount must not
     * exceed list.size(), or list.get throws.
     */
    protected BarData generateBarData(int seriesIndex, ArrayList<EdsTdsModel> list, int entryCount) {

        // A new list object; the formatters read the field, so they pick it up.
        xAxisLabel = new ArrayList<String>();

        for (int i = 0; i < list.size(); i++) {
            Log.d("GRAPH", " label " + list.get(i).getBillDate());
            String array[] = spitDateMethod(DateTimeUtil.getCreatedDate(list.get(i).getBillDate()));
            if (i == 0) {
                xAxisLabel.add(list.get(i).getMAT_GRP());
            } else {
                // Later labels add the third dash-separated part of the created date, the part the
                // tap listeners take as the year.
                xAxisLabel.add(list.get(i).getMAT_GRP() + " " + array[2]);
            }
        }

        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        for (int j = 0; j < seriesIndex; j++) {
            ArrayList<BarEntry> values = new ArrayList<BarEntry>();
            for (int i = 0; i < entryCount; i++) {
                values.add(new BarEntry(i, Integer.parseInt(list.get(i).getCUSTNAME())));
            }

            BarDataSet d = new BarDataSet(values, "Month");
            d.setColors(ColorTemplate.MATERIAL_COLORS);
            dataSets.add(d);
        }

        BarData cd = new BarData(dataSets);
        // A bar width of 0.7 x steps leaves 0.3 between bars.
        cd.setBarWidth(0.7f);
        cd.setValueTextSize(7f);

        return cd;
    }

    /**
     * Splits on "-"; a date without dashes gives a one-element array, and callers that read index
     * 2 then throw.
     */
    private String[] spitDateMethod(String date) {
        return date.split("-");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delegates each row to its ChartItem, which builds its own view.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            //noinspection ConstantConditions
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            // A null item reports type 0.
            return ci != null ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // Every ChartItem type must lie in 0 to 2, since ArrayAdapter requires view types
            // below this count.
            return 3; // we have 3 different item-types
        }
    }

    /**
     * Stores the chosen text in the matching filter field; division, zone and area also reload the
     * dependent spinners from the sales-area table.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner spinner = (Spinner) parent;
        String text = parent.getItemAtPosition(position).toString();

        switch (spinner.getId()) {
            case R.id.spinnerCustomerCategory:
                selectedCustomerCategoryType = text;
                break;

            case R.id.spinnerMaterial:
                selectedMatTDS = text;
                break;

            case R.id.spinnerDivision:
                // Divisions 20 and 30 share a name, so the report gets code 30 itself.
                selectedDivisionTDS = Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30") ? "30" : text;
                // Reloads the zones and the material list for the chosen division.
                getZoneBasedOnDivision(text);
                setMaterialOnProductChange(position, text);
                break;
            case R.id.spinnerType:
                selectedTypeTDS = text;
                break;
            case R.id.spinnerZone:
                selectedZoneTDS = text;
                // Reloads the area spinner for this zone.
                getCityBasedOnZone(text);
                Log.d("Rohit", "on item selected zone" + selectedZoneTDS);
                break;
            case R.id.spinnerState:
                selectedState = text;
                // Reloads sales offices for the division, zone and area; getSalesOffice turns a
                // division name into its code and passes "30" through.
                getSalesOffice(selectedDivisionTDS, selectedZoneTDS, text);
                break;
            case R.id.spinnerSOffice:
                selectedSalesOffice = text;
                break;

            default:
                break;

        }
    }

    /**
     * Fills the area spinner with the distinct areas the sales-area table holds for zone
     * productGrp, sorted, behind a "State" placeholder.
     */
    private void getCityBasedOnZone(String productGrp) {

        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable
                .getAllDataOnZone(productGrp);
        Log.d("Rohit", "array" + array.size());
        stateList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            stateList.add(array.get(i).getArea());
        }
        // The HashSet drops duplicates and getSort orders them, so areas [B, A, B] become State,
        // A, B.
        HashSet<String> set = new HashSet<String>();
        set.addAll(stateList);
        stateList.clear();
        stateList.add("State");

        stateList.addAll(getSort(set));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, stateList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(dataAdapter);

    }

    /**
     * Natural string order via TreeSet; comparison is case-sensitive, so upper case sorts before
     * lower case.
     */
    public static TreeSet getSort(HashSet map) {
        return new TreeSet(map);
    }

    /*
     * set material after changing product name: the list follows the user's division code at the
     * division spinner position, 10 to 30; another code keeps the position, 0 to 2.
     */
    private void setMaterialOnProductChange(int cnt, String text) {
        ArrayAdapter<String> dataAdapter = null;
        // indexOf gives 0, 1 or 2 for codes 10, 20 and 30, and -1 for any other code, which keeps
        // cnt.
        int divisionIndex = Arrays.asList("10", "20", "30").indexOf(Helper.getSelectedDivisionCode(loginModel, spinnerDivision));
        if (divisionIndex >= 0)
            cnt = divisionIndex;
        // cnt must end in 0 to 2, or dataAdapter is still null at setDropDownViewResource.
        if (cnt == 0) {
            dataAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line,
                    AppConstants.matGroupforRoofing);

        } else if (cnt == 1) {
            dataAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line,
                    AppConstants.matGroupforBoards);

        } else if (cnt == 2) {
            dataAdapter = new ArrayAdapter<String>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforPanel);
        }
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(dataAdapter);
    }

    /**
     * Turns a division name into its code: Boards & Panels becomes 30 only when
     * Helper.getSelectedDivisionCode returns "30", and 20 otherwise; any other text is queried as
     * it is. It then fills the zone spinner with the distinct sorted zones behind a "Zone"
     * placeholder.
     */
    private void getZoneBasedOnDivision(String text) {
        if (text.equals("Roofing")) {
            text = "10";
        } else if (text.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) {
            text = "20";
        } else if (text.equals("Boards & Panels")) {
            text = "30";
        }
        Log.d("PAREEK", "division " + text);
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable
                .getAllDataOnDivision(text);
        Log.d("PAREEK", "array" + array.size() + text);
        zoneList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            zoneList.add(array.get(i).getZone());
        }
        HashSet<String> set = new HashSet<String>();
        set.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");

        zoneList.addAll(getSort(set));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, zoneList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(dataAdapter);
    }

    /**
     * The same name-to-code step as getZoneBasedOnDivision, then the distinct sorted sales offices
     * for the division, zone and Area behind a "Sales Office" placeholder. A division already
     * given as "30" matches no branch and is queried unchanged.
     */
    private void getSalesOffice(String division, String zone, String Area) {
        if (division.equals("Roofing")) {
            division = "10";
        } else if (division.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) {
            division = "20";
        } else if (division.equals("Boards & Panels")) {
            division = "30";
        }
        Log.d("PAREEK", "division " + division);
        ArrayList<SalesAreaSetModel> array =
                mEverestAppApplication.mSalesAreaSetTable.getAllDataSalesOffice(division, zone, Area);
        Log.d("PAREEK", "array" + array.size() + division);
        salesOfficeList = new ArrayList<String>();
        for (int i = 0; i < array.size(); i++) {
            salesOfficeList.add(array.get(i).getSalesOffice());
        }
        HashSet<String> set = new HashSet<String>();
        set.addAll(salesOfficeList);
        salesOfficeList.clear();
        salesOfficeList.add("Sales Office");

        salesOfficeList.addAll(getSort(set));

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_selectable_list_item, salesOfficeList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(dataAdapter);
    }


    /**
     * The fields keep their last values when a spinner loses its selection.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
