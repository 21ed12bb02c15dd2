/*
 * Binds the message list screen's four views by resource id after the base binder runs, and clears
 * them on unbind. Every lookup is required and cast to the field's type; for example, recyclerView
 * must be an XRecyclerView. A missing id or wrong type fails binding with a message naming the
 * field. unbind reads target into a local first, so it can still clear the fields after the base
 * unbind.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;

public class UserMessageActivity$$ViewBinder<T extends UserMessageActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UserMessageActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.emptyTip = finder.findRequiredViewAsType(source, R.id.empty_tip, "field 'emptyTip'", TextView.class);
      target.immediatelyApply = finder.findRequiredViewAsType(source, R.id.immediately_apply, "field 'immediatelyApply'", TextView.class);
      target.emptyLayout = finder.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
    }

    @Override public void unbind() {
      T target = this.target;
      super.unbind();

      target.recyclerView = null;
      target.emptyTip = null;
      target.immediatelyApply = null;
      target.emptyLayout = null;
    }
  }
}
