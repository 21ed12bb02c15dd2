/*
 * Runs the app's launcher activity in Robolectric against a BackendServer started for this run. It
 * waits for the loading dialog to close, saves a PNG of the first screen and prints the visible
 * texts. ApiHost gets the server's URL before the activity starts, so the first requests go there.
 * The server is stopped in finally even if a step throws.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtavan.uziborrow.client.ApiHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host here, Robolectric, against the backend replacement on loopback: the
 * manifest's launcher activity starts as Android would start it, its first screen is saved to
 * target/first-screen.png, drawn at a phone's density (xxhdpi), and the texts it shows are printed.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(0);
        try {
            ApiHost.setURL(server.baseUrl());
            Context app = RuntimeEnvironment.getApplication();
            // The launcher class is looked up from the manifest's launch intent, so any launcher
            // activity works here.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity first = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            // Polls every 100 ms for up to ten seconds, running the main looper's queued work each
            // time. It stops as soon as no dialog is showing; on timeout the screen is drawn as it
            // is.
            long end = System.currentTimeMillis() + 10000;
            do {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                Dialog busy = ShadowDialog.getLatestDialog();
                if (busy == null || !busy.isShowing()) {
                    break;
                }
            } while (System.currentTimeMillis() < end);

            View root = first.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size, so the shot covers the whole window
            // at xxhdpi.
            Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(shot));
            File png = new File("target/first-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so a quality of 100 has no effect on the output.
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Started " + launch.getComponent().getClassName() + " against " + server.baseUrl());
            System.out.println("Screenshot: " + png.getAbsolutePath());
            printTexts(root);
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the view tree depth first, skipping any subtree that is invisible or gone. Buttons and
     * edit fields are TextViews too, so their non-empty text prints as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
