/*
 * Holds the session and account details returned by login or register. juid, login_token, bankName
 * and recommendCode can only come from the server, while the hand password, account, name, ID
 * number and card number have setters so the app can change them after login. Being Serializable,
 * the whole bean can be stored or passed as an Intent extra.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

/**
 * The logged-in session as the server returns it; cached as "user_data".
 */
public class LoginData implements Serializable {

    private String juid;
    private String login_token;
    private String hand_pwd;
    private String userAccount;
    private String username;
    private String idcard;
    private String bankcardNo;
    private String bankName;
    private String recommendCode;

    public String getJuid() {
        return juid;
    }

    public String getLogin_token() {
        return login_token;
    }

    public String getHand_pwd() {
        return hand_pwd;
    }

    public void setHand_pwd(String hand_pwd) {
        this.hand_pwd = hand_pwd;
    }

    public String getUserAccount() {
        return userAccount;
    }

    /**
     * RegisterActivity sets this to the phone it checked, because it is the number the user just
     * registered with.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankcardNo() {
        return bankcardNo;
    }

    public void setBankcardNo(String bankcardNo) {
        this.bankcardNo = bankcardNo;
    }

    public String getBankName() {
        return bankName;
    }

    public String getRecommendCode() {
        return recommendCode;
    }
}
