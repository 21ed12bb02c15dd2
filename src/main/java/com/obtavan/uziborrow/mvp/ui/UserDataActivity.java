/*
 * Shows the user's account center as a pull-to-refresh list, with a title bar whose background
 * fades in as the list scrolls. loadData and every later refresh go through onRefresh, which asks
 * the presenter for the user data. The presenter answers through the UserDataView callbacks; each
 * callback ends the spinners, and onSuccess stores the result in userDataData. Tap handlers from
 * the adapter read that stored data to decide which verification step or feature screen to open.
 * Payment runs in this order: getOrderParams hands an order to PayManager, lianlianPaySucess then
 * queries its status, and onSuccessOrderStatus reports the result. Signing runs
 * getSignOrderParams, then lianlianPaySignSuccess, then saveSignOn, then saveSignSuccess.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.leo.gesturelibrary.util.StringUtils;
import com.umeng.analytics.MobclickAgent;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.UserDataAdapter;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.UserDataPresenter;
import com.obtavan.uziborrow.mvp.view.UserDataView;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class UserDataActivity extends BaseActivity<UserDataPresenter> implements UserDataView, XRecyclerView.LoadingListener,
        UserDataAdapter.UserDataListener{
    @BindView(R.id.title_name1)
    TextView titleName1;
    @BindView(R.id.function_img1)
    ImageView functionImg1;
    @BindView(R.id.function_number1)
    TextView functionNumber1;
    @BindView(R.id.title_layout1)
    RelativeLayout titleLayout1;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private UserDataAdapter userDataAdapter;
    /**
     * The starting value is only a placeholder; initView replaces it with a value derived from
     * dimensions before any scroll can happen.
     */
    private int height = 640;//设置高度
    /**
     * Running total of vertical scroll since the last refresh, used as the list's offset from its
     * top to drive the title fade.
     */
    private int overallXScroll = 0;
    private boolean isTitleVisible = false;
    /**
     * Last successful server response; it stays null until the first onSuccess, and several tap
     * handlers do nothing while it is null.
     */
    private UserDataData userDataData;
    private PayManager payManager = null;
    /**
     * Most recent order from getOrderParams, kept so the payment callback can query or fail it by
     * its order number.
     */
    private PayOrder order;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_data;
    }

    @Override
    protected void initPresenter() {
        presenter = new UserDataPresenter(this, this);
    }

    @Override
    protected void loadData() {
        showProgress();
        onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        payManager = new PayManager(this);
        // The fade distance is the top section's height minus the title bar's height; for example
        // 200px minus 48px gives 152px of scroll from clear to opaque.
        height = (int) getResources().getDimension(R.dimen.user_data_top1) - (int) getResources().getDimension(R.dimen.title_height);
        titleName1.setText("");
        titleName1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        functionImg1.setVisibility(View.VISIBLE);

        linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(true);
        // Load-more is off, so only pull-to-refresh drives the loading listener here.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // onScrolled reports only deltas, so the total must be kept here. It is meaningful
                // only relative to the top at the last refresh, which is why onRefresh zeroes it.
                overallXScroll = overallXScroll + dy;//累加y值 解决滑动一半y值为0
                if (overallXScroll <= 0) {
                    //不显示
                    titleLayout1.setBackgroundColor(Color.argb(0, 255, 151, 27));
                } else if (overallXScroll > 0 && overallXScroll <= height) {
                    // Alpha scales linearly with the scroll. With height 152, a total of 76 gives
                    // scale 0.5 and alpha 127.5, which the cast truncates to 127.
                    float scale = (float) overallXScroll / height;
                    float alpha = (255 * scale);
                    //只是layout背景透明
                    titleLayout1.setBackgroundColor(Color.argb((int) alpha, 255, 151, 27));
                } else {
                    // Past the fade distance the bar stays fully opaque, whatever the further
                    // scroll.
                    titleLayout1.setBackgroundColor(Color.argb(255, 255, 151, 27));
                }
            }
        });
        userDataAdapter = new UserDataAdapter(this, this);
        recyclerView.setAdapter(userDataAdapter);
    }

    @OnClick({R.id.back1, R.id.function_img1})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.function_img1:
                startActivity(new Intent(context, UserMessageActivity.class));
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Zeroes the scroll total and clears the bar together, so the fade starts again from
        // transparent to match the new offset.
        overallXScroll = 0;
        titleLayout1.setBackgroundColor(Color.argb(0, 255, 151, 27));
        presenter.getmydata();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onSuccess(UserDataData resultData) {
        // Spinners are stopped before the null check, so a null response still ends both the
        // progress dialog and the pull-to-refresh animation.
        dismissProgress();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resultData != null) {
            userDataData = resultData;
            // The greeting uses the mobile number as formatted by StringUtil.phoneToString.
            titleName1.setText("您好，" + StringUtil.phoneToString(userDataData.getMobile()));
            userDataAdapter.setUserData(userDataData);
            userDataAdapter.notifyDataSetChanged();
            // The badge shows the unread count when it is above zero; for example 3 shows "3",
            // while 0 hides the badge entirely with GONE.
            if (userDataData.getUnreadNewsCount() > 0) {
                functionNumber1.setText(String.valueOf(userDataData.getUnreadNewsCount()));
                functionNumber1.setVisibility(View.VISIBLE);
            } else {
                functionNumber1.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onSuccessWithdraw(ResultData resultData) {
        dismissProgress();
        if (resultData != null) {
            // Uses the server message when there is one and falls back to a fixed success text; a
            // refresh then reloads the account data.
            MyToast.showToast(this, resultData.getMsg() != null ? resultData.getMsg() : "提现成功");
            onRefresh();
        }
    }

    @Override
    public void getOrderParams(PayOrder order) {
        // Stored even when null, so a later payment callback never acts on an older order. A null
        // order starts no payment, so the progress dialog is closed here; otherwise it stays up
        // until the pay callback.
        this.order = order;
        if (order != null) {
            payManager.pay(order);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onSuccessOrderFail(ResultData resultData) {
        dismissProgress();
    }

    @Override
    public void onSuccessOrderStatus(OrderData resultData) {
        dismissProgress();
        if (resultData != null) {
            // Order status "3" gets a fixed success message; every other status shows the server's
            // tip. Either way the data is reloaded, while a null result only closes the progress
            // dialog.
            if ("3".equals(resultData.getOrder_status())) {
                MyToast.showToast(this, "充值成功，预计5-10分钟内到账");
            } else {
                MyToast.showToast(this, resultData.getStatusTip());
            }
            onRefresh();
        }
    }

    @Override
    public void getSignOrderParams(PayOrder resultData) {
        dismissProgress();
        if (resultData != null) {
            // payManager is recreated on demand if it has been cleared, so signing can always
            // proceed.
            if (payManager == null) {
                payManager = new PayManager(this);
            }
            payManager.paySign(resultData);
        }
    }

    @Override
    public void saveSignSuccess(String msg) {
        dismissProgress();
        // A blank message falls back to the default signing-success text; otherwise the server
        // text is shown.
        MyToast.showToast(context, !StringUtil.isNotBlank(msg) ? "签约成功" : msg);
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        // Only a null message falls back to the default text; an empty string is shown as it is.
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Ends the list indicators, then leaves the failure display to the inherited no-argument
        // loadFailure().
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        dismissProgress();
        // Stops all indicators first, then passes the result to the inherited checkException for
        // handling.
        checkException(result);
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        finish();
    }

    @Override
    protected boolean watchMessageStatus() {
        return true;
    }

    @Override
    public void onMessageUpdate(int messageNum) {
        super.onMessageUpdate(messageNum);
        // Any message-count change reloads the whole screen, so the unread badge is taken from the
        // server's count rather than from messageNum.
        onRefresh();
    }

    @Override
    public void logoutListener() {
        // Logs out, opens the main screen, and finishes this one, so the user cannot go back to a
        // logged-out account page.
        getAppLogoutManager().logout();
        Intent mainIntent = new Intent(this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    public void spreadListener(int position, boolean spread) {
        // The expanded or collapsed state lives in the adapter; a full redraw applies the change.
        userDataAdapter.setSpreadPosition(position, spread);
        userDataAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickListener(UserDataAdapter.IndexObj indexObj) {
        // Taps are routed by the grid position the adapter reports; a row and column pair not
        // listed below does nothing. Row 0 columns 0 and 1 open the same record screen with TYPE 1
        // or TYPE 2.
        if (indexObj.row == 0 && indexObj.column == 0) {
            Intent intent = new Intent(context, RechargeOrWithdrawRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(RechargeOrWithdrawRecordActivity.TYPE, 1);
            context.startActivity(intent);
        } else if (indexObj.row == 0 && indexObj.column == 1) {
            Intent intent = new Intent(context, RechargeOrWithdrawRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(RechargeOrWithdrawRecordActivity.TYPE, 2);
            context.startActivity(intent);
        } else if (indexObj.row == 0 && indexObj.column == 2) {
            //还款记录
            Intent intent = new Intent(context, MyReturnLoanRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (indexObj.row == 0 && indexObj.column == 3) {
            Intent intent = new Intent(context, MyLoanActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (indexObj.row == 1) {
            // Row 1 matches any column. It logs the analytics event and then runs the verification
            // routing in authInfoMethod.
            userCenterEventAuth();
            authInfoMethod();
        } else if (indexObj.row == 2 && indexObj.column == 0) {
            MobclickAgent.onEvent(context, "set_login_pwd");
            //设置登录密码
            if (userDataData != null) {
                Intent intent = new Intent(this, AlertPasswordActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(AlertPasswordActivity.TYPE, 1);
                startActivity(intent);
            }
        } else if (indexObj.row == 2 && indexObj.column == 1) {
            MobclickAgent.onEvent(context, "set_gesture_pwd");
            //手势密码
            if (userDataData != null) {
                Intent intent = new Intent(this, GestureActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // No stored gesture PIN opens the screen in mode 2; an existing PIN opens it in
                // mode 1.
                if (StringUtils.isEmpty(PasswordUtil.getPin(context))) {
                    intent.putExtra(GestureActivity.TYPE_PWD, 2);
                } else {
                    intent.putExtra(GestureActivity.TYPE_PWD, 1);
                }
                intent.putExtra(GestureActivity.TYPE_IS_TITLE, true);
                startActivity(intent);
            }
        } else if (indexObj.row == 3 && indexObj.column == 0) {
            //赚取奖金
            MobclickAgent.onEvent(context, "gain_reward");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_TITLE, "赚取奖金");
            // The page URL is the API host plus a path, with the current user's ID as the juid
            // query value.
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, ApiHost.getURL() + "zy/zyUser/getCommissionAndInvitedCount?juid=" + User.getUserId());
            startActivity(intent);
        } else if (indexObj.row == 3 && indexObj.column == 1) {
            MobclickAgent.onEvent(context, "my_reward");
            Intent intent = new Intent(this, MyRewardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (indexObj.row == 4 && indexObj.column == 0) {
            MobclickAgent.onEvent(context, "about_us");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_TITLE, "关于我们");
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, ApiHost.getURL() + "static/aboutUs.html");
            startActivity(intent);
        } else if (indexObj.row == 4 && indexObj.column == 1) {
            MobclickAgent.onEvent(context, "get_good_reputation");
            // Passes this app's own package name with no market package, so Android lets the user
            // pick any app store that handles the link.
            launchAppDetail("com.obtavan.uziborrow", null);
        } else if (indexObj.row == 4 && indexObj.column == 2) {
            MobclickAgent.onEvent(context, "help_us");
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_TITLE, "帮助说明");
            intent.putExtra(WebViewActivity.WEB_VIEW_ACTIVITY_LOAD_URL, ApiHost.getURL() + "static/helpcenter.html");
            startActivity(intent);
        } else if (indexObj.row == 4 && indexObj.column == 3) {
            MobclickAgent.onEvent(context, "feed_back");
            Intent intent = new Intent(this, FeedbackActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else if (indexObj.row == 4 && indexObj.column == 4) {
            MobclickAgent.onEvent(context, "customer_service");
            DialogUtil.showMessageDelDialog(this, "拨号", new DialogUtil.DialogConfirmClickListener() {
                @Override
                public void onConfirmClick(String msg) {

                }

                @Override
                public void onConfirmClick() {
                    // ACTION_DIAL only fills in the dialer and places no call, so the user still
                    // has to confirm the call there.
                    Intent phoneIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-000-0000"));
                    phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(phoneIntent);
                }

                @Override
                public void onCancelClick() {

                }

            });
        } else if (indexObj.row == 4 && indexObj.column == 5) {
            MobclickAgent.onEvent(context, "two_dimensional_code");
            Intent intent = new Intent(this, ShareStyleActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The share data carries the title and description from string resources and a
            // recommendation page URL keyed by the user's ID.
            WxShareBean shareBean = new WxShareBean();
            shareBean.setTitle(context.getResources().getString(R.string.share_friend_title));
            shareBean.setWebpageUrl(ApiHost.getURL() + "zy/zyUser/getUserRecommendcode?juid=" + User.getUserId());
            shareBean.setDescription(context.getResources().getString(R.string.share_friend_tip));
            intent.putExtra(ShareStyleActivity.WX_SHARE, shareBean);
            startActivity(intent);
        }
    }


    /**
     * userCenter - 用户个人中心 - 认证
     */
    private void userCenterEventAuth() {
        MobclickAgent.onEvent(context, "user_auth");
    }

    private void authInfo() {
        if (userDataData != null) {
            if (!StringUtil.checkoutBuy(userDataData.getUserIdCardStatus())) {
                Intent intent = new Intent(context, MyUserInfoIdCardActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyUserInfoIdCardActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                context.startActivity(intent);
            } else if (!StringUtil.checkoutBuy(userDataData.getUserDataStatus())) {
                Intent intent = new Intent(context, MyUserInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyUserInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                context.startActivity(intent);
            } else if (!StringUtil.checkoutBuy(userDataData.getUserJobStatus())) {
                Intent intent = new Intent(context, MyUserWorkInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyUserWorkInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                context.startActivity(intent);
            } else if (!StringUtil.checkoutBuy(userDataData.getUserContactStatus())) {
                Intent intent = new Intent(context, MyUserContactsInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyUserContactsInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                context.startActivity(intent);
            } else if (!StringUtil.checkoutBuy(userDataData.getUserAuthStatus())) {
                Intent intent = new Intent(context, MyUserAuthenticationInfoActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra(MyUserAuthenticationInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                context.startActivity(intent);
            }
        }
    }

    /**
     * When isSign is "2", opens the first step, in the fixed order ID card, profile, job,
     * contacts, authentication, whose status fails checkoutBuy. Otherwise, if any of the four
     * non-ID statuses fails, it always opens the ID card screen. When everything passes it does
     * nothing.
     */
    private void authInfoMethod() {
        if (userDataData != null) {
            if ("2".equals(userDataData.getIsSign())) {
                if (!StringUtil.checkoutBuy(userDataData.getUserIdCardStatus())) {
                    Intent intent = new Intent(context, MyUserInfoIdCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoIdCardActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserDataStatus())) {
                    Intent intent = new Intent(context, MyUserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserJobStatus())) {
                    Intent intent = new Intent(context, MyUserWorkInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserWorkInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserContactStatus())) {
                    Intent intent = new Intent(context, MyUserContactsInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserContactsInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserAuthStatus())) {
                    Intent intent = new Intent(context, MyUserAuthenticationInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserAuthenticationInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                }
            } else {
                // The ID-card status itself is not checked in this branch; only the other four
                // statuses decide whether the ID card screen opens.
                if (!StringUtil.checkoutBuy(userDataData.getUserDataStatus()) || !StringUtil.checkoutBuy(userDataData.getUserJobStatus()) || !StringUtil.checkoutBuy(userDataData.getUserContactStatus()) || !StringUtil.checkoutBuy(userDataData.getUserAuthStatus())) {
                    Intent intent = new Intent(context, MyUserInfoIdCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoIdCardActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                }
            }
        }
    }

    @Override
    public void rechargeWithdrawalsListener(int type) {
        if (userDataData != null) {
            if ("2".equals(userDataData.getIsSign())) {
                if (!StringUtil.checkoutBuy(userDataData.getUserIdCardStatus())) {
                    Intent intent = new Intent(context, MyUserInfoIdCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoIdCardActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserDataStatus())) {
                    Intent intent = new Intent(context, MyUserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserJobStatus())) {
                    Intent intent = new Intent(context, MyUserWorkInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserWorkInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserContactStatus())) {
                    Intent intent = new Intent(context, MyUserContactsInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserContactsInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if (!StringUtil.checkoutBuy(userDataData.getUserAuthStatus())) {
                    Intent intent = new Intent(context, MyUserAuthenticationInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserAuthenticationInfoActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else if ("4".equals(userDataData.getUserIdCardStatus())) {
                    //身份认证审核中，请稍等
                    MyToast.showToast(context, "身份信息认证中，请稍等");
                } else if ("4".equals(userDataData.getUserAuthStatus())) {
                    //认证信息认证中，请稍等
                    MyToast.showToast(context, "认证信息认证中，请稍等");
                } else {
                    Intent intent = new Intent(context, RechargeWithdrawActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The full userDataData object is passed, not the converted loan data that the
                    // verification screens receive.
                    intent.putExtra(RechargeWithdrawActivity.DATA, userDataData);
                    if (type == 1) {
                        MobclickAgent.onEvent(context, "user_recharge");
                        intent.putExtra(RechargeWithdrawActivity.TYPE, 0);
                    } else {
                        MobclickAgent.onEvent(context, "user_withdraw");
                        intent.putExtra(RechargeWithdrawActivity.TYPE, 1);
                    }
                    context.startActivity(intent);
                }
            } else {
                // This condition matches the one in authInfoMethod's unsigned branch. The ID card
                // status and the "4" waiting checks are skipped, so an unsigned user who passes
                // the four checks goes straight to the recharge or withdraw screen.
                if (!(StringUtil.checkoutBuy(userDataData.getUserDataStatus()) && StringUtil.checkoutBuy(userDataData.getUserJobStatus()) && StringUtil.checkoutBuy(userDataData.getUserContactStatus()) && StringUtil.checkoutBuy(userDataData.getUserAuthStatus()))) {
                    Intent intent = new Intent(context, MyUserInfoIdCardActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(MyUserInfoIdCardActivity.DATA, userDataData.toHomeImmediatelyLoanResultData());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, RechargeWithdrawActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra(RechargeWithdrawActivity.DATA, userDataData);
                    if (type == 1) {
                        MobclickAgent.onEvent(context, "user_recharge");
                        intent.putExtra(RechargeWithdrawActivity.TYPE, 0);
                    } else {
                        MobclickAgent.onEvent(context, "user_withdraw");
                        intent.putExtra(RechargeWithdrawActivity.TYPE, 1);
                    }
                    context.startActivity(intent);
                }
            }
        }
    }

    public void launchAppDetail(String appPkg, String marketPkg) {
        try {
            // An empty package name returns quietly without a toast.
            if (TextUtils.isEmpty(appPkg)) return;

            Uri uri = Uri.parse("market://details?id=" + appPkg);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A market package, when given, limits the link to that store app; null leaves the
            // choice to the system.
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            MyToast.showToast(context, "Couldn't launch the market !");
        }
    }

    @Override
    public void lianlianPaySucess(int type, String msg) {
        super.lianlianPaySucess(type, msg);
        dismissProgress();
        // On SUCCESS the data reloads, and if an order is known its status is queried;
        // onSuccessOrderStatus later reports the result and closes the progress.
        if (type == PayManager.SUCCESS) {
            onRefresh();
            if (order != null) {
                // The dialog is shown again right after being dismissed above, because the status
                // query is still pending.
                showProgress();
                presenter.getOrderStatus(order.getNo_order());
            }
        } else if (type == PayManager.FAIL) {
            if (order != null) {
                // On FAIL the order is reported as failed to the server before the message is
                // shown; a null or blank message falls back to a default failure text.
                presenter.updateOrderFail(order.getNo_order());
            }
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        } else {
            // Any other result type only shows the message, so the order is neither failed nor
            // queried.
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        }
    }

    @Override
    public void lianlianPaySignSuccess(int type, String resultSign, String agreementNo, String msg) {
        super.lianlianPaySignSuccess(type, resultSign, agreementNo, msg);
        // On success the signature and agreement number are saved through the presenter, whose
        // answer reaches saveSignSuccess. Any other result shows the message, or a default
        // signing-failure text when it is blank.
        if (type == PayManager.SUCCESS) {
            showProgress();
            presenter.saveSignOn(resultSign, agreementNo);
        } else {
            MyToast.showToast(context, !StringUtil.isNotBlank(msg) ? "签约失败" : msg);
        }
    }
}
