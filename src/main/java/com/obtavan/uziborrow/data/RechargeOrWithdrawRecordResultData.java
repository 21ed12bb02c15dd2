package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.RechargeOrWithdrawBean;
import java.util.List;

/**
 * One page of the user's recharge or withdraw orders.
 */
public class RechargeOrWithdrawRecordResultData {

    private List<RechargeOrWithdrawBean> list;

    public List<RechargeOrWithdrawBean> getList() {
        return list;
    }
}
