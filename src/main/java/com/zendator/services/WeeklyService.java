/*
 * Refreshes the app's weekly reference data. Each start queues one authenticated GET request per
 * data set, twenty in all, and stores each answer in the matching table held by
 * EverestAppApplication. onStartCommand calls getData for every event code, getData picks a
 * private builder, and each builder's request passes its body to updateUi under the same code.
 * updateUi parses the body, replaces that table's rows and raises the static countServices once
 * per answered request. When the count reaches 20 it sends a local dashbord_receiver broadcast and
 * stops the service.
 */
package com.zendator.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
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
 * Implements IScreen so it can pass itself to each EverestErrorListener; all response handling
 * happens in updateUi and all queuing in getData.
 */
public class WeeklyService extends Service implements IScreen {

    /**
     * Set once in onCreate from getApplication(); every table that updateUi writes is reached
     * through this object, so it must be set before any response arrives.
     */
    EverestAppApplication mEverestAppApplication;

    /**
     * Read once in onCreate, then used for every Authorization header and for the customer and
     * adhoc customer URLs; a login saved after onCreate is not seen by this instance.
     */
    LoginModel mLoginModel;

    /**
     * Each of these fields holds the model last parsed for its set. updateUi nulls the field
     * before parsing, so a parser that throws leaves it null rather than holding the previous
     * run's data.
     */
    CountrySetMainModel mCountrySetMainModel;
    StateSetMainModel mStateSetMainModel;
    CitySetMainModel mCitySetMainModel;
    BeatSetMainModel mBeatSetMainModel;
    ActivitySetMainModel mActivitySetMainModel;
    CustomerSetMainModel mCustomerSetMainModel;
    /**
     * Shares CustomerSetMainModel and CustomerSetParser with the main customer set, but is filled
     * from the adhoc customer response and stored in its own table.
     */
    CustomerSetMainModel mCustomerSetAdhocMainModel;
    SkuSetMainModel mSkuSetMainModel;
    BrandSetMainModel mBrandSetMainModel;
    ProductSetMainModel mProductSetMainModel;
    IncoSetMainModel mIncoSetMainModel;
    ProfessionSetMainModel mProfessionSetMainModel;
    DistributionChannelSetMainModel mDistributionChannelSetMainModel;
    DivisionSetMainModel mDivisionSetMainModel;
    LorrySetMainModel mLorrySetMainModel;
    PriceSetMainModel mPriceSetMainModel;
    SalesOrderTypeSetMainModel mSalesOrderTypeSetMainModel;
    PlantSetMainModel mPlantSetMainModel;
    /**
     * Static, so every instance shares it and it outlives a single instance within the process;
     * onCreate and onDestroy set it back to 0. It counts finished requests: a set stored, a
     * response reported with success false, or a successful response whose parser returns null
     * or throws.
     */
    public static int countServices;
    /**
     * Returns null, so clients get no binder; the service only works as a started service through
     * onStartCommand.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The cast assumes the manifest's application class is EverestAppApplication; any other
        // class makes this line throw ClassCastException.
        mEverestAppApplication = ((EverestAppApplication)getApplication());
        // Taken once here; onStartCommand can run several times on the same instance and keeps
        // using this model.
        mLoginModel = mEverestAppApplication.getmLoginResponse();
        // Zeroed here and in onDestroy but not in onStartCommand, so a second start command on a
        // live instance adds to whatever count the first one left.
        countServices = 0;
    }

    /**
     * Queues all twenty requests when a network is available and returns at once; the responses
     * come back later through updateUi. When offline it stops the service without queuing
     * anything, so nothing is counted and no broadcast is sent.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Checked once for the whole batch; getData checks again for each call, so a network lost
        // between the two checks shows a toast for that set instead of queuing it.
        if(ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            // event codes of the weekly data sets, handled in getData/updateUi
            getData(Event.COUNTRY_SET);
            // These calls only fix the queue order; updateUi does not rely on the order in which
            // responses arrive, because it tracks completion by count rather than by a last
            // expected event.
            getData(Event.CITY_SET);
            getData(Event.STATE_SET);
            getData(Event.BEAT_SET);
            getData(Event.ACTIVITY_SET);
            getData(Event.CUSTOMER_SET);
            getData(Event.SKU_SET);
            getData(Event.BRAND_SET);
            getData(Event.PRODUCT_SET);
            getData(Event.PROFESSION_SET);
            getData(Event.DIVISION_SET);
            getData(Event.DISTRIBUTION_SET);
            getData(Event.INCO_SET);
            getData(Event.LORRY_SET);
            getData(Event.PRICE_LIST);
            getData(Event.SO_TYPE);
            // plant_set is spelled in lower case in Event, and every switch case and branch uses
            // it that way.
            getData(Event.plant_set);
            // SALES_OFFICE_SET is fetched by getSalesAreaEvent and stored as SalesAreaSetModel
            // rows.
            getData(Event.SALES_OFFICE_SET);
            // The adhoc list is queued after the main customer list but goes to a different table,
            // so neither response overwrites the other.
            getData(Event.ADHOC_CUSTOMER);
            // This is the twentieth call. The completion check in updateUi compares against that
            // number, so adding or removing a call here means changing it there too.
            getData(Event.SO_REASON_SET);

        }else {
            // Stops without queuing anything; no response is coming, so updateUi never runs for
            // this start.
            stopSelf();
        }
        // START_STICKY asks the system to recreate the service after it is killed. The new
        // instance runs onCreate, which zeroes countServices, and this method then runs with a
        // null intent, which it never reads, and queues the full batch again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this reset, code reading the public countServices would still see a partial
        // count from a stopped run until the next onCreate.
        countServices = 0;
    }

    /**
     * Left empty: none of the requests here report through onEvent, and all results go to
     * updateUi.
     */
    @Override
    public void onEvent(int status, Object response) {

    }

    /**
     * Handles every response. A success with a String body is parsed by event code and stored; any
     * other report only moves the counter. Each stored set replaces its table wholesale. Whatever
     * the branch does, a successful String response raises countServices by exactly one, a report
     * with success false by one, and a successful non-String extra by none. The count is checked
     * after every call.
     */
    @Override
    public void updateUi(boolean success, int eventCode, Object extra) {
        // Logs the raw extra before any parsing, including reports with success false.
        Log.d("response"," " + extra);
        if (success) {
            if (extra instanceof String) {
                // Snapshot taken before the branch runs; comparing against it afterwards shows
                // whether the branch already counted this response.
                int countBefore = countServices;
                try {
                    // Every branch from here down to plant_set follows one pattern: parse with the
                    // set's parser, and only for a non-null model clear the table, insert, log and
                    // count. A null from the parser leaves the stored rows as they were, and the
                    // fallback after the try still counts the response.
                    if (eventCode == Event.COUNTRY_SET) {
                        // Cleared first so that if parse throws, the field does not keep the
                        // previous model.
                        mCountrySetMainModel = null;
                        // The parser's result is cast to this set's model type; any other type
                        // throws ClassCastException, which the outer catch absorbs and the
                        // fallback then counts.
                        mCountrySetMainModel = (CountrySetMainModel) new CountrysetParser().parse(((String) extra));
                        if (mCountrySetMainModel != null) {
                            // deleteAll before insert replaces the whole set rather than merging
                            // it, so rows missing from the new response disappear from the table.
                            mEverestAppApplication.mCountrySetTable.deleteAll();
                            // The boolean from insert is only logged; a false result still counts
                            // the response, and the table stays in whatever state insert left it
                            // after deleteAll.
                            boolean isInserted = mEverestAppApplication.mCountrySetTable.insert(mCountrySetMainModel);
                            Log.d("BABAN", "Insert in db country set = " + String.valueOf(isInserted));
                            // Counting inside the branch marks this response as handled, so the
                            // check after the try adds no second count.
                            countServices++;
                        }
                    } else if (eventCode == Event.CITY_SET) {
                        // City is queued before state in onStartCommand, but this branch and the
                        // state branch write separate tables, so the order in which they arrive
                        // does not matter.
                        mCitySetMainModel = null;
                        mCitySetMainModel = (CitySetMainModel) new CitysetParser().parse(((String) extra));
                        if (mCitySetMainModel != null) {
                            mEverestAppApplication.mCitySetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mCitySetTable.insert(mCitySetMainModel);
                            Log.d("BABAN", "Insert in db CITY_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.STATE_SET) {
                        mStateSetMainModel = null;
                        mStateSetMainModel = (StateSetMainModel) new StatesetParser().parse(((String) extra));
                        if (mStateSetMainModel != null) {
                            mEverestAppApplication.mStateSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mStateSetTable.insert(mStateSetMainModel);
                            Log.d("BABAN", "Insert in db STATE_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.BEAT_SET) {
                        mBeatSetMainModel = null;
                        mBeatSetMainModel = (BeatSetMainModel) new BeatSetParser().parse(((String) extra));
                        if (mBeatSetMainModel != null) {
                            mEverestAppApplication.mBeatSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mBeatSetTable.insert(mBeatSetMainModel);
                            Log.d("BABAN", "Insert in db BEAT_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.ACTIVITY_SET) {
                        mActivitySetMainModel = null;
                        mActivitySetMainModel = (ActivitySetMainModel) new ActivitySetParser().parse(((String) extra));
                        if (mActivitySetMainModel != null) {
                            mEverestAppApplication.mActivitySetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mActivitySetTable.insert(mActivitySetMainModel);
                            Log.d("BABAN", "Insert in db ACTIVITY_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.CUSTOMER_SET) {
                        // The main customer list, stored in mCustomerSetTable.
                        mCustomerSetMainModel = null;
                        mCustomerSetMainModel = (CustomerSetMainModel) new CustomerSetParser().parse(((String) extra));
                        if (mCustomerSetMainModel != null) {
                            mEverestAppApplication.mCustomerSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mCustomerSetTable.insert(mCustomerSetMainModel);
                            Log.d("BABAN", "Insert in db CUSTOMER_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.ADHOC_CUSTOMER) {
                        // Uses the same parser as CUSTOMER_SET, but the result goes to its own
                        // field and to mCustomerSetAdhocTable, so refreshing one customer list
                        // leaves the other untouched.
                        mCustomerSetAdhocMainModel = null;
                        mCustomerSetAdhocMainModel = (CustomerSetMainModel) new CustomerSetParser().parse(((String) extra));
                        if (mCustomerSetAdhocMainModel != null) {
                            mEverestAppApplication.mCustomerSetAdhocTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mCustomerSetAdhocTable.insert(mCustomerSetAdhocMainModel);
                            Log.d("BABAN", "Insert in db ADHOC_CUSTOMER = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.SKU_SET) {
                        mSkuSetMainModel = null;
                        mSkuSetMainModel = (SkuSetMainModel) new SkuSetParser().parse(((String) extra));
                        if (mSkuSetMainModel != null) {
                            mEverestAppApplication.mSkuSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mSkuSetTable.insert(mSkuSetMainModel);
                            Log.d("BABAN", "Insert in db SKU_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.BRAND_SET) {
                        mBrandSetMainModel = null;
                        mBrandSetMainModel = (BrandSetMainModel) new BrandSetParser().parse(((String) extra));
                        if (mBrandSetMainModel != null) {
                            mEverestAppApplication.mBrandSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mBrandSetTable.insert(mBrandSetMainModel);
                            Log.d("BABAN", "Insert in db BRAND_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.PRODUCT_SET) {
                        mProductSetMainModel = null;
                        mProductSetMainModel = (ProductSetMainModel) new ProductSetParser().parse(((String) extra));
                        if (mProductSetMainModel != null) {
                            mEverestAppApplication.mProductSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mProductSetTable.insert(mProductSetMainModel);
                            Log.d("BABAN", "Insert in db PRODUCT_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.PROFESSION_SET) {
                        mProfessionSetMainModel = null;
                        mProfessionSetMainModel = (ProfessionSetMainModel) new ProfessionSetParser().parse(((String) extra));
                        if (mProfessionSetMainModel != null) {
                            mEverestAppApplication.mProfessionSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mProfessionSetTable.insert(mProfessionSetMainModel);
                            Log.d("BABAN", "Insert in db PROFESSION_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.DIVISION_SET) {
                        mDivisionSetMainModel = null;
                        mDivisionSetMainModel = (DivisionSetMainModel) new DivisionSetParser().parse(((String) extra));
                        if (mDivisionSetMainModel != null) {
                            mEverestAppApplication.mDivisionSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mDivisionSetTable.insert(mDivisionSetMainModel);
                            Log.d("BABAN", "Insert in db DIVISION_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.DISTRIBUTION_SET) {
                        mDistributionChannelSetMainModel = null;
                        mDistributionChannelSetMainModel = (DistributionChannelSetMainModel) new DistributionSetParser().parse(((String) extra));
                        if (mDistributionChannelSetMainModel != null) {
                            mEverestAppApplication.mDistributionChannelSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mDistributionChannelSetTable.insert(mDistributionChannelSetMainModel);
                            Log.d("BABAN", "Insert in db DISTRIBUTION_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.INCO_SET) {
                        mIncoSetMainModel = null;
                        mIncoSetMainModel = (IncoSetMainModel) new IncoSetParser().parse(((String) extra));
                        if (mIncoSetMainModel != null) {
                            // INCO_SET is stored in mIncoTermSetTable, whose name differs from the
                            // event code.
                            mEverestAppApplication.mIncoTermSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mIncoTermSetTable.insert(mIncoSetMainModel);
                            Log.d("BABAN", "Insert in db INCO_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.LORRY_SET) {
                        mLorrySetMainModel = null;
                        mLorrySetMainModel = (LorrySetMainModel) new LorrySetParser().parse(((String) extra));
                        if (mLorrySetMainModel != null) {
                            // LORRY_SET is stored in mLorryTypeSetTable.
                            mEverestAppApplication.mLorryTypeSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mLorryTypeSetTable.insert(mLorrySetMainModel);
                            Log.d("BABAN", "Insert in db LORRY_SET = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.PRICE_LIST) {
                        mPriceSetMainModel = null;
                        mPriceSetMainModel = (PriceSetMainModel) new PriceSetParser().parse(((String) extra));
                        if (mPriceSetMainModel != null) {
                            // PRICE_LIST writes to mPriceListSetTable; the request behind it is
                            // built by getPriceEvent from PRICE_LIST_SET.
                            mEverestAppApplication.mPriceListSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mPriceListSetTable.insert(mPriceSetMainModel);
                            Log.d("BABAN", "Insert in db PRICE_LIST = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.SO_TYPE) {
                        mSalesOrderTypeSetMainModel = null;
                        // SO_TYPE is parsed by SOTypeSetParser into sales order types and is
                        // separate from the SO_REASON_SET branch below.
                        mSalesOrderTypeSetMainModel = (SalesOrderTypeSetMainModel) new SOTypeSetParser().parse(((String) extra));
                        if (mSalesOrderTypeSetMainModel != null) {
                            mEverestAppApplication.mSoTypeSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mSoTypeSetTable.insert(mSalesOrderTypeSetMainModel);
                            Log.d("BABAN", "Insert in db SO_TYPE = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    } else if (eventCode == Event.plant_set) {
                        mPlantSetMainModel = null;
                        // Uses the lower-case plant_set code, matching the code that getPlantEvent
                        // reports under.
                        mPlantSetMainModel = (PlantSetMainModel) new PlantSetParser().parse(((String) extra));
                        if (mPlantSetMainModel != null) {
                            mEverestAppApplication.mPlantSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mPlantSetTable.insert(mPlantSetMainModel);
                            Log.d("BABAN", "Insert in db plant_set = " + String.valueOf(isInserted));
                            countServices++;
                        }
                    }else if (eventCode == Event.SO_REASON_SET) {
                        // Unlike the other sets, this table is emptied before parsing, so a
                        // malformed body still clears it. A JSONException, for example from a
                        // missing "d" object or "results" array, falls back to the two built-in
                        // reasons below. A Gson error on one entry is not a JSONException, so it
                        // reaches the outer catch after the delete, skipping the insert; the
                        // response is still counted.
                        if(extra != null) {
                            mEverestAppApplication.mSOReasonSetTable.deleteAll();
                            // Holds the rows to insert. It is created even when parsing fails, so
                            // insert below always gets a list.
                            ArrayList<SOReasonSetModel> mSoReasonSetModels = new ArrayList<>();
                            // Logs the whole body under the PAREEK tag, in addition to the log at
                            // the top of updateUi.
                            Log.d("PAREEK", extra.toString());
                            try {
                                // Throws JSONException if the body is not a JSON object, which
                                // sends control to the default reasons.
                                JSONObject jsonObject = new JSONObject(((String) extra));
                                Gson gson = new Gson();

                                // Expects a body shaped like {"d":{"results":[...]}}. A results
                                // array holding two objects yields two SOReasonSetModel rows, in
                                // array order.
                                JSONArray jsonArray = jsonObject.getJSONObject("d").getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Log.d("PAREEK", "Insert in db = " + jsonArray.get(i).toString());
                                    // Each element is turned back into JSON text and mapped by
                                    // Gson onto SOReasonSetModel fields by name; JSON keys with no
                                    // matching field are ignored, and fields missing from the JSON
                                    // are not set by Gson.
                                    mSoReasonSetModels.add(gson.fromJson(jsonArray.get(i).toString(), SOReasonSetModel.class));
                                }

                            }catch (JSONException e) {
                                // The trace goes to the log and the exception stops here, so the
                                // insert below still runs.
                                e.printStackTrace();
                                // default reasons when the response can't be parsed
                                mSoReasonSetModels.add(0,new SOReasonSetModel("Z20","Project Sale"));
                                mSoReasonSetModels.add(1,new SOReasonSetModel("Z21","Retail Sale"));
                            }
                            // Runs for both the parsed list and the fallback list. The table was
                            // emptied above, so after this call these rows are the table's entire
                            // content.
                            boolean isInserted = mEverestAppApplication.mSOReasonSetTable.insert(mSoReasonSetModels);
                            Log.d("PAREEK", "Insert in db so reaason set  size = " + mSoReasonSetModels.size());
                            Log.d("BABAN", "Insert in db so reason set = " + String.valueOf(isInserted));
                            // Counted once here, whether the rows came from the response or from
                            // the defaults.
                            countServices++;
                        }
                    }else if (eventCode == Event.SALES_OFFICE_SET) {
                        if(extra != null){
                            // Same body shape as event 76, but the table is emptied only after
                            // parsing and there is no fallback. A JSONException keeps the stored
                            // rows, and the response still counts.
                            ArrayList<SalesAreaSetModel> mSalesAreaSetModels = new ArrayList<>();
                            try {
                                JSONObject jsonObject = new JSONObject(((String) extra));
                                Gson gson = new Gson();

                                // Reads the same d.results path as the SO reason branch; each
                                // element becomes one SalesAreaSetModel, in array order.
                                JSONArray jsonArray = jsonObject.getJSONObject("d").getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // A Gson failure on an element is not a JSONException, so the
                                    // inner catch does not see it; it reaches the outer catch
                                    // before deleteAll, and the stored rows stay.
                                    mSalesAreaSetModels.add(gson.fromJson(jsonArray.get(i).toString(), SalesAreaSetModel.class));
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Rethrowing skips deleteAll and insert; the outer catch logs the
                                // error, and the check after the try counts the response.
                                throw e;
                            }
                            // Only reached with a fully parsed list. An empty results array still
                            // empties the table and inserts an empty list.
                            mEverestAppApplication.mSalesAreaSetTable.deleteAll();
                            boolean isInserted = mEverestAppApplication.mSalesAreaSetTable.insert(mSalesAreaSetModels);
                            Log.d("BABAN", "Insert in db sales office_set = " + String.valueOf(isInserted));
                            // Counted even when insert reports false.
                            countServices++;
                        }
                    }
                } catch (Exception e) {
                    // Swallowed so that one bad response cannot stop the counting; the comparison
                    // below decides whether this response still needs its count.
                    e.printStackTrace();
                }
                // Fallback count for a response that was handled but not stored. Example: with
                // countServices at 7, a body whose parser returns null leaves it at 7, equal to
                // countBefore, so it becomes 8. A set that was stored has already made it 8, so
                // nothing is added.
                if (countServices == countBefore) {
                    countServices++;
                }
            }
        }else {
            // A report with success false counts as an answered request, so a failed set does not
            // keep the batch from finishing; its table keeps whatever it held before.
            countServices ++;
        }
        // Logs the running total after every call. The check below is an equality test, so the
        // broadcast goes out only on the call that moves the count to exactly 20; calls that push
        // it past 20 do not send it again.
        Log.d("BABAN","Count"+countServices);
        // all 20 requests answered: tell the dashboard to refresh
        if(countServices==20){
            // Receivers find this broadcast only by this exact action string.
            Intent intent = new Intent("dashbord_receiver");
            // LocalBroadcastManager delivers only to receivers registered in this process, so
            // nothing outside the app sees the broadcast.
            LocalBroadcastManager.getInstance(WeeklyService.this).sendBroadcast(intent);
            // All sets are answered: the refresh is over.
            stopSelf();
        }
    }

    /**
     * Queues the request for one event code. It checks connectivity again on every call. An event
     * code with no case queues nothing, so updateUi never hears of it and it is never counted.
     */
    @Override
    public void getData(int eventCode) {
        if (ConnectivityUtils.isNetworkEnabled(getBaseContext())) {
            try {
                // Each case calls one builder that both creates and queues its request; no case
                // falls through to the next.
                switch (eventCode) {
                    case Event.COUNTRY_SET: {
                        getCountryEvent();
                        break;
                    }
                    case Event.STATE_SET: {
                        getStateEvent();
                        break;
                    }
                    case Event.CITY_SET: {
                        getCityEvent();
                        break;
                    }
                    case Event.ACTIVITY_SET: {
                        getActivityEvent();
                        break;
                    }
                    case Event.SKU_SET: {
                        getSkuEvent();
                        break;
                    }
                    case Event.PRODUCT_SET: {
                        getProductEvent();
                        break;
                    }
                    case Event.BEAT_SET: {
                        getBeatEvent();
                        break;
                    }
                    case Event.BRAND_SET: {
                        getBranEvent();
                        break;
                    }
                    case Event.CUSTOMER_SET: {
                        getCustomerEvent();
                        break;
                    }
                    case Event.ADHOC_CUSTOMER: {
                        // Like getCustomerEvent, getAdhocCustomer builds its URL from the login's
                        // auth name.
                        getAdhocCustomer();
                        break;
                    }
                    case Event.PROFESSION_SET: {
                        getProfessionEvent();
                        break;
                    }
                    case Event.DIVISION_SET: {
                        getDivisionEvent();
                        break;
                    }
                    case Event.DISTRIBUTION_SET: {
                        getDistributionEvent();
                        break;
                    }
                    case Event.INCO_SET: {
                        getIncoEvent();
                        break;
                    }
                    case Event.LORRY_SET: {
                        getLorryEvent();
                        break;
                    }
                    case Event.PRICE_LIST: {
                        getPriceEvent();
                        break;
                    }
                    case Event.SO_TYPE: {
                        getSOTypeEvent();
                        break;
                    }
                    case Event.plant_set:{
                        getPlantEvent();
                        break;
                    }
                    case Event.SO_REASON_SET:{
                        getSOReasonEvent();
                        break;
                    }
                    case Event.SALES_OFFICE_SET:{
                        getSalesAreaEvent();
                        break;
                    }

                }
            } catch (Exception e) {
                // Any exception from a builder is logged with its message only, with no stack
                // trace, and updateUi is not called for that event code from here.
                Log.e("WeeklyService","error: " + e.getMessage());
            }
        } else {
            // When offline, each call shows the internet error toast and queues nothing.
            ToastUtils.showToast(getBaseContext(), getBaseContext().getString(R.string.error_internet));
        }
    }

    /**
     * Builds the profession-set request: a Volley StringRequest with a null success listener and
     * an EverestErrorListener tagged PROFESSION_SET, then hands it to RequestManager. The
     * constructor taking a URL and two listeners makes a GET request. The null listener is never
     * called, because deliverResponse is overridden.
     */
    private void getProfessionEvent() {
        Log.d("BABAN","URL : "+ IWebServices.PROFESSION_SET);
        final StringRequest request = new StringRequest(IWebServices.PROFESSION_SET, null, new EverestErrorListener(this, Event.PROFESSION_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                // Sends the decoded body straight to updateUi under this set's code. Overriding
                // this replaces Volley's default delivery, which would call the null listener.
                updateUi(true, Event.PROFESSION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                // Only delegates. The super call decodes the body with the charset named in the
                // Content-Type header, or Volley's default when none is named, and builds the
                // cache entry from the response headers.
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Credentials are joined as name:password and Base64-encoded with NO_WRAP so the
                // header value stays on one line. Example: name u and password p give u:p, sent as
                // Basic dTpw.
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                // Only the Authorization header is set, and this map replaces Volley's default
                // empty header map.
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Queuing returns at once; the response reaches updateUi later.
        RequestManager.addRequest(request);
    }

    /**
     * Builds the adhoc customer request. Unlike most sets, its URL comes from
     * getAdhocCustomerListUrl with the login's auth name, so the address depends on who is logged
     * in.
     */
    private void getAdhocCustomer() {
        Log.d("BABAN", "URL : " + IWebServices.getAdhocCustomerListUrl(mLoginModel.getAuthName()));
        final StringRequest request = new StringRequest(IWebServices.getAdhocCustomerListUrl(mLoginModel.getAuthName()), null, new EverestErrorListener(this, Event.ADHOC_CUSTOMER)) {

            @Override
            protected void deliverResponse(final String response) {
                // ADHOC_CUSTOMER sends the body to the branch that writes mCustomerSetAdhocTable,
                // not the main customer table.
                updateUi(true, Event.ADHOC_CUSTOMER, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley asks for headers when the request is about to be sent, not when it is
                // built, so the login model is read again at that point.
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the brand-set request to the fixed BRAND_URL; updateUi parses the body with
     * BrandSetParser.
     */
    private void getBranEvent() {
        Log.d("BABAN", "URL : " + IWebServices.BRAND_URL);
        final StringRequest request = new StringRequest(IWebServices.BRAND_URL, null, new EverestErrorListener(this, Event.BRAND_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                // BRAND_SET matches the code given to the EverestErrorListener above, so success
                // and failure are reported under the same set.
                updateUi(true, Event.BRAND_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // creds.getBytes() uses the platform default charset, which is UTF-8 on Android,
                // so non-ASCII names and passwords are sent as UTF-8 bytes before encoding.
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the product-set request to PRODUCT_URL; updateUi stores the result in
     * mProductSetTable.
     */
    private void getProductEvent() {
        Log.d("BABAN", "URL : " + IWebServices.PRODUCT_URL);
        final StringRequest request = new StringRequest(IWebServices.PRODUCT_URL, null, new EverestErrorListener(this, Event.PRODUCT_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                // Volley calls this only for a successful response; errors go to the
                // EverestErrorListener instead.
                updateUi(true, Event.PRODUCT_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                // A new map is made on every call, so no two requests share a header map.
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }


    /**
     * Queues the SKU-set request to SKU_URL. The fixed URL carries no user data, so only the
     * Authorization header identifies the user.
     */
    private void getSkuEvent() {
        Log.d("BABAN", "URL : " + IWebServices.SKU_URL);
        final StringRequest request = new StringRequest(IWebServices.SKU_URL, null, new EverestErrorListener(this, Event.SKU_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.SKU_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the main customer-list request. Its URL comes from getCustomerListUrl with the
     * login's auth name, the same name sent in the Authorization header.
     */
    private void getCustomerEvent() {
        // mLoginModel is dereferenced here at queue time as well as in getHeaders, so a null login
        // model throws inside getData's try, where it is logged and nothing is queued.
        Log.d("BABAN", "URL : " + IWebServices.getCustomerListUrl(mLoginModel.getAuthName()));

        final StringRequest request = new StringRequest(IWebServices.getCustomerListUrl(mLoginModel.getAuthName()), null, new EverestErrorListener(this, Event.CUSTOMER_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.CUSTOMER_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the activity-set request to ACTIVITY_URL; the answer is handled under ACTIVITY_SET.
     */
    private void getActivityEvent() {
        Log.d("BABAN", "URL : " + IWebServices.ACTIVITY_URL);
        final StringRequest request = new StringRequest(IWebServices.ACTIVITY_URL, null, new EverestErrorListener(this, Event.ACTIVITY_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.ACTIVITY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            // Declared to throw AuthFailureError only because the overridden signature does; this
            // body never throws it.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the beat-set request to BEAT_URL; the answer is handled under BEAT_SET.
     */
    private void getBeatEvent() {
        Log.d("BABAN", "URL : " + IWebServices.BEAT_URL);
        final StringRequest request = new StringRequest(IWebServices.BEAT_URL, null, new EverestErrorListener(this, Event.BEAT_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.BEAT_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the state-set request to STATE_URL; onStartCommand calls it after the city request.
     */
    private void getStateEvent() {
        Log.d("BABAN", "URL : " + IWebServices.STATE_URL);
        final StringRequest request = new StringRequest(IWebServices.STATE_URL, null, new EverestErrorListener(this, Event.STATE_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.STATE_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the city-set request to CITY_URL; the answer is stored through mCitySetTable.
     */
    private void getCityEvent() {
        Log.d("BABAN", "URL : " + IWebServices.CITY_URL);
        final StringRequest request = new StringRequest(IWebServices.CITY_URL, null, new EverestErrorListener(this, Event.CITY_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.CITY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the country-set request, the first one onStartCommand issues; the answer is stored
     * through mCountrySetTable.
     */
    private void getCountryEvent() {
        Log.d("BABAN", "URL : " + IWebServices.COUNTRY_URL);
        final StringRequest request = new StringRequest(IWebServices.COUNTRY_URL, null, new EverestErrorListener(this, Event.COUNTRY_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.COUNTRY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the distribution-channel request. Its URL constant is DISTRIBUTION_CHANNEL while its
     * event code is DISTRIBUTION_SET, and updateUi keys on the code.
     */
    private void getDistributionEvent() {
        Log.d("BABAN", "URL : " + IWebServices.DISTRIBUTION_CHANNEL);
        final StringRequest request = new StringRequest(IWebServices.DISTRIBUTION_CHANNEL, null, new EverestErrorListener(this, Event.DISTRIBUTION_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.DISTRIBUTION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the division-set request to DIVISION_SET, which is handled under the event code of
     * the same name.
     */
    private void getDivisionEvent() {
        Log.d("BABAN", "URL : " + IWebServices.DIVISION_SET);
        final StringRequest request = new StringRequest(IWebServices.DIVISION_SET, null, new EverestErrorListener(this, Event.DIVISION_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.DIVISION_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the incoterm request: URL constant INCOTERM_SET, event code INCO_SET, table
     * mIncoTermSetTable.
     */
    private void getIncoEvent() {
        Log.d("BABAN", "URL : " + IWebServices.INCOTERM_SET);
        final StringRequest request = new StringRequest(IWebServices.INCOTERM_SET, null, new EverestErrorListener(this, Event.INCO_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.INCO_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the lorry-type request: URL constant LORRY_TYPE_SET, event code LORRY_SET, table
     * mLorryTypeSetTable.
     */
    private void getLorryEvent() {
        Log.d("BABAN", "URL : " + IWebServices.LORRY_TYPE_SET);
        final StringRequest request = new StringRequest(IWebServices.LORRY_TYPE_SET, null, new EverestErrorListener(this, Event.LORRY_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.LORRY_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the price-list request to PRICE_LIST_SET; the answer is handled under PRICE_LIST.
     */
    private void getPriceEvent() {
        Log.d("BABAN", "URL : " + IWebServices.PRICE_LIST_SET);
        final StringRequest request = new StringRequest(IWebServices.PRICE_LIST_SET, null, new EverestErrorListener(this, Event.PRICE_LIST)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.PRICE_LIST, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the sales order type request: URL constant SALES_ORDER_SET paired with event code
     * SO_TYPE.
     */
    private void getSOTypeEvent() {
        Log.d("BABAN", "URL : " + IWebServices.SALES_ORDER_SET);
        final StringRequest request = new StringRequest(IWebServices.SALES_ORDER_SET, null, new EverestErrorListener(this, Event.SO_TYPE)) {

            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.SO_TYPE, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the plant-set request. Unlike most builders, it takes its URL from the getPlant_url
     * method rather than a constant, and its log line has no URL prefix.
     */
    private void getPlantEvent() {
        Log.d("BABAN", " plant " + IWebServices.getPlant_url());
        final StringRequest request = new StringRequest(IWebServices.getPlant_url(), null, new EverestErrorListener(this, Event.plant_set)) {
            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.plant_set, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the request handled under SALES_OFFICE_SET, using the URL from getSalesOfficeUrl().
     * updateUi parses this answer directly with Gson rather than through a parser class.
     */
    private void getSalesAreaEvent() {
        Log.d("BABAN", "URL : " + IWebServices.getSalesOfficeUrl());
        final StringRequest request = new StringRequest(IWebServices.getSalesOfficeUrl(), null, new EverestErrorListener(this, Event.SALES_OFFICE_SET)) {
            @Override
            protected void deliverResponse(final String response) {
                updateUi(true, Event.SALES_OFFICE_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        RequestManager.addRequest(request);
    }

    /**
     * Queues the request handled under SO_REASON_SET. updateUi parses it with Gson and falls back
     * to built-in reasons on a JSON error.
     */
    private void getSOReasonEvent() {
        Log.d("BABAN", "URL : " + IWebServices.SO_REASON_SET);
        final StringRequest request = new StringRequest(IWebServices.SO_REASON_SET, null, new EverestErrorListener(this, Event.SO_REASON_SET)) {

            @Override
            protected void deliverResponse(final String response) {
                // As with every builder, counting happens in updateUi, not here; this override
                // only hands over the body with its code.
                updateUi(true, Event.SO_REASON_SET, response);
            }

            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                return super.parseNetworkResponse(response);
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                String creds = String.format("%s:%s", mLoginModel.getAuthName(), mLoginModel.getAuthPassword());
                String auth = "Basic " + Base64.encodeToString(creds.getBytes(), Base64.NO_WRAP);
                final Map<String, String> headers = new HashMap<String, String>();
                headers.put("Authorization", auth);
                return headers;
            }
        };
        // Queuing is the last step, so the builder returns before any answer arrives.
        RequestManager.addRequest(request);
    }
}
