/*
 * Stores plant records with five text columns in one SQLite table. A PlantSetMainModel wrapper
 * carries the full list into insert and out of getAllDataOfSkuSet, with getContentValues mapping
 * each PlantSetModel to a row. getPlatDesc looks up the name1 value for a given werks.
 * deleteSkuSet empties the table so a new set can replace it.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class PlantSetTable extends BaseTable{
    private static final String NAME1 = "name1";
    private  static final String Werks="werks";
    private static final String IWerks="Iwerks";
    private static final String IEkorg="Iekorg";
    private static final String IAll="Iall";
    private static final String PLANT_SET_TABLE="plant_table";
    /**
     * No column is a key, so several rows may share a werks value. getPlatDesc has to cope with
     * that.
     */
    public static final String QUERY_PLANT_SET_TABLE = "create table " + PLANT_SET_TABLE + "(" + NAME1 + " text" + " ," + Werks + " text,"
            + IWerks +" text," + IEkorg + " text,"  + IAll + " text" + " )";

    public PlantSetTable(Application data) {

        super(data, PLANT_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // Writes all five fields. isInserting is not consulted, so the same mapping would serve
        // any write.
        PlantSetModel set = (PlantSetModel) model;

        ContentValues values = new ContentValues();

        values.put(NAME1, set.getName1());
        values.put(Werks, set.getWerks());
        values.put(IWerks, set.getIWerks());
        values.put(IEkorg, set.getIEkorg());
        values.put(IAll, set.getIAll());
        return values;
    }

    /**
     * Reads every row in cursor order. Errors are printed and swallowed, so the returned list may
     * be partial or empty but is never null.
     */
    public PlantSetMainModel getAllDataOfSkuSet() {
        PlantSetMainModel discoveredData = new PlantSetMainModel();
        ArrayList<PlantSetModel> list = new ArrayList<PlantSetModel>();
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + PLANT_SET_TABLE + ";";

            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    PlantSetModel model = new PlantSetModel();

                    model.setName1(cursor.getString(cursor.getColumnIndex(NAME1)));
                    model.setWerks(cursor.getString(cursor.getColumnIndex(Werks)));
                    model.setIAll(cursor.getString(cursor.getColumnIndex(IAll)));
                    model.setIEkorg(cursor.getString(cursor.getColumnIndex(IEkorg)));
                    model.setIWerks(cursor.getString(cursor.getColumnIndex(IWerks)));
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
     * Each element is inserted on its own; a thrown exception leaves already inserted rows and
     * returns false.
     */
    public boolean insert(BaseModel model) {

        try {


            PlantSetMainModel entry = (PlantSetMainModel) model;
            ArrayList<PlantSetModel> list = entry.getResult();

            for(PlantSetModel entry2:list) {
                mWritableDatabase.insert(PLANT_SET_TABLE, null, getContentValues(entry2, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteSkuSet() {
        // "1" as where clause removes every row
        String specifyTable = "1";
        // Returns false when no rows existed to delete.
        return mWritableDatabase.delete(PLANT_SET_TABLE, specifyTable, null) > 0;
    }

    /**
     * Returns "" when no row matches or when the query fails, so callers cannot tell a missing
     * plant from an error by the result alone.
     */
    public String getPlatDesc(String werks) {
        PlantSetModel model =new PlantSetModel();
        String  plantDesc = "";
        Cursor cursor = null;
        try {
            // werks is bound as a parameter rather than concatenated, so its content cannot change
            // the SQL.
            String query = "SELECT * FROM " + PLANT_SET_TABLE + " WHERE " + Werks + " = ?;";

            cursor = mWritableDatabase.rawQuery(query, new String[]{werks});
            if (cursor.moveToFirst()) {
                do {

                    // Each matching row overwrites plantDesc, so the last match wins. For example,
                    // rows (werks A, name1 X) then (werks A, name1 Y) return Y.
                    plantDesc = (cursor.getString(cursor.getColumnIndex(NAME1)));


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

        return plantDesc;
    }


    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
