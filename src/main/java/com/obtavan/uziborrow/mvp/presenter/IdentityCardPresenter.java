/*
 * Wraps IdentityCardModel with four requests: uploading a local file path, saving one file id with
 * a flag, saving file ids passed as one string, and calling the one-argument saveUrlReturn with
 * only a flag. Each request hands the model's return value to addSubscription. The model was built
 * with this presenter as its UploadDataBridge, so it reports back through onUploadSuccess,
 * onSaveIdentityCardSuccess, onGetIdentityCardSuccess or onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.data.UserUploadPicData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.IdentityCardModel;
import com.obtavan.uziborrow.mvp.view.IdentityCardView;

/**
 * This handles identity card picture upload and saving the uploaded file ids, and results return
 * through the UploadDataBridge callbacks.
 */
public class IdentityCardPresenter extends BasePresenter<IdentityCardView, IdentityCardModel> implements BaseDataBridge.UploadDataBridge {

    public IdentityCardPresenter(IdentityCardView view, Context context) {
        super(view, context);
        model = new IdentityCardModel(this);
    }

    /**
     * filePath goes to the model as given; there is no null or existence check here.
     */
    public void upload(String filePath) {
        addSubscription(model.upload(filePath));
    }

    public void saveUrlReturn(String file_id, String flag) {
        addSubscription(model.saveUrlReturn(file_id, flag));
    }

    public void saveUrlList(String file_ids) {
        addSubscription(model.saveUrlList(file_ids));
    }

    /**
     * The flag goes to the model's single-argument saveUrlReturn overload, not to a method named
     * after getUrlReturn.
     */
    public void getUrlReturn(String flag) {
        addSubscription(model.saveUrlReturn(flag));
    }

    @Override
    public void onSuccess(ResultData resultData) {

    }

    @Override
    public void onFailure(Throwable e) {
        view.loadFailure(e);
    }


    @Override
    public void onUploadSuccess(ResultData<UploadPicData> resultData) {
        // On code "0000", this unwraps the UploadPicData for the view. A null response calls
        // fail(null), and any other code passes the whole response to onException.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.onUploadSuccess(resultData.getResult());
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onSaveIdentityCardSuccess(ResultData<UserUploadPicData> resultData) {
        // The view receives only the UserUploadPicData result on "0000", and the failure branches
        // match onUploadSuccess.
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.onSaveIdentityCardSuccess(resultData.getResult());
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }

    @Override
    public void onGetIdentityCardSuccess(ResultData<UserUploadPicData> resultData) {
        if (resultData != null) {
            if ("0000".equals(resultData.getCode())) {
                view.onSaveIdentityCardSuccess(resultData.getResult());
            } else {
                view.onException(resultData);
            }
        } else {
            view.fail(null);
        }
    }
}
