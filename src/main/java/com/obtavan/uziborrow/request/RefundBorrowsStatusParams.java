/*
 * Carries an order number and a borrow id, sending together the keys that OrderFailParams and
 * BorrowsStatusParams each send alone.
 */
package com.obtavan.uziborrow.request;

//获取还款订单状态
public class RefundBorrowsStatusParams extends BaseParams{
    private String no_order;
    private String borrow_id;

    public RefundBorrowsStatusParams(String no_order, String borrow_id) {
        super();
        this.no_order = no_order;
        this.borrow_id = borrow_id;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", no_order:'" + no_order + '\'' +
                ", borrow_id:'" + borrow_id + '\'' +
                '}';
    }
}
