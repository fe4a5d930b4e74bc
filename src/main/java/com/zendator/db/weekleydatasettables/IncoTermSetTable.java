/*
 * Holds incoterm code and description pairs in one SQLite table that is replaced as a whole set.
 * IncoSetMainModel wraps the list both for insert, which stores each element through
 * getContentValues, and for getAllDataSet, which reads every row back. deleteSet empties the
 * table.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.IncoSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoTermModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class IncoTermSetTable extends BaseTable{

    private static final String INCO1 = "inco1";
    private static final String BEZEI = "bezei";
    private static final String INCO_SET_TABLE = "inco_set_table";
    /**
     * Neither text column is a key, so a repeated inco1 value is stored again rather than
     * rejected.
     */
    public static final String QUERY_INCO_SET_TABLE = "create table " + INCO_SET_TABLE + "(" + INCO1 + " text" + " ," + BEZEI + " text" + " )";

    public IncoTermSetTable(Application data) {

        super(data, INCO_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // Only IncoTermModel is accepted here. Any other model throws ClassCastException, which
        // insert turns into false.
        IncoTermModel set = (IncoTermModel) model;

        ContentValues values = new ContentValues();

            values.put(INCO1, set.getInco1());
            values.put(BEZEI, set.getBezei());
        return values;
    }
    public IncoSetMainModel getAllDataSet() {
        IncoSetMainModel discoveredData = new IncoSetMainModel();
        ArrayList<IncoTermModel> list = new ArrayList<IncoTermModel>();

        try {

            String query = "SELECT * FROM " + INCO_SET_TABLE + ";";

            Cursor cursor = mWritableDatabase.rawQuery(query, null);
            // The inner finally closes the cursor even when reading a row throws. The outer
            // catches then only print the error.
            try {
            if (cursor.moveToFirst()) {
                do {
                    IncoTermModel model = new IncoTermModel();

                    model.setBezei(cursor.getString(cursor.getColumnIndex(BEZEI)));
                    model.setInco1(cursor.getString(cursor.getColumnIndex(INCO1)));

                    list.add(model);

                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }

        } catch (ArrayIndexOutOfBoundsException ar) {
            ar.printStackTrace();

        } catch (Exception io) {
            io.printStackTrace();
        }

        // On an empty table or after a swallowed error the wrapper still gets a list, possibly
        // empty or partial, never null.
        discoveredData.setResult(list);
        return discoveredData;
    }
    /**
     * Each element is a separate insert, so a failure partway leaves earlier rows in place and
     * returns false.
     */
    public boolean insert(BaseModel model) {

        try {


            IncoSetMainModel entry = (IncoSetMainModel) model;
            ArrayList<IncoTermModel> list = entry.getResult();

            for(IncoTermModel entry2:list) {
                mWritableDatabase.insert(INCO_SET_TABLE, null, getContentValues(entry2, true));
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
        // Returns false when the table was already empty, since 0 rows are removed.
        return mWritableDatabase.delete(INCO_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
