/*
 * Wraps a single LoginData in the user field; getUser returns null until setUser runs.
 */
package com.obtavan.uziborrow.data;

import java.io.Serializable;

public class LoginResultData implements Serializable{

    private LoginData user;

    public LoginData getUser() {
        return user;
    }

    public void setUser(LoginData user) {
        this.user = user;
    }
}
