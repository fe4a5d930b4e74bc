/*
 * Keeps a one-column list of beat names in a local table and reads it back as BeatSetMainModel
 * results. A read can return all names, the names equal to a given one, or only the names for
 * which the customer-set table reports a customer. insert writes each BeatSetModel in a
 * BeatSetMainModel as one row, and deleteBeatSet clears the table. Each read opens its own cursor
 * and closes it in finally; exceptions are printed and swallowed, leaving whatever rows were read.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class BeatSetTable extends BaseTable {


    private static final String BEAT_SET_TABLE = "beatset_table";
    private static final String Beat_Name = "beat_name";
    /**
     * There is no unique constraint, so the same beat name can be stored more than once and each
     * copy is returned by the reads.
     */
    public static final String QUERY_BEAT_SET_TABLE = "create table " + BEAT_SET_TABLE + "(" + Beat_Name + " text )";

    public BeatSetTable(Application application) {
        super(application, BEAT_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAllColumns) {
        BeatSetModel beatSetModel = (BeatSetModel) model;
        ContentValues values = new ContentValues();
        values.put(Beat_Name, beatSetModel.getBeatname());
        return values;
    }

    public BeatSetMainModel getDataByBeat(String beatName) {
        BeatSetMainModel beatSetMainModel = new BeatSetMainModel();
        ArrayList<BeatSetModel> list = new ArrayList<BeatSetModel>();
        Cursor cursor = null;
        try {
            // Uses exact, case-sensitive equality on beat_name. The result holds one model per
            // matching row, so its list size is the number of stored copies of that name, and zero
            // when the name is absent.
            String query = "SELECT * FROM " + BEAT_SET_TABLE + " where "+Beat_Name+" = ?;";

            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(beatName)});
            if (cursor.moveToFirst()) {
                BeatSetModel beatSetModel = null;
                do {
                    beatSetModel = new BeatSetModel();
                    beatSetModel.setBeatname(cursor.getString(cursor.getColumnIndex(Beat_Name)));
                    list.add(beatSetModel);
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
        beatSetMainModel.setResult(list);
        return beatSetMainModel;
    }

    public BeatSetMainModel getAllDataOfBeatSet() {
        BeatSetMainModel beatSetMainModel = new BeatSetMainModel();
        ArrayList<BeatSetModel> list = new ArrayList<BeatSetModel>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM " + BEAT_SET_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            // An empty table yields an empty result list rather than null.
            if (cursor.moveToFirst()) {
                BeatSetModel beatSetModel = null;
                do {
                    beatSetModel = new BeatSetModel();
                    beatSetModel.setBeatname(cursor.getString(cursor.getColumnIndex(Beat_Name)));
                    list.add(beatSetModel);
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
        beatSetMainModel.setResult(list);
        return beatSetMainModel;
    }

    // Returns only those beats for which customers are available
    public BeatSetMainModel getAllDataOfBeatSetHavingCustomers(EverestAppApplication application) {
        BeatSetMainModel beatSetMainModel = new BeatSetMainModel();
        ArrayList<BeatSetModel> list = new ArrayList<BeatSetModel>();
        Cursor cursor = null;
        try {

            String query = "SELECT * FROM " + BEAT_SET_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                BeatSetModel beatSetModel = null;
                do {
                    beatSetModel = new BeatSetModel();
                    beatSetModel.setBeatname(cursor.getString(cursor.getColumnIndex(Beat_Name)));
                    // Runs one extra lookup through the application's customer-set table for every
                    // beat row while this cursor is still open, and keeps the row only when that
                    // call returns true. If the call throws, the loop stops and only the beats
                    // kept so far are returned.
                    if(application.mCustomerSetTable.isCustomerExistForBeatCode(beatSetModel.getBeatname())){

                        list.add(beatSetModel);
                    }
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
        beatSetMainModel.setResult(list);
        return beatSetMainModel;
    }

    public boolean insert(BaseModel model) {
        BeatSetMainModel beatSetMainModel = null;
        try {
            beatSetMainModel = (BeatSetMainModel) model;
            // Each name is a separate insert with no transaction around them, so a failure midway
            // keeps the earlier rows and returns false.
            for (BeatSetModel beatSetModel : beatSetMainModel.getResult()) {
                mWritableDatabase.insert(BEAT_SET_TABLE, null, getContentValues(beatSetModel, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteBeatSet() {
        // "1" matches every row, so this empties the table; the result is true only when at least
        // one row was removed.
        return mWritableDatabase.delete(BEAT_SET_TABLE, "1", null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }
}
