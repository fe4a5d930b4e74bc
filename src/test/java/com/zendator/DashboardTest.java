/*
 * Exercises the dashboard against the server: the before method places a fixed GPS fix, and
 * dashboard() signs in and waits for the map. Tests then click tiles and buttons and read the
 * screen by collecting the texts of view trees (texts, tile, figures, buttons) or the map's
 * content description. The KPI tests compute their expected figures independently through kpi(),
 * calling the same services and rounding to two places, and compare them with the tile texts. Team
 * tests carry activity results from TeamMemberActivity back to the dashboard by hand, and the
 * location test reads back the uploaded position.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.services.LocationService;
import com.zendator.services.ServiceForPullAllCalender;
import com.zendator.services.WeeklyIntentService;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.PlanRouteActivity;
import com.zendator.ui.activities.TeamMemberActivity;
import com.zendator.ui.fragments.BeatActivityManageFragment;
import com.zendator.ui.fragments.DashbordFragment;
import com.zendator.ui.fragments.reports.CustomerAccountStatementReportFragment;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's my day, KPI tiles, map, team, navigation tiles and the location upload. */
public class DashboardTest extends GatewayTest {

    @Before
    public void atSharmaTraders() {
        // Both fine and coarse permission are granted before the fix is placed, so any screen may
        // read it.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(28.7041);
        here.setLongitude(77.1025);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The location test expects exactly this latitude and longitude in the uploaded record.
        shadowOf(lm).simulateLocation(here);
    }

    /** The dashboard as M-PIN opens it for a signed-in user, once its map has arrived. */
    private DashboardActivity dashboard(String user) throws Exception {
        signIn(user);
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // mMap is a static field of the fragment; the wait ends once it holds a map.
        waitFor("the map", () -> DashbordFragment.mMap != null);
        settle();
        return dash;
    }

    private static List<String> texts(View v) {
        // Walks the tree depth first and adds a TextView's text before its children's. Buttons are
        // TextViews too, and tests rely on the order through indexOf.
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static View tile(ViewGroup container, String title) {
        // Only direct children of the container are candidates; the first whose subtree holds the
        // exact title wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            if (texts(container.getChildAt(i)).contains(title)) {
                return container.getChildAt(i);
            }
        }
        // The failure lists every text of the container to show what was there instead.
        throw new AssertionError("no tile " + title + " in " + texts(container));
    }

    private static View map(Activity a) {
        // Uses the platform fragment manager, so the map must be a platform fragment; if it is
        // absent, getView fails with a NullPointerException.
        return a.getFragmentManager().findFragmentById(R.id.map).getView();
    }

    /** A finger on the middle of the map, where the camera has just been moved. */
    private static void tapMapCentre(Activity a) {
        View map = map(a);
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same point form a single tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static String mapShows(Activity a) {
        // The map view reports its contents as "map: N markers, N lines, N circles"; tests compare
        // this text.
        return map(a).getContentDescription().toString();
    }

    @Test
    public void myDayCountsTodaysPlanAndATapOpensIt() throws Exception {
        DashboardActivity dash = dashboard("SR01");
        TextView beats = dash.findViewById(R.id.beat_tv);
        // The count in the beat field shows once today's plan has arrived.
        waitFor("today's plan", () -> beats.getText().toString().startsWith("1 Beat"));
        // the first login's master-data download (where My Day finds its names) ends after the plan has arrived
        Robolectric.buildIntentService(WeeklyIntentService.class, new Intent()).create().handleIntent();
        // The download sets the "weekly_time" preference when it finishes.
        waitFor("the master data", () -> app().getComplexPreference().getObject("weekly_time", String.class) != null);
        assertEquals("1  Planned Activity for the day ", ((TextView) dash.findViewById(R.id.activity_tv)).getText().toString());
        ExpandableListView myDay = dash.findViewById(R.id.exp_lv);
        List<String> groups = texts(myDay);
        // The group rows show the beat code and "Activity".
        assertTrue(groups.toString(), groups.contains("DEL-NORTH-01") && groups.contains("Activity"));
        myDay.expandGroup(0);
        waitFor("the beat's customers", () -> texts(myDay).containsAll(List.of("Sharma Traders", "Gupta Hardware")));
        myDay.collapseGroup(0);
        myDay.expandGroup(1);
        // The activity group shows the activity name taken from the master data.
        waitFor("the activity's name", () -> texts(myDay).contains("Dealer Meet"));

        // the calendar pull that follows the master data fills the local calendar; a tap opens today's plan
        ServiceController<ServiceForPullAllCalender> pull = Robolectric.buildService(ServiceForPullAllCalender.class).create();
        // startCommand(0, 1) runs the pull once with start id 1.
        pull.startCommand(0, 1);
        waitFor("the calendar", () -> !app().mCalenderMainTable.getAllDataCalenderNMain().isEmpty());
        beats.performClick();
        Intent plan = shadowOf(dash).getNextStartedActivity();
        assertEquals(EditBeatPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The plan opens with "Today Plan" as its "source" extra.
        assertEquals("Today Plan", plan.getStringExtra("source"));
    }

    @Test
    public void myDayWithoutAPlanSaysSo() throws Exception {
        DashboardActivity dash = dashboard("SR02");
        TextView myDay = dash.findViewById(R.id.mydat_tv);
        waitFor("no plan", () -> "No Plan for today".contentEquals(myDay.getText()));
        // SR02 has no plan, so the beat field is hidden.
        assertEquals(View.GONE, dash.findViewById(R.id.beat_tv).getVisibility());
    }

    @Test
    public void mapShowsMyPositionAndNearbyCustomersAndAMarkerOpensTheCustomer() throws Exception {
        // the customers of the master data, as the weekly download stores them
        app().mCustomerSetTable.insert((CustomerSetMainModel) new CustomerSetParser()
                .parse(get(IWebServices.getCustomerListUrl("SR01"), "SR01")));
        DashboardActivity dash = dashboard("SR01");
        dash.findViewById(R.id.mapHeader).performClick();
        // Opening the map shows a single marker and nothing else before the nearby search.
        assertEquals("map: 1 markers, 0 lines, 0 circles", mapShows(dash));

        dash.findViewById(R.id.nearby_bt).performClick();
        // The nearby search adds the nearby customers, for six markers in all.
        waitFor("nearby customers", () -> mapShows(dash).equals("map: 6 markers, 0 lines, 0 circles"));
        // the camera stops on the farthest of them, Delhi Roofing Mart (CDOM)
        tapMapCentre(dash);
        Intent customer = shadowOf(dash).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), customer.getComponent().getClassName());
        // The marker tapped at the centre opens that customer with its code and name as extras.
        assertEquals("0010000004", customer.getStringExtra("customer"));
        assertEquals("Delhi Roofing Mart", customer.getStringExtra("NAME"));
    }

    /** The figures (achieved/target, one per period) of every tile with the title: a tile shown twice shows them twice. */
    private static List<String> figures(ViewGroup container, String title) {
        // Every text containing "/" in each tile with the title is collected in tree order. A tile
        // showing "NORTH", "5.0/10.0" and "4.0/10.0" adds two figures, and a second NORTH tile
        // would add its own again.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            List<String> t = texts(container.getChildAt(i));
            if (t.contains(title)) {
                t.stream().filter(s -> s.contains("/")).forEach(out::add);
            }
        }
        return out;
    }

    /**
     * The stand-in's figures for a zone or boards tile (Roofing by place, or by place within a product group; Boards by
     * group) of the signed-in user: months a to b of a fiscal year, for one month the month before, and a year earlier.
     */
    private static List<String> kpi(String tile, String group, LocalDate a, LocalDate b) throws Exception {
        List<String> out = new ArrayList<>();
        // Same month means one month shown, with three periods: 0, 1 and 12 months back. A range
        // has two: 0 and 12. For August, the one-month case asks for May, April and May a year
        // earlier, as fiscal months 5, 4 and 5.
        for (int back : a.getMonth() == b.getMonth() ? new int[] {0, 1, 12} : new int[] {0, 12}) {
            // three months back, the calendar's year and month are the fiscal ones (April is month 1)
            LocalDate from = a.minusMonths(back + 3), to = b.minusMonths(back + 3);
            String y = "" + from.getYear(), f = "" + from.getMonthValue(), t = "" + to.getMonthValue(), me = app().getmLoginResponse().getUserId();
            // The zone tile uses the KPI URL and every other tile the boards URL. Whether a
            // product group is given decides which of two arguments of the KPI call gets "X".
            String url = tile.equals("NORTH") ? IWebServices.getKPIUrl("10", y, group.isEmpty() ? "X" : "", group, f, t, group.isEmpty() ? "" : "X", "", "", me, "", "T")
                    : IWebServices.getBoardSaleKPIUrl("10", "20", y, "", "", f, t, "X", "", "", me, "");
            // The reply is OData JSON with rows under d.results, fetched as the signed-in user's
            // auth name.
            for (JsonElement e : JsonParser.parseString(get(url + "&$format=json", app().getmLoginResponse().getAuthName()))
                    .getAsJsonObject().getAsJsonObject("d").getAsJsonArray("results")) {
                JsonObject r = e.getAsJsonObject();
                // A row matches on either its zone or its material group; only the first match is
                // used, then the loop moves to the next period.
                if (tile.equals(r.get("Zzone").getAsString()) || tile.equals(r.get("MaterialGrp").getAsString())) {
                    // Rounds to two places and prints as double: 1234.567 becomes round(123456.7)
                    // / 100.0, that is 1234.57, and 20 prints as "20.0". The tile must use the
                    // same format.
                    out.add(Math.round(r.get("Achievement").getAsDouble() * 100) / 100.0 + "/" + Math.round(r.get("Target").getAsDouble() * 100) / 100.0);
                    break;
                }
            }
        }
        return out;
    }

    /** From April to this month, as a user picks them from the month spinners (from, then to). */
    private static void aprilToNow(Activity a, int from, int to) throws Exception {
        ((Spinner) a.findViewById(from)).setSelection(0);
        // Settling after each spinner lets the from month be handled before the to month is set.
        settle();
        Spinner last = a.findViewById(to);
        // The last entry of the to spinner is taken as the current month.
        last.setSelection(last.getCount() - 1);
        settle();
    }

    @Test
    public void salesKpiTilesDrillDownFromZoneToArea() throws Exception {
        // SH01 sees the zone tiles.
        DashboardActivity dash = dashboard("SH01");
        ViewGroup zones = dash.findViewById(R.id.kpi_zone_container);
        // location view by default: All India and the zones, each tile once with this month, last month and a year ago
        waitFor("zone tiles", () -> texts(zones).contains("NORTH"));
        assertTrue(texts(zones).toString(), texts(zones).contains("All India"));
        // The fiscal year starts in the April of the year three months back. In February that is
        // November of the year before, so April of the previous year; in May it is February, so
        // April of this year.
        LocalDate now = LocalDate.now(), april = LocalDate.of(now.minusMonths(3).getYear(), 4, 1);
        assertEquals(kpi("NORTH", "", now, now), figures(zones, "NORTH"));
        // April to now, and the same months a year ago
        aprilToNow(dash, R.id.kpi_fromSpinner, R.id.kpi_toSpinner);
        assertEquals(kpi("NORTH", "", april, now), figures(zones, "NORTH"));
        // The first and last index agree only if "All India" shows once after the period change.
        assertEquals(texts(zones).toString(), texts(zones).indexOf("All India"), texts(zones).lastIndexOf("All India"));
        // a product group's tile opens its zones
        dash.findViewById(R.id.all_product).performClick();
        settle();
        tile(dash.findViewById(R.id.kpi_allindia_container), "Roofing Sheets").performClick();
        settle();
        assertEquals("Roofing Sheets - Zone", ((TextView) dash.findViewById(R.id.zone_title_tv)).getText().toString());
        // The group name is passed URL-encoded, with "+" for the space.
        assertEquals(kpi("NORTH", "Roofing+Sheets", april, now), figures(zones, "NORTH"));
        tile(zones, "NORTH").performClick();
        ViewGroup areas = dash.findViewById(R.id.kpi_territory_container);
        // Clicking a zone opens its areas.
        waitFor("area tiles", () -> texts(areas).contains("DELHI") && texts(areas).contains("HARYANA"));
    }

    @Test
    public void boardsKpiTilesDrillDownToStatesWithAllThreePeriods() throws Exception {
        DashboardActivity dash = dashboard("SH01");
        ViewGroup all = dash.findViewById(R.id.kpi_allindia_container_new);
        waitFor("boards tiles", () -> texts(all).contains("Boards") && texts(all).contains("Panels"));
        LocalDate now = LocalDate.now(), april = LocalDate.of(now.minusMonths(3).getYear(), 4, 1);
        // The boards tiles follow the same period rules as the zone tiles.
        assertEquals(kpi("Boards", "", now, now), figures(all, "Boards"));
        aprilToNow(dash, R.id.kpi_fromSpinnerNew, R.id.kpi_toSpinnerNew);
        assertEquals(kpi("Boards", "", april, now), figures(all, "Boards"));
        tile(all, "Boards").performClick();
        ViewGroup zones = dash.findViewById(R.id.kpi_zone_container_new);
        waitFor("boards zone tiles", () -> texts(zones).contains("NORTH"));
        tile(zones, "NORTH").performClick();
        ViewGroup states = dash.findViewById(R.id.kpi_territory_container_new);
        waitFor("boards state tiles", () -> texts(states).contains("HARYANA"));
        // this month, last month, last year: the last two paired by state as well
        List<String> delhi = texts(tile(states, "DELHI"));
        // No DELHI figure may be the zero pair.
        assertTrue(delhi.toString(), !delhi.contains("0.0/0.0"));
    }

    @Test
    public void myTeamLocatesAMemberDrawsHisRouteAndHisMarkerOpensHisPlan() throws Exception {
        DashboardActivity dash = dashboard("ZH01");
        dash.findViewById(R.id.myteam_bt).performClick();
        // The team list opens only once the team has loaded, so the started request is polled for.
        waitFor("the team", () -> shadowOf(dash).peekNextStartedActivityForResult() != null);
        Intent team = shadowOf(dash).getNextStartedActivityForResult().intent;
        assertEquals(TeamMemberActivity.class.getName(), team.getComponent().getClassName());

        // his route of today: the swipe item "Route" of the first member (Anil, SR02, sorted by name)
        TeamMemberActivity list = Robolectric.buildActivity(TeamMemberActivity.class, team).setup().get();
        ListView rows = list.findViewById(R.id.team_lv);
        assertTrue(texts(rows.getChildAt(0)).toString(), texts(rows.getChildAt(0)).contains("Anil Yadav"));
        // The row's swipe items are in the view tree, so "Route" is found by its text and clicked.
        buttons(rows.getChildAt(0), "Route").get(0).performClick();
        // The list finishes once a choice is made; its result intent then carries the choice.
        waitFor("the route", () -> list.isFinishing());
        shadowOf(dash).receiveResult(team, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        // his first and last point, and the directions between them as lines
        waitFor("route lines", () -> mapShows(dash).matches("map: 2 markers, [1-9]\\d* lines, 0 circles"));

        // the member's last position, then his marker opens his plan
        TeamMemberActivity again = Robolectric.buildActivity(TeamMemberActivity.class, team).setup().get();
        ListView rows2 = again.findViewById(R.id.team_lv);
        // Clicking the second row as an item asks for that member's last position.
        rows2.performItemClick(rows2.getChildAt(1), 1, 1);
        shadowOf(dash).receiveResult(team, Activity.RESULT_OK, shadowOf(again).getResultIntent());
        assertTrue(mapShows(dash), mapShows(dash).startsWith("map: 1 markers"));
        tapMapCentre(dash);
        Intent plan = shadowOf(dash).getNextStartedActivity();
        assertEquals(PlanRouteActivity.class.getName(), plan.getComponent().getClassName());
        // The plan opens for the member in the "userid" extra.
        assertEquals("SR01", plan.getStringExtra("userid"));

        // a BU head's team: the zonal head under her, located from his row
        DashboardActivity bu = dashboard("BU01");
        // Clears intents still queued from the earlier steps, so the peek below waits for the new
        // team request.
        shadowOf(bu).clearNextStartedActivities();
        bu.findViewById(R.id.myteam_bt).performClick();
        waitFor("her team", () -> shadowOf(bu).peekNextStartedActivityForResult() != null);
        Intent heads = shadowOf(bu).getNextStartedActivityForResult().intent;
        TeamMemberActivity hers = Robolectric.buildActivity(TeamMemberActivity.class, heads).setup().get();
        View row = ((ListView) hers.findViewById(R.id.team_lv)).getChildAt(0);
        assertTrue(texts(row).toString(), texts(row).contains("Rakesh Shah"));
        // This time the row's "Location" item is used.
        buttons(row, "Location").get(0).performClick();
        shadowOf(bu).receiveResult(heads, Activity.RESULT_OK, shadowOf(hers).getResultIntent());
        assertTrue(mapShows(bu), mapShows(bu).startsWith("map: 1 markers"));
    }

    private static List<View> buttons(View v, String text) {
        List<View> out = new ArrayList<>();
        // contentEquals compares the text as a CharSequence, so spanned text matches too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            out.add(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(buttons(((ViewGroup) v).getChildAt(i), text));
        }
        return out;
    }

    @Test
    public void navigationTilesOpenTheirScreens() throws Exception {
        DashboardActivity dash = dashboard("SR01");
        dash.findViewById(R.id.customeraccount_bt).performClick();
        Intent statement = shadowOf(dash).getNextStartedActivity();
        assertEquals(CustomerAcountStatment.class.getName(), statement.getComponent().getClassName());
        // The statement host is told which fragment to show through the "fragment" extra.
        assertEquals(CustomerAccountStatementReportFragment.class.getName(), statement.getStringExtra("fragment"));

        dash.findViewById(R.id.layout_know_customer).performClick();
        List<String> services = new ArrayList<>();
        // Drains every service started so far; the loop ends when the queue returns null.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            services.add(i.getComponent().getClassName());
        }
        assertTrue(services.toString(), services.contains(LocationService.class.getName()));
        assertEquals(CustomerActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());

        // no divisions downloaded yet: the order tile only says so
        dash.findViewById(R.id.createorder_bt).performClick();
        // The order tile needs downloaded divisions, and without them it only shows a toast.
        assertEquals("Data is still loading in the background please try after some time", ShadowToast.getTextOfLatestToast());

        dash.findViewById(R.id.managebeat_bt).performClick();
        // Manage beats replaces the container with its fragment, so the wait checks the fragment
        // manager.
        waitFor("manage beats", () -> dash.getSupportFragmentManager().findFragmentById(R.id.container) instanceof BeatActivityManageFragment);
    }

    @Test
    public void locationServicePostsMyPosition() throws Exception {
        signIn("SR03");
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        // Listeners already registered before the service are counted, so only the service's own
        // must be gone afterwards.
        int listeners = shadowOf(lm).getLocationUpdateListeners().size();
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class).create();
        service.startCommand(0, 1);
        // The service stops itself after posting, so stopSelf marks the end of the upload.
        waitFor("the upload", () -> shadowOf(service.get()).isStoppedBySelf());
        // the stopped service leaves no update listener behind
        assertEquals(listeners, shadowOf(lm).getLocationUpdateListeners().size());
        String mine = get(IWebServices.LOCATION_SYNC_URL + "?$format=json", "SR03");
        // The stored record holds the coordinates as strings, exactly as the before method set
        // them.
        assertTrue(mine, mine.contains("\"Latitude\":\"28.7041\"") && mine.contains("\"Longitude\":\"77.1025\""));
    }
}
