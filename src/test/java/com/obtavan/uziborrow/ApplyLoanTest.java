/*
 * Tests the loan flow that starts at the home screen's apply button. apply returns whichever
 * screen the button starts. confirm replays that intent as LoanOkActivity and waits until the
 * quote has filled actual_arrival. borrowFrom then checks the quoted amounts, confirms the loan
 * and checks the success page. The tests cover a full loan, an unfinished profile, the agreement
 * tick box, limit errors and card signing. The last of these uses PaidPayer, a shadow over the
 * lianlian package.
 */
package com.obtavan.uziborrow;

import android.content.Intent;

import com.obtavan.uziborrow.mvp.ui.LoanOkActivity;
import com.obtavan.uziborrow.mvp.ui.LoanSuccessActivity;
import com.obtavan.uziborrow.mvp.ui.MyLoanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obtavan.uziborrow.HomeScreenTest.startHome;
import static com.obtavan.uziborrow.MyLoanTest.borrow;
import static com.obtavan.uziborrow.MyLoanTest.profileUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ApplyLoanTest extends BackendTestCase {

    /**
     * Returns the intent rather than a screen, because the button opens different screens for
     * different profiles.
     */
    private static Intent apply(MainActivity home) throws Exception {
        click(home.findViewById(R.id.apply_btn));
        return waitForStart(home);
    }

    /**
     * The confirm screen the apply button opens, with its quote loaded.
     */
    private static LoanOkActivity confirm(MainActivity home) throws Exception {
        Intent started = apply(home);
        assertEquals(LoanOkActivity.class.getName(), started.getComponent().getClassName());
        final LoanOkActivity ok = Robolectric.buildActivity(LoanOkActivity.class, started).setup().get();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The quote arrives from the server later, so an empty actual_arrival means it has
                // not been shown yet.
                return text(ok, R.id.actual_arrival).length() > 0;
            }
        });
        return ok;
    }


    /**
     * Confirms the loan on the home screen and returns its success page.
     */
    private static LoanSuccessActivity borrowFrom(MainActivity home, String money, String freeze, String real) throws Exception {
        LoanOkActivity ok = confirm(home);
        // Amounts are the exact strings shown, with two decimals. For 500.00 lent and 20.25
        // frozen, 479.75 reaches the account (500.00 − 20.25).
        assertEquals(money + "元", text(ok, R.id.apply_money));
        assertEquals(freeze + "元", text(ok, R.id.fid_money));
        assertEquals(real + "元", text(ok, R.id.actual_arrival));
        click(ok.findViewById(R.id.bt_ok));
        LoanSuccessActivity success = Robolectric.buildActivity(LoanSuccessActivity.class, waitForStart(ok)).setup().get();
        assertEquals("恭喜您借款成功" + money + "元", text(success, R.id.loan_money_txt));
        assertEquals("其中冻结金额 " + freeze + " 元  实际到账 " + real + " 元", text(success, R.id.loan_freed_txt));
        return success;
    }

    @Test
    public void completeProfileBorrowsSeesTheSuccessPageAndTheLimitLeft() throws Exception {
        profileUser();
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity home = startHome(screen);
        // The home screen is paused and stopped, as it would be under the screens opened over it.
        // restart().resume() later brings it back, and the test waits until it shows the limit
        // left.
        screen.pause().stop();
        LoanSuccessActivity first = borrowFrom(home, "500.00", "20.25", "479.75");
        assertTrue(text(first, R.id.loan_bank_txt).contains("中国工商银行卡(尾号"));
        // Back on the home screen, the limit left is the server's.
        screen.restart().resume();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text(home, R.id.last_limit_txt).equals("2500.00");
            }
        });
        click(first.findViewById(R.id.loan_detail_txt));
        assertEquals(MyLoanActivity.class.getName(), waitForStart(first).getComponent().getClassName());
    }

    @Test
    public void incompleteProfileOpensItsFirstUnfinishedStep() throws Exception {
        profileUser(3, "A1");
        Intent step = apply(startHome());
        // With profileUser(3, "A1") the button opens the contacts-info screen, which is matched by
        // class name, with type 0 and a data extra.
        assertEquals("com.obtavan.uziborrow.mvp.ui.MyUserContactsInfoActivity", step.getComponent().getClassName());
        assertEquals(0, step.getIntExtra("type", -1));
        assertTrue(step.hasExtra("data"));
    }

    @Test
    public void agreementOpensAndMustBeTicked() throws Exception {
        profileUser();
        LoanOkActivity ok = confirm(startHome());
        click(ok.findViewById(R.id.read_agreement));
        String url = waitForStart(ok).getStringExtra("url");
        // The agreement URL is built on the test server's base URL and carries the user's juid as
        // a query parameter.
        assertTrue(url, url.startsWith(server.baseUrl() + "zy/zyUserBorrow/getProtocolData.html?juid="));

        // After this tap the box is unticked, so confirming shows the agreement toast and starts
        // no screen.
        click(ok.findViewById(R.id.protocol_img_layout));
        click(ok.findViewById(R.id.bt_ok));
        assertEquals("请同意柚钱花借款协议", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(ok).getNextStartedActivity());
    }

    @Test
    public void amountOverTheLimitAndAnEmptyLimitShowTheServersMessages() throws Exception {
        profileUser();
        borrow("2800", "7");
        MainActivity home = startHome();
        click(confirm(home).findViewById(R.id.bt_ok));
        waitForToast("借款金额超出可用额度");

        // After borrow("200", "7") the refusal comes from the apply button itself, before any
        // confirm screen opens.
        borrow("200", "7");
        click(home.findViewById(R.id.apply_btn));
        waitForToast("可用额度不足");
    }

    @Test
    public void unsignedCardFailsToSignWithThePaymentStandIn() throws Exception {
        // Without PaidPayer, tapping apply for an unsigned card ends in the failed-payment toast.
        profileUser(5, "");
        click(startHome().findViewById(R.id.apply_btn));
        waitForToast("支付服务不可用，未完成支付");
    }

    /**
     * The lianlian package must be instrumented for PaidPayer to take effect. With it, signing
     * succeeds and the confirm screen's quote loads.
     */
    @Test
    @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")
    public void unsignedCardIsSignedThenTheLoanIsConfirmed() throws Exception {
        profileUser(5, "");
        MainActivity home = startHome();
        confirm(home);
        assertEquals("签约成功", ShadowToast.getTextOfLatestToast());
    }
}
