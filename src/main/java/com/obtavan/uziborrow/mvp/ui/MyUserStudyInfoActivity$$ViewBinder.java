/*
 * Binds the study-information activity's view fields to views in its layout by resource id, wires
 * the next button to the activity's click handler, and undoes both on unbind. bind only creates an
 * InnerUnbinder, and that constructor does every lookup. The superclass constructor runs first, so
 * base-class views are bound before this screen's own. unbind reverses the order: it lets the base
 * class clean up first, then nulls each field set here and detaches the click listener.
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

/**
 * The generic bound lets the binder serve MyUserStudyInfoActivity and any subclass, and it adds to
 * the bindings of the base activity's binder.
 */
public class MyUserStudyInfoActivity$$ViewBinder<T extends MyUserStudyInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // Binding happens as a side effect of building the unbinder, so the returned object is the
        // caller's only handle for releasing the views later.
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends MyUserStudyInfoActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
        /**
         * Holds the raw button view separately from target.btNext so unbind can still remove the
         * listener after the field has been cleared.
         */
        private View btNextView;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            super(target, finder, source);


            // Each lookup is required, so a missing view or a view of the wrong class fails at
            // bind time with an error that names the quoted field.
            target.certificateInfor = finder.findRequiredViewAsType(source, R.id.certificate_infor, "field 'certificateInfor'", TextView.class);
            target.indexTxt = finder.findRequiredViewAsType(source, R.id.index_txt, "field 'indexTxt'", TextView.class);
            target.indexLayout = finder.findRequiredViewAsType(source, R.id.index_layout, "field 'indexLayout'", LinearLayout.class);
            target.schoolNameEt = finder.findRequiredViewAsType(source, R.id.school_name_et, "field 'schoolNameEt'", EditText.class);
            target.educationStuding = finder.findRequiredViewAsType(source, R.id.education_studing, "field 'educationStuding'", TextView.class);
            target.educationStudingLayout = finder.findRequiredViewAsType(source, R.id.education_studing_layout, "field 'educationStudingLayout'", LinearLayout.class);
            target.schoolAddr = finder.findRequiredViewAsType(source, R.id.school_addr, "field 'schoolAddr'", TextView.class);
            target.schoolAddrLayout = finder.findRequiredViewAsType(source, R.id.school_addr_layout, "field 'schoolAddrLayout'", LinearLayout.class);
            target.startStudyYear = finder.findRequiredViewAsType(source, R.id.start_study_year, "field 'startStudyYear'", TextView.class);
            target.startStudyYearLayout = finder.findRequiredViewAsType(source, R.id.start_study_year_layout, "field 'startStudyYearLayout'", LinearLayout.class);
            target.endStudy = finder.findRequiredViewAsType(source, R.id.end_study, "field 'endStudy'", TextView.class);
            target.endStudyLayout = finder.findRequiredViewAsType(source, R.id.end_study_layout, "field 'endStudyLayout'", LinearLayout.class);
            target.professionalNameEt = finder.findRequiredViewAsType(source, R.id.professional_name_et, "field 'professionalNameEt'", EditText.class);
            target.instructorNameEt = finder.findRequiredViewAsType(source, R.id.instructor_name_et, "field 'instructorNameEt'", EditText.class);
            target.instructorPhoneEt = finder.findRequiredViewAsType(source, R.id.instructor_phone_et, "field 'instructorPhoneEt'", EditText.class);
            target.classmateNameEt = finder.findRequiredViewAsType(source, R.id.classmate_name_et, "field 'classmateNameEt'", EditText.class);
            target.classmatePhoneEt = finder.findRequiredViewAsType(source, R.id.classmate_phone_et, "field 'classmatePhoneEt'", EditText.class);
            target.feeMouth = finder.findRequiredViewAsType(source, R.id.fee_mouth, "field 'feeMouth'", TextView.class);
            target.feeMouthLayout = finder.findRequiredViewAsType(source, R.id.fee_mouth_layout, "field 'feeMouthLayout'", LinearLayout.class);
            // The description names both the field and the click method because this one view
            // feeds both bindings.
            btNextView = finder.findRequiredView(source, R.id.bt_next, "field 'btNext' and method 'onClickView'");
            // castView converts the found view to the field's declared type, which is TextView
            // here.
            target.btNext = finder.castView(btNextView, R.id.bt_next, "field 'btNext'");
            // ButterKnife's debouncing listener drops a second click that arrives before the first
            // has been handled, so quick double taps reach onClickView once.
            btNextView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The view is passed through so onClickView can tell which button fired by its
                    // id.
                    target.onClickView(p0);
                }
            });
        }

        @Override
        public void unbind() {
            // Keeps a local reference to the target for the clearing steps that follow
            // super.unbind.
            T target = this.target;
            super.unbind();
            // Nulling the fields means the activity no longer holds the views once unbinding is
            // done.
            target.certificateInfor = null;
            target.indexTxt = null;
            target.indexLayout = null;
            target.schoolNameEt = null;
            target.educationStuding = null;
            target.educationStudingLayout = null;
            target.schoolAddr = null;
            target.schoolAddrLayout = null;
            target.startStudyYear = null;
            target.startStudyYearLayout = null;
            target.endStudy = null;
            target.endStudyLayout = null;
            target.professionalNameEt = null;
            target.instructorNameEt = null;
            target.instructorPhoneEt = null;
            target.classmateNameEt = null;
            target.classmatePhoneEt = null;
            target.feeMouth = null;
            target.feeMouthLayout = null;
            target.btNext = null;
            // The listener is removed through the saved view because target.btNext was already
            // nulled above.
            btNextView.setOnClickListener(null);
            btNextView = null;
        }
    }
}
