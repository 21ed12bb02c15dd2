/*
 * Holds a platform type and an app version and writes them after the BaseParams content.
 * RequestVersionService builds one with platform "1" and the local version code as text.
 */
package com.obtavan.uziborrow.request;

public class VersionUpdateParams extends BaseParams{
    private String platform_type;
    private String app_version;

    public VersionUpdateParams(String platform_type, String app_version) {
        this.platform_type = platform_type;
        this.app_version = app_version;
    }
    @Override
    public String toString() {
        return "{" + super.toString() +
                ", platform_type:'" + platform_type + '\'' +
                ", app_version:'" + app_version + '\'' +
               '}';

    }
}
