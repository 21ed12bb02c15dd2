/*
 * Screen where a logged-in user enters job details (monthly income, payday, employer name, phone,
 * title and address, a witness and extra income) and submits them. initIntent reads a type and an
 * optional loan result from the Intent, and initView creates the picker helpers. Taps on the
 * income, payday and address rows open pickers that report back through selectSuccess or
 * selectCitySuccess with codes 2, 3 and 1, which fill the matching text views. bt_next gathers
 * every field into a UserWorkBean, validates it and asks the presenter to save it. The presenter
 * answers through onSuccess, fail, onException or loadFailure, and success opens
 * MyUserContactsInfoActivity.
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
import com.obtavan.uziborrow.bean.UserWorkBean;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.mvp.presenter.MyUserWorkInfoPresenter;
import com.obtavan.uziborrow.mvp.view.MyUserWorkInfoView;
import com.obtavan.uziborrow.utils.DateUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.ShowSelectCityUtil;
import com.obtavan.uziborrow.utils.ShowSelectUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

public class MyUserWorkInfoActivity extends BaseActivity<MyUserWorkInfoPresenter> implements
		MyUserWorkInfoView {
	
	@BindView(R.id.certificate_infor)
	TextView certificateInfor;
	@BindView(R.id.index_layout)
	LinearLayout indexLayout;

	@BindView(R.id.money_month)
	TextView moneyMonth;
	@BindView(R.id.money_month_layout)
	LinearLayout moneyMonthLayout;
	@BindView(R.id.payday)
	TextView payday;
	@BindView(R.id.payday_layout)
	LinearLayout paydayLayout;

	@BindView(R.id.company_name_et)
	EditText companyNameEt;
	@BindView(R.id.company_phone_area_code_et)
	EditText companyPhoneAreaCodeEt;
	@BindView(R.id.company_phone_et)
	EditText companyPhoneEt;
	@BindView(R.id.company_post_et)
	EditText companyPostEt;
	@BindView(R.id.company_addr)
	TextView companyAddr;
	@BindView(R.id.company_addr_layout)
	LinearLayout companyAddrLayout;
	@BindView(R.id.company_addr_detail_et)
	EditText companyAddrDetailEt;


	@BindView(R.id.witness_name_et)
	EditText witnessNameEt;
	@BindView(R.id.witness_phone_et)
	EditText witnessPhoneEt;
	
	@BindView(R.id.extra_income_et)
	EditText extraIncomeEt;
	@BindView(R.id.fee_mouth_layout)
	LinearLayout feeMouthLayout;
	@BindView(R.id.bt_next)
	TextView btNext;

	/**
	 * The same key is used to read the loan result in initIntent and to pass it on in onSuccess,
	 * so the next screen receives the same object.
	 */
	public static final String DATA="data";
	private ShowSelectCityUtil showSelectCityUtil;
	private ShowSelectUtil showSelectUtil;
	/**
	 * Taken from the "type" extra; only type 0 sets the message count in onSuccess, and the value
	 * is forwarded unchanged to the contacts screen.
	 */
	private int type=0;


	@Override
	protected int getLayoutId() {
		return R.layout.activity_my_user_work_infor;
	}

	@Override
	protected boolean showCommentHeader() {
		return true;
	}

	@Override
	protected String getUiTitle() {
		return getResources().getString(R.string.user_work_infor);
	}

	@Override
	protected void initPresenter() {
		presenter = new MyUserWorkInfoPresenter(this, this);
	}
	
	
	@Override
	protected boolean watchLoginStatus() {
		// With login watching on, onLogout is called on logout and closes this screen after the
		// base handling.
		return true;
	}
	
	@Override
	public void onLogout() {
		super.onLogout();
		finish();
	}

	/**
	 * Stays null unless the launching Intent carried a DATA extra; a DATA extra of another type
	 * makes the cast in initIntent throw.
	 */
	private HomeImmediatelyLoanResultData immediatelyLoanResultData = null;

	@Override
	protected void initIntent() {
		super.initIntent();
		// A missing "type" extra gives 0.
		type=this.getIntent().getIntExtra("type", 0);
		immediatelyLoanResultData = (HomeImmediatelyLoanResultData)getIntent().getSerializableExtra(DATA);
	}

	@Override
	protected void loadData() {
	}

	@Override
	protected void initView() {
		showSelectUtil=new ShowSelectUtil(this);
		showSelectCityUtil = new ShowSelectCityUtil(this);

		// Makes indexLayout itself able to take focus in touch mode, not only its child EditTexts.
		indexLayout.setFocusable(true);
		indexLayout.setFocusableInTouchMode(true);
		
		// Either value of type shows indexLayout and hides certificateInfor.
		if(type==0) {
			indexLayout.setVisibility(View.VISIBLE);
			certificateInfor.setVisibility(View.GONE);
		}else {
			indexLayout.setVisibility(View.VISIBLE);
			certificateInfor.setVisibility(View.GONE);
		}
	}


	@Override
	public void selectCitySuccess(int index, AddressOptBean[] optBeansArray) {
		super.selectCitySuccess(index,optBeansArray);
		// Code 1 is the one passed to showSelectCityUtil.showPickerView for the company address
		// row.
		switch (index){
			case 1:
				// Needs at least three levels; for names A, B and C the text becomes "A B C". A
				// null or shorter array leaves both the text and addressOpts unchanged.
				if(optBeansArray!=null&&optBeansArray.length>=3) {
					companyAddr.setText(optBeansArray[0].getInfoName() + " " +
							optBeansArray[1].getInfoName() + " " +
							optBeansArray[2].getInfoName());
					addressOpts = optBeansArray;
				}
				break;
		}
	}

	@Override
	public void selectSuccess(int index, String selectString) {
		super.selectSuccess(index, selectString);
		// Codes 2 and 3 match those passed from onClickView; a blank selection keeps the previous
		// text.
		switch (index){
			case 2:
				if(StringUtil.isNotBlank(selectString)){
					moneyMonth.setText(selectString);
				}
				break;
			case 3:
				if(StringUtil.isNotBlank(selectString)){
					payday.setText(selectString);
				}
				break;
		}
	}


	/**
	 * Starts as three null entries and is replaced by the picker's array after a valid address
	 * choice.
	 */
	AddressOptBean[] addressOpts=new AddressOptBean[3];

	@OnClick({R.id.bt_next,
			R.id.money_month_layout, R.id.payday_layout, R.id.company_addr_layout,
	})
	public void onClickView(View view) {
		switch (view.getId()) {
		case R.id.bt_next:
			UserWorkBean bean=new UserWorkBean();
			bean.setUnitName(companyNameEt.getText().toString());
			// Area code and number are joined with a hyphen, e.g. "010" and "12345678" give
			// "010-12345678"; two empty fields give "-".
			bean.setUnitPhone(companyPhoneAreaCodeEt.getText().toString()+"-"+companyPhoneEt.getText().toString());
			bean.setUnitAdrDetail(companyAddrDetailEt.getText().toString());
			bean.setCertificationPerson(witnessNameEt.getText().toString());
			bean.setCertificationPersonPhone(witnessPhoneEt.getText().toString());
			bean.setOtherIncome(extraIncomeEt.getText().toString());
			bean.setMonthPay(moneyMonth.getText().toString());
			bean.setMonthPayday(payday.getText().toString());
			bean.setTitle(companyPostEt.getText().toString());
			bean.setUnitAdr(companyAddr.getText().toString());
			// A non-blank message from checkParams means the input is invalid: it is shown as a
			// toast and the method returns before any progress or save.
			String tip = bean.checkParams();
			if (StringUtil.isNotBlank(tip)) {
				MyToast.showToast(this,tip);
				return;
			}
			// The progress shown here is dismissed in onSuccess, fail and onException.
			showProgress();
			presenter.saveUserJob(bean);
			break;
		case R.id.money_month_layout: //月收入
			// Uses the server dictionary from User when it is loaded, otherwise the local list
			// from DateUtil; both paths use code 2, so selectSuccess handles them the same way.
			if (User.getDictBean() != null && User.getDictBean().getMonthlyPay() != null)
				showSelectUtil.showDictPickerView(User.getDictBean().getMonthlyPay().getData(), 2);
			else
				showSelectUtil.showPickerView(DateUtil.getMonthlyPaySelect(), 2);
			break;
		case R.id.payday_layout:  //发薪日
			if (User.getDictBean() != null && User.getDictBean().getPayDay() != null)
				showSelectUtil.showDictPickerView(User.getDictBean().getPayDay().getData(), 3);
			else
					showSelectUtil.showPickerView(DateUtil.getPayDaySelect(), 3);
			break;
		case R.id.company_addr_layout:
			// The result comes back through selectCitySuccess with code 1.
			showSelectCityUtil.showPickerView(1);
			break;
		}
	}


	@Override
	public void onSuccess(ResultData resultData) {
		dismissProgress();
		// Calls User.login again with the login data it already holds.
		User.login(User.getLoginData());
		if(type==0){
			User.setMessageNum(2);
		}
		//跳转到联系人信息界面
		Intent intent=new Intent(this.context,MyUserContactsInfoActivity.class);
		// The new screen gets the same type and loan result, and this screen finishes so Back does
		// not return to the filled-in form.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("type",type);
		intent.putExtra(DATA,immediatelyLoanResultData);
		context.startActivity(intent);
		finish();
	}

	@Override
	public void fail(String msg) {
		// Only closes the progress; no message is shown from msg here.
		dismissProgress();
	}

	@Override
	public void loadFailure(Throwable throwable) {
		// The Throwable is not used; handling goes to the base loadFailure().
		loadFailure();
	}

	@Override
	public void onException(ResultData result) {
		dismissProgress();
		// Closes the progress first, then lets the base class handle the error result.
		checkException(result);
	}
	
	/**
	 * 焦点监听
	 */
	View.OnFocusChangeListener focusChangeListener=new View.OnFocusChangeListener() {
		// Casts the view to EditText, so it may only be attached to EditTexts. On focus the hint
		// moves into the tag and is cleared; on focus loss it is restored from the tag, e.g. hint
		// "Name" becomes "" and then "Name" again. Restoring needs a tag from an earlier focus
		// gain, otherwise getTag() is null.
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			EditText textView = (EditText) view;
			if (hasFocus) {
				if (textView.getHint() != null) {
					String tag = textView.getHint().toString();
					textView.setTag(tag);
					textView.setHint("");
				}
			} else {
				if (textView.getHint() != null) {
					String tag = view.getTag().toString();
					textView.setHint(tag);
				}
			}
		}
	};

}
