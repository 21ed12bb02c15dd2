/*
 * Holds the title, link, description and picture for one share. Title, link and description have
 * setters so the app can fill them itself, while imgUrl has no setter and is set only when the
 * bean is built from parsed data.
 */
package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * What a share to WeChat carries.
 */
public class WxShareBean implements Serializable {

    private String title;
    private String webpageUrl;
    private String description;
    private String imgUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWebpageUrl() {
        return webpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        this.webpageUrl = webpageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
