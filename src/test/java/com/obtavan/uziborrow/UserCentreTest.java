/*
 * Tests the user centre screen against the backend: the greeting and figures from the server, what
 * each cell opens, reloading on a pull, and logging out. startUserCentre waits until the server's
 * data has filled in the greeting. find and opened locate a view by its exact text, click it and
 * report what it started. Each test makes a fresh user with registerAndLogin only, so that user's
 * profile is empty.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity;
import com.obtavan.uziborrow.mvp.ui.FeedbackActivity;
import com.obtavan.uziborrow.mvp.ui.GestureActivity;
import com.obtavan.uziborrow.mvp.ui.MyLoanActivity;
import com.obtavan.uziborrow.mvp.ui.MyReturnLoanRecordActivity;
import com.obtavan.uziborrow.mvp.ui.MyRewardActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoIdCardActivity;
import com.obtavan.uziborrow.mvp.ui.RechargeOrWithdrawRecordActivity;
import com.obtavan.uziborrow.mvp.ui.ShareStyleActivity;
import com.obtavan.uziborrow.mvp.ui.UserDataActivity;
import com.obtavan.uziborrow.mvp.ui.UserMessageActivity;
import com.obtavan.uziborrow.mvp.ui.WebViewActivity;
import com.obtavan.uziborrow.request.UserMessageDelParams;
import com.obtavan.uziborrow.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A tall screen, so the whole list is laid out.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class UserCentreTest extends BackendTestCase {

    /**
     * The greeting starting with 您好 is the sign that the user data has loaded.
     */
    static UserDataActivity startUserCentre() throws Exception {
        final UserDataActivity centre = Robolectric.buildActivity(UserDataActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(centre, R.id.title_name1).startsWith("您好");
            }
        });
        return centre;
    }

    /**
     * The view showing this text, searched from the root.
     */
    static View find(View root, String text) {
        // Returns the first match in depth-first order, or null. Hidden views are searched too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The cell must exist and its click must start something. getNextStartedActivity takes the
     * intent off Robolectric's queue, so each call reads the one its own click started. Returns
     * the class name, or the action when the intent names no component.
     */
    static String opened(Activity from, String cell) {
        find(from.getWindow().getDecorView(), cell).performClick();
        Intent next = shadowOf(from).getNextStartedActivity();
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void showsTheServersDataAndOpensEveryCell() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        UserDataActivity centre = startUserCentre();
        // The phone number is masked after its first three digits, e.g. 13812345678 shows as
        // 138****5678.
        assertEquals("您好，" + mobile.substring(0, 3) + "****" + mobile.substring(7), text(centre, R.id.title_name1));
        assertEquals("0.00", text(centre, R.id.available_balance));
        // The badge shows 1 for a new user. pullDownReloads expects it to hide once the server's
        // messages are deleted.
        assertEquals("1", text(centre, R.id.function_number1));

        // Maps each cell's text to the class it should open, or to the intent action for the
        // rating cell. For this user without a profile, the recharge cell opens the ID card step.
        String[][] cells = {
                {"充值记录", RechargeOrWithdrawRecordActivity.class.getName()},
                {"提现记录", RechargeOrWithdrawRecordActivity.class.getName()},
                {"还款记录", MyReturnLoanRecordActivity.class.getName()},
                {"我的借款", MyLoanActivity.class.getName()},
                {"完善资料", MyUserInfoIdCardActivity.class.getName()},
                {"登录密码", AlertPasswordActivity.class.getName()},
                {"手势密码", GestureActivity.class.getName()},
                {"赚取奖金", WebViewActivity.class.getName()},
                {"我的奖励", MyRewardActivity.class.getName()},
                {"关于我们", WebViewActivity.class.getName()},
                {"给个好评", Intent.ACTION_VIEW},
                {"帮助说明", WebViewActivity.class.getName()},
                {"意见反馈", FeedbackActivity.class.getName()},
                {"邀请二维码", ShareStyleActivity.class.getName()},
                {"充值", MyUserInfoIdCardActivity.class.getName()}};
        for (String[] cell : cells) {
            // The cell text is the failure message, so a failure names the cell that opened the
            // wrong thing.
            assertEquals(cell[0], cell[1], opened(centre, cell[0]));
        }
        centre.findViewById(R.id.function_img1).performClick();
        assertEquals(UserMessageActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        // The customer service cell opens a dialog, and the dialog's del_txt button starts the
        // dial.
        find(centre.getWindow().getDecorView(), "客服电话").performClick();
        Dialog dial = ShadowDialog.getLatestDialog();
        dial.findViewById(R.id.del_txt).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(centre).getNextStartedActivity().getAction());
    }

    @Test
    public void pullDownReloads() throws Exception {
        registerAndLogin();
        final UserDataActivity centre = startUserCentre();
        assertEquals(View.VISIBLE, centre.findViewById(R.id.function_number1).getVisibility());
        // Deletes the user's messages on the server, so the reload should hide the badge.
        NetWorkClient.getApiService().updateByCons(new UserMessageDelParams().toDelString()).toBlocking().first();

        View list = centre.findViewById(R.id.recycler_view);
        // A 200 dp pull, converted to pixels, drags down over the list to start the refresh.
        float pull = 200 * list.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 100 + pull, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 100 + pull, 0));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return centre.findViewById(R.id.function_number1).getVisibility() == View.GONE;
            }
        });
    }

    @Test
    public void logoutEndsTheLogin() throws Exception {
        registerAndLogin();
        UserDataActivity centre = startUserCentre();
        // Logging out opens MainActivity, clears the login and finishes the centre.
        assertEquals(MainActivity.class.getName(), opened(centre, "退出登录"));
        assertFalse(User.isLogin());
        assertTrue(centre.isFinishing());
    }
}
