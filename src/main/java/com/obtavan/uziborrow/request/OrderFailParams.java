/*
 * Carries an order number, written as a quoted no_order after the BaseParams fields.
 */
package com.obtavan.uziborrow.request;

//获取订单状态
public class OrderFailParams extends BaseParams {
    private String no_order;

    public OrderFailParams(String no_order) {
        super();
        this.no_order = no_order;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", no_order:'" + no_order + '\'' +
                '}';
    }
}
