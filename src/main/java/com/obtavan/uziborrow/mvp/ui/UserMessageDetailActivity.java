/*
 * Shows one message passed in the intent under DATA as a serialized UserMessageBean, reusing the
 * list item layout. initView hides the arrow and the content block until the content is filled in.
 * An unread message is first sent to the presenter with status 2L, and its text appears only once
 * onSuccess arrives. A message already read is shown at once. The failure callbacks report the
 * error but leave the content hidden. If an update was requested, onDestroy updates the message
 * count through User.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.UserMessageBean;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.UserMessageDetailPresenter;
import com.obtavan.uziborrow.mvp.view.UserMessageDetailView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

/**
 * 消息详情
 */
public class UserMessageDetailActivity extends BaseActivity<UserMessageDetailPresenter> implements UserMessageDetailView {
    /**
     * Intent extra key under which callers must put the message as a Serializable UserMessageBean.
     */
    public static final String DATA = "data";
    @BindView(R.id.status_circle_img)
    ImageView statusCircleImg;
    @BindView(R.id.status_name)
    TextView statusName;
    @BindView(R.id.enter_img)
    ImageView enterImg;
    @BindView(R.id.status_content)
    TextView statusContent;
    @BindView(R.id.status_time)
    TextView statusTime;
    @BindView(R.id.content_layout)
    LinearLayout contentLayout;

    private UserMessageBean userMessageBean;

    private boolean isChange = false;

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return context.getString(R.string.message_center_detail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_message_item_layout;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // getSerializableExtra returns null when the extra is absent; then loadData does nothing
        // and the content stays hidden.
        userMessageBean = (UserMessageBean) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        finish();
    }

    @Override
    protected void initPresenter() {
        presenter = new UserMessageDetailPresenter(this, this);
    }

    @Override
    protected void loadData() {
        if (userMessageBean != null) {
            // The unread path defers refresh() to onSuccess, so the text is shown only after the
            // status update succeeds.
            if (userMessageBean.getStatus() == ConstantValue.MESSAGE_UNREAD) {
                showProgress();
                presenter.updateByCons(userMessageBean.getId(), 2L);
                // Set when the request is sent, so onDestroy updates the count even if the request
                // later fails.
                isChange = true;
            } else {

                // A message that is not unread needs no request and is shown directly.
                refresh();
            }
        }
    }

    @Override
    protected void initView() {
        enterImg.setVisibility(View.GONE);
        // The content block stays hidden until refresh() fills it and makes it visible.
        contentLayout.setVisibility(View.GONE);
    }

    private void refresh() {
        if (userMessageBean != null) {
            // The item layout's status circle is hidden on the detail screen, and the text fields
            // are filled straight from the bean.
            statusCircleImg.setVisibility(View.GONE);
            statusName.setText(userMessageBean.getNewsTitle());
            statusContent.setText(userMessageBean.getNewsDetail());
            statusTime.setText(userMessageBean.getCreateDate());
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess() {
        dismissProgress();
        refresh();
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        // A failed update shows a toast but does not call refresh(), so the message stays hidden
        // with no retry.
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
    }

    @Override
    public void loadFailure(Throwable t) {
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isChange) {
            User.setMessageNum(2);//更新消息
        }
    }
}
