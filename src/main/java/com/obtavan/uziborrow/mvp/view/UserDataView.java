/*
 * Callbacks for the user data screen: user data, a withdrawal result, order failure and status,
 * order and signing order parameters, a signing confirmation, or a failure message. Its signing
 * callbacks have the same signatures as HomeView's.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.PayOrder;

public interface UserDataView extends BaseView{
    void onSuccess(UserDataData userData);
    void onSuccessWithdraw(ResultData resultData);
    void onSuccessOrderFail(ResultData resultData);
    void fail(String failMsg);
    void getOrderParams(PayOrder payOrder);
    void onSuccessOrderStatus(OrderData orderData);
    void getSignOrderParams(PayOrder payOrder);
    void saveSignSuccess(String message);
}
