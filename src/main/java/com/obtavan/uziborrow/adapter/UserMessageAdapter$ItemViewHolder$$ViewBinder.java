/*
 * Binds the views and click handler of a UserMessageAdapter.ItemViewHolder and later releases
 * them. bind creates an InnerUnbinder, whose constructor looks up each required view in source,
 * assigns it to the holder's fields and attaches a debounced click listener that forwards to the
 * holder's onClick. unbind reverses this and may run only once.
 */
package com.obtavan.uziborrow.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class UserMessageAdapter$ItemViewHolder$$ViewBinder<T extends UserMessageAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserMessageAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.contentLayout so unbind can still detach the click listener after the
     * target's fields are nulled.
     */
    private View contentLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails if the id is missing from the item layout or the view has
      // another type, so the layout and the holder fields must stay in step.
      target.enterImg = finder.findRequiredViewAsType(source, R.id.enter_img, "field 'enterImg'", ImageView.class);
      target.statusCircleImg = finder.findRequiredViewAsType(source, R.id.status_circle_img, "field 'statusCircleImg'", ImageView.class);
      target.statusName = finder.findRequiredViewAsType(source, R.id.status_name, "field 'statusName'", TextView.class);
      target.statusContent = finder.findRequiredViewAsType(source, R.id.status_content, "field 'statusContent'", TextView.class);
      target.statusTime = finder.findRequiredViewAsType(source, R.id.status_time, "field 'statusTime'", TextView.class);
      View view;
      view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onClick'");
      target.contentLayout = (LinearLayout) finder.castView(view, R.id.content_layout, "field 'contentLayout'");
      contentLayoutView = view;
      // ButterKnife's debouncing drops further clicks until the main thread has handled the
      // current one, so a double tap does not run onClick twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target marks an unbinder that has already run, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.enterImg = null;
      target.statusCircleImg = null;
      target.statusName = null;
      target.statusContent = null;
      target.statusTime = null;
      target.contentLayout = null;

      // The listener is detached before the reference is dropped; otherwise the view would keep
      // holding the listener and, through it, the holder.
      contentLayoutView.setOnClickListener(null);
      contentLayoutView = null;

      this.target = null;
    }
  }
}
