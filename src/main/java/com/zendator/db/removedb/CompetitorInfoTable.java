/*
 * Keeps competitor product records in a local SQLite table: beat id, brand, product, sku, stock,
 * and purchase and selling prices, all as text and keyed by an id the model supplies. insert
 * converts one CompetitorInfoModel with getContentValues and writes it as a new row.
 * getAllDataOfEilStock reads back all rows for one beat, and deleteBeat removes them. The table
 * has to be created from QUERY_COMPETITOR_INFO_TABLE first, and every query uses that fixed table
 * name rather than the one given to the constructor.
 */
package com.zendator.db.removedb;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.CompetitorInfoModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CompetitorInfoTable extends BaseTable {

    private static final String EIL_COMPETITOR_INFO_TABLE = "eil_competitor";
    private static final String ID = "id";
    private static final String BEAT_ID = "beat_id";
    private static final String PRODUCT = "product";
    private static final String SKU = "sku";
    private static final String BRAND = "brand";
    private static final String STOCK = "stock";
    private static final String PURCHASE_PRICE = "purchase_price";
    private static final String SELLING_PRICE = "selling_price";
    /**
     * id is a text primary key with no autoincrement, so the caller must supply a unique value; a
     * second row with an existing id violates the key and is not stored.
     */
    public static final String QUERY_COMPETITOR_INFO_TABLE = "create table " + EIL_COMPETITOR_INFO_TABLE + "("
            + ID + " text primary key,"
            + BEAT_ID + " text,"
            + BRAND + " text,"
            + PRODUCT + " text,"
            + SKU + " text,"
            + STOCK + " text,"
            + PURCHASE_PRICE + " text,"
            + SELLING_PRICE + " text )";

    /**
     * Default Constructor
     */
    public CompetitorInfoTable(Application context, String tbName) {
        // tbName goes only to BaseTable; the methods in this class use EIL_COMPETITOR_INFO_TABLE
        // directly.
        super(context, tbName);
    }

    /**
     * Not used for this table; always returns null.
     */
    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }

    /**
     * To fetch the content values corresponding to row object.
     */
    @Override
    protected ContentValues getContentValues(BaseModel baseModel, boolean isInsert) {
        // Unlike the expense table, id is written here because the model, not SQLite, owns the
        // key.
        CompetitorInfoModel competitorInfoModel = (CompetitorInfoModel) baseModel;
        ContentValues cValues = new ContentValues();
        cValues.put(ID, competitorInfoModel.getId());
        cValues.put(BEAT_ID, competitorInfoModel.getBeat_id());
        cValues.put(PRODUCT, competitorInfoModel.getProduct());
        cValues.put(SKU, competitorInfoModel.getSku());
        cValues.put(STOCK, competitorInfoModel.getStock());
        cValues.put(PURCHASE_PRICE, competitorInfoModel.getPurchase_price());
        cValues.put(SELLING_PRICE, competitorInfoModel.getSelling_price());
        cValues.put(BRAND, competitorInfoModel.getBrand());
        return cValues;
    }

    /**
     * Collects every row whose beat_id equals beatId into a new list; no match gives an empty
     * list, and if a read throws, the rows added before the failure are still returned.
     */
    private ArrayList<CompetitorInfoModel> getAllDataOfEilStock(String beatId){
        ArrayList<CompetitorInfoModel> eilStockModels = new ArrayList<>();
        try {
            String query = "SELECT * FROM " + EIL_COMPETITOR_INFO_TABLE + " where " + BEAT_ID + " = ? ;";
            // String.valueOf on a null beatId yields the text "null", so a null argument matches
            // rows whose beat_id is that string, not rows where it is NULL.
            Cursor cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(beatId)});

            if (cursor.moveToFirst()) {
                do {
                    CompetitorInfoModel eilStockModel = new CompetitorInfoModel();
                    eilStockModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    eilStockModel.setBeat_id(cursor.getString(cursor.getColumnIndex(BEAT_ID)));
                    eilStockModel.setProduct(cursor.getString(cursor.getColumnIndex(PRODUCT)));
                    eilStockModel.setSku(cursor.getString(cursor.getColumnIndex(SKU)));
                    eilStockModel.setStock(cursor.getString(cursor.getColumnIndex(STOCK)));
                    eilStockModel.setPurchase_price(cursor.getString(cursor.getColumnIndex(PURCHASE_PRICE)));
                    eilStockModel.setSelling_price(cursor.getString(cursor.getColumnIndex(SELLING_PRICE)));
                    eilStockModel.setBrand(cursor.getString(cursor.getColumnIndex(BRAND)));
                    eilStockModels.add(eilStockModel);
                }
                while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return eilStockModels;
    }

    /**
     * To perform insert operation.
     */
    public boolean insert(BaseModel baseModel) {
        try {
            CompetitorInfoModel competitorInfoModel = (CompetitorInfoModel) baseModel;
            mWritableDatabase.insert(EIL_COMPETITOR_INFO_TABLE, null, getContentValues(competitorInfoModel, true));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Deletes every row for the beat and reports whether anything went; for example three rows
     * with beat "B1" make delete return 3 and this method true, while no matching rows give 0 and
     * false. A null id becomes the text "null" through String.valueOf.
     */
    public boolean deleteBeat(String eilStockModelBeatId) {
        return mWritableDatabase.delete(EIL_COMPETITOR_INFO_TABLE, BEAT_ID + "=?",
                new String[]{String.valueOf(eilStockModelBeatId)}) > 0;
    }
}
