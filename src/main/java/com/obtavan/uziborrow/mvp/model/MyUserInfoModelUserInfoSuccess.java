package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.UserInfoBean;
import com.obtavan.uziborrow.data.ResultData;

import rx.functions.Action1;

/**
 * Delivers the fetched user info to onSuccess on the outer model's bridge, unless that bridge is
 * null.
 */
class MyUserInfoModelUserInfoSuccess implements Action1<ResultData<UserInfoBean>> {
    final MyUserInfoModel outer;

    MyUserInfoModelUserInfoSuccess(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(ResultData<UserInfoBean> resultData) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onSuccess(resultData);
        }
    }
}
