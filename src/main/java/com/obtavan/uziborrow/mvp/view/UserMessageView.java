/*
 * Callbacks for the message list: message data, the result of a delete, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserMessageData;

public interface UserMessageView extends BaseView{
    void onDataSuccess(UserMessageData userMessageData);
    void onDel(ResultData resultData);
    void fail(String failMsg);
}
