/*
 * Holds employment details: pay amount and payday, employer name, phone and address, job title, a
 * certifying person and phone, and other income. The constructor takes ten strings in field order,
 * and toString writes them in that same order after the BaseParams content.
 */
package com.obtavan.uziborrow.request;

/**
 * 单位信息
 *
 */
public class UserWorkParams extends BaseParams {

    private String monthPay;
    private String monthPayday;
    private String unitName;
    private String unitPhone;
    private String unitAdr;
    private String unitAdrDetail;
    private String title;
    private String certificationPerson;
    private String certificationPersonPhone;
    private String otherIncome;

    /**
     * All ten parameters are strings, including the pay amounts, so any number formatting is left
     * to the caller and the values are written as given.
     */
    public UserWorkParams(String monthPay, String monthPayday, String unitName, String unitPhone, String unitAdr, String unitAdrDetail,
                          String title, String certificationPerson, String certificationPersonPhone, String otherIncome) {
        this.monthPay = monthPay;
        this.monthPayday = monthPayday;
        this.unitName = unitName;
        this.unitPhone = unitPhone;
        this.unitAdr = unitAdr;
        this.unitAdrDetail = unitAdrDetail;
        this.title = title;
        this.certificationPerson = certificationPerson;
        this.certificationPersonPhone = certificationPersonPhone;
        this.otherIncome = otherIncome;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and a null prints as 'null', so absent optional
        // data still appears as a key.
        return "{" + super.toString() +
                ", monthPay:'" + monthPay + '\'' +
                ", monthPayday:'" + monthPayday + '\'' +
                ", unitName:'" + unitName + '\'' +
                ", unitPhone:'" + unitPhone + '\'' +
                ", unitAdr:'" + unitAdr + '\'' +
                ", unitAdrDetail:'" + unitAdrDetail + '\'' +
                ", title:'" + title + '\'' +
                ", certificationPerson:'" + certificationPerson + '\'' +
                ", certificationPersonPhone:'" + certificationPersonPhone + '\'' +
                ", otherIncome:'" + otherIncome + '\'' +
               '}';

    }
}
