package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Replacement for the XRecyclerView library, which is not served: a RecyclerView with
 * pull-to-refresh and load-more callbacks. Unlike the library it adds no header or footer rows
 * and leaves the app's adapter as it is, so adapter positions are the app's own.
 *
 * <p>Pull to refresh (when enabled): a drag that starts with the list at its top and ends, still
 * at the top, at least {@link #PULL_THRESHOLD_DP} dp below where it started calls onRefresh() on
 * release. No further refresh starts until refreshComplete(). While pulling, the arrow drawable
 * (if set) is drawn at the top, turned over once the pull is far enough.
 *
 * <p>Load more (when enabled): onLoadMore() is called when the last adapter item is on screen
 * after the list scrolls, or after a layout in which the item count differs from the count at the
 * previous onLoadMore() (so a page that brought nothing, or a failed load, does not start another
 * load by itself). It is not called again until loadMoreComplete(), nor while refreshing.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /** How far down a drag must go to refresh, in dp. */
    public static final int PULL_THRESHOLD_DP = 60;

    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    /** Item count when onLoadMore() was last called; -1 before the first call. */
    private int loadMoreItemCount = -1;

    private Drawable arrow;
    private final float pullThreshold;
    /** Start of the current drag, or NaN when the drag did not start at the top. */
    private float pullStartY = Float.NaN;
    private float pullDistance;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullThreshold = PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** The library's choice of spinner; this stand-in draws none, so any value is accepted. */
    public void setRefreshProgressStyle(int style) {
    }

    /** The arrow drawn while pulling; an unknown resource means no arrow. */
    public void setArrowImageView(int drawableRes) {
        try {
            arrow = ContextCompat.getDrawable(getContext(), drawableRes);
        } catch (Resources.NotFoundException e) {
            arrow = null;
        }
    }

    /** Ends the refresh, so a new pull can refresh again. */
    public void refreshComplete() {
        refreshing = false;
        invalidate();
    }

    /** Ends the load, so reaching the last item can load more again. */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pullDistance = 0;
                pullStartY = canScrollVertically(-1) ? Float.NaN : ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!Float.isNaN(pullStartY)) {
                    pullDistance = Math.max(0, ev.getY() - pullStartY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!Float.isNaN(pullStartY)) {
                    pullDistance = Math.max(0, ev.getY() - pullStartY);
                    if (pullDistance >= pullThreshold && !canScrollVertically(-1)) {
                        startRefresh();
                    }
                }
                endPull();
                break;
            case MotionEvent.ACTION_CANCEL:
                endPull();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void endPull() {
        pullStartY = Float.NaN;
        pullDistance = 0;
        invalidate();
    }

    private void startRefresh() {
        if (pullRefreshEnabled && !refreshing && loadingListener != null) {
            refreshing = true;
            loadingListener.onRefresh();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (dx != 0 || dy != 0) {
            checkLoadMore(false);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        checkLoadMore(true);
    }

    private void checkLoadMore(boolean afterLayout) {
        if (!loadingMoreEnabled || loadingMore || refreshing || loadingListener == null
                || getAdapter() == null) {
            return;
        }
        int count = getAdapter().getItemCount();
        if (count == 0 || (afterLayout && count == loadMoreItemCount) || !isItemOnScreen(count - 1)) {
            return;
        }
        loadingMore = true;
        loadMoreItemCount = count;
        loadingListener.onLoadMore();
    }

    private boolean isItemOnScreen(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getChildAdapterPosition(child) == position) {
                return child.getBottom() > 0 && child.getTop() < getHeight()
                        && child.getRight() > 0 && child.getLeft() < getWidth();
            }
        }
        return false;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (arrow == null || !pullRefreshEnabled || refreshing || pullDistance <= 0) {
            return;
        }
        int w = arrow.getIntrinsicWidth() > 0 ? arrow.getIntrinsicWidth() : (int) (pullThreshold / 2);
        int h = arrow.getIntrinsicHeight() > 0 ? arrow.getIntrinsicHeight() : (int) (pullThreshold / 2);
        float top = Math.min(pullDistance, pullThreshold) - h;
        canvas.save();
        canvas.translate((getWidth() - w) / 2f, top);
        if (pullDistance >= pullThreshold) {
            canvas.rotate(180, w / 2f, h / 2f);
        }
        arrow.setBounds(0, 0, w, h);
        arrow.draw(canvas);
        canvas.restore();
    }
}
