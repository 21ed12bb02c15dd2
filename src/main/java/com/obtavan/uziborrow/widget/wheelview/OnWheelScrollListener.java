/*
 * Callbacks for when a WheelView starts and finishes scrolling.
 */
package com.obtavan.uziborrow.widget.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
