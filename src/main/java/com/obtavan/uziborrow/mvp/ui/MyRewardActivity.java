/*
 * Shows the user's rewards as a paged list with pull-to-refresh and load-more, plus an invite
 * button that opens sharing. pageNo is the shared state: refresh resets it to 1, load-more
 * increments it, loadData requests that page, and failedLoading steps it back after a failed
 * load-more. onSuccess replaces the list for page 1 and appends for later pages. The empty layout
 * appears when page 1 comes back with no items.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.MyRewardAdapter;
import com.obtavan.uziborrow.bean.WxShareBean;
import com.obtavan.uziborrow.client.ApiHost;
import com.obtavan.uziborrow.data.MyRewardData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.MyRewardPresenter;
import com.obtavan.uziborrow.mvp.view.MyRewardView;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

public class MyRewardActivity extends BaseActivity<MyRewardPresenter> implements MyRewardView, XRecyclerView
        .LoadingListener {


    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.immediately_apply)
    TextView immediatelyApply;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private MyRewardAdapter rewardAdapter;
    /**
     * The page index is 1-based; onSuccess replaces rather than appends when it equals 1.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Accumulates items across pages; the adapter is given this object's list after every
     * response.
     */
    private MyRewardData myRewardData;


    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return context.getString(R.string.my_reward);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reward;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyRewardPresenter(this, this);
    }

    @Override
    protected void loadData() {
        // Each page request shows progress; onSuccess, fail and onException dismiss it.
        showProgress();
        presenter.getUserCommMsgPage(pageNo, pageSize);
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
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);
        rewardAdapter = new MyRewardAdapter(this);
        recyclerView.setAdapter(rewardAdapter);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request; failedLoading undoes it, so if page 2 fails, pageNo
        // returns to 1 and the next load-more asks for page 2 again.
        pageNo++;
        loadData();
    }

    @Override
    public void onSuccess(MyRewardData resultData) {
        dismissProgress();
        // Both indicators are ended because the response may answer either a refresh or a
        // load-more.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resultData != null) {
            // The first response is kept as is. Page 1 responses replace the stored list, while
            // later pages append unless the stored list is null, in which case it is replaced.
            if (myRewardData != null) {
                if (myRewardData.getList() != null && pageNo != 1) {
                    if (resultData.getList() != null) {
                        myRewardData.getList().addAll(resultData.getList());
                    }
                } else {
                    myRewardData.setList(resultData.getList());
                }
            } else {
                myRewardData = resultData;
            }
            rewardAdapter.setList(myRewardData.getList());
            rewardAdapter.notifyDataSetChanged();
            // Only an empty first page shows the empty state; an empty later page keeps the
            // accumulated list visible.
            if(pageNo == 1 && ListUtils.getSize(resultData.getList()) == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                    immediatelyApply.setText("立即邀请");
                    immediatelyApply.setVisibility(View.VISIBLE);
                emptyTip.setText("您还未获取任何奖金");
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
        // A null message is replaced with a generic retry prompt.
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
        failedLoading();
    }

    @Override
    public void loadFailure(Throwable throwable) {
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
        // Page 1 is never decremented, so a failed refresh stays on page 1.
        if (pageNo > 1) {
            pageNo--;
        }
        // recyclerView is null once the binder's unbind has run, so a late failure callback skips
        // the indicators.
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @OnClick(R.id.immediately_apply)
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.immediately_apply:
                Intent intent = new Intent(this, ShareActivity.class);
                // FLAG_ACTIVITY_NEW_TASK starts ShareActivity as a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                WxShareBean wxShareBean = new WxShareBean();
                wxShareBean.setTitle(context.getResources().getString(R.string.share_friend_title));
                // The shared page URL is the API host plus a recommend-code path, with the current
                // user id as the juid query parameter.
                wxShareBean.setWebpageUrl(ApiHost.getURL() + "zy/zyUser/getUserRecommendcode?juid="+User.getUserId());
                wxShareBean.setDescription(context.getResources().getString(R.string.share_friend_tip));
                intent.putExtra(ShareActivity.WX_SHARE, wxShareBean);
                startActivity(intent);
                break;
        }
    }
}
