/*
 * Binds the update dialog's views by resource id into the activity's fields after the base
 * binder's own work, and clears them again on unbind. Each lookup is required, so a layout missing
 * one of these ids makes binding fail with a message naming the field. Six of the views are cast
 * to their widget type, while line stays a plain View.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class UpdateDialogActivity$$ViewBinder<T extends UpdateDialogActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UpdateDialogActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // The quoted field name is used only in the error message when the id is missing from the
      // layout.
      target.titleTv = finder.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
      target.cancelImg = finder.findRequiredViewAsType(source, R.id.cancel_img, "field 'cancelImg'", ImageView.class);
      target.messageTv = finder.findRequiredViewAsType(source, R.id.message_tv, "field 'messageTv'", TextView.class);
      target.progressView = finder.findRequiredViewAsType(source, R.id.progressView, "field 'progressView'", ProgressBar.class);
      target.cancelBtn = finder.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelBtn'", TextView.class);
      // line is only shown or hidden by the activity, so it needs no cast.
      target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
      target.confirmBtn = finder.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    }

    @Override public void unbind() {
      // target is read into a local before the base unbind runs, so the fields below can still be
      // cleared whatever that call does to this.target.
      T target = this.target;
      super.unbind();

      target.titleTv = null;
      target.cancelImg = null;
      target.messageTv = null;
      target.progressView = null;
      target.cancelBtn = null;
      target.line = null;
      target.confirmBtn = null;
    }
  }
}
