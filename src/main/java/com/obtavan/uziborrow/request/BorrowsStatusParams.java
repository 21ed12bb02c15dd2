/*
 * Carries a borrow id, appended as a quoted borrow_id after the BaseParams fields in toString.
 */
package com.obtavan.uziborrow.request;

//获取借款订单状态
public class BorrowsStatusParams extends BaseParams{
    private String borrow_id;

    public BorrowsStatusParams(String borrow_id) {
        super();
        this.borrow_id = borrow_id;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", borrow_id:'" + borrow_id + '\'' +
                '}';
    }
}
