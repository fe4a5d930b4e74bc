/*
 * Tests a customer visit in BeatTaskActivity, from filling in its tabs to uploading it and reading
 * it back. Before each test SR01 is signed in and GPS is given a fix; customerRow stores a
 * day-plan row and visit builds the activity from that row, either for editing or for display. A
 * tab is shown by setting the ViewPager item and idling the main looper, and its fields are found
 * through the window's root view. upload runs the chain of sync services by hand, since started
 * services are only recorded. The server's copy is then checked with get().
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.EILStockUpdateModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.BrandSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProductSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.SkuSetModel;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.beatimage.ImageData;
import com.zendator.models.beatimage.ImageUploadData;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.services.DbSync_comp;
import com.zendator.services.SyncImageService;
import com.zendator.ui.activities.BeatTaskActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.ShowImageActivity;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.Helper;
import com.zendator.utils.TinyDB;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A customer visit (BeatTaskActivity tabs, upload stages, photos). */
public class VisitTest extends GatewayTest {

    @Before
    public void setUp() throws Exception {
        // Every test runs as SR01 with a location fix in place.
        signIn("SR01");
        located();
    }

    /** GPS on with a fix, as on a phone in the field. */
    static void located() {
        // Location access is granted and the GPS provider is switched on, so the visit can read a
        // fix; tests that switch GPS off later rely on this being their starting point.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.7041);
        fix.setLongitude(77.1025);
        fix.setTime(System.currentTimeMillis());
        // The slot-photo test expects these coordinates, 28.7041 and 77.1025, in the uploaded
        // record.
        shadowOf(lm).simulateLocation(fix);
    }

    /** Today's plan row of a seed customer, as EditBeatPlanActivity hands it on. */
    static BeatActivityPlanModel customerRow(String id) {
        BeatActivityPlanModel row = new BeatActivityPlanModel();
        row.setId(id);
        // The calendar id is how the submit test reads this row back from the day-plan table.
        row.setCal_id("50001_cal_9");
        row.setDate(DateTimeUtil.getCurrentDate());
        row.setCustomer_code("0010000001");
        row.setCustomer_name("Sharma Traders");
        row.setS_sync(true);
        // The row is stored, not only passed in the intent, so the submit can mark it visited in
        // the table.
        app().mBeatActivtyOneDayPlanTable.insert(row);
        return row;
    }

    static ActivityController<BeatTaskActivity> visit(BeatActivityPlanModel row, boolean display) {
        // groupname is "Beat" only when the row has a beat code; customerRow leaves it null, so
        // visits default to "Customer". display true opens the visit read-only, as the submit test
        // does to read the synced data back.
        Intent intent = new Intent(app(), BeatTaskActivity.class)
                .putExtra("groupname", row.getBeat_code() == null ? "Customer" : "Beat").putExtra("beatedititem", row)
                .putExtra("date", row.getDate()).putExtra("beat_planid", row.getId())
                .putExtra("mVisitDate", row.getDate()).putExtra("mCreatedBy", "SR01")
                .putExtra("isDisplayView", display);
        return Robolectric.buildActivity(BeatTaskActivity.class, intent).setup();
    }

    @Test
    public void generalTabShowsTheBeatCustomerAndGeoTagsTheVisit() throws Exception {
        // a beat's customer, as the day plan hands it on
        BeatActivityPlanModel row = customerRow("50001_p_1");
        // Turns the row into a beat's customer: the code moves to beat_customer_code and
        // customer_code becomes null.
        row.setBeat_code("DEL-NORTH-01");
        row.setBeat_customer_code(row.getCustomer_code());
        row.setCustomer_code(null);
        BeatTaskActivity a = visit(row, false).get();
        TextView category = a.findViewById(R.id.mCustomerCategory);
        // The category is filled in after the customer's details load, so the test waits for
        // "Gold".
        waitFor("customer info", () -> "Gold".equals(category.getText().toString()));
        // Reset geo-tags the visit, setting the order to "GPS" and the remark to the default text.
        a.findViewById(R.id.btnReset).performClick();
        assertEquals("GPS", a.getmBeatModel().getNew_order());
        assertEquals("Default text for marking Geo Location", a.getmBeatModel().getRemarks());
    }

    /** The brand, SKU and product tables the stock tab reads (the weekly download fills them). */
    static void stockMasters() {
        // Two brands, two SKUs and three products, two of them under "RS". In the stock test,
        // position 1 of each spinner gives the second entry here: ACR, 100002 and SKU08.
        BrandSetMainModel brands = new BrandSetMainModel();
        brands.setResult(new ArrayList<>(Arrays.asList(new BrandSetModel("RMX", "Roofmax"), new BrandSetModel("ACR", "Acro"))));
        app().mBrandSetTable.insert(brands);
        SkuSetMainModel skus = new SkuSetMainModel();
        skus.setResult(new ArrayList<>(Arrays.asList(new SkuSetModel("SKU06", "6 ft sheet"), new SkuSetModel("SKU08", "8 ft sheet"))));
        app().mSkuSetTable.insert(skus);
        ProductSetMainModel products = new ProductSetMainModel();
        products.setResult(new ArrayList<>(Arrays.asList(new ProductSetModel("100001", "RS"),
                new ProductSetModel("100002", "RS"), new ProductSetModel("100101", "BD"))));
        app().mProductSetTable.insert(products);
    }

    static void select(View root, int spinner, int position) {
        ((Spinner) root.findViewById(spinner)).setSelection(position);
        // Spinner selection reaches its listener through posted work, so the looper is idled
        // before the next selection depends on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(View root, int field, String text) {
        ((EditText) root.findViewById(field)).setText(text);
    }

    @Test
    public void stockTabAddsTheChosenProductRow() throws Exception {
        stockMasters();
        BeatTaskActivity a = visit(customerRow("50001_p_2"), false).get();
        // Tab 1 holds the stock form; idling lets the pager attach its fragment before its views
        // are looked up.
        a.getViewPager().setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // The root view covers the whole window, so fields inside the pager's fragments can be
        // found from it.
        View tab = a.findViewById(R.id.spinnerProduct).getRootView();
        tab.findViewById(R.id.radioButtonCompetitor).performClick();
        select(tab, R.id.spinnerBrand, 1);
        select(tab, R.id.spinnerProduct, 1);
        select(tab, R.id.spinnerSku, 1);
        type(tab, R.id.etStock, "40");
        type(tab, R.id.etPurchasePrice, "410");
        tab.findViewById(R.id.btnAdd).performClick();
        EILStockUpdateModel row = a.getmArrEilStockUpdateModels().get(0);
        assertEquals("100002", row.getProduct_name());
        assertEquals("SKU08", row.getSku());
        assertEquals("ACR", row.getBrand());
        assertEquals("40", row.getStock());
        // Only a purchase price was typed, so the row's selling price stays "0"; the product field
        // holds the product code.
        assertEquals("0", row.getSelling_price());
    }

    /** Runs the upload stages from the first one on, each started by the one before, up to and with the last. */
    static void upload(Class<? extends Service> first, Class<? extends Service> last) throws Exception {
        // Clearing the recorded starts keeps an earlier start, such as the one the submit makes,
        // from being taken as the next stage.
        shadowOf(app()).clearStartedServices();
        Intent next = new Intent(app(), first);
        while (true) {
            @SuppressWarnings("unchecked")
            Class<? extends Service> stage = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
            Robolectric.buildService(stage, next).create().startCommand(0, 1);
            // Identity comparison works because each class has one Class object; the last stage is
            // run but its successor is not awaited.
            if (stage == last) {
                return;
            }
            // A one-element array lets the condition lambda hand back the intent it consumed,
            // since a lambda cannot assign a local variable.
            Intent[] started = new Intent[1];
            // If a stage starts no successor, the wait fails and names the stage it came from.
            waitFor("the stage after " + stage.getSimpleName(),
                    () -> (started[0] = shadowOf(app()).getNextStartedService()) != null);
            next = started[0];
        }
    }

    @Test
    public void checklistSubmitStoresTheVisitUploadsItAndTheSyncedVisitReadsBack() throws Exception {
        stockMasters();
        BeatActivityPlanModel row = customerRow("50001_p_3");
        ActivityController<BeatTaskActivity> c = visit(row, false);
        BeatTaskActivity a = c.get();
        View general = a.findViewById(R.id.edittextNewOrder).getRootView();
        type(general, R.id.edittextNewOrder, "Order for 20 sheets");
        // Focus is moved onto each field after typing, before the next step.
        a.findViewById(R.id.edittextNewOrder).requestFocus();
        type(general, R.id.edittextRemark, "Customer asked for the monsoon stock plan");
        a.findViewById(R.id.edittextRemark).requestFocus();
        View stock = a.findViewById(R.id.spinnerProduct).getRootView();
        select(stock, R.id.spinnerProduct, 1);
        type(stock, R.id.etStock, "40");
        stock.findViewById(R.id.btnAdd).performClick();
        a.findViewById(R.id.radioBtnsBO).performClick();
        ((CheckBox) a.findViewById(R.id.checkBoxCheckStock)).setChecked(true);
        // Submitting needs the order, the remark of more than 25 characters (this one has 41), a
        // checklist radio choice and GPS on.
        a.findViewById(R.id.btnSubmit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The submit marks the plan row visited and stores the order in the beat table.
        assertTrue(app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(row.getCal_id()).get(0).isCustomer_status());
        assertEquals("Order for 20 sheets", app().mBeatTable.getAllDataOfBeatSetMainModel().getD().getNewOrder());
        // The submit starts the CSRF sync service first, which is where upload begins.
        assertEquals(DbSync_CsrfService.class.getName(), shadowOf(app()).peekNextStartedService().getComponent().getClassName());

        upload(DbSync_CsrfService.class, DbSync_comp.class);
        // The competitor table emptying is taken as the sign the visit was sent; the beat and
        // checklist tables are cleared with it.
        waitFor("the visit upload", () -> app().mEILStockUpdateTable.getAllCompetitorMainModel() == null);
        assertNull(app().mBeatTable.getAllDataOfBeatSetMainModel());
        assertNull(app().mCheckListTable.getAllDataCheckListMainModel());
        // The server's lookup takes the visit day in its own format, converted from the row's
        // date.
        String day = DateTimeUtil.convertDateforBeatGeneral(row.getDate());
        assertTrue(get(IWebServices.getBeatGeneralUrl(row.getId(), "0010000001", "SR01", day), "SR01")
                .contains("Customer asked for the monsoon stock plan"));

        // Display mode loads the visit from the server, so each field is waited on before it is
        // checked.
        BeatTaskActivity shown = visit(row, true).get();
        EditText remark = shown.findViewById(R.id.edittextRemark);
        waitFor("the synced visit", () -> remark.getText().toString().contains("monsoon"));
        assertEquals("Order for 20 sheets", ((EditText) shown.findViewById(R.id.edittextNewOrder)).getText().toString());
        RadioButton sbo = shown.findViewById(R.id.radioBtnsBO);
        waitFor("the synced checklist", sbo::isChecked);
        assertTrue(((CheckBox) shown.findViewById(R.id.checkBoxCheckStock)).isChecked());
        EditText stockQty = shown.findViewById(R.id.etStock);
        waitFor("the synced stock row", () -> "40".equals(stockQty.getText().toString()));
    }

    @Test
    public void checklistSubmitNamesWhatTheVisitLacks() throws Exception {
        BeatTaskActivity a = visit(customerRow("50001_p_5"), false).get();
        View submit = a.findViewById(R.id.btnSubmit);
        submit.performClick();
        // The checks run in order and stop at the first failure, so each step below satisfies one
        // more of them.
        assertEquals("Please Fill All Mandatory Fields", ShadowToast.getTextOfLatestToast());
        type(submit.getRootView(), R.id.edittextNewOrder, "No order");
        a.findViewById(R.id.edittextNewOrder).requestFocus();
        type(submit.getRootView(), R.id.edittextRemark, "Shop closed");
        submit.performClick();
        // Order and remark are now filled, so the missing checklist choice is reported next.
        assertEquals(a.getString(R.string.error_radio_btn), ShadowToast.getTextOfLatestToast());
        a.getViewPager().setCurrentItem(2);
        a.findViewById(R.id.radioBtnmBO).performClick();
        submit.performClick();
        // "Shop closed" has 11 characters, under the 25 needed; this failure also moves the pager
        // back to tab 0.
        assertEquals("Remark length should be greater than 25 Characters", ShadowToast.getTextOfLatestToast());
        assertEquals(0, a.getViewPager().getCurrentItem());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        submit.performClick();
        // With every field valid, only the switched-off GPS blocks the submit, and nothing is
        // stored.
        assertEquals(a.getString(R.string.gps_enables_msg), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(app().mBeatTable.getAllDataOfBeatSetMainModel());
    }

    /** A photo picked in the gallery: the add button, the chooser dialog, the picker's answer. */
    static void pickFromGallery(Activity a, View add) throws Exception {
        // nanoTime makes each file name distinct, so the 15 picks in one test don't overwrite each
        // other.
        File photo = new File(app().getCacheDir(), "photo" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        add.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_bt).performClick();
        // Taking the recorded picker start removes it and gives the exact intent that
        // receiveResult matches to the request.
        Intent chooser = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picked image is handled through posted work, so the looper is idled before the grid
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void visitPhotosAreQueuedUploadedAndShownFullScreen() throws Exception {
        // The appcid preference ends up in the uploaded photo record, as the assertion below
        // checks.
        Helper.setPreferences(app(), "appcid", "appcid-SR01");
        BeatActivityPlanModel row = customerRow("50001_p_4");
        BeatTaskActivity a = visit(row, false).get();
        // Tab 3 holds the visit photos.
        a.getViewPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        pickFromGallery(a, a.findViewById(R.id.addmoreimg_bt));
        GridView grid = a.findViewById(R.id.images_gv);
        assertEquals(1, grid.getAdapter().getCount());
        // Tapping a photo opens it full screen in ShowImageActivity, which shows one image.
        grid.performItemClick(null, 0, 0);
        ShowImageActivity full = Robolectric.buildActivity(ShowImageActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals(1, ((ViewGroup) full.findViewById(R.id.imagecontainer)).getChildCount());

        // Save comes before submit; submitting queues the photos under "syncimage" and starts the
        // image sync service.
        a.findViewById(R.id.saveimgs_bt).performClick();
        a.findViewById(R.id.submitimgs_bt).performClick();
        Intent upload = shadowOf(app()).getNextStartedService();
        assertEquals(SyncImageService.class.getName(), upload.getComponent().getClassName());
        Robolectric.buildService(SyncImageService.class, upload).create().startCommand(0, 1);
        // The queue empties once the service has sent its entries.
        waitFor("the queued photo upload", () -> new TinyDB(app()).getListObjectImage("syncimage").isEmpty());
        String synced = get(IWebServices.host("https://sap-gateway.example:44300")
                + "/com.everest.image/SaveImagestringSet?$format=json", "SR01");
        // The stored record links the photo to the plan row id and the customer code.
        assertTrue(synced, synced.contains("\"BeatCode\":\"50001_p_4\",\"Kunnr\":\"0010000001\"") && synced.contains("\"Appcid\":\"appcid-SR01\""));

        // Tab 4 holds the slot photos, which go to a separate upload address.
        a.getViewPager().setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btnsubmit).performClick();
        assertEquals("please select at least one image", ShadowToast.getTextOfLatestToast());
        pickFromGallery(a, a.findViewById(R.id.addmoreimg_first));
        a.findViewById(R.id.btnsubmit).performClick();
        String url = IWebServices.UPLOAD_IMAGE_URL + "?$format=json";
        // The slot record has an empty BeatCode and carries the GPS fix. (?s) lets . cross line
        // breaks, and [^}]* keeps the match inside one JSON object.
        waitFor("the slot photo upload", () -> {
            try {
                return get(url, "SR01").matches("(?s).*\"BeatCode\":\"\",\"Kunnr\":\"0010000001\"[^}]*\"Latitude\":\"28.7041\",\"Longitude\":\"77.1025\".*");
            } catch (Exception e) {
                // get throws checked exceptions, which the condition lambda rethrows as
                // AssertionError.
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aResubmittedVisitQueuesItsNewPhotosAndASecondSyncUploadsEveryVisit() throws Exception {
        Helper.setPreferences(app(), "appcid", "appcid-SR01");
        BeatTaskActivity a = visit(customerRow("50001_p_8"), false).get();
        a.getViewPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 2; i++) {
            pickFromGallery(a, a.findViewById(R.id.addmoreimg_bt));
            a.findViewById(R.id.saveimgs_bt).performClick();
            a.findViewById(R.id.submitimgs_bt).performClick();
        }
        // Submitting the same visit twice puts both photos into one queue entry rather than adding
        // a second entry.
        assertEquals(2, new TinyDB(app()).getListObjectImage("syncimage").get(0).getImageStringList().size());

        // One service instance is created and started twice, once per round below.
        ServiceController<SyncImageService> service = Robolectric.buildService(SyncImageService.class).create();
        for (String[] beats : new String[][] {{"50001_p_4"}, {"50001_p_5", "50001_p_6"}}) {
            ArrayList<ImageUploadData> queue = new ArrayList<>();
            for (String beat : beats) {
                queue.add(new ImageUploadData(new ArrayList<>(Arrays.asList(new ImageData(Helper.BitMapToString(
                        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)), 28.7, 77.1, "SR01", ""))), null, beat, ""));
            }
            // The queue is written both to storage and to the dashboard's static list, keeping the
            // two in step before each start.
            new TinyDB(app()).putListObjectImage("syncimage", queue);
            DashboardActivity.syncImageList = queue;
            service.startCommand(0, 1);
            waitFor("the queued photo upload", () -> new TinyDB(app()).getListObjectImage("syncimage").isEmpty());
        }
        // 50001_p_6 is the last entry of the two-entry second round, so its arrival shows the
        // service went past the first entry.
        assertTrue(get(IWebServices.host("https://sap-gateway.example:44300")
                + "/com.everest.image/SaveImagestringSet?$format=json", "SR01").contains("\"BeatCode\":\"50001_p_6\""));
    }

    @Test
    public void imagesTabWantsGpsAndASaveAndStopsAtFifteen() throws Exception {
        BeatTaskActivity a = visit(customerRow("50001_p_6"), false).get();
        a.getViewPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting before any save is refused.
        a.findViewById(R.id.submitimgs_bt).performClick();
        assertEquals("please save the images", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 15; i++) {
            pickFromGallery(a, a.findViewById(R.id.addmoreimg_bt));
        }
        // The sixteenth add is refused and the grid stays at 15.
        a.findViewById(R.id.addmoreimg_bt).performClick();
        assertEquals("you can upload maximum 15 images", ShadowToast.getTextOfLatestToast());
        assertEquals(15, ((GridView) a.findViewById(R.id.images_gv)).getAdapter().getCount());
        ((GridView) a.findViewById(R.id.images_gv)).getOnItemLongClickListener().onItemLongClick(null, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_bt).performClick();
        assertEquals(14, ((GridView) a.findViewById(R.id.images_gv)).getAdapter().getCount());
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        BeatTaskActivity off = visit(customerRow("50001_p_7"), false).get();
        off.getViewPager().setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        // With GPS off, a new visit refuses to add photos at all.
        off.findViewById(R.id.addmoreimg_bt).performClick();
        assertEquals("please Enable GPS first", ShadowToast.getTextOfLatestToast());
    }
}
