/*
 * Lets the user take a photo with the camera or pick an image from the gallery, and gets both into
 * one local file. The camera writes straight to that file, while a picked image is copied into it
 * from its content Uri. On success the screen returns the file's absolute path and finishes. On a
 * cancel it returns nothing, and on a failed read it shows a toast and stays open.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.utils.ImageUtil;
import com.obtavan.uziborrow.utils.MyToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Takes a photo with the camera or picks one from the gallery, keeps it in a local file and
 * answers result code 101 with its "path".
 */
public class SelectPicActivity extends BaseActivity implements View.OnClickListener {
    public static final int RESULT_PATH = 101;
    private static final int TAKE = 1;
    private static final int PICK = 2;
    /**
     * Taken once in initView and reused for both sources, so a later photo or pick overwrites the
     * earlier one.
     */
    private File file;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_pic;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        file = ImageUtil.getFilePath();
        findViewById(R.id.take_photo).setOnClickListener(this);
        findViewById(R.id.pick_photo).setOnClickListener(this);
        findViewById(R.id.cancel_pick).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo:
                // EXTRA_OUTPUT makes the camera write the full image into the file, so this result
                // needs no copy and its Intent is not read.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                        .putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file)), TAKE);
                break;
            case R.id.pick_photo:
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK);
                break;
            // Any other click, including cancel_pick, closes the screen without setting a result.
            default:
                finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the screen open for another choice.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only a gallery pick is copied. A camera result is taken as already written to the file.
        if (requestCode == PICK && (data == null || data.getData() == null || !copy(data.getData()))) {
            MyToast.showToast(this, "图片读取失败");
            return;
        }
        setResult(RESULT_PATH, new Intent().putExtra("path", file.getAbsolutePath()));
        finish();
    }

    private boolean copy(Uri picture) {
        // Try-with-resources closes both streams. A null stream or any read or write error ends in
        // the catch and returns false.
        try (InputStream in = getContentResolver().openInputStream(picture);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
