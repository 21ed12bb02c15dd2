/*
 * Binds the three view fields of an AddressOptAdapter.StationViewHolder from its item layout and
 * clears them again. bind creates an InnerUnbinder whose constructor looks up each view by id, and
 * whose unbind sets the same fields back to null.
 */
package com.obtavan.uziborrow.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class AddressOptAdapter$StationViewHolder$$ViewBinder<T extends com.obtavan.uziborrow.adapter.AddressOptAdapter.StationViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.obtavan.uziborrow.adapter.AddressOptAdapter.StationViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails when the id is not found in source; the quoted string names the
      // field in that failure message.
      target.stationName = finder.findRequiredViewAsType(source, R.id.station_name, "field 'stationName'", TextView.class);
      target.stationSelector = finder.findRequiredViewAsType(source, R.id.station_selector, "field 'stationSelector'", ImageView.class);
      target.stationDivider = finder.findRequiredView(source, R.id.station_divider, "field 'stationDivider'");
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.stationName = null;
      target.stationSelector = null;
      target.stationDivider = null;

      this.target = null;
    }
  }
}
