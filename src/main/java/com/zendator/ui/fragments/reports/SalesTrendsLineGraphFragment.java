/*
 * Shows a sales trend as one line per month, with a point for each day of that month, filtered by
 * division, material, zone, state, sales office, plant or depot, type and customer category.
 * onCreateView starts the customer-category request, inflates the layout once and calls initUi,
 * which fills the spinners, sets the default months and makes the first fetch. Each fetch goes
 * through fetchDataFromServer to getSalesTrendsAPI, whether it comes from startup, the Apply
 * button or a plant/depot/zone switch. getSalesTrendsAPI builds the request from the selected*
 * fields and the from-month text views. Each response row feeds its DY1 to DY31 values to
 * generateLineChart, which appends to the shared sets and xAxisLabel lists; getSalesTrendsAPI
 * empties both before the response arrives. Division, zone and state choices rebuild the next
 * spinner's list from the local sales-area table.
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
import java.util.Random;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SalesTrendsLineGraphFragment extends EverestBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    /**
     * Four-character year taken from the from-date of the last tapped line-chart point. It is
     * static, so it outlives this instance and is shared by every instance.
     */
    public static String pass;
    /**
     * First four characters of the from- and to-date strings built in getSalesTrendsAPI, which is
     * the selected year when it has four digits. Static, like pass.
     */
    public static String frmDte;
    public static String toDte;
    /**
     * Customer-group code sent in the report URL. It is static, so if the selected category text
     * matches no list entry, the code left by an earlier fetch, even one made by another instance,
     * is sent again.
     */
    static String cusCategryType = "";
    /**
     * Year prefixes of the one-year-earlier range that getSalesTrendsAPI builds alongside the main
     * range.
     */
    public static String oldfrmDte, oldTodte;
    static String oldtoDate;
    public ListView lv;
    /**
     * d1 is reassigned to the newest data set on each generator call; earlier ones are kept only
     * inside sets.
     */
    public LineDataSet d1, d2;
    public LineChart mLineChart = null;
    public int saving;
    public String month;
    EverestAppApplication mEverestAppApplication;
    DashboardActivity mEverestBaseActivity;
    /**
     * Line data sets of the current fetch, in arrival order. Every generator appends here and
     * returns a LineData over the whole list, so one response's rows pile up in one chart.
     * getSalesTrendsAPI clears it on each fetch.
     */
    ArrayList<ILineDataSet> sets = new ArrayList<>();
    /**
     * Labels that the axis formatters read by index. generateLineChart appends 62 entries per
     * 31-value row. The axis, whose x values run from 0 to 30, only reaches the first 31 entries,
     * "1" to "31".
     */
    ArrayList<String> xAxisLabel = new ArrayList<>();
    TdsVsEdsAdapter mAdapter;
    String oldfromDate;
    private LinearLayout linearLayoutFromdate;
    private LinearLayout linearLayoutToDate;
    private TextView tvFromMonth;
    private TextView tvFromYear;
    private TextView tvToMonth;
    private TextView tvToYear;
    private ImageView BtnApplydate;
    /**
     * Starts as the spinner's placeholder text, which the category lookup in getSalesTrendsAPI
     * maps to an empty code.
     */
    private String selectedCustomerCategoryType = "";
    private String selectedMatTDS = "";
    private String selectedDivisionTDS = "";
    private String selectedTypeTDS = "";
    private String selectedZoneTDS = "";
    /**
     * Selected months and years as decimal strings, with months 1-based and unpadded, e.g. "7".
     * They go into the model's date range. The fetched month itself comes from the from-month text
     * views.
     */
    private String selectedFromMonthTDS = "";
    private String selectedToMonthTDS = "";
    private String selectedFromYearTDS = "";
    private String selectedToYearTDS = "";
    private String selectedState = "";
    private String selectedSalesOffice = "";
    private String selectedPlant = "";
    private String selectedDepot = "";
    /**
     * The same months one year earlier, used for the model's old from- and to-dates.
     */
    private String selectedOldFromMonthTDS = "";
    private String selectedOldFromYearTDS = "";
    private String selectedOldToMonthTDS = "";
    private String selectedOldToYearTDS = "";
    private LoginModel loginModel;
    private Spinner spinnerProduct, spinnerState, spinnerSalesOffice;
    private Spinner spinnerSelectionType;
    private Spinner spinnerZone;
    private Spinner spinnerDivision;
    private Spinner spinnerPlant;
    private Spinner spinnerDepot;
    private LinearLayout ll_zone, ll_plant_Depot, ll_SpnDepot, ll_SpnPlant;
    public Spinner spinnerCustomerCategoryNew;
    private EdsTdsInputModel model;
    private ArrayList<CustomerCategoryData> customerCatResopnse;
    private ArrayList<String> customerCatList;
    private ArrayList<String> zoneList;
    private ArrayList<String> stateList;
    private ArrayList<String> salesOfficeList;
    private LinearLayout container;
    private LinearLayout linearLayoutFromdateold;
    private LinearLayout linearLayoutToDateold;
    private LinearLayout containerold;
    private RecyclerView recyclerView;
    private View mView;
    private BarChart mChart;
    private LineChart mChartDummy;
    private XAxis xAxis;
    private RadioGroup radioGroup_pdz;
    private RadioButton radioPlant;
    private RadioButton radioDepot;
    private RadioButton radioZone;
    /**
     * Text of the checked plant/depot/zone radio button, sent in the URL. It holds "Zone" until
     * the user checks another button.
     */
    private String isPlantorDepot = "";
    /**
     * Dates of the last picks or defaults. mydate1 and mydate2 are set by the pickers and by
     * setDefaultDate, and all four are logged on each fetch.
     */
    Date mydate1;
    Date mydate2;
    Date mydate3;
    Date mydate4;
    private ArrayList<String> xAxisLabel2 = new ArrayList<>();
    /**
     * Month (1-based, unpadded) and year that the report request asks for. Both are read from the
     * from-month and from-year text views on every fetch, and the line-chart tap reuses them for
     * the tapped range.
     */
    private String sales_year;
    private String sales_month;
    /**
     * Lists that the chart tap handlers index by a point's x value. Each sales response replaces
     * both with new empty lists before parsing.
     */
    private static ArrayList<SalesTrendsModel> tdsList;
    private static ArrayList<SalesTrendsModel> tdsList2;
    public static LineDataSet d3;

    /**
     * Registers for options-menu callbacks; the menu methods below only defer to the superclass.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * The host must be a DashboardActivity, or the cast fails. The view is cached in mView, so a
     * later call returns the same view with its chart and selections and makes no new request;
     * only the title is set again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Sales Trends</small>"));

        if (mView == null) {
            // Runs only on the first onCreateView, before the view exists. The category callback uses
            // spinnerCustomerCategoryNew, which initUi sets. Volley delivers the response on the main
            // thread after this method returns, so on first creation initUi has already run by then.
            setDefaultSpinnerValue();
            mView = inflater.inflate(R.layout.sales_trends_line_report_layout, container, false);
            initUi(mView);
            System.out.println("...........................................Executed................................................................");
        }
        return mView;
    }

    /**
     * Builds a two-line sample chart of 12 points. The first line holds whole numbers from 40 to
     * 104 (Math.random()*65 truncates to 0..64, plus 40) and is labelled with last year. The
     * second copies each value minus 30, giving 10 to 74, and is labelled with the current year.
     */
    private LineData generateDataLine(int color) {

        ArrayList<Entry> entries = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            entries.add(new Entry(i, (int) (Math.random() * 65) + 40));
        }

        Calendar cal = Calendar.getInstance();
        cal.get(Calendar.YEAR);
        int lastYear = cal.get(Calendar.YEAR) - 1;
        cal.get(Calendar.YEAR);

        LineDataSet d1 = new LineDataSet(entries, "Year " + lastYear);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        d1.setDrawValues(false);

        ArrayList<Entry> entries2 = new ArrayList<>();

        for (int i = 0; i < 12; i++) {
            entries2.add(new Entry(i, entries.get(i).getY() - 30));
        }

        LineDataSet d2 = new LineDataSet(entries2, "Year " + cal.get(Calendar.YEAR));
        d2.setLineWidth(2.5f);
        d2.setCircleRadius(4.5f);
        d2.setHighLightColor(Color.rgb(244, 117, 117));
        d2.setColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setCircleColor(ColorTemplate.VORDIPLOM_COLORS[0]);
        d2.setDrawValues(false);

        ArrayList<ILineDataSet> sets = new ArrayList<>();
        sets.add(d1);
        sets.add(d2);

        return new LineData(sets);
    }

    /**
     * Adds one line to the shared sets and returns a LineData over all of them. The values come
     * from the xAxisLabel parameter, which shadows the field: entry i gets x = i and y = that
     * string parsed as a float, so each string must be numeric. Indexes 1, 2 and 3 each draw in
     * their own fixed colour. Any other index adds no set and returns the existing ones.
     */
    protected LineData generateBarDataLINE(int count, ArrayList<SalesTrendsModel> al, ArrayList<String> xAxisLabel, int index, String arr) {

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        // Granularity 2 keeps axis labels at least two x units apart.
        if (index == 3) {
            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2.0f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);
            // Appends "1" to "n" to the field for n parameter values. The log line reads
            // al.get(0), so al must hold an item whenever the parameter list is non-empty.
            for (int i = 0; i < xAxisLabel.size(); ) {
                System.out.println("Getting Dates Old=" + al.get(0).getMAT_GRP());
                i++;
                this.xAxisLabel.add("" + i);
                Log.d("TestOne(1)", "xAxisLables: " + this.xAxisLabel);
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP=====" + value);

                        // Truncates the axis value to an index into the field list. An index
                        // outside the list throws inside the try and is drawn as an empty label.
                        return SalesTrendsLineGraphFragment.this.xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });

            ArrayList<Entry> yVals1 = new ArrayList<>();
            yVals1.clear();

            for (int i = 0; i < xAxisLabel.size(); i++) {
                Log.d("ALDEN<<<<FILL One ====", "generateBarDataLINE: " + xAxisLabel.get(i));
                yVals1.add(new Entry(i, Float.parseFloat(xAxisLabel.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + xAxisLabel.get(i));
                // i + "1" concatenates, giving "01", "11", "21" and so on after the day labels.
                // These later entries lie past the index range of this line's x values.
                this.xAxisLabel.add(i + "1");
            }
            Log.d("TestTwo(2)==", "Values===: " + yVals1);
            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.YEAR);
            int lastYear = cal.get(Calendar.YEAR) - 1;
            cal.get(Calendar.YEAR);

            d1 = new LineDataSet(yVals1, arr);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            int[] colorArray = new int[1];
            colorArray[0] = ColorTemplate.rgb("#da251c");
            d1.setColors(colorArray);
            d1.setDrawValues(false);
            sets.add(d1);
        }

        if (index == 2) {
            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2.0f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);
            for (int i = 0; i < xAxisLabel.size(); ) {
                System.out.println("Getting Dates Old=" + al.get(0).getMAT_GRP());
                i++;
                this.xAxisLabel.add("" + i);
                Log.d("TestOne(1)", "xAxisLables: " + this.xAxisLabel);
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP=====" + value);

                        return SalesTrendsLineGraphFragment.this.xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }

                }
            });

            ArrayList<Entry> yVals1 = new ArrayList<>();
            yVals1.clear();

            for (int i = 0; i < xAxisLabel.size(); i++) {
                Log.d("ALDEN<<<<FILL One ====", "generateBarDataLINE: " + xAxisLabel.get(i));
                yVals1.add(new Entry(i, Float.parseFloat(xAxisLabel.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + xAxisLabel.get(i));
                this.xAxisLabel.add(i + "1");
            }
            Log.d("TestTwo(2)==", "Values===: " + yVals1);
            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.YEAR);
            int lastYear = cal.get(Calendar.YEAR) - 1;
            cal.get(Calendar.YEAR);

            d1 = new LineDataSet(yVals1, arr);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            int[] colorArray = new int[1];
            colorArray[0] = ColorTemplate.rgb("#0d11c6");
            d1.setColors(colorArray);
            d1.setDrawValues(false);
            sets.add(d1);
        }

        if (index == 1) {
            ArrayList<Entry> yVals1 = new ArrayList<>();
            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(1.0f); // only intervals of 1 day
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);
            // This branch counts labels from al rather than from the parameter list, but the
            // values still come from the parameter list.
            for (int i = 0; i < al.size(); ) {
                System.out.println("Getting Dates Old=" + al.get(0).getMAT_GRP());
                i++;
                this.xAxisLabel.add("" + i);
                Log.d("TestOne(1)", "xAxisLables: " + this.xAxisLabel);
            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("XAXISSS===" + SalesTrendsLineGraphFragment.this.xAxisLabel);
                        System.out.println("LOOOPPPPPPPP=====" + value);

                        return SalesTrendsLineGraphFragment.this.xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return "";
                    }
                }
            });
            yVals1.clear();

            for (int i = 0; i < xAxisLabel.size(); i++) {
                Log.d("ALDEN<<<<FILL One ====", "generateBarDataLINE: " + xAxisLabel.get(i));
                yVals1.add(new Entry(i, Float.parseFloat(xAxisLabel.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + xAxisLabel.get(i));
                this.xAxisLabel.add(i + "1");
            }

            Calendar cal = Calendar.getInstance();
            cal.get(Calendar.YEAR);
            int lastYear = cal.get(Calendar.YEAR);
            cal.get(Calendar.YEAR);

            d1 = new LineDataSet(yVals1, arr);
            Log.d("TestThree(3)==", "LineDataSet===: " + d1);

            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setHighLightColor(Color.rgb(255, 05, 221));
            d1.setCircleColor(R.color.tv_green_color);
            int[] colorArray = new int[1];
            colorArray[0] = ColorTemplate.rgb("#50af07");
            d1.setColors(colorArray);
            d1.setDrawValues(false);
            sets.add(d1);
            // In this branch the chart is cleared after the set is added, so nothing shows until
            // the caller sets the returned LineData.
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();
            mLineChart.destroyDrawingCache();
        }
        // The result covers every set added since sets was last cleared, not just this call's.
        return new LineData(this.sets);
    }

    /**
     * Seeds the type as "Daily" and each filter list with its placeholder as entry 0, then
     * requests the customer categories, which are appended after the placeholder when they arrive.
     * It runs before initUi, so the lists exist when initUi builds adapters on them.
     */
    private void setDefaultSpinnerValue() {
        selectedTypeTDS = "Daily";
        selectedCustomerCategoryType = "Customer Category";
        zoneList = new ArrayList<>();
        zoneList.add("Zone");
        stateList = new ArrayList<>();
        stateList.add("Area");
        salesOfficeList = new ArrayList<>();
        salesOfficeList.add("Sales Office");
        customerCatList = new ArrayList<>();
        customerCatList.add("Customer Category");
        if (Helper.isNetworkConnected(getActivity())) {
            getCustomerCategoryFromServer();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Sends a GET with Basic authentication from the login's auth name and password,
     * Base64-encoded without line wrapping. The reply must be JSON shaped {"d":{"results":[...]}}.
     * Each result is parsed by Gson into CustomerCategoryData: its KTEXT is appended to
     * customerCatList after the placeholder, and the object is appended to customerCatResopnse. So
     * list position i matches response position i-1.
     */
    private void getCustomerCategoryFromServer() {
        String URL = IWebServices.getCustomerCategoryUrl();
        Log.d("url   ",URL);

        System.out.println("ResponseNew==" + URL);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest mSendMSMSReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (null != response) {

                    customerCatResopnse = new ArrayList<CustomerCategoryData>();
                    Log.d("DARET", response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        System.out.println("Response Old==" + response);
                        Gson mGson = new Gson();
                        JSONObject object = jsonObject.getJSONObject("d");
                        JSONArray array = object.getJSONArray("results");

                        for (int i = 0; i < array.length(); i++) {
                            CustomerCategoryData mCustomerCategoryData = mGson.fromJson(array.get(i).toString(),
                                    CustomerCategoryData.class);

                            customerCatResopnse.add(mCustomerCategoryData);
                            customerCatList.add(customerCatResopnse.get(i).getKTEXT());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The adapter is rebuilt after the loop, so a parse failure part-way through
                    // still shows the categories read so far.
                    ArrayAdapter<String> spinnerCustomer = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
                    spinnerCustomer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCustomerCategoryNew.setAdapter(spinnerCustomer);

                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
            }

        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth_value_base64 = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth_value_base64);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        RequestManager.addRequest(mSendMSMSReq);
    }

    /**
     * Binds the views, fills every spinner, wires the chart, picker, radio and apply listeners,
     * sets the default months and makes the first fetch. setDefaultDate must run before that
     * fetch, because getSalesTrendsAPI reads the month and year text views it fills. mLineChart
     * must be bound before the fetch as well, because the fetch clears it.
     */
    private void initUi(View view) {
        // Looks up through mView rather than the view argument; when called from onCreateView,
        // both are the same inflated layout.
        spinnerCustomerCategoryNew = (Spinner) mView.findViewById(R.id.spinnerCustomerCategory);

        LoginModel mLoginN = mEverestAppApplication.getmLoginResponse();
        String[] arr = mLoginN.getZone().trim().split(" ");
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        ll_zone = (LinearLayout) mView.findViewById(R.id.ll_zone);
        ll_plant_Depot = (LinearLayout) mView.findViewById(R.id.ll_plant_Depot);
        ll_SpnPlant = (LinearLayout) mView.findViewById(R.id.ll_SpnPlant);
        ll_SpnDepot = (LinearLayout) mView.findViewById(R.id.ll_SpnDepot);

        spinnerPlant = (Spinner) mView.findViewById(R.id.spinnerPlant);
        spinnerDepot = (Spinner) mView.findViewById(R.id.spinnerDepot);
        radioGroup_pdz = (RadioGroup) mView.findViewById(R.id.radioGroup_pdz);
        isPlantorDepot = "Zone";
        // Each radio change stores the button text in isPlantorDepot and shows the plant spinner,
        // the depot spinner or the zone row, then refetches at once. The unused plant or depot
        // spinner is set INVISIBLE, so the row keeps its layout. A checkedId of -1, sent when the
        // group is cleared, is ignored.
        radioGroup_pdz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton) group.findViewById(checkedId);
                if (checkedId != -1) {
                    isPlantorDepot = radioButton.getText().toString().trim();
                    if (radioButton.getText().toString().trim().equalsIgnoreCase("Plant")) {

                        ll_zone.setVisibility(View.GONE);
                        ll_SpnDepot.setVisibility(View.INVISIBLE);
                        ll_plant_Depot.setVisibility(View.VISIBLE);
                        ll_SpnPlant.setVisibility(View.VISIBLE);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                        mLineChart.clear();
                        fetchDataFromServer();

                    } else if (radioButton.getText().toString().trim().equalsIgnoreCase("Depot")) {

                        ll_zone.setVisibility(View.GONE);
                        ll_SpnPlant.setVisibility(View.INVISIBLE);
                        ll_plant_Depot.setVisibility(View.VISIBLE);
                        ll_SpnDepot.setVisibility(View.VISIBLE);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                        mLineChart.clear();
                        fetchDataFromServer();


                    } else {
                        ll_plant_Depot.setVisibility(View.GONE);
                        ll_zone.setVisibility(View.VISIBLE);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                        mLineChart.clear();
                        fetchDataFromServer();

                    }
                }
            }
        });

        spinnerProduct = (Spinner) view.findViewById(R.id.spinnerMaterial);
        spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
        spinnerSelectionType = (Spinner) view.findViewById(R.id.spinnerType);
        spinnerZone = (Spinner) view.findViewById(R.id.spinnerZone);
        spinnerDivision = (Spinner) view.findViewById(R.id.spinnerDivision);
        spinnerSalesOffice = (Spinner) view.findViewById(R.id.spinnerSOffice);
        // The user cannot change a hidden spinner, so the request carries
        // selectedCustomerCategoryType, which starts as the placeholder.
        spinnerCustomerCategoryNew.setVisibility(View.GONE);
        if (arr != null && arr.length > 0) {
            // The division entries are names built from the login's space-separated division codes
            // by setDivisionByUser.
            ArrayAdapter<String> spinnerDivision1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, setDivisionByUser(mLoginN.getDivision().trim()));
            spinnerDivision1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDivision.setAdapter(spinnerDivision1);
            spinnerDivision.setOnItemSelectedListener(this);
        }


        // Plant and depot names. onItemSelected stores the code at the same position in
        // AppConstants.plant_code or depot_code, so those arrays must line up with these.
        ArrayAdapter<String> plant = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.plant);
        plant.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlant.setAdapter(plant);
        spinnerPlant.setOnItemSelectedListener(this);

        ArrayAdapter<String> depot = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.depot);
        depot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDepot.setAdapter(depot);
        spinnerDepot.setOnItemSelectedListener(this);

        // Zone starts with only its placeholder; choosing a division replaces this adapter with
        // zones from the local table.
        ArrayAdapter<String> zone = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        zone.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(zone);
        spinnerZone.setOnItemSelectedListener(this);

        //Set Material Group Data
        ArrayAdapter<String> spinnerMat = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.matGroupforRoofing);
        spinnerMat.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(spinnerMat);
        spinnerProduct.setOnItemSelectedListener(this);

        // Sales types; the default "Daily" set earlier is replaced by whatever entry the spinner
        // reports as selected.
        ArrayAdapter<String> spinnerType = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.getSalesType());
        spinnerType.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectionType.setAdapter(spinnerType);
        spinnerSelectionType.setOnItemSelectedListener(this);

        ArrayAdapter<String> spinnerCustomer = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
        spinnerCustomer.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCustomerCategoryNew.setAdapter(spinnerCustomer);
        spinnerCustomerCategoryNew.setOnItemSelectedListener(this);

        ArrayAdapter<String> stateAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, stateList);
        stateAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.spinnerState.setAdapter(stateAdapter);
        this.spinnerState.setOnItemSelectedListener(this);

        ArrayAdapter<String> salesOffieAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, salesOfficeList);
        salesOffieAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(salesOffieAdapter);
        spinnerSalesOffice.setOnItemSelectedListener(this);

        linearLayoutFromdate = (LinearLayout) view.findViewById(R.id.mFromdate);
        BtnApplydate = (ImageView) view.findViewById(R.id.apply_btn_report);
        linearLayoutToDate = (LinearLayout) view.findViewById(R.id.mTodate);

        tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
        tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
        tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
        tvToYear = (TextView) mView.findViewById(R.id.toyeartv);

        setDefaultDate();
        mChart = (BarChart) mView.findViewById(R.id.chart);
        mLineChart = (LineChart) mView.findViewById(R.id.linechart);
        // A tap at x 0 marks the model "T". Any other bar takes that row's bill date from tdsList
        // and reads the year and month from its dash-separated created date. It then sets a day-01
        // to day-30 range, marks the model "E", sets the month label and opens the customer detail
        // screen. The log line reads tdsList before the check, so the list needs an entry at the
        // tapped index.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mChart.setClickable(false);
                float current = e.getX();
                float prev = e.getY();

                String month = String.valueOf(current);
                Log.d("MORVEN", " month " + tdsList.get((int) current).getBillDate());
                // String.valueOf of a float gives "0.0" for the first point, so this tests x == 0.
                if (month.equals("0.0")) {
                    model.setIsEdsTds("T");
                } else {
                    String date = tdsList.get((int) current).getBillDate();
                    String[] dateSplit = spitDateMethod(DateTimeUtil.getCreatedDate(date));
                    String fromDate = dateSplit[2] + "-" + dateSplit[1] + "-" + "01" + "T00:00:00";
                    String toDate = dateSplit[2] + "-" + dateSplit[1] + "-" + "30" + "T00:00:00";
                    model.setIsEdsTds("E");
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    model.setMonth(xAxisLabel.get((int) current));
                }
                callCustomerDetailActivity(model);
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // A line-chart tap records the tapped point's range in model and pass, but unlike the bar
        // chart it opens no screen. tdsList and tdsList2 are read inside the try, so a missing
        // entry only prints the trace, and month keeps its last value.
        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                mLineChart.setClickable(false);
                float xaxis = e.getX();
                float yaxis = e.getY();
                System.out.println("Value of x Axis==" + xaxis);
                System.out.println("Value of y Axis==" + yaxis);
                String xValue = String.valueOf(xaxis);
                System.out.println("LLLLLLLLLL======" + tdsList + "");
                try {
                    month = tdsList.get((int) xaxis).getBillDate();
                    String billDate = tdsList2.get((int) xaxis).getBillDate();
                    System.out.println("Size of TDS month===" + month);
                    System.out.println("Size of TDS mx===" + billDate);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                Log.d("MORVEN", " month " + month);
                if (xValue.equals("0.0")) {
                    model.setIsEdsTds("T");
                } else {
                    // The points are the days of the fetched month, so that month is the point's.
                    String[] dateSplit = spitDateMethod("01-" + sales_month + "-" + sales_year);
                    // Example: sales_month "7" and sales_year Y give a from-date of
                    // Y-7-01T00:00:00 and a to-date of Y-7-30T00:00:00. The month is not
                    // zero-padded.
                    String fromDate = dateSplit[2] + "-" + dateSplit[1] + "-" + "01" + "T00:00:00";
                    String toDate = dateSplit[2] + "-" + dateSplit[1] + "-" + "30" + "T00:00:00";
                    model.setIsEdsTds("E");
                    System.out.println("INCLICKFromDate=====" + fromDate);
                    System.out.println("INCLICKToDate=====" + toDate);
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    // For x = 4 the label at index 4 is "5", the fifth day, as long as xAxisLabel
                    // still holds this fetch's labels.
                    model.setMonth(xAxisLabel.get((int) xaxis));
                    // The first four characters of fromDate are the year when sales_year has four
                    // digits.
                    pass = fromDate.substring(0, 4);
                    model.setYear(pass);
                }
            }

            @Override
            public void onNothingSelected() {

            }
        });

        // The picker month is 0-based: it indexes AppConstants.months for the text and is stored
        // plus one. A pick only updates state, and the fetch waits for Apply. The text views set
        // here decide which month is fetched.
        linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment pic = new DatePickerFragment();
                pic.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                pic.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker picker, int year, int month, int date) {
                        String stDate = DateTimeUtil.generateDate(year, month, date);
                        Log.d("AAAA", "onSelectDate: " + date);

                        Log.d("ROOOOOOOOOOOO", "from date " + month);
                        mydate1 = DateTimeUtil.getValidDate(stDate);
                        Log.d("DATE", "from date " + mydate1);
                        tvFromMonth.setText("" + AppConstants.months[month]);
                        tvFromYear.setText("" + year);
                        selectedFromMonthTDS = "" + (month + 1);
                        selectedFromYearTDS = "" + year;
                        selectedOldFromMonthTDS = "" + (month + 1);
                        // The earlier range uses the same month one year back.
                        selectedOldFromYearTDS = "" + (year - 1);
                    }
                });
            }
        });


        // The to-pick only feeds the model's to-date fields; the request URL depends on the from
        // month and year.
        linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment pic = new DatePickerFragment();
                pic.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                pic.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker picker, int year, int month, int date) {
                        String curDate = DateTimeUtil.generateDate(year, month, date);
                        mydate2 = DateTimeUtil.getValidDate(curDate);
                        tvToMonth.setText("" + AppConstants.months[month]);
                        tvToYear.setText("" + year);
                        selectedToMonthTDS = "" + (month + 1);
                        selectedToYearTDS = "" + year;
                        selectedOldToMonthTDS = "" + (month + 1);
                        selectedOldToYearTDS = "" + (year - 1);
                    }
                });
            }
        });


        // Apply clears the chart and refetches with whatever the spinners and pickers hold now.
        BtnApplydate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLineChart.notifyDataSetChanged();
                mLineChart.invalidate();
                mLineChart.clear();
                fetchDataFromServer();


            }
        });

        // First fetch after the view is built, using the default months.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        fetchDataFromServer();
    }

    /**
     * Sets the line chart's look: no description, no pinch zoom, bottom x labels at least 1 unit
     * apart, and both y axes from 0 with about five labels and 20 percent headroom. The legend is
     * off and a 700 ms vertical animation plays. It clears the data both before and after, so it
     * belongs before any data is set.
     */
    private void lineChartInitilize() {
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        mLineChart.getDescription().setEnabled(false);
        mLineChart.setPinchZoom(false);
        mLineChart.setDrawGridBackground(false);

        XAxis xAxis = mLineChart.getXAxis();
        xAxis.setGranularity(1.0f); // only intervals of 1 day
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);

        YAxis leftAxis = mLineChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mLineChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7);
        rightAxis.setAxisMinimum(0f);

        mLineChart.animateY(700);
        mLineChart.getLegend().setEnabled(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);

        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
    }

    /**
     * Without a network, only a toast is shown and the chart stays as the caller left it, which is
     * cleared at every call site.
     */
    private void fetchDataFromServer() {
        if (Helper.isNetworkConnected(getActivity())) {
            Log.d("Alden", "fetchDataFromServer: " + mydate1);
            Log.d("Alden", "fetchDataFromServer 2: " + mydate2);
            Log.d("Old to date Alden", "fetchDataFromServer 3: " + mydate3);
            Log.d("Old from date Alden", "fetchDataFromServer 4: " + mydate4);

            getSalesTrendsAPI();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Accepts a range only within one year with the to month not before the from month: from 3 to
     * 3 passes, from 5 to 4 fails. The fields are parsed as integers, so an empty or non-numeric
     * value throws.
     */
    private boolean isValidate() {
        Log.d("MORVEN", "month from" + selectedFromMonthTDS);
        if (Integer.parseInt(selectedFromYearTDS) != Integer.parseInt(selectedToYearTDS)) {
            ToastUtils.showToast(getActivity(), "From Year and To Year Should be Same");
            return false;
        } else if (Integer.parseInt(selectedToMonthTDS) < Integer.parseInt(selectedFromMonthTDS)) {
            ToastUtils.showToast(getActivity(), "To Month Should be Grater than From Month");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Turns a month name, matched against AppConstants.months ignoring case, into its 1-based
     * position as a string; the third name gives "3" and an unknown name gives "".
     */
    private String getMonth(String month) {
        for (int i = 0; i < AppConstants.months.length; i++) {
            if (month.equalsIgnoreCase(AppConstants.months[i])) {
                i = i + 1;
                return "" + i;
            }
        }
        return "";
    }

    /**
     * Passes the model as the "mylist" extra to the customer detail screen and re-enables
     * line-chart clicks. SINGLE_TOP reuses that screen if it is already on top.
     */
    private void callCustomerDetailActivity(EdsTdsInputModel model) {
        mLineChart.setClickable(true);
        Log.d("CORIN", " month " + model.getMonth());
        Intent i = new Intent(getActivity(), TdsEdsCustomerDetailActivity.class);
        i.putExtra("mylist", model);
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(i);
    }

    /**
     * Styles the bar chart like the line chart, with bars not fitted and no left grid lines, and
     * reassigns the shared xAxis field to the bar chart's axis. The formatter reads the xAxisLabel
     * field on every draw, so it sees the list that generateBarData puts there.
     */
    private void chartInitalize() {
        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        xAxis = mChart.getXAxis();
        xAxis.setGranularity(1.0f); // only intervals of 1 day
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7);
        leftAxis.setAxisMinimum(0f);

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7);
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
     * Maps space-separated division codes to names. One code gives one name, and two or three
     * codes give the names of the first two, so "50 51 52" gives ["Roofing", "Boards & Panels"].
     * Four or more codes give an empty list.
     */
    private ArrayList<String> setDivisionByUser(String sDivision) {
        ArrayList<String> array = new ArrayList<>();
        String[] string = sDivision.split(" ");
        if (string.length == 1) {
            array.add(getDivName(sDivision));
        } else if (string.length == 2) {
            array.add(getDivName(string[0]));
            array.add(getDivName(string[1]));
        } else if (string.length == 3) {
            array.add(getDivName(string[0]));
            array.add(getDivName(string[1]));
        }
        return array;
    }

    /**
     * Puts the placeholder first, then each space-separated token; a single value is added whole
     * unless empty. Example: "N S" with "Zone" gives ["Zone", "N", "S"]. The emptiness test uses
     * the untrimmed input.
     */
    private ArrayList<String> setAdapterData(String strArray, String defaultval) {
        ArrayList<String> array = new ArrayList<>();
        array.add(defaultval);
        String[] string = strArray.trim().split(" ");
        Log.d("MORVEN", "string array " + string.length);
        if (string.length > 1) {
            for (int i = 0; i < string.length; i++) {
                array.add(string[i]);
            }
        } else if (!strArray.equals("")) {
            array.add(strArray);
        }
        return array;
    }

    /**
     * 50 maps to "Roofing", 51 and 52 both map to "Boards & Panels", and any other code maps to an
     * empty name.
     */
    public String getDivName(String no) {
        String name = "";
        if (no.equalsIgnoreCase("50")) {
            name = "Roofing";
        } else if (no.equalsIgnoreCase("51")) {
            name = "Boards & Panels";
        } else if (no.equalsIgnoreCase("52")) {
            name = "Boards & Panels";
        }
        return name;
    }

    /**
     * The to fields and both sets of text views take today's month and year. The from fields start
     * from the same day a year back, but currentMonth is already Calendar.MONTH + 1 and gets one
     * more added: a 0-based month 4 gives currentMonth 5 and selectedFromMonthTDS "6". The fetched
     * month follows the text views, so it is today's month.
     */
    private void setDefaultDate() {
        Calendar cal6 = Calendar.getInstance();
        int toCurrentYear = cal6.get(Calendar.YEAR);
        int toCurrentMonth = cal6.get(Calendar.MONTH);
        int toCurrentDay = cal6.get(Calendar.DAY_OF_MONTH);
        String curDate6 = DateTimeUtil.generateDate(toCurrentYear, toCurrentMonth, toCurrentDay);
        Log.d("CORIN", "to date " + curDate6);
        mydate2 = DateTimeUtil.getValidDate(curDate6);

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -1);
        int currentYear = cal.get(Calendar.YEAR);
        int currentMonth = cal.get(Calendar.MONTH) + 1;
        int currentDay = cal.get(Calendar.DAY_OF_MONTH);
        String curDate = DateTimeUtil.generateDate(currentYear, currentMonth, currentDay);
        mydate1 = DateTimeUtil.getValidDate(curDate);
        selectedFromMonthTDS = "" + (currentMonth + 1);
        selectedFromYearTDS = "" + currentYear;
        tvFromMonth.setText("" + AppConstants.months[toCurrentMonth]);
        tvFromYear.setText("" + toCurrentYear);
        selectedToMonthTDS = "" + (toCurrentMonth + 1);
        selectedToYearTDS = "" + toCurrentYear;

        tvToMonth.setText("" + AppConstants.months[toCurrentMonth]);
        tvToYear.setText("" + toCurrentYear);

        /*OLD Date*/
        selectedOldFromMonthTDS = "" + (currentMonth + 1);
        selectedOldFromYearTDS = "" + (currentYear - 1);
        selectedOldToMonthTDS = "" + (toCurrentMonth + 1);
        selectedOldToYearTDS = "" + (toCurrentYear - 1);
    }

    /**
     * The id is read but not acted on; the clickable views in initUi carry their own listeners.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

    }

    /**
     * Builds an EdsTdsInputModel from the selection state and requests one month's daily figures.
     * The URL carries the user, the month and year from the from text views, the model's division,
     * the zone, state, plant/depot choice and codes, the sales office, material, type and customer
     * code. Each result row becomes one line.
     */
    public void getSalesTrendsAPI() {
        mChart.setVisibility(View.GONE);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        // Example: year Y and month "6" give Y-6-01T00:00:00. The to-date always uses day 30,
        // whatever the month's length.
        String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-" + "01" + "T00:00:00";
        String toDate = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + "30" + "T00:00:00";
        oldfromDate = selectedOldFromYearTDS + "-" + selectedOldFromMonthTDS + "-" + "01" + "T00:00:00";
        oldtoDate = selectedOldToYearTDS + "-" + selectedOldToMonthTDS + "-" + "30" + "T00:00:00";

        // The position of the shown from-month name plus one; a name not in AppConstants.months
        // gives "0".
        sales_month = "" + (Arrays.asList(AppConstants.months).indexOf(tvFromMonth.getText().toString()) + 1);
        sales_year = tvFromYear.getText().toString();

        // substring(0, 4) always has enough characters, because each string carries the
        // "-01T00:00:00" or "-30T00:00:00" tail.
        frmDte = fromDate.substring(0, 4);
        toDte = toDate.substring(0, 4);
        oldfrmDte = oldfromDate.substring(0, 4);
        oldTodte = oldtoDate.substring(0, 4);
        Log.d("ALDEN 1=", "date tested " + frmDte);
        Log.d("ALDEN2=", "date tested " + toDte);
        Log.d("ALDEN3=", "date tested " + oldfrmDte);
        Log.d("ALDEN4=", "date tested " + oldTodte);

        System.out.println("New From Date =" + fromDate);
        System.out.println("New to Date =" + toDate);
        System.out.println("Old From Date =" + oldfromDate);
        System.out.println("Old to Date =" + oldtoDate);

        model = new EdsTdsInputModel();
        // Divisions 51 and 52 share a name; 52, the third, goes to the report as code 30 itself.
        model.setDivision(Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52") ? "30" : selectedDivisionTDS);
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

        // customerCatList has the placeholder at 0, so entry i > 0 maps to customerCatResopnse[i -
        // 1] for its KDGRP code, and the placeholder maps to "". The first matching name wins.
        // With no match, the static code from before is kept.
        for (int i = 0; i < customerCatList.size(); i++) {
            if (selectedCustomerCategoryType.equalsIgnoreCase(customerCatList.get(i).toString())) {
                if (i != 0) {
                    cusCategryType = customerCatResopnse.get(i - 1).getKDGRP();
                } else {
                    cusCategryType = "";
                }
                Log.d("MORVEN", "category " + cusCategryType);
                break;
            }
        }
        // These are refreshed after the model is filled. The model therefore keeps the values from
        // the last onItemSelected, while the URL gets the material now selected in the spinner.
        selectedDivisionTDS = spinnerDivision.getSelectedItem().toString();
        selectedMatTDS = spinnerProduct.getSelectedItem().toString();

        final String URL = IWebServices.getSalesTrendsReportNewURL(loginModel.getUserId(), sales_month, sales_year, model.getDivision(), selectedZoneTDS, selectedState, isPlantorDepot, selectedPlant, selectedDepot, selectedSalesOffice, selectedMatTDS, selectedTypeTDS, cusCategryType, "");
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        System.out.println("Response Old==" + URL);
        StringRequest mSendMSMSReq2 = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (null != response) {
                    tdsList2 = new ArrayList<>();
                    tdsList = new ArrayList<>();
                    ArrayList<String> list1 = new ArrayList<>();
                    Log.d("Alden Second START", "" + response.toString());
                    Log.d("Elwin Second START", "" + response.toString());
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        JSONObject object = jsonObject.getJSONObject("d");
                        JSONArray array = object.getJSONArray("results");
                        // An empty result hides the chart and shows a toast. sets and xAxisLabel
                        // stay as getSalesTrendsAPI left them.
                        if (array.length() > 0) {
                            mLineChart.setVisibility(View.VISIBLE);
                            for (int i = 0; i < array.length(); i++) {
                                System.out.println("List>>>>>>>" + array.length());
                                String month= array.getJSONObject(i).getString("MONTH_YR");
                                // one value per day, DY1 .. DY31
                                for (int q = 0; q <= 30; ) {
                                    // q runs from 1 to 31 after its increment, so keys DY1 to DY31
                                    // fill list positions 0 to 30. A row lacking any key throws
                                    // JSONException, which stops parsing of that row and of every
                                    // row after it.
                                    q = q + 1;
                                    Log.d("Value in Array", "" + array.getJSONObject(i).getString("DY" + q));
                                    list1.add(q-1, array.getJSONObject(i).getString("DY" + q));
                                }
                                // setData is called once per row with all sets so far, so the
                                // chart ends with every row's line. The heading shown for each
                                // line is the row's MONTH_YR.
                                mLineChart.setData(generateLineChart(1, list1,i,month));
                                list1=new ArrayList<>();
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            mLineChart.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    Log.d("Alden 2nd Size of List", " list is " + list1.size());
                    // The dialog is removed after the try, so a parse failure still dismisses it.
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
                mEverestBaseActivity.removeProgressDialog();
                mLineChart.setVisibility(View.GONE);
                error.printStackTrace();

            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String auth = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth_value_base64 = "Basic " + Base64.encodeToString(auth.getBytes(), Base64.NO_WRAP);
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth_value_base64);
                headers.put("Accept", "application/json");
                return headers;
            }
        };
        // Volley delivers the response later on the main thread. Clearing sets and xAxisLabel here
        // therefore empties them before the first row of this response is added.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        RequestManager.addRequest(mSendMSMSReq2);
        sets.clear();
        xAxisLabel.clear();

    }

    /**
     * Adds one line for a row of values and returns a LineData over all lines of this fetch. Entry
     * i has x = i and y = al[i] parsed as a float. With 31 values, the field gets "1" to "31" at
     * 0..30 and then "01", "11", ..., "301" at 31..61. The first row's day labels stay at the
     * front for the axis.
     */
    protected LineData generateLineChart(int count, ArrayList<String> al, int position, String headingName) {
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

        xAxis = mLineChart.getXAxis();
        xAxis.setGranularity(2.0f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);
        // i is increased before use, so the labels run from 1 to n, not from 0.
        for (int i = 0; i < al.size(); ) {
            i++;
            this.xAxisLabel.add("" + i);
            Log.d("TestOne(1)", "xAxisLables: " + this.xAxisLabel);
        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    System.out.println("LOOOPPPPPPPP=====" + value);

                    return SalesTrendsLineGraphFragment.this.xAxisLabel.get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                    return "";
                }

            }
        });

        ArrayList<Entry> yVals1 = new ArrayList<>();
        yVals1.clear();

        for (int i = 0; i < al.size(); i++) {
            Log.d("ALDEN<<<<FILL One ====", "generateBarDataLINE: " + al.get(i));
            yVals1.add(new Entry(i, Float.parseFloat(al.get(i))));

            System.out.println("Additon_Postiton" + i + "==" + al.get(i));
            this.xAxisLabel.add(i + "1");
        }
        Log.d("TestTwo(2)==", "Values===: " + yVals1);
        Calendar cal = Calendar.getInstance();
        cal.get(Calendar.YEAR);
        int lastYear = cal.get(Calendar.YEAR);
        cal.get(Calendar.YEAR);

        d1 = new LineDataSet(yVals1, headingName);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(3.5f);
        // The colour is resolved through getResources, so the fragment must still be attached when
        // a response arrives.
        d1.setCircleColor(getResources().getColor(R.color.light_blue_color));
        // fixed colours for the first six lines, random ones after that
        int[] colorArray = new int[1];
        if (position == 0)
            colorArray[0] = ColorTemplate.rgb("#32CD32");
        else if (position == 1) {
            colorArray[0] = ColorTemplate.rgb("#0D11C6");
        } else if (position == 2) {
            colorArray[0] = ColorTemplate.rgb("#FF8C00");
        } else if (position == 3) {
            colorArray[0] = ColorTemplate.rgb("#00BFFF");
        } else if (position == 4) {
            colorArray[0] = ColorTemplate.rgb("#880D97");
        } else if (position == 5) {
            colorArray[0] = ColorTemplate.rgb("#F5C9BB");
        } else {
            // A new random colour is drawn on every call, so lines from the seventh on can change
            // colour between fetches.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            colorArray[0] = color;
        }
        d1.setColors(colorArray);
        d1.setDrawValues(false);

        sets.add(d1);
        return new LineData(sets);
    }

    /**
     * Keeps the first item for each ship-to party (SHPPARTY, compared with equals) and preserves
     * the input order. Each item is checked against all kept ones, so the time grows with the
     * square of the list size.
     */
    private ArrayList<TakeOffModel> removeShipToDuplicate(List<TakeOffModel> list) {
        ArrayList<TakeOffModel> mTakeOffModelsInternal = new ArrayList<TakeOffModel>();
        for (TakeOffModel mTakeOffModel : list) {
            boolean contains = false;
            for (TakeOffModel mTakeOffModel1 : mTakeOffModelsInternal) {
                if (mTakeOffModel1.getSHPPARTY().equals(mTakeOffModel.getSHPPARTY())) {
                    contains = true;
                    break;
                }
            }
            if (!contains)
                mTakeOffModelsInternal.add(mTakeOffModel);
        }
        return mTakeOffModelsInternal;
    }


    /**
     * Same pass as removeShipToDuplicate, keyed on the customer: the first item per customer is
     * kept, in input order.
     */
    private List<TakeOffModel> removeSoldToDuplicate(List<TakeOffModel> list) {
        List<TakeOffModel> mTakeOffModelsNew = new ArrayList<TakeOffModel>();
        for (TakeOffModel mTakeOffModel : list) {
            boolean containsM = false;
            for (TakeOffModel mTakeOffModel1 : mTakeOffModelsNew) {
                if (mTakeOffModel1.getCustomer().equals(mTakeOffModel.getCustomer())) {
                    containsM = true;
                    break;
                }
            }
            if (!containsM) {
                mTakeOffModelsNew.add(mTakeOffModel);
            }
        }
        return mTakeOffModelsNew;
    }

    /**
     * Replaces the xAxisLabel field with one label per item. The first label is the material group
     * alone; the others add the third dash-separated part of the created bill date. It then builds
     * dataSets identical bar sets whose entry j takes CUSTNAME parsed as an integer, so count must
     * not exceed al.size(). Bars are 0.7 units wide.
     */
    protected BarData generateBarData(int dataSets, ArrayList<SalesTrendsModel> al, int count) {

        xAxisLabel = new ArrayList<>();
        for (int i = 0; i < al.size(); i++) {
            Log.d("GRAPH", " label " + al.get(i).getBillDate());
            String date = al.get(i).getBillDate();
            String[] dateSplit = spitDateMethod(DateTimeUtil.getCreatedDate(date));
            if (i == 0) {
                xAxisLabel.add(al.get(i).getMAT_GRP());
            } else {
                xAxisLabel.add(al.get(i).getMAT_GRP() + " " + dateSplit[2]);
            }
        }

        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        for (int i = 0; i < dataSets; i++) {
            ArrayList<BarEntry> values = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                values.add(new BarEntry(j, Integer.parseInt(al.get(j).getCUSTNAME())));
            }
            BarDataSet d = new BarDataSet(values, "Month");
            d.setColors(ColorTemplate.MATERIAL_COLORS);
            sets.add(d);
        }

        BarData cd = new BarData(sets);
        cd.setBarWidth(0.7f);
        cd.setValueTextSize(7f);
        return cd;
    }

    /**
     * Splits on dashes: "01-7-Y" gives ["01", "7", "Y"].
     */
    private String[] spitDateMethod(String billDate) {
        return billDate.split("-");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }

    /**
     * Stores the selection by spinner id. Only division, zone and state also rebuild dependent
     * lists, and none of them refetches, so a change applies on the next fetch. Plant and depot
     * store the code at the same position rather than the name.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String item = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {
            case R.id.spinnerSOffice:
                selectedSalesOffice = item;
                break;
            case R.id.spinnerDivision:
                selectedDivisionTDS = item;
                getZoneBasedOnDivision(item);
                setMaterialOnProductChange(position, item);
                break;
            case R.id.spinnerCustomerCategory:
                selectedCustomerCategoryType = item;
                break;
            case R.id.spinnerMaterial:
                selectedMatTDS = item;
                break;
            case R.id.spinnerType:
                selectedTypeTDS = item;
                break;
            case R.id.spinnerZone:
                selectedZoneTDS = item;
                getCityBasedOnZone(item);
                break;
            case R.id.spinnerPlant:
                selectedPlant = AppConstants.plant_code[position];
                break;
            case R.id.spinnerDepot:
                selectedDepot = AppConstants.depot_code[position];
                break;
            case R.id.spinnerState:
                selectedState = item;
                getSalesOffice(selectedDivisionTDS, selectedZoneTDS, selectedState);
        }
    }

    /**
     * Areas for the chosen zone come from the local sales-area table. The HashSet drops duplicates
     * and getSort orders them after a "State" placeholder, so areas B, A, B give ["State", "A",
     * "B"]. Choosing a state then feeds getSalesOffice.
     */
    private void getCityBasedOnZone(String strItem) {
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnZone(strItem);
        Log.d("MORVEN", "array" + array.size());
        stateList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            stateList.add(array.get(i).getArea());
        }
        HashSet<String> set = new HashSet<>();
        set.addAll(stateList);
        stateList.clear();
        stateList.add("State");
        stateList.addAll(getSort(set));
        ArrayAdapter<String> mAdapterSpinner = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, stateList);
        mAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(mAdapterSpinner);
    }

    /**
     * Returns a copy in natural order, so the elements must be mutually comparable and non-null.
     */
    public static TreeSet getSort(HashSet set) {
        return new TreeSet<>(set);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    private void setMaterialOnProductChange(int position, String item) {
        ArrayAdapter<String> mAdapter = null;
        // The material list follows the user's division code at the division spinner position,
        // 50 to 52. Another code falls back to the position, 0 to 2. Anything else leaves mAdapter
        // null.
        int list = Arrays.asList("50", "51", "52").indexOf(loginModel.getDivision().trim().split(" ")[position]);
        // Example: login division "51 52" and position 1 give code "52", so list 2 and the panel
        // materials. With a code outside 50 to 52, the spinner position chooses the list.
        if (list < 0)
            list = position;
        if (list == 0) {
            mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforRoofing);
        } else if (list == 1) {
            mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforBoards);
        } else if (list == 2) {
            mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforPanel);
        }
        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(mAdapter);
    }

    /**
     * Maps the division name back to a code before the sales-area lookup. "Boards & Panels"
     * becomes the selected entry's code, 52 or else "51"; other text passes through unchanged.
     */
    private void getZoneBasedOnDivision(String strItem) {
        if (strItem.equals("Roofing")) {
            strItem = "50";
        } else if (strItem.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52")) {
            strItem = "51";
        } else if (strItem.equals("Boards & Panels")) {
            strItem = "52";
        }
        Log.d("MORVEN", "division " + strItem);
        // Zones for the division code come from the local table, deduplicated and sorted after a
        // "Zone" placeholder, and replace the zone adapter.
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(strItem);
        Log.d("MORVEN", "array" + array.size() + strItem);
        zoneList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            zoneList.add(array.get(i).getZone());
        }

        HashSet<String> set = new HashSet<>();
        set.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");
        zoneList.addAll(getSort(set));
        ArrayAdapter<String> mAdapterSpinner = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        mAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(mAdapterSpinner);
    }

    /**
     * Uses the same name-to-code mapping as getZoneBasedOnDivision, then looks up the sales
     * offices for that division, zone and area in the local table. The offices are deduplicated
     * and sorted after a "Sales Office" placeholder. Placeholder zone or area text is passed
     * through as it is.
     */
    private void getSalesOffice(String strDivision, String strZone, String strArea) {
        if (strDivision.equals("Roofing")) {
            strDivision = "50";
        } else if (strDivision.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52")) {
            strDivision = "51";
        } else if (strDivision.equals("Boards & Panels")) {
            strDivision = "52";
        }
        Log.d("MORVEN", "division " + strDivision);
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataSalesOffice(strDivision, strZone, strArea);
        Log.d("MORVEN", "array" + array.size() + strDivision);
        salesOfficeList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            salesOfficeList.add(array.get(i).getSalesOffice());
        }

        HashSet<String> set = new HashSet<>();
        set.addAll(salesOfficeList);
        salesOfficeList.clear();
        salesOfficeList.add("Sales Office");
        salesOfficeList.addAll(getSort(set));
        ArrayAdapter<String> mAdapterSpinner = new ArrayAdapter<>(getActivity(), android.R.layout.simple_selectable_list_item, salesOfficeList);
        mAdapterSpinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(mAdapterSpinner);
    }

    /**
     * List adapter whose rows are built by each ChartItem itself. A ListView needs getItemViewType
     * below getViewTypeCount, so item types must be 0, 1 or 2; a null item reports type 0.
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
            ChartItem item = getItem(position);
            return (item != null) ? item.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3;
        }
    }
}
