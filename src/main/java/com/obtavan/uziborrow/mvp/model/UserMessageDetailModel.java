/*
 * Sends one update for a user message, identified by id and a numeric status, through
 * NetWorkClient's API service. The call runs on the io scheduler and reports on the Android main
 * thread. The bridge is the generic BaseDataBridge typed on ResultData, so it receives only
 * onSuccess or onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.UserMessageDetailParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserMessageDetailModel extends BaseModel<BaseDataBridge<ResultData>> {

    /**
     * A null bridge is allowed; both callbacks then do nothing.
     */
    public UserMessageDetailModel(BaseDataBridge<ResultData> bridge) {
        super.dataBridge = bridge;
    }


    /**
     * The status is passed to UserMessageDetailParams as given. This uses the same updateByCons
     * API method as UserMessageModel, but with a long status and no delete flag.
     */
    public Subscription updateByCons(String id,long status) {
        Observable<ResultData> observable = NetWorkClient.getApiService().updateByCons(new UserMessageDetailParams(id, status).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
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
                           }
                );
    }
}
