/*
 * Connects the personal-info screen's views to fields of MyUserInfoActivity and sends taps on four
 * rows to its onClickView, then undoes all of it on unbind. The InnerUnbinder constructor lets the
 * base binder run first, then resolves each required view by id from the source and assigns it to
 * the target. For the marriage, current-address, next and education rows it also installs a
 * debounced click listener and keeps the view. unbind clears every assigned field and uses the
 * kept views to remove those four listeners.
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

public class MyUserInfoActivity$$ViewBinder<T extends MyUserInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyUserInfoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MyUserInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * These four references exist apart from the target's fields because the education row has no
     * field on the activity at all. They are the only way unbind can reach the views to remove
     * their listeners.
     */
    private View marryLayoutView;
    private View currentAddrLayoutView;
    private View btNextView;
    private View educationStudingLayoutView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
      target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
      target.marryTxt = finder.findRequiredViewAsType(source, R.id.marry_txt, "field 'marryTxt'", TextView.class);
      // The same view is cast into the target's field and kept here. The description names both
      // the field and the click method, for the error raised when the id is missing.
      View view = finder.findRequiredView(source, R.id.marry_layout, "field 'marryLayout' and method 'onClickView'");
      target.marryLayout = finder.castView(view, R.id.marry_layout, "field 'marryLayout'");
      marryLayoutView = view;
      // Debounced so a quick double tap does not run onClickView twice, for example opening the
      // same picker twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.currentAddrTxt = finder.findRequiredViewAsType(source, R.id.current_addr_txt, "field 'currentAddrTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.current_addr_layout, "field 'currentAddrLayout' and method 'onClickView'");
      target.currentAddrLayout = finder.castView(view, R.id.current_addr_layout, "field 'currentAddrLayout'");
      currentAddrLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.currentAddrDetailEt = finder.findRequiredViewAsType(source, R.id.current_addr_detail_et, "field 'currentAddrDetailEt'", EditText.class);
      view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickView'");
      target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
      btNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.occupationEt = finder.findRequiredViewAsType(source, R.id.occupation_et, "field 'occupationEt'", EditText.class);
      target.educationStuding = finder.findRequiredViewAsType(source, R.id.education_studing, "field 'educationStuding'", TextView.class);
      // Only a click handler is bound for this id: no target field is assigned, and the view is
      // kept solely so unbind can detach the listener.
      view = finder.findRequiredView(source, R.id.education_studing_layout, "method 'onClickView'");
      educationStudingLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before super.unbind so all the clears below apply to the same target object.
      T target = this.target;
      super.unbind();

      target.certificateInfor = null;
      target.indexLayout = null;
      target.marryTxt = null;
      target.marryLayout = null;
      target.currentAddrTxt = null;
      target.currentAddrLayout = null;
      target.currentAddrDetailEt = null;
      target.btNext = null;
      target.occupationEt = null;
      target.educationStuding = null;

      // Each listener is removed before its reference is dropped. Because the references end up
      // null, unbind is meant to be called once per binding.
      marryLayoutView.setOnClickListener(null);
      marryLayoutView = null;
      currentAddrLayoutView.setOnClickListener(null);
      currentAddrLayoutView = null;
      btNextView.setOnClickListener(null);
      btNextView = null;
      educationStudingLayoutView.setOnClickListener(null);
      educationStudingLayoutView = null;
    }
  }
}
