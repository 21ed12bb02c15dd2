/*
 * Submits ten fields of a UserWorkBean to the API's saveUserJob call and relays the reply to the
 * bridge given to the constructor. The request runs on the RxJava IO scheduler, both callbacks run
 * on the Android main thread, and the returned Subscription lets the caller stop delivery.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.UserWorkBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.UserWorkParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyUserWorkInfoModel extends BaseModel<BaseDataBridge<ResultData>> {
    public MyUserWorkInfoModel(BaseDataBridge<ResultData> dataBridge) {
        this.dataBridge = dataBridge;
    }

    /*提交工作信息*/
    public Subscription saveUserJob(UserWorkBean bean) {
        // The ten values are positional in UserWorkParams, so their order must match its
        // constructor; a null bean throws NullPointerException before any request.
        return NetWorkClient.getApiService().saveUserJob(new UserWorkParams(bean.getMonthPay(), bean.getMonthPayday(), bean.getUnitName(), bean.getUnitPhone(), bean.getUnitAdr(), bean.getUnitAdrDetail(), bean.getTitle(), bean.getCertificationPerson(), bean.getCertificationPersonPhone(), bean.getOtherIncome()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                // A bridge that is null when the reply arrives causes the result
                                // to be dropped.
                                if (dataBridge != null) {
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
