/*
 * Links an uploaded file id with a flag and writes both after the BaseParams content. Each field
 * is preceded by a comma with no space.
 */
package com.obtavan.uziborrow.request;

/**
 * 上传图片
 */
public class UserUploadPicParams extends BaseParams {
    private String fileid;
    private String flag;

    public UserUploadPicParams(String fileid,String flag){

        this.fileid = fileid;
        this.flag=flag;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ",fileid:'" + fileid + '\''+
                ",flag:'" + flag + '\''+
                '}';
    }
}
