/*
 * Drives the app's launcher, update check, saved-login restore and web page screens under
 * Robolectric against the backend that BackendTestCase provides. startHome is the entry the other
 * tests use: it builds MainActivity and waits until the first quote is on screen. dragWheel sends
 * a hand-made touch gesture to the amount picker. The update test moves the server's latest
 * version code up and puts it back in a finally block, so later tests sharing the server see the
 * default again.
 */
package com.obtavan.uziborrow;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.mvp.ui.UpdateDialogActivity;
import com.obtavan.uziborrow.mvp.ui.WebViewActivity;
import com.obtavan.uziborrow.service.RequestVersionService;
import com.obtavan.uziborrow.utils.User;
import com.weigan.loopview.LoopView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class HomeScreenTest extends BackendTestCase {

    /**
     * Runs MainActivity through create, start and resume, then hands the controller to the waiting
     * overload, so callers get a home screen whose quote has loaded.
     */
    static MainActivity startHome() throws Exception {
        return startHome(Robolectric.buildActivity(MainActivity.class).setup());
    }

    /**
     * Blocks until real_money_txt has any text. That text comes from the quote answer, so once
     * this returns the limit and amount fields can be read without racing the backend.
     */
    static MainActivity startHome(ActivityController<MainActivity> controller) throws Exception {
        final MainActivity home = controller.get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(home, R.id.real_money_txt).length() > 0;
            }
        });
        return home;
    }

    /**
     * Drags a wheel list up by the given number of rows and lets it settle.
     */
    static void dragWheel(View wheel, int rows) {
        // One wheel row in pixels is the item height in dp times the screen density; at density 2
        // each row is 2 × ITEM_HEIGHT_DP pixels, and rows scales the drag.
        float step = LoopView.ITEM_HEIGHT_DP * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share downTime t and sit 10 ms apart, and x stays at 10. Moving the
        // finger from y=300 upward by rows × step makes one gesture that scrolls the wheel forward
        // by that many rows.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 300 - rows * step, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 300 - rows * step, 0));
    }

    @Test
    public void launcherShowsBannerLimitsAndQuoteForTheChosenAmount() throws Exception {
        registerAndLogin();
        final MainActivity home = startHome();
        // The fresh user's limit and the default 500 amount. The three children of dot_layout come
        // from the launcher's start data, and 479.75 is the quote for 500.
        assertEquals("3000.00", text(home, R.id.last_limit_txt));
        assertEquals(3, ((ViewGroup) home.findViewById(R.id.dot_layout)).getChildCount());
        assertEquals("500元", text(home, R.id.money_txt));
        assertEquals("479.75元", text(home, R.id.real_money_txt));

        home.findViewById(R.id.money_layout).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        // Dragging up one row moves the picker from 500 to the next amount, 1000. Confirming asks
        // for a new quote, and 959.50 is exactly twice 479.75.
        dragWheel(chooser.findViewById(R.id.loopView), 1);
        chooser.findViewById(R.id.picker_yes).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(home, R.id.real_money_txt).equals("959.50元");
            }
        });
        assertEquals("1000元", text(home, R.id.money_txt));
    }

    @Test
    public void newerVersionOpensTheUpdateDialogUntilLater() throws Exception {
        // The fake server now reports version 13 where the default is 12, so the app's check sees
        // a newer build.
        server.latestVersionCode = 13;
        try {
            MainActivity home = startHome();
            // MainActivity starts RequestVersionService on launch. The test runs that service
            // itself, because Robolectric only records the start.
            Intent check = shadowOf(home).getNextStartedService();
            assertEquals(RequestVersionService.class.getName(), check.getComponent().getClassName());
            Robolectric.buildService(RequestVersionService.class, check).create().startCommand(0, 1);
            Intent update = waitForStart(home);
            assertEquals(UpdateDialogActivity.class.getName(), update.getComponent().getClassName());

            UpdateDialogActivity dialog = Robolectric.buildActivity(UpdateDialogActivity.class, update).setup().get();
            // Choosing later closes the dialog. A second run of the check must then only broadcast
            // VERSION_UPDATE_CHANGE and start no update screen again.
            dialog.findViewById(R.id.cancel_btn).performClick();
            final int[] broadcasts = new int[1];
            // The receiver is registered after the first run, so the counter only sees the
            // broadcast that the second run (startId 2) sends.
            home.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    broadcasts[0]++;
                }
            }, new IntentFilter(MainActivity.VERSION_UPDATE_CHANGE));
            Robolectric.buildService(RequestVersionService.class, check).create().startCommand(0, 2);
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return broadcasts[0] == 1;
                }
            });
            assertNull(shadowOf(home).getNextStartedActivity());
        } finally {
            // Restores the server default even when an assertion fails, since the server is shared
            // with other tests.
            server.latestVersionCode = 12;
        }
    }

    @Test
    public void savedLoginIsRestoredOnANewStart() throws Exception {
        LoginData saved = registerAndLogin();
        // Clearing the in-memory login and calling App.onCreate again acts like a cold start. The
        // user id must then come back from what registerAndLogin stored, not from memory.
        User.setLoginData(null);
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        assertEquals(saved.getJuid(), User.getUserId());
        assertEquals("3000.00", text(startHome(), R.id.total_limit_txt));
    }

    @Test
    public void webPageBridgeOpensHome() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, server.baseUrl() + "static/helpcenter.html");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        // The page's JavaScript bridge is read from the WebView shadow by its name "appNative".
        // Its type is only Object here, so nativeToHome is called by reflection, the way the
        // page's script would call it.
        Object bridge = shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getJavascriptInterface("appNative");
        bridge.getClass().getMethod("nativeToHome").invoke(bridge);
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void webPageHidesOnlyForItsOwnErrorAndShowsAgainOnRefresh() throws Exception {
        String url = server.baseUrl() + "static/helpcenter.html";
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                WebViewActivity.class).putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, url)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // a picture of the page fails to load
        WebResourceRequest picture = (WebResourceRequest) Proxy.newProxyInstance(WebResourceRequest.class.getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        return "isForMainFrame".equals(method.getName()) ? Boolean.FALSE : null;
                    }
                });
        client.onReceivedError(view, picture, null);
        client.onPageFinished(view, url);
        assertEquals(View.VISIBLE, view.getVisibility());

        // A title saying 404 counts as the page's own error. The next finished load hides the
        // WebView, and the refresh button brings it back and hides no_found_layout.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "404 Error");
        client.onPageFinished(view, url);
        assertEquals(View.GONE, view.getVisibility());
        click(web.findViewById(R.id.web_refresh));
        client.onPageFinished(view, url);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.no_found_layout).getVisibility());
    }
}
