/*
 * Sets up the app's shared state in an Android Application subclass: initialize() configures the
 * request manager and the GCM registrar, collects SQLite create, drop and upgrade statements in
 * DBHelper's static lists, and builds one table object per table as a public field. onCreate()
 * opens the private ComplexPreferences store, which every login, e-admin and customer getter and
 * setter reads or writes. The login and e-admin models are cached in memory, loaded lazily from
 * preferences, and each yields a "Basic" header string kept in a public field. Preference methods
 * need onCreate to have run first; the table fields and getGCMRegId need initialize.
 */
package com.zendator.application;

import android.util.Base64;

import com.zendator.R;
import com.zendator.db.ActivityTable;
import com.zendator.db.BeatActivtyOneDayPlanTable;
import com.zendator.db.BeatTable;
import com.zendator.db.CalenderMainTable;
import com.zendator.db.ChecklistTable;
import com.zendator.db.DeletedBeatActivityTable;
import com.zendator.db.EILStockUpdateTable;
import com.zendator.db.EventMeetTable;
import com.zendator.db.ExpenseCreateTable;
import com.zendator.db.weekleydatasettables.ActivitySetTable;
import com.zendator.db.weekleydatasettables.BeatSetTable;
import com.zendator.db.weekleydatasettables.BrandSetTable;
import com.zendator.db.weekleydatasettables.CitySetTable;
import com.zendator.db.weekleydatasettables.CountrySetTable;
import com.zendator.db.weekleydatasettables.CustomerSetAdhocTable;
import com.zendator.db.weekleydatasettables.CustomerSetTable;
import com.zendator.db.weekleydatasettables.DistributionChannelSetTable;
import com.zendator.db.weekleydatasettables.DivisionSetTable;
import com.zendator.db.weekleydatasettables.IncoTermSetTable;
import com.zendator.db.weekleydatasettables.LorryTypeSetTable;
import com.zendator.db.weekleydatasettables.PlantSetTable;
import com.zendator.db.weekleydatasettables.PriceListSetTable;
import com.zendator.db.weekleydatasettables.ProductSetTable;
import com.zendator.db.weekleydatasettables.ProfessionSetTable;
import com.zendator.db.weekleydatasettables.SOReasonSetTable;
import com.zendator.db.weekleydatasettables.SOTypeSetTable;
import com.zendator.db.weekleydatasettables.SalesOfficeSetTable;
import com.zendator.db.weekleydatasettables.SkuSetTable;
import com.zendator.db.weekleydatasettables.StateSetTable;
import com.zendator.interfaces.IGCMToken;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.utils.ComplexPreferences;
import com.pelvarel.application.BaseApplication;
import com.pelvarel.database.DBHelper;
import com.pelvarel.gcm.GCMRegister;
import com.pelvarel.volley.ext.RequestManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Other code reaches the table objects and auth strings through public fields on the single
 * application instance rather than through getters.
 */
public class EverestAppApplication extends BaseApplication
{
    /**
     * Null until onCreate runs; every preference-backed method below dereferences it.
     */
    private ComplexPreferences complexPrefenreces = null;

    public ExpenseCreateTable mExpenseCreateTable;
    public ActivitySetTable mActivitySetTable;
    public BeatSetTable mBeatSetTable;
    public BrandSetTable mBrandSetTable;
    public CitySetTable mCitySetTable;
    public CountrySetTable mCountrySetTable;
    public CustomerSetTable mCustomerSetTable;
    public CustomerSetAdhocTable mCustomerSetAdhocTable;
    public ProductSetTable mProductSetTable;
    public SkuSetTable mSkuSetTable;
    /**
     * In-memory cache of the e-admin model; null means getmEadminResponse will try preferences
     * again.
     */
    private LoginModel mEadminResponse;
    public StateSetTable mStateSetTable;
    public ProfessionSetTable mProfessionSetTable;
    public DivisionSetTable mDivisionSetTable;
    public DistributionChannelSetTable mDistributionChannelSetTable;
    public IncoTermSetTable mIncoTermSetTable;
    public LorryTypeSetTable mLorryTypeSetTable;
    public PriceListSetTable mPriceListSetTable;
    public PlantSetTable mPlantSetTable;
    public SalesOfficeSetTable mSalesAreaSetTable;
    public SOTypeSetTable mSoTypeSetTable;
    public SOReasonSetTable mSOReasonSetTable;
    public CalenderMainTable mCalenderMainTable;
    public BeatActivtyOneDayPlanTable mBeatActivtyOneDayPlanTable;
    public BeatTable mBeatTable;
    public EILStockUpdateTable mEILStockUpdateTable;
    public ChecklistTable mCheckListTable;
    public ActivityTable mActivityTable;
    public EventMeetTable mEventMeetTable;
    public DeletedBeatActivityTable mDeletedBeatActivityTable;


    /**
     * In-memory cache of the login model; null means getmLoginResponse will try preferences again.
     */
    private LoginModel mLoginResponse;

    /**
     * Stays empty until setmLoginResponse receives a non-null login. getmLoginResponse rebuilds
     * this header when it reloads the login from preferences.
     */
    public String mBasicAuth="";
    /**
     * Stays empty until setmEadminResponse receives a non-null value, or getmEadminResponse
     * reloads one from preferences.
     */
    public String mEAdmin_Resposne="";

    @Override
    protected void initialize()
    {
        // 5242880 equals 5 × 1024 × 1024; the application context is passed so the manager is not
        // tied to any single screen.
        RequestManager.initializeWith(getApplicationContext(), new RequestManager.Config("data/data/everest/pics", 5242880, 4));
        // The anonymous subclass hooks the registrar's callback so a new registration id is handed
        // to whichever IGCMToken listener is set at that moment.
        mGcmRegister = new GCMRegister(this)
        {

            @Override
            protected void sendRegistrationIdToBackend(String registrationId)
            {
                // If no listener has been set through setIgcmToken, the id is not kept anywhere in
                // this class and is lost.
                if (igcmToken != null)
                {
                    igcmToken.recivedToken(registrationId);

                }
            }
        };

        // Only this table gets an integer autoincrement id; every other table with an id uses a
        // text key that the inserting code must supply. All amounts are stored as text.
        String expense_create="create table EXPENSE_CREATE_TABLE(id integer primary key autoincrement, sap_user_id text, sales_person_name text, "
                + "sales_office text, "
                +"from_date text, "
                +"to_date text, "
                +"place_visited text, "
                +"transport_self_paid text, "
                +"transport_company_paid text, "
                + "transport_remarks text, "
                +"hotel_self_paid text, "
                + "hotel_company_paid text, "
                + "hotel_remarks text, "
                + "food_self_paid text, "
                +"food_company_paid text, "
                + "food_remarks text, "
                +"da_self_paid text, "
                +"da_remarks text, "
                +"communication_self_paid text, "
                +"communication_company_paid text, "
                +"communication_remarks text, "
                + "stationary_self_paid text, "
                +"stationary_company_paid text, "
                + "stationary_remarks text, "
                +"others_self_paid text, "
                +"others_company_paid text, "
                + "others_remarks text, "
                +"advance_recieve text, "
                + "server_sync integer "
                +")";

       // The three integer flag columns and server_sync are plain integers; SQLite has no boolean
       // type.
       String table_create="create table calender_create_table(id text primary key," +
               "sap_id text," +
               "date text," +
               "isbeat integer," +
               "is_activity integer," +
               "iscustomer integer," +
               "server_sync integer )";

       // This string is added to both the create list and the upgrade list, so its columns are the
       // schema after an upgrade as well as on a fresh install.
       String bActivityTable = "create table beat_activity_plan(id text key,cal_id text,date text,beat_code text,beat_name text,beat_customer_code text,beat_customer_name text,beat_customer_status integer,activity_code text,activity_name text,activity_status integer,customer_code text,customer_name text,customer_group text,customer_category text,s_ync integer,customer_status integer )";

       // None of the lookup tables from here on declares a key or unique constraint, so SQLite
       // accepts duplicate rows; any de-duplication has to happen in the code that inserts them.
       String activitySetTable="create table activityset_table(mandt text ,act_num text ,act_name text )" ;

       String beatSetTable="create table beatset_table(beat_name text )";

       String brandSetTable="create table brandset_table(brand text ,name text )";

       String cityTable="create table cityset_table(land1 text ,stated text ,cityc text ,bezei text )";

       String countryTable="create table countryset_table(landx text ,land1 text )";

       String customerSetTable="create table customerset_table(szone text ,uname text ,iusrid text ,building text ,nickname text ,academic_tite text ,name2 text ,name1 text ,s_part text ,vkbur text ,custcity text ,beat text ,kunnr text )";

       String productsetTable="create table productset_table(extwg text ,ewbez text )";

       String skusetTable="create table skuset_table(skudesc text ,sku text )";
       // SQLite type names are case-insensitive, so TEXT here behaves the same as text elsewhere.
       String createTable = "create table profession_set_table(id TEXT," + "Profession_desc TEXT )";
       String stateTable = "create table stateset_table(land1 text ,bland text ,bezei text )";
       String customeradhoc="create table customerset_adhoc_table(szone text ,uname text ,iusrid text ,building text ,nickname text ,academic_tite text ,name2 text ,name1 text ,s_part text ,vkbur text ,custcity text ,kunnr text )";

       // Rows link to a calendar entry through cal_id and to a plan through beat_plan_id; location
       // and photo are stored as text.
       String beat_create_table=
        "create table beat_create_table" +
                "(id text primary key," +
                "beat_plan_id text," +
                "cal_id text,"+
                "cal_date text," +
                "sap_id text," +
                "name text," +
                "customer_code text," +
                "customer_name text," +
                "date text," +
                "time text," +
                "new_order text," +
                "remarks text," +
                "lat text," +
                "lng text," +
                "photo_uri text," +
                "server_sync integer )";

       String soelectionTable="create table so_reason_set_table(Augru text ,BEZEI text )";

        // Holds stock and price figures as text, so numeric comparison or sums must convert them
        // first.
        String stock_update_EilTable =
                "create table eil_competitor_stock_update" +
                        "(id text  primary key," +
                        "beat_id text," +
                        "actvity_id text," +
                        "event_id text," +
                        "type text," +
                        "brand text,"+
                        "product text,"+
                        "sku text,"+
                        "stock text,"+
                        "purchase_price text,"+
                        "selling_price text,"+
                        "product_name text," +
                        "kNuur text," +
                        "sku_desc text," +
                        "brand_name text,"+
                        "server_sync integer," +
                        "remarks text)";


       // Each checklist item is a separate integer column keyed by the text id; adding an item
       // means a new column, which needs an upgrade step for existing databases.
       String checklistTable="create table checklist_table" +
               "(id text  primary key," +
               "beat_id text," +
               "check_stock integer," +
               "check_price integer," +
               "check_pop integer," +
               "clecn_pop integer," +
               "customer_update integer," +
               "status_csa integer," +
               "check_certificate integer," +
               "check_brochers integer," +
               "check_brand_comp integer," +
               "discuss_c_form integer," +
               "discuss_sale_target integer," +
               "discuss_schema integer," +
               "server_sync integer," +
               "discuss_new_product integer )";

       String activitycreateTable="create table activity_create_table" +
               "(id text primary key," +
               "beat_plan_id text," +
               "cal_id text," +
               "cal_date text," +
               "sap_id text," +
               "name text," +
               "activity_type text," +
               "activity_name text," +
               "activity_date text," +
               "venue text," +
               "venu_address text," +
               "venu_city text," +
               "pincode text," +
               "state text," +
               "country text," +
               "no_of_attendees integer," +
               "remarks text," +
               "lat text," +
               "lng text," +
               "photo_uri text," +
               "server_sync integer)";

       // Each attendee row points to its activity through activity_id and holds up to two photo
       // references.
       String activity_attendees=
               "create table activity_attendees_table" +
                       "(id text primary key," +
                       "activity_id text," +
                       "contact_person_name text," +
                       "firm_name text," +
                       "profession text," +
                       "address text," +
                       "city text," +
                       "state text," +
                       "country text," +
                       "m_number text," +
                       "email_id text," +
                       "next_action text," +
                       "remarks text," +
                       "photo_1 text," +
                       "photo_2 text," +
                       "lat text," +
                       "lng text," +
                       "pincode text," +


                       "server_sync integer)";


       String distribution_set_table="create table distributionset_table(vtweg text ,vtext text )" ;

       String divisontable="create table divison_set_table(division text ,dtext text )";

       String inco_set_table="create table inco_set_table(inco1 text ,bezei text )";

       String lory_set_table="create table lorry_set_table(lorrytype text ,ldesc text )";

       String price_set_table="create table price_set_table(Pltyp text ,Ptext text )";

       String sales_set_table="create table sales_set_table(sdtype text ,sddesc text )";

        // This table has no id column at all, so rows can only be told apart by their values.
        String manage_Beat_CreateTable="create table manage_beat_create_table" +
                "(cdate text," +
                "beat_name text," +
                "beat_num text," +
                "customer text," +
                "adhoc_cus text," +
                "activity text," +
                "created_by text," +
                "appr_status text," +
                "next_appr_v text," +
                "visit_date text," +
                "call_id text," +
                "bp_id text," +
                "v_status text," +
                "team integer )";


        // Records removed beat or activity entries by calendar id, item id, plan id and a type
        // string.
        String deletedBeatActivity="create table beat_activity_deleted_plan" +
                "(cal_id TEXT,b_a_c_id TEXT,beat_plan_id TEXT,type TEXT)";

       String plantTable="create table plant_table(name1 text ,werks text,Iwerks text,Iekorg text,Iall text )";

       String salesAreaTable="create table sales_area_table(SPART text ,ZZONE text,AREA text,VKBUR text,TERRITORY text )";


        // Appends to DBHelper's static lists in this order. Because the lists are static, they
        // outlive this object, and each call to initialize appends the strings again.
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(expense_create);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(table_create);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(bActivityTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(activitySetTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(beatSetTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(brandSetTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(cityTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(countryTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(customerSetTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(productsetTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(skusetTable);

        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(createTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(stateTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(customeradhoc);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(beat_create_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(soelectionTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(stock_update_EilTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(checklistTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(activitycreateTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(activity_attendees);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(distribution_set_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(divisontable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(inco_set_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(lory_set_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(price_set_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(sales_set_table);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(manage_Beat_CreateTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(deletedBeatActivity);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(plantTable);
        DBHelper.DB_SQL_CREATE_TABLE_QUERIES.add(salesAreaTable);



        // On upgrade the beat activity plan table is dropped and created again
        String dropBeatActivittPlan="drop table beat_activity_plan";
        DBHelper.DB_SQL_DROP_TABLE_QUERIES.add(dropBeatActivittPlan);


        // Reuses the exact bActivityTable string rather than a copy, so the drop followed by this
        // create cannot drift from the fresh-install schema.
        DBHelper.DB_SQL_UPGARDE_QUERIES.add(bActivityTable);


        // Each table object receives the application itself as its context, so it lives as long as
        // the process. The fields stay null until this point.
        mExpenseCreateTable=new ExpenseCreateTable(this);
        mActivitySetTable=new ActivitySetTable(this);
        mBeatSetTable=new BeatSetTable(this);
        mBrandSetTable=new BrandSetTable(this);
        mCitySetTable=new CitySetTable(this);
        mCountrySetTable=new CountrySetTable(this);
        mCustomerSetTable=new CustomerSetTable(this);
        mCustomerSetAdhocTable=new CustomerSetAdhocTable(this);
        mProductSetTable=new ProductSetTable(this);
        mSkuSetTable=new SkuSetTable(this);
        mStateSetTable=new StateSetTable(this);
        mProfessionSetTable=new ProfessionSetTable(this);
        mDivisionSetTable=new DivisionSetTable(this);
        mDistributionChannelSetTable=new DistributionChannelSetTable(this);
        mIncoTermSetTable=new IncoTermSetTable(this);
        mLorryTypeSetTable=new LorryTypeSetTable(this);
        mPriceListSetTable=new PriceListSetTable(this);
        mSoTypeSetTable=new SOTypeSetTable(this);
        mSOReasonSetTable=new SOReasonSetTable(this);
        mCalenderMainTable=new CalenderMainTable(this);
        mBeatActivtyOneDayPlanTable=new BeatActivtyOneDayPlanTable(this);
        mBeatTable=new BeatTable(this);
        mEILStockUpdateTable=new EILStockUpdateTable(this);
        mCheckListTable=new ChecklistTable(this);
        mActivityTable=new ActivityTable(this);
        mEventMeetTable=new EventMeetTable(this);
        mDeletedBeatActivityTable=new DeletedBeatActivityTable(this);
        mPlantSetTable=new PlantSetTable(this);
        mSalesAreaSetTable=new SalesOfficeSetTable(this);

    }


    @Override
    public void onCreate()
    {
        super.onCreate();
        // Preferences are opened only after super.onCreate() returns. They are private to the app
        // and named after the app_name string resource.
        complexPrefenreces = ComplexPreferences.getComplexPreferences(getBaseContext(), getString(R.string.app_name),
                MODE_PRIVATE);
    }

    /**
     * Assigned only in initialize; getGCMRegId depends on that having happened.
     */
    private GCMRegister mGcmRegister;
    /**
     * Holds a single listener; each setIgcmToken call replaces the previous one, and passing null
     * clears it.
     */
    IGCMToken igcmToken;

    /**
     * Delegates to the registrar built in initialize, passing this application as the context.
     */
    public String getGCMRegId()
    {
        return mGcmRegister.getRegistrationId(this);
    }

    /**
     * Returns the same instance on every call, or null if onCreate has not run yet.
     */
    public ComplexPreferences getComplexPreference()
    {
        if (complexPrefenreces != null)
        {
            return complexPrefenreces;
        }
        return null;
    }

    public Map<String, String> getHeader()
    {
        // A new map is built on every call, so callers can add keys such as an Authorization entry
        // from mBasicAuth without affecting other requests.
        Map<String, String> map = new HashMap<String, String>();
        map.put("Accept", "application/json");
        map.put("Content-type", "application/x-www-form-urlencoded");
        return map;
    }

    public void setCustomerAdhocReponse(CustomerSetMainModel pReponse)
    {
        // A null argument leaves whatever was stored earlier under "data" unchanged.
        if(pReponse!=null)
        {

            // putObject stages the model under the "data" key, and commit() then writes it to
            // storage before the method returns.
            complexPrefenreces.putObject("data", pReponse);
            complexPrefenreces.commit();


        }

    }

    public CustomerSetMainModel getCustomerData()
    {
        // Reads back the model stored under "data" by setCustomerAdhocReponse.
        return complexPrefenreces.getObject("data", CustomerSetMainModel.class);
    }

    public void setmLoginResponse(LoginModel mLoginResponse)
    {
        // For a null login, the stored copy and mBasicAuth keep their old values, and only the
        // in-memory cache below is cleared. The next getmLoginResponse then reloads the stored
        // login. For example, set(null) followed by get returns the previously saved "login"
        // object.
        if (mLoginResponse != null)
        {

            // The model is persisted before the header is built, so a restart can rebuild the same
            // header from preferences.
            complexPrefenreces.putObject("login", mLoginResponse);
            complexPrefenreces.commit();


            // getBytes() uses the platform default charset, which is UTF-8 on Android. NO_WRAP
            // keeps the Base64 output on one line, as a header value needs.
            String authstringStr=mLoginResponse.getAuthName()+":"+mLoginResponse.getAuthPassword();
            byte[] values=authstringStr.getBytes();
            // Example: auth name "a" and password "b" give "a:b", which encodes to "YTpi", so the
            // value is "Basic YTpi".
            mBasicAuth="Basic "+Base64.encodeToString(values, Base64.NO_WRAP);
        }

        this.mLoginResponse = mLoginResponse;
    }

    public LoginModel getmLoginResponse()
    {
        // Preferences are read only when the cache is empty. Once a login is cached, mBasicAuth is
        // not rebuilt here and keeps whatever the setter produced.
        if (this.mLoginResponse == null)
        {
            this.mLoginResponse = complexPrefenreces.getObject("login", LoginModel.class);
            // If nothing usable is stored, the cache stays null and every later call reads
            // preferences again.
            if (this.mLoginResponse != null)
            {
                String authstringStr=this.mLoginResponse.getAuthName()+":"+this.mLoginResponse.getAuthPassword();
                // Uses the same name:password encoding as setmLoginResponse, so the header matches
                // whichever path loaded the login.
                mBasicAuth="Basic "+Base64.encodeToString(authstringStr.getBytes(), Base64.NO_WRAP);
            }

        }
        return this.mLoginResponse;
    }

    /**
     * Call this before a token can arrive, since the GCM callback only forwards to a listener that
     * is already set.
     */
    public void setIgcmToken(IGCMToken igcmToken)
    {
        this.igcmToken = igcmToken;
    }



    public LoginModel getmEadminResponse()
    {
        if (this.mEadminResponse == null)
        {
            // Uses its own key, "EADMINPREFRENCE", so the e-admin model and the login model are
            // stored separately even though both are LoginModel.
            this.mEadminResponse = complexPrefenreces.getObject("EADMINPREFRENCE", LoginModel.class);
            // Unlike the login header, this one encodes the e-admin type string alone, with no
            // "name:password" pair. A null type leaves mEAdmin_Resposne unchanged.
            if (this.mEadminResponse != null && this.mEadminResponse.getEadmintype() != null)
            {
                mEAdmin_Resposne="Basic "+Base64.encodeToString(this.mEadminResponse.getEadmintype().getBytes(), Base64.NO_WRAP);
            }

        }
        return this.mEadminResponse;
    }
    public void setmEadminResponse(LoginModel mEadminResponse)
    {
        // For a null argument, the stored copy and mEAdmin_Resposne are kept, and only the cache
        // is cleared, so the next getter call reloads from preferences.
        if (mEadminResponse != null)
        {

            complexPrefenreces.putObject("EADMINPREFRENCE", mEadminResponse);
            complexPrefenreces.commit();


            // For example, a type of "ab" encodes to "YWI=", giving "Basic YWI=".
            String authstringStr=mEadminResponse.getEadmintype();
            byte[] values=authstringStr.getBytes();
            mEAdmin_Resposne="Basic "+Base64.encodeToString(values, Base64.NO_WRAP);
        }

        // The cache is set last, after the header string, so a getter call made afterwards finds
        // it filled and does not read preferences.
        this.mEadminResponse = mEadminResponse;
    }


}
