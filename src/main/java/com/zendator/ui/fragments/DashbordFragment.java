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

public class DashbordFragment extends EverestBaseFragment implements  GoogleMap.OnMarkerDragListener,
        View.OnClickListener, View.OnTouchListener,AdapterView.OnItemSelectedListener,OnMapReadyCallback, RadioGroup.OnCheckedChangeListener,GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,ExpandableListView.OnGroupClickListener,LocationListener,GoogleMap.OnMarkerClickListener,GpsStatus.Listener ,BeatListener

{

    /**
     * Level codes 1 to 10, each distinct, declared out of numeric order. They are compile-time
     * constants, so they can serve as switch labels. Adding a level needs a new unused value.
     */
    private static final int ZONE = 1, SO = 3, ZONEMG = 4,STATE=2,STATEMG=5,SOFF=7,SOFFMG=6,ALLINDIAMG=8,PRODUCT=9,ALLINDIA=10;
    /**
     * Request code for the camera result. It differs from PICK_IMAGE_REQUEST (1), so the two
     * results can be told apart.
     */
    private static final int CAMERA_REQUEST = 1888;
    /**
     * Same value as GpsStatus.GPS_EVENT_STARTED, so it can be compared with the event code passed
     * to onGpsStatusChanged.
     */
    private static final int GPS_EVENT_STARTED = 1;
    /**
     * A fixed name, so each capture overwrites the previous temporary photo.
     */
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";

    private ArrayList<BeatActivityExpendListGroupLevel> expendListGroupLevels;
    private View mView;

    TouchWrapper touchWrapper;
    private LinearLayout container;

    /**
     * Both start empty, so the getters return a list, not null, unless a setter stores null.
     */
    private ArrayList<ArrayList<KPIModel>> allIndiaList = new ArrayList<>(),zoneList = new ArrayList<>();
    private ArrayList<CustomerSetModel> mCustomerSetList;
    private CalenderListModel mCalenderListModel;

    public RelativeLayout resUnlockPassword;

    ExpandableLinearLayout  kpi_allIndia_container_new, zoneLevelLayoutNew;
    ExpandableLinearLayout zoneLevelLayout, kpi_allIndia_container;
    ExpandableRelativeLayout mapContainer;
    RelativeLayout mapHeader,myDayHeader,territoryHeader,sales_header;
    LinearLayout myDayContainer, sales_container;
    boolean isExpanded=false;
    RelativeLayout ctsBt,htBt,supBt,csbgBt,omgBt,manageBeatBt,manageOrderBt,offtake_bt,closeorder_bt,nearBy_bt,createOrderBt,createBeatBt,beat_mangement,
            know_cus_customerBtn, DAILY_COLLECTION_BT,SALES_TRENDS_BT, PRICE_TRENDS_BT , Cus_visit_bt,Cus_Offtake_bt,Cus_info_bt,Cus_Acc_bt,Activity_bt,customerReport,visitbeatReport,EDS_TDS_bt,Offtake_sum_bt,Offtake_sum_ship_bt,Cus_Invoice,Deviation_Bt;
    private RelativeLayout pendingSo_bt,pending_dispatch_btn,pendingSo_bt1,rpsd_report_btn;

    RelativeLayout ctsBtNew,htBtNew,supBtNew,csbgBtNew,omgBtNew,emg_header,zoneheader,zoneheaderNew,territoryHeaderNew,
            emg_header_new, sales_headerNew;

    RelativeLayout ReportHeader,TransactionHeader;

    EverestAppApplication EverestAppApplication;


    LinearLayout kpiSoContainer,emg_container,soHeader;
    LinearLayout kpiZoneContainer,emg_container_new,sales_container_new;
    LinearLayout kpiterritoryContainer;
    LinearLayout kpiAllindiaContainer;
    LinearLayout kpiSoContainerNew, soHeaderNew;
    LinearLayout kpiZoneContainerNew, kpiterritoryContainerNew;

    /**
     * Static fields are shared by every instance of this fragment. They keep their values after
     * the fragment is destroyed and recreated.
     */
    public static boolean mMapIsTouched;
    public static double longSer,latSer;
    public static LockableScrollView sv;

    Spinner fromKpiSpinner,toKpiSpinner,fySpinner,fromKpiSpinnerNew,toKpiSpinnerNew,fySpinnerNew,divisionSpinner;
    RadioGroup AllIndia_RG,Zone_RG,Area_RG,So_RG;
    RadioButton all_product_rb,all_location_rb,zone_product_rb,zone_location_rb,area_product_rb,area_location_rb,so_product_rb,so_location_rb;

    ImageView addImgBt;

    SupportMapFragment mFragment;
    GoogleMap mGoogleMap;

    private ArrayList<String>divisionList=new ArrayList<>(), divisionListBoards=new ArrayList<>();
    private ArrayList<String> years=new ArrayList<>();
    /**
     * Financial-year order, April first. The months and months2 arrays are parallel: index 9 is
     * "January" in one and "Jan" in the other.
     */
    private String[] months={"April","May","June","July","August","September","October","November","December", "January","February", "March"};
    private String[] months2={ "Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec", "Jan","Feb", "Mar" };
    MapFragment mapFragment;
    /**
     * Read once, when the fragment object is constructed. Later mounting or unmounting of storage
     * is not reflected here.
     */
    String state = Environment.getExternalStorageState();
    TextView myDayTv,activityTv,cusTv,beatTv;
    private   LoginModel loginModel;

    String AllRgValue="product",ZoneRgValue="location",AreaRgValue="location",SoRgValue="location";
    String UserRole;

    private String  soffc="",prd="X",monthTo="",monthFrom="",matGrp="",loc="" ,fsYear="",division="",divisionNew="20", State="",usrid="",zone="";
    String tempYear="",tempMonthFrom="",tempMonthTo="";
    String tempYearBoard="",tempMonthFromBoard="",tempMonthToBoard="";
    private int kpiCounter=0;

    /**
     * Must stay different from CAMERA_REQUEST so the two activity results are not confused.
     */
    private int PICK_IMAGE_REQUEST = 1;
    int largeIndex = 0;
    private String Flag = "T";
    /**
     * Stays 0.0 until a location fix is stored.
     */
    private double latitude = 0.0, longitude = 0.0;
    private String TAG = "DashBoardFragment";
    private boolean isSel = false, salesVisible = false, salesVisibleNew = false;
    private File mFileTemp;
    private Uri mImageUri;

    GPSTracker gps;
    LocationRequest mLocationRequest;
    public static GoogleMap mMap;
    Marker currLocationMarker;
    public static double mLatitude,mLongitude;
    private EverestAppApplication mEverestAppApplication;
    GoogleApiClient mGoogleApiClient;
    ArrayList<CustomerLocationModel> cusLocList;
    LinearLayout imageContainer;
    private EditBeatActivityPlanAdapter editBeatActivityPlanAdapter;
    private ExpandableListView mExpandableListView;
    LoginModel emodel_Eadmin;
    private ArrayList<BeatActivityPlanModel> mListBeatActivityPlan = new ArrayList<>();
    private ProgressDialog progressDialog;
    private String visitPlanDate, isDisable = " ", mCreatedBy = "",mVisitDate = "";
    private EverestBaseActivity mEverestBaseActivity;
    /**
     * Null until a LocationManager is assigned. Check it before use.
     */
    LocationManager lm =null;
    private boolean flag = false;
    HorizontalScrollView transactionContainer,reportsContainer;
    LatLng latLng;
    int kpiCallCount = 0,kpimonthcount=0, kpiCallCountBoard=0;
    int kpimonthcountBoard=0;
    private ArrayList<ManageBeatModel> manageBeatModels;
    private ArrayList<ArrayList<KPIModel>> listOfListglobal = new ArrayList<>();
    private ArrayList<ArrayList<KPIModel>> listOfListglobalBoards = new ArrayList<>();

    /**
     * Same value as GpsStatus.GPS_EVENT_STOPPED.
     */
    private static final int GPS_EVENT_STOPPED = 2 ;

    private BroadcastReceiver mGpsSwitchStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.matches("android.location.PROVIDERS_CHANGED")){

            }

        }
    };
    private int selectedYear;
    public ArrayList<ArrayList<KPIModel>> getAllIndiaList() {
        return allIndiaList;
    }
    /**
     * Stores the caller's list itself, not a copy. Later changes made through either reference are
     * seen by both.
     */
    public void setAllIndiaList(ArrayList<ArrayList<KPIModel>> allIndiaList) {
        this.allIndiaList = allIndiaList;
    }
    private int topYear;
    /**
     * One builder for the fragment's lifetime, so the points it holds add up across calls. build()
     * throws IllegalStateException if no point was included.
     */
    LatLngBounds.Builder builder = new LatLngBounds.Builder();
    ArrayList<String> locationUrlList = new ArrayList<>();
    int executeCounter = 0;


    /**
     * Only delegates to the superclass. No view or map setup happens at this stage.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);


    }


    public ArrayList<ArrayList<KPIModel>> getZoneList()
    {
        return zoneList;
    }
    /**
     * Stores the caller's list itself, not a copy. Passing null makes getZoneList return null.
     */
    public void setZoneList(ArrayList<ArrayList<KPIModel>> zoneList)
    {
        this.zoneList = zoneList;
    }

}
