/*
 * Shows a loan's repayment figures, lets the user pick a payment method, and starts repayment
 * through the presenter. The bean from the intent fills the amounts in initView, and the confirm
 * click calls refund. onSuccess then either parses a PayOrder from the result and hands it to
 * PayManager, or closes the screen with result 8193 on status 23/0023. PayManager reports back
 * through lianlianPaySucess; on success a background thread waits three seconds and posts to
 * handler, which requests the borrow status. onSuccessReturnPayStatus then closes the screen when
 * that status is "5".
 */
package com.obtavan.uziborrow.mvp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;
import com.obtavan.uziborrow.constant.PayWayValue;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.MyReturnLoanSelectPayPresenter;
import com.obtavan.uziborrow.mvp.view.MyReturnLoanSelectPayView;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

public class MyReturnLoanSelectPayActivity extends BaseActivity<MyReturnLoanSelectPayPresenter> implements MyReturnLoanSelectPayView{

    @BindView(R.id.pay_tip)
    TextView payTip;
    @BindView(R.id.money_txt)
    TextView moneyTxt;
    @BindView(R.id.fast_pay)
    ImageView fastPay;
    @BindView(R.id.fast_pay_selector)
    LinearLayout fastPaySelector;
    @BindView(R.id.lianlian_pay)
    ImageView lianlianPay;
    @BindView(R.id.lianlian_pay_selector)
    LinearLayout lianlianPaySelector;
    @BindView(R.id.next)
    TextView next;
    @BindView(R.id.back1)
    ImageView back1;
    @BindView(R.id.title_name1)
    TextView titleName1;
    @BindView(R.id.function_img1)
    ImageView functionImg1;
    @BindView(R.id.title_layout1)
    RelativeLayout titleLayout1;
    @BindView(R.id.used_money)
    TextView usedMoney;
    @BindView(R.id.fid_money)
    TextView fidMoney;
    @BindView(R.id.pay_money)
    TextView payMoney;
    @BindView(R.id.function_number1)
    TextView functionNumber1;
    private MyLoanOrMyReturnLoanBean bean;
    /**
     * Intent extra key under which the caller passes the serialized MyLoanOrMyReturnLoanBean read
     * in initIntent.
     */
    public static final String DATA = "data";
    /**
     * Starts on fast pay; only the two selector rows change it, swapping their selected and normal
     * icons.
     */
    private int payType = PayWayValue.SELECT_PAY_WAY_FAST;
    /**
     * Kept from onSuccess so a failed payment can report its order number through updateOrderFail.
     */
    private PayOrder pay;

    @Override
    protected boolean watchLoginStatus() {
        // Returning true makes the base class watch login state; onLogout below closes the screen.
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_return_loan_select_pay;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyReturnLoanSelectPayPresenter(this, this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Null if the extra is missing; initView then closes the screen and the confirm click does
        // nothing.
        bean = (MyLoanOrMyReturnLoanBean) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView() {
        titleName1.setText(R.string.my_return_loan);
        next.setText("确认");
        // With no bean there are no amounts to show or borrow id to repay, so the screen closes.
        if (bean == null) {
            finish();
        } else {
            // The total is borrow_limit plus freeze_money; for example "1000" and "200" give 1200,
            // passed through format2Dec with "元" appended. Each getter must return a numeric
            // string, because Double.valueOf throws otherwise.
            moneyTxt.setText(DoubleUtil.format2Dec(Double.valueOf(bean.getBorrow_limit()) + Double.valueOf(bean
                    .getFreeze_money())) + "元");
            usedMoney.setText(DoubleUtil.format2Dec(Double.valueOf(bean.getAvailable_balance())) + "元");
            fidMoney.setText(DoubleUtil.format2Dec(Double.valueOf(bean.getFreeze_money())) + "元");
            // The amount due is how far available_balance falls short of borrow_limit. For limit
            // 1000 and balance 700, pay is -300 and 300 is shown; a balance of 1000 or more shows
            // 0.
            double pay = Double.valueOf(bean.getAvailable_balance()) - Double.valueOf(bean.getBorrow_limit());
            payMoney.setText(DoubleUtil.format2Dec(pay >= 0 ? 0 : -pay) + "元");
        }
    }

    @OnClick({R.id.fast_pay_selector, R.id.lianlian_pay_selector, R.id.next, R.id.back1})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.fast_pay_selector:
                // Tapping the already-selected method leaves the icons and payType unchanged.
                if (payType != PayWayValue.SELECT_PAY_WAY_FAST) {
                    payType = PayWayValue.SELECT_PAY_WAY_FAST;
                    fastPay.setImageResource(R.drawable.pay_selected);
                    lianlianPay.setImageResource(R.drawable.pay_select_normal);
                }
                break;
            case R.id.lianlian_pay_selector:
                if (payType != PayWayValue.SELECT_PAY_WAY_LIANLIAN) {
                    payType = PayWayValue.SELECT_PAY_WAY_LIANLIAN;
                    fastPay.setImageResource(R.drawable.pay_select_normal);
                    lianlianPay.setImageResource(R.drawable.pay_selected);
                }
                break;
            case R.id.next:
                // The progress shown here stays up until one of the response callbacks dismisses
                // it.
                if (bean != null) {
                    showProgress();
                    presenter.refund(bean.getBorrow_id());
                }
                break;
            case R.id.back1:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(ResultData<LoanOkResultData> resultData) {
        if(resultData!=null) {
            if(resultData.getResult()!=null) {
                // Status "9999" means repay holds a PayOrder as JSON. Progress stays visible while
                // PayManager runs and is dismissed in lianlianPaySucess. A parse or pay exception
                // dismisses it with an error toast instead.
                if("9999".equals(resultData.getResult().getStatus())) {
                    try {
                        pay = new Gson().fromJson(resultData.getResult().getRepay(), PayOrder.class);
                        if(pay!=null) {
                            PayManager payManager = new PayManager(this);
                            payManager.pay(pay);
                        } else {
                            dismissProgress();
                        }
                    } catch (Exception e) {
                        dismissProgress();
                        MyToast.showToast(this, "返回数据有误");
                    }
                } else if("23".equals(resultData.getResult().getStatus())||"0023".equals(resultData.getResult().getStatus())){
                    dismissProgress();
                    MyToast.showToast(this,resultData.getResult().getRepay());
                    setResult(8193);
                    finish();
                } else {
                    dismissProgress();
                    MyToast.showToast(this,resultData.getResult().getRepay());
                }
            } else {
                dismissProgress();
            }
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
        if(resultData!=null) {
            MyToast.showToast(this, resultData.getStatusTip());
            // Order status "4" ends the screen with the same 8193 result code used for a completed
            // repayment.
            if("4".equals(resultData.getOrder_status())) {
                setResult(8193);
                finish();
            }
        }
    }

    @Override
    public void onSuccessReturnPayStatus(BorrowsStatusData resultData) {
        dismissProgress();
        if(resultData!=null) {
            MyToast.showToast(this, resultData.getBorrowStatusString());
            // Borrow status "5" returns 8193 to the caller and sets the user's message count to 6.
            if("5".equals(resultData.getBorrowStatus())) {
                setResult(8193);
                finish();
                User.setMessageNum(6);
            }
        }
    }

    @Override
    public void lianlianPaySucess(int status, String msg) {
        super.lianlianPaySucess(status, msg);
        dismissProgress();
        // SUCCESS schedules a delayed borrow-status query, and FAIL marks the order failed if a
        // PayOrder was parsed. Both failure branches fall back to "支付失败" when msg is null or
        // blank.
        if (status == PayManager.SUCCESS) {
            if (bean != null) {
                showProgress();
                // Wait a moment before querying the borrow status on the main thread
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The sleep runs off the main thread; an interruption only shortens
                            // the wait, and the message is still sent.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // The message's what value is ignored; its arrival is what triggers the
                        // status query.
                        handler.sendEmptyMessage(0);
                    }
                }).start();
            }
        } else if (status == PayManager.FAIL) {
            if (pay != null) {
                presenter.updateOrderFail(pay.getNo_order());
            }
            MyToast.showToast(this, (msg == null || "".equals(msg.trim())) ? "支付失败" :
                    msg);
        } else {
            MyToast.showToast(this, (msg == null || "".equals(msg.trim())) ? "支付失败" :
                    msg);
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, so
     * handleMessage runs there. bean is non-null because the message is only sent after
     * lianlianPaySucess checked it.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // presenter is gone once the screen is destroyed during the wait.
            if (presenter != null) {
                presenter.getUserBorrowStatus(bean.getBorrow_id());
            }
        }
    };

    @Override
    public void fail(String msg) {
        dismissProgress();
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Hands off to the base class's no-argument loadFailure.
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        // Progress is dismissed before the base class handles the error result.
        checkException(result);
    }
}
