/*
 * Binds the user-data screen's views and click handlers for ButterKnife, on top of the base
 * activity's binder. The constructor first lets the base binder do its part. It then looks up each
 * required view by ID and stores it in the activity's fields. The back view and the function icon
 * are wired to onClickView through debouncing listeners. unbind undoes this after the base unbind
 * has run: it nulls the fields and detaches both listeners.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;

public class UserDataActivity$$ViewBinder<T extends UserDataActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserDataActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Holds the views so unbind can detach their listeners; back1 has no field on the activity, so
     * it can only be reached through this reference.
     */
    private View functionImg1View;
    private View back1View;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.titleName1 = finder.findRequiredViewAsType(source, R.id.title_name1, "field 'titleName1'", TextView.class);
      // The function icon is both a field and a click source, so it is found once as a plain View,
      // cast for the field, and reused below for the listener.
      View view = finder.findRequiredView(source, R.id.function_img1, "field 'functionImg1' and method 'onClickView'");
      target.functionImg1 = finder.castView(view, R.id.function_img1, "field 'functionImg1'");
      functionImg1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.functionNumber1 = finder.findRequiredViewAsType(source, R.id.function_number1, "field 'functionNumber1'", TextView.class);
      target.titleLayout1 = finder.findRequiredViewAsType(source, R.id.title_layout1, "field 'titleLayout1'", RelativeLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      // The back view has no activity field; it is looked up only to attach the click handler, and
      // the lookup fails if the layout lacks it.
      view = finder.findRequiredView(source, R.id.back1, "method 'onClickView'");
      back1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override public void unbind() {
      // Read into a local before super.unbind() so the clearing below does not rely on the
      // inherited reference once the base unbind has run.
      T target = this.target;

      super.unbind();

      target.titleName1 = null;
      target.functionImg1 = null;
      target.functionNumber1 = null;
      target.titleLayout1 = null;
      target.recyclerView = null;

      functionImg1View.setOnClickListener(null);
      functionImg1View = null;
      back1View.setOnClickListener(null);
      back1View = null;
    }
  }
}
