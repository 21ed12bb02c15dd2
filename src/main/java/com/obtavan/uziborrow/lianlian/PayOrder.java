package com.obtavan.uziborrow.lianlian;

import java.io.Serializable;

/**
 * A payment or signing order as the server issues it and the payment service takes it.
 */
public class PayOrder implements Serializable {

    private String no_order;
    private String dt_order;
    private String money_order;
    private String name_goods;
    private String info_order;
    private String user_id;
    private String acct_name;
    private String id_no;
    private String card_no;

    public String getNo_order() {
        return no_order;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
