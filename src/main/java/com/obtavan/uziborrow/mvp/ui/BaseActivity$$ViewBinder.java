/*
 * Wires the shared header views of a BaseActivity and routes their clicks, using ButterKnife's
 * Finder to look the views up in the source. bind returns an InnerUnbinder whose constructor fills
 * the target's six header fields. It also attaches debounced click listeners to the back, function
 * and function-text views, and each listener forwards to onHeaderBtnClick. The unbinder keeps its
 * own references to those three views so that unbind can detach their listeners after clearing the
 * target's fields.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.obtavan.uziborrow.R;

public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
		return new InnerUnbinder<>(target, finder, source);
	}

	/**
	 * Holds the target until unbind. The three View fields exist only so their listeners can still
	 * be removed after the target's matching fields have been nulled.
	 */
	public static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
		protected T target;

		private View backClickView;
		private View functionClickView;
		private View functionTextClickView;

		protected InnerUnbinder(final T target, Finder finder, Object source) {
			this.target = target;

			// findRequiredView fails with the given description when the id is absent, so every
			// header id must exist in the content the activity has set.
			View view = finder.findRequiredView(source, R.id.back, "field 'backView' and method 'onHeaderBtnClick'");
			target.backView = finder.castView(view, R.id.back, "field 'backView'");
			backClickView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onHeaderBtnClick(p0);
				}
			});
			target.titleView = finder.findRequiredViewAsType(source, R.id.title_name, "field 'titleView'", TextView.class);
			target.headerView = finder.findRequiredView(source, R.id.comment_header_view, "field 'headerView'");
			view = finder.findRequiredView(source, R.id.function, "field 'rightImageView' and method 'onHeaderBtnClick'");
			target.rightImageView = finder.castView(view, R.id.function, "field 'rightImageView'");
			functionClickView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onHeaderBtnClick(p0);
				}
			});
			view = finder.findRequiredView(source, R.id.function_text, "field 'rightTextView' and method 'onHeaderBtnClick'");
			target.rightTextView = finder.castView(view, R.id.function_text, "field 'rightTextView'");
			functionTextClickView = view;
			view.setOnClickListener(new DebouncingOnClickListener() {
				@Override public void doClick(View p0) {
					target.onHeaderBtnClick(p0);
				}
			});
			target.titleLine = finder.findRequiredView(source, R.id.title_line, "field 'titleLine'");
		}

		@Override
		public void unbind() {
			T target = this.target;
			// The first call sets target to null at the end, so a second call throws here instead
			// of touching the views again.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");

			target.backView = null;
			target.titleView = null;
			target.headerView = null;
			target.rightImageView = null;
			target.rightTextView = null;
			target.titleLine = null;

			backClickView.setOnClickListener(null);
			backClickView = null;
			functionClickView.setOnClickListener(null);
			functionClickView = null;
			functionTextClickView.setOnClickListener(null);
			functionTextClickView = null;

			this.target = null;
		}
	}
}
