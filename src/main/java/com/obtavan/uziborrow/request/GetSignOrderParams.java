/*
 * Same as GetOrderParams without money_order and info_order: name, ID number and bank card number,
 * each quoted after the BaseParams fields.
 */
package com.obtavan.uziborrow.request;

//获取签约订单参数
public class GetSignOrderParams extends BaseParams {
    private String username;
    private String idcard;
    private String bankcard_no;

    public GetSignOrderParams(String username, String idcard, String bankcard_no) {
        super();
        this.username = username;
        this.idcard = idcard;
        this.bankcard_no = bankcard_no;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", username:'" + username + '\'' +
                ", idcard:'" + idcard + '\'' +
                ", bankcard_no:'" + bankcard_no + '\'' +
                '}';
    }
}
