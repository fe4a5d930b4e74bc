/*
 * Drives each list report from its dashboard tile, or from the host activity that the tile starts,
 * and checks the rows, drill-downs, mail actions and filter checks against the gateway's answers.
 * The shared helpers read rows, tap rows and find views through the list id customer_takeoff_list,
 * which most of the reports use. Taps, results and intents move forward only when the main looper
 * is idled or a waitFor condition becomes true. Tests that leave a report before its answer call
 * hold() first, so the screen goes away while the request is still open, and then check that the
 * dashboard has no progress dialog to remove.
 */
package com.zendator;

import static com.zendator.GraphReportTest.click;
import static com.zendator.GraphReportTest.dashboard;
import static com.zendator.GraphReportTest.next;
import static com.zendator.GraphReportTest.pickCustomer;
import static com.zendator.GraphReportTest.select;
import static com.zendator.GraphReportTest.tile;
import static com.zendator.SalesOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.WrapperListAdapter;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.zendator.models.report.ClubbedSoModel;
import com.zendator.models.report.activityreport.ActivityMainModel;
import com.zendator.models.report.deviationreport.DeviationReportModel;
import com.zendator.models.report.takeoffreport.CustomerVisitModel;
import com.zendator.models.report.takeoffreport.TakeOffModel;
import com.zendator.models.salesorder.PendingSoModel;
import com.zendator.services.WeeklyIntentService;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.CustomerInvoiceDetailActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.DispatchPendingReportDetailActivity;
import com.zendator.ui.activities.PendingSoActivity;
import com.zendator.ui.fragments.reports.CustomerAccountStatementReportFragment;
import com.zendator.ui.fragments.reports.CustomerInvoiceFragment;
import java.util.Calendar;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

/** The list reports, each opened from its dashboard tile (or the host activity the tile starts). */
public class ListReportTest extends GatewayTest {

    /** The report's own adapter behind the list's header and swipe wrappers. */
    static Adapter rows(Fragment f) {
        // ListView wraps its adapter, for example in a HeaderViewListAdapter once header views are
        // added. getAdapter() therefore returns the outermost wrapper, and the loop peels wrappers
        // of any depth until it reaches the report's own adapter.
        Adapter a = ((ListView) f.getView().findViewById(R.id.customer_takeoff_list)).getAdapter();
        while (a instanceof WrapperListAdapter) a = ((WrapperListAdapter) a).getWrappedAdapter();
        // Null until the report sets an adapter; waitRows depends on that to keep polling.
        return a;
    }

    /**
     * Polls until an adapter exists and holds at least one row. It then reads rows(f) again
     * instead of keeping the earlier value, because a report may swap its adapter between polls.
     */
    static Adapter waitRows(Fragment f) throws InterruptedException {
        waitFor("rows", () -> rows(f) != null && rows(f).getCount() > 0);
        return rows(f);
    }

    /** Taps row i of the list (header rows come first in the list's own positions). */
    static void tapRow(Fragment f, int i) {
        ListView l = f.getView().findViewById(R.id.customer_takeoff_list);
        // The click position counts header views, so with one header row 0 is position 1. A null
        // view and id 0 are enough for the list's item listener.
        l.performItemClick(null, i + l.getHeaderViewsCount(), 0);
        // Runs whatever the click posted (drill-downs, started intents) before the caller asserts
        // on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <A extends Activity> A start(Intent i, Class<A> cls) {
        // Checks that the intent targets the expected activity before building it, so a wrong
        // target fails here and not later with a cast error.
        assertEquals(cls.getName(), i.getComponent().getClassName());
        // setup() takes the activity through create, start and resume, so its fragment is attached
        // when this returns.
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static Fragment top(androidx.fragment.app.FragmentActivity a) {
        // The report fragment that the host activity places in its container.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void activityReportListsPlannedAndDoneActivitiesOfTheMonth() throws Exception {
        Fragment f = tile(dashboard("SR01"), R.id.activityreport_bt);
        // The activity report fetches its rows only when Apply is pressed.
        click(f, R.id.apply_btn_report);
        ActivityMainModel row = (ActivityMainModel) waitRows(f).getItem(0);
        assertEquals("SR01", row.getSperson());
        assertEquals("1", row.getPlanned());
    }

    @Test
    public void activityReportLeftBeforeItsFailureLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.activityreport_bt);
        app().getmLoginResponse().setAuthPassword("Changed1"); // changed meanwhile: the gateway refuses the request
        // Held before the click, so the refused request is still open when the dashboard is left.
        hold();
        f.getView().findViewById(R.id.apply_btn_report).performClick();
        leave(a);
        // False here means the dashboard had no progress dialog left to remove after the report
        // was gone.
        assertFalse(a.removeProgressDialog());
    }

    @Test
    public void customerVisitReportDrillsDownAndBackUp() throws Exception {
        DashboardActivity a = dashboard("ZH01");
        Fragment f = tile(a, R.id.customervisit_bt);
        // Picks the current quarter in the month spinner: Calendar.MONTH runs 0 to 11, so May (4)
        // gives 4 / 3 = 1.
        select(f, R.id.mMonhts_spinner, Calendar.getInstance().get(Calendar.MONTH) / 3);
        click(f, R.id.apply_btn_report);
        CustomerVisitModel member = (CustomerVisitModel) waitRows(f).getItem(0);
        assertEquals("SR01", member.getIUsrid());
        // The member count is remembered so the back press can be shown to restore the member
        // level and not just some list.
        int members = rows(f).getCount();
        tapRow(f, 0);
        // Customer rows carry account numbers beginning with 00 in getKunnr, while member rows
        // carry the user id there (SR01 above).
        waitFor("customers", () -> ((CustomerVisitModel) rows(f).getItem(0)).getKunnr().startsWith("00"));
        // Back first climbs from the customers to the members inside the same report, and the
        // looper idle applies that step.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(members, rows(f).getCount());
        assertEquals("SR01", ((CustomerVisitModel) rows(f).getItem(0)).getKunnr());
    }

    @Test
    public void deviationReportListsMissedVisits() throws Exception {
        Fragment f = tile(dashboard("SR01"), R.id.deviationreport_bt);
        DeviationReportModel row = (DeviationReportModel) waitRows(f).getItem(0);
        assertEquals("Not visited", row.getDeviationFromActual());
        ListView list = f.getView().findViewById(R.id.customer_takeoff_list);
        // The first row view is only there once the list has been laid out.
        waitFor("the row shown", () -> list.getChildCount() > 0);
        String date = ((TextView) list.getChildAt(0).findViewById(R.id.deviation_report_date)).getText().toString();
        // Day as two digits, a capitalised three-letter month and a four-digit year, separated by
        // spaces.
        assertTrue(date, date.matches("\\d\\d [A-Z][a-z]{2} \\d{4}"));
    }

    @Test
    public void offtakeSummaryRowOpensTheOfficesShipToOfftake() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.otsreport_bt);
        assertEquals("1101", ((TakeOffModel) waitRows(f).getItem(0)).getSoffc());
        tapRow(f, 0);
        // The summary row starts an activity and passes its sales office as the soffc extra.
        Intent open = next(a);
        assertEquals("1101", open.getStringExtra("soffc"));
        // The office's ship-to report opens in the CustomerAcountStatment host, and its container
        // fragment lists that same office.
        Fragment office = top(start(open, CustomerAcountStatment.class));
        TakeOffModel row = (TakeOffModel) waitRows(office).getItem(0);
        assertEquals("1101", row.getSoffc());
    }

    @Test
    public void shipToPartyOfftakeLeftBeforeItsOfficesLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        tile(a, R.id.customerReport_bt);
        // Held before the host starts, so its report's request is still open when the host is
        // destroyed.
        hold();
        ActivityController<CustomerAcountStatment> host = Robolectric.buildActivity(CustomerAcountStatment.class, next(a)).setup();
        host.get().onBackPressed();
        host.pause().stop().destroy(); // as the finished host goes, its report goes with it
        // The held answer is released only after the host and its report are gone, and settle()
        // lets it arrive with nothing left to show it.
        release();
        settle();
    }

    @Test
    public void accountStatementShowsBalancesAndMailsIt() throws Exception {
        DashboardActivity a = dashboard("SR01");
        tile(a, R.id.customeraccount_bt);
        CustomerAcountStatment host = start(next(a), CustomerAcountStatment.class);
        CustomerAccountStatementReportFragment f = (CustomerAccountStatementReportFragment) top(host);
        click(f, R.id.apply_btn_report);
        // Apply with no customer chosen shows the customer_validation toast instead of fetching.
        assertEquals(host.getString(R.string.customer_validation), toast());
        // Stands in for the customer picker's result: the account number and the name.
        f.onActivityResultCustom("0010000001", "Sharma Traders");
        click(f, R.id.apply_btn_report);
        waitRows(f);
        // A filled closing balance shows that the statement arrived, beyond the rows alone.
        assertNotEquals("", ((TextView) f.getView().findViewById(R.id.mClosingBalance)).getText().toString());
        click(f, R.id.btn_email);
        // The mail is confirmed only by the emial_sent toast, so the test waits for that toast.
        waitFor("mail", () -> host.getString(R.string.emial_sent).equals(toast()));
    }

    @Test
    public void invoicesListMailAndOpenTheirLines() throws Exception {
        DashboardActivity a = dashboard("SR01");
        CustomerInvoiceFragment f = tile(a, R.id.customerinvoice_bt);
        // The search menu item opens the customer picker, and pickCustomer answers it from the
        // dashboard.
        f.onOptionsItemSelected(new RoboMenuItem(R.id.cus_search));
        pickCustomer(a, "0010000001", "Sharma Traders");
        click(f, R.id.apply_btn_report);
        waitRows(f);
        // The first laid-out row view, searched below for its E-mail control by text.
        ViewGroup row = (ViewGroup) ((ListView) f.getView().findViewById(R.id.customer_takeoff_list)).getChildAt(0);
        find(row, "E-mail").performClick();
        waitFor("mail", () -> a.getString(R.string.emial_sent).equals(toast()));
        // Calls the mail API straight away with an invoice number the gateway is expected to
        // refuse.
        f.executeInvoiceEmailAPI("0000000000");
        // Waits until a later toast replaces the success text.
        waitFor("failure", () -> !a.getString(R.string.emial_sent).equals(toast()));
        // The failure toast must not carry the literal success wording either.
        assertNotEquals("Email sent", toast());
        // Tapping the invoice row starts the detail activity, whose list shows the invoice lines.
        tapRow(f, 0);
        CustomerInvoiceDetailActivity d = start(next(a), CustomerInvoiceDetailActivity.class);
        ListView lines = d.findViewById(R.id.listView);
        waitFor("lines", () -> lines.getAdapter().getCount() > 0);
    }

    @Test
    public void invoiceMailLeftBeforeItsAnswerLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        CustomerInvoiceFragment f = tile(a, R.id.customerinvoice_bt);
        // Sets the customer directly through the picker's result callback, skipping the picker.
        f.onActivityResultCustom("0010000001", "Sharma Traders");
        click(f, R.id.apply_btn_report);
        waitRows(f);
        // Held after the rows have loaded, so only the mail request is left open when the
        // dashboard is left.
        hold();
        find(((ListView) f.getView().findViewById(R.id.customer_takeoff_list)).getChildAt(0), "E-mail").performClick();
        leave(a);
        assertFalse(a.removeProgressDialog());
    }

    @Test
    public void invoiceResetDropsTheCustomer() throws Exception {
        DashboardActivity a = dashboard("SR01");
        CustomerInvoiceFragment f = tile(a, R.id.customerinvoice_bt);
        f.onActivityResultCustom("0010000001", "Sharma Traders");
        // Reset is expected to clear the customer picked just above.
        click(f, R.id.reset_report_filter);
        // Both dates are filled in after the reset, so the toast checked below comes from the
        // missing customer and not from the dates.
        f.mFromDateFinal = f.mToDateFinal = com.zendator.utils.DateTimeUtil.convertIntoDateForServer(2024, 0, 1);
        click(f, R.id.apply_btn_report);
        assertEquals(a.getString(R.string.customer_validation), toast());
    }

    /**
     * Depth-first search for the first TextView, Buttons included, whose text equals the given
     * string. contentEquals compares any CharSequence, so styled text matches too; the result is
     * null when nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void customerInfoShowsThePickedCustomer() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.customerinfo_bt);
        click(f, R.id.customer_select_btn);
        pickCustomer(a, "0010000001", "Sharma Traders");
        click(f, R.id.apply_btn_report);
        TextView city = f.getView().findViewById(R.id.mCity);
        waitFor("info", () -> city.getText().length() > 0);
        assertEquals("New Delhi", city.getText().toString());
        assertEquals("01123450001", ((TextView) f.getView().findViewById(R.id.mTelePhoneNo)).getText().toString());
    }

    @Test
    public void rpsdReportListsTheOfficesRates() throws Exception {
        Fragment f = tile(dashboard("SR01"), R.id.boards_rpsd_report_bt);
        // The seed gives this office four rate rows.
        assertEquals(4, waitRows(f).getCount());
    }

    @Test
    public void rpsdReportLeftBeforeItsOfficesLetsTheDashboardBe() throws Exception {
        DashboardActivity a = dashboard("SR01");
        // Held before the tile opens, because this report asks for its offices as soon as it
        // opens.
        hold();
        tile(a, R.id.boards_rpsd_report_bt);
        leave(a);
        assertFalse(a.removeProgressDialog());
    }

    @Test
    public void salesOrderStatusDrillsFromZoneToOrdersAndApplyStartsOver() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.pending_so_bt);
        assertEquals("NORTH", ((ClubbedSoModel) waitRows(f).getItem(0)).getTitle());
        // Three taps drill from zone to the next levels, and the third reaches the orders, which
        // open PendingSoActivity.
        tapRow(f, 0);
        tapRow(f, 0);
        tapRow(f, 0);
        assertEquals(PendingSoActivity.class.getName(), next(a).getComponent().getClassName());
        // Apply fetches again and returns the report to the zone level, however deep it was.
        click(f, R.id.apply_btn_report);
        waitFor("zones", () -> "NORTH".equals(((ClubbedSoModel) rows(f).getItem(0)).getTitle()));
        // The reset shows a single zone, NORTH, and tapping it drills to DELHI again.
        assertEquals(1, rows(f).getCount());
        tapRow(f, 0);
        assertEquals("DELHI", ((ClubbedSoModel) rows(f).getItem(0)).getTitle());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1600dp") // the filters fill the default screen; the rows need room to be laid out
    public void dispatchPendingZonalDrillsToDetailAndPlantViewTotals() throws Exception {
        DashboardActivity a = dashboard("SR01");
        Fragment f = tile(a, R.id.pending_dispatch_bt);
        click(f, R.id.apply_btn_report);
        waitRows(f);
        // Three taps reach the deepest level, where the tap starts the detail activity.
        tapRow(f, 0);
        tapRow(f, 0);
        tapRow(f, 0);
        DispatchPendingReportDetailActivity d = start(next(a), DispatchPendingReportDetailActivity.class);
        // The detail's orders travel in the intent as the serializable mylist extra; the first one
        // is from the Delhi Depot.
        assertTrue(((java.util.List<?>) d.getIntent().getSerializableExtra("mylist")).size() > 0);
        assertEquals("Delhi Depot", ((PendingSoModel) ((java.util.List<?>) d.getIntent().getSerializableExtra("mylist")).get(0)).getP_NAME());
        // A second dashboard opens the plant view, which lists through a RecyclerView and not the
        // shared ListView.
        Fragment plant = tile(dashboard("SR01"), R.id.pending_so_bt_1);
        click(plant, R.id.apply_btn_report);
        RecyclerView plants = plant.getView().findViewById(R.id.recycler_view);
        waitFor("plants", () -> plants.getAdapter() != null && plants.getAdapter().getItemCount() > 0);
        // The adapter can fill before its rows are laid out, so the test settles and then waits
        // for exactly two children.
        settle();
        waitFor("the rows laid out", () -> plants.getChildCount() == 2);
        // Each expected string joins a row's texts, each followed by a newline: amount, count and
        // name. The plant row is all zeros, and the depot row shows 8.6 and 2.
        assertEquals("0.0\n0\nPlant\n", texts(plants.getChildAt(0)));
        assertEquals("8.6\n2\nDepot\n", texts(plants.getChildAt(1)));
        // Clicking the depot row fills that row's nested RecyclerView with the depots behind it.
        plants.getChildAt(1).findViewById(R.id.clickLayout).performClick();
        RecyclerView depots = plants.getChildAt(1).findViewById(R.id.recycler_view);
        waitFor("the depots laid out", () -> depots.getChildCount() > 0);
        assertEquals("8.6\n2\nDelhi Depot\n", texts(depots.getChildAt(0)));
    }

    @Test
    public void dispatchPendingPlantViewOffersTheBoardsZones() throws Exception {
        DashboardActivity a = dashboard("ZH02"); // division 20: Boards & Panels
        // Runs the weekly download on the test thread so the sales-area table has data for
        // division 20.
        Robolectric.buildIntentService(WeeklyIntentService.class, new Intent()).create().handleIntent(); // the weekly download
        waitFor("its sales areas", () -> !app().mSalesAreaSetTable.getAllDataOnDivision("20").isEmpty());
        Spinner zones = tile(a, R.id.pending_so_bt_1).getView().findViewById(R.id.spinnerZone);
        waitFor("the zones", () -> zones.getCount() > 1);
        // Position 0 holds the Zone placeholder, followed by division 20's zones in order.
        assertEquals(List.of("Zone", "NORTH", "WEST"), List.of(zones.getItemAtPosition(0), zones.getItemAtPosition(1), zones.getItemAtPosition(2)));
    }

    @Test
    public void dispatchPendingPlantViewAsksForDivisionThirtyWhenItIsChosen() throws Exception {
        DashboardActivity a = dashboard("ZH02");
        Robolectric.buildIntentService(WeeklyIntentService.class, new Intent()).create().handleIntent(); // the weekly download
        waitFor("its sales areas", () -> !app().mSalesAreaSetTable.getAllDataOnDivision("20").isEmpty());
        app().getmLoginResponse().setDivision("20 30"); // both named Boards & Panels
        Fragment f = tile(a, R.id.pending_so_bt_1);
        Spinner zones = f.getView().findViewById(R.id.spinnerZone);
        waitFor("the zones", () -> zones.getCount() > 1);
        // Index 1 of the division spinner is division 30, as the login's division list now names
        // 20 and then 30.
        select(f, R.id.spinnerDivision, 1);
        assertEquals(1, zones.getCount()); // division 30 has no sales areas: the placeholder alone
        // Clears older toasts, so the toast read below can only come from this Apply.
        ShadowToast.reset();
        click(f, R.id.apply_btn_report);
        settle();
        assertEquals(app().getString(R.string.item_found), toast()); // and no pending orders
    }
}
