/*
 * Shows recharge or withdrawal records in a RecyclerView, chosen by the type given to the
 * constructor. setList supplies the beans, one row per bean. onBindViewHolder sets the row's
 * labels from type, formats the order time and amount (adding the service charge when one is
 * present) and maps order_status to a status text and color. Recharges and withdrawals use
 * different sets of status codes. Rows are display-only; no clicks are bound.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.RechargeOrWithdrawBean;
import com.obtavan.uziborrow.utils.DoubleUtil;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.StringUtil;

import java.util.List;

public class RechargeOrWithdrawRecordAdapter extends RecyclerView.Adapter {

    private final static int TYPE_ITEM = 0x28;

    private LayoutInflater mInflater;

    /**
     * 1 selects the recharge labels and status codes, and any other value selects the withdrawal
     * ones. The constructor always overwrites this default.
     */
    private int type = 1;

    private List<RechargeOrWithdrawBean> list;

    private Context context;

    public RechargeOrWithdrawRecordAdapter(Context context, int type) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.type = type;
    }

    /**
     * Stores the reference without notifying the RecyclerView, so the caller has to call a notify
     * method for rows to refresh.
     */
    public void setList(List<RechargeOrWithdrawBean> list) {
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;

        switch (viewType) {

            case TYPE_ITEM:

                View view = mInflater.inflate(R.layout.record_item_layout, parent, false);

                holder = new ItemViewHolder(view);

                break;

            // Reached only for view types other than TYPE_ITEM, and getItemViewType returns
            // TYPE_ITEM for every position.
            default:

                View footerView = mInflater.inflate(R.layout.home_floor_footer, parent, false);

                holder = new FooterViewHolder(footerView);
                break;

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);

        switch (viewType) {

            case TYPE_ITEM:

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

                // Labels are set on every bind, so a recycled holder always carries the labels for
                // this adapter's type.
                if (type == 1) {

                    itemViewHolder.timeTip.setText(R.string.recharge_time);

                    itemViewHolder.moneyTip.setText(R.string.recharge_money);

                } else {

                    itemViewHolder.timeTip.setText(R.string.withdraw_time);

                    itemViewHolder.moneyTip.setText(R.string.withdraw_money);

                }

                RechargeOrWithdrawBean rechargeBean = list.get(position);

                itemViewHolder.timeTxt.setText(StringUtil.getDate(rechargeBean.getDt_order()));

                // Example: with money_order 100 and service_charge "2", the text is format2Dec's
                // output for 100 followed by 元(手续费:2元). A blank charge leaves just the amount and
                // 元.
                itemViewHolder.myLoanMoney.setText(
                        DoubleUtil.format2Dec(rechargeBean.getMoney_order().doubleValue()) + "元" +

                                ( StringUtil.isNotBlank(rechargeBean.getService_charge()) ?

                                        "(手续费:" + rechargeBean.getService_charge() + "元)" : ""

                                )
                );

                // Recharge codes: "4" means success in main_color and "5" means failure in
                // must_fill.
                if (type == 1) {

                    // 充值状态
                    if ("4".equals(rechargeBean.getOrder_status())) {

                        itemViewHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.main_color));

                        itemViewHolder.statusTxt.setText("充值成功");

                    } else if ("5".equals(rechargeBean.getOrder_status())) {

                        itemViewHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.must_fill));

                        itemViewHolder.statusTxt.setText("充值失败");

                    } else {

                        // Any other code clears the text but does not change the color.
                        itemViewHolder.statusTxt.setText("");

                    }

                } else {

                    // 提现状态
                    if ("0".equals(rechargeBean.getOrder_status())

                            || "2".equals(rechargeBean.getOrder_status())

                            || "4".equals(rechargeBean.getOrder_status())) {

                        itemViewHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.main_color));

                        itemViewHolder.statusTxt.setText("审核中");

                    } else if ("1".equals(rechargeBean.getOrder_status())

                            || "3".equals(rechargeBean.getOrder_status())

                            || "5".equals(rechargeBean.getOrder_status())) {

                        itemViewHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.must_fill));

                        itemViewHolder.statusTxt.setText("审核未通过");

                    } else if ("6".equals(rechargeBean.getOrder_status())) {

                        itemViewHolder.statusTxt.setTextColor(context.getResources().getColor(R.color.item_tip_name1));

                        itemViewHolder.statusTxt.setText("审核通过");

                    } else {

                        // Codes outside 0 to 6, or a null status, leave the status text empty.
                        itemViewHolder.statusTxt.setText("");

                    }

                }

                break;

        }

    }

    @Override
    public int getItemCount() {

        // The row count follows the list alone and never counts an extra footer row.
        return ListUtils.getSize(list);

    }

    class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {

            super(itemView);

        }
    }

    /**
     * The fields are filled by ButterKnife.bind in the constructor; the holder has no state beyond
     * them.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.time_tip)
        TextView timeTip;

        @BindView(R.id.time_txt)
        TextView timeTxt;

        @BindView(R.id.money_tip)
        TextView moneyTip;

        @BindView(R.id.my_loan_money)
        TextView myLoanMoney;

        @BindView(R.id.status_txt)
        TextView statusTxt;

        public ItemViewHolder(View itemView) {

            super(itemView);

            ButterKnife.bind(this, itemView);

        }

    }

    /**
     * A single type for every position, which is why onBindViewHolder can always cast to
     * ItemViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

}
