/*
 * Holds a mobile number, a verification code and a password, and toString renders them after the
 * BaseParams fields in a brace-wrapped key:value string.
 */
package com.obtavan.uziborrow.request;

public class AlertPasswordParams extends BaseParams {
    //手机号码
    private String mobile;
    //短信验证码
    private int verify_code;
    //密码
    private String password;

    /**
     * The code is an int here, so toString writes it unquoted, unlike AlertPwdParams, which takes
     * it as a String.
     */
    public AlertPasswordParams(String mobile, int verify_code, String password) {
        super();
        this.mobile = mobile;
        this.verify_code = verify_code;
        this.password = password;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ",mobile:'" + mobile + '\'' +
                ", verify_code:" + verify_code +
                ", password:'" + password + '\'' +
                '}';
    }
}
