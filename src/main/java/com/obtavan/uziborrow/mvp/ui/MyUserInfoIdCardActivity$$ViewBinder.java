/*
 * Binds views from MyUserInfoIdCardActivity's layout onto the activity's fields and sends clicks
 * to it, then undoes this on unbind. The InnerUnbinder constructor first lets the base binder do
 * its own binding. It then looks up nine views by id and routes clicks on bt_next, img1, img2 and
 * img3 to target.onClickView. unbind clears the same fields and detaches those four listeners.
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

public class MyUserInfoIdCardActivity$$ViewBinder<T extends MyUserInfoIdCardActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyUserInfoIdCardActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the clickable views so unbind can still reach them to detach their listeners after the
     * activity's fields are set to null.
     */
    private View btNextView;

    private View img1View;

    private View img2View;

    private View img3View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      View view;
      // Each required lookup fails with the quoted field description if the id is missing or the
      // view has another type, so the layout and the fields must stay in step.
      target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
      target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
      target.userNameEt = finder.findRequiredViewAsType(source, R.id.user_name_et, "field 'userNameEt'", TextView.class);
      target.userCardNumEt = finder.findRequiredViewAsType(source, R.id.user_card_num_et, "field 'userCardNumEt'", TextView.class);
      target.bankCardEt = finder.findRequiredViewAsType(source, R.id.bank_card_et, "field 'bankCardEt'", EditText.class);
      // The view is fetched once, then cast for the field, kept for unbind and given a listener;
      // the four clickable views all follow this pattern.
      view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickView'");
      target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
      btNextView = view;
      // The debouncing listener ignores clicks that come in quick succession, so a double tap on
      // Next does not start two submissions.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickView(view);
        }
      });
      view = finder.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClickView'");
      target.img1 = finder.castView(view, R.id.img1, "field 'img1'");
      img1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickView(view);
        }
      });
      view = finder.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClickView'");
      target.img2 = finder.castView(view, R.id.img2, "field 'img2'");
      img2View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickView(view);
        }
      });
      view = finder.findRequiredView(source, R.id.img3, "field 'img3' and method 'onClickView'");
      target.img3 = finder.castView(view, R.id.img3, "field 'img3'");
      img3View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClickView(view);
        }
      });
    }

    @Override public void unbind() {
      // target is copied into a local before the base unbind runs, so the fields below can still
      // be reached even if the base clears this.target.
      T target = this.target;
      super.unbind();

      target.certificateInfor = null;
      target.indexLayout = null;
      target.userNameEt = null;
      target.userCardNumEt = null;
      target.bankCardEt = null;
      target.btNext = null;
      target.img1 = null;
      target.img2 = null;
      target.img3 = null;

      // Removing the listeners drops the anonymous listeners, each of which holds the activity.
      btNextView.setOnClickListener(null);
      btNextView = null;
      img1View.setOnClickListener(null);
      img1View = null;
      img2View.setOnClickListener(null);
      img2View = null;
      img3View.setOnClickListener(null);
      img3View = null;
    }
  }
}
