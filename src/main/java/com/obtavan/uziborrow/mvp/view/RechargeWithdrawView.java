/*
 * Callbacks for recharge and withdrawal: order parameters as a PayOrder, withdrawal data, order
 * failure and status results, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;

public interface RechargeWithdrawView extends BaseView{
    void getOrderParams(PayOrder payOrder);
    void onSuccessWithdraw(RechargeWithdrawData rechargeData);
    void onSuccessOrderFail(ResultData resultData);
    void fail(String failMsg);
    void onSuccessOrderStatus(OrderData orderData);
}
