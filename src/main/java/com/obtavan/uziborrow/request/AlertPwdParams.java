/*
 * Same fields as AlertPasswordParams but with the verification code as a String, so toString
 * quotes it like the other values, for example verify_code:'1234'.
 */
package com.obtavan.uziborrow.request;

public class AlertPwdParams extends BaseParams {
    //手机号码
    private String mobile;
    //短信验证码
    private String verify_code;
    //密码
    private String password;

    public AlertPwdParams(String mobile, String verify_code, String password) {
        super();
        this.mobile = mobile;
        this.verify_code = verify_code;
        this.password = password;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", mobile:'" + mobile + '\'' +
                ", verify_code:'" + verify_code + '\'' +
                ", password:'" + password + '\'' +
                '}';
    }
}
