/*
 * Holds fifteen text fields about a user's job, education, income and references. Ten of them
 * share names with the fields of UserWorkBean. The other five (professional, unitIndustry,
 * unitNature, education, payChannel) appear only here. Unlike UserWorkBean, this class has no
 * checkParams, so nothing here rejects blank or badly formed values. Each getter returns whatever
 * was last set, or null.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

public class MyUserJobData implements Serializable {

    private String professional;
    private String unitIndustry;
    private String unitNature;
    private String education;
    private String unitName;
    private String unitAdr;
    private String unitAdrDetail;
    /**
     * unitPhone and certificationPersonPhone are plain strings with no format check here.
     * UserWorkBean.checkParams is where the shown code validates these two values.
     */
    private String unitPhone;
    /**
     * Amounts such as monthPay and otherIncome are strings. They keep whatever text was set and
     * must be parsed before any calculation.
     */
    private String monthPay;
    private String monthPayday;
    private String otherIncome;
    private String title;
    /**
     * payChannel has no counterpart in UserWorkBean, so filling a UserWorkBean from this object
     * cannot carry this value over.
     */
    private String payChannel;
    private String certificationPerson;
    private String certificationPersonPhone;

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitIndustry() {
        return unitIndustry;
    }

    public void setUnitIndustry(String unitIndustry) {
        this.unitIndustry = unitIndustry;
    }

    public String getUnitNature() {
        return unitNature;
    }

    public void setUnitNature(String unitNature) {
        this.unitNature = unitNature;
    }

    public String getUnitAdr() {
        return unitAdr;
    }

    public void setUnitAdr(String unitAdr) {
        this.unitAdr = unitAdr;
    }

    public String getUnitAdrDetail() {
        return unitAdrDetail;
    }

    public void setUnitAdrDetail(String unitAdrDetail) {
        this.unitAdrDetail = unitAdrDetail;
    }

    public String getUnitPhone() {
        return unitPhone;
    }

    public void setUnitPhone(String unitPhone) {
        this.unitPhone = unitPhone;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMonthPayday() {
        return monthPayday;
    }

    public void setMonthPayday(String monthPayday) {
        this.monthPayday = monthPayday;
    }

    public String getOtherIncome() {
        return otherIncome;
    }

    public void setOtherIncome(String otherIncome) {
        this.otherIncome = otherIncome;
    }

    public String getCertificationPerson() {
        return certificationPerson;
    }

    public void setCertificationPerson(String certificationPerson) {
        this.certificationPerson = certificationPerson;
    }

    public String getCertificationPersonPhone() {
        return certificationPersonPhone;
    }

    public void setCertificationPersonPhone(String certificationPersonPhone) {
        this.certificationPersonPhone = certificationPersonPhone;
    }
}
