/*
 * Drives the sales order screens from the dashboard: create, field validation, approve and accept,
 * close with a reason, change, repeat, and the pending SO report. Each test checks both what the
 * screens show (toasts, dialogs, list rows) and the order text the gateway stores. dashboard signs
 * in and fills the app's master data tables before building the dashboard. For screens launched
 * for a result, started builds the child activity from the recorded intent, and answer feeds the
 * child's result back to the caller, so search and filter flows run without a real activity stack.
 * Asynchronous answers are awaited with waitFor.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DistributionChannelSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.DivisionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.IncoSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.LorrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PlantSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.PriceSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SOReasonSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SalesOrderTypeSetMainModel;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.parsers.DistributionSetParser;
import com.zendator.parsers.DivisionSetParser;
import com.zendator.parsers.IncoSetParser;
import com.zendator.parsers.LorrySetParser;
import com.zendator.parsers.PlantSetParser;
import com.zendator.parsers.PriceSetParser;
import com.zendator.parsers.SOTypeSetParser;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ICustomerSearchActivity;
import com.zendator.ui.activities.ManageSalesOrderActivity;
import com.zendator.ui.activities.PendingSoActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sales orders from the dashboard tiles, against the gateway stand-in. */
public class SalesOrderTest extends GatewayTest {

    /** The order master data as the weekly download stores it: the gateway's sets through the app's parsers. */
    static void masterData() throws Exception {
        // Every set is fetched as SR01, whoever the dashboard user is. masterData runs on each
        // dashboard call, so a test that opens two dashboards inserts the sets twice.
        String u = "SR01";
        app().mDivisionSetTable.insert((DivisionSetMainModel) new DivisionSetParser().parse(get(IWebServices.DIVISION_SET, u)));
        app().mDistributionChannelSetTable.insert((DistributionChannelSetMainModel) new DistributionSetParser().parse(get(IWebServices.DISTRIBUTION_CHANNEL, u)));
        app().mIncoTermSetTable.insert((IncoSetMainModel) new IncoSetParser().parse(get(IWebServices.INCOTERM_SET, u)));
        app().mLorryTypeSetTable.insert((LorrySetMainModel) new LorrySetParser().parse(get(IWebServices.LORRY_TYPE_SET, u)));
        app().mPriceListSetTable.insert((PriceSetMainModel) new PriceSetParser().parse(get(IWebServices.PRICE_LIST_SET, u)));
        app().mSoTypeSetTable.insert((SalesOrderTypeSetMainModel) new SOTypeSetParser().parse(get(IWebServices.SALES_ORDER_SET, u)));
        app().mPlantSetTable.insert((PlantSetMainModel) new PlantSetParser().parse(get(IWebServices.getPlant_url(), u)));
        app().mCustomerSetTable.insert((CustomerSetMainModel) new CustomerSetParser().parse(get(IWebServices.getCustomerListUrl(u), u)));
        // The SO reasons go through no parser. The d.results array of the JSON is read by Gson
        // into models, then copied into a mutable ArrayList for the table.
        app().mSOReasonSetTable.insert(new ArrayList<>(Arrays.asList(new Gson().fromJson(
                new JSONObject(get(IWebServices.SO_REASON_SET, u)).getJSONObject("d").getJSONArray("results").toString(), SOReasonSetModel[].class))));
    }

    /** The dashboard as the login leaves it, with the master data in its tables. */
    static DashboardActivity dashboard(String user) throws Exception {
        signIn(user);
        masterData();
        // The location permissions are granted before the dashboard is built, so its setup already
        // finds them granted.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The intent carries fromLogin=true, as after a login. settle then lets the dashboard's
        // startup work finish before it is returned.
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class, new Intent().putExtra("fromLogin", true)).setup().get();
        settle();
        return d;
    }

    static void idle() {
        // Runs every task already posted to the main looper, so work posted by clicks, such as
        // dialogs and started screens, exists before the next step looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the caller started for a result, started with the caller's intent. */
    static Activity started(Activity caller) throws Exception {
        idle();
        // peek leaves the start recorded. answer later takes that start with
        // getNextStartedActivityForResult, so each started call for a caller must be followed by
        // one answer for it.
        Intent i = shadowOf(caller).peekNextStartedActivityForResult().intent;
        // The activity class is resolved from the intent's component name. setup runs create,
        // start and resume with the caller's own intent and extras.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** Hands the finished screen's answer back to the caller as Android would. */
    static void answer(Activity caller, Activity child) {
        idle();
        // The child must already have set its result and finished, for example through its apply
        // button or a row tap, before its result is replayed.
        assertTrue(child.isFinishing());
        // receiveResult calls the caller's onActivityResult with the child's result code and data,
        // as Android does when a child returns. The idles around it drain work posted before and
        // after.
        shadowOf(caller).receiveResult(shadowOf(caller).getNextStartedActivityForResult().intent,
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** The view the adapter gives a list row (headers not counted). */
    static View row(ListView list, int row) {
        // Building the row with a null convertView gives a fresh view. The header count is added,
        // so with one header, row 0 is adapter position 1.
        return list.getAdapter().getView(row + list.getHeaderViewsCount(), null, list);
    }

    /** Taps a list row, as a finger would (rows that carry their own click listener included). */
    static void tapRow(ListView list, int row) {
        View v = row(list, row);
        // performClick returns false when the row has no click listener of its own. The tap then
        // falls back to the list's item click, with the same adapter position and its item id.
        if (!v.performClick()) {
            int p = row + list.getHeaderViewsCount();
            list.performItemClick(v, p, list.getAdapter().getItemId(p));
        }
        idle();
    }

    /** The first row whose texts contain the given text. */
    static int rowWith(ListView list, String text) {
        // The bound i + headers < count limits i to the data rows. For example, with 1 header and
        // 4 entries, i runs from 0 to 2. Each row is rebuilt and its texts searched, and an
        // AssertionError ends the test when no row matches.
        for (int i = 0; i + list.getHeaderViewsCount() < list.getAdapter().getCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The texts shown by the latest dialog still on screen. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // A missing or dismissed dialog yields an empty string. Checks such as contains inside
        // waitFor then keep polling instead of throwing.
        return d == null || !d.isShowing() ? "" : texts(d.getWindow().getDecorView());
    }

    static String texts(View v) {
        // Texts are collected depth first, and each TextView's text is followed by a newline. A
        // TextView subclass such as a Button or EditText counts as a TextView. A view that is
        // neither a TextView nor a ViewGroup adds nothing. The newlines let assertions demand
        // adjacent values, as in "\n21000\n20580.00\n".
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "\n";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    static String toast() {
        // String.valueOf turns a missing toast into "null", so toast().equals inside waitFor
        // cannot throw before the first toast appears.
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static void text(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Picks today in the date picker a tap on the view opens. */
    static void pickToday(Activity a, int id) {
        // The date picker is taken to be an AlertDialog, which DatePickerDialog is. Its positive
        // button accepts the date it opened with, which is why this picks today.
        a.findViewById(id).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** The sales order filter the screen opened: applied as it comes (last 15 days, my pending). */
    static void applyFilter(DashboardActivity d) throws Exception {
        // The filter opens with its defaults already set, so applying it without changes returns
        // those defaults to the dashboard.
        Activity filter = started(d);
        filter.findViewById(R.id.apply_btn).performClick();
        answer(d, filter);
    }

    /** The order list of a dashboard tile (manage or close), with the filter applied as it comes, once it has rows. */
    static ListView orders(DashboardActivity d, int tile) throws Exception {
        // The tile opens the filter screen first. The list is read only after the filter's answer,
        // and the helper waits until the adapter has at least one entry.
        d.findViewById(tile).performClick();
        applyFilter(d);
        ListView list = d.findViewById(R.id.manage_listview);
        waitFor("orders", () -> list.getAdapter().getCount() > 0);
        return list;
    }

    static String order(String id) throws Exception {
        // Orders are always read as BU01, whoever created them. The raw response text is returned,
        // and tests search it for JSON fragments.
        return get(IWebServices.getGetSalesOrderURLnyID(id), "BU01");
    }

    /** The create screen from its dashboard tile, once its sales offices are in. */
    static ViewPager openCreate(DashboardActivity d) throws Exception {
        d.findViewById(R.id.createorder_bt).performClick();
        // The sales office spinner is filled asynchronously, and the helper treats a non-empty
        // spinner as a sign that the create screen is ready.
        waitFor("sales offices", () -> ((Spinner) d.findViewById(R.id.soffc_spinner)).getCount() > 0);
        return d.findViewById(R.id.pager);
    }

    /** Sold-to: the first customer the sold-to search offers, also taken as ship-to. */
    static void pickSoldTo(DashboardActivity d) throws Exception {
        // The sold-to search screen starts asynchronously, hence the wait for a recorded start.
        // The first row is taken, and ticking the ship-to box afterwards makes the sold-to also
        // serve as ship-to.
        d.findViewById(R.id.tvCustomerSearch).performClick();
        waitFor("sold-to list", () -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Activity search = started(d);
        tapRow(search.findViewById(R.id.listView), 0);
        answer(d, search);
        ((CheckBox) d.findViewById(R.id.stpchbox)).setChecked(true);
    }

    /** Item: the material in the given row of what the item search finds; returns its RPSD rate. */
    static double pickItem(DashboardActivity d, int row) throws Exception {
        d.findViewById(R.id.metItem).performClick();
        Activity items = started(d);
        // The search runs with whatever the query field holds. The wait for more than one entry
        // ensures the list has at least two entries before any row is tapped.
        items.findViewById(R.id.search_btn).performClick();
        waitFor("items", () -> ((ListView) items.findViewById(R.id.item_search_list)).getAdapter().getCount() > 1);
        tapRow(items.findViewById(R.id.item_search_list), row);
        answer(d, items);
        TextView rpsd = d.findViewById(R.id.tvRpsdRate);
        // The RPSD rate is filled asynchronously after the item returns. It is parsed as a double
        // so that callers can derive rates from it, such as 110 % of it.
        waitFor("RPSD", () -> rpsd.length() > 0);
        return Double.parseDouble(rpsd.getText().toString());
    }

    /** The detail of the order in a list, once it is in. */
    static ManageSalesOrderActivity detail(DashboardActivity d, ListView list, String id) throws Exception {
        tapRow(list, rowWith(list, id));
        ManageSalesOrderActivity detail = (ManageSalesOrderActivity) started(d);
        // The detail counts as loaded once its submit button exists in the view tree.
        waitFor("the order", () -> detail.findViewById(R.id.submitBtn) != null);
        return detail;
    }

    /** The repeat screen from an order's detail, once its sales offices are in. */
    static Activity repeat(ManageSalesOrderActivity detail) throws Exception {
        // Menu item 1 starts the repeat. Checking the request code against REPEAT_SO_CODE confirms
        // which screen the detail started.
        shadowOf(detail).clickMenuItem(1);
        assertEquals(AppConstants.REPEAT_SO_CODE, shadowOf(detail).peekNextStartedActivityForResult().requestCode);
        Activity r = started(detail);
        waitFor("sales offices", () -> ((Spinner) r.findViewById(R.id.soffc_spinner)).getCount() > 0);
        return r;
    }

    /** Submits the repeat and confirms it, which closes the detail; the new order as the gateway keeps it. */
    static String placed(ManageSalesOrderActivity detail, Activity r) throws Exception {
        r.findViewById(R.id.submitBtn).performClick();
        waitFor("confirmation", () -> dialogText().contains("Successfully Created"));
        // The order number is taken from the success dialog, where "Sales Order '42'" yields "42".
        // The positive button then closes the dialog, which must finish the repeat screen, and
        // handing its result to the detail must finish the detail as well.
        Matcher m = Pattern.compile("Sales Order '(\\d+)'").matcher(dialogText());
        assertTrue(m.find());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        answer(detail, r);
        assertTrue(detail.isFinishing());
        return order(m.group(1));
    }

    /** A discount party: the first one the party search finds by name. */
    static void pickParty(Activity a, int search) throws Exception {
        a.findViewById(search).performClick();
        Activity party = started(a);
        // The party search is filled with a name and applied. The helper waits until the list has
        // more entries than headers, so at least one data row exists before row 0 is tapped.
        text(party, R.id.etIcustomer_name, "Verma");
        party.findViewById(R.id.apply_btn_report).performClick();
        ListView parties = party.findViewById(R.id.listView);
        waitFor("parties", () -> parties.getAdapter().getCount() > parties.getHeaderViewsCount());
        tapRow(parties, 0);
        answer(a, party);
    }

    static int itemRows(Activity a) {
        ListView items = a.findViewById(R.id.listView);
        // Only data rows are counted, not header views.
        return items.getAdapter().getCount() - items.getHeaderViewsCount();
    }

    /** After the detail of an order without discount ("0.0"), an order without discount goes through. */
    @Test
    public void createAnOrder() throws Exception {
        DashboardActivity d = dashboard("SR01");
        // An existing order's detail is opened and left first. The create flow then runs after a
        // dashboard that has already shown a detail and a list.
        ManageSalesOrderActivity seen = detail(d, orders(d, R.id.manageorder_bt), "1000000004");
        // Pressing back finishes the detail, and answer hands its result to the dashboard. The
        // dashboard's own back press then leaves the list before the create tile is used.
        seen.onBackPressed();
        answer(d, seen);
        d.onBackPressed();
        idle();
        ViewPager pager = openCreate(d);
        pickSoldTo(d);
        assertEquals("0010000001", ((TextView) d.findViewById(R.id.soldpartyCode)).getText().toString());
        waitFor("credit balance", () -> ((TextView) d.findViewById(R.id.tvCreditLimit)).length() > 0);
        // The pager's pages, as the validation jumps show: 0 for the sold-to, 1 for the PO, 2 for
        // the ORC discounts, and 3 for the items and submit.
        pager.setCurrentItem(1);
        pickToday(d, R.id.tvPoDate);
        text(d, R.id.etPONumber, "PO-1");
        text(d, R.id.etEndCustomerSegment, "Dealers");
        pager.setCurrentItem(3);
        pickItem(d, 0);
        text(d, R.id.etQuantity, "100");
        text(d, R.id.etRatePerRm, "21000");
        d.findViewById(R.id.addBtn).performClick();
        d.findViewById(R.id.submitBtn).performClick();
        waitFor("confirmation", () -> dialogText().contains("Successfully Created"));

        Matcher m = Pattern.compile("Sales Order '(\\d+)'").matcher(dialogText());
        assertTrue(m.find());
        String stored = order(m.group(1));
        // The stored order must carry the chosen sold-to, the material of the first item, sales
        // office 1101, and the segment typed into the remark field. With no ORC entered, both
        // percentages are stored as "0".
        assertTrue(stored, stored.contains("\"SoldTo\":\"0010000001\"") && stored.contains("\"Material\":\"100001\""));
        assertTrue(stored, stored.contains("\"SalesOff\":\"1101\"") && stored.contains("\"SO_Remark\":\"Dealers\""));
        assertTrue(stored, stored.contains("\"ORC1_PERC\":\"0\"") && stored.contains("\"ORC2_PERC\":\"0\""));

        // Its read-only detail, from the zonal head's pending list: the sold-to's name, the line's rate and RPSD
        DashboardActivity head = dashboard("ZH01");
        // The same order is found from a second dashboard signed in as ZH01. masterData runs again
        // for that dashboard.
        ManageSalesOrderActivity detail = detail(head, orders(head, R.id.manageorder_bt), m.group(1));
        assertEquals("Sharma Traders", ((TextView) detail.findViewById(R.id.tvSoldToParty)).getText().toString());
        String line = texts(row(detail.findViewById(R.id.listView), 0));
        assertTrue(line, line.contains("\n21000\n20580.00\n"));
    }

    /**
     * Each missing part of an order shows its message on its own tab; a rate above 110 % of the RPSD is refused; the
     * server's refusal shows in a dialog; the order's rows are kept when the screen is left, and go with a new sold-to.
     */
    @Test
    public void createRefusesIncompleteOrdersAndRatesAboveTheRpsdLimit() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ViewPager pager = openCreate(d);
        pager.setCurrentItem(3);
        // Submitting with nothing filled fails on the ship-to first, and the pager jumps to page
        // 0. Each fix moves the first failure one page on: PO on 1, ORC1 over 10 % on 2, then no
        // items.
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals(d.getString(R.string.validate_ship), toast());
        assertEquals(0, pager.getCurrentItem());
        pickSoldTo(d);
        pager.setCurrentItem(3);
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals(d.getString(R.string.validate_po_number), toast());
        assertEquals(1, pager.getCurrentItem());
        text(d, R.id.etPONumber, "PO-3");
        pager.setCurrentItem(3);
        text(d, R.id.et_orc_1, "12");
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals("ORC1 % not more that 10%", toast());
        assertEquals(2, pager.getCurrentItem());
        // Clearing ORC1 removes that failure, so the next submit reaches the item check.
        text(d, R.id.et_orc_1, "");
        pager.setCurrentItem(3);
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals(d.getString(R.string.validate_item_size), toast());

        double rpsd = pickItem(d, 0);
        text(d, R.id.etQuantity, "0");
        // Quantity 0 passes the screen's own check and is refused later by the server. With an
        // RPSD of 100.00, the first rate is 110.01 and is refused, and the second is 110.00 and is
        // accepted, so the limit includes 110 % itself. Locale.US keeps the dot as decimal
        // separator.
        text(d, R.id.etRatePerRm, String.format(java.util.Locale.US, "%.2f", rpsd * 1.1 + 0.01));
        d.findViewById(R.id.addBtn).performClick();
        assertEquals("Cust Rate Can\u2019t be grater than 10% of RPSD", toast());
        assertEquals(0, itemRows(d));
        text(d, R.id.etRatePerRm, String.format(java.util.Locale.US, "%.2f", rpsd * 1.1));
        d.findViewById(R.id.addBtn).performClick();
        assertEquals(1, itemRows(d));
        d.findViewById(R.id.submitBtn).performClick();
        waitFor("the server's refusal", () -> dialogText().contains("Quantity of material 100001 must be above zero"));

        // Leaving and reopening Create Order keeps the added row. Picking a sold-to again then
        // empties the item list; the idle runs work posted by the page change before the rows are
        // counted.
        d.onBackPressed();
        idle();
        pager = openCreate(d);
        pager.setCurrentItem(3);
        assertEquals("the order's rows are kept", 1, itemRows(d));
        pager.setCurrentItem(0);
        pickSoldTo(d);
        pager.setCurrentItem(3);
        idle();
        assertEquals("a new sold-to drops them", 0, itemRows(d));
    }

    /** In Create Order and in a repeat, an ORC party needs its percentage also when the other ORC is filled. */
    @Test
    public void discountPartyNeedsItsPercentage() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ViewPager pager = openCreate(d);
        pickSoldTo(d);
        pager.setCurrentItem(1);
        text(d, R.id.etPONumber, "PO-1");
        pager.setCurrentItem(2);
        // ORC1 has a percentage and both parties are picked, but ORC2 has no percentage. The
        // submit must ask for the ORC2 % and jump to page 2.
        text(d, R.id.et_orc_1, "4");
        pickParty(d, R.id.mORC1Search);
        pickParty(d, R.id.mORC2Search);
        pager.setCurrentItem(3);
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter ORC2 %.", toast());
        assertEquals(2, pager.getCurrentItem());
        d.onBackPressed();
        idle();

        Activity r = repeat(detail(d, orders(d, R.id.manageorder_bt), "1000000004"));
        pager = r.findViewById(R.id.pager);
        pager.setCurrentItem(2);
        text(r, R.id.et_orc_1, "4");
        pickParty(r, R.id.mORC1Search);
        pickParty(r, R.id.mORC2Search);
        pager.setCurrentItem(3);
        // The create flow above already showed the same toast. Resetting the toasts means the
        // assertion can only pass on a toast raised by the repeat.
        ShadowToast.reset();
        r.findViewById(R.id.submitBtn).performClick();
        assertEquals("Please enter ORC2 %.", toast());
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void approveAnOrder() throws Exception {
        DashboardActivity d = dashboard("ZH01");
        ListView list = orders(d, R.id.manageorder_bt);
        ((androidx.appcompat.widget.SearchView) d.findViewById(R.id.searchCustomer)).setQuery("1000000002", false);
        waitFor("the searched order", () -> list.getAdapter().getCount() == 1);
        row(list, 0).findViewById(R.id.mAcceptBtn).performClick();
        waitFor("approval", () -> toast().equals("Successfully Approved."));
        assertTrue(order("1000000002").contains("\"Status\":\"A\""));
        waitFor("the order leaves my pending list", () -> !texts(list).contains("1000000002"));
    }

    /** After an approval the list is loaded again for the dates the filter chose. */
    @Test
    public void approvalKeepsTheFilteredDates() throws Exception {
        DashboardActivity d = dashboard("SR01");
        d.findViewById(R.id.manageorder_bt).performClick();
        Activity filter = started(d);
        // The filter is set to All with a from-date four days back. For example, opened on the
        // 10th, the from-date becomes the 6th, which keeps the two orders inside the range.
        filter.findViewById(R.id.All).performClick();
        filter.findViewById(R.id.from_date).performClick();
        idle();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DATE, -4);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(from.get(Calendar.YEAR), from.get(Calendar.MONTH), from.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        filter.findViewById(R.id.apply_btn).performClick();
        answer(d, filter);
        ListView list = d.findViewById(R.id.manage_listview);
        waitFor("orders", () -> list.getAdapter().getCount() == 2);
        row(list, rowWith(list, "1000000004")).findViewById(R.id.mAcceptBtn).performClick();
        waitFor("acceptance", () -> toast().equals("Successfully Accepted."));
        // The accept makes the list reload. After settle, the count must still be 2, which shows
        // that the reload used the filter's dates and not a default range.
        settle();
        assertEquals("1000000002 and 1000000004, not 1000000001 of 10 days ago", 2, list.getAdapter().getCount());
    }

    @Test
    public void closeListLeftBeforeItsEmptyAnswerLetsTheDashboardBe() throws Exception {
        DashboardActivity d = dashboard("SR02"); // no open order in SR02's team
        d.findViewById(R.id.closeorder_bt).performClick();
        Activity filter = started(d);
        filter.findViewById(R.id.apply_btn).performClick();
        idle();
        // The filter's result is handed back directly, without answer and its idles, so no looper
        // drain runs between hold() and leave(d). Afterwards removeProgressDialog must return
        // false.
        hold();
        shadowOf(d).receiveResult(shadowOf(d).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        leave(d);
        assertFalse(d.removeProgressDialog());
    }

    @Test
    public void closeScreenLeftBeforeTheReasonsOrTheCloseComeBack() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ListView list = orders(d, R.id.closeorder_bt);
        // First phase: the reject button is tapped after hold(), and the dashboard is left. Second
        // phase: the list is opened again, a reason is picked and submitted after hold(), and the
        // dashboard is left again. Both leaves come before the answers have been processed.
        hold();
        row(list, 0).findViewById(R.id.mRejectBtn).performClick();
        leave(d);
        row(orders(d, R.id.closeorder_bt), 0).findViewById(R.id.mRejectBtn).performClick();
        waitFor("reasons", () -> dialogText().contains("Please Select Reason."));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((Spinner) reasons.findViewById(R.id.spinner1)).setSelection(1);
        hold();
        reasons.findViewById(R.id.btn_submit).performClick();
        leave(d);
        assertFalse(d.removeProgressDialog());
    }

    @Test
    public void closeAnOrderLineWithAReason() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ListView list = orders(d, R.id.closeorder_bt);
        // The entry count is kept, so the test can require exactly one fewer entry after the
        // close.
        int lines = list.getAdapter().getCount();
        View line = row(list, 0);
        String id = ((TextView) line.findViewById(R.id.mSoNo)).getText().toString();
        line.findViewById(R.id.mRejectBtn).performClick();
        waitFor("reasons", () -> dialogText().contains("Please Select Reason."));
        Dialog reasons = ShadowDialog.getLatestDialog();
        // Submitting before a reason is selected must be refused with a toast. Selection 1 is then
        // taken, a remark is typed, and the stored order must carry that remark as CloseText.
        reasons.findViewById(R.id.btn_submit).performClick();
        assertEquals("Please select the reason.", toast());
        ((Spinner) reasons.findViewById(R.id.spinner1)).setSelection(1);
        ((TextView) reasons.findViewById(R.id.editText1)).setText("Party cancelled");
        reasons.findViewById(R.id.btn_submit).performClick();
        waitFor("closed", () -> toast().equals("RO Closed Successfully."));
        waitFor("the line leaves the list", () -> list.getAdapter().getCount() == lines - 1);
        assertTrue(order(id).contains("\"CloseText\":\"Party cancelled\""));

        // The filter menu item must start the filter with request code 65. A from-date of today
        // matches no order, so after settle the list must be empty, which shows that the earlier
        // rows are not kept.
        shadowOf(d).clickMenuItem(R.id.filter);
        assertEquals(65, shadowOf(d).peekNextStartedActivityForResult().requestCode);
        Activity filter = started(d);
        pickToday(filter, R.id.from_date); // no order of today
        filter.findViewById(R.id.apply_btn).performClick();
        answer(d, filter);
        settle();
        assertEquals("the lines of the last filter go", 0, list.getAdapter().getCount());
    }

    /** An order pending at the employee: opened from the manage list, one line deleted, another changed and saved. */
    @Test
    public void changeAnOrderFromItsDetail() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ListView list = orders(d, R.id.manageorder_bt);
        tapRow(list, rowWith(list, "1000000004"));
        ManageSalesOrderActivity detail = (ManageSalesOrderActivity) started(d);
        // An order pending at its own employee opens in editable mode. Its items page must show
        // two data rows.
        assertTrue(detail.isSalesOrderEditable());
        waitFor("the order", () -> detail.findViewById(R.id.submitBtn) != null);
        ((ViewPager) detail.findViewById(R.id.pager)).setCurrentItem(3);
        ListView items = detail.findViewById(R.id.listView);
        assertEquals(2, items.getAdapter().getCount() - items.getHeaderViewsCount());

        // Deleting the second row must leave one row. Tapping the remaining row loads it into the
        // item fields, where a quantity of 260 is entered, and add updates that line before the
        // order is saved.
        row(items, 1).findViewById(R.id.deletebtn).performClick();
        waitFor("deleted", () -> items.getAdapter().getCount() - items.getHeaderViewsCount() == 1);
        tapRow(items, 0);
        text(detail, R.id.etQuantity, "260");
        detail.findViewById(R.id.addBtn).performClick();
        detail.findViewById(R.id.submitBtn).performClick();
        waitFor("saved", () -> dialogText().contains("1000000004"));
        String stored = order("1000000004");
        assertFalse(stored, stored.contains("100102"));
        // The TargetQty check matches only the prefix 260, so any formatting after the digits
        // still passes. The deleted line's material must be gone from the stored order.
        assertTrue(stored, stored.contains("\"TargetQty\":\"260"));
    }

    /**
     * A seed order repeated with a competitor brand typed in keeps its SO reason; an order SR01 created (two items,
     * EXW as Create Order offers first, ORC1 4 % and its party, C-form) is placed again from its detail with them. Create Order lists each SO reason once.
     */
    @Test
    public void repeatAnOrder() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ManageSalesOrderActivity seed = detail(d, orders(d, R.id.manageorder_bt), "1000000004");
        Activity again = repeat(seed);
        assertEquals("the order's party", "0010000004", ((TextView) again.findViewById(R.id.soldpartyCode)).getText().toString());
        // A competitor brand is typed in, yet the stored order must still carry ComptBrand Z21 and
        // ORC1 0 %, so the typed text does not replace that stored code.
        text(again, R.id.etCompetitorBrand, "Acme");
        String seedRepeat = placed(seed, again);
        assertTrue(seedRepeat, seedRepeat.contains("\"ComptBrand\":\"Z21\"") && seedRepeat.contains("\"ORC1_PERC\":\"0\""));
        // After placed, the seed detail has finished, and answer hands its result back to the
        // dashboard before Create Order is opened.
        answer(d, seed);

        ViewPager pager = openCreate(d);
        // The SO reason spinner must hold exactly three entries, each reason once, after both
        // dashboards' master data loads and the seed repeat.
        assertEquals("Z20, Z21 and the seed's Z22", 3, ((Spinner) d.findViewById(R.id.spinnerReasonType)).getCount());
        pickSoldTo(d);
        ((Spinner) d.findViewById(R.id.spinnerCForm)).setSelection(1);
        pager.setCurrentItem(1);
        text(d, R.id.etPONumber, "PO-1");
        pager.setCurrentItem(2);
        text(d, R.id.et_orc_1, "4");
        pickParty(d, R.id.mORC1Search);
        // ORC2 at 12 % is over the 10 % limit and is refused. The field is then cleared so that
        // only ORC1 with its party goes out.
        text(d, R.id.et_orc_2, "12");
        pager.setCurrentItem(3);
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals("ORC2 % not more that 10%", toast());
        text(d, R.id.et_orc_2, "");
        pager.setCurrentItem(3);
        // Item rows 0 and 1 are each added with quantity 100, at exactly their RPSD rate, which is
        // within the 110 % limit.
        for (int item = 0; item < 2; item++) {
            double rpsd = pickItem(d, item);
            text(d, R.id.etQuantity, "100");
            text(d, R.id.etRatePerRm, String.valueOf(rpsd));
            d.findViewById(R.id.addBtn).performClick();
        }
        d.findViewById(R.id.submitBtn).performClick();
        waitFor("the order", () -> dialogText().contains("Successfully Created"));
        Matcher created = Pattern.compile("Sales Order '(\\d+)'").matcher(dialogText());
        assertTrue(created.find());
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        d.findViewById(R.id.manageorder_bt).performClick();
        Activity filter = started(d);
        // All widens the filter, so the order just created appears in the list along with the
        // other orders.
        filter.findViewById(R.id.All).performClick();
        filter.findViewById(R.id.apply_btn).performClick();
        answer(d, filter);
        ListView list = d.findViewById(R.id.manage_listview);
        waitFor("orders", () -> list.getAdapter().getCount() > 0);
        ManageSalesOrderActivity detail = detail(d, list, created.group(1));
        Activity r = repeat(detail);
        pager = r.findViewById(R.id.pager);
        // Pages 1 and 3 are visited before the submit. The repeat must ask for the project
        // location and go back to page 1, and once the location is typed, the order goes through
        // with every field below.
        pager.setCurrentItem(1);
        pager.setCurrentItem(3);
        r.findViewById(R.id.submitBtn).performClick();
        assertEquals(r.getString(R.string.validate_project_location), toast());
        assertEquals(1, pager.getCurrentItem());
        text(r, R.id.etLocation_man, "Rohini");
        String stored = placed(detail, r);
        for (String field : new String[] {"\"SoldTo\":\"0010000001\"", "\"ShipTo\":\"0010000001\"", "\"Material\":\"100001\"",
                "\"Material\":\"100002\"", "\"ComptBrand\":\"Z20\"", "\"Incoterms1\":\"EXW\"", "\"ORC1_PERC\":\"4",
                "\"Orc1Party\":\"0030000001\"", "\"ORC2_PERC\":\"0\"", "\"Cform\":\"C\""}) {
            assertTrue(stored, stored.contains(field));
        }
    }

    /** A repeat given another sold-to shows no ship-to any more, and is refused until one is chosen. */
    @Test
    public void repeatWithAnotherSoldToNeedsItsShipTo() throws Exception {
        DashboardActivity d = dashboard("SR01");
        Activity r = repeat(detail(d, orders(d, R.id.manageorder_bt), "1000000004"));
        r.findViewById(R.id.tvCustomerSearch).performClick();
        waitFor("sold-to list", () -> shadowOf(r).peekNextStartedActivityForResult().intent.getComponent().getClassName()
                .equals(ICustomerSearchActivity.class.getName())); // the screens started before it are still listed
        Activity search = started(r);
        tapRow(search.findViewById(R.id.listView), 0);
        answer(r, search);
        // Taking another sold-to in a repeat clears the ship-to code, and submitting is then
        // refused on page 0.
        assertEquals("", ((TextView) r.findViewById(R.id.shippartyCode)).getText().toString());
        ViewPager pager = r.findViewById(R.id.pager);
        pager.setCurrentItem(3);
        r.findViewById(R.id.submitBtn).performClick();
        assertEquals(r.getString(R.string.validate_ship), toast());
        assertEquals(0, pager.getCurrentItem());
    }

    /** In Create Order too, another sold-to picked with the ship-to box unticked drops the ship-to. */
    @Test
    public void createWithAnotherSoldToNeedsItsShipTo() throws Exception {
        DashboardActivity d = dashboard("SR01");
        ViewPager pager = openCreate(d);
        pickSoldTo(d);
        ((CheckBox) d.findViewById(R.id.stpchbox)).setChecked(false);
        d.findViewById(R.id.tvCustomerSearch).performClick();
        waitFor("sold-to list", () -> shadowOf(d).peekNextStartedActivityForResult() != null);
        Activity search = started(d);
        tapRow(search.findViewById(R.id.listView), 1);
        answer(d, search);
        pager.setCurrentItem(3);
        d.findViewById(R.id.submitBtn).performClick();
        assertEquals(d.getString(R.string.validate_ship), toast());
    }

    /** A repeat turned into a ZFSM order goes out with the 4000-4999 plant picked from the source-of-supply suggestions. */
    @Test
    public void repeatAsFsmOrderTakesThePickedPlant() throws Exception {
        DashboardActivity d = dashboard("SR01");
        // A ZFSM order type and plant 4101 are added to the tables after the dashboard was built,
        // so only the repeat screen opened later shows them. The last spinner entry is chosen as
        // the order type.
        SalesOrderTypeSetMainModel fsm = new SalesOrderTypeSetMainModel();
        fsm.setResult(new ArrayList<>(Arrays.asList(new SalesOrderSetModel("ZFSM", "FSM Order"))));
        app().mSoTypeSetTable.insert(fsm);
        PlantSetModel plant = new PlantSetModel("Faridabad FSM", "4101");
        plant.setIWerks("4101");
        PlantSetMainModel plants = new PlantSetMainModel();
        plants.setResult(new ArrayList<>(Arrays.asList(plant)));
        app().mPlantSetTable.insert(plants);
        ManageSalesOrderActivity seed = detail(d, orders(d, R.id.manageorder_bt), "1000000004");
        Activity r = repeat(seed);
        Spinner types = r.findViewById(R.id.spinnerSalesOrderType);
        types.setSelection(types.getCount() - 1);
        idle();
        AutoCompleteTextView supply = r.findViewById(R.id.autoCompleteTextView1);
        // Typing the plant code brings up suggestions asynchronously. The suggestion's text view
        // is clicked directly, and the stored order must carry plant 4101 and not the sales office
        // plant 1101.
        supply.setText("4101");
        waitFor("plant suggestions", () -> supply.getAdapter() != null && supply.getAdapter().getCount() > 0);
        supply.getAdapter().getView(0, null, null).findViewById(R.id.autoText).performClick();
        String stored = placed(seed, r);
        assertTrue(stored, stored.contains("\"DocType\":\"ZFSM\"") && stored.contains("\"Plant\":\"4101\"")
                && !stored.contains("\"Plant\":\"1101\""));
    }

    /** The SO status report drills down zone, area, office to the orders; a row opens the order read-only. */
    @Test
    public void pendingOrdersOpenReadOnly() throws Exception {
        DashboardActivity d = dashboard("ZH01");
        d.findViewById(R.id.pending_so_bt).performClick();
        idle();
        ListView levels = d.findViewById(R.id.customer_takeoff_list);
        // Three taps on the first row walk through zone, area and office. The last tap starts
        // PendingSoActivity as a plain start, which is read with getNextStartedActivity.
        for (int level = 0; level < 3; level++) {
            waitFor("report rows", () -> levels.getAdapter() != null && levels.getAdapter().getCount() > 0);
            tapRow(levels, 0);
        }
        Intent next = shadowOf(d).getNextStartedActivity();
        Activity pending = Robolectric.buildActivity(PendingSoActivity.class, next).setup().get();
        ListView orders = pending.findViewById(R.id.pendingsolv);
        int all = orders.getAdapter().getCount();
        // The E/Pending filter must leave a non-empty subset of all the orders, and every
        // remaining row must show E/Pending.
        shadowOf(pending).clickMenuItem(R.id.action_epending);
        assertTrue(orders.getAdapter().getCount() > 0 && orders.getAdapter().getCount() < all);
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            assertTrue(texts(row(orders, i)).contains("E/Pending"));
        }
        shadowOf(pending).clickMenuItem(R.id.action_pending); // E/Pending a second time
        shadowOf(pending).clickMenuItem(R.id.action_rejected);
        // After the filters are switched, no two rows may show the same texts; any duplicate row
        // fails the assertion.
        java.util.Set<String> once = new java.util.HashSet<>();
        for (int i = 0; i < orders.getAdapter().getCount(); i++) {
            assertTrue(texts(row(orders, i)), once.add(texts(row(orders, i))));
        }
        // The first row's customer code must appear as the sold-to in its detail. That detail
        // opens read-only, with its submit button gone.
        String customer = ((TextView) row(orders, 0).findViewById(R.id.mCustomerCode)).getText().toString();
        tapRow(orders, 0);
        ManageSalesOrderActivity detail = (ManageSalesOrderActivity) started(pending);
        assertFalse(detail.isSalesOrderEditable());
        waitFor("the order", () -> detail.findViewById(R.id.submitBtn) != null);
        assertEquals(customer, ((TextView) detail.findViewById(R.id.soldpartyCode)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.submitBtn).getVisibility());
    }
}
