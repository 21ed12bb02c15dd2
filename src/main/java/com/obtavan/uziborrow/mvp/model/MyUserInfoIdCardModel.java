/*
 * Wraps nine API-service calls, from a multipart file upload to ID-card, order and signing
 * requests, and each returns an RxJava Subscription. All but upload build a request-params object
 * and pass its string form to the API service. Each request runs on the IO scheduler and delivers
 * on the Android main thread. Each method sends its success to a different callback on the
 * UserInfoIdCardDataBridge given to the constructor. Errors from all nine go to the same
 * onFailure, so that callback alone cannot tell which request failed.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.request.GetOrderParams;
import com.obtavan.uziborrow.request.GetSignOrderParams;
import com.obtavan.uziborrow.request.IdCardParams;
import com.obtavan.uziborrow.request.OrderFailParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.SaveSignParams;
import com.obtavan.uziborrow.request.UserInfoIdCardParams;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MyUserInfoIdCardModel extends BaseModel<BaseDataBridge.UserInfoIdCardDataBridge> {
    /**
     * The bridge is stored in the inherited dataBridge field, and every callback below reads that
     * field again when its reply is delivered, so a null bridge at that moment drops the result.
     */
    public MyUserInfoIdCardModel(BaseDataBridge.UserInfoIdCardDataBridge dataBridge) {
        this.dataBridge = dataBridge;
    }

    /**
     * filePath names a local file. OkHttp reads the file only when it
     * writes the request body, so a missing or unreadable file shows up later through onFailure
     * instead of throwing here.
     */
    public Subscription upload(String filePath) {
        // A null filePath throws NullPointerException from the File constructor, synchronously,
        // before any Subscription exists.
        File file = new File(filePath);
        // The media type is fixed as image/jpg, whatever the file's real format or extension.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
        // This form body, whose single part is named "file", goes only to getUploadApiService and
        // not to the upload call itself.
        RequestBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), requestFile)
                .build();


        // The part passed to upload uses the whole path string as its form field name and
        // File.getName(), the last path segment, as its filename; for /sdcard/a/b.jpg that gives
        // field /sdcard/a/b.jpg and filename b.jpg.
        return NetWorkClient.getUploadApiService(multipartBody).upload(MultipartBody.Part.createFormData(file.getPath(), file.getName(), requestFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(
                        new Action1<ResultData<UploadPicData>>() {
                            @Override
                            public void call(ResultData<UploadPicData> resultData) {
                                if (dataBridge != null) {
                                    // Upload replies go to onUploadSuccess rather than onSuccess,
                                    // so the bridge handles them apart from saveIdcardData's
                                    // reply.
                                    dataBridge.onUploadSuccess(resultData);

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

    /*检测身份证是否合法*/
    public Subscription getIdCardStatus(String userName, String idNumber) {
        // The check result is only available through checkIdCard; this method returns before the
        // server answers, so callers must wait for that callback rather than expect anything from
        // the returned Subscription.
        return NetWorkClient.getApiService().getIdCardStatus(new IdCardParams(userName, idNumber).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<IdCardBean>>() {
                            @Override
                            public void call(ResultData<IdCardBean> resultData) {
                                if (dataBridge != null) {
                                    dataBridge.checkIdCard(resultData);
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

    /*获取lianlian签约*/
    public Subscription getOrder(String moneyOrder, String username, String idcard, String bankcardNo, String infoOrder) {
        // The five strings are passed positionally to GetOrderParams, so swapping two of them
        // still compiles but sends each value in the other's slot.
        return NetWorkClient.getApiService().getOrder(new GetOrderParams(moneyOrder, username, idcard, bankcardNo, infoOrder).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<PayOrder>>() {
                            @Override
                            public void call(ResultData<PayOrder> resultData) {
                                if (dataBridge != null) {
                                    // A getOrder reply reaches the bridge only through
                                    // getOrderParams.
                                    dataBridge.getOrderParams(resultData);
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

    /*更新验证身份或签约是否失败*/
    public Subscription updateOrderFail(String orderNo) {
        // updateOrderFail and getOrderStatus both wrap orderNo in OrderFailParams, so a change to
        // that class alters both requests.
        return NetWorkClient.getApiService().updateOrderFail(new OrderFailParams(orderNo).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                if (dataBridge != null) {
                                    // A reply to this call arrives through
                                    // onSuccessSubmitFalOrder, so the bridge can tell it apart
                                    // from the status reply of getOrderStatus.
                                    dataBridge.onSuccessSubmitFalOrder(resultData);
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

    /*获取订单当前状态*/
    public Subscription getOrderStatus(String orderNo) {
        // Each call sends one request, with no polling or retry here; to follow a status change
        // the caller has to call again and keep or unsubscribe each returned Subscription.
        return NetWorkClient.getApiService().getOrderStatus(new OrderFailParams(orderNo).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<OrderData>>() {
                            @Override
                            public void call(ResultData<OrderData> resultData) {
                                if (dataBridge != null) {
                                    dataBridge.onSuccessOrderStatus(resultData);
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

    //user接口
    public Subscription getUserData() {
        // Uses the API's getUserIdCardData, a different call from MyUserInfoModel.getUserData, and
        // sends only a fresh ResultParams; the result reaches getUserInfoIdCard.
        return NetWorkClient.getApiService().getUserIdCardData(new ResultParams().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<UserInfoIdCardBean>>() {
                            @Override
                            public void call(ResultData<UserInfoIdCardBean> resultData) {
                                if (dataBridge != null) {
                                    dataBridge.getUserInfoIdCard(resultData);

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

    //上传身份信息
    public Subscription saveIdcardData(UserInfoIdCardBean bean) {
        // Fifteen bean values go positionally into UserInfoIdCardParams, so their order here must
        // match that constructor's parameter order; a null bean throws NullPointerException before
        // any request.
        return NetWorkClient.getApiService().saveIdcardData(new UserInfoIdCardParams(bean.getUsername(), bean.getIdcard(), bean.getBankcardNo(),
                bean.getIdcardZ(), bean.getIdcardF(), bean.getIdcardHand(), bean.getHujiAdrDetail(), bean.getGender(),
                bean.getNationality(), bean.getBirthday(), bean.getIdcardIssued(), bean.getIdcardValidity(),
                bean.getNoOrder(), bean.getResult_sign(), bean.getNo_agree()).toString())

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                if (dataBridge != null) {
                                    // Only this method in the class reports success through plain
                                    // onSuccess.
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

    /*上传签约授权状态*/
    public Subscription saveSignOn(String resultSign, String agreeNo) {
        // saveIdcardData also sends a result_sign and no_agree taken from its bean, while this
        // call sends the two values on their own, in the order resultSign then agreeNo.
        return NetWorkClient.getApiService().saveSignOn(new SaveSignParams(resultSign, agreeNo).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData>() {
                            @Override
                            public void call(ResultData resultData) {
                                if (dataBridge != null) {
                                    dataBridge.saveSignSuccess(resultData);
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

    /*获取用户签约信息*/
    public Subscription getSignOnInfo(String username, String idcard, String bankcardNo) {
        // Takes three of the five values getOrder sends (username, idcard, bankcardNo) and no
        // money or info fields.
        return NetWorkClient.getApiService().getSignOnInfo(new GetSignOrderParams(username, idcard, bankcardNo).toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Action1<ResultData<PayOrder>>() {
                            @Override
                            public void call(ResultData<PayOrder> resultData) {
                                if (dataBridge != null) {
                                    // The payload type is the same PayOrder as getOrder's reply,
                                    // so this separate callback is the only way the bridge can
                                    // tell which request it answers.
                                    dataBridge.getSignOrderParams(resultData);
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
