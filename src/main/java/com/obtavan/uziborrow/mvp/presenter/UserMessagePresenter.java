/*
 * Presenter that forwards paging and update requests for user messages to UserMessageModel and
 * turns the model's results into calls on UserMessageView. The model is built with this presenter
 * as its UserMessageDataBridge, so the three callbacks below are where results reach the view.
 */
package com.obtavan.uziborrow.mvp.presenter;

import android.content.Context;

import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserMessageData;
import com.obtavan.uziborrow.mvp.model.BaseDataBridge;
import com.obtavan.uziborrow.mvp.model.UserMessageModel;
import com.obtavan.uziborrow.mvp.view.UserMessageView;

public class UserMessagePresenter extends BasePresenter<UserMessageView,UserMessageModel> implements
		BaseDataBridge.UserMessageDataBridge {

	public UserMessagePresenter(UserMessageView view, Context context) {
		super(view, context);
		model = new UserMessageModel(this);
	}

	public void getUserNewsByCons(int pageNo, int pageSize){
		addSubscription(model.getUserNewsByCons(pageNo,pageSize));
	}
	
	public void updateByCons(String id,int delFlag,int status){
		addSubscription(model.updateByCons(id, delFlag, status));
	}
	
	public void updateByCons(){
		addSubscription(model.updateByCons());
	}
	
	@Override
	public void onSuccess(ResultData data) {
		if (null != data) {
			if ("0000".equals(data.getCode())) {
				view.onDel(data);
			} else {
				view.onException(data);
			}
		} else {
			view.fail(null);
		}
	}

	@Override
	public void onFailure(Throwable e) {
		view.loadFailure(e);
	}

	@Override
	public void getData(ResultData<UserMessageData> data) {
		if (null != data) {
			if ("0000".equals(data.getCode())) {
				view.onDataSuccess(data.getResult());
			} else {
				view.onException(data);
			}
		} else {
			view.fail(null);
		}
	}

}
