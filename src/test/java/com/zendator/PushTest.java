/*
 * Exercises three app flows with Robolectric: push registration and display, the connectivity and
 * screen-off receivers, and an admin's password reset and user unlock. Each test drives real
 * activities, services and broadcasts, and drains the main looper after each broadcast or click so
 * that posted work runs. Results that arrive from the gateway asynchronously are polled with
 * waitFor instead of being asserted at once. The helpers next, open and service come from
 * SessionTest, and the unqualified helpers such as signIn, get and app are inherited from
 * GatewayTest.
 */
package com.zendator;

import static com.zendator.SessionTest.next;
import static com.zendator.SessionTest.open;
import static com.zendator.SessionTest.service;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import com.zendator.gcm.EverestGCMIntentService;
import com.zendator.interfaces.IWebServices;
import com.zendator.services.DbSync_CsrfService;
import com.zendator.ui.activities.DashboardActivity;
import com.zendator.ui.activities.LoginActivity;
import com.zendator.ui.activities.MPinActivity;
import com.zendator.ui.activities.MainActivity;
import com.zendator.ui.fragments.reset_unlockpassword.ResetndUnLockPassword;
import com.zendator.utils.Helper;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Push, the connectivity and lock-screen receivers, the password reset and unlock. */
public class PushTest extends GatewayTest {

    @Test
    public void theLoginRegistersThePushIdAndAPushShowsANotificationOpeningTheApp() throws Exception {
        // The secure ANDROID_ID gets a fixed value before the login reads it, so the login runs
        // with a known device id.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        // The registration id must exist before the login, because the registration check below
        // looks for that id in what the gateway received.
        waitFor("the push registration id", () -> !app().getGCMRegId().isEmpty());
        LoginActivity login = SessionTest.typeLogin("ZH01", PASSWORD);
        // The login stores the appcid asynchronously, so the test polls until the preference
        // exists and then checks that the complex preference holds the same value.
        waitFor("the appcid", () -> Helper.getPreferences(app(), "appcid") != null);
        String appcid = Helper.getPreferences(app(), "appcid");
        assertEquals(appcid, app().getComplexPreference().getObject("appcid", String.class));
        assertTrue(get(IWebServices.REGISTER_APPCID_2_URL, "ZH01").contains(app().getGCMRegId()));
        // The gateway may not have the appcid yet. A failing get counts as "not yet", so waitFor
        // keeps polling instead of failing on the first exception.
        waitFor("the user's appcid on the server", () -> {
            try {
                return get(IWebServices.POST_APPCID_URL, "ZH01").contains(appcid);
            } catch (Exception e) {
                return false;
            }
        });

        // The intent imitates an incoming push: the receive action, the app package as category,
        // and the pushId and message extras. Idling the looper then delivers it to the receiver.
        app().sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.zendator")
                .putExtra("pushId", "7").putExtra("message", "Beat plan approved"));
        shadowOf(Looper.getMainLooper()).idle();
        // The service is built from the intent that SessionTest.service returns for it.
        // startCommand runs the push handling inside the test.
        Robolectric.buildService(EverestGCMIntentService.class, service(EverestGCMIntentService.class)).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted asynchronously, so the test waits for exactly one. Its text
        // must be the pushed message, and its tap must open MainActivity.
        waitFor("the notification", () -> shadowOf(nm).size() == 1);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Beat plan approved", shadowOf(n).getContentText().toString());
        assertEquals(MainActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theNetworkComingBackStartsTheUploadAndALockedScreenAsksForTheMPin() throws Exception {
        // After the connectivity broadcast and an idle, a start of DbSync_CsrfService must be
        // recorded. That recorded start is what service() returns.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service(DbSync_CsrfService.class) != null);

        signIn("SR01");
        Helper.setPreferences(app(), "Exited", "false");
        ActivityController<DashboardActivity> ctl = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(app(), DashboardActivity.class)).setup();
        // The device lock is reproduced in order: the activity pauses, the screen-off broadcast
        // arrives, then the activity resumes. On resume the dashboard must start MPinActivity and
        // finish itself.
        ctl.pause();
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        ctl.resume();
        assertEquals(MPinActivity.class.getName(), next(ctl.get()).getComponent().getClassName());
        assertTrue(ctl.get().isFinishing());
    }

    @Test
    public void anAdminResetsAPasswordAndUnlocksAUserWithTheServersMessage() throws Exception {
        signIn("BU01");
        DashboardActivity dash = open(DashboardActivity.class, new Intent(app(), DashboardActivity.class));
        // The admin lets the dashboard load its boards tiles before leaving it.
        waitFor("the boards tiles", () -> ((ViewGroup) dash.findViewById(R.id.kpi_allindia_container_new)).getChildCount() > 0);
        // For BU01 the reset/unlock tile must be visible. Its click swaps the dashboard's
        // fragment, and the idle commits that transaction before getFragment reads it.
        View tile = dash.findViewById(R.id.resUnlockPAs);
        assertEquals(View.VISIBLE, tile.getVisibility());
        tile.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ResetndUnLockPassword screen = (ResetndUnLockPassword) dash.getFragment();

        screen.Usernme.setText("SR03");
        screen.passwrd.setText(PASSWORD);
        // Validation runs in stages. With the confirmation empty, the toast asks for all details.
        // With a different confirmation, the toast starts with the mismatch text. With a matching
        // confirmation, the request goes out and the server's message is awaited.
        screen.submit_Button.performClick();
        assertEquals("Please fill all Details.", ShadowToast.getTextOfLatestToast());
        screen.confPassEdittxt.setText("Other1");
        screen.submit_Button.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Password doesn't match"));
        screen.confPassEdittxt.setText(PASSWORD);
        screen.submit_Button.performClick();
        waitFor("the reset message", () -> "Password of user SR03 changed successfully".equals(ShadowToast.getTextOfLatestToast()));

        // The unlock button is marked pressed before the click, as a finger would leave it. The
        // click must then show the lock/unlock panel, where a user id is entered and submitted.
        screen.unlockBtn.setPressed(true);
        screen.unlockBtn.performClick();
        assertEquals(View.VISIBLE, screen.lock_unlock_relativeLayout.getVisibility());
        screen.userId.setText("SR02");
        screen.lock_unlock_relativeLay_Button.performClick();
        waitFor("the unlock message", () -> "User SR02 unlocked successfully".equals(ShadowToast.getTextOfLatestToast()));
    }
}
