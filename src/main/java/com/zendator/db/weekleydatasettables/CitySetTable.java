/*
 * Keeps city rows with the columns land1, stated, cityc and bezei in a local table. insert writes
 * each CitySetModel from a CitySetMainModel as one row, and deleteCitySet clears the table. The
 * two readers map rows back into new CitySetModel objects collected in a CitySetMainModel: one
 * returns all rows, the other only those matching a given land1 and stated pair.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.CitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CitySetTable extends BaseTable {


    private static final String CITY_SET_TABLE = "cityset_table";
    private static final String LAND1 = "land1";
    private static final String STATED = "stated";
    private static final String CITYC = "cityc";
    private static final String BEZEI = "bezei";
    /**
     * There is no key or unique constraint, so repeated loads without a delete in between store
     * duplicate rows.
     */
    public static final String QUERY_CITY_SET_TABLE = "create table " + CITY_SET_TABLE + "(" + LAND1 + " text ,"
            + STATED + " text ,"
            + CITYC + " text ,"
            + BEZEI + " text )";

    public CitySetTable(Application application) {
        super(application, CITY_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAllColumns) {
        // isAllColumns is ignored, so all four columns are always written.
        CitySetModel citySetModel = (CitySetModel) model;
        ContentValues values = new ContentValues();
        values.put(LAND1, citySetModel.getLand1());
        values.put(STATED, citySetModel.getStated());
        values.put(CITYC, citySetModel.getCityc());
        values.put(BEZEI, citySetModel.getBezei());
        return values;
    }

    public CitySetMainModel getAllDataOfCitySet() {
        CitySetMainModel citySetMainModel = new CitySetMainModel();
        ArrayList<CitySetModel> list = new ArrayList<CitySetModel>();
        Cursor cursor = null;
        try {

            // An empty table gives an empty result list rather than null. If mapping throws
            // partway, the rows read before the failure are kept.
            String query = "SELECT * FROM " + CITY_SET_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                CitySetModel citySetModel = null;
                do {
                    citySetModel = new CitySetModel();
                    citySetModel.setLand1(cursor.getString(cursor.getColumnIndex(LAND1)));
                    citySetModel.setStated(cursor.getString(cursor.getColumnIndex(STATED)));
                    citySetModel.setCityc(cursor.getString(cursor.getColumnIndex(CITYC)));
                    citySetModel.setBezei(cursor.getString(cursor.getColumnIndex(BEZEI)));
                    list.add(citySetModel);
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
        citySetMainModel.setResult(list);
        return citySetMainModel;
    }


    public CitySetMainModel getAllDataOfCitySetByState(String land1,String stated) {
        CitySetMainModel citySetMainModel = new CitySetMainModel();
        ArrayList<CitySetModel> list = new ArrayList<CitySetModel>();
        Cursor cursor = null;
        try {

            // Both values are bound as arguments and must match exactly. String.valueOf makes a
            // null argument the text "null", so a null stated, for example, matches only rows that
            // store that literal text.
            String query = "SELECT * FROM " + CITY_SET_TABLE + " where "+LAND1+"=? AND " + STATED + " = ?;";
            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(land1), String.valueOf(stated)});
            if (cursor.moveToFirst()) {
                CitySetModel citySetModel = null;
                do {
                    citySetModel = new CitySetModel();
                    citySetModel.setLand1(cursor.getString(cursor.getColumnIndex(LAND1)));
                    citySetModel.setStated(cursor.getString(cursor.getColumnIndex(STATED)));
                    citySetModel.setCityc(cursor.getString(cursor.getColumnIndex(CITYC)));
                    citySetModel.setBezei(cursor.getString(cursor.getColumnIndex(BEZEI)));
                    list.add(citySetModel);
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
        // A main model is always returned, even when the query failed, so callers need only check
        // its list.
        citySetMainModel.setResult(list);
        return citySetMainModel;
    }

    public boolean insert(BaseModel model) {
        CitySetMainModel citySetMainModel = null;
        try {
            citySetMainModel = (CitySetMainModel) model;
            // Inserts one row per entry with no transaction, so an exception after some inserts
            // leaves those rows written and the method returns false.
            for (CitySetModel citySetModel : citySetMainModel.getResult()) {
                mWritableDatabase.insert(CITY_SET_TABLE, null, getContentValues(citySetModel, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteCitySet() {
        // "1" matches every row, so the whole table is emptied; the result is true only if at
        // least one row was removed.
        return mWritableDatabase.delete(CITY_SET_TABLE, "1", null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }
}
