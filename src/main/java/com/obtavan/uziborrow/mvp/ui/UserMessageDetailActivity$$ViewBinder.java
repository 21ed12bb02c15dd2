package com.obtavan.uziborrow.mvp.ui;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Binds the detail views of user_message_item_layout for UserMessageDetailActivity.
 */
public class UserMessageDetailActivity$$ViewBinder<T extends UserMessageDetailActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserMessageDetailActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // All six views are required, including statusCircleImg and enterImg, which the activity
      // hides.
      target.statusCircleImg = finder.findRequiredViewAsType(source, R.id.status_circle_img, "field 'statusCircleImg'", ImageView.class);
      target.statusName = finder.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
      target.enterImg = finder.findRequiredViewAsType(source, R.id.enter_img, "field 'enterImg'", ImageView.class);
      target.statusContent = finder.findRequiredViewAsType(source, R.id.status_content, "field 'statusContent'", TextView.class);
      target.statusTime = finder.findRequiredViewAsType(source, R.id.status_time, "field 'statusTime'", TextView.class);
      target.contentLayout = finder.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      // target is read before super.unbind(), since the base may clear its reference.
      T target = this.target;
      super.unbind();

      // Fields are nulled so the unbound activity no longer holds its views.
      target.statusCircleImg = null;
      target.statusName = null;
      target.enterImg = null;
      target.statusContent = null;
      target.statusTime = null;
      target.contentLayout = null;
    }
  }
}
