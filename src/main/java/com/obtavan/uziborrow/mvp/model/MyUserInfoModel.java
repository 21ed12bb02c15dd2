/*
 * Fetches user data typed as UserInfoBean and saves five profile values through two API-service
 * calls, reporting to a UserInfoDataBridge given to the constructor. Both requests run on the
 * RxJava IO scheduler and deliver on the Android main thread, and each returns a Subscription the
 * caller can unsubscribe. Errors from either call go to the same onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.UserInfoBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.UserInfoParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyUserInfoModel extends BaseModel<BaseDataBridge.UserInfoDataBridge> {
    public MyUserInfoModel(BaseDataBridge.UserInfoDataBridge dataBridge){
        this.dataBridge = dataBridge;
    }
    //user接口
    public Subscription getUserData() {
        // Sends only a fresh ResultParams; unlike MyUserInfoIdCardModel.getUserData, this calls
        // the API's getUserData rather than getUserIdCardData.
        return NetWorkClient.getApiService().getUserData(new ResultParams().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<UserInfoBean>>() {
                            @Override
                            public void call(ResultData<UserInfoBean> resultData) {
                                if (dataBridge != null) {
                                    // 成功结果不做处理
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


    //上传用户信息
    public Subscription saveUserData(UserInfoBean bean) {
        // Five bean values go positionally into UserInfoParams, so their order must match that
        // constructor; a null bean throws NullPointerException before any request.
        return NetWorkClient.getApiService().saveUserData(new UserInfoParams(bean.getProfessional(), bean.getEducation(), bean.getMarriage(), bean.getLiveAdr(), bean.getLiveAdrDetail()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                if (dataBridge != null) {
                                    // The bridge field is read at delivery, so a bridge that is
                                    // null by then causes the reply to be dropped.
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
