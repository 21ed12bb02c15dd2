/*
 * onStartCommand starts a worker thread that copies the package to disk. It then posts back to the
 * main thread through a Handler, which either installs the package or shows a toast. The shared
 * static flag VersionInfoUtil.updating is set while a download runs, so a second start during it
 * is dropped. The service stops itself after either result, and it cannot be bound.
 */
package com.obtavan.uziborrow.utils;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads the new version's package (extra "down_url") to VersionInfoUtil's folder and hands
 * it to the system installer.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        final String url = intent == null ? null : intent.getStringExtra("down_url");
        // A blank url or a download already running ends this start at once.
        if (StringUtil.isBlank(url) || VersionInfoUtil.updating) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        VersionInfoUtil.updating = true;
        // The Handler is created on the main thread, where onStartCommand runs, so the posted
        // result comes back there for the toast and the install intent.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final File apk = download(url);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is cleared before installing, so a later start can download
                        // again whether or not this one worked.
                        VersionInfoUtil.updating = false;
                        if (apk != null) {
                            install(apk);
                        } else {
                            MyToast.showToast(getApplicationContext(), "下载失败，请稍后重试");
                        }
                        // stopSelf() without an id ends the service even if other starts arrived
                        // meanwhile.
                        stopSelf();
                    }
                });
            }
        }).start();
        return START_NOT_STICKY;
    }

    private File download(String url) {
        File dir = new File(VersionInfoUtil.savePath);
        dir.mkdirs();
        // Any earlier file with the same name is overwritten.
        File apk = new File(dir, VersionInfoUtil.getApkName());
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return apk;
        } catch (Exception e) {
            LogUtil.i("download failed: " + e);
            return null;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // A Service has no activity task of its own, so the installer must start in a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
