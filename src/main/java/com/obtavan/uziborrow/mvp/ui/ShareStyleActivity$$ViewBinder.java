/*
 * Binds ShareStyleActivity's views for ButterKnife: bind returns an InnerUnbinder that finds the
 * picShare image and six clickable views, casts one of them into copyInviteCode, and routes clicks
 * on all six to the activity's onClickView. The unbinder keeps each clickable view, so unbind can
 * remove its listener and clear both activity fields after the base unbinder has run.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.obtavan.uziborrow.R;

public class ShareStyleActivity$$ViewBinder<T extends ShareStyleActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ShareStyleActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    private View showDialogCancelView;
    private View savePicView;
    private View shareContentLayoutView;
    private View shareFriendView;
    private View copyInviteView;
    private View shareFriendCircleView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      // The base unbinder is built first, and this activity's views are added after it.
      super(target, finder, source);
      View view;
      // findRequiredViewAsType fails if the view is missing or is not an ImageView; picShare takes
      // no clicks, so no reference to it is kept.
      target.picShare = finder.findRequiredViewAsType(source, R.id.pic_share, "field 'picShare'", ImageView.class);
      // The copy_invite view serves as both the copyInviteCode field and a click target, so it is
      // cast and also kept for unbind.
      view = finder.findRequiredView(source, R.id.copy_invite, "field 'copyInviteCode' and method 'onClickView'");
      target.copyInviteCode = finder.castView(view, R.id.copy_invite, "field 'copyInviteCode'");
      copyInviteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      // The other five views are click targets only: the activity has no fields for them, and
      // onClickView tells them apart by id.
      view = finder.findRequiredView(source, R.id.show_dialog_cancel, "method 'onClickView'");
      showDialogCancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.save_pic, "method 'onClickView'");
      savePicView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_content_layout, "method 'onClickView'");
      shareContentLayoutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_friend, "method 'onClickView'");
      shareFriendView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.share_friend_circle, "method 'onClickView'");
      shareFriendCircleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClickView(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Captured before super.unbind() so both activity fields are cleared through this local
      // afterward.
      T target = this.target;
      super.unbind();

      target.picShare = null;
      target.copyInviteCode = null;

      // Each listener is removed before its reference is dropped. unbind expects one call, since a
      // second would dereference these nulled fields.
      copyInviteView.setOnClickListener(null);
      copyInviteView = null;
      showDialogCancelView.setOnClickListener(null);
      showDialogCancelView = null;
      savePicView.setOnClickListener(null);
      savePicView = null;
      shareContentLayoutView.setOnClickListener(null);
      shareContentLayoutView = null;
      shareFriendView.setOnClickListener(null);
      shareFriendView = null;
      shareFriendCircleView.setOnClickListener(null);
      shareFriendCircleView = null;
    }
  }
}
