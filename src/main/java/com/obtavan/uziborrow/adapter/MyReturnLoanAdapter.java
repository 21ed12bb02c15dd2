/*
 * Lists loans waiting for repayment in a RecyclerView, one row per bean in the list held by the
 * data object passed to setData. onBindViewHolder fills each row with formatted amounts and dates
 * and uses the bean's borrow_status to decide which overdue rows show and whether the repay button
 * works. It also puts the bean in the button's tag. On a repay click, ItemViewHolder reads the
 * bean back from that tag, copies the account-wide balances from the same data object onto it, and
 * passes it to the ReturnLoanListener. The arrow image and the frozen-money row both toggle a
 * fee-detail panel for that holder.
 */
package com.obtavan.uziborrow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.StringUtil;

public class MyReturnLoanAdapter extends RecyclerView.Adapter {

    private final static int TYPE_ITEM = 0x28;

    private LayoutInflater mInflater;

    /**
     * Shared by binding, which reads its list, and by the repay click, which reads its balance
     * fields; it stays null until setData is called.
     */
    private MyLoanOrMyReturnLoanData data;

    private BaseActivity context;

    /**
     * May be null; the repay click checks it before calling.
     */
    private ReturnLoanListener returnLoanListener;

    public MyReturnLoanAdapter(BaseActivity context, ReturnLoanListener returnLoanListener) {
        mInflater = LayoutInflater.from(context);
        this.context= context;
        this.returnLoanListener= returnLoanListener;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so rows change only after the
     * caller calls one of the adapter's notify methods.
     */
    public void setData(MyLoanOrMyReturnLoanData data) {

        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case TYPE_ITEM:

                View view = mInflater.inflate(R.layout.my_return_loan_item_layout, parent, false);

                holder = new ItemViewHolder(view);

                break;

            // Reached only for view types other than TYPE_ITEM; getItemViewType below returns
            // TYPE_ITEM for every position.
            default:

                View footerView = mInflater.inflate(R.layout.home_floor_footer, parent, false);

                holder = new MyReturnLoanAdapter.FooterViewHolder(footerView);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Always TYPE_ITEM, so each holder here is an ItemViewHolder and the cast below holds.
        int viewType = getItemViewType(position);

        switch (viewType) {

            case TYPE_ITEM:

                MyReturnLoanAdapter.ItemViewHolder itemViewHolder = (MyReturnLoanAdapter.ItemViewHolder) holder;

                // Data is non-null here because getItemCount returns 0 while it is null, so no row
                // is bound before setData.
                MyLoanOrMyReturnLoanBean itemBean = data.getList().get(position);

                itemViewHolder.myLoanTime.setText(StringUtil.getDate(itemBean.getCreate_date()));

                // Money fields go through DoubleUtil.format2Dec and get 元 appended; the period is
                // printed as a whole value with 天.
                itemViewHolder.myLoanMoney.setText(DoubleUtil.format2Dec(itemBean.getBorrow_limit()) + "元");

                itemViewHolder.myLoanCycle.setText(itemBean.getBorrow_periods() + "天");

                itemViewHolder.fidMoney.setText(DoubleUtil.format2Dec(itemBean.getFreeze_money()) + "元");

                itemViewHolder.danbaoFee.setText(DoubleUtil.format2Dec(itemBean.getDanbao_money()) + "元");

                itemViewHolder.operationFee.setText(DoubleUtil.format2Dec(itemBean.getShouxu_money()) + "元");

                itemViewHolder.managerFee.setText(DoubleUtil.format2Dec(itemBean.getGuanli_money()) + "元");

                itemViewHolder.interestTxt.setText(DoubleUtil.format2Dec(itemBean.getLixi_money()) + "元");

                itemViewHolder.myLoanReturnTime.setText(itemBean.getRefund_date());

                itemViewHolder.myLoanWaitMoney.setText(DoubleUtil.format2Dec(itemBean.getWait_refund_way()) + "元");

                // The tag carries this row's bean to onClickView, which has no position of its own
                // to look it up.
                itemViewHolder.immediatelyReturn.setTag(itemBean);

                // For every status other than "6" this hides both overdue rows, and the status "7"
                // block below may show them again. This matters because a recycled holder can
                // still show the rows from an earlier bean.
                if ("6".equals(itemBean.getBorrow_status())) {

                    itemViewHolder.myLoanOverdueDay.setText(itemBean.getOverdue_day() + "天");

                    itemViewHolder.myLoanOverdueFee.setText(DoubleUtil.format2Dec(itemBean.getOverdue_limit()) + "元");

                    itemViewHolder.myLoanOverdueDayLayout.setVisibility(View.VISIBLE);

                    itemViewHolder.myLoanOverdueFeeLayout.setVisibility(View.VISIBLE);

                } else {

                    itemViewHolder.myLoanOverdueDayLayout.setVisibility(View.GONE);

                    itemViewHolder.myLoanOverdueFeeLayout.setVisibility(View.GONE);

                }

                // Example: with status "7" and overdue_day "3", the block above hides both rows
                // because the status is not "6". This block then labels the button 还款处理中
                // ("repayment processing") and disables it, and finally sets 3天 and shows both
                // overdue rows again.
                if ("7".equals(itemBean.getBorrow_status())) {   //7还款处理中

                    itemViewHolder.immediatelyReturn.setText("还款处理中");

                    itemViewHolder.immediatelyReturn.setEnabled(false);

                    if (StringUtil.isNotBlank(itemBean.getOverdue_day())) {

                        //已逾期
                        itemViewHolder.myLoanOverdueDay.setText(itemBean.getOverdue_day() + "天");

                        itemViewHolder.myLoanOverdueFee.setText(DoubleUtil.format2Dec(itemBean.getOverdue_limit()) + "元");

                        itemViewHolder.myLoanOverdueDayLayout.setVisibility(View.VISIBLE);

                        itemViewHolder.myLoanOverdueFeeLayout.setVisibility(View.VISIBLE);

                    }

                } else {

                    // Every status except "7" re-enables the button, which undoes a disabled state
                    // left by an earlier status "7" bean in a recycled holder.
                    itemViewHolder.immediatelyReturn.setText("点击还款");

                    itemViewHolder.immediatelyReturn.setEnabled(true);

                }

                break;

        }

    }

    @Override
    public int getItemCount() {

        return null != data ? ListUtils.getSize(data.getList()): 0;

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {

            super(itemView);

        }
    }

    /**
     * The view fields stay null until ButterKnife.bind runs in the constructor, and unbinding sets
     * them back to null.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.my_loan_time)
        TextView myLoanTime;

        @BindView(R.id.my_loan_money)
        TextView myLoanMoney;

        @BindView(R.id.my_loan_cycle)
        TextView myLoanCycle;

        @BindView(R.id.fid_money)
        TextView fidMoney;

        @BindView(R.id.click_img)
        ImageView clickImg;

        /**
         * Belongs to the holder, not the bean; onBindViewHolder never resets it, so a recycled
         * holder keeps the open or closed panel it had for its previous row.
         */
        boolean isShow =false;

        @BindView(R.id.fid_money_detail_layout)
        LinearLayout fidMoneyDetailLayout;

        @BindView(R.id.danbao_fee)
        TextView danbaoFee;

        @BindView(R.id.operation_fee)
        TextView operationFee;

        @BindView(R.id.manager_fee)
        TextView managerFee;

        @BindView(R.id.interest_txt)
        TextView interestTxt;

        @BindView(R.id.my_loan_get_time)
        TextView myLoanGetTime;

        @BindView(R.id.my_loan_get_money)
        TextView myLoanGetMoney;

        @BindView(R.id.my_loan_return_time)
        TextView myLoanReturnTime;

        @BindView(R.id.my_loan_overdue_day)
        TextView myLoanOverdueDay;

        @BindView(R.id.my_loan_overdue_day_layout)
        LinearLayout myLoanOverdueDayLayout;

        @BindView(R.id.my_loan_overdue_fee)
        TextView myLoanOverdueFee;

        @BindView(R.id.my_loan_overdue_fee_layout)
        LinearLayout myLoanOverdueFeeLayout;

        @BindView(R.id.my_loan_wait_money)
        TextView myLoanWaitMoney;

        @BindView(R.id.immediately_return)
        TextView immediatelyReturn;

        public ItemViewHolder(View itemView) {

            super(itemView);

            // Has to come first, because the branch below uses clickImg and fidMoneyDetailLayout.
            ButterKnife.bind(this, itemView);

            // isShow is always false at this point, so each new holder starts with the panel
            // hidden and pull_img shown.
            if(isShow){

                clickImg.setImageResource(R.drawable.hide_img);

                fidMoneyDetailLayout.setVisibility(View.VISIBLE);

            }else {

                clickImg.setImageResource(R.drawable.pull_img);

                fidMoneyDetailLayout.setVisibility(View.GONE);

            }

        }

        @OnClick({R.id.immediately_return, R.id.fid_money_layout, R.id.click_img})
        public void onClickView(View view) {
            switch (view.getId()){
                // Has no statements and falls through, so a tap on the frozen-money row toggles
                // the panel exactly as a tap on the arrow does.
                case R.id.fid_money_layout:

                case R.id.click_img:

                    isShow= !isShow;

                    if(isShow){

                        clickImg.setImageResource(R.drawable.hide_img);

                        fidMoneyDetailLayout.setVisibility(View.VISIBLE);

                        // Leaving here or through the break below has the same effect; either way
                        // the panel state matches isShow.
                        return;
                    }

                    clickImg.setImageResource(R.drawable.pull_img);

                    fidMoneyDetailLayout.setVisibility(View.GONE);

                    break;

                case R.id.immediately_return:

                    MyLoanOrMyReturnLoanBean myReturnLoanBean = (MyLoanOrMyReturnLoanBean) view.getTag();

                    if (null == myReturnLoanBean) return;

                    if (null == data) return;

                    // Status "7" buttons are already disabled when bound, and this check stops the
                    // listener for such a bean even if a click still arrives.
                    if ("7".equals(myReturnLoanBean.getBorrow_status())) return;

                    // The balances are written into the bean itself, which is the object in data's
                    // list, so they stay on that bean after the listener returns. String.valueOf
                    // stores them as text.
                    myReturnLoanBean.setAccount_balance(String.valueOf(data.getAccount_balance()));

                    myReturnLoanBean.setAll_freeze_money(String.valueOf(data.getFreeze_money()));

                    myReturnLoanBean.setAvailable_balance(String.valueOf(data.getAvailable_balance()));

                    if (null != returnLoanListener) {

                        returnLoanListener.refundListener(myReturnLoanBean);

                    }
                    break;
            }

        }

    }

    /**
     * Receives the clicked bean after its account_balance, all_freeze_money and available_balance
     * fields have been filled from the adapter's data.
     */
    public interface ReturnLoanListener {

        void refundListener(MyLoanOrMyReturnLoanBean bean);

    }

    /**
     * Every position gets the same type, which is why rows never use the footer layout.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
