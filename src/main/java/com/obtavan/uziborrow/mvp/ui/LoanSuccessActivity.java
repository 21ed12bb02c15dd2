/*
 * Loan success screen that reads the same HomeRefundLimitResultData the confirmation screen passed
 * on. It uses no presenter and loads nothing. initView builds the congratulation line, the frozen
 * and actual amounts and the expected bank arrival text, coloring the amounts with must_fill. The
 * only action is the detail link, which opens MyLoanActivity for a logged-in user and closes this
 * screen.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class LoanSuccessActivity extends BaseActivity {
    public final static String DATA = "data";

    private HomeRefundLimitResultData refundLimitData;

    @BindView(R.id.loan_money_txt)
    TextView loanMoneyTxt;
    @BindView(R.id.loan_freed_txt)
    TextView loanFreedTxt;
    @BindView(R.id.loan_detail_txt)
    TextView loanDetailTxt;
    @BindView(R.id.loan_bank_txt)
    TextView loanBankTxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_loan_success;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return context.getResources().getString(R.string.loan_success);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // The value is null if the extra is missing; initView then leaves every text as it is in
        // the layout.
        refundLimitData = (HomeRefundLimitResultData) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        if(refundLimitData!=null){
                SpannableString spStringLoanMoney = new SpannableString("恭喜您借款成功"+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getMoney()))+"元");
                // The span starts after the 7-character prefix and ends after the amount, leaving
                // the trailing "元" uncolored. For example, a 6-character formatted amount gives a
                // span from index 7 to 13.
                spStringLoanMoney.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.must_fill)),"恭喜您借款成功".length(),("恭喜您借款成功"+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getMoney()))).length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置添加的文字的颜色
                loanMoneyTxt.setText(spStringLoanMoney);
                SpannableString spStringFrezy = new SpannableString("其中冻结金额 "+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getFreeze_money()))+" 元  实际到账 "+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getReal_money()))+" 元");
                // The first span starts after "其中冻结金额 " (7 characters) and ends after the frozen
                // amount plus " 元", so the unit is colored along with the number.
                spStringFrezy.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.must_fill)),"其中冻结金额 ".length(),("其中冻结金额 "+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getFreeze_money()))+" 元").length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置添加的文字的颜色
                // The second span runs from just after "实际到账 " to the end of the string, covering
                // the actual amount and its trailing " 元".
                spStringFrezy.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.must_fill)),("其中冻结金额 "+DoubleUtil.format2Dec(Double.valueOf(refundLimitData.getFreeze_money()))+" 元  实际到账 ").length(),spStringFrezy.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置添加的文字的颜色
                loanFreedTxt.setText(spStringFrezy);
                // The bank line is set only when the user is logged in and home data exists;
                // otherwise it keeps its layout text.
                if(User.isLogin()&&User.getHomeData()!=null){
                        // The bank name is left empty if it is blank, and only the last four
                        // characters of the card number are shown.
                        loanBankTxt.setText("预计2小时内到达您的"+(StringUtil.isNotBlank(User.getHomeData().getBank_name())?User.getHomeData().getBank_name():"")+"卡(尾号"+User.getHomeData().getBankcard_no().substring(User.getHomeData().getBankcard_no().length() - 4,User.getHomeData().getBankcard_no().length())+")，具体以银行到账时间为准");
                }
        }
    }


    @OnClick(R.id.loan_detail_txt)
    void onClickView(View view) {
        switch (view.getId()){
                case R.id.loan_detail_txt:
                        // When the user is logged out, the tap does nothing and this screen stays
                        // open.
                        if(User.isLogin()) {
                                Intent intent = new Intent(context, MyLoanActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                                // This screen closes after MyLoanActivity starts, so it is no
                                // longer on the back stack.
                                finish();
                        }
                        break;
        }
    }
}
