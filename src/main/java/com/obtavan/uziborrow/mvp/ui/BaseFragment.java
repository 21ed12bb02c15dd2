/*
 * Base for the app's fragments. It inflates the subclass layout once, binds it with ButterKnife,
 * and hands back that same root view whenever the fragment's view is recreated. onCreate sets the
 * application context, optionally subscribes to login changes and calls initPresenter before
 * onCreateView runs initView and loadData on first inflation only. checkException turns server
 * results into toasts. Progress dialogs go through the host activity's managed dialogs, so the
 * host must build R.id.show_process in onCreateDialog, as BaseActivity does.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.BasePresenter;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.util.Observable;
import java.util.Observer;

/**
 * @desc 所有Fragement的基类,全部Fragement需要在此基础上开发
 */

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements Observer {
	private View rootView;
	private Unbinder unbinder;

	protected LayoutInflater mInflater;
	protected Context context;

	protected T presenter;//Fragement Presenter

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.context = getActivity().getApplicationContext();
		if (watchLoginStatus()) {
			addObserver();
		}
		initPresenter();
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// rootView outlives onDestroyView, so initView and loadData run only for the first view.
		// Later calls detach the cached root from its old parent before returning it, since a view
		// can have only one parent.
		if (rootView == null) {
			// Inflated without a parent, so the layout params of the layout's root element are not
			// applied.
			rootView = inflater.inflate(getLayoutId(), null);
			unbinder = ButterKnife.bind(this, rootView);
			mInflater = LayoutInflater.from(getActivity());

			initView(rootView);
			loadData();
		}
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null) {
			parent.removeView(rootView);
		}
		return rootView;
	}


	//绑定布局
	protected abstract int getLayoutId();

	//初始化Presenter
	protected abstract void initPresenter();

	//初始化View
	protected abstract void initView(View rootView);

	//加载数据
	protected abstract void loadData();

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MainScreen");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainScreen");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must match the watchLoginStatus result seen in onCreate for the observer to be removed.
		if (watchLoginStatus()) {
			deleteObserver();
		}
		if(presenter != null){
			presenter.release();
		}
		// Unbinding happens here rather than on view destruction, matching the cached rootView
		// that is reused across views.
		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	/**
	 * 是否进行统计
	 *
	 * @return
	 */
	protected boolean statistics() {
		return true;
	}

	public final void showProgress() {
		// Delegates to the host activity's managed dialog, using the same id as
		// BaseActivity.showProgress.
		if (!getActivity().isFinishing()) {
			try {
				getActivity().showDialog(R.id.show_process);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	public final void dismissProgress() {
		try {
			getActivity().removeDialog(R.id.show_process);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void onTokenTimeOut() {
		// Logs out through User.logout rather than an AppLogoutManager; the login check and
		// redirect work as in BaseActivity.
		User.logout();
		if (!LoginActivity.displayLoginActivity) {
			// 跳转LoginActivity
			MyToast.showToast(context, "该用户已在别处登录，请重新登录");
			Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
			startActivity(loginIntent);
		}
	}

	public void checkException(ResultData data) {
		// Same code mapping as the activity version, without 0005 or the missing-user handling,
		// and any progress dialog is left in place. A non-blank msg overrides the fixed text.
		// 00040002 still toasts after onTokenTimeOut, falling back to request_fail when msg is
		// blank.
		if (data != null) {
			String message = null;

			if ("00040002".equals(data.getCode())) {
				onTokenTimeOut();
			} else if ("0001".equals(data.getCode())) {
				message = "系统异常!";
			} else if ("0002".equals(data.getCode())) {
				message = "缺少必要参数!";
			} else if ("0003".equals(data.getCode())) {
				message = "所传参数格式不正确";
			} else if ("0004".equals(data.getCode())) {
				message = "业务异常!";
			} else if ("00040001".equals(data.getCode())) {
				message = "密码输入错误次数过多!";
			} else if ("00040003".equals(data.getCode())) {
				message = "所传参数格式不正确";
			}

			if (StringUtil.isNotBlank(data.getMsg())) {
				message = data.getMsg();
			}

			MyToast.showToast(context, ((message == null || "".equals(message.trim())) ? getResources().getString(R.string.request_fail) : message));
		} else {
			MyToast.showToast(context, getResources().getString(R.string.request_fail));
		}
	}

	public void loadFailure() {
		dismissProgress();
		MyToast.showToast(context, getResources().getString(R.string.network_fail_tip));
	}


	@Override
	public final void update(Observable observable, Object object) {
		if (object != null) {
			if (object instanceof LoginData) {
				onLogin((LoginData) object);
			}
		} else {
			onLogout();
		}
	}

	protected boolean watchLoginStatus() {
		return false;
	}

	protected boolean watchMessageNumStatus() {
		return false;
	}

	public void onLogin(LoginData data) {
	}

	public void onLogout() {
	}

	private void addObserver() {
		User.loginObservable.addObserver(this);
	}

	private void deleteObserver() {
		User.loginObservable.deleteObserver(this);
	}


}
