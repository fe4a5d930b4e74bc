/*
 * Opens each graph report from its dashboard tile and checks the chart library's data sets, not
 * the pixels drawn. Shared helpers sign in and wait until the dashboard's own requests have
 * finished. Others click tiles and controls and idle the main looper so fragment transactions and
 * listeners run. tap() calls a chart's private selection listener by reflection, and model() reads
 * the fragment's private input model that such taps fill. Tests using hold() and leave() check
 * that a report left before its answers arrive does not disturb the dashboard. A wrong password is
 * used to make a fetch fail, which hides the chart.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.zendator.constants.AppConstants;
import com.zendator.models.EdsTdsInputModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.services.WeeklyIntentService;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.TdsEdsCustomerDetailActivity;
import com.zendator.utils.DatePickerFragment;
import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The graph reports, each opened from its dashboard tile; the charts' data is what is checked. */
public class GraphReportTest extends GatewayTest {

    // ---- setup shared with ListReportTest

    /** The dashboard of a signed-in user, once its own requests (KPI tiles...) have been answered. */
    static DashboardActivity dashboard(String user) throws Exception {
        // The session is set before the activity is created, because the dashboard reads it then.
        signIn(user);
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Unlike ExpenseTest.dashboard, this waits for the dashboard's own answers, so none of
        // them lands while a report is being checked.
        settle();
        return a;
    }

    /** Clicks a dashboard tile and returns the fragment it put in the container. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T tile(DashboardActivity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs the fragment transaction, so findFragmentById returns the new fragment and
        // not the dashboard's. The unchecked cast trusts the caller's type.
        shadowOf(Looper.getMainLooper()).idle();
        return (T) a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void select(Fragment f, int spinner, int position) {
        ((Spinner) f.getView().findViewById(spinner)).setSelection(position);
        // Idling lets the spinner's selection listener run before the caller applies the filters.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers the customer search the screen started (request 87) with the given customer. */
    static void pickCustomer(DashboardActivity a, String code, String name) {
        ICustomerModel c = new ICustomerModel();
        c.setICustomerCode(code);
        c.setName1(name);
        // This must follow the search screen's start. Otherwise getNextStartedActivityForResult
        // has nothing, and reading .intent throws. The customer travels back under "selected_cus".
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selected_cus", c));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Intent next(Activity a) {
        // Each call removes one intent from the shadow's queue, so successive calls return
        // successive launches.
        return shadowOf(a).getNextStartedActivity();
    }

    // ---- chart helpers

    static List<? extends DataSet<?>> sets(View chart) {
        ChartData<?> d = ((BarLineChartBase<?>) chart).getData();
        // A chart without data, either before its first answer or after a failure, gives an empty
        // list. That lets wait conditions such as size() == 2 keep waiting instead of throwing.
        // The double cast through List<?> gets past the generic types.
        return d == null ? List.of() : (List<? extends DataSet<?>>) (List<?>) d.getDataSets();
    }

    static void tap(View chart, int x, int y) throws Exception {
        // The listener is read from the chart's private field, and the entry goes to
        // onValueSelected with x as the point's index and y as its value. This skips touch
        // handling and highlighting (null).
        Field f = BarLineChartBase.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((OnChartValueSelectedListener) f.get(chart))
                .onValueSelected(new com.github.mikephil.charting.data.Entry(x, y), null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The input model the report's chart taps fill. */
    static EdsTdsInputModel model(Fragment f) throws Exception {
        // getDeclaredField on the concrete class finds only a "model" field declared by the
        // report's own class, not one inherited from a superclass.
        Field m = f.getClass().getDeclaredField("model");
        m.setAccessible(true);
        return (EdsTdsInputModel) m.get(f);
    }

    // ---- jobs

    @Test
    public void edsTdsDrawsTwoPeriodsAndAPointOpensItsDealers() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.layout_eds_tds_header);
        View chart = f.getView().findViewById(R.id.linechart);
        waitFor("both periods", () -> sets(chart).size() == 2);
        // Of the two periods, the set whose label compares greater is taken as the current one.
        DataSet<?> now = sets(chart).get(0).getLabel().compareTo(sets(chart).get(1).getLabel()) > 0 ? sets(chart).get(0) : sets(chart).get(1);
        // Entry 0 is the TDS, and entries 1 to 12 are the months (see billed).
        assertEquals(13, now.getEntryCount());
        int tds = (int) now.getEntryForIndex(0).getY();
        assertTrue(tds > 0);
        // A tap on point 3 opens that month's dealers. Its intent is removed by the next(a) that
        // follows, so the TDS tap's intent comes next.
        tap(chart, 3, 0); // a month's dealers first
        next(a);
        tap(chart, 0, tds);
        Intent detail = next(a);
        assertEquals("T", ((EdsTdsInputModel) detail.getSerializableExtra("mylist")).getIsEdsTds());
        Calendar start = Calendar.getInstance();
        start.add(Calendar.YEAR, -1);
        start.add(Calendar.MONTH, 1);
        // 13 points end with this month, so the TDS period starts one year back plus one month, on
        // the 1st. In May, for example, that is June of last year.
        assertEquals(String.format("%tY-%<tm-01T00:00:00", start), ((EdsTdsInputModel) detail.getSerializableExtra("mylist")).getFromDate());
        TdsEdsCustomerDetailActivity d = Robolectric.buildActivity(TdsEdsCustomerDetailActivity.class, detail).setup().get();
        RecyclerView rows = d.findViewById(R.id.recycler_view);
        waitFor("dealers", () -> rows.getAdapter() != null);
        // The detail screen lists as many dealers as the TDS point counted.
        assertEquals(tds, rows.getAdapter().getItemCount());

        app().getmLoginResponse().setAuthPassword("changed"); // this fetch fails, the next one doesn't
        click(f, R.id.apply_btn_report);
        settle();
        // When the fetch fails, the chart is hidden rather than left showing the old figures.
        assertEquals(View.GONE, chart.getVisibility());
        app().getmLoginResponse().setAuthPassword(PASSWORD);
        click(f, R.id.apply_btn_report);
        waitFor("both periods", () -> sets(chart).size() == 2);
        assertEquals(View.VISIBLE, chart.getVisibility());
    }

    @Test
    public void edsTdsPointOfTheEarlierYearPastTheSelectedMonthsOpensItsMonth() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.layout_eds_tds_header);
        View chart = f.getView().findViewById(R.id.linechart);
        waitFor("both periods", () -> sets(chart).size() == 2);
        Calendar to = Calendar.getInstance();
        to.add(Calendar.MONTH, 1); // the 13th month, yet to come: the selected period has no row for it, the earlier year has
        // Clicking the to-date field opens the picker, which is then answered directly with the
        // 1st of next month.
        click(f, R.id.mTodate);
        ((DatePickerFragment) a.getSupportFragmentManager().findFragmentByTag("datePicker"))
                .onDateSet(null, to.get(Calendar.YEAR), to.get(Calendar.MONTH), 1);
        click(f, R.id.apply_btn_report);
        waitFor("both periods", () -> sets(chart).size() == 2);
        tap(chart, 13, 0); // the earlier year's 13th month, past the selected period's 13 points
        EdsTdsInputModel detail = (EdsTdsInputModel) next(a).getSerializableExtra("mylist");
        to.add(Calendar.YEAR, -1);
        // The earlier year's point stands for the same month one year before. Its start and its
        // "MMM-yy" label in the default locale are both checked.
        assertEquals(String.format("%tY-%<tm-01T00:00:00", to), detail.getFromDate());
        assertEquals(new java.text.SimpleDateFormat("MMM-yy").format(to.getTime()), detail.getMonth());
    }

    @Test
    public void edsTdsOffersEachDivisionsGroupsAndAsksForDivisionThirtyWhenItIsChosen() throws Exception {
        DashboardActivity a = dashboard("ZH02");
        app().getmLoginResponse().setDivision("20 30"); // both named Boards & Panels
        Fragment f = tile(a, R.id.layout_eds_tds_header);
        View chart = f.getView().findViewById(R.id.linechart);
        waitFor("both periods", () -> sets(chart).size() == 2);
        Spinner groups = f.getView().findViewById(R.id.spinnerMaterial);
        // With the first division chosen, the group spinner offers the Boards groups.
        assertEquals(AppConstants.matGroupforBoards.length, groups.getCount());
        click(f, R.id.apply_btn_report);
        waitFor("both periods", () -> sets(chart).size() == 2);
        assertTrue(billed(chart) > 0);
        select(f, R.id.spinnerDivision, 1);
        // Choosing the second division reloads the spinner with the Panel groups.
        assertEquals(AppConstants.matGroupforPanel.length, groups.getCount());
        click(f, R.id.apply_btn_report);
        waitFor("both periods", () -> sets(chart).size() == 2);
        assertEquals(0, billed(chart), 0); // division 30 has no sales
    }

    /** The dealers billed (EDS) in all months of both periods; the first point of each is the TDS. */
    static float billed(View chart) {
        float t = 0;
        // m starts at 1 to skip the TDS point at index 0 of each set.
        for (DataSet<?> s : sets(chart)) for (int m = 1; m < s.getEntryCount(); m++) t += s.getEntryForIndex(m).getY();
        return t;
    }

    @Test
    public void edsTdsLeftBeforeItsAnswersLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        hold();
        tile(a, R.id.layout_eds_tds_header);
        // leave() goes back, releases the held requests and waits for them, so their answers
        // arrive after the report has gone.
        leave(a);
        // No progress dialog may be left for the dashboard to remove after the late answers.
        assertFalse(a.removeProgressDialog());
    }

    /** Opens a line-graph tile and waits for its first chart. */
    static View lineChart(DashboardActivity a, int tileId) throws Exception {
        View chart = tile(a, tileId).getView().findViewById(R.id.linechart);
        // The wait ends as soon as any data set is drawn.
        waitFor("chart", () -> !sets(chart).isEmpty());
        return chart;
    }

    /** The tonnes of both months' lines. */
    static float total(View chart) {
        float t = 0;
        // Every point of every set is added, so a chart without data totals 0.
        for (DataSet<?> s : sets(chart)) for (int d = 0; d < s.getEntryCount(); d++) t += s.getEntryForIndex(d).getY();
        return t;
    }

    /** Applies the filters as chosen and waits for the figures. */
    static float apply(Fragment f, View chart) throws Exception {
        click(f, R.id.apply_btn_report);
        // settle() is used instead of waiting on the chart, because a filtered result may be zero
        // or unchanged. The total is of whatever is drawn once no request is under way.
        settle();
        return total(chart);
    }

    @Test
    public void salesTrendsDrawsOneLinePerMonthOverThirtyOneDaysAndNarrowsToZoneStateOffice() throws Exception {
        DashboardActivity a = dashboard("SH02"); // divisions 50 51: Roofing, Boards & Panels
        // handleIntent runs the service's work synchronously on the test thread.
        Robolectric.buildIntentService(WeeklyIntentService.class, new Intent()).create().handleIntent(); // the weekly download
        // The download's table writes are awaited before the tile is opened.
        waitFor("its sales areas", () -> !app().mSalesAreaSetTable.getAllDataOnDivision("50").isEmpty());
        View chart = lineChart(a, R.id.layout_sales_trend_header);
        assertEquals(2, sets(chart).size());
        // One line per month, each with 31 points, one per day.
        assertEquals(31, sets(chart).get(1).getEntryCount());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(chart, 5, 0); // the 6th day
        Calendar now = Calendar.getInstance();
        // Here the month is not zero-padded (March gives "-3-01T00:00:00"), unlike the %tm formats
        // used elsewhere.
        assertEquals(now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-01T00:00:00", model(f).getFromDate());
        float all = total(chart);
        select(f, R.id.spinnerZone, 1); // NORTH
        float zone = apply(f, chart);
        // Each narrower filter must still have sales but strictly less than the wider one.
        assertTrue(zone + " of " + all, zone > 0 && zone < all);
        select(f, R.id.spinnerState, 2); // HARYANA
        float state = apply(f, chart);
        assertTrue(state + " of " + zone, state > 0 && state < zone);
        select(f, R.id.spinnerSOffice, 1); // 1102, the state's one office
        // The state has a single office, so its total equals the state's within 0.01.
        assertEquals(state, apply(f, chart), 0.01);

        float daily = 0;
        // The current month's 31 daily figures are added before switching to cumulative.
        for (int d = 0; d < 31; d++) daily += sets(chart).get(1).getEntryForIndex(d).getY();
        select(f, R.id.spinnerType, 1);
        click(f, R.id.apply_btn_report);
        waitFor("cumulative", () -> sets(chart).size() == 2);
        // In cumulative mode, the last point (index 30) equals the sum of the daily figures.
        assertEquals(daily, sets(chart).get(1).getEntryForIndex(30).getY(), 0.01);
    }

    @Test
    public void priceTrendsDrawsThirteenMonthsOrFiveWeeksPerGroup() throws Exception {
        DashboardActivity a = dashboard("SR01");
        View chart = lineChart(a, R.id.layout_price_trend_header);
        // Monthly mode draws 13 points per group.
        assertEquals(13, sets(chart).get(0).getEntryCount());
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        tap(chart, 5, 0); // MNTH6 of the 13 months that end with this one
        Calendar month = Calendar.getInstance();
        // Index 0 is 12 months back and index 12 is this month, so index 5 is 7 months back.
        month.add(Calendar.MONTH, -7);
        assertEquals(String.format("%tY-%<tm-01T00:00:00", month), model(f).getFromDate());
        select(f, R.id.spinnerType, 1);
        click(f, R.id.apply_btn_report);
        // Weekly mode has 5 points per group.
        waitFor("weekly", () -> !sets(chart).isEmpty() && sets(chart).get(0).getEntryCount() == 5);
    }

    @Test
    public void priceTrendsLeftBeforeItsAnswerLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        hold();
        tile(a, R.id.layout_price_trend_header);
        leave(a);
        assertFalse(a.removeProgressDialog());
    }

    @Test
    public void priceAndSalesTrendsAskForTheThirdDivisionWhenItIsChosen() throws Exception {
        DashboardActivity a = dashboard("SH02");
        app().getmLoginResponse().setDivision("20 30"); // both named Boards & Panels
        Fragment f = tile(a, R.id.layout_price_trend_header);
        View prices = f.getView().findViewById(R.id.linechart);
        select(f, R.id.spinnerMaterial, 2); // STD
        click(f, R.id.apply_btn_report);
        // The chart must be both filled and visible before the division is changed.
        waitFor("the prices", () -> !sets(prices).isEmpty() && prices.getVisibility() == View.VISIBLE);
        select(f, R.id.spinnerDivision, 1);
        // The group is chosen again after the division change, whose groups replace the spinner's
        // list.
        select(f, R.id.spinnerMaterial, 2);
        click(f, R.id.apply_btn_report);
        settle();
        assertEquals(View.GONE, prices.getVisibility()); // division 30 has no sales

        a.onBackPressed();
        // Idling pops the report off the container, so the sales trend tile can be clicked.
        shadowOf(Looper.getMainLooper()).idle();
        app().getmLoginResponse().setDivision("50 52"); // the sales trend's Roofing and its third division
        View sales = lineChart(a, R.id.layout_sales_trend_header);
        f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        select(f, R.id.spinnerDivision, 1);
        // No sales exist for the third division, so the total is exactly 0.
        assertEquals(0, apply(f, sales), 0);
    }

    @Test
    public void dailyCollectionDrawsTheMonthsCollections() throws Exception {
        DashboardActivity a = dashboard("SR01");
        View chart = lineChart(a, R.id.layout_daily_collection_header);
        // By default the chart has one point for each day of this month so far.
        assertEquals(java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH), sets(chart).get(0).getEntryCount());

        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        // The day is set after the month is moved, so it stays the 15th of last month.
        day.set(Calendar.DAY_OF_MONTH, 15);
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.container);
        click(f, R.id.mFromdate); // the 15th of last month
        ((DatePickerFragment) a.getSupportFragmentManager().findFragmentByTag("datePicker"))
                .onDateSet(null, day.get(Calendar.YEAR), day.get(Calendar.MONTH), 15);
        click(f, R.id.apply_btn_report);
        // From the 15th of last month, 15 points are drawn.
        waitFor("the 15 days", () -> !sets(chart).isEmpty() && sets(chart).get(0).getEntryCount() == 15);
        // A tap on the last of the 15 points fills the model with that month's start.
        tap(chart, 14, 0);
        assertEquals(String.format("%tY-%<tm-01T00:00:00", day), model(f).getFromDate());
    }

    @Test
    public void shipToSalesDrawsTheMonthsOfTheChosenParty() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.layout_offtake_shipparty);
        click(f, R.id.apply_btn_report);
        // Applying before a customer is chosen is refused with a toast.
        assertEquals("Please Select Customer", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The search is started through the fragment's options menu, with a menu item that carries
        // only the id.
        f.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.cus_search));
        pickCustomer(a, "0020000001", "Sharma Traders Rohini Site");
        click(f, R.id.apply_btn_report);
        ListView charts = f.getView().findViewById(R.id.listView1);
        // The bars are in list rows, one chart per row, and the wait lasts until the first row
        // exists.
        waitFor("bars", () -> charts.getAdapter() != null && charts.getAdapter().getCount() > 0);
        // The row view is built directly from the adapter, so its chart can be read without
        // layout.
        View bars = charts.getAdapter().getView(0, null, charts).findViewById(R.id.chart);
        // The set is labelled with the chosen customer's name and the unit.
        assertEquals("Sharma Traders Rohini Site (MT)", sets(bars).get(0).getLabel());
        assertTrue(sets(bars).get(0).getEntryForIndex(0).getY() > 0);
    }

    @Test
    public void shipToSalesLeftBeforeItsAnswerLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.layout_offtake_shipparty);
        f.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.cus_search));
        pickCustomer(a, "0020000001", "Sharma Traders Rohini Site");
        hold();
        // The click goes out while the queue is stopped, so the request stays unsent until leave()
        // releases it.
        f.getView().findViewById(R.id.apply_btn_report).performClick();
        leave(a);
        // After the late answer, no progress dialog remains on the dashboard.
        assertFalse(a.removeProgressDialog());
    }
}
