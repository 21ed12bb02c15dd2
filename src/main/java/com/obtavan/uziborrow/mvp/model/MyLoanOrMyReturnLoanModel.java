/*
 * Drives the borrowing-history and repayment screens against a MyLoanDataBridge: a paged borrow
 * list, placing a repayment order, querying and updating that order, and reading or updating a
 * borrow's status. The Javadoc says getUserBorrowStatus returns a borrow's status together with
 * its no_order. updateOrderFail, getOrderStatus and updateBorrowStatusWithHandle all take that
 * order number, so a caller holding only a borrow id can look it up there first. Each request runs
 * on the io scheduler, delivers on the main thread, reports success to its own callback and sends
 * errors to onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.BorrowsStatusParams;
import com.obtavan.uziborrow.request.MyLoanOrMyReturnLoanParams;
import com.obtavan.uziborrow.request.OrderFailParams;
import com.obtavan.uziborrow.request.RefundBorrowsStatusParams;
import com.obtavan.uziborrow.request.ReturnPayParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type argument fixes the bridge to MyLoanDataBridge, the only bridge here with
 * onRefundSuccess and onSuccessUpdateBorrowStatus.
 */
public class MyLoanOrMyReturnLoanModel extends BaseModel<BaseDataBridge.MyLoanDataBridge> {

    /**
     * Held in the inherited dataBridge field. Null is accepted, and every result is then
     * discarded.
     */
    public MyLoanOrMyReturnLoanModel(BaseDataBridge.MyLoanDataBridge bridge) {
        this.dataBridge = bridge;
    }

    /**
     * @param status   还款状态
     * @param pageNo   页码
     * @param pageSize 页大小
     * @return 返回
     */
    public Subscription getUserBorrowByCons(String status, int pageNo, int pageSize) {
        // pageNo and pageSize are passed into the params without bounds checks, so zero or
        // negative values reach the server unchanged. Whether pages count from 0 or 1 is settled
        // by MyLoanOrMyReturnLoanParams or the endpoint.
        return NetWorkClient.getApiService().getUserBorrowByCons(new MyLoanOrMyReturnLoanParams(status, pageNo, pageSize).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<MyLoanOrMyReturnLoanData>>() {
                    @Override
                    public void call(ResultData<MyLoanOrMyReturnLoanData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccess(resultData);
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
     * 主动还款(下单)
     *
     * @param borrow_id
     * @return
     */
    public Subscription refund(String borrow_id) {
        // Places the repayment order and reports success to onRefundSuccess.
        // MyReturnLoanSelectPayModel.refund sends the same request but reports to onSuccess, so
        // the two bridges differ here.
        return NetWorkClient.getApiService().refund(new ReturnPayParams(borrow_id).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<LoanOkResultData>>() {
                    @Override
                    public void call(ResultData<LoanOkResultData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onRefundSuccess(resultData);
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
     * 更新订单数据（提交未完成的订单数据）
     *
     * @param no_order
     * @return
     */
    public Subscription updateOrderFail(String no_order) {
        // Sends only the order number, wrapped in OrderFailParams, the same params type
        // getOrderStatus uses. The reply is untyped ResultData passed to onSuccessSubmitFalOrder.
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
        // The input matches updateOrderFail, but this endpoint only reads. The reply is parsed as
        // OrderData and passed to onSuccessOrderStatus.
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
        // Takes a borrow id, not an order number. Per the Javadoc, the BorrowsStatusData reply
        // holds the no_order the three order-based methods in this class need. It is reported to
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

    /**
     * 更新borrow的状态
     *
     * @param noOrder  订单号
     * @param borrowId id
     * @return
     */
    public Subscription updateBorrowStatusWithHandle(String noOrder, String borrowId) {
        // The only method here that sends both an order number and a borrow id. They go to
        // RefundBorrowsStatusParams as noOrder then borrowId, and because both are Strings,
        // swapping them still compiles.
        return NetWorkClient.getApiService().updateBorrowStatusWithHandle(new RefundBorrowsStatusParams(noOrder, borrowId).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccessUpdateBorrowStatus(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every method in this class shares onFailure, so the bridge cannot tell
                        // from the error alone which request failed.
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }
}
