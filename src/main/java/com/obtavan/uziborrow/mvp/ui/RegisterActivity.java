/*
 * Checks the phone, then the SMS code and the password, in a fixed order, showing the first
 * problem as a toast, before handing the request to RegisterPresenter. The presenter answers
 * through the RegisterView callbacks. sendSms success starts the button lock, and register success
 * stamps the phone onto the returned session and asks the presenter to save it. Because the screen
 * watches login status, a reported login ends it.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.RegisterPresenter;
import com.obtavan.uziborrow.mvp.view.RegisterView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.widget.VerificationCodeButton;

/**
 * 注册: phone, SMS code, password and an optional invite code; a new user is logged in at once.
 * The checks and their texts are those of AlertPasswordActivity.
 */
public class RegisterActivity extends BaseActivity<RegisterPresenter> implements RegisterView, View.OnClickListener {

    private EditText phoneEt;
    private View deleteImg;
    private EditText codeEt;
    private VerificationCodeButton sendCodeBtn;
    private EditText pwdEt;
    private ImageView showPwdImg;
    private EditText inviteEt;
    /**
     * False means the password is masked. Each tap on show_pwd_img flips it and updates the icon
     * and the field together.
     */
    private boolean showPwdBol = false;
    /**
     * Set by checkPhone on every check, even one that fails. sendSms, register and registerSuccess
     * read it, so they use the text as it was at the last tap.
     */
    private String phone;

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getString(R.string.register);
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    /**
     * Passes the session to the base class first and then finishes, so the screen closes whenever
     * a login is reported to it.
     */
    @Override
    public void onLogin(LoginData data) {
        super.onLogin(data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initPresenter() {
        presenter = new RegisterPresenter(this, this);
    }

    @Override
    protected void initView() {
        phoneEt = (EditText) findViewById(R.id.et_1);
        deleteImg = findViewById(R.id.delete_img);
        codeEt = (EditText) findViewById(R.id.et_4);
        sendCodeBtn = (VerificationCodeButton) findViewById(R.id.bt_send_verifycode);
        pwdEt = (EditText) findViewById(R.id.et_2);
        showPwdImg = (ImageView) findViewById(R.id.show_pwd_img);
        inviteEt = (EditText) findViewById(R.id.et_invite);
        // ok_btn has no field, so it is looked up inline. All four views share this onClick, which
        // switches on the view id.
        for (View v : new View[]{deleteImg, sendCodeBtn, showPwdImg, findViewById(R.id.ok_btn)}) {
            v.setOnClickListener(this);
        }
        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming means a field holding only spaces still hides the clear icon.
                deleteImg.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    /**
     * False after showing why the phone can't be used.
     */
    private boolean checkPhone() {
        phone = phoneEt.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            MyToast.showToast(this, "请输入手机号");
            return false;
        }
        // The pattern alone needs exactly "1" followed by ten digits, so an 11-digit string
        // starting with 2, or a 10-digit one, is rejected.
        if (phone.length() != 11 || !phone.matches("^[1][0-9]{10}$")) {
            MyToast.showToast(this, "手机号输入有误");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                phoneEt.setText("");
                break;
            case R.id.bt_send_verifycode:
                if (checkPhone()) {
                    // The spinner is shown before the request. The success callbacks do not close
                    // it; dismissViewProgress or onException does.
                    showProgress();
                    presenter.sendSms(phone);
                }
                break;
            case R.id.show_pwd_img:
                showPwdBol = !showPwdBol;
                showPwdImg.setImageResource(showPwdBol ? R.drawable.show_pwd : R.drawable.hide_pwd);
                // HideReturnsTransformationMethod shows the text plainly, and
                // PasswordTransformationMethod masks it again.
                pwdEt.setTransformationMethod(showPwdBol ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                break;
            case R.id.ok_btn:
                register();
                break;
        }
    }

    /**
     * Only the first failing check is shown. The phone is re-read and rechecked here, so a number
     * edited after the SMS was sent is the one registered.
     */
    private void register() {
        if (!checkPhone()) {
            return;
        }
        String code = codeEt.getText().toString().trim();
        String pwd = pwdEt.getText().toString().trim();
        if (StringUtil.isBlank(code)) {
            MyToast.showToast(this, "请输入短信验证码");
        } else if (code.length() != 6) {
            MyToast.showToast(this, "短信验证码输入有误");
        } else if (StringUtil.isBlank(pwd)) {
            MyToast.showToast(this, "请输入密码");
        } else if (pwd.length() < 6 || pwd.length() > 16) {
            MyToast.showToast(this, "请输入6-16位的数字和字母密码");
        } else if (StringUtil.isPassword(pwd)) {
            MyToast.showToast(this, "密码不能为纯数字或纯字母");
        } else {
            showProgress();
            // The invite code is optional, so an empty string is passed on as is.
            presenter.register(phone, pwd, code, inviteEt.getText().toString().trim());
        }
    }

    @Override
    public void checkCodeSuccess(ResultData resultData) {
        MyToast.showToast(this, "短信发送成功，请注意查收");
        // Locks the send button with 60 so the code can't be requested again at once. onDestroy
        // cancels the lock.
        sendCodeBtn.startLocker(60);
    }

    @Override
    public void checkCodeFail(String msg) {
        MyToast.showToast(this, msg);
    }

    @Override
    public void registerSuccess(LoginData data) {
        MyToast.showToast(this, "注册成功");
        // Stores the checked phone as the account before the session is saved.
        data.setUserAccount(phone);
        presenter.saveUserInfo(data);
    }

    @Override
    public void registerFail(String msg) {
        MyToast.showToast(this, msg);
    }

    @Override
    public void dismissViewProgress() {
        dismissProgress();
    }

    @Override
    public void onException(ResultData resultData) {
        dismissProgress();
        checkException(resultData);
    }

    @Override
    public void loadFailure(Throwable t) {
        // The Throwable is not used. The base class's no-argument loadFailure handles the display.
        loadFailure();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled after super.onDestroy so a running lock does not outlive the screen.
        sendCodeBtn.cancelLocker();
    }
}
