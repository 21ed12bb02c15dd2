/*
 * Callbacks for login: login data on success, separate failure texts for login and for
 * verification codes, and results for a code check and a gesture-password request.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;

public interface LoginView extends BaseView{
    void loginSuccess(LoginData loginData);
    void loginFail(String failMsg);
    void checkCodeFail(String failMsg);
    void checkCodeSuccess(ResultData resultData);
    void gesturePwdSuccess(ResultData resultData);
}
