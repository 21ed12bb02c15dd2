/*
 * Hosts a two-page login screen. A ViewPager shows a password login fragment at position 0 and an
 * SMS login fragment at position 1, and two tab labels above it show which page is current.
 * Tapping a tab layout calls changeView to scroll the pager. The adapter's finishUpdate then
 * records the new page in currenttab and restyles both labels, so currenttab changes only there.
 * The static displayLoginActivity flag is true between onCreate and onDestroy, and the remaining
 * buttons close the screen or open registration.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.mvp.ui.fragment.LoginFragment;
import com.obtavan.uziborrow.mvp.ui.fragment.LoginSmsFragment;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseFragmentActivity {
    public static String LOGIN_STATE_CHANGE = "com.fangkuaiyi.loginstate.change";
    /**
     * Static, so other code can tell whether this login screen is alive. It is set in onCreate and
     * cleared in onDestroy.
     */
    public static boolean displayLoginActivity = false;
    @BindView(R.id.function_text1)
    TextView registerBtn;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.pwd_login)
    TextView pwdLogin;
    @BindView(R.id.sms_login)
    TextView smsLogin;
    public static final String IS_GESTURE = "is_gesture";

    private LoginFragment loginFragment;
    private LoginSmsFragment loginSmsFragment;
    private List<BaseFragment> fragmentList = null;
    /**
     * Starts at -1, which matches no page, so the first finishUpdate always styles the labels.
     */
    private int currenttab = -1;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayLoginActivity = true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPresenter() {


    }

    @Override
    protected void initView() {
        registerBtn.setText(R.string.register);

        // The list order fixes the pager positions that onClickView and finishUpdate rely on: 0 is
        // the password fragment and 1 is the SMS fragment.
        loginFragment = new LoginFragment();
        loginSmsFragment = new LoginSmsFragment();
        fragmentList = new ArrayList<>();
        fragmentList.add(loginFragment);
        fragmentList.add(loginSmsFragment);

        viewPager.setCurrentItem(0);
        viewPager.setAdapter(new LoginActivity.ProductCustomFrageStatePagerAdapter(getSupportFragmentManager()));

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
        super.onLogin(loginData);
        // super.onLogin runs before finish, so the base class sees the login before this screen
        // closes. After a forgotten gesture the page closes it once the gesture is cleared, as
        // closing now would drop that answer.
        if (getIntent().getIntExtra(IS_GESTURE, 0) == 0) {
            finish();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        displayLoginActivity = false;
    }

    @OnClick({R.id.pwd_login_layout, R.id.sms_login_layout, R.id.back1, R.id.function_text1})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.pwd_login_layout:
                // The guard skips scrolling when the tab is already shown. It relies on
                // currenttab, which finishUpdate keeps in step with the pager.
                if (currenttab != 0) {
                    changeView(0);
                }
                break;
            case R.id.sms_login_layout:
                if (currenttab != 1) {
                    changeView(1);
                }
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

    private void changeView(int desTab) {
        viewPager.setCurrentItem(desTab, true);
    }

    class ProductCustomFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public ProductCustomFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public BaseFragment getItem(int position) {
            // Returns the instance already built in initView rather than a new one, giving it an
            // empty arguments bundle each time the pager asks for it.
            BaseFragment fragment = fragmentList.get(position);
            fragment.setArguments(new Bundle());
            return fragment;
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
            int currentItem = viewPager.getCurrentItem();
            // Trace: on first layout currenttab is -1 and the current item is 0, so the password
            // label gets main_color with the bottom border and the SMS label turns plain. After a
            // tap on the SMS tab the item becomes 1 and the styles swap. When the values are equal
            // the work is skipped, so repeated updates on the same page restyle nothing.
            if (currentItem != currenttab) {
                currenttab = viewPager.getCurrentItem();
                if (currenttab == 0) {
                    pwdLogin.setTextColor(context.getResources().getColor(R.color.main_color));
                    pwdLogin.setBackgroundResource(R.drawable.bottom_border_main_line);
                    smsLogin.setTextColor(context.getResources().getColor(R.color.item_tip_name1));
                    smsLogin.setBackgroundResource(R.color.transparent);
                } else if (currenttab == 1) {
                    pwdLogin.setTextColor(context.getResources().getColor(R.color.item_tip_name1));
                    pwdLogin.setBackgroundResource(R.color.transparent);
                    smsLogin.setTextColor(context.getResources().getColor(R.color.main_color));
                    smsLogin.setBackgroundResource(R.drawable.bottom_border_main_line);
                }
            }
        }

    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
        }
    }

}
