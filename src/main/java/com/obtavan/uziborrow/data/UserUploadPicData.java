package com.obtavan.uziborrow.data;

/**
 * A stored upload bound to a document type (flag).
 */
public class UserUploadPicData {

    private String fileid;
    private String flag;
}
