/*
 * Collects a borrower's ordinary and emergency contact details, checks them, and submits them
 * through the presenter, then moves on to the authentication-info screen. initIntent reads the
 * flow type and the loan result object from the launching intent, and initView creates the picker
 * helper. A tap either opens a relationship picker, whose choice comes back through selectSuccess,
 * or builds a UserContactsBean from the form and sends it. The presenter answers through
 * onSuccess, onException, loadFailure or fail. onSuccess forwards the type and loan object to the
 * next activity and finishes this one.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.UserContactsBean;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.MyUserContactsInfoPresenter;
import com.obtavan.uziborrow.mvp.view.MyUserContactsInfoView;
import com.obtavan.uziborrow.utils.DateUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.ShowSelectUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class MyUserContactsInfoActivity extends BaseActivity<MyUserContactsInfoPresenter> implements MyUserContactsInfoView {

    /**
     * Intent extra key for the loan result object this screen receives and later forwards under
     * the next screen's own DATA key.
     */
    public static final String DATA = "data";

    @BindView(R.id.certificate_infor)
    TextView certificateInfor;
    @BindView(R.id.index_layout)
    LinearLayout indexLayout;
    @BindView(R.id.contacts_name_et)
    EditText contactsNameEt;
    @BindView(R.id.contacts_phone_et)
    EditText contactsPhoneEt;
    @BindView(R.id.contacts_relationship)
    TextView contactsRelationship;
    @BindView(R.id.contacts_relationship_layout)
    LinearLayout contactsRelationshipLayout;
    @BindView(R.id.urgent_contacts_name_et)
    EditText urgentContactsNameEt;
    @BindView(R.id.urgent_contacts_phone_et)
    EditText urgentContactsPhoneEt;
    @BindView(R.id.bt_next)
    TextView btNext;

    /**
     * Flow type taken from the "type" extra. It is 0 when the extra is absent, and 0 is the only
     * value that changes the message count on success.
     */
    private int type = 0;

    private ShowSelectUtil showSelectUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_contacts_infor;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getResources().getString(R.string.user_contacts_infor);
    }

    @Override
    protected void initPresenter() {
        presenter = new MyUserContactsInfoPresenter(this, this);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        type = getIntent().getIntExtra("type", 0);

        // May be null when the launching intent carried no such extra. It is passed on unchanged
        // either way.
        immediatelyLoanResultData = (HomeImmediatelyLoanResultData) getIntent().getSerializableExtra(DATA);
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

    @Override
    protected void initView() {
        showSelectUtil = new ShowSelectUtil(this);
        // Both branches show the index layout and hide the certificate text, so the outcome here
        // does not depend on type.
        if (type == 0) {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        } else {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        }
    }

    @Override
    public void selectSuccess(int index, String selectString) {
        super.selectSuccess(index, selectString);
        // Blank selections are ignored, so the previous label stays. Index 1 is the request code
        // given when the relationship picker opens, so only that picker writes to the relationship
        // field.
        if (StringUtil.isNotBlank(selectString)) {
            switch (index) {
                case 1:
                    contactsRelationship.setText(selectString);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.bt_next, R.id.contacts_relationship_layout})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                // A fresh bean is built on every tap from the raw text of all five fields. Nothing
                // is trimmed here.
                UserContactsBean bean = new UserContactsBean();

                bean.setContactName(contactsNameEt.getText().toString());
                bean.setContactPhone(contactsPhoneEt.getText().toString());
                bean.setRelation(contactsRelationship.getText().toString());
                bean.setUrgencyName(urgentContactsNameEt.getText().toString());
                bean.setUrgencyPhone(urgentContactsPhoneEt.getText().toString());

                // A non-blank message from checkParams means the input failed its checks. The
                // message is shown as a toast and no request is sent.
                String tip = bean.checkParams();
                if (StringUtil.isNotBlank(tip)) {
                    MyToast.showToast(this, tip);
                    break;
                }

                // The progress indicator shown here is dismissed in onException. On success the
                // activity finishes instead.
                showProgress();
                presenter.saveUserContact(bean);
                break;
            case R.id.contacts_relationship_layout:
                // Uses the contact-relationship options from the stored dictionary when one is
                // loaded, otherwise the fixed list from DateUtil. Both pass request code 1 so
                // selectSuccess fills contactsRelationship.
                if (User.getDictBean() != null) {
                    showSelectUtil.showDictPickerView(User.getDictBean().getContacts().getData(), 1);
                } else {
                    showSelectUtil.showPickerView(DateUtil.getRelationshipSelect(), 1);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because binding needs the layout's views to exist. It fills
        // every @BindView field and hooks up the @OnClick handler.
        ButterKnife.bind(this);
    }

    @Override
    public void fail(String msg) {

    }


    /**
     * Only carried through: read in initIntent and placed on the intent for the
     * authentication-info screen.
     */
    private HomeImmediatelyLoanResultData immediatelyLoanResultData = null;

    @Override
    public void onSuccess(ResultData resultData) {
        User.login(User.getLoginData());
        // Only the type 0 flow updates the message count, which is set to 3 on this screen.
        if (type == 0) {
            User.setMessageNum(3);
        }
        Intent intent = new Intent(context, MyUserAuthenticationInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The next screen gets the same type and loan object, so it continues the same flow.
        intent.putExtra("type", type);
        intent.putExtra(MyUserAuthenticationInfoActivity.DATA, immediatelyLoanResultData);
        context.startActivity(intent);
        finish();
    }

    @Override
    public void loadFailure(Throwable throwable) {
        loadFailure();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }

    /**
     * 输入框获得焦点时隐藏输入提示语，失去焦点时恢复
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast requires that this listener is attached only to EditText views.
            EditText textView = (EditText) v;
            if (hasFocus) {
                // While the field has focus, its hint is parked in the view's tag and the visible
                // hint is cleared.
                String hint = textView.getHint().toString();
                textView.setTag(hint);
                textView.setHint("");
            } else {
                // Restores the hint from the tag saved on focus, so the field must have gained
                // focus through this listener first.
                String hint = v.getTag().toString();
                textView.setHint(hint);
            }
        }
    };
}
