/*
 * Stores competitor stock entries (product, SKU, stock, prices, remarks, customer code) in a local
 * table keyed by a text id, with a server_sync flag per row. insert writes every entry in an
 * EILStockUpdateMainModel's result list through getContentValues. getAllCompetitorMainModel picks
 * one row whose flag is still unsynced and repacks it into a CompetitorMainModel request object.
 * deleteEiLStock removes a row by id. The same column constants are used for writing, reading and
 * the create statement, so a renamed column must change in one place only.
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.EILStockUpdateMainModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.models.requestModels.beatSetModels.CompetitorDataModel;
import com.zendator.models.requestModels.beatSetModels.CompetitorMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class EILStockUpdateTable extends BaseTable {

    private static final String EIL_COMPETITOR_STOCK_UPDATE_TABLE = "eil_competitor_stock_update";
    private static final String ID = "id";

    private static final String BEAT_ID = "beat_id";
    private static final String PRODUCT = "product";
    private static final String SKU = "sku";
    private static final String STOCK = "stock";
    private static final String PURCHASE_PRICE = "purchase_price";
    private static final String SELLING_PRICE = "selling_price";
    private static final String REMARKS = "remarks";
    private static final String ACTIVITY_ID = "actvity_id";
    private static final String SKU_DESC = "sku_desc";
    private static final String PRODUCT_Name = "product_name";
    private static final String BRAND_NAME = "brand_name";
    private static final String EVENT_ID = "event_id";
    private static final String TYPE = "type";
    private static final String BRAND = "brand";
    /**
     * The column is stored under the name "kNuur" and holds the model's customer code.
     */
    private static final String customerNumber = "kNuur";

    private static final String SERVER_SYNC = "server_sync";

    /**
     * The id column is the primary key, and server_sync is the only integer column; all other
     * values are stored as text.
     */
    public static final String QUERY_EIL_COMPETITOR_STOCK_UPDATE_TABLE = "create table "
            + EIL_COMPETITOR_STOCK_UPDATE_TABLE + "(" + ID
            + " text  primary key," + BEAT_ID + " text," + ACTIVITY_ID + " text," + EVENT_ID + " text," + TYPE + " text," + BRAND + " text,"
            + PRODUCT + " text," + SKU + " text," + STOCK + " text,"
            + PURCHASE_PRICE + " text," + SELLING_PRICE + " text," + PRODUCT_Name + " text,"
            + customerNumber + " text," + SKU_DESC + " text," + BRAND_NAME + " text,"
            + SERVER_SYNC + " integer," + REMARKS + " text)";

    public EILStockUpdateTable(Application applicationObj) {
        super(applicationObj, EIL_COMPETITOR_STOCK_UPDATE_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel dbModel, boolean isInsert) {

        ContentValues values = new ContentValues();
        // Passing any other model type throws ClassCastException here.
        EILStockUpdateModel model = (EILStockUpdateModel) dbModel;

        values.put(ID, model.getId());
        values.put(BEAT_ID, model.getBeat_id());
        values.put(PRODUCT, model.getProduct());
        values.put(SKU, model.getSku());
        values.put(STOCK, model.getStock());
        values.put(PURCHASE_PRICE, model.getPurchase_price());
        values.put(SELLING_PRICE, model.getSelling_price());
        values.put(REMARKS, model.getRemarks());
        values.put(ACTIVITY_ID, model.getActvity_id());
        values.put(EVENT_ID, model.getEvent_id());
        values.put(TYPE, model.getType());
        values.put(BRAND, model.getBrand());
        values.put(customerNumber, model.getCustomerCode());
        values.put(SKU_DESC, model.getSku_desc());
        values.put(BRAND_NAME, model.getBrand_name());
        values.put(PRODUCT_Name, model.getProduct_name());
        // The boolean goes into ContentValues as a Boolean, and is read back as an int through
        // convertIntToBool.
        values.put(SERVER_SYNC, model.isServer_sync());

        return values;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String beatActivityId, String[] actType) {
        return null;
    }

    private ArrayList<EILStockUpdateModel> getAllDataOfEilStock(String beatId) {

        ArrayList<EILStockUpdateModel> info = new ArrayList<EILStockUpdateModel>();

        try {
            String sql = "SELECT * FROM " + EIL_COMPETITOR_STOCK_UPDATE_TABLE + " where " + BEAT_ID + " =? ;";

            // The beat id is passed as a bound argument rather than joined into the SQL.
            Cursor cursor = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(beatId)});
            // If getColumnIndex finds no column it returns -1 and the getter throws; the catch
            // then returns the rows collected so far.
            if (cursor.moveToFirst()) {
                do {
                    EILStockUpdateModel model = new EILStockUpdateModel();
                    model.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    model.setBeat_id(cursor.getString(cursor.getColumnIndex(BEAT_ID)));
                    model.setProduct(cursor.getString(cursor.getColumnIndex(PRODUCT)));
                    model.setSku(cursor.getString(cursor.getColumnIndex(SKU)));

                    model.setStock(cursor.getString(cursor.getColumnIndex(STOCK)));
                    model.setPurchase_price(cursor.getString(cursor.getColumnIndex(PURCHASE_PRICE)));
                    model.setSelling_price(cursor.getString(cursor.getColumnIndex(SELLING_PRICE)));
                    model.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                    model.setCustomerCode(cursor.getString(cursor.getColumnIndex(customerNumber)));
                    model.setActvity_id(cursor.getString(cursor.getColumnIndex(ACTIVITY_ID)));
                    model.setEvent_id(cursor.getString(cursor.getColumnIndex(EVENT_ID)));
                    model.setBrand(cursor.getString(cursor.getColumnIndex(BRAND)));
                    model.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                    model.setBrand_name(cursor.getString(cursor.getColumnIndex(BRAND_NAME)));
                    model.setProduct_name(cursor.getString(cursor.getColumnIndex(PRODUCT_Name)));
                    model.setSku_desc(cursor.getString(cursor.getColumnIndex(SKU_DESC)));
                    model.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));

                    info.add(model);
                } while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return info;
    }

    public boolean insert(BaseModel dbModel) {

        try {

            // A null result list makes the for-each throw, and the catch turns that into false.
            EILStockUpdateMainModel model = (EILStockUpdateMainModel) dbModel;
            ArrayList<EILStockUpdateModel> list = model.getResult();
            for (EILStockUpdateModel eilStockUpdateModel : list) {

                // With a duplicate id, SQLiteDatabase.insert logs the conflict and returns -1
                // without throwing, so the loop goes on and the method still returns true. For
                // example, a list of three entries where the second repeats a stored id inserts
                // two rows.
                mWritableDatabase.insert(EIL_COMPETITOR_STOCK_UPDATE_TABLE, null, getContentValues(eilStockUpdateModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public boolean deleteEiLStock(String id) {
        // Returns true only if a row with this id existed; id is the primary key, so at most one
        // row is removed.
        return mWritableDatabase.delete(EIL_COMPETITOR_STOCK_UPDATE_TABLE, ID + "=?", new String[]{String.valueOf(id)}) > 0;
    }

    public CompetitorMainModel getAllCompetitorMainModel() {

        CompetitorMainModel info = null;
        Cursor cursor = null;

        try {
            // Selects rows whose server_sync equals the value convertBoolToInt gives for false,
            // meaning rows not yet sent.
            String sql = "SELECT * FROM " + EIL_COMPETITOR_STOCK_UPDATE_TABLE + " where " + SERVER_SYNC + " = " + convertBoolToInt(false) + ";";

            cursor = mWritableDatabase.rawQuery(sql, null);
            if (cursor.moveToFirst()) {
                // Only the first unsynced row is packaged. When nothing is pending, info stays
                // null, so callers must check for null.
                info = new CompetitorMainModel();
                CompetitorDataModel competitorData = new CompetitorDataModel();

                competitorData.setCompId(cursor.getString(cursor.getColumnIndex(ID)));
                competitorData.setBeatId(cursor.getString(cursor.getColumnIndex(BEAT_ID)));
                // The outgoing matnr field is taken from product_name, not from the product
                // column.
                competitorData.setMatnr(cursor.getString(cursor.getColumnIndex(PRODUCT_Name)));
                competitorData.setSku(cursor.getString(cursor.getColumnIndex(SKU)));
                // meins is not stored in the table and is always sent as an empty string.
                competitorData.setMeins("");
                competitorData.setLabst(cursor.getString(cursor.getColumnIndex(STOCK)));
                competitorData.setPurcPrice(cursor.getString(cursor.getColumnIndex(PURCHASE_PRICE)));
                competitorData.setSellPrice(cursor.getString(cursor.getColumnIndex(SELLING_PRICE)));
                competitorData.setRemarks(cursor.getString(cursor.getColumnIndex(REMARKS)));
                // The product, sku_desc and brand_name columns are not copied into the request,
                // and neither is the sync flag.
                competitorData.setKunnr(cursor.getString(cursor.getColumnIndex(customerNumber)));
                competitorData.setActId(cursor.getString(cursor.getColumnIndex(ACTIVITY_ID)));
                competitorData.setEventId(cursor.getString(cursor.getColumnIndex(EVENT_ID)));
                competitorData.setBrand(cursor.getString(cursor.getColumnIndex(BRAND)));
                competitorData.setType(cursor.getString(cursor.getColumnIndex(TYPE)));
                info.setD(competitorData);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns null either when no unsynced row exists or when reading failed; both end the
        // same way after the stack trace.
        return info;
    }

}
