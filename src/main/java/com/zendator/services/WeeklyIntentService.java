/*
 * Downloads twenty reference data sets one after another from web endpoints and replaces the
 * matching local table with each one. onHandleIntent queues only the first request. Each request's
 * deliverResponse passes the raw body to updateUi, which starts a thread that parses the body,
 * clears the table, refills it and then calls getData for the next set in a fixed order. Every
 * request sends an HTTP Basic Authorization header built from the logged-in user's name and
 * password. The shared countServices counter is reset for each intent and raised once for each
 * delivered set, and callBackToBaseActivity uses it to store a finish flag and send a local
 * broadcast once it reaches twenty. A parse that yields nothing, a JSON error in the sales area
 * step or a missing network connection in getData stops the chain at that set, and the later
 * tables keep what they held.
 */
package com.zendator.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.zendator.R;
import com.zendator.application.EverestAppApplication;
import com.zendator.errors.EverestErrorListener;
import com.zendator.interfaces.Event;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesAreaSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderTypeSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetMainModel;
import com.zendator.parsers.ActivitySetParser;
import com.zendator.parsers.BeatSetParser;
import com.zendator.parsers.BrandSetParser;
import com.zendator.parsers.CitysetParser;
import com.zendator.parsers.CountrysetParser;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.parsers.DistributionSetParser;
import com.zendator.parsers.DivisionSetParser;
import com.zendator.parsers.IncoSetParser;
import com.zendator.parsers.LorrySetParser;
import com.zendator.parsers.PlantSetParser;
import com.zendator.parsers.PriceSetParser;
import com.zendator.parsers.ProductSetParser;
import com.zendator.parsers.ProfessionSetParser;
import com.zendator.parsers.SOTypeSetParser;
import com.zendator.parsers.SkuSetParser;
import com.zendator.parsers.StatesetParser;
import com.zendator.utils.ComplexPreferences;

import com.zendator.utils.SharedPrefHandler;
import com.google.gson.Gson;
import com.pelvarel.ui.IScreen;
import com.pelvarel.utils.ConnectivityUtils;
import com.pelvarel.utils.ToastUtils;
import com.pelvarel.volley.ext.RequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passing this to every EverestErrorListener relies on this class implementing IScreen. Of its
 * methods, the chain uses updateUi and getData, and onEvent is left empty.
 */
public class WeeklyIntentService extends IntentService implements IScreen {

    /**
     * Assigned in onHandleIntent from the application object. Every getHeaders reads its auth name
     * and password, and the customer and ad hoc customer URLs embed its auth name, so it must be
     * set before any request is queued.
     */
    LoginModel mLoginModel;
    /**
     * Holds the table objects that every worker thread clears and fills. It is assigned in
     * onHandleIntent, so it must not be used before the first intent is handled.
     */
    EverestAppApplication mEverestAppApplication;
    /**
     * Set to the service itself in onCreate.
     */
    private Context context;
    private static final String TAG = "WeeklyIntentService";
    /**
     * Taken from the application in onHandleIntent together with the login model.
     */
    private ComplexPreferences mComplexPreferences;
    /**
     * Each model field below holds the last parsed result for one data set. Each is written on the
     * worker thread of its own step, and that step continues to the next set only when the field
     * is not null after parsing.
     */
    CountrySetMainModel mCountrySetMainModel;
    CitySetMainModel mCitySetMainModel;
    StateSetMainModel mStateSetMainModel;
    BeatSetMainModel mBeatSetMainModel;
    ActivitySetMainModel mActivitySetMainModel;
    /**
     * Filled from the customer list response. The ad hoc customer response uses the same model
     * type and parser but has its own field, so the two results never overwrite each other.
     */
    CustomerSetMainModel mCustomerSetMainModel;
    SkuSetMainModel mSkuSetMainModel;
    ProductSetMainModel mProductSetMainModel;
    BrandSetMainModel mBrandSetMainModel;
    /**
     * Same type as mCustomerSetMainModel, filled from the ad hoc customer response and stored in
     * its own table, mCustomerSetAdhocTable.
     */
    CustomerSetMainModel mCustomerSetAdhocMainModel;
    ProfessionSetMainModel mProfessionSetMainModel;
    DivisionSetMainModel mDivisionSetMainModel;
    DistributionChannelSetMainModel mDistributionChannelSetMainModel;
    IncoSetMainModel mIncoSetMainModel;
    LorrySetMainModel mLorrySetMainModel;
    PriceSetMainModel mPriceSetMainModel;
    /**
     * Filled by SOTypeSetParser. The sales area and SO reason steps keep no field and build local
     * lists instead.
     */
    SalesOrderTypeSetMainModel mSalesOrderTypeSetMainModel;
    /**
     * Filled by the eighteenth step. Its table is the last one written through a parser class.
     */
    PlantSetMainModel mPlantSetMainModel;

    /**
     * IntentService uses the given name for the worker thread on which onHandleIntent runs.
     */
    public WeeklyIntentService() {
        super("WeeklyIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
    }

    @Override
    public void updateUi(final boolean isSuccess, final int dataSetType, final Object result) {

    	try {
			// result.toString() throws for a null result. The catch keeps this logging from ending
			// the method, and a null result then fails the instanceof test below, so nothing more
			// happens.
			Log.e(TAG, "" + Thread.currentThread());
			Log.d("TOBIAS", " ID" + dataSetType);
			Log.d("TOBIAS", " Result" + result.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
        // When isSuccess is false the method does no further work: no table is touched and no
        // further set is requested.
        if (isSuccess) {
            // SUCCESS SCENARIO: each stored data set starts the download of the next one
            if (result instanceof String) {
                // This catch only covers choosing a branch and starting its thread. An exception
                // thrown inside a started thread happens on that thread and is not caught here.
                try {
                    // First step of every run, queued by onHandleIntent. Its success requests
                    // CITY_SET, so the order is country, city and then state.
                    if (dataSetType == Event.COUNTRY_SET) {

                        // Raised once per delivered country response. With all twenty steps
                        // delivered once each, the counter reaches 20 exactly at the SO reason
                        // step.
                        countServices++;
                        // Parsing and the database writes run on this new thread rather than on
                        // the thread that called updateUi. Each step starts its own thread, and
                        // none is reused.
                        new Thread() {
                            public void run() {

                                CountrysetParser mWebParser = new CountrysetParser();
                                try {
                                    // If parse throws, the field keeps the value it had before,
                                    // which is null unless an earlier country response in this
                                    // service instance set it.
                                    mCountrySetMainModel = (CountrySetMainModel) mWebParser
                                            .parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                // A null model ends the chain here: no table is touched, no later
                                // set is requested and the counter stays below 20.
                                if (mCountrySetMainModel != null) {

                                    // The table is cleared before the insert, so afterwards it
                                    // holds only this response's entries.
                                    mEverestAppApplication.mCountrySetTable.deleteAll();
                                    // isInserted is only logged. The next set is requested whether
                                    // it is true or false.
                                    boolean isInserted = mEverestAppApplication.mCountrySetTable
                                            .insert(mCountrySetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db country set = "
                                                    + String.valueOf(isInserted));
                                    // Queues the city request. Its response arrives later through
                                    // deliverResponse and re-enters updateUi with CITY_SET.
                                    getData(Event.CITY_SET);
                                    // Runs after the next request is queued. Here the counter
                                    // normally holds 1, so the check inside does nothing.
                                    callBackToBaseActivity();
                                }

                            }
                        }.start();
                    } else if (dataSetType == Event.STATE_SET) {
                        // Third step, requested by the city branch. After storing, it asks for
                        // BEAT_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                StatesetParser mparser = new StatesetParser();
                                try {
                                    // A parse failure leaves mStateSetMainModel as it was. The
                                    // null check below decides whether the chain goes on.
                                    mStateSetMainModel = (StateSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mStateSetMainModel != null) {
                                    // Replaces all stored states with the parsed set.
                                    mEverestAppApplication.mStateSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mStateSetTable
                                            .insert(mStateSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db STATE_SET = "
                                                    + String.valueOf(isInserted));
                                    // The beat set is requested only after the state table has
                                    // been rewritten, so the steps never overlap in the database.
                                    getData(Event.BEAT_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.CITY_SET) {
                        // Second step, requested by the country branch. It asks for STATE_SET
                        // next.
                        countServices++;
                        new Thread() {
                            public void run() {
                                CitysetParser mparser = new CitysetParser();
                                try {
                                    mCitySetMainModel = (CitySetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mCitySetMainModel != null) {
                                    // Clears the city table before inserting the parsed cities.
                                    mEverestAppApplication.mCitySetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mCitySetTable
                                            .insert(mCitySetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db CITY_SET = "
                                                    + String.valueOf(isInserted));
                                    // Continues the chain with the state set. A network check in
                                    // getData can still stop it there.
                                    getData(Event.STATE_SET);
                                    callBackToBaseActivity();
                                }

                            }
                        }.start();
                    } else if (dataSetType == Event.BEAT_SET) {
                        // Fourth step. After the beat table is rewritten it asks for ACTIVITY_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                BeatSetParser mparser = new BeatSetParser();
                                try {
                                    mBeatSetMainModel = (BeatSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mBeatSetMainModel != null) {
                                    // The previous beat entries are dropped before the insert, so
                                    // a smaller response leaves fewer rows.
                                    mEverestAppApplication.mBeatSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mBeatSetTable
                                            .insert(mBeatSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db BEAT_SET = "
                                                    + String.valueOf(isInserted));
                                    // Moves on to the activity set, the fifth of the twenty.
                                    getData(Event.ACTIVITY_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.ACTIVITY_SET) {

                        // Fifth step. After storing, it asks for the per-user customer list.
                        countServices++;
                        new Thread() {
                            public void run() {
                                ActivitySetParser mparser = new ActivitySetParser();
                                try {
                                    mActivitySetMainModel = (ActivitySetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mActivitySetMainModel != null) {
                                    // Replaces every stored activity with the parsed set.
                                    mEverestAppApplication.mActivitySetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mActivitySetTable
                                            .insert(mActivitySetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db ACTIVITY_SET = "
                                                    + String.valueOf(isInserted));
                                    // The customer URL is built from the login model's auth name
                                    // inside getCustomerEvent when that method runs.
                                    getData(Event.CUSTOMER_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.CUSTOMER_SET) {
                        // Sixth step, fed by the customer list request whose URL embeds the user's
                        // auth name. It asks for ADHOC_CUSTOMER next.
                        countServices++;
                        new Thread() {
                            public void run() {
                                CustomerSetParser mparser = new CustomerSetParser();
                                try {
                                    mCustomerSetMainModel = (CustomerSetMainModel) mparser.parse((String) result);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mCustomerSetMainModel != null) {
                                    // Clears only the regular customer table. The ad hoc customers
                                    // are stored in mCustomerSetAdhocTable by the next step.
                                    mEverestAppApplication.mCustomerSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mCustomerSetTable
                                            .insert(mCustomerSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db CUSTOMER_SET = "
                                                    + String.valueOf(isInserted));
                                    // Requests the ad hoc customer list, which is parsed with the
                                    // same parser as this step.
                                    getData(Event.ADHOC_CUSTOMER);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.ADHOC_CUSTOMER) {
                        // Seventh step. It uses CustomerSetParser like the customer step but
                        // writes its own field and table. After storing, it asks for SKU_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                CustomerSetParser mparser = new CustomerSetParser();
                                try {
                                    mCustomerSetAdhocMainModel = (CustomerSetMainModel) mparser
                                            .parse((String) result);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mCustomerSetAdhocMainModel != null) {
                                    // Clears the ad hoc customer table only. The regular customer
                                    // table filled by the previous step is left as it is.
                                    mEverestAppApplication.mCustomerSetAdhocTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mCustomerSetAdhocTable
                                            .insert(mCustomerSetAdhocMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db ADHOC_CUSTOMER = "
                                                    + String.valueOf(isInserted));
                                    // Continues with the SKU set, the eighth step.
                                    getData(Event.SKU_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.SKU_SET) {
                        // Eighth step. After the SKU table is rewritten it asks for PRODUCT_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                SkuSetParser mparser = new SkuSetParser();
                                try {
                                    mSkuSetMainModel = (SkuSetMainModel) mparser.parse((String) result);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mSkuSetMainModel != null) {
                                    // Replaces all stored SKUs. The insert result is only logged.
                                    mEverestAppApplication.mSkuSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mSkuSetTable.insert(mSkuSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db SKU_SET = "
                                                    + String.valueOf(isInserted));
                                    // Moves on to the product set.
                                    getData(Event.PRODUCT_SET);
                                    callBackToBaseActivity();
                                }

                            }
                        }.start();
                    } else if (dataSetType == Event.PRODUCT_SET) {
                        // Ninth step. After storing, it asks for BRAND_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                ProductSetParser mparser = new ProductSetParser();
                                try {
                                    mProductSetMainModel = (ProductSetMainModel) mparser.parse((String) result);

                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mProductSetMainModel != null) {
                                    // Clears the product table before inserting the parsed
                                    // products.
                                    mEverestAppApplication.mProductSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mProductSetTable
                                            .insert(mProductSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db PRODUCT_SET = "
                                                    + String.valueOf(isInserted));
                                    // The brand request is built by getBranEvent, which is the
                                    // method getData maps BRAND_SET to.
                                    getData(Event.BRAND_SET);
                                    callBackToBaseActivity();
                                }

                            }
                        }.start();
                    } else if (dataSetType == Event.BRAND_SET) {
                        // Tenth step. After the brand table is rewritten it asks for
                        // PROFESSION_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                BrandSetParser mparser = new BrandSetParser();
                                try {
                                    mBrandSetMainModel = (BrandSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mBrandSetMainModel != null) {
                                    // Replaces all stored brands with the parsed set.
                                    mEverestAppApplication.mBrandSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mBrandSetTable
                                            .insert(mBrandSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db BRAND_SET = "
                                                    + String.valueOf(isInserted));
                                    // Continues with the profession set, the eleventh step.
                                    getData(Event.PROFESSION_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.PROFESSION_SET) {
                        // Eleventh step. After storing, it asks for DIVISION_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                ProfessionSetParser mparser = new ProfessionSetParser();
                                try {
                                    mProfessionSetMainModel = (ProfessionSetMainModel) mparser
                                            .parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mProfessionSetMainModel != null) {
                                    // Clears the profession table before the insert.
                                    mEverestAppApplication.mProfessionSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mProfessionSetTable
                                            .insert(mProfessionSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db PROFESSION_SET = "
                                                    + String.valueOf(isInserted));
                                    // Moves on to the division set.
                                    getData(Event.DIVISION_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.DIVISION_SET) {
                        // Twelfth step. After storing, it asks for DISTRIBUTION_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                DivisionSetParser mparser = new DivisionSetParser();
                                try {
                                    mDivisionSetMainModel = (DivisionSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mDivisionSetMainModel != null) {
                                    // Replaces all stored divisions with the parsed set.
                                    mEverestAppApplication.mDivisionSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mDivisionSetTable
                                            .insert(mDivisionSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db DIVISION_SET = "
                                                    + String.valueOf(isInserted));
                                    // Continues with the distribution channel set.
                                    getData(Event.DISTRIBUTION_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.DISTRIBUTION_SET) {
                        // Thirteenth step. Its model goes into mDistributionChannelSetTable, and
                        // then it asks for INCO_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                DistributionSetParser mparser = new DistributionSetParser();
                                try {
                                    mDistributionChannelSetMainModel = (DistributionChannelSetMainModel) mparser
                                            .parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mDistributionChannelSetMainModel != null) {
                                    // Clears the distribution channel table. The insert on the
                                    // next line fills it again.
                                    mEverestAppApplication.mDistributionChannelSetTable
                                            .deleteAll();
                                    boolean isInserted = mEverestAppApplication.mDistributionChannelSetTable
                                            .insert(mDistributionChannelSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db DISTRIBUTION_SET = "
                                                    + String.valueOf(isInserted));
                                    // Moves on to the inco set, stored in mIncoTermSetTable.
                                    getData(Event.INCO_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.INCO_SET) {
                        // Fourteenth step. Its model is written to mIncoTermSetTable, and then it
                        // asks for LORRY_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                IncoSetParser mparser = new IncoSetParser();
                                try {
                                    mIncoSetMainModel = (IncoSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mIncoSetMainModel != null) {
                                    // Replaces all rows of the inco term table.
                                    mEverestAppApplication.mIncoTermSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mIncoTermSetTable
                                            .insert(mIncoSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db INCO_SET = "
                                                    + String.valueOf(isInserted));
                                    // Continues with the lorry set, the fifteenth step.
                                    getData(Event.LORRY_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.LORRY_SET) {
                        // Fifteenth step. Its model is written to mLorryTypeSetTable, and then it
                        // asks for PRICE_LIST.
                        countServices++;
                        new Thread() {
                            public void run() {
                                LorrySetParser mparser = new LorrySetParser();
                                try {
                                    mLorrySetMainModel = (LorrySetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mLorrySetMainModel != null) {
                                    // Clears the lorry type table before inserting the parsed set.
                                    mEverestAppApplication.mLorryTypeSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mLorryTypeSetTable
                                            .insert(mLorrySetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db LORRY_SET = "
                                                    + String.valueOf(isInserted));
                                    // Moves on to the price list.
                                    getData(Event.PRICE_LIST);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.PRICE_LIST) {
                        // Sixteenth step. Its model is written to mPriceListSetTable, and then it
                        // asks for SO_TYPE.
                        countServices++;
                        new Thread() {
                            public void run() {
                                PriceSetParser mparser = new PriceSetParser();
                                try {
                                    mPriceSetMainModel = (PriceSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mPriceSetMainModel != null) {
                                    // Replaces every stored price entry with the parsed list.
                                    mEverestAppApplication.mPriceListSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mPriceListSetTable
                                            .insert(mPriceSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db PRICE_LIST = "
                                                    + String.valueOf(isInserted));
                                    // Requests the sales order type set through getSOTypeEvent.
                                    getData(Event.SO_TYPE);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.SO_TYPE) {
                        // Seventeenth step. Its model is written to mSoTypeSetTable, and then it
                        // asks for plant_set.
                        countServices++;
                        new Thread() {
                            public void run() {
                                SOTypeSetParser mparser = new SOTypeSetParser();
                                try {
                                    mSalesOrderTypeSetMainModel = (SalesOrderTypeSetMainModel) mparser
                                            .parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mSalesOrderTypeSetMainModel != null) {
                                    // Clears the SO type table before the insert.
                                    mEverestAppApplication.mSoTypeSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mSoTypeSetTable
                                            .insert(mSalesOrderTypeSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db SO_TYPE = "
                                                    + String.valueOf(isInserted));
                                    // Continues with plant_set, whose URL comes from
                                    // IWebServices.getPlant_url().
                                    getData(Event.plant_set);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.plant_set) {
                        // Eighteenth step and the last one that uses a parser class. After
                        // storing, it asks for SALES_OFFICE_SET.
                        countServices++;
                        new Thread() {
                            public void run() {
                                PlantSetParser mparser = new PlantSetParser();
                                try {
                                    mPlantSetMainModel = (PlantSetMainModel) mparser.parse((String) result);
                                } catch (Exception e2) {
                                    e2.printStackTrace();
                                }
                                if (mPlantSetMainModel != null) {
                                    // Replaces all stored plants with the parsed set.
                                    mEverestAppApplication.mPlantSetTable.deleteAll();
                                    boolean isInserted = mEverestAppApplication.mPlantSetTable
                                            .insert(mPlantSetMainModel);
                                    Log.d("TOBIAS",
                                            "Insert in db plant_set = "
                                                    + String.valueOf(isInserted));
                                    // The next response is parsed inline with org.json and Gson
                                    // instead of a parser class.
                                    getData(Event.SALES_OFFICE_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.SALES_OFFICE_SET) {
                        // Nineteenth step. It reads the body directly as JSON, maps each element
                        // to SalesAreaSetModel with Gson and stores the list in
                        // mSalesAreaSetTable.
                        countServices++;
                        new Thread() {
                            public void run() {
                                if ((String) result != null) {
                                    // As with the parser-based sets, this table is cleared only
                                    // after parsing. After a malformed response it keeps its
                                    // stored entries and the chain stops here.
                                    ArrayList<SalesAreaSetModel> tempList = new ArrayList<>();
                                    try {
                                        // A missing "d" or "results" key throws JSONException.
                                        // That is caught just below and ends the step.
                                        JSONObject object = new JSONObject(
                                                (String) result);
                                        // One Gson instance maps every element. Each element is
                                        // turned back into text and parsed again into a model.
                                        Gson gson = new Gson();
                                        // Expects a body shaped like {"d":{"results":[...]}}. For
                                        // example, a results array with three objects yields a
                                        // tempList of three models.
                                        JSONArray results = object
                                                .getJSONObject("d").getJSONArray(
                                                        "results");
                                        // An empty results array leaves tempList empty. The table
                                        // is then cleared, an empty list is inserted and the chain
                                        // still moves on.
                                        for (int i = 0; i < results.length(); i++) {
                                            tempList.add(gson.fromJson(
                                                    results.get(i).toString(),
                                                    SalesAreaSetModel.class));
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        // Returning here ends the thread without requesting the SO
                                        // reason set and without calling callBackToBaseActivity,
                                        // so the counter stays at 19.
                                        return;
                                    }
                                    mEverestAppApplication.mSalesAreaSetTable.deleteAll();
                                    // Inserts the whole list in one call. As in the other steps,
                                    // the returned flag is only logged.
                                    boolean isInserted = mEverestAppApplication.mSalesAreaSetTable
                                            .insert(tempList);
                                    Log.d("TOBIAS",
                                            "Insert in db sales office_set = "
                                                    + String.valueOf(isInserted));
                                    // Requests the twentieth and last set.
                                    getData(Event.SO_REASON_SET);
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();
                    } else if (dataSetType == Event.SO_REASON_SET) {

                        // Twentieth and final step. It requests nothing further, and its call to
                        // callBackToBaseActivity is the one that can see the counter at 20.
                        countServices++;
                        new Thread() {
                            public void run() {
                                if ((String) result != null) {
                                    // Cleared before parsing, unlike the sales area table. Whatever
                                    // tempList holds afterwards, parsed entries or the two
                                    // defaults, is inserted.
                                    mEverestAppApplication.mSOReasonSetTable.deleteAll();
                                    boolean isInserted;
                                    ArrayList<SOReasonSetModel> tempList = new ArrayList<>();
                                    // Logs the whole raw body before parsing.
                                    Log.d("MERRIN", result.toString());
                                    try {

                                        JSONObject object = new JSONObject(
                                                (String) result);
                                        Gson gson = new Gson();
                                        JSONArray results = object
                                                .getJSONObject("d").getJSONArray(
                                                        "results");
                                        // Every element is logged and then mapped with Gson into
                                        // an SOReasonSetModel.
                                        for (int i = 0; i < results.length(); i++) {
                                            Log.d("MERRIN", "Insert in db = " + results.get(i).toString());
                                            tempList.add(gson.fromJson(
                                                    results.get(i).toString(),
                                                    SOReasonSetModel.class));
                                        }
                                    } catch (JSONException e) {
                                        // The calls that throw JSONException for a missing key run
                                        // before the loop, so the list is still empty here and
                                        // ends up with exactly the two entries added below.
                                        e.printStackTrace();
                                        // fall back to the default reasons
                                        tempList.add(0, new SOReasonSetModel("Z20", "Project Sale"));
                                        tempList.add(1, new SOReasonSetModel("Z21", "Retail Sale"));
                                    }
                                    // Inserts either the parsed reasons or the two fallback
                                    // entries. In both cases the step goes on to the callback.
                                    isInserted = mEverestAppApplication.mSOReasonSetTable
                                            .insert(tempList);
                                    Log.d("MERRIN", "Insert in db so reaason set  size = " + tempList.size());
                                    Log.d("TOBIAS",
                                            "Insert in db so reaason set = "
                                                    + String.valueOf(isInserted));
                                    // With the counter at 20 after a full run, this call stores
                                    // the finish flag and sends the broadcast.
                                    callBackToBaseActivity();
                                }
                            }
                        }.start();

                    }
                } catch (Exception e) {
                    // Only the message is logged. If the exception came before a thread started,
                    // that step's table is untouched and no later set is requested.
                    Log.e("TOBIAS", "error: " + e.getMessage());
                }
            }
        }
        // A failure ends the chain at the step that failed. "weekly_time" is then not renewed,
        // so the dashboard starts the download again on its next start.
    }

    /**
     * Part of IScreen. Left empty, so nothing in this service reacts to events sent through it.
     */
    @Override
    public void onEvent(int message, Object result) {

    }

    @Override
    public void getData(int dataSetType) {
        // Checked again for every step because the connection can drop partway through the chain.
        // Returning here ends the run, since no later step is requested and the counter never
        // reaches 20.
        if (!ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
            return;
        }

        // The order of these cases has no effect. The download order is fixed by the getData calls
        // inside updateUi.
        switch (dataSetType) {
            case Event.COUNTRY_SET:
                getCountryEvent();
                break;
            case Event.CITY_SET:
                getCityEvent();
                break;
            case Event.STATE_SET:
                getStateEvent();
                break;
            case Event.BEAT_SET:
                getBeatEvent();
                break;
            case Event.ACTIVITY_SET:
                getActivityEvent();
                break;
            case Event.CUSTOMER_SET:
                getCustomerEvent();
                break;
            case Event.SKU_SET:
                getSkuEvent();
                break;
            case Event.PRODUCT_SET:
                getProductEvent();
                break;
            case Event.BRAND_SET:
                getBranEvent();
                break;
            case Event.ADHOC_CUSTOMER:
                getAdhocCustomer();
                break;
            case Event.PROFESSION_SET:
                getProfessionEvent();
                break;
            case Event.DIVISION_SET:
                getDivisionEvent();
                break;
            case Event.DISTRIBUTION_SET:
                getDistributionEvent();
                break;
            case Event.INCO_SET:
                getIncoEvent();
                break;
            case Event.LORRY_SET:
                getLorryEvent();
                break;
            case Event.PRICE_LIST:
                getPriceEvent();
                break;
            case Event.SO_TYPE:
                getSOTypeEvent();
                break;
            case Event.plant_set:
                getPlantEvent();
                break;
            case Event.SALES_OFFICE_SET:
                getSalesAreaEvent();
                break;
            case Event.SO_REASON_SET:
                getSOReasonEvent();
                break;
            // An unknown code queues nothing, so the chain would end silently.
            default:
                break;
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Log.e(TAG, "handle " + Thread.currentThread());
        // The application object supplies the tables, the login model and the preferences. All
        // three must be set before getData, because the request methods and worker threads read
        // them.
        mEverestAppApplication = (EverestAppApplication) getApplication();
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        mComplexPreferences = mEverestAppApplication.getComplexPreference();
        // Starting each intent from 0 means the broadcast needs all twenty sets from this run.
        // Counts from an earlier intent do not carry over.
        countServices = 0;
        // Without a network this method does nothing, not even the toast that getData would show.
        if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            try {
                // Queues just the first set. Each later set is requested by the branch that stored
                // the previous one.
                getData(Event.COUNTRY_SET);

            } catch (Exception e) {
                // Catches exceptions thrown while building or queuing the country request, for
                // example a missing login model. The run then ends without any download.
                Log.e(TAG, "error: " + e.getMessage());
            }
        }
    }

    /**
     * Pattern shared by every request method below. The success listener passed to StringRequest
     * is null and deliverResponse is overridden instead, so the body goes straight to updateUi
     * with the set's Event code. The EverestErrorListener gets the same code and this service as
     * its screen. Nothing is sent until RequestManager queues the request.
     */
    private void getProfessionEvent() {

        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.PROFESSION_SET, null,
                new EverestErrorListener(this, Event.PROFESSION_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Always reports success: this override is only reached for a response the request
                // accepted, so failures reach the error listener instead.
                updateUi(true, Event.PROFESSION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                // Only delegates, so the body is decoded exactly as a plain StringRequest would
                // decode it.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Builds "name:password". For example, auth name "ab" and password "cd" give
                // "ab:cd".
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                // Continuing the example, the bytes of "ab:cd" encode to "YWI6Y2Q=", giving the
                // value "Basic YWI6Y2Q=". NO_WRAP keeps the result on one line, which a header
                // value requires.
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                // A fresh map for each call, holding only the Authorization header.
                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        // Hands the request to the app's Volley wrapper. The response later comes back through
        // deliverResponse above.
        RequestManager.addRequest(stringRequest);
    }

    /**
     * The ad hoc customer URL embeds the user's auth name. The whole build is wrapped in try, so
     * an exception here is printed and no request is queued, which ends the chain at the seventh
     * step.
     */
    private void getAdhocCustomer() {
        try {
            StringRequest stringRequest;
            stringRequest = new StringRequest(
                    IWebServices.getAdhocCustomerListUrl(mLoginModel
                            .getAuthName()), null, new EverestErrorListener(
                    this, Event.ADHOC_CUSTOMER)) {

                @Override
                protected void deliverResponse(String response) {
                    // Unlike the other requests, an exception thrown from updateUi for this set is
                    // caught and printed instead of reaching Volley.
                    try {
                        updateUi(true, Event.ADHOC_CUSTOMER, response);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                protected Response<String> parseNetworkResponse(
                        NetworkResponse response) {
                    return super.parseNetworkResponse(response);
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {

                    // Same Basic credentials as every other request, read from the login model
                    // when the request is sent.
                    String creds = String.format("%s:%s",
                            mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                    String auth = "Basic "
                            + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                    Map<String, String> params = new HashMap<String, String>();

                    params.put("Authorization", auth);

                    return params;
                }
            };
            // Queued inside the try, so a failure while adding the request is also caught.
            RequestManager.addRequest(stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests BRAND_URL and reports its body as BRAND_SET. getData maps BRAND_SET to this method.
     */
    private void getBranEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.BRAND_URL, null,
                new EverestErrorListener(this, Event.BRAND_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Passes the brand body on for the tenth step's parse and store.
                updateUi(true, Event.BRAND_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials are read from the login model each time the request is sent.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests PRODUCT_URL and reports its body as PRODUCT_SET, the ninth step.
     */
    private void getProductEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.PRODUCT_URL, null,
                new EverestErrorListener(this, Event.PRODUCT_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the product body to updateUi, which parses it on a new thread.
                updateUi(true, Event.PRODUCT_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same "name:password" pair as the other requests, Base64-encoded below.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests SKU_URL and reports its body as SKU_SET, the eighth step.
     */
    private void getSkuEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.SKU_URL, null,
                new EverestErrorListener(this, Event.SKU_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the SKU body to updateUi for parsing and storage.
                updateUi(true, Event.SKU_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Built when Volley asks for headers, from the same login model as every other
                // request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * The customer URL is computed from the auth name when this method runs, so the login model
     * must already be set.
     */
    private void getCustomerEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices
                .getCustomerListUrl(mLoginModel.getAuthName()),
                null, new EverestErrorListener(this,
                Event.CUSTOMER_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the customer body to updateUi as CUSTOMER_SET, which stores it and then
                // requests the ad hoc list.
                updateUi(true, Event.CUSTOMER_SET,
                        response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the customer request. The URL above uses the same auth name.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests ACTIVITY_URL and reports its body as ACTIVITY_SET, the fifth step.
     */
    private void getActivityEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.ACTIVITY_URL, null,
                new EverestErrorListener(this, Event.ACTIVITY_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the activity body to updateUi.
                updateUi(true, Event.ACTIVITY_SET,
                        response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credentials as every other request in this service.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests BEAT_URL and reports its body as BEAT_SET, the fourth step.
     */
    private void getBeatEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.BEAT_URL, null,
                new EverestErrorListener(this, Event.BEAT_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the beat body to updateUi for parsing and storage.
                updateUi(true, Event.BEAT_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials are read from the login model when the beat request is sent.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests STATE_URL and reports its body as STATE_SET, the third step.
     */
    private void getStateEvent() {
        StringRequest stringRequest;

        stringRequest = new StringRequest(IWebServices.STATE_URL, null,
                new EverestErrorListener(this, Event.STATE_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the state body to updateUi.
                updateUi(true, Event.STATE_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credential pair as the other requests.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests CITY_URL and reports its body as CITY_SET, the second step.
     */
    private void getCityEvent() {
        StringRequest stringRequest;

        stringRequest = new StringRequest(IWebServices.CITY_URL, null,
                new EverestErrorListener(this, Event.CITY_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the city body to updateUi, which stores it and then requests the states.
                updateUi(true, Event.CITY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the city request, read when Volley sends it.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Builds the first request of every run. It is the only one queued from onHandleIntent, and
     * all other requests follow from its success.
     */
    private void getCountryEvent() {
        StringRequest stringRequest;

        stringRequest = new StringRequest(IWebServices.COUNTRY_URL, null,
                new EverestErrorListener(this,
                        Event.COUNTRY_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Delivers the country body as COUNTRY_SET, the branch that starts the chain's
                // first worker thread.
                updateUi(true, Event.COUNTRY_SET,
                        response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Uses the login model set in onHandleIntent just before this request was queued.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the DISTRIBUTION_CHANNEL URL and reports its body as DISTRIBUTION_SET, the
     * thirteenth step.
     */
    private void getDistributionEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.DISTRIBUTION_CHANNEL, null,
                new EverestErrorListener(this, Event.DISTRIBUTION_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the distribution channel body to updateUi.
                updateUi(true, Event.DISTRIBUTION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credentials as every other request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the DIVISION_SET URL and reports its body as DIVISION_SET, the twelfth step.
     */
    private void getDivisionEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.DIVISION_SET, null,
                new EverestErrorListener(this, Event.DIVISION_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the division body to updateUi for parsing and storage.
                updateUi(true, Event.DIVISION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the division request, read when it is sent.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);

                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the INCOTERM_SET URL and reports its body as INCO_SET, the fourteenth step.
     */
    private void getIncoEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.INCOTERM_SET, null,
                new EverestErrorListener(this, Event.INCO_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the inco body to updateUi, which stores it in mIncoTermSetTable.
                updateUi(true, Event.INCO_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same "name:password" pair, encoded below into the Authorization value.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the LORRY_TYPE_SET URL and reports its body as LORRY_SET, the fifteenth step.
     */
    private void getLorryEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.LORRY_TYPE_SET, null,
                new EverestErrorListener(this, Event.LORRY_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the lorry body to updateUi, which stores it in mLorryTypeSetTable.
                updateUi(true, Event.LORRY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the lorry request, read from the login model at send time.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the PRICE_LIST_SET URL and reports its body as PRICE_LIST, the sixteenth step.
     */
    private void getPriceEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.PRICE_LIST_SET, null,
                new EverestErrorListener(this,
                        Event.PRICE_LIST)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the price list body to updateUi.
                updateUi(true, Event.PRICE_LIST,
                        response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credentials as every other request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Requests the SALES_ORDER_SET URL but reports its body as SO_TYPE, the code updateUi expects
     * for the seventeenth step.
     */
    private void getSOTypeEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.SALES_ORDER_SET, null,
                new EverestErrorListener(this, Event.SO_TYPE)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the sales order type body to updateUi, which then asks for plant_set.
                updateUi(true, Event.SO_TYPE, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the SO type request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * The plant URL comes from a method call, evaluated each time this request is built. The body
     * is reported as plant_set, the eighteenth step.
     */
    private void getPlantEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.getPlant_url(), null,
                new EverestErrorListener(this, Event.plant_set)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the plant body to updateUi, which then asks for the sales area set.
                updateUi(true, Event.plant_set, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credentials as every other request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);

    }

    /**
     * The URL comes from getSalesOfficeUrl() and the body is reported as SALES_OFFICE_SET. That
     * branch parses the JSON inline into SalesAreaSetModel entries.
     */
    private void getSalesAreaEvent() {
        StringRequest stringRequest;
        stringRequest = new StringRequest(IWebServices.getSalesOfficeUrl(),
                null, new EverestErrorListener(this,
                Event.SALES_OFFICE_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the sales area body to updateUi for the nineteenth step.
                updateUi(true, Event.SALES_OFFICE_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Credentials for the sales area request, read when it is sent.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        RequestManager.addRequest(stringRequest);
    }

    /**
     * Builds the last request of the chain. Its body is reported as SO_REASON_SET, and that branch
     * ends the run through callBackToBaseActivity.
     */
    private void getSOReasonEvent() {

        StringRequest stringRequest;
        // Logs the SO reason URL before the request is built.
        Log.d("TOBIAS", "URL : " + IWebServices.SO_REASON_SET);
        stringRequest = new StringRequest(IWebServices.SO_REASON_SET, null,
                new EverestErrorListener(this, Event.SO_REASON_SET)) {

            @Override
            protected void deliverResponse(String response) {
                // Hands the SO reason body to updateUi. A body without the expected keys still
                // stores the two fallback reasons.
                updateUi(true, Event.SO_REASON_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(
                    NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Same Basic credentials as every other request.
                String creds = String.format("%s:%s",
                        mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic "
                        + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);

                Map<String, String> params = new HashMap<String, String>();

                params.put("Authorization", auth);
                return params;
            }
        };
        // Last request of the run. Nothing is queued after its response is stored.
        RequestManager.addRequest(stringRequest);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "Intent Services Destroy");
    }

    /**
     * Reset in onHandleIntent, raised by each branch of updateUi and read in
     * callBackToBaseActivity from the worker threads.
     */
    public int countServices;

    /**
     * Called after each stored set. It acts only when the counter equals exactly 20, so in a full
     * run only the SO reason step's call gets through.
     */
    private void callBackToBaseActivity() {
        Log.d("TOBIAS", "Count" + countServices);
        // all 20 data sets have been downloaded
        if (countServices == 20) {
            // Records under the key "intentservices" that the run finished, for other code reading
            // SharedPrefHandler to check.
            SharedPrefHandler.getInstance(this).putString(
                    "intentservices", "finishIntentServices");
            // The "dashbord_receiver" action is sent with LocalBroadcastManager, so only receivers
            // registered in this app's process get it.
            Intent intent = new Intent("dashbord_receiver");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
    }

}
