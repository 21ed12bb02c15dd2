/*
 * Callbacks for an ID-card info screen that also receives order callbacks: fetched card info, an
 * uploaded picture, a general result, order and signing order parameters, order failure and
 * status, a signing confirmation, an ID-card check result, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.lianlian.PayOrder;

public interface MyUserInfoIdCardView extends BaseView{
    void onGetSuccess(UserInfoIdCardBean userInfoIdCardBean);
    void onUploadSuccess(UploadPicData uploadPicData);
    void onSuccess(ResultData resultData);
    /**
     * Both this and getSignOrderParams take a PayOrder, so only the method name tells the
     * implementer which flow the parameters belong to.
     */
    void getOrderParams(PayOrder payOrder);
    void onSuccessOrderFail(ResultData resultData);
    void onSuccessOrderStatus(OrderData orderData);
    void fail(String failMsg);
    void getSignOrderParams(PayOrder payOrder);
    void saveSignSuccess(String message);
    void checkIdCard(IdCardBean idCardBean);
}
