/*
 * Keeps manage-beat records in one local table. The public create statement defines its fourteen
 * columns, getContentValues maps a ManageBeatModel onto them for insert, and the two read methods
 * map rows back into fresh models. Every method goes through the writable database handle
 * inherited from BaseTable, so the table built from QUERY_MANAGE_BEAT_TABLE must exist before any
 * call. Reads and inserts catch their own exceptions and report failure only through an empty or
 * short list or a false result.
 */
package com.zendator.db.response;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.response.ManageBeatModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ManageBeatTable extends BaseTable {


    /**
     * Table name, passed to the base class in the constructor and used directly in every query,
     * insert and delete below.
     */
    private static final String MANAGE_BEAT_TABLE = "manage_beat_create_table";

    private static final String CDATE = "cdate";
    private static final String BEATNAME = "beat_name";
    private static final String BEATVNUM = "beat_num";
    private static final String CUSTOMER = "customer";
    private static final String ADHCUST = "adhoc_cus";
    private static final String ACITIVITY = "activity";
    private static final String CREATEDBY = "created_by";
    private static final String APPRSTATUS = "appr_status";
    private static final String NEXTAPPRV = "next_appr_v";
    private static final String VISITDATE = "visit_date";
    private static final String CALID = "call_id";

    private static final String BPID = "bp_id";
    private static final String VSTATUS = "v_status";

    private static final String TEAM = "team";

    /**
     * There is no primary key or unique constraint, so inserting the same model twice stores two
     * identical rows and both come back from the reads. team is the only integer column; every
     * other value is stored as text.
     */
    public static final String QUERY_MANAGE_BEAT_TABLE = "create table " + MANAGE_BEAT_TABLE + "("
            + CDATE + " text,"
            + BEATNAME + " text,"
            + BEATVNUM + " text,"
            + CUSTOMER + " text,"
            + ADHCUST + " text,"
            + ACITIVITY + " text,"
            + CREATEDBY + " text,"
            + APPRSTATUS + " text,"
            + NEXTAPPRV + " text,"
            + VISITDATE + " text,"
            + CALID + " text,"
            + BPID + " text,"
            + VSTATUS + " text,"
            + TEAM + " integer )";

    public ManageBeatTable(Application application) {
        super(application, MANAGE_BEAT_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isAllColumns) {
        // The isAllColumns flag is not read, so all fourteen columns are always written. A model
        // of any other type throws ClassCastException here.
        ManageBeatModel entitlementModel = (ManageBeatModel) model;
        ContentValues values = new ContentValues();
        values.put(CDATE,entitlementModel.getCDate());
        values.put(BEATNAME,entitlementModel.getBeatName());
        values.put(BEATVNUM,entitlementModel.getBeatVNum());
        values.put(CUSTOMER,entitlementModel.getCustomer());
        values.put(ADHCUST,entitlementModel.getAdhCust());
        values.put(ACITIVITY,entitlementModel.getAcitivity());
        values.put(CREATEDBY,entitlementModel.getCreatedBy());
        values.put(APPRSTATUS,entitlementModel.getApprStatus());
        values.put(NEXTAPPRV,entitlementModel.getNextApprv());
        values.put(VISITDATE,entitlementModel.getVisitDate());

        values.put(CALID,entitlementModel.getCalId());
        values.put(BPID,entitlementModel.getBpid());
        values.put(VSTATUS,entitlementModel.getVstatus());

        values.put(TEAM,entitlementModel.getTeam());

        return values;
    }

    public ArrayList<ManageBeatModel> getAllDataOfManageBeat() {
        ArrayList<ManageBeatModel> list = new ArrayList<ManageBeatModel>();
        Cursor cursor = null;
        try {

            // Returns every row with no filter; an empty table gives an empty list rather than
            // null.
            String query = "SELECT * FROM " + MANAGE_BEAT_TABLE + "";
            cursor = mWritableDatabase.rawQuery(query, null);
            // moveToFirst is false on an empty result, so the do-while body runs only when there
            // is at least one row.
            if (cursor.moveToFirst()) {
                ManageBeatModel citySetModel = null;
                do {
                    citySetModel = new ManageBeatModel();
                    citySetModel.setCDate(cursor.getString(cursor.getColumnIndex(CDATE)));
                    citySetModel.setBeatName(cursor.getString(cursor.getColumnIndex(BEATNAME)));
                    citySetModel.setBeatVNum(cursor.getString(cursor.getColumnIndex(BEATVNUM)));
                    citySetModel.setCustomer(cursor.getString(cursor.getColumnIndex(CUSTOMER)));
                    citySetModel.setAdhCust(cursor.getString(cursor.getColumnIndex(ADHCUST)));
                    citySetModel.setAcitivity(cursor.getString(cursor.getColumnIndex(ACITIVITY)));

                    citySetModel.setCreatedBy(cursor.getString(cursor.getColumnIndex(CREATEDBY)));
                    citySetModel.setApprStatus(cursor.getString(cursor.getColumnIndex(APPRSTATUS)));
                    citySetModel.setNextApprv(cursor.getString(cursor.getColumnIndex(NEXTAPPRV)));
                    citySetModel.setVisitDate(cursor.getString(cursor.getColumnIndex(VISITDATE)));

                    citySetModel.setCalId(cursor.getString(cursor.getColumnIndex(CALID)));
                    citySetModel.setBpid(cursor.getString(cursor.getColumnIndex(BPID)));
                    citySetModel.setVstatus(cursor.getString(cursor.getColumnIndex(VSTATUS)));

                    // team is read with getString, so a stored integer such as 3 arrives in the
                    // model as "3".
                    citySetModel.setTeam(cursor.getString(cursor.getColumnIndex(TEAM)));


                    // Each row is appended as soon as it is mapped, so if a later row throws, the
                    // earlier rows are still returned and the caller cannot tell a partial list
                    // from a complete one.
                    list.add(citySetModel);
                }
                while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();

        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // The finally block closes the cursor on both the success and the exception paths;
            // cursor is still null only when rawQuery itself threw.
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }


    public ArrayList<ManageBeatModel> getDataOfManageBeat(String createdBy,String visitDate) {
        ArrayList<ManageBeatModel> list = new ArrayList<ManageBeatModel>();
        Cursor cursor = null;
        try {

            // Both values are bound as arguments and must match exactly. String.valueOf turns a
            // null argument into the text "null", so a null createdBy only matches rows that hold
            // that literal text.
            String query = "SELECT * FROM " + MANAGE_BEAT_TABLE + " where "+CREATEDBY+"=? AND " + VISITDATE + " = ?;";
            cursor = mWritableDatabase.rawQuery(query, new String[]{String.valueOf(createdBy), String.valueOf(visitDate)});
            if (cursor.moveToFirst()) {
                ManageBeatModel citySetModel = null;
                do {
                    citySetModel = new ManageBeatModel();
                    citySetModel.setCDate(cursor.getString(cursor.getColumnIndex(CDATE)));
                    citySetModel.setBeatName(cursor.getString(cursor.getColumnIndex(BEATNAME)));
                    citySetModel.setBeatVNum(cursor.getString(cursor.getColumnIndex(BEATVNUM)));
                    citySetModel.setCustomer(cursor.getString(cursor.getColumnIndex(CUSTOMER)));
                    citySetModel.setAdhCust(cursor.getString(cursor.getColumnIndex(ADHCUST)));
                    citySetModel.setAcitivity(cursor.getString(cursor.getColumnIndex(ACITIVITY)));

                    citySetModel.setCreatedBy(cursor.getString(cursor.getColumnIndex(CREATEDBY)));
                    citySetModel.setApprStatus(cursor.getString(cursor.getColumnIndex(APPRSTATUS)));
                    citySetModel.setNextApprv(cursor.getString(cursor.getColumnIndex(NEXTAPPRV)));
                    citySetModel.setVisitDate(cursor.getString(cursor.getColumnIndex(VISITDATE)));

                    citySetModel.setCalId(cursor.getString(cursor.getColumnIndex(CALID)));
                    citySetModel.setBpid(cursor.getString(cursor.getColumnIndex(BPID)));
                    citySetModel.setVstatus(cursor.getString(cursor.getColumnIndex(VSTATUS)));

                    citySetModel.setTeam(cursor.getString(cursor.getColumnIndex(TEAM)));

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
        return list;
    }

    public boolean insert(BaseModel model) {
        ManageBeatModel manageBeatModel = null;
        try {
            manageBeatModel = (ManageBeatModel) model;
                // Inserts exactly one row per call. The row id returned by insert is not checked,
                // so true means only that no exception was thrown, and false mostly comes from a
                // model that is not a ManageBeatModel.
                mWritableDatabase.insert(MANAGE_BEAT_TABLE, null, getContentValues(manageBeatModel, true));

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete() {
        // A null where clause removes every row. The result is true only when at least one row was
        // deleted, so clearing an already empty table returns false.
        return mWritableDatabase.delete(MANAGE_BEAT_TABLE, null, null) > 0;
    }


    @Override
    protected ArrayList<BaseModel> getAllData(String s, String[] strings) {
        return null;
    }
}
