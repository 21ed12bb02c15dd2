/*
 * Carries a file id and a flag, both quoted after the BaseParams fields; it sends the same fileid
 * key as IdentityCardListParams plus flag.
 */
package com.obtavan.uziborrow.request;

/**
 * 上传用户头像地址信息
 */
public class IdentityCardParams extends BaseParams{

    private String fileid;
    private String  flag;

    public IdentityCardParams(String fileid, String flag) {
        super();
        this.fileid = fileid;
        this.flag = flag;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", fileid:'" + fileid + '\'' +
                ", flag:'" + flag + '\'' +
                '}';
    }
}
