/*
 * Serves the repayment payment-choice screen with a subset of the order calls in
 * MyLoanOrMyReturnLoanModel: placing a repayment order, submitting or querying that order by
 * number, and reading a borrow's status and order number. Each request is sent as one params
 * string, run on the io scheduler and delivered on the Android main thread to a
 * MyReturnLoanSelectPayDataBridge. Errors go to onFailure. Each method returns its Subscription
 * for cancelling.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.BorrowsStatusParams;
import com.obtavan.uziborrow.request.OrderFailParams;
import com.obtavan.uziborrow.request.ReturnPayParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type argument fixes the bridge to MyReturnLoanSelectPayDataBridge, whose success callbacks
 * partly share names with MyLoanDataBridge.
 */
public class MyReturnLoanSelectPayModel extends BaseModel<BaseDataBridge.MyReturnLoanSelectPayDataBridge> {

    /**
     * Stored in the inherited dataBridge field. A null bridge makes every reply vanish without
     * notice.
     */
    public MyReturnLoanSelectPayModel(BaseDataBridge.MyReturnLoanSelectPayDataBridge bridge) {
        this.dataBridge = bridge;
    }

    /**
     * 主动还款(下单)
     *
     * @param borrow_id
     * @return
     */
    public Subscription refund(String borrow_id) {
        // Same endpoint and params as MyLoanOrMyReturnLoanModel.refund, but success is reported to
        // the plain onSuccess rather than onRefundSuccess. Keep this in mind when moving code
        // between the two models.
        return NetWorkClient.getApiService().refund(new ReturnPayParams(borrow_id).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<LoanOkResultData>>() {
                    @Override
                    public void call(ResultData<LoanOkResultData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccess(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every method in this class sends its error here, so the bridge must work
                        // out from its own state which request failed.
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }

    /**
     * 更新订单数据（提交未完成的订单数据）
     *
     * @param no_order
     * @return
     */
    public Subscription updateOrderFail(String no_order) {
        // The no_order is wrapped in OrderFailParams and sent unchecked. The untyped reply goes to
        // onSuccessSubmitFalOrder.
        return NetWorkClient.getApiService().updateOrderFail(new OrderFailParams(no_order).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        if (dataBridge != null) {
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
                });
    }

    /**
     * 获取订单信息（查询）
     *
     * @param no_order
     * @return
     */
    public Subscription getOrderStatus(String no_order) {
        // Uses the same OrderFailParams as updateOrderFail but reads the order instead. The reply
        // is parsed as OrderData for onSuccessOrderStatus.
        return NetWorkClient.getApiService().getOrderStatus(new OrderFailParams(no_order).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<OrderData>>() {
                    @Override
                    public void call(ResultData<OrderData> resultData) {
                        if (dataBridge != null) {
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
                });
    }

    /**
     * 根据borrow_id获取borrow的状态以及no_order
     *
     * @param borrowId
     * @return
     */
    public Subscription getUserBorrowStatus(String borrowId) {
        // Per the Javadoc, the BorrowsStatusData reply carries the borrow's status and its
        // no_order, which is the input updateOrderFail and getOrderStatus need. Success goes to
        // onSuccessReturnPayStatus.
        return NetWorkClient.getApiService().getUserBorrowStatus(new BorrowsStatusParams(borrowId).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<BorrowsStatusData>>() {
                    @Override
                    public void call(ResultData<BorrowsStatusData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccessReturnPayStatus(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }
}
