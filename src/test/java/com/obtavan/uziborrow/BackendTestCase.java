package com.obtavan.uziborrow;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.request.RegisterParams;
import com.obtavan.uziborrow.request.SmsParams;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.User;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's code against the backend replacement on loopback.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTestCase {
    protected static BackendServer server;
    private static long mobiles = System.currentTimeMillis() % 100000000L;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAtServer() {
        ApiHost.setURL(server.baseUrl());
        ACache.init(RuntimeEnvironment.getApplication());
        User.setLoginData(null);
        // Screens of earlier tests are never destroyed: they must not hear this test's logins.
        User.loginObservable.deleteObservers();
        User.messageNumObservable.deleteObservers();
    }

    /**
     * Lets queued main-thread work run, so a tap's debounce ends before the next test.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static final String PASSWORD = "abc123";

    /**
     * A new user, registered through the app's client and logged in as the app does it.
     */
    protected static LoginData registerAndLogin() {
        String mobile = newMobile();
        NetWorkClient.getApiService().sendSms(new SmsParams(mobile, "MSG_REG_").toString()).toBlocking().first();
        LoginData data = NetWorkClient.getApiService().register(new RegisterParams(mobile, PASSWORD,
                server.smsCode(mobile, "MSG_REG_"), "", "1").toString()).toBlocking().first().getResult();
        data.setUserAccount(mobile);
        User.login(data);
        return data;
    }

    protected static String newMobile() {
        return "139" + String.format("%08d", ++mobiles % 100000000L);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * A tap, then the main looper runs: the binders' click debouncer takes taps again.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View root, int id) {
        click(root.findViewById(id));
    }

    static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /**
     * Waits for the next activity started and returns its intent.
     */
    static Intent waitForStart(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    /**
     * Answers arrive on io threads and are posted to the main looper: run it until the condition
     * holds.
     */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
