/*
 * Callback a WheelView calls with itself and the old and new values.
 */
package com.obtavan.uziborrow.widget.wheelview;

public interface OnWheelChangedListener {

    /**
     * 监听逻辑
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
