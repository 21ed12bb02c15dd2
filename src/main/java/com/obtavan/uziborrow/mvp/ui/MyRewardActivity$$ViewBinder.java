/*
 * Binds MyRewardActivity's list, empty-state views and invite button by resource id, and forwards
 * invite clicks to onClickView. unbind runs the base unbind, nulls the four fields, then removes
 * the listener through the saved view.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;

public class MyRewardActivity$$ViewBinder<T extends MyRewardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyRewardActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can clear the invite button's listener.
     */
    private View immediatelyApplyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.emptyTip = finder.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
      // A single lookup serves both the typed field and the click listener; the description names
      // both for the error raised if the id is missing.
      View view = finder.findRequiredView(source, R.id.immediately_apply, "field 'immediatelyApply' and method 'onClickView'");
      target.immediatelyApply = finder.castView(view, R.id.immediately_apply, "field 'immediatelyApply'");
      immediatelyApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      super.unbind();

      target.recyclerView = null;
      target.emptyTip = null;
      target.immediatelyApply = null;
      target.emptyLayout = null;

      // Cleared after the fields are nulled; the reference is dropped too, so unbind runs once per
      // binding.
      immediatelyApplyView.setOnClickListener(null);
      immediatelyApplyView = null;
    }
  }
}
