/*
 * Connects LoginActivity to its layout. bind returns an InnerUnbinder whose constructor looks up
 * each view by id, stores the typed ones in the activity's fields, and attaches debouncing click
 * listeners that all forward to onClickView. The base binder's constructor runs first, so its
 * bindings exist before these. unbind reverses this work: it clears the activity's fields and
 * detaches every listener this class attached.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class LoginActivity$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.LoginActivity>
    extends BaseFragmentActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.LoginActivity>
      extends BaseFragmentActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Each clicked view is kept here so unbind can detach its listener later. This includes back1,
     * which has no field on the activity.
     */
    private View registerBtnView;

    private View back1View;

    private View pwdLoginLayoutView;

    private View smsLoginLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // findRequiredViewAsType fails with the quoted description if the id is absent from the
      // layout or the view is not of the given class.
      target.viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      target.pwdLogin = finder.findRequiredViewAsType(source, R.id.pwd_login, "field 'pwdLogin'", TextView.class);
      target.smsLogin = finder.findRequiredViewAsType(source, R.id.sms_login, "field 'smsLogin'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.function_text1, "field 'registerBtn' and method 'onClickView'");
      target.registerBtn = finder.castView(view, R.id.function_text1, "field 'registerBtn'");
      registerBtnView = view;
      // DebouncingOnClickListener suppresses a click that arrives before the previous one has been
      // handled, then calls doClick. The view is passed on so onClickView can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back1, "method 'onClickView'");
      back1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.pwd_login_layout, "method 'onClickView'");
      pwdLoginLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.sms_login_layout, "method 'onClickView'");
      smsLoginLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() so the fields below can still be
      // cleared after the base class has run. Unbind is meant to run once per binding, since the
      // stored views are nulled here.
      T target = this.target;

      super.unbind();

      target.viewPager = null;
      target.pwdLogin = null;
      target.smsLogin = null;
      target.registerBtn = null;

      registerBtnView.setOnClickListener(null);
      registerBtnView = null;
      back1View.setOnClickListener(null);
      back1View = null;
      pwdLoginLayoutView.setOnClickListener(null);
      pwdLoginLayoutView = null;
      smsLoginLayoutView.setOnClickListener(null);
      smsLoginLayoutView = null;
    }
  }
}
