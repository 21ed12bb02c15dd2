package com.obtavan.uziborrow.lianlian;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the payment service's SDK, which hands orders to the payment app (not here).
 * No payment or signing is ever made: every order is answered at once with a result that says
 * so, through the Handler and the message code the caller gives.
 */
public class MobileSecurePayer {

    static final String UNPAID = "{\"ret_code\":\"9999\",\"ret_msg\":\"支付服务不可用，未完成支付\"}";

    public boolean payAuth(String order, Handler handler, int what, Activity activity, boolean test) {
        return answer(handler, what);
    }

    public boolean payRepaySign(String order, Handler handler, int what, Activity activity, boolean test) {
        return answer(handler, what);
    }

    private boolean answer(Handler handler, int what) {
        return handler.sendMessage(Message.obtain(handler, what, UNPAID));
    }
}
