/*
 * Binds the recharge/withdraw screen's annotated fields to views in its layout, looking each one
 * up by resource ID, and wires three of those views to the activity's onClickView through
 * debounced click listeners. The binder's bind method builds an InnerUnbinder whose constructor
 * does all the binding. Calling unbind on the returned object undoes the work: it clears the base
 * bindings, nulls every field set here, and detaches the listeners from the remembered views.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Subclasses the base activity's binder, so the base class binds its own fields and this class
 * adds only the fields of the recharge/withdraw screen.
 */
public class RechargeWithdrawActivity$$ViewBinder<T extends RechargeWithdrawActivity>
        extends BaseActivity$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Each call creates a fresh InnerUnbinder. The returned Unbinder is the only handle that
        // can later release these bindings.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Binds the views and click listeners of the target using the given {@link Finder}
     * and resets them to {@code null} when unbound.
     */
    protected static class InnerUnbinder<T extends RechargeWithdrawActivity>
            extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * These hold the exact View instances that received listeners, so unbind can detach them
         * after the target's fields have been nulled.
         */
        private View viewWithdrawTxt;
        private View viewRechargeBtn;
        private View viewContentLayout;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            // The base binding runs before any field below is assigned.
            super(target, finder, source);

            // findRequiredViewAsType fails the bind when the ID is missing or the view has the
            // wrong type. The quoted text only labels the field in that failure.
            target.bankImg = finder.findRequiredViewAsType(source, R.id.bank_img, "field 'bankImg'", ImageView.class);
            target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
            target.bankPhone = finder.findRequiredViewAsType(source, R.id.bank_phone, "field 'bankPhone'", TextView.class);
            target.availableBalanceRecharge = finder.findRequiredViewAsType(source, R.id.available_balance_recharge, "field 'availableBalanceRecharge'", TextView.class);
            target.moneyTip = finder.findRequiredViewAsType(source, R.id.money_tip, "field 'moneyTip'", TextView.class);
            target.inputAmount = finder.findRequiredViewAsType(source, R.id.input_amount, "field 'inputAmount'", EditText.class);
            target.rechargeLayout = finder.findRequiredViewAsType(source, R.id.recharge_layout, "field 'rechargeLayout'", LinearLayout.class);
            target.withdrawEt = finder.findRequiredViewAsType(source, R.id.withdraw_et, "field 'withdrawEt'", EditText.class);
            target.withdrawNotice = finder.findRequiredViewAsType(source, R.id.withdraw_notice, "field 'withdrawNotice'", TextView.class);
            // A view that is both a field and a click target is found once and then cast. That way
            // the same instance is stored on the target, remembered here and given the listener.
            View view = finder.findRequiredView(source, R.id.withdraw_txt, "field 'withdrawTxt' and method 'onClickView'");
            target.withdrawTxt = finder.castView(view, R.id.withdraw_txt, "field 'withdrawTxt'");
            viewWithdrawTxt = view;
            // DebouncingOnClickListener suppresses repeated taps in quick succession, so a double
            // tap reaches onClickView once.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickView(view);
                }
            });
            target.withdrawLayout = finder.findRequiredViewAsType(source, R.id.withdraw_layout, "field 'withdrawLayout'", LinearLayout.class);
            view = finder.findRequiredView(source, R.id.recharge_btn, "field 'rechargeBtn' and method 'onClickView'");
            target.rechargeBtn = finder.castView(view, R.id.recharge_btn, "field 'rechargeBtn'");
            viewRechargeBtn = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickView(view);
                }
            });
            view = finder.findRequiredView(source, R.id.content_layout, "field 'contentLayout' and method 'onClickView'");
            target.contentLayout = finder.castView(view, R.id.content_layout, "field 'contentLayout'");
            viewContentLayout = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClickView(view);
                }
            });
        }

        @Override public void unbind() {
            // Keeps a local reference so the nulling below works on the same target whatever
            // super.unbind does with the field.
            T target = this.target;

            super.unbind();

            target.bankImg = null;
            target.bankName = null;
            target.bankPhone = null;
            target.availableBalanceRecharge = null;
            target.moneyTip = null;
            target.inputAmount = null;
            target.rechargeLayout = null;
            target.withdrawEt = null;
            target.withdrawNotice = null;
            target.withdrawTxt = null;
            target.withdrawLayout = null;
            target.rechargeBtn = null;
            target.contentLayout = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // anonymous listeners that capture the target activity.
            viewWithdrawTxt.setOnClickListener(null);
            viewWithdrawTxt = null;
            viewRechargeBtn.setOnClickListener(null);
            viewRechargeBtn = null;
            viewContentLayout.setOnClickListener(null);
            viewContentLayout = null;
        }
    }
}
