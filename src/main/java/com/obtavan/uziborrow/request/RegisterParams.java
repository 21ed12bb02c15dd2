/*
 * Holds the sign-up fields and turns them into one brace-wrapped, single-quoted key-value text
 * through toString. That text starts with the BaseParams output and ends with a fixed device type
 * of 'Android' and the current device id.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.DeviceInfo;

public class RegisterParams extends BaseParams {
    private String mobile;
    private String password;
    private String verify_code;
    private String recommend_code;
    private String into_from;

    public RegisterParams(String mobile, String password, String verify_code, String recommend_code, String into_from) {
        this.mobile = mobile;
        this.password = password;
        this.verify_code = verify_code;
        this.recommend_code = recommend_code;
        this.into_from = into_from;
    }

    @Override
    public String toString() {
        // DeviceInfo.deviceId is read each time this runs, so the id written is whatever that
        // static holds at that moment; a null field prints as 'null'.
        return "{" + super.toString() + ", mobile:'" + mobile + "', password:'" + password + "'," +
                " verify_code:'" + verify_code + "', recommend_code:'" + recommend_code + "', into_from:'" + into_from + "'," +
                " into_device:'Android', device_id:'" + DeviceInfo.deviceId + "'}";
    }
}
