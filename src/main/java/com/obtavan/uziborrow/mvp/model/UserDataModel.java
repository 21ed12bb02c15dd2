/*
 * Backs a user-account screen with seven network requests: loading the user's own data,
 * withdrawing, fetching a pay order, marking an order failed, querying order status, and fetching
 * and saving sign-on information. Each method wraps its arguments in a request-params object and
 * sends that object's toString() form through NetWorkClient's API service on the io scheduler.
 * Results reach the UserDataBridge in dataBridge on the Android main thread. Every method has its
 * own success callback on the bridge, but all share onFailure. The withdrawal and order methods
 * call the same API methods, with the same params types, as RechargeWithdrawModel.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.request.GetOrderParams;
import com.obtavan.uziborrow.request.GetSignOrderParams;
import com.obtavan.uziborrow.request.OrderFailParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.SaveSignParams;
import com.obtavan.uziborrow.request.WithdrawParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserDataModel extends BaseModel<BaseDataBridge.UserDataBridge> {

    /**
     * A null bridge is allowed; each callback then does nothing.
     */
    public UserDataModel(BaseDataBridge.UserDataBridge bridge) {
        super.dataBridge = bridge;
    }

    /**
     * Sends a ResultParams built with no arguments, so the request carries nothing from the
     * caller. The UserDataData reply goes to getData.
     */
    public Subscription getmydata() {
        Observable<ResultData<UserDataData>> observable = NetWorkClient.getApiService().getmydata(new ResultParams().toString());
        // subscribeOn(io) runs the request off the calling thread, and observeOn(mainThread)
        // brings both callbacks back to the main thread. Every method in this model uses the same
        // pairing.
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UserDataData>>() {
                               @Override
                               public void call(ResultData<UserDataData> resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.getData(resultData);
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



    public Subscription submitWithdrawals(String applicationMoney) {
        // The amount string goes to WithdrawParams unchanged, and the success action hands the
        // reply to onSuccessWithdraw as a raw ResultData.
        Observable<ResultData<RechargeWithdrawData>> observable = NetWorkClient.getApiService().submitWithdrawals(new WithdrawParams(applicationMoney).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.onSuccessWithdraw(resultData);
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
     * 获取订单信息
     */
    public Subscription getOrder(String money_order,String username,String idcard,String bankcard_no,String info_order) {
        // Five caller values build GetOrderParams in this exact order. All five are Strings, so
        // the compiler cannot catch swapped arguments at a call site. The PayOrder reply goes to
        // getOrderParams.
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
        // Flags the order numbered no_order as failed. The plain ResultData answer goes to
        // onSuccessSubmitFalOrder, which receives no order number with it.
        Observable<ResultData> observable = NetWorkClient.getApiService().updateOrderFail(new OrderFailParams(no_order).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge!=null) {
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
        // Reuses OrderFailParams to carry the order number for the status query. The OrderData
        // reply reaches onSuccessOrderStatus.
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

    //获取签约信息
    public Subscription getSignOnInfo(String username,String idcard,String bankcard_no) {
        // Sends the name, ID card and bank card values, with no amount or order info. The reply is
        // also a PayOrder but goes to getSignOrderParams, which keeps it apart from getOrder's
        // reply on the bridge.
        Observable<ResultData<PayOrder>> observable = NetWorkClient.getApiService().getSignOnInfo(new GetSignOrderParams(username,idcard,bankcard_no).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<PayOrder>>() {
                               @Override
                               public void call(ResultData<PayOrder> resultData) {
                                   if (dataBridge!=null) {
                                       dataBridge.getSignOrderParams(resultData);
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
    //保存签约成功信息
    public  Subscription saveSignOn(String resultSign,String agreeNo){
        // Stores resultSign and agreeNo exactly as given, and the reply reaches saveSignSuccess.
        // Nothing here ties the call to an earlier getSignOnInfo, so the caller must supply
        // matching values.
        Observable<ResultData> observable = NetWorkClient.getApiService().saveSignOn(new SaveSignParams(resultSign,agreeNo).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.saveSignSuccess(resultData);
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
