/*
 * Feedback screen that checks the typed feedback and an optional phone or email contact, then
 * sends them through FeedbackPresenter. A submit click validates the input. If it passes, the
 * screen shows progress and hands the presenter URL-encoded content and the contact as typed. The
 * presenter answers through the FeedbackView callbacks. onSuccess, fail and onException dismiss
 * the progress indicator. A non-null success result closes the screen, and logging out also closes
 * it.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.FeedbackPresenter;
import com.obtavan.uziborrow.mvp.view.FeedbackView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackView {


    @BindView(R.id.feedback_txt)
    EditText feedbackTxt;

    @BindView(R.id.feedback_contact_method)
    EditText feedbackContactMethod;

    @BindView(R.id.bt_submit)
    TextView btSubmit;

    /**
     * Hides a field's hint while the field has focus. On focus gain it keeps the hint text in the
     * view's tag, and on focus loss it restores the hint from that tag. It is used only on the two
     * EditTexts wired in initView.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText textView = (EditText) v;
            String hinttxt;
            if (hasFocus) {
                hinttxt = textView.getHint().toString();
                textView.setTag(hinttxt);
                textView.setHint("");
            } else {
                hinttxt = v.getTag().toString();
                textView.setHint(hinttxt);
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getResources().getString(R.string.feedback);
    }

    @Override
    protected void initPresenter() {
        presenter = new FeedbackPresenter(this, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Closes the feedback screen as soon as the user logs out.
        finish();
    }

    @Override
    protected void initView() {
        feedbackTxt.setOnFocusChangeListener(focusChangeListener);
        feedbackContactMethod.setOnFocusChangeListener(focusChangeListener);
    }

    @OnClick(R.id.bt_submit)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_submit:
                String content = feedbackTxt.getText().toString();
                String contectMethod = feedbackContactMethod.getText().toString();

                // Blank content is always rejected. A contact may be left blank, but if it is
                // filled in it must pass either the email check or the phone check. For example,
                // "abc" is refused and an empty contact is accepted.
                if (StringUtil.isBlank(content)) {
                    MyToast.showToast(this, "反馈内容不能为空");
                } else if (StringUtil.isNotBlank(contectMethod) && !(StringUtil.isEmail(contectMethod) || StringUtil.isPhone(contectMethod)) ) {
                    MyToast.showToast(this, "手机号或邮箱格式错误");
                } else {
                    try {
                        showProgress();
                        // Only the content is URL-encoded as UTF-8, and the contact is sent raw.
                        // For example, "你好" becomes "%E4%BD%A0%E5%A5%BD" and a space becomes "+".
                        presenter.feedBackSubmit(URLEncoder.encode(content, "utf-8"), contectMethod);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        dismissProgress();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onSuccess(ResultData resultData) {
        dismissProgress();
        // A null result only dismisses progress; the screen then stays open with no toast.
        if (resultData != null) {
            MyToast.showToast(this, "提交成功,感谢您的反馈");
            finish();
        }
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        // A null message falls back to the generic retry text.
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Delegates to the base no-argument loadFailure; progress is not dismissed here directly.
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }
}
