/*
 * Stores a mobile number and a flag at construction. toString appends them, plus the
 * DeviceInfo.deviceId current at call time, after the BaseParams content.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.DeviceInfo;

public class SmsParams extends BaseParams{
    private String mobile;
    private String flag;

    public SmsParams(String mobile, String flag) {
        this.mobile = mobile;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", mobile:'" + mobile + '\'' +
                ", flag:'" + flag + '\'' +
                ", device_id:'" + DeviceInfo.deviceId + '\'' +
                '}';
    }
}
