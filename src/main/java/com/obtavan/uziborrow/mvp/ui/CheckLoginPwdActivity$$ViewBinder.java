/*
 * Binds CheckLoginPwdActivity's input views once the superclass binder has bound the inherited
 * ones, and sends clicks on the scroll area, the show-password icon and the login button to
 * onClickView. The constructor and unbind must name the same fields, and each clickable view is
 * kept so its listener can be removed later.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class CheckLoginPwdActivity$$ViewBinder<T extends CheckLoginPwdActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CheckLoginPwdActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Held apart from the target's fields so their listeners can still be detached after those
     * fields are set to null.
     */
    private View scrollviewLayoutView;

    private View showPwdView;

    private View btLoginView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The superclass constructor runs first, so the inherited bindings are in place before this
      // class adds its own.
      super(target, finder, source);

      View view;
      view = finder.findRequiredView(source, R.id.scrollview_layout, "field 'scrollViewLayout' and method 'onClickView'");
      target.scrollViewLayout = finder.castView(view, R.id.scrollview_layout, "field 'scrollViewLayout'");
      scrollviewLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.userName = finder.findRequiredViewAsType(source, R.id.et_username, "field 'userName'", EditText.class);
      target.userPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'userPwd'", EditText.class);
      view = finder.findRequiredView(source, R.id.show_pwd, "field 'showPwd' and method 'onClickView'");
      target.showPwd = finder.castView(view, R.id.show_pwd, "field 'showPwd'");
      showPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_login, "field 'loginBtn' and method 'onClickView'");
      target.loginBtn = finder.castView(view, R.id.bt_login, "field 'loginBtn'");
      btLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // target is read into a local before super.unbind so the fields below can still be cleared
      // even if the superclass nulls this.target.
      T target = this.target;

      super.unbind();
      target.scrollViewLayout = null;
      target.userName = null;
      target.userPwd = null;
      target.showPwd = null;
      target.loginBtn = null;

      // Detaching the listeners drops the anonymous classes' references to the activity, so a view
      // that outlives the screen cannot keep it alive.
      scrollviewLayoutView.setOnClickListener(null);
      scrollviewLayoutView = null;
      showPwdView.setOnClickListener(null);
      showPwdView = null;
      btLoginView.setOnClickListener(null);
      btLoginView = null;
    }
  }
}
