/*
 * Serves both recharge and withdrawal on one screen, chosen by the TYPE intent extra: 0 means
 * recharge and anything else means withdraw. In recharge mode the button sends the typed amount to
 * the presenter for an order. getOrderParams passes that order to PayManager, lianlianPaySucess
 * receives the payment result and asks for the order status, and onSuccessOrderStatus opens the
 * result screen. In withdraw mode the screen shows the balance and fee from the optional
 * UserDataData extra, checks the amount against them and then submits it. Both amount fields share
 * the same input-normalising watcher. The order field carries state between the payment callbacks.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.RechargeWithdrawData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.RechargeWithdrawPresenter;
import com.obtavan.uziborrow.mvp.view.RechargeWithdrawView;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class RechargeWithdrawActivity extends BaseActivity<RechargeWithdrawPresenter> implements RechargeWithdrawView {

    @BindView(R.id.bank_img)
    ImageView bankImg;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.bank_phone)
    TextView bankPhone;
    @BindView(R.id.available_balance_recharge)
    TextView availableBalanceRecharge;
    @BindView(R.id.money_tip)
    TextView moneyTip;
    @BindView(R.id.input_amount)
    EditText inputAmount;
    @BindView(R.id.recharge_layout)
    LinearLayout rechargeLayout;
    @BindView(R.id.withdraw_et)
    EditText withdrawEt;
    @BindView(R.id.withdraw_notice)
    TextView withdrawNotice;
    @BindView(R.id.withdraw_txt)
    TextView withdrawTxt;
    @BindView(R.id.withdraw_layout)
    LinearLayout withdrawLayout;
    @BindView(R.id.recharge_btn)
    TextView rechargeBtn;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;
    /**
     * Created only in recharge mode. getOrderParams relies on this, since orders are requested
     * only from the recharge branch.
     */
    private PayManager payManager;
    public static final String TYPE = "type_1";
    /**
     * Defaults to 0 (recharge) when the TYPE extra is absent.
     */
    private int type = 0;
    /**
     * Intent key for a serialized UserDataData. When it is absent, userDataData stays null and the
     * balance-based filling and checks are skipped.
     */
    public static final String DATA = "data_1";
    private UserDataData userDataData;
    /**
     * Set in getOrderParams and read in lianlianPaySucess, so the status query or failure report
     * uses the same order number that was paid.
     */
    private PayOrder order;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_withdraw;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        type = getIntent().getIntExtra(TYPE, 0);
        userDataData = (UserDataData) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initPresenter() {
        presenter = new RechargeWithdrawPresenter(this, this);
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return isRecharge() ? getResources().getString(R.string.recharge_txt)
                : getResources().getString(R.string.withdraw_txt);
    }

    /**
     * Returns card_img when the name is blank or contains none of the listed substrings. The first
     * matching branch wins, so branch order decides the image for names that contain several
     * keywords.
     */
    private int getBankImg(String bankName) {
        int resId = R.drawable.card_img;
        if (StringUtil.isNotBlank(bankName)) {
            if (bankName.contains("邮政储蓄")) {//邮政储蓄银行
                resId = R.drawable.bank_postal_img;

            } else if (bankName.contains("招商银行")) {//招商银行
                resId = R.drawable.bank_cmb_img;
            } else if (bankName.contains("工商银行")) {
                resId = R.drawable.bank_boc_img;

            } else if (bankName.contains("建设银行")) {
                resId = R.drawable.bank_ccb_img;

            } else if (bankName.contains("交通银行")) {
                resId = R.drawable.bank_bcm_img;

            } else if (bankName.contains("民生银行")) {
                resId = R.drawable.bank_cmbc_img;

            } else if (bankName.contains("农业银行")) {
                resId = R.drawable.bank_abc_img;

            } else if (bankName.contains("浦发银行")) {
                resId = R.drawable.bank_spde_img;

            } else if (bankName.contains("中国银行")) {
                resId = R.drawable.bank_boc_img;

            }
        }
        return resId;
    }

    private boolean isRecharge() {
        return type == 0;
    }

    @Override
    protected void initView() {
        // The bank header always comes from the login data, not from the intent's user data.
        bankImg.setImageResource(getBankImg(User.getLoginData().getBankName()));
        bankName.setText(User.getLoginData().getBankName());
        bankPhone.setText(StringUtil.bankCarIdToString(User.getLoginData().getBankcardNo()));
        if (userDataData != null) {
        }
        if (isRecharge()) {
            payManager = new PayManager(this);
            rechargeLayout.setVisibility(View.VISIBLE);
            withdrawLayout.setVisibility(View.GONE);
            rechargeBtn.setText("充值");
            // Recharge mode shows only the recharge layout and formats its amount field. The
            // withdraw branch below mirrors this for the other layout.
            inputAmount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 删除“.”后面超过2位后的数据
                    String temp = s.toString();
                    // Changing s inside afterTextChanged fires the watcher again, so each branch
                    // fixes one character and the next pass handles the rest. For example, "005"
                    // first becomes "05" and then "5".
                    if (temp.startsWith("00")) {
                        s.delete(1, 2);
                    } else {
                        int posDot = temp.indexOf(".");
                        if (posDot == 0) {
                            // A leading dot gets a zero in front, so ".5" becomes "0.5".
                            s.insert(0, "0");
                        } else if (posDot == -1 && temp.startsWith("0") && temp.length() > 1) {
                            s.delete(0, 1);
                        } else if (posDot == -1 && temp.length() > 8) {
                            // Without a dot the amount is capped at 8 characters. The character at
                            // index 8 is removed, so "123456789" becomes "12345678" wherever the
                            // ninth digit was typed.
                            s.delete(8, 9);
                        } else if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                            // Keeps two decimals: "1.234" has posDot 1 and three digits after it,
                            // so index 4 is deleted and the field shows "1.23".
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }
                }
            });
        } else {
            rechargeLayout.setVisibility(View.GONE);
            withdrawLayout.setVisibility(View.VISIBLE);
            rechargeBtn.setText("提现");
            if (userDataData != null) {
                // The notice shows the formatted balance, then a fixed per-withdrawal fee text.
                SpannableString content = new SpannableString("可用余额 " +
                        DoubleUtil.format2Dec(Double.valueOf(userDataData.getAvailableBalance()))
                        + " 元   手续费" + 1.5 + "元/笔");
                // The colour span starts right after "可用余额 " (5 characters) and ends after the
                // formatted balance. If the balance formats as "100.00", the span covers
                // characters 5 to 11.
                content.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.main_color)), ("可用余额 ").length(),
                        ("可用余额 " + DoubleUtil.format2Dec(Double.valueOf(userDataData.getAvailableBalance()))).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                withdrawNotice.setText(content);
            }

            // Only withdraw mode focuses its field and raises the keyboard on entry.
            showKeyboard();
            withdrawEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // 删除“.”后面超过2位后的数据
                    String temp = s.toString();
                    if (temp.startsWith("00")) {
                        s.delete(1, 2);
                    } else {
                        int posDot = temp.indexOf(".");
                        if (posDot == 0) {
                            s.insert(0, "0");
                        } else if (posDot == -1 && temp.startsWith("0") && temp.length() > 1) {
                            s.delete(0, 1);
                        } else if (posDot == -1 && temp.length() > 8) {
                            s.delete(8, 9);
                        } else if (posDot > 0 && (temp.length() - posDot - 1) > 2) {
                            s.delete(posDot + 3, posDot + 4);
                        }
                    }

                }
            });
        }
    }

    /**
     * Clamps a typed amount. With a service charge, an amount whose sum with the charge exceeds
     * the balance is replaced by balance minus charge, or cleared with a toast when that
     * difference is not positive. Without a charge, the amount is capped at the balance.
     */
    private void withdrawLimit(String temp) {
        if (StringUtil.isNotBlank(temp)) {
            Double money = Double.valueOf(temp);
            if (userDataData != null && StringUtil.isNotBlank(userDataData.getService_charge())) {
                if (money + Double.valueOf(userDataData.getService_charge()) > Double.valueOf(userDataData.getAvailableBalance())) {
                    if (Double.valueOf(userDataData.getAvailableBalance()) - Double.valueOf(userDataData.getService_charge()) > 0) {
                        // Example: balance 100, charge 1.5, typed 99 gives 100.5 > 100, so the
                        // field becomes the formatted 98.5. Setting the selection afterwards puts
                        // the cursor at the end.
                        withdrawEt.setText(DoubleUtil.format2Dec(Double.valueOf(userDataData.getAvailableBalance()) - Double.valueOf(userDataData.getService_charge())));
                        withdrawEt.setSelection(withdrawEt.length());
                    } else {
                        withdrawEt.setText("");
                        withdrawEt.setSelection(withdrawEt.length());
                        MyToast.showToast(this, "您的可用余额不足");
                    }
                }
            } else {
                if (money > Double.valueOf(userDataData.getAvailableBalance())) {
                    withdrawEt.setText(DoubleUtil.format2Dec(Double.valueOf(userDataData.getAvailableBalance())));
                    withdrawEt.setSelection(withdrawEt.length());
                }
            }
        }
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        // Progress is dismissed first, so a server error never leaves the spinner showing.
        dismissProgress();
        checkException(result);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses inputAmount's window token. Both edit texts live in the same activity window, so
        // this hides the keyboard in either mode.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(inputAmount.getWindowToken(), 0);
        }
    }

    private void showKeyboard() {
        withdrawEt.setFocusable(true);
        withdrawEt.setFocusableInTouchMode(true);
        withdrawEt.requestFocus();
        // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the system to show the keyboard whenever this
        // window gains focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @OnClick({R.id.withdraw_txt, R.id.recharge_btn, R.id.content_layout})
    public void onClickView(View view) {
        // All three views share this handler, and each first hides the keyboard. content_layout
        // does nothing else, so tapping the background just dismisses the keyboard.
        switch (view.getId()) {
            case R.id.withdraw_txt:
                hideKeyboard();
                if (userDataData != null) {
                    if (StringUtil.isNotBlank(userDataData.getService_charge())) {
                        // Fills in the largest amount that can be withdrawn: balance 100 and
                        // charge 1.5 gives 98.5. A result of zero or less clears the field and
                        // shows the insufficient-balance toast.
                        double withdraw = Double.valueOf(userDataData.getAvailableBalance()) - Double.valueOf(userDataData.getService_charge());
                        if (withdraw > 0) {
                            withdrawEt.setText(DoubleUtil.format2Dec(withdraw));
                        } else {
                            withdrawEt.setText("");
                            MyToast.showToast(this, "您的可用余额不足");
                        }
                    } else {
                        // Without a service charge, the raw balance string is copied as is,
                        // without two-decimal formatting.
                        withdrawEt.setText(userDataData.getAvailableBalance());
                    }
                }
                break;
            case R.id.recharge_btn:
                hideKeyboard();
                if (isRecharge()) {//充值
                    String money = inputAmount.getText().toString();
                    if (StringUtil.isBlank(money)) {
                        MyToast.showToast(this, "请先输入充值金额");
                        return;
                    }

                    // The progress shown here is dismissed in getOrderParams when the order is
                    // null, in lianlianPaySucess, in fail or in onException.
                    showProgress();
                    // The username prefers the intent's user data and falls back to the login
                    // data. The bank card number always comes from the login data.
                    presenter.getOrder(money, userDataData != null ? userDataData.getUsername() : User.getLoginData().getUsername(), "110101190001010000",
                            User.getLoginData().getBankcardNo(), "1");
                } else {//提现
                    String money = withdrawEt.getText().toString();
                    if (StringUtil.isBlank(money)) {
                        MyToast.showToast(this, "请先输入提现金额");
                        return;
                    }

                    // A non-null tip blocks submission. For example, 99 with charge 1.5 against a
                    // balance of 100 is refused because 100.5 > 100.
                    String tip = withdrawLimitTip(money);
                    if (StringUtil.isNotBlank(tip)) {
                        MyToast.showToast(this, tip);
                        return;
                    }
                    showProgress();
                    presenter.submitWithdrawals(money);
                }
                break;
            case R.id.content_layout:
                hideKeyboard();
                break;
        }
    }

    /**
     * Null means the amount may be submitted. A non-null string is the toast to show instead. With
     * a service charge, any amount that with the charge exceeds the balance is refused. Without a
     * charge, any amount above the balance is refused; without user data nothing is checked here.
     */
    private String withdrawLimitTip(String temp) {
        if (StringUtil.isNotBlank(temp)) {
            Double money = Double.valueOf(temp);
            if (userDataData != null && StringUtil.isNotBlank(userDataData.getService_charge())) {
                if (money + Double.valueOf(userDataData.getService_charge()) > Double.valueOf(userDataData.getAvailableBalance())) {
                    return "您的可用余额不足";
                }
            } else if (userDataData != null) {
                if (money > Double.valueOf(userDataData.getAvailableBalance())) {
                    return "您的可用余额不足";
                }
            }
        }
        return null;
    }

    @Override
    public void onSuccessWithdraw(RechargeWithdrawData resultData) {
        // A null result only dismisses the progress, with no message and no navigation.
        dismissProgress();
        if (resultData != null) {
            // Only code 1 counts as success. The activity then opens the result screen with the
            // response and finishes, so Back does not return to the filled-in form.
            if (resultData.getCode() == 1) {
                Intent intent = new Intent(context, AllResultActivity.class);
                intent.putExtra(AllResultActivity.TYPE, ConstantValue.WITHDRAW_SUCCESS);
                intent.putExtra(AllResultActivity.DATA_WITHDRAW, resultData);
                startActivity(intent);
                User.setMessageNum(10);
                finish();
            } else {
                // Any other code shows the server's info text, or a generic failure message when
                // info is null.
                MyToast.showToast(this, resultData.getInfo() != null ? resultData.getInfo() : "提现失败");
            }
        }
    }

    @Override
    public void getOrderParams(PayOrder order) {
        // The order is stored before the null check, so a null order also clears the previous one
        // and later payment callbacks skip the status query.
        this.order = order;
        if (order != null) {
            payManager.pay(order);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void lianlianPaySucess(int errorCode, String msg) {
        // The base handling runs first. Progress is then dismissed for every outcome and raised
        // again only for the status query that follows a successful payment.
        super.lianlianPaySucess(errorCode, msg);
        dismissProgress();
        if (errorCode == PayManager.SUCCESS) {
            if (order != null) {
                showProgress();
                presenter.getOrderStatus(order.getNo_order());
            }
        } else if (errorCode == PayManager.FAIL) {
            if (order != null) {
                // On failure the server is told which order failed, while the toast below is shown
                // whether or not an order is held.
                presenter.updateOrderFail(order.getNo_order());
            }
            // Falls back to a generic payment-failure text when msg is null or only whitespace.
            MyToast.showToast(this, ((msg != null && !"".equals(msg.trim())) ? msg : "支付失败"));
        } else {
            MyToast.showToast(this, ((msg != null && !"".equals(msg.trim())) ? msg : "支付失败"));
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
            // Status "3" and status "4" both lead to the recharge success screen. "3" uses a fixed
            // toast and "4" uses the server's status tip. Every other status opens the failure
            // screen with that tip.
            if ("3".equals(resultData.getOrder_status()) || "4".equals(resultData.getOrder_status())) {
                if ("3".equals(resultData.getOrder_status())) {
                    MyToast.showToast(this, "充值成功，预计5-10分钟内到账");
                } else {
                    MyToast.showToast(this, resultData.getStatusTip());
                }
                User.setMessageNum(11);
                Intent intent = new Intent(context, AllResultActivity.class);
                intent.putExtra(AllResultActivity.TYPE, ConstantValue.RECHARGE_SUCCESS);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, AllResultActivity.class);
                intent.putExtra(AllResultActivity.TYPE, ConstantValue.RECHARGE_FAIL);
                startActivity(intent);
                MyToast.showToast(this, resultData.getStatusTip());
            }
            // The activity finishes only when a status result arrived. A null result leaves the
            // user on this screen after the progress is dismissed.
            finish();
        }

    }

    @Override
    public void fail(String fail) {
        // Presenter failures only dismiss the progress, with no toast, so the user stays on the
        // form and can retry.
        dismissProgress();
    }
}
