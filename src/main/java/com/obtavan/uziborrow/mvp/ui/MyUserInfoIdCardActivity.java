/*
 * Screen where the user enters name, ID number and bank card number, captures three ID images, and
 * submits them through a status check, a signing or payment step, and a save. Images for slots 1
 * and 2 come from a card-scanning engine and slot 3 comes from a picker. Each image is uploaded,
 * and the shared index field tells onUploadSuccess which slot the returned file id belongs to.
 * Pressing Next validates userInfoBean and asks the presenter for the ID status. checkIdCard,
 * getSignOrderParams and the payment callbacks then carry the flow on to saveIdcardData. After
 * that, onSuccess updates the logged-in user and opens MyUserInfoActivity. isPay and order let a
 * later unchanged press go straight to the save.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TRECAPIImpl;
import com.idcard.TStatus;
import com.idcard.TengineID;
import com.squareup.picasso.Callback;
import com.turui.bank.ocr.CaptureActivity;
import com.ui.card.TRCardScan;
import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.IdCardBean;
import com.obtavan.uziborrow.bean.UserInfoIdCardBean;
import com.obtavan.uziborrow.data.HomeImmediatelyLoanResultData;
import com.obtavan.uziborrow.data.OrderData;
import com.obtavan.uziborrow.data.ResultData;
import com.obtavan.uziborrow.data.UploadPicData;
import com.obtavan.uziborrow.lianlian.PayOrder;
import com.obtavan.uziborrow.manager.PayManager;
import com.obtavan.uziborrow.mvp.presenter.MyUserInfoIdCardPresenter;
import com.obtavan.uziborrow.mvp.view.MyUserInfoIdCardView;
import com.obtavan.uziborrow.utils.ImageUtil;
import com.obtavan.uziborrow.utils.LoadImageUtil;
import com.obtavan.uziborrow.utils.MyToast;
import com.obtavan.uziborrow.utils.ScreenUtil;
import com.obtavan.uziborrow.utils.StringUtil;
import com.obtavan.uziborrow.utils.User;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MyUserInfoIdCardActivity extends BaseActivity<MyUserInfoIdCardPresenter> implements MyUserInfoIdCardView {
    @BindView(R.id.certificate_infor)
    TextView certificateInfor;
    @BindView(R.id.index_layout)
    LinearLayout indexLayout;
    @BindView(R.id.user_name_et)
    TextView userNameEt;
    @BindView(R.id.user_card_num_et)
    TextView userCardNumEt;
    @BindView(R.id.bank_card_et)
    EditText bankCardEt;
    @BindView(R.id.bt_next)
    TextView btNext;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;

    /**
     * Extra key for the HomeImmediatelyLoanResultData read in initIntent; onSuccess passes that
     * data on to MyUserInfoActivity.
     */
    public static final String DATA = "data";

    /**
     * Slot of the pending upload: 1 is img1/idcardZ, 2 is img2/idcardF, 3 is img3/idcardHand, and
     * 0 means a scan recognized nothing. onUploadSuccess reads this value when the reply arrives,
     * so it must not change between an upload and its reply.
     */
    private int index = 0;

    /**
     * Read from the "type" extra. onSuccess sets the message count only when it is 0, and passes
     * it on to MyUserInfoActivity.
     */
    private int type = 0;
    /**
     * isPay becomes true after a successful payment or signing. While it is true, each Next press
     * recomputes isAlert, which is true when any of the three text fields differs from
     * userInfoBean.
     */
    private boolean isPay = false,isAlert = false;
    private PayManager payManager;
    /**
     * Order from the last getOrderParams or getSignOrderParams call; its order number is attached
     * to userInfoBean before a save.
     */
    private PayOrder order;
    private HomeImmediatelyLoanResultData immediatelyLoanResultData = null;

    /**
     * Scanning engine started on each img1/img2 tap, handed to the scanner as the "engine" extra
     * and released in onDestroy.
     */
    private TRECAPIImpl engineDemo = new TRECAPIImpl();

    /**
     * Server file ids per slot, filled by onGetSuccess and onUploadSuccess.
     */
    private Map<Integer, String> pic;
    /**
     * Local image paths per slot, so an uploaded image can be shown from disk instead of being
     * loaded back by its file id.
     */
    private Map<Integer, String> picLocal;
    private UserInfoIdCardBean userInfoBean;

    // 获得焦点时隐藏提示文字，失去焦点时恢复
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText textView = (EditText) v;
            switch (textView.getId()) {
                case R.id.user_name_et:
                case R.id.user_card_num_et:
                case R.id.bank_card_et:
                    String hint;
                    // The hint is stored in the view's tag when focus arrives and restored from
                    // the tag when it leaves; a view whose tag is null keeps its current hint.
                    if (hasFocus) {
                        hint = textView.getHint().toString();
                        textView.setTag(hint);
                        textView.setHint("");
                    } else {
                        if (v.getTag() != null) {
                            hint = v.getTag().toString();
                            textView.setHint(hint);
                        }
                    }

                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_user_infor_idcard;
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        return getResources().getString(R.string.user_infor_idcard);
    }

    @Override
    protected void initIntent() {
        super.initIntent();
        // Defaults to 0 when the extra is absent; the loan data may be null and is only passed on.
        type = getIntent().getIntExtra("type", 0);
        immediatelyLoanResultData = (HomeImmediatelyLoanResultData) getIntent().getSerializableExtra(DATA);
    }

    @Override
    protected void initPresenter() {
        presenter = new MyUserInfoIdCardPresenter(this, this);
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
        setImgLayout();
        payManager = new PayManager(this);
        if (type == 0) {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        } else {
            indexLayout.setVisibility(View.VISIBLE);
            certificateInfor.setVisibility(View.GONE);
        }

        // Attaches the watcher that regroups the bank card number with spaces as the user types.
        bankCardNumAddSpace(bankCardEt);
    }

    // 银行卡号每四位插入一个空格
    protected void bankCardNumAddSpace(EditText mEditText) {
        // Each edit runs in three steps. beforeTextChanged counts the old spaces, onTextChanged
        // copies the new text into buffer and decides whether to reformat, and afterTextChanged
        // rebuilds the spaced text and moves the cursor. Example: typing a fifth digit after
        // "6228" gives "62281". The spaces are stripped, one is inserted at index 4 to give "6228
        // 1", and since that is one more space than before, the cursor moves from 5 to 6.
        mEditText.addTextChangedListener(new TextWatcher() {
            private char[] tempChar;
            int beforeTextLength = 0;
            int onTextLength = 0;
            boolean isChanged = false;

            int location = 0;// 记录光标的位置
            private StringBuffer buffer = new StringBuffer();
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Reformatting happens only when the length changed and is over 3. The setText in
                // afterTextChanged re-enters this watcher while isChanged is still true, so that
                // nested pass takes the else branch and does not reformat again.
                if (onTextLength != beforeTextLength && onTextLength > 3 && !isChanged) {
                    isChanged = true;
                } else {
                    isChanged = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = mEditText.getSelectionEnd();
                    int index = 0;
                    // All spaces are removed first, so typed, pasted or deleted spaces never shift
                    // the grouping.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }
                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // 格式如 "XXXX XXXX XXXX XXXX XXX"
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }
                    // The cursor moves forward by the number of spaces added. When spaces were
                    // lost, as on deletion, it stays put and is then clamped to the text length.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // The selection is set explicitly after setText so the cursor lands at the
                    // computed location.
                    mEditText.setText(str);
                    Editable etable = mEditText.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }

        });
    }

    private void setImgLayout() {
        // Three equal widths fill the screen minus 60dp, and each height is the width divided by
        // 1.58. Example: on a 1080 px screen where 60dp is 180 px, each image is 300 px wide and
        // 189 px tall.
        int imgWidth = (ScreenUtil.getScreenWidth(context) - (ScreenUtil.dip2px(context, 60.0F))) / 3;
        img1.setLayoutParams(new LinearLayout.LayoutParams(imgWidth,(int) (imgWidth / 1.58) ));
        img2.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, (int) (imgWidth / 1.58) ));
        img3.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, (int) (imgWidth / 1.58) ));
    }

    @Override
    public void loadFailure(Throwable t) {
        loadFailure();
    }

    @OnClick({R.id.bt_next, R.id.img1, R.id.img2, R.id.img3})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.bt_next:
                // The bean can still be null here if neither onGetSuccess nor a scan or upload
                // created one.
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }

                // After a payment or signing, any change to the name, ID number or bank card sets
                // isAlert, so the full check and signing path runs again.
                if(isPay){
                    if (userInfoBean.getUsername().equals(userNameEt.getText().toString()) &&
                            userInfoBean.getIdcard().equals(userCardNumEt.getText().toString()) &&
                            userInfoBean.getBankcardNo().equals(bankCardEt.getText().toString())) {
                        isAlert = false;
                    } else {
                        isAlert = true;
                    }
                }

                userInfoBean.setBankcardNo(bankCardEt.getText().toString());
                userInfoBean.setIdcardZ(userInfoBean.getIdcardZ());
                userInfoBean.setIdcardF(userInfoBean.getIdcardF());
                userInfoBean.setIdcardHand(userInfoBean.getIdcardHand());
                // A non-blank message from checkParam is shown and stops the submit here.
                String tip = userInfoBean.checkParam();
                if (StringUtil.isNotBlank(tip)) {
                    MyToast.showToast(this, tip);
                    return;
                }

                // If already paid and nothing changed, only the save is repeated with the stored
                // order number; if there is no order, nothing is sent.
                if(!isAlert && isPay){
                    //已支付且信息未改动，直接保存证件信息，不再签约
                    if (order != null) {
                        showProgress();
                        userInfoBean.setNoOrder(order.getNo_order());
                        presenter.saveIdcardData(userInfoBean);
                    }

                    return;
                }

                showProgress();
                // The name and ID number come from the bean, which a scan or onGetSuccess filled,
                // not from the text fields.
                presenter.getIdCardStatus(userInfoBean.getUsername(), userInfoBean.getIdcard());

                break;
            case R.id.img2:
            case R.id.img1:
                {
                    // The engine is started on every tap. A timeout or failure status ends the tap
                    // here with a toast and no scan.
                    TStatus tstatusret = engineDemo.TR_StartUP(this, engineDemo.TR_GetEngineTimeKey());
                    if (tstatusret == TStatus.TR_TIME_OUT) {
                        Toast.makeText(getBaseContext(), "引擎过期", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (tstatusret == TStatus.TR_FAIL) {
                        Toast.makeText(getBaseContext(), "引擎初始化失败", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //选择扫描二代证，并设置提示信息
                    TengineID tengineID = TengineID.TIDCARD2;
                    // The scanner settings are static fields of CaptureActivity, so they are set
                    // before it is launched.
                    CaptureActivity.tengineID = tengineID;
                    CaptureActivity.ShowCopyRightTxt = "由图睿信息提供技术支持";
                    Intent it = new Intent(this, CaptureActivity.class);

                    //将引擎对象传递给扫描界面
                    it.putExtra("engine", engineDemo);
                    // index records the tapped slot, but loadIdcard later replaces it with the
                    // slot that matches the recognized fields.
                    if (v.getId() == R.id.img1) {
                        index = 1;
                    } else {
                        index = 2;
                    }
                    startActivityForResult(it, 0);
                }
                break;
            case R.id.img3:
                index = 3;
                // onActivityResult matches request code 65539 to tell picker results apart from
                // scanner results.
                startActivityForResult(new Intent(this, SelectPicActivity.class), 65539);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that carry no Intent are ignored entirely.
        if (data != null) {
            if (requestCode == 65539 && resultCode == SelectPicActivity.RESULT_PATH) {
                String path = data.getStringExtra("path");
                if (StringUtil.isNotBlank(path)) {
                    if (picLocal == null) {
                        picLocal = new HashMap<>();
                    }
                    picLocal.put(3, path);
                    index = 3;
                    showProgress();
                    presenter.upload(path);
                }
            } else {
                // Every result except the picker's path result lands here, and the card info is
                // read before the result code is checked.
                CardInfo cardinfo = (CardInfo) data.getSerializableExtra("cardinfo");//取出识别的卡片信息

                if (resultCode == CaptureActivity.RESULT_SCAN_BANK_OK) {
                    Bitmap SmallBitmap, TakeBitmap;
                    if (CaptureActivity.tengineID == TengineID.TIDBANK) {
                        SmallBitmap = CaptureActivity.SmallBitmap;//银行卡小图
                        TakeBitmap = CaptureActivity.TakeBitmap;//银行卡大图
                    }
                    String result = cardinfo.getAllinfo();
                    if (cardinfo.GetError() != null) {//失败
                        result += "error=" + cardinfo.GetError();
                    }
                    MyToast.showToast(this, "银行卡扫描结果\n" + result);
                } else if (resultCode == CaptureActivity.RESULT_SCAN_IDCAD_OK) {
                    Bitmap SmallBitmap = CaptureActivity.SmallBitmap;//身份证小图
                    Bitmap TakeBitmap = CaptureActivity.TakeBitmap;//身份证大图
                    Bitmap takeimg = TakeBitmap;
                    // The large image is cropped to the scanner's rect when one is set. Example:
                    // left 10, top 20, right 610, bottom 400 gives a 600 by 380 crop starting at
                    // (10, 20).
                    if (CaptureActivity.rect != null) {
                        takeimg = Bitmap.createBitmap(TakeBitmap, CaptureActivity.rect.left, CaptureActivity.rect.top, CaptureActivity.rect.right - CaptureActivity.rect.left, CaptureActivity.rect.bottom - CaptureActivity.rect.top);
                    }
                    loadIdcard(cardinfo, takeimg);

                    String result = cardinfo.getAllinfo();
                    if (cardinfo.GetError() != null) {//失败
                        result += "error=" + cardinfo.GetError();
                    }
                } else if (resultCode == CaptureActivity.RESULT_SCAN_CANCLE) {
                } else if (resultCode == TRCardScan.RESULT_GET_CARD_OK) {
                    Bitmap SmallBitmap = TRCardScan.HeadImgBitmap;//头像小图
                    Bitmap TakeBitmap = TRCardScan.TakeBitmap;//身份证大图
                    Bitmap takeimg = TakeBitmap;
                    // Camera capture results go through the same loadIdcard as scans, but without
                    // cropping.
                    loadIdcard(cardinfo, takeimg);
                    String result = "拍照识别结果\n" + cardinfo.getAllinfo();
                    if (cardinfo.GetError() != null) {//失败
                        result += "error=" + cardinfo.GetError();
                    }
                    MyToast.showToast(this, result);
                } else if (resultCode == TRCardScan.RESULT_GET_CARD_CANCLE) {
                }
            }
        }
    }

    /**
     * Chooses the slot from the recognized fields, not from the tapped image. A name or number
     * means slot 1, which fills the name and ID fields plus birthday, gender, address and
     * nationality in the bean. Otherwise an issuer or validity means slot 2. Neither sets index to
     * 0 and uploads nothing, and a null image changes nothing. Example: tapping img2 and scanning
     * the side with the number still uploads into slot 1.
     */
    private void loadIdcard(CardInfo cardinfo, Bitmap takeimg) {
        if (takeimg != null) {
            if (picLocal == null) {
                picLocal = new HashMap<>();
            }
            if (StringUtil.isNotBlank(cardinfo.getFieldString(TFieldID.NAME)) ||
                    StringUtil.isNotBlank(cardinfo.getFieldString(TFieldID.NUM))) {
                index = 1;
                File file = ImageUtil.getFilePath();
                // The path is recorded before the upload so onUploadSuccess can show the saved
                // file at once.
                picLocal.put(1, file.getAbsolutePath());
                showProgress();
                presenter.upload(ImageUtil.saveBitmap(context, takeimg, file));

                // Blanks are removed from the recognized name; the ID number is used as returned.
                userNameEt.setText(StringUtil.deleteBlank(cardinfo.getFieldString(TFieldID.NAME)));
                userCardNumEt.setText(cardinfo.getFieldString(TFieldID.NUM));
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }
                userInfoBean.setUsername(StringUtil.deleteBlank(cardinfo.getFieldString(TFieldID.NAME)));
                userInfoBean.setIdcard(cardinfo.getFieldString(TFieldID.NUM));
                userInfoBean.setBirthday(cardinfo.getFieldString(TFieldID.BIRTHDAY));
                userInfoBean.setGender(cardinfo.getFieldString(TFieldID.SEX));
                userInfoBean.setHujiAdrDetail(cardinfo.getFieldString(TFieldID.ADDRESS));
                userInfoBean.setNationality(cardinfo.getFieldString(TFieldID.FOLK));

            } else if (StringUtil.isNotBlank(cardinfo.getFieldString(TFieldID.ISSUE)) ||
                    StringUtil.isNotBlank(cardinfo.getFieldString(TFieldID.PERIOD))) {
                index = 2;
                File file = ImageUtil.getFilePath();
                picLocal.put(2, file.getAbsolutePath());
                showProgress();
                presenter.upload(ImageUtil.saveBitmap(context, takeimg, file));
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }
                userInfoBean.setIdcardIssued(cardinfo.getFieldString(TFieldID.ISSUE));
                userInfoBean.setIdcardValidity(cardinfo.getFieldString(TFieldID.PERIOD));
            } else {
                index = 0;
            }
        }

    }

    @Override
    public void onSuccess(ResultData resultData) {
        dismissProgress();
        // Copies the name, ID number and bank card into the stored login data and logs in again
        // with it, then passes type and the loan data to MyUserInfoActivity and closes this
        // screen.
        if (userInfoBean != null) {
            User.getLoginData().setUsername(userInfoBean.getUsername());
            User.getLoginData().setIdcard(userInfoBean.getIdcard());
            User.getLoginData().setBankcardNo(userInfoBean.getBankcardNo());
        }
        User.login(User.getLoginData());
        if (type == 0) {
            User.setMessageNum(1);
        }
        Intent intent = new Intent(context, MyUserInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        intent.putExtra(MyUserInfoActivity.DATA, immediatelyLoanResultData);
        context.startActivity(intent);
        finish();

    }

    @Override
    public void onGetSuccess(UserInfoIdCardBean resultData) {
        dismissProgress();
        // The returned bean replaces the local one outright, even with null; its text fields and
        // any stored images are then shown.
        userInfoBean = resultData;
        if (userInfoBean != null) {
            if (pic == null) {
                pic = new HashMap<>();
            }
            userNameEt.setText(userInfoBean.getUsername());
            userCardNumEt.setText(userInfoBean.getIdcard());
            bankCardEt.setText(userInfoBean.getBankcardNo());
            if (StringUtil.isNotBlank(userInfoBean.getIdcardZ())) {
                pic.put(1, userInfoBean.getIdcardZ());
                // When the image loads, the placeholder background is made transparent; on error
                // the background is left as it was.
                LoadImageUtil.loadResize(context, userInfoBean.getIdcardZ(), img1, R.drawable.idcard_1, new Callback() {
                    @Override
                    public void onSuccess() {
                        img1.setBackgroundResource(R.drawable.drawable_transparent);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            if (StringUtil.isNotBlank(userInfoBean.getIdcardF())) {
                pic.put(2, userInfoBean.getIdcardF());
                LoadImageUtil.loadResize(context, userInfoBean.getIdcardF(), img2, R.drawable.idcard_2, new Callback() {
                    @Override
                    public void onSuccess() {
                        img2.setBackgroundResource(R.drawable.drawable_transparent);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }

            if (StringUtil.isNotBlank(userInfoBean.getIdcardHand())) {
                pic.put(3, userInfoBean.getIdcardHand());
                LoadImageUtil.loadResize(context, userInfoBean.getIdcardHand(), img3, R.drawable.idcard_hand, new Callback() {
                    @Override
                    public void onSuccess() {
                        img3.setBackgroundResource(R.drawable.drawable_transparent);
                    }

                    @Override
                    public void onError() {

                    }
                });
            }
        }
    }

    @Override
    public void onUploadSuccess(UploadPicData resultData) {
        dismissProgress();
        if (resultData != null) {
            // The slot that receives the file id is decided only by index as it stands now. The
            // background is first set to the image colour, then made transparent once a picture is
            // shown.
            if (index == 1) {
                img1.setBackgroundResource(R.color.idcard_img_bg);
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }
                userInfoBean.setIdcardZ(resultData.getFileid());
                // A local copy from a scan or the picker is shown directly; otherwise the image is
                // loaded by its file id.
                if (picLocal != null && picLocal.containsKey(1)) {
                    img1.setImageBitmap(ImageUtil.loadBitmap(picLocal.get(1)));
                    img1.setBackgroundResource(R.drawable.drawable_transparent);
                } else {
                    LoadImageUtil.loadResize(context, resultData.getFileid(), img1, R.drawable.idcard_1, new Callback() {
                        @Override
                        public void onSuccess() {
                            img1.setBackgroundResource(R.drawable.drawable_transparent);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            } else if (index == 2) {
                img2.setBackgroundResource(R.color.idcard_img_bg);
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }
                userInfoBean.setIdcardF(resultData.getFileid());
                if (picLocal != null && picLocal.containsKey(2)) {
                    img2.setImageBitmap(ImageUtil.loadBitmap(picLocal.get(2)));
                    img2.setBackgroundResource(R.drawable.drawable_transparent);
                } else {
                    LoadImageUtil.loadResize(context, resultData.getFileid(), img2, R.drawable.idcard_2, new Callback() {
                        @Override
                        public void onSuccess() {
                            img2.setBackgroundResource(R.drawable.drawable_transparent);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            } else if (index == 3) {
                img3.setBackgroundResource(R.color.idcard_img_bg);
                if (userInfoBean == null) {
                    userInfoBean = new UserInfoIdCardBean();
                }
                userInfoBean.setIdcardHand(resultData.getFileid());
                if (picLocal != null && picLocal.containsKey(3)) {
                    img3.setImageBitmap(ImageUtil.loadBitmap(picLocal.get(3)));
                    img3.setBackgroundResource(R.drawable.drawable_transparent);
                } else {
                    LoadImageUtil.loadResize(context, resultData.getFileid(), img3, R.drawable.idcard_hand, new Callback() {
                        @Override
                        public void onSuccess() {
                            img3.setBackgroundResource(R.drawable.drawable_transparent);
                        }

                        @Override
                        public void onError() {

                        }
                    });
                }
            }
            // pic keeps one file id per slot, and a new upload replaces the old one.
            if (pic == null) {
                pic = new HashMap<>();
            }
            if (pic.containsKey(index)) {
                pic.remove(index);
            }
            pic.put(index, resultData.getFileid());
        }
    }

    @Override
    public void checkIdCard(IdCardBean resultData) {
        dismissProgress();
        // A null result or blank status counts as a failed check. Status "1" goes on to
        // getSignOnInfo with the name, ID number and bank card from the bean; "2", "3" and any
        // other value each show their own message and stop.
        if (resultData != null && StringUtil.isNotBlank(resultData.getStatus())) {

            if ("1".equals(resultData.getStatus())) {
                if (userInfoBean != null) {
                    showProgress();
                    presenter.getSignOnInfo(userInfoBean.getUsername(), userInfoBean.getIdcard(), userInfoBean.getBankcardNo());
                }
            } else if ("2".equals(resultData.getStatus())) {
                MyToast.showToast(this, "身份证与姓名不匹配");
            } else if ("3".equals(resultData.getStatus())) {
                MyToast.showToast(this, "身份证已被注册");
            } else {
                MyToast.showToast(this, "身份证与姓名校验不成功");
            }
        } else {
            MyToast.showToast(this, "身份证与姓名校验不成功");
        }
    }

    @Override
    public void getOrderParams(PayOrder resultData) {
        // order is stored even when null, and a later save step then either skips or reports an
        // empty order.
        order = resultData;
        if (resultData != null) {
            payManager.pay(resultData);
        } else {
            dismissProgress();
        }
    }

    @Override
    public void onSuccessOrderFail(ResultData resultData) {
        dismissProgress();
    }

    @Override
    public void lianlianPaySucess(int type, String msg) {
        super.lianlianPaySucess(type, msg);
        dismissProgress();
        // On success the order number is attached and the ID data saved. On failure the order is
        // reported as failed when both order and presenter exist. In every branch a blank msg is
        // replaced by a default message.
        if (type == PayManager.SUCCESS) {
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付成功" : msg);
            isPay = true;
            if (order != null) {
                if (presenter == null) {
                    initPresenter();
                }
                showProgress();
                // userInfoBean was created by the Next press that led to this payment.
                userInfoBean.setNoOrder(order.getNo_order());
                presenter.saveIdcardData(userInfoBean);
            }
        } else if (type == PayManager.FAIL) {
            if (order != null && presenter != null) {
                presenter.updateOrderFail(order.getNo_order());
            }
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        } else {
            MyToast.showToast(this, msg == null || "".equals(msg.trim()) ? "支付失败" : msg);
        }
    }

    @Override
    public void getSignOrderParams(PayOrder resultData) {
        dismissProgress();
        if (resultData != null) {
            // Only a non-null order replaces the stored one; the signing step then starts,
            // creating PayManager if needed.
            order = resultData;
            if (payManager == null) {
                payManager = new PayManager(this);
            }
            payManager.paySign(resultData);
        }
    }

    @Override
    public void saveSignSuccess(String resultData) {
        dismissProgress();
        // Saves once signing is confirmed; if there is no order, a message is shown instead.
        if (order != null) {
            if (presenter == null) {
                initPresenter();
            }
            showProgress();
            userInfoBean.setNoOrder(order.getNo_order());
            presenter.saveIdcardData(userInfoBean);
        } else {
            MyToast.showToast(context, "订单不能为空");
        }

    }

    @Override
    public void lianlianPaySignSuccess(int type,String resultSign,String agreementNo, String msg) {
        super.lianlianPaySignSuccess(type,resultSign,agreementNo,msg);
        // A successful signing saves the ID data with the order number, signing result and
        // agreement number, and sets isPay so an unchanged resubmit saves directly.
        if (type == PayManager.SUCCESS) {
            isPay = true;
            if (order != null) {
                if (presenter == null) {
                    initPresenter();
                }
                showProgress();
                userInfoBean.setNoOrder(order.getNo_order());
                userInfoBean.setResult_sign(resultSign);
                userInfoBean.setNo_agree(agreementNo);
                presenter.saveIdcardData(userInfoBean);
            }
        } else {
            MyToast.showToast(context, StringUtil.isNotBlank(msg) ? msg : "签约失败");
        }
    }

    @Override
    public void onSuccessOrderStatus(OrderData resultData) {
        dismissProgress();
        if (resultData != null) {
            // Order status "4" or "3" goes straight to the save, without attaching an order
            // number; any other status shows its tip.
            if ("4".equals(resultData.getOrder_status()) ||
                    "3".equals(resultData.getOrder_status())) {
                showProgress();
                presenter.saveIdcardData(userInfoBean);
            } else {
                MyToast.showToast(this, resultData.getStatusTip());
            }
        }
    }

    @Override
    public void fail(String resultData) {
        dismissProgress();
    }

    @Override
    public void onException(ResultData result) {
        dismissProgress();
        checkException(result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine started on each scan tap is released when the screen is destroyed.
        if (engineDemo != null) {
            engineDemo.TR_ClearUP();
        }
    }
}
