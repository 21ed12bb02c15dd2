/*
 * Starts WebViewActivity with the title, the url and the banner flag as extras.
 */
package com.obtavan.uziborrow.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.obtavan.uziborrow.mvp.ui.WebViewActivity;

/**
 * Opens a banner's link in the app's web page screen.
 */
public class SchemaUtil {

    public static void visitSchema(Context context, String url, String title) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_TITLE, title);
        intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, url);
        intent.putExtra(WebViewActivity.ISBANNER, true);
        // An activity can start another one in its own task. Any other context, such as the
        // application, needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
