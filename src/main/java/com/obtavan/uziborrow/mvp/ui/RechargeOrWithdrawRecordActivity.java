/*
 * Shows a paged list of recharge or withdrawal records, chosen by the type intent extra, with
 * pull-to-refresh and load-more. initView sets up the list and its adapter, and loadData shows
 * progress and calls onRefresh, which asks the presenter for page 1; onLoadMore asks for the next
 * page. The presenter answers through onSuccess, fail, loadFailure or onException. Success
 * replaces or appends the list, and the three failure paths step pageNo back and stop the list's
 * loading indicators.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.RechargeOrWithdrawRecordAdapter;
import com.obtavan.uziborrow.bean.RechargeOrWithdrawBean;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.RechargeOrWithdrawPresenter;
import com.obtavan.uziborrow.mvp.view.RechargeOrWithDrawRecordView;
import com.obtavan.uziborrow.utils.MyToast;

import java.util.List;

public class RechargeOrWithdrawRecordActivity extends BaseActivity<RechargeOrWithdrawPresenter> implements RechargeOrWithDrawRecordView, XRecyclerView.LoadingListener{

    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private RechargeOrWithdrawRecordAdapter recordAdapter;
    /**
     * pageNo is the page most recently requested and starts at 1; every request asks for pageSize
     * (10) records.
     */
    private int pageNo = 1, pageSize = 10;

    public static final String TYPE = "type";
    /**
     * Only 1 means recharge: any other value is treated as withdrawal by the title and by the
     * query code.
     */
    private int type = 1;  //1代表充值   2提现

    private List<RechargeOrWithdrawBean> list;  //存放列表

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_withdraw_record;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return type == 1
                ? context.getResources().getString(R.string.recharge_title)
                : context.getResources().getString(R.string.withdraw_title);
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
    protected void initIntent() {
        super.initIntent();
        // Falls back to 1 (recharge) when the intent carries no type extra.
        type = getIntent().getIntExtra(TYPE, 1);
    }

    @Override
    protected void initPresenter() {
        presenter = new RechargeOrWithdrawPresenter(this, this);
    }

    @Override
    protected void loadData() {
        showProgress();
        onRefresh();
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);
        // The adapter receives type once here, so a later change to the field does not reach it.
        recordAdapter = new RechargeOrWithdrawRecordAdapter(this, type);
        recyclerView.setAdapter(recordAdapter);
        emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRefresh() {
        // Going back to page 1 makes onSuccess replace the list rather than append to it.
        pageNo = 1;
        if (type == 1)
            presenter.getCashOrderList("1", pageNo, pageSize);
        else
            presenter.getCashOrderList("2", pageNo, pageSize);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request. If it fails, the failure callbacks undo this,
        // e.g. 2 becomes 3 and then returns to 2.
        pageNo++;
        if (type == 1)
            presenter.getCashOrderList("1", pageNo, pageSize);
        else
            presenter.getCashOrderList("2", pageNo, pageSize);
    }

    @Override
    public void onSuccess(List<RechargeOrWithdrawBean> resultList) {
        dismissProgress();
        // Both indicators are stopped because this callback does not know whether a refresh or a
        // load-more finished.
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resultList != null) {
            // Page 1 or a missing list replaces the content, and later pages append, e.g. 10 rows
            // from page 1 plus 4 from page 2 gives 14 rows.
            if (list == null || resultList == null || pageNo == 1)
                list = resultList;
            else {
                list.addAll(resultList);
            }
            recordAdapter.setList(list);
            recordAdapter.notifyDataSetChanged();
        }

        // A null result on a later page keeps the rows already shown, and only an empty or missing
        // list shows the empty layout.
        if (list != null && list.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyTip.setText(R.string.all_empty_tip);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        // Uses a built-in message when the presenter gives no text.
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
        // A failed load-more steps its page back, so the next one asks for it again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
        // Same page step-back as in fail, so the next load-more asks for the failed page again.
        if (pageNo > 1) {
            pageNo--;
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
        // Same page step-back as in fail.
        if (pageNo > 1) {
            pageNo--;
        }
        if (recyclerView != null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }
}
