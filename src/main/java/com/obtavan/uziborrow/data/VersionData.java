/*
 * Holds the server's newest-version answer as raw strings. Nothing here compares versionCode with
 * the installed version or reads update and updateFag, so their meaning rests with the caller.
 */
package com.obtavan.uziborrow.data;

/**
 * The newest version the server offers.
 */
public class VersionData {

    private String update;
    private String versionCode;
    private String versionRemark;
    private String updateFag;
    private String versionUrl;

    public String getUpdate() {
        return update;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionRemark() {
        return versionRemark;
    }

    public String getUpdateFag() {
        return updateFag;
    }

    public String getVersionUrl() {
        return versionUrl;
    }
}
