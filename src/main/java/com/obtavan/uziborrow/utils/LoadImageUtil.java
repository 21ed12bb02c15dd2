package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.widget.ImageView;

import com.obtavan.uziborrow.client.ApiHost;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads pictures from the server into image views.
 */
public class LoadImageUtil {

    public static void loadResize(Context context, String url, ImageView view, int placeholder, Callback callback) {
        Picasso.with(context).load(absolute(url)).placeholder(placeholder).fit().centerInside().into(view, callback);
    }

    public static void loadIconBanner(Context context, String url, ImageView view, int width, int height) {
        Picasso.with(context).load(absolute(url)).resize(width, height).centerCrop().into(view);
    }

    /**
     * A path without a scheme is taken as relative to the server; blank gives null, which leaves
     * the placeholder.
     */
    private static String absolute(String url) {
        if (StringUtil.isBlank(url)) {
            return null;
        }
        return url.startsWith("http") ? url : ApiHost.getURL() + url;
    }
}
