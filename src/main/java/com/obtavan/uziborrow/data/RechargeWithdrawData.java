package com.obtavan.uziborrow.data;

import java.io.Serializable;

/**
 * Answer to a withdrawal: code 1 means accepted, info is the arrival time.
 */
public class RechargeWithdrawData implements Serializable {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }
}
