/*
 * Binds the authentication screen's views into the activity after inflation and routes their
 * clicks. The constructor looks up each required view by id, casts it into the matching activity
 * field, and gives four clickable views (the three source rows and the next button) a debouncing
 * listener that forwards to onClickView. It also keeps its own reference to each of those four
 * views. unbind first runs the base unbinding, then nulls the activity fields, then uses the saved
 * references to detach the listeners.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class MyUserAuthenticationInfoActivity$$ViewBinder<T extends MyUserAuthenticationInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The constructor does every lookup, so the returned Unbinder must be kept and its unbind
    // called before the activity's views are discarded.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Extends the base binder's unbinder so that fields declared in BaseActivity are bound and
   * released by super before this class handles its own.
   */
  protected static class InnerUnbinder<T extends MyUserAuthenticationInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Raw view references for the four clickable views. unbind needs them to remove listeners
     * after the activity's typed fields have already been set to null.
     */
    private View carrieroperatorAuthenticationLayoutView;

    private View jdAuthenticationLayoutView;

    private View taobaoAuthenticationLayoutView;

    private View btNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // Base fields are bound before this screen's fields, and in unbind they are also released
      // first.
      super(target, finder, source);

      target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
      target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
      target.carrieroperatorTxt = finder.findRequiredViewAsType(source, R.id.carrieroperator_txt, "field 'carrieroperatorTxt'", TextView.class);
      View view;
      // The description string only names the field and method for the error raised when the id is
      // absent from the layout; findRequiredView does not return null.
      view = finder.findRequiredView(source, R.id.carrieroperator_authentication_layout, "field 'carrieroperatorAuthenticationLayout' and method 'onClickView'");
      target.carrieroperatorAuthenticationLayout = finder.castView(view, R.id.carrieroperator_authentication_layout, "field 'carrieroperatorAuthenticationLayout'");
      carrieroperatorAuthenticationLayoutView = view;
      // All four listeners call the same onClickView, which tells the views apart by id. The
      // debouncing base filters rapid repeat taps.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.jdTxt = finder.findRequiredViewAsType(source, R.id.jd_txt, "field 'jdTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.jd_authentication_layout, "field 'jdAuthenticationLayout' and method 'onClickView'");
      target.jdAuthenticationLayout = finder.castView(view, R.id.jd_authentication_layout, "field 'jdAuthenticationLayout'");
      jdAuthenticationLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.taobaoTxt = finder.findRequiredViewAsType(source, R.id.taobao_txt, "field 'taobaoTxt'", TextView.class);
      view = finder.findRequiredView(source, R.id.taobao_authentication_layout, "field 'taobaoAuthenticationLayout' and method 'onClickView'");
      target.taobaoAuthenticationLayout = finder.castView(view, R.id.taobao_authentication_layout, "field 'taobaoAuthenticationLayout'");
      taobaoAuthenticationLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickView'");
      target.btNext = finder.castView(view, R.id.bt_next, "field 'btNext'");
      btNextView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override public void unbind() {
      // The target is captured in a local before super.unbind, and the fields below are cleared
      // through that local reference.
      T target = this.target;

      super.unbind();

      target.certificateInfor = null;
      target.indexLayout = null;
      target.carrieroperatorTxt = null;
      target.carrieroperatorAuthenticationLayout = null;
      target.jdTxt = null;
      target.jdAuthenticationLayout = null;
      target.taobaoTxt = null;
      target.taobaoAuthenticationLayout = null;
      target.btNext = null;

      // Listeners are detached through the saved views because the activity fields were nulled
      // just above.
      carrieroperatorAuthenticationLayoutView.setOnClickListener(null);
      carrieroperatorAuthenticationLayoutView = null;
      jdAuthenticationLayoutView.setOnClickListener(null);
      jdAuthenticationLayoutView = null;
      taobaoAuthenticationLayoutView.setOnClickListener(null);
      taobaoAuthenticationLayoutView = null;
      btNextView.setOnClickListener(null);
      btNextView = null;
    }
  }
}
