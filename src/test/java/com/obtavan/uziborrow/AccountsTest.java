/*
 * Drives the account screens under Robolectric against the server of BackendTestCase. The helpers
 * type into fields, start screens with setup() and tap through the debounced click. Each test then
 * polls until the server's answer shows as a toast or as User.isLogin(). SMS codes are read back
 * from the server with smsCode(mobile, flag), and the flag matches the purpose the screen sent.
 * Each test makes its own mobile through newMobile or registerAndLogin, so no two tests share an
 * account.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.mvp.ui.LoginActivityBak;
import com.obtavan.uziborrow.mvp.ui.RegisterActivity;
import com.obtavan.uziborrow.mvp.ui.fragment.LoginSmsFragment;
import com.obtavan.uziborrow.utils.User;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Register, log in by password and by SMS code, and reset a forgotten password, through the screens.
 */
public class AccountsTest extends BackendTestCase {

    static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }


    /**
     * setup() takes the activity through create, start and resume, so its views can be looked up
     * as soon as this returns.
     */
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Sends the code of the screen's send button and types it. */
    static void sendCode(View root, String mobile, String flag, int codeField) throws Exception {
        // The success toast is awaited before smsCode is called, so the send request has reached
        // the server before its code is read.
        click(root, R.id.bt_send_verifycode);
        waitForToast("短信发送成功，请注意查收");
        type(root, codeField, server.smsCode(mobile, flag));
    }

    static LoginActivity logInWithPassword(String mobile, String password) throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Searching from the view pager keeps the lookup on the password page, since the SMS page
        // that smsPage reaches uses the same field ids.
        View page = login.findViewById(R.id.viewPager);
        type(page, R.id.et_username, mobile);
        type(page, R.id.et_pwd, password);
        click(page, R.id.bt_login);
        // Returns before the answer arrives; callers then wait for a toast or for waitForLogin.
        return login;
    }

    static void waitForLogin() throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return User.isLogin();
            }
        });
    }

    /** The screens of a test are gone after it, but this flag of the login screen is static. */
    @After
    public void noLoginScreen() {
        LoginActivity.displayLoginActivity = false;
    }

    @Test
    public void registerLogsTheNewUserInAndItsPasswordLogsInLater() throws Exception {
        LoginActivity login = start(LoginActivity.class, null);
        // Robolectric only records a started activity, so the intent is taken from the login
        // screen and replayed into a new RegisterActivity.
        click(login.getWindow().getDecorView(), R.id.function_text1);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        RegisterActivity register = start(RegisterActivity.class, next);
        View form = register.getWindow().getDecorView();
        String mobile = newMobile();
        type(form, R.id.et_1, mobile);
        sendCode(form, mobile, "MSG_REG_", R.id.et_4);
        type(form, R.id.et_2, "pass123");
        click(form, R.id.ok_btn);
        waitForLogin();
        // A successful registration logs the new user in and finishes both the register screen and
        // the login screen that opened it.
        assertEquals(mobile, User.getLoginData().getUserAccount());
        assertTrue(register.isFinishing());
        assertTrue(login.isFinishing());

        User.logout();
        // A password one character off must get the error toast and leave the user logged out
        // before the right one is tried.
        LoginActivity again = logInWithPassword(mobile, "pass124");
        waitForToast("手机号或密码错误");
        assertFalse(User.isLogin());
        again = logInWithPassword(mobile, "pass123");
        waitForLogin();
        waitForToast("登录成功");
        assertTrue(again.isFinishing());
    }

    static View smsPage(LoginActivity login) {
        // Switches the login screen to its SMS page, then finds that page by fragment type; null
        // comes back if no LoginSmsFragment is attached.
        click(login.getWindow().getDecorView(), R.id.sms_login_layout);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof LoginSmsFragment) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void smsCodeLogsInOnceAndAWrongCodeIsRefused() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        User.logout();
        LoginActivity login = start(LoginActivity.class, null);
        View page = smsPage(login);
        type(page, R.id.et_username, mobile);
        sendCode(page, mobile, "MSG_LOGIN_", R.id.et_code);
        String code = server.smsCode(mobile, "MSG_LOGIN_");
        // The wrong code can never equal the real one: it is 000000 unless the real code starts
        // with 0, in which case it is 111111. For a real code of 012345 it types 111111.
        type(page, R.id.et_code, code.startsWith("0") ? "111111" : "000000");
        click(page, R.id.bt_login);
        waitForToast("验证码错误或已失效");
        assertFalse(User.isLogin());

        type(page, R.id.et_code, code);
        click(page, R.id.bt_login);
        waitForLogin();
        assertTrue(login.isFinishing());

        // The same code, used again on a fresh login screen, is refused, so a code logs in only
        // once.
        User.logout();
        page = smsPage(start(LoginActivity.class, null));
        type(page, R.id.et_username, mobile);
        type(page, R.id.et_code, code);
        click(page, R.id.bt_login);
        waitForToast("验证码错误或已失效");
        assertFalse(User.isLogin());
    }

    @Test
    public void forgottenPasswordIsResetBySmsCode() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        User.logout();
        LoginActivity login = start(LoginActivity.class, null);
        click(login.findViewById(R.id.viewPager), R.id.tv_forget_pwd);
        Intent next = shadowOf(login).getNextStartedActivity();
        // The forgot-password link starts AlertPasswordActivity with the int extra type set to 2,
        // and that intent is replayed to start the reset screen.
        assertEquals(2, next.getIntExtra("type", 0));
        AlertPasswordActivity reset = start(AlertPasswordActivity.class, next);
        View form = reset.getWindow().getDecorView();
        type(form, R.id.et_1, mobile);
        sendCode(form, mobile, "MSG_FIND_PASSWORD_", R.id.et_4);
        type(form, R.id.et_2, "new456");
        type(form, R.id.et_5, "new456");
        click(form, R.id.ok_btn);
        waitForToast("密码修改成功");
        assertTrue(reset.isFinishing());

        // Logging in with the new password shows the reset reached the server.
        logInWithPassword(mobile, "new456");
        waitForLogin();
    }

    @Test
    public void registerRefusesAKnownMobileAndALettersOnlyPassword() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        User.logout();
        View form = start(RegisterActivity.class, null).getWindow().getDecorView();
        type(form, R.id.et_1, mobile);
        // A mobile that is already registered is refused when the code is requested.
        click(form, R.id.bt_send_verifycode);
        waitForToast("该手机号已注册");

        type(form, R.id.et_1, newMobile());
        type(form, R.id.et_4, "123456");
        type(form, R.id.et_2, "abcdefg");
        click(form, R.id.ok_btn);
        // The letters-only password is checked with no waiting, so its toast comes from the screen
        // itself before any request is answered.
        assertEquals("密码不能为纯数字或纯字母", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oldLoginScreenChecksItsFieldsThenLogsIn() throws Exception {
        String mobile = registerAndLogin().getUserAccount();
        // Only the local login data is dropped; the account stays on the server for the old screen
        // to log into.
        User.setLoginData(null);
        LoginActivityBak screen = start(LoginActivityBak.class, null);
        View form = screen.getWindow().getDecorView();
        // Empty fields are reported in order, first the user name and then the password, each at
        // once without a server round trip.
        type(form, R.id.et_username, "");
        click(form, R.id.bt_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_username, mobile);
        click(form, R.id.bt_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_pwd, PASSWORD);
        click(form, R.id.bt_login);
        waitForLogin();
        assertTrue(screen.isFinishing());
    }
}
