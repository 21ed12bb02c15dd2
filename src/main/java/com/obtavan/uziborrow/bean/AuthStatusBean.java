package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * Status of one data authorisation: authType 1 carrier, 2 jingdong, 3 taobao.
 */
public class AuthStatusBean implements Serializable {

    private String authType;
    private String authStatus;

    public String getAuthType() {
        return authType;
    }

    public String getAuthStatus() {
        return authStatus;
    }
}
