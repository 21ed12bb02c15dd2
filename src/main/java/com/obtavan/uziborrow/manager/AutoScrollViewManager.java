/*
 * Builds and runs an image banner carousel with a row of dots that tracks the selected page. The
 * header view is inflated once. Its pager is then sized and given an adapter over a shared banner
 * list, and auto-scroll starts with an interval of 4500. Callers must call getAutoScrollView
 * before setBannerList or the label setters, because those use the views and adapter it creates.
 * setBannerList refills the shared list, rebuilds the dots, and starts or stops scrolling
 * depending on the banner count. Clicks on the two labels go to an optional listener.
 */
package com.obtavan.uziborrow.manager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.ImagePagerAdapter;
import com.obtavan.uziborrow.bean.HomeBannerBean;
import com.obtavan.uziborrow.utils.Config;
import com.obtavan.uziborrow.utils.ListUtils;
import com.obtavan.uziborrow.utils.ScreenUtil;
import com.obtavan.uziborrow.widget.autoscrollviewpager.AutoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class AutoScrollViewManager {

	private AutoScrollViewPager autoScrollViewPager;
	private ImagePagerAdapter autoScrollAdapter;
	private LinearLayout dotLayout;
	private Context context;
	/**
	 * The list is created once and only cleared and refilled, never reassigned, because the
	 * adapter and the page listener are both given this same list object.
	 */
	private List<HomeBannerBean> imageIdList = new ArrayList<>();
	private LayoutInflater inflater;
	private OnAutoScrollViewLabelClickListener listener;
	/**
	 * Pager height in dp. The default of 0, which applies unless the height constructor is used,
	 * makes getAutoScrollView fall back to 150 dp.
	 */
	private float height;
	/**
	 * Handed to the adapter through setClick. It is true unless the boolean constructor is used.
	 */
	private boolean isClick = true;
	private View autoScrollView;


	public interface OnAutoScrollViewLabelClickListener {
		void onLabelClick();

		void onLeftLabelClick();
	}


	/**
	 * Builds the header on the first call and returns the same view after that, so the layout,
	 * adapter, page listener and auto-scroll are set up only once.
	 */
	public View getAutoScrollView() {
		if (autoScrollView == null) {
			autoScrollView = inflater.inflate(R.layout.sale_main_header, null);
			dotLayout= (LinearLayout) autoScrollView.findViewById(R.id.dot_layout);
			autoScrollViewPager = (AutoScrollViewPager) autoScrollView.findViewById(R.id.sale_promotion_auto_scrollview);
			autoScrollViewPager.addOnPageChangeListener(new MyOnPageChangeListener(dotLayout,imageIdList));
			ViewGroup.LayoutParams linearParams = autoScrollViewPager.getLayoutParams();
			// Width is taken directly from Config.SCREEN_WIDTH. Height is converted from dp, so a
			// height of 200 becomes dip2px(context, 200), and no height gives dip2px(context,
			// 150).
			linearParams.width = Config.SCREEN_WIDTH;
			if(height>0 ){
				linearParams.height = ScreenUtil.dip2px(context, height);	
			}else {
				linearParams.height = ScreenUtil.dip2px(context, 150);
			}
			autoScrollAdapter = new ImagePagerAdapter(context, imageIdList).setInfiniteLoop(true);
			autoScrollAdapter.setClick(isClick);
			autoScrollViewPager.setLayoutParams(linearParams);
			autoScrollViewPager.setAdapter(autoScrollAdapter);
			autoScrollViewPager.setInterval(4500);
			autoScrollViewPager.startAutoScroll();
			autoScrollViewPager.setCurrentItem(0);
		}
		return autoScrollView;
	}
	
	public boolean hasBanner(){
		return ListUtils.getSize(imageIdList)>0? true:false;
	}

	public AutoScrollViewManager(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}
	
	public AutoScrollViewManager(Context context, float height) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.height=height;
	}
	
	public AutoScrollViewManager(Context context,boolean isClick) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.isClick=isClick;
	}

	/**
	 * A null argument is ignored and keeps the current banners, while an empty list clears them.
	 * getAutoScrollView must have run first, since autoScrollAdapter and autoScrollViewPager stay
	 * null until then.
	 */
	public void setBannerList(List<HomeBannerBean> imageIdList) {
		if (imageIdList != null) {
			this.imageIdList.clear();
			this.imageIdList.addAll(imageIdList);
			autoScrollAdapter.notifyDataSetChanged();
			initDot();
			// With one banner or none there is nothing to rotate to, so auto-scroll stops. Two or
			// more banners start it again.
			if (ListUtils.getSize(imageIdList) <= 1) {
				autoScrollViewPager.stopAutoScroll();
			} else {
				autoScrollViewPager.startAutoScroll();
			}
		}

	}

	/**
	 * Sets the label's text and click handling but always leaves it hidden. The lookup needs the
	 * view built by getAutoScrollView.
	 */
	public void setLabelText(String text) {
		TextView textView = (TextView) autoScrollView.findViewById(R.id.auto_scroll_label);
		textView.setVisibility(View.GONE);
		textView.setText(text);
		textView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (listener != null)
					listener.onLabelClick();
			}
		});
	}

	public void setLeftLabelText(String text) {
		TextView textView = (TextView) autoScrollView.findViewById(R.id.auto_scroll_left_label);
		// Null or empty text hides the left label and attaches no new click listener.
		if (!TextUtils.isEmpty(text)) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(text);
			textView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if (listener != null)
						listener.onLeftLabelClick();
				}
			});
		} else {
			textView.setVisibility(View.GONE);
		}
	}

	public void setOnAutoScrollViewLabelClickListener(OnAutoScrollViewLabelClickListener listener) {
		this.listener = listener;
	}
    //初始化轮播的小点
	private void initDot() {
	    dotLayout.removeAllViews();
		for (int i = 0; imageIdList != null && i < imageIdList.size(); i++) {
			View dot = inflater.inflate(R.layout.auto_scroll_viewpager_dot_layout, null);
			if (i == 0) {
				dot.setEnabled(false);
			}
			dotLayout.addView(dot);
		}
	}
    //轮播滑动监听
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		LinearLayout dotLayout;
		List<HomeBannerBean> imageIdList;

		public MyOnPageChangeListener(LinearLayout dotLayout,List<HomeBannerBean> imageIdList){
			this.dotLayout = dotLayout;
			this.imageIdList = imageIdList;
		}

		// 当滑动状态改变时调用
		@Override
		public void onPageScrollStateChanged(int state) {
		}

		// 当前页面被滑动时调用 
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		// 当新的页面被选中时调用
		@Override
		public void onPageSelected(int position) {
			draw_Point(position);
		}

		/**
		 * Disables the dot of the selected banner and enables every other dot. The position is
		 * reduced modulo the banner count; for example, with 3 banners, position 7 selects dot 1.
		 */
		public void draw_Point(int index) {
			for (int i = 0; dotLayout != null && i < dotLayout.getChildCount(); i++) {
				View d = dotLayout.getChildAt(i);
				if (i == (index % imageIdList.size())) {
					d.setEnabled(false);
				} else {
					d.setEnabled(true);
				}
			}
		}
	}

	
}
