/*
 * Loads pages of the user's messages and updates them through NetWorkClient's API service. Each
 * request runs on the io scheduler, and its result is delivered on the Android main thread to the
 * UserMessageDataBridge in dataBridge. Listing reports to getData, while both updateByCons
 * overloads report to onSuccess, so the bridge cannot tell from the callback which update
 * finished. All errors go to onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserMessageData;
import com.obtavan.uziborrow.request.UserMessageDelParams;
import com.obtavan.uziborrow.request.UserMessageParams;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UserMessageModel extends BaseModel<BaseDataBridge.UserMessageDataBridge> {

    public UserMessageModel(BaseDataBridge.UserMessageDataBridge bridge) {
        super.dataBridge = bridge;
    }

    /**
     * pageNo and pageSize go to UserMessageParams without range checks. The returned
     * UserMessageData page reaches getData.
     */
    public Subscription getUserNewsByCons(int pageNo, int pageSize) {
        Observable<ResultData<UserMessageData>> observable = NetWorkClient.getApiService().getUserNewsByCons(new UserMessageParams(pageNo, pageSize).toString());
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UserMessageData>>() {
                               @Override
                               public void call(ResultData<UserMessageData> resultData) {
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


    /**
     * Updates a single message by id with the given delete flag and status, serialised by
     * UserMessageDelParams.toString().
     */
    public Subscription updateByCons(String id, int delFlag, int status) {
        Observable<ResultData> observable = NetWorkClient.getApiService().updateByCons(new UserMessageDelParams(id,delFlag,status).toString());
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


    /**
     * Builds UserMessageDelParams with no arguments and serialises it with toDelString() instead
     * of toString(), so the request carries no id from the caller. It calls the same API method as
     * the single-message overload.
     */
    public Subscription updateByCons() {
        Observable<ResultData> observable = NetWorkClient.getApiService().updateByCons(new UserMessageDelParams().toDelString());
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
