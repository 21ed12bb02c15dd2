package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;

import rx.functions.Action1;

/**
 * Hands the order status reply to onSuccess. The bridge is read from the outer model
 * when the reply is delivered.
 */
class MyUserInfoModelOrderStatusSuccess implements Action1<ResultData<OrderData>> {
    final MyUserInfoModel outer;

    MyUserInfoModelOrderStatusSuccess(MyUserInfoModel outer) {
        this.outer = outer;
    }

    @Override
    public void call(ResultData<OrderData> resultData) {
        if (outer.dataBridge != null) {
            outer.dataBridge.onSuccess(resultData);
        }
    }
}
