/*
 * Keeps one file value and writes it after the BaseParams content in the quoted-field form, with a
 * comma and no space before it.
 */
package com.obtavan.uziborrow.request;

/**
 * 上传图片
 */
public class UploadPicParams extends BaseParams {
    private String file;

    public UploadPicParams(String file){

        this.file = file;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ",file:'" + file + '\'' +
                '}';
    }
}
