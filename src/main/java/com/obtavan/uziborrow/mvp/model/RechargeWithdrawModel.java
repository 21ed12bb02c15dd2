/*
 * Wraps the recharge and withdrawal network calls. Each public method wraps its arguments in a
 * request-params object, sends that object's toString() form to the API service from
 * NetWorkClient, and runs the call on RxJava's io scheduler. The outcome is delivered on the
 * Android main thread to the RechargeWithdrawBridge held in the inherited dataBridge field. Each
 * method has its own success callback on the bridge, but all four share onFailure for errors. Each
 * method returns its Subscription, so the caller can unsubscribe to stop the callbacks from
 * arriving.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.request.GetOrderParams;
import com.obtavan.uziborrow.request.OrderFailParams;
import com.obtavan.uziborrow.request.WithdrawParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeWithdrawModel extends BaseModel<BaseDataBridge.RechargeWithdrawBridge> {

    /**
     * The bridge may be null; every callback below checks for that and then drops the result
     * without reporting it.
     */
    public RechargeWithdrawModel(BaseDataBridge.RechargeWithdrawBridge bridge) {
        super.dataBridge = bridge;
    }

    /**
     * Sends a withdrawal request for the amount exactly as given. WithdrawParams receives the
     * string without parsing or range checks here, so any validation must happen before this call
     * or on the server.
     */
    public Subscription submitWithdrawals(String applicationMoney) {
        Observable<ResultData<RechargeWithdrawData>> observable = NetWorkClient.getApiService().submitWithdrawals(new WithdrawParams(applicationMoney).toString());
        // subscribeOn moves the request off the caller's thread, and observeOn makes both
        // callbacks run on the main thread. Without observeOn, the bridge would be called on an io
        // thread.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<RechargeWithdrawData>>() {
                               @Override
                               public void call(ResultData<RechargeWithdrawData> resultData) {
                                   // Success here means only that a response arrived. The
                                   // ResultData is forwarded without inspecting its contents, so
                                   // the bridge must check any status it carries.
                                   if (dataBridge != null) {
                                       dataBridge.onSuccessWithdraw(resultData);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Any error raised by the observable arrives here. Because all
                                   // four methods share onFailure, the bridge cannot tell from
                                   // this callback which request failed.
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                               }
                           }
                );
    }

    /**
     * 获取订单信息
     */
    public Subscription getOrder(String money_order,String username,String idcard,String bankcard_no,String info_order) {
        // Five caller-supplied strings build GetOrderParams in this position order, and the
        // PayOrder reply goes to getOrderParams. That callback is separate from the withdrawal
        // callback.
        Observable<ResultData<PayOrder>> observable = NetWorkClient.getApiService().getOrder(new GetOrderParams(money_order,username,idcard,bankcard_no,info_order).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<PayOrder>>() {
                               @Override
                               public void call(ResultData<PayOrder> resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.getOrderParams(resultData);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                               }
                           }
                );
    }
    /**
     * 充值或者提现异常
     */
    public Subscription updateOrderFail(String no_order) {
        // Reports the order numbered no_order as failed. getOrderStatus reuses the same
        // OrderFailParams type, so both requests are keyed only by the order number.
        Observable<ResultData> observable = NetWorkClient.getApiService().updateOrderFail(new OrderFailParams(no_order).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge!=null) {
                                       // The plain ResultData is passed on unchanged, and no order
                                       // number travels with it. A caller that fires several of
                                       // these requests must track which one answered.
                                       dataBridge.onSuccessSubmitFalOrder(resultData);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                               }
                           }
                );
    }
    /**
     * 充值提现完成后
     */
    public Subscription getOrderStatus(String no_order) {
        // Queries an order's outcome by its number, wrapped in OrderFailParams just as in
        // updateOrderFail. The OrderData reply is passed to onSuccessOrderStatus.
        Observable<ResultData<OrderData>> observable = NetWorkClient.getApiService().getOrderStatus(new OrderFailParams(no_order).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<OrderData>>() {
                               @Override
                               public void call(ResultData<OrderData> resultData) {
                                   if (dataBridge!=null) {
                                       dataBridge.onSuccessOrderStatus(resultData);
                                   }
                               }
                           }, new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                               }
                           }
                );
    }

}
