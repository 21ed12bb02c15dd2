/*
 * Sends two authentication requests through the shared API service: one submits a task id and auth
 * type, the other fetches the list of AuthStatusBean entries. Both subscribe on the io scheduler,
 * deliver on the Android main thread, and route results to the AuthenticationDataBridge given to
 * the constructor. Errors from either request go to onFailure. After release() clears the bridge,
 * late replies and errors are ignored.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.AuthenticationInfoParams;
import com.obtavan.uziborrow.request.ResultParams;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AuthenticationInfoModel extends BaseModel<BaseDataBridge.AuthenticationDataBridge> {
    public AuthenticationInfoModel(BaseDataBridge.AuthenticationDataBridge authenticationDataBridge) {
        this.dataBridge = authenticationDataBridge;
    }

    /**
     * The request body is the AuthenticationInfoParams string, and the untyped reply goes to the
     * generic onSuccess.
     */
    public Subscription authenticationInfo(String task_id, String auth_type) {
        return NetWorkClient.getApiService().authenticationInfo(new AuthenticationInfoParams(task_id, auth_type).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   // Checked on every delivery because release() may null the
                                   // bridge before the reply arrives.
                                   if (dataBridge != null) {
                                       dataBridge.onSuccess(resultData);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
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
     * Sends a body built from a no-argument ResultParams; the typed status list goes to the
     * dedicated getAuthStatus callback rather than onSuccess.
     */
    public Subscription getAuthStatus() {
        return NetWorkClient.getApiService().getAuthStatus(new ResultParams().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<List<AuthStatusBean>>>() {
                               @Override
                               public void call(ResultData<List<AuthStatusBean>> authStatusData) {
                                   if (dataBridge != null) {
                                       dataBridge.getAuthStatus(authStatusData);
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // Failures of this call and of authenticationInfo both land in
                                   // onFailure, so the bridge gets no hint of which request
                                   // failed.
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                               }
                           }
                );
    }
}
