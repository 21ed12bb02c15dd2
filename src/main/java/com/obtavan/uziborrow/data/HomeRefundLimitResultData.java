/*
 * Holds a date, several amounts and a use field, all as strings. The class does no arithmetic or
 * checks of its own.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

public class HomeRefundLimitResultData implements Serializable {

    private String date;
    private String money;
    private String use;
    /**
     * freeze_money is the only field with a default: it reads "0.00" before any setter runs, while
     * every other field reads null. Calling setFreeze_money(null) replaces that default with null.
     */
    private String freeze_money="0.00";
    private String lixi_money;
    private String danbao_money;
    private String shouxu_money;
    private String guanli_money;
    /**
     * real_money is stored as given and is not computed from the other amounts here. Keeping it
     * consistent with them is up to whoever fills this object.
     */
    private String real_money;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getUse() {
        return use;
    }

    public void setUse(String use) {
        this.use = use;
    }

    public String getFreeze_money() {
        return freeze_money;
    }

    public void setFreeze_money(String freeze_money) {
        this.freeze_money = freeze_money;
    }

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

    public String getReal_money() {
        return real_money;
    }

    public void setReal_money(String real_money) {
        this.real_money = real_money;
    }
}
