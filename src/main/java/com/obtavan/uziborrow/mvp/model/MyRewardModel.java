/*
 * Fetches one page of the user's messages as MyRewardData and delivers it to a generic
 * BaseDataBridge. The request runs on the io scheduler, its result comes back on the main thread,
 * and errors go to onFailure.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.MyRewardData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.UserMessageParams;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * This model uses the plain generic BaseDataBridge instead of a dedicated nested bridge, so only
 * onSuccess and onFailure are available.
 */
public class MyRewardModel extends BaseModel<BaseDataBridge<ResultData<MyRewardData>>> {

    public MyRewardModel(BaseDataBridge<ResultData<MyRewardData>> bridge) {
        // Kept in the inherited dataBridge field. A null value drops the page result.
        this.dataBridge = bridge;
    }

    /**
     *
     * @param pageNo    page
     * @param pageSize  size
     * @return 返回
     */
    public Subscription getUserCommMsgPage(int pageNo, int pageSize){
        // pageNo and pageSize go into UserMessageParams without checks, and the base for page
        // numbering is decided outside this class.
        return NetWorkClient.getApiService().getUserCommMsgPage(new UserMessageParams(pageNo, pageSize).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<MyRewardData>>() {
                    @Override
                    public void call(ResultData<MyRewardData> resultData) {
                        if(dataBridge != null){
                            dataBridge.onSuccess(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(dataBridge != null){
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }
}
