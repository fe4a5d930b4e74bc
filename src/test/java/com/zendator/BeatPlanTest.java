/*
 * Exercises the beat-plan screens under Robolectric: the dashboard calendar and its pull service,
 * creating, editing and uploading a day's plan, a user's own day plan, a manager's filtered list
 * and approval, the beat report and visit monitoring. Robolectric only records started services,
 * so serve drains that record, runs the sync, pull and approval services itself and logs each in
 * sRan; upload checks that log for its last stages. masterData loads the weekly sets through the
 * app's own parsers, createPlan drives plan creation with a customer search, and stored reads the
 * saved rows back from the gateway.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.pelvarel.model.BaseModel;
import com.roomorama.caldroid.CaldroidFragment;
import com.roomorama.caldroid.CaldroidGridAdapter;
import com.roomorama.caldroid.CalendarHelper;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.BeatActivityExpendListGroupLevel;
import com.zendator.models.beatreport.BeatResponseModel;
import com.zendator.models.beatreport.ClubbedVisitBeatModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.CalenderMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.response.manageBeat.ObjectOfOneDayPlan;
import com.zendator.parsers.ActivitySetParser;
import com.zendator.parsers.BeatSetParser;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.services.DbSync_beat_attendees;
import com.zendator.services.DbSync_beatplan_delete;
import com.zendator.services.ServiceForPullAllCalender;
import com.zendator.ui.activities.BeatReportActivity;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.BeatVistActivityMonitoringActivity;
import com.zendator.ui.activities.BeatVistReportDetailActivity;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.activities.CreateBeatPlanActivity;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.ManageBeatFilterActivity;
import com.zendator.ui.activities.ManageBeatPlanActivity;
import com.zendator.ui.fragments.BeatActivityManageFragment;
import com.zendator.ui.fragments.BeatActivityPlanFragment;
import com.zendator.ui.fragments.CreateActivityGeneralFragment;
import com.zendator.ui.fragments.reports.BeatActivityReportFragment;
import com.zendator.utils.DatePickerFragment;
import com.zendator.utils.Helper;
import com.zendator.utils.Utils;
import hirondelle.date4j.DateTime;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.BooleanSupplier;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The beat calendar and its pull, a day's plan (create, upload, view), manage, report, monitoring. */
public class BeatPlanTest extends GatewayTest {

    /** The services serve() ran, by class name. */
    private static final List<String> sRan = new ArrayList<>();

    /**
     * Clearing sRan first means upload only sees services run in this test; tests acting as a
     * manager call signIn again over this default.
     */
    @Before
    public void session() throws Exception {
        sRan.clear();
        signIn("SR01");
    }

    /** Runs the services the app starts (the pull, the upload stages, the approval) while Volley works, until done. */
    @SuppressWarnings("unchecked")
    private static void serve(String what, BooleanSupplier done) throws InterruptedException {
        // Each poll idles the main looper for 20 ms, so Volley answers posted there are delivered.
        // It then drains every recorded service intent and finally asks done. A service queued
        // while another runs is picked up by the same while loop, so a chain of stages can finish
        // within one poll.
        waitFor(what, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent s;
            while ((s = shadowOf(app()).getNextStartedService()) != null) {
                String name = s.getComponent().getClassName();
                // Only the sync stages, the calendar pull and the approval service are run; any
                // other recorded service is taken off the queue and dropped.
                if (name.contains("DbSync_") || name.endsWith("ServiceForPullAllCalender") || name.endsWith("Beat_Approval_Service")) {
                    try {
                        // Builds the service from its recorded intent and runs one start command
                        // with flags 0 and start id 1.
                        Robolectric.buildService((Class<Service>) Class.forName(name), s).create().startCommand(0, 1);
                        sRan.add(name);
                    } catch (ClassNotFoundException e) {
                        // A recorded class name that cannot be loaded fails the test instead of
                        // being skipped.
                        throw new AssertionError(e);
                    }
                }
            }
            return done.getAsBoolean();
        });
    }

    /** The weekly sets a plan is made of (beats, activities, customers), through the app's own parsers. */
    private static void masterData(String user) throws Exception {
        // Each set is fetched as the given user and parsed by the app's own parser before insert.
        // The two customer lists share CustomerSetParser but go into different tables.
        app().mBeatSetTable.insert((BaseModel) new BeatSetParser().parse(get(IWebServices.BEAT_URL, user)));
        app().mActivitySetTable.insert((BaseModel) new ActivitySetParser().parse(get(IWebServices.ACTIVITY_URL, user)));
        app().mCustomerSetTable.insert((BaseModel) new CustomerSetParser().parse(get(IWebServices.getCustomerListUrl(user), user)));
        app().mCustomerSetAdhocTable.insert((BaseModel) new CustomerSetParser().parse(get(IWebServices.getAdhocCustomerListUrl(user), user)));
    }

    /**
     * Selects the first item whose string form contains the text, so a text matching several items
     * takes the first. It idles so listeners on the selection run; an absent text fails with an
     * AssertionError.
     */
    private static void pick(Spinner spinner, String text) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (String.valueOf(spinner.getItemAtPosition(i)).contains(text)) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(text + " not offered");
    }

    /** Group name to child count, as the day plan's list shows them. */
    private static Map<String, Integer> groups(ExpandableListView list) {
        // A TreeMap keeps the names sorted, so the map prints in a fixed order, for example
        // {Activity=1, DEL-NORTH-01=2}, whatever order the adapter uses.
        Map<String, Integer> out = new TreeMap<>();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            out.put(((BeatActivityExpendListGroupLevel) a.getGroup(g)).getmGroupName(), a.getChildrenCount(g));
        }
        return out;
    }

    /**
     * Matches the group name exactly and returns its adapter position; an unknown name fails the
     * test.
     */
    private static int indexOf(ExpandableListView list, String name) {
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            if (((BeatActivityExpendListGroupLevel) a.getGroup(g)).getmGroupName().equals(name)) {
                return g;
            }
        }
        throw new AssertionError(name);
    }

    /** The pull the app runs after the master data (no extra): fills the calendar and the plans from the server. */
    private static void pullCalendar() throws InterruptedException {
        // Started with no extra; serve returns once the plan table holds any row at all.
        app().startService(new Intent(app(), ServiceForPullAllCalender.class));
        serve("the calendar pull", () -> app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan().size() > 0);
    }

    private static CalenderMainModel calendarDay(int fromToday) {
        // The date is written as dd MMM yyyy in the default locale, the form the calendar table's
        // dates are compared against; a day without a row fails the test.
        String date = new SimpleDateFormat("dd MMM yyyy").format(day(fromToday));
        for (CalenderMainModel m : app().mCalenderMainTable.getAllDataCalenderNMain()) {
            if (m.getDate().equals(date)) {
                return m;
            }
        }
        throw new AssertionError("no plan on " + date);
    }

    /**
     * The click shows the picker and the idle attaches it under the tag datePicker. onDateSet is
     * then called directly with a null picker. Calendar.MONTH is zero-based, which is how
     * onDateSet takes its month.
     */
    private static void pickDate(FragmentActivity screen, int field, Date date) {
        screen.findViewById(field).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        ((DatePickerFragment) screen.getSupportFragmentManager().findFragmentByTag("datePicker"))
                .onDateSet(null, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
    }

    /** The texts of a row's views, joined. */
    private static String text(View v) {
        // A TextView, editable fields included, gives its text plus a space; a group gives its
        // children's texts in order; any other view gives nothing.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(text(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    /** The texts of a day plan's rows, as its list draws them. */
    private static String rows(ExpandableListView list) {
        // Every child of every group is drawn afresh with no view to reuse, so the text reflects
        // the adapter's data, not rows already on screen.
        StringBuilder b = new StringBuilder();
        ExpandableListAdapter a = list.getExpandableListAdapter();
        for (int g = 0; g < a.getGroupCount(); g++) {
            for (int c = 0; c < a.getChildrenCount(g); c++) {
                b.append(text(a.getChildView(g, c, false, null, list)));
            }
        }
        return b.toString();
    }

    /**
     * Returns an empty string when no row has that name, so a waitFor on it keeps polling until
     * the row appears.
     */
    private static String statusOf(ListView list, String person) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ObjectOfOneDayPlan day = (ObjectOfOneDayPlan) list.getAdapter().getItem(i);
            if (day.getName().equals(person)) {
                return day.getStatus();
            }
        }
        return "";
    }

    /** The distinct statuses of the manage list's rows. */
    private static String statuses(ListView list) {
        // A TreeSet keeps one copy of each status in sorted order, so the text A means every row
        // is approved, and A,P would mean a mix.
        Set<String> s = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            s.add(((ObjectOfOneDayPlan) list.getAdapter().getItem(i)).getStatus());
        }
        return String.join(",", s);
    }

    private static CaldroidFragment caldroid(FragmentActivity host) {
        return (CaldroidFragment) host.getSupportFragmentManager().findFragmentById(R.id.calendar1);
    }

    private static Date day(int fromToday) {
        // Midnight of today in local time, moved by whole days; Calendar.add carries into the
        // month and year, so day(40) lands correctly across a month end.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, fromToday);
        return c.getTime();
    }

    /** The calendar's cell of a day (relative to today) as its month grid draws it. */
    private static View calendarCell(FragmentActivity host, int fromToday, View recycled) {
        // Looks through the fragment's date pager adapters for the grid whose date list holds the
        // day and draws that cell. A recycled view can be passed in, which the test uses to check
        // that reuse clears a selection.
        DateTime want = CalendarHelper.convertDateToDateTime(day(fromToday));
        for (CaldroidGridAdapter grid : caldroid(host).getDatePagerAdapters()) {
            int at = grid.getDatetimeList().indexOf(want);
            if (at >= 0) {
                return grid.getView(at, recycled, null);
            }
        }
        throw new AssertionError("no cell for " + want);
    }

    private static int resId(View cell, int image) {
        // Robolectric's drawable shadow records the resource id the drawable was loaded from, so
        // the cell's icons can be compared with mipmap ids.
        return shadowOf(((ImageView) cell.findViewById(image)).getDrawable()).getCreatedFromResId();
    }

    private static void tapDay(FragmentActivity host, int fromToday) {
        // Calls the calendar's listener as a tap would, with a null view.
        caldroid(host).getCaldroidListener().onSelectDate(day(fromToday), null);
    }

    /** Fills CreateBeatPlanActivity as the calendar opens it for a day to come (a beat, an activity, a customer picked in the search) and saves it. */
    private static CreateBeatPlanActivity createPlan(int fromToday, String beat, String activity, String kunnr) {
        // The date extra uses the same dd MMM yyyy form that calendarDay later searches for.
        String date = new SimpleDateFormat("dd MMM yyyy").format(day(fromToday));
        CreateBeatPlanActivity create = Robolectric.buildActivity(CreateBeatPlanActivity.class,
                new Intent().putExtra("date", date)).setup().get();
        pick(create.findViewById(R.id.spinnerBeat), beat);
        pick(create.findViewById(R.id.spinnerActivity), activity);
        create.findViewById(R.id.tvCustomerSearch).performClick();
        // The customer search is started for a result; its recorded intent is reused to build the
        // search screen and to hand its result back.
        Intent search = shadowOf(create).getNextStartedActivityForResult().intent;
        CustomerSearchActivity customers = Robolectric.buildActivity(CustomerSearchActivity.class, search).setup().get();
        ListView list = customers.findViewById(R.id.listView);
        int at = 0;
        // Walks the search list up to the wanted customer number, with no end check, so a missing
        // customer ends in an index error.
        while (!((CustomerSetModel) list.getAdapter().getItem(at)).getKunnr().equals(kunnr)) {
            at++;
        }
        // Clicking the drawn row view is expected to set the search screen's result.
        list.getAdapter().getView(at, null, list).performClick();
        // receiveResult is given the same intent that was started for a result, so Robolectric can
        // match it to its request.
        shadowOf(create).receiveResult(search, shadowOf(customers).getResultCode(), shadowOf(customers).getResultIntent());
        create.findViewById(R.id.btnSubmit).performClick();
        return create;
    }

    /** Runs the upload queue the app started to its last stage. */
    private static void upload() throws InterruptedException {
        // Done only once both the attendee stage and the plan-delete stage appear in sRan. A test
        // that uploads twice must clear sRan in between, or the second call would return at once.
        serve("the upload queue", () -> sRan.contains(DbSync_beat_attendees.class.getName()) && sRan.contains(DbSync_beatplan_delete.class.getName()));
    }

    /** The plan rows the server holds for a calendar day, as JSON. */
    private static String stored(String calId) throws Exception {
        // An OData filter on CalId, URL-encoded, read as SR01 in JSON form.
        return get(IWebServices.BEAT_PLAN_TABLE_SYNC + "?$format=json&$filter=" + URLEncoder.encode("CalId eq '" + calId + "'", "UTF-8"), "SR01");
    }

    private static int count(String text, String what) {
        // The -1 limit keeps trailing empty pieces, so length minus one equals the number of
        // matches even when the text ends in one. For example, a,b, split on a comma gives three
        // pieces and two matches. The pattern is a regular expression.
        return text.split(what, -1).length - 1;
    }

    @Test
    public void drawerBeatPlanPullsTheCalendarAndOpensIt() throws Exception {
        // Group 2, child 0 of the dashboard drawer starts the calendar pull, and the dashboard
        // finishing marks it done.
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dash.onChildClick(null, null, 2, 0, 0);
        serve("the calendar pull", dash::isFinishing);
        // Yesterday and tomorrow must both have calendar rows; calendarDay fails otherwise.
        calendarDay(-1);
        calendarDay(1);
        assertEquals(3, app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(calendarDay(0).getId()).size());
        // The dashboard may start other activities first, so started intents are skipped until the
        // one carrying BeatService.
        Intent calendar = shadowOf(app()).getNextStartedActivity();
        while (!calendar.hasExtra("BeatService")) {
            calendar = shadowOf(app()).getNextStartedActivity();
        }
        DashboardActivity next = Robolectric.buildActivity(DashboardActivity.class, calendar).setup().get();
        Fragment shown = next.getSupportFragmentManager().findFragmentById(R.id.container);
        assertTrue(String.valueOf(shown), shown instanceof BeatActivityPlanFragment);
        // today: a beat and an activity are planned, no ad-hoc customer
        View cell = calendarCell(next, 0, null);
        // Today's cell shows the images row with the beat and activity icons, and a blank circle
        // where a customer would be.
        assertEquals(View.VISIBLE, cell.findViewById(R.id.linearImages).getVisibility());
        assertEquals(R.mipmap.beat_cal, resId(cell, R.id.imageBeat));
        assertEquals(R.mipmap.activity_cal, resId(cell, R.id.imageActvity));
        assertEquals(R.mipmap.blank_circle, resId(cell, R.id.imageCustomer));
        // a cell drawn for a selected date and reused for a plain one loses the selection's background
        caldroid(next).setSelectedDate(day(1));
        // refreshView redraws the grid, so the selected tomorrow is drawn with its selection
        // background.
        caldroid(next).refreshView();
        View selected = calendarCell(next, 1, null);
        assertTrue(selected.getBackground() != null);
        // The selected cell is passed as the recycled view for the day after; the redrawn cell
        // must come back with no background.
        assertNull(calendarCell(next, 2, selected).getBackground());
        // A day with a plan opens EditBeatPlanActivity, while a day 20 ahead with none opens
        // CreateBeatPlanActivity.
        tapDay(next, 0);
        Intent plan = shadowOf(next).getNextStartedActivity();
        assertEquals(EditBeatPlanActivity.class.getName(), plan.getComponent().getClassName());
        tapDay(next, 20);
        Intent create = shadowOf(next).getNextStartedActivity();
        assertEquals(CreateBeatPlanActivity.class.getName(), create.getComponent().getClassName());
    }

    @Test
    public void aNewDayPlanIsSavedAndUploaded() throws Exception {
        // Day 40 ahead uses the Dealer Meet activity and customer 0020000001 picked through the
        // search.
        masterData("SR01");
        createPlan(40, "DEL-NORTH-01", "Dealer Meet", "0020000001");
        CalenderMainModel day = calendarDay(40);
        // The saved day must be flagged for a beat, an activity and a customer at once.
        assertTrue(day.isHasBeat() && day.isHasActivity() && day.isHAsCustomer());
        // two customers of the beat, the activity, the picked customer
        assertEquals(4, app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(day.getId()).size());
        // After the upload, no plan row may be left in the request state false.
        upload();
        assertNull(app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan_request(false));
        String stored = stored(day.getId());
        // The gateway must hold as many rows for the day as the local table, four.
        assertEquals(stored, 4, count(stored, "\"CalId\""));
        // The picked customer goes out as AdhCust and the activity as Acitivity, spelled as the
        // gateway names it, with id 70002.
        assertTrue(stored, stored.contains("\"AdhCust\":\"0020000001\"") && stored.contains("\"Acitivity\":70002"));
        // the same activity id as today's seed plan: a row of its own, pending, while today's stays approved
        assertEquals(stored, 4, count(stored, "\"ApprStatus\":\"P\""));
        // (?s) lets the dot cross line ends, and [^}]* keeps the match inside one JSON object, so
        // 70002 and status A must belong to the same stored row.
        assertTrue(stored("50001_cal_1").matches("(?s).*\"Acitivity\":70002[^}]*\"ApprStatus\":\"A\".*"));
        // after a logout the pull brings both days' Dealer Meet back
        Utils.clearCompleteDB(app());
        // After clearCompleteDB, only the pull can bring the rows back, so both day counts prove
        // the server side.
        pullCalendar();
        assertEquals(4, app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(calendarDay(40).getId()).size());
        assertEquals(3, app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(calendarDay(0).getId()).size());
    }

    @Test
    public void aBeatTakenOutOfASavedPlanIsDeletedOnTheServer() throws Exception {
        // Plan day 41, upload it, then clear sRan so the second upload waits for fresh stages.
        masterData("SR01");
        createPlan(41, "DEL-SOUTH-01", "Mason Meet", "0020000002");
        upload();
        sRan.clear();
        // Opened as the calendar would open a saved day; the edit menu item starts
        // CreateBeatPlanActivity for a result with the plan filled in.
        Intent intent = new Intent().putExtra("beatPlanObj", calendarDay(41)).putExtra("source", "Beat Plan");
        EditBeatPlanActivity plan = Robolectric.buildActivity(EditBeatPlanActivity.class, intent).setup().get();
        shadowOf(plan).clickMenuItem(R.id.edit);
        Intent edit = shadowOf(plan).getNextStartedActivityForResult().intent;
        CreateBeatPlanActivity create = Robolectric.buildActivity(CreateBeatPlanActivity.class, edit).setup().get();
        // The edit screen must list the one customer picked at creation.
        assertEquals(1, ((ListView) create.findViewById(R.id.listViewManageCustomer)).getCount());
        // An activity added during editing shows a delete icon at position 0 and is taken out
        // again. The beat at position 0 is then deleted before saving.
        pick(create.findViewById(R.id.spinnerActivity), "Dealer Meet");
        ListView activities = create.findViewById(R.id.listViewManageActivity);
        View added = activities.getAdapter().getView(0, null, activities).findViewById(R.id.imgViewDelete);
        assertEquals("an activity picked while editing can be taken out again", View.VISIBLE, added.getVisibility());
        added.performClick();
        ListView beats = create.findViewById(R.id.listViewManageBeat);
        beats.getAdapter().getView(0, null, beats).findViewById(R.id.imgViewDelete).performClick();
        create.findViewById(R.id.btnSubmit).performClick();
        upload();
        // The deleted-rows table must be empty after the upload. The stored rows must no longer
        // name the beat, and two rows must remain.
        assertNull(app().mDeletedBeatActivityTable.getData());
        String stored = stored(calendarDay(41).getId());
        assertEquals(stored, 0, count(stored, "DEL-SOUTH-01"));
        assertEquals(stored, 2, count(stored, "\"CalId\""));
    }

    @Test
    public void theOwnDayPlanShowsItsGroupsAndARowOpensTheVisit() throws Exception {
        // The pull fills today's plan, which is then opened from its calendar row.
        masterData("SR01");
        pullCalendar();
        Intent intent = new Intent().putExtra("beatPlanObj", calendarDay(0)).putExtra("source", "Beat Plan");
        EditBeatPlanActivity plan = Robolectric.buildActivity(EditBeatPlanActivity.class, intent).setup().get();
        ExpandableListView list = plan.findViewById(R.id.expendableListView);
        // Today's plan groups one activity and two customers of one beat.
        assertEquals("{Activity=1, DEL-NORTH-01=2}", groups(list).toString());
        String shown = rows(list);
        assertTrue(shown, shown.contains("Sharma Traders") && shown.contains("Gupta Hardware") && shown.contains("Dealer Meet 1"));
        // A beat customer opens BeatTaskActivity for editing; the default true given to
        // getBooleanExtra means a missing extra would fail the check.
        plan.onChildClick(list, null, indexOf(list, "DEL-NORTH-01"), 0, 0);
        Intent visit = shadowOf(plan).getNextStartedActivity();
        assertEquals(BeatTaskActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals(false, visit.getBooleanExtra("isDisplayView", true));
        // A child of the Activity group opens CreateActivityActivity instead.
        plan.onChildClick(list, null, indexOf(list, "Activity"), 0, 0);
        assertEquals(CreateActivityActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aManagerListsFiltersAndApprovesHisTeamsPlans() throws Exception {
        // Signed in as a manager, but the master data is loaded as SR01.
        signIn("ZH01");
        masterData("SR01");
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Group 2, child 1 of the drawer puts the manage list in the container.
        dash.onChildClick(null, null, 2, 1, 0);
        shadowOf(Looper.getMainLooper()).idle();
        BeatActivityManageFragment manage = (BeatActivityManageFragment) dash.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = manage.getView().findViewById(R.id.listView);
        // the default for a manager: his team's approved plans, one row per person and day
        waitFor("the approved plans", () -> list.getAdapter() != null && statuses(list).equals("A"));
        // The filter screen is started for a result; choosing Pending and handing its result back
        // must refill the list with P rows only.
        shadowOf(dash).clickMenuItem(R.id.filter);
        Intent filter = shadowOf(dash).getNextStartedActivityForResult().intent;
        ManageBeatFilterActivity screen = Robolectric.buildActivity(ManageBeatFilterActivity.class, filter).setup().get();
        ((RadioButton) screen.findViewById(R.id.radioButtonPending)).setChecked(true);
        screen.findViewById(R.id.btnSubmit).performClick();
        shadowOf(dash).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitFor("the pending plans", () -> statuses(list).equals("P"));
        // Walks to the SR02 row with no end check, so a list without that person ends in an index
        // error.
        int sr02 = 0;
        while (!((ObjectOfOneDayPlan) list.getAdapter().getItem(sr02)).getName().equals("SR02")) {
            sr02++;
        }
        // Approve asks for a remark in a dialog; OK with a remark starts the approval, which serve
        // runs until that row reads A.
        list.getAdapter().getView(sr02, null, list).findViewById(R.id.btnApprove).performClick();
        Dialog remark = ShadowDialog.getLatestDialog();
        ((EditText) remark.findViewById(R.id.edittxtRemark)).setText("fine");
        remark.findViewById(R.id.btnOk).performClick();
        // serve runs the approval service until SR02's row reads A; statusOf gives an empty string
        // while the row is absent, which keeps the wait going.
        serve("the approval", () -> statusOf(list, "SR02").equals("A"));
        String stored = get(IWebServices.getManageBeatUrl(true, "Approved", "SR02"), "SR02");
        // The remark must be stored twice among SR02's approved plans, once per row counted.
        assertEquals(stored, 2, stored.split("\"Remarks\":\"fine\"").length - 1);
        // A row click opens the plan as EditBeatPlanActivity with isdisable given as the string
        // true, not a boolean.
        list.performItemClick(null, 0, 0);
        Intent view = shadowOf(dash).getNextStartedActivity();
        assertEquals(EditBeatPlanActivity.class.getName(), view.getComponent().getClassName());
        assertEquals("true", view.getStringExtra("isdisable"));
    }

    @Test
    public void theBeatReportTileAsksForBothDatesListsTheDaysAndADoneVisitOpensReadOnly() throws Exception {
        // The report needs the plans, the activity masters for the general tab, the location and
        // the pulled calendar; a second Dealer Meet is then planned two days ahead.
        masterData("SR01");
        ActivityTaskTest.masters();
        VisitTest.located();
        pullCalendar();
        createPlan(2, "DEL-NORTH-01", "Dealer Meet", "0020000001");
        upload();
        // today's Dealer Meet is done; the one in two days, of the same plan id, is not
        EditBeatPlanActivity plan = Robolectric.buildActivity(EditBeatPlanActivity.class,
                new Intent().putExtra("beatPlanObj", calendarDay(0)).putExtra("source", "Beat Plan")).setup().get();
        // Today's Activity group child opens the meet; saving its general tab is what marks it
        // done before the next upload.
        ExpandableListView rows = plan.findViewById(R.id.expendableListView);
        plan.onChildClick(rows, null, indexOf(rows, "Activity"), 0, 0);
        CreateActivityActivity meet = Robolectric.buildActivity(CreateActivityActivity.class, shadowOf(plan).getNextStartedActivity()).setup().get();
        View general = ActivityTaskTest.page(meet, CreateActivityGeneralFragment.class);
        ActivityTaskTest.fillGeneral(general);
        general.findViewById(R.id.btnSubmit).performClick();
        // sRan is cleared so this second upload waits for its own stages.
        sRan.clear();
        upload();
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // The report tile starts BeatReportActivity for a result.
        dash.findViewById(R.id.beatvisitreport_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent filter = shadowOf(dash).getNextStartedActivityForResult().intent;
        BeatReportActivity screen = Robolectric.buildActivity(BeatReportActivity.class, filter).setup().get();
        // With only the from date set, submit must ask for both dates.
        pickDate(screen, R.id.tvFromDate, day(-2));
        screen.findViewById(R.id.btnSubmit).performClick();
        assertEquals(screen.getString(R.string.mandatory_validation), ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.tvToDate, day(2));
        ((RadioButton) screen.findViewById(R.id.radioButtonAll)).setChecked(true);
        screen.findViewById(R.id.btnSubmit).performClick();
        // The filter's result is handed back to the dashboard, which shows the report fragment and
        // fills its list.
        shadowOf(dash).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        BeatActivityReportFragment report = (BeatActivityReportFragment) dash.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = report.getView().findViewById(R.id.listView);
        waitFor("the report", () -> list.getAdapter().getCount() >= 6);
        StringBuilder shown = new StringBuilder();
        Map<String, String> meets = new TreeMap<>();
        // done ends up as the last row that is done and names a customer, since later matches
        // overwrite it; adhoc is the row of the ad-hoc customer.
        int done = -1;
        int adhoc = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.append(text(list.getAdapter().getView(i, null, list))).append('|');
            BeatResponseModel row = (BeatResponseModel) list.getAdapter().getItem(i);
            if ("D".equals(row.getVstatus()) && !row.getCustomer().isEmpty()) {
                done = i;
            }
            if ("0030000001".equals(row.getAdhCust())) {
                adhoc = i;
            }
            // Rows of the same plan id 50001_Dealer Meet_1 are keyed by calendar id to compare the
            // two days.
            if (row.getBpid().equals("50001_Dealer Meet_1")) {
                meets.put(row.getCalId(), row.getVstatus());
            }
        }
        // Today's meet must read D, while the one two days ahead reads an empty status under its
        // own calendar id.
        assertEquals("D", meets.get("50001_cal_1"));
        assertEquals("", meets.get(calendarDay(2).getId()));
        assertTrue(shown.toString(), shown.toString().contains("Dealer Meet") && shown.toString().contains("Sharma Traders")
                && shown.toString().contains("Verma Construction"));
        // Clicking the done visit must open BeatTaskActivity in display view, whose remark fills
        // only after setup, hence the wait.
        list.performItemClick(null, done, done);
        Intent visit = shadowOf(dash).getNextStartedActivity();
        assertEquals(BeatTaskActivity.class.getName(), visit.getComponent().getClassName());
        assertTrue(visit.getBooleanExtra("isDisplayView", false));
        BeatTaskActivity task = Robolectric.buildActivity(BeatTaskActivity.class, visit).setup().get();
        assertEquals("Singh Building Supplies", ((TextView) task.findViewById(R.id.tvCustomerName)).getText().toString());
        EditText remark = task.findViewById(R.id.edittextRemark);
        waitFor("the visit's data", () -> remark.getText().toString().contains("200 boards"));
        // convertModel must carry the ad-hoc row's customer code and name over into a plan model.
        BeatActivityPlanModel walkIn = report.convertModel((BeatResponseModel) list.getAdapter().getItem(adhoc));
        assertEquals("0030000001 Verma Construction", walkIn.getCustomer_code() + " " + walkIn.getCustomer_name());
    }

    @Test
    public void theBeatReportLeftBeforeItsAnswerLetsTheDashboardBe() throws Exception {
        DashboardActivity dash = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // settle and hold are GatewayTest helpers; settle runs before the tile is clicked, and
        // hold runs between the submit and handing back the result.
        settle();
        dash.findViewById(R.id.beatvisitreport_bt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent filter = shadowOf(dash).getNextStartedActivityForResult().intent;
        BeatReportActivity screen = Robolectric.buildActivity(BeatReportActivity.class, filter).setup().get();
        // The range is 100 to 101 days ahead, which the handed-back result yields as an empty
        // report.
        pickDate(screen, R.id.tvFromDate, day(100));
        pickDate(screen, R.id.tvToDate, day(101));
        ((RadioButton) screen.findViewById(R.id.radioButtonAll)).setChecked(true);
        screen.findViewById(R.id.btnSubmit).performClick();
        hold();
        shadowOf(dash).receiveResult(filter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent()); // an empty report
        // After leave(dash), removeProgressDialog returning false is what the test name asks for:
        // the dashboard is left without a progress dialog.
        leave(dash);
        assertFalse(dash.removeProgressDialog());
    }

    @Test
    public void visitMonitoringDrillsFromZoneToAPersonsVisits() throws Exception {
        // Each click replaces the list's rows in place, going from zone to city to person, so item
        // 0 is read again after every click.
        signIn("ZH01");
        BeatVistActivityMonitoringActivity monitor = Robolectric.buildActivity(BeatVistActivityMonitoringActivity.class).setup().get();
        ListView list = monitor.findViewById(R.id.beat_monitor_lv);
        waitFor("the zones", () -> list.getAdapter().getCount() > 0);
        assertEquals("NORTH", ((ClubbedVisitBeatModel) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(null, 0, 0);
        assertEquals("DELHI", ((ClubbedVisitBeatModel) list.getAdapter().getItem(0)).getTitle());
        list.performItemClick(null, 0, 0);
        ClubbedVisitBeatModel person = (ClubbedVisitBeatModel) list.getAdapter().getItem(0);
        assertEquals("Ravi Kumar", person.getTitle());
        list.performItemClick(null, 0, 0);
        // The person's click starts the detail screen, which must have visit rows and show the
        // city with its zone in brackets.
        Intent detail = shadowOf(monitor).getNextStartedActivity();
        BeatVistReportDetailActivity visits = Robolectric.buildActivity(BeatVistReportDetailActivity.class, detail).setup().get();
        RecyclerView rows = visits.findViewById(R.id.recycler_view);
        assertTrue(rows.getAdapter().getItemCount() > 0);
        assertEquals("DELHI (NORTH)", ((TextView) visits.findViewById(R.id.tv_area)).getText().toString());

        // ManageBeatPlanActivity (nothing starts it): the day's plan of the signed-in user, grouped
        signIn("SR01");
        // Tomorrow's date in the yyyy-MM-dd'T'00:00:00 form is the date extra here; the plan must
        // show one Customer group.
        String tomorrow = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00").format(day(1));
        ManageBeatPlanActivity plan = Robolectric.buildActivity(ManageBeatPlanActivity.class, new Intent().putExtra("date", tomorrow)).setup().get();
        ExpandableListView groups = plan.findViewById(R.id.expendableListView);
        waitFor("the day's plan", () -> groups.getExpandableListAdapter() != null);
        assertEquals("{Customer=1}", groups(groups).toString());
    }

    @Test
    public void theCalendarOffersNoNewPlanOnAPastDay() {
        // Opened directly as the calendar, through the BeatService extra.
        DashboardActivity calendar = Robolectric.buildActivity(DashboardActivity.class,
                new Intent().putExtra("BeatService", "FromService")).setup().get();
        // Tapping three days back must start no activity whose class name contains BeatPlan,
        // draining every recorded start, and must raise the not-able-to-enter toast.
        tapDay(calendar, -3);
        for (Intent started; (started = shadowOf(calendar).getNextStartedActivity()) != null; ) {
            assertFalse(started.toString(), started.getComponent() != null && started.getComponent().getClassName().contains("BeatPlan"));
        }
        assertEquals(calendar.getString(R.string.msg_not_able_to_enter), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTeamMembersPlanIsReadOnlyAndStepsToTheNextDay() throws Exception {
        // A manager viewing SR02's plan for tomorrow, with master data loaded as the manager.
        signIn("ZH01");
        masterData("ZH01");
        ObjectOfOneDayPlan member = new ObjectOfOneDayPlan();
        member.setName("SR02");
        // The visit date is the /Date(ms)/ form, with ms being tomorrow's midnight in
        // milliseconds.
        member.setVisitDate("/Date(" + day(1).getTime() + ")/");
        Intent intent = new Intent().putExtra("isdisable", "true").putExtra("onedayplanobj", member)
                .putExtra("date", member.getVisitDate());
        EditBeatPlanActivity plan = Robolectric.buildActivity(EditBeatPlanActivity.class, intent).setup().get();
        ExpandableListView list = plan.findViewById(R.id.expendableListView);
        waitFor("the member's plan", () -> list.getExpandableListAdapter() != null);
        assertEquals("{GGN-01=2}", groups(list).toString());
        assertTrue(rows(list).contains("Haryana Cement Depot"));
        // The menu is built and prepared by hand on a RoboMenu, since nothing here shows it; the
        // edit item must be hidden for a read-only plan.
        RoboMenu menu = new RoboMenu(plan);
        plan.onCreateOptionsMenu(menu);
        plan.onPrepareOptionsMenu(menu);
        assertFalse(menu.findItem(R.id.edit).isVisible());
        // Child 1 of group 0 must open BeatTaskActivity in display view.
        plan.onChildClick(list, null, 0, 1, 0);
        Intent visit = shadowOf(plan).getNextStartedActivity();
        assertEquals(BeatTaskActivity.class.getName(), visit.getComponent().getClassName());
        assertTrue(visit.getBooleanExtra("isDisplayView", false));
        // a visit coming back done refetches the day, which replaces the rows
        shadowOf(plan).receiveResult(visit, Activity.RESULT_OK, new Intent());
        // settle lets the refetch that follows the RESULT_OK finish before the groups are checked
        // again.
        settle();
        assertEquals("{GGN-01=2}", groups(list).toString());
        // The next-date button must open the following day, keeping isdisable. Both dates go
        // through Helper.getDate before comparing, so the two date forms compare by value.
        plan.findViewById(R.id.nextDate_bt).performClick();
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(Helper.getDate("/Date(" + day(2).getTime() + ")/"), Helper.getDate(next.getStringExtra("date")));
        assertEquals("true", next.getStringExtra("isdisable"));
    }

}
