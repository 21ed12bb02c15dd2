/*
 * Shows one loan's repayment summary, taken from the serializable bean passed under DATA, and
 * sends the user on to choose a payment method. initIntent reads the bean, and initView either
 * fills the amount and due-date views from it or closes the screen when it is absent. The repay
 * button forwards the same bean to MyReturnLoanSelectPayActivity. When that screen returns result
 * code 8193, this one stores the login data again and passes 8193 back to its own caller.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class MyReturnLoanActivity extends BaseActivity {
    @BindView(R.id.return_day)
    TextView returnDay;
    @BindView(R.id.return_money)
    TextView returnMoney;
    @BindView(R.id.return_month_date)
    TextView returnMonthDate;
    @BindView(R.id.return_day_date)
    TextView returnDayDate;
    @BindView(R.id.immediately_return_money)
    TextView immediatelyReturnMoney;
    @BindView(R.id.back1)
    ImageView back1;
    @BindView(R.id.title_name1)
    TextView titleName1;
    @BindView(R.id.function_img1)
    ImageView functionImg1;
    @BindView(R.id.title_layout1)
    RelativeLayout titleLayout1;

    /**
     * This screen reads the bean under this key and writes it under the same key for the payment
     * screen.
     */
    public static final String DATA = "data";
    private MyLoanOrMyReturnLoanBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_return_loan;
    }

    /**
     * No presenter is set up, and loadData is empty too, because everything shown comes from the
     * intent bean.
     */
    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initIntent() {
        super.initIntent();
        bean = (MyLoanOrMyReturnLoanBean) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void loadData() {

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
    protected void initView() {
        // Relies on initIntent having read the extra; without a bean the screen closes before
        // touching any view.
        if (bean == null) {
            finish();
            return;
        }
        titleName1.setText(R.string.my_return_loan);
        returnDay.setText(bean.getDate_bet());
        // The amount due is borrow_limit plus freeze_money, and both must be present; for example,
        // 1000 and 50 show 1050.00.
        returnMoney.setText(DoubleUtil.format2Dec(Double.valueOf(bean.getBorrow_limit()) + Double.valueOf(bean.getFreeze_money())));
        returnMonthDate.setText(StringUtil.getDateMonth(bean.getRefund_date()));
        returnDayDate.setText(StringUtil.getDateDay(bean.getRefund_date()));
    }


    @OnClick({R.id.back1, R.id.immediately_return_money})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.back1:
                finish();
                break;
            case R.id.immediately_return_money:
                //立即还款
                if (bean != null) {
                    Intent intent = new Intent(this,MyReturnLoanSelectPayActivity.class);
                    intent.putExtra(DATA,bean);
                    // Request code 8192 opens the payment choice, but the result handler below
                    // checks only the result code.
                    startActivityForResult(intent,8192);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On 8193 the login data is stored again through User.login, and the same code is set on
        // this screen before it closes, so its caller sees the outcome too.
        if(resultCode == 8193){
            User.login( User.getLoginData());
            setResult(8193);
            finish();
        }

    }

}
