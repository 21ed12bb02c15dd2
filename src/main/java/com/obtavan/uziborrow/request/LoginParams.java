/*
 * Carries mobile, password, verification code, login flag, entry source and flag. toString quotes
 * each after the BaseParams fields and adds two values held in no field: into_device fixed to
 * 'Android', and device_id read from DeviceInfo.deviceId when toString runs.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.DeviceInfo;

//登录参数
public class LoginParams extends BaseParams {
    private String mobile;
    private String password;
    private String verify_code;
    private String login_flag;
    private String into_from;
    private String flag;
    /**
     * All six arguments are Strings, so swapping two of them still compiles; the order must match
     * the field order below.
     */
    public LoginParams(String mobile, String password, String verify_code,
                       String login_flag, String into_from,String flag) {
        super();
        this.mobile = mobile;
        this.password = password;
        this.verify_code = verify_code;
        this.login_flag = login_flag;
        this.into_from = into_from;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", mobile:'" + mobile + '\'' +
                ", password:'" + password + '\'' +
                ", verify_code:'" + verify_code + '\'' +
                ", login_flag:'" + login_flag + '\'' +
                ", into_from:'" + into_from + '\'' +
                ", into_device:'Android'" +
                ", flag:'" + flag + '\'' +
                ", device_id:'" + DeviceInfo.deviceId + '\'' +
                '}';
    }
}
