/*
 * Callbacks for an authentication-info screen: a general result, the list of authentication status
 * entries, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.data.ResultData;

import java.util.List;

public interface AuthenticationInfoView extends BaseView{
    void onSuccess(ResultData resultData);
    void getAuthStatus(List<AuthStatusBean> authStatusBeans);
    void fail(String failMsg);
}
