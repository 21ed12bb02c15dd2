/*
 * Carries the home screen result: the user's status flags, identity, bank and referral details,
 * two credit limits, and a list of HomeBannerBean entries. Status and identity values stay as
 * strings, while the limits use BigDecimal so amounts keep their exact decimal scale. The class
 * only stores and returns values; nothing here checks, converts or derives them. Every field is
 * null until its setter runs.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.HomeBannerBean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class HomeBannerResultData implements Serializable {

    /**
     * Status values are plain strings, so any comparison is textual: "1" and "01" are not equal.
     */
    private String user_status;

    private String user_auth_status;
    private String username;
    private String bank_name;
    private String bank_phone;
    private String bankcard_no;
    private String user_data_status;
    private String user_school_status;
    private String user_job_status;
    private String user_contact_status;
    private String idcard;
    private String phone;
    private String recommendcode_my;
    private String recommendcode_form;

    /**
     * Kept as BigDecimal so arithmetic on these amounts avoids binary floating-point rounding. A
     * null limit means the value was never set.
     */
    private BigDecimal user_altogether_limit;
    private BigDecimal user_last_limit;
    /**
     * The banner list is stored by reference, so changes made through the list that getData
     * returns are seen by every holder of this object.
     */
    private List<HomeBannerBean> data;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_phone() {
        return bank_phone;
    }

    public void setBank_phone(String bank_phone) {
        this.bank_phone = bank_phone;
    }

    public String getBankcard_no() {
        return bankcard_no;
    }

    public void setBankcard_no(String bankcard_no) {
        this.bankcard_no = bankcard_no;
    }

    public List<HomeBannerBean> getData() {
        return data;
    }

    /**
     * Replaces the whole list. Passing null makes getData return null, so readers must check
     * before iterating.
     */
    public void setData(List<HomeBannerBean> data) {
        this.data = data;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRecommendcode_my() {
        return recommendcode_my;
    }

    public void setRecommendcode_my(String recommendcode_my) {
        this.recommendcode_my = recommendcode_my;
    }

    public String getRecommendcode_form() {
        return recommendcode_form;
    }

    public void setRecommendcode_form(String recommendcode_form) {
        this.recommendcode_form = recommendcode_form;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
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

    public String getUser_auth_status() {
        return user_auth_status;
    }

    public void setUser_auth_status(String user_auth_status) {
        this.user_auth_status = user_auth_status;
    }

    public String getUser_data_status() {
        return user_data_status;
    }

    public void setUser_data_status(String user_data_status) {
        this.user_data_status = user_data_status;
    }

    public String getUser_school_status() {
        return user_school_status;
    }

    public void setUser_school_status(String user_school_status) {
        this.user_school_status = user_school_status;
    }

    public String getUser_job_status() {
        return user_job_status;
    }

    public void setUser_job_status(String user_job_status) {
        this.user_job_status = user_job_status;
    }

    public String getUser_contact_status() {
        return user_contact_status;
    }

    public void setUser_contact_status(String user_contact_status) {
        this.user_contact_status = user_contact_status;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
