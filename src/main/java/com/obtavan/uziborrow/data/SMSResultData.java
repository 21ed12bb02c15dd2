/*
 * Extends BaseResultData with two text fields, randEnc and sendTime. Both are stored and returned
 * as given, and both read null until set.
 */
package com.obtavan.uziborrow.data;

public class SMSResultData extends BaseResultData {


    private String randEnc;
    private String sendTime;

    public String getRandEnc() {
        return randEnc;
    }

    public void setRandEnc(String randEnc) {
        this.randEnc = randEnc;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

}
