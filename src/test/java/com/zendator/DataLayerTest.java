/*
 * Checks the database that the helper singleton builds for the application. For each CREATE TABLE
 * statement the helper lists, it finds that table's name in sqlite_master. It then stores one beat
 * row through the application's beat table object and reads it back, first among all rows and then
 * by the beat's name.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.pelvarel.database.DBHelper;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application's database: every table the Application declares exists, and a table keeps its rows. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void applicationCreatesEveryTableAndATableKeepsItsRows() {
        EverestAppApplication app = (EverestAppApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DBHelper.getInstance(app).getReadableDatabase();
        // Group 1 is the first word after "create table", in any case, so "CREATE TABLE beat_set
        // (...)" gives "beat_set". The assertion that follows fails with the whole statement as
        // its message when nothing matches.
        Pattern name = Pattern.compile("(?i)create table\\s+(\\w+)");
        for (String create : DBHelper.DB_SQL_CREATE_TABLE_QUERIES) {
            Matcher m = name.matcher(create);
            assertTrue(create, m.find());
            // sqlite_master holds one row per table, so a count of exactly 1 means the table
            // exists. The try-with-resources closes each cursor before the next statement is
            // checked.
            try (Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?",
                    new String[]{m.group(1)})) {
                assertEquals(m.group(1), 1, c.getCount());
            }
        }
        // An empty or shortened list would let the loop above pass without checking anything, so
        // the count has a floor.
        assertTrue(DBHelper.DB_SQL_CREATE_TABLE_QUERIES.size() >= 29);

        BeatSetModel beat = new BeatSetModel();
        beat.setBeatname("North Beat");
        BeatSetMainModel rows = new BeatSetMainModel();
        ArrayList<BeatSetModel> list = new ArrayList<>();
        list.add(beat);
        rows.setResult(list);
        // insert takes the result wrapper holding a list, so even a single beat goes in as a
        // one-element list.
        assertTrue(app.mBeatSetTable.insert(rows));
        assertEquals("North Beat", app.mBeatSetTable.getAllDataOfBeatSet().getResult().get(0).getBeatname());
        // The name lookup must find only the single row inserted above.
        assertEquals(1, app.mBeatSetTable.getDataByBeat("North Beat").getResult().size());
    }
}
