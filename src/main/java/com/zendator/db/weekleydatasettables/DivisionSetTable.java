/*
 * Keeps a set of division records, each a pair of text values, in one SQLite table that is cleared
 * and refilled as a whole. A DivisionSetMainModel wrapper carries the list in both directions.
 * insert writes each element through getContentValues. getAllDataSet rebuilds the wrapper from
 * every stored row.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class DivisionSetTable extends BaseTable {

    private static final String DIVISION = "division";
    private static final String DTEXT = "dtext";
    private static final String DIVISION_SET_TABLE = "divison_set_table";

    /**
     * Both columns are plain text with no key or constraint, so inserting the same pair twice
     * leaves two identical rows.
     */
    public static final String QUERY_DIVISION_SET_TABLE = "create table " + DIVISION_SET_TABLE + "(" + DIVISION + " text" + " ," + DTEXT + " text" + " )";

    public DivisionSetTable(Application data) {

        super(data, DIVISION_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // The cast means any model other than DivisionSetModel throws ClassCastException, which
        // insert catches and reports as false.
        DivisionSetModel set = (DivisionSetModel) model;

        ContentValues values = new ContentValues();
            values.put(DIVISION, set.getDIVISION());
            values.put(DTEXT, set.getDtext());
        return values;
    }

    /**
     * An empty table skips the do-while and still yields a wrapper holding an empty list, never
     * null. Errors are printed and swallowed, so rows read before a failure are still returned.
     */
    public DivisionSetMainModel getAllDataSet() {
        DivisionSetMainModel discoveredData = new DivisionSetMainModel();
        ArrayList<DivisionSetModel> list = new ArrayList<DivisionSetModel>();

        try {

            String query = "SELECT * FROM " + DIVISION_SET_TABLE + ";";

            Cursor cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    DivisionSetModel model = new DivisionSetModel();

                    model.setDtext(cursor.getString(cursor.getColumnIndex(DTEXT)));
                    model.setDIVISION(cursor.getString(cursor.getColumnIndex(DIVISION)));

                    list.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();

        } catch (ArrayIndexOutOfBoundsException ar) {
            ar.printStackTrace();

        } catch (Exception io) {
            io.printStackTrace();
        }

        discoveredData.setResult(list);
        return discoveredData;
    }

    /**
     * Rows are inserted one at a time; if one throws, the rows already written stay and the method
     * returns false.
     */
    public boolean insert(BaseModel model) {

        try {
            DivisionSetMainModel entry = (DivisionSetMainModel) model;
         ArrayList<DivisionSetModel> list = entry.getResult();

            for(DivisionSetModel entry2:list) {
                Log.d("DB", "value insert division"+entry2.getDIVISION());
                Log.d("DB", "value insert value"+entry2.getDtext());

                mWritableDatabase.insert(DIVISION_SET_TABLE, null, getContentValues(entry2, true));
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
        // delete reports how many rows it removed, so an already empty table gives 0 and this
        // returns false.
        return mWritableDatabase.delete(DIVISION_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }

}
