/*
 * Login screen. It prefills the username from the cache, enables the login button only while both
 * fields hold non-blank text, validates the phone and password on tap, and calls presenter.login,
 * whose results come back through the LoginView callbacks. When the host Intent's IS_GESTURE extra
 * is non-zero, a successful login goes on to clear the gesture password with saveHandPwd("").
 * gesturePwdSuccess then either opens MainActivity and finishes the host (type 1) or sets the
 * message number.
 */
package com.obtavan.uziborrow.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.UserDataValue;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.LoginPresenter;
import com.obtavan.uziborrow.mvp.ui.AlertPasswordActivity;
import com.obtavan.uziborrow.mvp.ui.BaseFragment;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.mvp.view.LoginView;
import com.obtavan.uziborrow.utils.ACache;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

/**
 * 登录界面
 */
public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {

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
    /**
     * phone holds the trimmed username from the last login tap, and loginSuccess stores it as the
     * user account. type is the IS_GESTURE extra, which is 0 when absent.
     */
    private String phone = null;
    /**
     * false means the password is masked; each tap on showPwd flips it.
     */
    private boolean showPwdBol = false;
    private int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initPresenter() {
        presenter = new LoginPresenter(this, context);
    }

    @Override
    protected void loadData() {

    }

    /**
     * The cached name is set before the watchers are attached. Prefilling therefore shows the
     * delete icon directly but does not change loginBtn's enabled state.
     */
    @Override
    protected void initView(View view) {
        type = getActivity().getIntent().getIntExtra(LoginActivity.IS_GESTURE, 0);
        String user_name = ACache.get().getAsString(UserDataValue.USER_NAME);
        if (StringUtil.isNotBlank(user_name)) {
            userName.setText(user_name);
            userName.setSelection(userName.getText().length());
            deleteImg.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
        }
        userName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Whitespace-only input counts as empty: the delete icon hides and the button is
            // disabled. Otherwise the button is enabled only when the password is also non-blank.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    deleteImg.setVisibility(View.VISIBLE);
                    if (StringUtil.isNotBlank(userPwd.getText().toString().trim())) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                } else {
                    deleteImg.setVisibility(View.GONE);
                    loginBtn.setEnabled(false);
                }
            }
        });
        userPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            // Mirrors the username watcher: both fields must be non-blank for loginBtn to be
            // enabled.
            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().trim().length() > 0) {
                    if (StringUtil.isNotBlank(userName.getText().toString().trim())) {
                        loginBtn.setEnabled(true);
                    } else {
                        loginBtn.setEnabled(false);
                    }
                } else {
                    loginBtn.setEnabled(false);
                }
            }
        });
    }

    /**
     * The result may be null, and then nothing is saved. With a non-zero type, progress is shown
     * again while the gesture password is cleared, and the success toast appears only when type is
     * 0.
     */
    @Override
    public void loginSuccess(LoginData resultData) {
        dismissProgress();
        if (resultData != null) {
            resultData.setUserAccount(phone);
            presenter.saveUserInfo(resultData);// 保存登录后的用户信息
        }
        if (type != 0) {
            showProgress();
            presenter.saveHandPwd("");
        } else {
            MyToast.showToast(context, getResources().getString(R.string.login_success_tip));
        }
    }

    /**
     * A null or blank message falls back to the login_fail_tip string.
     */
    @Override
    public void loginFail(String msg) {
        dismissProgress();
        MyToast.showToast(context, msg == null || "".equals(msg.trim()) ? getResources().getString(R.string.login_fail_tip) : msg);
    }

    @Override
    public void checkCodeSuccess(ResultData data) {

    }

    /**
     * Clears the gesture password in the cached login data too and saves it. Type 1 returns to
     * MainActivity and closes the host activity; any other type sets the message number to 44 and
     * stays on this screen.
     */
    @Override
    public void gesturePwdSuccess(ResultData resultData) {
        dismissProgress();
        MyToast.showToast(context, "手势密码清除成功");
        User.getLoginData().setHand_pwd("");
        presenter.saveUserInfo(User.getLoginData());
        if (type == 1) {
            startActivity(new Intent(context, MainActivity.class));
            getActivity().finish();
        } else {
            User.setMessageNum(44);
        }

    }

    @Override
    public void checkCodeFail(String msg) {

    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }

    /**
     * LoginFragment$$ViewBinder forwards taps on these four views here.
     */
    @OnClick({R.id.bt_login, R.id.tv_forget_pwd, R.id.delete_img, R.id.show_pwd})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.delete_img:
                userName.setText("");
                break;
            case R.id.show_pwd:
                showPwdBol = !showPwdBol;
                if (showPwdBol) {
                    showPwd.setImageResource(R.drawable.show_pwd);// 显示密码
                    userPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    showPwd.setImageResource(R.drawable.hide_pwd);// 隐藏密码
                    userPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;
            // Checks run in order and stop at the first failure: a blank phone, then a phone that
            // StringUtil.isPhone rejects, then an empty password. Both values are trimmed, so a
            // password of only spaces counts as empty.
            case R.id.bt_login:
                hideKeyboard();
                phone = userName.getText().toString().trim();
                String pwd = userPwd.getText().toString().trim();
                if (!StringUtil.isNotBlank(phone)) {// 判断手机号是否为空
                    MyToast.showToast(context, "手机号不能为空");
                } else {
                    if (!StringUtil.isPhone(phone)) {
                        MyToast.showToast(context, "请输入正确的手机号");
                    } else {
                        if (pwd != null && pwd.equals("")) {
                            MyToast.showToast(context, "密码不能为空");
                        } else {
                            showProgress();
                            presenter.login(phone, pwd, "", "1");
                        }
                    }
                }
                break;
            case R.id.tv_forget_pwd:
                hideKeyboard();
                Intent intent1 = new Intent(context, AlertPasswordActivity.class);
                intent1.putExtra(AlertPasswordActivity.TYPE, 2);
                startActivity(intent1);
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    private void hideKeyboard() {
        // Any view in the window can supply the token; the username field is used, and the hide
        // call runs only while the input method is active.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(userName.getWindowToken(), 0); //隐藏键盘
        }
    }


}
