/*
 * Submits five contact fields from a UserContactsBean to the API's saveUserContact call and hands
 * the reply to the bridge given to the constructor. The request runs on an RxJava IO thread, both
 * callbacks run on the Android main thread, and the returned Subscription lets the caller stop
 * delivery.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.UserContactsBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.UserContactsParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyUserContactsInfoModel extends BaseModel<BaseDataBridge<ResultData>> {

    public MyUserContactsInfoModel(BaseDataBridge<ResultData> dataBridge) {
        this.dataBridge = dataBridge;
    }

    /*提交联系人信息*/
    public Subscription saveUserContact(UserContactsBean bean) {
        // A null bean throws NullPointerException here, before any request starts.
        return NetWorkClient.getApiService().saveUserContact(new UserContactsParams(bean.getContactName(), bean.getRelation(), bean.getContactPhone(), bean.getUrgencyName(), bean.getUrgencyPhone()).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                // The field is read when the reply arrives, so a bridge that is
                                // null by then causes the result to be dropped.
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
