/*
 * Shows bar charts of quantities for a chosen sold-to customer over a date range, split by ship-to
 * party. onCreateView wires two date pickers and an apply button, and setDefaultDate seeds the
 * range from the first of the current month to today. The customer code comes in through
 * onActivityResultCustom and must be set before apply; otherwise getReportOnclick stops with a
 * toast. getCustomerOffTakeReport sends an authenticated Volley request, and its callback turns
 * the results into one overall chart plus one chart per ship-to party, shown in the list. The
 * selected*TDS strings are shared state: the pickers and setDefaultDate write them, and validation
 * and the request read them.
 */
package com.zendator.ui.fragments.customerfrags;

import android.content.Context;
import android.content.Intent;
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
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.models.LoginModel;
import com.zendator.models.chartitem.BarChartItem;
import com.zendator.models.chartitem.GraphItem;
import com.zendator.models.report.ChartItem;
import com.zendator.models.report.takeoffreport.CustomerTakeOffResponse;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.Helper;
import com.zendator.utils.constants;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SoldToPartySalesTrendFragment extends EverestBaseFragment implements View.OnClickListener {
    private View mView;
    ListView listView;
    private TextView mCustomerName, mCustomerCode;
    EverestAppApplication mEverestAppApplication;
    DashboardActivity mEverestBaseActivity;
    /**
     * Replaced on each generateDataBar call; the chart labels actually shown come from
     * getXAxisLabel.
     */
    ArrayList<String> xAxisLabel = new ArrayList<String>();
    /**
     * Read from the customer code TextView each time apply is pressed, not kept from
     * onActivityResultCustom.
     */
    private String cusCode;
    LoginModel loginModel;
    private LinearLayout customeInfoLay, linearLayoutFromdate, linearLayoutToDate;
    private TextView tvFromDate, tvFromMonth, tvFromYear, tvToMonth, tvToYear, tvToDate;
    /**
     * These six fields hold a 1-based month, a year and a day as unpadded strings. For example,
     * picker month index 2 with day 5 is stored as "3" and "5". Integer.parseInt in isValidate
     * relies on them holding digits.
     */
    private String selectedFromMonthTDS = "";
    private String selectedToMonthTDS = "";
    private String selectedFromYearTDS = "";
    private String selectedToYearTDS = "";
    private String selectedToDateTDS = "";
    private String selectedFromDateTDS = "";
    private ImageView BtnApplydate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu and onOptionsItemSelected for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_customer_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.cus_search) {
            Intent cusIntent = new Intent(getActivity(), NewCustomerSearchActivity.class);
            // The hosting activity launches the search, so Android delivers the result to that
            // activity's onActivityResult, not to this fragment.
            getActivity().startActivityForResult(cusIntent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_listview_chart, container, false);
        // The host must be a DashboardActivity, or this cast throws ClassCastException. The
        // activity reference is reused later for the fragment manager and the progress dialog.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Sold-to-Party Sales Trend</small>"));
        mCustomerName = (TextView) mView.findViewById(R.id.customer_name);
        mCustomerCode = (TextView) mView.findViewById(R.id.customer_code);
        // Starting empty makes getReportOnclick refuse to run until onActivityResultCustom
        // supplies a code.
        mCustomerCode.setText("");
        listView = (ListView) mView.findViewById(R.id.listView1);
        linearLayoutFromdate = (LinearLayout) mView.findViewById(R.id.mFromdate);
        BtnApplydate = (ImageView) mView.findViewById(R.id.apply_btn_report);
        linearLayoutToDate = (LinearLayout) mView.findViewById(R.id.mTodate);
        customeInfoLay = (LinearLayout) mView.findViewById(R.id.customerinfoLayout);
        // Stays hidden until onActivityResultCustom makes it visible after a customer is picked.
        customeInfoLay.setVisibility(View.GONE);
        tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
        tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
        tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
        tvToYear = (TextView) mView.findViewById(R.id.toyeartv);
        tvToDate = (TextView) mView.findViewById(R.id.todatetv);
        tvFromDate = (TextView) mView.findViewById(R.id.fromdatetv);
        // Must run after the date TextViews are found above, because it writes into them and into
        // the selected fields.
        setDefaultDate();
        linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment mDateFormDate = new DatePickerFragment();
                mDateFormDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mDateFormDate.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is the picker's 0-based month: it indexes the display names
                        // directly, while the stored value below adds one.
                        tvFromMonth.setText("" + AppConstants.months[monthOfYear]);
                        tvFromYear.setText("" + year);
                        tvFromDate.setText("" + dayOfMonth);
                        selectedFromMonthTDS = "" + (monthOfYear + 1);
                        selectedFromYearTDS = "" + year;
                        selectedFromDateTDS = "" + dayOfMonth;
                    }
                });
            }
        });
        linearLayoutToDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DatePickerFragment mDateFormDate = new DatePickerFragment();
                mDateFormDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                mDateFormDate.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Same handling as the from-date picker. Each tap creates a new
                        // DatePickerFragment under the same "datePicker" tag.
                        tvToMonth.setText("" + AppConstants.months[monthOfYear]);
                        tvToYear.setText("" + year);
                        tvToDate.setText("" + dayOfMonth);
                        selectedToMonthTDS = "" + (monthOfYear + 1);
                        selectedToYearTDS = "" + year;
                        selectedToDateTDS = "" + dayOfMonth;
                    }
                });
            }
        });
        // Only this button triggers a report; picking dates or a customer alone sends nothing.
        BtnApplydate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getReportOnclick();
            }
        });
        return mView;
    }

    /**
     * Checks run in order: network first, then a non-blank customer code, then the date rules in
     * isValidate. Only when all pass is the request sent. Each failure shows a toast and returns.
     */
    private void getReportOnclick() {
        if (Helper.isNetworkConnected(getActivity())) {
            cusCode = mCustomerCode.getText().toString();
            Log.d("CUSTDEV", " cust: " + cusCode);
            // A code of only whitespace counts as empty. The untrimmed text is what gets sent.
            if (!cusCode.trim().equalsIgnoreCase("")) {
                if (isValidate()) {
                    getCustomerOffTakeReport(cusCode);
                }
            } else {
                ToastUtils.showToast(getActivity(), "Please Select Customer");
            }
        } else {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
        }
    }

    /**
     * Requires the same year and a to-month not before the from-month. Days are not compared. For
     * example, from month 3 to month 2 in the same year is rejected, and month 3 to month 3 is
     * accepted whatever the days.
     */
    private boolean isValidate() {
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
     * Default range is day 1 of the current month through today, so the first apply always passes
     * isValidate: same year, same month.
     */
    private void setDefaultDate() {
        final Calendar c = Calendar.getInstance();
        final int year, mMonth, mDay;
        year = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        // Only the display is padded to "01". The stored day is "1".
        tvFromDate.setText("0" + 1);
        tvFromMonth.setText("" + AppConstants.months[mMonth]);
        tvFromYear.setText("" + year);
        selectedFromMonthTDS = "" + (mMonth + 1);
        selectedFromYearTDS = "" + year;
        selectedFromDateTDS = "" + 1;
        // Pads single-digit days for display only, for example 7 becomes "07". selectedToDateTDS
        // keeps the unpadded "7".
        if (mDay > 9) {
            tvToDate.setText("" + mDay);
        } else {
            tvToDate.setText("0" + mDay);
        }
        tvToMonth.setText(AppConstants.months[mMonth]);
        tvToYear.setText("" + year);
        selectedToMonthTDS = "" + (mMonth + 1);
        selectedToYearTDS = "" + year;
        selectedToDateTDS = "" + mDay;
    }

    // GetCustomerOffTakeReport
    public void getCustomerOffTakeReport(String customer) {
        // left-pad the customer code with zeros to 10 characters
        String code = customer.length() < 10 ? String.format("%0" + (10 - customer.length()) + "d%s", 0, customer) : customer;
        // code is the customer code left-padded with zeros to 10 characters. For "1234", the
        // format becomes "%06d%s", giving "000000" followed by "1234", which is "0000001234".
        // Codes of 10 or more characters pass through unchanged.
        Log.d("CUSTDEV", "customer " + code);
        // The date parts are joined without padding. Month 3 and day 1 give "<year>-3-1T00:00:00".
        final String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-" + selectedFromDateTDS + "T" + "00:00:00";
        final String toDate = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + selectedToDateTDS + "T" + "00:00:00";
        // The URL carries the login user id, both dates and the padded code. The last two
        // arguments are passed empty.
        final String url = IWebServices.getCustomerReportURL(loginModel.getUserId(), fromDate, toDate, code, "", "");
        // Builds an HTTP Basic credential from the trimmed name and password. NO_WRAP keeps the
        // Base64 text free of line breaks, which would break the header value.
        String cred = loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim();
        String auth = Base64.encodeToString(cred.getBytes(), Base64.NO_WRAP);
        String authString = "Basic " + auth;
        final Map<String, String> headers = new HashMap<String, String>();
        headers.put("Authorization", authString);
        headers.put("Accept", "application/json");
        // The dialog is shown before the request is queued. The success and error callbacks both
        // remove it.
        mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        RequestManager.addRequest(new GsonRequest<CustomerTakeOffResponse>(url, CustomerTakeOffResponse.class, headers, new Response.Listener<CustomerTakeOffResponse>() {

            @Override
            public void onResponse(CustomerTakeOffResponse customerTakeOffResponse) {
                // Dismissed first, so the dialog closes even when the branches below only toast.
                mEverestBaseActivity.removeProgressDialog();
                // Only the response itself is null-checked. getD() and getResults() are
                // dereferenced directly.
                if (customerTakeOffResponse != null) {
                    Log.i("KKP", "in response success list size:" + customerTakeOffResponse.getD().getResults().size());
                    int x = customerTakeOffResponse.getD().getResults().size();
                    if (x != 0) {
                        List<TakeOffModel> result = customerTakeOffResponse.getD().getResults();
                        List<GraphItem> graphList = new ArrayList<GraphItem>();
                        // Copies each result row into a GraphItem. The "month,year" date string
                        // built here is the key addAllShipToPartyData groups on.
                        for (int i = 0; i < result.size(); i++) {
                            GraphItem item = new GraphItem();
                            item.setCustomer(result.get(i).getSHPPARTY());
                            item.setQuantity(result.get(i).getQuantity());
                            item.setMonth(result.get(i).getMonth());
                            item.setValue(result.get(i).getValue());
                            item.setName(result.get(i).getSHPNAME());
                            item.setYear(result.get(i).getYear());
                            item.setDate(result.get(i).getMonth() + "," + result.get(i).getYear());
                            graphList.add(item);
                        }
                        Log.d("GRAPH", "graph result " + graphList.size());
                        // Distinct ship-to party codes in first-seen order; each one gets its own
                        // chart below.
                        ArrayList<String> shipToParty = removeShipToDuplicate(graphList);
                        ArrayList<ChartItem> list = new ArrayList<ChartItem>();
                        // The first list entry is the all-party total per month.
                        // addAllShipToPartyData runs twice on the same input, once for bar data
                        // and once for labels, producing matching lists.
                        list.add(new BarChartItem(generateDataBar(addAllShipToPartyData(graphList)), getActivity(), getXAxisLabel(addAllShipToPartyData(graphList))));
                        Log.d("GRAPH", "ship to pary " + shipToParty.size());
                        // For each party, rows are filtered case-insensitively from graphList. The
                        // bars follow row order, and the labels come from the same list, so they
                        // stay aligned.
                        for (int i = 0; i < shipToParty.size(); i++) {
                            ArrayList<GraphItem> customerResult = new ArrayList<GraphItem>();
                            for (int j = 0; j < graphList.size(); j++) {
                                if (shipToParty.get(i).equalsIgnoreCase(graphList.get(j).getCustomer())) {
                                    customerResult.add(graphList.get(j));
                                }
                            }
                            Log.d("GRAPH", "customer result " + customerResult.size());
                            list.add(new BarChartItem(generateDataBar(customerResult), getActivity(), getXAxisLabel(customerResult)));
                        }
                        Log.d("GRAPH", "plotted Graph " + list.size());
                        // The adapter receives 1 + (number of distinct parties) charts.
                        setAdapterValue(list);
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("KKP", "in response error : " + error.getMessage());
                // A network or parse error shows the same toast as an empty result.
                ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                mEverestBaseActivity.removeProgressDialog();
            }
        }));
    }

    /**
     * Sums quantities per distinct "month,year" key, in first-seen order. Rows with "002,2023" and
     * quantities "3.5" and "1.5" give one item with quantity "5.0". Month and year come from the
     * last matching row. Float.parseFloat throws on a non-numeric quantity here, unlike
     * generateDataBar, which catches it. "Overall Customer" becomes the chart's dataset label.
     */
    private List<GraphItem> addAllShipToPartyData(List<GraphItem> graphList) {
        ArrayList<String> date = removeDateDuplicate(graphList);
        List<GraphItem> list = new ArrayList<GraphItem>();
        for (int i = 0; i < date.size(); i++) {
            float totalValue = 0;
            String month = "";
            String year = "";
            for (int j = 0; j < graphList.size(); j++) {
                if (date.get(i).equalsIgnoreCase(graphList.get(j).getDate())) {
                    totalValue = totalValue + Float.parseFloat(graphList.get(j).getQuantity());
                    month = graphList.get(j).getMonth();
                    year = graphList.get(j).getYear();
                }
            }
            GraphItem item = new GraphItem();
            item.setQuantity(String.valueOf(totalValue));
            item.setDate(date.get(i));
            item.setYear(year);
            item.setMonth(month);
            item.setName("Overall Customer");
            list.add(item);
        }
        return list;
    }

    /**
     * Linear scan over the kept keys, so the cost is quadratic in the row count. The match is
     * case-sensitive equals, while addAllShipToPartyData matches keys with equalsIgnoreCase.
     */
    private ArrayList<String> removeDateDuplicate(List<GraphItem> graphList) {
        ArrayList<String> list = new ArrayList<String>();
        for (GraphItem item : graphList) {
            boolean contained = false;
            for (String mlist : list) {
                if (mlist.equals(item.getDate())) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                list.add(item.getDate());
            }
        }
        return list;
    }

    /**
     * One label per item, in list order, as month name plus year, for example "001" and "2023"
     * give "Jan 2023". It lines up with the bar indices from generateDataBar.
     */
    private ArrayList<String> getXAxisLabel(List<GraphItem> customerResult) {
        Log.d("GRAPH", "graph axis size" + customerResult.size());
        ArrayList<String> label = new ArrayList<>();
        for (int i = 0; i < customerResult.size(); i++) {
            label.add(getMonthName(customerResult.get(i).getMonth()) + " " + customerResult.get(i).getYear());
        }
        return label;
    }

    /**
     * Maps the three-digit month codes "001" to "012" to names; any other string is returned
     * unchanged. A null month would throw on equalsIgnoreCase.
     */
    private String getMonthName(String string) {
        if (string.equalsIgnoreCase("001")) {
            string = "Jan";
        } else if (string.equalsIgnoreCase("002")) {
            string = "Feb";
        } else if (string.equalsIgnoreCase("003")) {
            string = "March";
        } else if (string.equalsIgnoreCase("004")) {
            string = "April";
        } else if (string.equalsIgnoreCase("005")) {
            string = "May";
        } else if (string.equalsIgnoreCase("006")) {
            string = "June";
        } else if (string.equalsIgnoreCase("007")) {
            string = "July";
        } else if (string.equalsIgnoreCase("008")) {
            string = "Aug";
        } else if (string.equalsIgnoreCase("009")) {
            string = "Sep";
        } else if (string.equalsIgnoreCase("010")) {
            string = "Oct";
        } else if (string.equalsIgnoreCase("011")) {
            string = "Nov";
        } else if (string.equalsIgnoreCase("012")) {
            string = "Dec";
        }
        return string;
    }

    /**
     * Each report builds a new adapter, replacing the charts from the previous apply.
     */
    private void setAdapterValue(ArrayList<ChartItem> list) {
        ChartDataAdapter adapter = new ChartDataAdapter(getActivity(), list);
        listView.setAdapter(adapter);
    }

    /**
     * Delegates row creation to each ChartItem, so every chart builds its own view from position,
     * convertView and context.
     */
    private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

        public ChartDataAdapter(Context context, List<ChartItem> objects) {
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
            return ci.getItemType();
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }

    // For Remove duplication in data
    private ArrayList<String> removeShipToDuplicate(List<GraphItem> graphList) {
        // Compares codes case-sensitively, although onResponse later matches rows to these codes
        // with equalsIgnoreCase.
        ArrayList<String> temp = new ArrayList<String>();
        for (GraphItem item : graphList) {
            boolean contained = false;
            for (String list : temp) {
                if (list.equals(item.getCustomer())) {
                    contained = true;
                    break;
                }
            }
            if (!contained) {
                temp.add(item.getCustomer());
            }
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        // Launches the same customer search as the menu item, with the same request code.
        switch (v.getId()) {
            case R.id.customer_select_btn:
                Intent cusIntent = new Intent(getActivity(), NewCustomerSearchActivity.class);
                getActivity().startActivityForResult(cusIntent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
                break;
        }
    }

    /**
     * Each item becomes a bar at x = its index, with height = its parsed quantity. A quantity that
     * fails to parse is logged and drawn as 0. The dataset label uses the first item's name plus "
     * (MT)", so the list must not be empty. Both callers pass non-empty lists: the totals come
     * from at least one result row, and each party has at least one row.
     */
    private BarData generateDataBar(List<GraphItem> list) {
        xAxisLabel = new ArrayList<>();
        Log.d("GRAPH", "graph entry data size" + list.size());
        ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
        for (int i = 0; i < list.size(); i++) {
            float quantity = 0;
            try {
                quantity = Float.parseFloat(list.get(i).getQuantity());
            } catch (Exception e) {
                e.printStackTrace();
            }
            entries.add(new BarEntry(i, quantity));
            xAxisLabel = new ArrayList<String>(Arrays.asList(AppConstants.months));
        }
        BarDataSet d = new BarDataSet(entries, list.get(0).getName() + " (MT)");
        d.setColors(ColorTemplate.COLORFUL_COLORS);
        ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
        sets.add(d);
        BarData cd = new BarData(sets);
        // Bars sit 1 unit apart, so a width of 0.9 leaves a small gap between them.
        cd.setBarWidth(0.9f);
        return cd;
    }

    /**
     * Fills the customer header from the search result. A null or empty code or name leaves the
     * previous text in place, so an empty code keeps apply blocked only if no customer was set
     * before.
     */
    public void onActivityResultCustom(String CustCode, String CustName) {
        customeInfoLay.setVisibility(View.VISIBLE);
        if (!StringUtils.isNullOrEmpty(CustCode)) {
            mCustomerCode.setText(CustCode);
        }
        if (!StringUtils.isNullOrEmpty(CustName)) {
            mCustomerName.setText(CustName);
        }
    }
}
