/*
 * Stores beat visit records in one SQLite table and turns them back into models. insert maps a
 * BeatModel to column values through getContentValues, and deleteBeat removes a row by id.
 * getAllDataOfBeatSetMainModel reads a row whose server_sync still holds the "not synced" value
 * and repackages it as a BeatSetMainModel request. Every query runs on the mWritableDatabase
 * handle inherited from BaseTable.
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.BeatModel;
import com.zendator.models.requestModels.beatSetModels.BeatSetDataModel;
import com.zendator.models.requestModels.beatSetModels.BeatSetMainModel;
import com.zendator.utils.DateTimeUtil;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class BeatTable extends BaseTable {

    /**
     * Table name shared by the create statement, the constructor and every query, so all of them
     * must agree.
     */
    private static final String BEAT_TABLE = "beat_create_table";

    /**
     * Column names; the reads look each column up by these strings, so a rename here changes the
     * create statement, the writes and the reads together.
     */
    private static final String ID = "id";
    private static final String BEAT_ACTIVITY_PLAN_ID = "beat_plan_id";
    private static final String CALENDER_ID = "cal_id";
    private static final String CALENDER_DATE = "cal_date";
    private static final String SAP_ID = "sap_id";
    private static final String NAME = "name";
    private static final String CUSTOMER_CODE = "customer_code";
    private static final String CUSTOMER_NAME = "customer_name";
    private static final String DATE = "date";
    private static final String TIME = "time";
    private static final String NEW_ORDER = "new_order";
    private static final String REMARKS = "remarks";
    private static final String LATITUDE = "lat";
    private static final String LONGITUDE = "lng";
    private static final String PHOTO_URI = "photo_uri";
    /**
     * Integer sync flag; rows whose value equals convertBoolToInt(false) are the ones picked up
     * for upload.
     */
    private static final String SERVER_SYNC = "server_sync";


    /**
     * Public DDL for whatever creates the database. Every column but server_sync is text, so lat,
     * lng, date and time are kept as strings. Because id is the primary key, a second row with the
     * same id is refused.
     */
    public static final String QUERY_BEAT_CREATE_TABLE = "create table " + BEAT_TABLE + "(" +
            ID + " text primary key," +
            BEAT_ACTIVITY_PLAN_ID + " text," +
            CALENDER_ID + " text," +
            CALENDER_DATE + " text," +
            SAP_ID + " text," +
            NAME + " text," +
            CUSTOMER_CODE + " text," +
            CUSTOMER_NAME + " text," +
            DATE + " text," +
            TIME + " text," +
            NEW_ORDER + " text," +
            REMARKS + " text," +
            LATITUDE + " text," +
            LONGITUDE + " text," +
            PHOTO_URI + " text," +
            SERVER_SYNC + " integer )";


    public BeatTable(Application db) {
        super(db, BEAT_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAdd) {
        BeatModel beatPlanModel = (BeatModel) model;

        ContentValues values = new ContentValues();
        values.put(ID, beatPlanModel.getId());
        values.put(BEAT_ACTIVITY_PLAN_ID, beatPlanModel.getBeat_plan_id());
        values.put(CALENDER_ID, beatPlanModel.getCal_id());
        values.put(CALENDER_DATE, beatPlanModel.getCal_date());
        values.put(SAP_ID, beatPlanModel.getSap_id());
        values.put(NAME, beatPlanModel.getName());
        values.put(CUSTOMER_CODE, beatPlanModel.getCustomer_code());
        values.put(CUSTOMER_NAME, beatPlanModel.getCustomer_name());
        values.put(DATE, beatPlanModel.getDate());
        values.put(TIME, beatPlanModel.getTime());
        values.put(NEW_ORDER, beatPlanModel.getNew_order());
        values.put(REMARKS, beatPlanModel.getRemarks());
        values.put(LATITUDE, beatPlanModel.getLat());
        values.put(LONGITUDE, beatPlanModel.getLng());
        values.put(PHOTO_URI, beatPlanModel.getPhotoUri());
        // Put as a Boolean, which SQLite stores as 1 or 0 in the integer column.
        values.put(SERVER_SYNC, beatPlanModel.isServer_sync());

        return values;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String whereClause, String[] whereParams) {
        return null;
    }

    /**
     * Reads the whole table into BeatModel objects in cursor order; an empty table gives an empty
     * list, never null. Any exception is printed and the rows gathered so far are returned, so a
     * failure midway yields a partial list. The finally block closes the cursor on both paths.
     */
    private ArrayList<BeatModel> getAllDataOfBeat() {
        ArrayList<BeatModel> alBeatModel = new ArrayList<BeatModel>();
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + BEAT_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                do {
                    BeatModel mModel = new BeatModel();
                    mModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    mModel.setBeat_plan_id(cursor.getString(cursor.getColumnIndex(BEAT_ACTIVITY_PLAN_ID)));
                    mModel.setCal_id(cursor.getString(cursor.getColumnIndex(CALENDER_ID)));
                    mModel.setCal_date(cursor.getString(cursor.getColumnIndex(CALENDER_DATE)));
                    mModel.setSap_id(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                    mModel.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    mModel.setCustomer_code(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                    mModel.setCustomer_name(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                    mModel.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    mModel.setTime(cursor.getString(cursor.getColumnIndex(TIME)));
                    mModel.setNew_order(cursor.getString(cursor.getColumnIndex(NEW_ORDER)));
                    mModel.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                    mModel.setLat(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                    mModel.setLng(cursor.getString(cursor.getColumnIndex(LONGITUDE)));
                    mModel.setPhotoUri(cursor.getString(cursor.getColumnIndex(PHOTO_URI)));
                    // Read back as an int and turned into a boolean with the base-class helper,
                    // mirroring the Boolean that getContentValues wrote.
                    mModel.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));

                    alBeatModel.add(mModel);

                } while (cursor.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException axe) {
            axe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return alBeatModel;
    }

    /**
     * Returns false only when an exception is thrown, for example a ClassCastException for a model
     * of another type. SQLiteDatabase.insert reports a refused row, such as a duplicate id, by
     * returning -1 rather than throwing, and that row id is not examined here.
     */
    public boolean insert(BaseModel model) {
        ArrayList<BeatModel> beatModelArrayList = getAllDataOfBeat();
        try {
            BeatModel mModel = (BeatModel) model;
            mWritableDatabase.insert(BEAT_TABLE, null, getContentValues(mModel, true));


            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Deletes the row with this primary key and reports whether one went; an unmatched id returns
     * false. String.valueOf turns a null argument into the text "null".
     */
    public boolean deleteBeat(String activity_id) {
        String selection = ID + "=?";
        int rowsDeleted = mWritableDatabase.delete(BEAT_TABLE, selection, new String[]{String.valueOf(activity_id)});
        return rowsDeleted > 0;
    }

    /**
     * Only the first unsynced row the cursor returns is mapped, so each call yields at most one
     * row. Returns null when no row matches or when reading fails before the model is created.
     */
    public BeatSetMainModel getAllDataOfBeatSetMainModel() {
        BeatSetMainModel beatSetMainModel = null;
        Cursor cursor = null;
        try {
            // The flag value is concatenated into the SQL, so no bind arguments are passed.
            String query = "SELECT * FROM " + BEAT_TABLE + " where " + SERVER_SYNC + " = " + convertBoolToInt(false) + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                beatSetMainModel = new BeatSetMainModel();
                BeatSetDataModel dataModel = new BeatSetDataModel();
                dataModel.setBeatId(cursor.getString(cursor.getColumnIndex(ID)));
                dataModel.setPlanId(cursor.getString(cursor.getColumnIndex(BEAT_ACTIVITY_PLAN_ID)));
                dataModel.setCalId(cursor.getString(cursor.getColumnIndex(CALENDER_ID)));
                // Both stored dates pass through DateTimeUtil.convertStringIntoDate_server. The
                // time, photo_uri and server_sync columns are not copied into the request.
                dataModel.setCalDate(DateTimeUtil.convertStringIntoDate_server(cursor.getString(cursor.getColumnIndex(CALENDER_DATE))));
                dataModel.setSapId(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                dataModel.setZname(cursor.getString(cursor.getColumnIndex(NAME)));
                dataModel.setKunnr(cursor.getString(cursor.getColumnIndex(CUSTOMER_CODE)));
                dataModel.setKName(cursor.getString(cursor.getColumnIndex(CUSTOMER_NAME)));
                dataModel.setDats(DateTimeUtil.convertStringIntoDate_server(cursor.getString(cursor.getColumnIndex(DATE))));
                dataModel.setNewOrder(cursor.getString(cursor.getColumnIndex(NEW_ORDER)));
                dataModel.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                dataModel.setLatitude(cursor.getString(cursor.getColumnIndex(LATITUDE)));
                dataModel.setLongitude(cursor.getString(cursor.getColumnIndex(LONGITUDE)));

                beatSetMainModel.setD(dataModel);


            }

        } catch (ArrayIndexOutOfBoundsException axe) {
            axe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return beatSetMainModel;
    }
}
