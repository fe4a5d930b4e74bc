/*
 * Stores sales order reason codes and descriptions in one SQLite table that holds a whole set.
 * Rows arrive either wrapped in SOReasonSetMainModel or as a bare list, and both insert paths
 * write each element through getContentValues. getAllDataSet reads every row back into the
 * wrapper, and deleteSet clears the table.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class SOReasonSetTable extends BaseTable {

    private static final String SO_REASON_CODE = "Augru";
    private static final String SO_REASON_DESC = "BEZEI";
    private static final String SO_REASON_SET_TABLE = "so_reason_set_table";

    /**
     * No key or constraint on Augru, so repeated codes are stored again rather than rejected.
     */
    public static final String QUERY_SO_REASON_SET_TABLE = "create table " + SO_REASON_SET_TABLE + "(" + SO_REASON_CODE + " text" + " ," + SO_REASON_DESC + " text" + " )";

    public SOReasonSetTable(Application data) {

        super(data, SO_REASON_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // The cast throws for any other model type; both insert overloads catch it and return
        // false.
        SOReasonSetModel set = (SOReasonSetModel) model;

        ContentValues values = new ContentValues();

        values.put(SO_REASON_CODE, set.getReason());
        values.put(SO_REASON_DESC, set.getReasonDesc());
        return values;
    }

    public SOReasonSetMainModel getAllDataSet() {
        SOReasonSetMainModel discoveredData = new SOReasonSetMainModel();
        ArrayList<SOReasonSetModel> list = new ArrayList<SOReasonSetModel>();
        // Declared before the try so finally can close it; it is still null if rawQuery throws,
        // which the null check covers.
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + SO_REASON_SET_TABLE + ";";

            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    SOReasonSetModel model = new SOReasonSetModel();

                    model.setReason(cursor.getString(cursor.getColumnIndex(SO_REASON_CODE)));
                    model.setReasonDesc(cursor.getString(cursor.getColumnIndex(SO_REASON_DESC)));

                    list.add(model);

                } while (cursor.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException ar) {
            ar.printStackTrace();

        } catch (Exception io) {
            io.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Even on an empty table or after a swallowed error, the wrapper receives a list, possibly
        // empty, never null.
        discoveredData.setResult(list);
        return discoveredData;
    }

    /**
     * Unwraps the list and inserts each element separately, so a failure partway keeps earlier
     * rows and returns false.
     */
    public boolean insert(BaseModel model) {

        try {


            SOReasonSetMainModel entry = (SOReasonSetMainModel) model;
            ArrayList<SOReasonSetModel> list = entry.getResult();

            for (SOReasonSetModel entry2 : list) {
                mWritableDatabase.insert(SO_REASON_SET_TABLE, null, getContentValues(entry2, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same per-row insert as the wrapper overload, for callers holding a plain list. An empty list
     * inserts nothing and returns true.
     */
    public boolean insert(ArrayList<SOReasonSetModel> list) {
        try {
            for (SOReasonSetModel entry2 : list) {
                mWritableDatabase.insert(SO_REASON_SET_TABLE, null, getContentValues(entry2, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteSet() {
        // "1" as where clause removes every row
        String specifyTable = "1";
        // Returns false if the table held no rows, since delete then reports 0.
        return mWritableDatabase.delete(SO_REASON_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
