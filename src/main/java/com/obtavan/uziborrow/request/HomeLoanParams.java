/*
 * Carries limit, periods, refund way and use for a loan submission. toString also appends
 * DeviceInfo.deviceId as device_id, read when toString runs rather than at construction.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.DeviceInfo;

//立即借款提交
public class HomeLoanParams  extends BaseParams {
    private String borrow_limit;
    private String borrow_periods;
    private String refund_way;
    private String borrow_use;

    public HomeLoanParams(String borrow_limit, String borrow_periods, String refund_way, String borrow_use) {
        super();
        this.borrow_limit = borrow_limit;
        this.borrow_periods = borrow_periods;
        this.refund_way = refund_way;
        this.borrow_use = borrow_use;
    }

    @Override
    public String toString() {
        // borrow_periods is left unquoted, so a value of 6 is written as borrow_periods:6 while
        // every other value is quoted.
        return "{" +
                super.toString() +
                ", borrow_limit:'" + borrow_limit + '\'' +
                ", borrow_periods:" + borrow_periods +
                ", refund_way:'" + refund_way + '\'' +
                ", borrow_use:'" + borrow_use + '\'' +
                ", device_id:'" + DeviceInfo.deviceId + '\'' +
                '}';
    }
}
