/*
 * Carries balance and limit amounts, a count and a list of MyLoanOrMyReturnLoanBean entries for
 * one result. The amounts are BigDecimal and stay null until set. count is a plain int that starts
 * at 0.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MyLoanOrMyReturnLoanData implements Serializable {

    private BigDecimal account_balance;
    /**
     * The limit fields are stored independently; no getter derives one from the others.
     */
    private BigDecimal user_altogether_limit;
    private BigDecimal user_last_limit;
    private BigDecimal user_use_limit;
    private BigDecimal available_balance;
    /**
     * freeze_money is a BigDecimal here but a String in HomeRefundLimitResultData, so values moved
     * between the two need converting.
     */
    private BigDecimal freeze_money;
    /**
     * count is stored separately from list, and nothing here keeps it equal to list.size(). A
     * count of 20 alongside a list of 10 entries is accepted as is.
     */
    private int count;

    /**
     * The list is stored and returned by reference, not copied.
     */
    private List<MyLoanOrMyReturnLoanBean> list;

    public BigDecimal getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(BigDecimal account_balance) {
        this.account_balance = account_balance;
    }

    public BigDecimal getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(BigDecimal available_balance) {
        this.available_balance = available_balance;
    }

    public BigDecimal getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(BigDecimal freeze_money) {
        this.freeze_money = freeze_money;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<MyLoanOrMyReturnLoanBean> getList() {
        return list;
    }

    public void setList(List<MyLoanOrMyReturnLoanBean> list) {
        this.list = list;
    }

    public BigDecimal getUser_altogether_limit() {
        return user_altogether_limit;
    }

    public void setUser_altogether_limit(BigDecimal user_altogether_limit) {
        this.user_altogether_limit = user_altogether_limit;
    }

    public BigDecimal getUser_last_limit() {
        return user_last_limit;
    }

    public void setUser_last_limit(BigDecimal user_last_limit) {
        this.user_last_limit = user_last_limit;
    }

    public BigDecimal getUser_use_limit() {
        return user_use_limit;
    }

    public void setUser_use_limit(BigDecimal user_use_limit) {
        this.user_use_limit = user_use_limit;
    }
}
