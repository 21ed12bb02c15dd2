/*
 * Callbacks for the recharge and withdrawal record list: the list of record entries on success, or
 * a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.bean.RechargeOrWithdrawBean;

import java.util.List;

public interface RechargeOrWithDrawRecordView extends BaseView{
    void fail(String failMsg);
    void onSuccess(List<RechargeOrWithdrawBean> datas);
}
