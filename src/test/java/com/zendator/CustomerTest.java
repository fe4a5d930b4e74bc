/*
 * Drives the customer screens under Robolectric against the server that GatewayTest talks to. Each
 * test signs in, or opens the dashboard, and builds an activity; pick completes the customer
 * search the activity launched; tab switches tabs and returns the container view, which rows and
 * text then inspect. Several tests leave a tab, or recreate the activity, while requests are
 * outstanding and then assert that removeProgressDialog() returns false. The photo test feeds
 * gallery and camera results into the location tab and counts the uploaded records by customer
 * code.
 */
package com.zendator;

import static com.zendator.ExpenseTest.dashboard;
import static com.zendator.ExpenseTest.drawer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.dbModels.weekelydatasetmodel.CustomerSetMainModel;
import com.zendator.models.icustomer.ICustomerModel;
import com.zendator.models.customer.CustomerComplaint;
import com.zendator.parsers.CustomerSetParser;
import com.zendator.ui.activities.CustomerAcountStatment;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.CustomerInfoActivity;
import com.zendator.ui.activities.CustomerSearchActivity;
import com.zendator.ui.activities.CustomerSummaryActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.EditBeatPlanActivity;
import com.zendator.ui.activities.NewCustomerSearchActivity;
import com.zendator.ui.fragments.customerfrags.SoldToPartySalesTrendFragment;
import com.zendator.ui.fragments.reports.ShipToPartySalesTrendReportFragment;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The customer view and its tabs, the info sheet, the complaint summary, the sold-to sales trend, the statement host. */
public class CustomerTest extends GatewayTest {

    /** Runs the server customer search the host started (request 87) and hands the customer with that code back. */
    private static void pick(Activity host, String code) throws Exception {
        // getNextStartedActivityForResult pops the queued launch, so the host must already have
        // started the search; if nothing was started it returns null and reading requestCode
        // fails.
        IntentForResult search = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(87, search.requestCode);
        // Building the search from the host's own intent keeps any extras the host sent.
        NewCustomerSearchActivity s = Robolectric.buildActivity(NewCustomerSearchActivity.class, search.intent).setup().get();
        ListView list = s.findViewById(R.id.listView);
        // The adapter is filled after setup, so the rows are polled for rather than read at once.
        waitFor("the customers", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Every row whose code matches is clicked. If none matches, nothing is clicked and the
        // host receives whatever result intent the search holds.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(((ICustomerModel) list.getAdapter().getItem(i)).getICustomerCode())) {
                // getView builds a real row with the list as parent and clicks that row, so the
                // row's own click handling runs.
                list.getAdapter().getView(i, null, list).performClick();
            }
        }
        // Delivers the search's result to the host as RESULT_OK. Matching on search.intent lets
        // the shadow look up the request code the host used.
        shadowOf(host).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
    }

    /**
     * Casts to TextView, so the id must name a TextView in root; a missing id fails with a
     * NullPointerException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 while the adapter is still unset, so waitFor conditions can poll a list before it
     * loads without throwing.
     */
    private static int rows(View root, int id) {
        ListView l = root.findViewById(id);
        return l.getAdapter() == null ? 0 : l.getAdapter().getCount();
    }

    /**
     * Drawer group 3, item 1 starts the customer view; the intent it fires is used as the
     * activity's launch intent.
     */
    private static CustomerActivity customerFromDrawer() throws Exception {
        DashboardActivity a = dashboard("SR01");
        drawer(a, 3, 1);
        return Robolectric.buildActivity(CustomerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
    }

    private static View tab(CustomerActivity c, int position) {
        ((TabLayout) c.findViewById(R.id.customer_act_tabs)).getTabAt(position).select();
        // Idling the main looper runs the fragment transaction that the tab selection posted, so
        // the container already holds the new tab when it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return c.findViewById(R.id.container);
    }

    @Test
    public void theCustomerViewAsksForACustomerAndShowsItFromEverySide() throws Exception {
        // Opened from the drawer without a customer, the view starts the server search right away;
        // pick finishes it.
        CustomerActivity c = customerFromDrawer();
        pick(c, "0010000001");
        View info = c.findViewById(R.id.container);
        // The code-name field shows the code followed by the name in parentheses.
        waitFor("the info tab", () -> text(info, R.id.mCustomerCodeName).equals("0010000001 (Sharma Traders)"));
        assertEquals("9810000001", text(info, R.id.mMobileNo));
        assertEquals("01123450001", text(info, R.id.mTelePhoneNo));
        info.findViewById(R.id.mTelePhoneNo).performClick();
        Intent dial = shadowOf(c).getNextStartedActivity();
        // Action and data are joined into one string, so a single assertion checks both the dial
        // action and the number taken from the telephone field.
        assertEquals(Intent.ACTION_DIAL + " tel:01123450001", dial.getAction() + " " + dial.getData());
        info.findViewById(R.id.mEmailId).performClick();
        // The e-mail field starts a chooser rather than a mail app directly.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(c).getNextStartedActivity().getAction());

        View balance = tab(c, 1);
        waitFor("the balance", () -> rows(balance, R.id.customer_takeoff_list) == 2);
        View communication = tab(c, 2);
        waitFor("the communications", () -> rows(communication, R.id.communication_lv) == 2);
        ((ListView) communication.findViewById(R.id.communication_lv)).performItemClick(null, 0, 0);
        Intent plan = shadowOf(c).getNextStartedActivity();
        assertEquals(EditBeatPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("true", plan.getStringExtra("isdisable"));
        View complaints = tab(c, 3);
        waitFor("the complaints", () -> rows(complaints, R.id.complaint_lv) == 2);
        // Opening the filter and checking compreg_ctv narrows the two complaints to one; its
        // number is checked through the adapter item.
        complaints.findViewById(R.id.complaintfilter_bt).performClick();
        complaints.findViewById(R.id.compreg_ctv).performClick();
        assertEquals(1, rows(complaints, R.id.complaint_lv));
        assertEquals("300000101", ((CustomerComplaint) ((ListView) complaints.findViewById(R.id.complaint_lv)).getItemAtPosition(0)).getQmnum());
        View offtake = tab(c, 4);
        waitFor("the off-take", () -> rows(offtake, R.id.customer_takeoff_list) > 0);
        View charts = tab(c, 5);
        waitFor("the charts", () -> rows(charts, R.id.listView1) >= 2);

        // A new search from the menu replaces the shown customer, and the current tab then shows
        // the new code.
        shadowOf(c).clickMenuItem(R.id.cus_search);
        pick(c, "0010000002");
        View again = c.findViewById(R.id.container);
        assertEquals("0010000002", text(again, R.id.customer_code));

        tab(c, 6);
        shadowOf(c).clickMenuItem(R.id.cus_search);
        pick(c, "0010000001"); // the location tab opens anew for the picked customer
        shadowOf(Looper.getMainLooper()).idle();
        // Only the view's presence is checked: the location tab's image container exists after the
        // re-pick.
        assertTrue(c.findViewById(R.id.image_container) != null);
    }

    @Test
    public void theChartsTabLeftBeforeItsAnswerLetsTheInfoTabBe() throws Exception {
        signIn("SR01");
        // Passing the code as the "customer" extra skips the search.
        CustomerActivity c = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("customer", "0010000001")).setup().get();
        settle();
        TabLayout tabs = c.findViewById(R.id.customer_act_tabs);
        tabs.getTabAt(5).select(); // asks for the charts
        // Running the pending transactions puts the charts fragment in place, so its request goes
        // out before the tab is left.
        c.getSupportFragmentManager().executePendingTransactions();
        tabs.getTabAt(0).select(); // before they come back
        c.getSupportFragmentManager().executePendingTransactions();
        settle();
        // By this point the chart request has finished with its fragment gone.
        assertFalse(c.removeProgressDialog());
    }

    @Test
    public void aPickedCustomerStaysAfterTheViewIsRecreated() throws Exception {
        DashboardActivity a = dashboard("SR01");
        drawer(a, 3, 1);
        // The controller is kept because recreate() needs it.
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class, shadowOf(a).getNextStartedActivity()).setup();
        pick(controller.get(), "0010000001");
        settle();
        // No second pick follows, so the info and balance tabs must come from the customer kept
        // across recreation.
        CustomerActivity c = controller.recreate().get(); // e.g. the screen turned
        View info = c.findViewById(R.id.container);
        waitFor("the info tab", () -> text(info, R.id.mCustomerCodeName).equals("0010000001 (Sharma Traders)"));
        View balance = tab(c, 1);
        waitFor("the balance", () -> rows(balance, R.id.customer_takeoff_list) == 2);
    }

    @Test
    public void aCustomerPickedOverTheGivenOneStaysAfterTheViewIsRecreated() throws Exception {
        signIn("SR01");
        ActivityController<CustomerActivity> controller = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("customer", "0010000001")).setup();
        // A customer picked from the menu must override the "customer" extra that started the
        // view.
        shadowOf(controller.get()).clickMenuItem(R.id.cus_search);
        pick(controller.get(), "0010000002");
        settle();
        tab(controller.get(), 6);
        View info = controller.recreate().get().findViewById(R.id.container); // on the location tab
        // Only the prefix is checked; the name after the code is not.
        waitFor("the info tab", () -> text(info, R.id.mCustomerCodeName).startsWith("0010000002 ("));
    }

    @Test
    public void withoutACustomerTheViewCloses() throws Exception {
        CustomerActivity c = customerFromDrawer();
        // The search the view started on creation is answered with RESULT_CANCELED and no data.
        IntentForResult search = shadowOf(c).getNextStartedActivityForResult();
        shadowOf(c).receiveResult(search.intent, Activity.RESULT_CANCELED, null);
        assertTrue(c.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // decodes the photos' real pixels
    public void photosOfACustomerAreUploadedAfterRegistration() throws Exception {
        signIn("SR01");
        CustomerActivity c = Robolectric.buildActivity(CustomerActivity.class,
                new Intent().putExtra("customer", "0010000003").putExtra("NAME", "Singh Building Supplies")).setup().get();
        // The location tab is opened only after the customer info has loaded.
        waitFor("the info tab", () -> c.getCusInfoModel() != null);
        View geo = tab(c, 6);
        // Submitting with no photo stops with a toast.
        geo.findViewById(R.id.submit_bt).performClick();
        assertEquals("please add a photo", ShadowToast.getTextOfLatestToast());

        geo.findViewById(R.id.addimage_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_bt).performClick();
        IntentForResult gallery = shadowOf(c).getNextStartedActivityForResult();
        Uri photo = Uri.parse("content://media/external/images/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 PNG is used both as the gallery file and as the camera's picture.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // The shadow resolver serves these bytes for the content URI, so the app can decode the
        // picked photo.
        shadowOf(c.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(c).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // Each accepted photo adds one child to the image container.
        assertEquals(1, ((ViewGroup) geo.findViewById(R.id.image_container)).getChildCount());
        geo.findViewById(R.id.addimage_bt).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.camera_bt).performClick();
        IntentForResult camera = shadowOf(c).getNextStartedActivityForResult();
        // The camera intent must carry an output URI; the app reads the picture from there, not
        // from the result data.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The URI authority must be the app's provider for openOutputStream to resolve it.
        assertEquals("com.zendator.provider", output.getAuthority());
        try (OutputStream shot = c.getContentResolver().openOutputStream(output)) { // the camera writes its picture there
            shot.write(png.toByteArray());
        }
        // The camera result carries no data; the picture is already written to the output URI.
        shadowOf(c).receiveResult(camera.intent, Activity.RESULT_OK, null);

        String token = IWebServices.IMAGE_UPLOAD_SYNC_TOKEN;
        // The token endpoint is a static field, so it is swapped before the click and restored in
        // finally, and later tests see the real value.
        IWebServices.IMAGE_UPLOAD_SYNC_TOKEN = "http://127.0.0.1:1/"; // the token fetch finds no server
        try {
            geo.findViewById(R.id.submit_bt).performClick();
            waitFor("the failure shown", () -> "some error occured".equals(ShadowToast.getTextOfLatestToast()));
            // The progress dialog must be gone after the failure.
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        } finally {
            IWebServices.IMAGE_UPLOAD_SYNC_TOKEN = token;
        }
        geo.findViewById(R.id.submit_bt).performClick();
        waitFor("the upload", () -> "images submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        String stored = get(IWebServices.BASE_URL + "ZQA_LOGIN_SRV/SaveImagestringSet?$format=json", "SR01");
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // matches. For example, "aKbK" split on "K" gives "a", "b" and "", which is 3 pieces and 2
        // matches. The two records are the picked photo and the camera's.
        assertEquals(stored, 2, stored.split("\"Kunnr\":\"0010000003\"", -1).length - 1); // the picked photo and the camera's

        // Resetting clears the earlier success toast, so the wait below cannot be satisfied by it.
        ShadowToast.reset();
        geo.findViewById(R.id.submit_bt).performClick(); // the same photos once more
        waitFor("the second upload", () -> "images submitted successfully".equals(ShadowToast.getTextOfLatestToast()));
        hold();
        geo.findViewById(R.id.submit_bt).performClick(); // and a third time, leaving the tab before the answers
        tab(c, 0);
        release();
        settle();
        assertFalse(c.removeProgressDialog());
        stored = get(IWebServices.BASE_URL + "ZQA_LOGIN_SRV/SaveImagestringSet?$format=json", "SR01");
        // Three successful submissions of two photos each give six. The failed one stored nothing,
        // and the one whose tab was left still counts.
        assertEquals(stored, 6, stored.split("\"Kunnr\":\"0010000003\"", -1).length - 1);
    }

    @Test
    @Config(shadows = OfflineGeocoder.class) // Robolectric's own waits half a minute for an answer
    public void savedPhotosShowOnceWhenTheLocationTabLooksUpTheAddress() throws Exception {
        signIn("SR01");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // granted at install (SDK 22)
        // The bitmap is stored in string form inside each ImageData.
        String photo = Helper.BitMapToString(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        // Two photos are saved under "custimage" plus the customer code, the key the location tab
        // loads them from.
        new TinyDB(app()).putListObjectImageData("custimage0010000003", new ArrayList<>(List.of(
                new ImageData(photo, 0, 0, "SR01", "x"), new ImageData(photo, 0, 0, "SR01", "y"))));
        hold();
        CustomerActivity c = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("customer", "0010000003")).setup().get();
        View geo = tab(c, 6); // the address is not known yet, so the location tab asks for it
        release();
        waitFor("the address", () -> c.getCusAddress() != null);
        // Exactly two children: the saved photos are added once even though the address lookup
        // also runs.
        assertEquals(2, ((ViewGroup) geo.findViewById(R.id.image_container)).getChildCount());
    }

    /** The Geocoder's service can't be reached (no network). */
    @Implements(Geocoder.class)
    public static class OfflineGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            throw new IOException("Service not available");
        }
    }

    @Test
    @Config(shadows = OfflineGeocoder.class)
    public void theLocationTabTakesDownItsProgressWhenTheAddressCantBeLookedUp() throws Exception {
        signIn("SR01");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // granted at install (SDK 22)
        CustomerActivity c = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("customer", "0010000003")).setup().get();
        // The info tab supplies the address that the location tab then looks up.
        waitFor("the info tab", () -> c.getCusAddress() != null);
        tab(c, 6);
        // The location tab created a ProgressDialog for the lookup, and after the failure it is no
        // longer showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theInfoAndLocationTabsLeftBeforeTheirAnswersOrFailuresLetTheNextTabBe() throws Exception {
        signIn("SR01");
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION); // granted at install (SDK 22)
        hold();
        CustomerActivity c = Robolectric.buildActivity(CustomerActivity.class, new Intent().putExtra("customer", "0010000001")).setup().get();
        // Opened between hold() and release(), so both tabs' requests are still outstanding when
        // the tab is left.
        tab(c, 6); // the info asked for is not back, so the location tab asks for it too
        tab(c, 2); // before they come back
        release();
        settle();
        // The first round covers requests that succeed after their tabs are gone.
        assertFalse(c.removeProgressDialog());

        app().getmLoginResponse().setAuthPassword("Changed1"); // changed meanwhile: the gateway refuses the requests
        hold();
        // The second round repeats the tab switches with requests that the server refuses.
        tab(c, 0);
        tab(c, 6);
        tab(c, 2);
        release();
        settle();
        assertFalse(c.removeProgressDialog());
    }

    @Test
    public void theInfoSheetTakesARePickedCustomer() throws Exception {
        signIn("SR01");
        // The server's customer list for SR01 is parsed and replaces the local customer table;
        // deleting first avoids duplicate rows.
        CustomerSetMainModel set = (CustomerSetMainModel) new CustomerSetParser().parse(get(IWebServices.getCustomerListUrl("SR01"), "SR01"));
        app().mCustomerSetTable.deleteAll();
        app().mCustomerSetTable.insert(set);
        CustomerInfoActivity info = Robolectric.buildActivity(CustomerInfoActivity.class,
                new Intent().putExtra("customer", "0010000004")).setup().get();
        View sheet = info.getWindow().getDecorView();
        waitFor("the sheet", () -> text(sheet, R.id.mCustomerCodeName).equals("0010000004 (Delhi Roofing Mart)"));
        sheet.findViewById(R.id.apply_btn_report).performClick();
        // Apply before any pick shows the customer_validation string as a toast.
        assertEquals(info.getString(R.string.customer_validation), ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.customer_select_btn).performClick();
        IntentForResult search = shadowOf(info).getNextStartedActivityForResult();
        CustomerSearchActivity s = Robolectric.buildActivity(CustomerSearchActivity.class, search.intent).setup().get();
        ListView list = s.findViewById(R.id.listView);
        // The first row is taken, whichever customer it is, so later assertions use the code read
        // from the sheet.
        list.getAdapter().getView(0, null, list).performClick();
        shadowOf(info).receiveResult(search.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        String code = text(sheet, R.id.mcustomer_codeinfo);
        // The read code is used as the assertion message, so a wrong value shows in the failure.
        assertTrue(code, code.startsWith("00"));
        sheet.findViewById(R.id.apply_btn_report).performClick();
        // Apply reloads the sheet for the picked code; the name is not checked.
        waitFor("the picked customer's sheet", () -> text(sheet, R.id.mCustomerCodeName).startsWith(code + " ("));
    }

    @Test
    public void aComplaintShowsItsSummaryLines() throws Exception {
        signIn("SR03");
        // The complaint is chosen by the "inotifNo" extra.
        CustomerSummaryActivity s = Robolectric.buildActivity(CustomerSummaryActivity.class,
                new Intent().putExtra("inotifNo", "300000103")).setup().get();
        View root = s.getWindow().getDecorView();
        waitFor("the lines", () -> rows(root, R.id.cus_summ_lv) == 2);
        assertEquals("12mm", text(root, R.id.size_tv));
    }

    @Test
    public void theSoldToPartyTrendDrawsBarsForAPickedCustomer() throws Exception {
        DashboardActivity a = dashboard("SR01");
        // The off-take header opens the sold-to sales trend fragment inside the dashboard.
        a.findViewById(R.id.layout_offtake_header).performClick();
        waitFor("the trend", () -> a.getFragment() instanceof SoldToPartySalesTrendFragment);
        a.findViewById(R.id.apply_btn_report).performClick();
        // Apply before a customer is picked only shows a toast.
        assertEquals("Please Select Customer", ShadowToast.getTextOfLatestToast());
        shadowOf(a).clickMenuItem(R.id.cus_search);
        // The search result goes to the dashboard activity, which must pass it on to the trend
        // fragment for the code to show.
        pick(a, "0010000001");
        assertEquals("0010000001", text(a.getWindow().getDecorView(), R.id.customer_code));
        a.findViewById(R.id.apply_btn_report).performClick();
        waitFor("the bars", () -> rows(a.getWindow().getDecorView(), R.id.listView1) >= 2);
    }

    @Test
    public void theStatementHostPicksTheCustomerAndTheOffice() throws Exception {
        // ZH01 is used for the statement host.
        DashboardActivity a = dashboard("ZH01");
        // Drawer group 3, item 2 opens the statement host with a customer search in its menu.
        drawer(a, 3, 2);
        CustomerAcountStatment st = Robolectric.buildActivity(CustomerAcountStatment.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(st).clickMenuItem(R.id.cus_search);
        pick(st, "0010000001");
        View root = st.getWindow().getDecorView();
        assertEquals("0010000001", text(root, R.id.mcustomer_codeacc));
        root.findViewById(R.id.apply_btn_report).performClick();
        // The statement must have more than one row.
        waitFor("the statement", () -> rows(root, R.id.customer_takeoff_list) > 1);

        // Drawer group 3, item 0 opens the same host with a sales office spinner, which stays
        // hidden until the offices are known.
        drawer(a, 3, 0);
        CustomerAcountStatment off = Robolectric.buildActivity(CustomerAcountStatment.class, shadowOf(a).getNextStartedActivity()).setup().get();
        Spinner offices = off.findViewById(R.id.cas_sales_office_spinner);
        waitFor("the offices", () -> offices.getVisibility() == View.VISIBLE && offices.getCount() > 1);
        ListView list = off.findViewById(R.id.customer_takeoff_list);
        // The list loads for the first office without any selection.
        waitFor("the first office", () -> list.getAdapter().getCount() > 1);
        // Selecting the second office reloads the list, and the waits check that it loads again;
        // the host keeps the ship-to trend fragment.
        offices.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor("the second office", () -> list.getAdapter().getCount() > 1);
        assertTrue(off.getFragment() instanceof ShipToPartySalesTrendReportFragment);
    }
}
