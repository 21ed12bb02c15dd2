/*
 * Base screen for the app's activities. It places a subclass layout under a common header, ties
 * the activity to login and message-count notifications, and turns server error results into
 * toasts or logout flows. onCreate runs a fixed order: frame layout, observers, intent, subclass
 * layout into the ViewStub, view binding, header, presenter, views, then data, so initIntent and
 * initLayout run before any header field is bound. Subclasses adjust behaviour by overriding small
 * boolean and resource hooks, whose defaults hide the header and skip both observers. onDestroy
 * removes the observers and the progress dialog, and releases the presenter and the logout
 * manager.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.leo.gesturelibrary.util.ConfigUtil;
import com.umeng.analytics.MobclickAgent;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.AddressOptBean;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.manager.AppLogoutManager;
import com.obtavan.uziborrow.mvp.presenter.BasePresenter;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.MyProgressDialog;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.util.Observable;
import java.util.Observer;

/**
 * @desc 所有Activity父类
 */
public abstract class BaseActivity<T extends BasePresenter> extends Activity implements Observer {
	@BindView(R.id.back)
	ImageView backView;
	@BindView(R.id.title_name)
	TextView titleView;
	@BindView(R.id.comment_header_view)
	View headerView;
	@BindView(R.id.function)
	ImageView rightImageView;
	@BindView(R.id.function_text)
	TextView rightTextView;
	@BindView(R.id.title_line)
	View titleLine;

	private AppLogoutManager appLogoutManager;
	protected LayoutInflater mInflater;
	protected Context context;
	private boolean isGoTopVisible = false;
	private Animation goToTopIn, goToTopOut;
	protected T presenter;//Activity Presenter


	/**
	 * Values returned by getHeaderStyle. initHeader leaves the back button as laid out for WHITE;
	 * for ORANGE it swaps the back icon and hides the title line.
	 */
	public static final int HEADER_STYLE_WHITE = 0;			//白色头部

	public static final int HEADER_STYLE_ORANGE = 1;		//橙色头部


	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because window features can only be requested before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mInflater = LayoutInflater.from(this);
		// context is the application context, not this activity; onLogin, onLogout and the
		// checkException toasts use it.
		context = this.getApplicationContext();


		// comment_layout supplies the header views and the content_view ViewStub that initLayout
		// fills.
		setContentView(R.layout.comment_layout);
		appLogoutManager = new AppLogoutManager();

		if (watchLoginStatus()) {
			addObserver();
		}
		if (watchMessageStatus()) {
			addMessageObserver();
		}

		initIntent();
		initLayout();
		// Runs after initLayout so that views from both the frame and the subclass layout are in
		// the tree when fields are bound.
		ButterKnife.bind(this);
		initHeader();
		initPresenter();
		initView();
		loadData();
	}

	protected void initIntent() {
	}

	/**
	 * 获取APP退出Manager
	 * @return
	 */
	public AppLogoutManager getAppLogoutManager() {
		return appLogoutManager;
	}

	private void initHeader() {
		// The header is configured only when showCommentHeader returns true, which it does not by
		// default; otherwise the header views are left as the layout defines them.
		if (showCommentHeader()) {
			titleView.setText(getUiTitle());
			headerView.setVisibility(View.VISIBLE);
			/*************************************************   右图标Start    **************************************************/
			if (getRightBtnRes() != -1) {
				//根据右图标id资源文件夹 设置 右图标显示
				String sourceType  = this.getResources().getResourceTypeName(getRightBtnRes());
				// The resource type name picks the widget: a drawable id shows the image button, a
				// string id shows the text button, and any other type shows neither.
				if(sourceType.contains("drawable")){
					rightImageView.setVisibility(View.VISIBLE);
					rightImageView.setImageResource(getRightBtnRes());
				}else if (sourceType.contains("string")){
					rightTextView.setVisibility(View.VISIBLE);
					rightTextView.setText(getRightBtnRes());
				}
			}
			/*************************************************   右图标End    **************************************************/


			/*************************************************   左图标Start    **************************************************/
			if (getLeftBtnNoRes() != -1) {
				// Any value other than -1 from getLeftBtnNoRes hides the back button; the value
				// itself is not used further.
				backView.setVisibility(View.GONE);
			}else{
				// getHeaderStyle defaults to ORANGE, so unless a subclass returns WHITE the back
				// icon is replaced and the title line hidden. Any other value changes nothing.
				switch (getHeaderStyle()){
					case HEADER_STYLE_WHITE:
						break;
					case HEADER_STYLE_ORANGE:
						backView.setImageResource(R.drawable.icon_back);
						titleLine.setVisibility(View.GONE);
						break;
				}
			}
			/*************************************************   左图标End    **************************************************/

		}

	}


	/**
	 * 获取头部背景类型
	 * @return
	 */
	protected int getHeaderStyle(){
		return  HEADER_STYLE_ORANGE;
	}


	private void initLayout() {
		// content_view must be a ViewStub in comment_layout. inflate replaces the stub with the
		// getLayoutId layout, which is why this runs only once per onCreate.
		ViewStub viewStub = (ViewStub) findViewById(R.id.content_view);
		viewStub.setLayoutResource(getLayoutId());
		viewStub.inflate();
	}

	protected abstract int getLayoutId();

	protected abstract void initPresenter();

	protected abstract void initView();

	protected abstract void loadData();

	protected String getUiTitle() {
		return "";
	}

	/**
	 * Valid only after ButterKnife.bind in onCreate, since titleView is null before that.
	 */
	protected final void setUiTitle(String title) {
		titleView.setText(title);
	}

	protected boolean showCommentHeader() {
		return false;
	}

	protected boolean statistics() {
		return true;
	}


	/**
	 * 是否自定义返回按钮动作
	 *
	 * @return
	 */
	public boolean leftBackClick() {
		return false;
	}

	/**
	 * 重写该方法自定义返回按钮动作
	 */
	public void leftBackEvent() {
	}

	/**
	 * Reached through the debounced listeners set in the view binder. Back calls leftBackEvent
	 * when leftBackClick returns true and finishes the activity otherwise; both right-side views
	 * share onRightBtnClick.
	 */
	@OnClick({R.id.back, R.id.function, R.id.function_text})
	public void onHeaderBtnClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (leftBackClick()) {
					leftBackEvent();
				} else {
					finish();
				}
				break;
			case R.id.function:
			case R.id.function_text:
				onRightBtnClick();
				break;
		}
	}

	/**
	 * 右按钮资源，-1 为不显示
	 *
	 * @return
	 */
	protected int getRightBtnRes() {
		return -1;
	}


	/**
	 * 不显示左按钮
	 *
	 * @return
	 */
	protected int getLeftBtnNoRes() {
		return -1;
	}

	protected void onRightBtnClick() {
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the managed dialog here covers an activity destroyed while showProgress is
		// still showing.
		dismissProgress();
		// These checks repeat the hook calls from onCreate. watchLoginStatus and
		// watchMessageStatus must return the same value for the whole lifetime, or a registered
		// observer is left behind.
		if (watchLoginStatus()) {
			deleteObserver();
		}
		if (watchMessageStatus()) {
			deleteMessageObserver();
		}
		if (presenter != null) {
			presenter.release();
			presenter = null;
		}
		if( appLogoutManager != null ){
			appLogoutManager.destroy();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onPageStart("SplashScreen");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();

		MobclickAgent.onPageEnd("SplashScreen");
		MobclickAgent.onPause(this);
	}

	/**
	 * 点击返回键，是否提示存档
	 *
	 * @return
	 */
	protected boolean isShowSaveTipWhenExit() {
		return false;
	}


	// ==================================toast===========================================

	public final void showProgress() {
		// Uses the managed-dialog API: onCreateDialog builds the dialog for R.id.show_process on
		// first use. Any exception thrown while showing it is only printed.
		if (!isFinishing()) {
			try {
				showDialog(R.id.show_process);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 关闭加载框
	 */
	public final void dismissProgress() {
		try {
			// removeDialog also drops the cached instance, so the next showProgress builds a fresh
			// MyProgressDialog.
			removeDialog(R.id.show_process);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// ======================选择回调
	public void selectSuccess(int type, String value) {

	}

	public void selectCitySuccess(int type, AddressOptBean[] options) {

	}

	/**
	 * The area picker (ShowSelectCityUtil) answers with its request code as the result code.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code must equal the request code and a district extra must be present. For
		// example, request 5 answered with result 5 and province, city and district extras calls
		// selectCitySuccess(5, [province, city, district]), while RESULT_OK (-1) for request 5 is
		// ignored.
		if (resultCode == requestCode && data != null && data.hasExtra("district")) {
			selectCitySuccess(requestCode, new AddressOptBean[]{(AddressOptBean) data.getSerializableExtra("province"),
					(AddressOptBean) data.getSerializableExtra("city"), (AddressOptBean) data.getSerializableExtra("district")});
		}
	}

	// ==================================== Login region
	// Start===========================

	@Override
	public void update(Observable observable, Object object) {
		// Both observables notify through this one method. A LoginData payload means login, an
		// Integer means a message count, and null means logout; any other type is ignored. A null
		// from the message observable also lands in onLogout.
		if (object != null) {
			if (object instanceof LoginData) {
				onLogin((LoginData) object);
			} else if (object instanceof Integer) {
				onMessageUpdate((Integer) object);
			}
		} else {
			onLogout();
		}
	}

	protected boolean watchLoginStatus() {
		return false;
	}

	protected boolean watchMessageStatus() {
		return false;
	}

	public void onLogin(LoginData data) {
		if( null != data ){
			// Stores the pin from the login payload. onLogout and the two forced-logout paths
			// clear it by saving an empty string.
			PasswordUtil.savePin(context, data.getHand_pwd());
		}
	}

	public void onLogout() {
		// getInstance(context) is called before the static putString, and its return value is not
		// used; the same pair clears user_juid in onTokenTimeOut and onUserNotExit.
		ConfigUtil.getInstance(context);
		ConfigUtil.putString("user_juid", "");
		PasswordUtil.savePin(context, "");
	}

	public void onMessageUpdate(int num) {
	}

	private void addObserver() {
		User.loginObservable.addObserver(this);
	}

	private void deleteObserver() {
		User.loginObservable.deleteObserver(this);
	}

	private void addMessageObserver() {
		User.messageNumObservable.addObserver(this);
	}

	private void deleteMessageObserver() {
		User.messageNumObservable.deleteObserver(this);
	}

	// ==========================交易异常=================================

	public void onTokenTimeOut() {
		// Logs out through the manager, then clears the stored user id and pin. LoginActivity is
		// started only when its displayLoginActivity flag is false, so nothing new is opened while
		// that flag is set.
		getAppLogoutManager().logout();
		// 清除用户信息
		ConfigUtil.getInstance(context);
		ConfigUtil.putString("user_juid", "");
		PasswordUtil.savePin(context, "");

		if (!LoginActivity.displayLoginActivity) {
			// 跳转LoginActivity
			MyToast.showToast(BaseActivity.this, "该用户已在别处登录，请重新登录");
			Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	public void onAppFail(String error) {
		// A blank error falls back to the built-in maintenance text. Confirming sets
		// MainActivity.exiting and starts MainActivity; the other two callbacks do nothing.
		DialogUtil.showAppFailDialog(this, StringUtil.isBlank(error) ? "应用紧急维护，请稍候!" : error,
				"我知道了", new DialogUtil.DialogConfirmClickListener() {
					@Override
					public void onConfirmClick(String path) {
					}

					@Override
					public void onConfirmClick() {
						MainActivity.exiting = true;
						Intent intent = new Intent(context, MainActivity.class);
						startActivity(intent);
					}

					@Override
					public void onCancelClick() {
					}
				});
	}

	/**
	 * 用户不存在,要求用户重新登录
	 */
	public void onUserNotExit(){
		// Same cleanup as onTokenTimeOut but without the toast. checkException reaches it when the
		// final message contains the missing-user text.
		getAppLogoutManager().logout();
		// 清除用户信息
		ConfigUtil.getInstance(context);
		ConfigUtil.putString("user_juid", "");
		PasswordUtil.savePin(context, "");

		if (!LoginActivity.displayLoginActivity) {
			// 跳转LoginActivity
			Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
			startActivity(loginIntent);
		}
	}


	public void checkException(ResultData data) {
		// Dismisses progress, then sorts by code: 00040002 goes to onTokenTimeOut and 0005 to
		// onAppFail, and neither shows the generic toast. For other codes a fixed message is
		// picked, but any non-blank server msg replaces it. For example, code 0002 with an empty
		// msg toasts the fixed text; an unknown code with a blank msg toasts
		// R.string.request_fail.
		dismissProgress();
		if (data != null) {
			String message = null;

			if ("00040002".equals(data.getCode())) {
				onTokenTimeOut();
			} else if ("0005".equals(data.getCode())) {
				onAppFail(data.getMsg());	// 紧急维护返回处理
			} else {
				if ("该用户不存在".equals(data.getMsg())) {
					message = "系统异常!";
				} else if ("0001".equals(data.getCode())) {
					message = "系统异常!";
				} else if ("0002".equals(data.getCode())) {
					message = "缺少必要参数!";
				} else if ("0003".equals(data.getCode())) {
					message = "所传参数格式不正确";
				} else if ("0004".equals(data.getCode())) {
					message = "系统错误!";
				} else if ("00040001".equals(data.getCode())) {
					message = "密码输入错误次数过多!";
				} else if ("00040003".equals(data.getCode())) {
					message = "所传参数格式不正确";
				}

				if (StringUtil.isNotBlank(data.getMsg())) {
					message = data.getMsg();
				}

				// Checked after the msg override, so a server msg containing the missing-user text
				// triggers onUserNotExit, and the toast is still shown afterwards.
				if( StringUtil.isNotBlank(message) && message.contains("该用户不存在") ) {
					onUserNotExit();
				}
				MyToast.showToast(context, ((message == null || "".equals(message.trim())) ? getResources().getString(R.string.request_fail) : message));
			}
		} else {
			MyToast.showToast(this, getResources().getString(R.string.request_fail));
		}
	}

	public void loadFailure() {
		dismissProgress();
		MyToast.showToast(this, getResources().getString(R.string.network_fail_tip));
	}

	// ==================================toast===========================================

	@Override
	protected Dialog onCreateDialog(int id) {
		// show_process_close also cannot be dismissed with Back, while show_process can be, though
		// neither closes on an outside touch. Unknown ids fall through to the default
		// implementation.
		Dialog dialog = null;
		switch (id) {
			case R.id.show_process_close:
				dialog = new MyProgressDialog(this);
				dialog.setCancelable(false); // 按返回键不可以取消显示
				dialog.setCanceledOnTouchOutside(false); // 点击提示框外部不可以取消显示
				break;
			case R.id.show_process:
				dialog = new MyProgressDialog(this);
				dialog.setCanceledOnTouchOutside(false); // 点击提示框外部不可以取消显示
				break;
		}
		return dialog == null ? super.onCreateDialog(id) : dialog;
	}

	protected boolean hideIMMWhenTouch() {
		return true;
	}

	/**
	 * 点击触摸事件,隐藏软件盘
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// A subclass returning false from hideIMMWhenTouch gets plain dispatch with no keyboard
		// handling.
		if (!hideIMMWhenTouch()) {
			return super.dispatchTouchEvent(ev);
		}


		// Only ACTION_DOWN is inspected. If the touch lands outside the focused EditText, the
		// keyboard is hidden and focus is cleared, and the event is then dispatched normally.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
				if (v != null && v instanceof EditText) {
					final EditText editText = (EditText) v;
					editText.clearFocus();
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(ev)) {
			// Other actions go to the window first and fall back to onTouchEvent when nothing
			// consumed them.
			return true;
		}
		return onTouchEvent(ev);
	}

	/**
	 * 判断触摸点是否在当前输入框外，是则需隐藏软键盘
	 */
	private final boolean isShouldHideInput(View v, MotionEvent event) {
		// Compares the event's x and y with the view's window position using strict bounds. For
		// example, an EditText at (100,200) sized 300x50 treats a touch at (150,220) as inside and
		// one at (100,220) on its left edge as outside. A null or non-EditText focus returns
		// false.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			boolean isInEt = event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom;
			return !isInEt;
		}
		return false;
	}

	// ================================== 连连支付相关回调 start ======================================

	/**
	 * 连连支付成功回调
	 */
	public void lianlianPaySucess(int status, String msg) {}


	/**
	 * 连连支付签约成功回调
	 */
	public void lianlianPaySignSuccess(int status, String resultSign, String agreementNo, String msg) {}

	// ================================== 连连支付相关回调 end ======================================

}
