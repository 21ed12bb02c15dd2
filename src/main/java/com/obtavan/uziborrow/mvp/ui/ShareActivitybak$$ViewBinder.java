/*
 * Binds ShareActivitybak's views for ButterKnife: bind returns an InnerUnbinder whose constructor
 * finds four views by id, puts two of them in the activity's cancelShare and shareContentLayout
 * fields, and sends clicks on all four to the activity's onClickView. The unbinder keeps its own
 * reference to each clicked view, so unbind can detach the listeners and clear the activity fields
 * after the base unbinder has run.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class ShareActivitybak$$ViewBinder<T extends ShareActivitybak> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareActivitybak> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View cancelShareView;
    private View shareContentLayoutView;
    private View shareWxFriendBtnView;
    private View shareCircleFriendsBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base unbinder is built first, and this activity's own views are then looked up on top
      // of it.
      super(target, finder, source);
      View view;
      // findRequiredView raises an error quoting this description if the layout lacks the id, so
      // every id bound here must exist in the activity's layout.
      view = finder.findRequiredView(source, R.id.cancel_share, "field 'cancelShare' and method 'onClickView'");
      target.cancelShare = finder.castView(view, R.id.cancel_share, "field 'cancelShare'");
      cancelShareView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_content_layout, "field 'shareContentLayout' and method 'onClickView'");
      target.shareContentLayout = finder.castView(view, R.id.share_content_layout, "field 'shareContentLayout'");
      shareContentLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      // The two share buttons get only a listener: the activity holds no field for them, and
      // onClickView tells them apart by id.
      view = finder.findRequiredView(source, R.id.share_wx_friend_btn, "method 'onClickView'");
      shareWxFriendBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_circle_friends_btn, "method 'onClickView'");
      shareCircleFriendsBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before super.unbind() so the activity's fields are cleared through this local
      // afterward.
      T target = this.target;
      super.unbind();

      target.cancelShare = null;
      target.shareContentLayout = null;

      cancelShareView.setOnClickListener(null);
      cancelShareView = null;
      shareContentLayoutView.setOnClickListener(null);
      shareContentLayoutView = null;
      shareWxFriendBtnView.setOnClickListener(null);
      shareWxFriendBtnView = null;
      shareCircleFriendsBtnView.setOnClickListener(null);
      shareCircleFriendsBtnView = null;
    }
  }
}
