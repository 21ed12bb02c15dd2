/*
 * RxJava success action passing a raw ResultData to onSuccess on the outer MyUserInfoModel's
 * bridge, read at call time; a null bridge drops it.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.data.ResultData;

import rx.functions.Action1;

class MyUserInfoModelSaveSuccess implements Action1<ResultData> {
    final MyUserInfoModel outer;

    MyUserInfoModelSaveSuccess(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(ResultData resultData) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onSuccess(resultData);
        }
    }
}
