/*
 * Sends a chosen loan (amount, term, repayment method and purpose) to the server and fetches
 * refund-limit data for an amount and term, reporting both to a LoanOkDataBridge. Each call runs
 * on the io scheduler and delivers on the Android main thread, so bridge code may touch views.
 * Both return their Subscription for cancelling, and both send failures to the shared onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.HomeLoanParams;
import com.obtavan.uziborrow.request.HomeRefundLimitParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type argument fixes the bridge to LoanOkDataBridge, which supplies onSuccess,
 * refundLimitSuccess and onFailure.
 */
public class LoanOkModel extends BaseModel<BaseDataBridge.LoanOkDataBridge> {

    /**
     * Kept in the inherited dataBridge field. If it is null, both requests still run but their
     * results are dropped.
     */
    public LoanOkModel(BaseDataBridge.LoanOkDataBridge bridge) {
        this.dataBridge = bridge;
    }

    /**
     * @param borrow_limit   额度
     * @param borrow_periods 期限
     * @param refund_way     还款方式
     * @param borrow_use     借款用途
     * @return 返回
     */
    public Subscription saveBorrowInfo(String borrow_limit, String borrow_periods, String refund_way, String borrow_use) {
        // The four strings are not checked here and go straight into HomeLoanParams in this order.
        // Swapping two of them still compiles, so keep the argument order matched to the
        // constructor.
        return NetWorkClient.getApiService().saveBorrowInfo(new HomeLoanParams(borrow_limit, borrow_periods, refund_way, borrow_use).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<LoanOkResultData>>() {
                    @Override
                    public void call(ResultData<LoanOkResultData> addLoanData) {
                        if (dataBridge != null) {
                            dataBridge.onSuccess(addLoanData);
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
     * @param borrow_limit   额度
     * @param borrow_periods 期限
     * @return 返回
     */
    public Subscription refundLimit(String borrow_limit, String borrow_periods) {
        // The reply goes to refundLimitSuccess rather than onSuccess, which lets the bridge tell
        // it apart from saveBorrowInfo's reply. Errors from both methods share onFailure.
        return NetWorkClient.getApiService().getUserRefundLimit(new HomeRefundLimitParams(borrow_limit, borrow_periods).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<HomeRefundLimitResultData>>() {
                    @Override
                    public void call(ResultData<HomeRefundLimitResultData> refundLimitData) {
                        if (dataBridge != null) {
                            dataBridge.refundLimitSuccess(refundLimitData);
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
