package com.obtavan.uziborrow.data;

/**
 * Answer to a borrow or a repayment: status, and repay (a message or an order in JSON).
 */
public class LoanOkResultData {

    private String status;
    private String repay;

    public String getStatus() {
        return status;
    }

    public String getRepay() {
        return repay;
    }
}
