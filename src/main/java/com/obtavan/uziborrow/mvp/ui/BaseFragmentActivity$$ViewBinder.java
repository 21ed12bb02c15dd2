/*
 * Connects BaseFragmentActivity's header fields to the views of its layout and sends clicks on the
 * back and function views to onHeaderBtnClick. bind creates an InnerUnbinder whose constructor
 * does every lookup at once, and unbind later undoes them, so the two must stay in step whenever a
 * bound field is added or removed.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class BaseFragmentActivity$$ViewBinder<T extends BaseFragmentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps its own references to the two clickable views because unbind nulls the target's fields
   * first and still has to detach these views' listeners afterward.
   */
  protected static class InnerUnbinder<T extends BaseFragmentActivity> implements Unbinder {
    protected T target;

    private View backClickView;

    private View functionClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredView throws an exception that quotes this description when the id is absent,
      // so the layout must contain every id looked up here.
      view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'onHeaderBtnClick'");
      target.backView = finder.castView(view, R.id.back, "field 'backView'");
      backClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHeaderBtnClick(p0);
        }
      });
      target.titleView = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleView'", TextView.class);
      target.headerView = finder.findRequiredView(source, R.id.comment_header_view, "field 'headerView'");
      view = finder.findRequiredView(source, R.id.function, "field 'rightImageView' and method 'onHeaderBtnClick'");
      target.rightImageView = finder.castView(view, R.id.function, "field 'rightImageView'");
      functionClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onHeaderBtnClick(p0);
        }
      });
      target.rightTextView = finder.findRequiredViewAsType(source, R.id.function_text, "field 'rightTextView'", TextView.class);
      target.titleLine = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of unbind, so a second call reaches this check and throws
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.backView = null;
      target.titleView = null;
      target.headerView = null;
      target.rightImageView = null;
      target.rightTextView = null;
      target.titleLine = null;

      backClickView.setOnClickListener(null);
      backClickView = null;
      functionClickView.setOnClickListener(null);
      functionClickView = null;

      this.target = null;
    }
  }
}
