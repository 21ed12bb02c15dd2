/*
 * Lists the user's repayment records in a paged pull-to-refresh list and drives repayment of a
 * chosen loan. List requests ask the presenter for statuses "4,6,7" one page at a time. onSuccess
 * replaces the data on page 1 and appends later pages, then switches between the list and the
 * empty layout. A repayment starts at refundListener, which stores the bean, and onRefundSuccess
 * either launches payment from a parsed PayOrder or opens a result screen. After a successful
 * payment, a worker thread waits three seconds and posts to handler, which queries the borrow
 * status that onSuccessReturnPayStatus acts on.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.obtavan.uziborrow.MainActivity;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.MyReturnLoanAdapter;
import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.LoanOkResultData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.MyLoanOrMyReturnLoanPresenter;
import com.obtavan.uziborrow.mvp.view.MyLoanOrMyReturnLoanView;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.User;

public class MyReturnLoanRecordActivity extends BaseActivity<MyLoanOrMyReturnLoanPresenter> implements
        MyLoanOrMyReturnLoanView,XRecyclerView.LoadingListener, MyReturnLoanAdapter.ReturnLoanListener {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.empty_tip)
    TextView emptyTip;
    @BindView(R.id.immediately_apply)
    TextView immediatelyApply;
    @BindView(R.id.empty_layout)
    LinearLayout emptyLayout;

    private MyReturnLoanAdapter myReturnLoanAdapter;
    private MyLoanOrMyReturnLoanData loanData;
    /**
     * One-based page index: onRefresh resets it to 1 and onLoadMore advances it before the
     * request, so after two load-mores it is 3.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set while a load-more is under way: its failure steps pageNo back so that page is asked again.
     */
    private boolean loadingMore;
    /**
     * The loan chosen for repayment, set by refundListener and read again when the status is
     * queried after payment.
     */
    private MyLoanOrMyReturnLoanBean bean=null;
    /**
     * Pay order parsed from the last refund reply; its order number marks a failed payment or
     * drives the borrow-status update.
     */
    private PayOrder pay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_return_loan_record;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return context.getResources().getString(R.string.my_return_loan);
    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    /**
     * The screen watches login status, so a logout closes it.
     */
    public void onLogout() {
        super.onLogout();
        finish();
    }
    protected void initPresenter() {
        presenter = new MyLoanOrMyReturnLoanPresenter(this, this);

    }

    protected void loadData() {
        // The progress shown here is dismissed by onSuccess or by one of the failure callbacks.
        showProgress();
        onRefresh();
    }

    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(this);
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setArrowImageView(R.drawable.pull_to_refresh_iconfont_downgrey);
        myReturnLoanAdapter = new MyReturnLoanAdapter(this, this);
        recyclerView.setAdapter(myReturnLoanAdapter);
    }

    // 下拉刷新
    @Override
    public void onRefresh() {
        // With pageNo at 1, onSuccess replaces loanData instead of appending. Clearing loadingMore
        // keeps a failed refresh from stepping the page back.
        pageNo = 1;
        loadingMore = false;
        presenter.getUserBorrowByCons("4,6,7", pageNo, pageSize);
    }

    // 上拉加载更多
    @Override
    public void onLoadMore() {
        // The page advances before the request. If the load for page 3 fails, the failure
        // callbacks step it back to 2.
        pageNo = pageNo + 1;
        loadingMore = true;
        presenter.getUserBorrowByCons("4,6,7", pageNo, pageSize);
    }

    @OnClick({ R.id.immediately_apply})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.immediately_apply:// 马上申请借款
               startActivity(new Intent(this, MainActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(MyLoanOrMyReturnLoanData resultData) {
        dismissProgress();
        loadingMore = false;
        recyclerView.refreshComplete();
        recyclerView.loadMoreComplete();
        if (resultData != null) {
            // The whole set is replaced on page 1 or when nothing is held yet. Otherwise the new
            // items are appended: 10 items from page 1 plus 4 from page 2 gives 14.
            if (loanData == null || loanData.getList() == null || pageNo == 1) {
                loanData = resultData;
            } else {
                // A later page with a null list leaves the existing items untouched.
                if (resultData.getList() != null) {
                    loanData.getList().addAll(resultData.getList());
                }
            }
            myReturnLoanAdapter.setData(loanData);
            myReturnLoanAdapter.notifyDataSetChanged();
        }
        // This also runs when resultData is null, so a null first reply with no held data shows
        // the empty layout.
        if (loanData == null || loanData.getList() == null || loanData.getList().size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            emptyTip.setText(context.getResources().getString(R.string.empty_tip));
            immediatelyApply.setText(context.getResources().getString(R.string.immediately_apply_txt));
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefundSuccess(ResultData<LoanOkResultData> resultData) {
        if(resultData!=null&&resultData.getResult()!=null) {
            // "9999" means the reply carries a pay order to launch. "23" and "0023" are handled as
            // a finished repayment. Any other status opens the failure result screen.
            if ("9999".equals(resultData.getResult().getStatus())) {
                try {
                    // When parsing succeeds, the progress stays up while PayManager runs. A parse
                    // error is caught below and ends in a toast.
                    pay = new Gson().fromJson(resultData.getResult().getRepay(), PayOrder.class);
                    if (pay != null) {
                        PayManager payManager = new PayManager(this);
                        payManager.pay(pay);
                    } else {
                        dismissProgress();
                    }
                }catch (Exception e){
                    dismissProgress();
                    MyToast.showToast(this,"返回数据有误");

                }
             }else if("23".equals(resultData.getResult().getStatus())||"0023".equals(resultData.getResult().getStatus())){
                dismissProgress();
                refreshReturnSuccess();//还款成功
            }else {
                dismissProgress();
                Intent intent=new Intent(context, AllResultActivity.class);
                intent.putExtra(AllResultActivity.TYPE, ConstantValue.REPAY_FAIL);
                startActivity(intent);
            }
        }else {
            dismissProgress();
        }
    }
    /**
     * 还款成功
     */
    private void refreshReturnSuccess() {
        // Refreshes the list so the repaid loan's new state shows, then opens the success result
        // screen.
        User.setMessageNum(55);
        onRefresh();
        Intent intent=new Intent(context, AllResultActivity.class);
        intent.putExtra(AllResultActivity.TYPE, ConstantValue.REPAY_SUCCESS);
        startActivity(intent);
    }
    @Override
    public void lianlianPaySucess(int type, String msg) {
        super.lianlianPaySucess(type, msg);
        dismissProgress();
        // The status check runs only after success when a bean was chosen. The three-second wait
        // sleeps on a worker thread, so the UI thread is not blocked.
        if (type == PayManager.SUCCESS) {
            if (bean != null) {
                showProgress();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(3 * 1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendMessage(handler.obtainMessage());
                    }
                }).start();
            }
        } else if (type == PayManager.FAIL) {
            // The order is marked failed only when a pay order was parsed; the toast shows either
            // way.
            if(pay!=null) {
                presenter.updateOrderFail(pay.getNo_order());
            }
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        } else {
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        }
    }

    /**
     * Created during construction on the activity's thread, so handleMessage runs there rather
     * than on the sleeping worker.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // presenter is gone once the screen is destroyed during the wait.
            if(bean!=null&&presenter!=null){
                presenter.getUserBorrowStatus(bean.getBorrow_id());
            }

        }
    };
    @Override
    public void onSuccessOrderFail(ResultData resultData) {
        dismissProgress();
    }

    @Override
    public void onSuccessOrderStatus(OrderData resultData) {
        dismissProgress();
        if(resultData!=null){
            MyToast.showToast(this,resultData.getStatusTip());
            // Order status "4" reloads the list from page 1.
            if("4".equals(resultData.getOrder_status())){
                onRefresh();
            }
        }
    }
    @Override
    public void onSuccessReturnPayStatus(BorrowsStatusData resultData) {
        dismissProgress();
        if (resultData != null) {
            User.login(User.getLoginData());
            // Borrow status "5" counts as repaid. "4" with a pay order asks the presenter to
            // update the borrow status, and that success also ends in refreshReturnSuccess. Other
            // statuses show their text and reload the list.
            if ("5".equals(resultData.getBorrowStatus())) {
                refreshReturnSuccess();//还款成功
            } else if ("4".equals(resultData.getBorrowStatus())) {
                if (pay != null) {
                    showProgress();
                    presenter.updateBorrowStatusWithHandle(pay.getNo_order(), bean.getBorrow_id());
                }else{
                    MyToast.showToast(this, resultData.getBorrowStatusString());
                }
            } else {
                MyToast.showToast(this, resultData.getBorrowStatusString());
                onRefresh();
            }
        }
    }

    @Override
    public void onSuccessUpdateBorrowStatus(ResultData resultData) {
        dismissProgress();
        // Reached only from the update requested in onSuccessReturnPayStatus, so it always counts
        // as a finished repayment.
        refreshReturnSuccess();
    }

    @Override
    public void fail(String msg) {
        dismissProgress();
        MyToast.showToast(this, msg == null ? "请求失败，请重试" : msg);
        // Only a failed load-more steps the page back. If page 3 fails, pageNo returns to 2 and
        // the next pull-up asks for page 3 again.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        // The views may already be unbound when a late callback arrives, so the list indicators
        // are reset only while the views are bound.
        if(recyclerView!=null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
        // Same page rollback as fail, for transport-level failures.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        if(recyclerView!=null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
        // Same page rollback as fail, for replies that report an exception.
        if (loadingMore) {
            loadingMore = false;
            pageNo--;
        }
        if(recyclerView!=null) {
            recyclerView.refreshComplete();
            recyclerView.loadMoreComplete();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this result code from a started activity reloads the list; other results leave it
        // unchanged.
        if (resultCode == 8193) {
            onRefresh();
        }
    }
    /**
     * Called from the adapter's ReturnLoanListener. The bean is stored even when null, but a
     * refund request and its progress start only for a non-null bean, and onRefundSuccess or the
     * payment outcome dismisses that progress.
     */
    public void refundListener(MyLoanOrMyReturnLoanBean bean){
        this.bean=bean;
        if(bean!=null){
            showProgress();
            presenter.refund(bean.getBorrow_id());
        }


    }
}
