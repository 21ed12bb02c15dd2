/*
 * Binds MyReturnLoanActivity's nine view fields to the layout and routes taps on the return-money
 * and back views to its onClickView. InnerUnbinder's constructor runs the base binder first, then
 * looks up each required view and assigns it to the activity. The two clickable views are found
 * once, cast into their fields and also kept locally. unbind clears all nine fields and detaches
 * both listeners, so the activity must not touch these views afterwards.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class MyReturnLoanActivity$$ViewBinder<T extends MyReturnLoanActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyReturnLoanActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View immediatelyReturnMoneyView;

    private View back1View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.returnDay = finder.findRequiredViewAsType(source, R.id.return_day, "field 'returnDay'", TextView.class);
      target.returnMoney = finder.findRequiredViewAsType(source, R.id.return_money, "field 'returnMoney'", TextView.class);
      target.returnMonthDate = finder.findRequiredViewAsType(source, R.id.return_month_date, "field 'returnMonthDate'", TextView.class);
      target.returnDayDate = finder.findRequiredViewAsType(source, R.id.return_day_date, "field 'returnDayDate'", TextView.class);
      View view;
      // One lookup serves both the field and the click binding. findRequiredView fails with the
      // quoted description if the id is missing, and castView converts the same view to the
      // field's type.
      view = finder.findRequiredView(source, R.id.immediately_return_money, "field 'immediatelyReturnMoney' and method 'onClickView'");
      target.immediatelyReturnMoney = finder.castView(view, R.id.immediately_return_money, "field 'immediatelyReturnMoney'");
      immediatelyReturnMoneyView = view;
      // Clicks go through a debouncing listener, so rapid repeats are dropped before onClickView
      // sees them.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.back1, "field 'back1' and method 'onClickView'");
      target.back1 = finder.castView(view, R.id.back1, "field 'back1'");
      back1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.titleName1 = finder.findRequiredViewAsType(source, R.id.title_name1, "field 'titleName1'", TextView.class);
      target.functionImg1 = finder.findRequiredViewAsType(source, R.id.function_img1, "field 'functionImg1'", ImageView.class);
      target.titleLayout1 = finder.findRequiredViewAsType(source, R.id.title_layout1, "field 'titleLayout1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
      // Held in a local so the fields can still be cleared after super.unbind() has run the base
      // class's cleanup.
      T target = this.target;
      super.unbind();

      target.returnDay = null;
      target.returnMoney = null;
      target.returnMonthDate = null;
      target.returnDayDate = null;
      target.immediatelyReturnMoney = null;
      target.back1 = null;
      target.titleName1 = null;
      target.functionImg1 = null;
      target.titleLayout1 = null;

      // The listeners are removed through the views saved in the constructor, since the activity's
      // own fields were nulled just above.
      immediatelyReturnMoneyView.setOnClickListener(null);
      immediatelyReturnMoneyView = null;
      back1View.setOnClickListener(null);
      back1View = null;
    }
  }
}
