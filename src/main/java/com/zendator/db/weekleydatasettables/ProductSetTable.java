/*
 * Stores product group codes and descriptions in one SQLite table that holds a whole set at a
 * time. ProductSetMainModel carries the list into insert, which writes each element through
 * getContentValues, and out of getAllDataOfProductSet, which reads every row. deleteProductSet
 * clears the table before a new set is loaded.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ProductSetTable extends BaseTable {


    private static final String EXTWG = "extwg";
    private static final String EWBEZ = "ewbez";
    private static final String PRODUCT_SET_TABLE = "productset_table";

    /**
     * Neither column is a key, so inserting the same set twice doubles every row.
     */
    public static final String QUERY_PRODUCT_SET_TABLE = "create table " + PRODUCT_SET_TABLE + "(" + EXTWG + " text" + " ," + EWBEZ + " text" + " )";

    public ProductSetTable(Application data) {

        super(data, PRODUCT_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // Casting fails for any other model type; insert catches that and reports false.
        ProductSetModel set = (ProductSetModel) model;

        ContentValues values = new ContentValues();

        values.put(EXTWG, set.getExt_wg());
        values.put(EWBEZ, set.getEwb_ez());
        return values;
    }

    public ProductSetMainModel getAllDataOfProductSet() {
        ProductSetMainModel discoveredData = new ProductSetMainModel();
        ArrayList<ProductSetModel> list = new ArrayList<ProductSetModel>();
        // Kept outside the try so finally can close it; the null check covers rawQuery throwing
        // before assignment.
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + PRODUCT_SET_TABLE + ";";

            cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                do {
                    ProductSetModel model = new ProductSetModel();

                    model.setExt_wg(cursor.getString(cursor.getColumnIndex(EXTWG)));
                    model.setEwb_ez(cursor.getString(cursor.getColumnIndex(EWBEZ)));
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

        // Set even after a swallowed error, so the result holds whatever rows were read, possibly
        // none, and is never null.
        discoveredData.setResult(list);
        return discoveredData;
    }

    /**
     * Each element is inserted separately, so a failure midway keeps the earlier rows and returns
     * false.
     */
    public boolean insert(BaseModel model) {

        try {


            ProductSetMainModel entry = (ProductSetMainModel) model;
            ArrayList<ProductSetModel> list = entry.getResult();

            for (ProductSetModel entry2 : list) {
                mWritableDatabase.insert(PRODUCT_SET_TABLE, null, getContentValues(entry2, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteProductSet() {
        // "1" as where clause removes every row
        String specifyTable = "1";
        // Returns false when there were no rows to remove.
        return mWritableDatabase.delete(PRODUCT_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }


}
