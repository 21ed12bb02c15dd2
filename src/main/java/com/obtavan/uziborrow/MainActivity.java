/*
 * HomePresenter loads the home data, and this screen keeps the user's amount, period and purpose
 * choices in fields. Defaults come from the first choosable dictionary values, and each change
 * asks the presenter for a fee quote. Apply first fetches the user's limit. refreshImmediatelyLoan
 * then sends the user to the first unfinished profile step, reports a review or a refusal, starts
 * bank card signing through PayManager, or opens LoanOkActivity with the choices. Signing ends in
 * saveSignSuccess, which fetches the limit again. The verifying and underCheck flags follow the
 * gesture check started in initView across onStop, onNewIntent and onResume, and the static
 * exiting flag lets other code make this screen finish on its next resume.
 */
package com.obtavan.uziborrow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.leo.gesturelibrary.util.StringUtils;
import com.obtavan.uziborrow.bean.DictBean;
import com.obtavan.uziborrow.bean.DictDefaultBean;
import com.obtavan.uziborrow.bean.DictValueBean;
import com.obtavan.uziborrow.data.HomeBannerResultData;
import com.obtavan.uziborrow.data.HomeData;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.AutoScrollViewManager;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.HomePresenter;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.obtavan.uziborrow.mvp.ui.GestureActivity;
import com.obtavan.uziborrow.mvp.ui.LoanOkActivity;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserAuthenticationInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserContactsInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserInfoIdCardActivity;
import com.obtavan.uziborrow.mvp.ui.MyUserWorkInfoActivity;
import com.obtavan.uziborrow.mvp.ui.UpdateDialogActivity;
import com.obtavan.uziborrow.mvp.ui.UserDataActivity;
import com.obtavan.uziborrow.mvp.view.HomeView;
import com.obtavan.uziborrow.service.RequestVersionService;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;
import com.obtavan.uziborrow.utils.VersionInfoUtil;

import java.math.BigDecimal;

/**
 * 首页: the banner, the credit limits, the loan choosers with their fee quote, and the apply
 * button. It is the task's root, so a start with exiting set ends the app.
 */
public class MainActivity extends BaseActivity<HomePresenter> implements HomeView, View.OnClickListener {
    /**
     * Static, so code outside this screen can set it before this screen comes to the front;
     * onResume reads it, clears it and finishes.
     */
    public static boolean exiting;
    /**
     * Action of the broadcast that updateReceiver listens for; the receiver is registered in
     * initView.
     */
    public static final String VERSION_UPDATE_CHANGE = "com.obtavan.uziborrow.VERSION_UPDATE_CHANGE";

    private AutoScrollViewManager bannerManager;
    private TextView lastLimitTxt;
    private TextView totalLimitTxt;
    private TextView moneyTxt;
    private TextView periodTxt;
    private TextView useTxt;
    private TextView realMoneyTxt;
    /**
     * The three choices hold dictionary value strings. money still null means no defaults have
     * been taken yet, and getHomeData relies on that.
     */
    private String money;
    private String period;
    private String use;
    /**
     * Last fee quote; the fee dialog opens only once this is set.
     */
    private HomeRefundLimitResultData refundData;
    /** The start's gesture check is open and not passed; underCheck: this screen went below it. */
    private boolean verifying;
    /**
     * Copied from verifying in onStop. It is true only if this screen went into the background
     * while the gesture check was still pending.
     */
    private boolean underCheck;

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            // Shows the update dialog when VersionInfoUtil reports a main update or its updateFag
            // is "1".
            if (VersionInfoUtil.isUpdateMain(context) || "1".equals(VersionInfoUtil.updateFag)) {
                startActivity(new Intent(MainActivity.this, UpdateDialogActivity.class));
            }
        }
    };

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected int getLeftBtnNoRes() {
        return 0;
    }

    @Override
    protected int getRightBtnRes() {
        return R.drawable.icon_user;
    }

    @Override
    protected void onRightBtnClick() {
        // The user icon opens the user centre when logged in and the login screen otherwise.
        startActivity(new Intent(this, User.isLogin() ? UserDataActivity.class : LoginActivity.class));
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogin(LoginData data) {
        super.onLogin(data);
        // The banner data carries user-specific limits, so it is reloaded after login and after
        // logout.
        presenter.loadHomeBannerData();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        presenter.loadHomeBannerData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initPresenter() {
        presenter = new HomePresenter(this, this);
    }

    @Override
    protected void initView() {
        lastLimitTxt = (TextView) findViewById(R.id.last_limit_txt);
        totalLimitTxt = (TextView) findViewById(R.id.total_limit_txt);
        moneyTxt = (TextView) findViewById(R.id.money_txt);
        periodTxt = (TextView) findViewById(R.id.period_txt);
        useTxt = (TextView) findViewById(R.id.use_txt);
        realMoneyTxt = (TextView) findViewById(R.id.real_money_txt);
        // All five areas share onClick, which switches on the view id.
        for (int id : new int[]{R.id.money_layout, R.id.period_layout, R.id.use_layout, R.id.fee_layout, R.id.apply_btn}) {
            findViewById(id).setOnClickListener(this);
        }
        bannerManager = new AutoScrollViewManager(this);
        ((ViewGroup) findViewById(R.id.banner_layout)).addView(bannerManager.getAutoScrollView());
        // Registered here and unregistered in onDestroy, so the receiver lives as long as this
        // screen.
        registerReceiver(updateReceiver, new IntentFilter(VERSION_UPDATE_CHANGE));
        startService(new Intent(this, RequestVersionService.class));
        // The gesture check runs at start only for a logged-in user with a saved pin; verifying
        // stays true until onNewIntent reports a pass.
        if (User.isLogin() && !StringUtils.isEmpty(PasswordUtil.getPin(context))) {
            Intent verify = new Intent(this, GestureActivity.class);
            verify.putExtra(GestureActivity.TYPE_PWD, 3);
            startActivity(verify);
            verifying = true;
        }
    }

    @Override
    protected void loadData() {
        // The progress is dismissed when getHomeData or onException runs.
        showProgress();
        presenter.loadHomeBannerData();
    }

    /**
     * A passed gesture check, or the login after a forgotten one, opens this screen again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With verifying cleared, the next onResume no longer finishes this screen.
        verifying = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from the start's gesture check without passing it ends the app too.
        if (exiting || underCheck && verifying) {
            exiting = false;
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Taken at stop, so it tells onResume whether the check was still open when this screen
        // went below it.
        underCheck = verifying;
    }

    /**
     * Back in front: the limits may have changed meanwhile, by a loan or a repayment.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.loadHomeBannerData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initView.
        unregisterReceiver(updateReceiver);
    }

    @Override
    public void getHomeData(HomeData data) {
        dismissProgress();
        // Kept in User so that onClick and refreshImmediatelyLoan can read the dictionary and the
        // user's bank details later.
        User.setHomeData(data.getHomeBannerData());
        User.setDictBean(data.getDictBean());
        getHomeData(data.getHomeBannerData());
        DictBean dict = data.getDictBean();
        // Defaults are picked only on the first load, so later reloads (login, logout, onRestart)
        // keep the user's choices. If no amount is choosable, money stays null and the next load
        // tries again.
        if (dict != null && money == null) {
            money = firstChoosable(dict.getBorrowMoney());
            period = firstChoosable(dict.getBorrowDay());
            use = firstChoosable(dict.getBorrowUse());
            showChoice();
        }
    }

    @Override
    public void getHomeData(HomeBannerResultData banner) {
        if (banner != null) {
            bannerManager.setBannerList(banner.getData());
            // A missing limit is shown as zero.
            lastLimitTxt.setText(DoubleUtil.format2Dec(banner.getUser_last_limit() != null ? banner.getUser_last_limit() : BigDecimal.ZERO));
            totalLimitTxt.setText(DoubleUtil.format2Dec(banner.getUser_altogether_limit() != null ? banner.getUser_altogether_limit() : BigDecimal.ZERO));
        }
    }

    /**
     * Returns the value of the first entry whose status is blank. For example, with statuses "1",
     * "" and "" it returns the second value. It returns null when the category or its list is
     * null, or when no entry qualifies.
     */
    private static String firstChoosable(DictDefaultBean category) {
        if (category != null && category.getData() != null) {
            for (DictValueBean value : category.getData()) {
                if (StringUtil.isBlank(value.getStatus())) {
                    return value.getValue();
                }
            }
        }
        return null;
    }

    /**
     * Shows the chosen amount, period and purpose and asks for the fee quote of the first two.
     */
    private void showChoice() {
        // A missing choice shows empty text; the amount gets 元 and the period gets 天.
        moneyTxt.setText(money == null ? "" : money + "元");
        periodTxt.setText(period == null ? "" : period + "天");
        useTxt.setText(use);
        // The quote needs both amount and period; the purpose plays no part in it.
        if (money != null && period != null) {
            presenter.refundLimit(money, period);
        }
    }

    @Override
    public void refundLimit(HomeRefundLimitResultData data) {
        refundData = data;
        // Answer to presenter.refundLimit; it is kept so the fee dialog can show the breakdown.
        realMoneyTxt.setText(DoubleUtil.format2Dec(data.getReal_money()) + "元");
    }

    @Override
    public void onClick(View v) {
        // Null before the first home data arrives, so the choosers then do nothing.
        DictBean dict = User.getDictBean();
        switch (v.getId()) {
            case R.id.money_layout:
                choose(dict == null ? null : dict.getBorrowMoney(), 0);
                break;
            case R.id.period_layout:
                choose(dict == null ? null : dict.getBorrowDay(), 1);
                break;
            case R.id.use_layout:
                choose(dict == null ? null : dict.getBorrowUse(), 2);
                break;
            case R.id.fee_layout:
                if (refundData != null) {
                    // The fee dialog opens only after a quote has arrived.
                    DialogUtil.showHomeDialog(this, money, period + "天", refundData);
                }
                break;
            case R.id.apply_btn:
                if (!User.isLogin()) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    showProgress();
                    // The limit's answer comes back through refreshImmediatelyLoan.
                    presenter.getUserLimit();
                }
                break;
        }
    }

    /**
     * Which 0 amount, 1 period, 2 purpose.
     */
    private void choose(DictDefaultBean category, final int which) {
        // An empty category opens no dialog.
        if (category == null || category.getData() == null || category.getData().isEmpty()) {
            return;
        }
        // The confirmed value replaces the choice named by which, and showChoice then redraws and
        // re-quotes.
        DialogUtil.showHomeSelectDialog(this, category.getData(), new DialogUtil.DialogConfirmClickListener() {
            @Override
            public void onConfirmClick() {
            }

            @Override
            public void onConfirmClick(String value) {
                if (which == 0) {
                    money = value;
                } else if (which == 1) {
                    period = value;
                } else {
                    use = value;
                }
                showChoice();
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Opens the first unfinished profile step, in the user centre's order, else tells a step
     * under review or a refused limit, else signs the bank card first, else confirms the loan.
     */
    @Override
    public void refreshImmediatelyLoan(HomeImmediatelyLoanResultData data) {
        dismissProgress();
        // statuses and steps must stay aligned by index, since status i decides whether step i
        // opens.
        String[] statuses = {data.getUserIdCardStatus(), data.getUserDataStatus(), data.getUserJobStatus(),
                data.getUserContactStatus(), data.getUserAuthStatus()};
        Class[] steps = {MyUserInfoIdCardActivity.class, MyUserInfoActivity.class, MyUserWorkInfoActivity.class,
                MyUserContactsInfoActivity.class, MyUserAuthenticationInfoActivity.class};
        for (int i = 0; i < steps.length; i++) {
            // The first step whose status checkoutBuy rejects opens with the limit data and type
            // 0. The return makes sure only one screen opens.
            if (!StringUtil.checkoutBuy(statuses[i])) {
                Intent intent = new Intent(this, steps[i]);
                intent.putExtra("data", data);
                intent.putExtra("type", 0);
                startActivity(intent);
                return;
            }
        }
        // Checked in this order: identity under review, authentication under review, limit status
        // other than "1" (shows the server's reason), not yet signed ("2"), and only then the
        // loan.
        if ("4".equals(data.getUserIdCardStatus())) {
            MyToast.showToast(context, "身份信息认证中，请稍等");
        } else if ("4".equals(data.getUserAuthStatus())) {
            MyToast.showToast(context, "认证信息认证中，请稍等");
        } else if (!"1".equals(data.getLimitStatus())) {
            MyToast.showToast(context, data.getReason());
        } else if (!"2".equals(data.getIsSign())) {
            showProgress();
            // Uses the banner data stored in User by getHomeData.
            presenter.getSignOnInfo(User.getHomeData().getUsername(), User.getHomeData().getIdcard(),
                    User.getHomeData().getBankcard_no());
        } else {
            // The loan order is built from the current amount, period and purpose.
            HomeRefundLimitResultData loan = new HomeRefundLimitResultData();
            loan.setMoney(money);
            loan.setDate(period);
            loan.setUse(use);
            startActivity(new Intent(this, LoanOkActivity.class).putExtra(LoanOkActivity.DATA, loan));
        }
    }

    @Override
    public void getSignOrderParams(PayOrder payOrder) {
        dismissProgress();
        if (payOrder != null) {
            // Starts bank card signing with the order the presenter built; a null order does
            // nothing.
            new PayManager(this).paySign(payOrder);
        }
    }

    /**
     * Signed: asks for the limit again, which now goes on to the loan.
     */
    @Override
    public void saveSignSuccess(String message) {
        dismissProgress();
        // A blank message falls back to a default success text.
        MyToast.showToast(context, !StringUtil.isNotBlank(message) ? "签约成功" : message);
        showProgress();
        // The progress is shown again because the first one was dismissed above.
        presenter.getUserLimit();
    }

    @Override
    public void lianlianPaySignSuccess(int type, String resultSign, String agreementNo, String msg) {
        super.lianlianPaySignSuccess(type, resultSign, agreementNo, msg);
        // A successful signing is saved with the server, and the answer arrives in
        // saveSignSuccess. Any other outcome only shows the message, or a default failure text.
        if (type == PayManager.SUCCESS) {
            showProgress();
            presenter.saveSignOn(resultSign, agreementNo);
        } else {
            MyToast.showToast(context, !StringUtil.isNotBlank(msg) ? "签约失败" : msg);
        }
    }

    @Override
    public void onException(ResultData resultData) {
        dismissProgress();
        // The progress is dismissed first so that no spinner is left behind the error handling.
        checkException(resultData);
    }

    @Override
    public void loadFailure(Throwable t) {
        loadFailure();
    }
}
