/*
 * Carries one loan record for the borrowing and repayment screens, together with account balances
 * and fee amounts. Every field is a String, so amounts, dates, day counts and status codes are
 * kept as given, and any parsing or arithmetic is left to the caller. Accessors pass values
 * through unchanged, except getFreeze_money, which substitutes a zero amount for a blank value.
 * Serializable lets a record be handed between screens.
 */
package com.obtavan.uziborrow.bean;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

/**
 *
 * <p>
 *     我的借款 / 我的还款 bean
 * </p>
 */
public class MyLoanOrMyReturnLoanBean implements Serializable{

    private String borrow_id; //借款单号
    private String account_balance; //账户余额
    private String available_balance; //可用余额
    /**
     * all_freeze_money and freeze_money are both noted as frozen funds but are separate fields;
     * only freeze_money gets a default in its getter.
     */
    private String all_freeze_money;//冻结资金
    private String create_date; // 申请时间
    private String borrow_limit; // 借款金额
    private String borrow_periods;// 借款期限
    private String refund_date; // 截止还款日
    private String freeze_money;// 冻结资金
    /**
     * Held as the text "1" or "2", so comparisons must be made against strings.
     */
    private String wait_refund_way;// 待还款方式: 1 按月还款/ 2 按期还款
    private String overdue_limit;// 逾期天数
    private String refund_limit;// 累计还款
    private String grant_limit;// 待还金额
    private String grant_date;// 发放时间
    /**
     * The status codes 1 to 9 are strings as well; for example, borrow_status "9" marks an overdue
     * order and "7" a repaid one, per the note.
     */
    private String borrow_status;  //我的借款单状态（1审核中:2已退回:3待发放:4发放中:5发放成功:6发放失败:7已还款:8待还款:9逾期）
    /**
     * A day count held as text; nothing here derives it from refund_date.
     */
    private String date_bet;  //距离截止还款期（天）
    private String overdue_day;  //逾期天数（天）
    private String danbao_money;  //担保费（元）
    private String shouxu_money;  //手续费（元）
    private String lixi_money;  //利息费（元）
    private String guanli_money;  //管理费（元）

    public String getBorrow_id() {
        return borrow_id;
    }

    public void setBorrow_id(String borrow_id) {
        this.borrow_id = borrow_id;
    }

    public String getAccount_balance() {
        return account_balance;
    }

    public void setAccount_balance(String account_balance) {
        this.account_balance = account_balance;
    }

    public String getAvailable_balance() {
        return available_balance;
    }

    public void setAvailable_balance(String available_balance) {
        this.available_balance = available_balance;
    }

    public String getAll_freeze_money() {
        return all_freeze_money;
    }

    public void setAll_freeze_money(String all_freeze_money) {
        this.all_freeze_money = all_freeze_money;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getBorrow_limit() {
        return borrow_limit;
    }

    public void setBorrow_limit(String borrow_limit) {
        this.borrow_limit = borrow_limit;
    }

    public String getBorrow_periods() {
        return borrow_periods;
    }

    public void setBorrow_periods(String borrow_periods) {
        this.borrow_periods = borrow_periods;
    }

    public String getRefund_date() {
        return refund_date;
    }

    public void setRefund_date(String refund_date) {
        this.refund_date = refund_date;
    }

    /**
     * A value that StringUtil.isNotBlank rejects comes back as "0.00". For example, a record with
     * no frozen amount reads 0.00 instead of an empty text, and any other value is returned
     * untouched.
     */
    public String getFreeze_money() {
        return StringUtil.isNotBlank(freeze_money) ? freeze_money : "0.00";
    }

    /**
     * Stores the raw value, so the default above is applied on each read and is never saved into
     * the field.
     */
    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

    public String getWait_refund_way() {
        return wait_refund_way;
    }

    public void setWait_refund_way(String wait_refund_way) {
        this.wait_refund_way = wait_refund_way;
    }

    public String getOverdue_limit() {
        return overdue_limit;
    }

    public void setOverdue_limit(String overdue_limit) {
        this.overdue_limit = overdue_limit;
    }

    public String getRefund_limit() {
        return refund_limit;
    }

    public void setRefund_limit(String refund_limit) {
        this.refund_limit = refund_limit;
    }

    public String getGrant_limit() {
        return grant_limit;
    }

    public void setGrant_limit(String grant_limit) {
        this.grant_limit = grant_limit;
    }

    public String getGrant_date() {
        return grant_date;
    }

    public void setGrant_date(String grant_date) {
        this.grant_date = grant_date;
    }

    public String getBorrow_status() {
        return borrow_status;
    }

    public void setBorrow_status(String borrow_status) {
        this.borrow_status = borrow_status;
    }

    public String getDate_bet() {
        return date_bet;
    }

    public void setDate_bet(String date_bet) {
        this.date_bet = date_bet;
    }

    public String getOverdue_day() {
        return overdue_day;
    }

    public void setOverdue_day(String overdue_day) {
        this.overdue_day = overdue_day;
    }

    /**
     * This fee getter and the three below return the raw string, null included, with no "0.00"
     * default.
     */
    public String getLixi_money() {
        return lixi_money;
    }

    public void setLixi_money(String lixi_money) {
        this.lixi_money = lixi_money;
    }

    public String getDanbao_money() {
        return danbao_money;
    }

    public void setDanbao_money(String danbao_money) {
        this.danbao_money = danbao_money;
    }

    public String getShouxu_money() {
        return shouxu_money;
    }

    public void setShouxu_money(String shouxu_money) {
        this.shouxu_money = shouxu_money;
    }

    public String getGuanli_money() {
        return guanli_money;
    }

    public void setGuanli_money(String guanli_money) {
        this.guanli_money = guanli_money;
    }
}
