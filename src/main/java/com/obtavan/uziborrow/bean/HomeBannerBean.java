package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * A home banner: its link, title and picture.
 */
public class HomeBannerBean implements Serializable {

    private String adUrl;
    private String adTitle;
    private String adPic;

    public String getAdUrl() {
        return adUrl;
    }

    public String getAdTitle() {
        return adTitle;
    }

    public String getAdPic() {
        return adPic;
    }
}
