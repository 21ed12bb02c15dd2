/*
 * Tests repaying a borrow from the repay list and from the loan list against the backend. Each
 * flow makes a profile user and a borrow of 100 for 7 days, then starts repayment from row 0's
 * repay button. It then checks the result page, the toast and the borrow's status code as the
 * server reports it. Without the PaidPayer shadow, the balance must cover the amount or the
 * payment fails.
 */
package com.obtavan.uziborrow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.mvp.ui.AllResultActivity;
import com.obtavan.uziborrow.mvp.ui.MyLoanActivity;
import com.obtavan.uziborrow.mvp.ui.MyReturnLoanActivity;
import com.obtavan.uziborrow.mvp.ui.MyReturnLoanRecordActivity;
import com.obtavan.uziborrow.mvp.ui.MyReturnLoanSelectPayActivity;
import com.obtavan.uziborrow.request.BorrowsStatusParams;
import com.obtavan.uziborrow.request.MyLoanOrMyReturnLoanParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static com.obtavan.uziborrow.MyLoanTest.borrow;
import static com.obtavan.uziborrow.MyLoanTest.profileUser;
import static com.obtavan.uziborrow.MyLoanTest.row;
import static com.obtavan.uziborrow.MyLoanTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RepayTest extends BackendTestCase {

    /**
     * Returns only once the list shows exactly one borrow.
     */
    private MyReturnLoanRecordActivity repayList() throws Exception {
        MyReturnLoanRecordActivity screen = Robolectric.buildActivity(MyReturnLoanRecordActivity.class).setup().get();
        waitUntil(rows((RecyclerView) screen.findViewById(R.id.recycler_view), 1));
        return screen;
    }

    /**
     * The loan list and the repay list both keep the repay button in their rows under
     * immediately_return, so this serves either screen.
     */
    private static void clickRepay(android.app.Activity screen) {
        click(row((RecyclerView) screen.findViewById(R.id.recycler_view), 0, R.id.immediately_return));
    }

    /**
     * Reads the first page of ten of the user's borrows with an empty filter and asks for the
     * first one's status. These tests have one borrow each, so that is the borrow under test.
     */
    private static String borrowStatus() {
        MyLoanOrMyReturnLoanData all = NetWorkClient.getApiService().getUserBorrowByCons(
                new MyLoanOrMyReturnLoanParams("", 1, 10).toString()).toBlocking().first().getResult();
        return NetWorkClient.getApiService().getUserBorrowStatus(new BorrowsStatusParams(all.getList().get(0)
                .getBorrow_id()).toString()).toBlocking().first().getResult().getBorrowStatus();
    }

    /**
     * Result page type 1 is repayment success.
     */
    private static void assertSuccessPage(Intent started) {
        assertEquals(1, started.getIntExtra(AllResultActivity.TYPE, 0));
        AllResultActivity result = Robolectric.buildActivity(AllResultActivity.class, started).setup().get();
        assertEquals("还款成功", text(result, R.id.tip_txt));
    }

    /**
     * With 100 recharged, the balance covers the borrow of 100, so repayment succeeds without the
     * shadow. The paid borrow leaves the list, which then shows its empty layout, and its status
     * becomes 5.
     */
    @Test
    public void repaymentCoveredByTheBalanceShowsSuccessAndLeavesTheList() throws Exception {
        profileUser();
        borrow("100", "7");
        MyLoanTest.recharge("100");
        final MyReturnLoanRecordActivity screen = repayList();
        clickRepay(screen);
        assertSuccessPage(waitForStart(screen));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.empty_layout).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals("5", borrowStatus());
    }

    @Test
    public void repayListAsksForAFailedPageAgain() throws Exception {
        profileUser();
        // Eleven borrows give a page of ten plus one for the shared paging check.
        for (int i = 0; i < 11; i++) {
            borrow("100", "7");
        }
        MyReturnLoanRecordActivity screen = Robolectric.buildActivity(MyReturnLoanRecordActivity.class).setup().get();
        MyLoanTest.failedNextPageComesOnRetry((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    /**
     * Needs no backend: type 2 alone sets both the title and the tip to failure.
     */
    @Test
    public void failedRepaymentPageIsTitledAsAFailure() {
        AllResultActivity result = Robolectric.buildActivity(AllResultActivity.class,
                new Intent().putExtra(AllResultActivity.TYPE, 2)).setup().get();
        assertEquals("还款失败", text(result, R.id.tip_txt));
        assertEquals("还款失败", text(result, R.id.title_name));
    }

    /**
     * With no balance and no shadow the payment fails. The toast is read only after the status has
     * become 4.
     */
    @Test
    public void unpaidRepaymentOrderIsMarkedFailed() throws Exception {
        profileUser();
        borrow("100", "7");
        clickRepay(repayList());
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "4".equals(borrowStatus());
            }
        });
        assertEquals("支付服务不可用，未完成支付", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The shadow pays the order, so the same flow ends on the success page with status 5.
     */
    @Test
    @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")
    public void paidRepaymentFromTheRepayListShowsSuccess() throws Exception {
        profileUser();
        borrow("100", "7");
        MyReturnLoanRecordActivity screen = repayList();
        clickRepay(screen);
        assertSuccessPage(waitForStart(screen));
        assertEquals("5", borrowStatus());
    }

    @Test
    @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")
    public void paidRepaymentFromMyLoansThroughItsRepayScreen() throws Exception {
        profileUser();
        borrow("100", "7");
        MyLoanActivity loans = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        waitUntil(rows((RecyclerView) loans.findViewById(R.id.recycler_view), 1));
        clickRepay(loans);
        MyReturnLoanActivity repay = Robolectric.buildActivity(MyReturnLoanActivity.class, waitForStart(loans)).setup().get();
        // The repay screen shows 104.05 for the borrow of 100, while the payment screen below asks
        // 100.00.
        assertEquals("104.05", text(repay, R.id.return_money));
        click(repay.findViewById(R.id.immediately_return_money));
        final MyReturnLoanSelectPayActivity pay = Robolectric.buildActivity(MyReturnLoanSelectPayActivity.class,
                waitForStart(repay)).setup().get();
        assertEquals("100.00元", text(pay, R.id.pay_money));
        // Pressing next pays through the shadow. On success the payment screen toasts 已还款 and
        // finishes.
        click(pay.findViewById(R.id.next));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        assertEquals("已还款", ShadowToast.getTextOfLatestToast());
        // The payment screen was built on its own, so its result never reaches repay. Instead, the
        // test delivers result code 8193, with no data, for the request repay started, and repay
        // must finish on it.
        shadowOf(repay).receiveResult(shadowOf(repay).getNextStartedActivityForResult().intent, 8193, null);
        assertTrue(repay.isFinishing());
    }
}
