/*
 * Callbacks for the reward screen: reward data on success, or a failure message.
 */
package com.obtavan.uziborrow.mvp.view;

import com.obtavan.uziborrow.data.MyRewardData;

public interface MyRewardView extends BaseView{
    void onSuccess(MyRewardData myRewardData);
    void fail(String failMsg);
}
