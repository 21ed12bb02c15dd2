/*
 * Base activity that wraps each screen in a shared frame. onCreate hides the title bar, optionally
 * joins the login observable, sets a common layout, inflates the subclass layout into its
 * ViewStub, binds the header views and then calls the four abstract hooks in order. Subclasses
 * shape the header by overriding getUiTitle, showCommentHeader, getRightBtnRes and getHeaderStyle,
 * and receive login changes through update. Progress, token-timeout and error-code helpers serve
 * presenter callbacks; onDestroy dismisses the dialog, leaves the observable and releases the
 * presenter.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.LoginData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.BasePresenter;
import com.obtavan.uziborrow.utils.MyProgressDialog;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.util.Observable;
import java.util.Observer;

public abstract class BaseFragmentActivity<T extends BasePresenter> extends FragmentActivity implements Observer {
    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.title_name)
    TextView titleView;
    @BindView(R.id.comment_header_view)
    View headerView;
    //右边图标
    @BindView(R.id.function)
    ImageView rightImageView;
    @BindView(R.id.function_text)
    TextView rightTextView;
    @BindView(R.id.title_line)
    View titleLine;

    protected LayoutInflater mInflater;
    protected Context context;
    public static final int HEADER_STYLE_WHITE = 0;
    public static final int HEADER_STYLE_ORANGE = 1;

    protected abstract int getLayoutId();
    protected abstract void initPresenter();
    protected abstract void initView();
    protected abstract void loadData();
    /**
     * Assigned by the subclass in initPresenter; onDestroy releases it only when it is non-null.
     */
    protected T presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The framework requires requestWindowFeature to run before setContentView, so this call
        // must stay ahead of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // watchLoginStatus is read here and again in onDestroy, so an override should return a
        // constant, or the observer may be added and never removed.
        if(watchLoginStatus()){
            addObserver();
        }
        mInflater = LayoutInflater.from(this);
        context = getApplicationContext();
        setContentView(R.layout.comment_layout);
        initIntent();
        // The subclass layout is inflated before ButterKnife.bind so that its @BindView fields
        // exist when binding runs, and binding must come before initHeader, which reads the header
        // fields.
        initLayout();
        ButterKnife.bind(this);
        initHeader();
        initPresenter();
        initView();
        loadData();
    }

    private void initHeader(){
        if(!showCommentHeader()) return;
        titleView.setText(getUiTitle());
        headerView.setVisibility(View.VISIBLE);
        // The right button id may name a drawable or a string, and its resource type decides which
        // view shows it: a drawable shows rightImageView with that image, a string shows
        // rightTextView with that text, and any other type shows neither.
        if(getRightBtnRes() != -1){
            String sourceType = getResources().getResourceTypeName(getRightBtnRes());
            if(sourceType.contains("drawable")){
                rightImageView.setVisibility(View.VISIBLE);
                rightImageView.setImageResource(getRightBtnRes());
            }else if(sourceType.contains("string")){
                rightTextView.setVisibility(View.VISIBLE);
                rightTextView.setText(getRightBtnRes());
            }
        }
        // The white style keeps the layout defaults, orange swaps the back icon and hides the
        // title divider, and any other value changes nothing.
        switch (getHeaderStyle()){
            case HEADER_STYLE_WHITE:
                break;
            case HEADER_STYLE_ORANGE:
                backView.setImageResource(R.drawable.icon_back);
                titleLine.setVisibility(View.GONE);
                break;
        }
    }

    protected int getHeaderStyle(){
        return HEADER_STYLE_ORANGE;
    }


    //加载布局和viewstub加载布局
    private void initLayout(){
        // Needs comment_layout to hold a ViewStub with id content_view; inflating replaces the
        // stub, so this can succeed only once per activity.
        ViewStub viewStub = (ViewStub) findViewById(R.id.content_view);
        viewStub.setLayoutResource(getLayoutId());
        viewStub.inflate();
    }

    protected String getUiTitle(){
        return "";
    }

    protected boolean showCommentHeader(){
        return false;
    }
    protected boolean statistics(){
        return true;
    }

    @OnClick({R.id.back, R.id.function})
    void onHeaderBtnClick(View view){
        switch (view.getId()){
            case R.id.function:
                onRightBtnClick();
                break;
            case R.id.back:
                finish();

        }
    }

    protected int getRightBtnRes(){
        return -1;
    }

    protected void onRightBtnClick(){

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissProgress();
        if(watchLoginStatus()){
            deleteObserver();
        }
        if(presenter != null){
            presenter.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics SDK needs matching onResume and onPause calls to measure time on screen;
        // statistics() is not consulted here.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    protected void initIntent(){}

    public final void showProgress(){
        // Does nothing while the activity is finishing, and the try block keeps a failed show from
        // crashing the caller.
        if(!isFinishing()) {
            try {
                showDialog(R.id.show_process);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void dismissProgress(){
        try{
            // removeDialog dismisses the managed dialog and discards it, so the next showProgress
            // builds a fresh one in onCreateDialog.
            removeDialog(R.id.show_process);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public void update(Observable observable, Object o) {
        if(o != null){
            if(o instanceof LoginData){
                onLogin((LoginData) o);
            }
        }else{
            onLogout();
        }
    }
    /**
     * 是否监听登录状态
     * @return
     */
    protected boolean watchLoginStatus(){
        return false;
    }
    public void onLogin(LoginData data){}
    public void onLogout(){}

    private void addObserver(){
        User.loginObservable.addObserver(this);
    }

    private void deleteObserver(){
        User.loginObservable.deleteObserver(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog ;
        switch(id){
            case R.id.show_process:
                // show_process gives a dialog that ignores outside taps but can still be cancelled
                // with back, while show_process_close also blocks back.
                dialog = new MyProgressDialog(this);
                dialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.show_process_close:
                dialog = new MyProgressDialog(this);
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    //  token超时
    public void onTokenTimeOut() {
        // The session is cleared every time, but the toast and login screen appear only while
        // LoginActivity.displayLoginActivity is false.
        User.logout();
        if(!LoginActivity.displayLoginActivity){
            MyToast.showToast(this, "该用户已在别处登录，请重新登录");
            startActivity(new Intent(BaseFragmentActivity.this, LoginActivity.class));
        }
    }

    /**
     * Chooses the toast text in three steps: a fixed message picked by code, replaced by the
     * server message when that is not blank, then the request_fail string if still empty. For
     * example, code 0003 with a blank message shows the fixed text for that code, while 00040002
     * with a blank message runs onTokenTimeOut and then also toasts request_fail.
     */
    public void checkException(ResultData result) {
        if(result != null){
            String code = result.getCode();
            String msgTip = null;

            if("00040002".equals(code)){// 同一个账号在别处登录
                onTokenTimeOut();
            }else if("0001".equals(code)){
                msgTip = "系统异常!";
            }else if("0002".equals(code)){
                msgTip = "缺少必要参数!";
            }else if("0003".equals(code)){
                msgTip = "所传参数格式不正确";
            }else if("0004".equals(code)){
                msgTip = "业务异常!";
            }else if("00040001".equals(code)){
                msgTip = "密码输入错误次数过多!";
            }else if("00040003".equals(code)){
                msgTip = "所传参数格式不正确";
            }
            if(StringUtil.isNotBlank(result.getMsg())){
                msgTip = result.getMsg();
            }

            if(msgTip == null || "".equals(msgTip.trim())) {
                msgTip = getResources().getString(R.string.request_fail);
            }
            MyToast.showToast(BaseFragmentActivity.this.context, msgTip);
        }else{
            MyToast.showToast(BaseFragmentActivity.this, getResources().getString(R.string.request_fail));
        }
    }

    public void loadFailure() {
// 关闭进度提示
        dismissProgress();
        MyToast.showToast(BaseFragmentActivity.this, getResources().getString(R.string.network_fail_tip));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN, a touch outside the focused EditText hides the soft keyboard and clears
        // its focus before normal dispatch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                if (v != null && v instanceof EditText){
                    EditText edit_text = (EditText) v;
                    edit_text.clearFocus();
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow() != null && getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }
    /**
     * True only when v is an EditText and the touch lies strictly outside its window rectangle;
     * for an EditText at left 100 with width 200, right is 300, so a touch at x 300 counts as
     * outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

}
