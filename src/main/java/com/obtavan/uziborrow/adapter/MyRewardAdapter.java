/*
 * Shows one row per reward from the list set by setList, with the amount followed by 元.
 */
package com.obtavan.uziborrow.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.MyRewardData;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.obtavan.uziborrow.utils.ListUtils;

import java.util.List;

/**
 * 我的奖励: one row per reward, the invited friend's mobile, the date and the amount.
 */
public class MyRewardAdapter extends RecyclerView.Adapter<MyRewardAdapter.ItemViewHolder> {

    /**
     * Held by reference, so the caller's later changes show up once the caller notifies the
     * adapter.
     */
    private List<MyRewardData.RewardBean> list;
    private LayoutInflater mInflater;

    public MyRewardAdapter(BaseActivity context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list; callers notify the adapter after changing it.
     */
    public void setList(List<MyRewardData.RewardBean> list) {
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.my_reward_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        MyRewardData.RewardBean bean = list.get(position);
        holder.mobile.setText(bean.getMobile());
        holder.time.setText(bean.getCreateDate());
        // The amount is shown as the bean gives it, with no decimal formatting.
        holder.money.setText(bean.getMoney() + "元");
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(list);
    }

    /**
     * Looks up the three text views once per created row, so binding only sets text.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mobile;
        TextView time;
        TextView money;

        ItemViewHolder(View itemView) {
            super(itemView);
            mobile = (TextView) itemView.findViewById(R.id.reward_mobile);
            time = (TextView) itemView.findViewById(R.id.reward_time);
            money = (TextView) itemView.findViewById(R.id.reward_money);
        }
    }
}
