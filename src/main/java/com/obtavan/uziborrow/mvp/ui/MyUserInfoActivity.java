/*
 * Gathers the borrower's education, occupation, marital status and current address, checks them
 * and saves them through the presenter, then advances to the work-info screen. Marriage and
 * education options go through showSelectUtil and return via selectSuccess. The address picker
 * returns a three-entry selection via selectCitySuccess. Pressing next copies the displayed text
 * into a reused UserInfoBean, checks it and calls saveUserData. The presenter answers through
 * onSuccess, fail, onException or loadFailure. The flow type and loan result object read in
 * initIntent are passed on to the work-info activity.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.AddressOptBean;
import com.obtavan.uziborrow.bean.UserInfoBean;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.MyUserInfoPresenter;
import com.obtavan.uziborrow.mvp.view.MyUserInfoView;
import com.obtavan.uziborrow.utils.DateUtil;
import com.obtavan.uziborrow.utils.DialogUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.ShowSelectCityUtil;
import com.obtavan.uziborrow.utils.ShowSelectUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class MyUserInfoActivity extends BaseActivity<MyUserInfoPresenter> implements MyUserInfoView {
    /**
     * Intent extra key for the loan result object. Callers launching this screen must store it
     * under this key.
     */
    public static final String DATA = "data";
    @BindView(R.id.certificate_infor)
    TextView certificateInfor;
    @BindView(R.id.index_layout)
    LinearLayout indexLayout;
    @BindView(R.id.marry_txt)
    TextView marryTxt;
    @BindView(R.id.marry_layout)
    LinearLayout marryLayout;
    @BindView(R.id.current_addr_txt)
    TextView currentAddrTxt;
    @BindView(R.id.current_addr_layout)
    LinearLayout currentAddrLayout;
    @BindView(R.id.education_studing)
    TextView educationStuding;
    @BindView(R.id.current_addr_detail_et)
    EditText currentAddrDetailEt;
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.occupation_et)
    EditText occupationEt;

    private ShowSelectUtil showSelectUtil;
    /**
     * Flow type from the "type" extra. It defaults to 0, and only 0 sets the message count in
     * onSuccess.
     */
    private int type = 0;

    private ShowSelectCityUtil showSelectCityUtil;
    /**
     * Last address picked. It starts as three null slots and is replaced only by arrays of at
     * least three entries.
     */
    AddressOptBean[] addressOpts = new AddressOptBean[3];
    String addressStr = "";
    final int SELECT_ADDRESS = 0x3001;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_infor;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getResources().getString(R.string.user_infor);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        type = getIntent().getIntExtra("type", 0);

        immediatelyLoanResultData = (HomeImmediatelyLoanResultData) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initPresenter() {
        presenter = new MyUserInfoPresenter(this, this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean watchLoginStatus() {
        return true;
    }

    @Override
    public void onLogout() {
        super.onLogout();
        finish();
    }

    /**支付管理工具*/
    private PayManager payManager;

    @Override
    protected void initView() {

        payManager = new PayManager(this);

        showSelectCityUtil = new ShowSelectCityUtil(this);
        showSelectUtil = new ShowSelectUtil(this);
        // Both branches make the same visibility changes, so the layout looks the same for every
        // type.
        if (type == 0) {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        } else {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.bt_next, R.id.education_studing_layout, R.id.marry_layout, R.id.current_addr_layout})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // The bean is created lazily and reused across taps. The five setters below
                // overwrite its values on each attempt.
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoBean();
                }

                // What gets sent is the text the rows currently display, picker labels included,
                // not option keys.
                userInfoBean.setEducation(educationStuding.getText().toString());
                userInfoBean.setProfessional(occupationEt.getText().toString());
                userInfoBean.setMarriage(marryTxt.getText().toString());
                userInfoBean.setLiveAdr(currentAddrTxt.getText().toString());
                userInfoBean.setLiveAdrDetail(currentAddrDetailEt.getText().toString());

                // A non-blank message from checkParam is shown as a toast and nothing is sent, so
                // no progress indicator appears.
                String tip = userInfoBean.checkParam();
                if (StringUtil.isNotBlank(tip)) {
                    MyToast.showToast(this, tip);
                    break;
                }

                showProgress();
                presenter.saveUserData(userInfoBean);
                break;
            case R.id.marry_layout:
                // Falls back to the fixed DateUtil list when there is no dictionary or it has no
                // marriage options. Request code 2 routes the choice to marryTxt in selectSuccess.
                if (User.getDictBean() != null && User.getDictBean().getMarriage() != null) {
                    showSelectUtil.showDictPickerView(User.getDictBean().getMarriage().getData(), 2);
                } else {
                    showSelectUtil.showPickerView(DateUtil.getMerrySelect(), 2);
                }
                break;
            case R.id.education_studing_layout:
                // Same fallback rule as for marriage, but with request code 1, so selectSuccess
                // writes to educationStuding.
                if (User.getDictBean() != null && User.getDictBean().getEducation() != null) {
                    showSelectUtil.showDictPickerView(User.getDictBean().getEducation().getData(), 1);
                } else {
                    showSelectUtil.showPickerView(DateUtil.getEducationSelect(), 1);
                }
                break;
            case R.id.current_addr_layout:
                // Request code 2 tells selectCitySuccess to both store the selection and display
                // it in currentAddrTxt.
                showSelectCityUtil.showPickerView(2);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void selectCitySuccess(int index, AddressOptBean[] optBeansArray) {
        super.selectCitySuccess(index, optBeansArray);
        // Code 1 only stores the selection, while code 2 also displays it. Arrays shorter than
        // three are ignored, so the three indexed reads cannot go out of bounds.
        switch (index) {
            case 1:
                if (optBeansArray != null && optBeansArray.length >= 3) {
                    addressOpts = optBeansArray;
                }
                break;
            case 2:
                if (optBeansArray != null && optBeansArray.length >= 3) {
                    // The three names are joined with single spaces. For example, entries named A,
                    // B and C display as "A B C".
                    currentAddrTxt.setText(optBeansArray[0].getInfoName() + " "
                            + optBeansArray[1].getInfoName() + " " + optBeansArray[2].getInfoName());
                    addressOpts = optBeansArray;
                }
                break;
        }
    }

    @Override
    public void selectSuccess(int index, String selectString) {
        super.selectSuccess(index, selectString);
        // Blank selections leave the current label unchanged, and unknown codes are ignored.
        switch (index) {
            case 1:
                if (StringUtil.isNotBlank(selectString)) {
                    educationStuding.setText(selectString);
                }
                break;
            case 2:
                if (StringUtil.isNotBlank(selectString)) {
                    marryTxt.setText(selectString);
                }
                break;
            default:
                break;
        }

    }


    /**
     * 下单参数
     */
    private UserInfoBean userInfoBean;
    private boolean isPay = false;
    private boolean isAlert = false;
    private HomeImmediatelyLoanResultData immediatelyLoanResultData = null;
    @Override
    public void onSuccess(ResultData resultData) {
        // Progress is hidden before leaving. Then, only for the type 0 flow, the message count is
        // set to 1.
        dismissProgress();

        if (type == 0) {
            User.setMessageNum(1);
        }

        // The work-info screen receives the same type and loan object, and this activity finishes
        // so it is not kept behind.
        Intent intent = new Intent(context, MyUserWorkInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra(MyUserWorkInfoActivity.DATA, immediatelyLoanResultData);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void fail(String msg) {
        // Only hides the progress indicator. No message is shown here.
        dismissProgress();
    }

    @Override
    public void loadFailure(Throwable throwable) {
        // Delegates to the base class's no-argument loadFailure. The throwable itself is not used.
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        // Progress is hidden first, then the error result is handed to the base class's
        // checkException.
        dismissProgress();
        checkException(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * 详细地址输入框获得焦点时隐藏输入提示语，失去焦点时恢复
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast requires an EditText, but only the detailed-address field is acted on.
            // Other ids fall through the switch unchanged.
            EditText textView = (EditText) v;
            switch (textView.getId()) {
                case R.id.current_addr_detail_et:
                    if (hasFocus) {
                        // The hint moves into the view's tag while focused and is cleared from
                        // view.
                        String hint = textView.getHint().toString();
                        textView.setTag(hint);
                        textView.setHint("");
                    } else {
                        // Restored from the tag saved on focus, which assumes focus was first
                        // gained through this listener.
                        String hint = v.getTag().toString();
                        textView.setHint(hint);
                    }
                    break;
            }
        }
    };
}
