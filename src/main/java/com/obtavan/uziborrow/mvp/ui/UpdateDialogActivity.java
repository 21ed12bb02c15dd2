/*
 * Shows a software-update prompt built from static values in VersionInfoUtil: the remark text
 * (rendered as HTML) or a default message, the download URL, the server version code and the flag
 * for a forced update. Tapping confirm starts the download through DownloadService, or opens the
 * URL on very old API levels. The prompt then closes unless the update is forced. A non-forced
 * prompt also offers "later", which stores the skipped version code through PropertiesUtil, and a
 * close image. A forced prompt hides both, and the back key sends the user to MainActivity with
 * its exiting flag set.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.utils.DownloadService;
import com.obtavan.uziborrow.utils.PropertiesUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.VersionInfoUtil;

/**
 * 更新窗口
 * 
 */
public class UpdateDialogActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cancel_img)
    ImageView cancelImg;//取消更新
    @BindView(R.id.message_tv)
    TextView messageTv;
    @BindView(R.id.progressView)
    ProgressBar progressView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;//稍后更新
    @BindView(R.id.line)
    View line;
    @BindView(R.id.confirm_btn)
    TextView confirmBtn;//立即更新
    /**
     * Created in initView and used only by the "later" button to record the skipped version.
     */
    private PropertiesUtil propertiesUtil;
    /**
     * Set once in initView and read by the confirm click and onKeyDown; it stays false unless
     * updateFag matches the forced constant.
     */
    private boolean isForceUpdate = false;//是否强制更新

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_dialog;
    }

    @Override
    protected void initIntent() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        propertiesUtil = new PropertiesUtil(this);
        titleTv.setText(getResources().getString(R.string.soft_update_title));
        messageTv.setGravity(Gravity.LEFT);
        // Non-blank remark text is shown as HTML; blank or missing text falls back to the default
        // update message.
        if (StringUtil.isNotBlank(VersionInfoUtil.versionRemark)) {
            messageTv.setText(Html.fromHtml(VersionInfoUtil.versionRemark));
        } else {
            messageTv.setText(getResources().getString(R.string.soft_update_info));
        }

        // equals is called on the constant, so a null updateFag just leaves the prompt non-forced.
        if (VersionInfoUtil.UPDATA_UPDATEFAG_YES.equals(VersionInfoUtil.updateFag)) {
            //1:需要强制升级
            isForceUpdate = true;
        }
        confirmBtn.setText(getResources().getString(R.string.soft_update_updatebtn));
        confirmBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                confirmBtn.setText("更新中...");
                // Clearing the listener makes a second tap do nothing, so one prompt starts at
                // most one download.
                confirmBtn.setOnClickListener(null);
                // A failure to start the download is printed and swallowed, so a non-forced prompt
                // still closes below.
                try {
                    downloadNotification();//下载文件
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A forced prompt stays open after confirm, keeping the user on it while the
                // download runs.
                if (!isForceUpdate) {
                    finish();
                }
            }
        });
        if (!isForceUpdate) {//非强制
            cancelImg.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            cancelBtn.setVisibility(View.VISIBLE);
            cancelBtn.setText(getResources().getString(R.string.soft_update_later));
            cancelBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is VERSION_UPDATE_CANCEL followed by the server version code, and
                    // the value is that code as text; with code 12 the key ends in "12" and the
                    // value is "12". This records a separate skip for each server version.
                    propertiesUtil.setString(VersionInfoUtil.VERSION_UPDATE_CANCEL + VersionInfoUtil.serviceVersionCode, VersionInfoUtil.serviceVersionCode + "");
                    finish();
                }
            });
            cancelImg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The close image only dismisses the prompt and records no skip, unlike the
                    // "later" button.
                    finish();
                }
            });
        } else {//强制更新
            // INVISIBLE keeps the image's space in the layout, while line and cancelBtn are GONE
            // so they take no space, leaving confirm as the only button with its own background.
            cancelImg.setVisibility(View.INVISIBLE);
            line.setVisibility(View.GONE);
            cancelBtn.setVisibility(View.GONE);
            confirmBtn.setBackgroundResource(R.drawable.ok_new_selector);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void downloadNotification() throws Exception {
        // From API 9 onward the URL goes to DownloadService under the "down_url" extra. Below
        // that, an ACTION_VIEW intent hands the URL to whatever app handles it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            Intent i = new Intent(context, DownloadService.class);
            i.putExtra("down_url", VersionInfoUtil.versionUrl);
            context.startService(i);
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VersionInfoUtil.versionUrl));
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On a forced prompt, back runs exit() instead of the default handling, so it cannot
        // simply close the dialog and return to the screen below.
        if (isForceUpdate && keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
        // The static flag is set before the intent is sent, so it is already true when
        // MainActivity handles it.
        MainActivity.exiting = true;
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }
}
