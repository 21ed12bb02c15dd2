package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Binds AlertPasswordActivity's fields and click listeners. The super call binds the base
 * activity's views first.
 */
public class AlertPasswordActivity$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AlertPasswordActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each clickable view is kept in a field so unbind can clear its listener.
   */
  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View view2131558551;

    private View view2131558568;

    private View view2131558563;

    private View view2131558559;

    private View view2131558548;

    private View view2131558567;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      // The findRequired calls throw if the id is absent from the layout, naming the field in the
      // message.
      target.phoneEt = finder.findRequiredViewAsType(source, R.id.et_1, "field 'phoneEt'", EditText.class);
      View view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClickView'");
      target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
      view2131558551 = view;
      // The debouncing listener drops rapid repeat clicks. All six clickable views route to
      // onClickView, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.codeEt = finder.findRequiredViewAsType(source, R.id.et_4, "field 'codeEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.show_pwd_img, "field 'showPwdImg' and method 'onClickView'");
      target.showPwdImg = finder.castView(view, R.id.show_pwd_img, "field 'showPwdImg'");
      view2131558563 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.pwdEt = finder.findRequiredViewAsType(source, R.id.et_2, "field 'pwdEt'", EditText.class);
      // ivImageCode and imageCodeEt get no listener, so no view is kept for them.
      target.ivImageCode = finder.findRequiredViewAsType(source, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
      target.imageCodeEt = finder.findRequiredViewAsType(source, R.id.et_3, "field 'imageCodeEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.show_pwd_img_5, "field 'showPwdImg5' and method 'onClickView'");
      target.showPwdImg5 = finder.castView(view, R.id.show_pwd_img_5, "field 'showPwdImg5'");
      view2131558567 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.confirmPwdEt = finder.findRequiredViewAsType(source, R.id.et_5, "field 'confirmPwdEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_send_verifycode, "field 'btSendVerifycode' and method 'onClickView'");
      target.btSendVerifycode = finder.castView(view, R.id.bt_send_verifycode, "field 'btSendVerifycode'");
      view2131558559 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClickView'");
      target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
      view2131558568 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onClickView'");
      target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
      view2131558548 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    /**
     * target is copied first because super.unbind may clear this.target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      // Nulling the fields lets the views be released with the activity.
      target.phoneEt = null;
      target.deleteImg = null;
      target.codeEt = null;
      target.showPwdImg = null;
      target.pwdEt = null;
      target.ivImageCode = null;
      target.imageCodeEt = null;
      target.showPwdImg5 = null;
      target.confirmPwdEt = null;
      target.btSendVerifycode = null;
      target.okBtn = null;
      target.contentLayout = null;

      // Clearing listeners stops these views from holding references to the activity.
      view2131558551.setOnClickListener(null);
      view2131558551 = null;
      view2131558563.setOnClickListener(null);
      view2131558563 = null;
      view2131558567.setOnClickListener(null);
      view2131558567 = null;
      view2131558559.setOnClickListener(null);
      view2131558559 = null;
      view2131558568.setOnClickListener(null);
      view2131558568 = null;
      view2131558548.setOnClickListener(null);
      view2131558548 = null;
    }
  }
}
