package com.obtavan.uziborrow.manager;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.utils.User;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AppLogoutManager {
	
	private Subscription subscription;

	public void logout() {
		// Not kept for destroy(): the screen that logs out closes at once, and the request must
		// still reach the server.
		NetWorkClient.getApiService().layOutApp(new ResultParams().toString())
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<ResultData>() {
				@Override public void call(ResultData resultData) {
				}
			}, new Action1<Throwable>() {
				@Override public void call(Throwable throwable) {
					
				}
			});
		User.logout();
	}
	
	public void destroy(){
		if (subscription != null) {
			subscription.unsubscribe();
			subscription=null;
		}
	}
}
