/*
 * Holds a MyUserInfoModel and, when invoked with an error, hands it to onFailure on that model's
 * current bridge; nothing happens if the bridge is null.
 */
package com.obtavan.uziborrow.mvp.model;

import rx.functions.Action1;

class MyUserInfoModelUserInfoFailure implements Action1<Throwable> {
    final MyUserInfoModel outer;

    MyUserInfoModelUserInfoFailure(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onFailure(throwable);
        }
    }
}
