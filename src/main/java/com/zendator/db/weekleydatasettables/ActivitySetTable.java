/*
 * Keeps activity reference rows (mandt, act_num, act_name) in one local table and offers lookups
 * by code, by name and in full. insert takes an ActivitySetMainModel and writes each of its
 * ActivitySetModel entries as one row through getContentValues. The list readers wrap their rows
 * back into a new ActivitySetMainModel through setResult. All access goes through the inherited
 * writable database, so the table built from QUERY_ACTIVITY_SET_TABLE must exist first.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ActivitySetTable extends BaseTable {


    private static final String ACTIVITY_SET_TABLE = "activityset_table";
    private static final String MANDT = "mandt";
    private static final String ACTNUM = "act_num";
    private static final String ACTNAME = "act_name";
    public static final String QUERY_ACTIVITY_SET_TABLE = "create table " + ACTIVITY_SET_TABLE + "(" + MANDT + " text ,"
            + ACTNUM + " text ,"
            + ACTNAME + " text )";

    public ActivitySetTable(Application application) {
        super(application, ACTIVITY_SET_TABLE);
    }

    /**
     * Calls the base class's no-argument constructor, so this path passes no application or table
     * name to BaseTable.
     */
    public ActivitySetTable() {

    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAllColumns) {
        ActivitySetModel activitySetModel = (ActivitySetModel) model;
        ContentValues values = new ContentValues();
        values.put(MANDT, activitySetModel.getMandt());
        values.put(ACTNUM, activitySetModel.getAct_num());
        values.put(ACTNAME, activitySetModel.getAct_name());
        return values;
    }

    public ActivitySetMainModel getDataByActivityCode(String activityCode) {
        ActivitySetMainModel activitySetMainModel = new ActivitySetMainModel();
        ArrayList<ActivitySetModel> list = new ArrayList<ActivitySetModel>();
        Cursor cursor = null;
        try {
            // Every row whose act_num equals the code is returned inside a new main model. No
            // match gives an empty result list, not null.
            String query = "SELECT * FROM " + ACTIVITY_SET_TABLE + " where " + ACTNUM + " = ?;";

            // String.valueOf turns a null code into the text "null", which is then matched
            // literally.
            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(activityCode)});
            if (cursor.moveToFirst()) {
                ActivitySetModel activitySetModel = null;
                do {
                    activitySetModel = new ActivitySetModel();
                    activitySetModel.setMandt(cursor.getString(cursor.getColumnIndex(MANDT)));
                    activitySetModel.setAct_num(cursor.getString(cursor.getColumnIndex(ACTNUM)));
                    activitySetModel.setAct_name(cursor.getString(cursor.getColumnIndex(ACTNAME)));
                    list.add(activitySetModel);
                }
                while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        activitySetMainModel.setResult(list);
        return activitySetMainModel;
    }

    public ActivitySetModel getDataByActivityName(String name) {

        // Strips every digit and then the surrounding spaces before matching, so "Visit 2" is
        // looked up as "Visit" and "12" as the empty string. A null name throws
        // NullPointerException here, outside the try, so the exception reaches the caller.
        name = name.replaceAll("[0-9]", "").trim();
        Log.d("DEV_LOG", "   db call activity  "+name);
        // This model is returned as is when nothing matches or the query fails, so callers get a
        // model with unset fields instead of null.
        ActivitySetModel activitySetModel = new ActivitySetModel();
        ArrayList<ActivitySetModel> list = new ArrayList<ActivitySetModel>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM " + ACTIVITY_SET_TABLE + " where " + ACTNAME + " = ?;";
            cursor = mWritableDatabase.rawQuery(query, new String[]{name});
            // Only the first matching row is read; later rows with the same name are ignored.
            if (cursor.moveToFirst()) {

                activitySetModel = new ActivitySetModel();
                activitySetModel.setMandt(cursor.getString(cursor.getColumnIndex(MANDT)));
                activitySetModel.setAct_num(cursor.getString(cursor.getColumnIndex(ACTNUM)));
                activitySetModel.setAct_name(cursor.getString(cursor.getColumnIndex(ACTNAME)));
                list.add(activitySetModel);

            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return activitySetModel;
    }

    public ActivitySetMainModel getAllDataOfActivitySet() {
        ActivitySetMainModel activitySetMainModel = new ActivitySetMainModel();
        ArrayList<ActivitySetModel> list = new ArrayList<ActivitySetModel>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM " + ACTIVITY_SET_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                ActivitySetModel activitySetModel = null;
                do {
                    activitySetModel = new ActivitySetModel();
                    activitySetModel.setMandt(cursor.getString(cursor.getColumnIndex(MANDT)));
                    activitySetModel.setAct_num(cursor.getString(cursor.getColumnIndex(ACTNUM)));
                    activitySetModel.setAct_name(cursor.getString(cursor.getColumnIndex(ACTNAME)));
                    list.add(activitySetModel);
                }
                while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        activitySetMainModel.setResult(list);
        return activitySetMainModel;
    }

    public boolean insert(BaseModel model) {
        ActivitySetMainModel activitySetMainModel = null;
        try {
            activitySetMainModel = (ActivitySetMainModel) model;
            // Rows are inserted one by one with no enclosing transaction. An exception partway
            // leaves the earlier rows written and returns false. A null result list also throws
            // inside the try and gives false.
            for (ActivitySetModel activitySetModel : activitySetMainModel.getResult()) {
                mWritableDatabase.insert(ACTIVITY_SET_TABLE, null, getContentValues(activitySetModel, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteActivitySet() {
        // The where clause "1" is true for each row, so every row is removed; the result is true
        // only if at least one row existed.
        return mWritableDatabase.delete(ACTIVITY_SET_TABLE, "1", null) > 0;
    }

    // On a failed query the given code itself is returned
    public String getActivityNameByActivityCode(String activityCode) {
        String activityName = activityCode;
        Cursor cursor = null;
        try {
            String query = "SELECT * FROM " + ACTIVITY_SET_TABLE + " where " + ACTNUM + " = ?;";

            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(activityCode)});
            if (cursor.moveToFirst()) {
                do {
                    // Each match overwrites the previous one, so when codes are duplicated the
                    // name from the last row read is returned.
                    activityName = cursor.getString(cursor.getColumnIndex(ACTNAME));
                }
                while (cursor.moveToNext());
            } else {
                // No matching row gives an empty string. This differs from the exception path,
                // where activityName still holds the code.
                activityName = "";
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return activityName;
    }


    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }
}
