/*
 * Login screen that confirms the user's password and then clears the stored gesture password. A
 * tap on the login button checks both fields and calls presenter.login; loginSuccess saves the
 * returned user and asks the presenter to clear the hand password, and gesturePwdSuccess resets it
 * locally and closes the screen. Failures arrive through loginFail, loadFailure and onException,
 * and each of these dismisses the progress dialog.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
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
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.UserDataValue;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoginPresenter;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class CheckLoginPwdActivity extends BaseActivity<LoginPresenter> implements LoginView {

    @BindView(R.id.et_username)
    EditText userName;

    @BindView(R.id.et_pwd)
    EditText userPwd;

    @BindView(R.id.bt_login)
    TextView loginBtn;

    @BindView(R.id.show_pwd)
    ImageView showPwd;

    @BindView(R.id.scrollview_layout)
    ScrollView scrollViewLayout;

    /**
     * Holds the trimmed password from the most recent login tap.
     */
    private String pwd = null;

    /**
     * Starts false, so the password begins masked, and flips on each tap of the eye icon.
     */
    private boolean showPwdBol = false;
    private String phone = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_pwd;
    }

    @Override
    protected void initPresenter() {
        // The presenter gets this activity both as its context and as the LoginView that receives
        // results.
        presenter = new LoginPresenter(this, this);
    }

    @Override
    protected void initView() {

        ACache.get().getAsString(UserDataValue.USER_NAME);

        // When logged in, the account is filled in and locked. Otherwise phone is the account
        // typed at login; either is written into the login result.
        if(User.isLogin()){
            phone = User.getLoginData().getUserAccount();
            userName.setText(User.getLoginData().getUserAccount());
            userName.setSelection(userName.getText().length());
            userName.setEnabled(false);
        }

        //输入框监听用来判断是否可以登录
        userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables login only when both the password and the user name are non-blank;
                // because only the password field is watched, editing the name alone does not
                // update the button.
                if(s.toString().trim().length() > 0){
                    if(StringUtil.isNotBlank(userName.getText().toString().trim())){
                        loginBtn.setEnabled(true);
                    }else{
                        loginBtn.setEnabled(false);
                    }
                }else{
                    loginBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return "验证账户";
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void loginSuccess(LoginData resultData) {
        dismissProgress();
        // A null result skips saving but still goes on to clear the gesture password.
        if(resultData!=null){
            resultData.setUserAccount(phone);
            presenter.saveUserInfo(resultData);
        }
        // This progress dialog is dismissed again by gesturePwdSuccess, onException or
        // loadFailure.
        showProgress();
        presenter.saveHandPwd("");
    }

    @Override
    public void loginFail(String message) {
        dismissProgress();
        // Falls back to login_fail_tip when the message is null or only whitespace.
        MyToast.showToast(this, message==null || "".equals(message.trim())?
                getResources().getString(R.string.login_fail_tip):message);

    }

    @Override
    public void checkCodeSuccess(ResultData resultData) {

    }
    //手势密码清除
    @Override
    public void gesturePwdSuccess(ResultData resultData) {
        dismissProgress();
        MyToast.showToast(context, "手势密码清除成功");
        // The empty hand password goes into the in-memory login data, the PIN store and the saved
        // user info so that all three match.
        User.getLoginData().setHand_pwd("");
        PasswordUtil.savePin(context, User.getLoginData().getHand_pwd());
        presenter.saveUserInfo(User.getLoginData());
        User.setMessageNum(44);
        finish();
    }

    @Override
    public void checkCodeFail(String message) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.userName = null;
        this.pwd = null;
    }

    @Override
    public void loadFailure(Throwable arg) {
        dismissProgress();
        MyToast.showToast(this, getResources().getString(R.string.network_fail_tip));
    }

    @Override
    public void onException(ResultData resultData) {
        dismissProgress();
        checkException(resultData);
    }

    @OnClick({R.id.scrollview_layout,R.id.show_pwd, R.id.bt_login,})
    public void onClickView(View view){
        switch (view.getId()){
            case R.id.scrollview_layout:
                hideKeyboard();
                break;
            case R.id.show_pwd:
                showPwdBol = !showPwdBol;
                if(showPwdBol){
                    showPwd.setImageResource(R.drawable.show_pwd);
                    userPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }else{
                    showPwd.setImageResource(R.drawable.hide_pwd);
                    userPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            case R.id.bt_login:
                hideKeyboard();
                String name = this.userName.getText().toString().trim();
                pwd = this.userPwd.getText().toString().trim();
                // Checks stop at the first empty field with its own toast, so an empty name is
                // reported even when the password is empty too.
                if(name == null || name.equals("")){
                    MyToast.showToast(this, "用户名不能为空");
                    return;
                }

                if(pwd == null || pwd.equals("")){
                    MyToast.showToast(this, "密码不能为空");
                    return;
                }
                // phone is set before the request so that loginSuccess stores the account that was
                // actually typed.
                phone = name;
                showProgress();
                presenter.login(name, pwd, "", "1");
                break;

        }
    }

    //隐藏键盘
    private void hideKeyboard(){
        //隐藏键盘代码
        InputMethodManager imm =(InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses userName's window token, which serves for the whole screen because every field
        // shares the activity window.
        if(imm.isActive()){
            //强制隐藏键盘
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0);
        }
    }
}
