/*
 * Shows a panel that sends a web page link to WeChat, either to a chat or to the timeline, from a
 * WxShareBean passed in the launching intent. onCreate registers the WeChat API, and initIntent
 * reads the extras and preloads default thumbnail bytes into resultArray. A share click records
 * the scene in type. With an image URL, a background thread downloads and shrinks the picture into
 * resultArray and posts to handler, which calls share on the main thread; without one, share runs
 * at once. With share data, cancel and content-area clicks close the screen, as does a send that
 * sendReq accepts.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareActivitybak extends BaseActivity {

    public static final String SOURCE = "source";
    public static final String WX_SHARE = "share_data";

    public static final String SOURCE_DETAILS = "source_details";
    public static final String SOURCE_SHOP = "source_shop";


    /**
     * Thumbnail limit of 1024 * 32 = 32768 bytes, used by the download loop and by share.
     */
    public static final int IMAGE_SIZE = 1024 * 32;

    public String source;
    private IWXAPI wxApi;
    private WxShareBean shareJo;
    @BindView(R.id.cancel_share)
    TextView cancelShare;
    @BindView(R.id.share_content_layout)
    LinearLayout shareContentLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share;
    }

    @Override
    protected void initIntent() {
        Intent intent = getIntent();
        source = intent.getStringExtra(SOURCE);
        shareJo = (WxShareBean) intent.getSerializableExtra(WX_SHARE);
        // Default bytes are loaded before any click, so share has a thumbnail candidate when there
        // is no image URL or the download fails.
        getDefaultImage();
        // Missing data only raises a toast; the screen stays open and onClickView ignores every
        // click.
        if (shareJo == null) {
            Toast.makeText(context, "未传分享参数", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initView() {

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
     * Any touch reaching the activity itself, because no child view consumed it, closes the
     * screen.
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

    @OnClick({R.id.cancel_share, R.id.share_content_layout, R.id.share_wx_friend_btn, R.id.share_circle_friends_btn})
    public void onClickView(View v) {
        if (shareJo != null) {
            switch (v.getId()) {
                case R.id.cancel_share:
                    finish();
                    break;
                case R.id.share_content_layout:
                    finish();
                    break;
                case R.id.share_wx_friend_btn:
                    if (wxApi.isWXAppInstalled()) {
                        type = 0;
                        showProgress();
                        // The download runs off the main thread and share is reached later through
                        // handler; the direct path sends the preloaded default bytes.
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        Toast.makeText(context, "未安装", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.share_circle_friends_btn:
                    if (wxApi.isWXAppInstalled()) {
                        type = 1;
                        showProgress();
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        Toast.makeText(context, "未安装", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    }

    /**
     * Scene of the last share click: -1 before any, 0 for a chat, 1 for the timeline; handler
     * reads it once the download ends.
     */
    private int type = -1;

    /**
     * Written on the download thread and read by share on the main thread after handler's message
     * arrives.
     */
    private byte[] resultArray = null;

    /**
     * A caught IOException, including a stream that does not decode to a bitmap, leaves the
     * default bytes in resultArray. The message after the try is sent on success and on caught
     * failures, so the progress view is dismissed either way.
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
                // Trace: while the JPEG exceeds 32768 bytes, quality steps down by 10 to a lowest
                // try of 20, then options reaches 10 and the loop stops. A picture still too large
                // at 20 is kept in resultArray anyway, and share then uses the default drawable
                // instead.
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
     * The no-argument Handler binds to the looper of the thread creating the activity, the main
     * thread, so handleMessage and share run on the UI thread.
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
     * Sends shareJo's URL, title and description as a web page message; toWhere 0 targets a chat
     * and any other value the timeline. The screen stays open when sendReq returns false.
     */
    private void share(int toWhere) {
        // Needed here because the direct path from onClickView reaches share without passing
        // through handler.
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
    }

    /**
     * Encodes share_default_img as a quality-100 JPEG; an error from close is ignored, and
     * resultArray is already set by then.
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
     * Fallback thumbnail for share when resultArray is null or larger than IMAGE_SIZE.
     */
    private Bitmap getDefaultBitmap() {
        return ((BitmapDrawable) getResources().getDrawable(
                R.drawable.share_default_img)).getBitmap();
    }


}
