/*
 * Lets the user share a web page, described by a share bean from the starting intent, to a WeChat
 * chat or to the WeChat timeline. A share button first checks that WeChat is installed, records
 * the target in type and shows progress. With an image URL, a worker thread downloads and shrinks
 * the picture into resultArray and then messages handler, which calls share on the main thread;
 * otherwise share is called at once. share builds the page message with a thumbnail, sends it
 * through the API registered in onCreate and closes the screen if the send is accepted.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ShareActivity extends BaseActivity {
    /**
     * SOURCE and WX_SHARE are intent extra keys; WX_SHARE must hold a WxShareBean, or every click
     * is ignored.
     */
    public static final String SOURCE = "source";
    public static final String SOURCE_SHOP = "source_shop";
    public static final String WX_SHARE = "share_data";
    public static final String SOURCE_DETAILS = "source_details";

    @BindView(R.id.cancel_share)
    TextView cancelShare;
    @BindView(R.id.share_content_layout)
    LinearLayout shareContentLayout;

    private IWXAPI wxApi;

    public String source;
    private WxShareBean shareJo;

    /**
     * type is -1 until a share button sets 0 for a chat or 1 for the timeline; handler shares only
     * for those two values.
     */
    private int type = -1;
    private byte[] resultArray = null;
    /**
     * Thumbnail byte limit: 32 * 1024 = 32768 bytes.
     */
    public static final int IMAGE_SIZE = 1024 * 32;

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
        // With no bean the screen stays open, but onClickView ignores every click, including
        // cancel; only a touch that no view consumes closes it.
        if (shareJo == null) {
            MyToast.showToast(context, "未传分享参数");
        }
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent only sees touches that no view consumed, and any such touch closes
        // the screen.
        finish();
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.cancel_share, R.id.share_content_layout, R.id.share_wx_friend_btn, R.id.share_circle_friends_btn})
    public void onClickView(View view) {
        if (shareJo != null) {
            switch (view.getId()) {
                case R.id.cancel_share:
                    finish();
                    break;
                case R.id.share_content_layout:
                    finish();
                    break;
                case R.id.share_circle_friends_btn:
                    if (wxApi.isWXAppInstalled()) {
                        type = 1;
                        showProgress();
                        // With an image URL the share waits for the download; the progress shown
                        // here is dismissed later by handler or by share.
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        MyToast.showToast(context, "未安装");
                    }
                    break;
                case R.id.share_wx_friend_btn:
                    if (wxApi.isWXAppInstalled()) {
                        type = 0;
                        showProgress();
                        if (StringUtil.isNotBlank(shareJo.getImgUrl())) {
                            new Thread(runnable).start();
                        } else {
                            share(type);
                        }
                    } else {
                        MyToast.showToast(context, "未安装");
                    }
                    break;
            }
        }
    }

    private void share(int toWhere) {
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
        // The current time in milliseconds gives each request its transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // 0 sends to a single chat; any other value, here only 1, posts to the timeline.
        if (toWhere == 0) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        boolean result = wxApi.sendReq(req);

        // If WeChat refuses the request, the screen stays open with progress already dismissed, so
        // the user can try again.
        if (result) {
            finish();
        }
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // This runs on a plain thread, so the network call stays off the main thread.
                // Failures are only printed and handler is still messaged, so a failed download
                // still leads to a share, with the default thumbnail if resultArray is still null.
                URL url = new URL(shareJo.getImgUrl());
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setDoInput(true);
                conn.connect();

                //mBitmap就是我们要的Bitmap图片
                Bitmap mBitmap = BitmapFactory.decodeStream(conn.getInputStream());
                conn.disconnect();
                if (mBitmap != null) {
                    ByteArrayOutputStream output = new ByteArrayOutputStream();
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
                    int options = 100;

                    // Trace: the first pass recompresses at quality 100, then at 90, 80 and so on.
                    // The loop stops once the JPEG is at most 32768 bytes, or after the pass at
                    // quality 20 sets options to 10. The result can therefore still be too large,
                    // in which case share uses the default picture.
                    while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
                        output.reset();//清空output
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, options, output);//这里压缩options%，把压缩后的数据存放到output中
                        options -= 10;//每次都减少10
                    }
                    resultArray = output.toByteArray();
                    // The bitmap is only needed for its encoded bytes, so it is freed once
                    // resultArray is set.
                    if (!mBitmap.isRecycled()) {
                        mBitmap.recycle();
                    }
                    output.close();//关闭流
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            handler.sendMessage(new Message());
        }
    };

    /**
     * Created as a field on the main thread, so handleMessage runs there and can touch views and
     * call share.
     */
    private Handler handler = new Handler() {
        @Override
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
            }
        }
    };

    private void getDefaultImage() {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.share_default_img)).getBitmap();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            resultArray = baos.toByteArray();
            baos.close();
        } catch (IOException e) {
        }
    }

    private Bitmap getDefaultBitmap() {
        return ((BitmapDrawable) getResources().getDrawable(R.drawable.share_default_img)).getBitmap();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (wxApi != null) {
            wxApi.detach();
        }
    }
}
