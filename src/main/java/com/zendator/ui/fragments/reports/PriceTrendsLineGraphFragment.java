/*
 * Shows price trends as a line chart with one line per material group, using filters the user
 * picks in spinners, a Plant/Depot/Zone radio group and From/To date pickers. On creation the
 * fragment queues a customer-category request, and initUi wires the views, sets default dates and
 * starts the first chart load. Spinner selections update the selected* fields and refill the
 * dependent zone, state and sales-office spinners from the local sales-area table.
 * getSalesTrendsAPI reads those fields to build the report URL and sends it with Basic
 * authentication. Each result row is turned by generateLineChart into one dataset, which is
 * appended to the shared sets and xAxisLabel lists that the axis formatters and tap handlers read.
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
import com.github.mikephil.charting.components.Legend;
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
 * Handles item selection for every spinner set up in initUi, routing each one through
 * onItemSelected by view id. It is also registered as the click-listener type, but its onClick
 * handles no ids.
 */
public class PriceTrendsLineGraphFragment extends EverestBaseFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    public int saving;
    TdsVsEdsAdapter mAdapter;
    public ListView lv;
    EverestAppApplication mEverestAppApplication;
    /**
     * mydate1 and mydate2 hold the From and To dates parsed by DateTimeUtil.getValidDate. They are
     * set by the date pickers and by setDefaultDate, and fetchDataFromServer logs them.
     */
    Date mydate1, mydate2, mydate3, mydate4;


    /**
     * Static, so these lists are shared by every instance and outlive the fragment. Each response
     * in getSalesTrendsAPI replaces both with new empty lists, and the chart tap handlers index
     * them by the tapped x position.
     */
    private static ArrayList<SalesTrendsModel> tdsList, tdsList2;
    /**
     * Static year prefixes of the current and year-earlier ranges. getSalesTrendsAPI writes them
     * as the first four characters of each date string it builds.
     */
    public static String oldfrmDte, oldTodte, frmDte, toDte;

    private LoginModel loginModel;
    public String month;
    public Spinner spinnerCustomerCategoryNew;
    private View mView;
    DashboardActivity mEverestBaseActivity;
    /**
     * d1 is the dataset built most recently. Each generator assigns it, styles it and appends it
     * to sets.
     */
    public LineDataSet d1 = null, d2;
    public static LineDataSet d3;
    public LineChart mLineChart = null;
    /**
     * Text of the checked radio button. initUi starts it as Zone, and the radio listener replaces
     * it with the trimmed button text.
     */
    private String isPlantorDepot = "";
    private LinearLayout container, ll_zone, ll_SpnDepot, ll_SpnPlant, ll_plant_Depot, containerold;
    /**
     * Current filter values. The spinner and date listeners write them, and getSalesTrendsAPI
     * reads them. Month strings are 1-based and years have four digits. The Old fields hold the
     * same months one year earlier.
     */
    private String selectedCustomerCategoryType = "", selectedMatTDS = "", selectedDivisionTDS = "", selectedTypeTDS = "", selectedZoneTDS = "", selectedFromMonthTDS = "", selectedToMonthTDS = "", selectedFromYearTDS = "", selectedToYearTDS = "", selectedState = "", selectedSalesOffice = "", selectedPlant = "", selectedDepot = "", selectedOldFromMonthTDS="", selectedOldFromYearTDS="", selectedOldToMonthTDS="", selectedOldToYearTDS ="";
    private Spinner spinnerDivision, spinnerProduct, spinnerSelectionType, spinnerState, spinnerPlant, spinnerDepot, spinnerZone, spinnerSalesOffice;
    private LinearLayout linearLayoutFromdate, linearLayoutFromdateold, linearLayoutToDate,linearLayoutToDateold;
    private TextView tvFromMonth, tvToMonth, tvFromYear, tvToYear;
    private ImageView BtnApplydate;
    private XAxis xAxis;
    private BarChart mChart;
    private LineChart mChartDummy;
    /**
     * Each list starts with a placeholder heading, so item i of a server or table result sits at
     * list index i + 1.
     */
    private ArrayList<String> zoneList, stateList, salesOfficeList, customerCatList;
    private EdsTdsInputModel model;
    private ArrayList<CustomerCategoryData> customerCatResopnse;
    String oldfromDate;
    /**
     * Position last chosen in the material spinner. When the division is Roofing,
     * getSalesTrendsAPI uses it to index the material-code list.
     */
    public int mat_pos;
    private RecyclerView recyclerView;
    private RadioGroup radioGroup_pdz;
    private RadioButton radioDepot, radioPlant, radioZone;


    /**
     * Datasets of the chart being built. generateLineChart appends one per result row and returns
     * all of them, and getSalesTrendsAPI empties the list right after queuing a request.
     */
    ArrayList<ILineDataSet> sets = new ArrayList<ILineDataSet>();
    /**
     * Labels the x-axis formatters read by integer position. The line generators append to this
     * list and getSalesTrendsAPI empties it. generateBarData swaps in a new list object, but
     * formatters created earlier still read the old one.
     */
    ArrayList<String> xAxisLabel = new ArrayList<>();
    private ArrayList<String> xAxisLabel2 = new ArrayList<>();

    /**
     * Group code of the chosen customer category, looked up in getSalesTrendsAPI. It is empty when
     * the placeholder entry is chosen.
     */
    static String oldtoDate, cusCategryType = "";
    private String sales_month, sales_year;
    /**
     * Year of the last tapped line-chart point: the first four characters of its From date string.
     */
    public static String pass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to onCreateOptionsMenu, which here only defers to the superclass.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires a DashboardActivity host. Under any other activity it throws
        // ClassCastException before anything is set up.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();

        // Runs on every onCreateView, even when the view is reused. It resets the placeholder
        // lists and queues a new customer-category request. The spinner that request fills is
        // assigned later, inside initUi.
        setDefaultSpinnerValue();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Price Trends</small>"));

        // The inflated view is cached in mView. Later calls return it with its listeners already
        // wired, so initUi and its first chart load run only on the first call.
        if (mView == null) {
            mView = inflater.inflate(R.layout.price_trends_line_report_layout, container, false);
            initUi(mView);
            System.out.println("...........................................Executed................................................................");

        }

        return mView;
    }

    /**
     * Builds a two-line sample chart from random numbers, not from server data. The cnt argument
     * is ignored and each line always has 12 points.
     */
    private LineData generateDataLine(int cnt) {

        ArrayList<Entry> e1 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {
            // Each value is (int)(random * 65) + 40, which gives a whole number from 40 to 104.
            e1.add(new Entry(i, (int) (Math.random() * 65) + 40));
        }

        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);
        int lastYear = c.get(Calendar.YEAR);

        // The first line is labelled with the previous calendar year and the second with the
        // current one.
        LineDataSet d1 = new LineDataSet(e1, "Year " + (thisYear - 1));
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(4.5f);
        d1.setHighLightColor(Color.rgb(244, 117, 117));
        d1.setDrawValues(false);

        ArrayList<Entry> e2 = new ArrayList<Entry>();

        for (int i = 0; i < 12; i++) {
            float mult = 30;
            float val = e1.get(i).getY();
            // The second series mirrors the first, shifted down by 30. A first-series value of 70
            // gives 40 here.
            e2.add(new Entry(i, val - mult));
        }

        LineDataSet d2 = new LineDataSet(e2, "Year " + thisYear);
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
     * Builds one styled dataset from donor, whose strings must all parse as floats, and appends it
     * to the shared sets. color2 picks the branch: 1, 2 and 3 differ in label source, granularity
     * and line colour. Any other value adds nothing and returns the datasets already collected.
     */
    protected LineData generateBarDataLINE(int count, final ArrayList<SalesTrendsModel> salesList, ArrayList<String> donor, int color2, final String lableName) {

        // Clears the chart before new data is added. The data returned here only shows once a
        // caller passes it to setData.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();

        if (color2 == 3) {
            ArrayList<ILineDataSet> sets2 = new ArrayList<ILineDataSet>();
            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);

            // Adds the labels "1" to "n" for the n donor values. The log line reads
            // salesList.get(0), so a non-empty donor needs a non-empty salesList.
            int g = 0;

            while (g < donor.size()) {
                System.out.println("Getting Dates Old=" + salesList.get(0).getMAT_GRP());
                int c = g + 1;
                xAxisLabel.add("" + c);
                g++;
                Log.d("TestOne(1)", "xAxisLables: " + xAxisLabel);

            }
            // The formatter turns an axis value into a label by integer index into the shared
            // list. An index past the end is caught, and an empty label is drawn there.
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP=====" + value);
                        return xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });

            ArrayList<Entry> e2 = new ArrayList<Entry>();
            e2.clear();

            for (int i = 0; i < donor.size(); i++) {

                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + donor.get(i));
                e2.add(new Entry(i, Float.parseFloat(donor.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + donor.get(i));

                // String concatenation, not addition: i = 2 appends "21". These labels follow the
                // "1".."n" labels added above, so positions 0 to n-1 still read "1".."n".
                xAxisLabel.add(i + "1");
            }
            Log.d("TestTwo(2)==", "Values===: " + e2);

            Calendar c = Calendar.getInstance();
            int thisYear = c.get(Calendar.YEAR);

            int lastYear = c.get(Calendar.YEAR);

            // The dataset is labelled with lableName and drawn in a fixed colour, with point
            // values hidden.
            d1 = new LineDataSet(e2, lableName);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            d1.setColors(new int[]{ColorTemplate.rgb("#da251c")});
            d1.setDrawValues(false);

            sets.add(d1);
        }

        // Same steps as branch 3, with a different fixed line colour.
        if (color2 == 2) {
            ArrayList<ILineDataSet> sets2 = new ArrayList<ILineDataSet>();
            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(2f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);

            int g = 0;

            while (g < donor.size()) {
                System.out.println("Getting Dates Old=" + salesList.get(0).getMAT_GRP());
                int c = g + 1;
                xAxisLabel.add("" + c);
                g++;
                Log.d("TestOne(1)", "xAxisLables: " + xAxisLabel);

            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("LOOOPPPPPPPP=====" + value);
                        return xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });

            ArrayList<Entry> e2 = new ArrayList<Entry>();
            e2.clear();

            for (int i = 0; i < donor.size(); i++) {

                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + donor.get(i));
                e2.add(new Entry(i, Float.parseFloat(donor.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + donor.get(i));

                xAxisLabel.add(i + "1");
            }
            Log.d("TestTwo(2)==", "Values===: " + e2);

            Calendar c = Calendar.getInstance();
            int thisYear = c.get(Calendar.YEAR);

            int lastYear = c.get(Calendar.YEAR);

            d1 = new LineDataSet(e2, lableName);
            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setCircleColor(R.color.light_blue_color);
            d1.setColors(new int[]{ColorTemplate.rgb("#0d11c6")});
            d1.setDrawValues(false);

            sets.add(d1);
        }


        // Branch 1 counts its labels from salesList rather than donor, but takes its points from
        // donor. It uses an x-axis granularity of 1 and clears the chart again after appending.
        if (color2 == 1) {
            ArrayList<Entry> e1 = new ArrayList<Entry>();

            xAxis = mLineChart.getXAxis();
            xAxis.setGranularity(1f);
            xAxis.setDrawGridLines(false);
            xAxis.setDrawAxisLine(true);
            xAxis.setTextSize(7);


            int g = 0;

            while (g < salesList.size()) {
                System.out.println("Getting Dates Old=" + salesList.get(0).getMAT_GRP());
                int c = g + 1;
                xAxisLabel.add("" + c);
                g++;
                Log.d("TestOne(1)", "xAxisLables: " + xAxisLabel);

            }
            xAxis.setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    try {
                        System.out.println("XAXISSS===" + xAxisLabel);
                        System.out.println("LOOOPPPPPPPP=====" + value);

                        return xAxisLabel.get((int) value);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return "";
                }
            });

            ArrayList<Entry> e2 = new ArrayList<Entry>();
            e2.clear();

            for (int i = 0; i < donor.size(); i++) {

                Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + donor.get(i));
                e2.add(new Entry(i, Float.parseFloat(donor.get(i))));

                System.out.println("Additon_Postiton" + i + "==" + donor.get(i));

                xAxisLabel.add(i + "1");
            }
            Calendar c = Calendar.getInstance();
            int thisYear = c.get(Calendar.YEAR);

            int lastYear = c.get(Calendar.YEAR);

            d1 = new LineDataSet(e2, lableName);
            Log.d("TestThree(3)==", "LineDataSet===: " + d1);

            d1.setLineWidth(2.5f);
            d1.setCircleRadius(3.5f);
            d1.setHighLightColor(Color.rgb(255, 5, 221));
            d1.setCircleColor(R.color.tv_green_color);

            d1.setColors(new int[]{ColorTemplate.rgb("#50af07")});
            d1.setDrawValues(false);

            sets.add(d1);

            // This clear runs after the dataset is built. The caller still has to set the returned
            // data for anything to show.
            mLineChart.notifyDataSetChanged();
            mLineChart.invalidate();
            mLineChart.clear();
            mLineChart.destroyDrawingCache();

        }

        // Returns every dataset collected in sets so far, not only the one added by this call.
        return new LineData(sets);
    }

    /**
     * Sets the defaults: Monthly type, which picks the MNTH columns when parsing, and the
     * placeholder first entry of each list. Without a network connection it only shows a toast,
     * and the category list keeps just its placeholder.
     */
    private void setDefaultSpinnerValue() {
        selectedTypeTDS = "Monthly";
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
     * Fetches customer categories with an authenticated GET. It parses the wrapper object d and
     * its results array, then rebuilds the hidden category spinner from the names.
     */
    private void getCustomerCategoryFromServer() {
        String url = IWebServices.getCustomerCategoryUrl();
        Log.d("url   ", url);
        System.out.println("ResponseNew==" + url);
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        StringRequest loginReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An answer that comes after the screen was left only closes the dialog.
                if (!isAdded()) {
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }
                if (response != null) {
                    // Starts a new response list on every answer. Names are appended to
                    // customerCatList after its placeholder, so response item i matches list entry
                    // i + 1.
                    customerCatResopnse = new ArrayList<>();
                    Log.d("KEVAL", response.toString());
                    try {
                        JSONObject jResponse = new JSONObject(response);
                        System.out.println("Response Old==" + response);

                        Gson gson = new Gson();
                        // If the object d or the array results is missing, the JSONException skips
                        // the rest of the rows. The spinner is still set with whatever was added
                        // before the failure.
                        JSONObject d = jResponse.getJSONObject("d");
                        JSONArray jsonArray = d.getJSONArray("results");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            customerCatResopnse.add(gson.fromJson(jsonArray.get(i).toString(), CustomerCategoryData.class));
                            customerCatList.add(customerCatResopnse.get(i).getKTEXT());
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // A new adapter over the grown list replaces the one created in initUi.
                    ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
                    adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerCustomerCategoryNew.setAdapter(adapter7);
                    mEverestBaseActivity.removeProgressDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure the dialog closes and the category spinner keeps only its
                // placeholder.
                mEverestBaseActivity.removeProgressDialog();
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds a Basic authentication header from the login name and password. NO_WRAP
                // stops Base64 from adding a line break, which would otherwise end the header
                // value early.
                String cred = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(cred.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                return params;
            }
        };
        RequestManager.addRequest(loginReq);
    }

    /**
     * Looks up every view and gives each spinner its list and listener. It then wires both charts,
     * the date pickers and the apply button, sets the default dates and starts the first load.
     * Later steps depend on earlier ones: setDefaultDate needs the text views, and the tap
     * handlers and fetch need mLineChart.
     */
    private void initUi(View view) {
        spinnerCustomerCategoryNew = (Spinner) mView.findViewById(R.id.spinnerCustomerCategory);
        LoginModel loginModel = mEverestAppApplication.getmLoginResponse();
        // String.split never returns null and always gives at least one element, so the division
        // adapter below is always set.
        final String[] devision = loginModel.getZone().trim().split(" ");

        recyclerView = (RecyclerView) mView.findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapter);


        ll_zone = (LinearLayout) mView.findViewById(R.id.ll_zone);
        ll_plant_Depot = (LinearLayout) mView.findViewById(R.id.ll_plant_Depot);
        ll_SpnPlant = (LinearLayout) mView.findViewById(R.id.ll_SpnPlant);
        ll_SpnDepot = (LinearLayout) mView.findViewById(R.id.ll_SpnDepot);
        spinnerPlant = (Spinner) mView.findViewById(R.id.spinnerPlant);
        spinnerDepot = (Spinner) mView.findViewById(R.id.spinnerDepot);


        radioGroup_pdz = (RadioGroup) mView.findViewById(R.id.radioGroup_pdz);
        // Zone is the starting mode, matching the zone filters that are visible.
        isPlantorDepot = "Zone";
        radioGroup_pdz.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton rb = (RadioButton) group.findViewById(checkedId);

                // checkedId is -1 when the group's selection is cleared, and then nothing changes.
                if (-1 != checkedId) {
                    isPlantorDepot = rb.getText().toString().trim();
                    // Shows only the plant spinner row. Each mode switch clears the chart and
                    // reloads it.
                    if (rb.getText().toString().trim().equalsIgnoreCase("Plant")) {
                        ll_zone.setVisibility(View.GONE);
                        ll_SpnDepot.setVisibility(View.INVISIBLE);
                        ll_plant_Depot.setVisibility(View.VISIBLE);
                        ll_SpnPlant.setVisibility(View.VISIBLE);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                        mLineChart.clear();
                        fetchDataFromServer();
                    } else if (rb.getText().toString().trim().equalsIgnoreCase("Depot")) {
                        ll_zone.setVisibility(View.GONE);
                        ll_SpnPlant.setVisibility(View.INVISIBLE);
                        ll_plant_Depot.setVisibility(View.VISIBLE);
                        ll_SpnDepot.setVisibility(View.VISIBLE);
                        mLineChart.notifyDataSetChanged();
                        mLineChart.invalidate();
                        mLineChart.clear();
                        fetchDataFromServer();
                    } else {
                        // Any button text other than Plant or Depot counts as zone mode: the
                        // plant/depot row is hidden and the zone row is shown.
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
        // The customer-category spinner is hidden, but its selection still feeds the model. It
        // starts at the placeholder Customer Category.
        spinnerCustomerCategoryNew.setVisibility(View.GONE);
        if (devision != null && devision.length > 0) {
            // Division entries are names made from the login's division codes by
            // setDivisionByUser.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, setDivisionByUser(loginModel.getDivision().trim()));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerDivision.setAdapter(adapter);
            spinnerDivision.setOnItemSelectedListener(this);
        }


        // The plant and depot display lists must stay index-aligned with plant_code and
        // depot_code, which onItemSelected reads by position.
        ArrayAdapter<String> adapterPlant = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.plant);
        adapterPlant.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerPlant.setAdapter(adapterPlant);
        spinnerPlant.setOnItemSelectedListener(this);


        ArrayAdapter<String> adapterDepot = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.depot);
        adapterDepot.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerDepot.setAdapter(adapterDepot);
        spinnerDepot.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(adapter2);
        spinnerZone.setOnItemSelectedListener(this);


        // Starts with the roofing material list. setMaterialOnProductChange swaps it when a
        // division is selected.
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.matGroupforRoofing);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(adapter1);
        spinnerProduct.setOnItemSelectedListener(this);

        // The chosen price type goes into selectedTypeTDS. Monthly reads the MNTH columns, and any
        // other type reads the WEEK columns.
        ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, AppConstants.getPriceType());
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSelectionType.setAdapter(adapter3);
        spinnerSelectionType.setOnItemSelectedListener(this);


        ArrayAdapter<String> adapter7 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, customerCatList);
        adapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCustomerCategoryNew.setAdapter(adapter7);
        spinnerCustomerCategoryNew.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter5 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, stateList);
        adapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(adapter5);
        spinnerState.setOnItemSelectedListener(this);

        ArrayAdapter<String> adapter6 = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, salesOfficeList);
        adapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(adapter6);
        spinnerSalesOffice.setOnItemSelectedListener(this);


        linearLayoutFromdate = (LinearLayout) view.findViewById(R.id.mFromdate);
        BtnApplydate = (ImageView) view.findViewById(R.id.apply_btn_report);
        linearLayoutToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
        tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
        tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
        tvToYear = (TextView) mView.findViewById(R.id.toyeartv);
        // Must run after the four date text views above are assigned, because it writes into them.
        setDefaultDate();


        mChart = (BarChart) mView.findViewById(R.id.chart);
        mLineChart = (LineChart) mView.findViewById(R.id.linechart);

        // Tap handler of the bar chart. It looks up the tapped row in tdsList, fills the model and
        // opens the customer detail screen.
        mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                mChart.setClickable(false);
                Float x = (Float) e.getX();
                Float y = (Float) e.getY();
                String xAsString = String.valueOf(x);


                // Indexes tdsList by the tapped x without a guard. An index past the list's end
                // throws here.
                String month = tdsList.get(x.intValue()).getBillDate();
                Log.d("PAREEK", " month " + month);
                // A tap on the first bar only marks the model as T and keeps its dates. Any other
                // bar marks it E and narrows the model to that row's month.
                if (xAsString.equals("0.0")) {
                    model.setIsEdsTds("T");


                } else {

                    // Expects a dash-separated date whose second part is the month and third part
                    // is the year.
                    String[] items = spitDateMethod(DateTimeUtil.getCreatedDate(month));

                    // The range always runs from day 01 to day 30 of the chosen month.
                    String fromDate = items[2] + "-" + items[1] + "-01" + "T" + "00:00:00";
                    String toDate = items[2] + "-" + items[1] + "-30" + "T" + "00:00:00";
                    model.setIsEdsTds("E");
                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    model.setMonth(xAxisLabel.get(x.intValue()));

                }
                callCustomerDetailActivity(model);

            }


            @Override
            public void onNothingSelected() {

            }
        });

        mLineChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            // Tap handler of the line chart. It rewrites the shared model with the month of the
            // tapped point, in the same form the bar-chart handler uses.
            @Override
            public void onValueSelected(Entry e, Highlight h) {

                mLineChart.setClickable(false);
                Float x = (Float) e.getX();
                Float y = (Float) e.getY();
                System.out.println("Value of x Axis==" + x);
                System.out.println("Value of y Axis==" + y);
                String xAsString = String.valueOf(x);
                String mx;
                System.out.println("LLLLLLLLLL======" + String.valueOf(tdsList));

                // Lookup failures are caught and logged. month then keeps the value it held
                // before; the dates below do not use it.
                try {
                    month = tdsList.get(x.intValue()).getBillDate();
                    mx = tdsList2.get(x.intValue()).getBillDate();
                    System.out.println("Size of TDS month===" + month);
                    System.out.println("Size of TDS mx===" + mx);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                Log.d("PAREEK", " month " + month);
                if (xAsString.equals("0.0")) {
                    model.setIsEdsTds("T");


                } else {

                    // The rows are material groups, not points: point x is WEEK x+1 of the From
                    // date's month, or MNTH x+1 of the 13 months that end with that month.
                    Calendar point = Calendar.getInstance();
                    point.setTime(new Date(tvFromMonth.getText().toString()));
                    // Worked case for Monthly: x = 12 keeps the From month, x = 5 moves back seven
                    // months and x = 0 moves back twelve. For weekly types the From date is used
                    // unchanged.
                    if (selectedTypeTDS.equalsIgnoreCase("Monthly")) point.add(Calendar.MONTH, x.intValue() - 12);
                    // dd-MM-yyyy puts the two-digit month in items[1] and the year in items[2].
                    String[] items = spitDateMethod(new SimpleDateFormat("dd-MM-yyyy").format(point.getTime()));

                    String fromDate = items[2] + "-" + items[1] + "-01" + "T" + "00:00:00";
                    String toDate = items[2] + "-" + items[1] + "-30" + "T" + "00:00:00";
                    model.setIsEdsTds("E");
                    System.out.println("INCLICKFromDate=====" + fromDate);
                    System.out.println("INCLICKToDate=====" + toDate);

                    model.setFromDate(fromDate);
                    model.setToDate(toDate);
                    // The point's label is looked up in the shared label list at the same x index.
                    model.setMonth(xAxisLabel.get(x.intValue()));
                    // The year is the first four characters of the From string, which starts with
                    // the year.
                    pass = fromDate.substring(0, 4);
                    model.setYear(pass);

                }

            }


            @Override
            public void onNothingSelected() {

            }
        });

        // Opens a date picker for the From date. The choice only updates the fields; nothing
        // reloads until the apply button is pressed.
        linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = DateTimeUtil.generateDate(year, monthOfYear, dayOfMonth);
                        Log.d("AAAA", "onSelectDate: " + dayOfMonth);
                        Log.d("ROOOOOOOOOOOO", "from date " + monthOfYear);
                        mydate1 = DateTimeUtil.getValidDate(date);
                        Log.d("DATE", "from date " + mydate1);
                        // DatePicker months are 0-based, so monthOfYear indexes the name array
                        // directly. The label has the day-month-year form that getSalesTrendsAPI
                        // later parses back into a Date.
                        tvFromMonth.setText(dayOfMonth + "-" + Utils.months[monthOfYear] + "-" + year);
                        tvFromYear.setText("" + year);
                        // Adding 1 gives the 1-based month used in the request dates.
                        selectedFromMonthTDS = monthOfYear + 1 + "";
                        selectedFromYearTDS = year + "";
                        selectedOldFromMonthTDS = (monthOfYear + 1)+ "";
                        // The old range uses the same month one year earlier.
                        selectedOldFromYearTDS = (year -1)+ "";
                    }
                });
            }
        });

        // Opens a date picker for the To date. Its label shows only the month name, and the year
        // goes in a separate view.
        linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerFragment newFragment = new DatePickerFragment();
                newFragment.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                newFragment.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        String date = DateTimeUtil.generateDate(year, monthOfYear, dayOfMonth);
                        mydate2 = DateTimeUtil.getValidDate(date);
                        tvToMonth.setText("" + AppConstants.months[monthOfYear]);
                        tvToYear.setText("" + year);
                        selectedToMonthTDS = monthOfYear + 1 + "";
                        selectedToYearTDS = year + "";
                        selectedOldToMonthTDS = (monthOfYear + 1) + "";
                        selectedOldToYearTDS = (year - 1) + "";
                    }
                });
            }
        });
        // Clears the chart and reloads it with the current filters. No range check is run first.
        BtnApplydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mLineChart.notifyDataSetChanged();
                mLineChart.invalidate();
                mLineChart.clear();

                fetchDataFromServer();
            }
        });

        // First load, made once the listeners and default dates are in place.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        fetchDataFromServer();

    }

    /**
     * Sets up the line chart's look: no description, no pinch zoom and no grid background. Both y
     * axes start at zero, the legend is hidden and the x axis sits at the bottom.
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
        xAxis.setTextSize(7);

        YAxis leftAxis = mLineChart.getAxisLeft();
        // Asks for about five y labels. false lets the library adjust that count to round values.
        leftAxis.setLabelCount(5, false);
        // Leaves 20 percent of headroom above the highest value.
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis2 = mLineChart.getAxisRight();
        rightAxis2.setLabelCount(5, false);
        rightAxis2.setSpaceTop(20f);
        rightAxis2.setTextSize(7);
        rightAxis2.setAxisMinimum(0f); // this replaces setStartAtZero(true)
        mLineChart.animateY(700);


        Legend l = mLineChart.getLegend();
        l.setEnabled(false);
        mLineChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);


        // Clears the data only. The axis and legend settings made above stay in place.
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
    }

    /**
     * Loads the chart only when a network connection is present. Otherwise it shows the
     * no-internet toast and leaves the chart as it is.
     */
    private void fetchDataFromServer() {
        if (Helper.isNetworkConnected(getActivity())) {
            Log.d("Rohit", "fetchDataFromServer: " + mydate1);
            Log.d("Rohit", "fetchDataFromServer 2: " + mydate2);
            Log.d("Old to date Rohit", "fetchDataFromServer 3: " + mydate3);
            Log.d("Old from date Rohit", "fetchDataFromServer 4: " + mydate4);
            getSalesTrendsAPI();
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Accepts a range only inside one year, with the To month not before the From month. Example:
     * From 3 and To 2 in the same year is rejected.
     */
    private boolean isValidate() {

        Log.d("PAREEK", "month from" + selectedFromMonthTDS);
        // parseInt throws NumberFormatException on empty strings. setDefaultDate fills all four
        // fields in initUi.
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
     * Returns the 1-based position of a month name as text, matched case-insensitively. An unknown
     * name gives "". Example: the name at index 0 gives "1".
     */
    private String getMonth(String type) {
        for (int i = 0; i < AppConstants.months.length; i++) {
            if (type.equalsIgnoreCase(AppConstants.months[i]))
                return (i + 1) + "";
        }
        return "";
    }

    /**
     * Opens the customer detail screen with the model. Clicks on the line chart are enabled again
     * first.
     */
    private void callCustomerDetailActivity(EdsTdsInputModel model) {
        mLineChart.setClickable(true);
        Log.d("BABAN", " month " + model.getMonth());
        Intent customerDetailIntent = new Intent(getActivity(), TdsEdsCustomerDetailActivity.class);
        // The model is passed as the extra "mylist". That putExtra overload needs it to be
        // Parcelable or Serializable.
        customerDetailIntent.putExtra("mylist", model);
        // SINGLE_TOP reuses the detail activity if it is already at the top of the task, instead
        // of stacking a second copy.
        customerDetailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getActivity().startActivity(customerDetailIntent);
    }


    /**
     * Sets up the bar chart's look, in the same style as the line chart. Its x-axis formatter
     * reads the shared label list by index and draws an empty label when the index is out of
     * range.
     */
    private void chartInitalize() {

        mChart.getDescription().setEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDrawBarShadow(false);
        mChart.setDrawGridBackground(false);

        xAxis = mChart.getXAxis();
        xAxis.setGranularity(1f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);


        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.setLabelCount(5, false);
        leftAxis.setSpaceTop(20f);
        leftAxis.setTextSize(7);
        leftAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setLabelCount(5, false);
        rightAxis.setSpaceTop(20f);
        rightAxis.setTextSize(7);
        rightAxis.setAxisMinimum(0f); // this replaces setStartAtZero(true)

        // false keeps the bar chart from shrinking its x range to fit the bars.
        mChart.setFitBars(false);


        mChart.getAxisLeft().setDrawGridLines(false);
        // add a nice and smooth animation

        mChart.animateY(700);
        Legend l = mChart.getLegend();
        l.setEnabled(false);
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
     * Turns the login's space-separated division codes into spinner names. Example: "10 20" gives
     * [Roofing, Boards & Panels]. One code gives one entry. Three codes give only the first two.
     * Four or more give an empty list.
     */
    private ArrayList<String> setDivisionByUser(String division) {
        ArrayList<String> devision = new ArrayList<String>();
        String[] string = division.split(" ");
        if (string.length == 1) {
            // With one code the whole string is passed to getDivName.
            devision.add(getDivName(division));
        } else if (string.length == 2) {
            devision.add(getDivName(string[0]));
            devision.add(getDivName(string[1]));
        } else if (string.length == 3) {
            devision.add(getDivName(string[0]));
            devision.add(getDivName(string[1]));
        }
        return devision;
    }

    /**
     * Builds a list with the heading first, followed by each space-separated token of devision.
     * Example: "A B" gives [heading, A, B], "A" gives [heading, A], and "" gives only [heading].
     */
    private ArrayList<String> setAdapterData(String devision, String division) {
        ArrayList<String> adapterList = new ArrayList<String>();
        adapterList.add(division);
        String[] string = devision.trim().split(" ");
        Log.d("PAREEK", "string array " + string.length);
        if (string.length > 1) {
            for (int i = 0; i < string.length; i++) {
                adapterList.add(string[i]);
            }
        } else if (!devision.equals("")) {
            adapterList.add(devision);
        }
        return adapterList;
    }

    /**
     * Code 10 maps to Roofing, and codes 20 and 30 both map to Boards & Panels. Any other code
     * gives "".
     */
    public String getDivName(String code) {
        String name = "";
        if (code.equalsIgnoreCase("10")) {
            name = "Roofing";
        } else if (code.equalsIgnoreCase("20") || code.equalsIgnoreCase("30")) {
            name = "Boards & Panels";
        }
        return name;
    }

    /**
     * Sets the default range ending today. Worked for current year Y and current month M: From is
     * month M of year Y-1, To is month M of year Y, old From is month M of Y-2 and old To is month
     * M of Y-1.
     */
    private void setDefaultDate() {

        Calendar c = Calendar.getInstance();
        int pYear = c.get(Calendar.YEAR);
        int pMonth = c.get(Calendar.MONTH);
        int pDay = c.get(Calendar.DAY_OF_MONTH);
        String date = DateTimeUtil.generateDate(pYear, pMonth, pDay);
        Log.d("BABAN", "to date " + date);
        mydate2 = DateTimeUtil.getValidDate(date);

        Calendar cal = Calendar.getInstance();

        // One calendar year before today. Only its month and year are used for the From fields.
        cal.add(Calendar.YEAR, -1);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int date1 = cal.get(Calendar.DAY_OF_MONTH);
        String date2 = DateTimeUtil.generateDate(year, month, date1);
        mydate1 = DateTimeUtil.getValidDate(date2);

        selectedFromMonthTDS = month + 1 + "";
        selectedFromYearTDS = year + "";
        // The From label shows today's full date, not the date one year earlier held in the From
        // fields.
        tvFromMonth.setText(pDay + "-" + Utils.months[pMonth] + "-" + pYear);
        tvFromYear.setText("" + pYear);
        selectedToMonthTDS = pMonth + 1 + "";
        selectedToYearTDS = pYear + "";
        tvToMonth.setText("" + AppConstants.months[pMonth]);
        tvToYear.setText("" + pYear);

        selectedOldFromMonthTDS =  month + 1 + "";
        selectedOldFromYearTDS = (year - 1) + "";

        selectedOldToMonthTDS =  pMonth + 1 + "";
        selectedOldToYearTDS = (pYear -1) + "";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Builds the request from the current filters, sends it, and plots each result row as a line.
     * It also rebuilds the shared model that the tap handlers later change.
     */
    public void getSalesTrendsAPI() {
        mChart.setVisibility(View.GONE);


        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        // Months are not zero-padded: From month 3 gives a date string with "-3-01" after the
        // year. Every range ends on day 30.
        String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-01" + "T" + "00:00:00";
        String toDate = selectedToYearTDS + "-" + selectedToMonthTDS + "-30" + "T" + "00:00:00";
        oldfromDate = selectedOldFromYearTDS + "-" + selectedOldFromMonthTDS + "-01" + "T" + "00:00:00";
        oldtoDate = selectedOldToYearTDS + "-" + selectedOldToMonthTDS + "-30" + "T" + "00:00:00";
        sales_month = Arrays.asList(AppConstants.months).indexOf(tvFromMonth.getText().toString()) + 1 + "";
        sales_year = tvFromYear.getText().toString();
        // Each date string begins with the four-digit year, so the first four characters are the
        // year.
        frmDte = fromDate.substring(0, 4);
        toDte = toDate.substring(0, 4);
        oldfrmDte = oldfromDate.substring(0, 4);
        oldTodte = oldtoDate.substring(0, 4);

        Log.d("ROHIT 1=", "date tested " + frmDte);
        Log.d("ROHIT2=", "date tested " + toDte);
        Log.d("ROHIT3=", "date tested " + oldfrmDte);
        Log.d("ROHIT4=", "date tested " + oldTodte);


        System.out.println("New From Date ="+fromDate);
        System.out.println("New to Date ="+toDate);
        System.out.println("Old From Date ="+oldfromDate);
        System.out.println("Old to Date ="+oldtoDate);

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

        // Finds the chosen category in customerCatList. Entry 0 is the placeholder and clears the
        // code, and entry i takes the code of response item i - 1. If nothing matches, the code
        // keeps its earlier value.
        for (int i = 0; i < customerCatList.size(); i++) {
            if (selectedCustomerCategoryType.equalsIgnoreCase(customerCatList.get(i).toString())) {
                if (i != 0) {
                    cusCategryType = customerCatResopnse.get(i - 1).getKDGRP();

                } else {
                    cusCategryType = "";
                }
                Log.d("PAREEK", "category " + cusCategryType);
                break;
            }
        }


        // This recomputation runs after model.setDivision above, so the model holds the earlier
        // value while the URL gets this one. Code 30 is sent as "30" because divisions 20 and 30
        // share a display name.
        selectedDivisionTDS = Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30") ? "30" : spinnerDivision.getSelectedItem().toString();
        if (selectedDivisionTDS.equalsIgnoreCase("Roofing")) {
            // For Roofing the material code is read by the material spinner's position, so
            // getMatGroupCode must have an entry at that index.
            selectedMatTDS = AppConstants.getMatGroupCode().get(mat_pos);
        } else {
            selectedMatTDS = spinnerProduct.getSelectedItem().toString();
        }

        String month = tvFromMonth.getText().toString();
        // The From label is parsed with the Date(String) constructor. A label it cannot read
        // throws IllegalArgumentException. %27 is the percent-encoded apostrophe, so the parameter
        // starts with datetime' followed by the yyyy-MM-dd date.
        String a = "datetime%27" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(month));
        String url = IWebServices.getPriceTrendsReportURL(a, selectedZoneTDS, selectedState, selectedSalesOffice, selectedDivisionTDS, selectedTypeTDS, selectedMatTDS);


        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        System.out.println("Price Trends URL ==" + url);

        StringRequest loginReq = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // An answer that comes after the screen was left only closes the dialog.
                if (!isAdded()) {
                    mEverestBaseActivity.removeProgressDialog();
                    return;
                }
                if (response != null) {

                    // New empty lists on every answer. The tap handlers index these lists, and
                    // they stay empty here.
                    tdsList2 = new ArrayList<>();
                    ArrayList<String> test2xdata = new ArrayList<>();
                    tdsList = new ArrayList<>();
                    ArrayList<SalesTrendsModel> mRequest = new ArrayList<>();

                    Log.d("Rohit Second START", response.toString());
                    Log.d("Shani Second START", response.toString());

                    JSONObject jResponse = null;

                    try {
                        jResponse = new JSONObject(response);
                        Gson gson = new Gson();
                        JSONObject d = jResponse.getJSONObject("d");
                        JSONArray jsonArray = d.getJSONArray("results");
                        int k;
                        String ABC = null;
                        // An empty results array shows the no-items toast and hides the chart.
                        if (jsonArray.length() > 0) {
                            mLineChart.setVisibility(View.VISIBLE);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                System.out.println("List>>>>>>>" + jsonArray.length());
                                // Monthly rows hold 13 values, MNTH1 to MNTH13. Other types hold 5
                                // values, WEEK1 to WEEK5.
                                if (selectedTypeTDS.equalsIgnoreCase("Monthly")) {
                                    ABC = jsonArray.getJSONObject(i).getString("MAT_GRP");
                                    for (int j = 0; j <= 12; j++) {
                                        k = j + 1;
                                        Log.d("Value in Array", jsonArray.getJSONObject(i).getString("MNTH" + k));
                                        // On a fresh list, inserting at j is the same as
                                        // appending, because j runs 0, 1, 2 in order.
                                        test2xdata.add(j, jsonArray.getJSONObject(i).getString("MNTH" + k));
                                    }
                                } else {
                                    ABC = jsonArray.getJSONObject(i).getString("MAT_GRP");
                                    for (int j = 0; j <= 4; j++) {
                                        k = j + 1;
                                        Log.d("Value in Array", jsonArray.getJSONObject(i).getString("WEEK" + k));
                                        test2xdata.add(j, jsonArray.getJSONObject(i).getString("WEEK" + k));
                                    }
                                }
                                // Each row appends one dataset to the shared sets, colour-indexed
                                // by row, so every setData call holds all rows so far. The last
                                // call draws them all.
                                mLineChart.setData(generateLineChart(1, test2xdata, i, ABC));
                                // A fresh list for the next row, so values never carry over
                                // between rows.
                                test2xdata = new ArrayList<>();
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                            mLineChart.setVisibility(View.GONE);

                        }

                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                    }


                    Log.d("Rohit 2nd Size of List", " list is " + test2xdata.size());

                    // The dialog closes whether or not parsing succeeded.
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
                // A network or server error hides the chart and leaves its data as it was.
                mEverestBaseActivity.removeProgressDialog();
                mLineChart.setVisibility(View.GONE);
                error.printStackTrace();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String cred = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
                String auth = "Basic "
                        + Base64.encodeToString(cred.getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                params.put("Accept", "application/json");
                return params;
            }
        };
        // The request is only queued here. The clearing below runs at once, before any answer is
        // handled, so each answer builds its chart from empty sets and labels.
        RequestManager.addRequest(loginReq);
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();
        sets.clear();
        xAxisLabel.clear();
    }


    /**
     * Turns one row's values into a styled dataset, appends it to the shared sets, and returns all
     * collected datasets as one LineData. Every donor string must parse as a float. color is the
     * row index and picks the line colour.
     */
    protected LineData generateLineChart(int count, ArrayList<String> donor, int color, String lableName) {
        mLineChart.notifyDataSetChanged();
        mLineChart.invalidate();
        mLineChart.clear();


        xAxis = mLineChart.getXAxis();
        // A granularity of 2 lets the x axis label every other point at most.
        xAxis.setGranularity(2f);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(true);
        xAxis.setTextSize(7);

        int g = 0;

        // Appends the labels "1" to "n" for this row's n values. Labels from earlier rows stay in
        // front of them, so the first row's labels are the ones drawn on the axis.
        while (g < donor.size()) {
            int c = g + 1;
            xAxisLabel.add("" + c);
            g++;
            Log.d("TestOne(1)", "xAxisLables: " + xAxisLabel);

        }
        xAxis.setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                try {
                    System.out.println("LOOOPPPPPPPP=====" + value);
                    return xAxisLabel.get((int) value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return "";
            }
        });

        ArrayList<Entry> e2 = new ArrayList<Entry>();
        e2.clear();

        for (int i = 0; i < donor.size(); i++) {

            Log.d("ROHIT<<<<FILL One ====", "generateBarDataLINE: " + donor.get(i));
            // Every value must be numeric text. org.json's getString turns a JSON null into the
            // text "null". The resulting NumberFormatException is caught around the caller
            // together with JSONException.
            e2.add(new Entry(i, Float.parseFloat(donor.get(i))));

            System.out.println("Additon_Postiton" + i + "==" + donor.get(i));

            // Concatenation: i = 4 appends "41". Monthly rows therefore add 26 labels each:
            // "1".."13", then "01".."121".
            xAxisLabel.add(i + "1");
        }
        Log.d("TestTwo(2)==", "Values===: " + e2);

        Calendar c = Calendar.getInstance();
        int thisYear = c.get(Calendar.YEAR);

        int lastYear = c.get(Calendar.YEAR);

        d1 = new LineDataSet(e2, lableName);
        d1.setLineWidth(2.5f);
        d1.setCircleRadius(3.5f);
        // Resolves the colour resource to an actual colour before it is set.
        d1.setCircleColor(getResources().getColor(R.color.light_blue_color));

        // Rows 0 to 5 get fixed colours, and later rows get a random colour. A reload can
        // therefore redraw rows past the sixth in different colours.
        if (color == 0) {
            d1.setColors(new int[]{ColorTemplate.rgb("#32CD32")});
        } else if (color == 1) {

            d1.setColors(new int[]{ColorTemplate.rgb("#0D11C6")});
        } else if(color==2){
            d1.setColors(new int[]{ColorTemplate.rgb("#FF8C00")});
        }else if(color==3){
            d1.setColors(new int[]{ColorTemplate.rgb("#00BFFF")});
        }else if(color==4){
            d1.setColors(new int[]{ColorTemplate.rgb("#880D97")});
        }else if(color==5){
            d1.setColors(new int[]{ColorTemplate.rgb("#F5C9BB")});
        }else {
            Random randomGenerator = new Random();

            /*NOTICE RANDOM COLOR A ALWAYS 255 FOR FULL ALPHA INTENSITY*/
            int randomColor = Color.argb(255, randomGenerator.nextInt(256), randomGenerator.nextInt(256), randomGenerator.nextInt(256));
            d1.setColors(new int[]{randomColor});

        }
        d1.setDrawValues(false);


        sets.add(d1);

        // Contains every dataset appended since sets was last cleared.
        return new LineData(sets);
    }

    /**
     * Keeps the first item for each SHPPARTY value and preserves input order. Each item is
     * compared with every kept item, so the cost grows with the square of the list size. Kept
     * items need a non-null SHPPARTY, because equals is called on it.
     */
    private ArrayList<TakeOffModel> removeShipToDuplicate(List<TakeOffModel> takeOffList) {
        ArrayList<TakeOffModel> uniqueList = new ArrayList<>();
        for (TakeOffModel item : takeOffList) {
            boolean isFound = false;
            for (TakeOffModel added : uniqueList) {
                if (added.getSHPPARTY().equals(item.getSHPPARTY())) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                uniqueList.add(item);
            }
        }
        return uniqueList;
    }

    /**
     * Same first-wins de-duplication as above, keyed on the customer value instead.
     */
    private List<TakeOffModel> removeSoldToDuplicate(List<TakeOffModel> takeOffList) {
        List<TakeOffModel> uniqueList = new ArrayList<>();
        for (TakeOffModel item : takeOffList) {
            boolean isFound = false;
            for (TakeOffModel added : uniqueList) {
                if (added.getCustomer().equals(item.getCustomer())) {
                    isFound = true;
                    break;
                }
            }
            if (!isFound) {
                uniqueList.add(item);
            }
        }
        return uniqueList;
    }

    /**
     * Builds dataSets identical bar sets, each with count bars taken from CUSTNAME. count must not
     * exceed salesList's size, and every CUSTNAME must parse as an int. It also replaces
     * xAxisLabel with one label per row.
     */
    protected BarData generateBarData(int dataSets, ArrayList<SalesTrendsModel> salesList, int count) {
        xAxisLabel = new ArrayList<>();
        for (int i = 0; i < salesList.size(); i++) {
            Log.d("GRAPH", " label " + salesList.get(i).getBillDate());
            String[] items = spitDateMethod(DateTimeUtil.getCreatedDate(salesList.get(i).getBillDate()));
            // The first label is the bare MAT_GRP. Later labels add the year part of the row's
            // bill date, for example the MAT_GRP followed by a space and a four-digit year.
            if (i == 0) {
                xAxisLabel.add(salesList.get(i).getMAT_GRP());
            } else {
                xAxisLabel.add(salesList.get(i).getMAT_GRP() + " " + items[2]);
            }
        }

        ArrayList<IBarDataSet> barDataSets = new ArrayList<>();
        for (int i = 0; i < dataSets; i++) {
            ArrayList<BarEntry> entries = new ArrayList<>();
            for (int j = 0; j < count; j++) {
                entries.add(new BarEntry(j, Integer.parseInt(salesList.get(j).getCUSTNAME())));
            }
            BarDataSet set = new BarDataSet(entries, "Month");
            set.setColors(ColorTemplate.MATERIAL_COLORS);
            barDataSets.add(set);
        }

        BarData data = new BarData(barDataSets);
        // Bar width is 0.7 of one x step, which leaves a gap between bars.
        data.setBarWidth(0.7f);
        data.setValueTextSize(7);
        return data;
    }

    /**
     * Splits on dashes. String.split drops trailing empty parts, so "a-b-" gives two elements.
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
        // The item id is read but not used; every item goes to the superclass.
        int id = item.getItemId();

        return super.onOptionsItemSelected(item);
    }


    /**
     * Stores the chosen value for the spinner that fired and refreshes the spinners that depend on
     * it. Division refills zones and materials, zone refills states, and state refills sales
     * offices. Spinners also report their first selection once laid out, so this runs during setup
     * too.
     */
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String selectedItem = parent.getItemAtPosition(position).toString();
        switch (parent.getId()) {

            case R.id.spinnerMaterial:
                selectedMatTDS = selectedItem;
                // The position is kept as well as the text, because Roofing requests use the
                // position to look up a material code.
                mat_pos = position;
                break;
            case R.id.spinnerDivision:
                // Divisions 20 and 30 share a name, so the report gets code 30 itself.
                selectedDivisionTDS = Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30") ? "30" : selectedItem;
                getZoneBasedOnDivision(selectedItem);
                setMaterialOnProductChange(position, selectedItem);
                break;
            case R.id.spinnerCustomerCategory:
                selectedCustomerCategoryType = selectedItem;
                break;
            case R.id.spinnerType:
                selectedTypeTDS = selectedItem;
                break;
            case R.id.spinnerSOffice:
                selectedSalesOffice = selectedItem;
                break;
            case R.id.spinnerZone:
                selectedZoneTDS = selectedItem;
                getCityBasedOnZone(selectedItem);
                break;
            case R.id.spinnerState:
                selectedState = selectedItem;
                getSalesOffice(selectedDivisionTDS, selectedZoneTDS, selectedItem);
                break;
            case R.id.spinnerPlant:
                // The display arrays and the code arrays are parallel, so the spinner position
                // picks the code.
                selectedPlant = AppConstants.plant_code[position];
                break;
            case R.id.spinnerDepot:
                selectedDepot = AppConstants.depot_code[position];
                break;

        }
    }

    /**
     * Rebuilds the state spinner from the sales-area rows of the zone, with duplicates removed,
     * sorted, and placed under a State heading. Example: areas [B, A, B] give [State, A, B].
     */
    private void getCityBasedOnZone(String zone) {
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnZone(zone);
        Log.d("PAREEK", "array" + array.size());
        stateList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            stateList.add(array.get(i).getArea());
        }
        HashSet<String> hs = new HashSet<>();
        hs.addAll(stateList);
        stateList.clear();
        // The heading here is State, while setDefaultSpinnerValue starts this list with Area.
        stateList.add("State");
        stateList.addAll(PriceTrendsLineGraphFragment.getSort(hs));

        ArrayAdapter<String> adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, stateList);
        adapterMaterial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerState.setAdapter(adapterMaterial);
    }

    /**
     * Copies the set into a TreeSet, which orders the elements by their natural order. Elements
     * must be mutually Comparable, and a null element throws.
     */
    public static TreeSet getSort(HashSet hs) {
        return new TreeSet(hs);
    }

    private void setMaterialOnProductChange(int position, String selectedItem) {
        ArrayAdapter<String> adapterMaterial = null;

        // The material list is chosen by the division spinner's position, except that a Boards &
        // Panels entry always gets the boards list. Any position other than 0, 1 or 2 leaves
        // adapterMaterial null, and the next line throws.
        // setDivisionByUser yields at most two entries, which keeps the position in range.
        if (position == 0 && !selectedItem.equals("Boards & Panels")) {
            adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.getMatGroup());
        } else if (position == 1 || selectedItem.equals("Boards & Panels")) {
            adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforBoards);
        } else if (position == 2) {
            adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, AppConstants.matGroupforPanel);
        }

        adapterMaterial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerProduct.setAdapter(adapterMaterial);
    }

    private void getZoneBasedOnDivision(String division) {
        // Division names are turned back into the codes getDivName maps from. "Boards & Panels"
        // becomes the selected entry's code, 30 or else "20". Any other text, including the empty
        // name of an unknown code, is
        // passed on unchanged.
        if (division.equals("Roofing")) division = "10";
        else if (division.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) division = "20";
        else if (division.equals("Boards & Panels")) division = "30";
        Log.d("PAREEK", "division " + division);
        // Rows come from the local sales-area table, filtered by the division code. Zones are
        // de-duplicated and sorted under a Zone heading.
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(division);
        Log.d("PAREEK", "array" + array.size() + division);
        zoneList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            zoneList.add(array.get(i).getZone());
        }
        HashSet<String> hs = new HashSet<>();
        hs.addAll(zoneList);
        zoneList.clear();
        zoneList.add("Zone");
        zoneList.addAll(PriceTrendsLineGraphFragment.getSort(hs));

        ArrayAdapter<String> adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, zoneList);
        adapterMaterial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerZone.setAdapter(adapterMaterial);
    }

    /**
     * Rebuilds the sales-office spinner from table rows matching division, zone and state,
     * de-duplicated and sorted under a Sales Office heading. A division passed as "30" is not a
     * name, so it reaches the query unchanged.
     */
    private void getSalesOffice(String division, String zone, String city) {

        if (division.equals("Roofing")) division = "10";
        else if (division.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("30")) division = "20";
        else if (division.equals("Boards & Panels")) division = "30";
        Log.d("PAREEK", "division " + division);
        ArrayList<SalesAreaSetModel> array = mEverestAppApplication.mSalesAreaSetTable.getAllDataSalesOffice(division, zone, city);
        Log.d("PAREEK", "array" + array.size() + division);
        salesOfficeList = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            salesOfficeList.add(array.get(i).getSalesOffice());
        }
        HashSet<String> hs = new HashSet<>();
        hs.addAll(salesOfficeList);
        salesOfficeList.clear();
        salesOfficeList.add("Sales Office");
        salesOfficeList.addAll(PriceTrendsLineGraphFragment.getSort(hs));

        ArrayAdapter<String> adapterMaterial = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_selectable_list_item, salesOfficeList);
        adapterMaterial.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSalesOffice.setAdapter(adapterMaterial);
    }


    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    /**
     * List adapter that lets each ChartItem create its own row view.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        ChartDataAdapter(Context context, List<ChartItem> objects) {
            super(context, 0, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // getItem must not return null here, because getView is called on the result without a
            // check.
            return getItem(position).getView(position, convertView, getContext());
        }

        @Override
        public int getItemViewType(int position) {
            // return the views type
            ChartItem ci = getItem(position);
            // A ListView needs every type below getViewTypeCount, so each item's type must be 0, 1
            // or 2. A null item counts as type 0.
            return ci != null ? ci.getItemType() : 0;
        }

        @Override
        public int getViewTypeCount() {
            return 3; // we have 3 different item-types
        }
    }

}
