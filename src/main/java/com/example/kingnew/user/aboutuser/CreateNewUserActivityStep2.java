/*
 * Runs the second step of account creation. It shows the phone number passed from the previous
 * screen and takes an optional password and an optional referral (staff) code. A valid password
 * and the staff ID go to PresenterSetPsd, and its success or failure callback closes the flow by
 * opening MainActivity or showing a toast. Of the CreateUserView callbacks, only create-user
 * success and failure do any work. A global layout listener keeps editFooterShow up to date with
 * the soft keyboard state, and onFocusChange reads that flag to decide whether to show the
 * completion icon again.
 */
package com.example.kingnew.user.aboutuser;

import com.example.torravel.common.AppState;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.kingnew.R;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.model.Constants;
import com.example.torravel.myview.ClearableEditText;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.present.PresenterSetPsd;
import com.example.kingnew.presenter.SetPsdPresenter;
import com.example.kingnew.view.CreateUserView;
import com.example.kingnew.view.SetPsdView;

/**
 * 创建新用户界面
 */
public class CreateNewUserActivityStep2 extends BaseActivity implements View.OnClickListener, CreateUserView, SetPsdView, View.OnFocusChangeListener {
    /**
     * Comes from activityComponent in initData and is registered with this activity as its
     * CreateUserView, so it reports back through onCreateUserSuccess and onCreateUserFailed.
     */
    private PresenterCreateNewUser createUserPresenter;
    /**
     * Built in initData; onSetPsdSuccess or onSetPsdFailed ends each submit started by
     * submitPassword.
     */
    private PresenterSetPsd setPsdPresenter;

    //返回按钮
    @Bind(R.id.back_btn)
    Button backBtn;
    //actionbar
    @Bind(R.id.actionbar_ll)
    RelativeLayout actionbarLl;
    //密码
    @Bind(R.id.psd_tv)
    TextView psdTv;
    //密码编辑框
    @Bind(R.id.psd_et)
    ClearableEditText passwordEt;
    //密码是否可视
    @Bind(R.id.hide_or_view_iv)
    ImageView hideOrViewIv;
    //包住密码的横向线性布局
    @Bind(R.id.psd_ll)
    LinearLayout psdLl;
    //密码布局的分割线
    @Bind(R.id.psd_divider)
    View psdDivider;
    //推荐人
    @Bind(R.id.refer_code_tv)
    TextView referCodeTv;
    //推荐码编辑框
    @Bind(R.id.refer_code_et)
    ClearableEditText referCodeEt;
    //包住推荐吗的横向线性布局
    @Bind(R.id.refer_code_ll)
    LinearLayout referCodeLl;
    //推荐码下面的分割线
    @Bind(R.id.refer_code_divider)
    View referCodeDivider;
    //注册按钮
    @Bind(R.id.confirm_btn)
    Button confirmBtn;
    //显示上个页面传来的手机号
    @Bind(R.id.phone_number_et)
    TextView phoneNumberEt;
    //跳过按钮
    @Bind(R.id.skip_tv)
    TextView skipTv;
    //主要内容背景
    @Bind(R.id.main_content_bg)
    RelativeLayout mainContentBg;
    //完成标志
    @Bind(R.id.ic_complete_iv)
    ImageView icCompleteIv;
    //完成问号
    @Bind(R.id.ic_complete_tv)
    TextView icCompleteTv;
    //密码隐藏标志
    private boolean hideFlag = false;
    private boolean editFooterFlag = false;
    //软键盘展开标志
    private boolean editFooterShow = false;
    /*
    保存phone
     */
    private String phoneNumber;
    /*
    保存referCodeValue
     */
    private String referCodeValue;  //推荐码也就是员工号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_createnewuser_step2);
        // Binding must come before setListeners and initData, because both use the @Bind fields;
        // called earlier, those fields are still null.
        ButterKnife.bind(this);
        setListeners();
        initData();

    }

    @Override
    public void onVoiceVerifyCodeSuccess() {

    }

    /**
     * 更新UI前的数据准备（数据初始化）
     */
    private void initData() {
        // activityComponent is not declared here; the presenter it returns must get this view
        // before any request is made.
        createUserPresenter = activityComponent.getCreateNewUserPresenter();
        createUserPresenter.setView(this);
        setPsdPresenter = new SetPsdPresenter(this);
        setPsdPresenter.setView(this);

        //默认可见
        passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        // The password starts visible, which matches hideFlag == false and the open-eye icon; keep
        // these three in step with the toggle in onClick.
        hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);

        //获取上个界面传来的手机号
        phoneNumber = getIntent().getStringExtra("phoneNum");
        // If the "phoneNum" extra is missing, phoneNumber is null and the TextView shows empty
        // text.
        phoneNumberEt.setText(phoneNumber);
    }

    /**
     * 设置各个组件的监听对象
     */
    private void setListeners() {
        // One watcher serves both fields, so editing either one re-evaluates the confirm button.
        passwordEt.addTextChangedListener(passwordWatcher);
        referCodeEt.addTextChangedListener(passwordWatcher);
        backBtn.setOnClickListener(this);
        confirmBtn.setOnClickListener(this);
        hideOrViewIv.setOnClickListener(this);
        skipTv.setOnClickListener(this);

        //设置编辑框焦点变化的监听事件
        passwordEt.setOnFocusChangeListener(this);
        referCodeEt.setOnFocusChangeListener(this);

        // Runs on every layout pass of the window, including when the soft keyboard opens or
        // closes, and records the result in editFooterShow.
        mainContentBg.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                //r will be populated with the coordinates of your view that area still visible.
                mainContentBg.getWindowVisibleDisplayFrame(r);

                // heightDiff is the root height minus the visible frame height. Example: root
                // 1920, r.top 72, r.bottom 1100 gives 1920 - 1028 = 892, and 892 - 72 = 820 > 150,
                // so the keyboard counts as open; with r.bottom 1920 the result is 72 - 72 = 0, so
                // it counts as closed.
                int heightDiff = mainContentBg.getRootView().getHeight() - (r.bottom - r.top);
                // The flag only flips when the value crosses 150 in the matching direction;
                // exactly 150 leaves the current state unchanged.
                if (editFooterShow) {// if more than 150 pixels, its probably a keyboard...
                    if (heightDiff - r.top < 150) {
                        editFooterShow = false;
                    }
                } else {
                    if (heightDiff - r.top > 150) {
                        editFooterShow = true;
                    }
                }
            }
        });


    }

    /**
     * 密码和推荐码的监听
     */
    private TextWatcher passwordWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs after every edit in either field, so the button state always matches the
            // current text.
            updateConfirmButton();
        }
    };

    /**
     * 更新确定按钮的背景以及是否可点击
     */
    private void updateConfirmButton() {
        //如果密码和推荐码都为空
        if (TextUtils.isEmpty(passwordEt.getText().toString()) && TextUtils.isEmpty(referCodeEt.getText().toString())) {
            // The button is disabled only when both fields are empty. A referral code alone
            // enables it, and submitPassword then skips every password check.
            confirmBtn.setBackgroundResource(R.drawable.zhuce_gray_btn_bg);
            confirmBtn.setEnabled(false);
        } else {
            confirmBtn.setBackgroundResource(R.drawable.zhuce_red_btn_bg);
            confirmBtn.setEnabled(true);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.confirm_btn:
                //设置密码,点击确定之后进行验证
                submitPassword();
                break;
            case R.id.hide_or_view_iv:
                // hideFlag true means masked; each tap switches the transformation and the eye
                // icon together.
                if (hideFlag) {
                    hideFlag = false;
                    passwordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_open);
                } else {
                    hideFlag = true;
                    passwordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    hideOrViewIv.setBackgroundResource(R.drawable.icon_eye_close);
                }
                // Moves the cursor to the end again after the transformation method is replaced.
                passwordEt.setSelection(passwordEt.length());
                break;
            case R.id.skip_tv:
                //如果点击了跳过按钮，直接进入次界面
                openMainActivity();
                break;
            default:
                break;

        }
    }

    /**
     * Back does not return to step one; it behaves like skip and goes to MainActivity.
     */
    @Override
    public void onBackPressed() {
        openMainActivity();
    }

    @Override
    public void onCreateUserSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "注册成功");
        openMainActivity();
    }

    @Override
    public void onSetPsdFailed(String str) {
        dismissLoading();
        showToast(str);
    }

    @Override
    public void onSetPsdSuccess() {
        dismissLoading();

        ToastUtil.showToast(activityContext, "设置成功");
        openMainActivity();

    }

    @Override
    public void onCreateUserFailed(String message) {
        dismissLoading();
        // Resets the shared credentials: a logged-in state gets the Constants.Experience values
        // and otherwise both become empty. This also runs when submitPassword catches an
        // exception.
        if (AppState.isLoggedIn) {
            AppState.phoneNumber = Constants.ExperienceZH;
            AppState.password = Constants.ExperienceMM;
        } else {
            AppState.phoneNumber = "";
            AppState.password = "";
        }
        showToast(message);
    }

    @Override
    public void onCheckVerifyCodeFailed(String message) {

    }

    @Override
    public void onCheckVerifyCodeSuccess() {

    }

    @Override
    public void onSmsLoginSuccess(String smsType) {

    }

    @Override
    public void onVoiceVerifyCodeFailed(String message) {

    }

    @Override
    public void onRequestVerifyCodeFailed(String message) {

    }

    @Override
    public void onSmsLoginFailed(String message) {

    }

    @Override
    public void onRequestVerifyCodeSuccess() {

    }

    /**
     * 关闭登录界面并进入主界面
     */
    private void openMainActivity() {
        // Finishes the login screen if it is still alive, so it is not left behind MainActivity.
        if (UserLoginActivity.activeInstance != null && !UserLoginActivity.activeInstance.isFinishing()) {
            UserLoginActivity.activeInstance.finish();
        }
        // The "isfromcreateuser" extra tells MainActivity where it was opened from.
        Intent intent = new Intent(activityContext, MainActivity.class);
        intent.putExtra("isfromcreateuser", true);
        //关闭所有ui
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // CLEAR_TOP removes any activities stacked above an existing MainActivity in the task.
        activityContext.startActivity(intent);
        finish();
    }

    /**
     * 初始化设置密码
     */
    public void submitPassword() {
        //检查密码
        try {
            // An empty password skips validation and is submitted as an empty string. A non-empty
            // one must be 6–16 characters inclusive (5 is rejected, 16 accepted), with no space
            // and no Chinese characters.
            if (!TextUtils.isEmpty(passwordEt.getText().toString())) {
                if ((passwordEt.getText().length() < 6) || (passwordEt.getText().length() > 16)) {
                    ToastUtil.showToast(activityContext, "密码请设置6~16位字符");
                    return;
                }
                if(passwordEt.getText().toString().contains(" ")){
                    ToastUtil.showToast(activityContext, "密码不能含有空格");
                    return;
                }
                if (StringUtils.containsChinese(passwordEt.getText().toString())) {
                    ToastUtil.showToast(activityContext, "密码不能含有中文");
                    return;
                }

            }
            // Reached only after validation passes; each rejected case returns before the loading
            // dialog is shown.
            showLoading();

            //  传给后台的员工号不能为空
            String staffID = null;

            // 判断员工号（推荐码）是否为空
            if (TextUtils.isEmpty(referCodeEt.getText().toString())) {
                staffID = "0";   //   如果为空就输入0
            } else {
                staffID = referCodeEt.getText().toString();
            }

            // The staff ID is never empty here: either the entered code or "0".
            setPsdPresenter.onSetPsdWhenCreate(passwordEt.getText().toString(), staffID);
        } catch (Exception e) {
            Log.i("dev", "newuser: e = " + e.toString());
            // Any exception from validation or the presenter call goes to the create-user failure
            // path, which dismisses loading and resets the AppState credentials.
            onCreateUserFailed("设置密码失败");
        }

    }

    /**
     * 解决弹出软键盘时编辑框上的图片未隐藏问题
     * @param view
     * @param hasFocused
     */
    @Override
    public void onFocusChange(View view, boolean hasFocused) {
        // Gaining focus always hides the completion icon and text. Losing focus shows them again
        // only while the keyboard flag is false, so they stay hidden while the keyboard is open.
        if (hasFocused) {
            icCompleteIv.setVisibility(View.GONE);
            icCompleteTv.setVisibility(View.GONE);
        } else {
            if (!editFooterShow) {
                icCompleteIv.setVisibility(View.VISIBLE);
                icCompleteTv.setVisibility(View.VISIBLE);
            }
        }
    }
}
