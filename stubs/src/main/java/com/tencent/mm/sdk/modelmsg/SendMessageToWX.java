package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * Replacement for the WeChat SDK's "send a message" request (the SDK is not served here).
 */
public class SendMessageToWX {

    public static class Req extends BaseReq {
        /** Send to a chat the user picks. */
        public static final int WXSceneSession = 0;
        /** Post to the user's Moments (timeline). */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;
        public int scene;
    }
}
