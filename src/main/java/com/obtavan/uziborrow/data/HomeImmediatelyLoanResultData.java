/*
 * Holds the answer to a loan request check: a limit status with its reason, the remaining limit,
 * per-area status codes and a signing flag. Every field, including the amount in userLastLimit, is
 * a String. This differs from the BigDecimal limits in HomeBannerResultData, so a caller must
 * parse the amount before doing arithmetic.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

public class HomeImmediatelyLoanResultData implements Serializable {

    /**
     * limitStatus and reason are separate fields; nothing here ties a reason to a particular
     * status value.
     */
    private String limitStatus;
    private String reason;
    private String userLastLimit;
    private String userIdCardStatus;
    private String userAuthStatus;
    private String userDataStatus;
    private String userJobStatus;
    private String userContactStatus;
    /**
     * isSign is text rather than boolean, so its meaning rests on the exact string stored.
     * getIsSign returns null until setIsSign runs.
     */
    private String isSign;

    public String getUserLastLimit() {
        return userLastLimit;
    }

    public void setUserLastLimit(String userLastLimit) {
        this.userLastLimit = userLastLimit;
    }

    public String getLimitStatus() {
        return limitStatus;
    }

    public void setLimitStatus(String limitStatus) {
        this.limitStatus = limitStatus;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getUserIdCardStatus() {
        return userIdCardStatus;
    }

    public void setUserIdCardStatus(String userIdCardStatus) {
        this.userIdCardStatus = userIdCardStatus;
    }

    public String getUserAuthStatus() {
        return userAuthStatus;
    }

    public void setUserAuthStatus(String userAuthStatus) {
        this.userAuthStatus = userAuthStatus;
    }

    public String getUserDataStatus() {
        return userDataStatus;
    }

    public void setUserDataStatus(String userDataStatus) {
        this.userDataStatus = userDataStatus;
    }

    public String getUserJobStatus() {
        return userJobStatus;
    }

    public void setUserJobStatus(String userJobStatus) {
        this.userJobStatus = userJobStatus;
    }

    public String getUserContactStatus() {
        return userContactStatus;
    }

    public void setUserContactStatus(String userContactStatus) {
        this.userContactStatus = userContactStatus;
    }

    public String getIsSign() {
        return isSign;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }
}
