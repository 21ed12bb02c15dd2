/*
 * Submits a suggestion and a tel value through the shared API service. The request subscribes on
 * the io scheduler and delivers on the Android main thread, then reports the reply to onSuccess or
 * the error to onFailure of the generic bridge from the constructor.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.FeedbackParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackModel extends BaseModel<BaseDataBridge<ResultData>> {

    public FeedbackModel(BaseDataBridge<ResultData> feedbackDataBridge) {
        this.dataBridge = feedbackDataBridge;
    }

    /**
     * Returns the Subscription so the caller can cancel it; the body is FeedbackParams' string
     * form.
     */
    public Subscription feedBackSubmit(String suggestion, String tel) {
        return NetWorkClient.getApiService().feedBackSubmit(new FeedbackParams(suggestion, tel).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                    @Override
                    public void call(ResultData resultData) {
                        // Skipped once release() has cleared the bridge.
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
}
