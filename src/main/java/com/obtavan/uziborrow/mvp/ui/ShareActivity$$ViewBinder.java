/*
 * Binds the share screen's cancel text, content layout and two share buttons to the activity, and
 * routes a click on any of these four to its onClickView. The constructor runs the base binding
 * first, then looks up each required view in source. The cancel text and content layout are also
 * stored in the target's fields, while the two buttons are kept here only for their listeners.
 * unbind runs the base release, nulls the two target fields and removes the four listeners,
 * dropping the stored views.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class ShareActivity$$ViewBinder<T extends ShareActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each stored view is the one that was given a listener, so unbind can remove exactly those.
   */
  protected static class InnerUnbinder<T extends ShareActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View cancelShareView;

    private View shareContentLayoutView;

    private View shareWxFriendBtnView;

    private View shareCircleFriendsBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      super(target, finder, source);
      View view;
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
      // This button has no field on the activity, so only the click method is bound; the lookup
      // still fails if the layout lacks the id.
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
      // Read before the base release so the fields cleared below belong to the object that was
      // bound.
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
