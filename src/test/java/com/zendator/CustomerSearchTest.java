/*
 * Robolectric tests that drive each customer search screen as a user would: sign in, optionally
 * load customer sets fetched through the gateway into local tables, start the screen, type into
 * its SearchView, wait for the list to narrow, then tap or tick a row and read the result the
 * screen sets. The type, searchView, customers and start helpers are shared by every test, and the
 * row, toast and result helpers come from SalesOrderTest. Each query is chosen to single out one
 * customer whose code or name is then checked.
 */
package com.zendator;

import static com.zendator.SalesOrderTest.answer;
import static com.zendator.SalesOrderTest.dashboard;
import static com.zendator.SalesOrderTest.idle;
import static com.zendator.SalesOrderTest.openCreate;
import static com.zendator.SalesOrderTest.row;
import static com.zendator.SalesOrderTest.started;
import static com.zendator.SalesOrderTest.tapRow;
import static com.zendator.SalesOrderTest.text;
import static com.zendator.SalesOrderTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.appcompat.widget.SearchView;
import com.zendator.constants.AppConstants;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.report.takeoffreport.MultipleCustomerModel;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.MultipleCustomerSearchActivity;
import com.zendator.ui.activities.SalesOrderFilterActivity;
import com.zendator.ui.activities.SoldToCustomerSearchActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The customer search screens filter as the user types and return the chosen customer to their callers. */
public class CustomerSearchTest extends GatewayTest {

    /** Types into the screen's search field and waits until the list shows only the matching rows. */
    static void type(Activity a, String query, int rows) throws Exception {
        // Idles before searching so the query goes in only after the screen's queued work has run.
        idle();
        // Passing false sets the text without submitting it, so the list can narrow only by
        // filtering on text change.
        searchView(a.getWindow().getDecorView()).setQuery(query, false);
        ListView list = a.findViewById(R.id.listView);
        // Header views are part of the adapter's count, so they are subtracted: one header plus
        // one match gives a count of 2, which passes when rows is 1.
        waitFor("filtered rows", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() == rows);
        for (int i = 0; i < rows; i++) {
            // Every shown row must contain the query ignoring case, so "gupta" matches a row
            // reading "Gupta".
            assertTrue(texts(row(list, i)).toLowerCase().contains(query.toLowerCase()));
        }
    }

    /** The search field the screen put in its action bar. */
    static SearchView searchView(View v) {
        // Depth-first search from the decor view, returning the first SearchView in child order.
        if (v instanceof SearchView) {
            return (SearchView) v;
        }
        // The instanceof check runs on every pass, so a leaf view loops zero times.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SearchView s = searchView(((ViewGroup) v).getChildAt(i));
            if (s != null) {
                return s;
            }
        }
        // Null means the subtree holds no SearchView; type would then fail with a
        // NullPointerException when setting the query.
        return null;
    }

    /**
     * Signs the user in, then fills both the regular and the adhoc customer tables from that
     * user's two server lists, so the local searches have rows to filter.
     */
    static void customers(String user) throws Exception {
        signIn(user);
        // The parser's result is cast, so a different model type fails the test with a
        // ClassCastException.
        app().mCustomerSetTable.insert((CustomerSetMainModel) new CustomerSetParser().parse(get(IWebServices.getCustomerListUrl(user), user)));
        app().mCustomerSetAdhocTable.insert((CustomerSetMainModel) new CustomerSetParser().parse(get(IWebServices.getAdhocCustomerListUrl(user), user)));
    }

    static <T extends Activity> T start(Class<T> screen, Intent i) {
        // Points the caller's intent at the screen class itself, keeping its extras; setup drives
        // the activity through create, start and resume.
        return Robolectric.buildActivity(screen, i.setClass(app(), screen)).setup().get();
    }

    @Test
    public void localCustomerSearchReturnsTheTappedCustomer() throws Exception {
        customers("SR01");
        CustomerSearchActivity s = start(CustomerSearchActivity.class, new Intent().putExtra("data", "know_customer"));
        type(s, "gupta", 1);
        tapRow(s.findViewById(R.id.listView), 0);
        // The tapped customer comes back as a parcelable under "selected_cus" in the result
        // intent.
        CustomerSetModel picked = shadowOf(s).getResultIntent().getParcelableExtra("selected_cus");
        assertEquals("0010000002", picked.getKunnr());
    }

    /** The create screen's extra ship-to: searched on the server by name, the pick becomes the ship-to party. */
    @Test
    public void serverCustomerSearchFillsTheShipTo() throws Exception {
        DashboardActivity d = dashboard("SR01");
        openCreate(d);
        d.findViewById(R.id.tvShipToParty_extra).performClick();
        Activity s = started(d);
        // Applying before a name is entered must show the i_cust_validation toast.
        s.findViewById(R.id.apply_btn_report).performClick();
        assertEquals(s.getString(R.string.i_cust_validation), SalesOrderTest.toast());
        text(s, R.id.etIcustomer_name, "Sharma");
        s.findViewById(R.id.apply_btn_report).performClick();
        ListView list = s.findViewById(R.id.listView);
        // Waits for the server's rows to arrive, because type expects the list it filters to be
        // loaded.
        waitFor("customers", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        type(s, "Rohini", 1);
        tapRow(list, 0);
        // After answer, the ship-to code shown on the dashboard must be the picked customer's.
        answer(d, s);
        assertEquals("0020000001", ((TextView) d.findViewById(R.id.shippartyCode)).getText().toString());
    }

    /** The order filter's customer: the division's customers load at once, the pick is the filter's customer. */
    @Test
    public void orderFilterCustomerSearch() throws Exception {
        signIn("SR01");
        SalesOrderFilterActivity f = start(SalesOrderFilterActivity.class, new Intent()
                .putExtra("from_date", "01 Dec 2026").putExtra("to_date", "17 Dec 2026").putExtra("screen", "manage"));
        // Chooses filtering by customer before the search field is tapped.
        f.findViewById(R.id.ByCustomer).performClick();
        f.findViewById(R.id.search_field).performClick();
        Activity s = started(f);
        ListView list = s.findViewById(R.id.listView);
        waitFor("customers", () -> list.getAdapter().getCount() > 1);
        type(s, "delhi", 1);
        tapRow(list, 0);
        answer(f, s);
        // Applying the filter returns the picked customer's id under CUSTOMER_ID.
        f.findViewById(R.id.apply_btn).performClick();
        assertEquals("0010000004", shadowOf(f).getResultIntent().getStringExtra(AppConstants.CUSTOMER_ID));
    }

    /** No caller starts it: opened by its explicit intent, it searches the office it was given. */
    @Test
    public void soldToSearchAsksTheServer() throws Exception {
        signIn("SR01");
        // The division, distr and SOffice extras are what this screen searches with.
        SoldToCustomerSearchActivity s = start(SoldToCustomerSearchActivity.class, new Intent()
                .putExtra("division", "10 /Roofing").putExtra("distr", "10/Domestic").putExtra("SOffice", "1101"));
        // Apply is clicked with no name typed, unlike the ship-to search, and still fills the
        // list.
        s.findViewById(R.id.apply_btn_report).performClick();
        ListView list = s.findViewById(R.id.listView);
        waitFor("customers", () -> list.getAdapter().getCount() > list.getHeaderViewsCount());
        type(s, "verma", 1);
        tapRow(list, 0);
        // This screen returns its pick under "selected_I_cus" as an ICustomerModel.
        ICustomerModel picked = shadowOf(s).getResultIntent().getParcelableExtra("selected_I_cus");
        assertEquals("0030000001", picked.getICustomerCode());
    }

    /** No caller starts it: the customers ticked among those the search shows are returned. */
    @Test
    public void multipleCustomerSearchReturnsTheTicked() throws Exception {
        customers("ZH01");
        MultipleCustomerSearchActivity s = start(MultipleCustomerSearchActivity.class, new Intent().putExtra("multiple_select", true));
        // Done with nothing ticked must show the customer_validation toast.
        s.findViewById(R.id.select_done).performClick();
        assertEquals(s.getString(R.string.customer_validation), SalesOrderTest.toast());
        type(s, "verma", 1);
        // Ticks the single row left by the "verma" search.
        s.findViewById(R.id.customer_multiple_select).performClick();
        s.findViewById(R.id.select_done).performClick();
        MultipleCustomerModel picked = shadowOf(s).getResultIntent().getParcelableExtra("multiple_select");
        // Exactly the one ticked customer is returned.
        assertEquals(1, picked.getCustomerList().size());
        assertEquals("Verma Construction", picked.getCustomerList().get(0).getName());
    }

    /** A customer ticked under one search is still returned when the next search hides him. */
    @Test
    public void multipleCustomerSearchKeepsTheTickedTheSearchHides() throws Exception {
        customers("ZH01");
        MultipleCustomerSearchActivity s = start(MultipleCustomerSearchActivity.class, new Intent().putExtra("multiple_select", true));
        type(s, "verma", 1);
        s.findViewById(R.id.customer_multiple_select).performClick();
        // Searching "yadav" hides the ticked Verma row; Done must still return Verma alone, so
        // ticks outlive the filter and the shown Yadav row is not added.
        type(s, "yadav", 1);
        s.findViewById(R.id.select_done).performClick();
        MultipleCustomerModel picked = shadowOf(s).getResultIntent().getParcelableExtra("multiple_select");
        assertEquals(1, picked.getCustomerList().size());
        assertEquals("Verma Construction", picked.getCustomerList().get(0).getName());
    }
}
