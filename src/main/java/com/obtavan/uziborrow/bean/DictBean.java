/*
 * Groups dictionary data into one object, with one DictDefaultBean per category such as marriage,
 * borrowUse, education, monthlyPay and industry. Implementing Serializable lets the whole set be
 * passed between screens in one piece, provided DictDefaultBean is serializable too.
 */
package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * <p>
 * 数据字典
 * </p>
 */
public class DictBean implements Serializable {

    /**
     * Each field is a plain reference with no default. A getter returns null until its setter has
     * been called, and a setter stores whatever it is given, null included.
     */
    private DictDefaultBean marriage;
    private DictDefaultBean borrowUse;
    private DictDefaultBean payWay;
    private DictDefaultBean companyKind;
    private DictDefaultBean payDay;
    private DictDefaultBean contacts;
    private DictDefaultBean borrowMoney;
    private DictDefaultBean borrowDay;
    private DictDefaultBean education;
    private DictDefaultBean monthlyPay;
    private DictDefaultBean industry;

    /**
     * The getters and setters below pair one-to-one with the eleven fields and add no checks.
     */
    public DictDefaultBean getMarriage() {
        return marriage;
    }

    public void setMarriage(DictDefaultBean marriage) {
        this.marriage = marriage;
    }

    public DictDefaultBean getBorrowUse() {
        return borrowUse;
    }

    public void setBorrowUse(DictDefaultBean borrowUse) {
        this.borrowUse = borrowUse;
    }

    public DictDefaultBean getPayWay() {
        return payWay;
    }

    public void setPayWay(DictDefaultBean payWay) {
        this.payWay = payWay;
    }

    public DictDefaultBean getCompanyKind() {
        return companyKind;
    }

    public void setCompanyKind(DictDefaultBean companyKind) {
        this.companyKind = companyKind;
    }

    public DictDefaultBean getPayDay() {
        return payDay;
    }

    public void setPayDay(DictDefaultBean payDay) {
        this.payDay = payDay;
    }

    public DictDefaultBean getContacts() {
        return contacts;
    }

    public void setContacts(DictDefaultBean contacts) {
        this.contacts = contacts;
    }

    public DictDefaultBean getBorrowMoney() {
        return borrowMoney;
    }

    public void setBorrowMoney(DictDefaultBean borrowMoney) {
        this.borrowMoney = borrowMoney;
    }

    public DictDefaultBean getBorrowDay() {
        return borrowDay;
    }

    public void setBorrowDay(DictDefaultBean borrowDay) {
        this.borrowDay = borrowDay;
    }

    public DictDefaultBean getEducation() {
        return education;
    }

    public void setEducation(DictDefaultBean education) {
        this.education = education;
    }

    public DictDefaultBean getMonthlyPay() {
        return monthlyPay;
    }

    public void setMonthlyPay(DictDefaultBean monthlyPay) {
        this.monthlyPay = monthlyPay;
    }

    public DictDefaultBean getIndustry() {
        return industry;
    }

    public void setIndustry(DictDefaultBean industry) {
        this.industry = industry;
    }
}
