/*
 * Checks the master-data download, which fills twenty tables: on first sign-in, again after a
 * week, stopped at the first refused set, and on Refresh from the drawer. Tables are read through
 * the app's DBHelper, and the download's time is read from the weekly_time preference. Service
 * starts are collected from Robolectric's started-service queue and then run by hand,
 * WeeklyIntentService through handleIntent and WeeklyService through startCommand. The refused-set
 * test watches the request queue through a finished-request listener added by reflection.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ExpandableListView;
import com.android.volley.RequestQueue;
import com.pelvarel.database.DBHelper;
import com.pelvarel.volley.ext.RequestManager;
import com.zendator.models.LoginModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.services.WeeklyIntentService;
import com.zendator.services.WeeklyService;
import com.zendator.ui.activities.DashboardActivity;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The first-run download of the master data and the weekly re-run; Refresh from the drawer. */
public class MasterDataTest extends GatewayTest {

    /**
     * Every table here must have at least one row after a full download or refresh.
     */
    private static final String[] TABLES = {"countryset_table", "cityset_table", "stateset_table", "beatset_table",
            "activityset_table", "customerset_table", "customerset_adhoc_table", "skuset_table", "productset_table",
            "brandset_table", "profession_set_table", "divison_set_table", "distributionset_table", "inco_set_table",
            "lorry_set_table", "price_set_table", "sales_set_table", "plant_table", "sales_area_table", "so_reason_set_table"};
    /**
     * One day in milliseconds, 86,400,000. The long literal keeps 8 * DAY from overflowing int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static int rows(String sql, String... args) {
        try (Cursor c = DBHelper.getInstance(app()).getReadableDatabase().rawQuery(sql, args)) {
            // The first column of the first row, or -1 when the query returns no row.
            // try-with-resources closes the cursor either way.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    private static String weeklyTime() {
        // weekly_time holds the millisecond time as a String, the form the tests below write with
        // Long.toString.
        return app().getComplexPreference().getObject("weekly_time", String.class);
    }

    /** The services started so far whose class is the given one (the dashboard starts them from a Timer thread). */
    private static int started(Class<?> service, ArrayList<Intent> into) {
        // Each getNextStartedService call removes an intent from the shadow's queue, so intents of
        // other services are dropped. Matches build up in into across calls, which keeps the count
        // cumulative while waitFor keeps polling.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(service.getName())) {
                into.add(i);
            }
        }
        return into.size();
    }

    @Test
    public void firstRunDownloadsTheTwentySetsThenTheDashboardStoresTheWeeklyTime() throws Exception {
        signIn("SR01");
        Robolectric.buildActivity(DashboardActivity.class).setup();
        ArrayList<Intent> weekly = new ArrayList<>();
        // Exactly one start is awaited; the download is then run here on the test thread.
        waitFor("the weekly download", () -> started(WeeklyIntentService.class, weekly) == 1);
        Robolectric.buildIntentService(WeeklyIntentService.class, weekly.get(0)).create().handleIntent();

        waitFor("the dashboard's weekly time", () -> weeklyTime() != null && !weeklyTime().isEmpty());
        for (String table : TABLES) {
            assertTrue(table, rows("select count(*) from " + table) > 0);
        }
        // the reasons arrive as JSON: the seed's one (the header adds Z20 and Z21), not the two built-in fallbacks
        assertEquals(1, rows("select count(*) from so_reason_set_table where Augru = ?", "Z22"));
    }

    @Test
    public void theDownloadRunsAgainOnlyOnceAWeekHasPassed() throws Exception {
        signIn("SR01");
        long now = System.currentTimeMillis();
        // A download one day old, committed before the first dashboard reads it, falls inside the
        // week.
        app().getComplexPreference().putObject("weekly_time", Long.toString(now - DAY));
        app().getComplexPreference().commit();
        Robolectric.buildActivity(DashboardActivity.class).setup();
        // Eight days old (now minus 8 * DAY) is past the week, so this second dashboard should
        // start the download.
        app().getComplexPreference().putObject("weekly_time", Long.toString(now - 8 * DAY));
        app().getComplexPreference().commit();
        Robolectric.buildActivity(DashboardActivity.class).setup();

        ArrayList<Intent> weekly = new ArrayList<>();
        waitFor("the weekly download", () -> started(WeeklyIntentService.class, weekly) > 0);
        // After the first start shows up, the looper is idled so that a late start by the other
        // dashboard would be counted too.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only the dashboard with an 8-day-old download starts it", 1, started(WeeklyIntentService.class, weekly));
    }

    @Test
    public void aFailedSetEndsTheChainInsteadOfAskingAgain() throws Exception {
        // A login the gateway does not know, so the first set, CountrySet, is refused.
        LoginModel stranger = new LoginModel();
        stranger.setAuthName("NOBODY");
        stranger.setAuthPassword(PASSWORD);
        app().setmLoginResponse(stranger);
        // sRequestQueue is static, so get(null) reads it without an instance.
        Field queue = RequestManager.class.getDeclaredField("sRequestQueue");
        queue.setAccessible(true);
        AtomicInteger answered = new AtomicInteger();
        ((RequestQueue) queue.get(null)).addRequestFinishedListener(r -> {
            if (r.getUrl().contains("CountrySet")) {
                answered.incrementAndGet();
            }
        });

        Robolectric.buildIntentService(WeeklyIntentService.class, new Intent()).create().handleIntent();
        waitFor("the refused first set", () -> answered.get() > 0);
        // Keeps idling the main looper for 500 ms so that any retry of the refused set would
        // finish and be counted.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, answered.get());
        // A chain that stops early never records its download time.
        assertNull(weeklyTime());
    }

    @Test
    public void refreshFromTheDrawerReplacesTheTablesAndStops() throws Exception {
        signIn("SR02");
        // A stale XX row put in before the refresh must be gone afterwards, which shows the
        // refresh replaces the rows and does not only add to them.
        CountrySetModel stale = new CountrySetModel();
        stale.setLand1("XX");
        stale.setLandx("Nowhere");
        CountrySetMainModel old = new CountrySetMainModel();
        old.setResult(new ArrayList<>(java.util.List.of(stale)));
        app().mCountrySetTable.insert(old);

        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        ExpandableListView drawer = dash.findViewById(R.id.expendableListView);
        // the header, then the groups: Refresh is group 4
        drawer.performItemClick(null, drawer.getHeaderViewsCount() + 4, 4);
        ArrayList<Intent> refresh = new ArrayList<>();
        assertEquals(1, started(WeeklyService.class, refresh));
        ServiceController<WeeklyService> service = Robolectric.buildService(WeeklyService.class, refresh.get(0)).create();
        // Delivers the refresh intent with flags 0 and start id 1.
        service.startCommand(0, 1);

        // The refresh is done when the service stops itself.
        waitFor("the refresh", () -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, rows("select count(*) from countryset_table where land1 = ?", "XX"));
        for (String table : TABLES) {
            assertTrue(table, rows("select count(*) from " + table) > 0);
        }
        assertTrue(weeklyTime() != null && !weeklyTime().isEmpty());
        assertEquals("All Services Successfully Updated", ShadowToast.getTextOfLatestToast());
    }
}
