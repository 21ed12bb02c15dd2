/*
 * Holds one recharge or withdrawal order: dt_order, the amount money_order, order_status and
 * service_charge, each passed through its accessors unchanged. Serializable lets a record move
 * between screens.
 */
package com.obtavan.uziborrow.bean;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *
 * <p>
 *     充值银行卡提现 bean
 * </p>
 */
public class RechargeOrWithdrawBean implements Serializable{

    private String dt_order;
    /**
     * Only the amount is a BigDecimal, which keeps exact decimal values. The service charge is a
     * String and must be parsed before any arithmetic.
     */
    private BigDecimal money_order;
    private String order_status;
    private String service_charge; // 手续费

    public String getDt_order() {
        return dt_order;
    }

    public void setDt_order(String dt_order) {
        this.dt_order = dt_order;
    }

    public BigDecimal getMoney_order() {
        return money_order;
    }

    public void setMoney_order(BigDecimal money_order) {
        this.money_order = money_order;
    }

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    public String getService_charge() {
        return service_charge;
    }

    public void setService_charge(String service_charge) {
        this.service_charge = service_charge;
    }
}
