/*
 * Adds no fields, so toString is just the BaseParams fields in braces.
 */
package com.obtavan.uziborrow.request;

//判断当前Home广告，通知栏信息
public class HomeBannerParams  extends BaseParams {

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                '}';
    }
}
