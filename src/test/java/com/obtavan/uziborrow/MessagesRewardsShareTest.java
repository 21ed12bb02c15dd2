/*
 * Exercises the user centre's message list and detail, rewards list, share screens and feedback
 * form against the backend of BackendTestCase. Server-side data comes from real API calls.
 * friendOf registers a new mobile with the inviter's recommend code, which gives the inviter one
 * message and one reward. unreadOnServer reads the inviter's unread count back, so the tests can
 * check what the screens changed on the server. ParcellingInstrumentation shadows activity starts
 * and passes each intent through a Parcel, so extras behave as they do when Android sends them.
 * Tests that change the shared messageNumObservable remove their observer in finally.
 */
package com.obtavan.uziborrow;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.mvp.ui.FeedbackActivity;
import com.obtavan.uziborrow.mvp.ui.MyRewardActivity;
import com.obtavan.uziborrow.mvp.ui.ShareActivity;
import com.obtavan.uziborrow.mvp.ui.ShareStyleActivity;
import com.obtavan.uziborrow.mvp.ui.UserMessageActivity;
import com.obtavan.uziborrow.mvp.ui.UserMessageDetailActivity;
import com.obtavan.uziborrow.request.RegisterParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.SmsParams;
import com.obtavan.uziborrow.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user centre's messages, rewards, invite/share and feedback screens, started with the
 * extras the user centre gives them.
 */
public class MessagesRewardsShareTest extends BackendTestCase {

    /** A logged-in user whose invite code one friend has registered with: two messages, one reward. */
    private static LoginData inviterWithFriend() {
        LoginData inviter = registerAndLogin();
        friendOf(inviter);
        return inviter;
    }

    /** A friend registers with the inviter's code: one message and one reward more. */
    private static void friendOf(LoginData inviter) {
        String mobile = newMobile();
        // The SMS code is asked for with the registration type and then read back from the fake
        // server. The register call fails unless this step came first.
        NetWorkClient.getApiService().sendSms(new SmsParams(mobile, "MSG_REG_").toString()).toBlocking().first();
        NetWorkClient.getApiService().register(new RegisterParams(mobile, PASSWORD,
                server.smsCode(mobile, "MSG_REG_"), inviter.getRecommendCode(), "1").toString()).toBlocking().first();
    }

    /**
     * Blocks on the current user's data request and returns its unread news count.
     */
    private static int unreadOnServer() {
        return NetWorkClient.getApiService().getmydata(new ResultParams().toString()).toBlocking().first()
                .getResult().getUnreadNewsCount();
    }

    private static RecyclerView waitForRows(final Activity activity, final int rows) throws Exception {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Both counts must match. The adapter can hold the rows before the RecyclerView
                // lays them out, and callers read views with getChildAt, which only covers
                // laid-out children.
                return list.getAdapter().getItemCount() == rows && list.getChildCount() == rows;
            }
        });
        return list;
    }



    private static Intent shareIntent(Class<?> screen) {
        WxShareBean bean = new WxShareBean();
        bean.setTitle("title");
        // The invite link is the API base plus the recommend-code path and the logged-in user's
        // id, the same shape the rewards test expects in the intent from the empty rewards screen.
        bean.setWebpageUrl(ApiHost.getURL() + "zy/zyUser/getUserRecommendcode?juid=" + User.getUserId());
        bean.setDescription("description");
        return new Intent(RuntimeEnvironment.getApplication(), screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("share_data", bean);
    }

    /** Starts activities as Android does: the intent is parcelled when it is sent. */
    @Implements(Instrumentation.class)
    public static class ParcellingInstrumentation extends ShadowInstrumentation {
        @Implementation
        @Override
        protected Instrumentation.ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token,
                Activity target, Intent intent, int requestCode, Bundle options) {
            // Writes the intent into a fresh Parcel and rewinds to position 0 before reading,
            // since reading starts at the current position. It then builds a copy from the Parcel
            // and recycles it. The copy, not the caller's object, is what gets recorded as
            // started, so screens see extras as they come out of a real send.
            Parcel parcel = Parcel.obtain();
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent sent = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
            return super.execStartActivity(who, contextThread, token, target, sent, requestCode, options);
        }
    }

    @Test
    @Config(shadows = ParcellingInstrumentation.class)
    public void messageOpenedIsMarkedReadOnTheServer() throws Exception {
        inviterWithFriend();
        // The welcome message and the invite reward message are both unread.
        assertEquals(2, unreadOnServer());
        UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        // Newest first: the invite reward, then the welcome.
        View row = waitForRows(screen, 2).getChildAt(1);
        assertEquals("欢迎注册", ((android.widget.TextView) row.findViewById(R.id.status_name)).getText().toString());
        // The unread dot is visible before the row is opened.
        assertEquals(View.VISIBLE, row.findViewById(R.id.status_circle_img).getVisibility());

        row.findViewById(R.id.content_layout).performClick();
        // Opening the row clears its dot at once, before the detail screen has reported anything
        // to the server.
        assertEquals(View.GONE, row.findViewById(R.id.status_circle_img).getVisibility());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserMessageDetailActivity.class.getName(), next.getComponent().getClassName());

        final List<Object> signals = new ArrayList<Object>();
        Observer observer = new Observer() {
            public void update(Observable o, Object arg) {
                signals.add(arg);
            }
        };
        // messageNumObservable is static and outlives this test. The observer counts signals only
        // while the detail screen is open and is removed in finally.
        User.messageNumObservable.addObserver(observer);
        try {
            ActivityController<UserMessageDetailActivity> detail =
                    Robolectric.buildActivity(UserMessageDetailActivity.class, next).setup();
            final Activity shown = detail.get();
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return shown.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE;
                }
            });
            assertEquals("欢迎注册", text(shown, R.id.status_name));
            assertTrue(text(shown, R.id.status_content).contains(User.getLoginData().getRecommendCode()));
            // Showing the detail marks that message read on the server. Destroying the screen then
            // sends exactly one signal to the observer.
            assertEquals(1, unreadOnServer());
            detail.destroy();
            assertEquals(1, signals.size());
        } finally {
            User.messageNumObservable.deleteObserver(observer);
        }
    }

    @Test
    public void longPressDeletesOneThenDeleteAllEmptiesTheList() throws Exception {
        inviterWithFriend();
        final UserMessageActivity screen = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        RecyclerView shown = waitForRows(screen, 2);
        // Showing the rows loads page 2, whose answer rebinds them: press once it is in.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shadowOf(screen).getDialogById(R.id.show_process) == null;
            }
        });
        // The row is read only after the progress dialog is gone, so it belongs to the final
        // binding and not to views that the page 2 answer replaced.
        View row = shown.getChildAt(1).findViewById(R.id.content_layout);

        // A press held past the long-press time, then released: the delete sheet, no detail.
        long t = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Advancing the main looper past the long-press timeout plus 50 ms runs the long-press
        // callback. The later ACTION_UP then does not count as a click.
        shadowOf(Looper.getMainLooper()).idleFor(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        row.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No detail screen was started by the long press.
        assertNull(shadowOf(screen).getNextStartedActivity());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("删除", ((android.widget.TextView) sheet.findViewById(R.id.del_txt)).getText().toString());
        sheet.findViewById(R.id.del_txt).performClick();
        // Deleting the welcome row leaves only the invite reward.
        RecyclerView list = waitForRows(screen, 1);
        assertEquals("邀请奖励", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.status_name))
                .getText().toString());

        // function_text asks to delete all, and the sheet's delete button confirms it.
        click(screen.findViewById(R.id.function_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.del_txt).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("暂无消息", text(screen, R.id.empty_tip));
        assertEquals(0, unreadOnServer());
        click(screen.findViewById(R.id.function_text));
        // With an empty list, the same button only shows the nothing-to-delete toast.
        assertEquals("无记录可删", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesAndRewardsAskForAFailedPageAgain() throws Exception {
        LoginData inviter = registerAndLogin();
        // Ten friends give eleven messages: the welcome plus ten invite rewards. One more friend
        // before the rewards screen gives eleven rewards. The shared helper then checks on each
        // list that a failed next page arrives on retry.
        for (int i = 0; i < 10; i++) {
            friendOf(inviter);
        }
        UserMessageActivity messages = Robolectric.buildActivity(UserMessageActivity.class).setup().get();
        MyLoanTest.failedNextPageComesOnRetry((RecyclerView) messages.findViewById(R.id.recycler_view));
        friendOf(inviter);
        MyRewardActivity rewards = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        MyLoanTest.failedNextPageComesOnRetry((RecyclerView) rewards.findViewById(R.id.recycler_view));
    }

    @Test
    public void rewardsListTheInvitedFriends() throws Exception {
        inviterWithFriend();
        MyRewardActivity screen = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        View row = waitForRows(screen, 1).getChildAt(0);
        // The friend's mobile is shown masked with asterisks, and the reward amount is fixed at
        // 5.00.
        assertTrue(((android.widget.TextView) row.findViewById(R.id.reward_mobile)).getText().toString().contains("****"));
        assertEquals("5.00元", ((android.widget.TextView) row.findViewById(R.id.reward_money)).getText().toString());
    }

    @Test
    public void noRewardsOffersTheInviteShare() throws Exception {
        registerAndLogin();
        final MyRewardActivity screen = Robolectric.buildActivity(MyRewardActivity.class).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("您还未获取任何奖金", text(screen, R.id.empty_tip));
        click(screen.findViewById(R.id.immediately_apply));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        // The share data travels as a Serializable extra, and its link must point at this user's
        // recommend code.
        WxShareBean bean = (WxShareBean) next.getSerializableExtra("share_data");
        assertEquals(server.baseUrl() + "zy/zyUser/getUserRecommendcode?juid=" + User.getUserId(), bean.getWebpageUrl());
    }

    /**
     * Native graphics mode gives Bitmaps real pixels, which the QR decoding below needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareScreenShowsTheInviteQrCopiesTheCodeAndSavesThePicture() throws Exception {
        LoginData user = registerAndLogin();
        Intent intent = shareIntent(ShareStyleActivity.class);
        ShareStyleActivity screen = Robolectric.buildActivity(ShareStyleActivity.class, intent).setup().get();

        Bitmap qr = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.pic_share)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the QR bitmap's ARGB pixels row by row, width pixels per row. ZXing binarises
        // them and decodes the text, which must equal the invite link that was passed in.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String decoded = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        assertEquals(((WxShareBean) intent.getSerializableExtra("share_data")).getWebpageUrl(), decoded);

        assertEquals("邀请码：" + user.getRecommendCode() + "(点击复制)", text(screen, R.id.copy_invite));
        click(screen.findViewById(R.id.copy_invite));
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds only the code, without the label around it on screen.
        assertEquals(user.getRecommendCode(), clipboard.getText().toString());

        click(screen.findViewById(R.id.save_pic));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving announces the picture with a broadcast whose data is the file Uri. The file at
        // that path must not be empty.
        String saved = shadowOf(screen).getBroadcastIntents().get(0).getData().getPath();
        assertTrue(new File(saved).length() > 0);

        click(screen.findViewById(R.id.share_friend));
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
        // Clears the toast record, so the second not-installed assertion can only pass on a toast
        // from the friend circle button.
        ShadowToast.reset();
        click(screen.findViewById(R.id.share_friend_circle));
        assertEquals("未安装", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackRefusesBadInputThenIsSentAndStored() throws Exception {
        registerAndLogin();
        FeedbackActivity screen = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = (EditText) screen.findViewById(R.id.feedback_txt);
        EditText contact = (EditText) screen.findViewById(R.id.feedback_contact_method);

        click(screen.findViewById(R.id.bt_submit));
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        // The content has spaces, a question mark and a percent sign. The last stored feedback
        // must hold it unchanged, while the five-digit contact is refused as neither a mobile nor
        // an email.
        content.setText("还款日 能否提醒? 100%");
        contact.setText("12345");
        click(screen.findViewById(R.id.bt_submit));
        assertEquals("手机号或邮箱格式错误", ShadowToast.getTextOfLatestToast());

        contact.setText("someone@example.com");
        click(screen.findViewById(R.id.bt_submit));
        waitForToast("提交成功,感谢您的反馈");
        assertTrue(screen.isFinishing());
        List<String[]> stored = server.feedback();
        // The fake server appends each feedback as a content and contact pair, so the last entry
        // is the one this submit sent.
        assertArrayEquals(new String[]{"还款日 能否提醒? 100%", "someone@example.com"}, stored.get(stored.size() - 1));
    }
}
