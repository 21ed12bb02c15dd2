/*
 * Shows the user's messages as a paged list of pageSize 10 loaded through UserMessagePresenter.
 * Pull-to-refresh and a completed delete reload page 1, and load-more requests the next page. Each
 * page is merged into userMessageData and handed to the adapter. An empty first page swaps the
 * list for an empty-state layout. A long press offers to delete one message, and the header's
 * right button offers to delete all. Every failure path ends both indicators and rolls back a
 * failed load-more page. If a delete was requested, onDestroy updates the message count through
 * User.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.UserMessageAdapter;
import com.obtavan.uziborrow.bean.UserMessageBean;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UserMessageData;
import com.obtavan.uziborrow.mvp.presenter.UserMessagePresenter;
import com.obtavan.uziborrow.mvp.view.UserMessageView;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

public class UserMessageActivity extends BaseActivity<UserMessagePresenter> implements UserMessageView, XRecyclerView.LoadingListener, View.OnLongClickListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.immediately_apply)
    TextView immediatelyApply;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    /**
     * The 1-based page that the next loadData asks for. onRefresh and onDel reset it to 1,
     * onLoadMore increments it, and failedLoading steps it back after a failed load-more.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set while a load-more is under way: its failure steps pageNo back so that page is asked again.
     */
    private boolean loadingMore;

    private UserMessageAdapter userMessageAdapter;
    private UserMessageData userMessageData;
    /**
     * Kept in a field so the dialog's confirm callback can read the long-pressed message after the
     * press handler has returned.
     */
    private UserMessageBean bean;//长按选中的消息

    /**
     * Set as soon as a delete request is sent, not when it succeeds, and read only in onDestroy.
     */
    private boolean isChange = false;

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return context.getString(R.string.message_center);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_message;
    }

    @Override
    protected int getRightBtnRes() {
        return R.string.all_delete;
    }

    @Override
    protected void onRightBtnClick() {
        // The delete-all dialog opens only when the adapter holds at least one message; otherwise
        // a toast says there is nothing to delete.
        if (ListUtils.getSize(userMessageAdapter.getList()) > 0) {
            DialogUtil.showMessageDelDialog(this, "全部删除", new DialogUtil.DialogConfirmClickListener() {
                @Override
                public void onConfirmClick(String s) {

                }

                @Override
                public void onConfirmClick() {
                    showProgress();
                    presenter.updateByCons();
                    isChange = true;
                }

                @Override
                public void onCancelClick() {

                }
            });

        } else {
            MyToast.showToast(this, "无记录可删");
        }
    }

    @Override
    protected void initPresenter() {
        presenter = new UserMessagePresenter(this, this);
    }

    @Override
    protected void loadData() {
        showProgress();
        // Always asks for the current pageNo with the fixed pageSize, so callers set pageNo before
        // calling this.
        presenter.getUserNewsByCons(pageNo, pageSize);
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
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);//设置下拉刷新Progress的样式
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);

        userMessageAdapter = new UserMessageAdapter(this, this);
        recyclerView.setAdapter(userMessageAdapter);
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore keeps a failed refresh from stepping pageNo below 1.
        pageNo = 1;
        loadingMore = false;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request. If page 3 fails, failedLoading returns pageNo to
        // 2, so the next load-more asks for page 3 again.
        pageNo++;
        loadingMore = true;
        loadData();
    }

    @Override
    public void onDel(ResultData resultData) {
        dismissProgress();
        // After a delete the list reloads from page 1, so pages loaded before the delete are
        // replaced rather than appended to.
        pageNo = 1;
        loadingMore = false;
        loadData();
    }

    @Override
    public void onDataSuccess(UserMessageData resultData) {
        dismissProgress();
        // Cleared on success so that a later failure cannot roll back a page that already arrived.
        loadingMore = false;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resultData != null) {
            if (userMessageData != null) {
                // Pages after the first are appended to the held list, while page 1, or a held
                // object without a list, replaces it. For example, page 1 with 10 items and then
                // page 2 with 4 gives 14. The first response ever received becomes userMessageData
                // itself.
                if (userMessageData.getList() != null && pageNo != 1) {
                    if (resultData.getList() != null) {
                        userMessageData.getList().addAll(resultData.getList());
                    }
                } else {
                    userMessageData.setList(resultData.getList());
                }
            } else {
                userMessageData = resultData;
            }

            // The adapter gets the merged list and redraws it in full. A null resultData skips all
            // of this and only ends the indicators above.
            userMessageAdapter.setList(userMessageData.getList());
            userMessageAdapter.notifyDataSetChanged();

            // The empty state appears only when page 1 comes back empty; an empty later page
            // leaves the list already shown.
            if (pageNo == 1 && ListUtils.getSize(resultData.getList()) == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                immediatelyApply.setVisibility(View.GONE);
                emptyTip.setText(R.string.no_record_tip);
                recyclerView.setVisibility(View.GONE);

            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
        failedLoading();
    }

    @Override
    public void loadFailure(Throwable t) {
        loadFailure();
        failedLoading();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
        failedLoading();
    }

    /**
     * Ends both indicators after a failure, and steps a failed load-more's page back so it is
     * asked again.
     */
    private void failedLoading() {
        // Only a failed load-more steps the page back. A failed refresh or first load leaves
        // pageNo at 1.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // The tag is cast to the adapter's ItemViewHolder, and its position indexes the adapter
        // list. A missing tag or a position past the end of the list makes the press do nothing
        // except consume the event.
        final UserMessageAdapter.ItemViewHolder itemViewHolder = (UserMessageAdapter.ItemViewHolder) v.getTag();
        if (itemViewHolder != null) {
            if (userMessageAdapter.getList() != null && userMessageAdapter.getList().size() > (itemViewHolder.position)) {
                bean = userMessageAdapter.getList().get(itemViewHolder.position);
                if (bean != null) {
                    // An unread message is set to status 2 in the local list only; no request is
                    // sent for this change.
                    if(bean.getStatus()==ConstantValue.MESSAGE_UNREAD){
                        //查看后，修改状态已读
                        userMessageAdapter.getList().get(itemViewHolder.position).setStatus(2);
                    }
                    DialogUtil.showMessageDelDialog(this, "删除", new DialogUtil.DialogConfirmClickListener() {
                        @Override
                        public void onConfirmClick(String s) {

                        }

                        @Override
                        public void onConfirmClick() {
                            showProgress();
                            // The request carries the id of the long-pressed message held in bean.
                            presenter.updateByCons(bean.getId(), 1, 0);
                            isChange = true;
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                }
            }
        }
        // Consumed, so releasing the press does not also open the message.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isChange) {
            User.setMessageNum(1);//更新消息
        }
    }
}
