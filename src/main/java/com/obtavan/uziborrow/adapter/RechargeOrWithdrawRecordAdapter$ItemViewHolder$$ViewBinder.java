/*
 * Finds the five TextViews of a recharge or withdrawal record row and writes them into
 * RechargeOrWithdrawRecordAdapter.ItemViewHolder's fields; unbind sets them back to null. No view
 * gets a listener, so the unbinder only needs to keep the target, and unbind clears that target
 * last.
 */
package com.obtavan.uziborrow.adapter;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class RechargeOrWithdrawRecordAdapter$ItemViewHolder$$ViewBinder<T extends RechargeOrWithdrawRecordAdapter.ItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RechargeOrWithdrawRecordAdapter.ItemViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a layout missing one of these ids fails when the holder is
      // bound rather than later when a row is filled.
      target.timeTip = finder.findRequiredViewAsType(source, R.id.time_tip, "field 'timeTip'", TextView.class);
      target.timeTxt = finder.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
      target.moneyTip = finder.findRequiredViewAsType(source, R.id.money_tip, "field 'moneyTip'", TextView.class);
      target.myLoanMoney = finder.findRequiredViewAsType(source, R.id.my_loan_money, "field 'myLoanMoney'", TextView.class);
      target.statusTxt = finder.findRequiredViewAsType(source, R.id.status_txt, "field 'statusTxt'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind stops here because the target was already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.timeTip = null;
      target.timeTxt = null;
      target.moneyTip = null;
      target.myLoanMoney = null;
      target.statusTxt = null;

      this.target = null;
    }
  }
}
