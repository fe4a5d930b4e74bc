package com.zendator;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import com.android.volley.RequestQueue;
import com.pelvarel.volley.ext.RequestManager;
import com.zendator.application.EverestAppApplication;
import com.zendator.interfaces.IWebServices;
import com.zendator.models.LoginModel;
import com.zendator.parsers.LoginParser;
import gateway.Gateway;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;
import java.util.Set;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests that talk to the gateway stand-in: one stand-in for the whole run on 127.0.0.1, the app pointed
 * at it ("gateway.host"), a signed-in seed user, and a wait that runs the main looper while Volley works.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GatewayTest {

    protected static final String PASSWORD = "Welcome1";
    private static Gateway sGateway;

    static {
        sGateway = Gateway.start(0);
        System.setProperty("gateway.host", sGateway.url());
    }

    /** Every test starts from the seed data, whatever the tests before it posted. */
    @Before
    public void resetGateway() {
        sGateway.reset();
    }

    /** A test's requests still on their way would answer into the next test's screens (the queue is static). */
    @After
    public void dropPendingRequests() throws Exception {
        if (sHeld) release();
        RequestManager.cancelPendingRequests(app().getString(R.string.app_name));
    }

    private static boolean sHeld;

    private static RequestQueue queue() throws Exception {
        Field queue = RequestManager.class.getDeclaredField("sRequestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(null);
    }

    /** Holds the app's next requests unsent (a slow network) until release(): their answers come after what the user did meanwhile. */
    protected static void hold() throws Exception {
        queue().stop();
        sHeld = true;
    }

    protected static void release() throws Exception {
        queue().start();
        sHeld = false;
    }

    /** Goes back from the screen shown while its requests are held; they are answered once it has gone. */
    protected static void leave(Activity a) throws Exception {
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        release();
        settle();
    }

    protected static EverestAppApplication app() {
        return (EverestAppApplication) RuntimeEnvironment.getApplication();
    }

    /** The session of a seed user as LoginActivity leaves it: the gateway's logon answer plus the typed credentials. */
    protected static LoginModel signIn(String user) throws Exception {
        LoginModel login = (LoginModel) new LoginParser().parse(get(IWebServices.getLoginUrl(user, "1.0"), user));
        login.setAuthName(user);
        login.setAuthPassword(PASSWORD);
        app().setmLoginResponse(login);
        app().setmEadminResponse(login);
        return login;
    }

    /** A GET as the given seed user, e.g. to read back what the app posted. */
    protected static String get(String url, String user) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestProperty("Authorization", "Basic " + Base64.getEncoder()
                .encodeToString((user + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8)));
        c.setRequestProperty("Accept", url.contains("$format=json") ? "application/json" : "application/xml");
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toString(StandardCharsets.UTF_8);
        }
    }

    /** Runs the main looper until no request of the app is under way, as a user waits for a screen's figures. */
    protected static void settle() throws Exception {
        Field queue = RequestManager.class.getDeclaredField("sRequestQueue");
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        queue.setAccessible(true);
        current.setAccessible(true);
        Set<?> running = (Set<?>) current.get(queue.get(null));
        waitFor("the requests under way", () -> {
            synchronized (running) {
                return running.isEmpty();
            }
        });
    }

    /**
     * Runs the main looper (Volley delivers there), moving its clock on a little each round so that work the screens
     * post with a delay runs too, until the condition holds; fails after 30 s (a loaded machine is slow).
     */
    protected static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
        fail("timed out waiting for " + what);
    }
}
