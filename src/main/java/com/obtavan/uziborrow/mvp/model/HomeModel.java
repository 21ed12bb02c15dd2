/*
 * Loads the data behind HomeData through the shared API service: a zipped dict-plus-banner
 * request, the refund limit and user limit, and saving and fetching sign-on information. Every
 * method subscribes on the io scheduler, observes on the Android main thread, and routes its
 * outcome to a specific HomeDataDataBridge callback, with errors going to onFailure. The zip
 * merges two replies into one ResultData<HomeData> and chooses which code and message survive.
 * Callbacks are skipped once release() clears the bridge.
 */
package com.obtavan.uziborrow.mvp.model;

import com.google.gson.Gson;
import com.obtavan.uziborrow.bean.DictBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.request.GetSignOrderParams;
import com.obtavan.uziborrow.request.HomeBannerParams;
import com.obtavan.uziborrow.request.HomeRefundLimitParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.SaveSignParams;
import com.obtavan.uziborrow.utils.LogUtil;
import com.obtavan.uziborrow.utils.StringUtil;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class HomeModel extends BaseModel<BaseDataBridge.HomeDataDataBridge> {

    public HomeModel(BaseDataBridge.HomeDataDataBridge homeDataDataBridge) {
        this.dataBridge = homeDataDataBridge;
    }

    /**
     * Fires the dict and banner requests together and emits one combined reply once both have
     * answered; if either errors, zip errors and only the error action runs.
     */
    public Subscription loadHomeBannerData() {
        // Both observables are raw types, so the compiler does not check that their items match
        // the Func2 parameter types.
        Observable dictObservable = NetWorkClient.getApiService().getDict(new ResultParams().toString());
        Observable bannerObservable = NetWorkClient.getApiService().getBanner(new HomeBannerParams().toString());
        Observable<ResultData<HomeData>> zipObservable = Observable.zip(dictObservable, bannerObservable,
                new Func2<ResultData<String>, ResultData<HomeBannerResultData>, ResultData<HomeData>>() {
                    @Override
                    public ResultData<HomeData> call(ResultData<String> stringResultData, ResultData<HomeBannerResultData> homeBannerResultDataResultData) {
                        // Starts empty; code and msg are set only from a reply whose code is not
                        // "0000".
                        ResultData<HomeData> resultData = new ResultData<>();
                        if (!stringResultData.getCode().equals("0000")) {
                            resultData.setCode(stringResultData.getCode());
                            resultData.setMsg(stringResultData.getMsg());
                        }
                        // Checked after the dict reply, so when both codes differ from "0000" the
                        // banner's code and message win: dict "1001" and banner "2002" yield
                        // "2002".
                        if (!homeBannerResultDataResultData.getCode().equals("0000")) {
                            resultData.setCode(homeBannerResultDataResultData.getCode());
                            resultData.setMsg(homeBannerResultDataResultData.getMsg());
                        }

                        DictBean bean = null;
                        // The dict result arrives as a JSON string and is parsed with Gson only
                        // when it is not blank. A blank result leaves bean null, and malformed
                        // JSON throws inside zip and ends in onFailure.
                        if (StringUtil.isNotBlank(stringResultData.getResult()))
                            bean = new Gson().fromJson(stringResultData.getResult(), DictBean.class);
                        // HomeData is built even when a code above marked an error, so the bridge
                        // still receives both payloads alongside that code.
                        HomeData data = new HomeData(homeBannerResultDataResultData.getResult(), bean);

                        // When the code is still blank after the two checks, the banner's code and
                        // message are copied in; if both replies were "0000" and nothing was set,
                        // the result reports the banner's "0000".
                        if (!StringUtil.isNotBlank(resultData.getCode())) {
                            resultData.setCode(homeBannerResultDataResultData.getCode());
                            resultData.setMsg(homeBannerResultDataResultData.getMsg());
                        }

                        resultData.setResult(data);

                        return resultData;
                    }
                });
        // subscribeOn applies to the zipped chain, so subscription to both requests starts on the
        // io scheduler, while results and errors are observed on the main thread.
        return zipObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<HomeData>>() {
                               @Override
                               public void call(ResultData<HomeData> resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.onHomeSuccess(resultData);
                                   }
                               }
                           }

                        , new Action1<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   // The error is printed and logged even after release(), while
                                   // the bridge call is skipped if the bridge was cleared.
                                   throwable.printStackTrace();
                                   if (dataBridge != null) {
                                       dataBridge.onFailure(throwable);
                                   }
                                   LogUtil.i("error: " + throwable.toString());
                               }
                           }
                );
    }

    /**
     * The refund-limit reply matches HomeDataDataBridge's type parameter, so it goes to the
     * generic onSuccess.
     */
    public Subscription refundLimit(String type_way, String period) {
        return NetWorkClient.getApiService().getUserRefundLimit(new HomeRefundLimitParams(type_way, period).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<HomeRefundLimitResultData>>() {
                    @Override
                    public void call(ResultData<HomeRefundLimitResultData> resultData) {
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

    /**
     * Sends only a bare ResultParams body; the reply goes to onImmediatelyLoanSuccess.
     */
    public Subscription getUserLimit() {
        return NetWorkClient.getApiService().getUserLimit(new ResultParams().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<HomeImmediatelyLoanResultData>>() {
                               @Override
                               public void call(ResultData<HomeImmediatelyLoanResultData> resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.onImmediatelyLoanSuccess(resultData);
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
     * Sends ret_msg and agreement_no via SaveSignParams; success is reported to saveSignSuccess,
     * separate from the getSignOnInfo callback.
     */
    public Subscription saveSignOn(String ret_msg, String agreement_no) {
        return NetWorkClient.getApiService().saveSignOn(new SaveSignParams(ret_msg, agreement_no).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData>() {
                               @Override
                               public void call(ResultData resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.saveSignSuccess(resultData);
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
     * Sends user_name, id_card and bank_acount and hands the returned PayOrder to
     * getSignOrderParams. The model keeps no state between this call and saveSignOn, so any order
     * between them is left to the caller.
     */
    public Subscription getSignOnInfo(String user_name, String id_card, String bank_acount) {
        return NetWorkClient.getApiService().getSignOnInfo(new GetSignOrderParams(user_name, id_card, bank_acount).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<PayOrder>>() {
                               @Override
                               public void call(ResultData<PayOrder> resultData) {
                                   if (dataBridge != null) {
                                       dataBridge.getSignOrderParams(resultData);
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
}
