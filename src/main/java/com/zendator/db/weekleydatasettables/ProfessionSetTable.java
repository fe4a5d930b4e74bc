/*
 * Stores profession ids and descriptions in one SQLite table managed as a complete set.
 * ProfessionSetMainModel wraps the list for insert, which writes each element through
 * getContentValues. It also wraps the result of getAllDataOfProfessionSet, which reads every row.
 * deleteProfessionSet empties the table.
 */
package com.zendator.db.weekleydatasettables;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;

import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetModel;
import com.pelvarel.database.BaseTable;
import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

public class ProfessionSetTable extends BaseTable {

    private static final String PROFESSION_ID = "id";
    private static final String PROFFESION_DESC = "Profession_desc";
    private static final String PROFESSION_SET_TABLE = "profession_set_table";

    /**
     * id is plain TEXT, not a primary key, so duplicate ids are stored as separate rows rather
     * than rejected.
     */
    public static final String QUERY_PROFESSION_SET_TABLE = "create table " + PROFESSION_SET_TABLE + "(" + PROFESSION_ID + " TEXT"  + "," + PROFFESION_DESC + " TEXT" + " )";

    public ProfessionSetTable(Application data) {

        super(data, PROFESSION_SET_TABLE);
    }

    @Override
    protected ContentValues getContentValues(BaseModel model, boolean isInserting) {
        // The cast rejects any model that is not a ProfessionSetModel; insert catches the
        // exception and returns false.
        ProfessionSetModel set = (ProfessionSetModel) model;

        ContentValues values = new ContentValues();

        // Column order in ContentValues does not matter, because values are matched to columns by
        // name.
        values.put(PROFFESION_DESC, set.getpDesc());
        values.put(PROFESSION_ID, set.getpId());
        return values;
    }

    public ProfessionSetMainModel getAllDataOfProfessionSet() {
        ProfessionSetMainModel discoveredData = new ProfessionSetMainModel();
        ArrayList<ProfessionSetModel> list = new ArrayList<ProfessionSetModel>();

        try {

            String query = "SELECT * FROM " + PROFESSION_SET_TABLE + ";";

            Cursor cursor = mWritableDatabase.rawQuery(query, null);
            // The inner finally guarantees the cursor is closed even when reading a row throws.
            try {
            if (cursor.moveToFirst()) {
                do {
                    ProfessionSetModel model = new ProfessionSetModel();

                    model.setpDesc(cursor.getString(cursor.getColumnIndex(PROFFESION_DESC)));
                    model.setpId(cursor.getString(cursor.getColumnIndex(PROFESSION_ID)));

                    list.add(model);

                } while (cursor.moveToNext());
            }
            } finally {
                cursor.close();
            }

        } catch (ArrayIndexOutOfBoundsException ar) {
            ar.printStackTrace();

        } catch (Exception io) {
            io.printStackTrace();
        }

        // The list is set even after a printed error, so callers get an empty or partial list, not
        // null.
        discoveredData.setResult(list);
        return discoveredData;
    }

    /**
     * No rollback across elements: if one insert throws, earlier rows remain and the result is
     * false.
     */
    public boolean insert(BaseModel model) {

        try {


            ProfessionSetMainModel entry = (ProfessionSetMainModel) model;
            ArrayList<ProfessionSetModel> list = entry.getResult();

            for (ProfessionSetModel entry2 : list) {
                mWritableDatabase.insert(PROFESSION_SET_TABLE, null, getContentValues(entry2, true));
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteProfessionSet() {
        // "1" as where clause removes every row
        String specifyTable = "1";
        // Removing zero rows from an empty table makes this return false.
        return mWritableDatabase.delete(PROFESSION_SET_TABLE, specifyTable, null) > 0;
    }

    @Override
    protected ArrayList<BaseModel> getAllData(String selection, String[] selectionArgs) {
        return null;
    }
}
