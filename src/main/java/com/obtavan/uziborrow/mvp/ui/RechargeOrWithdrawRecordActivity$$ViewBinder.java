package com.obtavan.uziborrow.mvp.ui;

import com.obtavan.uziborrow.R;

/**
 * Binds this activity's three views on top of those bound by the BaseActivity binder.
 */
public class RechargeOrWithdrawRecordActivity$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.RechargeOrWithdrawRecordActivity> extends com.obtavan.uziborrow.mvp.ui.BaseActivity$$ViewBinder<T> {
    /**
     * Binds the views through an InnerUnbinder.
     */
    @Override
    public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.RechargeOrWithdrawRecordActivity> extends com.obtavan.uziborrow.mvp.ui.BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Looks up the required views in the source and assigns them to the target's fields.
         *
         * @param target
         * @param finder
         * @param source
         */
        protected InnerUnbinder(final T target, final butterknife.internal.Finder finder, final Object source) {
            super(target, finder, source);
            // The lookups are required, so a missing id or a wrong view type fails binding instead
            // of leaving the field null.
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", com.jcodecraeer.xrecyclerview.XRecyclerView.class);
            target.emptyTip = finder.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", android.widget.TextView.class);
            target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", android.widget.LinearLayout.class);
        }

        /**
         * Lets the supertype unbind first, then clears the bound view fields.
         */
        @Override
        public void unbind() {
            // The target is read before super.unbind() runs, so it is still at hand for clearing
            // the fields.
            T target = this.target;
            super.unbind();
            // Clearing these views is what the activity's recyclerView null checks rely on.
            target.recyclerView = null;
            target.emptyTip = null;
            target.emptyLayout = null;
        }
    }
}
