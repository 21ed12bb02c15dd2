/*
 * The throwable reaches onFailure on the outer MyUserInfoModel's bridge only when that bridge is
 * non-null at call time.
 */
package com.obtavan.uziborrow.mvp.model;

import rx.functions.Action1;

class MyUserInfoModelSubmitFalOrderFailure implements Action1<Throwable> {
    final MyUserInfoModel outer;

    MyUserInfoModelSubmitFalOrderFailure(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onFailure(throwable);
        }
    }
}
