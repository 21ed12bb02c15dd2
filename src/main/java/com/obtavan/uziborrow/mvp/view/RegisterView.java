/*
 * Callbacks for registration: login data on success, failure texts for registering and for
 * verification codes, a code check result, and a request to dismiss the progress indicator.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;

public interface RegisterView extends BaseView{
    void registerSuccess(LoginData loginData);
    void registerFail(String failMsg);
    void checkCodeFail(String failMsg);
    void checkCodeSuccess(ResultData resultData);
    void dismissViewProgress();
}
