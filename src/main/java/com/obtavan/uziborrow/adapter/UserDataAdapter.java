/*
 * Has a fixed seven positions: the balance header, five sections and the logout row. A section at
 * position p shows row p - 1 of TITLES and CELLS. Sections start spread. A click on a section head
 * only asks the listener, which is expected to call setSpreadPosition and refresh. Grid cells wrap
 * into lines of four, and a click on one passes its row and column to the listener.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.data.UserDataData;
import com.obtavan.uziborrow.utils.DoubleUtil;

/**
 * The user centre's list: a header with the balance and the recharge / withdraw buttons, then
 * one expandable section per grid row, each cell naming its row and column, then logout.
 */
public class UserDataAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int HEADER = 0;
    private static final int SECTION = 1;
    private static final int LOGOUT = 2;
    /**
     * For example, 更多服务 has six cells, so it becomes a line of four and a line of two.
     */
    private static final int COLUMNS_PER_LINE = 4;

    /**
     * Section titles and, per section, the cells of that grid row in column order.
     */
    private static final String[] TITLES = {"账户记录", "资料认证", "安全设置", "邀请奖励", "更多服务"};
    /**
     * CELLS[i] belongs to TITLES[i]. The listener gets a cell as a row and column index, so
     * reordering either array changes what a click means.
     */
    private static final String[][] CELLS = {
            {"充值记录", "提现记录", "还款记录", "我的借款"},
            {"完善资料"},
            {"登录密码", "手势密码"},
            {"赚取奖金", "我的奖励"},
            {"关于我们", "给个好评", "帮助说明", "意见反馈", "客服电话", "邀请二维码"}};

    private Context context;
    private UserDataListener listener;
    private UserDataData userData;
    /**
     * Keyed by adapter position. A missing key reads as false, so every section starts spread.
     */
    private SparseBooleanArray folded = new SparseBooleanArray();

    public interface UserDataListener {
        /**
         * Type 1 recharge, 2 withdraw.
         */
        void rechargeWithdrawalsListener(int type);

        void logoutListener();

        /**
         * Passes the state requested by the click; the adapter does not change anything itself.
         */
        void spreadListener(int position, boolean spread);

        void clickListener(IndexObj indexObj);
    }

    /**
     * A grid cell: its row and column.
     */
    public static class IndexObj {
        public int row;
        public int column;

        IndexObj(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

    public UserDataAdapter(Context context, UserDataListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setUserData(UserDataData userData) {
        this.userData = userData;
    }

    public void setSpreadPosition(int position, boolean spread) {
        // Stored inverted, so the default false means spread.
        folded.put(position, !spread);
    }

    @Override
    public int getItemCount() {
        // Five sections plus the header and the logout row make seven.
        return TITLES.length + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header, 6 is logout and 1 to 5 are sections.
        return position == 0 ? HEADER : position == getItemCount() - 1 ? LOGOUT : SECTION;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEADER ? R.layout.user_data_header
                : viewType == LOGOUT ? R.layout.user_data_logout : R.layout.user_data_section;
        // The holder is an empty subclass; binding looks up views by id each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        View view = holder.itemView;
        switch (getItemViewType(position)) {
            case HEADER:
                ((TextView) view.findViewById(R.id.available_balance)).setText(
                        DoubleUtil.format2Dec(userData == null ? null : userData.getAvailableBalance()));
                view.findViewById(R.id.recharge_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.rechargeWithdrawalsListener(1);
                    }
                });
                view.findViewById(R.id.withdraw_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.rechargeWithdrawalsListener(2);
                    }
                });
                break;
            case LOGOUT:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.logoutListener();
                    }
                });
                break;
            default:
                bindSection(view, position);
        }
    }

    private void bindSection(View view, final int position) {
        final int row = position - 1;
        // Example: after setSpreadPosition(2, false), folded.get(2) is true, so spread is false.
        // The arrow then shows 展开, the grid is hidden, and a click asks for spread true.
        final boolean spread = !folded.get(position);
        ((TextView) view.findViewById(R.id.section_title)).setText(TITLES[row]);
        ((TextView) view.findViewById(R.id.section_arrow)).setText(spread ? "收起" : "展开");
        view.findViewById(R.id.section_head).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.spreadListener(position, !spread);
            }
        });
        LinearLayout grid = (LinearLayout) view.findViewById(R.id.section_grid);
        // A recycled section still holds its previous cells, so they are cleared before
        // rebuilding.
        grid.removeAllViews();
        grid.setVisibility(spread ? View.VISIBLE : View.GONE);
        LinearLayout line = null;
        for (int column = 0; column < CELLS[row].length; column++) {
            // A new line starts at columns 0, 4, 8 and so on.
            if (column % COLUMNS_PER_LINE == 0) {
                line = new LinearLayout(context);
                grid.addView(line);
            }
            TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.user_data_cell, line, false);
            cell.setText(CELLS[row][column]);
            // Each cell gets its own final IndexObj for the click listener to capture.
            final IndexObj index = new IndexObj(row, column);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.clickListener(index);
                }
            });
            line.addView(cell);
        }
    }
}
