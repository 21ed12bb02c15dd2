/*
 * Shows the outcome of a repayment, recharge or withdrawal as a title, a status image and one or
 * two text lines, with a button that closes the screen. initIntent reads the type extra, and for
 * either withdrawal type it also reads a serialized RechargeWithdrawData. getUiTitle and initView
 * then choose strings and images from that type. It has no presenter and loads nothing.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.data.RechargeWithdrawData;

public class AllResultActivity extends BaseActivity{

    public static final String TYPE = "type";  // 1 自主归还成功  2自主归还失败 3 自主充值成功  4 自主充值失败 5 提现成功 6 提现失败
    private int type = 1;

    public static final String DATA_WITHDRAW = "data_withdraw";
    private RechargeWithdrawData rechargeWithdrawData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_all_success;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // A type that matches none of the cases gets the fallback title, and initView leaves the
        // views as the layout set them.
        type = getIntent().getIntExtra(TYPE, 0);
        if (type == ConstantValue.WITHDRAW_SUCCESS || type == ConstantValue.WITHDRAW_FAIL){
            // Read only for withdrawal types, and still null if the extra is absent; initView
            // checks for that.
            rechargeWithdrawData = (RechargeWithdrawData) getIntent().getSerializableExtra(DATA_WITHDRAW);
        }
    }

    @Override
    protected String getUiTitle() {
        // Checked in order: repay success, repay fail, either recharge type, either withdrawal
        // type, and otherwise the literal fallback title.
        return type == ConstantValue.REPAY_SUCCESS ? context.getResources().getString(R.string.return_success) :
                type == ConstantValue.REPAY_FAIL ? context.getResources().getString(R.string.return_fail) :
                (type == ConstantValue.RECHARGE_SUCCESS || type == ConstantValue.RECHARGE_FAIL ? context.getResources().getString(R.string.recharge_result) :
                        (type == ConstantValue.WITHDRAW_SUCCESS || type == ConstantValue.WITHDRAW_FAIL ? context.getResources().getString(R.string.withdraw_result) : "结果"));
    }

    @Override
    protected void loadData() {

    }

    @BindView(R.id.status_img)
    ImageView statusImg;
    @BindView(R.id.tip_txt)
    TextView tipTxt;
    @BindView(R.id.tip_txt1)
    TextView tipTxt1;
    @BindView(R.id.back_txt)
    TextView backTxt;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        // Repay success is the only case that shows tipTxt1 with a fixed tip, and it sits outside
        // the else-if chain below.
        if (type == ConstantValue.REPAY_SUCCESS){
            tipTxt.setText(R.string.return_success);
            tipTxt1.setText(R.string.return_tip_success);
            tipTxt1.setVisibility(View.VISIBLE);
            statusImg.setImageResource(R.drawable.success_img);
        }
        if (type == ConstantValue.REPAY_FAIL){
            tipTxt.setText(R.string.return_fail);
            statusImg.setImageResource(R.drawable.fail_img);
        }else if (type == ConstantValue.RECHARGE_SUCCESS){
            tipTxt.setText(R.string.recharge_success);
            statusImg.setImageResource(R.drawable.success_img);
        }else if (type == ConstantValue.RECHARGE_FAIL){
            tipTxt.setText(R.string.recharge_fail);
            statusImg.setImageResource(R.drawable.fail_img);
        }else if (type == ConstantValue.WITHDRAW_SUCCESS){
            if (rechargeWithdrawData != null){
                // The info text is placed between the two fixed parts, so an info value X reads
                // 预计X前到账. Without data, tipTxt1 stays as the layout left it.
                tipTxt1.setText("预计"+rechargeWithdrawData.getInfo() + "前到账");
                tipTxt1.setVisibility(View.VISIBLE);
            }
            tipTxt.setText(R.string.withdraw_success);
            statusImg.setImageResource(R.drawable.success_img);
        }else if (type == ConstantValue.WITHDRAW_FAIL) {
            tipTxt.setText(R.string.withdraw_fail);
            statusImg.setImageResource(R.drawable.fail_img);
        }

    }

    @OnClick(R.id.back_txt)
    void onButtonClick(View view) {
        // Only back_txt is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.back_txt:
                finish();
                break;
        }
    }
}
