package com.obtavan.uziborrow.data;

/**
 * An uploaded file; fileid is the address it is served back from.
 */
public class UploadPicData {

    private String fileid;

    public String getFileid() {
        return fileid;
    }
}
