/*
 * RxJava error action that reads the outer MyUserInfoModel's bridge at call time and passes the
 * throwable to its onFailure, unless null.
 */
package com.obtavan.uziborrow.mvp.model;

import rx.functions.Action1;

class MyUserInfoModelSaveFailure implements Action1<Throwable> {
    final MyUserInfoModel outer;

    MyUserInfoModelSaveFailure(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(Throwable throwable) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onFailure(throwable);
        }
    }
}
