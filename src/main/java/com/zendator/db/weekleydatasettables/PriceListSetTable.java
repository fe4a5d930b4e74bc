/*
 * Keeps price list type codes and their texts in one SQLite table that is written and cleared as a
 * whole set. PriceSetMainModel wraps the list for both insert, which stores each element via
 * getContentValues, and getAllDataSet, which reads all rows back. deleteSet removes every row.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.PriceListSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceSetMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class PriceListSetTable extends BaseTable {

    private static final String PLTYP = "Pltyp";
    private  static final String PTEXT="Ptext";
    private static final String PRICE_SET_TABLE="price_set_table";
    /**
     * Text columns with no key or uniqueness, so repeated Pltyp values are all kept.
     */
    public static final String QUERY_PRICE_SET_TABLE = "create table " + PRICE_SET_TABLE + "(" + PLTYP + " text" + " ," + PTEXT + " text" + " )";

    public PriceListSetTable(Application data) {

        super(data, PRICE_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // A model that is not a PriceListSetModel throws here; insert catches that and returns
        // false.
        PriceListSetModel set = (PriceListSetModel) model;

        ContentValues values = new ContentValues();

        values.put(PLTYP, set.getPltyp());
        values.put(PTEXT, set.getPtext());
        return values;
    }
    public PriceSetMainModel getAllDataSet() {
        PriceSetMainModel discoveredData = new PriceSetMainModel();
        ArrayList<PriceListSetModel> list = new ArrayList<PriceListSetModel>();

        try {

            String query = "SELECT * FROM " + PRICE_SET_TABLE + ";";

            Cursor cursor = mWritableDatabase.rawQuery(query, null);
            // The nested finally closes the cursor even if reading a row throws, before the outer
            // catch prints the error.
            try {
            if (cursor.moveToFirst()) {
                do {
                    PriceListSetModel model = new PriceListSetModel();

                    model.setPtext(cursor.getString(cursor.getColumnIndex(PTEXT)));
                    model.setPltyp(cursor.getString(cursor.getColumnIndex(PLTYP)));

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

        // The list is always set, so callers get an empty or partial list rather than null on an
        // empty table or an error.
        discoveredData.setResult(list);
        return discoveredData;
    }
    /**
     * One insert per element with no rollback; an exception leaves earlier rows stored and returns
     * false.
     */
    public boolean insert(BaseModel model) {

        try {


            PriceSetMainModel entry = (PriceSetMainModel) model;
            ArrayList<PriceListSetModel> list = entry.getResult();

            for(PriceListSetModel entry2:list) {
                mWritableDatabase.insert(PRICE_SET_TABLE, null, getContentValues(entry2, true));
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
        // An empty table removes 0 rows, so this returns false.
        return mWritableDatabase.delete(PRICE_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
