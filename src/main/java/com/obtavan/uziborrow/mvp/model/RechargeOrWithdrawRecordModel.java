/*
 * Requests one page of results from the API's getCashOrderList call and hands the typed reply to
 * the bridge given to the constructor. The request runs on the RxJava IO scheduler and the result
 * or error is delivered on the Android main thread; the returned Subscription lets the caller stop
 * delivery.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.RechargeOrWithdrawRecordResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.RechargeOrWithdrawRecordParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RechargeOrWithdrawRecordModel extends BaseModel<BaseDataBridge<ResultData<RechargeOrWithdrawRecordResultData>>> {

    public RechargeOrWithdrawRecordModel(BaseDataBridge<ResultData<RechargeOrWithdrawRecordResultData>> dataBridge) {
        this.dataBridge = dataBridge;
    }

    /*获取充值提现记录*/
    public Subscription getCashOrderList(String orderFlag, int pageNo, int pageSize) {
        // orderFlag, pageNo and pageSize are passed straight to RechargeOrWithdrawRecordParams
        // with no bounds checked here, so each further page needs its own call with the next
        // pageNo.
        return NetWorkClient.getApiService().getCashOrderList(new RechargeOrWithdrawRecordParams(orderFlag, pageNo, pageSize).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<RechargeOrWithdrawRecordResultData>>() {
                            @Override
                            public void call(ResultData<RechargeOrWithdrawRecordResultData> resultData) {
                                if (dataBridge != null) {
                                    // The bridge is typed to this result, so onSuccess gets
                                    // ResultData<RechargeOrWithdrawRecordResultData> with no cast;
                                    // a null bridge at delivery causes the result to be dropped.
                                    dataBridge.onSuccess(resultData);
                                }
                            }
                        }
                        ,
                        new Action1<Throwable>() {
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
