/*
 * Tests the ID card step of the user info flow: two scanned card sides, a hand-held photo picked
 * from the gallery, a bank card number, then the next button. newIdNumber builds resident ID
 * numbers whose check character follows the standard weighted mod 11 rule, so each test can use a
 * number no earlier test has registered. scan and pickPhoto feed results into the form the way the
 * recogniser and the gallery would. Each one waits until the upload has put a background on the
 * matching image view. fillStep1 chains these helpers, and the tests vary only the number and the
 * payment shadow.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.idcard.TRECAPIImpl;
import com.idcard.TengineID;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoIdCardActivity;
import com.obtavan.uziborrow.mvp.ui.SelectPicActivity;
import com.obtavan.uziborrow.request.UserInfoIdCardParams;
import com.turui.bank.ocr.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class IdCardStepTest extends BackendTestCase {
    /**
     * Counter that supplies the last three digits of the 17-digit body. The nanoTime seed puts its
     * start between 100 and 999, so separate runs are unlikely to start from the same numbers.
     */
    private static int ids = (int) (System.nanoTime() % 900) + 100;

    /**
     * A valid resident ID number not used before in this run.
     */
    static String newIdNumber() {
        // Fourteen fixed digits for area and birth date, plus the incremented counter, give the 17
        // digits that the weights cover.
        String body = "11010519900101" + (++ids);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        // The weighted sum mod 11 picks the check character. For counter 101 the body
        // 11010519900101101 sums to 130, 130 % 11 is 9, and character 9 of the table is 3, giving
        // 110105199001011013.
        return body + "10X98765432".charAt(sum % 11);
    }

    /**
     * Waits for the picture's upload: the form then shows it over a background.
     */
    static void waitForUpload(final MyUserInfoIdCardActivity form, final int image) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return form.findViewById(image).getBackground() != null;
            }
        });
    }

    /**
     * Scans a card side as the screen would past the engine's licence check: the recogniser's
     * capture form is opened with the engine, and the typed fields come back to the screen.
     */
    static void scan(MyUserInfoIdCardActivity form, int image, String[][] fields) throws Exception {
        // The recogniser reads its engine type from this static field, and the engine itself comes
        // in as the "engine" extra. Both must be set before the capture activity is built.
        CaptureActivity.tengineID = TengineID.TIDCARD2;
        Intent request = new Intent(form, CaptureActivity.class).putExtra("engine", new TRECAPIImpl());
        Activity capture = Robolectric.buildActivity(CaptureActivity.class, request).setup().get();
        for (String[] field : fields) {
            ((EditText) capture.getWindow().getDecorView().findViewWithTag(field[0])).setText(field[1]);
        }
        capture.getWindow().getDecorView().findViewWithTag("OK").performClick();
        // The capture result goes back to the form as if it had asked with request code 0. The
        // form's onActivityResult then starts the upload that waitForUpload waits for.
        shadowOf(form).callOnActivityResult(0, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitForUpload(form, image);
    }

    /**
     * Picks the hand-held photo from the gallery through SelectPicActivity.
     */
    static void pickPhoto(MyUserInfoIdCardActivity form) throws Exception {
        form.findViewById(R.id.img3).performClick();
        Intent request = shadowOf(form).getNextStartedActivity();
        SelectPicActivity picker = Robolectric.buildActivity(SelectPicActivity.class, request).setup().get();
        picker.findViewById(R.id.pick_photo).performClick();
        Intent gallery = shadowOf(picker).getNextStartedActivity();
        // Stands in for the gallery: a 40×30 JPEG written to the app cache. Its file Uri is
        // returned to the picker as the gallery's OK result.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "hand.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(picker).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picker's own result is matched back to the intent the form started it with, so the
        // form handles it as the answer to its img3 request.
        shadowOf(form).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForUpload(form, R.id.img3);
    }

    static MyUserInfoIdCardActivity fillStep1(String idNumber) throws Exception {
        MyUserInfoIdCardActivity form = Robolectric.buildActivity(MyUserInfoIdCardActivity.class).setup().get();
        // This host's recogniser has no licence key: the expiry check stops the scan.
        form.findViewById(R.id.img1).performClick();
        assertEquals("引擎过期", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        // The name is typed with a space. The signed-card test expects the stored username without
        // it.
        scan(form, R.id.img1, new String[][]{{"NAME", "张 三"}, {"NUM", idNumber}, {"SEX", "男"}, {"FOLK", "汉"}});
        scan(form, R.id.img2, new String[][]{{"ISSUE", "北京市公安局"}, {"PERIOD", "2020.01.01-2040.01.01"}});
        pickPhoto(form);
        ((EditText) form.findViewById(R.id.bank_card_et)).setText("6222020200112233445");
        return form;
    }

    /**
     * With PaidPayer shadowing the classes in the lianlian package, the next button goes on to
     * MyUserInfoActivity. The scanned name is also saved on the login data.
     */
    @Test
    @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")
    public void signedCardSavesTheIdAndOpensStep2() throws Exception {
        registerAndLogin();
        MyUserInfoIdCardActivity form = fillStep1(newIdNumber());
        form.findViewById(R.id.bt_next).performClick();
        assertEquals(MyUserInfoActivity.class.getName(), waitForStart(form).getComponent().getClassName());
        assertEquals("张三", com.obtavan.uziborrow.utils.User.getLoginData().getUsername());
    }

    @Test
    public void unsignedCardStopsWithThePaymentServicesMessage() throws Exception {
        registerAndLogin();
        MyUserInfoIdCardActivity form = fillStep1(newIdNumber());
        form.findViewById(R.id.bt_next).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "支付服务不可用，未完成支付".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void formChecksAndARegisteredIdAreRefused() throws Exception {
        registerAndLogin();
        MyUserInfoIdCardActivity empty = Robolectric.buildActivity(MyUserInfoIdCardActivity.class).setup().get();
        empty.findViewById(R.id.bt_next).performClick();
        assertEquals("请上传身份证人像面", ShadowToast.getTextOfLatestToast());

        // By newIdNumber's rule, the body 11010519900101123 sums to 142, and 142 % 11 is 10, so
        // the check character should be 2, not 4. The form refuses this number.
        fillStep1("110105199001011234").findViewById(R.id.bt_next).performClick();
        assertEquals("身份证号格式不正确", ShadowToast.getTextOfLatestToast());

        // A fresh number is saved straight through the API for the user logged in at this point.
        // The blocking first() waits until the server has stored it.
        String taken = newIdNumber();
        NetWorkClient.getApiService().saveIdcardData(new UserInfoIdCardParams("李四", taken, "6222020200112233999",
                "", "", "", "", "", "", "", "", "", "", "", "").toString()).toBlocking().first();
        // A second user then tries the same number and must get the already-registered toast.
        registerAndLogin();
        fillStep1(taken).findViewById(R.id.bt_next).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "身份证已被注册".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
