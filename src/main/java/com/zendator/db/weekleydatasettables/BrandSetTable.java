/*
 * Stores brand rows, each holding a brand value and a name, in a local table. insert writes every
 * BrandSetModel inside a BrandSetMainModel as one row, getAllDataOfBrandSet reads all rows back
 * into a new BrandSetMainModel, and deleteBrandSet removes them all.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class BrandSetTable extends BaseTable {


    private static final String BRAND_SET_TABLE = "brandset_table";
    private static final String BRAND = "brand";
    private static final String NAME = "name";
    public static final String QUERY_BRAND_SET_TABLE = "create table " + BRAND_SET_TABLE + "(" + BRAND + " text ,"
            + NAME + " text )";

    public BrandSetTable(Application application) {
        super(application, BRAND_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAllColumns) {
        // isAllColumns is not read, so both columns are always written. A model of another type
        // throws ClassCastException.
        BrandSetModel brandSetModel = (BrandSetModel) model;
        ContentValues values = new ContentValues();
        values.put(BRAND, brandSetModel.getBrand());
        values.put(NAME, brandSetModel.getName());
        return values;
    }

    public BrandSetMainModel getAllDataOfBrandSet() {
        BrandSetMainModel brandSetMainModel = new BrandSetMainModel();
        ArrayList<BrandSetModel> list = new ArrayList<BrandSetModel>();
        Cursor cursor = null;
        try {

            // Returns every row with no filter or ordering. An empty table or a failed query gives
            // an empty result list, and a failure partway keeps the rows already read.
            String query = "SELECT * FROM " + BRAND_SET_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                BrandSetModel brandSetModel = null;
                do {
                    brandSetModel = new BrandSetModel();
                    brandSetModel.setBrand(cursor.getString(cursor.getColumnIndex(BRAND)));
                    brandSetModel.setName(cursor.getString(cursor.getColumnIndex(NAME)));
                    list.add(brandSetModel);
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
        brandSetMainModel.setResult(list);
        return brandSetMainModel;
    }

    public boolean insert(BaseModel model) {
        BrandSetMainModel brandSetMainModel = null;
        try {
            brandSetMainModel = (BrandSetMainModel) model;
            // No transaction wraps the loop, so an exception after some inserts leaves those rows
            // in place and returns false.
            for (BrandSetModel brandSetModel : brandSetMainModel.getResult()) {
                mWritableDatabase.insert(BRAND_SET_TABLE, null, getContentValues(brandSetModel, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteBrandSet() {
        // The where clause "1" deletes every row; the result is false when the table was already
        // empty.
        return mWritableDatabase.delete(BRAND_SET_TABLE, "1", null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }
}
