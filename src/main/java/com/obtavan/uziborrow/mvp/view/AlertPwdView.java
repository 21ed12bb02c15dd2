/*
 * Callbacks a password-change screen receives: the change result, a failure message, or a
 * verification-code check result.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.ResultData;

public interface AlertPwdView extends BaseView{
    void  alertSuccess(ResultData resultData);
    void onFail(String failMsg);
    void checkCodeSuccess(ResultData resultData);
}
