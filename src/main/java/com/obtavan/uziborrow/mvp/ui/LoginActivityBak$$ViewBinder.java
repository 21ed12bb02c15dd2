/*
 * Connects LoginActivityBak to its form layout. bind returns an InnerUnbinder whose constructor
 * runs after the base binder's and looks up each view by id. It writes the scroll view, both text
 * fields, the two icons and the three text views into the activity's fields. It also attaches
 * debouncing listeners to seven views, all forwarding to onClickView. unbind clears those fields
 * and detaches each of the seven listeners.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class LoginActivityBak$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.LoginActivityBak>
    extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.LoginActivityBak>
      extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Views with click listeners are kept here so unbind can remove each listener. back1 is among
     * them even though it has no activity field.
     */
    private View scrollViewLayoutView;

    private View deleteImgView;

    private View showPwdView;

    private View forgetPwdView;

    private View registerBtnView;

    private View loginBtnView;

    private View back1View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // findRequiredView fails with the quoted description when the id is missing. castView then
      // converts the same view to the field's type, so one lookup serves both the field and the
      // listener.
      view = finder.findRequiredView(source, R.id.scrollview_layout, "field 'scrollViewLayout' and method 'onClickView'");
      target.scrollViewLayout = finder.castView(view, R.id.scrollview_layout, "field 'scrollViewLayout'");
      scrollViewLayoutView = view;
      // Taps on the scroll view also reach onClickView, which the activity uses to hide the
      // keyboard.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      // The two EditTexts are bound as fields only. Their text changes are handled by TextWatchers
      // the activity adds itself.
      target.userName = finder.findRequiredViewAsType(source, R.id.et_username, "field 'userName'", EditText.class);
      view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClickView'");
      target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
      deleteImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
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
      view = finder.findRequiredView(source, R.id.tv_forget_pwd, "field 'forgetPwd' and method 'onClickView'");
      target.forgetPwd = finder.castView(view, R.id.tv_forget_pwd, "field 'forgetPwd'");
      forgetPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.function_text1, "field 'registerBtn' and method 'onClickView'");
      target.registerBtn = finder.castView(view, R.id.function_text1, "field 'registerBtn'");
      registerBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_login, "field 'loginBtn' and method 'onClickView'");
      target.loginBtn = finder.castView(view, R.id.bt_login, "field 'loginBtn'");
      loginBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back1, "method 'onClickView'");
      back1View = view;
      // back1 is bound for its click only, with no field on the activity.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The local copy keeps the target usable after super.unbind(). This method expects to run
      // once, since it nulls the stored views it uses.
      T target = this.target;

      super.unbind();

      target.scrollViewLayout = null;
      target.userName = null;
      target.deleteImg = null;
      target.userPwd = null;
      target.showPwd = null;
      target.forgetPwd = null;
      target.registerBtn = null;
      target.loginBtn = null;

      scrollViewLayoutView.setOnClickListener(null);
      scrollViewLayoutView = null;
      deleteImgView.setOnClickListener(null);
      deleteImgView = null;
      showPwdView.setOnClickListener(null);
      showPwdView = null;
      forgetPwdView.setOnClickListener(null);
      forgetPwdView = null;
      registerBtnView.setOnClickListener(null);
      registerBtnView = null;
      loginBtnView.setOnClickListener(null);
      loginBtnView = null;
      back1View.setOnClickListener(null);
      back1View = null;
    }
  }
}
