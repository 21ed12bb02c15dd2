/*
 * Shows a list of strings from the starting intent on a wheel picker and returns the chosen one.
 * initIntent reads the array stored under DATA, then initView fills the wheel from it, showing
 * seven rows without wrapping round. OK returns the string at the wheel's current position under
 * SELECT_DATA with RESULT_OK. Cancel, or a tap on the content layout, closes the screen with no
 * result set.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.DictBean;
import com.obtavan.uziborrow.widget.wheelview.OnWheelScrollListener;
import com.obtavan.uziborrow.widget.wheelview.WheelView;
import com.obtavan.uziborrow.widget.wheelview.adapter.ArrayWheelAdapter;

import java.util.List;

public class SelectWheelActivity extends BaseActivity {
    /**
     * Intent extra keys: DATA carries the String[] of choices in, and SELECT_DATA carries the
     * chosen String back.
     */
    public static final String DATA = "data";
    public static final String SELECT_DATA = "select_data";
    @BindView(R.id.cancel_txt)
    TextView cancelTxt;
    @BindView(R.id.ok_txt)
    TextView okTxt;
    @BindView(R.id.wheel_view)
    WheelView wheelView;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    private List<DictBean> dictLists;
    private String[] array;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_wheel;
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        array = getIntent().getStringArrayExtra(DATA);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView() {
        initWheel();
    }

    @Override
    protected void loadData() {

    }

    private void initWheel() {
        // A null or empty array leaves the wheel without an adapter, which is why the OK branch
        // below checks the array again before indexing it.
        if (array != null && array.length > 0) {
            ArrayWheelAdapter<String> arrayWheelAdapter = new ArrayWheelAdapter<>(context, array);
            arrayWheelAdapter.setItemResource(R.layout.wheel_item_layout);
            arrayWheelAdapter.setTextColor(getResources().getColor(R.color.item_tip_name1));
            wheelView.setVisibleItems(7);
            wheelView.setViewAdapter(arrayWheelAdapter);
            wheelView.setCyclic(false);
            wheelView.addScrollingListener(scrollListener);
        }
    }

    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            wheelView.getCurrentItem();
        }
    };

    @OnClick({R.id.ok_txt, R.id.cancel_txt, R.id.content_layout})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.content_layout:
            case R.id.cancel_txt:
                finish();
                break;
            case R.id.ok_txt:
                // With nothing to choose from, OK closes like cancel.
                if (array == null || array.length == 0) {
                    finish();
                    break;
                }
                Intent intent = new Intent();
                // The wheel's current item indexes straight into array, since the adapter was
                // built from that same array; with seven entries and the wheel on its fourth row,
                // getCurrentItem() is 3 and array[3] is returned.
                intent.putExtra(SELECT_DATA, array[wheelView.getCurrentItem()]);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
