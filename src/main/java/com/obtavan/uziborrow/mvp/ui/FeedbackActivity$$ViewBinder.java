/*
 * Binds FeedbackActivity's two text fields and its submit button, and sends debounced submit
 * clicks to the activity's onClickView. bind returns an InnerUnbinder whose constructor runs the
 * base class's lookups first and then this screen's. unbind releases the base bindings, clears
 * these fields and detaches the click listener.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View btSubmitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.feedbackTxt = finder.findRequiredViewAsType(source, R.id.feedback_txt, "field 'feedbackTxt'", EditText.class);
      target.feedbackContactMethod = finder.findRequiredViewAsType(source, R.id.feedback_contact_method, "field 'feedbackContactMethod'", EditText.class);
      View view =
          finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onClickView'");
      target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
      // The button is kept here because unbind nulls target.btSubmit but still needs this view to
      // remove its click listener.
      btSubmitView = view;
      // DebouncingOnClickListener drops repeated taps that arrive close together, so a quick
      // double tap does not submit feedback twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // The target is copied into a local before super.unbind() runs, so the clearing below works
      // through that local.
      T target = this.target;

      super.unbind();

      target.feedbackTxt = null;
      target.feedbackContactMethod = null;
      target.btSubmit = null;

      btSubmitView.setOnClickListener(null);
      btSubmitView = null;
    }
  }
}
