/*
 * Keeps plan rows in a SQLite table, each holding a cal_id, a date, and one or more of a beat, a
 * beat customer, an activity and a customer, plus four integer flag columns that are read back as
 * booleans. Rows enter through insert, which passes the model through getContentValues. Reads look
 * rows up by cal_id alone, or by cal_id with a beat, activity or customer code, and turn each row
 * into a BeatActivityPlanModel, or into a d request object for sending. The s_ync flag links two
 * methods: getAllData_beatPlan_request(boolean) returns the first row still marked unsynced, and
 * updateServerSyncStatus changes that flag by row id. All database work goes through
 * mWritableDatabase and the convertIntToBool and convertBoolToInt helpers inherited from
 * BaseTable, and every read prints and swallows its exceptions instead of throwing them.
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.requestModels.beatActivityPlanModels.d;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;
import com.pelvarel.utils.StringUtils;

import java.util.ArrayList;

public class BeatActivtyOneDayPlanTable extends BaseTable {

    /**
     * Despite the CREATE in its name, this constant holds the table name itself; it is handed to
     * BaseTable and used by every query and write below.
     */
    private static final String BEAT_ACTIVITY_PLAN_CREATE_TABLE = "beat_activity_plan";
    

    /**
     * Column names used by the create statement, getContentValues and every cursor lookup.
     * Renaming one changes all of these together, but a table already created on a device keeps
     * the old column until it is dropped and created again.
     */
    private static final String ID = "id";
    private static final String CALEDER_MAIN_ID = "cal_id";
    private static final String DATE = "date";
    private static final String BEAT_CODE = "beat_code";
    private static final String BEAT_NAME = "beat_name";
    private static final String BEAT_CUSTOMER_CODE = "beat_customer_code";
    private static final String BEAT_CUSTOMER_NAME = "beat_customer_name";
    private static final String BEAT_CUSTOMER_STATUS = "beat_customer_status";
    private static final String ACTIVITY_CODE = "activity_code";
    private static final String ACTIVITY_NAME = "activity_name";
    private static final String ACTIVITY_STATUS = "activity_status";
    private static final String CUSTOMER_CODE = "customer_code";
    private static final String CUSTOMER_NAME = "customer_name";
    private static final String CUSTOMER_STATUS = "customer_status";
    private static final String CUSTOMER_GROUP = "customer_group";
    private static final String CUSTOMER_CATEGORY = "customer_category";
    /**
     * Flag column that the unsynced-row query filters on and that updateServerSyncStatus sets.
     */
    private static final String S_SYNC = "s_ync";

    /**
     * Declares seventeen columns: the four flag columns are integers and everything else,
     * including id, cal_id and date, is text. Lookups on cal_id and the code columns are therefore
     * exact text matches. customer_status is declared last, after s_ync, but every read and write
     * goes by column name, so the order has no effect.
     */
    public static final String QUERY_BEAT_ACTIVITY_PLAN_CREATE_TABLE = "create table " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + "(" + ID + " text key," + CALEDER_MAIN_ID + " text," + DATE + " text," + BEAT_CODE + " text," + BEAT_NAME + " text," + BEAT_CUSTOMER_CODE + " text," + BEAT_CUSTOMER_NAME + " text," + BEAT_CUSTOMER_STATUS + " integer," + ACTIVITY_CODE + " text," + ACTIVITY_NAME + " text," + ACTIVITY_STATUS + " integer," + CUSTOMER_CODE + " text," + CUSTOMER_NAME + " text," + CUSTOMER_GROUP + " text," + CUSTOMER_CATEGORY + " text," + S_SYNC + " integer," + CUSTOMER_STATUS + " integer )";
    /**
     * Has no IF EXISTS clause, so running it when the table is absent raises an SQLite error.
     */
    public static final String QUERY_BEAT_ACTIVITY_PLAN_DROP_TABLE = "drop table " + BEAT_ACTIVITY_PLAN_CREATE_TABLE;


    /**
     * Holds the last model handed to insert. It is assigned before the write, so it still holds
     * that model when the insert fails.
     */
    public BeatActivityPlanModel dataResponse;

    /**
     * Passes the application and the table name to BaseTable, the source of the mWritableDatabase
     * that every method below uses.
     */
    public BeatActivtyOneDayPlanTable(Application application)
    {
        super(application, BEAT_ACTIVITY_PLAN_CREATE_TABLE);
    }

    /**
     * Returns null for any condition and params; the typed getAllData_beatPlan methods below build
     * their own lists instead.
     */
    @Override
    protected ArrayList<BaseModel> getAllData(String condition, String[] params) {
        return null;
    }

    /**
     * Casts the model to BeatActivityPlanModel, so any other BaseModel throws ClassCastException
     * here, which insert turns into false. The flag getters are put as booleans, which SQLite
     * stores as 1 or 0 in the integer columns, and a getter returning null writes SQL NULL into
     * that column.
     */
    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInsert) {
        BeatActivityPlanModel reponse = (BeatActivityPlanModel) model;


        ContentValues contentValues = new ContentValues();

        contentValues.put(ID, reponse.getId());
        contentValues.put(CALEDER_MAIN_ID, reponse.getCal_id());
        contentValues.put(DATE, reponse.getDate());
        contentValues.put(BEAT_CODE, reponse.getBeat_code());
        contentValues.put(BEAT_NAME, reponse.getBeat_name());
        contentValues.put(BEAT_CUSTOMER_CODE, reponse.getBeat_customer_code());
        contentValues.put(BEAT_CUSTOMER_NAME, reponse.getBeat_customer_name());
        contentValues.put(BEAT_CUSTOMER_STATUS, reponse.isBeat_customer_status());
        contentValues.put(ACTIVITY_CODE, reponse.getActivity_code());
        contentValues.put(ACTIVITY_NAME, reponse.getActivity_name());
        contentValues.put(ACTIVITY_STATUS, reponse.isActivity_status());
        contentValues.put(CUSTOMER_CODE, reponse.getCustomer_code());
        contentValues.put(CUSTOMER_NAME, reponse.getCustomer_name());
        contentValues.put(CUSTOMER_GROUP, reponse.getCustomerGrp());
        contentValues.put(CUSTOMER_CATEGORY, reponse.getCustomerCategory());
        contentValues.put(CUSTOMER_STATUS, reponse.getCustomer_status());
        contentValues.put(S_SYNC, reponse.isS_sync());


        return contentValues;
    }

    /**
     * Returns every row whose cal_id equals the date argument, so the caller must pass the value
     * stored in cal_id, not the one in the date column. The match is exact text under SQLite's
     * default comparison: with a stored cal_id of "C7", an argument of "C7" finds the row and "c7"
     * does not.
     */
    public ArrayList<BeatActivityPlanModel> getAllData_beatPlan(String date) {

        Log.d("Kiran","date for fetch data"+date);
        getAllData_beatPlan();

        ArrayList<BeatActivityPlanModel> itemsList = new ArrayList<BeatActivityPlanModel>();
        // String.valueOf turns a null argument into the four-letter text "null". A null date
        // therefore looks for rows whose cal_id is literally that text and never matches a SQL
        // NULL.
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CALEDER_MAIN_ID +" = ?;";
        // try-with-resources closes the cursor whether the loop finishes normally or throws.
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(date)})) {
            // moveToFirst is false for an empty result, which leaves the list empty but never
            // null.
            if (cursor.moveToFirst()) {
                do {
                    BeatActivityPlanModel item = new BeatActivityPlanModel();

                    // Each column is located by name on every row. If a name is missing,
                    // getColumnIndex gives -1 and the get call that follows throws, which the
                    // catch blocks below print.
                    item.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setBeat_code(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    item.setBeat_name(cursor.getString(cursor.getColumnIndex(BEAT_NAME)));
                    item.setBeat_customer_code(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    item.setBeat_customer_name(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_NAME)));
                    // Flag columns are read as ints and turned back into booleans through
                    // convertIntToBool from BaseTable, undoing the boolean puts in
                    // getContentValues.
                    item.setBeat_customer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(BEAT_CUSTOMER_STATUS))));
                    item.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    item.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    item.setCustomer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(CUSTOMER_STATUS))));
                    item.setActivity_code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));
                    item.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    item.setCustomerGrp(cursor.getString(cursor.getColumnIndex(CUSTOMER_GROUP)));
                    item.setCustomerCategory(cursor.getString(cursor.getColumnIndex(CUSTOMER_CATEGORY)));
                    item.setActivity_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS))));
                    item.setS_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));


                    // Items are added one at a time, so an exception partway through still returns
                    // the rows read before it. With five matching rows and a failure on the
                    // fourth, three are returned.
                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * Uses the same row mapping with no WHERE clause, so it returns every stored row. The order is
     * whatever SQLite yields, because there is no ORDER BY.
     */
    public ArrayList<BeatActivityPlanModel> getAllData_beatPlan() {


        ArrayList<BeatActivityPlanModel> itemsList = new ArrayList<BeatActivityPlanModel>();
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE ;
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                do {
                    BeatActivityPlanModel item = new BeatActivityPlanModel();

                    item.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setBeat_code(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    item.setBeat_name(cursor.getString(cursor.getColumnIndex(BEAT_NAME)));
                    item.setBeat_customer_code(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    item.setBeat_customer_name(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_NAME)));
                    item.setBeat_customer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(BEAT_CUSTOMER_STATUS))));
                    item.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    item.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    item.setCustomer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(CUSTOMER_STATUS))));
                    item.setActivity_code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));
                    item.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    item.setCustomerGrp(cursor.getString(cursor.getColumnIndex(CUSTOMER_GROUP)));
                    item.setCustomerCategory(cursor.getString(cursor.getColumnIndex(CUSTOMER_CATEGORY)));
                    item.setActivity_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS))));
                    item.setS_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));


                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * Narrows the cal_id lookup to one beat_code, and both values must match exactly. Rows whose
     * beat_code is NULL are never returned, because = against NULL is not true in SQL.
     */
    public ArrayList<BeatActivityPlanModel> getAllData_beatPlan(String date,String beatCode) {

        System.out.println("Kiran.....GetAllData_beat=="+date+"\nBearCode==="+beatCode);
        ArrayList<BeatActivityPlanModel> itemsList = new ArrayList<BeatActivityPlanModel>();
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CALEDER_MAIN_ID +" = ? and "+BEAT_CODE +" = ?;";
        // Arguments bind in the order of the placeholders, date to cal_id and then beatCode to
        // beat_code. Swapping them returns an empty list rather than an error.
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(date), String.valueOf(beatCode)})) {
            if (cursor.moveToFirst()) {
                do {
                    BeatActivityPlanModel item = new BeatActivityPlanModel();

                    item.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setBeat_code(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    item.setBeat_name(cursor.getString(cursor.getColumnIndex(BEAT_NAME)));
                    item.setBeat_customer_code(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    item.setBeat_customer_name(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_NAME)));
                    item.setBeat_customer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(BEAT_CUSTOMER_STATUS))));
                    item.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    item.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    item.setCustomer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(CUSTOMER_STATUS))));
                    item.setActivity_code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));
                    item.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    item.setCustomerGrp(cursor.getString(cursor.getColumnIndex(CUSTOMER_GROUP)));
                    item.setCustomerCategory(cursor.getString(cursor.getColumnIndex(CUSTOMER_CATEGORY)));
                    item.setActivity_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS))));
                    item.setS_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));


                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * Filters on activity_code, which is stored as text here even though the request builders
     * parse it as an int. To this query "7" and "07" are different codes, although both parse to 7
     * below.
     */
    public ArrayList<BeatActivityPlanModel> getAllData_beatPlan_activity(String date,String activity) {

        System.out.println("Kiran....getAllData_beatPlan_activity====="+date+"\n activity=="+activity);
        ArrayList<BeatActivityPlanModel> itemsList = new ArrayList<BeatActivityPlanModel>();
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CALEDER_MAIN_ID +" = ? and "+ACTIVITY_CODE +" = ?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(date), String.valueOf(activity)})) {
            if (cursor.moveToFirst()) {
                do {
                    BeatActivityPlanModel item = new BeatActivityPlanModel();

                    item.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setBeat_code(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    item.setBeat_name(cursor.getString(cursor.getColumnIndex(BEAT_NAME)));
                    item.setBeat_customer_code(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    item.setBeat_customer_name(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_NAME)));
                    item.setBeat_customer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(BEAT_CUSTOMER_STATUS))));
                    item.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    item.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    item.setCustomer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(CUSTOMER_STATUS))));
                    item.setActivity_code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));
                    item.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    item.setCustomerGrp(cursor.getString(cursor.getColumnIndex(CUSTOMER_GROUP)));
                    item.setCustomerCategory(cursor.getString(cursor.getColumnIndex(CUSTOMER_CATEGORY)));
                    item.setActivity_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS))));
                    item.setS_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));


                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * The adhoc argument is matched against customer_code, a column separate from
     * beat_customer_code. A customer that appears only in beat_customer_code is not found by this
     * query.
     */
    public ArrayList<BeatActivityPlanModel> getAllData_beatPlan_adhoc(String date,String adhoc) {

        System.out.println("Kiran....getAllData_beatPlan_adhoc=="+date+"\n adhoc"+adhoc);
        ArrayList<BeatActivityPlanModel> itemsList = new ArrayList<BeatActivityPlanModel>();
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CALEDER_MAIN_ID +" = ? and "+CUSTOMER_CODE +" = ?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(date), String.valueOf(adhoc)})) {
            if (cursor.moveToFirst()) {
                do {
                    BeatActivityPlanModel item = new BeatActivityPlanModel();

                    item.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_id(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    item.setBeat_code(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    item.setBeat_name(cursor.getString(cursor.getColumnIndex(BEAT_NAME)));
                    item.setBeat_customer_code(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    item.setBeat_customer_name(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_NAME)));
                    item.setBeat_customer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(BEAT_CUSTOMER_STATUS))));
                    item.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    item.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    item.setCustomer_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(CUSTOMER_STATUS))));
                    item.setActivity_code(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)));
                    item.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    item.setCustomerGrp(cursor.getString(cursor.getColumnIndex(CUSTOMER_GROUP)));
                    item.setCustomerCategory(cursor.getString(cursor.getColumnIndex(CUSTOMER_CATEGORY)));
                    item.setActivity_status(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ACTIVITY_STATUS))));
                    item.setS_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));


                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * Builds d objects from the rows with the given cal_id, one per row. NULL text columns become
     * empty strings, and the date column is copied without conversion. The beat_code column, not
     * beat_name, is what fills setBeatName.
     */
    public ArrayList<d> getAllData_beatPlan_request(String date) {

        ArrayList<d> itemsList = new ArrayList<d>();
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CALEDER_MAIN_ID +" = ?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(date)})) {
            if (cursor.moveToFirst()) {
                do {
                    d item = new d();

                    item.setID(cursor.getString(cursor.getColumnIndex(ID)));
                    item.setCal_ID(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                    item.setCDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    if(cursor.getString(cursor.getColumnIndex(BEAT_CODE)) != null) {
                        item.setBeatName(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                    }else {
                        item.setBeatName("");
                    }

                    // beat_customer_code feeds setCustomer and customer_code feeds setAdhCust. A
                    // row holding only one kind of customer sends the other field as an empty
                    // string.
                    if(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)) != null) {
                        item.setCustomer(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                    }else {
                        item.setCustomer("");
                    }
                    if(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)) != null){
                        item.setAdhCust(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    }else {
                        item.setAdhCust("");
                    }

                    // Turns the activity code into an int. NULL gives 0, a non-null value that
                    // StringUtils.isNullOrEmpty reports gives 0, and "12" gives 12. Non-numeric
                    // text such as "A1" makes parseInt throw NumberFormatException, which the
                    // catch below absorbs, so the list holds only the rows before that one.
                    if(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)) !=null) {
                        if (!StringUtils.isNullOrEmpty(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)))) {
                            item.setAcitivity(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE))));
                        }else {
                            item.setAcitivity(0);
                        }
                    }else {
                        item.setAcitivity(0);
                    }




                    itemsList.add(item);
                } while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return itemsList;
    }

    /**
     * Returns at most one d, built from the first row whose s_ync equals convertBoolToInt(false);
     * no ORDER BY decides which row comes first. Null means no such row was found. The object is
     * created before its fields are set, so an exception during mapping returns a partly filled
     * object instead of null. Repeated calls return the same row until its s_ync changes, for
     * example through updateServerSyncStatus with that row's id.
     */
    public d getAllData_beatPlan_request(boolean sync) {

        d item = null;
        // The flag value is built into the SQL text rather than bound as a ? argument. It comes
        // from convertBoolToInt, not from the caller.
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + S_SYNC +" = "+convertBoolToInt(false)+";";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, null)) {
            if (cursor.moveToFirst()) {
                item = new d();

                item.setID(cursor.getString(cursor.getColumnIndex(ID)));
                item.setCal_ID(cursor.getString(cursor.getColumnIndex(CALEDER_MAIN_ID)));
                // Unlike the cal_id version, this builder passes the date through
                // DateTimeUtil.convertStringIntoDate_server before setting it. The two builders
                // can therefore give different CDate text for the same row.
                item.setCDate(DateTimeUtil.convertStringIntoDate_server(cursor.getString(cursor.getColumnIndex(DATE))));
                if(cursor.getString(cursor.getColumnIndex(BEAT_CODE)) != null) {
                    item.setBeatName(cursor.getString(cursor.getColumnIndex(BEAT_CODE)));
                }else {
                    item.setBeatName("");
                }

                if(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)) != null) {
                    item.setCustomer(cursor.getString(cursor.getColumnIndex(BEAT_CUSTOMER_CODE)));
                }else {
                    item.setCustomer("");
                }
                if(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)) != null){
                    item.setAdhCust(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                }else {
                    item.setAdhCust("");
                }

                if(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)) !=null) {
                    if (!StringUtils.isNullOrEmpty(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE)))) {
                        item.setAcitivity(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ACTIVITY_CODE))));
                    }else {
                        item.setAcitivity(0);
                    }
                }else {
                    item.setAcitivity(0);
                }




            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return item;
    }

    /**
     * Returns true whenever no exception escapes. SQLiteDatabase.insert reports a failed write by
     * returning -1 instead of throwing, and that value is only logged, so true alone does not show
     * that a row was stored. A model of another type fails the cast and returns false.
     */
    public boolean insert(BaseModel model)  {
        try {
            dataResponse = (BeatActivityPlanModel) model;
            Log.d("DBRESULT", "input " + dataResponse.toString());
            long flag = mWritableDatabase.insert(BEAT_ACTIVITY_PLAN_CREATE_TABLE, null, getContentValues(dataResponse, true));
            Log.d("DBRESULT", "input  result " + flag);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Deletes every row with this beat_code and cal_id and reports whether any were removed. Three
     * matching rows make delete return 3 and this method return true, while none gives false.
     * Unlike the reads, an SQLite error here is not caught and reaches the caller.
     */
    public boolean deleteBeat(String beat, String calDate)
    {
        return mWritableDatabase.delete(BEAT_ACTIVITY_PLAN_CREATE_TABLE, BEAT_CODE + "=? and "+CALEDER_MAIN_ID+"=?", new String[]{String.valueOf(beat), String.valueOf(calDate)}) > 0;
    }

    /**
     * Follows the same rule as deleteBeat but keys on activity_code, compared as exact text.
     */
    public boolean deleteActivity(String activity, String calDate)
    {
        return mWritableDatabase.delete(BEAT_ACTIVITY_PLAN_CREATE_TABLE, ACTIVITY_CODE + "=? and "+CALEDER_MAIN_ID+"=?", new String[]{String.valueOf(activity), String.valueOf(calDate)}) > 0;
    }

    /**
     * Follows the same rule keyed on customer_code. Rows that hold the customer only in
     * beat_customer_code stay in place.
     */
    public boolean deleteCustomer(String customer, String calDate)
    {
        return mWritableDatabase.delete(BEAT_ACTIVITY_PLAN_CREATE_TABLE, CUSTOMER_CODE + "=? and "+CALEDER_MAIN_ID+"=?", new String[]{String.valueOf(customer), String.valueOf(calDate)}) > 0;
    }

    /**
     * Returns true as soon as one row matches both values, so no column is read. The return inside
     * try still closes the cursor through try-with-resources. Any exception is printed and
     * reported as false, the same answer as no match.
     */
    public boolean isBeatExist(String beatCode, String calID) {
        System.out.println("Kiran....isBeatExist ==="+beatCode+"\n calID =="+calID);
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + BEAT_CODE + " = ? and " + CALEDER_MAIN_ID + "=?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(beatCode), String.valueOf(calID)})) {
            if (cursor.moveToFirst()) {
                return true;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks customer_code together with cal_id. A customer stored only in beat_customer_code is
     * reported as absent.
     */
    public boolean isCustomerExist(String customer, String calID) {
        System.out.println("Kiran....isCustomerExist==="+customer+" Cal Id ==="+calID);
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + CUSTOMER_CODE + " = ? and "+CALEDER_MAIN_ID +"=?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(customer), String.valueOf(calID)})) {
            if (cursor.moveToFirst()) {
                return true;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Makes the same existence check against activity_code, with the same false result on any
     * error.
     */
    public boolean isActivityExist(String activity, String calID) {
        String sql = "SELECT * FROM " + BEAT_ACTIVITY_PLAN_CREATE_TABLE + " where " + ACTIVITY_CODE + " = ? and "+CALEDER_MAIN_ID +"=?;";
        try (Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(activity), String.valueOf(calID)})) {
            if (cursor.moveToFirst()) {
                return true;
            }
        }
        catch (ArrayIndexOutOfBoundsException e)
        {
            e.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * The customerCode argument is compared with the id column, so callers must pass a row id and
     * not a customer code. Every row with that id gets the flag, stored as 1 or 0. The count of
     * updated rows is discarded, so an id that matches nothing passes without notice, and errors
     * are only printed.
     */
    public void updateBeatCustomerStatus(String customerCode, boolean value) {

        ContentValues values = new ContentValues();
        values.put(BEAT_CUSTOMER_STATUS, value);

        String where = ID + " = ?";

        try {


            mWritableDatabase.update(BEAT_ACTIVITY_PLAN_CREATE_TABLE, values, where, new String[]{String.valueOf(customerCode)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same id-based update, writing customer_status.
     */
    public void updateCustomerStatus(String customerCode, boolean value) {

        ContentValues values = new ContentValues();
        values.put(CUSTOMER_STATUS, value);

        String where = ID + " = ?";

        try {


            mWritableDatabase.update(BEAT_ACTIVITY_PLAN_CREATE_TABLE, values, where, new String[]{String.valueOf(customerCode)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Performs the same id-based update, writing activity_status.
     */
    public void updateActivityStatus(String customerCode, boolean value) {

        ContentValues values = new ContentValues();
        values.put(ACTIVITY_STATUS, value);

        String where = ID + " = ?";

        try {


            mWritableDatabase.update(BEAT_ACTIVITY_PLAN_CREATE_TABLE, values, where, new String[]{String.valueOf(customerCode)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Sets s_ync for the row with this id. Passing true removes that row from what
     * getAllData_beatPlan_request(boolean) can return, and passing false makes it eligible again.
     */
    public void updateServerSyncStatus(String customerCode, boolean value) {

        ContentValues values = new ContentValues();
        values.put(S_SYNC, value);

        String where = ID + " = ?";

        try {


            mWritableDatabase.update(BEAT_ACTIVITY_PLAN_CREATE_TABLE, values, where, new String[]{String.valueOf(customerCode)});
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


}
