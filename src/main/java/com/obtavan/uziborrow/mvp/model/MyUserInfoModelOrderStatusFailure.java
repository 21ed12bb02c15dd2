/*
 * RxJava error action that forwards any throwable to onFailure on the given MyUserInfoModel's
 * bridge, skipping it when that bridge is null.
 */
package com.obtavan.uziborrow.mvp.model;

import rx.functions.Action1;

class MyUserInfoModelOrderStatusFailure implements Action1<Throwable> {
    final MyUserInfoModel outer;

    MyUserInfoModelOrderStatusFailure(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onFailure(throwable);
        }
    }
}
