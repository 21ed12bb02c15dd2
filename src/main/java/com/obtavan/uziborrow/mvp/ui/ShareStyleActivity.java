/*
 * Shows a share screen with an image generated from the share link and the user's invite code. Its
 * buttons save that image to the gallery, copy the invite code, or send the link to a WeChat chat
 * or timeline. initIntent reads the WxShareBean extra and preloads default thumbnail bytes, and
 * initView draws the code image and invite text. A share click stores the scene in type, then
 * either calls share at once or starts a thread that shrinks the downloaded image into resultArray
 * and posts to handler, which calls share on the main thread. The code bitmap stays in a field
 * until onDestroy recycles it.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cjt2325.cameralibrary.util.FileUtil;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.QRCodeUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareStyleActivity extends BaseActivity {

    public static final String SOURCE = "source";
    public static final String WX_SHARE = "share_data";
    /**
     * 32768-byte thumbnail limit for the download loop and for share.
     */
    public static final int IMAGE_SIZE = 1024 * 32;

    public String source;
    private IWXAPI wxApi;
    private WxShareBean shareJo;
    @BindView(R.id.pic_share)
    ImageView picShare;
    @BindView(R.id.copy_invite)
    TextView copyInviteCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_new;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        source = intent.getStringExtra(SOURCE);
        shareJo = (WxShareBean) intent.getSerializableExtra(WX_SHARE);
        // Default bytes are loaded first, so share has a thumbnail candidate without an image URL
        // or after a failed download.
        getDefaultImage();
        // Missing data only shows a toast. The share buttons then do nothing, while save, copy and
        // cancel are not gated on it.
        if (shareJo == null) {
            MyToast.showToast(context, "未传分享参数");
        }
    }

    @Override
    protected void initView() {
        // shareJo comes from initIntent, so the image appears only if that ran first with share
        // data. It is generated from the web page URL and kept in bitmap for saving and recycling.
        if (shareJo != null) {
            bitmap = QRCodeUtil.createBarCode(this, shareJo.getWebpageUrl());
            picShare.setImageBitmap(bitmap);
        }
        // Filled only for a logged-in user; otherwise the layout's own text stays.
        if (User.isLogin()) {
            copyInviteCode.setText("邀请码："+User.getLoginData().getRecommendCode()+"(点击复制)");
        }
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void loadData() {
    }


    /**
     * A touch that no child view consumed closes the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.show_dialog_cancel, R.id.save_pic, R.id.share_content_layout, R.id.share_friend, R.id.copy_invite,
            R.id.share_friend_circle})
    public void onClickView(View v) {
        // share_content_layout is bound to this method but has no case, so its clicks change
        // nothing.
        switch (v.getId()) {
            case R.id.save_pic:
                // With a blank path nothing else happens. After a save, the file is inserted into
                // MediaStore and a scan broadcast is sent; a FileNotFoundException from the insert
                // is only logged, after the success toast has shown.
                String path = FileUtil.saveBitmap("uiqianhua/Camera", bitmap);
                if (StringUtil.isNotBlank(path)) {
                    File file = new File(path);
                    MyToast.showToast(ShareStyleActivity.this, "保存成功");
                    try {
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // 最后通知图库更新
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
                }
                break;
            case R.id.share_friend:
                if (shareJo != null) {
                    if (wxApi.isWXAppInstalled()) {
                        type = 0;
                        showProgress();
                        // The download runs off the main thread and share comes later via handler;
                        // without an image URL, share runs now with the preloaded bytes.
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        MyToast.showToast(context, "未安装");
                    }
                }
                break;
            case R.id.share_friend_circle:
                if (shareJo != null) {
                    if (wxApi.isWXAppInstalled()) {
                        type = 1;
                        showProgress();
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        MyToast.showToast(context, "未安装");
                    }
                }
                break;
            case R.id.copy_invite:
                // Copies the bare recommend code without the label shown in copyInviteCode;
                // logged-out users get nothing.
                if(User.isLogin()) {
                    ClipboardManager cm = (ClipboardManager)getSystemService(CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(User.getLoginData().getRecommendCode());
                    MyToast.showToast(ShareStyleActivity.this, "复制成功");
                }
                break;
            case R.id.show_dialog_cancel:
                finish();
                break;
        }
    }

    /**
     * Scene of the last share click: -1 before any, 0 for a chat, 1 for the timeline.
     */
    private int type = -1;

    /**
     * Code image from initView, saved by save_pic and recycled in onDestroy; it stays null when
     * there was no share data.
     */
    private Bitmap bitmap = null;
    /**
     * Written by the download thread and read by share on the main thread after handler's message.
     */
    private byte[] resultArray = null;

    /**
     * A caught IOException, including an undecodable stream, leaves the default bytes in place.
     * The message is sent after success or a caught failure, so progress is dismissed either way.
     */
    private Runnable runnable = new Runnable() {
        public void run() {
            try {
                URL url = new URL(shareJo.getImgUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();
                InputStream is = conn.getInputStream();
                Bitmap mBitmap = BitmapFactory.decodeStream(is);
                is.close();
                conn.disconnect();
                if (mBitmap == null) {
                    throw new IOException("image could not be decoded");
                }
                ByteArrayOutputStream output = new ByteArrayOutputStream();
                mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                // Trace: quality drops by 10 while the JPEG exceeds 32768 bytes, down to a last
                // try of 20. An image still too big there stays in resultArray, and share swaps in
                // the default drawable.
                int options = 100;
                while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
                    output.reset(); // 清空output
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);
                    options -= 10;// 每次都减少10
                }
                resultArray = output.toByteArray();
                if (mBitmap != null && !mBitmap.isRecycled()) {
                    mBitmap.recycle();
                }
                output.close();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.sendMessage(new Message());
        }
    };

    /**
     * Bound to the main looper, since the activity is created on the main thread, so share runs on
     * the UI thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissProgress();
            // A screen closed during the download shares nothing.
            if (isFinishing()) {
                return;
            }
            switch (type) {
                case 0:
                case 1:
                    share(type);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * toWhere 0 targets a chat and any other value the timeline; the screen stays open when
     * sendReq returns false.
     */
    private void share(int toWhere) {
        // Needed for the direct path from onClickView, which skips handler.
        dismissProgress();
        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareJo.getWebpageUrl();
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareJo.getTitle();
        msg.description = shareJo.getDescription();
        // The downloaded picture is the thumbnail when it fits IMAGE_SIZE, else the default drawable.
        if (resultArray != null && resultArray.length <= IMAGE_SIZE) {
            msg.thumbData = resultArray;
        } else {
            msg.setThumbImage(getDefaultBitmap());
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction 字段用于标识一个唯一的请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        if (toWhere == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        boolean result = wxApi.sendReq(req);
        if (result) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
        // The code bitmap is recycled only here, after the WeChat handle is detached.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    /**
     * The local bitmap here is the drawable's, not the code-image field, so preloading leaves
     * picShare's image untouched.
     */
    private void getDefaultImage() {
        ByteArrayOutputStream baos;
        try {
            baos = new ByteArrayOutputStream();
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(
                    R.drawable.share_default_img)).getBitmap();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            resultArray = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
        }
    }

    /**
     * Fallback thumbnail when resultArray is null or over IMAGE_SIZE.
     */
    private Bitmap getDefaultBitmap() {
        return ((BitmapDrawable) getResources().getDrawable(
                R.drawable.share_default_img)).getBitmap();
    }


}
