/*
 * Holds customer rows in the customerset_table through BaseTable: the twelve text columns of the
 * adhoc table plus beat. insert copies each CustomerSetModel from a CustomerSetMainModel list into
 * a row. The read methods rebuild models from all rows, from rows matching a beat code, or from
 * rows whose uname equals a given code. isCustomerExistForBeatCode checks for a beat match without
 * building models, getCustomerNameByID returns name1 for a kunnr, and deleteCustomerSet clears the
 * table. Every query closes its cursor in a finally block and works on the inherited
 * mWritableDatabase handle.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;
import java.util.Iterator;

public class CustomerSetTable extends BaseTable {


    private static final String CUSTOMER_SET_TABLE = "customerset_table";

    private static final String S_ZONE = "szone";
    private static final String U_NAME = "uname";
    private static final String IUSR_ID = "iusrid";
    private static final String BUILDING = "building";
    private static final String NICKNAME = "nickname";
    private static final String ACADEMIC_TITE = "academic_tite";
    private static final String NAME2 = "name2";
    private static final String NAME1 = "name1";
    private static final String S_PART = "s_part";
    private static final String VKBUR = "vkbur";
    private static final String CUSTCITY = "custcity";
    private static final String KUNNR = "kunnr";
    private static final String BEAT = "beat";

    /**
     * Declares thirteen text columns with beat placed before kunnr; the order does not matter
     * because every read looks columns up by name. There is no key, so duplicate customers are
     * kept as separate rows.
     */
    public static final String QUERY_CUSTOMER_SET_TABLE = "create table " + CUSTOMER_SET_TABLE + "("
            + S_ZONE + " text " + "," + U_NAME + " text " + "," + IUSR_ID + " text " + "," + BUILDING + " text "
            + "," + NICKNAME + " text " + "," + ACADEMIC_TITE + " text " + "," + NAME2 + " text " + ","
            + NAME1 + " text " + "," + S_PART + " text " + "," + VKBUR + " text " + "," + CUSTCITY + " text " + ","
            + BEAT + " text " + "," + KUNNR + " text " + ")";


    public CustomerSetTable(Application app) {
        super(app, CUSTOMER_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel pModel, boolean pIsUpdate) {
        // The caller must pass a CustomerSetModel; pIsUpdate is ignored. The beat column is filled
        // from getBeat_code, nickname from getNick_name and custcity from getCustCity.
        CustomerSetModel cp = (CustomerSetModel) pModel;

        ContentValues contentValues = new ContentValues();
        contentValues.put(S_ZONE, cp.getS_zone());
        contentValues.put(U_NAME, cp.getU_name());
        contentValues.put(IUSR_ID, cp.getIusr_id());
        contentValues.put(BUILDING, cp.getBuilding());
        contentValues.put(NICKNAME, cp.getNick_name());
        contentValues.put(ACADEMIC_TITE, cp.getAcademic_tite());
        contentValues.put(NAME2, cp.getName2());
        contentValues.put(NAME1, cp.getName1());
        contentValues.put(S_PART, cp.getS_part());
        contentValues.put(VKBUR, cp.getVkbur());
        contentValues.put(CUSTCITY, cp.getCustCity());
        contentValues.put(KUNNR, cp.getKunnr());
        contentValues.put(BEAT, cp.getBeat_code());

        return contentValues;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String where, String[] whereArgs) {

        return null;
    }


    /**
     * Returns true when at least one row has beat equal to beatCode. No match, or any exception
     * during the query, returns false.
     */
    public boolean isCustomerExistForBeatCode(String beatCode) {

        boolean isDataExist = false;

        Cursor cur = null;
        try {

            String sql = "SELECT * FROM " + CUSTOMER_SET_TABLE + " where " + BEAT + " = ?;";

            // String.valueOf turns a null beatCode into the text "null", so a null argument
            // matches only rows whose beat holds that literal text.
            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(beatCode)});

            // Landing on the first row is enough to prove a match, so no columns are read.
            if (cur.moveToFirst()) {
               isDataExist = true;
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

        return isDataExist;
    }

    /**
     * Returns the rows whose beat equals beatCode, with all thirteen columns mapped back onto
     * models; no match gives an empty list.
     */
    public CustomerSetMainModel getAllDataOfCostomerSet_beat(String beatCode) {


        getAllDataOfCostomerSet();

        CustomerSetMainModel stModel = new CustomerSetMainModel();
        ArrayList<CustomerSetModel> stModelList = new ArrayList<CustomerSetModel>();

        Cursor cur = null;
        try {

            // The beat value is bound to the ? placeholder; matching is exact text equality, so
            // "B1" does not match "b1" or "B1 ".
            String sql = "SELECT * FROM " + CUSTOMER_SET_TABLE + " where " + BEAT + " = ?;";

            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(beatCode)});

            if (cur.moveToFirst()) {
                do {
                    CustomerSetModel setModel = new CustomerSetModel();
                    setModel.setS_zone(cur.getString(cur.getColumnIndex(S_ZONE)));
                    setModel.setU_name(cur.getString(cur.getColumnIndex(U_NAME)));
                    setModel.setIusr_id(cur.getString(cur.getColumnIndex(IUSR_ID)));
                    setModel.setBuilding(cur.getString(cur.getColumnIndex(BUILDING)));
                    setModel.setNick_name(cur.getString(cur.getColumnIndex(NICKNAME)));
                    setModel.setAcademic_tite(cur.getString(cur.getColumnIndex(ACADEMIC_TITE)));
                    setModel.setName2(cur.getString(cur.getColumnIndex(NAME2)));
                    setModel.setName1(cur.getString(cur.getColumnIndex(NAME1)));
                    setModel.setS_part(cur.getString(cur.getColumnIndex(S_PART)));
                    setModel.setVkbur(cur.getString(cur.getColumnIndex(VKBUR)));
                    setModel.setCustCity(cur.getString(cur.getColumnIndex(CUSTCITY)));
                    setModel.setKunnr(cur.getString(cur.getColumnIndex(KUNNR)));
                    setModel.setBeat_code(cur.getString(cur.getColumnIndex(BEAT)));
                    stModelList.add(setModel);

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
        // Set after the cursor is closed, so an exception part way through still returns the rows
        // read before it.
        stModel.setResult(stModelList);

        return stModel;
    }

    /**
     * Filters on the uname column: the customerTypeCode argument is compared against uname, and
     * there is no separate type column.
     */
    public CustomerSetMainModel getAllDataOfCustomerSetByCustomerType(String customerTypeCode) {

        CustomerSetMainModel stModel = new CustomerSetMainModel();
        ArrayList<CustomerSetModel> stModelList = new ArrayList<CustomerSetModel>();

        Cursor cur = null;
        try {

            String sql = "SELECT * FROM " + CUSTOMER_SET_TABLE + " where " + U_NAME + " = ?;";

            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(customerTypeCode)});

            // Each matching row becomes one model with all thirteen columns, including beat; no
            // match leaves the list empty.
            if (cur.moveToFirst()) {
                do {
                    CustomerSetModel setModel = new CustomerSetModel();
                    setModel.setS_zone(cur.getString(cur.getColumnIndex(S_ZONE)));
                    setModel.setU_name(cur.getString(cur.getColumnIndex(U_NAME)));
                    setModel.setIusr_id(cur.getString(cur.getColumnIndex(IUSR_ID)));
                    setModel.setBuilding(cur.getString(cur.getColumnIndex(BUILDING)));
                    setModel.setNick_name(cur.getString(cur.getColumnIndex(NICKNAME)));
                    setModel.setAcademic_tite(cur.getString(cur.getColumnIndex(ACADEMIC_TITE)));
                    setModel.setName2(cur.getString(cur.getColumnIndex(NAME2)));
                    setModel.setName1(cur.getString(cur.getColumnIndex(NAME1)));
                    setModel.setS_part(cur.getString(cur.getColumnIndex(S_PART)));
                    setModel.setVkbur(cur.getString(cur.getColumnIndex(VKBUR)));
                    setModel.setCustCity(cur.getString(cur.getColumnIndex(CUSTCITY)));
                    setModel.setKunnr(cur.getString(cur.getColumnIndex(KUNNR)));
                    setModel.setBeat_code(cur.getString(cur.getColumnIndex(BEAT)));
                    stModelList.add(setModel);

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
        stModel.setResult(stModelList);

        return stModel;
    }

    /**
     * Reads every row with no filter. For example, a table of three customers gives a main model
     * whose list has three entries, in the order the query returns them.
     */
    public CustomerSetMainModel getAllDataOfCostomerSet() {

        CustomerSetMainModel stModel = new CustomerSetMainModel();
        ArrayList<CustomerSetModel> stModelList = new ArrayList<CustomerSetModel>();

        Cursor cur = null;
        try {

            cur = mWritableDatabase.rawQuery("SELECT * FROM " + CUSTOMER_SET_TABLE+";"
                    , null);

            if (cur.moveToFirst()) {
                do {
                    CustomerSetModel setModel = new CustomerSetModel();
                    setModel.setS_zone(cur.getString(cur.getColumnIndex(S_ZONE)));
                    setModel.setU_name(cur.getString(cur.getColumnIndex(U_NAME)));
                    setModel.setIusr_id(cur.getString(cur.getColumnIndex(IUSR_ID)));
                    setModel.setBuilding(cur.getString(cur.getColumnIndex(BUILDING)));
                    setModel.setNick_name(cur.getString(cur.getColumnIndex(NICKNAME)));
                    setModel.setAcademic_tite(cur.getString(cur.getColumnIndex(ACADEMIC_TITE)));
                    setModel.setName2(cur.getString(cur.getColumnIndex(NAME2)));
                    setModel.setName1(cur.getString(cur.getColumnIndex(NAME1)));
                    setModel.setS_part(cur.getString(cur.getColumnIndex(S_PART)));
                    setModel.setVkbur(cur.getString(cur.getColumnIndex(VKBUR)));
                    setModel.setCustCity(cur.getString(cur.getColumnIndex(CUSTCITY)));
                    setModel.setKunnr(cur.getString(cur.getColumnIndex(KUNNR)));
                    setModel.setBeat_code(cur.getString(cur.getColumnIndex(BEAT)));
                    stModelList.add(setModel);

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
        stModel.setResult(stModelList);

        return stModel;
    }

    public boolean insert(BaseModel pModel) {

        try {
            CustomerSetMainModel setModel = (CustomerSetMainModel) pModel;

            // Rows are inserted one by one with no transaction here, so a thrown exception keeps
            // the earlier rows and returns false; the row ids returned by insert are not checked.
            Iterator<CustomerSetModel> stItr = setModel.getResult().iterator();

            while (stItr.hasNext()){
                CustomerSetModel customerSetModel = stItr.next();
                mWritableDatabase.insert(CUSTOMER_SET_TABLE, null, getContentValues(customerSetModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean deleteCustomerSet() {
        int doneDelete = 0;
        // Passing "1" makes delete count the rows it removes, so the method returns true only when
        // the table held at least one row.
        doneDelete = mWritableDatabase.delete(CUSTOMER_SET_TABLE, "1", null);

        return doneDelete > 0;
    }


    // Returns name1 of the last matching row, "" when none match, or the given ID if the query fails.
    public String getCustomerNameByID(String ID) {
        // Left as the given ID only when the query throws before the cursor is read.
        String customerName = ID;

        Cursor cur = null;
        try {

            String sql = "SELECT * FROM " + CUSTOMER_SET_TABLE + " where " + KUNNR + " = ?;";

            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(ID)});

            if (cur.moveToFirst()) {
                String name;
                // The loop keeps overwriting name, so with two rows for one kunnr whose name1
                // values are "A" and "B", it returns "B".
                do {
                    name = cur.getString(cur.getColumnIndex(NAME1));
                } while (cur.moveToNext());
                customerName = name;
            } else {
                // No match returns an empty string rather than the ID, which keeps "not found"
                // apart from a query failure.
                customerName = "";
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

        return customerName;
    }

}
