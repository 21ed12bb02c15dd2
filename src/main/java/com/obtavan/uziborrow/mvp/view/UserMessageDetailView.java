/*
 * Callbacks for a message detail request: a bare success signal that carries no data, or a failure
 * message.
 */
package com.obtavan.uziborrow.mvp.view;

public interface UserMessageDetailView extends BaseView{
    void fail(String failMsg);
    void onSuccess();
}
