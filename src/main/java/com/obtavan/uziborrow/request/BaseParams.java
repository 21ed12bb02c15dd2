/*
 * Common request fields extended by every params class in this package. toString renders form
 * token, version and platform, and adds login token and user id only while User reports a login.
 * The token getters read live from User instead of from the stored fields, so setForm_token,
 * setLogin_token and setJuid never change what those getters return.
 */
package com.obtavan.uziborrow.request;

import com.obtavan.uziborrow.utils.User;

public abstract class BaseParams {
    private String form_token;
    /**
     * Written as version:'1.2.0' unless setVersion replaces it.
     */
    private String version= "1.2.0";
    private String platform="3";
    //登录成功返回的token
    private String login_token;
    //用户juid
    private String juid;
    /**
     * Logged out, this yields form_token:'<uuid>', version:'1.2.0', platform:'3' with no braces,
     * and subclasses wrap it in braces and append their own keys. Logged in, login_token and juid
     * follow, with juid taken from User.getUserId() rather than from getJuid().
     */
    @Override
    public String toString() {
        return "form_token:'" + getForm_token() + '\'' +
                ", version:'" + version + '\'' +
                ", platform:'" + platform + '\'' +
                (User.isLogin() ? (
                    ", login_token:'" + getLogin_token() + '\'' +
                        ", juid:'" + User.getUserId() + '\''
                    ): "");
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Ignores the form_token field and returns User.getUuid() on every call.
     */
    public String getForm_token() {
        return  User.getUuid();
    }

    public void setForm_token(String form_token) {
        this.form_token = form_token;
    }

    /**
     * While logged in, refreshes the field from the current login data and returns it; otherwise
     * returns an empty string and leaves the field untouched.
     */
    public String getLogin_token() {
        if(User.isLogin()){
            login_token = User.getLoginData().getLogin_token();
            return login_token;
        }
        return  "";
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    /**
     * Same pattern as getLogin_token: the current login data's juid while logged in, otherwise an
     * empty string.
     */
    public String getJuid() {
        if(User.isLogin()){
            juid  = User.getLoginData().getJuid();
            return juid;
        }
        return  "";
    }

    public void setJuid(String juid) {
        this.juid = juid;
    }
}
