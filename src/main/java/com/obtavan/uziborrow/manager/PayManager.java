/*
 * Starts payment and signing flows through MobileSecurePayer and reports their outcome back to the
 * owning activity. Each call serializes the order to JSON and hands it over together with a new
 * Handler. That Handler parses the returned JSON string, dismisses the activity's progress, and
 * maps ret_code to SUCCESS, FAIL or OTHER on lianlianPaySucess or lianlianPaySignSuccess. Only the
 * sign flow verifies the result with ResultChecker and passes result_sign and no_agree on success.
 */
package com.obtavan.uziborrow.manager;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obtavan.uziborrow.lianlian.BaseHelper;
import com.obtavan.uziborrow.lianlian.MobileSecurePayer;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.lianlian.ResultChecker;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

import org.json.JSONObject;

public class PayManager {
	private BaseActivity activity;
	/**
	 * Status codes passed as the first argument to the activity's payment callbacks.
	 */
	public static int SUCCESS=1;
	public static int FAIL=2;
	public static int OTHER=3;

	public PayManager(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null order only shows a toast. Otherwise the current user id is written into the order
	 * before serialization, so the JSON carries it.
	 */
	public void pay(PayOrder order) {
		if(order!=null){
			Handler mHandler = createHandler();
			order.setUser_id(User.getUserId());
			String content4Pay = BaseHelper.toJSONString(order);	
			Log.i("PayManager pay", content4Pay);
			MobileSecurePayer msp = new MobileSecurePayer();
			// The returned flag is only logged; the outcome arrives later through mHandler.
			boolean isOk = msp.payAuth(content4Pay, mHandler, 1, activity,false);
			Log.i("PayManager pay", String.valueOf(isOk));
		}else{
			MyToast.showToast(activity,"order不能为空");
		}
	}
	
	/**
	 * Works like pay but calls payRepaySign and does not set the user id, so the order must
	 * already carry whatever it needs.
	 */
	public void paySign(PayOrder order) {
		if(order!=null){
			Handler mHandler = createSignHandler();
			
			String content4Pay = BaseHelper.toJSONString(order);	
			Log.i("PayManager pay", content4Pay);
			
			MobileSecurePayer msp = new MobileSecurePayer();
			boolean isOk = msp.payRepaySign(content4Pay, mHandler, 1, activity,false);
			Log.i("PayManager pay", String.valueOf(isOk));
		}else{
			MyToast.showToast(activity,"order不能为空");
		}
		
	}

	/**
	 * The no-argument Handler constructor binds to the Looper of the calling thread, so pay must
	 * run on a thread that has one, such as the main thread.
	 */
	private Handler createHandler() {
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String strRet = (String) msg.obj;
				// Only messages whose what equals 1 are handled. Any other code is ignored, and
				// the progress is not dismissed.
				switch (msg.what) {
				case 1:
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");
					activity.dismissProgress();
					// 成功
					if ("0000".equals(retCode)) {
						activity.lianlianPaySucess(SUCCESS, retMsg);
					}
					// 返回2008时检查支付结果
					else if ("2008".equals(retCode)) {
						// A 2008 code gives a FAIL callback only when result_pay is PROCESSING,
						// compared case-insensitively. Any other result_pay gets no callback at
						// all, although the progress has already been dismissed.
						String resulPay = objContent.optString("result_pay");
						// 仅在PROCESSING时按失败回调
						if ("PROCESSING".equalsIgnoreCase(resulPay)) {
							activity.lianlianPaySucess(FAIL, retMsg);
						}
					}else if ("1006".equals(retCode)) {
						activity.lianlianPaySucess(OTHER, "用户取消支付");
					}
					// 失败的处理
					else {
						activity.lianlianPaySucess(FAIL, retMsg);
					}
					break;

				}
			};
		};

		return handler;
	}
	private Handler createSignHandler() {
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				String strRet = (String) msg.obj;
				switch (msg.what) {
				case 1:
					JSONObject objContent = BaseHelper.string2JSON(strRet);
					String retCode = objContent.optString("ret_code");
					String retMsg = objContent.optString("ret_msg");
					activity.dismissProgress();

					// 成功
					if ("0000".equals(retCode)) {
						// 此处只是对签名信息的处理
						ResultChecker resultChecker = new ResultChecker(strRet);
						// A 0000 code alone is not enough here. If the signature check fails, the
						// activity gets FAIL with null sign and agreement values, and break skips
						// the success callback.
						if (!resultChecker.checkSign()) {
							activity.lianlianPaySignSuccess(FAIL, null,null, retMsg);
							break;
						}
						// The explicit default makes missing fields come back as empty strings
						// instead of null.
						String result_pay_sign = objContent.optString("result_sign","");
						String no_agree = objContent.optString("no_agree","");
						activity.lianlianPaySignSuccess(SUCCESS, result_pay_sign,no_agree, retMsg);
					}
					// 返回2008时检查支付结果
					else if ("2008".equals(retCode)) {
						String resulPay = objContent.optString("result_pay");
						// 仅在PROCESSING时按失败回调
						if ("PROCESSING".equalsIgnoreCase(resulPay)) {
							// The message repeats ret_msg on both sides of the separator; for
							// example, a ret_msg of busy gives busy===busy.
							activity.lianlianPaySignSuccess(FAIL, null,null, objContent.optString("ret_msg")+"==="+retMsg);
						}
					}else if ("1006".equals(retCode)) {
						activity.lianlianPaySignSuccess(OTHER, null,null, "用户取消");
					}
					// 失败的处理
					else {
						activity.lianlianPaySignSuccess(FAIL, null,null, retMsg);
					}
					break;

				}
			};
		};

		return handler;
	}

}
