/*
 * Turns an array into wheel rows. getItem checks the index, takes the element's text (an empty
 * string for a null element) and hands it to bind, which reuses the view passed in or makes a new
 * one, then sets its text and colour. The text colour is read on every bind, so a change applies
 * to rows bound afterwards. The row layout is used only when a new view is made, so a reused view
 * keeps the layout it was made with.
 */
package com.obtavan.uziborrow.widget.wheelview.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel adapter over an array: each row shows item.toString(). Rows are inflated from the layout
 * given to setItemResource (its root must be a TextView); without one, a centred TextView is
 * made in code.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();
    private int itemResource;
    /**
     * Boxed so that null means no colour was set; the row's text colour is then left as it is.
     */
    private Integer textColor;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    /** The row layout; its root must be a TextView. */
    public void setItemResource(int itemResource) {
        this.itemResource = itemResource;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // An index out of range gives null rather than throwing; WheelView skips a null row when
        // it draws.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        T item = items[index];
        return bind(convertView, parent, item == null ? "" : item.toString());
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return bind(convertView, parent, "");
    }

    private View bind(View convertView, ViewGroup parent, CharSequence text) {
        View view = convertView;
        if (view == null) {
            // Zero means no layout was set, as an int field starts at zero.
            if (itemResource != 0) {
                view = LayoutInflater.from(context).inflate(itemResource, parent, false);
            } else {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                view = textView;
            }
        }
        // A layout whose root is not a TextView is returned without its text being set.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setText(text);
            if (textColor != null) {
                textView.setTextColor(textColor);
            }
        }
        return view;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Registering the same observer twice keeps one entry, so a single unregister removes it.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
