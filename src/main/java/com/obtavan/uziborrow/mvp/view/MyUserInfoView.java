/*
 * Callbacks for the user info request: a failure message, or the server result on success.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.ResultData;

public interface MyUserInfoView extends BaseView{
    void fail(String failMsg);
    void onSuccess(ResultData resultData);
}
