package com.obtavan.uziborrow.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures kept as files for upload.
 */
public class ImageUtil {
    private static final int MAX_SIDE = 1024;

    /**
     * A new file name for a picture, in the app's folder on external storage.
     */
    public static File getFilePath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "uziborrow/pictures");
        dir.mkdirs();
        return new File(dir, "img_" + System.currentTimeMillis() + ".jpg");
    }

    /**
     * Writes the bitmap as a JPEG into the file; its path, or null when it could not be written.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.i("saveBitmap: " + e);
            return null;
        }
    }

    /**
     * The picture, scaled down by powers of two until no side is longer than MAX_SIDE.
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
