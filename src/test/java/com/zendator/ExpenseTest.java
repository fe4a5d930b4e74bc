/*
 * Drives the expense screens from a signed-in dashboard, with the gateway set up by the base
 * class. The claim helper opens the drawer's expense entry, picks a date range, enters amounts for
 * one visit date and hands that activity's result back to the dashboard. The tests then post the
 * claim and read it back with a direct GET as the same user. A zonal head's flow filters the
 * team's pending claims, approves one and opens its detail. Every helper relies on dashboard()
 * having signed the user in and built the activity first.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import com.zendator.interfaces.IWebServices;
import com.zendator.ui.activities.ActivityExpenseCreateByDate;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ManageExpenseActivity;
import com.zendator.ui.activities.ManageExpenseFilterActivity;
import com.zendator.ui.fragments.ExpenseCreateFragment;
import com.zendator.ui.fragments.ExpenseManageFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.constants;
import com.pelvarel.volley.ext.RequestManager;
import java.util.Calendar;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The expense claim per visit date; managing, filtering and approving expenses. */
public class ExpenseTest extends GatewayTest {

    /**
     * The dashboard of a signed-in user whose master data is fresh (no weekly download). Its own KPI and map
     * requests are dropped: the tests leave it at once, and their late answers do not concern these jobs.
     */
    static DashboardActivity dashboard(String user) throws Exception {
        // The session must exist before the activity is built, because the dashboard reads it
        // while it is being created.
        signIn(user);
        // Storing the current time under "weekly_time" marks the master data as just downloaded.
        // commit() writes it before the dashboard is created and checks it.
        app().getComplexPreference().putObject("weekly_time", DateTimeUtil.getCurrentTimeStamp());
        app().getComplexPreference().commit();
        DashboardActivity a = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Requests are tagged with the app's name, so this cancels every request the dashboard
        // queued during setup.
        RequestManager.cancelPendingRequests(a.getString(R.string.app_name));
        return a;
    }

    /** Clicks a drawer entry: group, then child. */
    static void drawer(DashboardActivity a, int group, int child) {
        // The item click is raised on the list view itself with no row view. Group 6 holds the
        // expense entries: child 0 opens the create screen and child 1 opens the manage screen.
        ExpandableListView drawer = a.findViewById(R.id.expendableListView);
        // getFlatListPosition maps a child only while its group is expanded, so the group is
        // expanded before the position is computed.
        drawer.expandGroup(group);
        drawer.performItemClick(null, drawer.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child)), 0);
    }

    /** Opens a date field's picker and picks today plus the given days. */
    private static void pickDate(DashboardActivity a, int field, int days) {
        a.findViewById(field).performClick();
        // Idling the main looper commits the picker fragment, so it can be found by its
        // "datePicker" tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Calendar.add rolls across month boundaries, so on the 1st of a month, -1 gives the last
        // day of the previous month.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        DatePickerFragment f = (DatePickerFragment) a.getSupportFragmentManager().findFragmentByTag("datePicker");
        // The date is set by calling onDateSet directly with Calendar's zero-based month, which is
        // the same form a DatePicker reports.
        f.onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        // The dialog is dismissed and the looper idled, so the next field's click opens a new
        // picker.
        f.dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The user's claim screen from yesterday to today, his last visit date (today) claimed and saved, not yet posted. */
    private static DashboardActivity claim(String user) throws Exception {
        DashboardActivity a = dashboard(user);
        drawer(a, 6, 0);
        waitFor("the expense screen", () -> a.getFragment() instanceof ExpenseCreateFragment);
        pickDate(a, R.id.tvFromDate, -1);
        pickDate(a, R.id.tvToDate, 0);
        ListView dates = a.findViewById(R.id.listView);
        // Even an empty range leaves two rows in the adapter (see
        // datesOutOfOrderOrMissingAreRefused), so more than two means at least one visit date has
        // arrived.
        waitFor("the visit dates", () -> dates.getAdapter().getCount() > 2);

        // The row just before the last fixed row is the latest visit date in the range.
        dates.performItemClick(null, dates.getAdapter().getCount() - 2, 0);
        // Robolectric records started activities without running them, so the intent is taken from
        // the shadow and the activity is built here by hand.
        Intent byDate = shadowOf(a).getNextStartedActivity();
        ActivityExpenseCreateByDate e = Robolectric.buildActivity(ActivityExpenseCreateByDate.class, byDate).setup().get();
        ((TextView) e.findViewById(R.id.etSelfPaidHotel)).setText("1000");
        ((TextView) e.findViewById(R.id.etSelfPaidFood)).setText("200.5");
        ((TextView) e.findViewById(R.id.etCompanyPaidTransport)).setText("90");
        e.findViewById(R.id.btnSave).performClick();
        // The saved activity's result intent is delivered to the dashboard as if the user had
        // returned from it.
        shadowOf(a).receiveResult(byDate, Activity.RESULT_OK, shadowOf(e).getResultIntent());
        return a;
    }

    @Test
    public void aClaimIsEnteredPerVisitDateAndPostedRowByRow() throws Exception {
        DashboardActivity a = claim("SR03");
        // The place list keeps a trailing comma after each visited place.
        assertEquals("MUM-01,", text(a, R.id.tvPlaceVisited));
        // Self-paid hotel 1000 plus food 200.5 gives 1200.5. The company-paid 90 is shown
        // separately, formatted as a float ("90.0").
        assertEquals("1200.5", text(a, R.id.tvTotalAmount));
        assertEquals("90.0", text(a, R.id.tvCompanyPaidTotal));

        a.findViewById(R.id.btnSubmit).performClick();
        // The toast is the only sign the post finished. waitFor keeps running the looper until
        // Volley's answer has been delivered.
        waitFor("the claim posted", () -> "Expense created successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("the screen is free again", ShadowDialog.getLatestDialog().isShowing());
        // Read back as SR03 in JSON. The amounts are stored as the strings typed, with "90" kept
        // without a decimal.
        String stored = get(IWebServices.Expense_Create + "?$format=json", "SR03");
        assertTrue(stored, stored.contains("\"Hotel\":\"1000\"") && stored.contains("\"Food\":\"200.5\"")
                && stored.contains("\"Ctcot\":\"90\""));
    }

    @Test
    public void resetLeavesTheDateWithoutAResult() throws Exception {
        signIn("SR03");
        // The activity is opened in edit mode with no visit-date extras.
        ActivityExpenseCreateByDate e = Robolectric.buildActivity(ActivityExpenseCreateByDate.class,
                new Intent().putExtra(constants.KEY_INTENT_IS_USER_EDIT, true)).setup().get();
        e.findViewById(R.id.btnReset).performClick();
        assertTrue(e.isFinishing());
        // RESULT_CANCELED gives the dashboard no row to add for that date.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(e).getResultCode());
    }

    @Test
    public void datesOutOfOrderOrMissingAreRefused() throws Exception {
        DashboardActivity a = dashboard("SR03");
        drawer(a, 6, 0);
        waitFor("the expense screen", () -> a.getFragment() instanceof ExpenseCreateFragment);
        // Clicking the to-date before a from-date exists is refused with a toast, and no picker
        // opens.
        a.findViewById(R.id.tvToDate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("plz enter from date", ShadowToast.getTextOfLatestToast());
        pickDate(a, R.id.tvFromDate, 0);
        // A to-date two days before the from-date is refused, and the from-date is cleared as
        // well.
        pickDate(a, R.id.tvToDate, -2);
        assertEquals("From date should be less than to date", ShadowToast.getTextOfLatestToast());
        assertEquals("", text(a, R.id.tvFromDate));
        // Only the two fixed rows remain, so no dates were fetched.
        assertEquals(2, ((ListView) a.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void aHeadFiltersHisTeamsExpensesAndApprovesOne() throws Exception {
        // SR01's claim is posted first, so that ZH01's team has exactly one pending claim.
        claim("SR01").findViewById(R.id.btnSubmit).performClick();
        waitFor("SR01's claim posted", () -> "Expense created successfully".equals(ShadowToast.getTextOfLatestToast()));
        DashboardActivity a = dashboard("ZH01");
        drawer(a, 6, 1);
        waitFor("the manage screen", () -> a.getFragment() instanceof ExpenseManageFragment);
        // The private response field becomes non-null once the screen's first answer (his own
        // claims) is in. The filter is applied only after that, so the list checked afterwards is
        // the filtered one.
        java.lang.reflect.Field beats = ExpenseManageFragment.class.getDeclaredField("mManageExpenseFilter1ResponseModel");
        beats.setAccessible(true);
        waitFor("his own (no) expenses", () -> {
            try {
                return beats.get(a.getFragment()) != null;
            } catch (IllegalAccessException e) {
                // A checked exception cannot leave a BooleanSupplier, so it is rethrown unchecked.
                throw new AssertionError(e);
            }
        });

        // The filter menu item starts ManageExpenseFilterActivity. As with the claim screen, it is
        // built from the recorded intent and its result is passed back.
        shadowOf(a).clickMenuItem(R.id.filter);
        Intent filter = shadowOf(a).getNextStartedActivity();
        ManageExpenseFilterActivity f = Robolectric.buildActivity(ManageExpenseFilterActivity.class, filter).setup().get();
        ((RadioButton) f.findViewById(R.id.radioButtonTeam)).setChecked(true);
        ((RadioButton) f.findViewById(R.id.radioButtonPending)).setChecked(true);
        f.findViewById(R.id.btnSubmit).performClick();
        shadowOf(a).receiveResult(filter, Activity.RESULT_OK, shadowOf(f).getResultIntent());
        ListView list = a.findViewById(R.id.listView);
        // The child count is checked too, so the row's view is laid out before getChildAt(0) reads
        // it.
        waitFor("the team's pending expenses", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("SR01", ((TextView) row.findViewById(R.id.username)).getText().toString());
        // SR01's claim of yesterday went again with today's new one (the activity's name is in the master data not loaded here)
        assertTrue(((TextView) row.findViewById(R.id.tvPlaceVisited)).getText().toString().startsWith("DEL-SOUTH-01,DEL-SOUTH-01,DEL-NORTH-01,DEL-NORTH-01,"));
        // The list shows two decimals, while the detail screen below shows "2320.5". Of the
        // 2320.50, the amount entered in claim() accounts for 1200.5.
        assertEquals("2320.50", ((TextView) row.findViewById(R.id.tvAmount)).getText().toString());

        row.findViewById(R.id.btnApprove).performClick();
        // The row is fetched again on each round, because approving may rebind the list's views.
        waitFor("the row approved", () -> "Approved".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tvDoneZonal)).getText()));
        // Read back as the claimant with a wide date range. An approved claim carries status "A"
        // and the approver's id.
        String stored = get(IWebServices.getManageExpenceFilterUrl("2000-01-01T00:00:00", "2100-01-01T00:00:00", "All", "Self"), "SR01");
        assertTrue(stored, stored.contains("\"Stats\":\"A\"") && stored.contains("\"Aprid\":\"ZH01\""));

        // Clicking the row opens ManageExpenseActivity. Its intent is taken from the shadow, as
        // the claim screens' intents are.
        list.performItemClick(list.getChildAt(0), 0, 0);
        ManageExpenseActivity detail = Robolectric.buildActivity(ManageExpenseActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("2320.5", text(detail, R.id.tvTotalAmount));
        // ZH01 viewing this approved claim gets no submit button.
        assertEquals(View.GONE, detail.findViewById(R.id.btnSubmit).getVisibility());
    }

    @Test
    public void ownExpensesShowTheirStatusWithoutApproval() throws Exception {
        DashboardActivity a = dashboard("SR02");
        drawer(a, 6, 1);
        waitFor("the manage screen", () -> a.getFragment() instanceof ExpenseManageFragment);
        ListView list = a.findViewById(R.id.listView);
        // SR02's own list comes without a filter and holds the single claim from the gateway's
        // initial data.
        waitFor("own expenses", () -> list.getAdapter().getCount() == 1 && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // Own claims hide the top layout that holds the approval controls.
        assertEquals(View.GONE, row.findViewById(R.id.top_layout).getVisibility());
        assertEquals("Approved", ((TextView) row.findViewById(R.id.tvStatus)).getText().toString());
        // No toast at all means the list loaded without any error message.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
