/*
 * Stores a per-beat checklist of yes/no items plus one branding value, and turns unsynced rows
 * into an upload request. getContentValues writes the items as Booleans and writes the branding
 * column only for the radio-button values it tests for. The private reader restores every column
 * as a boolean for one beat_id, while getAllDataCheckListMainModel sends each stored integer as
 * decimal text. insert and deleteCheckList add and remove rows by id, and a row stays in the
 * upload query while its server_sync equals convertBoolToInt(false).
 */
package com.zendator.db;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.zendator.constants.AppConstants;
import com.zendator.models.dbModels.ChecklistModel;
import com.zendator.models.requestModels.beatSetModels.ChecklistDataModel;
import com.zendator.models.requestModels.beatSetModels.ChecklistMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ChecklistTable extends BaseTable {

    /**
     * Table name shared by the create statement, the constructor and every query.
     */
    private static final String CHECKLIST_TABLE = "checklist_table";

    /**
     * Column names; the reads find columns by these strings, so a change here must match the
     * create statement.
     */
    private static final String ID = "id";
    private static final String BEAT_ID = "beat_id";
    private static final String IS_CHECK_STOCK = "check_stock";
    private static final String IS_CHECK_PRICE = "check_price";
    private static final String IS_CHECK_POP = "check_pop";
    private static final String IS_CLEAN_POP = "clecn_pop";
    private static final String IS_CUSTOMER_UPDATE = "customer_update";
    private static final String IS_STATUS_CSA = "status_csa";
    private static final String IS_CHECK_CERTIFICATE = "check_certificate";
    private static final String IS_CHECK_BROCHERS = "check_brochers";
    /**
     * Unlike the other IS_ columns, this one receives the int radio-button value instead of a
     * Boolean; see getContentValues.
     */
    private static final String IS_CHECK_BRANDING_COMP = "check_brand_comp";
    private static final String IS_DISCUSS_C_FORM = "discuss_c_form";
    private static final String IS_DISCUSSION_sale_target = "discuss_sale_target";
    private static final String IS_DISCUSS_SCHEMA = "discuss_schema";
    private static final String IS_DISCUSS_NEW_PRODUCT = "discuss_new_product";
    private static final String SERVER_SYNC = "server_sync";

    /**
     * server_sync is declared before discuss_new_product. The order does not matter to this class,
     * because every read finds its columns by name with getColumnIndex.
     */
    public static final String QUERY_CHECKLIST_TABLE = "create table " + CHECKLIST_TABLE + "(" +
            ID + " text  primary key," +
            BEAT_ID + " text," +
            IS_CHECK_STOCK + " integer," +
            IS_CHECK_PRICE + " integer," +
            IS_CHECK_POP + " integer," +
            IS_CLEAN_POP + " integer," +
            IS_CUSTOMER_UPDATE + " integer," +
            IS_STATUS_CSA + " integer," +
            IS_CHECK_CERTIFICATE + " integer," +
            IS_CHECK_BROCHERS + " integer," +
            IS_CHECK_BRANDING_COMP + " integer," +
            IS_DISCUSS_C_FORM + " integer," +
            IS_DISCUSSION_sale_target + " integer," +
            IS_DISCUSS_SCHEMA + " integer," +
            SERVER_SYNC + " integer," +
            IS_DISCUSS_NEW_PRODUCT + " integer )";


    public ChecklistTable(Application db) {
        super(db, CHECKLIST_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAdd) {
        ChecklistModel mCheckListModel = (ChecklistModel) model;

        ContentValues values = new ContentValues();

        values.put(ID, mCheckListModel.getId());
        values.put(BEAT_ID, mCheckListModel.getBeat_id());
        values.put(IS_CHECK_STOCK, mCheckListModel.isCheck_stock());
        values.put(IS_CHECK_PRICE, mCheckListModel.isCheck_price());
        values.put(IS_CHECK_POP, mCheckListModel.isCheck_pop());
        values.put(IS_CLEAN_POP, mCheckListModel.isClecn_pop());
        values.put(IS_CUSTOMER_UPDATE, mCheckListModel.isCustomer_update());
        values.put(IS_STATUS_CSA, mCheckListModel.isStatus_csa());
        values.put(IS_CHECK_CERTIFICATE, mCheckListModel.isCheck_certificate());
        values.put(IS_CHECK_BROCHERS, mCheckListModel.isCheck_brochers());
        // Logs the raw radio-button value under the ChecklistTable tag on every call.
        Log.d("ChecklistTable", "IS_CHECK_BRANDING_COMP ==" + mCheckListModel.getRadio_Btntype());
        // The branding column is set only when the value equals AppConstants.KEY_MBO, KEY_SBO,
        // KEY_COMPITITOR_COUNTER or 4, and each branch stores the value itself. For any other
        // value the key is left out of the ContentValues, so an inserted row gets NULL in that
        // column because the DDL gives no default.
        if (mCheckListModel.getRadio_Btntype() == AppConstants.KEY_MBO) {
            values.put(IS_CHECK_BRANDING_COMP, mCheckListModel.getRadio_Btntype());
        }
        else if (mCheckListModel.getRadio_Btntype() == AppConstants.KEY_SBO) {
            values.put(IS_CHECK_BRANDING_COMP, mCheckListModel.getRadio_Btntype());
        }
        else if (mCheckListModel.getRadio_Btntype() == AppConstants.KEY_COMPITITOR_COUNTER) {
            values.put(IS_CHECK_BRANDING_COMP, mCheckListModel.getRadio_Btntype());
        }
        else if (mCheckListModel.getRadio_Btntype() == 4) {
            values.put(IS_CHECK_BRANDING_COMP, mCheckListModel.getRadio_Btntype());
        }
        // The remaining items, and the sync flag below, go in as Booleans that SQLite stores as 1
        // or 0.
        values.put(IS_DISCUSS_C_FORM, mCheckListModel.isDiscuss_c_form());
        values.put(IS_DISCUSSION_sale_target, mCheckListModel.isDiscuss_sale_target());
        values.put(IS_DISCUSS_SCHEMA, mCheckListModel.isDiscuss_schema());
        values.put(IS_DISCUSS_NEW_PRODUCT, mCheckListModel.isDiscuss_new_product());
        values.put(SERVER_SYNC, mCheckListModel.isServer_sync());

        return values;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String whereClause, String[] whereParams) {
        return null;
    }

    /**
     * Loads every checklist row for one beat_id, which is passed as a bound query argument. Each
     * integer column becomes a boolean through the base-class helper, including the branding
     * column, which may hold a radio-button value rather than 0 or 1. On any exception the trace
     * is printed and the rows read so far are returned, and a beat with no rows gives an empty
     * list.
     */
    private ArrayList<ChecklistModel> getAllDataOfChecklist(String beat_id) {
        ArrayList<ChecklistModel> alChecklist = new ArrayList<ChecklistModel>();
        try {
            String query = "SELECT * FROM " + CHECKLIST_TABLE + " where " + BEAT_ID + " = ? ;";
            Cursor cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(beat_id)});
            if (cursor.moveToFirst()) {

                do {
                    ChecklistModel mModel = new ChecklistModel();
                    mModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    mModel.setBeat_id(cursor.getString(cursor.getColumnIndex(BEAT_ID)));
                    mModel.setCheck_stock(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_STOCK))));
                    mModel.setCheck_price(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_PRICE))));
                    mModel.setCheck_pop(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_POP))));
                    mModel.setClecn_pop(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CLEAN_POP))));
                    mModel.setCustomer_update(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CUSTOMER_UPDATE))));
                    mModel.setStatus_csa(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_STATUS_CSA))));
                    mModel.setCheck_certificate(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_CERTIFICATE))));
                    mModel.setCheck_brochers(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_BROCHERS))));
                    mModel.setCheck_brand_comp(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_CHECK_BRANDING_COMP))));
                    mModel.setDiscuss_c_form(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_C_FORM))));
                    mModel.setDiscuss_sale_target(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_DISCUSSION_sale_target))));
                    mModel.setDiscuss_schema(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_SCHEMA))));
                    mModel.setDiscuss_new_product(convertIntToBool(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_NEW_PRODUCT))));
                    mModel.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));
                    alChecklist.add(mModel);
                } while (cursor.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException axe) {
            axe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return alChecklist;
    }

    /**
     * Returns true whenever no exception is thrown. SQLiteDatabase.insert signals a refused row,
     * for instance a duplicate id, by returning -1, which is not checked.
     */
    public boolean insert(BaseModel model) {
        try {
            ChecklistModel mModel = (ChecklistModel) model;
            mWritableDatabase.insert(CHECKLIST_TABLE, null, getContentValues(mModel, true));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Removes the row with this checklist id and reports whether any row went; an unknown id
     * returns false.
     */
    public boolean deleteCheckList(String checkId) {
        String selection = ID + "=?";
        int rowsDeleted = mWritableDatabase.delete(CHECKLIST_TABLE, selection, new String[]{String.valueOf(checkId)});
        return rowsDeleted > 0;
    }

    /**
     * Builds the request from the first row whose sync flag equals convertBoolToInt(false);
     * further unsynced rows are not read on this call. Returns null when no row matches or when
     * the read fails before the model is created.
     */
    public ChecklistMainModel getAllDataCheckListMainModel() {
        ChecklistMainModel checklistMainModel = null;
        try {
            String query = "SELECT * FROM " + CHECKLIST_TABLE + " where " + SERVER_SYNC + " = " + convertBoolToInt(false) + ";";
            Cursor cursor = mWritableDatabase.rawQuery(query, null);
            if (cursor.moveToFirst()) {

                checklistMainModel = new ChecklistMainModel();
                ChecklistDataModel dataModel = new ChecklistDataModel();
                dataModel.setCheckId(cursor.getString(cursor.getColumnIndex(ID)));
                dataModel.setBeatId(cursor.getString(cursor.getColumnIndex(BEAT_ID)));
                // Each integer column is sent as its decimal text: a stored 1 becomes "1", and the
                // branding column keeps its stored number. id and beat_id pass through as strings,
                // and server_sync is not copied.
                dataModel.setIsCheckStk(cursor.getInt(cursor.getColumnIndex(IS_CHECK_STOCK)) + "");
                dataModel.setIsCheckPrc(cursor.getInt(cursor.getColumnIndex(IS_CHECK_PRICE)) + "");
                dataModel.setIsCheckPop(cursor.getInt(cursor.getColumnIndex(IS_CHECK_POP)) + "");
                dataModel.setIsCleanPop(cursor.getInt(cursor.getColumnIndex(IS_CLEAN_POP)) + "");
                dataModel.setIsCustUpd(cursor.getInt(cursor.getColumnIndex(IS_CUSTOMER_UPDATE)) + "");
                dataModel.setIsChkCsa(cursor.getInt(cursor.getColumnIndex(IS_STATUS_CSA)) + "");
                dataModel.setIsChkCerti(cursor.getInt(cursor.getColumnIndex(IS_CHECK_CERTIFICATE)) + "");
                dataModel.setIsChkBro(cursor.getInt(cursor.getColumnIndex(IS_CHECK_BROCHERS)) + "");
                dataModel.setIsChkBrand(cursor.getInt(cursor.getColumnIndex(IS_CHECK_BRANDING_COMP)) + "");
                dataModel.setIsCform(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_C_FORM)) + "");
                dataModel.setIsStarget(cursor.getInt(cursor.getColumnIndex(IS_DISCUSSION_sale_target)) + "");
                dataModel.setIsSchema(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_SCHEMA)) + "");
                dataModel.setIsPrdt(cursor.getInt(cursor.getColumnIndex(IS_DISCUSS_NEW_PRODUCT)) + "");
                checklistMainModel.setD(dataModel);


            }
            cursor.close();

        } catch (ArrayIndexOutOfBoundsException axe) {
            axe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return checklistMainModel;
    }

}
