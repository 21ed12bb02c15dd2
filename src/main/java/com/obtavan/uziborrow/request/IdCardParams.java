/*
 * Carries a name and ID number for real-name verification, both quoted after the BaseParams fields
 * in toString.
 */
package com.obtavan.uziborrow.request;

//实名认证
public class IdCardParams extends BaseParams {
    private String username;
    private String idcard;

    public IdCardParams(String username, String idcard) {
        super();
        this.username = username;
        this.idcard = idcard;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", username:'" + username + '\'' +
                ", idcard:'" + idcard + '\'' +
                '}';
    }
}
