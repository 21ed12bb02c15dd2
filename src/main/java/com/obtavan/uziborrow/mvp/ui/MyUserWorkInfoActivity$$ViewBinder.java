/*
 * Fills MyUserWorkInfoActivity's view fields from its layout and sends clicks on four of those
 * views to onClickView, then undoes both on unbind. bind builds an InnerUnbinder, whose
 * constructor first lets the BaseActivity binder do its own binding and then looks up each view by
 * id through the Finder. The four clickable views are also kept in private fields so unbind can
 * detach their listeners later. A second unbind call cannot complete normally, because the saved
 * views are null by then.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Binder for MyUserWorkInfoActivity; it extends the base binder so the fields declared in
 * BaseActivity are bound as well as the ones below.
 */
public class MyUserWorkInfoActivity$$ViewBinder<T extends MyUserWorkInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The returned Unbinder is the only handle for releasing these views, so the caller must keep it
   * and call unbind when the activity goes away.
   */
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the clickable views between binding and unbinding; target comes from the base unbinder.
   */
  protected static class InnerUnbinder<T extends MyUserWorkInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These four fields exist only so unbind can clear the click listeners set in the constructor.
     */
    private View moneyMonthLayoutView;
    private View paydayLayoutView;
    private View companyAddrLayoutView;
    private View btNextView;

    /**
     * Calls super first so the base fields are bound before this class's fields; each findRequired
     * call throws if the id is missing from source, and the quoted field description goes into
     * that error message.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
      target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
      target.moneyMonth = finder.findRequiredViewAsType(source, R.id.money_month, "field 'moneyMonth'", TextView.class);
      // Looked up as a plain View and then cast, because the same object is needed both as the
      // typed field and as the holder of the click listener.
      View view = finder.findRequiredView(source, R.id.money_month_layout, "field 'moneyMonthLayout' and method 'onClickView'");
      target.moneyMonthLayout = finder.castView(view, R.id.money_month_layout, "field 'moneyMonthLayout'");
      moneyMonthLayoutView = view;
      // DebouncingOnClickListener drops clicks that come in quick succession, so one fast double
      // tap calls onClickView only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.payday = finder.findRequiredViewAsType(source, R.id.payday, "field 'payday'", TextView.class);
      // The local view variable is reused for each clickable view; its value is copied into the
      // matching saved field before it is overwritten.
      view = finder.findRequiredView(source, R.id.payday_layout, "field 'paydayLayout' and method 'onClickView'");
      target.paydayLayout = finder.castView(view, R.id.payday_layout, "field 'paydayLayout'");
      paydayLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.companyNameEt = finder.findRequiredViewAsType(source, R.id.company_name_et, "field 'companyNameEt'", EditText.class);
      target.companyPhoneAreaCodeEt = finder.findRequiredViewAsType(source, R.id.company_phone_area_code_et, "field 'companyPhoneAreaCodeEt'", EditText.class);
      target.companyPhoneEt = finder.findRequiredViewAsType(source, R.id.company_phone_et, "field 'companyPhoneEt'", EditText.class);
      target.companyPostEt = finder.findRequiredViewAsType(source, R.id.company_post_et, "field 'companyPostEt'", EditText.class);
      target.companyAddr = finder.findRequiredViewAsType(source, R.id.company_addr, "field 'companyAddr'", TextView.class);
      view = finder.findRequiredView(source, R.id.company_addr_layout, "field 'companyAddrLayout' and method 'onClickView'");
      target.companyAddrLayout = finder.castView(view, R.id.company_addr_layout, "field 'companyAddrLayout'");
      companyAddrLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.companyAddrDetailEt = finder.findRequiredViewAsType(source, R.id.company_addr_detail_et, "field 'companyAddrDetailEt'", EditText.class);
      target.witnessNameEt = finder.findRequiredViewAsType(source, R.id.witness_name_et, "field 'witnessNameEt'", EditText.class);
      target.witnessPhoneEt = finder.findRequiredViewAsType(source, R.id.witness_phone_et, "field 'witnessPhoneEt'", EditText.class);
      target.extraIncomeEt = finder.findRequiredViewAsType(source, R.id.extra_income_et, "field 'extraIncomeEt'", EditText.class);
      target.feeMouthLayout = finder.findRequiredViewAsType(source, R.id.fee_mouth_layout, "field 'feeMouthLayout'", LinearLayout.class);
      // btNext is bound as a TextView, and clicks on it go to the same onClickView as the three
      // layout rows.
      view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickView'");
      target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
      btNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    /**
     * Clears every field this binder set and detaches the four listeners; it relies on the
     * constructor having run completely.
     */
    @Override public void unbind() {
      // Reads target into a local before super.unbind, so the fields below can still be cleared
      // even if the base class drops its own reference.
      T target = this.target;

      super.unbind();

      target.certificateInfor = null;
      target.indexLayout = null;
      target.moneyMonth = null;
      target.moneyMonthLayout = null;
      target.payday = null;
      target.paydayLayout = null;
      target.companyNameEt = null;
      target.companyPhoneAreaCodeEt = null;
      target.companyPhoneEt = null;
      target.companyPostEt = null;
      target.companyAddr = null;
      target.companyAddrLayout = null;
      target.companyAddrDetailEt = null;
      target.witnessNameEt = null;
      target.witnessPhoneEt = null;
      target.extraIncomeEt = null;
      target.feeMouthLayout = null;
      target.btNext = null;

      // Each anonymous listener holds target, so removing it stops the views from keeping the
      // activity reachable after unbind.
      moneyMonthLayoutView.setOnClickListener(null);
      moneyMonthLayoutView = null;
      paydayLayoutView.setOnClickListener(null);
      paydayLayoutView = null;
      companyAddrLayoutView.setOnClickListener(null);
      companyAddrLayoutView = null;
      btNextView.setOnClickListener(null);
      btNextView = null;
    }
  }
}
