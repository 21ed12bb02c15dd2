/*
 * Carries a file id, written as a quoted fileid after the BaseParams fields.
 */
package com.obtavan.uziborrow.request;

/**
 * 获取用户页面信息
 */
public class IdentityCardListParams extends BaseParams{

    private String fileid;

    public IdentityCardListParams(String fileid) {
        super();
        this.fileid = fileid;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", fileid:'" + fileid + '\'' +
                '}';
    }
}
