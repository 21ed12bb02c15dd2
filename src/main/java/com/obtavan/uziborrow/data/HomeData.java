/*
 * Bundles a HomeBannerResultData with a DictBean so both travel together as one serializable
 * object.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.DictBean;

import java.io.Serializable;

public class HomeData implements Serializable {
    private HomeBannerResultData homeBannerData;
    private DictBean dictBean;

    /**
     * Stores both arguments as given. Either may be null, and each part can later be replaced on
     * its own through the setters.
     */
    public HomeData(HomeBannerResultData homeBannerData, DictBean dictBean) {
        this.homeBannerData = homeBannerData;
        this.dictBean = dictBean;
    }

    public HomeBannerResultData getHomeBannerData() {
        return homeBannerData;
    }

    public void setHomeBannerData(HomeBannerResultData homeBannerData) {
        this.homeBannerData = homeBannerData;
    }

    public DictBean getDictBean() {
        return dictBean;
    }

    public void setDictBean(DictBean dictBean) {
        this.dictBean = dictBean;
    }
}
