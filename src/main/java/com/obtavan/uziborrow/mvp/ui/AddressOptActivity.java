/*
 * Shows a three-level address picker, one ViewPager page and tab per level, and returns the chosen
 * levels to the caller. onCreate reads the intent extras, then loads the whole address map from
 * assets on an I/O thread. Back on the main thread, initAddress resolves any preselected names and
 * initView then builds the pages. The map is keyed by a parent entry's infoCode, with 0 for the
 * top level, and currentAddress holds one selection per level. A click on an entry updates that
 * level and the levels below it, then moves to the next page or finishes; when type is 0,
 * finishDown packs the selections into the result Intent.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.adapter.AddressOptAdapter;
import com.obtavan.uziborrow.bean.AddressOptBean;
import com.obtavan.uziborrow.listener.AddressClickListener;
import com.obtavan.uziborrow.mvp.ui.fragment.AddressOptItemFragment;
import com.obtavan.uziborrow.utils.CityManagerUtil;
import com.obtavan.uziborrow.utils.LogUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.widget.FixedSpeedScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AddressOptActivity extends FragmentActivity implements AddressClickListener {

	private TabLayout mTabLayout;
	private ViewPager mViewPager;
	/**
	 * One list adapter per level, indexed like currentAddress.
	 */
	private AddressOptAdapter[] addressOptAdapters;
	MyPagerAdapter adapter;
	/**
	 * When 0, every level starts filled and a click fills the lower levels with their first
	 * entries. Any other value starts every level unset, shows the save button, and clears the
	 * lower levels on a click.
	 */
	private int selectType = 0;//选择类型
	private TextView saveBtn;
	private ImageView closeBtn;
	/**
	 * Child lists keyed by the parent entry's infoCode; key 0 holds the top-level list.
	 */
	private Map<Integer,List<AddressOptBean>> data;
	/**
	 * Three levels; a level counts as chosen only when its infoCode is above 0.
	 */
	private AddressOptBean[] currentAddress = new AddressOptBean[]{new AddressOptBean(310000,"上海市"),new AddressOptBean(310100,"市辖区"),new AddressOptBean(310115,"浦东新区")};
	/**
	 * Kept up to date by the page listener so onAddressClick knows which level a click belongs to.
	 */
	private int currentPageIndex = 0;
	/**
	 * Passed to setResult as the result code.
	 */
	private int requestCode = 0;
	/**
	 * Only 0 makes finishDown put a result Intent.
	 */
	private int type;
	/**
	 * Space-separated names, one per level, matched in order by initAddress.
	 */
	private String selectAddress = "";
	private ViewPager.OnPageChangeListener  pageChangeListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_address_opt);
		requestCode = getIntent().getIntExtra("requestCode", 0);
		selectAddress = getIntent().getStringExtra("address");
		selectType = getIntent().getIntExtra("selectType", 0);
		if (selectType == 1) {
			// Code -1 marks a level as unset, so finishDown leaves it out.
			currentAddress = new AddressOptBean[]{new AddressOptBean(-1,"请选择"),new AddressOptBean(-1,"请选择"),new AddressOptBean(-1,"请选择")};
		}
		// Sized from currentAddress, so the adapter array always has three slots.
		addressOptAdapters = new AddressOptAdapter[currentAddress.length];
		type = getIntent().getIntExtra("type", 0);//0:默认，返回选择结果
		
		// Both initAddress and initView read data, so they run only after the map arrives. On an
		// error the throwable is only logged and the views are never set up.
		Observable.create(new Observable.OnSubscribe<Map<Integer,List<AddressOptBean>>>() {
			@Override
			public void call(Subscriber<? super Map<Integer,List<AddressOptBean>>> subscriber) {
				subscriber.onNext(CityManagerUtil.getFromAssets());
			}
		}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Map<Integer,List<AddressOptBean>>>() {
			@Override
			public void call(Map<Integer,List<AddressOptBean>> integerListMap) {
				data = integerListMap;
				initAddress();
				initView();
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
				LogUtil.i(throwable.toString());
			}
		});
		
	}
	
	/**
	 * For "A B C", A is looked up in data.get(0), B in the list under A's code, and C in the list
	 * under B's code. A name with no match leaves that level's earlier value.
	 */
	private void initAddress() {
		if (StringUtil.isNotBlank(selectAddress)) {
			String[] items = selectAddress.split(" ");
			for (int i = 0; i < items.length; i++) {
				String s = items[i];
				// A level under an unset one has no list to look in.
				if (StringUtil.isNotBlank(s) && (i == 0 || currentAddress[i-1].getInfoCode() > 0)) {
					for (AddressOptBean optBean : data.get(i == 0 ? 0 : currentAddress[i-1].getInfoCode())) {
						if (optBean.getInfoName().equals(s)) {
							currentAddress[i] = optBean;
							break;
						}
					}
				}
			}
		}
	}
	
	protected void initView() {
		mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
		mViewPager = (ViewPager) findViewById(R.id.viewpager);
		// Done before the adapter is set, so page changes use the replacement scroller.
		setViewPagerScrollSpeed();
		mViewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				LogUtil.i("position: "+position);
				currentPageIndex = position;
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		saveBtn = (TextView) findViewById(R.id.address_save);
		// The save button stays hidden when selectType is 0.
		if (selectType != 0) {
			saveBtn.setVisibility(View.VISIBLE);
		}
		saveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishDown();
			}
		});
		closeBtn = (ImageView) findViewById(R.id.address_close_btn);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithOutSave();
			}
		});
		// With only three pages, a limit of 3 keeps all three item fragments alive, so their
		// adapters stay attached while the user moves between levels.
		mViewPager.setOffscreenPageLimit(3);
		setupViewPager(mViewPager);
		//Tab适配Viewpager
		if (currentAddress != null) {
			for (int i = 0;i<currentAddress.length;i++) {
				mTabLayout.addTab(mTabLayout.newTab().setText(currentAddress[i].getInfoName()));
			}
		}
		mTabLayout.setupWithViewPager(mViewPager);

		this.findViewById(R.id.address_empty_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishWithOutSave();
			}
		});
	}

	/**
	 * Swaps ViewPager's private mScroller for a FixedSpeedScroller through reflection. If the
	 * field is missing or cannot be set, the exception is swallowed and the default scroller
	 * stays.
	 */
	private void setViewPagerScrollSpeed() {
		try {
			Field mScroller;
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext());
			mScroller.set(mViewPager, scroller);
		} catch (NoSuchFieldException | IllegalArgumentException | IllegalAccessException e) {
		}
	}

	/**
	 * Each level's adapter lists the children of the level above it, looked up by that parent's
	 * infoCode; when the parent is unset the lookup key is -1.
	 */
	private void setupViewPager(ViewPager mViewPager) {
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		for (int i = 0;i<currentAddress.length;i++) {
			if (i == 0) {
				addressOptAdapters[i] = new AddressOptAdapter(this,selectType,i,data.get(0),currentAddress[i],this);
			} else {
				addressOptAdapters[i] = new AddressOptAdapter(this,selectType,i,data.get(currentAddress[i-1].getInfoCode()),currentAddress[i],this);
			}
			AddressOptItemFragment itemFragment = new AddressOptItemFragment();
			itemFragment.setItemAdapter(addressOptAdapters[i]);
			adapter.addFragment(itemFragment,currentAddress[i].getInfoName());
		}
		mViewPager.setAdapter(adapter);
	}
	
	/**
	 * Titles and fragments sit in two parallel lists, so addFragment must be the only way entries
	 * are added and must be called before the adapter is set.
	 */
	public static class MyPagerAdapter extends FragmentPagerAdapter {
		private final List<Fragment> mFragments = new ArrayList<>();
		private final List<String> mFragmentTitles = new ArrayList<>();

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public void addFragment(Fragment fragment, String title) {
			mFragments.add(fragment);
			mFragmentTitles.add(title);
		}

		@Override
		public Fragment getItem(int position){
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
		@Override
		public CharSequence getPageTitle(int position){
			return mFragmentTitles.get(position);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back runs finishDown, so it returns a result when type is 0, unlike the close button and
		// the empty area.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishDown();
			return  true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Finishes without calling setResult, so the caller gets no result Intent.
	 */
	private void finishWithOutSave() {
		finish();
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}
	
	/**
	 * Builds the result text level by level. With a chosen province P and unset city and district,
	 * the text is "P " followed by the all_province string. With P and city C chosen and the
	 * district unset, it is "P C " followed by all_city. If no level is chosen, the text becomes
	 * all_area and the province extra is a new bean with code 0.
	 */
	private void finishDown() {
		if (type == 0) {
			Intent resultIntent = new Intent();
			StringBuilder resultSb = new StringBuilder();
			if (currentAddress[0].getInfoCode() > 0) {
				resultSb.append(currentAddress[0].getInfoName()).append(" ");
			}
			if (currentAddress[1].getInfoCode() > 0) {
				resultSb.append(currentAddress[1].getInfoName()).append(" ");
			} else if (currentAddress[0].getInfoCode() > 0) {
				resultSb.append(getString(R.string.all_province));
			}
			if (currentAddress[2].getInfoCode() > 0) {
				resultSb.append(currentAddress[2].getInfoName()).append(" ");
			} else if (currentAddress[1].getInfoCode() > 0) {
				resultSb.append(getString(R.string.all_city)).append(" ");
			}
			if (TextUtils.isEmpty(resultSb.toString().trim())) {
				resultIntent.putExtra("result",getString(R.string.all_area));
				AddressOptBean addressOptBean = new AddressOptBean(0,getString(R.string.all_area));
				resultIntent.putExtra("province",addressOptBean);
			} else {
				resultIntent.putExtra("result", resultSb.toString().trim());
				resultIntent.putExtra("province",currentAddress[0]);
			}
			resultIntent.putExtra("city",currentAddress[1]);
			resultIntent.putExtra("district",currentAddress[2]);
			// requestCode is used here as the result code, so the caller has to compare it as
			// such.
			setResult(requestCode,resultIntent);
		}
		finish();
		overridePendingTransition(R.anim.push_down_in, R.anim.push_down_out);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mViewPager stays null if the address data never loaded, because initView never ran.
		if (mViewPager != null) {
			mViewPager.removeOnPageChangeListener(pageChangeListener);
		}
	}

	@Override
	public void onAddressClick(AddressOptBean addressOptBean) {
		LogUtil.i(currentPageIndex+"  "+addressOptBean.toString());
		// Choosing a level reloads the list of the level below. When selectType is 0, each lower
		// level is also set to its list's first entry, so those lists must not be empty. Otherwise
		// the lower selections go back to unset.
		switch (currentPageIndex) {
			case 0:
				currentAddress[0] = addressOptBean;
				addressOptAdapters[0].setCurrentAddress(addressOptBean);
				addressOptAdapters[0].notifyDataSetChanged();
				addressOptAdapters[1].setAddressList(selectType,1,data.get(currentAddress[0].getInfoCode()));
				if (selectType != 0) {
					addressOptAdapters[1].notifyDataSetChanged();
					// The district list is emptied because its parent city has just been reset.
					addressOptAdapters[2].setAddressList(selectType,2,null);
					for (int i = 1; i < 3; i++) {
						currentAddress[i] = new AddressOptBean(-1,"请选择");
						addressOptAdapters[i].setCurrentAddress(currentAddress[i]);
						addressOptAdapters[i].notifyDataSetChanged();
						mTabLayout.getTabAt(i).setText(currentAddress[i].getInfoName());
					}
				} else {
					// Sets the city to the first child of the new province, then the district to
					// the first child of that city.
					currentAddress[1] = data.get(currentAddress[0].getInfoCode()).get(0);
					addressOptAdapters[1].setCurrentAddress(currentAddress[1]);
					addressOptAdapters[1].notifyDataSetChanged();
					mTabLayout.getTabAt(1).setText(currentAddress[1].getInfoName());
					addressOptAdapters[2].setAddressList(selectType,2,data.get(currentAddress[1].getInfoCode()));
					currentAddress[2] = data.get(currentAddress[1].getInfoCode()).get(0);
					addressOptAdapters[2].setCurrentAddress(currentAddress[2]);
					addressOptAdapters[2].notifyDataSetChanged();
					mTabLayout.getTabAt(2).setText(currentAddress[2].getInfoName());
				}
				break;
			case 1:
				currentAddress[1] = addressOptBean;
				addressOptAdapters[1].setCurrentAddress(addressOptBean);
				addressOptAdapters[1].notifyDataSetChanged();
				addressOptAdapters[2].setAddressList(selectType,2,data.get(currentAddress[1].getInfoCode()));
				if (selectType != 0) {
					currentAddress[2] = new AddressOptBean(-1,"请选择");
					addressOptAdapters[2].setCurrentAddress(currentAddress[2]);
					addressOptAdapters[2].notifyDataSetChanged();
					mTabLayout.getTabAt(2).setText(currentAddress[2].getInfoName());
				} else {
					currentAddress[2] = data.get(currentAddress[1].getInfoCode()).get(0);
					addressOptAdapters[2].setCurrentAddress(currentAddress[2]);
					addressOptAdapters[2].notifyDataSetChanged();
					mTabLayout.getTabAt(2).setText(currentAddress[2].getInfoName());
				}
				break;
			case 2:
				currentAddress[2] = addressOptBean;
				addressOptAdapters[2].setCurrentAddress(addressOptBean);
				addressOptAdapters[2].notifyDataSetChanged();
				break;
		}
		// Renames the tab of the level that was clicked to the chosen name.
		mTabLayout.getTabAt(currentPageIndex).setText(addressOptBean.getInfoName());
		LogUtil.i("SELECT ADDRESS: "+currentAddress[0].getInfoName()+" "+currentAddress[1].getInfoName()+" "+currentAddress[2].getInfoName());
		// Picking an entry whose code is -1 triggers finishDown.
		if (addressOptBean.getInfoCode() == -1) {
			finishDown();
		}
		// Picking on page 0 or 1 slides to the next level; picking on the last level finishes.
		if (currentPageIndex < 2) {
			mViewPager.setCurrentItem(currentPageIndex+1, true);
		} else {
			this.finishDown();
		}
	}
}
