/*
 * Binds GestureActivity's back ripple, its title and hint labels, its lock view and its
 * forget-password link. Clicks on the link go through a debouncing listener to the activity's
 * onClickView. bind returns an InnerUnbinder whose constructor runs the base lookups before these.
 * unbind releases the base bindings, nulls the five fields and detaches the link's listener.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.andexert.library.RippleView;
import com.leo.gesturelibrary.view.CustomLockView;
import com.obtavan.uziborrow.R;

public class GestureActivity$$ViewBinder<T extends GestureActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends GestureActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View tvForgetGesturePwdView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.rvBack = finder.findRequiredViewAsType(source, R.id.rv_back, "field 'rvBack'", RippleView.class);
      target.tvText = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
      // The pattern-drawing view is bound with its concrete CustomLockView type, so the activity
      // can call its mode and password setters directly.
      target.lvLock = finder.findRequiredViewAsType(source, R.id.lv_lock, "field 'lvLock'", CustomLockView.class);
      target.tvHint = finder.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
      View view =
          finder.findRequiredView(source, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd' and method 'onClickView'");
      target.tvForgetGesturePwd = finder.castView(view, R.id.tv_forget_gesture_pwd, "field 'tvForgetGesturePwd'");
      // The link view is kept apart from target.tvForgetGesturePwd because unbind nulls that field
      // but still needs the view to clear its listener.
      tvForgetGesturePwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before super.unbind() runs, so the fields below are
      // cleared through that local.
      T target = this.target;

      super.unbind();

      target.rvBack = null;
      target.tvText = null;
      target.lvLock = null;
      target.tvHint = null;
      target.tvForgetGesturePwd = null;

      tvForgetGesturePwdView.setOnClickListener(null);
      tvForgetGesturePwdView = null;
    }
  }
}
