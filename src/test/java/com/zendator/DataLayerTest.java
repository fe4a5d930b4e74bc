package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.google.gson.Gson;
import com.pelvarel.database.DBHelper;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BeatSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.response.ManageBeatMainModel;
import com.zendator.models.response.ManageBeatModel;
import com.zendator.parsers.CountrysetParser;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Application's database, an Atom feed through a SAX parser, an OData JSON answer through Gson. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void applicationCreatesEveryTableAndATableKeepsItsRows() {
        EverestAppApplication app = (EverestAppApplication) RuntimeEnvironment.getApplication();
        SQLiteDatabase db = DBHelper.getInstance(app).getReadableDatabase();
        Pattern name = Pattern.compile("(?i)create table\\s+(\\w+)");
        for (String create : DBHelper.DB_SQL_CREATE_TABLE_QUERIES) {
            Matcher m = name.matcher(create);
            assertTrue(create, m.find());
            try (Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?",
                    new String[]{m.group(1)})) {
                assertEquals(m.group(1), 1, c.getCount());
            }
        }
        assertTrue(DBHelper.DB_SQL_CREATE_TABLE_QUERIES.size() >= 29);

        BeatSetModel beat = new BeatSetModel();
        beat.setBeatname("North Beat");
        BeatSetMainModel rows = new BeatSetMainModel();
        ArrayList<BeatSetModel> list = new ArrayList<>();
        list.add(beat);
        rows.setResult(list);
        assertTrue(app.mBeatSetTable.insert(rows));
        assertEquals("North Beat", app.mBeatSetTable.getAllDataOfBeatSet().getResult().get(0).getBeatname());
        assertEquals(1, app.mBeatSetTable.getDataByBeat("North Beat").getResult().size());
    }

    @Test
    public void saxParserReadsAnAtomFeed() throws Exception {
        String feed = "<?xml version=\"1.0\" encoding=\"utf-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\""
                + " xmlns:m=\"m\" xmlns:d=\"d\"><entry><content type=\"application/xml\"><m:properties>"
                + "<d:Land1>IN</d:Land1><d:Landx>India</d:Landx></m:properties></content></entry>"
                + "<entry><content type=\"application/xml\"><m:properties>"
                + "<d:Land1>NP</d:Land1><d:Landx>Nepal</d:Landx></m:properties></content></entry></feed>";
        CountrySetMainModel model = (CountrySetMainModel) new CountrysetParser().parse(feed);
        assertEquals(2, model.getResult().size());
        assertEquals("IN", model.getResult().get(0).getLand1());
        assertEquals("Nepal", model.getResult().get(1).getLandx());
    }

    @Test
    public void gsonModelReadsAnODataAnswer() {
        String json = "{\"d\":{\"results\":[{\"BeatName\":\"North Beat\",\"Customer\":\"100001\","
                + "\"VisitDate\":\"/Date(1765929600000)/\",\"ApprStatus\":\"A\"}]}}";
        ManageBeatModel row = new Gson().fromJson(json, ManageBeatMainModel.class).getD().getResults().get(0);
        assertEquals("North Beat", row.getBeatName());
        assertEquals("100001", row.getCustomer());
        assertEquals("/Date(1765929600000)/", row.getVisitDate());
    }
}
