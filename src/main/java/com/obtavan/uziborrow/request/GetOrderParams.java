/*
 * Carries amount, name, ID number, bank card number and order info for a new order, and toString
 * quotes each after the BaseParams fields. Every value is a String, so an amount of 100.00 is
 * written as money_order:'100.00' exactly as passed, with no formatting.
 */
package com.obtavan.uziborrow.request;

//获取新订单参数
public class GetOrderParams extends BaseParams {
    private String money_order;
    private String username;
    private String idcard;
    private String bankcard_no;
    private String info_order;

    public GetOrderParams(String money_order, String username, String idcard, String bankcard_no, String info_order) {
        super();
        this.money_order = money_order;
        this.username = username;
        this.idcard = idcard;
        this.bankcard_no = bankcard_no;
        this.info_order = info_order;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", money_order:'" + money_order + '\'' +
                ", username:'" + username + '\'' +
                ", idcard:'" + idcard + '\'' +
                ", bankcard_no:'" + bankcard_no + '\'' +
                ", info_order:'" + info_order + '\'' +
                '}';
    }
}
