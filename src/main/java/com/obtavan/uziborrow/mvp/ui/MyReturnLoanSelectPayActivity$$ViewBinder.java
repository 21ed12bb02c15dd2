/*
 * Binds the repayment payment-selection screen's views onto MyReturnLoanSelectPayActivity fields
 * by resource id. It also routes clicks on the two pay-method rows, the confirm button and the
 * back arrow to the activity's single onClickView. The constructor does its lookups after the base
 * binder's own, and the Finder fails if a required view is absent. unbind reverses this: it runs
 * the base unbind, nulls every field it set on the target, then detaches the four click listeners.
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

public class MyReturnLoanSelectPayActivity$$ViewBinder<T extends MyReturnLoanSelectPayActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The InnerUnbinder constructor performs all the binding, so the returned Unbinder is the only
    // handle for undoing it later.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyReturnLoanSelectPayActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * The four clickable views are kept here only so unbind can remove their listeners; the
     * target's own fields are nulled separately.
     */
    private View fastPaySelectorView;

    private View lianlianPaySelectorView;

    private View nextView;

    private View back1View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.payTip = finder.findRequiredViewAsType(source, R.id.pay_tip, "field 'payTip'", TextView.class);
      target.moneyTxt = finder.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
      target.fastPay = finder.findRequiredViewAsType(source, R.id.fast_pay, "field 'fastPay'", ImageView.class);
      // findRequiredView plus castView returns one View that is both stored on the typed field and
      // given a listener; the description string names the field and method for the error raised
      // when the id is missing.
      View view = finder.findRequiredView(source, R.id.fast_pay_selector, "field 'fastPaySelector' and method 'onClickView'");
      target.fastPaySelector = finder.castView(view, R.id.fast_pay_selector, "field 'fastPaySelector'");
      fastPaySelectorView = view;
      // DebouncingOnClickListener calls doClick only for clicks it does not suppress as rapid
      // repeats, so a double tap does not reach onClickView twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.lianlianPay = finder.findRequiredViewAsType(source, R.id.lianlian_pay, "field 'lianlianPay'", ImageView.class);
      view = finder.findRequiredView(source, R.id.lianlian_pay_selector, "field 'lianlianPaySelector' and method 'onClickView'");
      target.lianlianPaySelector = finder.castView(view, R.id.lianlian_pay_selector, "field 'lianlianPaySelector'");
      lianlianPaySelectorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClickView'");
      target.next = finder.castView(view, R.id.next, "field 'next'");
      nextView = view;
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
      target.usedMoney = finder.findRequiredViewAsType(source, R.id.used_money, "field 'usedMoney'", TextView.class);
      target.fidMoney = finder.findRequiredViewAsType(source, R.id.fid_money, "field 'fidMoney'", TextView.class);
      target.payMoney = finder.findRequiredViewAsType(source, R.id.pay_money, "field 'payMoney'", TextView.class);
      target.functionNumber1 = finder.findRequiredViewAsType(source, R.id.function_number1, "field 'functionNumber1'", TextView.class);
    }

    @Override
    public void unbind() {
      // The target is captured in a local before super.unbind() so the field clearing below does
      // not read this.target after the base unbind has run.
      T target = this.target;
      super.unbind();

      target.payTip = null;
      target.moneyTxt = null;
      target.fastPay = null;
      target.fastPaySelector = null;
      target.lianlianPay = null;
      target.lianlianPaySelector = null;
      target.next = null;
      target.back1 = null;
      target.titleName1 = null;
      target.functionImg1 = null;
      target.titleLayout1 = null;
      target.usedMoney = null;
      target.fidMoney = null;
      target.payMoney = null;
      target.functionNumber1 = null;

      // Each saved view is nulled right after its listener is cleared, so unbind is meant to run
      // once per binding.
      fastPaySelectorView.setOnClickListener(null);
      fastPaySelectorView = null;
      lianlianPaySelectorView.setOnClickListener(null);
      lianlianPaySelectorView = null;
      nextView.setOnClickListener(null);
      nextView = null;
      back1View.setOnClickListener(null);
      back1View = null;
    }
  }
}
