package com.obtavan.uziborrow.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The busy spinner shown while a request runs.
 */
public class MyProgressDialog extends Dialog {

    public MyProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
