/*
 * Stores expense claims in a local SQLite table: a user id, sales person, office, date range and
 * places visited. For transport, hotel, food, communication, stationary and others it stores a
 * self-paid amount, a company-paid amount and remarks, plus DA fields, an advance value and a
 * server sync flag. QUERY_EXPENSE_CREATE_TABLE must have been executed before any read or write,
 * and the constructor hands the same table name to BaseTable, which provides mWritableDatabase.
 * insert turns an ExpenseModel into one new row through getContentValues, while getAllData walks
 * every row reading only the sync flag.
 */
package com.zendator.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.ExpenseModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ExpenseCreateTable extends BaseTable {

    /**
     * Table name used by the create statement, by every query here and by the constructor, so all
     * of them must keep the same value or reads and writes would target a table that was never
     * created.
     */
    private static final String EXPENSE_CREATE_TABLE = "EXPENSE_CREATE_TABLE";
    private static final String ID = "id";
    private static final String SAP_USER_ID = "sap_user_id";
    private static final String SALES_PERSON_NAME = "sales_person_name";
    private static final String SALES_OFFICE = "sales_office";
    private static final String FROM_DATE = "from_date";
    private static final String TO_DATE = "to_date";
    private static final String PLACE_VISITED = "place_visited";
    private static final String TRANSPORT_SELF_PAID = "transport_self_paid";
    private static final String TRANSPORT_COMAPANY_PAID = "transport_company_paid";
    private static final String TRANSPORT_REMARKS = "transport_remarks";
    private static final String HOTEl_SELF_PAID = "hotel_self_paid";
    private static final String HOTEl_COMAPANY_PAID = "hotel_company_paid";
    private static final String HOTEl_REMARKS = "hotel_remarks";
    private static final String FOOD_SELF_PAID = "food_self_paid";
    private static final String FOOD_COMAPANY_PAID = "food_company_paid";
    private static final String FOOD_REMARKS = "food_remarks";
    private static final String DA_REMARKS = "da_remarks";
    private static final String DA_SELF_PAID = "da_self_paid";
    private static final String COMMUNICATION_SELF_PAID= "communication_self_paid";
    private static final String COMMUNICATION_COMAPANY_PAID = "communication_company_paid";
    private static final String COMMUNICATION_REMARKS = "communication_remarks";
    private static final String STATIONARY_SELF_PAID = "stationary_self_paid";
    private static final String STATIONARY_COMAPANY_PAID = "stationary_company_paid";
    private static final String STATIONARY_REMARKS = "stationary_remarks";
    private static final String OTHERS_SELF_PAID = "others_self_paid";
    private static final String OTHERS_COMAPANY_PAID = "others_company_paid";
    private static final String OTHERS_REMARKS = "others_remarks";
    private static final String ADVANCE_RECEIVED = "advance_recieve";
    private static final String SERVER_SYNC = "server_sync";
    
    /**
     * Every column except id and server_sync is text, so amounts and dates are stored as strings;
     * id autoincrements, which is why getContentValues never sets it and SQLite assigns it on each
     * insert.
     */
    public static final String QUERY_EXPENSE_CREATE_TABLE = "create table " + EXPENSE_CREATE_TABLE + "("
            + ID + " integer primary key autoincrement, "
            + SAP_USER_ID + " text, "
            + SALES_PERSON_NAME + " text, "
            + SALES_OFFICE + " text, "
            + FROM_DATE + " text, "
            + TO_DATE + " text, "
            + PLACE_VISITED + " text, "
            + TRANSPORT_SELF_PAID + " text, "
            + TRANSPORT_COMAPANY_PAID + " text, "
            + TRANSPORT_REMARKS + " text, "
            + HOTEl_SELF_PAID+ " text, "
            + HOTEl_COMAPANY_PAID+ " text, "
            + HOTEl_REMARKS+ " text, "
            + FOOD_SELF_PAID + " text, "
            + FOOD_COMAPANY_PAID + " text, "
            + FOOD_REMARKS + " text, "
            + DA_SELF_PAID + " text, "
            + DA_REMARKS+ " text, "
            + COMMUNICATION_SELF_PAID + " text, "
            + COMMUNICATION_COMAPANY_PAID+ " text, "
            + COMMUNICATION_REMARKS+ " text, "
            + STATIONARY_SELF_PAID + " text, "
            + STATIONARY_COMAPANY_PAID + " text, "
            + STATIONARY_REMARKS + " text, "
            + OTHERS_SELF_PAID + " text, "
            + OTHERS_COMAPANY_PAID + " text, "
            + OTHERS_REMARKS + " text, "
            + ADVANCE_RECEIVED + " text, "
            + SERVER_SYNC+ " integer"
            + " )";

    public ExpenseCreateTable(EverestAppApplication application) {
        // The table name, not a caller-supplied one, is passed to BaseTable, tying this instance
        // to the single expense table.
        super(application, EXPENSE_CREATE_TABLE);

    }

    @Override
    protected ArrayList<BaseModel> getAllData(String whereClause, String[] whereArgs) {

        // Declared outside the try so the finally block can close it even when rawQuery or a
        // column read throws.
        Cursor cursor = null;
        try {
            // whereClause and whereArgs are not applied; the query always selects every row of the
            // table.
            String query = "SELECT * FROM " + EXPENSE_CREATE_TABLE + ";";


            cursor = mWritableDatabase.rawQuery(query, null);

            // moveToFirst returns false on an empty table, so the do-while body runs only when at
            // least one row exists.
            if (cursor.moveToFirst()) {
                do {
                    ExpenseModel expenseModel =new ExpenseModel();
                    // Only server_sync is read from each row; the stored integer is turned back
                    // into a boolean with convertIntToBool, mirroring convertBoolToInt in
                    // getContentValues.
                    expenseModel.setServer_sync(convertIntToBool(cursor.getInt(cursor.getColumnIndex(SERVER_SYNC))));
                }
                while (cursor.moveToNext());
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // cursor is still null if rawQuery threw before assignment, so the null check prevents
            // a second exception inside finally.
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;

    }

    @Override
    protected ContentValues getContentValues(BaseModel baseModel, boolean isInsert) {
        // The cast throws ClassCastException for any other BaseModel subtype; isInsert is not
        // consulted, so the same full column set is produced whatever flag is passed.
        ExpenseModel expenseModel = (ExpenseModel) baseModel;
        ContentValues cValues = new ContentValues();

        cValues.put(SAP_USER_ID, expenseModel.getSap_user_id());
        cValues.put(SALES_PERSON_NAME, expenseModel.getSales_person_name());
        cValues.put(SALES_OFFICE, expenseModel.getSales_office());
        cValues.put(FROM_DATE, expenseModel.getFrom_date());
        cValues.put(TO_DATE, expenseModel.getTo_date());
        cValues.put(PLACE_VISITED, expenseModel.getPlace_visited());
        cValues.put(TRANSPORT_SELF_PAID, expenseModel.getTransport_self_paid());
        cValues.put(TRANSPORT_COMAPANY_PAID, expenseModel.getTransport_company_paid());
        cValues.put(TRANSPORT_REMARKS, expenseModel.getTransport_remarks());
        cValues.put(HOTEl_SELF_PAID, expenseModel.getHotel_self_paid());
        cValues.put(HOTEl_COMAPANY_PAID, expenseModel.getHotel_company_paid());
        cValues.put(HOTEl_REMARKS, expenseModel.getHotel_remarks());
        cValues.put(FOOD_SELF_PAID, expenseModel.getFood_self_paid());
        cValues.put(FOOD_COMAPANY_PAID, expenseModel.getFood_company_paid());
        cValues.put(FOOD_REMARKS, expenseModel.getFood_remarks());
        cValues.put(DA_SELF_PAID, expenseModel.getDa_self_paid());
        cValues.put(DA_REMARKS, expenseModel.getDa_remarks());
        cValues.put(COMMUNICATION_SELF_PAID, expenseModel.getCommunication_self_paid());
        cValues.put(COMMUNICATION_COMAPANY_PAID, expenseModel.getCommunication_company_paid());
        cValues.put(COMMUNICATION_REMARKS, expenseModel.getCommunication_remarks());
        cValues.put(STATIONARY_SELF_PAID, expenseModel.getStationary_self_paid());
        cValues.put(STATIONARY_COMAPANY_PAID, expenseModel.getStationary_company_paid());
        cValues.put(STATIONARY_REMARKS, expenseModel.getStationary_remarks());
        cValues.put(OTHERS_SELF_PAID, expenseModel.getOthers_self_paid());
        cValues.put(OTHERS_COMAPANY_PAID, expenseModel.getOthers_company_paid());
        cValues.put(OTHERS_REMARKS, expenseModel.getOthers_remarks());
        cValues.put(ADVANCE_RECEIVED, expenseModel.getAdvance_recieve());
        // The boolean flag goes into the integer column through convertBoolToInt, so it must be
        // read back with convertIntToBool.
        cValues.put(SERVER_SYNC, convertBoolToInt(expenseModel.isServer_sync()));

        return cValues;
    }

    /**
     * Any exception, including a failed cast to ExpenseModel, is printed and turned into false;
     * true means only that no exception reached this catch block.
     */
    public boolean insert(BaseModel baseModel) {
        try {
            ExpenseModel expenseModel = (ExpenseModel) baseModel;
            mWritableDatabase.insert(EXPENSE_CREATE_TABLE, null, getContentValues(expenseModel, true));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
