package com.tencent.mm.sdk.modelmsg;

/**
 * Replacement for the WeChat SDK's web-page share object (the SDK is not served here).
 */
public class WXWebpageObject implements WXMediaMessage.IMediaObject {

    public String webpageUrl;
}
