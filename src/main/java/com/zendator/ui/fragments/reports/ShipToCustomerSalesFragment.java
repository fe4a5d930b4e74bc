/*
 * Shows a ship-to-party sales trend report as a list of bar charts, one chart per ship-to party.
 * The user picks a customer through a search activity, and the code comes back through
 * onActivityResultCustom. The user can also change the from/to range with date pickers and then
 * tap apply. getReportOnclick checks the network and the customer, then getCustomerOffTakeReport
 * builds a dated URL with Basic auth headers and queues a Gson request. The response rows become
 * GraphItems, which are grouped by ship-to party in first-seen order and turned into BarChartItems
 * for the list view. The selected*TDS string fields carry the date parts shared by the defaults,
 * the pickers and the request URL.
 */
package com.zendator.ui.fragments.reports;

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
import android.view.View.OnClickListener;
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

/**
 * Implements OnClickListener for the customer select button id, though the apply and date views
 * get their own anonymous listeners in onCreateView.
 */
public class ShipToCustomerSalesFragment extends EverestBaseFragment
		implements OnClickListener {

	EverestAppApplication mEverestAppApplication;
	LoginModel loginModel;
	private TextView tvFromMonth, tvFromYear, tvToMonth, tvToYear,tvToDate,tvFromDate;
	private LinearLayout linearLayoutFromdate;
	private ImageView BtnApplydate;

	/**
	 * Date parts are kept as plain strings with the month stored 1-based and nothing zero-padded.
	 * For example, picker month index 2 is stored as "3". They are concatenated straight into the
	 * request dates, so every field must hold digits before a report is requested.
	 */
	private String selectedFromMonthTDS = "", selectedToMonthTDS = "",
			selectedFromYearTDS = "", selectedToYearTDS = "",selectedToDateTDS="",selectedFromDateTDS="";

	ListView listView;
	private View mView;
	ArrayList<String>xAxisLabel=new ArrayList<String>();

	DashboardActivity mEverestBaseActivity;
	private TextView mCustomerName, mCustomerCode;
	private LinearLayout customeInfoLay;
	private String cusCode;

	private LinearLayout linearLayoutToDate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this call the fragment's onCreateOptionsMenu is never invoked, and the customer
		// search item would not appear.
		setHasOptionsMenu(true);
	}
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_customer_activity, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.cus_search:
				Intent intent = new Intent(getActivity(),NewCustomerSearchActivity.class);
				intent.putExtra("FLAG_ID",true);
				// Started on the activity rather than the fragment, so the result with this
				// request code is delivered to the hosting activity's onActivityResult.
				getActivity().startActivityForResult(intent,constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
				break;
		}

		// Every item, including the handled search item, still falls through to the superclass
		// result.
		return super.onOptionsItemSelected(item);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.activity_listview_chart, container,
				false);
		// The cast requires the host to be DashboardActivity; any other host throws
		// ClassCastException here. The progress dialog and fragment manager calls later rely on
		// this reference.
		mEverestBaseActivity = (DashboardActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();

		((DashboardActivity) getActivity()).getSupportActionBar().setTitle(Html.fromHtml("<small>Ship-to-Party Sales Trend</small>"));


		mCustomerName = (TextView) mView.findViewById(R.id.customer_name);
		mCustomerCode = (TextView) mView.findViewById(R.id.customer_code);
		// The customer code starts empty, so getReportOnclick refuses to request a report until
		// onActivityResultCustom writes a code.
		mCustomerCode.setText("");


		listView = (ListView)mView.findViewById(R.id.listView1);


		linearLayoutFromdate = (LinearLayout) mView.findViewById(R.id.mFromdate);
		BtnApplydate = (ImageView) mView.findViewById(R.id.apply_btn_report);
		linearLayoutToDate= (LinearLayout) mView.findViewById(R.id.mTodate);
		customeInfoLay = (LinearLayout)mView.findViewById(R.id.customerinfoLayout);
		// Hidden until a customer has been chosen; onActivityResultCustom makes it visible.
		customeInfoLay.setVisibility(View.GONE);
		tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
		tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
		tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
		tvToYear = (TextView) mView.findViewById(R.id.toyeartv);
		tvToDate = (TextView) mView.findViewById(R.id.todatetv);
		tvFromDate = (TextView) mView.findViewById(R.id.fromdatetv);
		// Must run after the text views above are found, because it writes the default range into
		// them.
		setDefaultDate();
		linearLayoutFromdate.setOnClickListener(new OnClickListener() {
												@Override
												public void onClick(View v) {
													DatePickerFragment mDateFrag = new DatePickerFragment();
													// A new picker is created on each tap, and the
													// selection reaches this fragment only through the
													// listener set on it.
													mDateFrag.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
													mDateFrag.setOnDatePickListner(new OnDatePickerShow() {
														@Override
														public void onSelectDate(DatePicker view, int year, int month, int day) {
															// AppConstants.months is indexed with the 0-based
															// picker month, while the stored value adds 1.
															// Unlike the defaults, the day is shown without zero
															// padding.
															tvFromMonth.setText("" + AppConstants.months[month]);
															tvFromYear.setText("" + year);
															tvFromDate.setText("" + day);
															selectedFromMonthTDS = "" + (month + 1);
															selectedFromYearTDS = "" + year;
															selectedFromDateTDS ="" + day;
														}
													});

												}
											}

		);
		linearLayoutToDate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerFragment mDateFrag = new DatePickerFragment();
				mDateFrag.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
				mDateFrag.setOnDatePickListner(new OnDatePickerShow() {
					@Override
					public void onSelectDate(android.widget.DatePicker view, int year, int month, int day) {
						// Same handling as the from picker, writing to the "to" views and fields.
						tvToMonth.setText("" + AppConstants.months[month]);
						tvToYear.setText("" + year);
						tvToDate.setText("" + day);
						selectedToMonthTDS = "" + (month + 1);
						selectedToYearTDS = "" + year;
						selectedToDateTDS ="" + day;
					}
				});


			}

		}
		);
		BtnApplydate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getReportOnclick();

			}
		});

		return mView;
	}

	private void getReportOnclick() {

		// Network availability is checked before the customer, so offline users see the internet
		// error even with no customer chosen.
		if(Helper.isNetworkConnected(getActivity())) {

			cusCode = mCustomerCode.getText().toString();
			Log.d("DEVLOG", " cust: " + cusCode);
			// The code is read back from the on-screen text view, and a whitespace-only value
			// counts as no customer.
			if (!cusCode.trim().equalsIgnoreCase("")) {
				getCustomerOffTakeReport(cusCode);
			} else {
				ToastUtils.showToast(getActivity(), "Please Select Customer");
			}
		}else {
			ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
		}
	}

	/**
	 * Accepts a range only when both years are equal and the to month is not before the from
	 * month. Days are not compared. For example, from month 5 to month 3 of the same year shows
	 * the toast and returns false.
	 */
	private boolean isValidate() {
		if (Integer.parseInt(selectedFromYearTDS) != Integer.parseInt(selectedToYearTDS)) {
			ToastUtils.showToast(getActivity(),"From Year and To Year Should be Same");
			return false;
		}else if (Integer.parseInt(selectedToMonthTDS)<Integer.parseInt(selectedFromMonthTDS)){
			ToastUtils.showToast(getActivity(),"To Month Should be Grater than From Month");
			return false;
		}
		return true;
	}

	/**
	 * Defaults the range to the first day of the current month through today. The from day is
	 * shown as "01" but stored as "1", and the to day is zero-padded for display only when it is
	 * below 10.
	 */
	private void setDefaultDate() {
		final Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		tvFromDate.setText("0" + 1);
		tvFromMonth.setText("" + AppConstants.months[month]);
		tvFromYear.setText("" + year);
		selectedFromMonthTDS = "" + (month + 1);
		selectedFromYearTDS = "" + year;
		selectedFromDateTDS=""+ 1;

		if (day>9){
			tvToDate.setText("" + day);
		}else {
			tvToDate.setText("0"+day);
		}
		tvToMonth.setText(AppConstants.months[month]);
		tvToYear.setText("" + year);
		selectedToMonthTDS = "" + (month + 1);
		selectedToYearTDS = "" + year;
		selectedToDateTDS=""+ day;
	}


	public void getCustomerOffTakeReport(String customerCode) {

		try {
			// Left-pad the customer code with zeros to 10 characters
			customerCode = String.format("%0"+(10-customerCode.length())+"d%s", 0, customerCode);
		}catch (Exception e){
			e.printStackTrace();
		}

		Log.d("DEVLOG","customer "+customerCode);

		// Parts are joined without padding, so month "3" and day "1" produce a segment like
		// "-3-1T00:00:00".
		String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-" + selectedFromDateTDS + "T00:00:00";
		String toDate = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + selectedToDateTDS + "T00:00:00";


		String url = IWebServices.getCustomerReportURL(loginModel.getUserId(),
				fromDate, toDate, "", "", customerCode);

		// The trimmed name and password are joined with a colon and Base64-encoded. NO_WRAP keeps
		// the header value on one line, since the default flags would append a newline.
		String credentials = loginModel.getAuthName().trim() + ":"
				+ loginModel.getAuthPassword().trim();
		String auth = "Basic "
				+ Base64.encodeToString(credentials.getBytes(),
				Base64.NO_WRAP);

		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Authorization", auth);
		headers.put("Accept", "application/json");
		// Shown before the request is queued; both the success and error listeners dismiss it.
		mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		GsonRequest<CustomerTakeOffResponse> serviceRequest = new GsonRequest<CustomerTakeOffResponse>(
				url, CustomerTakeOffResponse.class, headers,
				new Response.Listener<CustomerTakeOffResponse>() {
					@Override
					public void onResponse(CustomerTakeOffResponse response) {
						// The dialog is dismissed before the isAdded check, so it is never left
						// open when the fragment has been detached. The later getActivity and
						// getString calls need the fragment to be attached.
						mEverestBaseActivity.removeProgressDialog();
						if (!isAdded()) {
							return;
						}
						if (response != null) {
							// The code assumes getD() and getResults() are non-null whenever the
							// response itself is non-null.
							Log.i("KKP", "in response success list size:"
									+ response.getD().getResults().size());
							if (response.getD().getResults().size() != 0) {
								List<TakeOffModel> takeOffModels = response.getD().getResults();
								List<GraphItem> graphItemList = new ArrayList<GraphItem>();
								for (int i=0; i <takeOffModels.size(); i ++){
									GraphItem graphItem = new GraphItem();
									graphItem.setCustomer(takeOffModels.get(i).getSHPPARTY());
									graphItem.setQuantity(takeOffModels.get(i).getQuantity());
									graphItem.setMonth(takeOffModels.get(i).getMonth());
									graphItem.setValue(takeOffModels.get(i).getValue());
									graphItem.setName(takeOffModels.get(i).getSHPNAME());
									graphItem.setYear(takeOffModels.get(i).getYear());
									// Builds a "month,year" key, which removeDateDuplicate
									// compares.
									graphItem.setDate(takeOffModels.get(i).getMonth()+","+takeOffModels.get(i).getYear());
									graphItemList.add(graphItem);
								}
								Log.d("GRAPH","graph result "+graphItemList.size());
								// The distinct ship-to codes, in the order they first appear in
								// the rows.
								ArrayList<String> shipToName = removeShipToDuplicate(graphItemList);
								ArrayList<ChartItem> plotChart = new ArrayList<ChartItem>();

								Log.d("GRAPH","ship to pary "+shipToName.size());
								// For each party, every row is scanned and its matches are
								// collected in row order. The cost grows with the number of
								// parties times the number of rows.
								for (int k = 0; k < shipToName.size(); k++){
									List<GraphItem> customerGraph = new ArrayList<GraphItem>();
									for (int j = 0; j < graphItemList.size(); j++ ){
										if (shipToName.get(k).equalsIgnoreCase(graphItemList.get(j).getCustomer())){
											customerGraph.add(graphItemList.get(j));
										}
									}
									Log.d("GRAPH","customer result "+customerGraph.size());
									// Each group is non-empty because its party was taken from
									// these rows, so generateDataBar's get(0) always has an
									// element. The labels and bars share the same row order.
									plotChart.add(new BarChartItem(generateDataBar(customerGraph), getActivity(),getXAxisLabel(customerGraph)));
								}
								Log.d("GRAPH","plotted Graph "+plotChart.size());
								setAdapterValue(plotChart);
							} else {
								ToastUtils
										.showToast(getActivity(), getString(R.string.item_found));
							}
						} else {
							ToastUtils.showToast(getActivity(),
									getString(R.string.item_found));
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// On failure the progress dialog is dismissed and, while the screen is still
						// there, the same "item found" toast is shown.
						Log.i("KKP", "in response error : " + error.getMessage());
						mEverestBaseActivity.removeProgressDialog();
						if (!isAdded()) {
							return;
						}
						ToastUtils.showToast(getActivity(),
								getString(R.string.item_found));
					}
				});

		RequestManager.addRequest(serviceRequest);
	}

	/**
	 * Returns the distinct date keys in first-seen order, using a linear search of the list built
	 * so far for each item.
	 */
	private ArrayList<String> removeDateDuplicate(List<GraphItem> graphList){
		ArrayList<String> dateList = new ArrayList<>();
		boolean isRepeat = false;
		for (GraphItem shipTo : graphList){
			for (String tempName : dateList){
				if (tempName.equals(shipTo.getDate())){
					isRepeat = true;
					break;
				}
			}
			if (!isRepeat){
				dateList.add(shipTo.getDate());
			}
			// Resetting the flag after every item keeps one duplicate from suppressing the items
			// that follow it.
			isRepeat = false;

		}
		return dateList;
	}

	/**
	 * Produces one label per row, in the same order as the bar x indices set in generateDataBar.
	 * For example, month "003" gives "March " followed by the year.
	 */
	private ArrayList<String> getXAxisLabel(List<GraphItem> graphList) {
		Log.d("GRAPH","graph axis size"+graphList.size());
		ArrayList<String> xAxisLabel = new ArrayList<>();
		for (int i = 0; i < graphList.size(); i++){
			xAxisLabel.add(getMonthName(graphList.get(i).getMonth())+" "+graphList.get(i).getYear());
       }
		return xAxisLabel;
	}


	/**
	 * Maps three-digit codes "001" to "012" to names, matching case-insensitively. Any other
	 * value, such as "1" or "013", is returned unchanged.
	 */
	private String getMonthName(String monthName){
		if (monthName.equalsIgnoreCase("001")){
			monthName = "Jan";
		}else if (monthName.equalsIgnoreCase("002")){
			monthName = "Feb";
		}else if (monthName.equalsIgnoreCase("003")){
			monthName = "March";
		}else if (monthName.equalsIgnoreCase("004")){
			monthName = "April";
		}else if (monthName.equalsIgnoreCase("005")){
			monthName = "May";
		}else if (monthName.equalsIgnoreCase("006")){
			monthName = "June";
		}else if (monthName.equalsIgnoreCase("007")){
			monthName = "July";
		}else if (monthName.equalsIgnoreCase("008")){
			monthName = "Aug";
		}else if (monthName.equalsIgnoreCase("009")){
			monthName = "Sep";
		}else if (monthName.equalsIgnoreCase("010")){
			monthName = "Oct";
		}else if (monthName.equalsIgnoreCase("011")){
			monthName = "Nov";
		}else if (monthName.equalsIgnoreCase("012")){
			monthName = "Dec";
		}
		return monthName;
	}

	/**
	 * A fresh adapter is set on each successful report, so earlier charts are replaced rather than
	 * appended.
	 */
	private void setAdapterValue(ArrayList<ChartItem> list){
		ChartDataAdapter ChartDatAdpt = new ChartDataAdapter(getActivity(), list);
		listView.setAdapter(ChartDatAdpt);

	}
	/**
	 * Same first-seen deduplication as removeDateDuplicate, but keyed on the ship-to code with
	 * exact, case-sensitive matching.
	 */
	private ArrayList<String> removeShipToDuplicate(List<GraphItem> graphList){
		ArrayList<String> list1 = new ArrayList<>();
		boolean isRepeat = false;
		for (GraphItem shipTo : graphList){
			for (String tempName : list1){
				if (tempName.equals(shipTo.getCustomer())){
					isRepeat = true;
					break;
				}
			}
			if (!isRepeat){
				list1.add(shipTo.getCustomer());
			}
            isRepeat = false;

		}
		return list1;
	}
	/**
	 * Lets each ChartItem build its own row view, so the list can hold prepared chart items
	 * directly.
	 */
	private class ChartDataAdapter extends ArrayAdapter<ChartItem> {

		public ChartDataAdapter(Context context, List<ChartItem> objects) {
			super(context, 0, objects);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return getItem(position).getView(position, convertView, getContext()); //This is calling the getView method of ChartItem Class
		}

		@Override
		public int getItemViewType(int position) {
			// ListView requires each type to be below getViewTypeCount, which is 1, so every
			// ChartItem shown here must report type 0.
			return getItem(position).getItemType();
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.customer_select_btn) {
			Intent intent = new Intent(getActivity(),NewCustomerSearchActivity.class);
			intent.putExtra("FLAG_ID",true);
			getActivity().startActivityForResult(intent,constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
		}

	}

	/**
	 * Makes one bar per row, with x as the row index and height as the parsed quantity; an
	 * unparsable quantity becomes 0. The data set label is the first row's name plus " (MT)". The
	 * colours cycle through the colourful template, and a bar width of 0.9 against an x spacing of
	 * 1 leaves a small gap between bars.
	 */
	private BarData generateDataBar(List<GraphItem> graphList) {

		xAxisLabel = new ArrayList<String>();
		Log.d("GRAPH","graph entry data size"+graphList.size());
		ArrayList<BarEntry> entries = new ArrayList<>();

		for (int i = 0; i < graphList.size(); i++) {

			float value;
			try {
				value = Float.parseFloat(graphList.get(i).getQuantity());
			}catch (Exception e){
				e.printStackTrace();
				value = 0;
			}
			entries.add(new BarEntry(i, value));
			xAxisLabel = new ArrayList<String>(Arrays.asList(AppConstants.months));
		}
		BarDataSet barDataSet = new BarDataSet(entries, graphList.get(0).getName()+" (MT)");
		barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);

		ArrayList<IBarDataSet> dataSets = new ArrayList<IBarDataSet>();
		dataSets.add(barDataSet);

		BarData d = new BarData(dataSets);
		d.setBarWidth(.9f);


		return d;
	}


	/**
	 * Receives the search result from outside this fragment and reveals the customer block. A null
	 * or empty argument leaves the previous text in place, so an earlier code can remain selected.
	 */
	public void onActivityResultCustom(String cCode, String cName) {

		customeInfoLay.setVisibility(View.VISIBLE);
		if (!StringUtils.isNullOrEmpty(cCode)) {
			mCustomerCode.setText(cCode);
		}
		if (!StringUtils.isNullOrEmpty(cName)) {
			mCustomerName.setText(cName);
		}

	}
}
