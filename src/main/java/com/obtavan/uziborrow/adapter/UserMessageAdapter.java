/*
 * Shows a list of user messages in a RecyclerView and opens a message's detail screen when its row
 * is tapped. setList stores the bean list by reference. onBindViewHolder fills each ItemViewHolder
 * from list.get(position), records the position on the holder and sets the holder as the content
 * layout's tag. A tap on that layout runs ItemViewHolder.onClick, which reads the holder back from
 * the tag and starts UserMessageDetailActivity with the bean; for an unread message it also
 * changes the status and hides the unread dot. Long presses go to the listener passed to the
 * constructor.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.obtavan.uziborrow.bean.UserMessageBean;
import com.obtavan.uziborrow.constant.ConstantValue;
import com.obtavan.uziborrow.mvp.ui.UserMessageDetailActivity;
import com.obtavan.uziborrow.utils.ListUtils;

import java.util.List;

/**
 * <p>
 * 用户站内信
 * </p>
 */
public class UserMessageAdapter extends RecyclerView.Adapter {

    /**
     * getItemViewType returns this type for every position.
     */
    private static final int TYPE_ITEM = 40;


    /**
     * Shared by reference with the caller: setList only swaps the reference and sends no change
     * notification, and onClick changes beans inside it.
     */
    private List<UserMessageBean> list;
    private LayoutInflater mInflater;

    private Context context;

    private View.OnLongClickListener onLongClickListener;

    public UserMessageAdapter(Context context, View.OnLongClickListener onLongClickListener) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.onLongClickListener = onLongClickListener;
    }

    public void setList(List<UserMessageBean> list) {
        this.list = list;
    }

    public List<UserMessageBean> getList() {
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_ITEM:
                View view = mInflater.inflate(R.layout.user_message_item_layout, parent, false);
                holder = new ItemViewHolder(view);
                break;
            default:
                view = mInflater.inflate(R.layout.home_floor_footer, parent, false);
                holder = new FooterViewHolder(view);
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
                UserMessageBean bean = list.get(position);
                // The dot shows only when the status equals ConstantValue.MESSAGE_UNREAD. Both
                // branches set visibility because a recycled holder keeps the visibility from the
                // last row it showed.
                if (bean.getStatus() == ConstantValue.MESSAGE_UNREAD) {
                    itemViewHolder.statusCircleImg.setVisibility(View.VISIBLE);
                } else {
                    itemViewHolder.statusCircleImg.setVisibility(View.GONE);
                }
                // The title is kept to one line with a trailing ellipsis, and the content below is
                // capped at two lines the same way.
                itemViewHolder.statusName.setSingleLine(true);
                itemViewHolder.statusName.setEllipsize(TextUtils.TruncateAt.END);
                itemViewHolder.statusName.setText(bean.getNewsTitle());

                itemViewHolder.statusContent.setText(bean.getNewsDetail());
                itemViewHolder.statusContent.setMaxLines(2);
                itemViewHolder.statusContent.setEllipsize(TextUtils.TruncateAt.END);

                itemViewHolder.statusTime.setText(bean.getCreateDate());
                itemViewHolder.enterImg.setVisibility(View.VISIBLE);
                // Position and tag are refreshed on every bind, so a recycled holder's onClick
                // looks up the row it now shows, not the one it was created for.
                itemViewHolder.position = position;
                itemViewHolder.contentLayout.setTag(itemViewHolder);
                // The shared long-click listener receives the content layout, whose tag holds this
                // holder.
                itemViewHolder.contentLayout.setOnLongClickListener(onLongClickListener);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(list);
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set in onBindViewHolder; onClick checks it against the list size.
         */
        public int position;
        @BindView(R.id.enter_img)
        ImageView enterImg;
        @BindView(R.id.status_circle_img)
        ImageView statusCircleImg;
        @BindView(R.id.status_name)
        TextView statusName;
        @BindView(R.id.status_content)
        TextView statusContent;
        @BindView(R.id.status_time)
        TextView statusTime;
        @BindView(R.id.content_layout)
        LinearLayout contentLayout;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.content_layout})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.content_layout:
                    // The tag is set to the bound holder in onBindViewHolder, so a view that was
                    // never bound has no tag and is ignored.
                    ItemViewHolder itemViewHolder = (ItemViewHolder) view.getTag();
                    // Guards against an unset list and against a stale position. For example,
                    // after setList with a 3-item list, a holder still at position 5 does nothing.
                    if (itemViewHolder != null && list != null && list.size() > itemViewHolder.position) {
                        UserMessageBean bean = list.get(position);
                        if (bean != null) {
                            Intent intent = new Intent(context, UserMessageDetailActivity.class);
                            intent.putExtra(UserMessageDetailActivity.DATA, bean);
                            context.startActivity(intent);
                            // For an unread message, the stored bean's status is changed and the
                            // dot is hidden at once, without rebinding the row.
                            if (bean.getStatus() == ConstantValue.MESSAGE_UNREAD) {
                                list.get(position).setStatus(2);
                                itemViewHolder.statusCircleImg.setVisibility(View.GONE);
                            }
                        }
                    }
                    break;
            }
        }
    }
}
