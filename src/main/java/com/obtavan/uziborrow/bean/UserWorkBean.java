/*
 * Holds ten text fields about a user's work and income, and checks them all in one pass before
 * use. The setters store values as given. checkParams then walks the fields in a fixed order and
 * reports only the first problem it finds. Callers should run it after all setters and treat a
 * null result as "every field filled and well formed". The class is Serializable, so the whole
 * object can be passed or stored as one unit.
 */
package com.obtavan.uziborrow.bean;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

public class UserWorkBean implements Serializable {

    private String monthPay;
    private String monthPayday;
    private String otherIncome;
    private String unitName;
    private String unitPhone;
    private String unitAdr;
    private String unitAdrDetail;
    private String title;
    private String certificationPerson;
    private String certificationPersonPhone;

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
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

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitPhone() {
        return unitPhone;
    }

    public void setUnitPhone(String unitPhone) {
        this.unitPhone = unitPhone;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Returns the prompt for the first rule that fails, or null when every rule passes. All
     * presence checks come first, so a blank monthPay is reported even if every other field is
     * also blank. The two format checks run only after all ten fields are present.
     */
    public String checkParams(){
        if(StringUtil.isBlank(monthPay)){
            return "请选择月薪";
        }
        if(StringUtil.isBlank(monthPayday)){
            return "请选择发薪日";
        }
        if(StringUtil.isBlank(otherIncome)){
            return "请填写额外收入";
        }
        if(StringUtil.isBlank(unitName)){
            return "请填写公司名称";
        }
        // Title is checked before unitPhone, so the prompts come in a different order from the
        // field declarations.
        if(StringUtil.isBlank(title)){
            return "请填写公司职务";
        }
        if(StringUtil.isBlank(unitPhone)){
            return "请填写公司固定电话";
        }
        if(StringUtil.isBlank(unitAdr)){
            return "请选择公司地址";
        }
        if(StringUtil.isBlank(unitAdrDetail)){
            return "请填写公司详细地址";
        }
        if(StringUtil.isBlank(certificationPerson)){
            return "请填写证明人";
        }
        if(StringUtil.isBlank(certificationPersonPhone)){
            return "请填写证明人手机号";
        }
        // A value shorter than 11 characters fails here without StringUtil.isPhone being called,
        // because || stops at the first true operand. For example, a 10-character string gets the
        // incorrect-number prompt directly.
        if(StringUtil.isNotBlank(certificationPersonPhone) && (certificationPersonPhone.length()<11 || !StringUtil.isPhone(certificationPersonPhone))){
            return "证明人手机号不正确";
        }
        // The fixed-line format rule is checked last, so a bad certifier phone is reported before
        // a bad unit phone.
        if(StringUtil.isNotBlank(unitPhone) && !StringUtil.isFidPhone(unitPhone)){
            return "固定电话格式不正确";
        }
        return null;
    }
}
