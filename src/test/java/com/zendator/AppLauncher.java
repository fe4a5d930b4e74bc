package com.zendator;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.zendator.ui.activities.LoginActivity;
import com.zendator.ui.activities.MPinActivity;
import gateway.Gateway;
import java.io.File;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * "Starts the app" under Robolectric, with the gateway stand-in running on 127.0.0.1 (unless -Dgateway.host names
 * one already running): launches the LAUNCHER activity of the manifest (or -Dactivity=FQCN), lets the clock run
 * -Dseconds (default 4, past the splash) and as long again on the last screen while its requests answer, prints the
 * view tree of the activity then on top and writes target/screenshots/launch.png. With -Duser (a seed user; -Dpassword, default Welcome1) it logs in on the login
 * screen, sets the M-PIN -Dmpin (default 1234) and goes on to the dashboard.
 *   mvn -q test -Dtest=AppLauncher
 *   mvn -q test -Dtest=AppLauncher -Duser=SR01
 *   mvn -q test -Dtest=AppLauncher -Dactivity=com.zendator.ui.activities.LoginActivity
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    @SuppressWarnings("unchecked")
    public void launch() throws Exception {
        Gateway gateway = null;
        if (System.getProperty("gateway.host") == null) {
            gateway = Gateway.start(0);
            System.setProperty("gateway.host", gateway.url());
        }
        try {
            Application app = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity");
            Intent intent;
            if (name == null || name.isEmpty()) {
                intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                name = intent.getComponent().getClassName();
            } else {
                intent = new Intent().setClassName(app, name);
            }
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Integer.getInteger("seconds", 4)));
            String user = System.getProperty("user");
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null && next.getComponent() != null; ) {
                name = next.getComponent().getClassName();
                activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(name), next).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                if (activity instanceof LoginActivity && user != null) {
                    ((TextView) activity.findViewById(R.id.login_userid_et)).setText(user);
                    ((TextView) activity.findViewById(R.id.login_password_et)).setText(System.getProperty("password", "Welcome1"));
                    activity.findViewById(R.id.login_bt).performClick();
                    for (int i = 0; i < 1500 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // Volley answers on this looper
                        Thread.sleep(20);
                    }
                } else if (activity instanceof MPinActivity && user != null) {
                    for (char c : System.getProperty("mpin", "1234").toCharArray()) {
                        activity.findViewById(activity.getResources().getIdentifier("key" + c + "_bt", "id", app.getPackageName())).performClick();
                    }
                }
            }
            for (long end = System.currentTimeMillis() + 1000L * Integer.getInteger("seconds", 4); System.currentTimeMillis() < end; ) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the last screen's answers arrive
                Thread.sleep(20);
            }
            File png = ViewDump.png(activity.getWindow().getDecorView(), new File("target/screenshots/launch.png"));
            System.out.println("=== " + name + " ===");
            System.out.print(ViewDump.tree(activity.getWindow().getDecorView()));
            System.out.println("=== screenshot: " + png.getAbsolutePath());
        } finally {
            if (gateway != null) gateway.stop();
        }
    }
}
