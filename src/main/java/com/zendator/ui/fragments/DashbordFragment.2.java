package com.zendator.ui.fragments;
import android.Manifest;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.BeatListener;
import com.zendator.interfaces.IGpsStatus;
import com.zendator.models.LoginModel;
import com.zendator.services.GPSTracker;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.activities.TeamMemberActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.LocationUtil;
import com.zendator.views.LockableScrollView;
import com.zendator.views.TouchWrapper;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Marker;
import java.io.File;
import java.util.ArrayList;

public class DashbordFragment extends EverestBaseFragment implements GoogleMap.OnMarkerDragListener,
        View.OnClickListener, View.OnTouchListener, AdapterView.OnItemSelectedListener, OnMapReadyCallback,
        RadioGroup.OnCheckedChangeListener, GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, ExpandableListView.OnGroupClickListener,
        LocationListener, GoogleMap.OnMarkerClickListener , GpsStatus.Listener, BeatListener{


    /**
     * These fields are static, so they are shared by every instance and outlive this fragment's
     * view.
     */
    public static GoogleMap mMap;
    public static double mLatitude;
    public static double mLongitude;
    private String TAG = "DashBoardFragment";

    private EverestAppApplication mEverestAppApplication;
    private EverestBaseActivity mEverestBaseActivity;
    String AllRgValue = "product";
    String ZoneRgValue = "location";
    public static double latSer,longSer;
    /**
     * "X" marks product mode; the switch clears it to empty in location mode and sets loc to "X"
     * instead.
     */
    private String prd = "X";
    private File mFileTemp;
    private LoginModel loginModel;
    LoginModel emodel_Eadmin;
    String UserRole;

    private View mView;
    private double latitude = 0.0, longitude = 0.0;
    GPSTracker gps;
    /**
     * The storage state is captured when the fragment object is constructed, not each time the
     * view is created. A card mounted or removed later is not seen until a new instance exists.
     */
    String state = android.os.Environment.getExternalStorageState();
    public static LockableScrollView sv;

    boolean isExpanded = false;
    RadioGroup AllIndia_RG, Zone_RG, Area_RG, So_RG;
    RadioButton all_product_rb, all_location_rb, zone_product_rb,
            zone_location_rb, area_product_rb, area_location_rb,
            so_product_rb, so_location_rb;

    RelativeLayout offtake_bt;

    RelativeLayout Offtake_sum_ship_bt;
    RelativeLayout know_cus_customerBtn, beat_mangement, customerReport, manageBeatBt, createBeatBt,
            nearBy_bt,TransactionHeader,ReportHeader,DAILY_COLLECTION_BT,EDS_TDS_bt,
            SALES_TRENDS_BT,PRICE_TRENDS_BT,Deviation_Bt,closeorder_bt,
            Offtake_sum_bt,Activity_bt,Cus_visit_bt,Cus_Acc_bt,Cus_Invoice,Cus_info_bt;
    RelativeLayout createOrderBt, manageOrderBt, visitbeatReport;
    RelativeLayout csbgBt, ctsBt, htBt, omgBt, supBt;
    RelativeLayout csbgBtNew, ctsBtNew, htBtNew, omgBtNew, supBtNew;
    RelativeLayout zoneheader, territoryHeader, zoneheaderNew, territoryHeaderNew;
    RelativeLayout myDayHeader, emg_header, emg_header_new;
    RelativeLayout sales_header, sales_headerNew, mapHeader;
    LinearLayout soHeader, soHeaderNew, myDayContainer, imageContainer;
    LinearLayout sales_container, sales_container_new;
    LinearLayout kpiZoneContainer, kpiterritoryContainer, kpiSoContainer, emg_container;
    LinearLayout kpiZoneContainerNew, kpiterritoryContainerNew, kpiSoContainerNew, emg_container_new;
    ExpandableLinearLayout kpi_allIndia_container, kpi_allIndia_container_new;
    ExpandableLinearLayout zoneLevelLayout, zoneLevelLayoutNew;
    ExpandableRelativeLayout mapContainer;
    MapFragment mapFragment;
    Marker currLocationMarker;
    TouchWrapper touchWrapper;
    HorizontalScrollView transactionContainer, reportsContainer;
    ImageView addImgBt;
    TextView myDayTv, beatTv, cusTv, activityTv;
    private ExpandableListView mExpandableListView;
    Spinner fySpinner,fySpinnerNew, fromKpiSpinner, toKpiSpinner,fromKpiSpinnerNew, toKpiSpinnerNew;
    private boolean salesVisible = false,salesVisibleNew=false;
    private ArrayList<String> years = new ArrayList<String>();
    /**
     * Holds "T" or "V", following the switch: "V" when checked, "T" otherwise.
     */
    private String Flag = "T";
    public RelativeLayout resUnlockPassword;
    private RelativeLayout pendingSo_bt, pendingSo_bt1;
    private RelativeLayout pending_dispatch_btn;
    private RelativeLayout rpsd_report_btn;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EverestBaseActivity, and on first inflation a DashboardActivity with
        // a support action bar. Otherwise these casts fail.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        emodel_Eadmin = mEverestAppApplication.getmEadminResponse();
        // The view is inflated only once and kept in mView. initUi runs only on that first
        // inflation, but everything after this block runs on every onCreateView, so listeners and
        // adapters are bound again each time.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_main, container, false);
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Home");
            initUi(mView);
        }
        // this will be the path where image will be saved
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            // The photo path falls back to the app's internal files directory when external
            // storage is not mounted. The file name is the same in both cases.
            mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpg");
        }

        // A new tracker is created on every onCreateView. latitude and longitude stay 0.0 unless
        // it can get a location.
        gps = new GPSTracker(getActivity());

        if(gps.canGetLocation()){

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Log.e("DashBoard", "location service started");
            // Coordinates are logged only for the "Sales Representative" role. The comparison
            // ignores case.
            if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
                Log.i(TAG, "latitude: "+latitude+" longitude: "+longitude);
            }

        }
        // latSer and longSer are static, so the one-shot lookup through LocationUtil runs only
        // while either is still zero; once both hold a non-zero value, later views of any instance
        // reuse them. A real fix lying exactly on the equator or the prime meridian is read as
        // unset and fetched again.
        if(latSer==0 || longSer==0){

            // The status callback is ignored; only the coordinates read right after construction
            // are kept.
            LocationUtil mGPSservice = new LocationUtil(getActivity(),new IGpsStatus() {
                @Override
                public void recivedGPSStatus(int status) {

                }
            });
            latSer = mGPSservice.getLatitude();
            longSer = mGPSservice.getLongitude();
        }



        try {
            // Runtime permissions apply from API 23 on. There the GPS status listener is added
            // only if fine location is already granted. When it has to be requested, with request
            // code 1, this call adds no listener.
            if (Build.VERSION.SDK_INT > 22) {
                if (!checkIfAlreadyhavePermission()) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }else{
                    lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
                    lm.addGpsStatusListener(new GpsStatus.Listener() {
                        @Override
                        public void onGpsStatusChanged(int event) {

                        }
                    });
                }

            }else {
                lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
                lm.addGpsStatusListener(new GpsStatus.Listener() {
                    @Override
                    public void onGpsStatusChanged(int event) {

                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Switch T_V_switch = (Switch) mView.findViewById(R.id.switchT_V);

        // Both branches of this listener differ only in Flag ("V" when checked, "T" otherwise).
        // The rest depends on the label of the checked button in AllIndia_RG. A button there must
        // be checked, because the id found is passed straight to findViewById.
        T_V_switch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        if (isChecked) {
                            Flag = "V";

                            int idAll = AllIndia_RG.getCheckedRadioButtonId();
                            RadioButton temp = (RadioButton) mView.findViewById(idAll);
                            AllRgValue = temp.getText().toString();

                            // The branch is chosen from the button's displayed text, compared
                            // ignoring case with "product". Changing that label's text changes
                            // which request is sent. In product mode, prd is "X" and loc is empty,
                            // and getKPI uses code 10. In location mode, loc is "X" and prd is
                            // empty, and getKPI uses code 8 followed by refreshRBLocation(10).
                            if (AllRgValue.equalsIgnoreCase("product")) {
                                flag = false;
                                hideSelection();
                                kpi_allIndia_container.setVisibility(View.VISIBLE);
                                refreshKpiContainer(10);
                                ZoneRgValue = "location";
                                loc = "";
                                prd = "X";
                                matGrp = "";
                                resetParam(10);
                                // Counters, month range and the result list are reset before
                                // getKPI. The new request then starts from zero, using monthFrom,
                                // monthTo and fsYear as they are at the moment of the switch. The
                                // list is replaced with a new one rather than cleared.
                                kpiCallCount = 0;
                                kpimonthcount = 0;
                                tempMonthFrom = monthFrom;        // update from month
                                tempMonthTo = monthTo;            // update to month
                                tempYear = fsYear;                // update Year
                                listOfListglobal = new ArrayList<>();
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
                                tempMonthFrom = monthFrom;        // update from month
                                tempMonthTo = monthTo;            // update to month
                                tempYear = fsYear;                // update Year
                                listOfListglobal = new ArrayList<>();
                                getKPI("", 8);
                                refreshRBLocation(10);
                            }
                        } else {
                            Flag = "T";
                            int idAll = AllIndia_RG.getCheckedRadioButtonId();
                            RadioButton temp = (RadioButton) mView.findViewById(idAll);
                            AllRgValue = temp.getText().toString();

                            if (AllRgValue.equalsIgnoreCase("product")) {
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
                                tempMonthFrom = monthFrom;        // update from month
                                tempMonthTo = monthTo;            // update to month
                                tempYear = fsYear;                // update Year
                                listOfListglobal = new ArrayList<>();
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
                                tempMonthFrom = monthFrom;        // update from month
                                tempMonthTo = monthTo;            // update to month
                                tempYear = fsYear;                // update Year
                                listOfListglobal = new ArrayList<>();
                                getKPI("", 8);
                                refreshRBLocation(10);
                            }


                        }

                    }
                });
        zoneheader = (RelativeLayout) mView.findViewById(R.id.zone_header);
        territoryHeader = (RelativeLayout) mView.findViewById(R.id.territory_header);

        // new UI
         zoneheaderNew = (RelativeLayout) mView.findViewById(R.id.zone_header_new);
         territoryHeaderNew = (RelativeLayout) mView.findViewById(R.id.territory_header_new);
         soHeader = (LinearLayout) mView.findViewById(R.id.so_header);
         soHeaderNew = (LinearLayout) mView.findViewById(R.id.so_header_new);
         myDayContainer = (LinearLayout) mView.findViewById(R.id.mydaycontainer);
         myDayHeader = (RelativeLayout) mView.findViewById(R.id.myday_header);
         myDayHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isShown also needs every ancestor to be visible. If an enclosing view is hidden,
                // a click sets the container to VISIBLE even if it already is. The transaction and
                // report headers toggle the same way.
                if (myDayContainer.isShown())
                    myDayContainer.setVisibility(View.GONE);
                else
                    myDayContainer.setVisibility(View.VISIBLE);

            }
        });

        emg_header = (RelativeLayout) mView.findViewById(R.id.emg_header);
        emg_header_new = (RelativeLayout) mView.findViewById(R.id.emg_header_new);


        AllIndia_RG = (RadioGroup) mView.findViewById(R.id.all_rg);
        AllIndia_RG.setOnCheckedChangeListener(this);

        Zone_RG = (RadioGroup) mView.findViewById(R.id.zone_rg);
        Zone_RG.setOnCheckedChangeListener(this);

        Area_RG = (RadioGroup) mView.findViewById(R.id.area_rg);
        Area_RG.setOnCheckedChangeListener(this);

        So_RG = (RadioGroup) mView.findViewById(R.id.so_rg);
        So_RG.setOnCheckedChangeListener(this);

        all_product_rb = (RadioButton) mView.findViewById(R.id.all_product);
        all_location_rb = (RadioButton) mView.findViewById(R.id.all_location);
        zone_product_rb = (RadioButton) mView.findViewById(R.id.zone_product);
        zone_location_rb = (RadioButton) mView.findViewById(R.id.zone_location);
        area_product_rb = (RadioButton) mView.findViewById(R.id.area_product);
        area_location_rb = (RadioButton) mView.findViewById(R.id.area_location);
        so_product_rb = (RadioButton) mView.findViewById(R.id.so_product);
        so_location_rb = (RadioButton) mView.findViewById(R.id.so_location);


        // Orders Buttons Elements
        createOrderBt = (RelativeLayout) mView.findViewById(R.id.createorder_bt);
        createOrderBt.setOnClickListener(this);
        closeorder_bt = (RelativeLayout) mView.findViewById(R.id.closeorder_bt);
        closeorder_bt.setOnClickListener(this);
        manageOrderBt = (RelativeLayout) mView.findViewById(R.id.manageorder_bt);
        manageOrderBt.setOnClickListener(this);

        createBeatBt = (RelativeLayout) mView.findViewById(R.id.createbeat_bt);
        createBeatBt.setOnClickListener(this);

        manageBeatBt = (RelativeLayout) mView.findViewById(R.id.managebeat_bt);
        manageBeatBt.setOnClickListener(this);


        pendingSo_bt = (RelativeLayout) mView.findViewById(R.id.pending_so_bt);
        pendingSo_bt.setOnClickListener(this);

        pendingSo_bt1 = (RelativeLayout) mView.findViewById(R.id.pending_so_bt_1);
        pendingSo_bt1.setOnClickListener(this);

        pending_dispatch_btn = (RelativeLayout) mView.findViewById(R.id.pending_dispatch_bt);
        pending_dispatch_btn.setOnClickListener(this);


        // RPSD Report Buttons
        rpsd_report_btn = (RelativeLayout) mView.findViewById(R.id.boards_rpsd_report_bt);
        rpsd_report_btn.setOnClickListener(this);

        // For Beat Visit Report
        visitbeatReport=(RelativeLayout)mView.findViewById(R.id.beatvisitreport_bt);
        visitbeatReport.setOnClickListener(this);


        // Img Upload Elements
        addImgBt = (ImageView) mView.findViewById(R.id.addmoreimg_bt);
        addImgBt.setOnClickListener(this);
        imageContainer = (LinearLayout) mView.findViewById(R.id.img_container);

        // INSO and OMG Element
        csbgBt = (RelativeLayout) mView.findViewById(R.id.csbg_bt);
        csbgBt.setOnClickListener(this);
        ctsBt = (RelativeLayout) mView.findViewById(R.id.cts_bt);
        ctsBt.setOnClickListener(this);
        htBt = (RelativeLayout) mView.findViewById(R.id.ht_bt);
        htBt.setOnClickListener(this);
        omgBt = (RelativeLayout) mView.findViewById(R.id.omg_bt);
        omgBt.setOnClickListener(this);
        supBt = (RelativeLayout) mView.findViewById(R.id.sup_bt);
        supBt.setOnClickListener(this);

        // new UI
        csbgBtNew = (RelativeLayout) mView.findViewById(R.id.csbg_bt_new);
        csbgBtNew.setOnClickListener(this);
        ctsBtNew = (RelativeLayout) mView.findViewById(R.id.cts_bt_new);
        ctsBtNew.setOnClickListener(this);
        htBtNew = (RelativeLayout) mView.findViewById(R.id.ht_bt_new);
        htBtNew.setOnClickListener(this);
        omgBtNew = (RelativeLayout) mView.findViewById(R.id.omg_bt_new);
        omgBtNew.setOnClickListener(this);
        supBtNew = (RelativeLayout) mView.findViewById(R.id.sup_bt_new);
        supBtNew.setOnClickListener(this);


        // password unlock is shown only to admins
        resUnlockPassword = (RelativeLayout) mView.findViewById(R.id.resUnlockPAs);

        // matches tests the whole string, so only an admin type of exactly "X" shows the unlock
        // row. A null admin response hides it.
        if (emodel_Eadmin!=null && emodel_Eadmin.getEadmintype().matches("X")){
            System.out.println("Visible Admin.............UP.............................");

            resUnlockPassword.setVisibility(View.VISIBLE);
        }else {
            System.out.println("Visible Admin...............Down...........................");
            resUnlockPassword.setVisibility(View.GONE);

        }

        // The listener is attached even when the row is GONE. A GONE view receives no clicks, so
        // this has an effect only for admins.
        resUnlockPassword.setOnClickListener(this);

        mapContainer = (ExpandableRelativeLayout) mView.findViewById(R.id.mapContainer);
        customerReport = (RelativeLayout) mView.findViewById(R.id.customerReport_bt);
        customerReport.setOnClickListener(this);
        sv = (LockableScrollView) mView.findViewById(R.id.locksv);
        LinearLayout containerLL = (LinearLayout) mView.findViewById(R.id.container_ll);
        containerLL.setOnTouchListener(this);

        know_cus_customerBtn = (RelativeLayout) mView.findViewById(R.id.layout_know_customer);
        know_cus_customerBtn.setOnClickListener(this);
        beat_mangement = (RelativeLayout) mView.findViewById(R.id.layout_beat_management);
        beat_mangement.setOnClickListener(this);

        Cus_info_bt = (RelativeLayout) mView.findViewById(R.id.customerinfo_bt);
        Cus_info_bt.setOnClickListener(this);

        Cus_Invoice = (RelativeLayout) mView.findViewById(R.id.customerinvoice_bt);
        Cus_Invoice.setOnClickListener(this);

        Cus_Acc_bt = (RelativeLayout) mView.findViewById(R.id.customeraccount_bt);
        Cus_Acc_bt.setOnClickListener(this);

        Cus_visit_bt = (RelativeLayout) mView.findViewById(R.id.customervisit_bt);
        Cus_visit_bt.setOnClickListener(this);

        Activity_bt = (RelativeLayout) mView.findViewById(R.id.activityreport_bt);
        Activity_bt.setOnClickListener(this);

        Offtake_sum_bt = (RelativeLayout) mView.findViewById(R.id.otsreport_bt);
        Offtake_sum_bt.setOnClickListener(this);

        Offtake_sum_ship_bt = (RelativeLayout)mView.findViewById(R.id.layout_offtake_shipparty);
        Offtake_sum_ship_bt.setOnClickListener(this);

        Deviation_Bt = (RelativeLayout) mView.findViewById(R.id.deviationreport_bt);
        Deviation_Bt.setOnClickListener(this);



        EDS_TDS_bt= (RelativeLayout) mView.findViewById(R.id.layout_eds_tds_header);
        EDS_TDS_bt.setOnClickListener(this);
        SALES_TRENDS_BT= (RelativeLayout) mView.findViewById(R.id.layout_sales_trend_header);
        SALES_TRENDS_BT.setOnClickListener(this);

        PRICE_TRENDS_BT= (RelativeLayout) mView.findViewById(R.id.layout_price_trend_header);
        PRICE_TRENDS_BT.setOnClickListener(this);

        DAILY_COLLECTION_BT= (RelativeLayout) mView.findViewById(R.id.layout_daily_collection_header);
        DAILY_COLLECTION_BT.setOnClickListener(this);

        offtake_bt= (RelativeLayout) mView.findViewById(R.id.layout_offtake_header);
        offtake_bt.setOnClickListener(this);

        mExpandableListView = (ExpandableListView) mView.findViewById(R.id.exp_lv);
        mExpandableListView.setOnGroupClickListener(this);

        myDayTv = (TextView) mView.findViewById(R.id.mydat_tv);
        beatTv = (TextView) mView.findViewById(R.id.beat_tv);
        cusTv = (TextView) mView.findViewById(R.id.customer_tv);
        activityTv = (TextView) mView.findViewById(R.id.activity_tv);

        beatTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTodayPlan( DateTimeUtil.getCurrentDate());
            }
        });
        cusTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTodayPlan(DateTimeUtil.getCurrentDate());
            }
        });
        activityTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getTodayPlan(DateTimeUtil.getCurrentDate());
            }
        });


        sales_header = (RelativeLayout) mView.findViewById(R.id.sales_header);
        sales_headerNew = (RelativeLayout) mView.findViewById(R.id.sales_header_new);
        transactionContainer = (HorizontalScrollView) mView.findViewById(R.id.transaction_container);
        reportsContainer = (HorizontalScrollView) mView.findViewById(R.id.report_conatainer);
        // headers toggle their containers
        TransactionHeader =(RelativeLayout) mView.findViewById(R.id.transaction_header);
        TransactionHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (transactionContainer.isShown()) {
                    transactionContainer.setVisibility(View.GONE);
                }else {
                    transactionContainer.setVisibility(View.VISIBLE);

                }
            }
        });

        ReportHeader =(RelativeLayout) mView.findViewById(R.id.reportsHeader);
        ReportHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (reportsContainer.isShown()) {
                    reportsContainer.setVisibility(View.GONE);
                }else {
                    reportsContainer.setVisibility(View.VISIBLE);

                }
            }
        });


        nearBy_bt = (RelativeLayout) mView.findViewById(R.id.nearby_bt);
        nearBy_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tracker's latitude and longitude are used only when both static map
                // coordinates are zero. Coordinates are sent as the double's string form, for
                // example "12.9716".
                if (mLatitude == 0 && mLongitude == 0) {
                    getNearByCust(latitude+"",longitude+"");
                }else {
                    getNearByCust(mLatitude+"",mLongitude+"");
                }
            }
        });

        mView.findViewById(R.id.myteam_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMyTeam(loginModel.getUserId());
                // The role is handed over through a static field on TeamMemberActivity, set right
                // after getMyTeam is called.
                TeamMemberActivity.role = UserRole;
            }
        });
        // The team button is hidden for the "Sales Representative" role. Its click listener stays
        // attached.
        if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
            mView.findViewById(R.id.myteam_bt).setVisibility(View.GONE);

        }

        // KPI Sales Layout Containers Elements
        sales_container = (LinearLayout) mView.findViewById(R.id.kpi_container);
        sales_container_new = (LinearLayout) mView.findViewById(R.id.kpi_container_new);
        sales_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "sales header clicked");
                // Unlike the isShown toggles, visibility here is tracked in a flag that starts
                // false. The first click therefore always shows the container, whatever the
                // layout's initial visibility.
                if (salesVisible) {
                    sales_container.setVisibility(View.GONE);
                    salesVisible = false;
                } else {
                    sales_container.setVisibility(View.VISIBLE);
                    salesVisible = true;
                }
            }
        });


        sales_headerNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i(TAG, "sales header new clicked");
                if (salesVisibleNew) {
                    sales_container_new.setVisibility(View.GONE);
                    salesVisibleNew = false;
                } else {
                    sales_container_new.setVisibility(View.VISIBLE);
                    salesVisibleNew = true;
                }

            }
        });

        // Map Header Elements
        mapHeader = (RelativeLayout) mView.findViewById(R.id.mapHeader);
        // KPI all india Containers Elements
        kpi_allIndia_container = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_allindia_container);
        kpi_allIndia_container_new = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_allindia_container_new);

        // KPI Zone Container
        kpiZoneContainer = (LinearLayout) mView.findViewById(R.id.kpi_zone_container);
        // KPI Territory Container
        kpiterritoryContainer = (LinearLayout) mView.findViewById(R.id.kpi_territory_container);
        // KPI So Container
        kpiSoContainer = (LinearLayout) mView.findViewById(R.id.kpi_so_container);

        // KPI EMG Container
        emg_container = (LinearLayout) mView.findViewById(R.id.kpi_emg_container);

        // new UI
        kpiZoneContainerNew = (LinearLayout) mView.findViewById(R.id.kpi_zone_container_new);
        kpiterritoryContainerNew = (LinearLayout) mView.findViewById(R.id.kpi_territory_container_new);
        kpiSoContainerNew = (LinearLayout) mView.findViewById(R.id.kpi_so_container_new);
        emg_container_new = (LinearLayout) mView.findViewById(R.id.kpi_emg_container_new);
        // map header onClick
        mapHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateLocationOnClick();
                Log.i("SidMap", "header clicked");
                // mMap is static and is filled asynchronously through getMapAsync. This click
                // therefore relies on the map having been delivered first.
                mMap.clear();
                // isExpanded is never set back to false here, so the GPS fix is read only on the
                // first header click. Later clicks reuse the stored latitude and longitude, unless
                // updateLocationOnClick changes them.
                if (!isExpanded) {
                    isExpanded = true;
                    // check if GPS enabled
                    if (gps.canGetLocation()) {
                        latitude = gps.getLatitude();
                        longitude = gps.getLongitude();
                        Log.i(TAG, "latitude: "+latitude+" longitude: "+longitude);
                    } else {
                        // can't get location
                        // GPS or Network is not enabled
                        // Ask user to enable GPS/network in settings
                        gps.showSettingsAlert(getActivity());
                    }
                }
                if (mapContainer.isExpanded()) {
                    mapContainer.collapse();
                } else {
                    // The old marker is removed before a new one is placed, so the map keeps at
                    // most one current-position marker. Each expansion uses whatever latitude and
                    // longitude hold at that moment, which stay 0.0 if no fix was ever read.
                    if (currLocationMarker != null) {
                        currLocationMarker.remove();
                    }
                    setCurrentPosition(latitude, longitude);
                    mapContainer.expand();
                }
            }
        });

        // This reads the same id as kpiZoneContainer, so both fields refer to one view. The same
        // holds for the "_new" pair below.
        zoneLevelLayout = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_zone_container);
        zoneLevelLayoutNew = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_zone_container_new);
        // The map fragment is looked up in the activity's platform fragment manager, not a child
        // manager. getMapAsync later hands the map to this fragment's onMapReady.
        mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        touchWrapper = new TouchWrapper(getActivity());
        fySpinner = (Spinner) mView.findViewById(R.id.kpi_yearSpinner);
        // All six spinners report to this fragment, so onItemSelected must tell them apart by the
        // parent view. A spinner also reports its initial selection once laid out, without any
        // user action.
        fySpinner.setOnItemSelectedListener(this);

        fySpinnerNew = (Spinner) mView.findViewById(R.id.kpi_yearSpinnerNew);
        fySpinnerNew.setOnItemSelectedListener(this);
        // The adapter is built from years, so fillYears must run before it. Both year spinners
        // share this one adapter and always show the same entries.
        fillYears();
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, years);

        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fySpinner.setAdapter(yearAdapter);

        fySpinnerNew.setAdapter(yearAdapter);

        fromKpiSpinner = (Spinner) mView.findViewById(R.id.kpi_fromSpinner);
        fromKpiSpinner.setOnItemSelectedListener(this);
        toKpiSpinner = (Spinner) mView.findViewById(R.id.kpi_toSpinner);
        toKpiSpinner.setOnItemSelectedListener(this);

        // New  UI
        fromKpiSpinnerNew = (Spinner) mView.findViewById(R.id.kpi_fromSpinnerNew);
        fromKpiSpinnerNew.setOnItemSelectedListener(this);
        toKpiSpinnerNew = (Spinner) mView.findViewById(R.id.kpi_toSpinnerNew);
        toKpiSpinnerNew.setOnItemSelectedListener(this);

        // hide selection
        if (AllRgValue.equalsIgnoreCase("product")) {
            hideSelection();
        } else {
            enableSelection();
        }

        // A failure loading the beat plan is only logged, and the view is still returned.
        try {
            getManagebeatPlan();
        } catch (Exception e) {
            Log.e(TAG, "error: "+e.getMessage());
        }

        return mView;


    }
}
