package com.obtavan.uziborrow.utils;

import android.content.Intent;

import com.obtavan.uziborrow.mvp.ui.AddressOptActivity;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;

/**
 * Opens the area picker (AddressOptActivity) with index as its request code; the province, city
 * and district come back through BaseActivity.onActivityResult to selectCitySuccess(index, ...).
 */
public class ShowSelectCityUtil {
    private BaseActivity activity;

    public ShowSelectCityUtil(BaseActivity activity) {
        this.activity = activity;
    }

    public void showPickerView(int index) {
        activity.startActivityForResult(new Intent(activity, AddressOptActivity.class).putExtra("requestCode", index), index);
    }
}
