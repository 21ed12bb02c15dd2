/*
 * Binds the repayment-record screen's four views from the layout source onto the activity's
 * fields, and sends clicks on the apply button to the activity's onClickView through a debouncing
 * listener. Both bind and unbind let the base binder work first. Unbinding then clears the fields
 * and detaches the listener through the view reference kept here.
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

public class MyReturnLoanRecordActivity$$ViewBinder<T extends MyReturnLoanRecordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyReturnLoanRecordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can remove the click listener after the matching field on the target has
     * been nulled.
     */
    private View immediatelyApplyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.emptyTip = finder.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
      // One lookup serves both the field and the click binding, so the description names both.
      View view = finder.findRequiredView(source, R.id.immediately_apply, "field 'immediatelyApply' and method 'onClickView'");
      target.immediatelyApply = finder.castView(view, R.id.immediately_apply, "field 'immediatelyApply'");
      this.immediatelyApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    public void unbind() {
      T target = this.target;

      super.unbind();
      target.recyclerView = null;
      target.emptyTip = null;
      target.immediatelyApply = null;
      target.emptyLayout = null;

      // Dropping the listener releases the anonymous class that holds the target activity.
      immediatelyApplyView.setOnClickListener(null);
      immediatelyApplyView = null;
    }
  }
}
