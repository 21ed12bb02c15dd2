package com.obtavan.uziborrow.data;

/**
 * State of a payment order and its text for the user.
 */
public class OrderData {

    private String order_status;
    private String statusTip;

    public String getOrder_status() {
        return order_status;
    }

    public String getStatusTip() {
        return statusTip;
    }
}
