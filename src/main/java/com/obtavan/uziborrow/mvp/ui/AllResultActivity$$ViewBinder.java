/*
 * Binds the result screen's status image, two text lines and back button into AllResultActivity,
 * and routes back-button clicks to its onButtonClick. The constructor looks each view up after the
 * parent binder runs. It keeps only the back button's view, so unbind can remove that listener
 * after clearing the four fields.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class AllResultActivity$$ViewBinder<T extends com.obtavan.uziborrow.mvp.ui.AllResultActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new AllResultActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.mvp.ui.AllResultActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View backTxtView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      super(target, finder, source);

      target.statusImg = finder.findRequiredViewAsType(source, R.id.status_img, "field 'statusImg'", ImageView.class);
      target.tipTxt = finder.findRequiredViewAsType(source, R.id.tip_txt, "field 'tipTxt'", TextView.class);
      target.tipTxt1 = finder.findRequiredViewAsType(source, R.id.tip_txt1, "field 'tipTxt1'", TextView.class);
      // The back button is the only view here with a click handler, so it alone is kept in
      // backTxtView. The debouncing listener lets a double tap reach onButtonClick once.
      View view = finder.findRequiredView(source, R.id.back_txt, "field 'backTxt' and method 'onButtonClick'");
      target.backTxt = finder.castView(view, R.id.back_txt, "field 'backTxt'");
      backTxtView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onButtonClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Read into a local before super.unbind() so the clears below do not depend on this.target
      // afterwards.
      T target = this.target;
      super.unbind();

      target.statusImg = null;
      target.tipTxt = null;
      target.tipTxt1 = null;
      target.backTxt = null;

      backTxtView.setOnClickListener(null);
      backTxtView = null;
    }
  }
}
