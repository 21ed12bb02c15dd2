/*
 * Connects LoginFragment to its layout. The constructor looks up six views in source by id,
 * assigns them to the fragment's fields, and gives the four clickable ones a listener that
 * forwards to target.onClickView. unbind reverses that work by nulling the fields and removing
 * each listener, and it may run only once per binding.
 */
package com.obtavan.uziborrow.mvp.ui.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements  ViewBinder<T>{
	@Override
	public Unbinder bind(final Finder finder, final T target, Object source) {
		
		// All lookups happen in the InnerUnbinder constructor, and the returned object is what
		// later clears them.
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Simplest possible implementation of {@link Unbinder}.
	 */
	protected static class InnerUnbinder <T extends LoginFragment> implements Unbinder {
		/**
		 * These are the views that received a click listener, kept so unbind can remove each
		 * listener. The two text fields get no listener and so need no reference here.
		 */
		private View deleteImgView;
		private View forgetPwdView;
		private View loginBtnView;
		private View showPwdView;
		protected T target;

		protected InnerUnbinder(T target, Finder finder, Object source) {
			this.target = target;

			View view;
			// A required lookup fails when the id is absent from source, and the quoted
			// description names the field in that failure.
			target.userName = finder.findRequiredViewAsType(source, R.id.et_username, "field 'userName'", EditText.class);
			view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClickView'");
			target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
			this.deleteImgView = view;
			// DebouncingOnClickListener drops a click that arrives while an earlier one is still
			// pending, so a double tap reaches onClickView once.
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickView(v);
				}
			});
			target.userPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'userPwd'", EditText.class);
			view = finder.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onClickView'");
			target.showPwd = finder.castView(view, R.id.show_pwd, "field 'showPwd'");
			this.showPwdView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickView(v);
				}
			});
			view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwd' and method 'onClickView'");
			target.forgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'forgetPwd'");
			this.forgetPwdView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickView(v);
				}
			});
			view = finder.findRequiredView(source, R.id.bt_login, "field 'loginBtn' and method 'onClickView'");
			target.loginBtn = finder.castView(view, R.id.bt_login, "field 'loginBtn'");
			this.loginBtnView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override
				public void doClick(View v) {
					target.onClickView(v);
				}
			});
		}

		@Override
		public void unbind() {
			T target = this.target;
			// target is nulled at the end of unbind, so a second call finds null and throws here.
			if (target == null) {
				throw new IllegalStateException("Bindings already cleared.");
			}

			target.userName = null;
			target.deleteImg = null;
			target.userPwd = null;
			target.showPwd = null;
			target.forgetPwd = null;
			target.loginBtn = null;

			this.deleteImgView.setOnClickListener(null);
			this.deleteImgView = null;
			this.showPwdView.setOnClickListener(null);
			this.showPwdView = null;
			this.forgetPwdView.setOnClickListener(null);
			this.forgetPwdView = null;
			this.loginBtnView.setOnClickListener(null);
			this.loginBtnView = null;

			this.target = null;
		}
	}
}
