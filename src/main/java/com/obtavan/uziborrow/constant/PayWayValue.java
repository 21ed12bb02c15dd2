/*
 * Integer codes for the two payment methods a caller can select.
 */
package com.obtavan.uziborrow.constant;

public class PayWayValue {
    /**
     * 连连支付
     * */
    public static final int SELECT_PAY_WAY_LIANLIAN = 1;
    /**
     * 快捷支付
     * */
    public static final int SELECT_PAY_WAY_FAST = 2;

}
