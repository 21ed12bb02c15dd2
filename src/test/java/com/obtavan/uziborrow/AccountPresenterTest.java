package com.obtavan.uziborrow;

import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoginPresenter;
import com.obtavan.uziborrow.mvp.presenter.RegisterPresenter;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.mvp.view.RegisterView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Presenter calls reach the backend over loopback and its answers come back to the view.
 */
public class AccountPresenterTest extends BackendTestCase {

    static class Views implements LoginView, RegisterView {
        String fail;
        LoginData login;
        boolean codeSent;

        public void loginSuccess(LoginData data) { login = data; }
        public void loginFail(String msg) { fail = msg; }
        public void registerSuccess(LoginData data) { login = data; }
        public void registerFail(String msg) { fail = msg; }
        public void checkCodeFail(String msg) { fail = msg; }
        public void checkCodeSuccess(ResultData resultData) { codeSent = true; }
        public void gesturePwdSuccess(ResultData resultData) { }
        public void dismissViewProgress() { }
        public void onException(ResultData resultData) { fail = resultData.getMsg(); }
        public void loadFailure(Throwable t) { fail = String.valueOf(t); }
    }

    private final Views views = new Views();

    private Callable<Boolean> answered() {
        return new Callable<Boolean>() {
            public Boolean call() {
                return views.fail != null || views.login != null || views.codeSent;
            }
        };
    }

    @Test
    public void registeredMobileCannotRegisterAgainAndWrongPasswordShowsServerMessage() throws Exception {
        RegisterPresenter register = new RegisterPresenter(views, RuntimeEnvironment.getApplication());
        String mobile = newMobile();
        register.sendSms(mobile);
        waitUntil(answered());
        register.register(mobile, "abc123", server.smsCode(mobile, "MSG_REG_"), "");
        views.codeSent = false;
        waitUntil(answered());
        assertNotNull(views.login.getLogin_token());

        views.login = null;
        register.sendSms(mobile);
        waitUntil(answered());
        assertEquals("该手机号已注册", views.fail);

        views.fail = null;
        new LoginPresenter(views, RuntimeEnvironment.getApplication()).login(mobile, "abc124", "", "1");
        waitUntil(answered());
        assertEquals("手机号或密码错误", views.fail);
    }
}
