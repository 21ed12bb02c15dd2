/*
 * Shows a form that changes or recovers a login password using a phone number, a six-digit SMS
 * code and a new password typed twice. initView prefills and locks the phone for a logged-in user
 * with an account, and creates the sixty-second countdown. Every tap goes through onClickView. The
 * send-code button checks the phone before asking AlertPwdPresenter for an SMS, and the OK button
 * checks every field before calling findPassword. The AlertPwdView callbacks dismiss the progress
 * shown before each request. A sent SMS locks the button until the countdown ends, and a
 * successful change closes the screen.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.AlertPwdPresenter;
import com.obtavan.uziborrow.mvp.view.AlertPwdView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;
import com.obtavan.uziborrow.widget.VerificationCodeButton;

/**
 * 修改密码Activity
 */
public class AlertPasswordActivity extends BaseActivity<AlertPwdPresenter> implements AlertPwdView {



    /**
     * Intent key for the mode. A missing extra keeps the default, 1.
     */
    public static final String TYPE = "type";
    private int type = 1;//1代表修改密码，2代表找回密码--默认是修改密码


    public static final String USER_CENTER_DATA = "user_center_data";
    private Bitmap bitmap;

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        type = getIntent().getIntExtra(TYPE, 1);
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        // Leaves the screen on logout, because the phone prefilled and locked in initView came
        // from the login that has now ended.
        super.onLogout();
        finish();
    }

    /**
     * Only type 1 shows the change-password title. Every other value shows the forgot-password
     * title.
     */
    @Override
    protected String getUiTitle() {
        return type == 1 ? getResources().getString(R.string.alert_login_pwd) : getResources().getString(R.string.forget_pwd_tip);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_alert_pwd;
    }


    @Override
    protected void initPresenter() {
        // Passing this hands the presenter the AlertPwdView whose callbacks below dismiss the
        // progress shown before each request.
        presenter = new AlertPwdPresenter(this,context);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The et_ ids do not follow field order: et_1 is the phone, et_4 the SMS code, et_2 and et_5
     * the two passwords, and et_3 the image code.
     */
    @BindView(R.id.et_1)
    EditText phoneEt;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.et_4)
    EditText codeEt;
    @BindView(R.id.bt_send_verifycode)
    VerificationCodeButton btSendVerifycode;
    @BindView(R.id.show_pwd_img)
    ImageView showPwdImg;
    @BindView(R.id.et_2)
    EditText pwdEt;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.et_3)
    EditText imageCodeEt;
    @BindView(R.id.show_pwd_img_5)
    ImageView showPwdImg5;
    @BindView(R.id.et_5)
    EditText confirmPwdEt;
    @BindView(R.id.ok_btn)
    TextView okBtn;
    @BindView(R.id.content_layout)
    ScrollView contentLayout;

    @Override
    protected void initView() {


        // The phone is locked only when all three hold: logged in, login data present and a
        // non-blank account. Failing any one leaves the field editable and watched.
        if (User.isLogin() && User.getLoginData() != null
                && StringUtil.isNotBlank(User.getLoginData().getUserAccount())) {
            phoneEt.setText(User.getLoginData().getUserAccount());
            phoneEt.setEnabled(false);
            deleteImg.setVisibility(View.GONE);
        } else {
            phoneEt.setHint(R.string.input_phone1);//如果是空默认提示
            phoneEt.setEnabled(true);
            // The delete icon starts hidden in both branches, and only the watcher added below can
            // reveal it.
            deleteImg.setVisibility(View.GONE);
            phoneEt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Trimming keeps the icon hidden for text of only spaces such as "   ".
                    // Tapping the icon clears the field, which runs this watcher again and hides
                    // it.
                    if (s.toString().trim().length() > 0) {
                        deleteImg.setVisibility(View.VISIBLE);
                    } else {
                        deleteImg.setVisibility(View.GONE);
                    }
                }

            });


        }


        // 60000 ms in 1000 ms steps gives about sixty ticks. The timer is created here but started
        // only in checkCodeSuccess, so that callback relies on initView having run.
        countDownTimer = new MyCountDownTimer(60000, 1000);


    }


    /**
     * Any view in this window gives the same token, so phoneEt's token hides the keyboard for every
     * field.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // 得到InputMethodManager的实例
        if (imm.isActive()) {
            // 如果开启
            imm.hideSoftInputFromWindow(phoneEt.getWindowToken(), 0);
            // 关闭软键盘
        }

    }

    /**
     * Both flags start false and flip on each tap. Odd-numbered taps show the text and
     * even-numbered taps mask it again, and the two fields toggle independently.
     */
    private boolean showPwdBol = false;
    private boolean showPwdBol5 = false;



    @OnClick({R.id.content_layout,R.id.delete_img, R.id.show_pwd_img, R.id.show_pwd_img_5, R.id.ok_btn,R.id.bt_send_verifycode})
    public void onClickView(View view) {
        // One handler serves all six bound ids and branches on the view id. Any other id falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.content_layout:
                hideKeyboard();
                break;
            case R.id.delete_img:
                phoneEt.setText("");
                break;

            case R.id.bt_send_verifycode:
                String phone1 = phoneEt.getText().toString().trim();
                if (!StringUtil.isNotBlank(phone1)) {
                    MyToast.showToast(this, "请输入手机号");
                    return;
                }
                // The pattern needs exactly eleven digits starting with 1: 12345678901 passes,
                // while 1234567890 (ten digits) and 22345678901 fail. The length test only
                // short-circuits before the regex.
                if (phone1.length() != 11 || !phone1.matches("^[1][0-9]{10}$")) {
                    MyToast.showToast(this, "手机号输入有误");
                    return;
                }
                // Progress is shown only after both phone checks pass, so an early return never
                // leaves it on screen.
                showProgress();
                if (type == 1){
                    presenter.sendSms(phone1, "MSG_FIND_PASSWORD_");
                }else{
                    presenter.sendSms(phone1, "MSG_FIND_PASSWORD_");
                }

                break;
            case R.id.show_pwd_img:
                showPwdBol = !showPwdBol;
                if (showPwdBol) {
                    showPwdImg.setImageResource(R.drawable.show_pwd);
                    pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showPwdImg.setImageResource(R.drawable.hide_pwd);
                    pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.show_pwd_img_5:
                showPwdBol5 = !showPwdBol5;
                if (showPwdBol5) {
                    showPwdImg5.setImageResource(R.drawable.show_pwd);
                    confirmPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showPwdImg5.setImageResource(R.drawable.hide_pwd);
                    confirmPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
            case R.id.ok_btn:
                hideKeyboard();
                // All inputs are trimmed, so a password of " abc123 " counts as six characters and
                // is sent without its spaces.
                String phone = phoneEt.getText().toString().trim();
                String pwd = pwdEt.getText().toString().trim();
                String confirmPwd = confirmPwdEt.getText().toString().trim();
                String imgCode = imageCodeEt.getText().toString().trim();
                String code = codeEt.getText().toString().trim();
                // Checks run in a fixed order and stop at the first failure with its own toast:
                // phone blank, phone pattern, code blank, code length, password blank,
                // confirmation blank, then password length, content and match.
                if (StringUtil.isBlank(phone)) {
                    MyToast.showToast(this, "请输入手机号");

                    return;
                }

                if (phone.length() != 11 || !phone.matches("^[1][0-9]{10}$")) {
                    MyToast.showToast(this, "手机号输入有误");

                    return;
                }

                if (StringUtil.isBlank(code)) {
                    MyToast.showToast(this, "请输入短信验证码");

                    return;
                }
                // Only the trimmed length of the SMS code is checked here, and it must be exactly
                // six.
                if (code.length() != 6) {
                    MyToast.showToast(this, "短信验证码输入有误");

                    return;
                }
                if (StringUtil.isBlank(pwd)) {
                    MyToast.showToast(this, "请输入密码");
                    return;
                }

                if(StringUtil.isBlank(confirmPwd)){
                    MyToast.showToast(this, "请输入确认密码");
                    return;
                }

                // Length is tested only after both blank checks, so a five-character password with
                // an empty confirmation reports the missing confirmation first. Lengths 6 to 16
                // inclusive continue: 16 passes, and 17 gets the 6-16 toast.
                if (pwd.length()>=6 && pwd.length()<=16){
                    // A true result from StringUtil.isPassword rejects the password with the toast
                    // about all-digit or all-letter passwords.
                    if (StringUtil.isPassword(pwd)) {
                        MyToast.showToast(this, "密码不能为纯数字或纯字母");
                        return;
                    }
                    if (!pwd.equals(confirmPwd)) {
                        MyToast.showToast(this, "两次输入的密码不一致");
                        return;
                    }

                    // The analytics event fires once validation passes and before the request is
                    // made, so it counts attempts rather than confirmed changes.
                    MobclickAgent.onEvent(context, "alert_password");


                    showProgress();
                    // Only pwd is sent; confirmPwd serves just as the match check above.
                    presenter.findPassword(phone,code,pwd);
                }else{
                    MyToast.showToast(this, "请输入6-16位的数字和字母密码");
                    return;
                }
                break;
            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and attaches onClickView to its ids through Butter Knife,
        // after the base onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    public void loadFailure(Throwable e) {
        loadFailure();
    }

    @Override
    public void onException(ResultData param) {
        dismissProgress();
        checkException(param);
    }

    /*验证码获取倒计时*/
    private MyCountDownTimer countDownTimer;


    @Override
    public void checkCodeSuccess(ResultData result) {
        dismissProgress();
        MyToast.showToast(this, "短信发送成功，请注意查收");

        // The button stays disabled until MyCountDownTimer.onFinish re-enables it, so no second
        // SMS can be requested during the countdown.
        btSendVerifycode.setEnabled(false);
        countDownTimer.start();
    }

    @Override
    public void alertSuccess(ResultData result) {
        dismissProgress();
        // A null result only dismisses the progress and leaves the screen open. Otherwise a
        // non-blank server message is shown (else the default success text), and the screen
        // closes.
        if (result != null) {
            MyToast.showToast(this,
                    result.getMsg() != null && !"".equals(result.getMsg().trim()) ? result.getMsg() : getResources().getString(R.string.request_success));
            finish();
        }
    }

    @Override
    public void onFail(String msg) {
        dismissProgress();
        // A null or blank message such as "  " falls back to the request_fail string.
        MyToast.showToast(this,
                msg == null || "".equals(msg.trim()) ? getResources().getString(R.string.request_fail) : msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks that would otherwise keep writing to the button after the screen
        // is destroyed.
        if (countDownTimer != null){
            countDownTimer.cancel();
        }
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }


    /**
     * A non-static inner class, so its callbacks reach the activity's btSendVerifycode and
     * countDownTimer directly.
     */
    class MyCountDownTimer extends CountDownTimer {


        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Puts the retry label on the button and re-enables it for another request.
            btSendVerifycode.setText("重新获取");

            btSendVerifycode.setEnabled(true);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "59s".
            btSendVerifycode.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
