/*
 * Carries limit and periods, and toString quotes both after the BaseParams fields, including
 * borrow_periods, which HomeLoanParams writes unquoted.
 */
package com.obtavan.uziborrow.request;

//到期还款提交
public class HomeRefundLimitParams  extends BaseParams {
    private String borrow_limit;
    private String borrow_periods;

    public HomeRefundLimitParams(String borrow_limit, String borrow_periods) {
        super();
        this.borrow_limit = borrow_limit;
        this.borrow_periods = borrow_periods;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ",borrow_limit:'" + borrow_limit + '\'' +
                ", borrow_periods:'" + borrow_periods + '\'' +
                '}';
    }
}
