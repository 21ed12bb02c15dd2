/*
 * Tests the loan list screen against the backend, and holds the fixtures the other screen tests
 * import. profileUser registers a user, fills in profile steps and logs in again; borrow, recharge
 * and myData act on the backend directly through the API service. row, rowText and rows let a test
 * read a RecyclerView's rows and wait on them. failedNextPageComesOnRetry is the shared paging
 * check: it needs exactly eleven items on the server and pages of ten. Every fixture blocks on
 * each call, so the steps happen in the order written.
 */
package com.obtavan.uziborrow;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.client.ApiService;
import com.obtavan.uziborrow.client.NetWorkClient;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.BaseHelper;
import com.obtavan.uziborrow.mvp.ui.MyLoanActivity;
import com.obtavan.uziborrow.request.AuthenticationInfoParams;
import com.obtavan.uziborrow.request.GetOrderParams;
import com.obtavan.uziborrow.request.HomeLoanParams;
import com.obtavan.uziborrow.request.LoginParams;
import com.obtavan.uziborrow.request.ResultParams;
import com.obtavan.uziborrow.request.UserContactsParams;
import com.obtavan.uziborrow.request.UserInfoIdCardParams;
import com.obtavan.uziborrow.request.UserInfoParams;
import com.obtavan.uziborrow.request.UserWorkParams;
import com.obtavan.uziborrow.utils.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

import static org.junit.Assert.assertEquals;

public class MyLoanTest extends BackendTestCase {
    /**
     * Counts the profile users made in this JVM. Padded to three digits, it makes each user's ID
     * number and bank card number differ.
     */
    private static int ids;

    /**
     * Five steps means the whole profile, with "A1" passed as the bank card's no-agree value.
     */
    static LoginData profileUser() {
        return profileUser(5, "A1");
    }

    /**
     * A new logged-in user with the first of the five profile steps done, the bank card signed
     * when noAgree is given.
     */
    static LoginData profileUser(int steps, String noAgree) {
        LoginData data = registerAndLogin();
        ApiService api = NetWorkClient.getApiService();
        // Worked for ids 1: the 17 digits are 11010119900101001. The weighted products add to 106,
        // 106 % 11 is 7, and index 7 of the table is '5', so the ID is 110101199001010015.
        String id = "11010119900101" + String.format("%03d", ++ids);
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * new int[]{7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2}[i];
        }
        id += "10X98765432".charAt(sum % 11);
        // The five profile calls, in order: ID card with a bank card, basic info, job, contacts
        // and authentication. The bank card number ends in the same three sequence digits as the
        // ID. steps must be 0 to 5.
        List<Observable<ResultData>> all = Arrays.asList(
                api.saveIdcardData(new UserInfoIdCardParams("张三", id, "6222020000000000" + id.substring(14, 17), "",
                        "", "", "", "", "", "", "", "", "", "", noAgree).toString()),
                api.saveUserData(new UserInfoParams("1", "1", "1", "北京", "1号").toString()),
                api.saveUserJob(new UserWorkParams("5000", "10", "公司", "01012345678", "北京", "1号", "职员", "李四",
                        "13900000001", "0").toString()),
                api.saveUserContact(new UserContactsParams("王五", "1", "13900000002", "赵六", "13900000003").toString()),
                api.authenticationInfo(new AuthenticationInfoParams("t1", "carrier").toString()));
        // Only the first steps observables are subscribed, one after another. Each blocks for its
        // first result and must carry code 0000.
        for (Observable<ResultData> step : all.subList(0, steps)) {
            ok(step.toBlocking().first());
        }
        // Logs in again once the profile steps are done and stores that login as the app's
        // session. The account is copied over from the registration data before User.login.
        LoginData login = api.login(new LoginParams(data.getUserAccount(), PASSWORD, "", "1", "1", "MSG_LOGIN_")
                .toString()).toBlocking().first().getResult();
        login.setUserAccount(data.getUserAccount());
        User.login(login);
        return login;
    }

    /**
     * The server's message becomes the assertion text, so a failing call shows its reason.
     */
    static void ok(ResultData r) {
        assertEquals(r.getMsg(), "0000", r.getCode());
    }

    /**
     * Saves a borrow of the given amount and days with a fixed repayment mode and purpose, and
     * asserts success.
     */
    static void borrow(String money, String days) {
        ok(NetWorkClient.getApiService().saveBorrowInfo(new HomeLoanParams(money, days, "一次性还款", "消费")
                .toString()).toBlocking().first());
    }

    /**
     * Puts money into the user's balance: a recharge order paid at the payment provider.
     */
    static void recharge(String money) throws Exception {
        // Calls PaidPayer as a plain object rather than as a shadow, so the payment notice reaches
        // the backend in any test. The success message goes to a bare main-looper Handler that
        // never handles it, so only the backend's balance changes.
        new PaidPayer().payAuth(BaseHelper.toJSONString(NetWorkClient.getApiService().getOrder(new GetOrderParams(money,
                "", "", "", "1").toString()).toBlocking().first().getResult()), new Handler(Looper.getMainLooper()), 0, null, false);
    }

    static UserDataData myData() {
        return NetWorkClient.getApiService().getmydata(new ResultParams().toString()).toBlocking().first().getResult();
    }

    /**
     * A view of the row at the position, scrolled onto the screen.
     */
    static View row(RecyclerView list, int position, int id) {
        // findViewByPosition only sees laid-out children. So after the scroll, the list is
        // measured and laid out at its current size right away instead of waiting for a layout
        // pass.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return list.getLayoutManager().findViewByPosition(position).findViewById(id);
    }

    static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position, id)).getText().toString();
    }

    /**
     * A condition for waitUntil that holds only when the adapter has exactly count items.
     */
    static Callable<Boolean> rows(final RecyclerView list, final int count) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == count;
            }
        };
    }

    /**
     * A list showing its first page of ten: the load-more of the next page fails once, then the
     * next load-more brings that page.
     */
    static void failedNextPageComesOnRetry(RecyclerView list) throws Exception {
        waitUntil(rows(list, 10));
        // Clears earlier toasts so that the wait below can only match a toast raised by this
        // failed load.
        ShadowToast.reset();
        ApiHost.setURL(server.baseUrl() + "down/");
        // Reaching row 9 asks for the next page while requests go under down/, and the wait
        // expects that request to fail with the network tip.
        list.scrollToPosition(9);
        waitForToast(list.getContext().getString(R.string.network_fail_tip));
        ApiHost.setURL(server.baseUrl());
        // Once the URL is restored, a one-pixel scroll makes the list ask again. Eleven rows means
        // the second page arrived with its one item.
        list.scrollBy(0, -1);
        waitUntil(rows(list, 11));
    }

    /**
     * Borrows of 1000 and 500 give 1500 used and 1500 available out of 3000, newest row first.
     * After nine borrows of 100, the used sum is 1500 + 900 = 2400.
     */
    @Test
    public void listsBorrowsWithStatusesAndLimitsRefreshesAndPages() throws Exception {
        profileUser();
        borrow("1000", "14");
        borrow("500", "7");
        MyLoanActivity screen = Robolectric.buildActivity(MyLoanActivity.class).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        waitUntil(rows(list, 2));
        assertEquals("1500.00", text(screen, R.id.my_loan_available));
        assertEquals("3000.00", text(screen, R.id.my_loan_estimate));
        assertEquals("1500.00", text(screen, R.id.my_loan_used));
        assertEquals("500.00元", rowText(list, 0, R.id.my_loan_money));
        assertEquals("1000.00元", rowText(list, 1, R.id.my_loan_money));
        assertEquals("还款中", rowText(list, 1, R.id.immediately_return));

        // nine more make eleven: a pull from the top brings the first page of ten, the last row the next
        for (int i = 0; i < 9; i++) {
            borrow("100", "7");
        }
        // Laying out row 0 scrolls the list to its top, so the pull below starts a refresh.
        rowText(list, 0, R.id.my_loan_money);
        long t = SystemClock.uptimeMillis();
        // 80 dp in pixels keeps the pull the same length at any density. The down, move and up
        // events share downTime t.
        float pull = 80 * list.getResources().getDisplayMetrics().density;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, 10 + pull, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 10, 10 + pull, 0));
        // The refresh shows only the first page of ten of the eleven borrows.
        waitUntil(rows(list, 10));
        assertEquals("2400.00", text(screen, R.id.my_loan_used));
        failedNextPageComesOnRetry(list);
        // The eleventh row is the oldest borrow, the first one of 1000.
        assertEquals("1000.00元", rowText(list, 10, R.id.my_loan_money));
    }
}
