/*
 * Keeps calendar entries, each with three yes/no flags and a sync flag stored as integers. insert
 * writes a CalenderMainModel through getContentValues; one read method returns every row and the
 * other only rows whose sync flag equals convertBoolToInt(false). updateBeatPlan rewrites the
 * three flags for one id and clears the sync flag, which puts that row back into the unsynced
 * result.
 */
package com.zendator.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.CalenderMainModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class CalenderMainTable extends BaseTable {

    private static final String CALENDER_CREATE_TABLE = "calender_create_table";

    private static final String ID = "id";
    private static final String SAP_ID = "sap_id";
    private static final String DATE = "date";
    private static final String ISBEAT = "isbeat";
    private static final String ISACTIVITY = "is_activity";
    private static final String ISCUSTOMER = "iscustomer";
    private static final String S_SYNC = "server_sync";

    /**
     * id is the text primary key; the three flags and server_sync are integer columns that receive
     * the Boolean values written by getContentValues and updateBeatPlan, which SQLite stores as 1
     * or 0.
     */
    public static final String QUERY_CALENDER_MAIN_CREATE_TABLE = "create table " + CALENDER_CREATE_TABLE + "(" +
            ID + " text primary key," +
            SAP_ID + " text," +
            DATE + " text," +
            ISBEAT + " integer," +
            ISACTIVITY + " integer," +
            ISCUSTOMER + " integer," +
            S_SYNC + " integer )";

    public CalenderMainTable(EverestAppApplication db) {
        super(db, CALENDER_CREATE_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAdd) {
        CalenderMainModel mMainModel = (CalenderMainModel)model;

        ContentValues values = new ContentValues();

        values.put(ID,mMainModel.getId());
        values.put(SAP_ID,mMainModel.getSap_id());
        values.put(DATE,mMainModel.getDate());
        values.put(ISBEAT,mMainModel.isHasBeat());
        values.put(ISACTIVITY,mMainModel.isHasActivity());
        values.put(ISCUSTOMER,mMainModel.isHAsCustomer());
        values.put(S_SYNC,mMainModel.isServerSync());
        return values;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String whereClause, String[] whereParams) {
        return null;
    }

    /**
     * Loads every row as a model, and an empty table gives an empty list. On any exception the
     * trace is printed and the rows read so far are returned; the finally block closes the cursor
     * either way.
     */
    public ArrayList<CalenderMainModel> getAllDataCalenderNMain() {
        ArrayList<CalenderMainModel> allData = new ArrayList<CalenderMainModel>();
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + CALENDER_CREATE_TABLE + ";";
            cursor = mWritableDatabase.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do{
                    CalenderMainModel newModel = new CalenderMainModel();
                    newModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    newModel.setSap_id(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                    newModel.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    newModel.setIsHasBeat(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISBEAT))));
                    newModel.setIsHasActivity(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISACTIVITY))));
                    newModel.setIsHAsCustomer(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISCUSTOMER))));
                    newModel.setIsServerSync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));
                    allData.add(newModel);
                }
                while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException axe)
        {
            axe.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }

        return allData;

    }

    /**
     * Uses the same row mapping as getAllDataCalenderNMain, limited to rows whose sync column
     * equals convertBoolToInt(false), so a change to the mapping has to be made in both methods.
     */
    public ArrayList<CalenderMainModel> getAllDataCalenderNMain_unsync() {
        ArrayList<CalenderMainModel> allData = new ArrayList<CalenderMainModel>();
        Cursor cursor = null;

        try {

            String query = "SELECT * FROM " + CALENDER_CREATE_TABLE +" where " +
                    S_SYNC+ " = " +convertBoolToInt(false) + ";";
            cursor = mWritableDatabase.rawQuery(query, null);

            if (cursor.moveToFirst())
            {
                do{
                    CalenderMainModel newModel = new CalenderMainModel();
                    newModel.setId(cursor.getString(cursor.getColumnIndex(ID)));
                    newModel.setSap_id(cursor.getString(cursor.getColumnIndex(SAP_ID)));
                    newModel.setDate(cursor.getString(cursor.getColumnIndex(DATE)));
                    newModel.setIsHasBeat(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISBEAT))));
                    newModel.setIsHasActivity(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISACTIVITY))));
                    newModel.setIsHAsCustomer(convertIntToBool(cursor.getInt(cursor.getColumnIndex(ISCUSTOMER))));
                    newModel.setIsServerSync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(S_SYNC))));
                    allData.add(newModel);
                }
                while (cursor.moveToNext());
            }
        }
        catch (ArrayIndexOutOfBoundsException axe)
        {
            axe.printStackTrace();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null) {
                cursor.close();
            }
        }

        return allData;

    }

    /**
     * Returns true whenever no exception is thrown. SQLiteDatabase.insert signals a refused row,
     * such as a repeated id, by returning -1, which is not checked.
     */
    public boolean insert(BaseModel model)
    {

        try
        {
            CalenderMainModel mModel = (CalenderMainModel) model;
            mWritableDatabase.insert(CALENDER_CREATE_TABLE,null,getContentValues(mModel,true));
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The parameter order is activity, beat, customer, which differs from the order the columns
     * are written below, so callers must pass the flags in that order. Writing false to
     * server_sync marks the row for upload again. If no row has this id, nothing is updated and
     * nothing is reported.
     */
    public void updateBeatPlan(String mId, boolean isActivity, boolean isBeat, boolean isCustomer) {
        ContentValues vals = new ContentValues();

        vals.put(ISBEAT,isBeat);
        vals.put(ISACTIVITY,isActivity);
        vals.put(ISCUSTOMER,isCustomer);
        vals.put(S_SYNC,false);

        try{
            mWritableDatabase.update(CALENDER_CREATE_TABLE, vals, ID + " = ?", new String[]{String.valueOf(mId)});
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
