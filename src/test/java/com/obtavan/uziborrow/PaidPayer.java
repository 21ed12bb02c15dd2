/*
 * Shadows the app's payment class so that payments succeed. payAuth marks the order paid on the
 * backend before telling the app, and payRepaySign answers with a signed card agreement at once.
 * Both report through a Message with the caller's what code on the caller's Handler, and return
 * whether it was queued.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.obtavan.uziborrow.lianlian.BaseHelper;
import com.obtavan.uziborrow.lianlian.MobileSecurePayer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Makes the payment stand-in answer paid, for tests alone: the order is paid at the payment
 * provider (its notice reaches the backend) and the app hears success. Use with
 * {@code @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")}.
 */
@Implements(MobileSecurePayer.class)
public class PaidPayer {

    @Implementation
    public boolean payAuth(String order, Handler handler, int what, Activity activity, boolean test) throws Exception {
        // The no_order value ties the payment notice to the backend's order.
        String noOrder = BaseHelper.string2JSON(order).optString("no_order");
        HttpURLConnection notify = (HttpURLConnection) new URL(BackendTestCase.server.baseUrl() + "payNotify").openConnection();
        // Writing output makes HttpURLConnection send a POST carrying the form field params.
        notify.setDoOutput(true);
        try (OutputStream out = notify.getOutputStream()) {
            out.write(("params=" + URLEncoder.encode("{no_order:'" + noOrder + "', result_pay:'SUCCESS'}", "UTF-8")).getBytes("UTF-8"));
        }
        // Reading the response code sends the request and waits for the backend's answer. So the
        // order is already paid when the app gets the success message.
        notify.getResponseCode();
        return handler.sendMessage(Message.obtain(handler, what, "{\"ret_code\":\"0000\",\"ret_msg\":\"支付成功\",\"result_pay\":\"SUCCESS\"}"));
    }

    @Implementation
    public boolean payRepaySign(String order, Handler handler, int what, Activity activity, boolean test) {
        String noOrder = BaseHelper.string2JSON(order).optString("no_order");
        // The no_agree value is A followed by the order number, e.g. A42 for order 42.
        return handler.sendMessage(Message.obtain(handler, what, "{\"ret_code\":\"0000\",\"ret_msg\":\"签约成功\",\"result_sign\":\"SUCCESS\",\"no_agree\":\"A" + noOrder + "\"}"));
    }
}
