/*
 * Loan confirmation screen that shows the fees for a chosen amount and period and submits the
 * loan. The chosen values arrive through the intent, and loadData asks the presenter for the fee
 * breakdown. The refundLimit callback then fills in the text views. A tap on the confirm button
 * submits through the presenter, but only while the agreement box is ticked. Two flags, isCheck
 * and isShow, drive the agreement icon and the collapsible freeze details; each tap flips a flag
 * and then calls its refresh method. A submit response with status "22" opens LoanSuccessActivity
 * and closes this screen.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoanOkPresenter;
import com.obtavan.uziborrow.mvp.view.LoanOkView;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class LoanOkActivity extends BaseActivity<LoanOkPresenter> implements LoanOkView {
    /**
     * This is the intent extra key under which the calling screen passes the
     * HomeRefundLimitResultData.
     */
    public final static String DATA = "data";
    @BindView(R.id.apply_money)
    TextView applyMoney; // 申请借款的金额
    @BindView(R.id.apply_data)
    TextView applyData;//申请期限
    @BindView(R.id.apply_return_method)
    TextView applyReturnMethod;//还款方式
    @BindView(R.id.money_bank)
    TextView moneyBank;//入款的账户
    @BindView(R.id.apply_return_real_money)
    TextView applyReturnRealMoney;//实际还款金额
    @BindView(R.id.invite_code)
    TextView inviteCode;//邀请码
    @BindView(R.id.invite_code_layout)
    LinearLayout inviteCodeLayout; //邀请码layout
    @BindView(R.id.bt_ok)
    TextView btOk;
    @BindView(R.id.protocol_img)
    ImageView protocolImg;// 协议选中的按钮
    @BindView(R.id.protocol_img_layout)
    LinearLayout protocolImgLayout;// 协议选中的按钮
    @BindView(R.id.fid_money)
    TextView fidMoney; // 冻结明明细的总金额
    @BindView(R.id.click_img)
    ImageView clickImg; // 明明细的点击图片
    @BindView(R.id.danbao_fee)
    TextView danbaoFee; // 担保费
    @BindView(R.id.operation_fee)
    TextView operationFee;  //手续费
    @BindView(R.id.manager_fee)
    TextView managerFee;  // 管理费
    @BindView(R.id.interest_txt)
    TextView interestTxt;  //利息费
    @BindView(R.id.fid_money_detail_layout)
    LinearLayout fidMoneyDetailLayout; //冻结金额的详情
    @BindView(R.id.fid_money_layout)
    LinearLayout fidMoneyLayout; // 点击显示Layout
    @BindView(R.id.actual_arrival)
    TextView actualArrival; // 实际到账的金额
    @BindView(R.id.read_agreement)
    TextView readAgreement; // 阅读协议

    private HomeRefundLimitResultData refundLimitData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_ok;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getResources().getString(R.string.loan_ok);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The value stays null if the extra is missing; loadData, submit and the agreement link
        // all check for null and then do nothing.
        refundLimitData = (HomeRefundLimitResultData) getIntent().getSerializableExtra(DATA);
    }

    /**
     * The image and its surrounding layout share a case in each pair, so tapping either one has
     * the same effect.
     */
    @OnClick({R.id.bt_ok, R.id.protocol_img, R.id.protocol_img_layout, R.id.read_agreement, R.id.click_img, R.id.fid_money_layout})
    public void onClickView(View view) {

        switch (view.getId()) {
            case R.id.fid_money_layout:
            case R.id.click_img: // 点击图片切换图标
                // isShow starts false, so the first tap expands the details and the second tap
                // collapses them.
                isShow = !isShow;
                refreshDetail();
                break;
            case R.id.bt_ok:  //点击借款
                // isCheck starts true, so the agreement counts as accepted until the user unticks
                // it.
                if (isCheck) {
                    if (refundLimitData != null) {
                        showProgress();
                        // The "天" suffix is stripped so only the number is sent, for example "14天"
                        // becomes "14". The repayment method is always the same fixed one-time
                        // value.
                        presenter.saveBorrowInfo(refundLimitData.getMoney(), refundLimitData.getDate().replace("天", ""), "一次性还款", refundLimitData.getUse());
                    }
                } else {
                    MyToast.showToast(this, "请同意柚钱花借款协议");
                }
                break;
            case R.id.protocol_img_layout:
            case R.id.protocol_img: // 是否同意
                isCheck = !isCheck;
                setCheck();
                break;
            case R.id.read_agreement: // 借款的协议
                if (refundLimitData != null) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("title", "柚钱花借款协议");
                    // The query string carries the user id, the amount and the stripped period.
                    // The use text goes through Uri.encode so that characters not allowed in a
                    // query cannot break the URL.
                    intent.putExtra("url", ApiHost.getURL() + "zy/zyUserBorrow/getProtocolData.html?juid=" + User.getUserId() + "&borrowUse=" + Uri.encode(refundLimitData.getUse()) + "&borrowLimit=" + refundLimitData.getMoney() + "&borrowPeriods=" + refundLimitData.getDate().replace("天", ""));
                    startActivity(intent);
                }

                break;
        }
    }

    /**
     * This method sets the arrow image and the detail visibility from isShow. refundLimit also
     * calls it, so the layout matches the flag once the fee data has arrived.
     */
    private void refreshDetail() {
        if (isShow) {
            clickImg.setImageResource(R.drawable.hide_img);
            fidMoneyDetailLayout.setVisibility(View.VISIBLE);
        } else {
            clickImg.setImageResource(R.drawable.pull_img);
            fidMoneyDetailLayout.setVisibility(View.GONE);
        }
    }

    private boolean isShow = false;

    @Override
    protected void initPresenter() {
        // The activity is handed to the presenter, which reports its results back through the
        // LoanOkView methods below.
        presenter = new LoanOkPresenter(this, this);
    }

    private boolean isCheck = true;

    @Override
    protected void loadData() {
        // Without intent data no request is made and the fee fields keep their layout text.
        if (refundLimitData != null) {
            showProgress();
            presenter.refundLimit(refundLimitData.getMoney(), refundLimitData.getDate().replace("天", ""));
        }
    }

    @Override
    protected void initView() {
        // This sets the agreement icon to match the initial isCheck value before any tap happens.
        setCheck();
    }

    private void setCheck() {
        if (isCheck) {
            protocolImg.setImageResource(R.drawable.register_select_img);
        } else {
            protocolImg.setImageResource(R.drawable.check_normal_img);
        }
    }

    @Override
    public void onSuccess(ResultData<LoanOkResultData> resultData) {
        dismissProgress();

        // The response is ignored unless it carries a non-blank repay message. Only status "22"
        // counts as accepted; any other status shows that message as a toast.
        if (resultData != null && resultData.getResult() != null && StringUtil.isNotBlank(resultData.getResult().getRepay())) {
            if ("22".equals(resultData.getResult().getStatus())) {
                Intent intent = new Intent(context, LoanSuccessActivity.class);
                // After refundLimit this object holds the server's fee fields together with the
                // user's amount, date and use, so the success screen can show the frozen and
                // actual amounts.
                intent.putExtra(LoanSuccessActivity.DATA, refundLimitData);
                startActivity(intent);
                finish();
            } else {
                MyToast.showToast(this, resultData.getResult().getRepay());
            }
        }
    }

    @Override
    public void refundLimit(HomeRefundLimitResultData refundLimitBean) {
        dismissProgress();

        //进行页面赋值
        refundLimitBean.setMoney(refundLimitData.getMoney());
        // The amount, date and use are copied from the intent data onto the response before it
        // replaces refundLimitData. This keeps the user's choices for the later submit and
        // agreement link, whatever the response holds.
        refundLimitBean.setDate(refundLimitData.getDate());
        refundLimitBean.setUse(refundLimitData.getUse());
        refreshDetail();
        refundLimitData = refundLimitBean;
        if (refundLimitData != null) {
            // Amounts arrive as strings and are parsed with Double.valueOf, which throws on a null
            // or non-numeric value. They are then formatted by DoubleUtil.format2Dec and shown
            // with the "元" suffix.
            applyMoney.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getMoney())) + "元");
        }
        if (refundLimitData != null) {
            // The suffix is stripped and added back, so both "14" and "14天" display as "14天".
            applyData.setText(refundLimitData.getDate().replace("天", "") + "天");
        }
        if (refundLimitData != null) {
            // This shows the requested amount again, not a separate figure from the server.
            applyReturnRealMoney.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getMoney())) + "元");
        }
        if (refundLimitData != null) {
            fidMoney.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getFreeze_money())) + "元");
        }
        if (refundLimitData != null) {
            danbaoFee.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getDanbao_money())) + "元");
        }
        if (refundLimitData != null) {
            operationFee.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getShouxu_money())) + "元");
        }
        if (refundLimitData != null) {
            managerFee.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getGuanli_money())) + "元");
        }
        if (refundLimitData != null) {
            interestTxt.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getLixi_money())) + "元");
        }
        if (refundLimitData != null) {
            actualArrival.setText(DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getReal_money())) + "元");
        }

        // This fixed text matches the repayment method sent in saveBorrowInfo.
        applyReturnMethod.setText("一次性还款");
        if (User.getHomeData() != null) {
            if (StringUtil.isNotBlank(User.getHomeData().getBankcard_no())) {
                // The text is the bank name, or an empty string if it is blank, then the last four
                // characters of the card number; for a card ending in "1234" the text ends with "
                // 尾号 1234".
                moneyBank.setText((StringUtil.isNotBlank(User.getHomeData().getBank_name()) ? User.getHomeData().getBank_name() : "") + " 尾号 " + User.getHomeData().getBankcard_no().substring(User.getHomeData().getBankcard_no().length() - 4, User.getHomeData().getBankcard_no().length()));
            } else {
                // With no card number only the label is shown.
                moneyBank.setText("尾号 ");
            }
            inviteCode.setText(User.getHomeData().getRecommendcode_form());
        }
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
    }

    @Override
    public void onException(ResultData resultData) {
        dismissProgress();
        // The base class's checkException decides how to react to the error result.
        checkException(resultData);
    }

    @Override
    protected boolean watchLoginStatus() {
        // Returning true opts in to login status watching, so that onLogout below gets called.
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // The screen closes after the base logout handling, because it needs a logged-in user to
        // submit.
        finish();
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // The throwable is not used; the base class's no-argument loadFailure handles the failure.
        loadFailure();
    }


}
