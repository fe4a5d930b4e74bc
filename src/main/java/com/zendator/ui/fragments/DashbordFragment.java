/*
 * Runs a dashboard: shortcut tiles open report and order screens, a My Day section shows today's
 * plan, a collapsible map shows position, nearby customers and team routes, and two mirrored KPI
 * panes, sales and boards, drill down. Spinner, switch and radio choices fill shared query fields;
 * getKPI or getBoardsSalesKPI chains three requests into one list, a getSorted* helper aligns the
 * three results row by row, and an add* method draws one createTile tile per row. Tapping a tile
 * stores the next filter, clears lower levels and fetches again, so each fresh fetch first resets
 * the counters, temp* fields and chain list.
 */
package com.zendator.ui.fragments;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.GpsStatus;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.BeatListener;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.CalenderListModel;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.kpi.KPIModel;
import com.zendator.models.location.CustomerLocationModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.services.GPSTracker;
import com.zendator.ui.activities.EverestBaseActivity;
import com.zendator.ui.adapters.EditBeatActivityPlanAdapter;
import com.zendator.views.LockableScrollView;
import com.zendator.views.TouchWrapper;
import com.github.aakira.expandablelayout.ExpandableLinearLayout;
import com.github.aakira.expandablelayout.ExpandableRelativeLayout;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import java.io.File;
import java.util.ArrayList;
import android.Manifest;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Switch;
import androidx.core.app.ActivityCompat;
import com.zendator.R;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IGpsStatus;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.TeamMemberActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.LocationUtil;
import android.content.pm.PackageManager;
import android.widget.Toast;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.zendator.services.ServiceForPullAllCalender;
import com.zendator.ui.activities.BeatVistActivityMonitoringActivity;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.fragments.customerfrags.SoldToPartySalesTrendFragment;
import com.zendator.ui.fragments.reports.ActivityReportFragment;
import com.zendator.ui.fragments.reports.BeatActivityReportFragment;
import com.zendator.ui.fragments.reports.BoardsRPSDReportFragment;
import com.zendator.ui.fragments.reports.CustomerAccountStatementReportFragment;
import com.zendator.ui.fragments.reports.CustomerInfoReportFragment;
import com.zendator.ui.fragments.reports.CustomerInvoiceFragment;
import com.zendator.ui.fragments.reports.CustomersVisitReportFragment;
import com.zendator.ui.fragments.reports.DailyCollectionLineGraphFragment;
import com.zendator.ui.fragments.reports.DeviationReportFragment;
import com.zendator.ui.fragments.reports.DispatchPendingReportFragment;
import com.zendator.ui.fragments.reports.EdsTdsLineGraphFragment;
import com.zendator.ui.fragments.reports.PendingDispatchSoNewFragment;
import com.zendator.ui.fragments.reports.PendingSoFragment;
import com.zendator.ui.fragments.reports.PriceTrendsLineGraphFragment;
import com.zendator.ui.fragments.reports.SalesTrendsLineGraphFragment;
import com.zendator.ui.fragments.reports.ShipToCustomerSalesFragment;
import com.zendator.ui.fragments.reports.ShipToPartySalesTrendReportFragment;
import com.zendator.ui.fragments.reports.TakeOffSummaryReport;
import com.zendator.ui.fragments.reset_unlockpassword.ResetndUnLockPassword;
import java.util.Collections;
import java.util.Comparator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.location.Location;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.Window;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import com.zendator.utils.Helper;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.MarkerOptions;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Timer;
import java.util.TimerTask;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ProgressBar;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.services.LocationService;
import com.zendator.ui.activities.CustomerInfoActivity;
import com.zendator.ui.activities.PlanRouteActivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;
import java.text.ParseException;
import java.util.Date;
import android.util.Base64;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.location.CustomerResponse;
import com.zendator.models.location.TeamResponse;
import com.zendator.models.response.kpiresponse.KPIResponse;
import com.zendator.network.GsonRequest;
import com.pelvarel.volley.ext.RequestManager;
import java.util.HashMap;
import java.util.Map;
import android.os.AsyncTask;
import androidx.core.content.ContextCompat;
import com.android.volley.AuthFailureError;
import com.zendator.errors.EverestErrorListener;
import com.zendator.models.location.TeamMemberModel;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.ui.adapters.ManagesBeatActivityPlanAdapter;
import com.zendator.utils.constants;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.PolylineOptions;
import com.pelvarel.utils.StringUtils;
import com.pelvarel.volley.ext.GsonObjectRequest;
import java.util.Locale;
import com.zendator.utils.DirectionsJSONParser;
import com.google.android.gms.common.ConnectionResult;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import org.json.JSONObject;

/**
 * The class is itself the listener for map, marker, location, GPS status, spinner, radio-group,
 * click, touch, expandable-list and beat events, so "this" is handed to most views and to the map
 * and location clients set up below. Several of these callbacks have empty bodies.
 * MissingPermission lint warnings are suppressed for the whole class; runtime permission checks
 * are written inline before the map and location calls that have them.
 */
@SuppressWarnings("MissingPermission")
public class DashbordFragment extends EverestBaseFragment implements  GoogleMap.OnMarkerDragListener,
        View.OnClickListener, View.OnTouchListener,AdapterView.OnItemSelectedListener,OnMapReadyCallback, RadioGroup.OnCheckedChangeListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,ExpandableListView.OnGroupClickListener,LocationListener,GoogleMap.OnMarkerClickListener,GpsStatus.Listener ,BeatListener

{

    /**
     * The KPI methods pass bare numbers whose values equal these names. In setKPIUI, 10 draws
     * All-India material-group tiles, 8 and 1 draw zone tiles, 2 and 5 territory tiles, 7
     * sales-office tiles and 6 material-group tiles. refreshKpiContainer also takes 3 and 9, which
     * only clear containers.
     */
    private static final int ZONE = 1, SO = 3, ZONEMG = 4,STATE=2,STATEMG=5,SOFF=7,SOFFMG=6,ALLINDIAMG=8,PRODUCT=9,ALLINDIA=10;
    /**
     * Request code for the camera intent started in showImageChhoseDialog, matched in
     * onActivityResult to call grabImage. Gallery picks use PICK_IMAGE_REQUEST (1), and
     * onActivityResult also treats 55 on its own, so these codes must stay distinct.
     */
    private static final int CAMERA_REQUEST = 1888;
    private static final int GPS_EVENT_STARTED = 1;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    /**
     * Groups rebuilt by setDataInUi for the today-plan list: one group per beat code, then
     * optional "Activity" and "Customer" groups.
     */
    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    /**
     * Inflated once in onCreateView and kept for the life of the instance; the add* methods find
     * their title views through it, so they need onCreateView to have run first.
     */
    private View mView;

    TouchWrapper touchWrapper;
    private LinearLayout container;

    /**
     * Hold the aligned three-list set last handed to addAllindia/addAllindiaBoards and
     * addZone/addZoneBoards. Both panes write through the same setters, so after a boards draw
     * these no longer hold the sales pane's data.
     */
    private ArrayList<ArrayList<KPIModel>> allIndiaList = new ArrayList<>(),zoneList = new ArrayList<>();
    /**
     * Refilled from the local customer table on every isCustomer call.
     */
    private ArrayList<CustomerSetModel> mCustomerSetList;
    private CalenderListModel mCalenderListModel;

    public RelativeLayout resUnlockPassword;

    /**
     * Fields with the "New" suffix belong to the boards pane and the plain ones to the sales pane;
     * the two panes mirror each other view for view.
     */
    ExpandableLinearLayout  kpi_allIndia_container_new, zoneLevelLayoutNew;
    /**
     * zoneLevelLayout is looked up with the same id as kpiZoneContainer, so both fields name one
     * view under two types.
     */
    ExpandableLinearLayout zoneLevelLayout, kpi_allIndia_container;
    ExpandableRelativeLayout mapContainer;
    RelativeLayout mapHeader,myDayHeader,territoryHeader,sales_header;
    LinearLayout myDayContainer, sales_container;
    /**
     * Set true on the first map header click and not cleared afterwards, so the GPS read or
     * settings alert inside that click happens once per view.
     */
    boolean isExpanded=false;
    RelativeLayout ctsBt,htBt,supBt,csbgBt,omgBt,manageBeatBt,manageOrderBt,offtake_bt,closeorder_bt,nearBy_bt,createOrderBt,createBeatBt,beat_mangement,
            know_cus_customerBtn, DAILY_COLLECTION_BT,SALES_TRENDS_BT, PRICE_TRENDS_BT , Cus_visit_bt,Cus_Offtake_bt,Cus_info_bt,Cus_Acc_bt,Activity_bt,customerReport,visitbeatReport,EDS_TDS_bt,Offtake_sum_bt,Offtake_sum_ship_bt,Cus_Invoice,Deviation_Bt;
    private RelativeLayout pendingSo_bt,pending_dispatch_btn,pendingSo_bt1,rpsd_report_btn;

    RelativeLayout ctsBtNew,htBtNew,supBtNew,csbgBtNew,omgBtNew,emg_header,zoneheader,zoneheaderNew,territoryHeaderNew,
            emg_header_new, sales_headerNew;

    RelativeLayout ReportHeader,TransactionHeader;



    LinearLayout kpiSoContainer,emg_container,soHeader;
    LinearLayout kpiZoneContainer,emg_container_new,sales_container_new;
    LinearLayout kpiterritoryContainer;
    LinearLayout kpiAllindiaContainer;
    LinearLayout kpiSoContainerNew, soHeaderNew;
    LinearLayout kpiZoneContainerNew, kpiterritoryContainerNew;

    public static boolean mMapIsTouched;
    /**
     * Static: filled from LocationUtil in onCreateView only while either value is still 0, then
     * kept for the process and shared by later instances.
     */
    public static double longSer,latSer;
    /**
     * Static scroll view reachable without an instance; onDestroy clears it only while it still
     * points at this instance's view.
     */
    public static LockableScrollView sv;

    Spinner fromKpiSpinner,toKpiSpinner,fySpinner,fromKpiSpinnerNew,toKpiSpinnerNew,fySpinnerNew,divisionSpinner;
    /**
     * Radio groups for the four sales levels; the checked button's text, "product" or "location"
     * compared ignoring case, is copied into AllRgValue, ZoneRgValue, AreaRgValue and SoRgValue.
     */
    RadioGroup AllIndia_RG,Zone_RG,Area_RG,So_RG;
    RadioButton all_product_rb,all_location_rb,zone_product_rb,zone_location_rb,area_product_rb,area_location_rb,so_product_rb,so_location_rb;

    ImageView addImgBt;

    SupportMapFragment mFragment;
    GoogleMap mGoogleMap;

    /**
     * divisionList holds the display names built by setDivisionByUser and backs divisionSpinner.
     */
    private ArrayList<String>divisionList=new ArrayList<>(), divisionListBoards=new ArrayList<>();
    /**
     * Start years of financial years for both year spinners, newest first, filled by fillYears.
     */
    private ArrayList<String> years=new ArrayList<>();
    /**
     * Full month names in financial order starting with April, so index = financial month − 1:
     * monthFrom "4" stands for months[3], July. The From and To handlers parse these names back,
     * so they must stay full English month names.
     */
    private String[] months={"April","May","June","July","August","September","October","November","December", "January","February", "March"};
    /**
     * Three-letter forms in the same financial order; createTile picks the previous month's label
     * from this array.
     */
    private String[] months2={ "Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec", "Jan","Feb", "Mar" };
    /**
     * A framework MapFragment looked up in the activity's fragment manager, not a child of this
     * fragment.
     */
    MapFragment mapFragment;
    /**
     * Read once when the object is constructed; onCreateView chooses the photo copy path from this
     * snapshot, not from the storage state at that later moment.
     */
    String state = Environment.getExternalStorageState();
    TextView myDayTv,activityTv,cusTv,beatTv;
    /**
     * Set in initUi from the application's login response; supplies the role, user id and
     * credentials that every request and role check below uses.
     */
    private   LoginModel loginModel;

    /**
     * Initial radio values: the All level starts in product mode and the lower levels in location
     * mode, which is why onCreateView hides the lower groups on first creation.
     */
    String AllRgValue="product",ZoneRgValue="location",AreaRgValue="location",SoRgValue="location";
    String UserRole;

    /**
     * Query fields sent with KPI requests. loc is "X" in location mode and prd "X" in product
     * mode, the other being "". division stays "" until the division spinner reports a choice or
     * the login has a single code; divisionNew is the boards pane's fixed value. zone, State and
     * soffc are drill-down filters cleared by resetParam; monthFrom and monthTo are financial
     * month numbers as text, April being "1".
     */
    private String  soffc="",prd="X",monthTo="",monthFrom="",matGrp="",loc="" ,fsYear="",division="",divisionNew="20", State="",usrid="",zone="";
    /**
     * Period of the request about to be sent. getKPI shifts these for the second and third
     * requests and restores the months, so every new chain first copies fsYear, monthFrom and
     * monthTo into them; getKPI sends nothing while any of them is "".
     */
    String tempYear="",tempMonthFrom="",tempMonthTo="";
    /**
     * Same role for getBoardsSalesKPI, kept separate so a boards chain does not disturb a sales
     * chain in flight.
     */
    String tempYearBoard="",tempMonthFromBoard="",tempMonthToBoard="";
    private int kpiCounter=0;

    private int PICK_IMAGE_REQUEST = 1;
    int largeIndex = 0;
    /**
     * "T" while the switch is off and "V" while it is on; sent as the last argument of getKPIUrl,
     * and only the sales pane sends it.
     */
    private String Flag = "T";
    /**
     * Last reading taken from GPSTracker, 0.0 until one is obtained. onMapReady centres on it only
     * when both are non-zero, and the nearby button falls back to it when no map centre was
     * captured.
     */
    private double latitude = 0.0, longitude = 0.0;
    private String TAG = "DashBoardFragment";
    /**
     * salesVisible and salesVisibleNew track the expanded state of the two KPI containers; the
     * header clicks read these flags, not the views' visibility.
     */
    private boolean isSel = false, salesVisible = false, salesVisibleNew = false;
    /**
     * Destination for gallery picks: onActivityResult copies the chosen image into this file
     * before decoding it.
     */
    private File mFileTemp;
    /**
     * File Uri handed to the camera as EXTRA_OUTPUT; saved in onSaveInstanceState so grabImage can
     * still find the photo if the fragment is recreated while the camera is open.
     */
    private Uri mImageUri;

    GPSTracker gps;
    LocationRequest mLocationRequest;
    /**
     * Static copy of the map, set in onMapReady and onResume and cleared in onDestroy only while
     * it is still this instance's map; setCoordinate and most drawing methods go through it.
     */
    public static GoogleMap mMap;
    Marker currLocationMarker;
    /**
     * Map centre stored by setCoordinate; both are 0 until then, which the nearby button treats as
     * not captured.
     */
    public static double mLatitude,mLongitude;
    private EverestAppApplication mEverestAppApplication;
    GoogleApiClient mGoogleApiClient;
    ArrayList<CustomerLocationModel> cusLocList;
    LinearLayout imageContainer;
    private EditBeatActivityPlanAdapter editBeatActivityPlanAdapter;
    private ExpandableListView mExpandableListView;
    LoginModel emodel_Eadmin;
    /**
     * Today's plan rows; getManagebeatPlan clears and refills it and setDataInUi groups it for the
     * list.
     */
    private ArrayList<BeatActivityPlanModel> mListBeatActivityPlan = new ArrayList<>();
    private ProgressDialog progressDialog;
    /**
     * isDisable starts as " ", which is non-null, so setDataInUi picks
     * ManagesBeatActivityPlanAdapter unless it is set to null.
     */
    private String visitPlanDate, isDisable = " ", mCreatedBy = "",mVisitDate = "";
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Set only when location permission is present at view creation or granted later; onResume and
     * onDestroy reach it inside try blocks.
     */
    LocationManager lm =null;
    /**
     * Registered on lm in onCreateView and removed in onDestroy; its callback body is empty.
     */
    private final GpsStatus.Listener mGpsStatusListener = new GpsStatus.Listener() {
        @Override
        public void onGpsStatusChanged(int event) {

        }
    };
    /**
     * True while the All level is in location mode; addZone adds its "All India" total tile only
     * when this is true, while addZoneBoards adds one in every case.
     */
    private boolean flag = false;
    HorizontalScrollView transactionContainer,reportsContainer;
    /**
     * Last plotted current position, written by setCurrentPosition and onConnected.
     */
    LatLng latLng;
    /**
     * kpimonthcount counts responses of the current sales chain: 0 before the first, 1 after it, 2
     * while the third is awaited. Callers reset it to 0 together with the list before getKPI,
     * otherwise the first response would be handled as a later step. The Board counterparts do the
     * same for the boards chain.
     */
    int kpiCallCount = 0,kpimonthcount=0, kpiCallCountBoard=0;
    int kpimonthcountBoard=0;
    private ArrayList<ManageBeatModel> manageBeatModels;
    /**
     * Result lists of the current chain in request order: selected period, previous month, same
     * period a year earlier. Assigning a new list starts a chain and retires any chain in flight,
     * because getKPI's callbacks compare their captured list with this field by identity.
     */
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();
    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<>();

    private static final int GPS_EVENT_STOPPED = 2 ;

    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.matches("android.location.PROVIDERS_CHANGED")){

            }

        }
    };
    /**
     * Last year chosen in either year spinner, as a number; the From handlers compare it with
     * topYear to decide how far the To month list runs.
     */
    private int selectedYear;
    public ArrayList<ArrayList<KPIModel>> getAllIndiaList() {
        return allIndiaList;
    }
    public void setAllIndiaList(ArrayList<ArrayList<KPIModel>> allIndiaList) {
        this.allIndiaList = allIndiaList;
    }
    /**
     * Start year of the current financial year, set by fillYears; it equals the first entry of
     * years.
     */
    private int topYear;
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    /**
     * Directions URLs queued by redrawRoute; executeCounter is the index of the next one to fetch
     * and is advanced by ParserTask after each leg is drawn.
     */
    ArrayList<String> locationUrlList = new ArrayList<>();
    int executeCounter = 0;


    /**
     * Restores the camera photo's path. No view or map setup happens at this stage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fills mImageUri only while the field is still null, so a retained instance keeps the
        // value it already holds; grabImage needs it after the camera returns.
        if (savedInstanceState != null && mImageUri == null) {
            mImageUri = savedInstanceState.getParcelable("mImageUri");
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a camera capture has set it; onCreate restores it under the same key.
        if (mImageUri != null) {
            outState.putParcelable("mImageUri", mImageUri);
        }
    }


    public ArrayList<ArrayList<KPIModel>> getZoneList()
    {
        return zoneList;
    }
    public void setZoneList(ArrayList<ArrayList<KPIModel>> zoneList)
    {
        this.zoneList = zoneList;
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an EverestBaseActivity (initUi later casts it to DashboardActivity),
        // and the application must already hold the login response, which initUi reads without a
        // null check.
        mEverestBaseActivity = (EverestBaseActivity) getActivity();
        mEverestAppApplication = mEverestBaseActivity.getEverestApplication();
        emodel_Eadmin = mEverestAppApplication.getmEadminResponse();
        // The view is inflated and initUi run only the first time; later calls return the cached
        // view, but every lookup and listener binding below runs again against the same views.
        if (mView == null) {
            mView = inflater.inflate(R.layout.activity_main, container, false);
            ((DashboardActivity) getActivity()).getSupportActionBar().setTitle("Home");
            initUi(mView);
        }
        // this will be the path where image will be saved
        if (android.os.Environment.MEDIA_MOUNTED.equals(state)) {
            // The choice follows the storage state captured in the state field when the object was
            // built: with external storage mounted the copy lives at its root, otherwise in the
            // app's private files directory.
            mFileTemp = new File(android.os.Environment.getExternalStorageDirectory(), "temp_photo.jpg");
        } else {
            mFileTemp = new File(getActivity().getFilesDir(), "temp_photo.jpg");
        }

        // canGetLocation decides whether latitude and longitude are seeded here; they are read
        // again in onResume and on the first map header click.
        gps = new GPSTracker(getActivity());

        if(gps.canGetLocation()){

            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
            Log.e("DashBoard", "location service started");
            // loginModel was set by initUi on the first inflation; later calls reuse that value.
            if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
                Log.i(TAG, "latitude: "+latitude+" longitude: "+longitude);
            }

        }
        // Both values are static, so this LocationUtil lookup runs only while either is still 0
        // and the result carries over to later instances. The status callback passed in does
        // nothing.
        if(latSer==0 || longSer==0){

            LocationUtil mGPSservice = new LocationUtil(getActivity(),new IGpsStatus() {
                @Override
                public void recivedGPSStatus(int status) {

                }
            });
            latSer = mGPSservice.getLatitude();
            longSer = mGPSservice.getLongitude();
        }



        try {
            // Above SDK 22 permissions are granted at run time: without fine location a request
            // with code 1 is made and lm stays null until onRequestPermissionsResult sets it; with
            // it, or on older releases, the GPS status listener is registered at once.
            if (Build.VERSION.SDK_INT > 22) {
                if (!checkIfAlreadyhavePermission()) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                }else{
                    lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
                    lm.addGpsStatusListener(mGpsStatusListener);
                }

            }else {
                lm = (LocationManager) getActivity().getSystemService(getActivity().LOCATION_SERVICE);
                lm.addGpsStatusListener(mGpsStatusListener);
            }
        } catch (Exception e) {
            // Any failure while registering is printed and view setup continues.
            e.printStackTrace();
        }

        // Toggling sets Flag and reloads the All level for the mode checked in AllIndia_RG, as a
        // change of that group does in onCheckedChanged; the two branches below differ only in the
        // Flag value.
        Switch T_V_switch = (Switch) mView.findViewById(R.id.switchT_V);

        T_V_switch
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                        if (isChecked) {
                            // "V" goes into every request of the chain started here and of later
                            // chains until the switch is turned off.
                            Flag = "V";

                            // The mode comes from the checked button's text; any text other than
                            // "product" in some case takes the location branch.
                            int idAll = AllIndia_RG.getCheckedRadioButtonId();
                            RadioButton temp = (RadioButton) mView.findViewById(idAll);
                            AllRgValue = temp.getText().toString();

                            // Product mode: lower radio groups are hidden, the All-India container
                            // is emptied and shown, and getKPI with EVENT 10 refetches
                            // material-group tiles with prd "X".
                            if (AllRgValue.equalsIgnoreCase("product")) {
                                flag = false;
                                hideSelection();
                                kpi_allIndia_container.setVisibility(View.VISIBLE);
                                refreshKpiContainer(10);
                                ZoneRgValue = "location";
                                loc = "";
                                prd = "X";
                                matGrp = "";
                                // Filters and counters are reset and the temp* fields copied from
                                // the selection before the fetch, because getKPI sends nothing
                                // while a temp field is empty and reads its step from
                                // kpimonthcount; the new list also retires any chain still in
                                // flight.
                                resetParam(10);
                                kpiCallCount = 0;
                                kpimonthcount = 0;
                                tempMonthFrom = monthFrom;        // update from month
                                tempMonthTo = monthTo;            // update to month
                                tempYear = fsYear;                // update Year
                                listOfListglobal = new ArrayList<>();
                                getKPI("", 10);
                            } else {
                                // Location mode: the All-India container is hidden, zone tiles are
                                // fetched with EVENT 8, and refreshRBLocation(10) puts the lower
                                // radio groups back to location without firing their listeners.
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
                            // The same reload with Flag "T".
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
        // These headers are hidden by refreshKpiContainer and shown again by the tile clicks and
        // radio handlers that refill the matching container.
        zoneheader = (RelativeLayout) mView.findViewById(R.id.zone_header);
        territoryHeader = (RelativeLayout) mView.findViewById(R.id.territory_header);

        // new UI
         zoneheaderNew = (RelativeLayout) mView.findViewById(R.id.zone_header_new);
         territoryHeaderNew = (RelativeLayout) mView.findViewById(R.id.territory_header_new);
         soHeader = (LinearLayout) mView.findViewById(R.id.so_header);
         soHeaderNew = (LinearLayout) mView.findViewById(R.id.so_header_new);
         myDayContainer = (LinearLayout) mView.findViewById(R.id.mydaycontainer);
         myDayHeader = (RelativeLayout) mView.findViewById(R.id.myday_header);
         // Toggles today's plan by its current on-screen state; isShown is also false when an
         // ancestor is hidden, in which case a click makes the container VISIBLE.
         myDayHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myDayContainer.isShown())
                    myDayContainer.setVisibility(View.GONE);
                else
                    myDayContainer.setVisibility(View.VISIBLE);

            }
        });

        emg_header = (RelativeLayout) mView.findViewById(R.id.emg_header);
        emg_header_new = (RelativeLayout) mView.findViewById(R.id.emg_header_new);


        AllIndia_RG = (RadioGroup) mView.findViewById(R.id.all_rg);
        // Each group reports to onCheckedChanged, which reloads the pane from that level down;
        // refreshRBLocation detaches these listeners while it checks buttons itself.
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
        // The order and beat buttons share this class's onClick, which dispatches on the view id.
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

        // String.matches takes a regular expression that must match the whole string, so the
        // reset/unlock entry shows only when an admin response exists and its type is exactly "X".
        if (emodel_Eadmin!=null && emodel_Eadmin.getEadmintype().matches("X")){
            System.out.println("Visible Admin.............UP.............................");

            resUnlockPassword.setVisibility(View.VISIBLE);
        }else {
            System.out.println("Visible Admin...............Down...........................");
            resUnlockPassword.setVisibility(View.GONE);

        }

        // The listener is set even while the entry is GONE; a view that is gone cannot be clicked,
        // so this only has effect for admins.
        resUnlockPassword.setOnClickListener(this);

        mapContainer = (ExpandableRelativeLayout) mView.findViewById(R.id.mapContainer);
        customerReport = (RelativeLayout) mView.findViewById(R.id.customerReport_bt);
        customerReport.setOnClickListener(this);
        sv = (LockableScrollView) mView.findViewById(R.id.locksv);
        LinearLayout containerLL = (LinearLayout) mView.findViewById(R.id.container_ll);
        // onTouch only logs and returns false, so touches on the container are not consumed and
        // scrolling carries on.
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

        // All three counters open the same today's plan screen; setMyDayAhead sets their texts.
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
                // The map centre stored by setCoordinate wins; only while both of its coordinates
                // are exactly 0 does the search use the last GPS fix, and when that is also 0,0
                // the request goes out with "0.0" and "0.0".
                if (mLatitude == 0 && mLongitude == 0) {
                    getNearByCust(latitude+"",longitude+"");
                }else {
                    getNearByCust(mLatitude+"",mLongitude+"");
                }
            }
        });

        // The team request is only queued here; TeamMemberActivity.role is set straight after,
        // before the response can start that activity.
        mView.findViewById(R.id.myteam_bt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getMyTeam(loginModel.getUserId());
                TeamMemberActivity.role = UserRole;
            }
        });
        // Sales representatives get no team entry; the button is hidden after its listener was
        // set.
        if (loginModel.getUserRole().equalsIgnoreCase("Sales Representative")) {
            mView.findViewById(R.id.myteam_bt).setVisibility(View.GONE);

        }

        // KPI Sales Layout Containers Elements
        sales_container = (LinearLayout) mView.findViewById(R.id.kpi_container);
        sales_container_new = (LinearLayout) mView.findViewById(R.id.kpi_container_new);
        // Expanded state lives in salesVisible, which starts false, so the first click shows the
        // container whatever visibility the layout gave it.
        sales_header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i(TAG, "sales header clicked");
                if (salesVisible) {
                    sales_container.setVisibility(View.GONE);
                    salesVisible = false;
                } else {
                    sales_container.setVisibility(View.VISIBLE);
                    salesVisible = true;
                }
            }
        });


        // The same toggle for the boards pane through salesVisibleNew.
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
                // Starts the location service first (skipped for "BU Head"), then clears
                // everything on the static map, customer markers and routes included, before
                // toggling.
                updateLocationOnClick();
                Log.i("SidMap", "header clicked");
                mMap.clear();
                // isExpanded only guards this one-time GPS read; expanding and collapsing below
                // follow mapContainer's own state.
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
                // Collapsing leaves the map cleared; expanding re-adds the current-position marker
                // at the last known latitude/longitude, which are 0,0 if no fix was ever read.
                if (mapContainer.isExpanded()) {
                    mapContainer.collapse();
                } else {
                    if (currLocationMarker != null) {
                        currLocationMarker.remove();
                    }
                    setCurrentPosition(latitude, longitude);
                    mapContainer.expand();
                }
            }
        });

        // R.id.kpi_zone_container also backs kpiZoneContainer, so zoneLevelLayout and
        // kpiZoneContainer are one view.
        zoneLevelLayout = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_zone_container);
        zoneLevelLayoutNew = (ExpandableLinearLayout) mView.findViewById(R.id.kpi_zone_container_new);
        // onMapReady runs once the map is ready; onDestroyView removes this map fragment from the
        // activity's manager again.
        mapFragment = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        touchWrapper = new TouchWrapper(getActivity());
        fySpinner = (Spinner) mView.findViewById(R.id.kpi_yearSpinner);
        fySpinner.setOnItemSelectedListener(this);

        fySpinnerNew = (Spinner) mView.findViewById(R.id.kpi_yearSpinnerNew);
        fySpinnerNew.setOnItemSelectedListener(this);
        // years is cleared before refilling because this setup can run more than once on the same
        // instance.
        years.clear();
        fillYears();
        ArrayAdapter<String> yearAdapter = new ArrayAdapter<String>(getActivity(),
                android.R.layout.simple_spinner_item, years);

        yearAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Both year spinners share one adapter. A Spinner reports its initial selection to
        // onItemSelected once laid out, which fills the From months; the From selection fills the
        // To list, and the To selection starts the first KPI fetch. The division spinner's initial
        // report likewise starts a zone-level fetch.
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

        // Today's plan is requested on every view creation; a failure while building the request,
        // such as an unparsable current date, is logged and the rest of the screen still appears.
        try {
            getManagebeatPlan();
        } catch (Exception e) {
            Log.e(TAG, "error: "+e.getMessage());
        }

        return mView;


    }




    /**
     * Opens the edit-beat screen for the calendar row whose date string equals date; without such
     * a row it shows a sync prompt instead.
     */
    private void getTodayPlan(String date) {

        Intent editBeatPlanIntent = new Intent(getActivity(),
                EditBeatPlanActivity.class);

        // The calendar list is rebuilt from the local table on every call, so rows synced since
        // the last tap are included.
        mCalenderListModel = tempData();

        Bundle bundle = new Bundle();

        Log.d("DASHLOG", "formated Date "+DateTimeUtil.getCurrentDate());

        // getCalenderModel runs twice: once to fill the bundle, possibly with null, and once to
        // decide whether to start the activity; only the second result decides.
        bundle.putParcelable("beatPlanObj", getCalenderModel(date));
        editBeatPlanIntent.putExtras(bundle);
        editBeatPlanIntent.putExtra("source", "Today Plan");
        if (getCalenderModel(date) == null) {

            Toast.makeText(getActivity(), "Please Sync Calender Data First From Beat & Activity Plan", Toast.LENGTH_LONG).show();
        } else {

            getActivity().startActivity(editBeatPlanIntent);
        }

    }

    /**
     * Copies every calendar row from the local table into a fresh CalenderListModel, setting each
     * row's Date from its string date; the row objects are changed in place.
     */
    private CalenderListModel tempData() {
        ArrayList<CalenderMainModel> listModels = new ArrayList<>();
        for (CalenderMainModel calenderMainModel : mEverestAppApplication.mCalenderMainTable.getAllDataCalenderNMain()) {
            calenderMainModel.setDate_date(DateTimeUtil.convertStringIntoDate(calenderMainModel.getDate()));
            listModels.add(calenderMainModel);
        }
        CalenderListModel calenderListModel = new CalenderListModel();
        calenderListModel.setArrCalenderMainModels(listModels);
        return calenderListModel;
    }

    /**
     * Linear search by exact string equality, so date must be in the stored text format; the first
     * match wins and no match gives null. mCalenderListModel must have been set by tempData first.
     */
    private CalenderMainModel getCalenderModel(String date) {
        for (CalenderMainModel mCalenderMainModel : mCalenderListModel.getArrCalenderMainModels()) {
            if (date.equals(mCalenderMainModel.getDate())) {
                return mCalenderMainModel;
            }
        }
        return null;
    }


    /**
     * The login division text holds one or more codes separated by single spaces. With several
     * codes each becomes a display name and division keeps its value until the user picks one;
     * with one code division is set directly. Example: "10 20" adds "Roofing" and "Boards"; "30"
     * adds "Panels" and sets division to "30".
     */
    private void setDivisionByUser(String divisionByUser) {
        Log.d("DASHLOG", "division:  " + divisionByUser);
        String[] parts = divisionByUser.split(" ");
        if (parts.length > 1) {
            for (int i = 0; i < parts.length; i++) {
                divisionList.add(getDivName(parts[i]));
            }
        } else {
            divisionList.add(getDivName(divisionByUser));
            division = divisionByUser;
        }
    }


    /**
     * Maps a division code to its display name; any other code gives "", which shows as an empty
     * spinner entry. setDivisionFromName maps back.
     */
    public String getDivName(String divisionCode) {
        if (divisionCode.equalsIgnoreCase("10")) {
            return "Roofing";
        } else if (divisionCode.equalsIgnoreCase("20")) {
            return "Boards";
        } else if (divisionCode.equalsIgnoreCase("30")) {
            return "Panels";
        } else return "";
    }

    /**
     * Reads the login, fills the division spinner and shows the app version; onCreateView calls it
     * only on the first inflation, before the lines that read loginModel.
     */
    private void initUi(View view) {


        // The activity is cast to DashboardActivity, so this fragment only works inside that
        // activity.
        mEverestBaseActivity = (DashboardActivity) getActivity();
        loginModel = mEverestAppApplication.getmLoginResponse();
        usrid = loginModel.getUserId();

        UserRole = loginModel.getUserRole();

        divisionSpinner = (Spinner) view.findViewById(R.id.divisionSpinner);
        // setDivisionByUser appends to divisionList, so each call adds the names again;
        // onCreateView calls initUi once per instance.
        setDivisionByUser(loginModel.getDivision());
        ArrayAdapter divisionAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_item, divisionList);
        divisionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        divisionSpinner.setAdapter(divisionAdapter);
        // The spinner's initial selection reaches onItemSelected, which sets division and starts a
        // zone-level fetch.
        divisionSpinner.setOnItemSelectedListener(this);
        // Show the app version name
        try {
            ((TextView) mView.findViewById(R.id.mVersionName)).setText(String.valueOf(getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map fragment sits in the activity's framework manager, so it does not go with this
        // view; it is removed explicitly once the view is destroyed.
        MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
        if (f != null)
            getActivity().getFragmentManager().beginTransaction().remove(f).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (lm != null) {
                // Only mGpsStatusListener is removed; errors here are printed and ignored.
                lm.removeGpsStatusListener(mGpsStatusListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The static map reference is cleared only if it still points to this instance's map, so
        // another live instance keeps its map.
        if (mMap == mGoogleMap) {
            mMap = null;
        }
        // Compares the static scroll view with this view's own before clearing it, for the same
        // reason.
        if (mView != null && sv == mView.findViewById(R.id.locksv)) {
            sv = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Every screen opened here gets no arguments, is not added to the back stack and replaces
        // the fragment in R.id.container.
        Bundle bundle = null;
        switch (v.getId()) {
            case R.id.customerinfo_bt:
                replaceFragment(new CustomerInfoReportFragment(), bundle, false, false);
                break;
            case R.id.customervisit_bt:
                replaceFragment(new CustomersVisitReportFragment(), bundle, false, false);
                break;
            case R.id.customerinvoice_bt:
                replaceFragment(new CustomerInvoiceFragment(), bundle, false, false);
                break;
            case R.id.createbeat_bt:

                createBeatEvent();
                break;
            case R.id.managebeat_bt:
                replaceFragment(new BeatActivityManageFragment(), bundle, false, false);
                break;
            case R.id.createorder_bt:
                // Order screens need the division set table filled by a background sync; while it
                // is empty a toast asks the user to wait and nothing opens.
                if (mEverestAppApplication.mDivisionSetTable.getAllDataSet().getResult().size() > 0) {
                    replaceFragment(new SalesOrderCreateFragment(), bundle, false, false);
                } else
                    Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
                break;
            case R.id.manageorder_bt:
                replaceFragment(new SalesOrderManageFragment(), bundle, false, false);
                break;
            case R.id.customeraccount_bt:

                // Account statement and ship-to reports open in CustomerAcountStatment, which is
                // told the class name of the fragment to show through the "fragment" extra.
                startActivity(new Intent(getActivity(), CustomerAcountStatment.class).putExtra("fragment", CustomerAccountStatementReportFragment.class
                        .getName()));
                break;
            case R.id.customerReport_bt:
                startActivity(new Intent(getActivity(), CustomerAcountStatment.class).putExtra("fragment", ShipToPartySalesTrendReportFragment.class
                        .getName()));
                break;
            case R.id.closeorder_bt:
                if (mEverestAppApplication.mDivisionSetTable.getAllDataSet().getResult().size() > 0) {
                    replaceFragment(new SalesOrderCloseFragment(), bundle, false, false);
                } else
                    Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activityreport_bt:
                replaceFragment(new ActivityReportFragment(), bundle, false, false);
                break;
            case R.id.beatvisitreport_bt:
                replaceFragment(new BeatActivityReportFragment(), bundle, false, false);
                break;
            case R.id.otsreport_bt:
                replaceFragment(new TakeOffSummaryReport(), bundle, false, false);
                break;
            case R.id.deviationreport_bt:
                replaceFragment(new DeviationReportFragment(), bundle, false, false);
                break;
            case R.id.addmoreimg_bt:
                showImageChhoseDialog();
                break;
            case R.id.layout_know_customer:
                // Most remaining entries start LocationService through updateLocationOnClick
                // (skipped for "BU Head") before navigating.
                updateLocationOnClick();
                startActivity(new Intent(getActivity(), CustomerActivity.class));
                break;

            case R.id.layout_eds_tds_header:
                updateLocationOnClick();
                replaceFragment(new EdsTdsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_daily_collection_header:
                updateLocationOnClick();
                replaceFragment(new DailyCollectionLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_price_trend_header:
                updateLocationOnClick();
                replaceFragment(new PriceTrendsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_sales_trend_header:
                updateLocationOnClick();
                replaceFragment(new SalesTrendsLineGraphFragment(), bundle, false, false);
                break;

            case R.id.layout_offtake_header:
                updateLocationOnClick();
                replaceFragment(new SoldToPartySalesTrendFragment(), bundle, false, false);
                break;

            case R.id.layout_offtake_shipparty:
                updateLocationOnClick();
                replaceFragment(new ShipToCustomerSalesFragment(), bundle, false, false);
                break;

            case R.id.pending_so_bt:
                updateLocationOnClick();
                replaceFragment(new PendingSoFragment(), bundle, false, false);
                break;
            case R.id.pending_so_bt_1:
                updateLocationOnClick();
                replaceFragment(new DispatchPendingReportFragment(), bundle, false, false);
                break;
            case R.id.boards_rpsd_report_bt:
                updateLocationOnClick();
                replaceFragment(new BoardsRPSDReportFragment(), bundle, false, false);
                break;
            case R.id.pending_dispatch_bt:
                updateLocationOnClick();
                replaceFragment(new PendingDispatchSoNewFragment(), bundle, false, false);
                break;
            case R.id.layout_beat_management:
                updateLocationOnClick();
                startActivity(new Intent(getActivity(), BeatVistActivityMonitoringActivity.class));
                break;
            case R.id.resUnlockPAs:
                updateLocationOnClick();
                replaceFragment(new ResetndUnLockPassword(), bundle, false, false);
                break;

            default:
                // Nothing to do
        }
    }

    /**
     * Walks the local tables country → first country's states → first state's cities; only when a
     * city exists does it show a progress dialog and start ServiceForPullAllCalender with the
     * "FromDash" extra. An empty country or state list leaves the next list empty and ends in the
     * waiting toast.
     */
    private void createBeatEvent() {

        ArrayList<CountrySetModel> countrySetModelArrayList = mEverestAppApplication.mCountrySetTable.getAllDataOfCountrySet().getResult();

        ArrayList<StateSetModel> stateSetModelArrayList = new ArrayList<>();
        if (countrySetModelArrayList.size() > 0) {
            stateSetModelArrayList = mEverestAppApplication.mStateSetTable.getAllDataOfStateSetByCountry(countrySetModelArrayList.get(0).getLand1()).getResult();
        }
        System.out.println("One::::");
        ArrayList citySetModelArrayList = new ArrayList<>();
        if (stateSetModelArrayList.size() > 0) {
            citySetModelArrayList = mEverestAppApplication.mCitySetTable.getAllDataOfCitySetByState(stateSetModelArrayList.get(0).getLand1(), stateSetModelArrayList.get(0).getBland()).getResult();
        }
        System.out.println("Two::::");
        if (citySetModelArrayList.size() > 0) {

            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
            getActivity().startService(new Intent(getActivity(), ServiceForPullAllCalender.class).putExtra("FromDash", "FromDash"));
            System.out.println("Three::::");
        } else {
            Toast.makeText(getActivity(), "Data is still loading in the background please try after some time", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Boards-pane twin of refreshKpiContainer: clears the "New" containers at and below levelType
     * and hides their headers, with the same level numbers.
     */
    public void refreshBoardKpiContainer(int levelType) {

        if (levelType == 10) {
            if (kpi_allIndia_container_new.getChildCount() > 1) {
                // Removes from the end down to index 1, so the first child stays: with 4 children
                // it removes indexes 3, 2 and 1.
                for (int i = kpi_allIndia_container_new.getChildCount(); i > 1; i--) {
                    kpi_allIndia_container_new.removeViewAt(i - 1);
                }
            }

            if (kpiZoneContainerNew.getChildCount() > 1) {
                for (int i = kpiZoneContainerNew.getChildCount(); i > 1; i--) {
                    kpiZoneContainerNew.removeViewAt(i - 1);
                }
            }
            zoneheaderNew.setVisibility(View.GONE);

            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            // The material-group container is emptied completely, first child included; the first
            // removeAllViews leaves nothing and later passes remove nothing more.
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }

        if (levelType == 1) {
            if (kpiZoneContainerNew.getChildCount() > 1) {
                for (int i = kpiZoneContainerNew.getChildCount(); i > 1; i--) {
                    kpiZoneContainerNew.removeViewAt(i - 1);
                }
            }
            zoneheaderNew.setVisibility(View.GONE);

            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }

        if (levelType == 2) {
            if (kpiterritoryContainerNew.getChildCount() > 1) {
                for (int i = kpiterritoryContainerNew.getChildCount(); i > 1; i--) {
                    kpiterritoryContainerNew.removeViewAt(i - 1);
                }
            }
            territoryHeaderNew.setVisibility(View.GONE);

            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }
        if (levelType == 3) {
            if (kpiSoContainerNew.getChildCount() > 1) {
                for (int i = kpiSoContainerNew.getChildCount(); i > 1; i--) {
                    kpiSoContainerNew.removeViewAt(i - 1);
                }
            }
            soHeaderNew.setVisibility(View.GONE);
            if (emg_container_new.getChildCount() > 1) {
                for (int i = emg_container_new.getChildCount(); i > 1; i--) {
                    emg_container_new.removeAllViews();
                }
            }
            emg_header_new.setVisibility(View.GONE);
        }
        // Level 9 clears only the material-group row, used when a sales-office tile starts a new
        // material-group fetch.
        if (levelType == 9) {
            if (emg_container_new.getChildCount() > 0) {

                emg_container_new.removeAllViews();

            }
            emg_header_new.setVisibility(View.GONE);
        }

    }

    /**
     * Clears the sales pane from levelType down: 10 empties All-India and every lower level, 1 the
     * zone level and below, 2 territory and below, 3 sales office and material group, 9 material
     * group only. Headers of cleared levels are hidden and callers show the one they refill; other
     * values do nothing.
     */
    public void refreshKpiContainer(int levelType) {

        if (levelType == 10) {
            // Child 0 of each container is kept; tiles after it are removed last first so the
            // indexes stay valid.
            if (kpi_allIndia_container.getChildCount() > 1) {
                for (int i = kpi_allIndia_container.getChildCount(); i > 1; i--) {
                    kpi_allIndia_container.removeViewAt(i - 1);
                }
            }

            if (kpiZoneContainer.getChildCount() > 1) {
                for (int i = kpiZoneContainer.getChildCount(); i > 1; i--) {
                    kpiZoneContainer.removeViewAt(i - 1);
                }
            }
            zoneheader.setVisibility(View.GONE);

            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }

        if (levelType == 1) {
            if (kpiZoneContainer.getChildCount() > 1) {
                for (int i = kpiZoneContainer.getChildCount(); i > 1; i--) {
                    kpiZoneContainer.removeViewAt(i - 1);
                }
            }
            zoneheader.setVisibility(View.GONE);

            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }

        if (levelType == 2) {
            if (kpiterritoryContainer.getChildCount() > 1) {
                for (int i = kpiterritoryContainer.getChildCount(); i > 1; i--) {
                    kpiterritoryContainer.removeViewAt(i - 1);
                }
            }
            territoryHeader.setVisibility(View.GONE);

            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }
        if (levelType == 3) {
            if (kpiSoContainer.getChildCount() > 1) {
                for (int i = kpiSoContainer.getChildCount(); i > 1; i--) {
                    kpiSoContainer.removeViewAt(i - 1);
                }
            }
            soHeader.setVisibility(View.GONE);
            if (emg_container.getChildCount() > 1) {
                for (int i = emg_container.getChildCount(); i > 1; i--) {

                    emg_container.removeAllViews();
                }
            }
            emg_header.setVisibility(View.GONE);
        }
        if (levelType == 9) {
            if (emg_container.getChildCount() > 0) {

                emg_container.removeAllViews();
            }
            emg_header.setVisibility(View.GONE);
        }

    }

    /**
     * Checks the location button of the lower radio groups without triggering reloads: 10 resets
     * zone, area and SO, 1 area and SO, 2 SO only.
     */
    public void refreshRBLocation(int index) {

        if (index == 10)
        {
            // Without detaching, each setChecked would call onCheckedChanged and start its own
            // getKPI chain.
            Zone_RG.setOnCheckedChangeListener(null);
            Area_RG.setOnCheckedChangeListener(null);
            So_RG.setOnCheckedChangeListener(null);

            zone_location_rb.setChecked(true);
            area_location_rb.setChecked(true);
            so_location_rb.setChecked(true);

            Zone_RG.setOnCheckedChangeListener(this);
            Area_RG.setOnCheckedChangeListener(this);
            So_RG.setOnCheckedChangeListener(this);
        }

        if (index == 1) {
            Area_RG.setOnCheckedChangeListener(null);
            So_RG.setOnCheckedChangeListener(null);

            area_location_rb.setChecked(true);
            so_location_rb.setChecked(true);

            Area_RG.setOnCheckedChangeListener(this);
            So_RG.setOnCheckedChangeListener(this);
        }

        if (index == 2) {
            So_RG.setOnCheckedChangeListener(null);
            so_location_rb.setChecked(true);
            So_RG.setOnCheckedChangeListener(this);
        }
    }

    // get progress of target vs achievement, clamped to 0..100
    private double getProgress(String ach, String tar) {
        // The first argument is the divisor and the second the dividend, and callers pass the
        // target first. The divisor is raised to 1 when below 1. Example: ("200","50") gives
        // 50/200*100 = 25; ("0","3") divides by 1 and gives 300, clamped to 100. Non-numeric text
        // throws NumberFormatException.
        double achieve = Double.parseDouble(ach);
        double a = Double.parseDouble(tar);
        double target = achieve < 1 ? 1 : achieve;
        double b = (a / target * 100);
        b = b > 100 ? 100 : b;
        b = b < 0 ? 0 : b;
        return b;
    }

    /**
     * Draws one tile per row of the selected-period list; getSortedList has placed the
     * previous-month and year-earlier rows at the same index, so column i of each list describes
     * one material group. Tiles are sorted by title and appended after the container's first
     * child.
     */
    public void addAllindia(final String title, ArrayList<ArrayList<KPIModel>> list) {
        final TextView areaTitleTv = mView.findViewById(R.id.area_title_tv);
        ArrayList<LinearLayout> llArray = new ArrayList<>();
        setAllIndiaList(list);
        final ArrayList<ArrayList<KPIModel>> salesAllIndiaList = list;
        // The loop length comes from the first list; getSortedList builds the other two row for
        // row against it.
        int length = getAllIndiaList().get(0).size();
        Log.e(TAG,"length: "+length);
        for (int i = 0; i < length; i++) {
            // Three slots, one per request of the chain.
            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String matgrp = null;

            for(int index=0;index<allIndiaList.size();index++) {
                KPIModel model = allIndiaList.get(index).get(i);

                // A null target marks a placeholder from getSortedList for a group missing in that
                // period; it is drawn as 0/0 in red.
                if (model.getTarget() != null) {

                    // Each real row overwrites the title, so it ends as the material group of the
                    // last list that had one; if all three are placeholders the tile has no title.
                    matgrp = model.getMaterialGrp();
                    Log.d("KPI_BUG","title is"+ matgrp);
                    targetArray[index] = model.getTarget();
                    colorArray[index] = model.getColor();
                    achievementArray[index] = model.getAchievement();
                }
                else{ /// check cases if we dont receive any data
                    targetArray[index] = "0";
                    colorArray[index] = "R";
                    achievementArray[index] = "0";
                }
            }
            final int index = i;
           // Labels read "achievement/target" with both rounded to hundredths, e.g. "1234.567" and
           // "2000" give "1234.57/2000.0". Labels and bars follow the chain order: selected
           // period, previous month, a year earlier.
           LinearLayout ll = createTile(matgrp, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                   roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                   roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                   (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                   (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                   (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                   colorArray[0], colorArray[1], colorArray[2]);
            // The id is the column index, so tiles in different containers share ids; the click
            // handler uses the captured index instead.
            ll.setId(i);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "allindia index: " + index);
                    // Clearing from level 1 removes zone, territory, SO and material-group tiles
                    // of an earlier selection before the zone fetch draws new ones.
                    refreshKpiContainer(1);
                    zoneheader.setVisibility(View.VISIBLE);
                    // The material group is looked up from the first row of this section's own
                    // list, using this tile's column index.
                    matGrp = salesAllIndiaList.get(0).get(index).getMaterialGrp();
                    // EVENT 8 draws zones filtered by this material group; matGrp stays set for
                    // later zone reloads such as a Zone_RG change.
                    resetParam(10);
                    kpiCallCount = 0;
                    kpimonthcount = 0;

                    tempYear = fsYear;
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    Log.e(TAG, "allindia index: " + index + "mat grp: " + matGrp);
                    listOfListglobal = new ArrayList<>();
                    getKPI(matGrp, 8);
                }
            });
            llArray.add(ll);
        }

        // Sorts by the title TextView, which createTile places as child 0 of the tile's child 0,
        // so that layout must stay as it is. Comparison is case-sensitive, putting upper-case
        // titles first.
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll : llArray
                ) {
            kpi_allIndia_container.addView(ll);
        }
    }

    // method to add all India tiles for boards
    public void addAllindiaBoards(final String title, ArrayList<ArrayList<KPIModel>> list) {
        // Same drawing as addAllindia into kpi_allIndia_container_new; a tap clears the boards
        // pane from level 1 and fetches boards zones through getBoardsSalesKPI with its own
        // counters and temp*Board fields.
        Log.d("KPI_BUG","In all India");
        final TextView areaTitleTv = mView.findViewById(R.id.area_title_tv_new);
        ArrayList<LinearLayout> llArray = new ArrayList<>();
        // The stored list is shared with the sales pane, so this replaces what addAllindia kept.
        setAllIndiaList(list);
        final ArrayList<ArrayList<KPIModel>> boardAllIndiaList = list;
        int length = getAllIndiaList().get(0).size();
        Log.e(TAG,"length: "+length);
        for (int i = 0; i < length; i++) {
            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String matgrp = null;

            for(int index=0;index<allIndiaList.size();index++) {
                KPIModel model = allIndiaList.get(index).get(i);

                if (model.getTarget() != null) {

                    matgrp = model.getMaterialGrp();
                    Log.d("KPI_BUG","title is"+ matgrp);
                    targetArray[index] = model.getTarget();
                    colorArray[index] = model.getColor();
                    achievementArray[index] = model.getAchievement();
                }
                else{ /// check cases if we dont receive any data
                    targetArray[index] = "0";
                    colorArray[index] = "R";
                    achievementArray[index] = "0";
                }
            }
            final int index = i;
            LinearLayout ll = createTile(matgrp, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                    roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                    roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                    (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                    (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                    (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                    colorArray[0], colorArray[1], colorArray[2]);
            ll.setId(i);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e(TAG, "allindia index: " + index);
                    refreshBoardKpiContainer(1);
                    zoneheaderNew.setVisibility(View.VISIBLE);
                    // The lookup uses the first row of the board list, with this tile's column index.
                    matGrp = boardAllIndiaList.get(0).get(index).getMaterialGrp();
                    resetParam(10);
                    kpiCallCountBoard = 0;
                    kpimonthcountBoard = 0;

                    tempYearBoard= fsYear;
                    tempMonthFromBoard= monthFrom;
                    tempMonthToBoard = monthTo;
                    Log.e(TAG, "allindia index: " + index + "mat grp: " + matGrp);
                    listOfListglobalBoards = new ArrayList<>();
                    getBoardsSalesKPI(matGrp, 8);
                }
            });
            llArray.add(ll);
        }

        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll : llArray
                ) {
            kpi_allIndia_container_new.addView(ll);
        }
    }

    // method to add zone KPI tiles
    public void addZone(String title, ArrayList<ArrayList<KPIModel>> lists) {

        // Draws zone tiles for the sales pane, led by an "All India" total tile in location mode,
        // under the heading "<title> - Zone", where title is the getKPI argument that produced the
        // data, a material group or "".
        final TextView zoneTitleTv = mView.findViewById(R.id.zone_title_tv);
        zoneTitleTv.setText(title+" - Zone");

        ArrayList<LinearLayout> zoneButtons = new ArrayList<>();
        setZoneList(lists);
        final ArrayList<ArrayList<KPIModel>> salesZoneList = lists;
        int length = getZoneList().get(0).size();
        // One total per period list: 0 the selected period, 1 the previous month, 2 a year
        // earlier.
        double[] achievedTotal ={0,0,0};
        double[] targetTotal = {0,0,0};

        for (int i = 0; i < getZoneList().size(); i++) {

            ArrayList<KPIModel> list = getZoneList().get(i);


            for(int index=0;index<length;index++) {

                // Nulls become "0" in the model objects themselves, so the placeholder rows from
                // getSortedListZone also carry "0" afterwards and the tile loop treats them as
                // real rows.
                if(list.get(index).getAchievement() == null)
                    list.get(index).setAchievement("0");
                if(list.get(index).getTarget() == null)
                    list.get(index).setTarget("0");

                // Example: achievements 120 and 30 with targets 200 and 60 give 150 achieved
                // against 260 for that period.
                achievedTotal[i]   = achievedTotal[i]+  Double.parseDouble(list.get(index).getAchievement());
                targetTotal[i] = targetTotal[i] + Double.parseDouble(list.get(index).getTarget());
            }

        }

        // "All India" total tile
        try {
                // The total tile goes straight into the container before the sorted zone tiles, so
                // it stays right after the first child. With the sums above its label is
                // "150.0/260.0" and its bar (int)(150/260*100) = 57.
                if (flag) {
                    String matgrp ="All India";

                    String tt= round(achievedTotal[0],3)+"/"+round(targetTotal[0],3);
                    String tb= round(achievedTotal[1],3)+"/"+round(targetTotal[1],3);
                    String ao = round(achievedTotal[2],3)+"/"+round(targetTotal[2],3);
                    LinearLayout ll = createTile(matgrp, tt, tb, ao,
                            (int) getProgress( ""+targetTotal[0], ""+achievedTotal[0]),
                            (int) getProgress(""+targetTotal[1],""+achievedTotal[1]),
                            (int) getProgress(""+targetTotal[2],""+achievedTotal[2]),
                            "G","G","G");
                    kpiZoneContainer.addView(ll);

                }
            }catch (Exception e) {
                    e.printStackTrace();
                }

        // Zone rows use the same column alignment as addAllindia, paired by zone.
        for (int j = 0; j < length; j++) {

            String[] targetArray = new String[3];
            String[] achievementArray = new String[3];
            String[] colorArray = new String[3];
            String zoneTitle = null;
            //collect all three lists of specific kpi
            for (int i = 0; i < getZoneList().size(); i++) {

                KPIModel model = getZoneList().get(i).get(j);

                if(model.getTarget() != null) {
                    // After the totals pass every row has a target, so the zone name comes from
                    // the first list.
                    if(zoneTitle == null)
                        zoneTitle = model.getZzone();

                    targetArray[i] = model.getTarget();
                    
                    // A missing colour is drawn red.
                    if(model.getColor() != null)
                    colorArray[i] = model.getColor();
                    else
                        colorArray[i] = "R";

                    achievementArray[i] = model.getAchievement()   ;
                }
                else{ /// check cases if we dont receive any data
                    targetArray[i] = "0";
                    colorArray[i] = "R";
                    achievementArray[i] = "0"   ;
                }

            }

            final int index = j;

                LinearLayout ll = createTile(zoneTitle, roundOff(achievementArray[0])+"/"+roundOff(targetArray[0]),
                        roundOff(achievementArray[1])+"/"+roundOff(targetArray[1]),
                         roundOff(achievementArray[2])+"/"+roundOff(targetArray[2]),
                        (int) getProgress( roundOff(targetArray[0]),roundOff(achievementArray[0])),
                        (int) getProgress(roundOff(targetArray[1]),roundOff(achievementArray[1])),
                        (int) getProgress(roundOff(targetArray[2]),roundOff(achievementArray[2])),
                        colorArray[0], colorArray[1], colorArray[2]);

            ll.setId(j);
            // A tap clears territory and below and fetches that zone's territories with EVENT 2;
            // zone stays set and is reused when Area_RG changes.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.i(TAG, "index: " + index);
                    refreshKpiContainer(2);
                    // The zone is taken from the first row of this section's list. resetParam(1)
                    // and the counters are cleared before the fetch.
                    zone =salesZoneList.get(0).get(index).getZzone();
                    resetParam(1);
                    kpiCallCount = 0;
                    kpimonthcount = 0;

                    tempYear =  fsYear;
                    tempMonthFrom= monthFrom;
                    tempMonthTo = monthTo;

                    listOfListglobal = new ArrayList<>();
                    getKPI(zone, 2);
                }
            });

            zoneButtons.add(ll);
        }

        // Only the zone tiles are sorted; the total tile added above keeps its place.
        Collections.sort(zoneButtons, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {

                TextView a1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView a2 = (TextView)((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return a1.getText().toString().compareTo(a2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + zoneButtons);
        for (LinearLayout ll : zoneButtons
                ) {
            kpiZoneContainer.addView(ll);
        }
    }

    /**
     * Boards-pane zone drawing: totals are summed the same way, the "All India" tile is added in
     * every case, and a tap fetches boards territories through getBoardsSalesKPI with EVENT 2.
     */
    public void addZoneBoards(final String zoneNa, ArrayList<ArrayList<KPIModel>> zoneList){
        Log.d("KPI_BUG","In zone");
        TextView zon = (TextView) mView.findViewById(R.id.zone_title_tv_new);
        zon.setText(zoneNa + " - Zone");

        ArrayList<LinearLayout> llArray = new ArrayList<>();
        setZoneList(zoneList);
        final ArrayList<ArrayList<KPIModel>> boardZoneList = zoneList;
        int incAll = 0;
        int n = getZoneList().get(incAll).size();

        // Totals over all zones, one entry per period list
        double sumTarget[] = new double[]{0,0,0};
        double sumAchievement[] = new double[]{0,0,0};
        // As in addZone, null achievements and targets become "0" in the models themselves.
        for (int j = 0; j < getZoneList().size(); j++) {
            ArrayList<KPIModel> kpiobjList = getZoneList().get(j);
            for (int i = 0; i < n; i++) {

                if(kpiobjList.get(i).getAchievement()==null){
                    kpiobjList.get(i).setAchievement("0");
                }
                if(kpiobjList.get(i).getTarget()==null){
                    kpiobjList.get(i).setTarget("0");
                }

                sumAchievement[j] += Double.parseDouble(kpiobjList.get(i).getAchievement());
                sumTarget[j] += Double.parseDouble(kpiobjList.get(i).getTarget());
            }
        }

        // Added before the sorted zone tiles, so it stays ahead of them; its colours are fixed
        // green.
        LinearLayout ll = createTile("All India",
                round(sumAchievement[0],3) + "/" +  round(sumTarget[0],3), round(sumAchievement[1],3) + "/" + round(sumTarget[1],3), round(sumAchievement[2],3) + "/" + round(sumTarget[2],3),
                (int) getProgress("" + sumTarget[0], "" + sumAchievement[0]),
                (int) getProgress("" + sumTarget[1], "" + sumAchievement[1]),
                (int) getProgress("" + sumTarget[2], "" + sumAchievement[2]), "G", "G", "G");
        kpiZoneContainerNew.addView(ll);


        for (int i = 0; i < n; i++) {
            String target[] = new String[3];
            String achievement[] = new String[3];
            String zzone = null;
            final String clr[] = new String[]{null, null, null};
            for (int j = 0; j < getZoneList().size(); j++) {
                ArrayList<KPIModel> kpiobjList = getZoneList().get(j);
                KPIModel obj = kpiobjList.get(i);
                if (obj.getTarget() != null) {
                    if (zzone == null) {
                        zzone = obj.getZzone();
                    }
                    target[j] = obj.getTarget();
                    if (obj.getColor() != null) {
                        clr[j] = obj.getColor();
                    } else {
                        clr[j] = "R";
                    }
                    achievement[j] = obj.getAchievement();
                } else {
                    target[j] = "0";
                    clr[j] = "R";
                    achievement[j] = "0";
                }
            }

            String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
            String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
            String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

            final int k = i;

            int bar1 = (int) getProgress(roundOff(target[0]), roundOff(achievement[0]));
            int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
            int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));

            String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


            ll = createTile(zzone, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
            ll.setId(k);
            // Clears the boards pane from territory down and drops State and soffc before
            // fetching, so an earlier state or office no longer filters the request.
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(DashbordFragment.this.TAG, "index: " + k);
                    refreshBoardKpiContainer(2);

                    zone = boardZoneList.get(0).get(k).getZzone();
                    resetParam(1);
                    kpiCallCountBoard = 0;
                    kpimonthcountBoard = 0;
                    tempYearBoard = fsYear;
                    tempMonthFromBoard = monthFrom;
                    tempMonthToBoard = monthTo;
                    listOfListglobalBoards = new ArrayList<>();
                    getBoardsSalesKPI(zone, 2);

                }
            });
            llArray.add(ll);

        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiZoneContainerNew.addView(ll1);
        }


    }
    /**
     * Draws the territory level for the zone named area. In location mode tiles are titled by area
     * and open the sales-office level; in product mode they are titled by material group and a tap
     * does nothing.
     */
    public void addTerritory(final String area, ArrayList<ArrayList<KPIModel>> area_kpilistofList){

        territoryHeader.setVisibility(View.VISIBLE);

        ArrayList<LinearLayout> llArray = new ArrayList<>();
        TextView terriroty = (TextView) mView.findViewById(R.id.area_title_tv);

        int incAll = 0;
        // Every list is read at row i, so the lists must be aligned and equally long, which
        // getSortedListTerritory provides.
        int n = area_kpilistofList.get(incAll).size();
        LinearLayout ll;

        terriroty.setText("Area/State " + area);
        for (int i = 0; i < n; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < area_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = area_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {
                        // AreaRgValue is read both here and by getSortedListTerritory, so the
                        // title key is the one the rows were paired on as long as it does not
                        // change between fetch and draw.
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            area_mgrp = obj.getArea();
                        } else {
                            area_mgrp = obj.getMaterialGrp();
                        }
                        target[j] = obj.getTarget();
                        clr[j] = obj.getColor();

                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;

                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.i(TAG, "index: " + k);
                        // Only location tiles drill down: State comes from the first list and the
                        // office fetch uses EVENT 7.
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            refreshKpiContainer(3);
                            // The area comes from the first period list, to which the others are
                            // aligned.
                            State = area_kpilistofList.get(0).get(k).getArea();
                            resetParam(2);
                            kpiCallCount = 0;
                            kpimonthcount = 0;
                            tempMonthFrom = monthFrom;
                            tempMonthTo = monthTo;
                            tempYear = fsYear;
                            listOfListglobal = new ArrayList<>();
                            getKPI(State, 7);


                        }
                    }
                });
                llArray.add(ll);

            } catch (Exception e) {
                // A failing row is logged and ends the loop; tiles built so far are still sorted
                // and shown.
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiterritoryContainer.addView(ll1);
        }


    }
    /**
     * Boards territory drawing: tiles are always titled by area and every tile drills down to
     * boards sales offices with EVENT 7; the rest matches addTerritory.
     */
    public void addTerritoryBoards(final String area, ArrayList<ArrayList<KPIModel>> area_kpilistofList){
        Log.d("KPI_BUG","In terriortory");
        territoryHeaderNew.setVisibility(View.VISIBLE);


        ArrayList<LinearLayout> llArray = new ArrayList<>();
        TextView terriroty = (TextView) mView.findViewById(R.id.area_title_tv_new);

        int incAll = 0;
        int n = area_kpilistofList.get(incAll).size();
        LinearLayout ll;

        terriroty.setText("Area/State " + area);
        for (int i = 0; i < n; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < area_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = area_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {

                        area_mgrp = obj.getArea();

                        target[j] = obj.getTarget();
                        clr[j] = obj.getColor();

                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;

                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Log.d("JDOE", "index: " + k + " large index: "+largeIndex);
                        // Clears the boards pane from sales-office level down, then keeps zone but
                        // drops soffc before fetching offices of this state.
                        refreshBoardKpiContainer(3);
                        State = area_kpilistofList.get(0).get(k).getArea();
                        Log.d("KKP","selection "+State);
                        resetParam(2);
                        kpiCallCountBoard = 0;
                        kpimonthcountBoard = 0;

                        tempMonthFromBoard = monthFrom;
                        tempMonthToBoard = monthTo;
                        tempYearBoard = fsYear;
                        listOfListglobalBoards = new ArrayList<>();
                        getBoardsSalesKPI(State, 7);



                    }
                });
                llArray.add(ll);

            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            kpiterritoryContainerNew.addView(ll1);
        }
    }

    /**
     * Draws the deepest sales level, the material groups of one sales office, into emg_container;
     * these tiles get no click listener.
     */
    private void addEmg(String emg, ArrayList<ArrayList<KPIModel>> mgrp_kpilistofList){
        ArrayList<LinearLayout> llArray = new ArrayList<>();

        int incAll = 0;
        int n_mgrp = mgrp_kpilistofList.get(incAll).size();
        LinearLayout ll;


        for (int i = 0; i < n_mgrp; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < mgrp_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = mgrp_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {
                        if (AreaRgValue.equalsIgnoreCase("location")) {
                            area_mgrp = obj.getMaterialGrp();
                        } else {
                            area_mgrp = obj.getMaterialGrp();
                        }
                        target[j] = obj.getTarget();

                        clr[j] = obj.getColor();
                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;
                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                llArray.add(ll);
            } catch (Exception e) {
                // A failing row is logged and stops the loop; earlier tiles are still added.
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;

            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            emg_container.addView(ll1);
        }

    }
    /**
     * Boards twin of addEmg, drawing into emg_container_new with tiles titled by material group.
     */
    private void addEmgBoards(String emg, ArrayList<ArrayList<KPIModel>> mgrp_kpilistofList){
        Log.d("KPI_BUG","In mgrp");
        ArrayList<LinearLayout> llArray = new ArrayList<>();

        int incAll = 0;
        int n_mgrp = mgrp_kpilistofList.get(incAll).size();
        LinearLayout ll;


        for (int i = 0; i < n_mgrp; i++) {
            try {

                String target[] = new String[3];
                String achievement[] = new String[3];
                String area_mgrp = null;
                final String clr[] = new String[]{null, null, null};
                for (int j = 0; j < mgrp_kpilistofList.size(); j++) {
                    ArrayList<KPIModel> kpiobjList = mgrp_kpilistofList.get(j);
                    KPIModel obj = kpiobjList.get(i);
                    if (obj.getTarget() != null) {

                            area_mgrp = obj.getMaterialGrp();

                        target[j] = obj.getTarget();

                        clr[j] = obj.getColor();
                        achievement[j] = obj.getAchievement();

                    } else {

                        target[j] = "0";
                        clr[j] = "R";
                        achievement[j] = "0";
                    }

                }

                String data1 = roundOff(achievement[0]) + "/" + roundOff(target[0]);
                String data2 = roundOff(achievement[1]) + "/" + roundOff(target[1]);
                String data3 = roundOff(achievement[2]) + "/" + roundOff(target[2]);

                final int k = i;
                int bar1 = (int) getProgress(roundOff(target[0]), achievement[0]);
                int bar2 = (int) getProgress(roundOff(target[1]), roundOff(achievement[1]));
                int bar3 = (int) getProgress(roundOff(target[2]), roundOff(achievement[2]));
                String clr1 = clr[0], clr2 = clr[1], clr3 = clr[2];


                ll = createTile(area_mgrp, data1, data2, data3, bar1, bar2, bar3, clr1, clr2, clr3);
                ll.setId(k);

                llArray.add(ll);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;

            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout linearLayout, LinearLayout linearLayout2) {
                RelativeLayout a = (RelativeLayout) linearLayout.getChildAt(0);
                TextView tv1 = (TextView) a.getChildAt(0);

                RelativeLayout b = (RelativeLayout) linearLayout2.getChildAt(0);
                TextView tv2 = (TextView) b.getChildAt(0);

                return tv1.getText().toString().compareTo(tv2.getText().toString());

            }
        });

        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout ll1 : llArray) {

            emg_container_new.addView(ll1);
        }
    }

    /**
     * Draws sales-office tiles under "S.O/Territory - <title>". In location mode a tile is named
     * by its office code, in product mode by material group; a tap fetches the office's material
     * groups only when the All, Area and SO levels are all in location mode.
     */
    public void addSo(String title, final ArrayList<ArrayList<KPIModel>> kpiobjList) {
        soHeader.setVisibility(View.VISIBLE);
        final ArrayList<LinearLayout> llArray = new ArrayList<>();
        String kpiTitle = "S.O/Territory - " + title;
        TextView soTitleTv = (TextView) mView.findViewById(R.id.so_title_tv);
        soTitleTv.setText(kpiTitle);
        for (int i = 0; i < kpiobjList.get(0).size(); i++) {
            try {
                final int index = i;
                String[] targetArr = new String[3];
                String[] achievementArr = new String[3];
                String[] colorArr = new String[3];
                String name = null;
                for (int j = 0; j < kpiobjList.size(); j++) {
                    KPIModel kpiObj = kpiobjList.get(j).get(i);
                    if (kpiObj.getTarget() != null) {
                        // SoRgValue is read here and by getSortedListSo, so the name matches the
                        // pairing key only while it stays unchanged between fetch and draw.
                        if (SoRgValue.equalsIgnoreCase("location")) {
                            name = kpiObj.getVkbur();
                        } else {
                            name = kpiObj.getMaterialGrp();
                        }
                        targetArr[j] = kpiObj.getTarget();
                        colorArr[j] = kpiObj.getColor();
                        achievementArr[j] = kpiObj.getAchievement();
                    } else {
                        //set it as 0 if none
                        targetArr[j] = "0";
                        colorArr[j] = "R";
                        achievementArr[j] = "0";
                    }
                }

                String target1 = roundOff(targetArr[0]);
                String achievement1 = roundOff(achievementArr[0]);
                String target2 = roundOff(targetArr[1]);
                String achievement2 = roundOff(achievementArr[1]);
                String target3 = roundOff(targetArr[2]);
                String achievement3 = roundOff(achievementArr[2]);

                String label1 = achievement1 + "/" + target1;
                String label2 = achievement2 + "/" + target2;
                String label3 = achievement3 + "/" + target3;

                // Bars use the rounded values, so a target of "0.004" rounds to 0.0 and the
                // division falls back to 1.
                int progress1 = (int) getProgress(target1, achievement1);
                int progress2 = (int) getProgress(target2, achievement2);
                int progress3 = (int) getProgress(target3, achievement3);

                final LinearLayout v = createTile(name, label1, label2, label3, progress1, progress2, progress3, colorArr[0], colorArr[1], colorArr[2]);
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "index: " + index);
                        // The zone radio value is not part of this check.
                        if (SoRgValue.equalsIgnoreCase("location") && AllRgValue.equalsIgnoreCase("location") && AreaRgValue.equalsIgnoreCase("location")) {
                            resetParam(2);
                            soffc = kpiobjList.get(0).get(index).getVkbur();
                            kpiCallCount = 0;
                            kpimonthcount = 0;
                            tempYear = fsYear;
                            tempMonthFrom = monthFrom;
                            tempMonthTo = monthTo;
                            listOfListglobal = new ArrayList<>();
                            getKPI(soffc, 6);
                            // The material-group row is cleared after the request is queued;
                            // Volley answers on the main thread later, so the old tiles are gone
                            // before the new ones are drawn.
                            refreshKpiContainer(9);
                        }
                    }
                });
                llArray.add(v);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView tv1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView tv2 = (TextView) ((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return tv1.getText().toString().compareTo(tv2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout llObj : llArray) {
            kpiSoContainer.addView(llObj);
        }
    }

    /**
     * Boards twin of addSo: tiles are always titled by office code and every tile fetches that
     * office's material groups with EVENT 6.
     */
    public void addSoBoard(String title, final ArrayList<ArrayList<KPIModel>> kpiobjList) {
        Log.d("KPI_BUG", "In SO");
        soHeaderNew.setVisibility(View.VISIBLE);
        final ArrayList<LinearLayout> llArray = new ArrayList<>();
        String kpiTitle = "S.O/Territory - " + title;
        TextView soTitleTv = (TextView) mView.findViewById(R.id.so_title_tv_new);
        soTitleTv.setText(kpiTitle);
        for (int i = 0; i < kpiobjList.get(0).size(); i++) {
            try {
                final int index = i;
                String[] targetArr = new String[3];
                String[] achievementArr = new String[3];
                String[] colorArr = new String[3];
                String name = null;
                for (int j = 0; j < kpiobjList.size(); j++) {
                    KPIModel kpiObj = kpiobjList.get(j).get(i);
                    if (kpiObj.getTarget() != null) {
                        // The name is taken from the last list with a real row.
                        name = kpiObj.getVkbur();
                        targetArr[j] = kpiObj.getTarget();
                        colorArr[j] = kpiObj.getColor();
                        achievementArr[j] = kpiObj.getAchievement();
                    } else {
                        //set it as 0 if none
                        targetArr[j] = "0";
                        colorArr[j] = "R";
                        achievementArr[j] = "0";
                    }
                }

                String target1 = roundOff(targetArr[0]);
                String achievement1 = roundOff(achievementArr[0]);
                String target2 = roundOff(targetArr[1]);
                String achievement2 = roundOff(achievementArr[1]);
                String target3 = roundOff(targetArr[2]);
                String achievement3 = roundOff(achievementArr[2]);

                String label1 = achievement1 + "/" + target1;
                String label2 = achievement2 + "/" + target2;
                String label3 = achievement3 + "/" + target3;

                int progress1 = (int) getProgress(target1, achievement1);
                int progress2 = (int) getProgress(target2, achievement2);
                int progress3 = (int) getProgress(target3, achievement3);

                final LinearLayout v = createTile(name, label1, label2, label3, progress1, progress2, progress3, colorArr[0], colorArr[1], colorArr[2]);
                v.setId(i);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(TAG, "index: " + index);
                        resetParam(2);
                        // The office code comes from the first period list, to which the others
                        // are aligned.
                        soffc = kpiobjList.get(0).get(index).getVkbur();
                        kpiCallCountBoard = 0;
                        kpimonthcountBoard = 0;
                        tempYearBoard = fsYear;
                        tempMonthFromBoard = monthFrom;
                        tempMonthToBoard = monthTo;
                        listOfListglobalBoards = new ArrayList<>();
                        getBoardsSalesKPI(soffc, 6);
                        refreshBoardKpiContainer(9);
                    }
                });
                llArray.add(v);
            } catch (Exception e) {
                Log.e(TAG, "error kpi addAllIndia:  " + e.getMessage());
                break;
            }
        }
        Collections.sort(llArray, new Comparator<LinearLayout>() {
            @Override
            public int compare(LinearLayout o1, LinearLayout o2) {
                TextView tv1 = (TextView) ((RelativeLayout) o1.getChildAt(0)).getChildAt(0);
                TextView tv2 = (TextView) ((RelativeLayout) o2.getChildAt(0)).getChildAt(0);
                return tv1.getText().toString().compareTo(tv2.getText().toString());
            }
        });
        Log.i(TAG, "llArray: " + llArray);
        for (LinearLayout llObj : llArray) {
            kpiSoContainerNew.addView(llObj);
        }
    }

    /**
     * Puts the fragment into R.id.container, tagged with its simple class name.
     */
    public void replaceFragment(Fragment fragment, Bundle arguments, boolean addToBackStack, boolean withAnimation) {
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        String backStateName = fragment.getClass().getSimpleName();
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

        Fragment currentFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container);
        // Comparing tags means a request for the screen already shown does nothing, even with new
        // arguments.
        if (currentFragment != null && currentFragment.getTag().equalsIgnoreCase(backStateName)) {
            return;
        }

        ft.replace(R.id.container, fragment, backStateName);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The new fragment is retained across configuration changes.
        fragment.setRetainInstance(true);
        if (addToBackStack) {
            ft.addToBackStack(backStateName);
        }

        try{
            // Once the activity state is saved, commitAllowingStateLoss applies the change. The
            // cost is that it may be lost if the activity is later restored.
            if (getActivity().getSupportFragmentManager().isStateSaved()) {
                ft.commitAllowingStateLoss();
            } else {
                ft.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a two-choice dialog: gallery picks return under PICK_IMAGE_REQUEST and camera shots
     * under CAMERA_REQUEST, both handled in onActivityResult.
     */
    public void showImageChhoseDialog() {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.chooseimage_dialog);
        dialog.setCanceledOnTouchOutside(false);

        RelativeLayout picGallery = (RelativeLayout) dialog.findViewById(R.id.gallery_bt);
        picGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), PICK_IMAGE_REQUEST);
                dialog.dismiss();
            }
        });

        RelativeLayout picCamera = (RelativeLayout) dialog.findViewById(R.id.camera_bt);
        picCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent photo = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File photof = null;
                try {
                    photof = createTemporaryFile("picture", ".jpg");
                    // Only the unique path is wanted: the empty file is removed and the path
                    // handed to the camera through EXTRA_OUTPUT, which writes the photo there.
                    photof.delete();
                } catch (Exception e) {
                    // If no file could be prepared, no camera is started.
                    Log.v("sid", "Can't create file to take picture!");
                    Toast.makeText(getActivity(), "could not prepare a file for the photo", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                // Kept in mImageUri because the camera result carries no image; grabImage reads
                // the photo back from this path.
                mImageUri = Uri.fromFile(photof);
                photo.putExtra(MediaStore.EXTRA_OUTPUT, mImageUri);
                startActivityForResult(photo, CAMERA_REQUEST);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Creates a uniquely named empty file in a hidden ".temp" folder at the root of external
     * storage, creating the folder first; any failure propagates to the caller.
     */
    private File createTemporaryFile(String part, String ext) throws Exception {
        File tempDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/.temp/");
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return File.createTempFile(part, ext, tempDir);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles three results: a camera shot, a gallery pick, and request 55, which relaunches
        // the activity.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            grabImage();
        }

        // A gallery result must carry a data Uri; the picture is copied into mFileTemp so it can
        // be decoded from a file path.
        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            try {
                final Uri uri = data.getData();
                final InputStream inputData = getActivity().getContentResolver().openInputStream(uri);

                try {
                    // The nested finally blocks close the output and then the input even when
                    // copying fails; an IOException anywhere ends in the toast below.
                    final FileOutputStream fileData = new FileOutputStream(mFileTemp);
                    try {
                        copyStream(inputData, fileData);
                    } finally {
                        fileData.close();
                    }
                } finally {
                    inputData.close();
                }

                Log.i("sid", "Image Path :" + uri.getEncodedPath());

                // The decoded bitmap becomes a 120×120 pixel thumbnail with 20-pixel margins in
                // imageContainer; each pick adds one more.
                Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mFileTemp.getPath());

                ImageView iv = new ImageView(getActivity());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
                lp.setMargins(20, 20, 20, 20);
                iv.setImageBitmap(bitmap);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setLayoutParams(lp);
                imageContainer.addView(iv);

                Log.i("sid", "width: " + bitmap.getWidth() + " h: " + bitmap.getHeight());
            } catch (IOException e) {

                e.printStackTrace();
                Toast.makeText(getActivity(), "could not load the selected image", Toast.LENGTH_SHORT).show();
            }
        }

        // Relaunches the activity with its own intent and finishes the current one, after removing
        // the map fragment from the activity's manager.
        if (requestCode == 55) {
            MapFragment f = (MapFragment) getActivity().getFragmentManager().findFragmentById(R.id.map);
            if (f != null) {
                getActivity().getFragmentManager().beginTransaction().remove(f).commit();
            }
            Intent intent = getActivity().getIntent();
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, which the caller
     * does.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Shows the photo the camera wrote to mImageUri as another thumbnail; a decode failure gives a
     * toast. mImageUri must have been set by the camera click or restored by onCreate.
     */
    public void grabImage() {
        this.getActivity().getContentResolver().notifyChange(mImageUri, null);
        this.getActivity().getContentResolver();
        try {
            Bitmap bitmap = Helper.decodeSampledBitmapFromResource(mImageUri.getPath());

            ImageView iv = new ImageView(getActivity());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(120, 120);
            lp.setMargins(20, 20, 20, 20);

            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            iv.setImageBitmap(bitmap);
            iv.setLayoutParams(lp);
            imageContainer.addView(iv);
        } catch (Exception e) {
            Log.d("sid", "Failed to load", e);
            Toast.makeText(getActivity(), "could not load the photo", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onLocationChanged(Location location) {
        // Clears the whole map, customer markers and routes included, and redraws only the
        // current-position marker.
        mGoogleMap.clear();

        if (currLocationMarker != null) {
            currLocationMarker.remove();
        }

        Log.i(TAG, " changed latitude: " + latitude + " changed longitude: " + longitude);
        setCurrentPosition(location.getLatitude(), location.getLongitude());
    }

    /**
     * Adds a magenta "Current Position" marker and animates to zoom 14. The marker goes on
     * mGoogleMap while the camera moves through the static mMap, so both must be set, which
     * onMapReady does.
     */
    private void setCurrentPosition(double currLat, double currLong) {
        Log.i(TAG, " current latitude: " + currLat + " current longitude: " + currLong);
        latLng = new LatLng(currLat, currLong);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title("Current Position");
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
        currLocationMarker = mGoogleMap.addMarker(markerOptions);
        CameraPosition cameraPosition = new CameraPosition.Builder().target(latLng).zoom(14).build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Runs once the location client connects: without either location permission it stops;
        // otherwise it marks the last known location, when there is one, and prepares a
        // LocationRequest.
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        } else {
            Location location = LocationServices.FusedLocationApi
                    .getLastLocation(mGoogleApiClient);
            if (location != null) {
                latLng = new LatLng(location.getLatitude(), location.getLongitude());
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(latLng);
                markerOptions.title("Current Position");
                markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_MAGENTA));
                currLocationMarker = mGoogleMap.addMarker(markerOptions);
            }

            // 5 s interval, 3 s fastest, balanced accuracy; the request is kept in
            // mLocationRequest.
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(5000);
            mLocationRequest.setFastestInterval(3000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
        }
    }

    /**
     * Stores the map and, with a location permission, turns on the my-location layer, centres on
     * the last GPS fix and connects a location client reporting to onConnected. Without permission
     * it returns before mMap, the marker listeners and the client are set.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        mGoogleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        mGoogleMap.setMyLocationEnabled(true);
        // 0,0 counts as no fix, and the camera stays where it is.
        if (latitude != 0 && longitude != 0) {
            LatLng latLng1 = new LatLng(latitude, longitude);
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng1, 14));
        }
        buildGoogleApiClient();
        // The static mMap now points at this map; setCoordinate and the drawing methods use it.
        mMap = googleMap;
        mGoogleMap.setOnMarkerClickListener(this);
        mMap.setOnMarkerDragListener(this);
        mGoogleApiClient.connect();
        mGoogleMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {

            public void onMapClick(LatLng point) {
                Log.i("MapClick", "map clicked");
            }
        });
    }

    /**
     * Builds a client for the fused location API with this fragment as its connection callbacks;
     * onMapReady connects it right after.
     */
    protected synchronized void buildGoogleApiClient() {
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Touches are only logged; returning false leaves them to normal handling.
        Log.i("MapTouch", "onTouch");
        Log.i("MapTouch", "onTouch map touched");
        return false;
    }

    @Override
    public void onResume() {
        // After resuming, checks GPS state, refreshes the GPS fix, re-enables the my-location
        // layer and points the static mMap back at this instance's map.
        super.onResume();

        // Delay 0 runs the task at once on the timer's own thread; it cancels the timer after its
        // single run and posts the work to the UI thread, the only thread allowed to touch views
        // and dialogs.
        final Timer gpsCheckTimer = new Timer();
        gpsCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                gpsCheckTimer.cancel();
                Activity activity = getActivity();
                // The fragment may have been detached before the timer ran, in which case nothing
                // is shown.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if(checkIfAlreadyhavePermission()){
                                // With permission but the GPS provider off, every role except "BU
                                // Head" gets GPSTracker's showSettingsAlertFinish dialog; a null
                                // lm throws here and is logged.
                                if(!lm.isProviderEnabled(LocationManager.GPS_PROVIDER))
                                {
                                    if (!loginModel.getUserRole().equalsIgnoreCase("BU Head")){
                                        GPSTracker tracker = new GPSTracker(getActivity());
                                        tracker.showSettingsAlertFinish(getActivity());                                    }

                                }
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "error location onResume: "+e.getMessage() );
                        }
                    }
                });
            }
        }, 0L);

        GPSTracker tracker = new GPSTracker(getActivity());
        // check if GPS enabled
        if (tracker.canGetLocation()) {
            latitude = tracker.getLatitude();
            longitude = tracker.getLongitude();
            Log.i(TAG, "latitude: " + latitude + " longitude: " + longitude);
            new LatLng(latitude, longitude);

            if (mMap != null) {
                // Without either location permission onResume returns here, before mMap is
                // reassigned below.
                if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                mMap.setMyLocationEnabled(true);
            }
        }

        // Points the static map at this instance's map, which stays null until onMapReady has run.
        mMap = mGoogleMap;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Opens a screen according to the marker's tag and returns false, so the map still runs
        // its default click handling. Tags come from locateMember ("member,<name>,<user id>"),
        // redrawRoute ("route,<name>") and plotCustomers (the customer number).
        Log.i(TAG, "marker clicked");
        try {
            // The current-position marker has no tag, so this cast and split throws; the catch
            // logs it and the click gets only the default behaviour.
            String values[] = ((String) marker.getTag()).split(",");
            String head = values[0];
            // For member markers the snippet's first word is the date written by locateMember, in
            // dd/MM/yyyy.
            String s = marker.getSnippet().split(" ")[0];
            String userId = "", planName = "";
            Log.e("Marker", "Date: " + s);
            // Member tags carry the plan name at position 1 and the user id at position 2.
            if (values.length > 1) {
                planName = values[1];
                userId = values[2];
            }
            // contains("member") is tested on the whole tag and before "route".
            if (((String) marker.getTag()).contains("member")) {
                Intent i = new Intent(getActivity(), PlanRouteActivity.class);
                i.putExtra("isdisable", "true");
                ObjectOfOneDayPlan obj = new ObjectOfOneDayPlan();
                obj.setName(planName);
                obj.setCustomers(userId);
                i.putExtra("onedayplanobj", obj);
                String date = "";
                i.putExtra("userid", userId);
                Calendar mcurrentDate = Calendar.getInstance();
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int myear = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);
                int mMonth = myear + 1;
                if (mDay > 9) {
                    if (mMonth > 9) {
                        date = mYear + "-" + mMonth + "-" + mDay;
                    } else {
                        date = mYear + "-0" + mMonth + "-" + mDay;
                    }
                } else {
                    if (mMonth > 9) {
                        date = mYear + "-" + mMonth + "-0" + mDay;
                    } else {
                        date = mYear + "-0" + mMonth + "-0" + mDay;
                    }
                }
                // The date is parsed at local midnight and sent as "/Date(<epoch ms>)/", and again
                // as a server-formatted date under "mapdate".
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                long date22 = sdf.parse(s).getTime();
                String stringFormatedDate = "/Date(" + date22 + ")/";
                i.putExtra("date", stringFormatedDate);
                i.putExtra("mapdate", DateTimeUtil.getDateForServer(stringFormatedDate));
                getActivity().startActivity(i);
            } else if (((String) marker.getTag()).contains("route")) {
                marker.showInfoWindow();
            } else {

                // A customer number found in the local customer set with u_name "CDOM" opens
                // CustomerActivity with the marker title as name; any other number opens
                // CustomerInfoActivity.
                if (isCustomer(marker.getTag())) {
                    startActivity(new Intent(getActivity(), CustomerActivity.class).putExtra("customer", (String) marker.getTag()).putExtra("NAME", marker.getTitle()));
                } else {
                    startActivity(new Intent(getActivity(), CustomerInfoActivity.class).putExtra("customer", (String) marker.getTag()));

                }
            }
        } catch (Exception e) {
            Log.i(TAG, "Error: " + e.getMessage());
        }
        return false;
    }

    private boolean isCustomer(Object tag) {

        // Loads the full customer set from the local table on every call and scans for the tag's
        // customer number ignoring case; true only for a matching entry whose u_name is "CDOM",
        // and a non-"CDOM" match does not end the scan.
        mCustomerSetList = mEverestAppApplication.mCustomerSetTable
                .getAllDataOfCostomerSet().getResult();

        String cusomter = tag.toString();
        for (CustomerSetModel customerSetModel : mCustomerSetList) {
            if (customerSetModel.getKunnr().equalsIgnoreCase(cusomter)) {
                if (customerSetModel.getU_name().equalsIgnoreCase("CDOM")) {
                    return true;
                }
            }

        }

        return false;
    }

    public LinearLayout createTile(String title, String visit, String productProtfolio, String target, int potentialPrecent, int visitedPrecent, int targetPrecent, String status, String tartgetPrcentColor, String visitedPrecentColor) {
        // Builds one KPI tile: a title bar and up to three rows, each a year or month label beside
        // a bar overlaid with its text. Row one uses visit, potentialPrecent and status; row two,
        // only for a single month, productProtfolio, visitedPrecent and tartgetPrcentColor; row
        // three target, targetPrecent and visitedPrecentColor. Any exception is logged and the
        // tile built so far, or null, is returned.
        LinearLayout trend = null;

        try {

            trend = new LinearLayout(getActivity());
            trend.setOrientation(LinearLayout.VERTICAL);

            // Sizes are dp scaled by screen density, +0.5 for rounding: at density 2.0 on a phone
            // the width is (int)(110*2+0.5) = 220 px.
            final float scale = getContext().getResources().getDisplayMetrics().density;
            int width = 0;
            int initialHeight = 0;
            int padding = 0;
            if (Helper.isTablet(getActivity())) {
                width = (int) (130 * scale + 0.5f);
                initialHeight = (int) (160 * scale + 0.5f);
                padding = (int) (30 * scale + 0.5f);

            } else {

                width = (int) (110 * scale + 0.5f);
                initialHeight = (int) (140 * scale + 0.5f);
                padding = (int) (25 * scale + 0.5f);
            }


            LinearLayout.LayoutParams lparams;
            // A month range gets a 2w×w tile; a single month gets height w + w/4 for the extra
            // row. With w = 220 that is 440×220 or 440×275.
            if (!monthFrom.equals(monthTo)) {
                lparams = new LinearLayout.LayoutParams(width + width, width);
                lparams.setMargins(20, 50, 20, 20);
                trend.setBackgroundResource(R.drawable.tile_bg_red);
                trend.setLayoutParams(lparams);
            } else {
                lparams = new LinearLayout.LayoutParams(width + width, width + (width / 4));
                lparams.setMargins(20, 50, 20, 20);
                trend.setBackgroundResource(R.drawable.tile_bg_red);
                trend.setLayoutParams(lparams);
            }

            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(15, 15, 0, 0);
            LinearLayout fsYearsLayout = new LinearLayout(getActivity());
            fsYearsLayout.setOrientation(LinearLayout.HORIZONTAL);
            fsYearsLayout.setLayoutParams(lparams);

            TextView fsYearTextView = new TextView(getActivity());
            fsYearTextView.setText("" + fsYear);
            fsYearTextView.setTextSize(10f);


            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(15, 0, 0, 0);
            LinearLayout fsYears2Layout = new LinearLayout(getActivity());
            fsYears2Layout.setOrientation(LinearLayout.HORIZONTAL);
            fsYears2Layout.setLayoutParams(lparams);

            TextView fsYear2TextView = new TextView(getActivity());
            // fsYear must be a number; the third row shows fsYear − 1, matching the third request
            // of the chain.
            int year = Integer.parseInt(fsYear);
            fsYear2TextView.setText("" + (year - 1));

            fsYear2TextView.setTextSize(10f);


            TextView fsYear2TextView2 = new TextView(getActivity());
            year = Integer.parseInt(fsYear);
            // The month before April (financial month 1) is March of the year before, so the year
            // label drops by one; for other months it stays.
            if (Integer.parseInt(monthFrom) == 1) {
                fsYear2TextView2.setText("" + (year - 1));
            } else {
                fsYear2TextView2.setText("" + year);
            }

            fsYear2TextView2.setTextSize(10f);


            LinearLayout notGraphLayout = new LinearLayout(getActivity());
            notGraphLayout.setOrientation(LinearLayout.HORIZONTAL);
            notGraphLayout.setLayoutParams(lparams);


            TextView monthTextView = new TextView(getActivity());
            // Turns the financial month monthFrom into the previous month's index in months2: 1
            // becomes 11 ("Mar"), otherwise monthFrom − 2, so 5 (August) gives 3 ("Jul").
            int months = Integer.parseInt(monthFrom);
            Log.d("RAVI", "month" + months);
            if (months == 1) {
                months = 11;
            } else {
                months = months - 1 - 1;
            }
            Log.d("RAVI", " dec month" + months);
            monthTextView.setText(months2[months]);
            monthTextView.setTextSize(10f);


            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lparams.setMargins(0, -5, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 10, 10, 1);
            fsYearTextView.setLayoutParams(params);
            fsYear2TextView.setLayoutParams(params);


            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            RelativeLayout head = new RelativeLayout(getActivity());
            // The title bar uses the fixed Helper.PEACH colour and is as tall as padding.
            head.setBackgroundColor(Color.parseColor(Helper.PEACH));
            lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, padding);


            lparams.setMargins(0, 0, 0, 0);
            head.setLayoutParams(lparams);


            RelativeLayout.LayoutParams timeline_title_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            timeline_title_params.addRule(RelativeLayout.CENTER_IN_PARENT);
            TextView porf_port = new TextView(getActivity());
            porf_port.setGravity(Gravity.CENTER_HORIZONTAL);
            porf_port.setText(title);
            porf_port.setTextColor(Color.WHITE);
            RelativeLayout porf_potLayout = new RelativeLayout(getActivity());
            RelativeLayout porf_potLayout2 = new RelativeLayout(getActivity());
            lparams = new LinearLayout.LayoutParams(initialHeight, padding);
            lparams.setMargins(10, 1, 10, 1);
            porf_potLayout.setLayoutParams(lparams);
            porf_potLayout2.setLayoutParams(lparams);

            RelativeLayout visit_target_layout = new RelativeLayout(getActivity());
            visit_target_layout.setLayoutParams(lparams);
            lparams = new LinearLayout.LayoutParams(initialHeight, padding);
            lparams.setMargins(0, 1, 0, 0);


            // Bars run 0–100, the range getProgress clamps to.
            ProgressBar visitProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            visitProgreesBar.setMax(100);
            visitProgreesBar.setProgress(potentialPrecent);

            ProgressBar salesAchProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            salesAchProgreesBar.setMax(100);
            salesAchProgreesBar.setProgress(visitedPrecent);


            ProgressBar skuLevelProgreesBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleHorizontal);
            skuLevelProgreesBar.setMax(100);
            skuLevelProgreesBar.setProgress(targetPrecent);
            Drawable targetBarDrawable = null;
            int colorEnd = 0;
            // "R", "G" and "Y" pick a random shade from their family, so the same code can show
            // different shades on each draw; nextInt(6) and nextInt(4) reach only the first six or
            // four entries. Any other code leaves the drawable null.
            if (visitedPrecentColor.equalsIgnoreCase("R")) {
                Drawable[] layoutsred = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                int shadeIndex = rnd.nextInt(6);
                targetBarDrawable = layoutsred[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKRED);

            } else if (visitedPrecentColor.equalsIgnoreCase("G")) {
                Drawable[] layoutsgreen = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int shadeIndex = rnd.nextInt(6);
                targetBarDrawable = layoutsgreen[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (visitedPrecentColor.equalsIgnoreCase("Y")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};

                int shadeIndex = rnd.nextInt(4);
                targetBarDrawable = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }

            Drawable drawablevisited = null;

            // Second row's drawable, chosen from tartgetPrcentColor the same way.
            if (tartgetPrcentColor.equalsIgnoreCase("R")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                int shadeIndex = rnd.nextInt(6);
                drawablevisited = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKRED);
            } else if (tartgetPrcentColor.equalsIgnoreCase("G")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int shadeIndex = rnd.nextInt(6);
                drawablevisited = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (tartgetPrcentColor.equalsIgnoreCase("Y")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};
                int shadeIndex = rnd.nextInt(4);
                drawablevisited = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }


            Drawable drawablePotential = null;
            // First row's drawable, chosen from status.
            if (status.equalsIgnoreCase("R")) {
                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.red), getResources().getDrawable(R.drawable.brown), getResources().getDrawable(R.drawable.peach),
                        getResources().getDrawable(R.drawable.darkbrown), getResources().getDrawable(R.drawable.rosy), getResources().getDrawable(R.drawable.orange), getResources().getDrawable(R.drawable.lightpeach)};

                int shadeIndex = rnd.nextInt(6);
                drawablePotential = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKRED);
            } else if (status.equalsIgnoreCase("G")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.greenprogress),
                        getResources().getDrawable(R.drawable.darkgreen), getResources().getDrawable(R.drawable.blue),
                        getResources().getDrawable(R.drawable.coolblue), getResources().getDrawable(R.drawable.coolgreen),
                        getResources().getDrawable(R.drawable.turquoise), getResources().getDrawable(R.drawable.coolturquoise)};

                int shadeIndex = rnd.nextInt(6);
                drawablePotential = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.DARKGREEN);
            } else if (status.equalsIgnoreCase("Y")) {

                Drawable[] layouts = new Drawable[]{getResources().getDrawable(R.drawable.yellow),
                        getResources().getDrawable(R.drawable.muddy), getResources().getDrawable(R.drawable.orange),
                        getResources().getDrawable(R.drawable.coolturquoise), getResources().getDrawable(R.drawable.lightpeach)};

                int shadeIndex = rnd.nextInt(4);
                drawablePotential = layouts[shadeIndex];
                colorEnd = Color.parseColor(Helper.YELLOW);
            }


            visitProgreesBar.setProgressDrawable(drawablePotential);
            visitProgreesBar.setMinimumHeight(20);
            visitProgreesBar.setIndeterminate(false);
            visitProgreesBar.setLayoutParams(lparams);


            salesAchProgreesBar.setProgressDrawable(drawablevisited);
            salesAchProgreesBar.setMinimumHeight(20);
            salesAchProgreesBar.setIndeterminate(false);
            salesAchProgreesBar.setLayoutParams(lparams);

            skuLevelProgreesBar.setProgressDrawable(targetBarDrawable);
            skuLevelProgreesBar.setMinimumHeight(20);
            skuLevelProgreesBar.setIndeterminate(false);
            skuLevelProgreesBar.setLayoutParams(lparams);

            RelativeLayout.LayoutParams potential_port_SO_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            potential_port_SO_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams target_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            target_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            RelativeLayout.LayoutParams visit_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            visit_params.addRule(RelativeLayout.CENTER_IN_PARENT);

            TextView potential_port_SO_header = new TextView(getActivity());
            potential_port_SO_header.setGravity(Gravity.CENTER);
            potential_port_SO_header.setLayoutParams(potential_port_SO_params);
            potential_port_SO_header.setText(visit);
            potential_port_SO_header.setTextColor(Color.DKGRAY);
            potential_port_SO_header.setTextSize(12f);
            porf_potLayout.addView(visitProgreesBar);
            porf_potLayout.addView(potential_port_SO_header, potential_port_SO_params);

            TextView visit_header = new TextView(getActivity());
            visit_header.setGravity(Gravity.CENTER_HORIZONTAL);
            visit_header.setText(productProtfolio);
            visit_header.setTextColor(Color.DKGRAY);
            visit_header.setTextSize(12f);
            porf_potLayout2.addView(salesAchProgreesBar);
            porf_potLayout2.addView(visit_header, visit_params);


            TextView taget_header = new TextView(getActivity());
            taget_header.setGravity(Gravity.CENTER_HORIZONTAL);
            taget_header.setLayoutParams(params);
            taget_header.setText(target);
            taget_header.setTextColor(Color.DKGRAY);
            taget_header.setTextSize(12f);
            visit_target_layout.addView(skuLevelProgreesBar);
            visit_target_layout.addView(taget_header, target_params);

            LinearLayout.LayoutParams button_parmas = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            button_parmas.setMargins(5, 0, 10, -5);

            LinearLayout buttonLayout = new LinearLayout(getActivity());
            buttonLayout.setOrientation(LinearLayout.VERTICAL);
            buttonLayout.setLayoutParams(button_parmas);
            buttonLayout.addView(fsYear2TextView2);
            buttonLayout.addView(monthTextView);


            head.addView(porf_port, timeline_title_params);
            // Child 0 of the tile is the title bar and its child 0 the title text; the comparators
            // in the add* methods read titles through exactly this path.
            trend.addView(head);
            fsYearsLayout.addView(fsYearTextView);
            trend.addView(fsYearsLayout);
            fsYearsLayout.addView(porf_potLayout);

            // The previous-month row appears only when monthFrom equals monthTo; a range gives a
            // two-row tile.
            if (monthFrom.equals(monthTo)) {
                fsYears2Layout.addView(buttonLayout);

                fsYears2Layout.addView(porf_potLayout2);

                trend.addView(fsYears2Layout);
            }
            // The year-earlier row always comes last.
            notGraphLayout.addView(fsYear2TextView);
            notGraphLayout.addView(visit_target_layout);
            trend.addView(notGraphLayout);


        } catch (Exception e) {
            Log.e(TAG, "error create Tile: " + e.getMessage());

        }
        return trend;
    }

    /**
     * Adds financial-year start years to years, newest first, and sets topYear to the current one.
     * From April (Calendar.MONTH > 2) the current calendar year leads, otherwise the previous one.
     * In June 2024 the list runs 2024 to 2020, five entries; in February 2024 it runs 2023 to
     * 2020, four.
     */
    public void fillYears() {
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        Log.i(TAG, "currentYear: " + currentYear + "  month: " + month);
        // Before April the financial year started in the previous calendar year
        int startYear;
        if (month > 2) {
            startYear = currentYear;
        } else {
            startYear = currentYear - 1;
        }
        // The lower bound follows the calendar year, so from January to March the list holds one
        // entry fewer.
        for (int i = startYear; i > currentYear - 5; i--) {
            Log.i(TAG, "currentYear: " + currentYear);
            years.add("" + i);
        }
        if (month > 2) {
            topYear = currentYear;
        } else {
            topYear = currentYear - 1;
        }
    }

    /**
     * Starts LocationService for every role except "BU Head"; called before most navigation
     * actions.
     */
    void updateLocationOnClick() {
        if (!loginModel.getUserRole().equalsIgnoreCase("BU Head"))
            getActivity().startService(new Intent(getActivity(), LocationService.class));
    }


    @Override
    public void onItemSelected(AdapterView<?> spinner, View container, int position, long id) {
        // One handler for every spinner, switched on its id. Year spinners fill the From month
        // list, From spinners fill the To list, and a To selection starts its pane's KPI fetch;
        // the division spinner reloads the sales pane at zone level.
        Log.i(TAG, "on item selected called view");
        String currentMonth = spinner.getItemAtPosition(position).toString();
        switch (spinner.getId()) {
            case R.id.divisionSpinner: {
                // An unknown name gives division "", which is then sent with the request.
                division = setDivisionFromName(spinner.getItemAtPosition(position).toString());
                // Forces location mode at the All level. If all_location_rb was not yet checked,
                // setChecked calls onCheckedChanged at once, which starts its own zone chain; the
                // fresh list assigned below then retires that chain, so only the fetch started
                // here draws.
                flag = true;
                all_location_rb.setChecked(true);
                hideSelection();
                kpi_allIndia_container.setVisibility(View.VISIBLE);
                refreshKpiContainer(10);
                ZoneRgValue = "location";
                loc = "X";
                prd = "";
                matGrp = "";
                resetParam(10);
                kpiCallCount = 0;
                tempYear = fsYear;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);
            }
            break;
            case R.id.kpi_yearSpinner: {
                Calendar cal = Calendar.getInstance();
                int month = (cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);
                String s = spinner.getItemAtPosition(position).toString();
                // fsYear and tempYear both take the choice, so the next sales chain uses it.
                fsYear = s;
                tempYear = s;
                ArrayAdapter mAdapter = null;
                if (!s.isEmpty()) {
                    selectedYear = Integer.parseInt(s);
                    Log.i(TAG, "selected year and month: " + s + "  " + month + " topYear: " + topYear);
                    Log.i(TAG, "FsYear: " + fsYear);
                    // Years from fillYears never exceed topYear, so this branch gives the From
                    // spinner the full April–March list.
                    if ((Integer.parseInt(s) <= topYear)) {
                        Log.i(TAG, "(Integer.parseInt(s) < year && month > 2)");
                        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner_style, months);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) < year && month < 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        Log.i(TAG, "(Integer.parseInt(s) < year && month < 2)");
                        currentMonthList.add("");
                        for (int i = 0; i < (12 - (2 - month)); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + months[(i)]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) <= year && month > 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        currentMonthList.add("");
                        for (int i = 0; i < (month - 2); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + currentMonthList);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinner.setAdapter(mAdapter);
                    }
                    // set month according to current month while topyear is selected
                    if ((Integer.parseInt(s) == topYear)) {
                        Calendar mCal = Calendar.getInstance();
                        int month1 = (mCal.get(Calendar.MONTH));
                        // Turns the calendar month into a financial index: April (3) → 0, June (5)
                        // → 2, January (0) → 9.
                        if (month1 > 2) {
                            month1 = month1 - 3;
                        } else {
                            month1 = month1 + 9;
                        }
                        String monthString1 = months[month1];
                        if (!monthString1.equals(null)) {
                            // Pre-selects today's month in the From spinner for the current
                            // financial year; that selection then reaches the From case below.
                            int spinnerPosition = mAdapter.getPosition(monthString1);
                            fromKpiSpinner.setSelection(spinnerPosition);
                        }
                        // monthFrom becomes today's financial month number, June giving "3".
                        monthFrom = String.valueOf(month1 + 1);
                    }

                }
            }
            break;
            case R.id.kpi_yearSpinnerNew: {
                Calendar cal = Calendar.getInstance();
                int month = (cal.get(Calendar.MONTH));
                int year = cal.get(Calendar.YEAR);
                String s = spinner.getItemAtPosition(position).toString();
                // fsYear is shared, so a year chosen here also changes the year the sales pane
                // uses next.
                fsYear = s;
                tempYearBoard = s;
                ArrayAdapter mAdapter = null;
                if (!s.isEmpty()) {
                    selectedYear = Integer.parseInt(s);
                    Log.i(TAG, "selected year and month: " + s + "  " + month + " topYear: " + topYear);
                    Log.i(TAG, "FsYear: " + fsYear);
                    if ((Integer.parseInt(s) <= topYear)) {
                        Log.i(TAG, "(Integer.parseInt(s) < year && month > 2)");
                        mAdapter = new ArrayAdapter<>(getActivity(), R.layout.my_spinner_style, months);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) < year && month < 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        Log.i(TAG, "(Integer.parseInt(s) < year && month < 2)");
                        currentMonthList.add("");
                        for (int i = 0; i < (12 - (2 - month)); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + months[(i)]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    } else if (Integer.parseInt(s) <= year && month > 2) {
                        ArrayList<String> currentMonthList = new ArrayList<>();
                        currentMonthList.add("");
                        for (int i = 0; i < (month - 2); i++) {
                            currentMonthList.add(months[(i)]);
                            Log.i(TAG, "month: " + currentMonthList);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, currentMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        fromKpiSpinnerNew.setAdapter(mAdapter);
                    }
                    // set month according to current month while topyear is selected
                    if ((Integer.parseInt(s) == topYear)) {
                        Calendar mCal = Calendar.getInstance();
                        int month1 = (mCal.get(Calendar.MONTH));
                        if (month1 > 2) {
                            month1 = month1 - 3;
                        } else {
                            month1 = month1 + 9;
                        }
                        String monthString1 = months[month1];
                        if (!monthString1.equals(null)) {
                            int spinnerPosition = mAdapter.getPosition(monthString1);
                            fromKpiSpinnerNew.setSelection(spinnerPosition);
                        }
                        monthFrom = String.valueOf(month1 + 1);
                    }

                }
            }
            break;
            case R.id.kpi_fromSpinnerNew: {
                // Boards From spinner: stores the financial month number in monthFrom, which the
                // sales pane shares, and fills toKpiSpinnerNew.
                currentMonth = spinner.getItemAtPosition(position).toString();
                ArrayAdapter mAdapter = null;
                if (currentMonth != null && !currentMonth.isEmpty()) {
                    Date date = null;
                    try {
                        // Entries must be full month names the English "MMMM" pattern can
                        // parse; only the month field of the result is used. A name that fails to
                        // parse leaves date null.
                        date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(currentMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int currentMonth1 = (Calendar.getInstance().get(Calendar.MONTH)) - 3;
                    int monthnum = (cal.get(Calendar.MONTH)) - 3;
                    // Calendar month + 1 becomes a financial month number: July 7 → 4, January 1 →
                    // 10, March 3 → 12.
                    monthFrom = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                    if (Integer.parseInt(monthFrom) > 3) {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) - 3);
                    } else {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) + 9);
                    }
                    Log.i(TAG, "MonthFrom Board : " + monthFrom);
                    tempMonthFromBoard = monthFrom;
                    // monthnum is the zero-based index of the chosen month in months and
                    // currentMonth1 that of today's month; negatives wrap by 12, so January gives
                    // −3 + 12 = 9.
                    if (monthnum < 0) {
                        monthnum = monthnum + 12;
                    }
                    if (currentMonth1 < 0) {
                        currentMonth1 = currentMonth1 + 12;
                    }

                    Log.i(TAG, "on item selected fromspinner currentMonth Board: " + currentMonth + " monthnum: " + monthnum);
                    // For a past financial year the To list runs from the chosen month to March;
                    // for the current one it stops at today's month. In August with June chosen it
                    // holds June, July, August; a From month later than today gives an empty list.
                    if (selectedYear < topYear) {
                        ArrayList<String> toMonthList1 = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < 12; i++) {
                            toMonthList1.add(months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList1);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinnerNew.setAdapter(mAdapter);
                    } else {
                        ArrayList<String> toMonthList = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < (currentMonth1 + 1); i++) {
                            toMonthList.add(months[i]);
                            Log.i(TAG, "for toMonth currentMonth Board: " + months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinnerNew.setAdapter(mAdapter);
                    }
                }


            }
            break;
            case R.id.kpi_fromSpinner: {
                // Same logic for the sales pane, writing tempMonthFrom and filling toKpiSpinner.
                currentMonth = spinner.getItemAtPosition(position).toString();
                ArrayAdapter mAdapter = null;
                if (currentMonth != null && !currentMonth.isEmpty()) {
                    Date date = null;
                    try {
                        date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(currentMonth);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);

                    int currentMonth1 = (Calendar.getInstance().get(Calendar.MONTH)) - 3;
                    int monthnum = (cal.get(Calendar.MONTH)) - 3;

                    monthFrom = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                    if (Integer.parseInt(monthFrom) > 3) {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) - 3);
                    } else {
                        monthFrom = String.valueOf(Integer.parseInt(monthFrom) + 9);
                    }
                    Log.i(TAG, "MonthFrom : " + monthFrom);
                    tempMonthFrom = monthFrom;
                    if (monthnum < 0) {
                        monthnum = monthnum + 12;
                    }
                    if (currentMonth1 < 0) {
                        currentMonth1 = currentMonth1 + 12;
                    }

                    Log.i(TAG, "on item selected fromspinner currentMonth: " + currentMonth + " monthnum: " + monthnum);
                    if (selectedYear < topYear) {
                        ArrayList<String> toMonthList1 = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < 12; i++) {
                            toMonthList1.add(months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList1);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinner.setAdapter(mAdapter);
                    } else {
                        ArrayList<String> toMonthList = new ArrayList<>();
                        int monthIndex = monthnum;
                        for (int i = monthIndex; i < (currentMonth1 + 1); i++) {
                            toMonthList.add(months[i]);
                            Log.i(TAG, "for toMonth currentMonth: " + months[i]);
                        }
                        mAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, toMonthList);
                        mAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        toKpiSpinner.setAdapter(mAdapter);
                    }
                }
            }


            break;
            case R.id.kpi_toSpinner:
                // A To selection fixes monthTo, clears the whole sales pane and refetches its top
                // level according to the role and to whether loc is "X".
                currentMonth = spinner.getItemAtPosition(position).toString();
                monthTo = currentMonth;
                Date date = null;
                try {
                    // SimpleDateFormat matches month names without regard to case, so upper-casing
                    // does not change the result.
                    date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(currentMonth.toUpperCase());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                // Example: "March" → 3 → 12, "May" → 5 → 2.
                monthTo = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                if (Integer.parseInt(monthTo) > 3) {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) - 3);
                } else {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) + 9);
                }

                // Clearing from level 10 and resetParam(10) drop every drill-down filter, so the
                // new period starts again at the top.
                refreshKpiContainer(10);
                resetParam(10);
                matGrp = "";
                tempMonthTo = monthTo;
                // loc "X" means location mode, which setKPIByUser maps to the zone-level fetch for
                // most roles.
                if (loc.equalsIgnoreCase("X")) {
                    setKPIByUser(UserRole, "loc");
                } else {
                    setKPIByUser(UserRole, "prd");
                }
                Log.i(TAG, "on item selected toSpinner");
                Log.i(TAG, "toMonth: " + monthTo);
                kpiCounter = (kpiCounter + 1);

                break;
            case R.id.kpi_toSpinnerNew:
                // Boards To selection: clears the boards pane and refetches its top level through
                // setBoardKPIByUser, which also resets matGrp.
                currentMonth = spinner.getItemAtPosition(position).toString();
                monthTo = currentMonth;
                date = null;
                try {
                    date = new SimpleDateFormat("MMMM", Locale.ENGLISH).parse(currentMonth.toUpperCase());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                cal = Calendar.getInstance();
                cal.setTime(date);
                monthTo = String.valueOf((cal.get(Calendar.MONTH)) + 1);
                if (Integer.parseInt(monthTo) > 3) {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) - 3);
                } else {
                    monthTo = String.valueOf(Integer.parseInt(monthTo) + 9);
                }

                // Clearing from level 10 removes every boards tile before the new chain draws.
                refreshBoardKpiContainer(10);
                resetParam(10);
                tempMonthToBoard = monthTo;
                Log.i(TAG, "on item selected toSpinner Board");
                Log.i(TAG, "toMonth Board: " + monthTo);
                setBoardKPIByUser();

                break;
            default:
                break;
        }
    }



    @Override
    public void onGpsStatusChanged(int event) {
        // Shows the raw GPS status event number as a toast.
        Toast.makeText(getActivity(), "event:" + event, Toast.LENGTH_SHORT).show();


    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A radio change reloads the sales pane from the changed level down, with the button text
        // deciding product or location mode.
        switch (radioGroup.getId()) {
            case R.id.zone_rg:
                // Zone level: the mode is stored, zone and below are cleared, and zone tiles are
                // fetched again for the current matGrp with EVENT 8.
                int checkedRadioButtonId = Zone_RG.getCheckedRadioButtonId();
                ZoneRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                if (ZoneRgValue.equalsIgnoreCase("product")) {
                    hideSelection();
                    prd = "X";
                    loc = "";
                } else {
                    prd = "";
                    loc = "X";
                    enableSelection();
                    ZoneRgValue = "location";
                }
                refreshKpiContainer(1);
                zoneheader.setVisibility(View.VISIBLE);
                resetParam(10);
                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI(matGrp, 8);

                break;
            case R.id.area_rg:
                // Area level: State and soffc are dropped and territories of the current zone are
                // refetched with EVENT 2.
                checkedRadioButtonId = Area_RG.getCheckedRadioButtonId();
                AreaRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                if (AreaRgValue.equalsIgnoreCase("product")) {
                    hideSelection();
                    prd = "X";
                    loc = "";
                } else {
                    enableSelection();
                    prd = "";
                    loc = "X";
                }
                resetParam(1);
                refreshKpiContainer(2);
                territoryHeader.setVisibility(View.VISIBLE);
                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI(zone, 2);

                break;

            case R.id.so_rg:
                // SO level: refetches the offices of the current State with EVENT 7; in product
                // mode the material-group row is emptied and soffc dropped first.
                checkedRadioButtonId = So_RG.getCheckedRadioButtonId();
                SoRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
                if (emg_header.isShown()) {
                    emg_header.setVisibility(View.GONE);
                }
                if (SoRgValue.equalsIgnoreCase("Product")) {
                    if (emg_container.getChildCount() > 0) {
                        emg_container.removeAllViews();
                    }
                    prd = "X";
                    loc = "";
                    resetParam(2);
                } else {
                    prd = "";
                    loc = "X";
                }
                refreshKpiContainer(3);
                soHeader.setVisibility(View.VISIBLE);
                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI(State, 7);

                break;

            case R.id.all_rg:
                // Same reload as the Flag switch in onCreateView.
                checkedRadioButtonId = AllIndia_RG.getCheckedRadioButtonId();
                AllRgValue = ((RadioButton) mView.findViewById(checkedRadioButtonId)).getText().toString();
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
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    tempYear = fsYear;
                    listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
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
                    tempMonthFrom = monthFrom;
                    tempMonthTo = monthTo;
                    tempYear = fsYear;
                    listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                    getKPI("", 8);
                    refreshRBLocation(10);
                }


                break;
            default:
                break;
        }
    }

    /**
     * Reverse of getDivName; unknown names give "".
     */
    private String setDivisionFromName(String selectedItem) {
        String selectedVal = "";

        if (selectedItem.equalsIgnoreCase("Roofing")) {
            selectedVal = "10";
        } else if (selectedItem.equalsIgnoreCase("Boards")) {
            selectedVal = "20";
        } else if (selectedItem.equalsIgnoreCase("Panels")) {
            selectedVal = "30";
        }

        return selectedVal;
    }

    /**
     * Hides radio groups below a level in product mode. Product at the All level also forces the
     * lower values back to location, so the later checks only hide groups under a lower level set
     * to product.
     */
    public void hideSelection() {
        if (AllRgValue.equalsIgnoreCase("Product")) {
            Zone_RG.setVisibility(View.GONE);
            Area_RG.setVisibility(View.GONE);
            So_RG.setVisibility(View.GONE);
            ZoneRgValue = "location";
            AreaRgValue = "location";
            SoRgValue = "location";

        }
        if (ZoneRgValue.equalsIgnoreCase("product")) {
            Area_RG.setVisibility(View.GONE);
            So_RG.setVisibility(View.GONE);

        }
        if (AreaRgValue.equalsIgnoreCase("Product")) {
            So_RG.setVisibility(View.GONE);
        }
    }

    /**
     * Shows radio groups below a level in location mode. From the All level they appear only for
     * the roles "All india", "Bussiness Head" and "Sales Head", matched exactly; Area_RG and So_RG
     * are also shown whenever the zone, and for So_RG the area, is in location mode, whatever the
     * role.
     */
    public void enableSelection() {
        if (AllRgValue.equalsIgnoreCase("location")) {
            if (UserRole.equals("All india") || UserRole.equals("Bussiness Head") || UserRole.equals("Sales Head")) {

                Zone_RG.setVisibility(View.VISIBLE);
                Area_RG.setVisibility(View.VISIBLE);
                So_RG.setVisibility(View.VISIBLE);
            }


        }
        if (ZoneRgValue.equalsIgnoreCase("location")) {
            Area_RG.setVisibility(View.VISIBLE);
            So_RG.setVisibility(View.VISIBLE);
        }
        if (AreaRgValue.equalsIgnoreCase("location")) {
            So_RG.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Starts the sales top-level fetch for a role: category "loc" fetches zones (EVENT 8),
     * anything else material groups (EVENT 10). Every branch first resets the counters, temp*
     * fields and list as getKPI needs.
     */
    public void setKPIByUser(String strUser, String category) {


        // "Management" also falls into the final else below, so two chains start; the second
        // replaces listOfListglobal, and getKPI's identity check keeps the first chain's answers
        // from drawing.
        if (strUser.equalsIgnoreCase("Management")) {


            kpiCallCount = 0;
            kpimonthcount = 0;
            tempMonthFrom = monthFrom;
            tempMonthTo = monthTo;
            tempYear = fsYear;
            listOfListglobal = new ArrayList<ArrayList<KPIModel>>();


            getKPI("", 10);

        }

        // "BU Head" and "Sales Head" get the same choice as other roles.
        if (strUser.equalsIgnoreCase("BU Head") || strUser.equalsIgnoreCase("Sales Head")) {


            if (category.equalsIgnoreCase("loc")) {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);


            } else {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 10);


            }


        } else {

            if (category.equalsIgnoreCase("loc")) {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 8);


            } else {

                kpiCallCount = 0;
                kpimonthcount = 0;
                tempMonthFrom = monthFrom;
                tempMonthTo = monthTo;
                tempYear = fsYear;
                listOfListglobal = new ArrayList<ArrayList<KPIModel>>();
                getKPI("", 10);


            }


        }


    }


    /**
     * Shows the boards All-India container, clears the boards pane and all filters, then starts
     * the boards top-level fetch.
     */
    public void setBoardKPIByDefault() {

        kpi_allIndia_container_new.setVisibility(View.VISIBLE);

        refreshBoardKpiContainer(10);

        matGrp = "";
        resetParam(10);

        kpiCallCountBoard = 0;
        tempYearBoard = fsYear;
        kpimonthcountBoard = 0;
        tempMonthFromBoard = monthFrom;
        tempMonthToBoard = monthTo;
        listOfListglobalBoards = new ArrayList<ArrayList<KPIModel>>();
        setBoardKPIByUser();


    }

    /**
     * The boards top level is always fetched by material group (EVENT 10); clearing the shared
     * matGrp also affects the sales pane's next request.
     */
    public void setBoardKPIByUser() {


        kpiCallCountBoard = 0;
        kpimonthcountBoard = 0;
        tempMonthFromBoard = monthFrom;
        tempMonthToBoard = monthTo;
        tempYearBoard = fsYear;
        matGrp = "";
        listOfListglobalBoards = new ArrayList<ArrayList<KPIModel>>();
        getBoardsSalesKPI("", 10);
    }


    // Chains three requests: the selected period, the month before it, and the same period a year earlier.
    public void getKPI(final String mgr, final int EVENT) {
        // Nothing is sent and no dialog shown while any period field is empty, as before the first
        // month selection.
        if (!tempYear.equals("") && !tempMonthFrom.equals("") && !tempMonthTo.equals("")) {
            mEverestBaseActivity.showProgressDialog("Loading..");


            // The URL carries every shared query field, with the temp* values giving the period of
            // this step of the chain.
            String requestUrl = IWebServices.getKPIUrl(division, tempYear, loc, matGrp, tempMonthFrom, tempMonthTo, prd, soffc, State, usrid, zone, Flag);
            Log.d("KKP", "test kpi url " + requestUrl);

            // Basic authorization from user id and password; NO_WRAP keeps the Base64 text on one
            // line, as a header value needs.
            String basicAuth = "Basic " + Base64.encodeToString((loginModel.getUserId() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", basicAuth);
            headers.put("Accept", "application/json");

            // A later change starts its own chain with a new list; the answers of this one then draw nothing.
            final ArrayList<ArrayList<KPIModel>> chain = listOfListglobal;
            GsonRequest<KPIResponse> request =
                    new GsonRequest<KPIResponse>(requestUrl, KPIResponse.class, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object res) {
                            if (chain != listOfListglobal) {
                                return;
                            }
                            KPIResponse response = (KPIResponse) res;
                            // First response: the selected period's rows are stored and both
                            // months stepped back one to request the previous month.
                            if (kpimonthcount < 1) {
                                listOfListglobal.add(response.getD().getResults());
                                int month = Integer.parseInt(tempMonthFrom);
                                // Financial month 1 is April, whose previous month is March of the
                                // year before, so the year drops when either bound is 1. Example:
                                // 4–6 of 2023 becomes 3–5 of 2023, while 1–1 of 2023 becomes 12–12
                                // of 2022.
                                if ((month == 1) || (Integer.parseInt(tempMonthTo) == 1)) {
                                    int prevyear = Integer.parseInt(tempYear);
                                    int tempPrevyear = prevyear - 1;
                                    tempYear = "" + tempPrevyear;
                                }
                                int _tempMonth = Integer.parseInt(tempMonthFrom);
                                if (_tempMonth == 1) {
                                    tempMonthFrom = "" + 12;
                                } else {
                                    tempMonthFrom = "" + (_tempMonth - 1);
                                }
                                int _tempMonthTo = Integer.parseInt(tempMonthTo);
                                if (_tempMonthTo == 1) {
                                    tempMonthTo = "" + 12;
                                } else {
                                    tempMonthTo = "" + (_tempMonthTo - 1);
                                }
                                kpimonthcount++;
                                // The recursive call sends the next request with the shifted temp
                                // fields; mgr and EVENT travel down the chain unchanged.
                                getKPI(mgr, EVENT);
                            } else {
                                // From the second response on, the months go back to the user's
                                // selection.
                                tempMonthFrom = monthFrom;
                                tempMonthTo = monthTo;

                                // Second response: stores the previous month's rows and asks for
                                // the selected months a year earlier.
                                if (kpimonthcount < 2) {

                                    listOfListglobal.add(response.getD().getResults());

                                    // The third request uses the selected months one year before
                                    // fsYear; with 4–6 of 2023 selected that is 4–6 of 2022.
                                    int prevyear = Integer.parseInt(fsYear);
                                    int tempPrevyear = prevyear - 1;
                                    tempYear = "" + tempPrevyear;
                                    kpimonthcount++;
                                    getKPI(mgr, EVENT);
                                } else {
                                    listOfListglobal.add(response.getD().getResults());
                                    // The third response completes the set; largeIndex records
                                    // which of the first two lists is longer, and setKPIUI draws
                                    // the level.
                                    if (listOfListglobal.get(0).size() > listOfListglobal.get(1).size()) {
                                        largeIndex = 0;
                                    } else {
                                        largeIndex = 1;
                                    }

                                    setKPIUI(mgr, EVENT, listOfListglobal);
                                    mEverestBaseActivity.removeProgressDialog();

                                }

                                // Counts the second and third responses only.
                                kpiCallCount++;
                            }
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (chain != listOfListglobal) {
                                return;
                            }

                            // On an error the chain stops. If only the third request failed, an
                            // empty list is appended so the three-list helpers still receive three
                            // and the first two periods are drawn; an earlier error draws nothing
                            // and only removes the dialog.
                            if (listOfListglobal.size() == 3) {

                                if (listOfListglobal.get(0).size() > listOfListglobal.get(1).size()) {
                                    largeIndex = 0;
                                } else {
                                    largeIndex = 1;
                                }

                                setKPIUI(mgr, EVENT, listOfListglobal);
                            } else if (listOfListglobal.size() == 2) {
                                ArrayList<KPIModel> empty = new ArrayList<KPIModel>();
                                listOfListglobal.add(empty);
                                setKPIUI(mgr, EVENT, listOfListglobal);
                            }

                            mEverestBaseActivity.removeProgressDialog();
                        }
                    });
            RequestManager.addRequest(request);
        }
    }


    /**
     * Boards version of getKPI with its own counters, temp*Board fields and list, so the two
     * panes' chains can run side by side.
     */
    public void getBoardsSalesKPI(final String mgr, final int EVENT) {

        if (!tempYearBoard.equals("") && !tempMonthFromBoard.equals("") && !tempMonthToBoard.equals("")) {
            mEverestBaseActivity.showProgressDialog("Loading..");


            // Fixed values replace the sales pane's division, loc and prd here ("10", "", "X"),
            // divisionNew is sent as well and Flag is not; matGrp, soffc, State and zone are
            // shared with the sales pane.
            String requestUrl = IWebServices.getBoardSaleKPIUrl("10", divisionNew, tempYearBoard, "", matGrp, tempMonthFromBoard, tempMonthToBoard, "X", soffc, State, usrid, zone);
            Log.d("DEVTAG", "test Board kpi url " + requestUrl);

            String basicAuth = "Basic " + Base64.encodeToString((loginModel.getUserId() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
            Map<String, String> headers = new HashMap<>();
            headers.put("Authorization", basicAuth);
            headers.put("Accept", "application/json");

            final ArrayList<ArrayList<KPIModel>> chain = listOfListglobalBoards;
            GsonRequest<KPIResponse> request =
                    new GsonRequest<KPIResponse>(requestUrl, KPIResponse.class, headers, new Response.Listener() {
                        @Override
                        public void onResponse(Object res) {
                            // Same identity check as getKPI: only the chain whose list is still
                            // current may add results.
                            if (chain != listOfListglobalBoards) {
                                return;
                            }
                            KPIResponse response = (KPIResponse) res;
                            // Same three-step walk as getKPI: selected period, previous month with
                            // the year dropping around April, then the selected months a year
                            // earlier.
                            if (kpimonthcountBoard < 1) {
                                listOfListglobalBoards.add(response.getD().getResults());

                                int month = Integer.parseInt(tempMonthFromBoard);
                                if ((month == 1) || (Integer.parseInt(tempMonthToBoard) == 1)) {
                                    int prevyear = Integer.parseInt(tempYearBoard);
                                    int tempPrevyear = prevyear - 1;
                                    tempYearBoard = "" + tempPrevyear;

                                }

                                int _tempMonth = Integer.parseInt(tempMonthFromBoard);
                                if (_tempMonth == 1) {
                                    tempMonthFromBoard = "" + 12;
                                } else {
                                    tempMonthFromBoard = "" + (_tempMonth - 1);
                                }
                                int _tempMonthTo = Integer.parseInt(tempMonthToBoard);
                                if (_tempMonthTo == 1) {
                                    tempMonthToBoard = "" + 12;
                                } else {
                                    tempMonthToBoard = "" + (_tempMonthTo - 1);
                                }
                                kpimonthcountBoard++;
                                getBoardsSalesKPI(mgr, EVENT);
                            } else {
                                tempMonthFromBoard = monthFrom;
                                tempMonthToBoard = monthTo;

                                if (kpimonthcountBoard < 2) {

                                    listOfListglobalBoards.add(response.getD().getResults());

                                    int prevyear = Integer.parseInt(fsYear);
                                    int tempPrevyear = prevyear - 1;
                                    tempYearBoard = "" + tempPrevyear;
                                    kpimonthcountBoard++;
                                    getBoardsSalesKPI(mgr, EVENT);
                                } else {
                                    listOfListglobalBoards.add(response.getD().getResults());
                                    if (listOfListglobalBoards.get(0).size() > listOfListglobalBoards.get(1).size()) {
                                        largeIndex = 0;
                                    } else {
                                        largeIndex = 1;
                                    }

                                    setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                                    mEverestBaseActivity.removeProgressDialog();

                                }

                                kpiCallCountBoard++;
                            }


                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            if (chain != listOfListglobalBoards) {
                                return;
                            }

                            // Error handling matches getKPI: a failed third request is drawn with
                            // an empty third list.
                            if (listOfListglobalBoards.size() == 3) {

                                if (listOfListglobalBoards.get(0).size() > listOfListglobalBoards.get(1).size()) {
                                    largeIndex = 0;
                                } else {
                                    largeIndex = 1;
                                }

                                setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                            } else if (listOfListglobalBoards.size() == 2) {
                                ArrayList<KPIModel> empty = new ArrayList<KPIModel>();
                                listOfListglobalBoards.add(empty);
                                setBordSaleKPIUI(mgr, EVENT, listOfListglobalBoards);
                            }

                            mEverestBaseActivity.removeProgressDialog();
                        }
                    });
            RequestManager.addRequest(request);

        }
    }


    /**
     * Picks the aligner and drawer for the level: 10 material-group tiles, 8 zones paired by zone,
     * 1 zones paired by material group, 2 and 5 territories, 7 sales offices, 6 material groups.
     * Other EVENT values draw nothing.
     */
    private void setKPIUI(String mgr, int EVENT, ArrayList<ArrayList<KPIModel>> data) {
        if (!isAdded()) {
            return; // the dashboard was left while its figures were on their way: no tiles to draw
        }

        if (EVENT == 10) {
            addAllindia("", getSortedList(data));
        }
        if (EVENT == 8) {

            // Zone drawing errors are printed and can leave the level partly drawn.
            try {
                addZone(mgr, getSortedListZone(data));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (EVENT == 1) {
            addZone(mgr, getSortedList(data));
        }
        if (EVENT == 2) {
            // offTab 0 lets AreaRgValue choose area or material group as the pairing key.
            addTerritory(mgr, getSortedListTerritory(data, 0));
        }
        if (EVENT == 5) {
            addTerritory(mgr, getSortedListTerritory(data, 0));
        }
        if (EVENT == 7) {
            addSo(mgr, getSortedListSo(data, 0));
        }
        if (EVENT == 6) {
            addEmg(mgr, getSortedList(data));
        }
    }

    private void setBordSaleKPIUI(String mgr, int EVENT, ArrayList<ArrayList<KPIModel>> data) {
        if (!isAdded()) {
            return; // the dashboard was left while its figures were on their way: no tiles to draw
        }

        // Boards counterpart. It passes offTab 1, so EVENT 5 territories pair by material group,
        // EVENT 2 uses getSortedState, which pairs by area, and EVENT 7 uses the boards office
        // aligner.
        if (EVENT == 10) {
            addAllindiaBoards("", getSortedList(data));
        }
        if (EVENT == 8) {
            addZoneBoards(mgr, getSortedListZone(data));
        }
        if (EVENT == 1) {
            addZoneBoards(mgr, getSortedList(data));
        }
        if (EVENT == 2) {
            addTerritoryBoards(mgr, getSortedState(data, 1));
        }
        if (EVENT == 5) {
            addTerritoryBoards(mgr, getSortedListTerritory(data, 1));
        }
        if (EVENT == 7) {
            addSoBoard(mgr, getSortedListSalesOfficeBoards(data, 1));
        }
        if (EVENT == 6) {
            addEmgBoards(mgr, getSortedList(data));
        }
    }

    /**
     * Clears the filters below a level so a new fetch is not narrowed by an earlier pick: 10
     * clears zone, State and soffc; 1 State and soffc; 2 soffc only. matGrp is not touched here.
     */
    public void resetParam(int EVENT) {

        if (EVENT == 10) {
            zone = "";
            State = "";
            soffc = "";
        }
        if (EVENT == 1) {
            State = "";
            soffc = "";
        }
        if (EVENT == 2) {
            soffc = "";
        }
    }

    /**
     * Rounds to hundredths with Math.round: "1234.567" gives "1234.57", "0.125" gives "0.13",
     * "2000" gives "2000.0". Null or non-numeric text throws.
     */
    public String roundOff(String num) {
        double number = Double.valueOf(num);
        double tempValue = Math.round(number * 100);
        double finalResult = tempValue / 100;
        return String.valueOf(finalResult);
    }

    /**
     * BeatListener callback: shows BeatActivityPlanFragment in the container.
     */
    @Override
    public void onBeatSuccess() {
        replaceFragment(new BeatActivityPlanFragment(), null, false, false);
    }

    public void getNearByCust(String lat, String lng) {

        // Plots customers near the given coordinates, passed as text; an empty result gives a
        // toast and an error only closes the dialog.
        progressDialog = ProgressDialog.show(getActivity(), "", "loading..", true);
        String requestUrl = IWebServices.getNearByCustURL(lat,lng);
        // These credentials use the trimmed auth name, while the KPI calls use the user id.
        String basicAuth = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicAuth);
        headers.put("Accept", "application/json");



        GsonRequest<CustomerResponse> request =
                new GsonRequest<CustomerResponse>(requestUrl, CustomerResponse.class, headers, new Response.Listener() {
                    @Override
                    public void onResponse(Object res) {


                        CustomerResponse response = (CustomerResponse) res;

                        if (response.getD().getResults().size()>0){
                            cusLocList = response.getD().getResults();

                            progressDialog.dismiss();
                            // Plot errors such as an unparsable coordinate are printed; markers
                            // added before the failure remain.
                            try {
                                plotCustomers(cusLocList);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {
                            progressDialog.dismiss();
                            Toast.makeText(getActivity(), "Customer Not found NearBy your Location", Toast.LENGTH_SHORT).show();
                        }




                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();



                    }
                });
        RequestManager.addRequest(request);



    }

    public void getMyTeam(String id) {

        // Asks for the team of the given user id and, when it has members, opens
        // TeamMemberActivity through the activity with constants.TEAMLOCATION, so the result
        // arrives in the activity's onActivityResult rather than this fragment's.
        progressDialog = ProgressDialog.show(getActivity(), "", "loading..", true);
        String requestUrl =IWebServices.getMyteamURL(id);
        String basicAuth = "Basic " + Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", basicAuth);
        headers.put("Accept", "application/json");

        GsonRequest<TeamResponse> request =
                new GsonRequest<TeamResponse>(requestUrl, TeamResponse.class, headers, new Response.Listener() {
                    @Override
                    public void onResponse(Object res) {


                        TeamResponse response = (TeamResponse) res;

                        if (response.getD().getResults().size()>0){

                            Intent i = new Intent(getActivity(), TeamMemberActivity.class);
                            i.putExtra("teamlist",response.getD().getResults());
                           getActivity().startActivityForResult(i, constants.TEAMLOCATION);


                        }
                        // The dialog closes in both cases; an empty team shows nothing further.
                        progressDialog.dismiss();



                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressDialog.dismiss();



                    }
                });
        RequestManager.addRequest(request);



    }

    private void plotCustomers(ArrayList<CustomerLocationModel> itemList) throws Exception {

        // Replaces everything on the map with one marker per customer, tagged with the customer
        // number onMarkerClick reads. Customers of type "CDOM" are blue, the rest use hue 0, red.
        mMap.clear();

        ArrayList<LatLng> geopoints = new ArrayList<>();


        for (CustomerLocationModel item : itemList) {
            geopoints.add(new LatLng(Double.parseDouble(item.getLatitude()), Double
                    .parseDouble(item.getLongitude())));

            float markerColor = 0;
            if (item.getKtokd().equalsIgnoreCase("CDOM")) {
                markerColor = BitmapDescriptorFactory.HUE_BLUE;

            }

            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(
                            new LatLng(Double.parseDouble(item
                                    .getLatitude()), Double
                                    .parseDouble(item
                                            .getLongitude())))
                    .title(item.getName1()).snippet(item.getStras())
                    .icon(BitmapDescriptorFactory
                            .defaultMarker(markerColor)));

            marker.setTag(item.getKunnr());
            LatLng latLng = new LatLng(Double.parseDouble(item
                    .getLatitude()), Double
                    .parseDouble(item
                            .getLongitude()));
            // The camera animates to each marker at zoom 10 in turn and settles on the last
            // customer of the list.
            mMap.animateCamera(CameraUpdateFactory
                    .newLatLngZoom(
                            latLng, 10));


        }


    }
    public void redrawRoute(ArrayList<TeamMemberModel> membersLocationList) {


        // Draws a trail: a green marker at the first location, red at the last, camera on the
        // middle one, and driving routes between consecutive points fetched one after another by
        // DownloadTask and ParserTask.
        mMap.clear();

        // n locations give n − 1 legs: with 4 locations the URLs cover 0→1, 1→2 and 2→3, and the
        // camera centres on index 4/2 = 2.
        for (int i = 0; i < (membersLocationList.size()) - 1; i++) {

            LatLng src = new LatLng(Double.parseDouble(membersLocationList.get(i).getLatitude()), Double.parseDouble(membersLocationList.get(i).getLongitude()));
            LatLng dest = new LatLng(Double.parseDouble(membersLocationList.get(i + 1).getLatitude()), Double.parseDouble(membersLocationList.get(i + 1).getLongitude()));

            // Getting URL to the Google Directions API
            String url = getDirectionsUrl(src, dest);
            // URLs are appended to locationUrlList and fetched from index executeCounter; each
            // ParserTask advances the counter and starts the next.
            locationUrlList.add(url);

        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(new LatLng(Double.parseDouble(membersLocationList.get(0).getLatitude()), Double.parseDouble(membersLocationList.get(0).getLongitude())));
        markerOptions.title(membersLocationList.get(0).getName());
        markerOptions.snippet(Helper.getDate(membersLocationList.get(0).getLastDate()) + " " + getTime(membersLocationList.get(0).getLastTime()));
        markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN));
        Marker m = mMap.addMarker(markerOptions);
        m.setTag("route," + membersLocationList.get(0).getName());
        m.showInfoWindow();

        MarkerOptions markerOptions1 = new MarkerOptions();
        markerOptions1.position(new LatLng(Double.parseDouble(membersLocationList.get(membersLocationList.size() - 1).getLatitude()), Double.parseDouble(membersLocationList.get(membersLocationList.size() - 1).getLongitude())));
        markerOptions1.title(membersLocationList.get(membersLocationList.size() - 1).getName());
        markerOptions1.snippet(Helper.getDate(membersLocationList.get(membersLocationList.size() - 1).getLastDate()) + " " + getTime(membersLocationList.get(membersLocationList.size() - 1).getLastTime()));
        markerOptions1.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
        Marker m1 = mMap.addMarker(markerOptions1);
        m1.setTag("route," + membersLocationList.get(membersLocationList.size() - 1).getName());
        m1.showInfoWindow();

        CameraUpdate update = CameraUpdateFactory.newLatLngZoom(new LatLng(Double.parseDouble(membersLocationList.get(membersLocationList.size() / 2).getLatitude()), Double.parseDouble(membersLocationList.get(membersLocationList.size() / 2).getLongitude())), 14);
        mMap.animateCamera(update);

        // Starts the first leg; an index error when no URL is queued is swallowed, leaving only
        // the markers.
        try {
            DownloadTask downloadTask = new DownloadTask();
            downloadTask.execute(locationUrlList.get(executeCounter));
        } catch (Exception e) {

        }

    }

    public void redrawLine(ArrayList<LatLng> latLngList) {
        // One blue geodesic line of width 5 through the points in list order.
        PolylineOptions options = new PolylineOptions().width(5).color(Color.BLUE).geodesic(true);
        for (int z = 0; z < latLngList.size(); z++) {
            LatLng point = latLngList.get(z);
            options.add(point);
        }
        mMap.addPolyline(options);
    }


    public void locateMember(TeamMemberModel teamMemberModel) {
        // Marks a member's last known position in yellow, zooms to 10 and opens its info window;
        // empty coordinates give a toast. The tag "member,<name>,<user id>" and the snippet
        // "<date> <time>" are what onMarkerClick parses.
        if (!teamMemberModel.getLatitude().isEmpty() && !teamMemberModel.getLongitude().isEmpty()) {
            LatLng latLng1 = new LatLng(Double.parseDouble(teamMemberModel.getLatitude()), Double.parseDouble(teamMemberModel.getLongitude()));
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(Double.parseDouble(teamMemberModel.getLatitude()), Double.parseDouble(teamMemberModel.getLongitude())));
            markerOptions.title(teamMemberModel.getName());
            markerOptions.snippet(Helper.getDate(teamMemberModel.getLastDate()) + " " + getTime(teamMemberModel.getLastTime()));
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_YELLOW));
            Marker m = mMap.addMarker(markerOptions);
            m.setTag("member," + teamMemberModel.getName() + "," + teamMemberModel.getIUsrid());
            m.showInfoWindow();

            CameraUpdate update = CameraUpdateFactory.newLatLngZoom(latLng1, 10);
            mMap.animateCamera(update);
        } else {
            Toast.makeText(getActivity(), "location not available", Toast.LENGTH_SHORT).show();
        }
    }

    public String getTime(String pTime) {
        // Reads hour and minute by fixed positions: the hour from characters 2–3, or only
        // character 2 zero-padded when one of them is a letter; the minute from 5–6, or from 4–5
        // in that one-digit case, padded the same way. Example: "ab10c30d" gives "10:30" and
        // "ab9c5d" gives "09:05".
        String hour = pTime.substring(2, 4);
        boolean charfound = false;
        for (int i = 0; i < hour.length(); i++) {
            if (Character.isLetter(hour.charAt(i))) {
                hour = "0" + pTime.substring(2, 3);
                charfound = true;
            }
        }
        String min = "";
        if (charfound) {
            min = pTime.substring(4, 6);
        } else {
            min = pTime.substring(5, 7);
        }

        String time = "";
        // time is reassigned for every character, so the last character of the minute field
        // decides: "5d" ends in a letter and becomes "05", "30" is kept.
        for (int i = 0; i < min.length(); i++) {
            if (Character.isLetter(min.charAt(i))) {
                String paddedMin;
                if (charfound) {
                    paddedMin = "0" + pTime.substring(4, 5);
                } else {
                    paddedMin = "0" + pTime.substring(5, 6);
                }
                time = hour + ":" + paddedMin;
            } else {
                time = hour + ":" + min;
            }
        }
        return time;
    }





    @Override
    public void onMarkerDragStart(Marker marker) {
        // Only shows a toast.
        Toast.makeText(getActivity(), "marker long click", Toast.LENGTH_SHORT).show();
    }

    public static void setCoordinate() {
        // Static: stores the static map's camera centre in mLatitude/mLongitude for the nearby
        // search; mMap must be set.
        CameraPosition cameraPosition = DashbordFragment.mMap.getCameraPosition();
        LatLng latlng = cameraPosition.target;
        mLatitude = latlng.latitude;
        mLongitude = latlng.longitude;
    }

    private String getDate(long time) {
        // time is in seconds and is multiplied by 1000 for Calendar; the pattern is
        // constants.DATE_FORMATTER_STYLE.
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
        return sdf.format(cal.getTime());
    }

    private void setDataInUi() {

        // Groups the plan rows for the expandable list, one group per beat code then "Activity"
        // and "Customer" groups when non-empty, and updates the three counters with today's beats,
        // customers and activities.
        if (mListBeatActivityPlan != null) {
            expendListGroupLevels = new ArrayList<>();
            ArrayList<String> beatList = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListToday = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListCustomerList = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListCustListToday = new ArrayList<>();
            ArrayList<BeatActivityPlanModel> mBAPListActivityList = new ArrayList<>();
            HashMap<String, ArrayList<BeatActivityPlanModel>> map = new HashMap<>();
            HashMap<String, ArrayList<BeatActivityPlanModel>> todaymap = new HashMap<>();

            for (int j = 0; j < mListBeatActivityPlan.size(); j++) {
                // First pass: each distinct non-null beat code gets an empty group; a beat counts
                // as today's when the first row seen for that code is dated today.
                if (!beatList.contains(mListBeatActivityPlan.get(j).getBeat_code()) && mListBeatActivityPlan.get(j).getBeat_code() != null) {

                    beatList.add(mListBeatActivityPlan.get(j).getBeat_code());
                    map.put(mListBeatActivityPlan.get(j).getBeat_code(), new ArrayList<BeatActivityPlanModel>());
                    String sdate = mListBeatActivityPlan.get(j).getDate();
                    // Dates arrive as "/Date(<ms>)/"; stripping the wrapper leaves the
                    // milliseconds for the same-day check.
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        todaymap.put(mListBeatActivityPlan.get(j).getBeat_code(), new ArrayList<BeatActivityPlanModel>());
                    }
                }
            }
            for (BeatActivityPlanModel beatPlanModel : mListBeatActivityPlan) {
                // Second pass: a row with a non-empty beat code joins its beat's group; otherwise
                // an activity code puts it under Activity, else a customer code under Customer;
                // rows with none of them are left out.
                if (beatPlanModel.getBeat_code()!=null && !beatPlanModel.getBeat_code().isEmpty()) {
                    for (int i1 = 0; i1 < beatList.size(); i1++) {
                        if (beatList.get(i1) != null) {
                            if (beatList.get(i1).equals(beatPlanModel.getBeat_code())) {
                                (map.get(beatPlanModel.getBeat_code())).add(beatPlanModel);
                            }
                        }

                    }
                }
                else if(beatPlanModel.getActivity_code()!=null && !beatPlanModel.getActivity_code().isEmpty() ) {
                   mBAPListActivityList.add(beatPlanModel);
                    String sdate = beatPlanModel.getDate();
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        mBAPListToday.add(beatPlanModel);
                    }

                }
                else if(beatPlanModel.getCustomer_code()!=null && !beatPlanModel.getCustomer_code().isEmpty()){
                    mBAPListCustomerList.add(beatPlanModel);
                    String sdate = beatPlanModel.getDate();
                    sdate = sdate.replace("/Date(", "");
                    sdate = sdate.replace(")/", "");
                    if(DateTimeUtil.getDiffInTimeStampSameDay(DateTimeUtil.getCurrentTimeStamp(),sdate)) {
                        mBAPListCustListToday.add(beatPlanModel);
                    }

                }

            }

            // Beat groups come out in HashMap order, not in row order.
            for (Map.Entry<String, ArrayList<BeatActivityPlanModel>> entry : map.entrySet()) {
                String key = entry.getKey();
                ArrayList<BeatActivityPlanModel> value = entry.getValue();

                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName(key);
                expendListGroupLevel.setmBeatActivityPlanList(value);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Beat);
                expendListGroupLevels.add(expendListGroupLevel);
            }


            if(!mBAPListActivityList.isEmpty()) {
                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName("Activity");
                expendListGroupLevel.setmBeatActivityPlanList(mBAPListActivityList);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Actvity);
                expendListGroupLevels.add(expendListGroupLevel);
            }

            if(!mBAPListCustomerList.isEmpty()) {
                BeatActivityExpendListGroupLevel expendListGroupLevel = new BeatActivityExpendListGroupLevel();
                expendListGroupLevel.setmGroupName("Customer");
                expendListGroupLevel.setmBeatActivityPlanList(mBAPListCustomerList);
                expendListGroupLevel.setBaCtype(BeatActivityExpendListGroupLevel.BACtype.Customer);
                expendListGroupLevels.add(expendListGroupLevel);
            }
            // The counters count only today's entries; rows dated other days appear in the list
            // groups alone.
            setMyDayAhead(todaymap.size(), mBAPListCustListToday.size(),mBAPListToday.size());
            // A non-null isDisable selects ManagesBeatActivityPlanAdapter, null the edit adapter.
            if (isDisable != null) {
                ManagesBeatActivityPlanAdapter beatActivityPlanAdapter = new ManagesBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity, mEverestAppApplication);
                mExpandableListView.setAdapter(beatActivityPlanAdapter);
                beatActivityPlanAdapter.notifyDataSetChanged();
            } else {

                editBeatActivityPlanAdapter = new EditBeatActivityPlanAdapter(expendListGroupLevels, mEverestBaseActivity);
                mExpandableListView.setAdapter(editBeatActivityPlanAdapter);
                editBeatActivityPlanAdapter.notifyDataSetChanged();
            }
        }
    }

    private void getManageBeatPlanActivity() {
        // Requests today's plan as getManagebeatPlan does, but through GsonObjectRequest; each
        // converted row is appended to mListBeatActivityPlan, which is not cleared first, and
        // setDataInUi runs after every append.
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = dateFormat.parse(Helper.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Today's date at local midnight as "/Date(<ms>)/", converted for the server for both ends
        // of a one-day range.
        String millisecond = "/Date(" + date.getTime() + ")/";
        String startDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String endDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String manageBeatPlanUrl = IWebServices.getManageBeatPlanActivityUrl1(startDate, endDate,  loginModel.getUserId());
        try {
            mEverestBaseActivity.showProgressDialog(getString(R.string.loading));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // Errors go to EverestErrorListener with Event.MANAGE_BEAT_PLAN_ACTIVITY.
        GsonObjectRequest gsonObjectRequest = new GsonObjectRequest<ManageBeatMainModel>(manageBeatPlanUrl, null, ManageBeatMainModel.class, new EverestErrorListener(DashbordFragment.this, Event.MANAGE_BEAT_PLAN_ACTIVITY)) {

            @Override
            protected void deliverResponse(ManageBeatMainModel response) {

                if (response instanceof ManageBeatMainModel) {
                    manageBeatModels = response.getD().getResults();
                    if (manageBeatModels != null && manageBeatModels.size() > 0) {

                        for (ManageBeatModel manageBeatModel : manageBeatModels) {

                            BeatActivityPlanModel model = new BeatActivityPlanModel();
                            // Row type precedence: a beat name makes a beat row; else an activity
                            // code other than "0" an activity row, its name looked up locally;
                            // else an ad-hoc customer a customer row.
                            if (!StringUtils.isNullOrEmpty(manageBeatModel.getBeatName())) {
                                model.setBeat_code(manageBeatModel.getBeatName());
                                model.setBeat_name(manageBeatModel.getBeatName());
                                model.setBeat_customer_code(manageBeatModel.getCustomer());
                                model.setBeat_customer_name(manageBeatModel.getCustomer());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAcitivity()) && !manageBeatModel.getAcitivity().equals("0")) {
                                model.setActivity_status(true);
                                model.setActivity_name(mEverestAppApplication.mActivitySetTable.getActivityNameByActivityCode(manageBeatModel.getAcitivity()));
                                model.setActivity_code(manageBeatModel.getAcitivity());
                            } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAdhCust())) {
                                model.setCustomer_status(true);
                                model.setCustomer_code(manageBeatModel.getAdhCust());
                                model.setCustomer_name(manageBeatModel.getAdhCust());
                            }
                            mCreatedBy = manageBeatModel.getCreatedBy();
                            mVisitDate = manageBeatModel.getVisitDate();
                            model.setDate(manageBeatModel.getVisitDate());
                            model.setCal_id(manageBeatModel.getCalId());
                            model.setmCommonId(manageBeatModel.getBeatVNum());
                            model.setId(manageBeatModel.getBpid());
                            mListBeatActivityPlan.add(model);
                            setDataInUi();

                        }

                    }else{
                        mEverestBaseActivity.removeProgressDialog();
                    }


                }

            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are built when Volley asks for them, using the untrimmed auth name.
                String encodedCredentials = Base64.encodeToString((loginModel.getAuthName() + ":" + loginModel.getAuthPassword()).getBytes(), Base64.NO_WRAP);
                String authHeader = "Basic " + encodedCredentials;
                Map<String, String> headersMap = new HashMap<>();
                headersMap.put("Authorization", authHeader);
                return headersMap;
            }

        };
        RequestManager.addRequest(gsonObjectRequest);


    }


    public void getManagebeatPlan() {


        // Fetches today's plan and fills the My Day section: rows are converted to
        // BeatActivityPlanModel and grouped by setDataInUi, or "No Plan for today" is shown when
        // there are none.
        Date date = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        try {
            date = dateFormat.parse(Helper.getCurrentDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Helper.getCurrentDate must return dd/MM/yyyy; otherwise date stays null and this line
        // throws to the caller.
        String millisecond = "/Date(" + date.getTime() + ")/";
        String startDate = DateTimeUtil.getDateForSendToServer(millisecond);
        String endDate = DateTimeUtil.getDateForSendToServer(millisecond);

        String manageBeatPlanUrl = IWebServices.getManageBeatPlanActivityUrl1(startDate, endDate, loginModel.getUserId());
        Log.d("API"," manageBeatPlan ="+ manageBeatPlanUrl);

        String encodedCredentials = Base64.encodeToString((loginModel.getAuthName().trim() + ":" + loginModel.getAuthPassword().trim()).getBytes(), Base64.NO_WRAP);
        String authHeader = "Basic " + encodedCredentials;
        Map<String, String> headersMap = new HashMap<>();
        headersMap.put("Authorization", authHeader);
        headersMap.put("Accept", "application/json");

        Response.Listener responseListener = new Response.Listener<ManageBeatMainModel>() {
            @Override
            public void onResponse(ManageBeatMainModel response) {

                if (response.getD().getResults().size() > 0) {
                    myDayTv.setText("");
                    // The list is cleared only once a non-empty answer arrives, so an empty or
                    // failed answer leaves the earlier rows in it.
                    mListBeatActivityPlan.clear();
                    if (response instanceof ManageBeatMainModel) {
                        manageBeatModels = response.getD().getResults();
                        if (manageBeatModels != null && manageBeatModels.size() > 0) {

                            for (ManageBeatModel manageBeatModel : manageBeatModels) {

                                BeatActivityPlanModel model = new BeatActivityPlanModel();
                                if (!StringUtils.isNullOrEmpty(manageBeatModel.getBeatName())) {
                                    // A beat row whose Vstatus is "D", in any case, is flagged
                                    // through setBeat_customer_status.
                                    if (!StringUtils.isNullOrEmpty(manageBeatModel.getVstatus()) && manageBeatModel.getVstatus().equalsIgnoreCase("D")) {
                                        model.setBeat_customer_status(true);
                                    }
                                    model.setBeat_code(manageBeatModel.getBeatName());
                                    model.setBeat_name(manageBeatModel.getBeatName());
                                    model.setBeat_customer_code(manageBeatModel.getCustomer());
                                    model.setBeat_customer_name(manageBeatModel.getCustomer());

                                } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAcitivity()) && !manageBeatModel.getAcitivity().equals("0")) {
                                    model.setActivity_status(true);
                                    model.setActivity_name(mEverestAppApplication.mActivitySetTable.getActivityNameByActivityCode(manageBeatModel.getAcitivity()));
                                    model.setActivity_code(manageBeatModel.getAcitivity());

                                } else if (!StringUtils.isNullOrEmpty(manageBeatModel.getAdhCust())) {
                                    model.setCustomer_status(true);
                                    model.setCustomer_code(manageBeatModel.getAdhCust());
                                    model.setCustomer_name(manageBeatModel.getAdhCust());

                                }

                                mCreatedBy = manageBeatModel.getCreatedBy();
                                mVisitDate = manageBeatModel.getVisitDate();
                                model.setDate(manageBeatModel.getVisitDate());

                                // The second setDate replaces the first, so the row carries
                                // getCDate(), which setDataInUi compares with today.
                                model.setDate(manageBeatModel.getCDate());
                                model.setCal_id(manageBeatModel.getCalId());
                                model.setmCommonId(manageBeatModel.getBeatVNum());
                                model.setId(manageBeatModel.getBpid());

                                // Entries are added to the list, which was cleared when this
                                // response arrived, so earlier calls do not add to it.
                                mListBeatActivityPlan.add(model);


                            }
                            // Grouping and counters are rebuilt once, after all rows are added.
                            setDataInUi();

                        }


                    }
                }else{

                    // The counters are hidden so counts from an earlier answer do not show beside
                    // the message.
                    if (!myDayTv.isShown()) {
                        myDayTv.setVisibility(View.VISIBLE);
                    }
                    myDayTv.setText("No Plan for today");
                    beatTv.setVisibility(View.GONE);
                    cusTv.setVisibility(View.GONE);
                    activityTv.setVisibility(View.GONE);
                }

            }
        };


        Response.ErrorListener errorResponseListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are only logged; the section keeps whatever it showed.
                Log.i(TAG, "in response error : " + error.getMessage());

            }
        };
        GsonRequest<ManageBeatMainModel> beatActivityExpendListGroupLevelRequest = new GsonRequest<>(manageBeatPlanUrl, ManageBeatMainModel.class, headersMap, responseListener, errorResponseListener);
        RequestManager.addRequest((beatActivityExpendListGroupLevelRequest));

    }

    public void setMyDayAhead(int beats,int custs,int activities){
        myDayTv.setVisibility(View.GONE);
        // Shows a counter only when its count is above zero, with singular or plural text: 1 gives
        // "1 Beat to attend ", 2 gives "2 Beats to attend ". Counters with 0 keep their earlier
        // visibility.
        if (beats > 0) {

            beatTv.setVisibility(View.VISIBLE);
            if(beats>1){
                beatTv.setText( beats+" Beats to attend ");
            }
            else {
                beatTv.setText( beats+" Beat to attend ");
            }

        }
        if(custs>0){
            cusTv.setVisibility(View.VISIBLE);
            if(custs>1) {
                cusTv.setText( custs + " Customers to visit ");
            }else{
                cusTv.setText( custs + " Customer to visit ");
            }
        }
        if(activities>0){
            activityTv.setVisibility(View.VISIBLE);
            if(activities>1) {
                activityTv.setText( activities + "  Planned Activities for the day ");
            }else{
                activityTv.setText( activities + "  Planned Activity for the day ");
            }
        }
    }

    private boolean checkIfAlreadyhavePermission() {
        // Checks fine location only; a coarse-only grant counts as not granted here.
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 is the one onCreateView uses; on a grant lm is created and a listener
        // that toasts GPS start and stop is registered.
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                    lm.addGpsStatusListener(new GpsStatus.Listener() {
                        @Override
                        public void onGpsStatusChanged(int event) {
                            switch (event) {
                                case GpsStatus.GPS_EVENT_STARTED:
                                    Toast.makeText(getActivity(), "GPS enabled", Toast.LENGTH_SHORT).show();
                                    break;

                                case GpsStatus.GPS_EVENT_STOPPED:
                                    Toast.makeText(getActivity(), "GPS disabled", Toast.LENGTH_SHORT).show();
                                    break;
                            }
                        }
                    });
                } else {
                    Toast.makeText(getActivity(), "Permission denied to read your phone state", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    private String getDirectionsUrl(LatLng origin, LatLng dest) {
        // Origin of route
        String str_origin = "origin=" + origin.latitude + "," + origin.longitude;
        // Destination of route
        String str_dest = "destination=" + dest.latitude + "," + dest.longitude;
        // Sensor flag
        String sensor = "sensor=false";
        // Mode
        String mode = "mode=driving";
        // Building the parameters to the web service
        String parameters = str_origin + "&" + str_dest + "&" + sensor + "&" + mode;
        // Output format
        String output = "json";
        // Building the url to the web service
        return IWebServices.host("https://maps.googleapis.com") + "/maps/api/directions/" + output + "?" + parameters;
    }

    /**
     * Reads the whole body as text and returns "" after any logged failure. The stream is closed
     * and the connection released in finally; an IOException from that close still propagates.
     */
    private String downloadUrl(String strUrl) throws IOException {
        String data = "";
        InputStream iStream = null;
        HttpURLConnection urlConnection = null;
        try {
            URL url = new URL(strUrl);
            // Creating an http connection to communcate with url
            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting to url
            urlConnection.connect();
            // Reading data from url
            iStream = urlConnection.getInputStream();
            // readLine strips line endings, which the JSON parser does not need.
            BufferedReader br = new BufferedReader(new InputStreamReader(iStream));
            StringBuffer sb = new StringBuffer();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            data = sb.toString();
            br.close();
        } catch (Exception e) {
            Log.d("Exception", e.toString());
        } finally {
            if (iStream != null) {
                iStream.close();
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return data;
    }

    /**
     * First half of the per-leg pipeline: downloads one Directions response off the UI thread and
     * hands the text, possibly "", to a new ParserTask.
     */
    private class DownloadTask extends AsyncTask<String, Void, String> {
        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";
            // Exceptions are swallowed and the empty text handed on, so the chain of legs
            // continues.
            try {
                // Fetching the data from web service
                data = downloadUrl(url[0]);
            } catch (Exception e) {
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            ParserTask parserTask = new ParserTask();
            parserTask.execute(result);
        }
    }

    // Parses the directions JSON and draws the route
    private class ParserTask extends
            AsyncTask<String, Integer, List<List<HashMap<String, String>>>> {
        // Parsing the data in non-ui thread
        @Override
        protected List<List<HashMap<String, String>>> doInBackground(
                String... jsonData) {
            // Turns the Directions JSON into routes, each a list of points with "lat" and "lng"
            // text; text that does not parse, such as "", gives null.
            JSONObject jObject;
            List<List<HashMap<String, String>>> routes = null;
            try {
                jObject = new JSONObject(jsonData[0]);
                DirectionsJSONParser parser = new DirectionsJSONParser();
                // Starts parsing data
                routes = parser.parse(jObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return routes;
        }

        @Override
        protected void onPostExecute(List<List<HashMap<String, String>>> routes) {
            // With several routes only the last one's points end up in lineOptions.
            ArrayList<LatLng> points = null;
            PolylineOptions lineOptions = null;
            MarkerOptions markerOptions = new MarkerOptions();

            for (int i = 0; routes != null && i < routes.size(); i++) {
                points = new ArrayList<LatLng>();
                lineOptions = new PolylineOptions();

                List<HashMap<String, String>> path = routes.get(i);

                for (int j = 0; j < path.size(); j++) {
                    HashMap<String, String> point = path.get(j);

                    double lat = Double.parseDouble(point.get("lat"));
                    double lng = Double.parseDouble(point.get("lng"));
                    LatLng position = new LatLng(lat, lng);

                    points.add(position);
                }
                lineOptions.addAll(points);
                lineOptions.width(12);
                lineOptions.color(Color.BLUE);
                lineOptions.geodesic(true);
            }
            // Drawing polyline in the Google Map
            try {
                // With no routes lineOptions is null and addPolyline throws; the catch ignores it,
                // so a leg whose download failed is skipped.
                mMap.addPolyline(lineOptions);
            } catch (Exception ex) {

            }
            // Advancing the counter and starting the next download here loads the legs strictly
            // one at a time, in order.
            executeCounter = executeCounter + 1;
            if (executeCounter < locationUrlList.size())
                new DownloadTask().execute(locationUrlList.get(executeCounter));

        }
    }


    public static String round(double value, int places) {
        // Rounds to hundredths for the total tiles: 150.0 gives "150.0", 3.14159 gives "3.14".
        double tempval = Math.round(Double.valueOf(value) * 100);
        tempval = tempval / 100;
        return String.valueOf(tempval);
    }


    public ArrayList<ArrayList<KPIModel>> getSortedList(ArrayList<ArrayList<KPIModel>> input) {
        // Aligns the previous-month and year-earlier lists to the selected-period list by material
        // group: for row m of the first list, the first row of each other list with an equal
        // material group goes to index m, or a blank KPIModel when none matches. Rows found only
        // in the later lists are dropped, so all three end as long as the first.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        // Needs at least three lists in input; the chain delivers exactly three.
        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                        flag = true;
                        // Each m adds exactly one element, so add(m, …) always appends at the end.
                        listSec.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                // The blank model has a null target, drawn as 0/0 in red. Example: first [A, B],
                // second [B] and third [C, A] become second [blank, B] and third [A, blank].
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                        flag = true;
                        listThird.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {

        }

        // An exception such as a null material group ends the alignment early, and the shorter
        // lists are returned as they stand.
        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    public ArrayList<ArrayList<KPIModel>> getSortedListZone(ArrayList<ArrayList<KPIModel>> input) {
        // Same alignment keyed by zone, for zone tiles.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (kpiModel1.getZzone().equals(kpiModel2.getZzone())) {
                        flag = true;
                        listSec.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (kpiModel1.getZzone().equals(kpiModel2.getZzone())) {
                        flag = true;
                        listThird.add(m, kpiModel2);
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {

        }

        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    public ArrayList<ArrayList<KPIModel>> getSortedListTerritory(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        // Same alignment for territories: with AreaRgValue "location" and offTab 0 rows pair by
        // area, otherwise by material group. The sales pane passes 0, the boards pane 1.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    /**
     * Same layout as getSortedListTerritory; rows are paired by area.
     */
    public ArrayList<ArrayList<KPIModel>> getSortedState(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        // Both branches compare areas, so neither offTab nor AreaRgValue changes the pairing;
        // setBordSaleKPIUI uses it for EVENT 2.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (AreaRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getArea().equals(kpiModel2.getArea())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    public ArrayList<ArrayList<KPIModel>> getSortedListSo(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        // Same alignment for sales offices: by office code (Vkbur) with SoRgValue "location" and
        // offTab 0, otherwise by material group.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    public ArrayList<ArrayList<KPIModel>> getSortedListSalesOfficeBoards(ArrayList<ArrayList<KPIModel>> input, int offTab) {
        // Boards office alignment: the second list pairs by office code in both branches, while
        // the third follows the same SoRgValue and offTab rule as getSortedListSo.
        ArrayList<ArrayList<KPIModel>> returnList = new ArrayList<>();

        int listOneSize, listTwoSize, listThreeSize;

        listOneSize = input.get(0).size();
        listTwoSize = input.get(1).size();
        listThreeSize = input.get(2).size();

        ArrayList<KPIModel> list1 = input.get(0);
        ArrayList<KPIModel> list2 = input.get(1);
        ArrayList<KPIModel> list3 = input.get(2);

        int k;
        ArrayList<KPIModel> listSec = new ArrayList<>();
        ArrayList<KPIModel> listThird = new ArrayList<>();

        try {
            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listTwoSize && !flag) {

                    KPIModel kpiModel2 = list2.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listSec.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listSec.add(m, kpi_default);
                }
            }

            for (int m = 0; m < listOneSize; m++) {

                boolean flag = false;
                KPIModel kpiModel1 = list1.get(m);


                k = 0;
                while (k < listThreeSize && !flag) {

                    KPIModel kpiModel2 = list3.get(k);

                    if (SoRgValue.equalsIgnoreCase("location") && offTab == 0) {
                        if (kpiModel1.getVkbur().equals(kpiModel2.getVkbur())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    } else {
                        if (kpiModel1.getMaterialGrp().equals(kpiModel2.getMaterialGrp())) {
                            flag = true;
                            listThird.add(m, kpiModel2);
                        }
                    }
                    k = k + 1;
                }
                if (!flag) {
                    KPIModel kpi_default = new KPIModel();
                    listThird.add(m, kpi_default);
                }
            }

        } catch (Exception ex) {
            Log.e(TAG, "error getSortedList:" + ex.getMessage());
        }


        returnList.add(0, list1);
        returnList.add(1, listSec);
        returnList.add(2, listThird);

        return returnList;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning false lets the list expand and collapse groups itself.
        return false;
    }

    @Override
    public void onMarkerDrag(Marker arg0) {

    }

    @Override
    public void onMarkerDragEnd(Marker arg0) {

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onConnectionFailed(ConnectionResult arg0) {

    }

    @Override
    public void onConnectionSuspended(int arg0) {

    }
}
