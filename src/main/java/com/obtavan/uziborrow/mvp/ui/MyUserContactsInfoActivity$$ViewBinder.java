/*
 * Wires the contacts-info screen's views to fields of MyUserContactsInfoActivity and sends taps on
 * two of them to its onClickView, then takes that wiring apart on unbind. bind returns an
 * InnerUnbinder. Its constructor lets the base binder run first. It then looks up each required
 * view by resource id in the source, stores it on the target, and installs debounced click
 * listeners on the relationship row and the next button. unbind clears the same fields and removes
 * both listeners through the two views the constructor kept.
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

public class MyUserContactsInfoActivity$$ViewBinder<T extends MyUserContactsInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new MyUserContactsInfoActivity$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the click-bearing views for the lifetime of one binding, so unbind can remove their
   * listeners after the target's fields are cleared.
   */
  protected static class InnerUnbinder<T extends MyUserContactsInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    /**
     * Kept separately from the target's field because unbind sets that field to null before it
     * detaches the listener from this view.
     */
    private View contactsRelationshipLayoutView;
    private View btNextView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);

      target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
      target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
      target.contactsNameEt = finder.findRequiredViewAsType(source, R.id.contacts_name_et, "field 'contactsNameEt'", EditText.class);
      target.contactsPhoneEt = finder.findRequiredViewAsType(source, R.id.contacts_phone_et, "field 'contactsPhoneEt'", EditText.class);
      target.contactsRelationship = finder.findRequiredViewAsType(source, R.id.contacts_relationship, "field 'contactsRelationship'", TextView.class);
      // The untyped lookup is used here because this view is both a field and a click source. The
      // description string names both uses in the error raised when the id is missing from the
      // layout.
      View view = finder.findRequiredView(source, R.id.contacts_relationship_layout, "field 'contactsRelationshipLayout' and method 'onClickView'");
      target.contactsRelationshipLayout = finder.castView(view, R.id.contacts_relationship_layout, "field 'contactsRelationshipLayout'");
      contactsRelationshipLayoutView = view;
      // The debouncing listener keeps rapid repeated taps from calling onClickView more than once
      // for a single burst.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      target.urgentContactsNameEt = finder.findRequiredViewAsType(source, R.id.urgent_contacts_name_et, "field 'urgentContactsNameEt'", EditText.class);
      target.urgentContactsPhoneEt = finder.findRequiredViewAsType(source, R.id.urgent_contacts_phone_et, "field 'urgentContactsPhoneEt'", EditText.class);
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

    @Override
    public void unbind() {
      // Read before super.unbind, so the fields below are cleared on the same target whatever the
      // base unbind does with this.target.
      T target = this.target;
      super.unbind();

      target.certificateInfor = null;
      target.indexLayout = null;
      target.contactsNameEt = null;
      target.contactsPhoneEt = null;
      target.contactsRelationship = null;
      target.contactsRelationshipLayout = null;
      target.urgentContactsNameEt = null;
      target.urgentContactsPhoneEt = null;
      target.btNext = null;

      // Meant to run once per binding: these references are set to null right after their
      // listeners are removed.
      contactsRelationshipLayoutView.setOnClickListener(null);
      contactsRelationshipLayoutView = null;
      btNextView.setOnClickListener(null);
      btNextView = null;
    }
  }
}
