/*
 * Sends identity-document images and their saved URLs to the server through NetWorkClient and
 * hands each reply to an UploadDataBridge. Every method builds one request, runs it on the Rx io
 * scheduler and switches to the Android main thread for the reply. Success goes to a bridge method
 * named for the operation, and any error goes to onFailure. Each method returns the live
 * Subscription, which the caller keeps so it can cancel a request still in flight. A null bridge
 * turns both callbacks into no-ops, and the reply is then dropped without notice.
 */
package com.obtavan.uziborrow.mvp.model;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.data.UserUploadPicData;
import com.obtavan.uziborrow.request.GetIdentityCardParams;
import com.obtavan.uziborrow.request.IdentityCardListParams;
import com.obtavan.uziborrow.request.IdentityCardParams;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The type argument ties this model to UploadDataBridge, the only bridge that offers the upload,
 * save and get callbacks called below.
 */
public class IdentityCardModel extends BaseModel<BaseDataBridge.UploadDataBridge> {

    /**
     * Stored in the inherited dataBridge field that every callback reads. A null bridge is
     * accepted, and no request then reports anything.
     */
    public IdentityCardModel(BaseDataBridge.UploadDataBridge bridge) {
        this.dataBridge = bridge;
    }

    public Subscription upload(String filePath) {
        // The path is not checked here. File only wraps the string, so a missing file shows up
        // later, when the body is read during sending.
        File file = new File(filePath);
        // The body reads the file's bytes when the request is written and always labels them
        // image/jpg, whatever the file's real format.
        RequestBody requestFiles = RequestBody.create(MediaType.parse("image/jpg"), file);
        // A form body with one part named "file". It goes to getUploadApiService, not to upload
        // itself.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", file.getName(), requestFiles).build();
        // upload gets a second, separate part. Its form field name is the full path and its
        // filename is the bare name: "/sdcard/a.jpg" gives field "/sdcard/a.jpg" and filename
        // "a.jpg".
        return NetWorkClient.getUploadApiService(multipartBody).upload(MultipartBody.Part.createFormData(file.getPath(), file.getName(), requestFiles))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UploadPicData>>() {
                    @Override
                    public void call(ResultData<UploadPicData> resultData) {
                        // When dataBridge is null the server reply is discarded, and no other
                        // callback or log records it.
                        if (dataBridge != null) {
                            dataBridge.onUploadSuccess(resultData);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Supplying this error action means network or parsing failures arrive
                        // here. Without it, RxJava 1 would raise OnErrorNotImplementedException.
                        if (dataBridge != null) {
                            dataBridge.onFailure(throwable);
                        }
                    }
                });
    }

    /**
     * @param url      url
     * @param doc_type doc_type
     * @return 返回
     */
    public Subscription saveUrlReturn(String url, String doc_type) {
        // The params object is turned into a single string with toString() and sent as the
        // endpoint's only argument. Success is reported to onSaveIdentityCardSuccess.
        return NetWorkClient.getApiService().saveUrlReturn(new IdentityCardParams(url, doc_type).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UserUploadPicData>>() {
                    @Override
                    public void call(ResultData<UserUploadPicData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSaveIdentityCardSuccess(resultData);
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
     * @param doc_type 通过"|"分割的数组
     * @return 返回
     */
    public Subscription saveUrlList(String doc_type) {
        // doc_type holds several types in one string, joined by "|", and is sent as is. Success
        // uses the same onSaveIdentityCardSuccess as the two-argument saveUrlReturn, so the bridge
        // cannot tell which of the two calls answered.
        return NetWorkClient.getApiService().saveUrlList(new IdentityCardListParams(doc_type).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UserUploadPicData>>() {
                    @Override
                    public void call(ResultData<UserUploadPicData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onSaveIdentityCardSuccess(resultData);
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
     * Calls the same saveUrlReturn endpoint as the two-argument overload, but sends
     * GetIdentityCardParams built from doc_type alone. Success goes to onGetIdentityCardSuccess
     * instead, so this overload's replies reach a different bridge method.
     */
    public Subscription saveUrlReturn(String doc_type) {
        return NetWorkClient.getApiService().saveUrlReturn(new GetIdentityCardParams(doc_type).toString())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResultData<UserUploadPicData>>() {
                    @Override
                    public void call(ResultData<UserUploadPicData> resultData) {
                        if (dataBridge != null) {
                            dataBridge.onGetIdentityCardSuccess(resultData);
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
