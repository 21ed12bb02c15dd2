/*
 * Binds each loan in data.getList() to a row. Amounts are shown with two decimals and 元, and
 * periods with 天. The overdue rows and the enabled state of the button follow the loan's status
 * code. Each holder handles its own clicks: the fee row and arrow toggle the fee detail, and the
 * button copies the page's balances onto the tagged loan before opening the repayment screen.
 * setLoanData only swaps the data, so the caller has to refresh the list.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.MyLoanOrMyReturnLoanBean;
import com.obtavan.uziborrow.data.BorrowsStatusData;
import com.obtavan.uziborrow.data.MyLoanOrMyReturnLoanData;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.obtavan.uziborrow.mvp.ui.MyReturnLoanActivity;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.StringUtil;

/**
 * Lists all the user's loans in the repayment rows' layout; the button shows the loan's status and,
 * for a loan being repaid (4) or overdue (6), opens its repayment screen.
 */
public class MyLoanAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;

    /**
     * One page from the server: the loan list plus the account balances that onClick copies onto a
     * loan.
     */
    private MyLoanOrMyReturnLoanData data;

    /**
     * Used both to inflate rows and to start the repayment screen.
     */
    private BaseActivity context;

    public MyLoanAdapter(BaseActivity context) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Replaces the backing data without notifying RecyclerView.
     */
    public void setLoanData(MyLoanOrMyReturnLoanData data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.my_return_loan_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // position indexes the list that getItemCount sized, so data is non-null whenever a row
        // binds.
        MyLoanOrMyReturnLoanBean itemBean = data.getList().get(position);
        itemViewHolder.text(R.id.my_loan_time, StringUtil.getDate(itemBean.getCreate_date()));
        itemViewHolder.text(R.id.my_loan_money, DoubleUtil.format2Dec(itemBean.getBorrow_limit()) + "元");
        itemViewHolder.text(R.id.my_loan_cycle, itemBean.getBorrow_periods() + "天");
        itemViewHolder.text(R.id.fid_money, DoubleUtil.format2Dec(itemBean.getFreeze_money()) + "元");
        itemViewHolder.text(R.id.danbao_fee, DoubleUtil.format2Dec(itemBean.getDanbao_money()) + "元");
        itemViewHolder.text(R.id.operation_fee, DoubleUtil.format2Dec(itemBean.getShouxu_money()) + "元");
        itemViewHolder.text(R.id.manager_fee, DoubleUtil.format2Dec(itemBean.getGuanli_money()) + "元");
        itemViewHolder.text(R.id.interest_txt, DoubleUtil.format2Dec(itemBean.getLixi_money()) + "元");
        itemViewHolder.text(R.id.my_loan_return_time, itemBean.getRefund_date());
        itemViewHolder.text(R.id.my_loan_wait_money, DoubleUtil.format2Dec(itemBean.getWait_refund_way()) + "元");
        itemViewHolder.text(R.id.my_loan_overdue_day, itemBean.getOverdue_day() + "天");
        itemViewHolder.text(R.id.my_loan_overdue_fee, DoubleUtil.format2Dec(itemBean.getOverdue_limit()) + "元");
        // The overdue day and fee rows show only for status "6" and are hidden for every other
        // status, because holders are reused.
        int overdue = "6".equals(itemBean.getBorrow_status()) ? View.VISIBLE : View.GONE;
        itemViewHolder.itemView.findViewById(R.id.my_loan_overdue_day_layout).setVisibility(overdue);
        itemViewHolder.itemView.findViewById(R.id.my_loan_overdue_fee_layout).setVisibility(overdue);

        // 7 还款处理中; the others as the borrow status query names them.
        BorrowsStatusData status = new BorrowsStatusData();
        // This BorrowsStatusData exists only to turn the status code into its display text.
        status.setBorrowStatus(itemBean.getBorrow_status());
        itemViewHolder.immediatelyReturn.setText("7".equals(itemBean.getBorrow_status()) ? "还款处理中" : status.getBorrowStatusString());
        // A disabled view receives no clicks, so only loans being repaid or overdue can open the
        // repayment screen.
        itemViewHolder.immediatelyReturn.setEnabled("4".equals(itemBean.getBorrow_status()) || "6".equals(itemBean.getBorrow_status()));
        // The tag carries the row's own loan object, so onClick needs no position. Changes made
        // there land on the list item itself.
        itemViewHolder.immediatelyReturn.setTag(itemBean);
    }

    @Override
    public int getItemCount() {
        // Before any data is set there are zero rows.
        return null != data ? ListUtils.getSize(data.getList()) : 0;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView immediatelyReturn;

        ImageView clickImg;

        View fidMoneyDetailLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            immediatelyReturn = (TextView) itemView.findViewById(R.id.immediately_return);
            clickImg = (ImageView) itemView.findViewById(R.id.click_img);
            fidMoneyDetailLayout = itemView.findViewById(R.id.fid_money_detail_layout);
            immediatelyReturn.setOnClickListener(this);
            clickImg.setOnClickListener(this);
            // The button, arrow and fee row all share this holder's onClick.
            itemView.findViewById(R.id.fid_money_layout).setOnClickListener(this);
        }

        void text(int id, String text) {
            ((TextView) itemView.findViewById(id)).setText(text);
        }

        /**
         * The fee row and arrow toggle the fee detail; the button opens the loan's repayment
         * screen with the page's balances copied onto the loan, as the repayment list does.
         */
        @Override
        public void onClick(View view) {
            if (view.getId() != R.id.immediately_return) {
                // If the detail is visible, it is hidden and the arrow shows pull_img; otherwise
                // the detail is shown and the arrow shows hide_img.
                boolean show = fidMoneyDetailLayout.getVisibility() != View.VISIBLE;
                clickImg.setImageResource(show ? R.drawable.hide_img : R.drawable.pull_img);
                fidMoneyDetailLayout.setVisibility(show ? View.VISIBLE : View.GONE);
                return;
            }
            MyLoanOrMyReturnLoanBean bean = (MyLoanOrMyReturnLoanBean) view.getTag();
            // The balances belong to the page, not to the loan, so they are written onto the loan
            // as strings before it goes into the intent.
            bean.setAccount_balance(String.valueOf(data.getAccount_balance()));
            bean.setAll_freeze_money(String.valueOf(data.getFreeze_money()));
            bean.setAvailable_balance(String.valueOf(data.getAvailable_balance()));
            context.startActivity(new Intent(context, MyReturnLoanActivity.class).putExtra(MyReturnLoanActivity.DATA, bean));
        }
    }
}
