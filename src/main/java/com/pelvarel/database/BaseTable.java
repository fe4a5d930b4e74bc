package com.pelvarel.database;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.pelvarel.model.BaseModel;

import java.util.ArrayList;

/**
 * Base of the table helpers. Every helper works on the one database of DBHelper; subclasses write
 * their own queries against mWritableDatabase and declare their own insert methods.
 */
public abstract class BaseTable {

    /**
     * The app's database, shared by every table helper.
     */
    protected static SQLiteDatabase mWritableDatabase;

    private String mTableName;

    /**
     * Opens (and on first use creates) the database through DBHelper, so the query lists of DBHelper
     * must be filled before the first table is built.
     */
    public BaseTable(Application application, String tableName) {
        mTableName = tableName;
        mWritableDatabase = DBHelper.getInstance(application).getWritableDatabase();
    }

    /**
     * Builds a helper without a table name; it uses the database opened by the other helpers.
     */
    public BaseTable() {
    }

    /**
     * Deletes every row of this helper's table. Returns true when at least one row was deleted.
     */
    public boolean deleteAll() {
        return mWritableDatabase.delete(mTableName, null, null) > 0;
    }

    /**
     * The column values of one model; isInsert tells an insert from an update.
     */
    protected abstract ContentValues getContentValues(BaseModel model, boolean isInsert);

    protected abstract ArrayList<BaseModel> getAllData(String whereClause, String[] whereArgs);

    /**
     * 1 reads as true, anything else as false.
     */
    protected boolean convertIntToBool(int value) {
        return value == 1;
    }

    protected int convertBoolToInt(boolean value) {
        return value ? 1 : 0;
    }
}
