/*
 * A form screen collecting a user's study details through six text inputs and several tappable
 * rows, with a next button at the bottom. onCreate binds the annotated fields through ButterKnife,
 * and initView then works on those fields, so it depends on that binding having run first.
 * initView attaches one shared focus listener to all six inputs and hides two views at the top.
 * While an input has focus, the listener stores its hint in the view's tag and blanks the hint,
 * then restores the hint from the tag when focus leaves.
 */
package com.obtavan.uziborrow.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obtavan.uziborrow.R;

public class MyUserStudyInfoActivity extends BaseActivity {
    /**
     * 顶部提示文字
     */
    @BindView(R.id.certificate_infor)
    TextView certificateInfor;
    /**
     * 清空学校名称
     */
    @BindView(R.id.index_txt)
    TextView indexTxt;
    /**
     * 清空学校名称
     */
    @BindView(R.id.index_layout)
    LinearLayout indexLayout;
    /**
     * 学校名称
     */
    @BindView(R.id.school_name_et)
    EditText schoolNameEt;
    /**
     * 学历
     */
    @BindView(R.id.education_studing)
    TextView educationStuding;
    /**
     * 学历
     */
    @BindView(R.id.education_studing_layout)
    LinearLayout educationStudingLayout;
    /**
     * 学校地址
     */
    @BindView(R.id.school_addr)
    TextView schoolAddr;
    /**
     * 学校地址
     */
    @BindView(R.id.school_addr_layout)
    LinearLayout schoolAddrLayout;
    /**
     * 入学时间
     */
    @BindView(R.id.start_study_year)
    TextView startStudyYear;
    /**
     * 入学时间
     */
    @BindView(R.id.start_study_year_layout)
    LinearLayout startStudyYearLayout;
    /**
     * 毕业时间
     */
    @BindView(R.id.end_study)
    TextView endStudy;
    /**
     * 毕业时间
     */
    @BindView(R.id.end_study_layout)
    LinearLayout endStudyLayout;
    /**
     * 专业名称
     */
    @BindView(R.id.professional_name_et)
    EditText professionalNameEt;
    /**
     * 导师姓名
     */
    @BindView(R.id.instructor_name_et)
    EditText instructorNameEt;
    /**
     * 导师电话
     */
    @BindView(R.id.instructor_phone_et)
    EditText instructorPhoneEt;
    /**
     * 同学姓名
     */
    @BindView(R.id.classmate_name_et)
    EditText classmateNameEt;
    /**
     * 同学电话
     */
    @BindView(R.id.classmate_phone_et)
    EditText classmatePhoneEt;
    /**
     * 缴费月份
     */
    @BindView(R.id.fee_mouth)
    TextView feeMouth;
    /**
     * 缴费月份
     */
    @BindView(R.id.fee_mouth_layout)
    LinearLayout feeMouthLayout;
    /**
     * 下一步按钮
     */
    @BindView(R.id.bt_next)
    TextView btNext;

    @Override
    protected int getLayoutId() {
        // The base class uses this id as the screen's layout, and it must contain every id bound
        // above.
        return R.layout.activity_my_user_study_infor;
    }

    @Override
    protected void initPresenter() {
        
    }

    @Override
    protected void loadData() {
        
    }

    @Override
    protected void initView() {
        // All six inputs share a single listener, which tells them apart by view id.
        schoolNameEt.setOnFocusChangeListener(focusChangeListener);
        professionalNameEt.setOnFocusChangeListener(focusChangeListener);
        instructorNameEt.setOnFocusChangeListener(focusChangeListener);
        instructorPhoneEt.setOnFocusChangeListener(focusChangeListener);
        classmateNameEt.setOnFocusChangeListener(focusChangeListener);
        classmatePhoneEt.setOnFocusChangeListener(focusChangeListener);

        //隐藏清空按钮
        indexLayout.setVisibility(View.GONE);
        //隐藏提示信息
        certificateInfor.setVisibility(View.GONE);
    }

    @Override
    protected boolean showCommentHeader() {
        return true;
    }

    @Override
    protected String getUiTitle() {
        // The title comes from a string resource, so it follows the device locale.
        return getResources().getString(R.string.user_study_infor);
    }

    /**
     * Preconditions: the listener may only be attached to EditText views, because of the cast.
     * Each view also needs a non-null hint when it first gains focus, since getHint().toString()
     * is called on it.
     */
    View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            EditText editText = (EditText) v;
            // Ids outside the six listed cases fall through the switch and leave the hint
            // untouched.
            switch (editText.getId()) {
                case R.id.school_name_et:
                case R.id.professional_name_et:
                case R.id.instructor_name_et:
                case R.id.instructor_phone_et:
                case R.id.classmate_name_et:
                case R.id.classmate_phone_et:
                    // For example, a field hinted "Enter name" stores that text in its tag on
                    // focus, shows no hint while focused, and gets "Enter name" back when focus
                    // moves away.
                    if (hasFocus) {//获取焦点
                        //把hint赋值给tag
                        String hint = editText.getHint().toString();
                        // The view's tag is used as storage, so any other code that sets a tag on
                        // these inputs would overwrite the saved hint.
                        editText.setTag(hint);
                        //置空
                        editText.setHint("");
                    } else {//失去焦点
                        //把hint从tag中取出
                        String hint = v.getTag().toString();
                        // This relies on an earlier focus gain having filled the tag; v and
                        // editText are the same object.
                        editText.setHint(hint);
                    }
                    break;
            }
        }
    };

    /**
     * The generated binder's debouncing listener calls this, and the same method could serve other
     * buttons by adding cases on their ids.
     */
    @OnClick(R.id.bt_next)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.bt_next:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) fills every @BindView field of this activity from its window, so
        // it can find the views only once a content view is set.
        ButterKnife.bind(this);
    }
}
