/*
 * Binds the password screen's twelve views by resource id into the activity's fields and wires six
 * of them to the activity's single onClickView handler. bind creates an InnerUnbinder. Its
 * constructor first lets the parent binder run through super, then does every lookup in a fixed
 * order, and keeps each clickable view in a private field. unbind clears the activity's fields
 * first. It then uses those kept views to remove their listeners, so those views no longer hold
 * the activity through a listener.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Generic over the activity type so the same bindings serve AlertPasswordActivity or a subclass of
 * it. It builds on BaseActivity$$ViewBinder, whose InnerUnbinder constructor and unbind run first
 * through super.
 */
public class AlertPasswordActivity$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen inside the InnerUnbinder constructor. The caller must keep the returned
    // Unbinder and call unbind when the views go away, or the click listeners keep pointing at the
    // activity.
    return new AlertPasswordActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can reach this view again to clear its listener.
     */
    private View deleteImgView;

    private View okBtnView;

    private View showPwdImgView;

    private View btSendVerifycodeView;

    private View contentLayoutView;

    private View showPwdImg5View;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.phoneEt = finder.findRequiredViewAsType(source, R.id.et_1, "field 'phoneEt'", EditText.class);
      // findRequiredView throws when the id is absent from the source, and the quoted text only
      // names the field and method in that error. castView then checks the view against the
      // field's type, so one lookup serves both the field and the listener.
      View view = finder.findRequiredView(source, R.id.delete_img, "field 'deleteImg' and method 'onClickView'");
      target.deleteImg = finder.castView(view, R.id.delete_img, "field 'deleteImg'");
      deleteImgView = view;
      // DebouncingOnClickListener drops further clicks until its posted re-enable runs, so a fast
      // double tap reaches onClickView once. All six listeners call the same method, which tells
      // them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.codeEt = finder.findRequiredViewAsType(source, R.id.et_4, "field 'codeEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.show_pwd_img, "field 'showPwdImg' and method 'onClickView'");
      target.showPwdImg = finder.castView(view, R.id.show_pwd_img, "field 'showPwdImg'");
      showPwdImgView = view;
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
      showPwdImg5View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.confirmPwdEt = finder.findRequiredViewAsType(source, R.id.et_5, "field 'confirmPwdEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_send_verifycode, "field 'btSendVerifycode' and method 'onClickView'");
      target.btSendVerifycode = finder.castView(view, R.id.bt_send_verifycode, "field 'btSendVerifycode'");
      btSendVerifycodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ok_btn, "field 'okBtn' and method 'onClickView'");
      target.okBtn = finder.castView(view, R.id.ok_btn, "field 'okBtn'");
      okBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onClickView'");
      target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
      contentLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is read into a local before super.unbind() so the clears below do not depend on
      // this.target after the parent's unbind has run.
      T target = this.target;
      super.unbind();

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

      // Listeners are removed only after the fields are cleared. Each kept view is then nulled, so
      // this method expects to run once per bind.
      deleteImgView.setOnClickListener(null);
      deleteImgView = null;
      showPwdImgView.setOnClickListener(null);
      showPwdImgView = null;
      showPwdImg5View.setOnClickListener(null);
      showPwdImg5View = null;
      btSendVerifycodeView.setOnClickListener(null);
      btSendVerifycodeView = null;
      okBtnView.setOnClickListener(null);
      okBtnView = null;
      contentLayoutView.setOnClickListener(null);
      contentLayoutView = null;
    }
  }
}
