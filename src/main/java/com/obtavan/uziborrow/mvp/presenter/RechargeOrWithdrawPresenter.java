/*
 * Loads a page of recharge or withdrawal records for a view. getCashOrderList registers the
 * model's call through addSubscription, filtered by orderFlag and paged by pageNo and pageSize.
 * The model, built with this presenter as its bridge, answers through onSuccess or onFailure.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.RechargeOrWithdrawRecordResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.RechargeOrWithdrawRecordModel;
import com.obtavan.uziborrow.mvp.view.RechargeOrWithDrawRecordView;

/**
 * 充值或提现记录presenter
 */

public class RechargeOrWithdrawPresenter extends BasePresenter<RechargeOrWithDrawRecordView, RechargeOrWithdrawRecordModel> implements BaseDataBridge<ResultData<RechargeOrWithdrawRecordResultData>> {


    public RechargeOrWithdrawPresenter(RechargeOrWithDrawRecordView rechargeView, Context context) {
        super(rechargeView, context);
        model = new RechargeOrWithdrawRecordModel(this);
    }


    public void getCashOrderList(String orderFlag, int pageNo, int pageSize) {
        addSubscription(model.getCashOrderList(orderFlag, pageNo, pageSize));
    }

    @Override
    public void onSuccess(ResultData<RechargeOrWithdrawRecordResultData> data) {
        // The view receives just the record list; if a successful reply carries no result, it
        // receives null instead of a NullPointerException being thrown here.
        if (data != null)
            if ("0000".equals(data.getCode()))
                view.onSuccess(data.getResult() != null ? data.getResult().getList() : null);
            else view.onException(data);
        else view.fail(null);
    }

    @Override
    public void onFailure(Throwable t) {
        view.loadFailure(t);
    }


}
