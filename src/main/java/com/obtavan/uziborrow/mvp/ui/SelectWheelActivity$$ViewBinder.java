/*
 * Wires the select-wheel screen's views to the activity's fields and click handler, and releases
 * them again. bind creates an InnerUnbinder. Its constructor first lets the base binder bind its
 * part, then looks up each required view in source and stores it in the target field. For the two
 * text buttons and the content layout, it also installs a click listener that forwards to
 * onClickView. unbind reverses this: the base release runs, the target fields are nulled and the
 * stored views lose their listeners.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.widget.wheelview.WheelView;

public class SelectWheelActivity$$ViewBinder<T extends SelectWheelActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the clickable views so their listeners can be removed in unbind; the wheel gets no
   * listener, so it is not kept here.
   */
  protected static class InnerUnbinder<T extends SelectWheelActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View okTxtView;

    private View cancelTxtView;

    private View contentLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
      // The description string is only used in the error raised when the layout has no view with
      // this id.
      view = finder.findRequiredView(source, R.id.cancel_txt, "field 'cancelTxt' and method 'onClickView'");
      target.cancelTxt = finder.castView(view, R.id.cancel_txt, "field 'cancelTxt'");
      cancelTxtView = view;
      // The debouncing listener drops a click that arrives too soon after another, so a double tap
      // does not call onClickView twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ok_txt, "field 'okTxt' and method 'onClickView'");
      target.okTxt = finder.castView(view, R.id.ok_txt, "field 'okTxt'");
      okTxtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.wheelView = finder.findRequiredViewAsType(source, R.id.wheel_view, "field 'wheelView'", WheelView.class);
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
      // The target is read into a local before the base release runs, so the fields below are
      // cleared on the object that was bound.
      T target = this.target;
      super.unbind();
      target.cancelTxt = null;
      target.okTxt = null;
      target.wheelView = null;
      target.contentLayout = null;

      cancelTxtView.setOnClickListener(null);
      cancelTxtView = null;
      okTxtView.setOnClickListener(null);
      okTxtView = null;
      contentLayoutView.setOnClickListener(null);
      contentLayoutView = null;

    }
  }
}
