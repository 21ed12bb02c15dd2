/*
 * Turns a choice list into DictValueBean items and opens DialogUtil's chooser. The confirmed text
 * goes back to the activity together with the caller's index, so one activity can tell its
 * choosers apart by that index.
 */
package com.obtavan.uziborrow.utils;

import com.obtavan.uziborrow.bean.DictValueBean;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * One-list chooser (DialogUtil.showHomeSelectDialog): the confirmed value goes to
 * activity.selectSuccess(index, value).
 */
public class ShowSelectUtil {
    private BaseActivity activity;

    public ShowSelectUtil(BaseActivity activity) {
        this.activity = activity;
    }

    /** Plain texts, all of them selectable. */
    public void showPickerView(List<String> list, int index) {
        List<DictValueBean> values = new ArrayList<>();
        for (final String s : list) {
            // Each text becomes an anonymous DictValueBean whose getValue returns that text. Its
            // other members keep DictValueBean's defaults.
            values.add(new DictValueBean() {
                @Override
                public String getValue() {
                    return s;
                }
            });
        }
        showDictPickerView(values, index);
    }

    /** Dictionary values; one with a status can't be chosen. */
    public void showDictPickerView(List<DictValueBean> list, final int index) {
        DialogUtil.showHomeSelectDialog(activity, list, new DialogUtil.DialogConfirmClickListener() {
            @Override
            public void onConfirmClick(String value) {
                // Only the confirm that carries a string reaches the activity; the confirm without
                // a value and the cancel below do nothing.
                activity.selectSuccess(index, value);
            }

            @Override
            public void onConfirmClick() {
            }

            @Override
            public void onCancelClick() {
            }
        });
    }
}
