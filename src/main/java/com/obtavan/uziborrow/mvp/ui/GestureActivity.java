/*
 * Screen for setting, changing, verifying or clearing a gesture password drawn on a
 * CustomLockView. initIntent reads the operation type, which defaults to 2 (set), and forces it to
 * 2 when no pin is stored locally. loadData maps that type to a LockMode. When a pattern is
 * completed, types 1 and 2 send it to GesturePresenter and wait for the answer before closing. On
 * success the new pattern is written into the login data. On error the locally stored pin is reset
 * from the login data. The other types close at once, and type 3 also opens MainActivity.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andexert.library.RippleView;
import com.leo.gesturelibrary.enums.LockMode;
import com.leo.gesturelibrary.util.StringUtils;
import com.leo.gesturelibrary.view.CustomLockView;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.constant.CacheValue;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.GesturePresenter;
import com.obtavan.uziborrow.mvp.view.GestureView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.PasswordUtil;
import com.obtavan.uziborrow.utils.User;

/**
 * <p>手势密码交互界面</p>
 */
public class GestureActivity extends BaseActivity<GesturePresenter> implements RippleView.OnRippleCompleteListener,GestureView {
    /**
     * Holds the last completed pattern between the saveHandPwd call and onSuccess, which copies it
     * into the login data.
     */
    private String handPwd=null;
    @BindView(R.id.rv_back)
    RippleView rvBack;
    @BindView(R.id.tv_text)
    TextView tvText;
    @BindView(R.id.tv_forget_gesture_pwd)
    TextView tvForgetGesturePwd;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_gesture;
    }

    @Override
    protected void initPresenter() {
        presenter = new GesturePresenter(this,this);
    }

    @BindView(R.id.lv_lock)
    CustomLockView lvLock;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    /** 传递参数识别头部还是手势操作 */
    public static final String TYPE_IS_TITLE = "type_is_title";

    /**
     * Intent extra key for the operation type; when the extra is absent, initIntent uses 2.
     */
    public static final String TYPE_PWD = "type_pwd";
    /** 手势操作类型：0 清除，1 修改，2 设置，3 验证 */
    private int type;
    @Override
    public void initView() {
        lvLock.setShow(true);
        // Allows five wrong attempts and needs at least four points. The private setLockMode
        // resets the attempt count to 5 each time a mode is applied.
        lvLock.setErrorNumber(5);
        lvLock.setPasswordMinLength(4);
        lvLock.setSavePin(true);
        lvLock.setSaveLockKey(CacheValue.PASS_KEY);
        lvLock.setOnCompleteListener(onCompleteListener);
        rvBack.setOnRippleCompleteListener(this);
    }
    @Override
    protected boolean watchLoginStatus() {
        return true;
    }
    @Override
    public void onLogin(LoginData loginData) {
        super.onLogin(loginData);
            // After a login, a missing local pin switches the screen to setting mode. The title
            // and lock mode are refreshed only when the header is shown.
            if(StringUtils.isEmpty(PasswordUtil.getPin(context))){
                type = 2;
            }
            if(isHasTitle) {
                //判断是否设置 如果已设置 则文字改为修改
                if(type==2){
                    titleView.setText("设置手势密码");
                }else{
                    titleView.setText("修改手势密码");
                }
                loadData();
            }
    }

    @Override
    public void onLogout() {
        super.onLogout();
            finish();
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        type =  getIntent().getIntExtra(TYPE_PWD, 2);
        isHasTitle = getIntent().getBooleanExtra(TYPE_IS_TITLE, false);
        // A request such as type 3 (verify) with no stored pin becomes type 2, so the user is
        // asked to set a pattern first.
        if(StringUtils.isEmpty(PasswordUtil.getPin(context))){
            type = 2;
        }
    }

    /**
     * Filled from TYPE_IS_TITLE in initIntent. It decides whether the header appears and which
     * branch the forget link takes.
     */
    private boolean isHasTitle = false;
    @Override
    protected boolean showCommentHeader() {
        return isHasTitle;
    }

    @Override
    protected String getUiTitle() {
        // Only type 2 is titled as setting; types 0, 1 and 3 all show the change title.
        return type == 2 ? "设置手势密码" :"修改手势密码";
    }
    @Override
    protected void loadData() {
        // A type outside 0–3 matches no case, so no mode is applied to the lock view.
        switch (type) {
            case 0:
                setLockMode(LockMode.CLEAR_PASSWORD);
                break;
            case 1:
                setLockMode(LockMode.EDIT_PASSWORD);
                break;
            case 2:
                setLockMode(LockMode.SETTING_PASSWORD);
                break;
            case 3:
                setLockMode(LockMode.VERIFY_PASSWORD);
                break;
        }
    }

    @OnClick({R.id.tv_forget_gesture_pwd})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.tv_forget_gesture_pwd://忘记手势密码
                // Without a header, forgetting the pattern logs the user out and opens
                // LoginActivity with IS_GESTURE set to 1. With a header, the user goes to
                // CheckLoginPwdActivity, but only when a pattern already exists (type not 2).
                if(!isHasTitle) {
                    getAppLogoutManager().logout();
                    Intent intent = new Intent(this, LoginActivity.class);
                    //传参设置后续操作
                    intent.putExtra(LoginActivity.IS_GESTURE, 1);
                    startActivity(intent);
                    finish();
                }else{
                    //可以修改或清除手势密码 但是不能设置新的
                    if (type != 2) {
                        Intent intent = new Intent(this, CheckLoginPwdActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        //不能修改
                        MyToast.showToast(context, "请先设置手势密码");
                    }

                }
                break;

        }
    }

    /**
     * <p>根据不同的模式，创建手势密码</p>
     */
    private void setLockMode(LockMode lockMode, String pwd, String txt) {
        lvLock.setMode(lockMode);
        lvLock.setErrorNumber(5);
        lvLock.setClearPasssword(false);
        // Every mode except setting checks input against the stored pin, so it is passed in as the
        // old password; setting mode receives null.
        if (lockMode != LockMode.SETTING_PASSWORD) {
            tvHint.setText("请输入手势密码");
            lvLock.setOldPassword(pwd);
        } else {
            tvHint.setText("请输入要设置的手势密码");
        }
        tvText.setText(txt);
    }

    /**
     * 获取密码的提示信息
     */
    private String getPassWordHint() {
        String hint = null;
        // Maps the lock view's current mode to the success message shown once a pattern is
        // completed.
        switch (lvLock.getMode()) {
            case SETTING_PASSWORD:
                hint = "手势密码设置成功";
                break;
            case EDIT_PASSWORD:
                hint = "手势密码修改成功";
                break;
            case VERIFY_PASSWORD:
                hint = "手势密码正确";
                break;
            case CLEAR_PASSWORD:
                hint = "手势密码已经清除";
                break;
        }
        return hint;
    }

    /**
     * <p>手势操作判断</p>
     *
     * @param lockMode 设置手势操作密码的模式
     */
    private void setLockMode(LockMode lockMode) {
        // Any mode other than setting needs a stored pin. Without one, a toast appears and the
        // lock view keeps its earlier mode.
        if (lockMode != LockMode.SETTING_PASSWORD && (StringUtils.isEmpty(PasswordUtil.getPin(context)))) {
            MyToast.showToast(getBaseContext(), "请先设置手势密码");
        } else {
            String txt = "";
            //根据条件进行分别显示
            switch (lockMode) {
                case CLEAR_PASSWORD:
                    txt = "清除密码";
                    setLockMode(LockMode.CLEAR_PASSWORD, PasswordUtil.getPin(context), txt);
                    break;
                case VERIFY_PASSWORD:
                    txt = "验证密码";
                    setLockMode(LockMode.VERIFY_PASSWORD, PasswordUtil.getPin(context), txt);
                    break;
                case SETTING_PASSWORD:
                    txt = "设置密码";
                    setLockMode(LockMode.SETTING_PASSWORD, null, txt);
                    break;
                case EDIT_PASSWORD:
                    txt = "修改密码";
                    setLockMode(LockMode.EDIT_PASSWORD, PasswordUtil.getPin(context), txt);
                    break;
            }
            tvText.setText(txt);
        }
    }
    /**
     * <p>锁屏的操作状态监听</p>
     */
    CustomLockView.OnCompleteListener onCompleteListener = new CustomLockView.OnCompleteListener() {

        @Override
        public void onAginInputPassword(LockMode mode, String pass, int[] index) {
            // Called when the lock view wants the new pattern drawn a second time to confirm it.
            tvHint.setText("请再次输入手势密码");
        }

        @Override
        public void onComplete(String pass, int[] index) {
            tvHint.setText(getPassWordHint());
            // Type 3 opens MainActivity and then reaches the else branch below, which also closes
            // this screen.
            if (type == 3) {
                startActivity(new Intent(getApplication(), MainActivity.class));
            }
            //保存手势密码
            if(type == 1 || type == 2){
                showProgress();
                // The pattern is kept so onSuccess can store it in the login data once the server
                // accepts it.
                handPwd = pass;
                presenter.saveHandPwd(handPwd);
            }else{
                // Types 1 and 2 finish when the save is answered: finishing releases the presenter,
                // which would drop the answer.
                finish();
            }
        }

        @Override
        public void onPasswordIsShort(int passwordMinLength) {
            // With the minimum of 4, the hint reads "密码不能少于4个点".
            tvHint.setText("密码不能少于" + passwordMinLength + "个点");
        }

        @Override
        public void onInputNewPassword() {
            tvHint.setText("请输入新手势密码");
        }

        @Override
        public void onEnteredPasswordsDiffer() {
            tvHint.setText("两次输入的手势密码不一致");
        }

        @Override
        public void onErrorNumberMany() {
            tvHint.setText("密码错误次数超过限制，不能再输入");
        }

        @Override
        public void onError(String errorTimes) {
            tvHint.setText("密码错误，还可以输入" + errorTimes + "次");
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * The back ripple acts as the back button, but only after its animation completes.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        onBackPressed();
    }

    @Override
    public void onSuccess(ResultData resultData) {
        dismissProgress();
        MyToast.showToast(this,"设置成功");
        // The accepted pattern is written into the current login data, which is then saved again
        // through User.login.
        User.getLoginData().setHand_pwd(handPwd);
        User.login(User.getLoginData());
        User.setMessageNum(42);
        finish();
    }

    @Override
    public void fail(String msg) {
        // Unlike the two error callbacks below, this one closes the screen without resetting the
        // local pin.
        dismissProgress();
        finish();
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Progress is not dismissed here directly. The local pin is then rolled back in the same
        // way as in onException.
        loadFailure();
        //还原本地保存的手势密码
        if(User.isLogin()){
            // When logged in, the pin is reset to the pattern held in the login data. When logged
            // out, it is overwritten with an empty string.
            PasswordUtil.savePin(context,User.getLoginData().getHand_pwd());
        }else{
            PasswordUtil.savePin(context,"");
        }
        finish();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
        //还原本地保存的手势密码
        if(User.isLogin()){
            PasswordUtil.savePin(context,User.getLoginData().getHand_pwd());
        }else{
            PasswordUtil.savePin(context,"");
        }
        finish();
    }
}
