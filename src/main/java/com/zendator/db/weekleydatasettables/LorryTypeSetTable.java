/*
 * Keeps lorry type codes and their descriptions in one SQLite table that is loaded and cleared as
 * a whole. LorrySetMainModel wraps the list both ways. insert stores each element through
 * getContentValues, getAllDataSet rebuilds the wrapper from every row, and deleteSet removes all
 * rows.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class LorryTypeSetTable extends BaseTable {
    private static final String LORRYTYPE = "lorrytype";
    private  static final String LDESC="ldesc";
    private static final String LORRY_SET_TABLE="lorry_set_table";
    /**
     * Two untyped text columns with no key, so duplicates are kept as separate rows.
     */
    public static final String QUERY_LORRY_SET_TABLE = "create table " + LORRY_SET_TABLE + "(" + LORRYTYPE + " text" + " ," + LDESC + " text" + " )";

    public LorryTypeSetTable(Application data) {

        super(data, LORRY_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // The cast throws for any model that is not a LorrySetModel; insert catches it and returns
        // false.
        LorrySetModel set = (LorrySetModel) model;

        ContentValues values = new ContentValues();

        values.put(LORRYTYPE, set.getLorrytype());
        values.put(LDESC, set.getLdesc());
        return values;
    }
    public LorrySetMainModel getAllDataSet() {
        LorrySetMainModel discoveredData = new LorrySetMainModel();
        ArrayList<LorrySetModel> list = new ArrayList<LorrySetModel>();
        // Declared outside the try so the finally block can close it; it stays null if rawQuery
        // throws, hence the null check.
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + LORRY_SET_TABLE + ";";

            cursor = mWritableDatabase.rawQuery(query, null);
            // moveToFirst is false on an empty table, leaving an empty list that is still set on
            // the wrapper.
            if (cursor.moveToFirst()) {
                do {
                    LorrySetModel model = new LorrySetModel();

                    model.setLdesc(cursor.getString(cursor.getColumnIndex(LDESC)));
                    model.setLorrytype(cursor.getString(cursor.getColumnIndex(LORRYTYPE)));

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

        discoveredData.setResult(list);
        return discoveredData;
    }
    /**
     * Inserts row by row with no rollback, so if one insert throws, earlier rows remain and false
     * is returned.
     */
    public boolean insert(BaseModel model) {

        try {


            LorrySetMainModel entry = (LorrySetMainModel) model;
            ArrayList<LorrySetModel> list = entry.getResult();

            for(LorrySetModel entry2:list) {
                mWritableDatabase.insert(LORRY_SET_TABLE, null, getContentValues(entry2, true));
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
        // Result is true only if at least one row was deleted; an empty table gives false.
        return mWritableDatabase.delete(LORRY_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
