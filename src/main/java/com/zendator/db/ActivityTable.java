/*
 * Stores field activities in a local SQLite table and converts rows to ActivtyModel objects or to
 * the ActivitySetMainModel upload payload. Rows are written through getContentValues in insert,
 * read back in full by getAllDataOfActivity or by beat plan id, and removed by id. The server_sync
 * column tracks upload state. getDataActivitySetMainModel picks one unsynced row, and
 * updateActivity marks a row synced, which removes it from that query. Calling the two in turn
 * therefore works through the pending rows one at a time. The database handle mWritableDatabase
 * and the bool/int helpers are inherited from BaseTable.
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.ActivtyModel;
import com.zendator.models.requestModels.beatSetModels.ActivityDataModel;
import com.zendator.models.requestModels.beatSetModels.ActivitySetMainModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ActivityTable extends BaseTable {

    private static final String ACTIVITY_TABLE = "activity_create_table";
    private static final String ID = "id";
    private static final String BEAT_ACTIVITY_PLAN_ID = "beat_plan_id";
    private static final String CALENDER_ID = "cal_id";
    private static final String CALENDER_DATE = "cal_date";
    private static final String SAP_ID = "sap_id";
    private static final String NAME = "name";
    private static final String ACTIVITY_TYPE = "activity_type";
    private static final String ACTIVITY_NAME = "activity_name";
    private static final String ACTIVITY_DATE = "activity_date";
    private static final String VENUE = "venue";
    private static final String VENU_ADDRESS = "venu_address";
    private static final String VENU_CITY = "venu_city";
    private static final String VENUE_STATE = "state";
    private static final String VENUE_PINCODE = "pincode";
    private static final String VENUE_COUNTRY = "country";
    private static final String NO_OF_ATTENDEES = "no_of_attendees";
    private static final String REMARKS = "remarks";
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "lng";
    private static final String SERVER_SYNC = "server_sync";
    private static final String PHOTO_URI = "photo_uri";
    /**
     * id is a text primary key, so each activity id can be stored at most once. no_of_attendees
     * and server_sync are integer columns. Everything else, including dates and lat/lng, is kept
     * as text.
     */
    public static final String QUERY_ACTIVITY_TABLE = "create table " + ACTIVITY_TABLE + "("
            + ID + " text primary key,"
            + BEAT_ACTIVITY_PLAN_ID + " text,"
            + CALENDER_ID + " text,"
            + CALENDER_DATE + " text,"
            + SAP_ID + " text,"
            + NAME + " text,"
            + ACTIVITY_TYPE + " text,"
            + ACTIVITY_NAME + " text,"
            + ACTIVITY_DATE + " text,"
            + VENUE + " text,"
            + VENU_ADDRESS + " text,"
            + VENU_CITY + " text,"
            + VENUE_PINCODE + " text,"
            + VENUE_STATE + " text,"
            + VENUE_COUNTRY + " text,"
            + NO_OF_ATTENDEES + " integer,"
            + REMARKS + " text,"
            + LATITUDE + " text,"
            + LONGITUDE + " text,"
            + PHOTO_URI + " text,"
            + SERVER_SYNC + " integer" + ")";

    /**
     * BaseTable receives the table name; the mWritableDatabase handle used by every query below is
     * inherited from it.
     */
    public ActivityTable(Application app) {
        super(app, ACTIVITY_TABLE);

    }

    @Override
    protected ContentValues getContentValues(BaseModel baseModel, boolean isInsert) {
        // The cast throws ClassCastException for any other BaseModel subtype. isInsert is never
        // read, so every caller gets the same values, id included.
        ActivtyModel model = (ActivtyModel) baseModel;
        ContentValues cv = new ContentValues();
        cv.put(ID, model.getId());
        cv.put(BEAT_ACTIVITY_PLAN_ID, model.getBeat_plan_id());
        cv.put(CALENDER_ID, model.getCal_id());
        cv.put(CALENDER_DATE, model.getCal_date());
        cv.put(SAP_ID, model.getSap_id());
        cv.put(NAME, model.getName());
        cv.put(ACTIVITY_TYPE, model.getActivity_type());
        cv.put(ACTIVITY_NAME, model.getActivity_name());
        cv.put(ACTIVITY_DATE, model.getActivity_date());
        cv.put(VENUE, model.getVenue());
        cv.put(VENU_CITY, model.getVenu_city());
        cv.put(VENU_ADDRESS, model.getVenu_address());
        cv.put(NO_OF_ATTENDEES, model.getNo_of_attendees());
        cv.put(REMARKS, model.getRemarks());
        cv.put(LATITUDE, model.getLat());
        cv.put(LONGITUDE, model.getLng());
        // server_sync is put as a Boolean into an integer column. The readers below turn the
        // stored value back into a boolean with convertIntToBool.
        cv.put(SERVER_SYNC, model.isServer_sync());
        cv.put(VENUE_PINCODE, model.getPincode());
        // The state and country columns are written from getState_key and getCountry_key. The
        // readers then pass the same columns to setState and setCountry, so those setters receive
        // the key text.
        cv.put(VENUE_STATE, model.getState_key());
        cv.put(PHOTO_URI, model.getPhotoUri());
        cv.put(VENUE_COUNTRY, model.getCountry_key());
        return cv;
    }

    /**
     * Reads every row into a new model, in the order the cursor returns them. An empty table gives
     * an empty list. If a read fails partway, the exception is printed and the rows gathered so
     * far are returned.
     */
    public ArrayList<ActivtyModel> getAllDataOfActivity() {
        ArrayList<ActivtyModel> activtyModels = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + ACTIVITY_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ActivtyModel activityTable = new ActivtyModel();
                    // Each column is looked up by name through getColumnIndex, so the result does
                    // not depend on the column order in the create statement.
                    activityTable.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    activityTable.setBeat_plan_id(cursor.getString(cursor.getColumnIndex(BEAT_ACTIVITY_PLAN_ID)));
                    activityTable.setCal_id(cursor.getString(cursor.getColumnIndex(CALENDER_ID)));
                    activityTable.setCal_date(cursor.getString(cursor.getColumnIndex(CALENDER_DATE)));
                    activityTable.setSap_id(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                    activityTable.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    activityTable.setActivity_type(cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE)));
                    activityTable.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    activityTable.setActivity_date(cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE)));
                    activityTable.setVenue(cursor.getString(cursor.getColumnIndex(VENUE)));
                    activityTable.setVenu_address(cursor.getString(cursor.getColumnIndex(VENU_ADDRESS)));
                    activityTable.setVenu_city(cursor.getString(cursor.getColumnIndex(VENU_CITY)));
                    activityTable.setNo_of_attendees(cursor.getInt(cursor.getColumnIndex(NO_OF_ATTENDEES)));
                    activityTable.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                    activityTable.setLat(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                    activityTable.setLng(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                    activityTable.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));

                    activityTable.setPincode(cursor.getString(cursor.getColumnIndex(VENUE_PINCODE)));

                    activityTable.setState(cursor.getString(cursor.getColumnIndex(VENUE_STATE)));
                    activityTable.setPhotoUri(cursor.getString(cursor.getColumnIndex(PHOTO_URI)));
                    activityTable.setCountry(cursor.getString(cursor.getColumnIndex(VENUE_COUNTRY)));

                    activtyModels.add(activityTable);
                } while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null) {
                cursor.close();
            }
        }
        return activtyModels;
    }

    /**
     * The cast sits inside the try, so a wrong model type ends in the catch and returns false. The
     * row id returned by SQLiteDatabase.insert is not checked, so true means only that no
     * exception escaped.
     */
    public boolean insert(BaseModel model) {
        try {
            ActivtyModel activtyModel = (ActivtyModel) model;
            mWritableDatabase.insert(ACTIVITY_TABLE, null, getContentValues(activtyModel, true));
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }

    /**
     * Returns true when at least one row was removed and false when no row has that id. A null id
     * becomes the text "null" through String.valueOf, so it matches only a row whose id is that
     * text.
     */
    public boolean deleteActivity(String activityId) {
        return mWritableDatabase.delete(ACTIVITY_TABLE, ID + " = ?", new String[]{String.valueOf(activityId)}) > 0;
    }

    /**
     * Visits every row with the given beat plan id and builds a fresh model for each, so when
     * several rows match, the last one the cursor yields is returned. With no match the result
     * stays null. For example, two rows with plan id "B7" give back only the second one read.
     */
    public ActivtyModel isDataAvailabyBeatPlanId(String beat_plan_id) {
        ActivtyModel activityModel = null;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + ACTIVITY_TABLE + " where " + BEAT_ACTIVITY_PLAN_ID + " = ?;";
            // The plan id is bound as a selection argument rather than joined into the SQL text.
            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(beat_plan_id)});
            if (cursor.moveToFirst()) {
                do {
                    activityModel = new ActivtyModel();
                    activityModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    activityModel.setBeat_plan_id(cursor.getString(cursor.getColumnIndex(BEAT_ACTIVITY_PLAN_ID)));
                    activityModel.setCal_id(cursor.getString(cursor.getColumnIndex(CALENDER_ID)));
                    activityModel.setCal_date(cursor.getString(cursor.getColumnIndex(CALENDER_DATE)));
                    activityModel.setSap_id(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                    activityModel.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    activityModel.setActivity_type(cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE)));
                    activityModel.setActivity_name(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                    activityModel.setActivity_date(cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE)));
                    activityModel.setVenue(cursor.getString(cursor.getColumnIndex(VENUE)));
                    activityModel.setVenu_address(cursor.getString(cursor.getColumnIndex(VENU_ADDRESS)));
                    activityModel.setVenu_city(cursor.getString(cursor.getColumnIndex(VENU_CITY)));
                    activityModel.setNo_of_attendees(cursor.getInt(cursor.getColumnIndex(NO_OF_ATTENDEES)));
                    activityModel.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                    activityModel.setLat(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                    activityModel.setLng(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                    activityModel.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));
                    activityModel.setPincode(cursor.getString(cursor.getColumnIndex(VENUE_PINCODE)));
                    activityModel.setState(cursor.getString(cursor.getColumnIndex(VENUE_STATE)));
                    activityModel.setPhotoUri(cursor.getString(cursor.getColumnIndex(PHOTO_URI)));
                    activityModel.setCountry(cursor.getString(cursor.getColumnIndex(VENUE_COUNTRY)));
                } while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return activityModel;
    }

    /**
     * Sets server_sync to true for the given id. The row count returned by update is ignored, so
     * an unknown id fails silently. Once marked, the row no longer appears in
     * getDataActivitySetMainModel.
     */
    public void updateActivity(String actId) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(SERVER_SYNC, convertBoolToInt(true));
        try {
            mWritableDatabase.update(ACTIVITY_TABLE, contentValues, ID
                    + " = ?", new String[]{String.valueOf(actId)});

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns only the first activity not yet synced to the server.
    public ActivitySetMainModel getDataActivitySetMainModel() {
        // d stays null both when no unsynced row exists and when the read throws, so callers see
        // null in either case.
        ActivitySetMainModel d = null;
        Cursor cursor = null;
        try {
            // The false flag is placed into the SQL through convertBoolToInt. The comparison
            // therefore uses the same integer form that updateActivity writes through
            // convertBoolToInt(true).
            String query = "SELECT * FROM " + ACTIVITY_TABLE + " where " + SERVER_SYNC + " = " + convertBoolToInt(false) + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            // There is no loop and no ORDER BY, so which pending row is taken first depends on
            // SQLite's scan order.
            if (cursor.moveToFirst()) {
                d = new ActivitySetMainModel();

                ActivityDataModel model = new ActivityDataModel();

                model.setActId(cursor.getString(cursor.getColumnIndex(ID)));
                model.setPlanId(cursor.getString(cursor.getColumnIndex(BEAT_ACTIVITY_PLAN_ID)));
                model.setCalId(cursor.getString(cursor.getColumnIndex(CALENDER_ID)));
                // Both date columns go through DateTimeUtil.convertStringIntoDate_server before
                // reaching the payload. The stored text in the table is left unchanged.
                model.setCalDate(DateTimeUtil.convertStringIntoDate_server(cursor.getString(cursor.getColumnIndex(CALENDER_DATE))));
                model.setSapId(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                model.setZname(cursor.getString(cursor.getColumnIndex(NAME)));

                String actTypExpo = cursor.getString(cursor.getColumnIndex(ACTIVITY_TYPE));
                model.setActType(actTypExpo);
                model.setActName(cursor.getString(cursor.getColumnIndex(ACTIVITY_NAME)));
                model.setActDate(DateTimeUtil.convertStringIntoDate_server(cursor.getString(cursor.getColumnIndex(ACTIVITY_DATE))));
                model.setVenue(cursor.getString(cursor.getColumnIndex(VENUE)));
                model.setVenueAdd(cursor.getString(cursor.getColumnIndex(VENU_ADDRESS)));
                model.setVenueCity(cursor.getString(cursor.getColumnIndex(VENU_CITY)));
                // The integer attendee count becomes text by concatenation with an empty string,
                // for example 25 becomes "25".
                model.setNoOfAtnd(cursor.getInt(cursor.getColumnIndex(NO_OF_ATTENDEES)) + "");
                model.setRemark(cursor.getString(cursor.getColumnIndex(REMARKS)));
                model.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                model.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));

                model.setVenuePin(cursor.getString(cursor.getColumnIndex(VENUE_PINCODE)));

                model.setVenueStat(cursor.getString(cursor.getColumnIndex(VENUE_STATE)));
                model.setVenueCont(cursor.getString(cursor.getColumnIndex(VENUE_COUNTRY)));


                // The single row's fields are wrapped as the d member of the returned
                // ActivitySetMainModel.
                d.setD(model);
            }
        } catch (ArrayIndexOutOfBoundsException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return d;
    }
}
