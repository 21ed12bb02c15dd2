/*
 * Shows the signed-in user's loan list with pull-to-refresh and paging, plus a summary of
 * available, total and used credit. Refresh and load-more both call the presenter's
 * getUserBorrowByCons with the current pageNo, and the presenter answers through onSuccess or one
 * of three failure callbacks. onSuccess replaces or extends the shared loanData, hands it to the
 * adapter, toggles the empty view and recomputes the summary. The failure paths undo a load-more's
 * page step. Only onRefresh resets pageNo, and loanData is replaced only by a page-1 response or
 * when no list has been merged yet.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.MyLoanAdapter;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.MyLoanOrMyReturnLoanPresenter;
import com.obtavan.uziborrow.mvp.view.MyLoanOrMyReturnLoanView;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.MyToast;

public class MyLoanActivity extends BaseActivity<MyLoanOrMyReturnLoanPresenter> implements MyLoanOrMyReturnLoanView, XRecyclerView.LoadingListener {
    @BindView(R.id.title_layout1)
    RelativeLayout titleLayout1;
    @BindView(R.id.title_name1)
    TextView titleName1;
    @BindView(R.id.my_loan_available)
    TextView myLoanAvailable;
    @BindView(R.id.my_loan_estimate)
    TextView myLoanEstimate;
    @BindView(R.id.my_loan_used)
    TextView myLoanUsed;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;
    private int height = 640;
    private int overallXScroll = 0;
    private MyLoanAdapter myLoanAdapter;
    private MyLoanOrMyReturnLoanData loanData;

    /**
     * One-based page counter: onRefresh sets it to 1, onLoadMore advances it before asking, and
     * the failure callbacks step it back.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_loan;
    }

    @Override
    protected void initPresenter() {
        presenter = new MyLoanOrMyReturnLoanPresenter(this,this);
    }

    @Override
    protected void loadData() {
        //查询我的借款列表
        showProgress();
        // Starts with the same page-1 request that a pull-to-refresh makes, and whichever callback
        // answers dismisses the progress shown here.
        onRefresh();
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // After the base logout handling this screen closes rather than keep showing the loan
        // list.
        finish();
    }

    @Override
    protected void initView() {

        height = (int) getResources().getDimension(R.dimen.my_loan_top) - (int) getResources().getDimension(R.dimen.title_height);

        titleName1.setText(R.string.my_loan_1);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        // With this activity as the loading listener, a pull calls onRefresh and reaching the end
        // of the list calls onLoadMore.
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);
        // The adapter is created once with no data, and onSuccess later passes it loanData and
        // notifies it.
        myLoanAdapter = new MyLoanAdapter(this);
        recyclerView.setAdapter(myLoanAdapter);
    }
    private void refreshData(){
        if (loanData != null) {
            // A null limit is shown as zero rather than leaving the text unset.
            myLoanAvailable.setText(DoubleUtil.format2Dec(loanData.getUser_last_limit() != null ? loanData.getUser_last_limit() : 0));
            myLoanEstimate.setText(DoubleUtil.format2Dec(loanData.getUser_altogether_limit() != null ? loanData.getUser_altogether_limit() : 0));
            // Used is total minus remaining, shown only when both are known and total is not below
            // remaining. For example, total 5000 and remaining 1200 show 3800.00, while remaining
            // 6000 against total 5000 shows 0.00.
            if (loanData.getUser_altogether_limit() != null && loanData.getUser_last_limit() != null && loanData.getUser_altogether_limit().compareTo(loanData.getUser_last_limit()) >= 0) {
                myLoanUsed.setText(DoubleUtil.format2Dec(loanData.getUser_altogether_limit().subtract(loanData.getUser_last_limit())));
            } else {
                myLoanUsed.setText("0.00");
            }
        }else{
            //默认值
            myLoanAvailable.setText("0.00");
            myLoanEstimate.setText("0.00");
            myLoanUsed.setText("0.00");
        }
    }


    @Override
    public void onRefresh() {
        pageNo = 1;
        // The empty first argument and the page size of 10 go unchanged with every request.
        presenter.getUserBorrowByCons("", pageNo, pageSize);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request so the callbacks see the page being loaded; for example,
        // after two pages pageNo becomes 3.
        pageNo++;
        presenter.getUserBorrowByCons("", pageNo, pageSize);
    }


    @OnClick({R.id.back1, R.id.immediately_apply})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.immediately_apply:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.back1:
                finish();
                break;
        }
    }

    /**
     * Every failure path ends both the refresh and load-more indicators because the callback does
     * not say which request was pending, and steps a load-more's page back so it is asked again.
     * The views are null-checked since unbind clears them.
     */
    @Override
    public void fail(String msg) {
        dismissProgress();
        MyToast.showToast(this,msg==null?"请求失败，请重试":msg);
        if(pageNo>1){
            pageNo--;
        }
        if(recyclerView!=null){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
        // This is the same rollback as in fail: a failed request for page 3 leaves pageNo at 2, so
        // the next load-more asks for page 3 again, while a failed refresh keeps it at 1.
        if(pageNo>1){
            pageNo--;
        }
        if(recyclerView!=null){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        // checkException from the base class handles the error result in place of a toast, and
        // then the same page rollback and indicator reset as in fail apply.
        checkException(result);
        if(pageNo>1){
            pageNo--;
        }
        if(recyclerView!=null){
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onSuccess(MyLoanOrMyReturnLoanData resultData) {
        dismissProgress();

        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();

        // A null response leaves loanData and the adapter unchanged, but the empty view and
        // summary below are still recomputed from them.
        if(resultData!=null){
            // A later page is appended to the list held by loanData, so the summary limits keep
            // their values from the page-1 response. For example, 10 rows from page 1 plus 10 from
            // page 2 give 20 rows. Page 1, or having no list yet, replaces loanData outright.
            if(loanData!=null&&loanData.getList()!=null&&pageNo!=1){
                if(resultData.getList()!=null){
                    loanData.getList().addAll(resultData.getList());
                }
            }else{
                loanData = resultData;
            }
            myLoanAdapter.setLoanData(loanData);
            myLoanAdapter.notifyDataSetChanged();
        }

        // The empty layout takes the list's place whenever the merged data has no rows, including
        // when no response has ever set loanData.
        if(loanData==null||loanData.getList()==null||loanData.getList().size()<=0){
            recyclerView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }

        refreshData();
    }

    /**
     * The remaining MyLoanOrMyReturnLoanView callbacks stay empty because this screen only issues
     * getUserBorrowByCons.
     */
    @Override
    public void onSuccessOrderFail(ResultData resultData) {

    }

    @Override
    public void onSuccessOrderStatus(OrderData resultData) {

    }

    @Override
    public void onRefundSuccess(ResultData<LoanOkResultData> resultData) {

    }

    @Override
    public void onSuccessUpdateBorrowStatus(ResultData resultData) {

    }

    @Override
    public void onSuccessReturnPayStatus(BorrowsStatusData resultData) {

    }

}
