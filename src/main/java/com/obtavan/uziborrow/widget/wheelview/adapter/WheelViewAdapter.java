/*
 * View-based data source for a wheel. It builds each index's view, reusing convertView when one is
 * given, supplies views for empty rows, and lets DataSetObservers register for data changes.
 */
package com.obtavan.uziborrow.widget.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {

    /**
     * 根据行index和convertView获取view
     */
    public View getItem(int index, View convertView, ViewGroup parent);

    /**
     * item数
     */
    public int getItemsCount();


    /**
     * 空行页面
     */
    public View getEmptyItem(View convertView, ViewGroup parent);


    /**
     * 注册监听
     */
    public void registerDataSetObserver(DataSetObserver observer);

    /**
     * 反注册监听
     */
    public void unregisterDataSetObserver(DataSetObserver observer);
}
