/*
 * Shows a daily collection report as a line chart, filtered by division, zone, state or area,
 * sales office, material, type and a hidden customer category spinner. onCreateView starts the
 * customer category request, and initUi wires the filters and date pickers and runs the first
 * fetch; the apply button fetches again. getSalesTrendsAPI builds a URL from the selected fields,
 * sends an authenticated Volley GET, parses the "d"/"results" array and passes the DMBTR amounts
 * to generateLineChart, which appends one series to the shared sets list. Zone, state and sales
 * office choices come from the local sales-area table, each deduplicated, sorted and headed by a
 * placeholder. The fields sets, xAxisLabel, tdsList and model are shared by the request callbacks,
 * the chart builders and the tap listeners.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.zendator.models.CustomerCategoryData;
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.zendator.models.report.ChartItem;
import com.zendator.models.report.SalesTrendsModel;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.TdsEdsCustomerDetailActivity;
import com.zendator.ui.adapters.TdsVsEdsAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.Utils;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the item-selected listener for every spinner set up in initUi, and onItemSelected tells
 * them apart by view id. It is also registered as a click listener type, but its onClick handles
 * no ids.
 */
public class DailyCollectionLineGraphFragment extends EverestBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {


    private RadioGroup radioGroup_pdz;
    private RadioButton radioPlant, radioDepot, radioZone;
    /**
     * Holds the trimmed text of the checked radio button. It starts as "Roofing" once initUi has
     * run.
     */
    private String isPlantorDepot = "";

    private LinearLayout ll_zone, ll_plant_Depot, ll_SpnPlant, ll_SpnDepot;

    private Spinner spinnerProduct, spinnerDivision, spinnerZone, spinnerState, spinnerSelectionType, spinnerPlant, spinnerDepot
            , spinnerSalesOffice;
    private View mView;
    private LinearLayout container;
    /**
     * Set in getSalesTrendsAPI to the 1-based position of the from-month text in
     * AppConstants.months. When the text matches no entry, indexOf gives -1 and the value becomes
     * "0".
     */
    private String sales_month;
    private String sales_year;
    private LinearLayout linearLayoutFromdate, linearLayoutFromdateold, linearLayoutToDate, linearLayoutToDateold;
    private TextView tvFromMonth,tvToMonth,tvFromYear,tvToYear;
    public Spinner spinnerCustomerCategoryNew;
    /**
     * Line series shown together on mLineChart. The chart builders append to this list, and
     * getSalesTrendsAPI clears it after queuing its request. Any LineData built from it therefore
     * holds every series added since the last clear.
     */
    ArrayList<ILineDataSet> sets = new ArrayList<>();
    private LineChart mChartDummy;
    /**
     * X-axis labels, looked up by index from the x value in the axis formatters and in the tap
     * listeners. generateLineChart first appends "1".."n" and then i+"1" for each point. With
     * three points the list is ["1","2","3","01","11","21"], and x = 1 shows "2", so only the
     * first n entries appear on the axis.
     */
    ArrayList<String> xAxisLabel = new ArrayList<>();
    public LineDataSet d1 = null;
    public static LineDataSet d3;
    public LineChart mLineChart = null;
    EverestAppApplication mEverestAppApplication;
    /**
     * Categories parsed from the server, in the same order as customerCatList without its
     * placeholder. Position i in customerCatList therefore matches position i - 1 here, and
     * getSalesTrendsAPI relies on that offset.
     */
    private ArrayList<CustomerCategoryData> customerCatResopnse;
    private LinearLayout containerold;
    /**
     * Filter values read by getSalesTrendsAPI. onItemSelected, the date pickers and setDefaultDate
     * write them. Month values are 1-based numbers kept as strings, such as "3" for the third
     * month.
     */
    private String selectedCustomerCategoryType = "",selectedMatTDS = "",selectedDivisionTDS = "",selectedTypeTDS = "",selectedZoneTDS = "",selectedFromMonthTDS = "",selectedToMonthTDS = "",selectedFromYearTDS = "",selectedToYearTDS = "", selectedState = "", selectedSalesOffice = "", selectedPlant = "" , selectedDepot = "";
    public LineDataSet d2;
    private  BarChart mChart;
    private  XAxis xAxis;
    private LoginModel loginModel;
    private ImageView BtnApplydate;
    /**
     * The same months as the selected range, one year earlier. getSalesTrendsAPI sends them as the
     * old from and to dates.
     */
    private String selectedOldFromMonthTDS = "",selectedOldFromYearTDS = "",selectedOldToMonthTDS = "",selectedOldToYearTDS = "";
    /**
     * Built fresh on each fetch in getSalesTrendsAPI. The chart tap listeners then change its kind
     * flag, dates, month and year before it is passed on.
     */
    private EdsTdsInputModel model;
    /**
     * Backing lists for the filter spinners. Each one holds a placeholder label at index 0,
     * followed by the real values.
     */
    private ArrayList<String> zoneList, stateList, salesOfficeList, customerCatList;
    private RecyclerView recyclerView;
    public int saving;
    public String month;
    private ArrayList<String> xAxisLabel2 = new ArrayList<>();
    DashboardActivity mEverestBaseActivity;
    public ListView lv;
    TdsVsEdsAdapter mAdapter;
    /**
     * Only mydate1 and mydate2 are assigned in this class, by setDefaultDate and the two date
     * pickers. fetchDataFromServer logs all four.
     */
    Date mydate1,mydate2,mydate3,mydate4;
    String oldfromDate;
    public static String pass;
    /**
     * The first four characters (the year) of the new and old from and to date strings. They are
     * set on every call to getSalesTrendsAPI.
     */
    public static String frmDte;
    public static String toDte;
    public static String oldfrmDte;
    public static String oldTodte;
    /**
     * KDGRP value of the selected customer category, or "" while the placeholder is selected. If
     * no list entry matches the selection, it keeps its previous value.
     */
    static String cusCategryType = "";
    static String oldtoDate;
    /**
     * Rows of the latest report response. The tap listeners index it with a point's x value.
     * tdsList2 is recreated empty on each response.
     */
    private static ArrayList<SalesTrendsModel> tdsList;
    private static ArrayList<SalesTrendsModel> tdsList2;

    /**
     * setHasOptionsMenu(true) makes the host call onCreateOptionsMenu and onOptionsItemSelected
     * below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be a DashboardActivity: the cast fails for any other activity, and the
        // login model, progress dialog and fragment manager all come from it.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        // Runs on every onCreateView, before the layout exists, so it resets the default type and
        // category and the placeholder lists and sends the category request again. The response
        // reaches the category spinner later, on the main thread, after initUi has run on the
        // first pass.
        setDefaultSpinnerValue();
        ((DashboardActivity)getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Daily Collection</small>"));
        // The inflated view is kept in mView and returned again on later calls. initUi, with its
        // listeners and first fetch, therefore runs only for the first view.
        if (mView == null) {
            mView = inflater.inflate(R.layout.daily_collection_line_report_layout, container, false);
            initUi(mView);
            System.out.println("...........................................Executed................................................................");
        }
        return mView;
    }


    /**
     * Builds two twelve-point demo series. The first takes random integers from 40 to 104, because
     * (int)(Math.random() * 65) gives 0..64. The second uses each first value minus 30. They are
     * labelled with last year and this year.
     */
    private LineData generateDataLine(int cnt) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {
            e1.add(new Entry(i, (int) (Math.random() * 65) + 40));
        }

        Calendar currentDate=Calendar.getInstance();
        int currentYear=currentDate.get(Calendar.YEAR);
        int previousYear=currentDate.get(Calendar.YEAR)-1;

        LineDataSet d1 = new LineDataSet(e1, "Year " + previousYear);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        d1.setDrawValues(false);

        ArrayList<Entry> e2 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {
            e2.add(new Entry(i, e1.get(i).getY() - 30));
        }

        LineDataSet d2 = new LineDataSet(e2, "Year "+currentYear);
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(d1);
        sets.add(d2);

        return new LineData(sets);
    }


    /**
     * limit picks one styled series. 3 is red and 2 is blue, with x labels at least 2 steps apart;
     * 1 is green, with every step. Any other value adds nothing and returns the sets collected so
     * far. The values come from tdsListvalue. trendRows must be non-empty whenever a label loop
     * runs, since get(0) is read there. For limit 1 that loop counts trendRows, not
     * tdsListvalue.
     */
    protected LineData generateBarDataLINE(int cnt, final ArrayList<SalesTrendsModel>  trendRows, ArrayList<String> tdsListvalue, int limit, String plantname) {
        // Drops whatever the chart shows before the new series is built. The fields sets and
        // xAxisLabel are not cleared here, so the new series and its labels are added after any
        // left from earlier calls.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        if (limit == 3){

            ArrayList<BarEntry> values = new ArrayList<>();

            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7f);


            // Each pass adds "i + 1" to the labels, so the formatter below shows 1-based positions
            // for the first entries.
            for (int i = 0; i < tdsListvalue.size(); i++) {
                System.out.println("Getting Dates Old="+trendRows.get(0).getMAT_GRP());

                xAxisLabel.add(""+(i + 1));
                Log.d("TestOne(1)", "xAxisLables: "+xAxisLabel);


            }

            // The formatter turns an x value into a label by index. An index past the end of
            // xAxisLabel is caught and shown as an empty label, not as an error.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP====="+value);
                        return xAxisLabel.get((int)value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });


            ArrayList<Entry> e1 = new ArrayList<Entry>();
            e1.clear();
            for (int i = 0; i < tdsListvalue.size(); i++) {
                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: "+tdsListvalue.get(i));
                // Each value must parse as a float. A value such as "12.5" becomes y = 12.5 at x =
                // i, and a non-numeric string throws NumberFormatException out of this method.
                e1.add(new Entry(i, Float.parseFloat(tdsListvalue.get(i))));
                System.out.println("Additon_Postiton"+i+"=="+tdsListvalue.get(i));
                xAxisLabel.add(i+"1");

            }
            Log.d("TestTwo(2)==","Values===: "+e1);

            Calendar currentDate=Calendar.getInstance();
            int currentYear=currentDate.get(Calendar.YEAR);
            int previousYear=currentDate.get(Calendar.YEAR)-1;

            d1 = new LineDataSet(e1, plantname);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#da251c")});
            d1.setDrawValues(false);

            // The new series is appended to the shared sets list, so the LineData returned at the
            // end also holds earlier series.
            sets.add(d1);

        }


        // Follows the same steps as the limit 3 branch. Only the line colour differs.
        if (limit == 2){

            ArrayList<BarEntry> values = new ArrayList<>();

            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7f);


            for (int i = 0; i < tdsListvalue.size(); i++) {
                System.out.println("Getting Dates Old="+trendRows.get(0).getMAT_GRP());

                xAxisLabel.add(""+(i + 1));
                Log.d("TestOne(1)", "xAxisLables: "+xAxisLabel);


            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP====="+value);
                        return xAxisLabel.get((int)value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });


            ArrayList<Entry> e1 = new ArrayList<Entry>();
            e1.clear();
            for (int i = 0; i < tdsListvalue.size(); i++) {
                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: "+tdsListvalue.get(i));
                e1.add(new Entry(i, Float.parseFloat(tdsListvalue.get(i))));
                System.out.println("Additon_Postiton"+i+"=="+tdsListvalue.get(i));
                xAxisLabel.add(i+"1");

            }
            Log.d("TestTwo(2)==","Values===: "+e1);

            Calendar currentDate=Calendar.getInstance();
            int currentYear=currentDate.get(Calendar.YEAR);
            int previousYear=currentDate.get(Calendar.YEAR)-1;

            d1 = new LineDataSet(e1, plantname);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#0d11c6")});
            d1.setDrawValues(false);

            sets.add(d1);

        }

        if (limit == 1){

            ArrayList<BarEntry> values = new ArrayList<>();

            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7f);



            // Labels are counted from trendRows here. If trendRows is shorter than tdsListvalue,
            // the points past its size show the i+"1" labels that the value loop appends.
            for (int i = 0; i < trendRows.size(); i++) {
                System.out.println("Getting Dates Old="+trendRows.get(0).getMAT_GRP());

                xAxisLabel.add(""+(i + 1));
                Log.d("TestOne(1)", "xAxisLables: "+xAxisLabel);


            }

            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("XAXISSS==="+xAxisLabel);
                        System.out.println("LOOOPPPPPPPP====="+value);
                        return xAxisLabel.get((int)value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });


            ArrayList<Entry> e1 = new ArrayList<Entry>();
            e1.clear();
            //Filling the entry list here.
            for (int i = 0; i < tdsListvalue.size(); i++) {
                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: "+tdsListvalue.get(i));
                e1.add(new Entry(i, Float.parseFloat(tdsListvalue.get(i))));
                System.out.println("Additon_Postiton"+i+"=="+tdsListvalue.get(i));
                xAxisLabel.add(i+"1");

            }

            Calendar currentDate=Calendar.getInstance();
            int currentYear=currentDate.get(Calendar.YEAR);
            int previousYear=currentDate.get(Calendar.YEAR)-1;


            d1 = new LineDataSet(e1, plantname);
            Log.d("TestThree(3)==","LineDataSet===: "+d1);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);

            // Only this branch sets a highlight colour, which is used for the marker drawn on a
            // tapped point.
            d1.setHighLightColor(Color.rgb(255, 5, 221));

            d1.setCircleColor(R.color.tv_green_color);
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#50af07")});
            d1.setDrawValues(false);

            sets.add(d1);
            // Drops the chart's current data again. The LineData returned below reaches the screen
            // only when the caller passes it to setData.
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();
            mLineChart.destroyDrawingCache();


        }
        // Wraps the whole shared sets list, not just the series built in this call.
        LineData cd = new LineData(sets);

        return cd;
    }

    private void setDefaultSpinnerValue() {
        // Default filter state applied on each view creation: type "Weekly", the customer category
        // placeholder, and one-item placeholder lists for zone, area and sales office.
        selectedTypeTDS =  "Weekly";
        selectedCustomerCategoryType = "Customer Category";
        zoneList = new ArrayList<>();
        zoneList.add("Zone");
        stateList = new ArrayList<>();
        stateList.add("Area");
        salesOfficeList = new ArrayList<>();
        salesOfficeList.add("Sales Office");

        customerCatList = new ArrayList<>();
        customerCatList.add("Customer Category");

        // Without a network connection the category list keeps only its placeholder and a toast is
        // shown.
        if (Helper.isNetworkConnected(getActivity())) {
            getCustomerCategoryFromServer();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }

    }


    /**
     * Loads customer categories with an authenticated GET. Each result is parsed with Gson into
     * customerCatResopnse, and its KTEXT is appended to customerCatList after the placeholder. The
     * category spinner then gets a new adapter over that list.
     */
    private void getCustomerCategoryFromServer() {
        String url = IWebServices.getCustomerCategoryUrl();
        Log.d("url   ", url);
        System.out.println("ResponseNew=="+url);

        // The progress dialog is removed in the success branch and in the error listener.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest mGetCustomerCategoriesRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response1) {
                if (response1 != null) {
                    customerCatResopnse = new ArrayList<>();

                    Log.d("KEVAL", response1.toString());
                    try {
                        JSONObject obj = new JSONObject(response1);
                        System.out.println("Response Old=="+response1);
                        // parsing to extract the value from response in server format
                        Gson gson = new Gson();
                        // The response must have the shape {"d":{"results":[...]}}. A missing key
                        // throws JSONException, which is caught. Rows parsed before the failure
                        // stay in both lists, and the spinner adapter is still set.
                        JSONArray jsonArray = obj.getJSONObject("d").getJSONArray("results");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Object object = jsonArray.get(i);
                            CustomerCategoryData customerCategoryData = gson.fromJson(object.toString(), CustomerCategoryData.class);
                            customerCatResopnse.add(customerCategoryData);
                            // Keeps position i + 1 of customerCatList aligned with position i of
                            // customerCatResopnse, which the category lookup in getSalesTrendsAPI
                            // depends on.
                            customerCatList.add(customerCatResopnse.get(i).getKTEXT());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ArrayAdapter<String> adapterCustomerCategory = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
                    adapterCustomerCategory.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCustomerCategoryNew.setAdapter(adapterCustomerCategory);
                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mEverestBaseActivity.removeProgressDialog();
                volleyError.printStackTrace();
            }
        }) {
            // Sends HTTP Basic credentials built from the login model: "name:password" encoded in
            // Base64 with NO_WRAP, so the header value has no line break. For name "a" and
            // password "b", the header is "Basic YTpi".
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                String cred = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(cred.getBytes(),
                        Base64.NO_WRAP);

                Map<String, String> headerMap = new HashMap<String, String>();
                headerMap.put("Authorization", auth);
                headerMap.put("Accept", "application/json");
                return headerMap;
            }
        };

        // The request is queued, and its listeners run later on the main thread.
        RequestManager.addRequest(mGetCustomerCategoriesRequest);
    }

    /**
     * Finds the views, binds every spinner to its list, sets up the date pickers, apply button and
     * chart tap listeners, then runs the first fetch and selects Roofing. setDefaultDate must run
     * after the four date text views are found, because it writes to them.
     */
    private void initUi(View view) {
        spinnerCustomerCategoryNew = (Spinner) mView.findViewById(R.id.spinnerCustomerCategory);
        LoginModel resp = mEverestAppApplication.getmLoginResponse();
        // split never returns an empty array for a non-null string, so whenever getZone() returns
        // a value, the check below always passes and the division adapter is set.
        String[] sets = resp.getZone().trim().split(" ");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);

        ll_zone = (LinearLayout) mView.findViewById(R.id.ll_zone);
        ll_plant_Depot = (LinearLayout) mView.findViewById(R.id.ll_plant_Depot);
        ll_SpnPlant = (LinearLayout) mView.findViewById(R.id.ll_SpnPlant);
        ll_SpnDepot = (LinearLayout) mView.findViewById(R.id.ll_SpnDepot);
        spinnerPlant = (Spinner) mView.findViewById(R.id.spinnerPlant);
        spinnerDepot = (Spinner) mView.findViewById(R.id.spinnerDepot);

        radioGroup_pdz = (RadioGroup) mView.findViewById(R.id.radioGroup_pdz);
        spinnerProduct = (Spinner) view.findViewById(R.id.spinnerMaterial);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
        spinnerSelectionType = (Spinner) view.findViewById(R.id.spinnerType);
        spinnerZone = (Spinner) view.findViewById(R.id.spinnerZone);
        spinnerDivision = (Spinner) view.findViewById(R.id.spinnerDivision);
        spinnerSalesOffice = (Spinner) view.findViewById(R.id.spinnerSOffice);


        // The category spinner is hidden but still bound and listened to, so
        // selectedCustomerCategoryType can change only through code or the default value.
        spinnerCustomerCategoryNew.setVisibility(View.GONE);
//to add divisions to spinner
        if (sets != null && sets.length > 0) {
            // The user's division codes are split on spaces and turned into names by
            // setDivisionByUser. A user with "10 30" sees Roofing and ESBS.
            ArrayAdapter<String> divisionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, setDivisionByUser(resp.getDivision().trim()));
            divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDivision.setAdapter(divisionAdapter);
            spinnerDivision.setOnItemSelectedListener(this);
        }

        // onItemSelected turns the picked position into AppConstants.plant_code[i], so the plant
        // name and code arrays must be the same length and in the same order. The same holds for
        // the depot arrays below.
        ArrayAdapter<String> plantadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.plant);
        plantadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlant.setAdapter(plantadapter);
        spinnerPlant.setOnItemSelectedListener(this);

        ArrayAdapter<String> depotadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.depot);
        depotadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDepot.setAdapter(depotadapter);
        spinnerDepot.setOnItemSelectedListener(this);

        // Starts with the placeholder list. getZoneBasedOnDivision later replaces this adapter
        // with one built from the local table.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(arrayAdapter);
        spinnerZone.setOnItemSelectedListener(this);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_selectable_list_item, AppConstants.matGroupforRoofing);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(adapter);
        spinnerProduct.setOnItemSelectedListener(this);
        ArrayAdapter<String> typeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_selectable_list_item, AppConstants.getPriceType());
        typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectionType.setAdapter(typeAdapter);
        spinnerSelectionType.setOnItemSelectedListener(this);


        ArrayAdapter<String> catadapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
        catadapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCustomerCategoryNew.setAdapter(catadapter);
        spinnerCustomerCategoryNew.setOnItemSelectedListener(this);

        ArrayAdapter<String> cityTypeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_selectable_list_item, stateList);
        cityTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(cityTypeAdapter);
        spinnerState.setOnItemSelectedListener(this);

        ArrayAdapter<String> salesOfficeAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_selectable_list_item, salesOfficeList);
        salesOfficeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(salesOfficeAdapter);
        spinnerSalesOffice.setOnItemSelectedListener(this);


        linearLayoutFromdate = (LinearLayout) view.findViewById(R.id.mFromdate);
        BtnApplydate = (ImageView) view.findViewById(R.id.apply_btn_report);
        linearLayoutToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
        tvFromYear=(TextView)mView.findViewById(R.id.fromyeartv);
        tvToMonth= (TextView) mView.findViewById(R.id.tomonthtv);
        tvToYear=(TextView)mView.findViewById(R.id.toyeartv);
        setDefaultDate();
        mChart = (BarChart) mView.findViewById(R.id.chart);

        mLineChart = (LineChart) mView.findViewById(R.id.linechart);

        // Bar chart tap: the x value indexes tdsList. At x = 0 only the kind is set to "T" and the
        // fetched date range is kept. Other points take the row's bill date, split on "-", and
        // build a range from day 01 to day 30 of that month, so a date split into [x, y, z] gives
        // "z-y-01T00:00:00" to "z-y-30T00:00:00". Both cases open the detail screen.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {

                mChart.setClickable(false);
                float index2 = e.getX();

                float val = e.getY();

                String time = String.valueOf(index2);
                String month = tdsList.get((int) index2).getBillDate();
                Log.d("PAREEK", " month "+month);
                if (time.equals("0.0")) {
                    model.setIsEdsTds("T");
                } else {

                    String[] date = spitDateMethod(DateTimeUtil.getCreatedDate(month));
                    String cDate = date[2] + "-" + date[1] + "-01T00:00:00";
                    String cToDate = date[2] + "-" + date[1] + "-30T00:00:00";

                    model.setIsEdsTds("E");
                    model.setFromDate(cDate);
                    model.setToDate(cToDate);
                    model.setMonth(xAxisLabel.get((int) index2));
                }
                callCustomerDetailActivity(model);

            }

            @Override
            public void onNothingSelected() {

            }
        });

        // Line chart tap: it maps the point the same way as the bar chart, but only updates model
        // and the static year in pass, and opens no screen.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLineChart.setClickable(false);
                float index2 = e.getX();

                float val = e.getY();
                System.out.println("Value of x Axis=="+index2);
                System.out.println("Value of y Axis=="+val);

                String time = String.valueOf(index2);

                System.out.println("LLLLLLLLLL======"+String.valueOf(tdsList));

                // month is assigned before tdsList2 is read, so an index exception from tdsList2,
                // which is empty after each response, leaves month already updated. A failed
                // tdsList lookup leaves month at its previous value.
                try {
                    month = tdsList.get((int)index2).getBillDate();
                    String month2= tdsList2.get((int)index2).getBillDate();
                    System.out.println("Size of TDS month==="+month);
                    System.out.println("Size of TDS mx==="+month2);
                } catch (Exception ite) {
                    ite.printStackTrace();
                }


                Log.d("PAREEK", " month "+month);
                if (time.equals("0.0")) {
                    model.setIsEdsTds("T");
                } else {

                    String[] date = spitDateMethod(DateTimeUtil.getCreatedDate(month));
                    String cDate = date[2] + "-" + date[1] + "-01T00:00:00";
                    String cToDate = date[2] + "-" + date[1] + "-30T00:00:00";

                    model.setIsEdsTds("E");

                    System.out.println("INCLICKFromDate====="+cDate);
                    System.out.println("INCLICKToDate====="+cToDate);

                    model.setFromDate(cDate);
                    model.setToDate(cToDate);
                    model.setMonth(xAxisLabel.get((int) index2));
                    // pass keeps the first four characters of cDate, which is the year part of the
                    // built date, and that year is copied into model.
                    pass = cDate.substring(0,4);
                    model.setYear(pass);
                }

            }

            @Override
            public void onNothingSelected() {

            }
        });


        // DatePicker months are 0-based, so one is added for the stored month. Picking the 5th of
        // the third month of 2024 stores from month "3" and year "2024", old from year "2023", and
        // text "5-" + Utils.months[2] + "-2024". getSalesTrendsAPI later parses this text as the
        // request date.
        linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerFragment fragment = new DatePickerFragment();
                fragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");

                fragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int dayOfMonth) {
                        String formateDate = DateTimeUtil.generateDate(year, month, dayOfMonth);
                        Log.d("AAAA", "onSelectDate: "+dayOfMonth);

                        Log.d("ROOOOOOOOOOOO", "from date "+month);
                        mydate1 = DateTimeUtil.getValidDate(formateDate);
                        Log.d("DATE", "from date "+mydate1);
                        tvFromMonth.setText(dayOfMonth+"-"+Utils.months[month]+"-"+year);
                        tvFromYear.setText(""+year);

                        selectedFromMonthTDS = ""+(month+1);
                        selectedFromYearTDS = "" + year;

                        selectedOldFromMonthTDS = "" + (month+1);
                        selectedOldFromYearTDS = "" + (year - 1);


                    }
                });

            }
        });
        // The to picker shows only the month name and year, and sets the old to year one year
        // earlier, the same way as the from picker.
        linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerFragment fragment = new DatePickerFragment();
                fragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                fragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int month, int dayOfMonth) {
                        String formateDate = DateTimeUtil.generateDate(year, month, dayOfMonth);
                        mydate2 = DateTimeUtil.getValidDate(formateDate);
                        tvToMonth.setText(""+AppConstants.months[month]);
                        tvToYear.setText(""+year);

                        selectedToMonthTDS = "" + (month+1);
                        selectedToYearTDS = "" + year;

                        selectedOldToMonthTDS = "" + (month+1);
                        selectedOldToYearTDS = "" + (year - 1);


                    }
                });

            }
        });


        // Each apply clears the chart and fetches again with whatever filter values are selected
        // at that moment.
        BtnApplydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                {
                    mLineChart.notifyDataSetChanged();
                    mLineChart.invalidate();
                    mLineChart.clear();
                    fetchDataFromServer();
                }

            }
        });
        // First fetch, made before the radio listener is attached. selectedDivisionTDS is still
        // empty here, so getSalesTrendsAPI takes the division spinner's current item for the URL.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        fetchDataFromServer();
        isPlantorDepot = "Roofing";
        // Runs with the value getSalesTrendsAPI left in selectedDivisionTDS, or with "" when there
        // was no network. The next line then forces Roofing for the model and the material list.
        getZoneBasedOnDivision(selectedDivisionTDS);
        selectedDivisionTDS = "Roofing";
        setMaterialOnProductChange(0, "Roofing");
        // Maps the checked button's text to a division and a material list: Roofing uses list 0
        // and Boards & Panels uses list 1. Any other text falls through to ESBS with list 2.
        radioGroup_pdz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                RadioButton selectedPdz = (RadioButton) group.findViewById(checkedId);

                // checkedId is -1 when the group's check is cleared, and nothing changes in that
                // case.
                if (checkedId != -1) {
                    isPlantorDepot = selectedPdz.getText().toString().trim();
                    if (selectedPdz.getText().toString().trim().equalsIgnoreCase("Roofing")) {
                        selectedDivisionTDS = "Roofing";
                        getZoneBasedOnDivision("Roofing");
                        setMaterialOnProductChange(0, "Roofing");
                    } else if (selectedPdz.getText().toString().trim().equalsIgnoreCase("Boards & Panels")) {
                        selectedDivisionTDS = "Boards & Panels";
                        getZoneBasedOnDivision("Boards & Panels");
                        setMaterialOnProductChange(1, "Boards & Panels");

                    } else {
                        selectedDivisionTDS = "ESBS";
                        getZoneBasedOnDivision("ESBS");
                        setMaterialOnProductChange(2, "ESBS");
                    }
                }
            }
        });
    }

    /**
     * Applies the line chart's base style. Both y axes start at zero, with about five labels and
     * 20 percent headroom above the top value; the legend and description are hidden and x labels
     * sit at the bottom. The final clear drops any data, while the style stays on the axis
     * objects.
     */
    private void lineChartInitilize(){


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
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7f);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        mLineChart.animateY(700);

        mLineChart.getLegend().setEnabled(false);

        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);



        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

    }


    /**
     * The mydate values are only logged. The request itself is built from the selected month and
     * year strings and the from-date text.
     */
    private void fetchDataFromServer() {
        if (Helper.isNetworkConnected(getActivity())) {
            Log.d("Rohit", "fetchDataFromServer: "+mydate1);
            Log.d("Rohit", "fetchDataFromServer 2: "+mydate2);
            Log.d("Old to date Rohit", "fetchDataFromServer 3: "+mydate3);
            Log.d("Old from date Rohit", "fetchDataFromServer 4: "+mydate4);
            getSalesTrendsAPI();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Requires the from and to years to be equal and the to month to be no earlier than the from
     * month. Empty or non-numeric strings throw NumberFormatException. With the defaults from
     * setDefaultDate, the from year is one less than the to year, so this returns false until a
     * from date in the to year is picked.
     */
    private boolean isValidate() {

        Log.d("PAREEK", "month from"+selectedFromMonthTDS);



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
     * Case-insensitive lookup in AppConstants.months that returns the 1-based position as a
     * string. The third entry gives "3", and a name that is not found gives "".
     */
    private String getMonth(String month) {
        for (int i = 0; i < AppConstants.months.length; i++) {
            if (month.equalsIgnoreCase(AppConstants.months[i])) {
                return (i + 1) + "";
            }
        }
        return "";
    }


    private void callCustomerDetailActivity(EdsTdsInputModel model) {
        // Makes the line chart clickable again after its tap listener disabled it.
        mLineChart.setClickable(true);
        Log.d("BABAN", " month "+model.getMonth());

        Intent intent = new Intent(getActivity(), TdsEdsCustomerDetailActivity.class);
        // The model travels as the extra "mylist", so EdsTdsInputModel must be Parcelable or
        // Serializable for this putExtra overload. SINGLE_TOP reuses the detail activity if it is
        // already at the top of the task.
        intent.putExtra("mylist", model);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(intent);
    }

    /**
     * Styles the bar chart the same way as the line chart, with bars not fitted to the axis edges
     * and no left grid lines. It also points the shared xAxis field at the bar chart's axis; the
     * line builders later point it back at the line chart.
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
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7f);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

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
                }
                return "";
            }
        });
    }

    /**
     * Accepts one to three space-separated division codes and returns their names in the same
     * order. More than three codes give an empty list, and an unknown code adds "". "10 20" gives
     * ["Roofing", "Boards & Panels"].
     */
    private ArrayList<String> setDivisionByUser(String response) {

        ArrayList<String> divisionList = new ArrayList<>();
        String[] d = response.split(" ");
        if (d.length == 1) {
            divisionList.add(getDivName(response));
        } else if (d.length == 2) {
            divisionList.add(getDivName(d[0]));
            divisionList.add(getDivName(d[1]));
        } else if (d.length == 3) {
            divisionList.add(getDivName(d[0]));
            divisionList.add(getDivName(d[1]));
            divisionList.add(getDivName(d[2]));
        }


        return divisionList;
    }

    /**
     * Returns the placeholder text followed by the space-separated tokens of the trimmed response.
     * "N S" gives [text, "N", "S"]. A single token is added as the untrimmed response, and an
     * empty response adds nothing after the placeholder.
     */
    private ArrayList<String> setAdapterData(String response, String text) {
        ArrayList<String> tempList = new ArrayList<>();
        tempList.add(text);
        String mZone = response.trim();
        String[] s = mZone.split(" ");
        Log.d("PAREEK", "string array "+s.length);
        if (s.length > 1) {
            for (int i = 0; i < s.length; i++) {
                tempList.add(s[i]);
            }
        } else {
            if (!response.equals(""))
                tempList.add(response);
        }


        return tempList;

    }


    /**
     * Exact code match, ignoring case: "10", "20" and "30" map to the three division names, and
     * anything else gives "".
     */
    public String getDivName(String input) {

        String div = "";

        if (input.equalsIgnoreCase("10")) {
            div = "Roofing";
        } else if (input.equalsIgnoreCase("20")) {
            div = "Boards & Panels";
        } else if (input.equalsIgnoreCase("30")) {
            div = "ESBS";
        }

        return div;
    }


    /**
     * Initialises the default from/to dates and the matching month and year selections.
     */
    private void setDefaultDate() {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);


        String toDate = DateTimeUtil.generateDate(year, month, day);

        Log.d("BABAN", "to date "+toDate);

        // mydate2 becomes today, and mydate1 below becomes the same day one year earlier.
        mydate2 = DateTimeUtil.getValidDate(toDate);

        Calendar oldCalendar = Calendar.getInstance();
        // Going back one year from 29 February gives 28 February, because Calendar clamps the day.
        oldCalendar.add(Calendar.YEAR, -1);


        int yearOLD = oldCalendar.get(Calendar.YEAR);
        int monthOLD = oldCalendar.get(Calendar.MONTH);
        int dayOLD = oldCalendar.get(Calendar.DAY_OF_MONTH);

        String newDate = DateTimeUtil.generateDate(yearOLD, monthOLD, dayOLD);


        mydate1 = DateTimeUtil.getValidDate(newDate);
        // The from month and year are taken from the date one year back, while the to month and
        // year are today's. In June 2024 that gives from "6"/"2023" and to "6"/"2024".
        selectedFromMonthTDS = (monthOLD+1)+"";
        selectedFromYearTDS = yearOLD+"";
        // The from text shows today's day, month and year, not the year-old values.
        // getSalesTrendsAPI builds the request date from this text.
        tvFromMonth.setText(day+"-"+Utils.months[month]+"-"+year);
        tvFromYear.setText(year+"");
        selectedToMonthTDS = (month+1)+"";
        selectedToYearTDS = year+"";
        tvToMonth.setText(""+AppConstants.months[month]);
        tvToYear.setText(""+year);

        // The old range starts one further year back. In June 2024: old from "6"/"2022" and old to
        // "6"/"2023".
        selectedOldFromMonthTDS = (monthOLD+1) + "";
        selectedOldFromYearTDS = (yearOLD-1)+"";

        selectedOldToMonthTDS =  (month+1)+"";
        selectedOldToYearTDS = (year-1)+"";
    }

    @Override
    public void onClick(View view) {

        // No view ids are handled, so every click falls to the empty default.
        int id = view.getId();
        switch (id) {

            default:
                break;
        }
    }

    public void getSalesTrendsAPI() {
        {
            // Hides the bar chart and clears the line chart, so only a fresh line result is shown.
            mChart.setVisibility(View.GONE);
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();

            // Month numbers are not zero-padded; the from day is 01 and the to day is the last day
            // of the month. From month 3 of year Y gives "Y-3-01T00:00:00", and to month 5 gives
            // "Y-5-31T00:00:00".
            String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-" + "01T00:00:00";
            String todate = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + DateTimeUtil.lastDayOfMonth(selectedToYearTDS, selectedToMonthTDS) + "T00:00:00";
            oldfromDate = selectedOldFromYearTDS + "-" + selectedOldFromMonthTDS + "-" + "01T00:00:00";
            oldtoDate = selectedOldToYearTDS + "-" + selectedOldToMonthTDS + "-" + DateTimeUtil.lastDayOfMonth(selectedOldToYearTDS, selectedOldToMonthTDS) + "T00:00:00";

            // tvFromMonth holds a "day-month-year" text, so this lookup matches only if that whole
            // text equals an entry of AppConstants.months.
            sales_month = (Arrays.asList(AppConstants.months).indexOf(tvFromMonth.getText().toString())+1) + "";
            sales_year = tvFromYear.getText().toString();
            // substring(0, 4) keeps the year, which needs a four-digit year at the start of each
            // date string.
            frmDte = fromDate.substring(0, 4);
            toDte = todate.substring(0, 4);

            oldfrmDte = oldfromDate.substring(0, 4);
            oldTodte = oldtoDate.substring(0, 4);
            Log.d("ROHIT 1=", "date tested "+frmDte); //New from Date
            Log.d("ROHIT2=", "date tested "+toDte); //New to date
            Log.d("ROHIT3=", "date tested "+oldfrmDte); //old from date
            Log.d("ROHIT4=", "date tested "+oldTodte); //old to date
            System.out.println("New From Date ="+fromDate);
            System.out.println("New to Date ="+todate);
            System.out.println("Old From Date ="+oldfromDate);
            System.out.println("Old to Date ="+oldtoDate);


            model = new EdsTdsInputModel();
            model.setDivision(selectedDivisionTDS);
            model.setFromDate(fromDate);
            model.setToDate(todate);
            model.setOldfromDate(oldfromDate);
            model.setOldtoDate(oldtoDate);
            model.setUser(loginModel.getUserId());
            model.setMaterial(selectedMatTDS);
            model.setType(selectedTypeTDS);
            model.setCustomercategry(selectedCustomerCategoryType);
            model.setState(selectedState);
            model.setZone(selectedZoneTDS);
            model.setSalesOffice(selectedSalesOffice);

            // Finds the selected category's position in customerCatList and reads the KDGRP of the
            // matching parsed row, one position lower.
            for (int i = 0; i < customerCatList.size(); i++) {
                if (selectedCustomerCategoryType.equalsIgnoreCase(customerCatList.get(i).toString())) {
                    if (i != 0) { //index 0 is the "Customer Category" placeholder
                        cusCategryType = customerCatResopnse.get((i - 1)).getKDGRP();
                    } else {
                        cusCategryType = "";
                    }
                    Log.d("PAREEK", "category "+cusCategryType);
                    break;
                }
            }

            // An empty division falls back to the division spinner's current item. The value
            // chosen here is used for the URL, while the model above already holds the earlier
            // value.
            if (selectedDivisionTDS.equalsIgnoreCase("")) {
                selectedDivisionTDS = spinnerDivision.getSelectedItem().toString();
            }
            // The material is read from the spinner at request time, so it reflects the current
            // product list even if onItemSelected has not run yet.
            selectedMatTDS = spinnerProduct.getSelectedItem().toString();

            String strDate = tvFromMonth.getText().toString();
            // new Date(String) uses the legacy Date.parse rules and throws
            // IllegalArgumentException for text it cannot read. The parsed day is formatted as
            // yyyy-MM-dd and prefixed with the literal "datetime%27".
            String dateDrop = "datetime%27" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(strDate));
            String url = IWebServices.getDailyCollectionReportURL(dateDrop, selectedZoneTDS, selectedState,selectedSalesOffice,selectedDivisionTDS,selectedTypeTDS,selectedMatTDS);
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            System.out.println("Url=="+url);
            StringRequest g = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    // Fresh lists for each response. tdsList is what the tap listeners index by x
                    // value.
                    if (response != null) {
                        tdsList2 = new ArrayList<>();
                        ArrayList<String> billDatesPlantOne = new ArrayList<>();
                        tdsList = new ArrayList<>();
                        ArrayList<String> one = new ArrayList<>();

                        ArrayList<String> two = new ArrayList<>();

                        Log.d("Rohit Second START", response.toString());
                        Log.d("Rohit Second START", response.toString());

                        try {

                            JSONObject jsonObject = new JSONObject(response);
                            Gson gson = new Gson();
                            JSONObject d = jsonObject.getJSONObject("d");
                            JSONArray jsonArray = d.getJSONArray("results");
                            String value = "";
                            int index = 0;

                            // For each row, the DMBTR string becomes a point and the full row is
                            // stored in tdsList. value keeps the I_SALE_OFF of the last row only,
                            // and that becomes the series label.
                            if (jsonArray.length() > 0){

                                mLineChart.setVisibility(View.VISIBLE);
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    System.out.println("List>>>>>>>"+jsonArray.length());
                                    value= jsonArray.getJSONObject(i).getString("I_SALE_OFF");
                                    Log.d("Value in Array", jsonArray.getJSONObject(i).getString("DMBTR"));
                                    one.add(i, jsonArray.getJSONObject(i).getString("DMBTR"));
                                    tdsList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), SalesTrendsModel.class));
                                }

                                // Plant flag 1 gives the series a fixed colour. The series joins
                                // the shared sets, which the end of getSalesTrendsAPI cleared
                                // before this response arrived.
                                mLineChart.setData(generateLineChart(1, one,1,value));

                                // one is replaced before the size log below, so that log reports 0
                                // after a successful response.
                                one = new ArrayList<>();

                            }else{

                                // An empty result shows a toast and hides the line chart.
                                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                                mLineChart.setVisibility(View.GONE);

                            }
                        } catch (JSONException e) {
                            // On a JSON error, any rows parsed so far stay in tdsList and the
                            // chart is left as it was. The dialog is still removed.
                            e.printStackTrace();
                        }

                        Log.d("Rohit 2nd Size of List", " list is "+one.size());
                        mEverestBaseActivity.removeProgressDialog();
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        mLineChart.setVisibility(View.GONE);
                        mEverestBaseActivity.removeProgressDialog();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network or server error, the dialog is removed and the line chart is
                    // hidden.
                    mEverestBaseActivity.removeProgressDialog();
                    mLineChart.setVisibility(View.GONE);
                    error.printStackTrace();
                }
            }) {
                @Override
                public Map<String, String> getHeaders(){

                    // Same Basic authorization and JSON Accept headers as the category request.
                    String cred = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();

                    String auth = "Basic "
                            + Base64.encodeToString(cred.getBytes(),
                            Base64.NO_WRAP);
                    Map<String, String> headerMap = new HashMap<String, String>();
                    headerMap.put("Authorization", auth);
                    headerMap.put("Accept", "application/json");
                    return headerMap;
                }
            };
            RequestManager.addRequest(g);
            // These steps run right after queuing and before the response, which Volley posts
            // later to the main thread. The response therefore builds on empty sets and labels.
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();

            sets.clear();
            xAxisLabel.clear();
        }
    }

    /**
     * Builds one series from the string amounts in responses, with y = the parsed float and x =
     * its position. The labels "1".."n" come first, followed by i+"1". The series is appended to
     * the shared sets, and the return value wraps all of them.
     */
    protected LineData generateLineChart(int cnt, final ArrayList<String> responses, int plantflag, String plantName) {

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

        xAxis = mLineChart.getXAxis();
        // A granularity of 2 keeps x labels at least two steps apart, so with many points only
        // every other position may be labelled.
        xAxis.setGranularity(2f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7f);



        for (int i = 0; i < responses.size(); i++) {

            xAxisLabel.add(""+(i + 1));
            Log.d("TestOne(1)", "xAxisLables: "+xAxisLabel);


        }

        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    System.out.println("LOOOPPPPPPPP====="+value);
                    return xAxisLabel.get((int)value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }
            }
        });


        ArrayList<Entry> e1 = new ArrayList<Entry>();
        e1.clear();
        for (int i = 0; i < responses.size(); i++) {
            Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: "+responses.get(i));
            // Each amount must parse as a float, or NumberFormatException escapes to the caller.
            // In the response handler it is not caught, because only JSONException is handled
            // there.
            e1.add(new Entry(i, Float.parseFloat(responses.get(i))));
            System.out.println("Additon_Postiton"+i+"=="+responses.get(i));
            xAxisLabel.add(i+"1");

        }
        Log.d("TestTwo(2)==","Values===: "+e1);

        Calendar currentDate=Calendar.getInstance();
        int currentYear=currentDate.get(Calendar.YEAR);
        int previousYear=currentDate.get(Calendar.YEAR)-1;

        d1 = new LineDataSet(e1, plantName);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(3.5f);
        // getResources() needs the fragment to be attached to an activity when this runs.
        d1.setCircleColor(getResources().getColor(R.color.light_blue_color));

        // Flags 0 to 5 choose fixed colours. Any other flag gives a random fully opaque colour, so
        // the same flag outside that range can draw in a different colour on each call.
        if (plantflag == 0){

            d1.setColors(new int[]{
                    ColorTemplate.rgb("#32CD32")});
        }else if (plantflag == 1){
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#0D11C6")});

        }else if (plantflag == 2){
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#FF8C00")});

        }else if (plantflag == 3){
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#00BFFF")});

        }else if (plantflag == 4){
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#880D97")});
        }else if (plantflag == 5){
            d1.setColors(new int[]{
                    ColorTemplate.rgb("#F5C9BB")});}
        else{
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256),
                    rnd.nextInt(256));
            d1.setColors(new int[]{
                    color});
        }

        d1.setDrawValues(false);
        sets.add(d1);

        return new LineData(sets);
    }


    /**
     * List adapter that lets each ChartItem build its own row view. The view type comes from the
     * item, or 0 for a null item.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            return ci != null ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            // ListView uses the view type as an index, so every ChartItem type must fall in 0 to
            // 2.
            return 3; // we have 3 different item-types
        }
    }

    /**
     * Keeps the first model for each SHPPARTY value, in input order, comparing each model with
     * those kept so far. Models A, B, A' with A and A' sharing a party give [A, B]. A kept model
     * whose SHPPARTY is null makes equals throw.
     */
    private ArrayList<TakeOffModel> removeShipToDuplicate(List<TakeOffModel> models) {

        ArrayList<TakeOffModel> customerList = new ArrayList<>();

        for (TakeOffModel takeOffModel : models) {
            boolean isExit = false;
            for (TakeOffModel list : customerList) {
                if (list.getSHPPARTY().equals(takeOffModel.getSHPPARTY())) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit)
                customerList.add(takeOffModel);
        }


        return customerList;
    }


    /**
     * Works the same way as removeShipToDuplicate but compares getCustomer(), keeping the first
     * model per customer in input order.
     */
    private List<TakeOffModel> removeSoldToDuplicate(List<TakeOffModel> models) { //removes duplicate records


        List<TakeOffModel> models1 = new ArrayList<>();
        for (TakeOffModel takeOffModel : models) {
            boolean isExit = false;
            for (TakeOffModel list : models1) {
                if (list.getCustomer().equals(takeOffModel.getCustomer())) {
                    isExit = true;
                    break;
                }
            }
            if (!isExit)
                models1.add(takeOffModel);
        }


        return models1;
    }

    protected BarData generateBarData(int dataCnt, final ArrayList<SalesTrendsModel> response, int dataCnt2) {
        // Replaces xAxisLabel with a new list. The formatters read the field on each call, so they
        // pick up these labels.
        xAxisLabel = new ArrayList<>();

        for (int i = 0; i < response.size(); i++) {

            Log.d("GRAPH", " label "+response.get(i).getBillDate());
            String[] date = spitDateMethod(DateTimeUtil.getCreatedDate(response.get(i).getBillDate()));

            // The first label is just the MAT_GRP, and later ones add the third dash-separated
            // part of the created date. Rows with MAT_GRP "M" give "M", then "M z" for a date
            // split into [x, y, z].
            if (i == 0) {
                xAxisLabel.add(response.get(i).getMAT_GRP());
            } else {
                xAxisLabel.add(response.get(i).getMAT_GRP()+" "+date[2]);
            }
        }


        ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();

        for (int i = 0; i < dataCnt; i++) {

            ArrayList<BarEntry> values = new ArrayList<BarEntry>();

            // Each of the dataCnt sets gets bars for the first dataCnt2 rows, with heights parsed
            // from CUSTNAME as integers. So response needs at least dataCnt2 rows and numeric
            // CUSTNAME values, or the call throws.
            for (int j = 0; j < dataCnt2; j++) {
                values.add(new BarEntry(j, Integer.parseInt(response.get(j).getCUSTNAME())));
            }

            BarDataSet d = new BarDataSet(values, "Month");

            d.setColors(ColorTemplate.MATERIAL_COLORS);

            dataSets.add(d);
        }

        BarData cd = new BarData(dataSets);

        // A bar width of 0.7 leaves a 0.3 gap between neighbouring bars, whose x values are one
        // apart.
        cd.setBarWidth(0.7f);

        cd.setValueTextSize(7f);
        return cd;
    }


    /**
     * Splits on "-", so "a-b-c" gives ["a", "b", "c"]. The callers read parts [1] and [2] and need
     * at least three parts.
     */
    private String[] spitDateMethod(String month) {
        return month.split("-");
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Adds no items of its own and keeps the menu the host builds.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The same callback serves every spinner. The spinner id decides which field changes, and
        // placeholder labels such as "Zone" are stored like any other value.
        String item = adapterView.getItemAtPosition(i).toString();
        Spinner spinner = (Spinner) adapterView;

        switch (spinner.getId()) {
            case R.id.spinnerCustomerCategory:

                selectedCustomerCategoryType = item;
                break;

            // Changing the division reloads the zones and swaps the material list. The spinner
            // position, not the division name, picks the material list in
            // setMaterialOnProductChange.
            case R.id.spinnerDivision:
                selectedDivisionTDS = item;
                getZoneBasedOnDivision(selectedDivisionTDS);
                setMaterialOnProductChange(i, item);

                break;

            // A zone choice reloads the state list from the local table for that zone.
            case R.id.spinnerZone:
                selectedZoneTDS = item;
                getCityBasedOnZone(item);
                break;
            // default sits between the cases. Java still matches the later case labels by value,
            // and since each case ends with break, the order has no effect.
            default:
                break;
            // A state choice reloads the sales offices, using the current division and zone
            // together with this state.
            case R.id.spinnerState:

                selectedState = item;
                getSalesOffice(selectedDivisionTDS, selectedZoneTDS, item);
                break;

            case R.id.spinnerSOffice:

                selectedSalesOffice = item;
                break;

            case R.id.spinnerDepot:
                // Stores the code at the same position as the picked name, so the name and code
                // arrays must line up.
                selectedDepot = AppConstants.depot_code[i];
                break;
            case R.id.spinnerPlant:
                selectedPlant = AppConstants.plant_code[i];
                break;
            case R.id.spinnerMaterial:
                selectedMatTDS = item;
                break;
            case R.id.spinnerType:

                selectedTypeTDS = item;
                break;

        }
    }

    /**
     * Fills the state spinner with the distinct areas of the given zone, sorted, after a "State"
     * placeholder. Areas [B, A, B] give ["State", "A", "B"].
     */
    private void getCityBasedOnZone(String item) {
        ArrayList<SalesAreaSetModel> response = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnZone(item);
        Log.d("PAREEK", "array"+response.size());
        stateList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            stateList.add(response.get(i).getArea());
        }

        // The HashSet removes duplicates, and getSort puts them in natural string order.
        HashSet<String> hs = new HashSet<String>();
        hs.addAll(stateList);
        stateList.clear();
        stateList.add("State");
        stateList.addAll(getSort(hs));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, stateList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(arrayAdapter);
    }

    /**
     * Copies the set into a TreeSet with natural ordering. A null element makes the constructor
     * throw NullPointerException, and mixed element types throw ClassCastException.
     */
    public static TreeSet getSort(HashSet hs) {
        return new TreeSet(hs);
    }

    /**
     * Position must be 0, 1 or 2, which pick the roofing, boards and panel material lists. Any
     * other position leaves adapter null, and the next line throws.
     */
    private void setMaterialOnProductChange(int position, String value) {
        ArrayAdapter<String> adapter = null;

        if (position == 0) {
            adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforRoofing);
        } else if (position == 1) {
            adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforBoards);
        } else if (position == 2) {
            adapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforPanel);
        }
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(adapter);

    }

    private void getZoneBasedOnDivision(String division) {
        // Maps a division name to its code. Any other string, such as "" or a code, is passed to
        // the table query unchanged.
        if (division.equals("Roofing")) {
            division = "10";
        } else if (division.equals("Boards & Panels")) {
            division = "20";
        } else if (division.equals("ESBS")) {
            division = "30";
        }

        Log.d("PAREEK", "division "+division);

        ArrayList<SalesAreaSetModel> response = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(division);
        Log.d("PAREEK", "array"+response.size()+division);
        // Rebuilds the zone list as a "Zone" placeholder followed by the distinct sorted zones of
        // the division. The spinner gets a new adapter over it.
        zoneList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            zoneList.add(response.get(i).getZone());
        }

        HashSet<String> hs = new HashSet<String>();
        hs.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");
        zoneList.addAll(getSort(hs));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(arrayAdapter);


    }

    /**
     * Maps the division name to its code the same way as getZoneBasedOnDivision. It then lists the
     * distinct sorted sales offices for that division, zone and city after a "Sales Office"
     * placeholder.
     */
    private void getSalesOffice(String division, String zone, String city) {
        if (division.equals("Roofing")) {
            division = "10";
        } else if (division.equals("Boards & Panels")) {
            division = "20";
        } else if (division.equals("Boards & Panels")) {
            division = "30";
        } else if (division.equals("ESBS")) {
            division = "30";
        }

        Log.d("PAREEK", "division "+division);
        ArrayList<SalesAreaSetModel> response = mEverestAppApplication.mSalesAreaSetTable.getAllDataSalesOffice(division, zone, city);
        Log.d("PAREEK", "array"+response.size()+division);
        salesOfficeList = new ArrayList<>();
        for (int i = 0; i < response.size(); i++) {
            salesOfficeList.add(response.get(i).getSalesOffice());
        }
        HashSet<String> hs = new HashSet<String>();
        hs.addAll(salesOfficeList);
        salesOfficeList.clear();
        salesOfficeList.add("Sales Office");
        salesOfficeList.addAll(getSort(hs));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, salesOfficeList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(arrayAdapter);

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


}
