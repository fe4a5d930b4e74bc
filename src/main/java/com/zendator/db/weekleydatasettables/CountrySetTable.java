/*
 * Keeps country rows, each a pair of text columns landx and land1, in one local table through the
 * BaseTable base class. QUERY_COUNTRY_SET_TABLE supplies the schema to whatever creates the
 * database. insert writes every model from a CountrySetMainModel list, getAllDataOfCountrySet
 * reads all rows back into a new main model, and deleteCountrySet empties the table, all through
 * the inherited mWritableDatabase handle.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CountrySetTable extends BaseTable {


    private static final String COUNTRY_SET_TABLE = "countryset_table";

    private static final String LANDX = "landx";

    private static final String LAND1 = "land1";

    /**
     * Builds "create table countryset_table(landx text ,land1 text )"; with no key, inserting the
     * same pair twice stores two rows.
     */
    public static final String QUERY_COUNTRY_SET_TABLE = "create table " + COUNTRY_SET_TABLE + "("
            + LANDX + " text " + "," + LAND1 + " text " + ")";


    public CountrySetTable(Application app) {
        super(app, COUNTRY_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel pModel, boolean pIsUpdate) {
        // The caller must pass a CountrySetModel, or the cast throws ClassCastException; pIsUpdate
        // is not read, so every call maps the same two columns.
        CountrySetModel cp = (CountrySetModel) pModel;

        ContentValues contentValues = new ContentValues();
        contentValues.put(LANDX, cp.getLandx());
        contentValues.put(LAND1, cp.getLand1());


        return contentValues;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String where, String[] whereArgs) {

        return null;
    }


    public CountrySetMainModel getAllDataOfCountrySet() {

        CountrySetMainModel stModel = new CountrySetMainModel();
        ArrayList<CountrySetModel> stModelList = new ArrayList<CountrySetModel>();

        Cursor cur = null;
        try {

            cur = mWritableDatabase.rawQuery("SELECT * FROM " + COUNTRY_SET_TABLE+";"
                    , null);

            // An empty table makes moveToFirst false, so the result holds an empty list, not null.
            if (cur.moveToFirst()) {
                do {
                    CountrySetModel countrySetModel = new CountrySetModel();

                         countrySetModel.setLandx(cur.getString(cur.getColumnIndex(LANDX)));
                         countrySetModel.setLand1(cur.getString(cur.getColumnIndex(LAND1)));


                    stModelList.add(countrySetModel);

                } while (cur.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cur != null) {
                cur.close();
            }
        }
        // If reading a row throws, the exception is printed and the rows collected before it are
        // still returned.
        stModel.setResult(stModelList);

        return stModel;
    }

    public boolean insert(BaseModel pModel) {

        try {
            CountrySetMainModel districtSetMainModel = (CountrySetMainModel) pModel;

            // Each row is written by its own insert call, so rows stored before a thrown exception
            // stay in the table while the method returns false. The row id returned by insert is
            // not read.
            Iterator<CountrySetModel> stItr = districtSetMainModel.getResult().iterator();

            while (stItr.hasNext()){
                CountrySetModel districtSetModel = stItr.next();
                mWritableDatabase.insert(COUNTRY_SET_TABLE, null, getContentValues(districtSetModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean deleteCountrySet() {
        int doneDelete = 0;
        // The where clause "1" matches every row, so delete reports how many rows it removed; an
        // empty table gives 0 and so false.
        doneDelete = mWritableDatabase.delete(COUNTRY_SET_TABLE, "1", null);

        return doneDelete > 0;
    }
}
