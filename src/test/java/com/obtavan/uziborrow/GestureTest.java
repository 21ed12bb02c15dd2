/*
 * Tests the gesture lock screen and the app's forced logouts. GestureActivity gets an int type in
 * TYPE_PWD; the tests use 2 to set a gesture and 3 for the check at start. draw feeds strokes to
 * its lock view as touch events through the cells of a 3×3 grid. Results are read from toasts,
 * from User and from the gesture stored on the device. Answer codes are handed straight to
 * checkException to test the logout, login-screen and maintenance handling.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.ui.CheckLoginPwdActivity;
import com.obtavan.uziborrow.mvp.ui.GestureActivity;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.request.GestureParams;
import com.obtavan.uziborrow.request.LoginParams;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obtavan.uziborrow.AccountsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The gesture password (set, verify, clear), logging out and the forced logouts.
 */
public class GestureTest extends BackendTestCase {

    /**
     * Cells are numbered row by row from 0, so 0,1,2,5 is the top row followed by the middle cell
     * on the right; this same string is stored as the gesture.
     */
    static final String PATTERN = "0,1,2,5";

    static ActivityController<GestureActivity> gesture(int type, boolean title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GestureActivity.class)
                .putExtra(GestureActivity.TYPE_PWD, type).putExtra(GestureActivity.TYPE_IS_TITLE, title);
        ActivityController<GestureActivity> c = Robolectric.buildActivity(GestureActivity.class, intent).setup();
        // Idling lets work posted during setup run before any stroke is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Draws a stroke through the centres of the given points of the lock view. */
    static void draw(Activity screen, int... points) {
        View lock = screen.findViewById(R.id.lv_lock);
        // Point p lies in column p % 3 and row p / 3. In a 300×300 view, p = 5 gives x = 2.5 × 100
        // = 250 and y = 1.5 × 100 = 150.
        float w = lock.getWidth() / 3f;
        float h = lock.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        // The loop runs one step past the last point. Step 0 is DOWN on the first point, the
        // middle steps MOVE to each point, and the extra step is UP on the last point again. Event
        // times rise by 1 ms per step.
        for (int i = 0; i <= points.length; i++) {
            int p = points[Math.min(i, points.length - 1)];
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == points.length ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            lock.dispatchTouchEvent(MotionEvent.obtain(t, t + i, action, (p % 3 + 0.5f) * w, (p / 3 + 0.5f) * h, 0));
        }
    }

    /** A finished screen is destroyed soon on Android. */
    static void destroyIfFinishing(ActivityController<?> c) {
        if (c.get().isFinishing()) {
            c.pause().stop().destroy();
        }
    }

    /** A new start with a gesture set: the home screen opens the check over itself. */
    static ActivityController<MainActivity> startUnderCheck() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // peekNextStartedActivity leaves the type-3 intent queued, for the caller to take with
        // getNextStartedActivity.
        assertEquals(3, shadowOf(home.get()).peekNextStartedActivity().getIntExtra(GestureActivity.TYPE_PWD, 0));
        // Stopped as it would be under the check screen, so restart().resume() can bring it back.
        return home.pause().stop();
    }

    static String pin() {
        // An empty string means no gesture is stored.
        return PasswordUtil.getPin(RuntimeEnvironment.getApplication());
    }

    /** The server's answer code to a request with the given login. */
    static String codeFor(LoginData login) {
        // Only the answer code is used: the request carries the juid and token in the client's
        // string form, and it shows whether the server still accepts that login.
        return NetWorkClient.getApiService().getUserLimit("{juid:'" + login.getJuid() + "', login_token:'"
                + login.getLogin_token() + "'}").toBlocking().first().getCode();
    }

    /** The user has a gesture on the server and here, as after setting it. */
    static LoginData withGesture() {
        LoginData data = registerAndLogin();
        // Saves the gesture on the server through the client, then sets hand_pwd and logs in
        // again, so User holds it without any screen being used.
        NetWorkClient.getApiService().saveHandPwd(new GestureParams(PATTERN).toString()).toBlocking().first();
        data.setHand_pwd(PATTERN);
        User.login(data);
        return data;
    }

    /** The screens of a test are gone after it, but this flag of the login screen is static. */
    @After
    public void noLoginScreen() {
        LoginActivity.displayLoginActivity = false;
    }

    @Test
    public void gestureIsSetThenVerifiedAtStartThenClearedWithTheLoginPassword() throws Exception {
        final LoginData data = registerAndLogin();
        ActivityController<GestureActivity> set = gesture(2, true);
        draw(set.get(), 0, 1, 2, 5);
        // After the first stroke the screen asks for it again, so two matching strokes set the
        // gesture.
        assertEquals("请再次输入手势密码", text(set.get(), R.id.tv_hint));
        draw(set.get(), 0, 1, 2, 5);
        destroyIfFinishing(set);
        waitForToast("设置成功");
        assertEquals(PATTERN, User.getLoginData().getHand_pwd());
        assertEquals(PATTERN, pin());

        ActivityController<MainActivity> home = startUnderCheck();
        GestureActivity verify = Robolectric.buildActivity(GestureActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong stroke down the left column leaves four tries, and the hint says so.
        draw(verify, 0, 3, 6, 7);
        assertEquals("密码错误，还可以输入4次", text(verify, R.id.tv_hint));
        draw(verify, 0, 1, 2, 5);
        // A right stroke starts MainActivity and finishes the check. That intent goes back to the
        // stopped home screen through newIntent before it resumes, and the home screen stays open.
        Intent passed = shadowOf(verify).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), passed.getComponent().getClassName());
        assertTrue(verify.isFinishing());
        home.restart().newIntent(passed).resume();
        assertFalse(home.get().isFinishing());

        // Backing out of the check instead ends the app: no home is left to use.
        ActivityController<MainActivity> other = startUnderCheck();
        Robolectric.buildActivity(GestureActivity.class, shadowOf(other.get()).getNextStartedActivity())
                .setup().get().onBackPressed();
        other.restart().resume();
        assertTrue(other.get().isFinishing());

        GestureActivity change = gesture(1, true).get();
        // From the type-1 screen the forgot link opens the login-password check, already filled
        // with the logged-in account.
        click(change.getWindow().getDecorView(), R.id.tv_forget_gesture_pwd);
        ActivityController<CheckLoginPwdActivity> check = Robolectric.buildActivity(CheckLoginPwdActivity.class,
                shadowOf(change).getNextStartedActivity()).setup();
        View form = check.get().getWindow().getDecorView();
        assertEquals(data.getUserAccount(), text(check.get(), R.id.et_username));
        type(form, R.id.et_pwd, PASSWORD);
        click(form, R.id.bt_login);
        // Passing the check logs in again, so the wait ends when User holds a new token; data
        // still has the one from registration to compare against.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !data.getLogin_token().equals(User.getLoginData().getLogin_token());
            }
        });
        destroyIfFinishing(check);
        waitForToast("手势密码清除成功");
        assertEquals("", pin());
        assertTrue(check.get().isFinishing());
    }

    @Test
    public void loginPasswordCheckWhileSignedOutKeepsTheTypedAccount() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        User.setLoginData(null);
        View form = Robolectric.buildActivity(CheckLoginPwdActivity.class).setup().get().getWindow().getDecorView();
        // While signed out, the check logs in with the typed account and still clears the gesture.
        type(form, R.id.et_username, mobile);
        type(form, R.id.et_pwd, PASSWORD);
        click(form, R.id.bt_login);
        waitForToast("手势密码清除成功");
        assertEquals(mobile, User.getLoginData().getUserAccount());
    }

    @Test
    public void forgottenGestureLogsOutAndTheNextLoginClearsIt() throws Exception {
        final LoginData data = withGesture();
        ActivityController<GestureActivity> verify = gesture(3, false);
        // Forgetting the gesture logs out locally at once. The old token is then polled until the
        // server answers with 00040002, the code checkException gets for a stale token below.
        click(verify.get().getWindow().getDecorView(), R.id.tv_forget_gesture_pwd);
        destroyIfFinishing(verify);
        assertFalse(User.isLogin());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "00040002".equals(codeFor(data));
            }
        });

        Intent next = shadowOf(verify.get()).getNextStartedActivity();
        // The login screen is started with is_gesture 1; logging in there clears the gesture and
        // then starts MainActivity.
        assertEquals(1, next.getIntExtra("is_gesture", 0));
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, next).setup();
        View page = login.get().findViewById(R.id.viewPager);
        type(page, R.id.et_username, data.getUserAccount());
        type(page, R.id.et_pwd, PASSWORD);
        click(page, R.id.bt_login);
        AccountsTest.waitForLogin();
        destroyIfFinishing(login);
        waitForToast("手势密码清除成功");
        assertEquals(MainActivity.class.getName(), shadowOf(login.get()).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", pin());
    }

    @Test
    public void staleTokenLogsOutAndOpensTheLoginScreenOnce() throws Exception {
        LoginData data = registerAndLogin();
        // A second login through the client issues a new token, so the one User holds goes stale
        // and the set screen's request is refused.
        NetWorkClient.getApiService().login(new LoginParams(data.getUserAccount(), PASSWORD, "", "1", "1", "MSG_LOGIN_")
                .toString()).toBlocking().first();
        ActivityController<GestureActivity> set = gesture(2, true);
        draw(set.get(), 0, 1, 2, 5);
        draw(set.get(), 0, 1, 2, 5);
        destroyIfFinishing(set);
        waitForToast("该用户已在别处登录，请重新登录");
        assertFalse(User.isLogin());
        // The forced logout also clears the stored gesture.
        assertEquals("", pin());
        Intent next = shadowOf(set.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        Robolectric.buildActivity(LoginActivity.class, next).setup();
        GestureActivity other = gesture(2, true).get();
        ResultData stale = new ResultData();
        stale.setCode("00040002");
        // A login screen is already set up, so a second stale answer starts nothing. The login
        // screen opens once, kept so by the static flag that is reset after each test.
        other.checkException(stale);
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void maintenanceEndsTheAppAndAMissingUserIsLoggedOut() throws Exception {
        registerAndLogin();
        GestureActivity screen = gesture(2, true).get();
        ResultData answer = new ResultData();
        answer.setCode("0005");
        // Code 0005 shows a dialog. Confirming it starts MainActivity with an intent that makes
        // the home screen finish at once.
        screen.checkException(answer);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("应用紧急维护，请稍候!", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        dialog.findViewById(R.id.confirm_btn).performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(MainActivity.class, home).setup().get().isFinishing());

        answer.setCode("0004");
        // With code 0004 the toast shows the answer's own msg, so the message is set on the answer
        // before it is handled.
        answer.setMsg("该用户不存在或已注销");
        screen.checkException(answer);
        assertFalse(User.isLogin());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("该用户不存在或已注销", ShadowToast.getTextOfLatestToast());
    }
}
