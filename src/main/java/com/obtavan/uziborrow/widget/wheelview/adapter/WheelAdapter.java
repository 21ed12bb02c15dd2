/*
 * Text data source for a wheel: item count, each item's string, and the longest item length.
 */
package com.obtavan.uziborrow.widget.wheelview.adapter;

public interface WheelAdapter {

    /**
     * 获取item数
     */
    public int getItemsCount();

    /**
     * 获取item[index]的内容
     */
    public String getItem(int index);


    /**
     * item内容最大长度
     */
    public int getMaximumLength();
}
