/*
 * Binds the four text views of the loan success screen to LoanSuccessActivity, after the parent
 * binder has run. Taps on loanDetailTxt go through a debouncing listener to onClickView. That view
 * is also kept in loanDetailTxtView, so unbind can remove its listener after clearing the target's
 * fields.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class LoanSuccessActivity$$ViewBinder<T extends LoanSuccessActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoanSuccessActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View loanDetailTxtView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.loanMoneyTxt = finder.findRequiredViewAsType(source, R.id.loan_money_txt, "field 'loanMoneyTxt'", TextView.class);
      target.loanFreedTxt = finder.findRequiredViewAsType(source, R.id.loan_freed_txt, "field 'loanFreedTxt'", TextView.class);
      // The view is looked up untyped and then cast, so the same instance is stored in the field,
      // remembered for unbind and given the listener.
      View view = finder.findRequiredView(source, R.id.loan_detail_txt, "field 'loanDetailTxt' and method 'onClickView'");
      target.loanDetailTxt = finder.castView(view, R.id.loan_detail_txt, "field 'loanDetailTxt'");
      loanDetailTxtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.loanBankTxt = finder.findRequiredViewAsType(source, R.id.loan_bank_txt, "field 'loanBankTxt'", TextView.class);
    }

    @Override public void unbind() {
      T target = this.target;

      super.unbind();

      target.loanMoneyTxt = null;
      target.loanFreedTxt = null;
      target.loanDetailTxt = null;
      target.loanBankTxt = null;

      // The saved reference is used here because target.loanDetailTxt was already set to null
      // above.
      loanDetailTxtView.setOnClickListener(null);
      loanDetailTxtView = null;
    }
  }
}
