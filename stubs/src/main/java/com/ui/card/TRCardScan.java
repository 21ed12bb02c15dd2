package com.ui.card;

import android.graphics.Bitmap;

/**
 * Replacement for the ID-card SDK's photo-scan screen (the SDK is bound to a camera device and
 * cannot be had here). The app never starts it; only its result codes and result images are
 * read, so only those are here.
 */
public class TRCardScan {

    public static int RESULT_GET_CARD_OK = 301;
    public static int RESULT_GET_CARD_CANCLE = 302;

    public static Bitmap HeadImgBitmap;
    public static Bitmap TakeBitmap;
}
