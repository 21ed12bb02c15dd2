/*
 * Wires MyLoanActivity's view fields and click handling to the inflated layout, and undoes that
 * wiring on unbind. bind returns an InnerUnbinder whose constructor first lets the base binder
 * run, then finds each required view by id and stores it in the activity's fields. It also routes
 * the back and apply buttons to the activity's onClickView. unbind reverses all of this by
 * clearing every field and detaching both listeners, so it belongs after bind and runs once.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;

public class MyLoanActivity$$ViewBinder<T extends MyLoanActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned unbinder holds the target and both clickable views, and only calling its unbind
    // releases them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyLoanActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept only so unbind can detach the listener, since the activity has no field for this view.
     */
    private View back1View;

    private View immediatelyApplyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      // Each lookup fails with the quoted description if the id is absent or the view has another
      // type, so a layout change that drops or retypes one of these views breaks binding here.
      target.titleLayout1 = finder.findRequiredViewAsType(source, R.id.title_layout1, "field 'titleLayout1'", RelativeLayout.class);
      target.titleName1 = finder.findRequiredViewAsType(source, R.id.title_name1, "field 'titleName1'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.myLoanAvailable = finder.findRequiredViewAsType(source, R.id.my_loan_available, "field 'myLoanAvailable'", TextView.class);
      target.myLoanEstimate = finder.findRequiredViewAsType(source, R.id.my_loan_estimate, "field 'myLoanEstimate'", TextView.class);
      target.myLoanUsed = finder.findRequiredViewAsType(source, R.id.my_loan_used, "field 'myLoanUsed'", TextView.class);
      target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
      View view;
      view = finder.findRequiredView(source, R.id.back1, "method 'onClickView'");
      back1View = view;
      // Both buttons share onClickView, which tells them apart by id, and the debouncing listener
      // drops rapid repeat clicks before they reach it.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.immediately_apply, "method 'onClickView'");
      immediatelyApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Taken before super.unbind() so the fields below are cleared through this local reference
      // once the base class has done its own unbinding.
      T target = this.target;
      super.unbind();

      target.titleLayout1 = null;
      target.titleName1 = null;
      target.recyclerView = null;
      target.myLoanAvailable = null;
      target.myLoanEstimate = null;
      target.myLoanUsed = null;
      target.emptyLayout = null;

      back1View.setOnClickListener(null);
      back1View = null;

      immediatelyApplyView.setOnClickListener(null);
      immediatelyApplyView = null;
    }
  }
}
