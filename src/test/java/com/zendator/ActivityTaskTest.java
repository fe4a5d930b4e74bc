/*
 * Drives CreateActivityActivity under Robolectric through its four tabs: general details,
 * attendees, competitor stock and photos. It checks the rows the app writes to its local tables
 * and what the gateway returns once the upload services have run. Before each test, setUp signs in
 * and seeds the master tables that the tab spinners read. Each test then inserts its own one-day
 * plan row with activityRow, using its own n so the ids stay apart, and opens the screen with
 * open. page and show reach a tab's fragment view, and the static helpers are also called from
 * BeatPlanTest.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.zendator.models.dbModels.ActivtyModel;
import com.zendator.models.requestModels.beatSetModels.ActivityAttendeesDataModel;
import com.zendator.models.dbModels.BeatActivityPlanModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ActivitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CitySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.CountrySetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.ProfessionSetModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetMainModel;
import com.zendator.models.dbModels.weekelydatasetmodel.StateSetModel;
import com.zendator.interfaces.IWebServices;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.services.DbSync_beat_attendees;
import com.zendator.services.SyncImageService;
import com.zendator.ui.activities.CreateActivityActivity;
import com.zendator.ui.fragments.BeatActivityImageFragment;
import com.zendator.ui.fragments.CreateActivityAttendeesFragment;
import com.zendator.ui.fragments.CreateActivityCompetitorInfoFragment;
import com.zendator.ui.fragments.CreateActivityGeneralFragment;
import com.zendator.utils.DateTimeUtil;
import com.zendator.utils.TinyDB;
import java.util.ArrayList;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** A planned activity (CreateActivityActivity tabs, upload stages, photos). */
public class ActivityTaskTest extends GatewayTest {

    /**
     * Runs before each test, so every test starts signed in as SR01, with VisitTest.located
     * applied and the master tables filled by masters(), in that order.
     */
    @Before
    public void setUp() throws Exception {
        signIn("SR01");
        VisitTest.located();
        masters();
    }

    /** The activity, place and profession tables the tabs read (the weekly download fills them). */
    static void masters() {
        // The activity master holds two types, codes 1 and 6, which are the activity_code values
        // the tests hand to activityRow.
        ActivitySetMainModel acts = new ActivitySetMainModel();
        acts.setResult(new ArrayList<>());
        // Each pair is the activity number followed by its display name.
        String[][] names = {{"1", "Mason Meet"}, {"6", "Competitor Counter"}};
        for (String[] n : names) {
            ActivitySetModel m = new ActivitySetModel();
            m.setAct_num(n[0]);
            m.setAct_name(n[1]);
            acts.getResult().add(m);
        }
        // insert takes the whole main model, result list included, rather than one row at a time.
        app().mActivitySetTable.insert(acts);
        // One country, one state and one city are chained by keys: the state carries land1 IN and
        // bland 07, and the city carries land1 IN and stated 07. Selecting position 1 of the state
        // spinner and then of the city spinner is expected to reach these single rows.
        CountrySetModel india = new CountrySetModel();
        india.setLand1("IN");
        india.setLandx("India");
        CountrySetMainModel countries = new CountrySetMainModel();
        // List.of gives a fixed-size list, so it is copied into an ArrayList to hand setResult a
        // list that can still change.
        countries.setResult(new ArrayList<>(java.util.List.of(india)));
        app().mCountrySetTable.insert(countries);
        StateSetModel delhi = new StateSetModel();
        delhi.setLand1("IN");
        delhi.setBland("07");
        delhi.setBezei("Delhi");
        StateSetMainModel states = new StateSetMainModel();
        states.setResult(new ArrayList<>(java.util.List.of(delhi)));
        app().mStateSetTable.insert(states);
        CitySetModel city = new CitySetModel();
        city.setLand1("IN");
        city.setStated("07");
        city.setCityc("DEL");
        city.setBezei("New Delhi");
        CitySetMainModel cities = new CitySetMainModel();
        cities.setResult(new ArrayList<>(java.util.List.of(city)));
        app().mCitySetTable.insert(cities);
        // Profession id 01 is described as Mason; the upload checks search the posted JSON for the
        // description Mason, not the id.
        ProfessionSetModel mason = new ProfessionSetModel();
        mason.setpId("01");
        mason.setpDesc("Mason");
        ProfessionSetMainModel professions = new ProfessionSetMainModel();
        professions.setResult(new ArrayList<>(java.util.List.of(mason)));
        app().mProfessionSetTable.insert(professions);
    }

    /** Today's n-th planned activity of a kind, as EditBeatPlanActivity hands it on (the name read from the id). */
    static BeatActivityPlanModel activityRow(int n, String code, String name) {
        // The id is built before n is appended to the name. For example, activityRow(2, "1",
        // "Mason Meet") gives id 50001_Mason Meet_2 and name Mason Meet 2. The actId and BeatCode
        // checks further down depend on that id form.
        BeatActivityPlanModel row = new BeatActivityPlanModel();
        row.setId("50001_" + name + "_" + n);
        name = name + " " + n;
        // Every row made here shares calendar id 50001_cal_8, and the attendee URLs in the upload
        // checks are built from it.
        row.setCal_id("50001_cal_8");
        // Dated today; open passes this same date on as the date extra.
        row.setDate(DateTimeUtil.getCurrentDate());
        row.setActivity_code(code);
        row.setActivity_name(name);
        row.setS_sync(true);
        // The row goes into the one-day plan table, which the attendee tests read back by cal id
        // to check activity_status.
        app().mBeatActivtyOneDayPlanTable.insert(row);
        return row;
    }

    /**
     * Passes the row itself, its date, its id as beat_planid and isDisplayView; true opens the
     * screen for display, which the competitor test uses to read the synced data back.
     */
    static CreateActivityActivity open(BeatActivityPlanModel row, boolean display) {
        Intent intent = new Intent(app(), CreateActivityActivity.class).putExtra("beatedititem", row)
                .putExtra("date", row.getDate()).putExtra("beat_planid", row.getId())
                .putExtra("isDisplayView", display);
        // setup() runs the activity through create, start, resume and visible, so the tab
        // fragments exist when get() returns.
        return Robolectric.buildActivity(CreateActivityActivity.class, intent).setup().get();
    }

    /**
     * Returns the view of the first fragment of the given class among those the manager holds. If
     * there is none, it throws an AssertionError naming the tab instead of returning a null view.
     */
    static View page(FragmentActivity a, Class<? extends Fragment> tab) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    static void show(CreateActivityActivity a, int tab) {
        ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.pager)).setCurrentItem(tab);
        // Idling the main looper runs the work the page change posted, so the caller can look up
        // the tab's fragment and read any toast it raised.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every field the general tab checks, with a six-digit pincode.
     * activityTabsNameWhatIsMissing overwrites only the pincode to provoke the pincode message, so
     * the other values must pass on their own.
     */
    static void fillGeneral(View general) {
        VisitTest.select(general, R.id.spinnerVenueState, 1);
        VisitTest.select(general, R.id.spinnerVenueCity, 1);
        VisitTest.type(general, R.id.etVenue, "Community Hall");
        VisitTest.type(general, R.id.etVenueAddress, "Sector 4, Rohini");
        VisitTest.type(general, R.id.etVenuePincode, "110085");
        VisitTest.type(general, R.id.etNoOfAttendees, "12");
        VisitTest.type(general, R.id.etRemark, "Masons of the north zone");
    }

    @Test
    public void generalTabSavesTheActivityAndOpensTheOtherTabs() throws Exception {
        // Row 1 of activity code 1 with no saved general tab, so the whole save path runs from the
        // form.
        BeatActivityPlanModel row = activityRow(1, "1", "Mason Meet");
        CreateActivityActivity a = open(row, false);
        View general = page(a, CreateActivityGeneralFragment.class);
        fillGeneral(general);
        general.findViewById(R.id.btnSubmit).performClick();

        // The saved activity is looked up by the plan id it was opened with.
        ActivtyModel saved = app().mActivityTable.isDataAvailabyBeatPlanId(row.getId());
        assertEquals("Mason Meet 1", saved.getActivity_name());
        assertEquals("1", saved.getActivity_type());
        assertEquals("New Delhi", saved.getVenu_city());
        // State and country are stored as the keys of the rows picked at position 1, while the
        // city is stored by its name.
        assertEquals("07", saved.getState());
        assertEquals("IN", saved.getCountry());
        assertEquals(12, saved.getNo_of_attendees());
        assertEquals(View.GONE, general.findViewById(R.id.btnSubmit).getVisibility());
        // getNextStartedService takes the first recorded service intent, so the CSRF sync must be
        // the first service the submit starts.
        assertEquals(DbSync_CsrfService.class.getName(), shadowOf(app()).getNextStartedService().getComponent().getClassName());
        // Moving to tab 1 sticks once the general tab is saved; before saving,
        // activityTabsNameWhatIsMissing gets a toast on the same call.
        show(a, 1);
        assertEquals(1, ((androidx.viewpager.widget.ViewPager) a.findViewById(R.id.pager)).getCurrentItem());
    }

    /** The general tab of this plan saved on an earlier opening. */
    static void savedGeneral(BeatActivityPlanModel row, String type) {
        // Inserts the general tab's row directly, so tests of later tabs skip the form. Its id is
        // 50001_act_ followed by the plan id, which the attendee upload must report as actId.
        ActivtyModel m = new ActivtyModel();
        m.setId("50001_act_" + row.getId());
        m.setBeat_plan_id(row.getId());
        m.setCal_id(row.getCal_id());
        m.setCal_date(row.getDate());
        m.setSap_id("50001");
        m.setName("SR01");
        m.setActivity_type(type);
        m.setActivity_name(row.getActivity_name());
        m.setActivity_date(row.getDate());
        m.setVenue("Community Hall");
        m.setVenu_address("Sector 4, Rohini");
        m.setVenu_city("New Delhi");
        m.setState_key("07");
        m.setCountry_key("IN");
        m.setNo_of_attendees(12);
        app().mActivityTable.insert(m);
    }

    @Test
    public void attendeesTabAddsAttendeesAndCompletesTheActivity() throws Exception {
        // Row 2 has its general tab already saved, so the attendees tab can be used at once.
        BeatActivityPlanModel row = activityRow(2, "1", "Mason Meet");
        savedGeneral(row, "1");
        CreateActivityActivity a = open(row, false);
        show(a, 1);
        View attendees = page(a, CreateActivityAttendeesFragment.class);
        // Each pass fills and adds one attendee, then Reset clears the form. The looper is idled
        // so the cleared state settles before the next pass selects position 1 again.
        for (String name : new String[] {"Ramesh Yadav", "Mohan Lal"}) {
            VisitTest.select(attendees, R.id.spinnerProfession, 1);
            VisitTest.select(attendees, R.id.spinnerState, 1);
            VisitTest.select(attendees, R.id.spinnerCity, 1);
            VisitTest.type(attendees, R.id.etContactPersonName, name);
            VisitTest.type(attendees, R.id.etMobileNumber, "9812345678");
            attendees.findViewById(R.id.btnAdd).performClick();
            attendees.findViewById(R.id.btnReset).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        VisitTest.select(attendees, R.id.spinnerCity, 1); // after Reset, a city before a state
        // The adapter count minus one must equal the two attendees added, so the list holds one
        // row more than the attendees in it.
        assertEquals(2, ((ListView) attendees.findViewById(R.id.listView)).getAdapter().getCount() - 1);
        attendees.findViewById(R.id.btnSubmit).performClick();

        // A RESULT_OK result and a finishing activity are what the submit must leave behind for
        // the caller.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        // The stored attendee data carries the savedGeneral id, 50001_act_ followed by 50001_Mason
        // Meet_2.
        ActivityAttendeesDataModel saved = app().mEventMeetTable.getDataAttendeedMainModel().getD();
        assertEquals("50001_act_50001_Mason Meet_2", saved.getActId());
        // Submitting the attendees must also mark the plan row's activity_status.
        assertTrue(app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(row.getCal_id()).get(0).isActivity_status());
        // After the CSRF and attendee services are run through VisitTest.upload, the attendee
        // table reading null is taken as the upload having emptied it.
        VisitTest.upload(DbSync_CsrfService.class, DbSync_beat_attendees.class);
        waitFor("the attendee upload", () -> app().mEventMeetTable.getDataAttendeedMainModel() == null);
        // Reads back what the gateway holds for activity code 1, this calendar id and this plan
        // id, as SR01.
        String posted = get(IWebServices.getActivityAttendeesUrl("1", row.getCal_id(), row.getId()), "SR01");
        for (String name : new String[] {"Ramesh Yadav", "Mohan Lal"}) {
            // Each attendee must appear with the ten typed digits sent as a +91-prefixed number
            // right after the name.
            assertTrue(posted, posted.contains("\"PersonName\":\"" + name + "\",\"MobileNo\":\"+919812345678\""));
        }
        // Splitting on the profession text gives one piece more than there are matches while text
        // follows the last match, so length minus one counts them: two, one per attendee.
        assertEquals(posted, 2, posted.split("\"Profession\":\"Mason\"").length - 1);
    }

    @Test
    public void activityTabsNameWhatIsMissing() throws Exception {
        // Row 3 has no saved general tab, so every validation message of both tabs can be reached
        // in turn.
        CreateActivityActivity a = open(activityRow(3, "1", "Mason Meet"), false);
        show(a, 1);
        // Asking for tab 1 before the general tab is saved must raise the general-first toast.
        assertEquals(a.getString(R.string.create_activity_general_first), ShadowToast.getTextOfLatestToast());
        View general = page(a, CreateActivityGeneralFragment.class);
        // An untouched form must fail on the mandatory-field message.
        general.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.mandatory_field_msg), ShadowToast.getTextOfLatestToast());
        fillGeneral(general);
        // A five-digit pincode with every other field filled must fail on the six-digit message
        // alone.
        VisitTest.type(general, R.id.etVenuePincode, "11008");
        general.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.enter_6_digit_pincode), ShadowToast.getTextOfLatestToast());
        VisitTest.type(general, R.id.etVenuePincode, "110085");
        general.findViewById(R.id.btnSubmit).performClick();

        show(a, 1);
        View attendees = page(a, CreateActivityAttendeesFragment.class);
        // Submitting with an empty attendee list must ask for an attendee.
        attendees.findViewById(R.id.btnSubmit).performClick();
        assertEquals(a.getString(R.string.enter_attendee), ShadowToast.getTextOfLatestToast());
        // On an empty form, Add reports the mobile number first. The next Add, with a valid mobile
        // and an incomplete email, reports the email. Checks therefore run mobile, then email,
        // then the remaining mandatory fields.
        attendees.findViewById(R.id.btnAdd).performClick();
        assertEquals(a.getString(R.string.mobile_validate), ShadowToast.getTextOfLatestToast());
        VisitTest.type(attendees, R.id.etMobileNumber, "9812345678");
        VisitTest.type(attendees, R.id.etEmailId, "ramesh@");
        attendees.findViewById(R.id.btnAdd).performClick();
        assertEquals(a.getString(R.string.emailid_validate), ShadowToast.getTextOfLatestToast());
        // With the email cleared, the message falls back to the mandatory one, so an empty email
        // is not itself an error.
        VisitTest.type(attendees, R.id.etEmailId, "");
        attendees.findViewById(R.id.btnAdd).performClick();
        assertEquals(a.getString(R.string.mandatory_field_msg), ShadowToast.getTextOfLatestToast());
        // None of the failed Adds may reach the list, which again holds only its one extra row.
        assertEquals(0, ((ListView) attendees.findViewById(R.id.listView)).getAdapter().getCount() - 1);
    }

    @Test
    public void competitorInfoSubmitCompletesTheActivityUploadsItAndTheSyncedActivityReadsBack() throws Exception {
        // Called before the screen opens, because the competitor tab further down selects position
        // 1 in its brand, product and SKU spinners.
        VisitTest.stockMasters();
        // Code 6 with no saved general tab: the general tab is filled and saved here, and the
        // attendees tab must then hide btnAdd.
        BeatActivityPlanModel row = activityRow(4, "6", "Competitor Counter");
        CreateActivityActivity a = open(row, false);
        View general = page(a, CreateActivityGeneralFragment.class);
        fillGeneral(general);
        general.findViewById(R.id.btnSubmit).performClick();
        show(a, 1);
        View attendees = page(a, CreateActivityAttendeesFragment.class);
        assertEquals(View.GONE, attendees.findViewById(R.id.btnAdd).getVisibility());
        VisitTest.select(attendees, R.id.spinnerProfession, 1);
        VisitTest.select(attendees, R.id.spinnerState, 1);
        VisitTest.select(attendees, R.id.spinnerCity, 1);
        VisitTest.type(attendees, R.id.etContactPersonName, "Suresh Gupta");
        VisitTest.type(attendees, R.id.etMobileNumber, "9898989898");
        // Focus is moved through the name, mobile and remark fields with no Add click. The stored
        // attendee is checked after submit, so the typed form must be taken up without the Add
        // button.
        attendees.findViewById(R.id.etContactPersonName).requestFocus();
        attendees.findViewById(R.id.etMobileNumber).requestFocus();
        attendees.findViewById(R.id.etRemark).requestFocus();
        // The competitor tab is tab 2; here one stock row is added and then the whole activity is
        // submitted from it.
        show(a, 2);
        View competitor = page(a, CreateActivityCompetitorInfoFragment.class);
        VisitTest.select(competitor, R.id.spinnerBrand, 1);
        VisitTest.select(competitor, R.id.spinnerProduct, 1);
        VisitTest.select(competitor, R.id.spinnerSku, 1);
        VisitTest.type(competitor, R.id.etStock, "25");
        VisitTest.type(competitor, R.id.etPurchasePrice, "395");
        competitor.findViewById(R.id.btnAdd).performClick();
        competitor.findViewById(R.id.btnSubmit).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Suresh Gupta", app().mEventMeetTable.getDataAttendeedMainModel().getD().getPersonName());
        // The typed stock is stored as labst on the competitor data.
        assertEquals("25", app().mEILStockUpdateTable.getAllCompetitorMainModel().getD().getLabst());
        assertTrue(app().mBeatActivtyOneDayPlanTable.getAllData_beatPlan(row.getCal_id()).get(0).isActivity_status());

        // By the time the attendee table empties, the activity and competitor tables must read
        // null as well.
        VisitTest.upload(DbSync_CsrfService.class, DbSync_beat_attendees.class);
        waitFor("the attendee upload", () -> app().mEventMeetTable.getDataAttendeedMainModel() == null);
        assertNull(app().mActivityTable.getDataActivitySetMainModel());
        assertNull(app().mEILStockUpdateTable.getAllCompetitorMainModel());
        // The posted attendee must carry the profession description and the state and country
        // keys, under the gateway's own field names.
        String posted = get(IWebServices.getActivityAttendeesUrl("6", row.getCal_id(), row.getId()), "SR01");
        for (String field : new String[] {"\"PersonName\":\"Suresh Gupta\"", "\"Profession\":\"Mason\"", "\"Regio\":\"07\"",
                "\"Country\":\"IN\""}) {
            assertTrue(posted, posted.contains(field));
        }

        // Reopened with isDisplayView true. Its fields fill after the screen is set up, so each
        // check first waits for a known value to appear.
        CreateActivityActivity shown = open(row, true);
        general = page(shown, CreateActivityGeneralFragment.class);
        EditText venue = general.findViewById(R.id.etVenue);
        waitFor("the synced activity", () -> "Community Hall".equals(venue.getText().toString()));
        // The general tab's spinners report the state key and the city name, while the attendee
        // tab's report the state key and the city code. The two tabs' spinners therefore hold
        // different item values.
        assertEquals("07 New Delhi", selected(general, R.id.spinnerVenueState) + " " + selected(general, R.id.spinnerVenueCity));
        attendees = page(shown, CreateActivityAttendeesFragment.class);
        EditText person = attendees.findViewById(R.id.etContactPersonName);
        waitFor("the synced attendee", () -> "Suresh Gupta".equals(person.getText().toString()));
        assertEquals("07 DEL", selected(attendees, R.id.spinnerState) + " " + selected(attendees, R.id.spinnerCity));
        ListView stock = page(shown, CreateActivityCompetitorInfoFragment.class).findViewById(R.id.listView);
        // Count minus one equal to one means one stock row; that row sits at position 1, so it is
        // read from there.
        waitFor("the synced competitor stock", () -> stock.getAdapter().getCount() - 1 == 1);
        assertEquals("25", ((TextView) stock.getAdapter().getView(1, null, stock).findViewById(R.id.tvStock)).getText().toString());
    }

    /**
     * Returns the selected item itself; the callers join it into a string, which calls its
     * toString.
     */
    static Object selected(View root, int spinner) {
        return ((android.widget.Spinner) root.findViewById(spinner)).getSelectedItem();
    }

    @Test
    public void activityPhotosAreQueuedAndUploaded() throws Exception {
        // Row 5 with its general tab saved, so the photos tab, tab 3, can be used at once.
        BeatActivityPlanModel row = activityRow(5, "1", "Mason Meet");
        savedGeneral(row, "1");
        CreateActivityActivity a = open(row, false);
        show(a, 3);
        View images = page(a, BeatActivityImageFragment.class);
        // One picked image must give exactly one cell in the grid.
        VisitTest.pickFromGallery(a, images.findViewById(R.id.addmoreimg_bt));
        assertEquals(1, ((GridView) images.findViewById(R.id.images_gv)).getAdapter().getCount());
        // Save and then submit; the submit must start SyncImageService as the next recorded
        // service.
        images.findViewById(R.id.saveimgs_bt).performClick();
        images.findViewById(R.id.submitimgs_bt).performClick();
        Intent upload = shadowOf(app()).getNextStartedService();
        assertEquals(SyncImageService.class.getName(), upload.getComponent().getClassName());
        // Robolectric records started services without running them, so the test builds the
        // service from the recorded intent and runs one start command itself.
        Robolectric.buildService(SyncImageService.class, upload).create().startCommand(0, 1);
        // The photo queue is kept in TinyDB under the key syncimage; its emptying marks the upload
        // done.
        waitFor("the queued photo upload", () -> new TinyDB(app()).getListObjectImage("syncimage").isEmpty());
        // The gateway's image set must hold a record whose BeatCode is the plan id, followed
        // directly by an empty Kunnr.
        assertTrue(get(IWebServices.host("https://sap-gateway.example:44300")
                + "/com.everest.image/SaveImagestringSet?$format=json", "SR01").contains("\"BeatCode\":\"50001_Mason Meet_5\",\"Kunnr\":\"\""));
    }
}
