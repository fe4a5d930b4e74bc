/*
 * Checks where the launcher's splash screen leads. afterSplash builds MainActivity from the
 * package's launch intent and advances the main looper in two 2-second steps, so nothing may start
 * after 2 s and the next screen is read after 4 s. One test leaves preferences empty; the other
 * stores a login and a current timestamp under "login_time" first.
 */
package com.zendator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.zendator.application.EverestAppApplication;
import com.zendator.models.LoginModel;
import com.zendator.ui.activities.LoginActivity;
import com.zendator.ui.activities.MPinActivity;
import com.zendator.ui.activities.MainActivity;
import com.zendator.utils.ComplexPreferences;
import com.zendator.utils.DateTimeUtil;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher's splash moves on after 3 s, to the login, or to the M-PIN with a login under 7 days old. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The two 2-second steps bracket the 3-second delay: the first falls short of it and the
     * second passes it.
     */
    private Intent afterSplash() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<MainActivity> splash = Robolectric.buildActivity(MainActivity.class, launch).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Nothing may have started before the delay, and getNextStartedActivity consumes what it
        // returns, so the second read sees only the delayed start.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutALoginTheSplashOpensTheLogin() {
        assertEquals(LoginActivity.class.getName(), afterSplash().getComponent().getClassName());
    }

    @Test
    public void withAFreshLoginTheSplashOpensTheMPin() {
        // The cast gives access to the app's complex preferences, which the splash reads.
        EverestAppApplication app = (EverestAppApplication) RuntimeEnvironment.getApplication();
        LoginModel login = new LoginModel();
        login.setUserId("SR01");
        ComplexPreferences prefs = app.getComplexPreference();
        prefs.putObject("login", login);
        // The current timestamp makes the login's age zero, well under the 7-day limit.
        prefs.putObject("login_time", DateTimeUtil.getCurrentTimeStamp());
        // Committed before the splash is built, so both values are in place when the delayed check
        // runs.
        prefs.commit();
        assertEquals(MPinActivity.class.getName(), afterSplash().getComponent().getClassName());
    }
}
