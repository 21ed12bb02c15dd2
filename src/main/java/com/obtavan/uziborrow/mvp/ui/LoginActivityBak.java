/*
 * Shows a single-form login screen driven by a LoginPresenter. initView pre-fills a cached user
 * name and adds TextWatchers that enable the login button only while both fields hold non-blank
 * text. A login tap validates the trimmed input, shows progress and calls presenter.login. The
 * presenter answers through the LoginView callbacks: each of the three result callbacks dismisses
 * the progress, and a success stores the user data. The screen closes in onLogin, on the back
 * button or on the back key, and the static displayLoginActivity flag is true between onCreate and
 * onDestroy.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.UserDataValue;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoginPresenter;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;

/**
 * 登录
 */
public class LoginActivityBak extends BaseActivity<LoginPresenter> implements LoginView {
    public static String LOGIN_STATE_CHANGE = "com.fangkuaiyi.loginstate.change";
    public static boolean displayLoginActivity = false;

    @BindView(R.id.scrollview_layout)
    ScrollView scrollViewLayout;
    @BindView(R.id.et_username)
    EditText userName;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.et_pwd)
    EditText userPwd;
    @BindView(R.id.show_pwd)
    ImageView showPwd;

    @BindView(R.id.tv_forget_pwd)
    TextView forgetPwd;
    @BindView(R.id.bt_login)
    TextView loginBtn;
    @BindView(R.id.function_text1)
    TextView registerBtn;
    /**
     * Holds the last submitted password from a login tap until onDestroy clears it.
     */
    private String pwd = null;
    /**
     * Tracks whether the password is shown in plain text. It is flipped on each show_pwd tap.
     */
    private boolean showPwdBol = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayLoginActivity = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_bak;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {
        String cacheUser = ACache.get().getAsString(UserDataValue.USER_NAME);
        // The cached name is set before the watchers below are attached, so they do not run for
        // it. That is why deleteImg is shown here directly.
        if (StringUtil.isNotBlank(cacheUser)) {
            userName.setText(cacheUser);
            userName.setSelection(userName.getText().length());
            deleteImg.setVisibility(View.VISIBLE);
        }
        registerBtn.setText(R.string.register);
        userName.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: a name of "ab" with an empty password leaves the button disabled.
                // Typing "x" into the password runs the other watcher and enables it. Spaces alone
                // count as empty because both sides are trimmed.
                if (s.toString().trim().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotBlank(userPwd.getText().toString().trim()))
                        loginBtn.setEnabled(true);
                    else loginBtn.setEnabled(false);
                } else {
                    deleteImg.setVisibility(View.GONE);
                    loginBtn.setEnabled(false);
                }
            }
        });

        userPwd.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() > 0) {
                    if (StringUtil.isNotBlank(userName.getText().toString().trim()))
                        loginBtn.setEnabled(true);
                    else loginBtn.setEnabled(false);
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogin(LoginData loginData) {
        // super.onLogin runs first so the base class handles the login before the screen closes.
        super.onLogin(loginData);
        finish();
    }

    @OnClick({R.id.delete_img, R.id.scrollview_layout, R.id.show_pwd, R.id.bt_login, R.id.tv_forget_pwd, R.id.back1, R.id.function_text1})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                // Clearing the text fires the user name watcher, which hides this icon and
                // disables the login button.
                userName.setText("");
                break;
            case R.id.scrollview_layout:
                hideKeyboard();
                break;
            case R.id.show_pwd:
                showPwdBol = !showPwdBol;
                // HideReturnsTransformationMethod displays the password as typed, while
                // PasswordTransformationMethod masks it. The icon is swapped to match.
                if (showPwdBol) {
                    showPwd.setImageResource(R.drawable.show_pwd);
                    userPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showPwd.setImageResource(R.drawable.hide_pwd);
                    userPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.bt_login:
                hideKeyboard();
                String name = userName.getText().toString().trim();
                pwd = userPwd.getText().toString().trim();
                // The name is checked before the password, so when both are empty only the
                // empty-name toast appears and no request is sent.
                if (name == null || name.equals("")) {
                    MyToast.showToast(this, "用户名不能为空");
                } else if (pwd == null || pwd.equals("")) {
                    MyToast.showToast(this, "密码不能为空");
                } else {
                    // The progress shown here is dismissed in loginSuccess, loginFail or
                    // loadFailure, whichever the presenter calls.
                    showProgress();
                    presenter.login(name, pwd, "", "1");
                }
                break;
            case R.id.tv_forget_pwd:
                hideKeyboard();
                Intent intent1 = new Intent(this, AlertPasswordActivity.class);
                intent1.putExtra(AlertPasswordActivity.TYPE, 2);
                startActivity(intent1);
                break;
            case R.id.back1:
                finish();
                break;
            case R.id.function_text1:
                hideKeyboard();
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            // Uses the user name field's window token, which is the window of this whole form.
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
        }
    }

    @Override
    public void loginSuccess(LoginData resultData) {
        dismissProgress();
        // This method only stores the data through the presenter; the screen is finished in
        // onLogin.
        if (resultData != null) {
            presenter.saveUserInfo(resultData);
        }
    }

    @Override
    public void loginFail(String msg) {
        dismissProgress();
        // A null or blank message falls back to login_fail_tip, so a message of "  " shows the
        // default text.
        MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? getResources().getString(R.string.login_fail_tip) : msg);
    }

    @Override
    public void checkCodeSuccess(ResultData data) {

    }

    @Override
    public void checkCodeFail(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the references to the name field and the password, and clears the flag set in
        // onCreate.
        userName = null;
        pwd = null;
        displayLoginActivity = false;
    }

    @Override
    public void loadFailure(Throwable throwable) {
        dismissProgress();
        MyToast.showToast(this, getResources().getString(R.string.network_fail_tip));
    }

    @Override
    public void onException(ResultData result) {

    }

    @Override
    public void gesturePwdSuccess(ResultData resultData) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the default handling does not also run. The
        // push-down animation replaces the usual exit transition.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
