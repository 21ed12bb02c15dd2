/*
 * Logs in with a phone number and an SMS code. initView wires the clear, send-code and login
 * buttons to onClick. onClick validates the number with checkPhone and then asks LoginPresenter
 * either to send a code or to log in. The presenter answers through the LoginView callbacks below,
 * each of which dismisses the progress dialog that onClick showed. checkPhone stores the trimmed
 * number in phone, and loginSuccess later saves it as the account. When the activity was started
 * with a non-zero IS_GESTURE extra, a successful login goes on to save an empty gesture password,
 * and gesturePwdSuccess finishes the flow.
 */
package com.obtavan.uziborrow.mvp.ui.fragment;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoginPresenter;
import com.obtavan.uziborrow.mvp.ui.BaseFragment;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;
import com.obtavan.uziborrow.widget.VerificationCodeButton;

/**
 * 短信验证码登录
 */
public class LoginSmsFragment extends BaseFragment<LoginPresenter> implements LoginView, View.OnClickListener {

    /**
     * The login_flag of a login by SMS code; "1" is the password login.
     */
    public static final String SMS_LOGIN_FLAG = "2";

    private EditText userName;
    private View deleteImg;
    private EditText codeEt;
    private VerificationCodeButton sendCodeBtn;
    /**
     * Set by every checkPhone call and null before the first one, so it always holds the number of
     * the latest attempt, even a rejected one.
     */
    private String phone = null;
    /**
     * Holds the starting intent's IS_GESTURE extra, or 0 when it is absent. Any non-zero value
     * makes a login also clear the gesture password, and 1 additionally opens MainActivity
     * afterwards.
     */
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login_sms;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, context);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        type = getActivity().getIntent().getIntExtra(LoginActivity.IS_GESTURE, 0);
        userName = (EditText) view.findViewById(R.id.et_username);
        deleteImg = view.findViewById(R.id.delete_img);
        codeEt = (EditText) view.findViewById(R.id.et_code);
        sendCodeBtn = (VerificationCodeButton) view.findViewById(R.id.bt_send_verifycode);
        deleteImg.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        view.findViewById(R.id.bt_login).setOnClickListener(this);
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while the field holds non-blank text, so typing "  "
                // keeps it hidden.
                deleteImg.setVisibility(s.toString().trim().length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * The same phone checks as the password login; false after showing why.
     */
    private boolean checkPhone() {
        phone = userName.getText().toString().trim();
        if (StringUtil.isBlank(phone)) {
            MyToast.showToast(context, "手机号不能为空");
            return false;
        }
        if (!StringUtil.isPhone(phone)) {
            MyToast.showToast(context, "请输入正确的手机号");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                userName.setText("");
                break;
            case R.id.bt_send_verifycode:
                // A code is requested only for a valid number. The dialog shown here stays up
                // until checkCodeSuccess or checkCodeFail dismisses it.
                if (checkPhone()) {
                    showProgress();
                    presenter.sendSms(phone);
                }
                break;
            case R.id.bt_login:
                if (checkPhone()) {
                    String code = codeEt.getText().toString().trim();
                    if (StringUtil.isBlank(code)) {
                        MyToast.showToast(context, "验证码不能为空");
                    } else {
                        showProgress();
                        // The password is sent empty; the code together with SMS_LOGIN_FLAG marks
                        // this request as an SMS login.
                        presenter.login(phone, "", code, SMS_LOGIN_FLAG);
                    }
                }
                break;
        }
    }

    @Override
    public void checkCodeSuccess(ResultData data) {
        dismissProgress();
        MyToast.showToast(context, "短信发送成功，请注意查收");
        // Starts the button's lock with 60. onDestroy cancels it, so the lock does not outlive the
        // fragment.
        sendCodeBtn.startLocker(60);
    }

    @Override
    public void checkCodeFail(String msg) {
        dismissProgress();
        MyToast.showToast(context, msg);
    }

    @Override
    public void loginSuccess(LoginData resultData) {
        dismissProgress();
        // A null result skips saving the account, but the gesture step below still runs.
        if (resultData != null) {
            resultData.setUserAccount(phone);
            presenter.saveUserInfo(resultData);// 保存登录后的用户信息
        }
        // With a non-zero type the login is not finished yet. The dialog goes up again until
        // gesturePwdSuccess dismisses it, and the success toast is left out.
        if (type != 0) {
            showProgress();
            presenter.saveHandPwd("");
        } else {
            MyToast.showToast(context, getResources().getString(R.string.login_success_tip));
        }
    }

    @Override
    public void loginFail(String msg) {
        dismissProgress();
        // A null or blank message falls back to the generic login failure text.
        MyToast.showToast(context, msg == null || "".equals(msg.trim()) ? getResources().getString(R.string.login_fail_tip) : msg);
    }

    @Override
    public void gesturePwdSuccess(ResultData resultData) {
        dismissProgress();
        MyToast.showToast(context, "手势密码清除成功");
        // The stored login data is changed to match the cleared password and saved again, so the
        // cached copy also holds no gesture password.
        User.getLoginData().setHand_pwd("");
        presenter.saveUserInfo(User.getLoginData());
        // Type 1 moves to the main screen and closes the login screen. Any other non-zero type
        // stays on this screen and only calls User.setMessageNum.
        if (type == 1) {
            startActivity(new Intent(context, MainActivity.class));
            getActivity().finish();
        } else {
            User.setMessageNum(44);
        }
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Load failures go to BaseFragment's generic handler.
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The button is null when the view was never built, because initView assigns it.
        if (sendCodeBtn != null) {
            sendCodeBtn.cancelLocker();
        }
    }
}
