/*
 * Runs the funds account application screen, hosting a personal-account page and a company-account
 * page in a non-swipeable pager. AppState.applyStatus decides whether one page or both are built,
 * whether existing application details are fetched by AppState.applyId, and whether the
 * verification-code presenter is bound. After a successful fetch, applyDetails is replaced and the
 * fragment matching AppState.applyType is told to fill its fields from it. The radio tabs and the
 * pager keep each other in sync. Requesting a code reads the phone number from the fragment on the
 * current page and starts a 30-second countdown that disables that fragment's code button.
 * lockPageType pins the current page and makes the back action return RESULT_OK.
 */
package com.example.kingnew.other.capital;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyDetailsBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterCreateNewUser;
import com.example.kingnew.view.CreateUserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import zn.view.NoScrollViewPager;

public class PublicApplyActivity extends BaseActivity implements View.OnClickListener, CreateUserView {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.viewpager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.title_name)
    TextView titleName;
    /**
     * Runs 30000 ms with a tick every 1000 ms. Each tick shows whole seconds left: 12500 ms
     * remaining shows "12秒后重试".
     */
    private CodeCountdownTimer codeTimer = new CodeCountdownTimer(30000, 1000);
    /**
     * 开户申请实体类
     */
    public ApplyDetailsBean applyDetails = new ApplyDetailsBean();
    private ApplyOneFragment oneFragment;
    private ApplyTwoFragment twoFragment;
    /**
     * Set only by lockPageType. Once true, exitPage reports RESULT_OK to the caller.
     */
    public boolean isScrollLocked = false;
    private PresenterCreateNewUser createNewUserPresenter;

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Page 0 checks the left tab and any other page checks the right one. This mirrors
         * tabCheckListener so that tabs and pages stay consistent.
         */
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                titleLeftRadio.setChecked(true);
                titleRightRadio.setChecked(false);
            } else {
                titleLeftRadio.setChecked(false);
                titleRightRadio.setChecked(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_apply);
        ButterKnife.bind(this);
        initViews();

    }

    /**
     * The pager is built before loadApplyDetails runs, so oneFragment and twoFragment already
     * exist when the load callback calls fillFromDetails.
     */
    private void initViews() {
        backBtn.setOnClickListener(this);
        initViewPager();

        // Status 3 binds the presenter without loading details. Statuses 0, 1, 2 and 4 load and
        // then bind. Any other value does neither, so createNewUserPresenter stays null.
        switch (AppState.applyStatus) {
            case 0:
                loadApplyDetails();
                bindPresenter();
                break;
            case 1:
                loadApplyDetails();
                bindPresenter();
                break;
            case 2:
                loadApplyDetails();
                bindPresenter();
                break;
            case 3:
                bindPresenter();
                break;
            case 4:
                loadApplyDetails();
                bindPresenter();
                break;
        }
    }

    private void bindPresenter() {
        // activityComponent comes from BaseActivity and supplies the presenter. The view is
        // attached so that its results come back through the CreateUserView callbacks below.
        createNewUserPresenter = activityComponent.getCreateNewUserPresenter();
        createNewUserPresenter.setView(this);
    }

    /**
     * 初始化数据
     */
    public void loadApplyDetails() {
        showLoading();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("applyId", AppState.applyId);
        ApiClient.requestDefault("fundsaccountapply", "get-funds-account-apply-v400", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(msg, activityContext, "获取数据失败"));
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    // An error response surfaces as ApiException and shows its own message. Parse
                    // failures or other failures fall back to the "获取数据失败" default.
                    ApiException.checkResponse(msg, activityContext);
                    applyDetails = JsonUtils.fromJson(msg, ApplyDetailsBean.class);
                    // The fragment chosen matches the one initViewPager built: with applyStatus 0
                    // and applyType 1 only oneFragment exists, and any other applyType there only
                    // has twoFragment.
                    if (AppState.applyType == 1) {
                        oneFragment.fillFromDetails();
                    } else {
                        twoFragment.fillFromDetails();
                    }
                    dismissLoading();
                } catch (ApiException e) {
                    showToast(e.getMessage());
                    dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "获取数据失败"));
                }
            }
        }, false);
    }

    /**
     * 隐藏键盘代码
     */
    public void hideKeyboard() {
        // peekDecorView returns null if the window's decor has not been created, in which case
        // there is no keyboard to hide.
        View view = PublicApplyActivity.this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) PublicApplyActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * The presenter result callbacks for requesting a code only clear the loading indicator and
     * toast. The countdown keeps running even on failure.
     */
    @Override
    public void onRequestVerifyCodeFailed(String msg) {
        dismissLoading();
        ToastUtil.showToast(activityContext, msg);
    }

    @Override
    public void onRequestVerifyCodeSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "获取验证码成功");
    }

    @Override
    public void onVoiceVerifyCodeSuccess() {
        dismissLoading();
        ToastUtil.showToast(activityContext, "获取验证码成功");
    }

    @Override
    public void onVoiceVerifyCodeFailed(String msg) {
        dismissLoading();
        ToastUtil.showToast(activityContext, msg);
    }

    /**
     * 填充viewpager
     */
    public void initViewPager() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Status 0 shows a single page with a plain title in place of the tabs; which page is
        // shown depends on applyType, with 1 meaning personal.
        if (AppState.applyStatus == 0) { // 只显示一种账户
            titleRg.setVisibility(View.GONE);
            titleName.setVisibility(View.VISIBLE);
            if (AppState.applyType == 1) {
                oneFragment = new ApplyOneFragment();
                fragments.add(oneFragment);
                titleName.setText("个人账户");
            } else {
                twoFragment = new ApplyTwoFragment();
                fragments.add(twoFragment);
                titleName.setText("单位账户");
            }
        } else { // 显示两种账户
            oneFragment = new ApplyOneFragment();
            twoFragment = new ApplyTwoFragment();
            fragments.add(oneFragment);
            fragments.add(twoFragment);
            titleRg.setVisibility(View.VISIBLE);
            titleName.setVisibility(View.GONE);
        }
        mViewPager.setOnPageChangeListener(new PageChangeListener());
        titleRg.setOnCheckedChangeListener(tabCheckListener);
        mViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // applyType 2 selects index 1. With only one page (status 0, type 2), ViewPager clamps the
        // index to the last page, so page 0 shows twoFragment.
        if (AppState.applyType == 2) mViewPager.setCurrentItem(1);
        else mViewPager.setCurrentItem(0);
    }

    /**
     * Serves a fixed fragment list, so positions keep the order of initViewPager: 0 is personal
     * and 1 is company when both exist.
     */
    public class FragmentAdapter extends FragmentPagerAdapter {
        List<Fragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    /**
     * Tab-to-page direction of the sync; the left tab is page 0 and the right tab is page 1.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int i) {
            switch (i) {
                case R.id.title_left_radio:
                    mViewPager.setCurrentItem(0);
                    break;
                case R.id.title_right_radio:
                    mViewPager.setCurrentItem(1);
                    break;
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                exitPage();
                break;
        }
    }

    /**
     * Both branches finish. Only the locked case sets RESULT_OK with an empty intent; otherwise no
     * result is set, so the caller sees RESULT_CANCELED.
     */
    public void exitPage() {
        if (isScrollLocked) {
            setResult(RESULT_OK, new Intent());
            finish();
        } else {
            finish();
        }
    }

    /**
     * Runs on one shared timer instance. Each tick and the finish apply to whichever fragment is
     * on the current page at that moment, not necessarily the one whose button started the
     * countdown.
     */
    private class CodeCountdownTimer extends CountDownTimer { //点击验证码 开始倒计时

        private CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @SuppressLint("SetTextI18n")
        public void onTick(long millisUntilFinished) {
            // Page 0 with a null oneFragment happens in the single-page company layout (status 0,
            // type 2). The else branch then correctly targets twoFragment.
            if (mViewPager.getCurrentItem() == 0 && oneFragment != null) {
                oneFragment.yanzhengmaBtn.setClickable(false);
                oneFragment.yanzhengmaBtn.setText(millisUntilFinished / 1000 + "秒后重试");
                oneFragment.yanzhengmaBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
            } else {
                twoFragment.yanzhengmaBtn.setClickable(false);
                twoFragment.yanzhengmaBtn.setText(millisUntilFinished / 1000 + "秒后重试");
                twoFragment.yanzhengmaBtn.setBackgroundResource(R.drawable.common_gray_btn_bg);
            }
        }

        public void onFinish() {
            if (mViewPager.getCurrentItem() == 0 && oneFragment != null) {
                oneFragment.yanzhengmaBtn.setText("重新获取验证码");
                oneFragment.yanzhengmaBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
                oneFragment.yanzhengmaBtn.setClickable(true);
            } else {
                twoFragment.yanzhengmaBtn.setText("重新获取验证码");
                twoFragment.yanzhengmaBtn.setBackgroundResource(R.drawable.common_red_btn_bg);
                twoFragment.yanzhengmaBtn.setClickable(true);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Disables swiping and swaps the tabs for a fixed title. Type 1 shows the personal title and
     * any other value shows the company title. It also makes exitPage return RESULT_OK.
     */
    public void lockPageType(int type) {
        mViewPager.setNoScroll(true);
        isScrollLocked = true;
        titleRg.setVisibility(View.GONE);
        titleName.setVisibility(View.VISIBLE);
        if (type == 1) {
            titleName.setText("个人账户");
        } else {
            titleName.setText("单位账户");
        }
    }

    /**
     * The login, user-creation and code-check callbacks from CreateUserView do nothing on this
     * screen.
     */
    @Override
    public void onSmsLoginSuccess(String smsType) {

    }

    @Override
    public void onCreateUserSuccess() {

    }

    @Override
    public void onSmsLoginFailed(String message) {

    }

    @Override
    public void onCheckVerifyCodeFailed(String s) {

    }

    @Override
    public void onCheckVerifyCodeSuccess() {

    }

    @Override
    public void onCreateUserFailed(String msg) {

    }

    /**
     * The phone number is taken from the same fragment the countdown will update. Only an empty
     * value is rejected; no format check is made here.
     */
    public void requestVerifyCode() { // 获取验证码
        String phone = null;
        if (mViewPager.getCurrentItem() == 0 && oneFragment != null) {
            phone = oneFragment.shoujihaoEt.getText().toString();
        } else {
            phone = twoFragment.shoujihaoEt.getText().toString();
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(activityContext, "请输入正确的手机号");
            return;
        }

        try {
            showLoading();
            // The timer starts before the request, so the button is locked immediately. If the
            // presenter call throws, the timer is cancelled and onFinish is called directly to
            // restore the button at once.
            codeTimer.start();
            createNewUserPresenter.onRequestVerifyCode(11, phone);
        } catch (Exception e) {
            Log.i("cj", "yanzhengmaonclick: e = " + e.toString());
            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(e.getMessage(), activityContext));
            codeTimer.cancel();
            codeTimer.onFinish();
            dismissLoading();
        }
    }

}
