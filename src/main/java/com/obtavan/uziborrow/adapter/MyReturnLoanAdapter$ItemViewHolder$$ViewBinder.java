/*
 * Binds the views of one repayment row in MyReturnLoanAdapter.ItemViewHolder and wires their
 * clicks, then undoes both on demand. bind only creates an InnerUnbinder, and that constructor
 * does every lookup through the Finder, writing each found view into the holder's package-visible
 * fields. Three views (the arrow image, the repay button and the frozen-money row) get debounced
 * listeners that forward to the holder's onClickView. The caller keeps the returned Unbinder;
 * unbind nulls the fields, detaches the three listeners and drops the target, so it can run only
 * once.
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

/**
 * Holds no state; each bind call returns a fresh InnerUnbinder, which owns that binding.
 */
public class MyReturnLoanAdapter$ItemViewHolder$$ViewBinder<T extends MyReturnLoanAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target plus the three views that received listeners, because unbind must reach those
   * views to detach the listeners after the holder fields are already null.
   */
  protected static class InnerUnbinder<T extends MyReturnLoanAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    private View clickImgView;

    private View immediatelyReturnView;

    /**
     * fid_money_layout has no holder field, so this reference is the only way unbind can reach
     * that view.
     */
    private View fidMoneyLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup names its field in the description string, which ButterKnife puts
      // into the error it raises when the layout lacks the id or the view has the wrong type.
      target.myLoanTime = finder.findRequiredViewAsType(source, R.id.my_loan_time, "field 'myLoanTime'", TextView.class);
      target.myLoanMoney = finder.findRequiredViewAsType(source, R.id.my_loan_money, "field 'myLoanMoney'", TextView.class);
      target.myLoanCycle = finder.findRequiredViewAsType(source, R.id.my_loan_cycle, "field 'myLoanCycle'", TextView.class);
      target.fidMoney = finder.findRequiredViewAsType(source, R.id.fid_money, "field 'fidMoney'", TextView.class);
      // clickImg is both a field and a click source, so its view is also kept in clickImgView
      // for unbind.
      view = finder.findRequiredView(source, R.id.click_img, "field 'clickImg' and method 'onClickView'");
      target.clickImg = (ImageView) finder.castView(view, R.id.click_img, "field 'clickImg'");
      clickImgView = view;
      // The debouncing listener ignores further clicks until it re-enables itself on the next
      // main-thread post, so a quick double tap calls onClickView once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // target is the final constructor parameter, not the field, so the listener keeps
          // working after unbind clears this.target; removing the listener in unbind is what stops
          // it.
          target.onClickView(p0);
        }
      });
      target.fidMoneyDetailLayout = finder.findRequiredViewAsType(source, R.id.fid_money_detail_layout, "field 'fidMoneyDetailLayout'", LinearLayout.class);
      target.danbaoFee = finder.findRequiredViewAsType(source, R.id.danbao_fee, "field 'danbaoFee'", TextView.class);
      target.operationFee = finder.findRequiredViewAsType(source, R.id.operation_fee, "field 'operationFee'", TextView.class);
      target.managerFee = finder.findRequiredViewAsType(source, R.id.manager_fee, "field 'managerFee'", TextView.class);
      target.interestTxt = finder.findRequiredViewAsType(source, R.id.interest_txt, "field 'interestTxt'", TextView.class);
      target.myLoanGetTime = finder.findRequiredViewAsType(source, R.id.my_loan_get_time, "field 'myLoanGetTime'", TextView.class);
      target.myLoanGetMoney = finder.findRequiredViewAsType(source, R.id.my_loan_get_money, "field 'myLoanGetMoney'", TextView.class);
      target.myLoanReturnTime = finder.findRequiredViewAsType(source, R.id.my_loan_return_time, "field 'myLoanReturnTime'", TextView.class);
      target.myLoanOverdueDay = finder.findRequiredViewAsType(source, R.id.my_loan_overdue_day, "field 'myLoanOverdueDay'", TextView.class);
      target.myLoanOverdueDayLayout = finder.findRequiredViewAsType(source, R.id.my_loan_overdue_day_layout, "field 'myLoanOverdueDayLayout'", LinearLayout.class);
      target.myLoanOverdueFee = finder.findRequiredViewAsType(source, R.id.my_loan_overdue_fee, "field 'myLoanOverdueFee'", TextView.class);
      target.myLoanOverdueFeeLayout = finder.findRequiredViewAsType(source, R.id.my_loan_overdue_fee_layout, "field 'myLoanOverdueFeeLayout'", LinearLayout.class);
      target.myLoanWaitMoney = finder.findRequiredViewAsType(source, R.id.my_loan_wait_money, "field 'myLoanWaitMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.immediately_return, "field 'immediatelyReturn' and method 'onClickView'");
      target.immediatelyReturn = (TextView) finder.castView(view, R.id.immediately_return, "field 'immediatelyReturn'");
      immediatelyReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      // Only a click handler is bound here; the view is kept solely so unbind can remove the
      // listener.
      view = finder.findRequiredView(source, R.id.fid_money_layout, "method 'onClickView'");
      fidMoneyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind, or unbind after a failed construction, ends here instead of dereferencing
      // null views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.myLoanTime = null;
      target.myLoanMoney = null;
      target.myLoanCycle = null;
      target.fidMoney = null;
      target.clickImg = null;
      target.fidMoneyDetailLayout = null;
      target.danbaoFee = null;
      target.operationFee = null;
      target.managerFee = null;
      target.interestTxt = null;
      target.myLoanGetTime = null;
      target.myLoanGetMoney = null;
      target.myLoanReturnTime = null;
      target.myLoanOverdueDay = null;
      target.myLoanOverdueDayLayout = null;
      target.myLoanOverdueFee = null;
      target.myLoanOverdueFeeLayout = null;
      target.myLoanWaitMoney = null;
      target.immediatelyReturn = null;

      // Detaching the listeners drops the closures that hold the holder, so the views no longer
      // keep it reachable.
      clickImgView.setOnClickListener(null);
      clickImgView = null;
      immediatelyReturnView.setOnClickListener(null);
      immediatelyReturnView = null;
      fidMoneyLayoutView.setOnClickListener(null);
      fidMoneyLayoutView = null;

      // Cleared last so the null check above rejects any later unbind call.
      this.target = null;
    }
  }
}
