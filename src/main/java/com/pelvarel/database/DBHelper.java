package com.pelvarel.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * The app's one SQLite database, opened on the application context. The app fills the three query
 * lists (see EverestAppApplication.initialize) before the first table opens the database.
 */
public class DBHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "app_data.db";
    private static final int DB_VERSION = 1;

    /**
     * Run in order when the database file is first created.
     */
    public static ArrayList<String> DB_SQL_CREATE_TABLE_QUERIES = new ArrayList<>();
    /**
     * Run in order on a version upgrade, before DB_SQL_UPGARDE_QUERIES.
     */
    public static ArrayList<String> DB_SQL_DROP_TABLE_QUERIES = new ArrayList<>();
    /**
     * Run in order on a version upgrade, after DB_SQL_DROP_TABLE_QUERIES.
     */
    public static ArrayList<String> DB_SQL_UPGARDE_QUERIES = new ArrayList<>();

    private static DBHelper sInstance;

    private final Context mAppContext;

    private DBHelper(Context appContext) {
        super(appContext, DB_NAME, null, DB_VERSION);
        mAppContext = appContext;
    }

    /**
     * One helper per application context; a new application context (a new process) gets its own.
     */
    public static synchronized DBHelper getInstance(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sInstance == null || sInstance.mAppContext != appContext) {
            sInstance = new DBHelper(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String query : DB_SQL_CREATE_TABLE_QUERIES) {
            db.execSQL(query);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String query : DB_SQL_DROP_TABLE_QUERIES) {
            db.execSQL(query);
        }
        for (String query : DB_SQL_UPGARDE_QUERIES) {
            db.execSQL(query);
        }
    }
}
