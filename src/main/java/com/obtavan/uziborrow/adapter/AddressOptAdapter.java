/*
 * Supplies a RecyclerView with a list of address options, showing a selector mark on rows whose
 * name equals the current selection and passing a tapped row's bean to an AddressClickListener.
 * When type is 1, both the constructor and setAddressList put a code -1 "all" entry at the head of
 * the list, with a label chosen by level. Each StationViewHolder keeps the bean of the row it last
 * showed, so a tap reports that bean. setCurrentAddress and setAddressList only replace fields and
 * do not notify the adapter, so the caller must refresh the view.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.AddressOptBean;
import com.obtavan.uziborrow.listener.AddressClickListener;
import com.obtavan.uziborrow.utils.ListUtils;

import java.util.List;

public class AddressOptAdapter extends RecyclerView.Adapter {
    private Context context;
    private LayoutInflater mInflater;
    private List<AddressOptBean> addressList;
    private AddressOptBean currentAddress;
    private AddressClickListener listener;

    /**
     * 选择地址列表。最外层cityList需要添加--全部地区--，省--全部省--，市--全部
     *
     * @param lvl           当前选择级别
     * @param currentAddress 点击设置后当前选择项目
     */
    public AddressOptAdapter(Context context, int type, int lvl, List<AddressOptBean> addressList, AddressOptBean currentAddress, AddressClickListener listener) {
        if (type == 1) {
            // The sentinel is added only when the list is empty or its head code is not already
            // -1, so passing the same list again does not stack entries. The caller's list is
            // changed in place. For example, lvl 1 on [A, B] gives [all-province, A, B], and lvl 0
            // uses the all-area label.
            if (addressList != null && (ListUtils.getSize(addressList) <= 0 || addressList.get(0).getInfoCode() != -1)) {
                if (lvl == 0) {
                    addressList.add(0, new AddressOptBean(-1, context.getString(R.string.all_area)));
                } else if (lvl == 1) {
                    addressList.add(0, new AddressOptBean(-1, context.getString(R.string.all_province)));
                } else if (lvl == 2) {
                    addressList.add(0, new AddressOptBean(-1, context.getString(R.string.all_city)));
                }
            }
        }

        this.context = context;
        this.listener = listener;
        this.addressList = addressList;
        this.currentAddress = currentAddress;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.common_opt_item_layout, parent, false);
        return new StationViewHolder(view);
    }

    public void setCurrentAddress(AddressOptBean address) {
        this.currentAddress = address;
    }

    /**
     * Inserts the sentinel without looking at the current head and only for levels 1 and 2, so
     * each call with one of those levels adds one more entry; the caller's list is changed in
     * place.
     */
    public void setAddressList(int type, int lvl, List<AddressOptBean> addressList) {
        if (type == 1) {
            if (addressList != null) {
                if (lvl == 1) {
                    addressList.add(0, new AddressOptBean(-1, context.getString(R.string.all_province)));
                } else if (lvl == 2) {
                    addressList.add(0, new AddressOptBean(-1, context.getString(R.string.all_city)));
                }
            }
        }
        this.addressList = addressList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        StationViewHolder holder = (StationViewHolder) viewHolder;
        String name = addressList.get(pos).getInfoName();
        holder.stationName.setText(name);
        // Stored on the holder so that a tap on a recycled row reports the bean it shows now
        // rather than the one it showed earlier.
        holder.address = addressList.get(pos);

        // Rows are matched by name, not by code, so every row with the same name shows as
        // selected. currentAddress must be non-null before binding.
        if (currentAddress.getInfoName().equals(name)) {
            holder.stationSelector.setVisibility(View.VISIBLE);
        } else {
            holder.stationSelector.setVisibility(View.GONE);
        }

        // Only the last row hides its divider; with 5 items, position 4 hides it and positions 0
        // to 3 show it.
        if (pos == getItemCount() - 1) {
            holder.stationDivider.setVisibility(View.GONE);
        } else {
            holder.stationDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return ListUtils.getSize(addressList);
    }


    class StationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.station_name)
        TextView stationName;
        @BindView(R.id.station_selector)
        ImageView stationSelector;
        @BindView(R.id.station_divider)
        View stationDivider;

        AddressOptBean address;

        public StationViewHolder(View view) {
            super(view);
            // A tap anywhere on the row goes to onClick. Before the first bind, address is still
            // null and that null is what reaches the listener.
            view.setOnClickListener(this);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onClick(View v) {
            listener.onAddressClick(address);
        }
    }
}
