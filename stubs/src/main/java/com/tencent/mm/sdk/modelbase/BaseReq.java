package com.tencent.mm.sdk.modelbase;

/**
 * Replacement for the WeChat SDK's request base class (the SDK is not served here).
 */
public abstract class BaseReq {

    /** Caller-chosen id that WeChat would echo back with its answer. */
    public String transaction;
}
