/*
 * Supplies banner pages to a pager from a list of HomeBannerBean, each page an ImageView that
 * loads the banner picture at screen width and a fixed 115 dp height. With looping switched on,
 * getCount reports Integer.MAX_VALUE and getPosition maps each page index back onto the list by
 * remainder. Taps open the banner link only after setClick(true). Purchase and terrace links send
 * a logged-out user to LoginActivity instead.
 */
package com.obtavan.uziborrow.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.salvage.RecyclingPagerAdapter;
import com.obtavan.uziborrow.bean.HomeBannerBean;
import com.obtavan.uziborrow.mvp.ui.LoginActivity;
import com.obtavan.uziborrow.utils.Config;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.LoadImageUtil;
import com.obtavan.uziborrow.utils.SchemaUtil;
import com.obtavan.uziborrow.utils.ScreenUtil;
import com.obtavan.uziborrow.utils.User;

import java.util.List;

/**
 * 无限轮播的Adapter
 */
public class ImagePagerAdapter extends RecyclingPagerAdapter {
    // 广告数据集合
    private List<HomeBannerBean> imageIdList;
    private Context context;
    // 图片高度115dp
    private int imageHeight;
    //是否可以无限循环
    private boolean isInfiniteLoop;

    private boolean isClick;

    public ImagePagerAdapter(Context context, List<HomeBannerBean> imageIdList) {
        this.context = context;
        this.imageIdList = imageIdList;
        //获取banner的高度
        imageHeight = ScreenUtil.dip2px(context, 115);
        this.isInfiniteLoop = false;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed on
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Infinite loop
        return ListUtils.getSize(imageIdList) == 0 ? 0 : isInfiniteLoop ? Integer.MAX_VALUE : ListUtils.getSize(imageIdList);
    }

    /**
     * get real position
     */
    private int getPosition(int position) {
        int size = ListUtils.getSize(imageIdList);
        // For example, with 3 banners in loop mode, page 7 maps to 7 % 3 = 1; outside loop mode
        // the index is used unchanged.
        return size == 0 ? 0 : isInfiniteLoop ? position % size : position;

    }

    @Override
    public View getView(final int position, View view, ViewGroup container) {
        ViewHolder holder;
        /**
         * Viewholder 绑定
         */
        if (view == null) {
            // A new page is a bare ImageView that shows the default banner drawable as its
            // background until the picture loads. The holder is stored in the view's tag so a
            // reused view can be picked up again.
            holder = new ViewHolder();
            holder.imageView = new ImageView(context);
            view = holder.imageView;
            holder.imageView.setBackgroundResource(R.drawable.banner_default_drawable);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The listener is replaced on every call, so a reused view reports the position it now
        // shows. isClick is read at tap time, so setClick takes effect without rebuilding pages.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isClick) {
                    String adlink = imageIdList.get(getPosition(position)).getAdUrl();
                    onItemClick(adlink, imageIdList.get(getPosition(position)).getAdTitle());
                }
            }
        });
        LoadImageUtil.loadIconBanner(context, imageIdList.get(getPosition(position)).getAdPic(), holder.imageView, Config.SCREEN_WIDTH, imageHeight);
        return view;
    }

    // Purchase and terrace links require a logged-in user
    private void onItemClick(String ad, String title) {
        // A null link does nothing. Any other link that does not need login is passed with its
        // title to SchemaUtil.
        if (ad != null) {
            if (ad.contains("m.shop.example/purchas") && !User.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else if (ad.contains("m.shop.example/terrace") && !User.isLogin()) {
                context.startActivity(new Intent(context, LoginActivity.class));
            } else {
                SchemaUtil.visitSchema(context, ad, title);
            }
        }
    }

    private static class ViewHolder {
        ImageView imageView;
    }

    public boolean isInfiniteLoop() {
        return isInfiniteLoop;
    }

    /**
     * Returns this so the call can be chained straight after the constructor.
     */
    public ImagePagerAdapter setInfiniteLoop(boolean isInfiniteLoop) {
        this.isInfiniteLoop = isInfiniteLoop;
        return this;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
