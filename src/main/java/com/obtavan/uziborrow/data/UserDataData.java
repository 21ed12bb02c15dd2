/*
 * Holds the user centre's figures as the server sends them, read through getters only.
 * toHomeImmediatelyLoanResultData copies the five step statuses and isSign into a
 * HomeImmediatelyLoanResultData, so screens that read that type can be fed from this answer.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

/**
 * The user centre's summary: mobile, unread messages, balance, and the state of each profile
 * step.
 */
public class UserDataData implements Serializable {

    private String mobile;
    /**
     * An int, so an answer without this field leaves the count at 0.
     */
    private int unreadNewsCount;
    private String isSign;
    private String userIdCardStatus;
    private String userDataStatus;
    private String userJobStatus;
    private String userContactStatus;
    private String userAuthStatus;
    /**
     * The balance and service charge stay as text exactly as sent. No arithmetic is done on them
     * here.
     */
    private String availableBalance;
    private String service_charge;
    private String username;

    public String getMobile() {
        return mobile;
    }

    public int getUnreadNewsCount() {
        return unreadNewsCount;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getUserIdCardStatus() {
        return userIdCardStatus;
    }

    public String getUserDataStatus() {
        return userDataStatus;
    }

    public String getUserJobStatus() {
        return userJobStatus;
    }

    public String getUserContactStatus() {
        return userContactStatus;
    }

    public String getUserAuthStatus() {
        return userAuthStatus;
    }

    public String getAvailableBalance() {
        return availableBalance;
    }

    public String getService_charge() {
        return service_charge;
    }

    public String getUsername() {
        return username;
    }

    /**
     * The step statuses and the signing state in the form the verification screens read.
     */
    public HomeImmediatelyLoanResultData toHomeImmediatelyLoanResultData() {
        // Builds a new object on each call. The mobile, unread count, balance, charge and username
        // are not carried over, so only step and signing state reach the verification screens.
        HomeImmediatelyLoanResultData data = new HomeImmediatelyLoanResultData();
        data.setUserIdCardStatus(userIdCardStatus);
        data.setUserDataStatus(userDataStatus);
        data.setUserJobStatus(userJobStatus);
        data.setUserContactStatus(userContactStatus);
        data.setUserAuthStatus(userAuthStatus);
        data.setIsSign(isSign);
        return data;
    }
}
