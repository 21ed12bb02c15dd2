package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Replacement for the WeChat SDK's API handle (the SDK is not served here, and WeChat, the app
 * it talks to, is not installed): the calls the share screens make.
 */
public interface IWXAPI {

    boolean registerApp(String appId);

    boolean isWXAppInstalled();

    boolean sendReq(BaseReq req);

    void detach();
}
