/*
 * Shows a customer's off-take report as a list of bar charts for a chosen date range. When the
 * view is built it reads the activity's parent customer, fills in a default range and requests the
 * report straight away. The apply button requests it again with the range picked in the two date
 * dialogs. The range lives in the selected*TDS string fields, and the customer code is read back
 * from its TextView, so setCustomerValue and onActivityResultCustom change what the next request
 * uses. A successful response becomes GraphItem rows, then one overall chart of per-month totals
 * followed by one chart per distinct SHPPARTY value, all shown through ChartDataAdapter.
 */
package com.zendator.ui.fragments.customerfrags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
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

import androidx.fragment.app.Fragment;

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
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.ChartItem;
import com.zendator.models.report.takeoffreport.CustomerTakeOffResponse;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.network.GsonRequest;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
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

public class CustomerReportListFragment extends Fragment implements
		View.OnClickListener {

	private View mView;
	ListView listView;
	ArrayList<String> xAxisLabel = new ArrayList<String>();
	CustomerActivity mEverestBaseActivity;
	EverestAppApplication mEverestAppApplication;
	LoginModel loginModel;
	private ImageView BtnApplydate;

	private LinearLayout linearLayoutFromdate, linearLayoutToDate,
			customeInfoLay;
	private ICustomerModel customer;
	private TextView mCustomerCode, mCustomerName;
	private TextView tvFromDate, tvFromMonth, tvFromYear, tvToDate,
			tvToMonth, tvToYear;
	/**
	 * cusType starts as an empty string so setDefaultDate can compare it without a null check when
	 * no customer is known. setCustomerValue can still replace it with whatever it is given.
	 */
	private String cusCode, cusType = "";
	/**
	 * The range is held as unpadded numeric strings with a one-based month, and these strings are
	 * joined directly into the request timestamps.
	 */
	private String selectedFromMonthTDS = "", selectedToMonthTDS = "",
			selectedFromYearTDS = "", selectedToYearTDS = "",
			selectedToDateTDS = "", selectedFromDateTDS = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();

		// The search is started through the activity, so its result arrives at the activity's
		// onActivityResult, not this fragment's; the method then returns whatever the superclass
		// returns.
		if (id == R.id.cus_search) {
			Intent customerSearchIntent = new Intent(getActivity(),
					NewCustomerSearchActivity.class);
			getActivity().startActivityForResult(customerSearchIntent, constants.CUSTOMER_SELCTION_CONSTANT_REPORT);
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		mView = inflater.inflate(R.layout.activity_listview_chart, container,
				false);
		// The cast ties this fragment to CustomerActivity; any other host fails here with a
		// ClassCastException.
		mEverestBaseActivity = ((CustomerActivity) getActivity());
		mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();

		mCustomerName = (TextView) mView.findViewById(R.id.customer_name);
		mCustomerCode = (TextView) mView.findViewById(R.id.customer_code);
		mCustomerCode.setText("");

		customer = new ICustomerModel();
		// The freshly built model is replaced at once by the activity's parent customer, which can
		// be null.
		customer = ((CustomerActivity) getActivity()).getParentCustomer();

		listView = (ListView) mView.findViewById(R.id.listView1);

		linearLayoutFromdate = (LinearLayout) mView.findViewById(R.id.mFromdate);
		BtnApplydate = (ImageView) mView.findViewById(R.id.apply_btn_report);
		linearLayoutToDate = (LinearLayout) mView.findViewById(R.id.mTodate);

		customeInfoLay = (LinearLayout) mView
				.findViewById(R.id.customerinfoLayout);
		// The customer block stays hidden until a customer code is known.
		customeInfoLay.setVisibility(View.GONE);

		tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
		tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
		tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
		tvToYear = (TextView) mView.findViewById(R.id.toyeartv);
		tvToDate = (TextView) mView.findViewById(R.id.todatetv);
		tvFromDate = (TextView) mView.findViewById(R.id.fromdatetv);

		try {
			// A null code throws inside this check and is caught below, leaving the block hidden
			// and the code text empty, so the first automatic fetch only shows a toast.
			if (customer != null && !customer.getICustomerCode().isEmpty()) {
				mCustomerCode.setText(customer.getICustomerCode());
				mCustomerName.setText(customer.getName1());
				customeInfoLay.setVisibility(View.VISIBLE);
				if (customer.getCusType() != null
						&& !customer.getCusType().isEmpty())
					cusType = customer.getCusType();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This must run after every date TextView is bound, because it writes to them and then
		// triggers the first fetch through onClickEvent.
		setDefaultDate(cusType);

		linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerFragment pFromDateDialog = new DatePickerFragment();
				pFromDateDialog
						.show(mEverestBaseActivity.getSupportFragmentManager(),
								"datePicker");
				pFromDateDialog
						.setOnDatePickListner(new OnDatePickerShow() {
							@Override
							public void onSelectDate(DatePicker pView,
													 int pYear, int pMonth, int pday) {

								// pMonth is zero-based: it indexes the month-name array directly
								// and is stored plus one, so index 2 is stored as "3".
								tvFromMonth.setText(""
										+ AppConstants.months[pMonth]);
								tvFromYear.setText("" + pYear);
								tvFromDate.setText("" + pday);
								selectedFromMonthTDS = "" + (pMonth + 1);
								selectedFromYearTDS = "" + pYear;
								selectedFromDateTDS = "" + pday;

							}
						});
			}
		});

		linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DatePickerFragment pFromDateDialog = new DatePickerFragment();
				pFromDateDialog
						.show(mEverestBaseActivity.getSupportFragmentManager(),
								"datePicker");
				pFromDateDialog
						.setOnDatePickListner(new OnDatePickerShow() {
							@Override
							public void onSelectDate(DatePicker pView,
													 int pYear, int pMonth, int pday) {
								tvToMonth
										.setText("" + AppConstants.months[pMonth]);
								tvToYear.setText("" + pYear);
								tvToDate.setText("" + pday);
								selectedToMonthTDS = "" + (pMonth + 1);
								selectedToYearTDS = "" + pYear;
								selectedToDateTDS = "" + pday;

							}
						});
			}
		});

		BtnApplydate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickEvent();
			}
		});
		return mView;

	}

	/**
	 * The customer code is read from the TextView, not from a field. A blank code gives a "select
	 * customer" toast instead of a request, and with no network only the error toast appears.
	 */
	private void onClickEvent() {
		if (Helper.isNetworkConnected(getActivity())) {
			cusCode = mCustomerCode.getText().toString();

			if (!cusCode.trim().equalsIgnoreCase(""))
				getCustomerOffTakeReport(cusCode, cusType);
			else
				ToastUtils.showToast(getActivity(), "Please Select Customer");

		} else
			ToastUtils.showToast(getActivity(),
					getString(R.string.error_internet));
	}

	/**
	 * Only a non-empty code or name overwrites the shown value, but cusType is always replaced,
	 * even by null or an empty string. No request is sent until apply is pressed.
	 */
	public void setCustomerValue(String soldTo, String name, String cusType) {
		customeInfoLay.setVisibility(View.VISIBLE);
		if (!StringUtils.isNullOrEmpty(soldTo))
			mCustomerCode.setText(soldTo);

		if (!StringUtils.isNullOrEmpty(name))
			mCustomerName.setText(name);

		this.cusType = cusType;
	}

	private boolean isValidate() {

		if (Integer.parseInt(selectedFromYearTDS) != Integer
				.parseInt(selectedToYearTDS)) {
			ToastUtils.showToast(getActivity(),
					"From Year and To Year Should be Same");
			return false;
		}

		if (Integer.parseInt(selectedToMonthTDS) < Integer
				.parseInt(selectedFromMonthTDS)) {
			ToastUtils.showToast(getActivity(),
					"To Month Should be Grater than From Month");
			return false;
		}

		return true;
	}

	/**
	 * Sets the default range from the first of the current month (a year earlier for ZDSH) up to
	 * today, then fetches. Calendar.MONTH is zero-based, as the picker month is.
	 */
	private void setDefaultDate(String cusType) {
		Calendar c = Calendar.getInstance();

		int thisYear, FyYear, thisMonth, thisDay = c.get(Calendar.DAY_OF_MONTH);
		thisYear = FyYear = c.get(Calendar.YEAR);
		thisMonth = c.get(Calendar.MONTH);

		// ship-to customers start the range one year earlier
		if (cusType.equalsIgnoreCase("ZDSH"))
			FyYear = FyYear - 1;

		// The from-day is always 1; it is shown as "01" but stored as "1".
		tvFromDate.setText("0"+1+"");
		tvFromMonth.setText("" + AppConstants.months[thisMonth]);
		tvFromYear.setText("" + FyYear);
		selectedFromMonthTDS = "" + (thisMonth + 1);
		selectedFromYearTDS = "" + FyYear;
		selectedFromDateTDS = 1 + "";

		// Only the displayed to-day is zero-padded (day 5 shows as "05"), while selectedToDateTDS
		// stays "5".
		if (thisDay > 9)
			tvToDate.setText("" + thisDay);
		else
			tvToDate.setText("0" + thisDay);

		tvToMonth.setText(AppConstants.months[thisMonth]);
		tvToYear.setText("" + thisYear);
		selectedToMonthTDS = "" + (thisMonth + 1);
		selectedToYearTDS = "" + thisYear;
		selectedToDateTDS = "" + thisDay;
		// This triggers the automatic first load on view creation.
		onClickEvent();
	}

	/**
	 * Builds the URL from the stored range and the given customer, sends it with Basic auth, and
	 * on success replaces the list with the charts.
	 */
	public void getCustomerOffTakeReport(String soldTo, String cusType) {

		// No zero padding is added, so month index 2 and day 5 give a string ending
		// "-3-5T00:00:00".
		String path = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-" + selectedFromDateTDS + "T00:00:00";
		String path2 = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + selectedToDateTDS + "T00:00:00";

		final String pURL;

		// For ZDSH the customer code goes in the last URL argument, otherwise in the fourth; the
		// remaining two stay empty.
		if (cusType.equals("ZDSH")) {
			pURL = IWebServices.getCustomerReportURL(
					loginModel.getUserId(), path,
					path2, "", "", soldTo
			);
		} else {
			pURL = IWebServices.getCustomerReportURL(
					loginModel.getUserId(), path,
					path2, soldTo, "", ""
			);
		}

		// Name and password are trimmed and joined with a colon. NO_WRAP keeps the Base64 text on
		// one line, because a header value cannot contain line breaks.
		String creds = String.format("%s:%s", loginModel.getAuthName().trim(), loginModel.getAuthPassword().trim());
		final String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
		Map headers = new HashMap();
		headers.put("Authorization", auth);
		headers.put("Accept", "application/json");

		// The dialog is removed in both callbacks before the isAdded check, so it closes even if
		// the fragment was detached while the request ran.
		mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		GsonRequest<CustomerTakeOffResponse> request = new GsonRequest<CustomerTakeOffResponse>(
				pURL, CustomerTakeOffResponse.class, headers,
				new Response.Listener<CustomerTakeOffResponse>() {
					@Override
					public void onResponse(CustomerTakeOffResponse response) {
						mEverestBaseActivity.removeProgressDialog();
						// Once the fragment is detached, getActivity and getString cannot be
						// relied on, so the response is dropped.
						if (!isAdded()) return;
						if (response != null) {
							// An empty result list falls through to the toast branch.
							if (response.getD().getResults().size() != 0) {
								List<TakeOffModel> voResultData = response.getD().getResults();
								List<GraphItem> graphItems = new ArrayList<GraphItem>();
								for (int i = 0; i < voResultData.size(); i++) {
									GraphItem graphItem = new GraphItem();
									graphItem.setCustomer(voResultData.get(i).getSHPPARTY());
									graphItem.setQuantity(voResultData.get(i).getQuantity());
									graphItem.setMonth(voResultData.get(i).getMonth());
									graphItem.setValue(voResultData.get(i).getValue());
									graphItem.setName(voResultData.get(i).getSHPNAME());
									graphItem.setYear(voResultData.get(i).getYear());
									graphItem.setDate(voResultData.get(i).getMonth() + "," + voResultData.get(i).getYear());
									graphItems.add(graphItem);
								}

								// Holds the distinct customer values in first-seen order; each one
								// gets its own chart after the overall chart.
								ArrayList<String> shipToParyList = removeShipToDuplicate(graphItems);
								ArrayList<ChartItem> list = new ArrayList<>();

								// The first list item is the overall chart, with one bar per
								// month-year key totalled across all customers.
								list.add(new BarChartItem(generateDataBar(addAllShipToPartyData(graphItems)), getActivity(), getXAxisLabel(addAllShipToPartyData(graphItems))));

								for (int i = 0; i < shipToParyList.size(); i++) {
									List<GraphItem> tempList = new ArrayList<GraphItem>();
									for (int j = 0; j < graphItems.size(); j++) {
										// Matching is case-insensitive, and every list built here
										// holds at least the row its customer value came from.
										if (shipToParyList.get(i).equalsIgnoreCase(graphItems.get(j).getCustomer())) {
											tempList.add(graphItems.get(j));
										}
									}
									list.add(new BarChartItem(generateDataBar(tempList), getActivity(), getXAxisLabel(tempList)));
								}
								setAdapterValue(list);
							} else
								ToastUtils.showToast(getActivity(), getString(R.string.item_found));
						} else {
							ToastUtils.showToast(getActivity(), getString(R.string.item_found));
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				mEverestBaseActivity.removeProgressDialog();
				if (!isAdded()) return;
				ToastUtils.showToast(getActivity(), getString(R.string.item_found));
			}
		});

		// Add the request to the RequestQueue.
		RequestManager.addRequest(request);
	}

	/**
	 * Collapses the rows into one per distinct "month,year" key by summing their quantities. For
	 * example, two rows sharing a key with quantities "2.5" and "4" become one item with quantity
	 * "6.5". The name "Overall Customer" becomes the chart legend, and output order follows the
	 * first appearance of each key.
	 */
	private List<GraphItem> addAllShipToPartyData(List<GraphItem> tempList) {
		ArrayList<String> dateList = removeDateDuplicate(tempList);
		List<GraphItem> tempList2 = new ArrayList<GraphItem>();
		for (int i = 0; i < dateList.size(); i++) {
			float tempValue = 0;
			String month = "";
			String year = "";

			for (int j = 0; j < tempList.size(); j++) {
				if (dateList.get(i).equalsIgnoreCase(tempList.get(j).getDate())) {
					tempValue = tempValue + Float.parseFloat(tempList.get(j).getQuantity());
					// Month and year are taken from the last matching row; all matches share the
					// key, so they agree.
					month = tempList.get(j).getMonth();
					year = tempList.get(j).getYear();
				}
			}

			GraphItem graphItem2 = new GraphItem();
			graphItem2.setQuantity(String.valueOf(tempValue));
			graphItem2.setDate(dateList.get(i));
			graphItem2.setYear(year);
			graphItem2.setMonth(month);
			graphItem2.setName("Overall Customer");
			tempList2.add(graphItem2);
		}

		return tempList2;
	}

	/**
	 * Makes one label per item, in the same order as the bar entries. For example, month "003"
	 * gives "March" followed by a space and the year.
	 */
	private ArrayList<String> getXAxisLabel(List<GraphItem> graphItems) {
		ArrayList<String> xAxisLabel = new ArrayList<>();
		for (int i = 0; i < graphItems.size(); i++) {
			xAxisLabel.add(getMonthName(graphItems.get(i).getMonth()) + " " + graphItems.get(i).getYear());
		}
		return xAxisLabel;
	}

	/**
	 * Maps the three-digit codes "001" to "012" to names; any other value, including an unpadded
	 * "3", is returned unchanged.
	 */
	private String getMonthName(String month) {

		if (month.equalsIgnoreCase("001"))
			month = "Jan";
		else if (month.equalsIgnoreCase("002"))
			month = "Feb";

		else if (month.equalsIgnoreCase("003"))
			month = "March";
		else if (month.equalsIgnoreCase("004"))
			month = "April";
		else if (month.equalsIgnoreCase("005"))
			month = "May";
		else if (month.equalsIgnoreCase("006"))
			month = "June";
		else if (month.equalsIgnoreCase("007"))
			month = "July";
		else if (month.equalsIgnoreCase("008"))
			month = "Aug";
		else if (month.equalsIgnoreCase("009"))
			month = "Sep";
		else if (month.equalsIgnoreCase("010"))
			month = "Oct";
		else if (month.equalsIgnoreCase("011"))
			month = "Nov";
		else if (month.equalsIgnoreCase("012"))
			month = "Dec";
		return month;
	}

	private void setAdapterValue(ArrayList<ChartItem> list) {
		ChartDataAdapter cda = new ChartDataAdapter(getActivity(), list);
		listView.setAdapter(cda);
	}

	/**
	 * Each ChartItem builds its own row view, and the adapter only delegates to it. ListView
	 * requires getItemViewType to stay below getViewTypeCount, so with a count of 1 every
	 * ChartItem type must be 0.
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
			return getItem(position).getItemType();
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}
	}

	/**
	 * Keeps each distinct date key once, in first-seen order, using a linear scan per item, so the
	 * cost grows with the square of the row count. The comparison here is case-sensitive.
	 */
	private ArrayList<String> removeDateDuplicate(List<GraphItem> list) {

		ArrayList<String> arrayList = new ArrayList<>();

		for (GraphItem model : list) {

			boolean exists = false;

			for (String sendPDFList : arrayList) {
				if (sendPDFList.equals(model.getDate())) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				arrayList.add(model.getDate());
			}
		}

		return arrayList;
	}

	/**
	 * Applies the same first-seen de-duplication to customer values.
	 */
	private ArrayList<String> removeShipToDuplicate(List<GraphItem> list) {


		ArrayList<String> arrayList = new ArrayList<>();

		for (GraphItem model : list) {

			boolean exists = false;

			for (String sendPDFList : arrayList) {
				if (sendPDFList.equals(model.getCustomer())) {
					exists = true;
					break;
				}
			}
			if (!exists) {
				arrayList.add(model.getCustomer());
			}
		}

		return arrayList;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.mFromdate:

				break;
			case R.id.mTodate:

				break;
		}
	}

	/**
	 * Bar i takes the i-th item's quantity, or 0 when it does not parse, so the bars follow list
	 * order and line up with getXAxisLabel's labels.
	 */
	private BarData generateDataBar(List<GraphItem> graphItemList) {
		xAxisLabel = new ArrayList<String>();
		ArrayList<BarEntry> entries = new ArrayList<>();
		for (int i = 0; i < graphItemList.size(); i++) {
			float yValues = 0;
			try {
				yValues = Float.parseFloat(graphItemList.get(i).getQuantity());
			} catch (Exception e) {
				e.printStackTrace();
			}
			entries.add(new BarEntry(i, yValues));
			xAxisLabel = new ArrayList<String>(Arrays.asList(AppConstants.months));

		}

		// The legend is the first item's name plus " (MT)", so the list must not be empty; both
		// callers pass lists built from at least one row.
		BarDataSet d = new BarDataSet(entries, graphItemList.get(0).getName() + " (MT)");
		d.setColors(ColorTemplate.COLORFUL_COLORS);

		ArrayList<IBarDataSet> sets = new ArrayList<IBarDataSet>();
		sets.add(d);

		BarData cd = new BarData(sets);
		// A width of 0.9 on unit x spacing leaves a gap of 0.1 between neighbouring bars.
		cd.setBarWidth(0.9f);

		return cd;
	}


	/**
	 * Works like setCustomerValue but leaves cusType unchanged, and no fetch follows.
	 */
	public void onActivityResultCustom(String customerCode, String customerName) {
		customeInfoLay.setVisibility(View.VISIBLE);
		if (!StringUtils.isNullOrEmpty(customerCode))
			mCustomerCode.setText(customerCode);

		if (!StringUtils.isNullOrEmpty(customerName))
			mCustomerName.setText(customerName);
	}


}
