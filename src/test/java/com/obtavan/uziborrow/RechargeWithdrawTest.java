/*
 * Tests recharging and withdrawing through RechargeWithdrawActivity and the record lists against
 * the backend. open builds the screen with a mode (0 for recharge, 1 for withdraw, as used here)
 * and the user's current data from the server. The record screen takes 1 for recharges and 2 for
 * withdrawals. Tests without the PaidPayer shadow reach the real payment class and expect the
 * payment-unavailable toast; tests with the shadow see the order paid.
 */
package com.obtavan.uziborrow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.mvp.ui.AllResultActivity;
import com.obtavan.uziborrow.mvp.ui.RechargeOrWithdrawRecordActivity;
import com.obtavan.uziborrow.mvp.ui.RechargeWithdrawActivity;
import com.obtavan.uziborrow.request.GetOrderParams;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;


import static com.obtavan.uziborrow.MyLoanTest.myData;
import static com.obtavan.uziborrow.MyLoanTest.profileUser;
import static com.obtavan.uziborrow.MyLoanTest.rowText;
import static com.obtavan.uziborrow.MyLoanTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RechargeWithdrawTest extends BackendTestCase {

    /**
     * The DATA extra is read from the server when the screen opens, so a recharge made earlier
     * shows in the screen's balance.
     */
    private static RechargeWithdrawActivity open(int type) {
        return Robolectric.buildActivity(RechargeWithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RechargeWithdrawActivity.class).putExtra(RechargeWithdrawActivity.TYPE, type)
                .putExtra(RechargeWithdrawActivity.DATA, myData())).setup().get();
    }

    /**
     * Types the amount and presses submit; the caller waits for whatever follows.
     */
    private static RechargeWithdrawActivity recharge(String money) {
        RechargeWithdrawActivity screen = open(0);
        ((EditText) screen.findViewById(R.id.input_amount)).setText(money);
        click(screen.findViewById(R.id.recharge_btn));
        return screen;
    }


    /**
     * The first record of a kind, as its row shows it: money, then status.
     */
    private static String firstRecord(int type) throws Exception {
        // Waits for exactly one row, so it only fits a user who has a single record of that kind.
        RechargeOrWithdrawRecordActivity screen = Robolectric.buildActivity(RechargeOrWithdrawRecordActivity.class,
                new Intent().putExtra(RechargeOrWithdrawRecordActivity.TYPE, type)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitUntil(rows(list, 1));
        return rowText(list, 0, R.id.my_loan_money) + " " + rowText(list, 0, R.id.status_txt);
    }

    /**
     * Without the shadow the payment fails, and the record keeps the order as failed with no fee.
     */
    @Test
    public void unpaidRechargeIsMarkedFailed() throws Exception {
        profileUser();
        recharge("100");
        waitForToast("支付服务不可用，未完成支付");
        assertEquals("100.00元(手续费:0.00元) 充值失败", firstRecord(1));
    }

    @Test
    @Config(shadows = PaidPayer.class, instrumentedPackages = "com.obtavan.uziborrow.lianlian")
    public void paidRechargeCreditsTheBalance() throws Exception {
        profileUser();
        Intent started = waitForStart(recharge("100"));
        // Result page type 3 is recharge success. By this point the notice has already credited
        // 100 to the balance.
        assertEquals(3, started.getIntExtra(AllResultActivity.TYPE, 0));
        assertEquals("充值成功", text(Robolectric.buildActivity(AllResultActivity.class, started).setup().get(), R.id.tip_txt));
        assertEquals("100.00", myData().getAvailableBalance());
    }

    @Test
    public void recordsAskForAFailedPageAgain() throws Exception {
        profileUser();
        // Eleven unpaid recharge orders of 1, made directly through the API, give a page of ten
        // plus one row for the paging check.
        for (int i = 0; i < 11; i++) {
            NetWorkClient.getApiService().getOrder(new GetOrderParams("1", "", "", "", "1").toString()).toBlocking().first();
        }
        RechargeOrWithdrawRecordActivity screen = Robolectric.buildActivity(RechargeOrWithdrawRecordActivity.class,
                new Intent().putExtra(RechargeOrWithdrawRecordActivity.TYPE, 1)).setup().get();
        MyLoanTest.failedNextPageComesOnRetry((RecyclerView) screen.findViewById(R.id.recycler_view));
    }

    /**
     * With no DATA and no TYPE, the screen submits as a recharge. In withdraw mode without DATA,
     * the refusal comes as a toast that must be waited for, worded differently from the immediate
     * check that DATA allows below.
     */
    @Test
    public void withoutTheUserDataBothModesStillSubmit() throws Exception {
        profileUser();
        RechargeWithdrawActivity screen = Robolectric.buildActivity(RechargeWithdrawActivity.class, new Intent(
                RuntimeEnvironment.getApplication(), RechargeWithdrawActivity.class)).setup().get();
        ((EditText) screen.findViewById(R.id.input_amount)).setText("100");
        click(screen.findViewById(R.id.recharge_btn));
        waitForToast("支付服务不可用，未完成支付");
        screen = Robolectric.buildActivity(RechargeWithdrawActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                RechargeWithdrawActivity.class).putExtra(RechargeWithdrawActivity.TYPE, 1)).setup().get();
        ((EditText) screen.findViewById(R.id.withdraw_et)).setText("200");
        click(screen.findViewById(R.id.recharge_btn));
        waitForToast("可用余额不足");
    }

    @Test
    public void withdrawalOverTheBalanceIsRefusedOneWithinItIsAcceptedAndBothRecordsListed() throws Exception {
        profileUser();
        // Recharges 100 through the backend directly, so the balance is set before the screen
        // reads it.
        MyLoanTest.recharge("100");
        RechargeWithdrawActivity screen = open(1);
        assertEquals("可用余额 100.00 元   手续费1.5元/笔", text(screen, R.id.withdraw_notice));
        ((EditText) screen.findViewById(R.id.withdraw_et)).setText("200");
        click(screen.findViewById(R.id.recharge_btn));
        // No wait is needed: the refusal is immediate, made against the balance passed in DATA.
        assertEquals("您的可用余额不足", ShadowToast.getTextOfLatestToast());

        // Withdrawing everything fills in the balance less the fee: 100.00 - 1.50 = 98.50.
        click(screen.findViewById(R.id.withdraw_txt));
        assertEquals("98.50", text(screen, R.id.withdraw_et));
        click(screen.findViewById(R.id.recharge_btn));
        Intent started = waitForStart(screen);
        assertEquals(5, started.getIntExtra(AllResultActivity.TYPE, 0));
        AllResultActivity result = Robolectric.buildActivity(AllResultActivity.class, started).setup().get();
        assertEquals("提现申请已提交", text(result, R.id.tip_txt));
        // The arrival day varies, so only the form of the text is matched.
        assertTrue(text(result, R.id.tip_txt1).matches("预计\\S+ 18:00前到账"));

        // Each record kind holds exactly one record here, as firstRecord requires.
        assertEquals("100.00元(手续费:0.00元) 充值成功", firstRecord(1));
        assertEquals("98.50元(手续费:1.50元) 审核中", firstRecord(2));
    }
}
