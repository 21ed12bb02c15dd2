/*
 * Connects the loan confirmation layout to LoanOkActivity after the parent binder has bound the
 * base activity's views. The constructor looks up each required view by id and stores it in the
 * matching field of the target. For six clickable views it also installs a debouncing listener
 * that forwards the tap to the target's onClickView. It keeps its own references to those six
 * views so that unbind can still remove their listeners after it has cleared the target's fields.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

/**
 * Extends the base activity's binder, so the views the base class declares are bound together with
 * the ones listed here.
 */
public class LoanOkActivity$$ViewBinder<T extends LoanOkActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only handle for undoing the binding, so the caller must keep it
    // until the activity releases its views.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoanOkActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These hold the raw click-target views so that unbind can detach their listeners after it has
     * set the matching target fields to null.
     */
    private View btOkView;
    private View protocolImgView;
    private View protocolImgLayoutView;
    private View fidMoneyLayoutView;
    private View clickImgView;
    private View readAgreementView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      // The parent constructor runs first, so the base activity's views are already in place
      // before this screen's fields are filled.
      super(target, finder, source);

      // findRequiredViewAsType fails if no view with this id exists in the source, or if that view
      // is not a TextView; the quoted text names the field in that error.
      target.applyMoney = finder.findRequiredViewAsType(source, R.id.apply_money, "field 'applyMoney'", TextView.class);
      target.applyData = finder.findRequiredViewAsType(source, R.id.apply_data, "field 'applyData'", TextView.class);
      target.applyReturnMethod = finder.findRequiredViewAsType(source, R.id.apply_return_method, "field 'applyReturnMethod'", TextView.class);
      target.moneyBank = finder.findRequiredViewAsType(source, R.id.money_bank, "field 'moneyBank'", TextView.class);
      target.applyReturnRealMoney = finder.findRequiredViewAsType(source, R.id.apply_return_real_money, "field 'applyReturnRealMoney'", TextView.class);
      target.inviteCode = finder.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", TextView.class);
      target.inviteCodeLayout = finder.findRequiredViewAsType(source, R.id.invite_code_layout, "field 'inviteCodeLayout'", LinearLayout.class);
      // Views that are both a field and a click target are looked up untyped and then cast, so the
      // same View instance is stored, remembered and given the listener.
      View view = finder.findRequiredView(source, R.id.bt_ok, "field 'btOk' and method 'onClickView'");
      target.btOk = finder.castView(view, R.id.bt_ok, "field 'btOk'");
      btOkView = view;
      // DebouncingOnClickListener ignores further clicks until the main thread has processed the
      // one just handled, so a quick double tap does not call onClickView twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All six listeners call the same method, and the activity tells them apart by the id of
          // the view passed in.
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.protocol_img, "field 'protocolImg' and method 'onClickView'");
      target.protocolImg = finder.castView(view, R.id.protocol_img, "field 'protocolImg'");
      protocolImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.protocol_img_layout, "field 'protocolImgLayout' and method 'onClickView'");
      target.protocolImgLayout = finder.castView(view, R.id.protocol_img_layout, "field 'protocolImgLayout'");
      protocolImgLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.fid_money_layout, "field 'fidMoneyLayout' and method 'onClickView'");
      target.fidMoneyLayout = finder.castView(view, R.id.fid_money_layout, "field 'fidMoneyLayout'");
      fidMoneyLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.fidMoney = finder.findRequiredViewAsType(source, R.id.fid_money, "field 'fidMoney'", TextView.class);
      view = finder.findRequiredView(source, R.id.click_img, "field 'clickImg' and method 'onClickView'");
      target.clickImg = finder.castView(view, R.id.click_img, "field 'clickImg'");
      clickImgView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.danbaoFee = finder.findRequiredViewAsType(source, R.id.danbao_fee, "field 'danbaoFee'", TextView.class);
      target.operationFee = finder.findRequiredViewAsType(source, R.id.operation_fee, "field 'operationFee'", TextView.class);
      target.managerFee = finder.findRequiredViewAsType(source, R.id.manager_fee, "field 'managerFee'", TextView.class);
      target.interestTxt = finder.findRequiredViewAsType(source, R.id.interest_txt, "field 'interestTxt'", TextView.class);
      target.fidMoneyDetailLayout = finder.findRequiredViewAsType(source, R.id.fid_money_detail_layout, "field 'fidMoneyDetailLayout'", LinearLayout.class);
      target.actualArrival = finder.findRequiredViewAsType(source, R.id.actual_arrival, "field 'actualArrival'", TextView.class);
      view = finder.findRequiredView(source, R.id.read_agreement, "field 'readAgreement' and method 'onClickView'");
      target.readAgreement = finder.castView(view, R.id.read_agreement, "field 'readAgreement'");
      readAgreementView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override public void unbind() {
      // The target is read into a local before the parent's unbind runs, so this method still
      // holds the activity whatever the parent does with its own reference.
      T target = this.target;

      super.unbind();

      // After these assignments the activity no longer holds its views, and any use of these
      // fields after unbind finds null.
      target.applyMoney = null;
      target.applyData = null;
      target.applyReturnMethod = null;
      target.moneyBank = null;
      target.applyReturnRealMoney = null;
      target.inviteCode = null;
      target.inviteCodeLayout = null;
      target.btOk = null;
      target.protocolImg = null;
      target.protocolImgLayout = null;
      target.fidMoneyLayout = null;
      target.fidMoney = null;
      target.clickImg = null;
      target.danbaoFee = null;
      target.operationFee = null;
      target.managerFee = null;
      target.interestTxt = null;
      target.fidMoneyDetailLayout = null;
      target.actualArrival = null;
      target.readAgreement = null;

      // Listeners are removed through the saved references because the target's fields were
      // already cleared above.
      btOkView.setOnClickListener(null);
      btOkView = null;
      protocolImgView.setOnClickListener(null);
      protocolImgView = null;
      protocolImgLayoutView.setOnClickListener(null);
      protocolImgLayoutView = null;
      fidMoneyLayoutView.setOnClickListener(null);
      fidMoneyLayoutView = null;
      clickImgView.setOnClickListener(null);
      clickImgView = null;
      readAgreementView.setOnClickListener(null);
      readAgreementView = null;
    }
  }
}
