package com.obtavan.uziborrow.widget;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls always take the same time, whatever duration is asked for. Put into a
 * ViewPager's mScroller field, it sets the page-change speed.
 */
public class FixedSpeedScroller extends Scroller {

    /** Duration of every scroll, in milliseconds. */
    public static final int DURATION = 300;

    public FixedSpeedScroller(Context context) {
        super(context, new DecelerateInterpolator());
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
