/*
 * Shows a bar chart of a report fetched for a chosen month range and set of filters, and opens a
 * customer detail screen when a bar is tapped. onCreateView reads the login model and seeds
 * placeholder lists. On the first call it inflates the layout and runs initUi, which wires the
 * spinners, date pickers, chart and apply button, then fetches once. Spinner choices and picked
 * months live in string fields that getEdsTdsAPI reads to build the request URL and an
 * EdsTdsInputModel; a division choice cascades through the local sales area table into zones, a
 * zone into areas, and an area into sales offices. Each response refills tdsList and xAxisLabel,
 * which the chart's label formatter and tap listener index by bar position, so both must stay in
 * step.
 */
package com.zendator.ui.fragments.reports;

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
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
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
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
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

/**
 * All six filter spinners share this fragment as their item listener; onItemSelected tells them
 * apart by view id.
 */
public class EdsTdsReportFragment extends EverestBaseFragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {

	private View mView;
	private RecyclerView recyclerView;
	/**
	 * Rows of the last response, one per bar, indexed by the bar's x value. It is replaced on each
	 * non-null response and is null before the first one.
	 */
	private ArrayList<EdsTdsModel> tdsList;

	TdsVsEdsAdapter mAdapter;
	EverestAppApplication mEverestAppApplication;


	private BarChart mChart;
	DashboardActivity mEverestBaseActivity;
	private LinearLayout container;
	/**
	 * Filter values for the request. Each holds the displayed text of the item last chosen,
	 * placeholders included, and stays empty until its spinner reports a selection.
	 */
	private String selectedMatTDS = "";
	private String selectedDivisionTDS = "";
	private String selectedTypeTDS = "";
	private String selectedZoneTDS = "";
	/**
	 * Months are 1-based strings with no zero padding (picker month + 1), written by
	 * setDefaultDate and the two date pickers.
	 */
	private String selectedFromMonthTDS = "";
	private String selectedToMonthTDS = "";
	private String selectedFromYearTDS = "";
	private String selectedToYearTDS = "";
	private String selectedState = "";
	private String selectedSalesOffice = "";

	private Spinner spinnerProduct, spinnerSelectionType, spinnerState,
			spinnerZone, spinnerDivision, spinnerSalesOffice;

	private LinearLayout linearLayoutFromdate, linearLayoutToDate;
	/**
	 * Dates parsed from the from and to picks, used only for the range check in
	 * fetchDataFromServer.
	 */
	Date mydate1, mydate2;
	/**
	 * Backing lists for the area, zone and sales office spinners; each is rebuilt with a
	 * placeholder as its first entry.
	 */
	private ArrayList<String> stateList;
	private ArrayList<String> zoneList;
	private ArrayList<String> salesOfficeList;
	private TextView tvFromMonth, tvFromYear, tvToMonth, tvToYear;
	private ImageView  BtnApplydate;


	private LoginModel loginModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// The cast requires the host activity to be a DashboardActivity; any other host throws
		// ClassCastException here.
		mEverestBaseActivity = (DashboardActivity) getActivity();
		mEverestAppApplication = mEverestBaseActivity
				.getEverestApplication();
		loginModel = mEverestAppApplication.getmLoginResponse();
		// This runs on every call, before the view check, so selectedTypeTDS is set back to
		// "Individual" even when the old view is reused.
		setDefaultSpinnerValue();
		((DashboardActivity) getActivity()).getSupportActionBar()
				.setTitle(Html.fromHtml("<small>Total Vs Effective Distribution</small>"));

		// The view is inflated, wired and fetched only once; later calls return the same mView
		// without a new request.
		if (mView == null) {
			mView = inflater.inflate(R.layout.eds_tds_report_layout, container
					, false);
			initUi(mView);
		}

		return mView;
	}


	/**
	 * Seeds the type default and one-entry placeholder lists so the zone, area and sales office
	 * spinners have something to show before any division is chosen.
	 */
	private void setDefaultSpinnerValue() {


		selectedTypeTDS = "Individual";

		zoneList = new ArrayList<String>();
		zoneList.add("Zone");

		stateList = new ArrayList<String>();
		stateList.add("Area");


		salesOfficeList = new ArrayList<String>();
		salesOfficeList.add("Sales Office");


	}


	/**
	 * Order matters here: the text views must be found before setDefaultDate writes to them, and
	 * the chart must be set up before fetchDataFromServer, whose response writes to mChart.
	 */
	private void initUi(View view) {

		LoginModel loginModel = mEverestAppApplication.getmLoginResponse();

		// The zone string is split only to gate the division setup below. split always returns at
		// least one element, so that block runs whenever getZone() returns a string.
		String[] value = loginModel.getZone().trim().split(" ");


		recyclerView = view.findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(
				getActivity());
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(mAdapter);

		spinnerProduct = (Spinner) view.findViewById(R.id.spinnerMaterial);

		spinnerState = (Spinner) view.findViewById(R.id.spinnerState);
		spinnerSelectionType = (Spinner) view.findViewById(R.id.spinnerType);
		spinnerZone = (Spinner) view.findViewById(R.id.spinnerZone);
		spinnerDivision = (Spinner) view.findViewById(R.id.spinnerDivision);
		spinnerSalesOffice = (Spinner) view.findViewById(R.id.spinnerSOffice);


		if (value != null && value.length > 0) {

			ArrayAdapter productAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_selectable_list_item, setDivisionByUser(loginModel.getDivision().trim()));
			productAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerDivision.setAdapter(productAdapter);
			// A Spinner reports its initial selection once laid out, so this listener soon fires
			// for position 0 and fills the zone and material lists.
			spinnerDivision.setOnItemSelectedListener(this);


		}


		ArrayAdapter zoneAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, zoneList);
		zoneAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerZone.setAdapter(zoneAdapter);
		spinnerZone.setOnItemSelectedListener(this);


		// The roofing material list is only the starting content; a division selection swaps in
		// the list for that division.
		ArrayAdapter productAdapterMaterial = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item,
				AppConstants.matGroupforRoofing);
		productAdapterMaterial
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProduct.setAdapter(productAdapterMaterial);

		spinnerProduct.setOnItemSelectedListener(this);

		// When this spinner reports its first item, selectedTypeTDS is overwritten with that
		// item's text.
		ArrayAdapter typeAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item,
				AppConstants.getType());
		typeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSelectionType.setAdapter(typeAdapter);
		spinnerSelectionType.setOnItemSelectedListener(this);


		ArrayAdapter cityAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, stateList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerState.setAdapter(cityAdapter);
		spinnerState.setOnItemSelectedListener(this);


		ArrayAdapter salesOfficeAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, salesOfficeList);
		salesOfficeAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSalesOffice.setAdapter(salesOfficeAdapter);
		spinnerSalesOffice.setOnItemSelectedListener(this);


		linearLayoutFromdate = (LinearLayout) view.findViewById(R.id.mFromdate);

		BtnApplydate = (ImageView) view.findViewById(R.id.apply_btn_report);
		linearLayoutToDate = (LinearLayout) view.findViewById(R.id.mTodate);
		// mView was assigned just before initUi, so these lookups use the same view as the
		// parameter.
		tvFromMonth = (TextView) mView.findViewById(R.id.frommonthtv);
		tvFromYear = (TextView) mView.findViewById(R.id.fromyeartv);
		tvToMonth = (TextView) mView.findViewById(R.id.tomonthtv);
		tvToYear = (TextView) mView.findViewById(R.id.toyeartv);


		setDefaultDate();


		mChart = (BarChart) mView.findViewById(R.id.chart);
		chartInitalize();
		// A tap on a bar opens the detail screen for that bar. Clicks stay off from here until
		// callCustomerDetailActivity turns them back on.
		mChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

			@Override
			public void onValueSelected(Entry e, Highlight h) {

				mChart.setClickable(false);
				// The bar's x value is its row index, because generateBarData uses the loop index
				// as x.
				float position = e.getX();
				float x = e.getY();

				String str = String.valueOf(position);

				// The row's bill date is only used for bars after the first.
				// DateTimeUtil.getCreatedDate must give a string whose "-" parts hold the month at
				// index 1 and the year at index 2.
				EdsTdsModel model1 = tdsList.get((int) position);
				final String month = model1.getBillDate();
				Log.d("PAREEK", " month " + month);
				// String.valueOf(0f) is "0.0", so only the first bar takes this branch. It marks
				// the request "T" and puts back the date range of the last fetch, which a tap on
				// a later bar narrows.
				if (str.equals("0.0")) {

					// model is the request model kept from the last getEdsTdsAPI. It is changed in
					// place rather than copied, so every tap reuses and overwrites the same
					// object.
					model.setIsEdsTds("T");
					model.setFromDate(fetchedFromDate);
					model.setToDate(fetchedToDate);


				} else {
					String dateParts[] = spitDateMethod(DateTimeUtil.getCreatedDate(month));
					String fromyear = dateParts[2];
					String monthDate = dateParts[1];
					String dateFrom = "01";
					// The last day comes from DateTimeUtil for that year and month.
					String dateTo = "" + DateTimeUtil.lastDayOfMonth(fromyear, monthDate);


					// The range covers the tapped bar's month, from day 01 to its last day. For
					// example, parts [_, "05", Y] give Y-05-01T00:00:00 to Y-05-31T00:00:00.
					String fromDate = fromyear + "-" + monthDate + "-" + dateFrom + "T00:00:00";
					String toDate = fromyear + "-" + monthDate + "-" + dateTo + "T00:00:00";

					model.setIsEdsTds("E");
					model.setFromDate(fromDate);
					model.setToDate(toDate);
					// The month label is the x-axis text of the same bar, the material group
					// followed by the year part.
					model.setMonth(xAxisLabel.get((int) position));
				}
				callCustomerDetailActivity(model);
			}

			@Override
			public void onNothingSelected() {

			}

		});


		// Picker months are 0-based. The 0-based value indexes AppConstants.months for display,
		// and month + 1 is stored for the request. The chosen day only affects mydate1, since the
		// request always starts on day 01.
		linearLayoutFromdate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.show(mEverestBaseActivity.getSupportFragmentManager(),
						"datePicker");
				newFragment.setOnDatePickListner(new OnDatePickerShow() {
					@Override
					public void onSelectDate(DatePicker viewTag, int year,int month, int day) {

						// generateDate receives the 0-based month unchanged.
						String dateSelected = DateTimeUtil.generateDate(year,month,day);
						Log.d("DATE", "from date " + dateSelected);
						mydate1 = DateTimeUtil.getValidDate(dateSelected);
						Log.d("DATE", "from date " + mydate1);
						tvFromMonth.setText("" + AppConstants.months[month]);
						tvFromYear.setText("" + year);

						selectedFromMonthTDS = "" + (month + 1);
						selectedFromYearTDS = "" + year;


					}
				});
			}
		});


		// The request always ends on the last day of the chosen to-month, whatever day was picked.
		linearLayoutToDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				DatePickerFragment newFragment = new DatePickerFragment();
				newFragment.show(mEverestBaseActivity.getSupportFragmentManager(),
						"datePicker");
				newFragment.setOnDatePickListner(new OnDatePickerShow() {
					@Override
					public void onSelectDate(DatePicker viewTag, int year,int month, int day) {

						String dateSelected = DateTimeUtil.generateDate(year,month,day);
						mydate2 = DateTimeUtil.getValidDate(dateSelected);
						tvToMonth.setText("" + AppConstants.months[month]);
						tvToYear.setText("" + year);

						selectedToMonthTDS = "" + (month + 1);
						selectedToYearTDS = "" + year;

					}
				});
			}
		});


		// Apply re-reads all current selection fields and fetches again.
		BtnApplydate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				fetchDataFromServer();
			}
		});

		// This fetch runs while the view is being built, before any spinner has reported a
		// selection. It uses the default dates, "Individual" and empty filter strings.
		fetchDataFromServer();

	}

	/**
	 * Requests only when a network is present and the picked range passes the 12 check. The
	 * defaults from setDefaultDate are one year apart.
	 */
	private void fetchDataFromServer() {
		if (Helper.isNetworkConnected(getActivity())) {
			long result = DateTimeUtil.getDifference(mydate1, mydate2);
			if (result <= 12) {
				getEdsTdsAPI();
			} else {
				ToastUtils.showToast(getActivity(), "Selected Range Should not be greater than 12 month");
			}
		} else {
			ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
		}
	}

	/**
	 * Accepts only a from and to in the same year with the to-month not before the from-month.
	 * Months are compared as numbers, so "10" is greater than "9". parseInt throws on an empty
	 * field, so setDefaultDate must have run first.
	 */
	private boolean isValidate() {
		Log.d("PAREEK", "month from" + selectedFromMonthTDS);
		int fromYear = Integer.parseInt(selectedFromYearTDS);
		int toYear = Integer.parseInt(selectedToYearTDS);
		if (fromYear != toYear) {
			ToastUtils.showToast(getActivity(), "From Year and To Year Should be Same");
			return false;
		}

		int toMonth = Integer.parseInt(selectedToMonthTDS);
		int fromMonth = Integer.parseInt(selectedFromMonthTDS);

		if (toMonth < fromMonth) {
			ToastUtils.showToast(getActivity(), "To Month Should be Grater than From Month");
			return false;
		}

		return true;
	}

	/**
	 * Maps a month name, ignoring case, to its 1-based number as a string; for example
	 * AppConstants.months[2] gives "3". An unknown name gives "".
	 */
	private String getMonth(String month){
		for (int i = 0; i < AppConstants.months.length; i++) {
			if (month.equalsIgnoreCase(AppConstants.months[i])) {
				return ""+(i+1);

			}
		}
		return "";
	}


	/**
	 * Turns chart clicks back on and passes the request model under the key "mylist".
	 * FLAG_ACTIVITY_SINGLE_TOP reuses the detail activity if it is already on top of the task.
	 */
	private void callCustomerDetailActivity(EdsTdsInputModel model) {
		mChart.setClickable(true);

		Log.d("BABAN", " month " + model.getMonth());

		Intent intent = new Intent(getActivity(), TdsEdsCustomerDetailActivity.class);
		intent.putExtra("mylist", model);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		getActivity().startActivity(intent);
	}

	/**
	 * Also stores the x axis in the field. Granularity 1 gives at most one label per bar index,
	 * and both y axes start at zero.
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
		rightAxis.setAxisMinimum(0f);

		mChart.setFitBars(false);

		mChart.getAxisLeft().setDrawGridLines(false);
		mChart.animateY(700);
		mChart.getLegend().setEnabled(false);

		mChart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
		// The formatter reads the xAxisLabel field at draw time, so it always uses the latest
		// labels. An index outside the list, such as before any data, yields an empty label
		// instead of an exception.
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

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		}
	}


	/**
	 * Maps space-separated codes to names. One or two tokens map to one or two names, three tokens
	 * keep only the first two, and four or more give an empty list. For example, "51 52" gives two
	 * "Boards & Panels" entries, and an unknown code gives "".
	 */
	private ArrayList<String> setDivisionByUser(String division) {
		ArrayList<String> divisionList = new ArrayList<>();

		String[] array = division.split(" ");

		if (array.length == 1) {
			divisionList.add(getDivName(division));
		} else if (array.length == 2) {
			divisionList.add(getDivName(array[0]));
			divisionList.add(getDivName(array[1]));
		} else if (array.length == 3) {
			divisionList.add(getDivName(array[0]));
			divisionList.add(getDivName(array[1]));
		}

		return divisionList;
	}

	/**
	 * Builds a list with the placeholder first, then each space-separated token. For example, ("A
	 * B", "Zone") gives ["Zone","A","B"]. A single token is added as the untrimmed input, and an
	 * empty input adds nothing after the placeholder.
	 */
	private ArrayList<String> setAdapterData(String data, String splitString) {

		ArrayList<String> arrayData = new ArrayList<>();

		arrayData.add(splitString);

		String[] array = data.trim().split(" ");

		Log.d("PAREEK", "string array " + array.length);
		if (array.length > 1) {
			for (int i = 0; i < array.length; i++) {

				arrayData.add(array[i]);

			}
		} else {
			if (!data.equals("")) {
				arrayData.add(data);
			}


		}

		return arrayData;

	}


	/**
	 * Codes 51 and 52 map to the same name, so the name alone cannot tell them apart; callers ask
	 * Helper for the selected code instead. Any other code maps to "".
	 */
	public String getDivName(String division) {


		String divisionName = "";
		if (division.equalsIgnoreCase("50")) {

			divisionName = "Roofing";

		} else if (division.equalsIgnoreCase("51")) {

			divisionName = "Boards & Panels";
		} else if (division.equalsIgnoreCase("52")) {

			divisionName = "Boards & Panels";
		}
		return divisionName;
	}

	/**
	 * Set default date in the start of the the page...
	 */
	private void setDefaultDate() {

		/**
		 * To date...
		 */
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

		String dateSelected = DateTimeUtil.generateDate(year,month,dayOfMonth);
		Log.d("BABAN", "to date " + dateSelected);
		mydate2 = DateTimeUtil.getValidDate(dateSelected);



		/**
		 * Old date
		 */
		Calendar calendarOld = Calendar.getInstance();
		// Subtracting a year from February 29 lands on February 28, as Calendar clamps the day.
		calendarOld.add(Calendar.YEAR, -1);
		int yearOld = calendarOld.get(Calendar.YEAR);
		int monthOld = calendarOld.get(Calendar.MONTH);
		int dayOfMonthOld = calendarOld.get(Calendar.DAY_OF_MONTH);


		String dateSelectedOld = DateTimeUtil.generateDate(yearOld,monthOld,dayOfMonthOld);
		mydate1 = DateTimeUtil.getValidDate(dateSelectedOld);


		selectedFromMonthTDS = "" + (monthOld + 1);
		selectedFromYearTDS = "" + yearOld;

		tvFromMonth.setText("" + AppConstants.months[monthOld]);
		tvFromYear.setText("" + yearOld);

		selectedToMonthTDS = "" + (month + 1);
		selectedToYearTDS = "" + year;

		tvToMonth.setText("" + AppConstants.months[month]);
		tvToYear.setText("" + year);


	}

	private XAxis xAxis;
	/**
	 * One label per bar, rebuilt by generateBarData. The first bar's label is the material group
	 * alone, and the rest add the year part.
	 */
	private ArrayList<String> xAxisLabel = new ArrayList<>();
	/**
	 * Request model of the last fetch, later reused and changed by chart taps.
	 */
	private EdsTdsInputModel model;
	/**
	 * Date range of the last request, restored when the first bar is tapped.
	 */
	private String fetchedFromDate, fetchedToDate;

	/**
	 * Hides the chart, builds the date range and request model from the selection fields, and
	 * queues an authenticated GET. The chart becomes visible again only when a non-empty result
	 * arrives.
	 */
	public void getEdsTdsAPI() {
		mChart.setVisibility(View.GONE);
		// Months are not zero-padded and the to-day is the to-month's last. For example, from
		// month 4 to month 3 gives Y1-4-01T00:00:00 and Y2-3-31T00:00:00.
		String fromDate = selectedFromYearTDS + "-" + selectedFromMonthTDS + "-01" + "T00:00:00";
		String toDate = selectedToYearTDS + "-" + selectedToMonthTDS + "-" + DateTimeUtil.lastDayOfMonth(selectedToYearTDS, selectedToMonthTDS) + "T00:00:00";

		Log.d("PAREEK", "date tested " + fromDate);
		Log.d("PAREEK", "date tested " + toDate);


		model = new EdsTdsInputModel();
		// Divisions 51 and 52 share a name; 52, the third, goes to the report as code 30 itself.
		model.setDivision(Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52") ? "30" : selectedDivisionTDS);
		model.setFromDate(fromDate);
		model.setToDate(toDate);
		fetchedFromDate = fromDate;
		fetchedToDate = toDate;
		model.setUser(loginModel.getUserId());
		model.setMaterial(selectedMatTDS);
		model.setType(selectedTypeTDS);
		model.setState(selectedState);
		model.setZone(selectedZoneTDS);
		model.setSalesOffice(selectedSalesOffice);


		// The division argument is model.getDivision(), so it is either "30" or the displayed
		// division name. The zone, area, office, material and type values are the selected texts.
		String url = IWebServices.getEDSVsTDSReportNewURL(loginModel.getUserId(), fromDate,
				toDate, model.getDivision(), selectedZoneTDS, selectedState, selectedSalesOffice,
				selectedMatTDS, selectedTypeTDS, "S", "");

		Log.d("url   ", url);
		// The progress dialog is removed in the response and error branches below.
		mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
		StringRequest requestVolley = new StringRequest(Request.Method.GET,
				url, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				// An answer that comes after the screen was left only closes the dialog.
				if (!isAdded()) {
					mEverestBaseActivity.removeProgressDialog();
					return;
				}
				if (response != null) {
					// The list is replaced before parsing, so a JSONException partway through
					// leaves only the rows parsed so far. A missing "d" or "results" leaves it
					// empty and leads to the no-items toast.
					tdsList = new ArrayList<>();
					Log.d("KEVAL", response.toString());
					try {
						JSONObject object = new JSONObject(response);
						Gson gson = new Gson();

						// The expected body shape is {"d": {"results": [...]}}, with each element
						// mapped by Gson to EdsTdsModel.
						JSONObject object1 = object.getJSONObject("d");

						JSONArray jArray = object1.getJSONArray("results");

						for (int i = 0; i < jArray.length(); i++) {

							Object obj = jArray.get(i);
							EdsTdsModel model = gson.fromJson(obj.toString(),
									EdsTdsModel.class);
							tdsList.add(model);
						}


					} catch (JSONException e) {
						e.printStackTrace();
					}

					/**
					 * Here we are received data and done operation .
					 */
					Log.d("KEVAL", " list is " + tdsList.size());
					mEverestBaseActivity.removeProgressDialog();
					if (tdsList.size() != 0) {
						mChart.setVisibility(View.VISIBLE);
						// One data set with one bar per row.
						mChart.setData(generateBarData(1, tdsList, tdsList.size()));
					} else {
						ToastUtils.showToast(getActivity(), getString(R.string.item_found));
						mChart.setVisibility(View.GONE);
					}

				}else {
					ToastUtils.showToast(getActivity(), getString(R.string.item_found));
					mChart.setVisibility(View.GONE);
					mEverestBaseActivity.removeProgressDialog();
				}

			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(final VolleyError volleyError) {
				// On error the chart is hidden with no message, and tdsList and the labels keep
				// their previous contents.
				mEverestBaseActivity.removeProgressDialog();
				mChart.setVisibility(View.GONE);
				volleyError.printStackTrace();
			}
		}) {

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {

				String credentials = loginModel.getAuthName() + ":" + loginModel.getAuthPassword();
				String auth = "Basic " + Base64.encodeToString(credentials.getBytes(), Base64.NO_WRAP);
				Map<String, String> header = new HashMap<>();
				header.put("Authorization", auth);
				header.put("Accept", "application/json");
				return header;
			}
		};

		RequestManager.addRequest(requestVolley);
	}

	/**
	 * Keeps the first item for each getSHPPARTY value, in input order; for example, [A,B,A] gives
	 * [A,B]. Each item is compared with every kept item, and a null SHPPARTY on a kept item
	 * throws.
	 */
	private ArrayList<TakeOffModel> removeShipToDuplicate(List<TakeOffModel> partList) {
		final ArrayList<TakeOffModel> newList = new ArrayList<>();
		for (TakeOffModel part : partList) {
			boolean duplicate = false;
			for (TakeOffModel newListModel : newList) {
				if (newListModel.getSHPPARTY().equals(part.getSHPPARTY())) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				newList.add(part);
			}
		}
		return newList;
	}

	/**
	 * Same first-wins filtering as removeShipToDuplicate, keyed on getCustomer.
	 */
	private List<TakeOffModel> removeSoldToDuplicate(List<TakeOffModel> partList) {
		final List<TakeOffModel> newList = new ArrayList<>();
		for (TakeOffModel part : partList) {
			boolean duplicate = false;
			for (TakeOffModel newListModel : newList) {
				if (newListModel.getCustomer().equals(part.getCustomer())) {
					duplicate = true;
					break;
				}
			}
			if (!duplicate) {
				newList.add(part);
			}
		}
		return newList;
	}


	/**
	 * count must not exceed customerList's size; the caller passes exactly the size. Each data set
	 * gets the same entries, and the bar heights come from getCUSTNAME parsed as an int, so a
	 * non-numeric value throws NumberFormatException.
	 */
	protected BarData generateBarData(int dataSets, ArrayList<EdsTdsModel> customerList, int count) {
		xAxisLabel = new ArrayList<>();

		for (int i = 0; i < customerList.size(); i++) {

			Log.d("GRAPH", " label " + customerList.get(i).getBillDate());
			String[] dateSplit =spitDateMethod(DateTimeUtil.getCreatedDate(customerList.get(i).getBillDate()));

			if (i == 0) {
				xAxisLabel.add(customerList.get(i).getMAT_GRP());
			} else {
				// For every row after the first, the split bill date must have an index 2, or the
				// array access throws.
				xAxisLabel.add(customerList.get(i).getMAT_GRP() + " " + dateSplit[2]);
			}


		}

		ArrayList<IBarDataSet> sets = new ArrayList<>();
		for (int i = 0; i < dataSets; i++) {


			ArrayList<BarEntry> entries = new ArrayList<>();

			for (int j = 0; j < count; j++) {

				BarEntry barEntry = new BarEntry(j, Integer.parseInt(customerList.get(j).getCUSTNAME()));
				entries.add(barEntry);
			}

			BarDataSet ds = new BarDataSet(entries, "Month");
			ds.setColors(ColorTemplate.MATERIAL_COLORS);
			sets.add(ds);
		}

		BarData d = new BarData(sets);
		float barWidth = 0.7f;
		// Bars sit one x unit apart, so a width of 0.7 leaves a 0.3 gap between them.
		d.setBarWidth(barWidth);

		d.setValueTextSize(7f);
		return d;
	}


	/**
	 * Splits a date string on "-"; for example, "a-b-c" gives ["a","b","c"], and callers read
	 * parts 1 and 2.
	 */
	private String[] spitDateMethod(String date) {
		String date1 = date;
		return date1.split("-");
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
	 * Stores the displayed text of the chosen item. A division choice refreshes the zone and
	 * material lists, a zone refreshes areas, and an area refreshes sales offices.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
							   long id) {

		String adapterData = parent.getItemAtPosition(position).toString();

		switch (parent.getId()) {
			case R.id.spinnerMaterial:
				selectedMatTDS = adapterData;
				break;
			case R.id.spinnerDivision:

				selectedDivisionTDS = adapterData;
				getZoneBasedOnDivision(adapterData);
				setMaterialOnProductChange(position, adapterData);
				break;
			case R.id.spinnerType:
				selectedTypeTDS = adapterData;
				break;
			case R.id.spinnerZone:
				selectedZoneTDS = adapterData;
				getCityBasedOnZone(adapterData);
				break;
			case R.id.spinnerState:
				selectedState = adapterData;
				// The division passed on is the displayed name, which getSalesOffice turns back
				// into a code.
				getSalesOffice(selectedDivisionTDS, selectedZoneTDS, adapterData);
				break;


			case R.id.spinnerSOffice:
				selectedSalesOffice = adapterData;
				break;
			default:
				break;
		}
	}

	/**
	 * Areas for the zone come from the local sales area table, de-duplicated and sorted, with
	 * "State" as the first entry. For example, [B,A,B] gives ["State","A","B"]. The spinner keeps
	 * its listener when its adapter is replaced.
	 */
	private void getCityBasedOnZone(String zone) {
		ArrayList<SalesAreaSetModel> salesAreaSetModels = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnZone(zone);
		Log.d("PAREEK", "array" + salesAreaSetModels.size());
		stateList = new ArrayList<>();
		for (int i = 0; i < salesAreaSetModels.size(); i++) {
			stateList.add(salesAreaSetModels.get(i).getArea());
		}

		HashSet<String> hashSet = new HashSet<>();
		hashSet.addAll(stateList);
		stateList.clear();
		stateList.add("State");
		stateList.addAll(getSort(hashSet));
		ArrayAdapter cityAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, stateList);
		cityAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerState.setAdapter(cityAdapter);

	}

	/**
	 * Returns the elements in natural order. For strings, uppercase sorts before lowercase; a null
	 * element throws NullPointerException.
	 */
	public static TreeSet getSort(HashSet hashSet) {
		return new TreeSet(hashSet);
	}

	/**
	 * The material list is chosen by spinner position: 0 is roofing, 1 is boards and 2 is panel,
	 * except that a Boards & Panels entry always gets the boards list.
	 * setDivisionByUser yields at most two entries, so position is 0 or 1 here.
	 */
	private void setMaterialOnProductChange(int position, String adapterData) {
		ArrayAdapter areaAdapter = null;
		// An unknown code shows an empty name, and at position 0 it still gets the roofing list.
		if (position == 0 && !adapterData.equals("Boards & Panels")) {
			areaAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_dropdown_item_1line,
					AppConstants.matGroupforRoofing);
		} else if (position == 1 || adapterData.equals("Boards & Panels")) {

			areaAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_dropdown_item_1line,
					AppConstants.matGroupforBoards);


		} else if (position == 2) {

			areaAdapter = new ArrayAdapter(getActivity(),
					android.R.layout.simple_dropdown_item_1line,
					AppConstants.matGroupforPanel);

		}
		areaAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerProduct.setAdapter(areaAdapter);

	}


	private void getZoneBasedOnDivision(String adapterData) {

		String division = adapterData;
		// Turns the displayed name back into a division code. "Boards & Panels" gives the selected
		// entry's code, 52 or else "51". Any other name is passed on unchanged.
		if (adapterData.equals("Roofing")) {
			division = "50";
		} else if (adapterData.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52")) {
			division = "51";
		} else if (adapterData.equals("Boards & Panels")) {
			division = "52";
		}


		Log.d("PAREEK", "division " + division);

		// The zones for that division code are de-duplicated and sorted behind a "Zone"
		// placeholder. The area and sales office spinners keep their lists until a zone and then
		// an area are chosen.
		ArrayList<SalesAreaSetModel> salesAreaSetModels = mEverestAppApplication.mSalesAreaSetTable.getAllDataOnDivision(division);
		Log.d("PAREEK", "array" + salesAreaSetModels.size() + division);

		zoneList = new ArrayList<>();
		for (int i = 0; i < salesAreaSetModels.size(); i++) {
			zoneList.add(salesAreaSetModels.get(i).getZone());
		}


		HashSet<String> hashSet = new HashSet<>();
		hashSet.addAll(zoneList);
		zoneList.clear();
		zoneList.add("Zone");
		zoneList.addAll(getSort(hashSet));
		ArrayAdapter zoneAdapter = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, zoneList);
		zoneAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerZone.setAdapter(zoneAdapter);

	}


	/**
	 * Uses the same name-to-code mapping as getZoneBasedOnDivision, where 52 versus 51 comes from
	 * the division spinner's selected code rather than the argument. It then lists the offices
	 * matching division, zone and area, sorted behind a "Sales Office" placeholder.
	 */
	private void getSalesOffice(String division, String zone, String area) {

		if (division.equals("Roofing")) {
			division = "50";
		} else if (division.equals("Boards & Panels") && !Helper.getSelectedDivisionCode(loginModel, spinnerDivision).equals("52")) {
			division = "51";
		} else if (division.equals("Boards & Panels")) {
			division = "52";
		}


		Log.d("PAREEK", "division " + division);

		ArrayList<SalesAreaSetModel> salesAreaSetModels = mEverestAppApplication.mSalesAreaSetTable.getAllDataSalesOffice(division, zone, area);
		Log.d("PAREEK", "array" + salesAreaSetModels.size() + division);

		salesOfficeList = new ArrayList<>();
		for (int i = 0; i < salesAreaSetModels.size(); i++) {
			salesOfficeList.add(salesAreaSetModels.get(i).getSalesOffice());
		}


		HashSet<String> hashSet = new HashSet<>();
		hashSet.addAll(salesOfficeList);
		salesOfficeList.clear();
		salesOfficeList.add("Sales Office");
		salesOfficeList.addAll(getSort(hashSet));
		ArrayAdapter salesOffice = new ArrayAdapter(getActivity(),
				android.R.layout.simple_selectable_list_item, salesOfficeList);
		salesOffice
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerSalesOffice.setAdapter(salesOffice);

	}


	/**
	 * Selection fields keep their last values when nothing is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
