package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.data.ResultData;

import rx.functions.Action1;

/**
 * Passes the failed-order report reply to onSuccess on the outer model's bridge,
 * when that bridge is non-null.
 */
class MyUserInfoModelSubmitFalOrderSuccess implements Action1<ResultData> {
    final MyUserInfoModel outer;

    MyUserInfoModelSubmitFalOrderSuccess(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(ResultData resultData) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onSuccess(resultData);
        }
    }
}
