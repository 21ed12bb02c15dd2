/*
 * Callbacks for a feedback request: the server result on success, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.ResultData;

public interface FeedbackView extends BaseView{

    void onSuccess(ResultData resultData);
    void fail(String failMsg);
}
