/*
 * Shows sales orders for a chosen date range as a list that drills down from zone rows to area
 * rows, then to sales office rows, and finally to the individual orders. getPendingReport
 * validates the dates and calls executeManageOrderFilterAPI. Its response drops rows whose status
 * is "R", keeps the remaining orders in list, and hands zone totals from getClubbedList to the
 * adapter. The flags isArea and isSof record the current depth, and the tap, swipe-menu,
 * pending-click and back handlers all read them. Every detail view receives its orders through the
 * static detailList, which is set before PendingSoActivity is started.
 */
package com.zendator.ui.fragments.reports;

import android.app.ProgressDialog;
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
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyError;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.IWebServices;
import com.zendator.interfaces.OnDatePickerShow;
import com.zendator.interfaces.OnPendingClick;
import com.zendator.models.LoginModel;
import com.zendator.models.SpinnerCustomerModel;
import com.zendator.models.report.ClubbedSoModel;
import com.zendator.models.salesorder.manageorder.ManageOrderListModel;
import com.zendator.models.salesorder.manageorder.ManageSalesOrderListResponse;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.PendingSoActivity;
import com.zendator.ui.adapters.ClubbedPendingSOAdapter;
import com.zendator.ui.fragments.EverestBaseFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.swipemenulistview.SwipeMenu;
import com.zendator.utils.swipemenulistview.SwipeMenuCreator;
import com.zendator.utils.swipemenulistview.SwipeMenuItem;
import com.zendator.utils.swipemenulistview.SwipeMenuListView;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Acts as the click listener for the filter controls and as the OnPendingClick callback that the
 * adapter invokes for per-row status counts.
 */
public class PendingSoFragment extends EverestBaseFragment implements View.OnClickListener,OnPendingClick {
    /**
     * Copy of the From date that was last sent to the server, written in
     * executeManageOrderFilterAPI.
     */
    private String mFDateFilter;

    private LinearLayout mFromaDate;
    private LinearLayout mToDate;
    LinearLayout mDateLayout;
    private TextView mCustomerSelect;
    TextView fromDateTV,toDateTV,fromMonthTV,toMonthTV,toYearTV,fromYearTV,penAppDetails_bt,penDispDetails_bt;
    private TextView mCustomerName;
    private TextView mCustomerCode;
    /**
     * The two server-format dates are stored as strings. An empty string means "not chosen", which
     * checkValidation rejects.
     */
    public String mToDateFinal = "";
    public String mFromDateFinal = "";
    private ImageView mApplyBtn;
    private TextView mResetBtn;
    private View mView;
    DashboardActivity mEverestBaseActivity;
    EverestAppApplication mEverestAppApplication;
    LoginModel loginModel;
    ClubbedPendingSOAdapter mAdapter;
    /**
     * clubbedList holds the zone-level rows and clubbedAreaList the area rows from the last zone
     * tap, so onBackPress can restore either level without recomputing.
     */
    private ArrayList<ClubbedSoModel> clubbedList,clubbedAreaList;
    SwipeMenuListView listView;
    /**
     * Together these flags encode the depth: both false is zone level, isArea alone is area level,
     * and both true is sales office level.
     */
    boolean isSof=false,isArea=false;
    /**
     * Filtered orders from the last successful response, with status "R" removed and sorted by
     * Vbeln descending. All the aggregation and detail filters read from this list.
     */
    ArrayList<ManageOrderListModel> list=new ArrayList<>();
    /**
     * Indexed by the zero-based month that both Calendar.MONTH and the DatePicker callback supply,
     * so index 0 shows "Jan".
     */
    String months[] = {"Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};
    ArrayList<String> zone1=new ArrayList<>();
    ArrayList<String> zone2=new ArrayList<>();
    ArrayList<String> zone3=new ArrayList<>();
    ArrayList<ClubbedSoModel> clubZoneList=new ArrayList<>();
    /**
     * Static hand-off of the orders that the next PendingSoActivity should display. It is
     * reassigned right before each startActivity call.
     */
    public static ArrayList<ManageOrderListModel> detailList=new ArrayList<>();
    /**
     * Created in executeManageOrderFilterAPI and dismissed in both deliverResponse and
     * deliverError.
     */
    private ProgressDialog progressDialog;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the host activity to be DashboardActivity. The login model read here
        // supplies the credentials for the request URL and for the Authorization header.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        loginModel = mEverestAppApplication.getmLoginResponse();
        ((DashboardActivity) getActivity()).getSupportActionBar().
                setTitle(Html.fromHtml("<small>Sales Order Status</small>"));

        // The inflated view is cached in mView. When the view is recreated, the same tree comes
        // back with its list and filters intact, and the first fetch only happens on the first
        // creation.
        if (mView == null) {
            mView = inflater.inflate(R.layout.pending_so_layout, container, false);
            initUi(mView);
            implementation();
            getPendingReport();
        }

        return mView;
    }

    /**
     * Init UI
     */
    private void initUi(View view) {
        listView = (SwipeMenuListView) view.findViewById(R.id.customer_takeoff_list);
        // The adapter starts with a null item list and is filled once the first response arrives.
        mAdapter = new ClubbedPendingSOAdapter(getActivity(),null);
        // Registering this fragment lets the adapter call onPendingClick with a row position and a
        // tag that picks which status to show.
        mAdapter.setPenSO(this);
        listView.setAdapter(mAdapter);
        mDateLayout=(LinearLayout)view.findViewById(R.id.dateLayout);
        mFromaDate = (LinearLayout) view.findViewById(R.id.mFromdate);
        mToDate = (LinearLayout) view.findViewById(R.id.mTodate);
        mCustomerSelect = (TextView) view.findViewById(R.id.customer_select_btn);
        mCustomerName = (TextView) view.findViewById(R.id.customer_name);
        mApplyBtn = (ImageView) view.findViewById(R.id.apply_btn_report);
        mResetBtn = (TextView) view.findViewById(R.id.reset_report_filter);
        mCustomerCode = (TextView) view.findViewById(R.id.mcustomer_codeinvoice);
        fromDateTV=view.findViewById(R.id.fromdatetv);
        toDateTV=view.findViewById(R.id.todatetv);
        fromMonthTV=view.findViewById(R.id.frommonthtv);
        toMonthTV=view.findViewById(R.id.tomonthtv);
        fromYearTV=view.findViewById(R.id.fromyeartv);
        toYearTV=view.findViewById(R.id.toyeartv);

        mFromaDate.setOnClickListener(this);
        mToDate.setOnClickListener(this);
        mCustomerSelect.setOnClickListener(this);
        mApplyBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);

        // Each row gets a single swipe action, 100 dp wide, whose taps are handled by the
        // OnMenuItemClickListener set in implementation.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // create "open" item
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                // set item background
                openItem.setBackground(getActivity().getResources().getDrawable(R.color.m_theme_color));
                // set item width
                openItem.setWidth(dp2px(100));
                // set item title
                openItem.setTitle("OverAll Details");
                // set item title fontsize
                openItem.setTitleSize(18);
                // set item title font color
                openItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(openItem);
            }
        };
// set creator
        listView.setMenuCreator(creator);

    }
    /**
     * Also sets the default date range and wires the row tap and swipe listeners. It must run
     * after initUi, because it writes to the date TextViews and to listView.
     */
    private void implementation(){
        for(int i=1;i<=19;i++){
            if(i<10) {
                zone1.add("S50"+i);
                zone1.add("W40"+i);
                zone2.add("E10"+i);
                zone3.add("C30"+i);
                zone3.add("N20"+i);
            }
            else {
                if (i <= 15) {
                    zone1.add("S5" + i);
                }
                if (i <= 16) {
                    zone1.add("W4" + i);
                }
                zone2.add("E1" + i);
                if (i <= 14) {
                    zone3.add("C3" +i);
                }
                if (i <= 17) {
                    zone3.add("N2" + i);
                }
            }
        }
        Calendar c = Calendar.getInstance();
        int cyear = c.get(Calendar.YEAR);
        int cmonth = c.get(Calendar.MONTH);
        int cday = c.get(Calendar.DAY_OF_MONTH);
        // The From date comes from the calendar that DateTimeUtil.getCalenderObject(-5) returns,
        // and the To date from the current calendar.
        Calendar c1=DateTimeUtil.getCalenderObject(-5);
        int fyear = c1.get(Calendar.YEAR);
        int fmonth = c1.get(Calendar.MONTH);
        int fday = c1.get(Calendar.DAY_OF_MONTH);
        // The day is padded to two digits: 7 is shown as "07" and 12 as "12".
        if(fday>9)
            fromDateTV.setText(""+fday);
        else
            fromDateTV.setText("0"+fday);
        fromMonthTV.setText(""+months[fmonth]);
        fromYearTV.setText(""+fyear);

        // The server-format strings are set here, so the automatic fetch in onCreateView passes
        // checkValidation without any user input.
        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(fyear, fmonth, fday);

        if(cday>9)
            toDateTV.setText(""+cday);
        else
            toDateTV.setText("0"+cday);
        toMonthTV.setText(months[cmonth]);
        toYearTV.setText(""+cyear);
        mToDateFinal= DateTimeUtil.convertIntoDateForServer(cyear, cmonth, cday);

        // Drill down: zone -> area -> sales office -> order details
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ClubbedSoModel item = (ClubbedSoModel) parent.getItemAtPosition(position);
                // At zone level a tap builds the area rows for the tapped zone and stores them in
                // clubbedAreaList, so that back navigation can show them again.
                if(!isArea){
                    clubbedAreaList=getClubbedAreaList(item.getTitle(),list);
                    mAdapter.setItemList(clubbedAreaList);
                    mAdapter.notifyDataSetChanged();
                }
                else {
                    // At area level the tapped row's zone and title go to getClubbedSoList, which
                    // produces one row per Vkbur value.
                    if (!isSof) {
                        ArrayList<ClubbedSoModel> clubbedSoList = new ArrayList<>();
                        clubbedSoList = getClubbedSoList(item.getZone(),item.getTitle(), list);
                        mAdapter.setItemList(clubbedSoList);
                        mAdapter.notifyDataSetChanged();
                    }
                    else {
                        // At sales office level the title is a Vkbur value. Orders matching both
                        // it and the row's zone are sent to the detail screen.
                        String area = item.getTitle();
                        ArrayList<ManageOrderListModel> list1= new ArrayList<>();
                        for(ManageOrderListModel item1:list){
                            if(item1.getVkbur().equalsIgnoreCase(area)&& item1.getZzone().equalsIgnoreCase(item.getZone()))
                                list1.add(item1);

                        }
                        detailList=list1;
                        startActivity(new Intent(getActivity(), PendingSoActivity.class));
                    }
                    // isSof is set on both area-level and sales office-level taps. At sales office
                    // level it is already true, so the depth stays the same.
                    isSof=true;
                }
                // Set on every tap. After the first zone tap, later taps never return to zone
                // level; only onBackPress clears this flag.
                isArea=true;

            }
        });
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The row is read from the adapter by position. The branches below mirror
                // onItemClick's depth logic but always open the detail screen and never drill
                // further.
                ClubbedSoModel item = (ClubbedSoModel) mAdapter.getItem(position);
                ArrayList<ManageOrderListModel> list1 = new ArrayList<>();
                String title=item.getTitle();
                // open
                if(!isSof) {
                    // At zone level the swipe action sends every order of that zone, in any
                    // status, to the detail screen.
                    if (!isArea) {
                        for(ManageOrderListModel item1:list){
                            if(item1.getZzone().equalsIgnoreCase(title)){
                                list1.add(item1);
                            }
                        }
                        detailList=list1;
                        startActivity(new Intent(getActivity(), PendingSoActivity.class));
                    } else {
                        // At area level the title is an area name, so orders are matched on
                        // getArea together with the row's zone.
                        String area = item.getTitle();
                        ArrayList<ManageOrderListModel> list2 = new ArrayList<>();
                        for(ManageOrderListModel item1:list){
                            // At area level this matches on area and the row's zone.
                            if(item1.getArea().equalsIgnoreCase(area)&&item1.getZzone().equalsIgnoreCase(item.getZone()))
                                list2.add(item1);

                        }
                        detailList=list2;
                        startActivity(new Intent(getActivity(), PendingSoActivity.class));

                    }

                }
                else{
                    // At sales office level orders are matched on Vkbur and zone, the same rule
                    // the tap handler uses at this depth.
                    String area = item.getTitle();
                    String zone=item.getZone();
                    ArrayList<ManageOrderListModel> list2= new ArrayList<>();
                    for(ManageOrderListModel item1:list){
                        if(item1.getVkbur().equalsIgnoreCase(area)&&item1.getZzone().equalsIgnoreCase(zone)){
                            list2.add(item1);

                        }
                    }
                    detailList=list2;
                    startActivity(new Intent(getActivity(), PendingSoActivity.class));

                    }
                return false;
            }
        });

    }

    @Override
    public void onClick(View view) {
        // The Reset button clears both dates. Apply will then show a validation toast until both
        // dates are picked again.
        switch (view.getId()) {
            case R.id.apply_btn_report:
                getPendingReport();
                break;
            case R.id.mFromdate:
                DatePickerFragment fromDate = new DatePickerFragment();
                fromDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                // The listener is attached after show(). The picked date only updates the labels
                // and mFromDateFinal; nothing is fetched until Apply is pressed.
                fromDate.setOnDatePickListner(new OnDatePickerShow() {

                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                        // The same two-digit padding as the defaults, so picking day 3 shows "03".
                        if(dayOfMonth>9)
                         fromDateTV.setText(""+dayOfMonth);
                        else
                            fromDateTV.setText("0"+dayOfMonth);
                        fromMonthTV.setText(""+months[monthOfYear]);
                        fromYearTV.setText(""+year);
                        mFromDateFinal = DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth);

                    }
                });
                break;
            case R.id.mTodate:
                DatePickerFragment toDate = new DatePickerFragment();
                // Only the To picker calls setMaxDate. The From picker is left as
                // DatePickerFragment creates it.
                toDate.setMaxDate();
                toDate.show(mEverestBaseActivity.getSupportFragmentManager(), "datePicker");
                toDate.setOnDatePickListner(new OnDatePickerShow() {
                    @Override
                    public void onSelectDate(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        if(dayOfMonth>9)
                            toDateTV.setText(""+dayOfMonth);
                        else
                            toDateTV.setText("0"+dayOfMonth);
                        toMonthTV.setText(months[monthOfYear]);
                        toYearTV.setText(""+year);
                        mToDateFinal = DateTimeUtil.convertIntoDateForServer(year, monthOfYear, dayOfMonth);
                    }
                });
                break;

            case R.id.reset_report_filter:
                resetData();
                break;


        }


    }

    // Execute pending report API call
    private void getPendingReport(){
        // Without a network, only a toast is shown. The current rows and drill-down state stay as
        // they are.
        if (!Helper.isNetworkConnected(getActivity())) {
            ToastUtils.showToast(getActivity(), getString(R.string.error_internet));
            return;
        }
        // The request runs only when both date strings are non-empty.
        if (checkValidation()) {
            // Previous zone rows are cleared before a new fetch, and the list starts at zone level.
            if(clubbedList!=null)
                clubbedList.clear();
            // Both flags are reset before the request, so the new zone rows are treated as the top
            // level even if the user was deep in the previous result.
            isArea = isSof = false;
            executeManageOrderFilterAPI(mFromDateFinal, mToDateFinal, "");
        }
    }

    /**
     * Each value is applied only when non-empty, so passing a null or empty name keeps the text
     * already shown.
     */
    public void onActivityResultCustom(String customerCode, String customerName) {

        if (!StringUtils.isNullOrEmpty(customerCode)) {
            mCustomerCode.setText(customerCode);
        }

        if (!StringUtils.isNullOrEmpty(customerName)) {
            mCustomerName.setText(customerName);
        }

    }

    // Reset data
    public void resetData() {
        // Puts the customer selector back to its search icon and label. The dates are emptied and
        // the adapter gets a null list, which clears the rows.
        mCustomerSelect.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.search, 0, 0, 0);
        mCustomerSelect.setText("Search");
        mCustomerName.setText("");
        mFromDateFinal = "";
        mToDateFinal = "";
        mAdapter.setItemList(null);
        mAdapter.notifyDataSetChanged();
    }

    // Validation
    public boolean checkValidation() {

        // The From date is checked first, so when both are empty only the From message appears.
        if (StringUtils.isNullOrEmpty(mFromDateFinal)) {
            ToastUtils.showToast(this.getActivity(), getString(R.string.customer_fromdate));
            return false;
        }
        if (StringUtils.isNullOrEmpty(mToDateFinal)) {
            ToastUtils.showToast(this.getActivity(), getString(R.string.customer_todate));
            return false;
        }
        return true;
    }

    //Fetching data from server for GET Manage order List
    public void executeManageOrderFilterAPI(String fDate, String tDate, String partnerCode) {
        // The dialog is indeterminate, and both response paths dismiss it.
        progressDialog= ProgressDialog.show(getActivity(),"","loading..",true);
        mFDateFilter = fDate;
        // The partner code is passed through as given (getPendingReport sends an empty string),
        // together with the user's auth name and role from the login model.
        String url = IWebServices.getPendingManageOrderFilterURL(mFDateFilter, tDate, partnerCode,loginModel.getAuthName(),loginModel.getUserRole(),"");
        Log.e("Get Manage list url ", "" + url);
        // EverestErrorListener receives the target fragment cast to IScreen. The overridden
        // deliverError below also calls super, so that listener is still reached on failure.
        RequestManager.addRequest(new GsonObjectRequest<ManageSalesOrderListResponse>(url, null, ManageSalesOrderListResponse.class, new EverestErrorListener((IScreen) getTargetFragment(), 94)) {
            @Override
            protected void deliverResponse(ManageSalesOrderListResponse response) {
                // Dismissed before the null checks, so the dialog closes even when the body is
                // null.
                progressDialog.dismiss();
                if (response != null) {
                    // Results that are null and results that are empty take different paths: null
                    // also clears the dashboard's customer filter list, while empty shows only the
                    // toast.
                    if(response.getD().getResults() !=null) {
                        if (!response.getD().getResults().isEmpty()) {
                            ArrayList<SpinnerCustomerModel> customerList = new ArrayList<SpinnerCustomerModel>();
                            ArrayList<ManageOrderListModel> tempList=new ArrayList<>();
                            for (ManageOrderListModel model : response.getD().getResults()) {
                                // Keeps an order when its status is null or empty, or any value
                                // other than "R" (case-insensitive), so rows without a status
                                // still count.
                                if (StringUtils.isNullOrEmpty(model.getStatus())||!model.getStatus().equalsIgnoreCase("R")) {
                                    tempList.add(model);
                                }
                                // addToList returns true when a customer with that code is already
                                // present (case-insensitive), so each Kunnr is added only once.
                                if (!addToList(customerList, model.getKunnr())) {
                                    customerList.add(new SpinnerCustomerModel(model.getKunnr(), model.getName1()));
                                }

                            }
                            // list points to the same object as tempList, so the sort below also
                            // orders list.
                            list=tempList;
                            // Vbeln values are compared as strings in reverse, so "900" comes
                            // before "1000" because character comparison stops at the first digit.
                            Collections.sort(tempList, new Comparator<ManageOrderListModel>() {
                                @Override
                                public int compare(ManageOrderListModel o1, ManageOrderListModel o2) {

                                    return o2.getVbeln().compareTo(o1.getVbeln());
                                }
                            });
                               // The zone rows replace the adapter contents. The aggregators call
                               // Double.parseDouble on each weight, so a weight that is not
                               // numeric throws out of this callback before the adapter is
                               // updated.
                               clubbedList=new ArrayList<>();
                                clubbedList = getClubbedList(tempList);
                                mAdapter.setItemList(clubbedList);
                                mAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result keeps whatever rows the adapter already held and
                            // only shows a toast.
                            ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                        }

                    }
                    else{
                        ((DashboardActivity) getActivity()).setCustomerFilterList(null);
                        // A null result clears the dashboard's customer filter list first, and
                        // then shows the same toast as an empty result.
                        ToastUtils.showToast(getActivity(), getString(R.string.item_found));
                    }
                }
            }

            @Override
            public void deliverError(VolleyError error) {
                // The base handler runs first, then this fragment's dialog and the activity's
                // dialog are both removed before the error toast.
                super.deliverError(error);
                progressDialog.dismiss();
                mEverestBaseActivity.removeProgressDialog();
                ToastUtils.showToast(getActivity(), getString(R.string.wrng));
                ((DashboardActivity) getActivity()).setCustomerFilterList(null);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Builds an HTTP Basic header from "authName:authPassword". NO_WRAP keeps the
                // Base64 output on one line, without the trailing newline the default flags add.
                String auth = "Basic "
                        + Base64.encodeToString((loginModel.getAuthName()+":"+loginModel.getAuthPassword()).getBytes(),
                        Base64.NO_WRAP);
                Map<String, String> params = new HashMap<String, String>();
                params.put("Authorization", auth);
                return params;
            }
        });
    }

    /**
     * Converts density-independent pixels using the current display metrics; at density 2.0, 100
     * dp becomes 200 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }

    /**
     * Returns on the first case-insensitive match of the customer code. For an empty list it
     * returns false.
     */
    public boolean addToList(ArrayList<SpinnerCustomerModel> customerList, String kunnr) {
        boolean isExist = false;
        for (SpinnerCustomerModel model : customerList) {
            if (model.getmCuustomerCode().equalsIgnoreCase(kunnr)) {
                isExist = true;
                return isExist;
            }
        }
        return isExist;

    }

    /**
     * Builds one summary row per distinct Zzone value and stores the result in the field
     * clubZoneList as well as returning it.
     */
    public ArrayList<ClubbedSoModel> getClubbedList(ArrayList<ManageOrderListModel> tempList){
        ClubbedSoModel model;
        clubZoneList = new ArrayList<>();
        // The HashSet removes duplicate zones, but its iteration order is unspecified, which is
        // why the result goes through sortList.
        HashSet<String> Hs = new HashSet<>();
        for (ManageOrderListModel item:tempList){
            Hs.add(item.getZzone());
        }
        // For each zone, every order in it is scanned, so the cost is the number of zones times
        // the number of orders.
        for(String area:Hs){
            double totalWeight=0,pendingWeight=0,cPendingWeight=0,approvedWeight=0,deliveredWeight=0;
            int pendingCount=0,totalCount=0,cPendingCount=0,approvedCount=0,deliveredCount=0;
            for(ManageOrderListModel item1:tempList){
                if(item1.getZzone().equalsIgnoreCase(area)){
                    // Every matching order adds to the total weight and total count, whatever its
                    // status.
                    double we=Double.parseDouble(item1.getWeight());
                    totalWeight=totalWeight+we;
                    totalCount=totalCount+1;
                    // The status buckets are independent substring checks, so one order can count
                    // in several buckets, or in none, while still counting in the total. For
                    // example, two orders in zone "N" weighing "10.5" (Approved) and "4.25"
                    // (Delivered) give total 14.75, approved 10.5, delivered 4.25 and total count
                    // 2.
                    if(item1.getStatusText().contains("C/Pending")) {
                        cPendingWeight = cPendingWeight + Double.parseDouble(item1.getWeight());
                        cPendingCount=cPendingCount+1;
                    }
                    if(item1.getStatusText().contains("Approved")) {
                        approvedWeight = approvedWeight + Double.parseDouble(item1.getWeight());
                        approvedCount=approvedCount+1;
                    }
                    // Both "Z/Pending" and "S/Pending" feed the same pending bucket.
                    if((item1.getStatusText().contains("Z/Pending"))||(item1.getStatusText().contains("S/Pending"))) {
                        pendingWeight = pendingWeight + Double.parseDouble(item1.getWeight());
                        pendingCount=pendingCount+1;
                    }
                    if((item1.getStatusText().contains("Delivered"))||(item1.getStatusText().contains("Invoiced"))) {
                        deliveredWeight = deliveredWeight + Double.parseDouble(item1.getWeight());
                        deliveredCount=deliveredCount+1;
                    }

                }

            }
            // Each weight is rounded to two places and turned into a string. The counts are ints
            // widened to double, so a count of 2 becomes "2.0". At zone level both trailing
            // arguments are the zone key itself.
            model = new ClubbedSoModel(""+round(totalWeight,2),
                    ""+round(pendingWeight,2),
                    ""+round(cPendingWeight,2),
                    ""+round(approvedWeight,2),
                    ""+round(deliveredWeight,2),
                    ""+round(totalCount,2),
                    ""+round(pendingCount,2),
                    ""+round(cPendingCount,2),
                    ""+round(approvedCount,2),
                    ""+round(deliveredCount,2),
                    area,
                    area
                    );
            clubZoneList.add(model);

        }
        // Rows are ordered by title in ascending, case-sensitive String order.
        return sortList(clubZoneList);
    }

    /**
     * Groups one zone's orders by area and passes the zone as the last argument of each row, which
     * is where the area-level handlers later read it from with getZone.
     */
    public ArrayList<ClubbedSoModel> getClubbedAreaList(String zone,ArrayList<ManageOrderListModel> tempList){
        ArrayList<ClubbedSoModel> modelList=new ArrayList<>();
        ClubbedSoModel model;
        HashSet<String> Hs = new HashSet<>();
        // The zone match ignores case. Only areas that have at least one order in this zone become
        // rows.
        for (ManageOrderListModel item:tempList){
            if(zone.equalsIgnoreCase(item.getZzone()))
                Hs.add(item.getArea());
        }
        for(String area:Hs){
            double totalWeight=0,pendingWeight=0,cPendingWeight=0,approvedWeight=0,deliveredWeight=0;
            int pendingCount=0,totalCount=0,cPendingCount=0,approvedCount=0,deliveredCount=0;
            for(ManageOrderListModel item1:tempList){
                // Both area and zone must match. This stops an area name that appears in two zones
                // from merging the two zones' totals.
                if(item1.getArea().equalsIgnoreCase(area)&&item1.getZzone().equalsIgnoreCase(zone)){
                    double we=Double.parseDouble(item1.getWeight());
                    totalWeight=totalWeight+we;
                    totalCount=totalCount+1;
                    if(item1.getStatusText().contains("C/Pending")) {
                        cPendingWeight = cPendingWeight + Double.parseDouble(item1.getWeight());
                        cPendingCount=cPendingCount+1;
                    }
                    if(item1.getStatusText().contains("Approved")) {
                        approvedWeight = approvedWeight + Double.parseDouble(item1.getWeight());
                        approvedCount=approvedCount+1;
                    }
                    if((item1.getStatusText().contains("Z/Pending"))||(item1.getStatusText().contains("S/Pending"))) {
                        pendingWeight = pendingWeight + Double.parseDouble(item1.getWeight());
                        pendingCount=pendingCount+1;
                    }
                    if((item1.getStatusText().contains("Delivered"))||(item1.getStatusText().contains("Invoiced"))) {
                        deliveredWeight = deliveredWeight + Double.parseDouble(item1.getWeight());
                        deliveredCount=deliveredCount+1;
                    }


                }

            }
            // The arguments follow the same order as in getClubbedList, with the area as the title
            // and the zone as the last argument.
            model = new ClubbedSoModel(""+round(totalWeight,2),
                    ""+round(pendingWeight,2),
                    ""+round(cPendingWeight,2),
                    ""+round(approvedWeight,2),
                    ""+round(deliveredWeight,2),
                    ""+round(totalCount,2),
                    ""+round(pendingCount,2),
                    ""+round(cPendingCount,2),
                    ""+round(approvedCount,2),
                    ""+round(deliveredCount,2),
                    area,
                    zone
            );
            modelList.add(model);

        }
        return sortList(modelList);
    }

    /**
     * Builds the sales office level rows, one per distinct Vkbur value found among the orders of
     * the given zone and area.
     */
    public ArrayList<ClubbedSoModel> getClubbedSoList(String zone,String area,ArrayList<ManageOrderListModel> tempList){
        ArrayList<ClubbedSoModel> modelList=new ArrayList<>();
        ClubbedSoModel model;
        HashSet<String> Hs = new HashSet<>();
        // Vkbur values are collected only from orders that match both zone and area.
        for (ManageOrderListModel item:tempList){
            if((zone.equalsIgnoreCase(item.getZzone()))&&(area.equalsIgnoreCase(item.getArea())))
                Hs.add(item.getVkbur());
        }
        for(String area1:Hs){
            double totalWeight=0,pendingWeight=0,cPendingWeight=0,approvedWeight=0,deliveredWeight=0;
            int pendingCount=0,totalCount=0,cPendingCount=0,approvedCount=0,deliveredCount=0;
            for(ManageOrderListModel item1:tempList){
                // Totals are summed over every order in the zone that carries this Vkbur value,
                // the same pair of conditions the sales office tap and swipe handlers use.
                if(item1.getVkbur().equalsIgnoreCase(area1)&&item1.getZzone().equalsIgnoreCase(zone)){
                    double we=Double.parseDouble(item1.getWeight());
                    totalWeight=totalWeight+we;
                    totalCount=totalCount+1;
                    if(item1.getStatusText().contains("C/Pending")) {
                        cPendingWeight = cPendingWeight + Double.parseDouble(item1.getWeight());
                        cPendingCount=cPendingCount+1;
                    }
                    if(item1.getStatusText().contains("Approved")) {
                        approvedWeight = approvedWeight + Double.parseDouble(item1.getWeight());
                        approvedCount=approvedCount+1;
                    }
                    if((item1.getStatusText().contains("Z/Pending"))||(item1.getStatusText().contains("S/Pending"))) {
                        pendingWeight = pendingWeight + Double.parseDouble(item1.getWeight());
                        pendingCount=pendingCount+1;
                    }
                    if((item1.getStatusText().contains("Delivered"))||(item1.getStatusText().contains("Invoiced"))) {
                        deliveredWeight = deliveredWeight + Double.parseDouble(item1.getWeight());
                        deliveredCount=deliveredCount+1;
                    }

                }

            }
            model = new ClubbedSoModel(""+round(totalWeight,2),
                    ""+round(pendingWeight,2),
                    ""+round(cPendingWeight,2),
                    ""+round(approvedWeight,2),
                    ""+round(deliveredWeight,2),
                    ""+round(totalCount,2),
                    ""+round(pendingCount,2),
                    ""+round(cPendingCount,2),
                    ""+round(approvedCount,2),
                    ""+round(deliveredCount,2),
                    area1,
                    zone
            );
            modelList.add(model);

        }
        return sortList(modelList);
    }



    /**
     * A negative number of places throws IllegalArgumentException. Any other value scales, rounds
     * and scales back, so round(12.3456, 2) gives 1234.56, then 1235, then 12.35.
     */
    public static double round(double value, int places) {
        if (places < 0) throw new IllegalArgumentException();
        // Math.round rounds halves upward, so -2.5 becomes -2.
        long factor = (long) Math.pow(10, places);
        value = value * factor;
        long tmp = Math.round(value);
        return (double) tmp / factor;
    }

    /**
     * Goes up one drill-down level and returns false when a level was popped. It returns true only
     * at zone level, where this fragment has nothing left to undo.
     */
    public boolean onBackPress(){
        if(isArea){
            // From sales office level it returns to the cached area rows from the last zone tap;
            // from area level it returns to the zone rows.
            if(isSof){
                mAdapter.setItemList(clubbedAreaList);
                mAdapter.notifyDataSetChanged();
                isSof=false;
            }
            else {
                mAdapter.setItemList(clubbedList);
                mAdapter.notifyDataSetChanged();
                isArea=false;
            }
            return false;
        }
        else
            return true;
    }

    /**
     * Sorts the given list in place and returns the same instance.
     */
    public ArrayList<ClubbedSoModel> sortList(ArrayList<ClubbedSoModel> list){
        Collections.sort(list, new Comparator<ClubbedSoModel>() {
            @Override
            public int compare(ClubbedSoModel o1, ClubbedSoModel o2) {

                return o1.getTitle().compareTo(o2.getTitle());
            }
        });
        return list;
    }

    /**
     * Called by the adapter. A title of "pApproval" selects orders whose status text contains
     * "C/Pending", and any other title selects orders containing "Approved".
     */
    @Override
    public void onPendingClick(int pos,String title) {
        ClubbedSoModel item1 = (ClubbedSoModel) mAdapter.getItem(pos);
        ArrayList<ManageOrderListModel> list1 = new ArrayList<>();
        String title1=item1.getTitle();
        Log.e("ONC/Pending","pos: "+pos);
                // Uses the same depth branches and matching keys as the swipe handler: zone alone
                // at zone level, area plus zone at area level, and Vkbur plus zone at sales office
                // level.
                if(!isSof) {
                    if (!isArea) {
                        for (ManageOrderListModel item : list) {
                            if (item.getZzone().equalsIgnoreCase(title1)) {
                                if (title.equalsIgnoreCase("pApproval")) {
                                    if(item.getStatusText().contains("C/Pending")) {
                                        list1.add(item);
                                    }
                                } else {
                                    if(item.getStatusText().contains("Approved")) {
                                        list1.add(item);
                                    }
                                }
                            }
                        }
                        detailList = list1;
                        startActivity(new Intent(getActivity(), PendingSoActivity.class));
                    } else {
                        String area = item1.getTitle();
                        ArrayList<ManageOrderListModel> list2 = new ArrayList<>();
                        for (ManageOrderListModel item : list) {
                            if (item.getArea().equalsIgnoreCase(area)&&item.getZzone().equalsIgnoreCase(item1.getZone())) {
                                if (title.equalsIgnoreCase("pApproval")) {
                                    if(item.getStatusText().contains("C/Pending")) {
                                        list2.add(item);
                                    }
                                } else {
                                    if(item.getStatusText().contains("Approved")) {
                                        list2.add(item);
                                    }
                                }
                            }
                        }
                        detailList = list2;
                        startActivity(new Intent(getActivity(), PendingSoActivity.class));

                    }

                }
                else{
                    String area = item1.getTitle();
                    String zone=item1.getZone();
                    ArrayList<ManageOrderListModel> list2= new ArrayList<>();
                    for(ManageOrderListModel item:list){
                        if(item.getVkbur().equalsIgnoreCase(area)&&item.getZzone().equalsIgnoreCase(zone)) {
                            if (title.equalsIgnoreCase("pApproval")) {
                                if(item.getStatusText().contains("C/Pending")) {
                                    list2.add(item);
                                }
                            } else {
                                if(item.getStatusText().contains("Approved")) {
                                    list2.add(item);
                                }
                            }
                        }
                    }
                    detailList=list2;
                    // Only this sales office level path also attaches the filtered list to the
                    // Intent as the extra "list". The other paths pass the orders through
                    // detailList alone.
                    startActivity(new Intent(getActivity(), PendingSoActivity.class).putExtra("list",list2));
                }
         }
}
