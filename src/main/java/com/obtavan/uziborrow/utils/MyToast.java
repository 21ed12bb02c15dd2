/*
 * Shows short toasts. A null message shows nothing, while empty text still shows an empty toast.
 */
package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    /**
     * A null message shows nothing.
     */
    public static void showToast(Context context, String msg) {
        if (msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
