/*
 * Stores customer rows of twelve text columns in the customerset_adhoc_table through BaseTable,
 * using the same column names as CustomerSetTable but without beat. insert copies each
 * CustomerSetModel from a CustomerSetMainModel list into a row, and the two read methods turn rows
 * back into models, either all of them or those whose kunnr equals a code. getCustomerNameByID
 * uses the same kunnr filter to return only name1, and deleteCustomerSet clears the table. Every
 * method shares the inherited mWritableDatabase handle.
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

public class CustomerSetAdhocTable extends BaseTable {


    private static final String CUSTOMER_SET_adhoc_TABLE = "customerset_adhoc_table";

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

    /**
     * Produces a table of twelve text columns with no key or constraint, so the same kunnr can
     * appear in several rows.
     */
    public static final String QUERY_CUSTOMER_SET_adhoc_TABLE = "create table " + CUSTOMER_SET_adhoc_TABLE+ "("
            +S_ZONE+" text "+","+U_NAME+" text "+","+IUSR_ID+" text "+","+BUILDING+" text "
            +","+NICKNAME+" text "+","+ACADEMIC_TITE+" text "+","+NAME2+" text "+","
            +NAME1+" text "+","+S_PART+" text "+","+VKBUR+" text "+"," +CUSTCITY+" text "+","
            +KUNNR +" text "+")";


    public CustomerSetAdhocTable(Application app) {
        super(app, CUSTOMER_SET_adhoc_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel pModel, boolean pIsUpdate) {
        // The caller must pass a CustomerSetModel; pIsUpdate is ignored. Some getters map to
        // differently spelled columns, such as getNick_name to nickname and getCustCity to
        // custcity.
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

        return contentValues;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String where, String[] whereArgs) {

        return null;
    }

    /**
     * Returns every row whose kunnr equals customerCode, wrapped in a new main model; no match
     * gives an empty list.
     */
    public CustomerSetMainModel getAllDataOfCostomerSet_Customer_Code(String customerCode) {

        CustomerSetMainModel stModel = new CustomerSetMainModel();
        ArrayList<CustomerSetModel> stModelList = new ArrayList<CustomerSetModel>();

        Cursor cur = null;
        try {

            String sql = "SELECT * FROM " + CUSTOMER_SET_adhoc_TABLE + " where " + KUNNR + " = ?;";

            // The code is bound to the ? placeholder instead of being spliced into the SQL.
            // String.valueOf turns a null code into the text "null", so rows with a NULL kunnr are
            // never matched.
            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(customerCode)});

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
                    stModelList.add(setModel);

                } while (cur.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result is set even when the query throws, holding whatever rows were read before the
        // failure.
        stModel.setResult(stModelList);
        // The cursor is closed only here, after the try block, once any exception has been caught
        // and printed.
        if (cur != null) {
            cur.close();
        }

        return stModel;
    }


    /**
     * Reads all rows with no filter, mapping the same twelve columns as the kunnr lookup above.
     */
    public CustomerSetMainModel getAllDataOfCostomerSet() {

        CustomerSetMainModel stModel = new CustomerSetMainModel();
        ArrayList<CustomerSetModel> stModelList = new ArrayList<CustomerSetModel>();

        Cursor cur = null;
        try {

            cur = mWritableDatabase.rawQuery("SELECT * FROM " + CUSTOMER_SET_adhoc_TABLE+";"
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
                    stModelList.add(setModel);

                } while (cur.moveToNext());
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty table or a failed query still returns a main model, holding an empty or partial
        // list.
        stModel.setResult(stModelList);
        if (cur != null) {
            cur.close();
        }

        return stModel;
    }

    public boolean insert(BaseModel pModel) {

        try {
            CustomerSetMainModel setModel = (CustomerSetMainModel) pModel;

            // Rows are inserted one at a time without a transaction here, so a thrown exception
            // leaves the rows already stored in place and returns false.
            Iterator<CustomerSetModel> stItr = setModel.getResult().iterator();

            while (stItr.hasNext()){
                CustomerSetModel customerSetModel = stItr.next();
                mWritableDatabase.insert(CUSTOMER_SET_adhoc_TABLE, null, getContentValues(customerSetModel, true));
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;

    }

    public boolean deleteCustomerSet() {
        int doneDelete = 0;
        // "1" as the where clause matches every row so the removed count comes back; false means
        // the table was already empty.
        doneDelete = mWritableDatabase.delete(CUSTOMER_SET_adhoc_TABLE, "1", null);

        return doneDelete > 0;
    }


    // Returns name1 of the last matching row, "" when none match, or the given ID if the query fails.
    public String getCustomerNameByID(String ID) {
        // Stays the given ID if the query throws before the cursor is read.
        String customerName = ID;

        Cursor cur = null;
        try {

            String sql = "SELECT * FROM " + CUSTOMER_SET_adhoc_TABLE + " where " + KUNNR + " = ?;";

            cur = mWritableDatabase.rawQuery(sql, new String[]{String.valueOf(ID)});

            if (cur.moveToFirst()) {
                String name;
                // Each matching row overwrites name, so rows with name1 values "A" then "B" yield
                // "B".
                do {
                    name = cur.getString(cur.getColumnIndex(NAME1));
                } while (cur.moveToNext());
                customerName = name;
            } else {
                // No matching row returns an empty string, not the ID, so callers can tell "not
                // found" from a query failure.
                customerName = "";
            }

        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cur != null) {
            cur.close();
        }

        return customerName;
    }

}
