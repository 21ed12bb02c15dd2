/*
 * Carries a flag for fetching identity info; toString wraps the BaseParams fields and a quoted
 * flag in braces.
 */
package com.obtavan.uziborrow.request;

/**
 * 获取用户身份信息
 */
public class GetIdentityCardParams extends BaseParams{

    private String flag;

    public GetIdentityCardParams(String flag) {
        super();
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", flag:'" + flag + '\'' +
                '}';
    }
}
