package com.moxie.client.manager;

/**
 * Replacement for the data-authorisation SDK's result callback (the SDK is not served here).
 */
public abstract class MoxieCallBack {

    /**
     * Receives a task's result. Returns true when the app has handled it.
     */
    public abstract boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData);
}
