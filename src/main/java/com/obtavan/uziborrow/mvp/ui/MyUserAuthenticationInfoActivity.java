/*
 * Lets a logged-in user link up to three data sources through MoxieSDK and then submit a limit
 * application. loadData asks the presenter for server statuses, and getAuthStatus paints each row,
 * making rows that are under way or done unclickable. Tapping a row shows a warning dialog, and
 * confirming it starts the SDK with that row's function. An SDK success stores the task id in
 * taskIds under the local key, sends it to presenter.authenticationInfo, and onSuccess then marks
 * the row via refresh using authType. The next button checks taskIds and the loaded statuses
 * before finishing.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.AuthStatusBean;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.AuthenticationInfoPresenter;
import com.obtavan.uziborrow.mvp.view.AuthenticationInfoView;
import com.obtavan.uziborrow.utils.Config;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 认证信息界面
 */
public class MyUserAuthenticationInfoActivity extends BaseActivity<AuthenticationInfoPresenter> implements
        AuthenticationInfoView {


	/**
	 * Local keys for the three sources, used in taskIds, authType and the result mapping. The server's
	 * getAuthStatus uses "1", "2", "3" for the same sources, one higher.
	 */
	private final int CARRIER = 0;
	private final int JD = 1;
	private final int TAOBAO = 2;

	/**
	 * Set from the "type" intent extra. When it equals CARRIER, a successful submit also opens
	 * MainActivity.
	 */
	private int type = CARRIER;

	/**
	 * Intent key for the serializable HomeImmediatelyLoanResultData passed in by the caller; the
	 * extra may be absent, leaving the field null.
	 */
	public static final String DATA = "data";

	// 我要借钱带过来的参数
	private HomeImmediatelyLoanResultData immediatelyLoanResultData = null;

	// 魔蝎认证的类型
	private int authType = -1;

	// 保存认证的类型和taskId
	private Map<Integer, String> taskIds = null;
	// 保存认证状态
	private List<AuthStatusBean> authStatusList = null;

	/**
	 * These fields are filled by the generated ViewBinder and set back to null on unbind, so they
	 * are only usable between those two points.
	 */
	@BindView(R.id.certificate_infor)
	TextView certificateInfor;

	@BindView(R.id.index_layout)
	LinearLayout indexLayout;

	@BindView(R.id.carrieroperator_txt)
	TextView carrieroperatorTxt;

	@BindView(R.id.carrieroperator_authentication_layout)
	LinearLayout carrieroperatorAuthenticationLayout;

	@BindView(R.id.jd_txt)
	TextView jdTxt;

	@BindView(R.id.jd_authentication_layout)
	LinearLayout jdAuthenticationLayout;

	@BindView(R.id.taobao_txt)
	TextView taobaoTxt;

	@BindView(R.id.taobao_authentication_layout)
	LinearLayout taobaoAuthenticationLayout;

	@BindView(R.id.bt_next)
	TextView btNext;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_user_authentication_infor;
	}

	@Override
	protected boolean showCommentHeader() {
		return true;
	}

	@Override
	protected String getUiTitle() {
		return this.getResources().getString(R.string.user_authentication_infor);
	}

	@Override
	protected boolean watchLoginStatus() {
		// With this returning true, onLogout below closes the screen after running the base
		// handling.
		return true;
	}

	@Override
	public void onLogout() {
		super.onLogout();
		finish();
	}

	@Override
	protected void initIntent() {
		super.initIntent();
		// A missing "type" extra falls back to CARRIER.
		type = getIntent().getIntExtra("type", CARRIER);
		immediatelyLoanResultData = (HomeImmediatelyLoanResultData) getIntent().getSerializableExtra(DATA);
	}

	@Override
	protected void initPresenter() {
		presenter = new AuthenticationInfoPresenter(this, this);
	}

	@Override
	protected void loadData() {
		// The progress shown here is dismissed in getAuthStatus, fail or onException, whichever
		// response arrives.
		showProgress();
		presenter.getAuthStatus();
	}

	@Override
	protected void initView() {
		if (type == CARRIER) {
			indexLayout.setVisibility(View.VISIBLE);
			certificateInfor.setVisibility(View.GONE);
		} else {
			indexLayout.setVisibility(View.VISIBLE);
			certificateInfor.setVisibility(View.GONE);
		}
	}


	/**
	 * The four ids match the listeners installed by the ViewBinder. The three source rows share
	 * the default branch.
	 */
	@OnClick({R.id.bt_next,R.id.carrieroperator_authentication_layout,R.id.jd_authentication_layout,R.id.taobao_authentication_layout})
	public void onClickView(View v) {
		switch (v.getId()) {
			// 下一步
			case R.id.bt_next:
				// Submitting needs at least one recorded task, and the carrier task in particular,
				// or a carrier task the server already reports. A JD or Taobao task alone is
				// refused with a toast.
				if ((taskIds == null || taskIds.size() < 1) && !carrierAuthed()) {
					MyToast.showToast(this, "请先认证");
					return;
				} else {
					// Worked case: taskIds holds only {1 → JD task} and no carrier status is
					// loaded. The first check passes because the size is 1, this check fails, and
					// the user is told to authenticate the carrier first.
					if ((taskIds != null && taskIds.containsKey(CARRIER)) || carrierAuthed()) {
						// User.login is called again with the login data already stored, before
						// the success toast and finish.
						User.login(User.getLoginData());
						if (type == CARRIER) {
							startActivity(new Intent(MyUserAuthenticationInfoActivity.this, MainActivity.class));
						}
						User.setMessageNum(4);
						MyToast.showToast(this,"额度申请提交成功");
						finish();
					} else {
						MyToast.showToast(this, "请先运营商认证");
						return;
					}
				}
				break;
			default:
				// Any row tap first shows the stay-in-progress warning; only confirming it reaches
				// enterMoXie.
				if (v != null) {
					showDialog(v);
				}
				break;
		}
	}

	private static final String TAG = "MoxieSDK";

	/**
	 * Whether the loaded status shows the carrier task under way or done.
	 */
	private boolean carrierAuthed() {
		// Server authType "1" is the carrier. Status "1" or "2" (painted as in progress and done
		// by getAuthStatus) counts as authenticated, while "3" or any other value does not.
		for (int i = 0; i < ListUtils.getSize(authStatusList); i++) {
			AuthStatusBean bean = authStatusList.get(i);
			if ("1".equals(bean.getAuthType()) && ("1".equals(bean.getAuthStatus()) || "2".equals(bean.getAuthStatus()))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 进入魔蝎认证
	 *
	 * @param view
	 */
	private void enterMoXie(View view) {

		try {
			// Any exception raised while building the parameters or starting the SDK is only
			// printed, and nothing is shown to the user.
			MxParam param = new MxParam();

			param.setUserId(User.getUserId());

			// Config.DEBUG_MODE chooses between two API keys for the SDK.
			if (Config.DEBUG_MODE) {
				param.setApiKey("YOUR_DEBUG_API_KEY");
			} else {
				param.setApiKey("YOUR_RELEASE_API_KEY");
			}

			// Caching is turned off and the user cannot quit the SDK page on their own; leaving is
			// handled by the callback's dialog.
			param.setCacheDisable("YES");
			param.setLoadingViewText("验证过程中不会浪费您任何流量\n请稍等片刻");
			param.setQuitDisable(true);

			TitleParams titleParams = new TitleParams.Builder()
					.titleColor(this.context.getResources().getColor(R.color.white))
					.backgroundColor(this.context.getResources().getColor(R.color.main_color))
					.immersedEnable(true)
					.build();
			param.setTitleParams(titleParams);

			// The tapped view's id selects the SDK function string that is later echoed back as
			// the callback's task type.
			switch (view.getId()) {
				case R.id.carrieroperator_authentication_layout:
					param.setFunction("carrier");
					HashMap<String, String> extra = new HashMap<String, String>();
					// The phone is sent whenever login data exists, but id card and name are sent
					// only when both are non-blank, so the SDK never gets one without the other.
					if (User.getLoginData() != null) {
						extra.put("carrier_phone", User.getLoginData().getUserAccount());
						if (StringUtil.isNotBlank(User.getLoginData().getUsername())
								&& StringUtil.isNotBlank(User.getLoginData().getIdcard())) {
							extra.put("carrier_idcard", User.getLoginData().getIdcard());
							extra.put("carrier_name", User.getLoginData().getUsername());
						}
					}
					param.setExtendParams(extra);
					break;
				case R.id.jd_authentication_layout:
					param.setFunction("jingdong");
					break;
				case R.id.taobao_authentication_layout:
					param.setFunction("taobao");
					break;
			}

			MoxieSDK.getInstance().start(this, param, new MoxieCallBack() {
				@Override
				public boolean callback(MoxieContext moxieContext, MoxieCallBackData moxieCallBackData) {
					if (null != moxieCallBackData) {
						Log.d("BigdataFragment", "MoxieSDK Callback Data : " + moxieCallBackData.toString());
						// Codes -1 and 2 ask before closing the SDK page. Code 1 records the task,
						// sends it to the server and closes it. Failure codes only toast and fall
						// through to return false.
						switch (moxieCallBackData.getCode()) {
							case -1:
								Log.d(TAG, "任务未开始");
								showDialog(moxieContext);
								return true;
							case 0:
								Toast.makeText(MyUserAuthenticationInfoActivity.this, "导入失败", Toast
										.LENGTH_SHORT).show();
								break;
							case 1:
								Log.d(TAG, "任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
								// authType records the last successful source so refresh can
								// repaint its row. taskIds is created lazily on the first success,
								// and a repeat success for the same source replaces its task id.
								switch (moxieCallBackData.getTaskType()) {
									case "carrier":
										authType = CARRIER;
										if (taskIds == null) {
											taskIds = new HashMap<Integer, String>();
										}
										taskIds.put(authType, moxieCallBackData.getTaskId());
										break;
									case "jingdong":
										authType = JD;
										if (taskIds == null) {
											taskIds = new HashMap<Integer, String>();
										}
										taskIds.put(authType, moxieCallBackData.getTaskId());
										break;
									case "taobao":
										authType = TAOBAO;
										if (taskIds == null) {
											taskIds = new HashMap<Integer, String>();
										}
										taskIds.put(authType, moxieCallBackData.getTaskId());
										break;
									case "email":
										Toast.makeText(MyUserAuthenticationInfoActivity.this, "邮箱导入成功", Toast
												.LENGTH_SHORT).show();
										break;
									case "bank":
										Toast.makeText(MyUserAuthenticationInfoActivity.this, "网银导入成功", Toast
												.LENGTH_SHORT).show();
										break;
									default:
										Toast.makeText(MyUserAuthenticationInfoActivity.this, "导入成功", Toast
												.LENGTH_SHORT).show();
										break;
								}
								// Only carrier, JD and Taobao task ids are kept in taskIds.
								if (taskIds != null && taskIds.containsValue(moxieCallBackData.getTaskId())) {
									showProgress();
									presenter.authenticationInfo(moxieCallBackData.getTaskId(), moxieCallBackData.getTaskType());
								}
								// The SDK page is closed after any code 1 result, whether or not
								// the task type was one of the three tracked sources.
								moxieContext.finish();
								return true;
							case 2:
								if (moxieCallBackData.isLoginDone()) {
									Log.d(TAG, "任务已经登录成功，正在采集中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
								} else {
									Log.d(TAG, "任务正在登录中，SDK退出后不会再回调任务状态，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态");
								}
								showDialog(moxieContext);
								return true;
							case -2:
								Toast.makeText(MyUserAuthenticationInfoActivity.this, "导入失败(平台方服务问题)", Toast
										.LENGTH_SHORT).show();
								break;
							case -3:
								Toast.makeText(MyUserAuthenticationInfoActivity.this, "导入失败(魔蝎数据服务异常)", Toast
										.LENGTH_SHORT).show();
								break;
							case -4:
								Toast.makeText(MyUserAuthenticationInfoActivity.this, "导入失败(" + moxieCallBackData
										.getMessage() + ")", Toast.LENGTH_SHORT).show();
								break;
							default:
								break;
						}
					}

					return false;
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reads a JSON "result" string from the returned extras. For code 1 the taskType maps to a
		// local key, and the task id stored earlier for that key is sent again. Example:
		// {"code":1,"taskType":"taobao"} gives authTypeId 2, which calls
		// presenter.authenticationInfo(taskIds.get(2), "taobao"). Parse errors are only printed.
		if (resultCode == RESULT_OK) {
			String result = data.getExtras().getString("result");
			if (TextUtils.isEmpty(result)) {
				MyToast.showToast(this,"用户没有进行导入操作!");
			} else {
				try {
					JSONObject object = new JSONObject(result);
					int code = object.getInt("code");
					if (code == 1) {
						// 任务采集成功，任务最终状态会从服务端回调，建议轮询APP服务端接口查询任务/业务最新状态
						String taskType = object.getString("taskType");
						// Task types other than the three sources keep -1, which hits the default
						// branch, so no request is sent.
						int authTypeId = -1;
						switch (taskType) {
							case "carrier":
								authTypeId = CARRIER;
								break;
							case "taobao":
								authTypeId = TAOBAO;
								break;
							case "jingdong":
								authTypeId =JD;
								break;
							default:
								break;
						}
						switch (authTypeId) {
							case CARRIER:
								showProgress();
								presenter.authenticationInfo(taskIds.get(CARRIER), "carrier");
								break;
							case JD:
								showProgress();
								presenter.authenticationInfo(taskIds.get(JD), "jingdong");
								break;
							case TAOBAO:
								showProgress();
								presenter.authenticationInfo(taskIds.get(TAOBAO), "taobao");
								break;
							default:
								break;
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		}
	}

	public void refresh() {
		// authType is -1 until an SDK success sets it, and -1 matches no branch, so nothing is
		// repainted. A matched row shows the in-progress text and loses its click listener, so it
		// cannot start a second task.
		if (authType == CARRIER) {
			carrieroperatorTxt.setText("认证中");
			carrieroperatorTxt.setTextColor(getResources().getColor(R.color.must_fill));
			carrieroperatorAuthenticationLayout.setOnClickListener(null);
		} else if (authType == JD) {
			jdTxt.setText("认证中");
			jdTxt.setTextColor(getResources().getColor(R.color.must_fill));
			jdAuthenticationLayout.setOnClickListener(null);
		} else if (authType == TAOBAO) {
			taobaoTxt.setText("认证中");
			taobaoTxt.setTextColor(getResources().getColor(R.color.must_fill));
			taobaoAuthenticationLayout.setOnClickListener(null);
		}
	}

	/**
	 * Confirming closes the SDK page, while cancelling leaves the user in the SDK. The overload
	 * that receives text does nothing here.
	 */
	private void showDialog(MoxieContext moxieContext) {
		DialogUtil.showTipDialog(moxieContext.getContext(), "还未认证完成，确定要返回吗？", "确定", "取消", true, new DialogUtil
				.DialogConfirmClickListener() {
			@Override
			public void onConfirmClick(String editStr) {

			}

			@Override
			public void onConfirmClick() {
				moxieContext.finish();
			}

			@Override
			public void onCancelClick() {

			}
		});
	}

	/**
	 * Confirming starts the SDK with the tapped row, whose id decides the function passed to
	 * MoxieSDK.
	 */
	private void showDialog(final View view) {
		DialogUtil.showTipDialog(this, "认证过程中，请勿退出，以免导致您认证不成功", "确定", "取消", true, new DialogUtil
				.DialogConfirmClickListener() {
			@Override
			public void onConfirmClick(String editStr) {

			}

			@Override
			public void onConfirmClick() {
				enterMoXie(view);
			}

			@Override
			public void onCancelClick() {

			}
		});
	}

	@Override
	public void onSuccess(ResultData resultData) {
		// The success toast is followed by refresh, which repaints the row for the last authType
		// recorded by the SDK callback.
		dismissProgress();
		MyToast.showToast(MyUserAuthenticationInfoActivity.this, "认证成功");
		refresh();
	}

	@Override
	public void getAuthStatus(List<AuthStatusBean> resultData) {
		dismissProgress();
		authStatusList = resultData;
		if (resultData != null) {
			for (int i = 0; i < ListUtils.getSize(resultData); i++) {
				AuthStatusBean bean = resultData.get(i);
				if ("1".equals(bean.getAuthType())) {
					if ("1".equals(bean.getAuthStatus())) {
						carrieroperatorTxt.setText("认证中");
						carrieroperatorTxt.setTextColor(getResources().getColor(R.color.must_fill));
						carrieroperatorAuthenticationLayout.setOnClickListener(null);
					} else if ("2".equals(bean.getAuthStatus())) {
						carrieroperatorTxt.setText("已认证");
						carrieroperatorTxt.setTextColor(getResources().getColor(R.color.item_tip_name));
						carrieroperatorAuthenticationLayout.setOnClickListener(null);
					} else if ("3".equals(bean.getAuthStatus())) {
						carrieroperatorTxt.setText("");
						carrieroperatorTxt.setHint("请重新认证");
					} else {
						carrieroperatorTxt.setText("");
						carrieroperatorTxt.setHint("未认证");
					}
				} else if ("2".equals(bean.getAuthType())) {
					if ("1".equals(bean.getAuthStatus())) {
						jdTxt.setText("认证中");
						jdTxt.setTextColor(getResources().getColor(R.color.must_fill));
						jdAuthenticationLayout.setOnClickListener(null);
					} else if ("2".equals(bean.getAuthStatus())) {
						jdTxt.setText("已认证");
						jdTxt.setTextColor(getResources().getColor(R.color.item_tip_name));
						jdAuthenticationLayout.setOnClickListener(null);
					} else if ("3".equals(bean.getAuthStatus())) {
						jdTxt.setText("");
						jdTxt.setHint("请重新认证");
					} else {
						jdTxt.setText("");
						jdTxt.setHint("未认证");
					}
				} else if ("3".equals(bean.getAuthType())) {
					if ("1".equals(bean.getAuthStatus())) {
						taobaoTxt.setText("认证中");
						taobaoTxt.setTextColor(getResources().getColor(R.color.must_fill));
						taobaoAuthenticationLayout.setOnClickListener(null);
					} else if ("2".equals(bean.getAuthStatus())) {
						taobaoTxt.setText("已认证");
						taobaoTxt.setTextColor(getResources().getColor(R.color.item_tip_name));
						taobaoAuthenticationLayout.setOnClickListener(null);
					} else if ("3".equals(bean.getAuthStatus())) {
						taobaoTxt.setText("");
						taobaoTxt.setHint("请重新认证");
					} else {
						taobaoTxt.setText("");
						taobaoTxt.setHint("未认证");
					}
				}
			}
		}
	}

	@Override
	public void fail(String msg) {
		dismissProgress();
		// A null or whitespace-only message falls back to the generic request_fail string.
		MyToast.showToast(context, msg == null || "".equals(msg.trim()) ? this.getResources().getString(R.string
				.request_fail) : msg);
	}

	@Override
	public void loadFailure(Throwable throwable) {
		// Delegates to the base class's no-argument loadFailure; the throwable itself is not used
		// here.
		loadFailure();
	}

	@Override
	public void onException(ResultData result) {
		dismissProgress();
		// Progress is dismissed before the base checkException handles the result.
		checkException(result);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The MoxieSDK singleton is cleared after the base teardown so it does not outlive this
		// screen.
		MoxieSDK.getInstance().clear();
	}
}
