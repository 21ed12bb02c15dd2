package com.moxie.client.model;

import java.util.HashMap;

/**
 * Replacement for the data-authorisation SDK's start parameters (the SDK is not served here):
 * the settings the app passes, kept as given.
 */
public class MxParam {

    private String userId;
    private String apiKey;
    private String cacheDisable;
    private String loadingViewText;
    private boolean quitDisable;
    private TitleParams titleParams;
    private String function;
    private HashMap<String, String> extendParams;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getCacheDisable() {
        return cacheDisable;
    }

    public void setCacheDisable(String cacheDisable) {
        this.cacheDisable = cacheDisable;
    }

    public String getLoadingViewText() {
        return loadingViewText;
    }

    public void setLoadingViewText(String loadingViewText) {
        this.loadingViewText = loadingViewText;
    }

    public boolean isQuitDisable() {
        return quitDisable;
    }

    public void setQuitDisable(boolean quitDisable) {
        this.quitDisable = quitDisable;
    }

    public TitleParams getTitleParams() {
        return titleParams;
    }

    public void setTitleParams(TitleParams titleParams) {
        this.titleParams = titleParams;
    }

    /** The source to authorise: "carrier", "jingdong" or "taobao". */
    public String getFunction() {
        return function;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    public HashMap<String, String> getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(HashMap<String, String> extendParams) {
        this.extendParams = extendParams;
    }
}
