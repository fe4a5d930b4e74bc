/*
 * Drives the login, M-PIN and dashboard screens through Robolectric, one screen at a time: each
 * step reads the intent the current activity started and builds the next activity from that
 * intent. typeLogin, pin and tapDrawer stand in for user input, next and open move between
 * screens, and service finds a started service among those recorded. The tests share the app's
 * preferences and tables. Each test starts from the device id set in the @Before method, which the
 * login test later expects in preferences and on the dashboard.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import com.zendator.models.LoginModel;
import com.zendator.services.LockDownService;
import com.zendator.services.WeeklyService;
import com.zendator.ui.activities.CustomerActivity;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.LoginActivity;
import com.zendator.ui.activities.MPinActivity;
import com.zendator.ui.fragments.BeatActivityManageFragment;
import com.zendator.utils.Helper;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, M-PIN and the dashboard shell, against the gateway stand-in. */
public class SessionTest extends GatewayTest {

    @Before
    public void device() {
        // Runs before every test, so any login in the test has the device id "a1b2c3d4" to store
        // and display.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
    }

    /** Opens the login screen as the splash does, types the credentials and clicks Login. */
    static LoginActivity typeLogin(String user, String password) {
        // setup() takes the activity through create, start and resume, so its views are laid out
        // before text is set and the button is clicked.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app(), LoginActivity.class)).setup().get();
        ((TextView) login.findViewById(R.id.login_userid_et)).setText(user);
        ((TextView) login.findViewById(R.id.login_password_et)).setText(password);
        // The login result can arrive after this click, so callers wait for the next screen rather
        // than checking it at once.
        login.findViewById(R.id.login_bt).performClick();
        return login;
    }

    static Intent next(Activity a) {
        // Peeking leaves the intent recorded, so waitFor can poll this repeatedly and open() can
        // still be handed the same intent afterwards.
        return shadowOf(a).peekNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // Fails with both class names when the screen started something else; a null intent fails
        // here with a NullPointerException instead.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The start of the given service among those started so far, or null. */
    static Intent service(Class<?> cls) {
        // getNextStartedService removes each intent it returns, so the loop consumes every
        // recorded start up to and including the match. Starts of other services skipped on the
        // way are lost to later calls.
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) return i;
        }
        // Reached when the recorded starts run out without a match, including when the same
        // service is asked for twice without a new start.
        return null;
    }

    static void pin(MPinActivity m, String digits) {
        int[] keys = {R.id.key0_bt, R.id.key1_bt, R.id.key2_bt, R.id.key3_bt, R.id.key4_bt,
                R.id.key5_bt, R.id.key6_bt, R.id.key7_bt, R.id.key8_bt, R.id.key9_bt};
        // Each digit picks its key by c - '0'; for example '7' is 55 - 48 = 7, so key7_bt is
        // clicked. Any character outside '0' to '9' falls outside the array and throws.
        for (char c : digits.toCharArray()) {
            m.findViewById(keys[c - '0']).performClick();
        }
    }

    @Test
    public void loginSetsAnMPinAndReachesTheDashboardShowingTheUser() throws Exception {
        LoginActivity login = typeLogin("SR01", PASSWORD);
        // The M-PIN screen appears only after the login answer has been handled.
        waitFor("the M-PIN screen", () -> next(login) != null);
        LoginModel stored = app().getComplexPreference().getObject("login", LoginModel.class);
        assertEquals("SR01", stored.getAuthName());
        assertEquals(PASSWORD, stored.getAuthPassword());
        assertEquals("Sales Representative", stored.getUserRole());
        // Login also stores a second LoginModel under "EADMINPREFRENCE" besides "login".
        assertNotNull(app().getComplexPreference().getObject("EADMINPREFRENCE", LoginModel.class));
        // A non-empty login time is written; logout resets it to "" in the drawer test below.
        assertFalse(app().getComplexPreference().getObject("login_time", String.class).isEmpty());
        assertEquals("a1b2c3d4", Helper.getPreferences(app(), "deviceid"));

        MPinActivity mpin = open(MPinActivity.class, next(login));
        // With no M-PIN stored yet, the four digits typed here become the M-PIN.
        pin(mpin, "1234");
        assertEquals("1234", Helper.getPreferences(app(), "mpin"));
        DashboardActivity dash = open(DashboardActivity.class, next(mpin));
        assertFalse(dash.isFinishing());
        assertEquals("SR01", ((TextView) dash.findViewById(R.id.tvUserName)).getText().toString());
        assertTrue(((TextView) dash.findViewById(R.id.tvdeviceid)).getText().toString().contains("a1b2c3d4"));
        ExpandableListView drawer = dash.findViewById(R.id.expendableListView);
        // The drawer indices used by tapDrawer in this class depend on this count and order of 8
        // groups.
        assertEquals(8, drawer.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void aWrongPasswordShowsTheServersErrorAndAnEmptyFieldSendsNothing() throws Exception {
        LoginActivity empty = typeLogin("", PASSWORD);
        // The empty user id is rejected on the click itself, so no wait is needed and no screen is
        // started.
        assertEquals(app().getString(R.string.login_enter_user_id), ShadowToast.getTextOfLatestToast());
        assertNull(next(empty));

        LoginActivity wrong = typeLogin("SR01", "Wrong1");
        // The error text is read from the toast, which carries the message returned for the bad
        // password.
        waitFor("the error", () -> ShadowToast.getTextOfLatestToast().contains("wrong password for user SR01"));
        assertNull(next(wrong));
        // A failed login stores no "login" object.
        assertNull(app().getComplexPreference().getObject("login", LoginModel.class));
    }

    @Test
    public void anotherUsersLoginClearsThePreviousUsersData() throws Exception {
        signIn("SR02");
        app().mDeletedBeatActivityTable.insert("50002_DEL-SOUTH-01_1");
        LoginActivity login = typeLogin("SR01", PASSWORD);
        waitFor("the M-PIN screen", () -> next(login) != null);
        // Logging in as a different user than the SR02 signed in above empties the deleted-beat
        // table, so getData returns null.
        assertNull(app().mDeletedBeatActivityTable.getData());
    }

    @Test
    public void theMPinIsCheckedAndWrongEntriesLockTheKeypadThenSendToLogin() throws Exception {
        signIn("SR02");
        Helper.setPreferences(app(), "mpin", "1234");
        MPinActivity mpin = open(MPinActivity.class, new Intent(app(), MPinActivity.class));
        // Six wrong entries start the lock service with a 600000 ms time, which is 10 minutes.
        for (int i = 0; i < 6; i++) pin(mpin, "9999");
        Intent lock = service(LockDownService.class);
        assertEquals(600000, lock.getIntExtra("time", 0));
        // Started services are only recorded, so the lock timer is created and started by hand to
        // make it run.
        ServiceController<LockDownService> timer = Robolectric.buildService(LockDownService.class, lock).create().startCommand(0, 1);
        // During the lock the correct M-PIN is ignored: nothing starts, the keypad is disabled and
        // the timer shows.
        pin(mpin, "1234");
        assertNull(next(mpin));
        assertFalse(mpin.findViewById(R.id.mpin_et0).isEnabled());
        assertEquals(View.VISIBLE, mpin.findViewById(R.id.timer).getVisibility());
        // Advancing the main looper by the full 10 minutes lets the timer finish, clearing
        // isLockServiceRunning and enabling the keypad again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertFalse(LockDownService.isLockServiceRunning);
        assertTrue(mpin.findViewById(R.id.mpin_et0).isEnabled());
        pin(mpin, "1234");
        assertEquals(DashboardActivity.class.getName(), next(mpin).getComponent().getClassName());
        // A correct entry resets the wrong-entry count to "0".
        assertEquals("0", Helper.getPreferences(app(), "wrongcount"));
        timer.destroy();

        // With the count preset to "10", a single wrong entry sends the user back to the login
        // screen.
        Helper.setPreferences(app(), "wrongcount", "10");
        MPinActivity last = open(MPinActivity.class, new Intent(app(), MPinActivity.class));
        pin(last, "9999");
        assertEquals(LoginActivity.class.getName(), next(last).getComponent().getClassName());
        MPinActivity forgot = open(MPinActivity.class, new Intent(app(), MPinActivity.class));
        forgot.findViewById(R.id.forgotmpin_tv).performClick();
        assertEquals(LoginActivity.class.getName(), next(forgot).getComponent().getClassName());
        // Forgot M-PIN also clears the stored M-PIN to "".
        assertEquals("", Helper.getPreferences(app(), "mpin"));
    }

    /** Taps drawer group g, or its child c when c >= 0. */
    static void tapDrawer(DashboardActivity dash, int g, int c) {
        ExpandableListView drawer = dash.findViewById(R.id.expendableListView);
        // A child row has a flat position only while its group is expanded, so the group is
        // expanded first.
        if (c >= 0) drawer.expandGroup(g);
        // Packed positions are turned into flat list rows; with no header views and only group 3
        // expanded, child 1 of group 3 sits at row 3 + 1 + 1 = 5.
        long packed = c < 0 ? ExpandableListView.getPackedPositionForGroup(g)
                : ExpandableListView.getPackedPositionForChild(g, c);
        drawer.performItemClick(null, drawer.getFlatListPosition(packed), 0);
        // Idling runs work the click posted, such as fragment transactions, before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDrawerOpensItsScreensTheAvatarIsPickedAndLogoutEndsTheSession() throws Exception {
        signIn("SR03");
        Helper.setPreferences(app(), "deviceid", "a1b2c3d4");
        Helper.setPreferences(app(), "Exited", "false");
        ActivityController<DashboardActivity> ctl = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app(), DashboardActivity.class)).setup();
        DashboardActivity dash = ctl.get();
        // For SR03 the dashboard shows the id 50003.
        assertEquals("50003", ((TextView) dash.findViewById(R.id.tvUserSapId)).getText().toString());

        tapDrawer(dash, 3, 1);
        // getNextStartedActivity removes the recorded intent, unlike next(), so the later M-PIN
        // check is not confused by it.
        assertEquals(CustomerActivity.class.getName(), shadowOf(dash).getNextStartedActivity().getComponent().getClassName());
        tapDrawer(dash, 2, 1);
        // This drawer child swaps a fragment inside the dashboard instead of starting an activity.
        assertTrue(dash.getFragment() instanceof BeatActivityManageFragment);

        // A long press on the avatar opens the chooser dialog; its gallery button starts the
        // picker for a result.
        dash.findViewById(R.id.imgViewUser).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.gallery_bt).performClick();
        File png = new File(app().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40x40 PNG is written so the Uri handed back points to a file that can be
            // decoded.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(dash).receiveResult(shadowOf(dash).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(png)));
        assertFalse(Helper.getPreferences(app(), "user_pic").isEmpty());

        // Group 4 starts the weekly download service; group 5 logs out, finishing the dashboard
        // and blanking the login time.
        tapDrawer(dash, 4, -1);
        assertNotNull(service(WeeklyService.class));
        tapDrawer(dash, 5, -1);
        assertTrue(dash.isFinishing());
        assertEquals("", app().getComplexPreference().getObject("login_time", String.class));
        // The first dashboard is taken through its full teardown before a second one is opened.
        ctl.pause().stop().destroy();

        // Coming back to a dashboard after it was left asks for the M-PIN first.
        DashboardActivity back = open(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        assertEquals(MPinActivity.class.getName(), next(back).getComponent().getClassName());
        // The returning dashboard starts the M-PIN screen and finishes itself straight away.
        assertTrue(back.isFinishing());
    }
}
