/*
 * Builds the visual configuration for the one-key phone-number login page of the login SDK.
 * createOneKeyLoginConfig lays out a full-screen page with logo, number field, login button, two
 * custom views and a privacy checkbox with two agreement links read from string resources. Its
 * underlined "other login" view opens UserLoginActivity in a fresh task and then closes the SDK
 * auth page, and a second custom view is attached only when isShowSwitch is false.
 * createLoginAuthConfig builds a separate variant with hidden slogans and a full-width image along
 * the bottom edge. Each method builds its custom views first and then passes them into one
 * ShanYanUIConfig.Builder chain.
 */
package com.example.kingnew.common;

import com.example.torravel.common.DensityUtil;
import com.example.torravel.common.ClickUtils;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.example.kingnew.R;
import com.example.torravel.user.aboutuser.ShanyanLoginHelper;
import com.example.kingnew.user.aboutuser.UserLoginActivity;

/**
 * 闪验配置工具类
 */
public class AuthConfigUtil {

    /**
     * 创建一键登录的配置
     */
    public static ShanYanUIConfig createOneKeyLoginConfig(Context context, boolean isShowSwitch) {

        // Custom view built in code. Its position comes only from these RelativeLayout params: a
        // top margin of 320 passed through DensityUtil.dpToPx, plus horizontal centering.
        TextView tvOtherLogin = new TextView(context);
        tvOtherLogin.setText("其他方式登录");
        tvOtherLogin.setTextColor(0xff3a404c);
        tvOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 320), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLogin.setLayoutParams(layoutParams);
        tvOtherLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // This view is always created, but it is attached to the builder only when isShowSwitch is
        // false. It sits lower than the other-login view, at a 436 margin, with a gray background
        // resource and uneven padding.
        TextView tvSwitch = new TextView(context);
        tvSwitch.setText("");
        tvSwitch.setTextColor(0xff666666);
        tvSwitch.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvSwitch.setBackgroundResource(R.drawable.bg_gray_com);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(0, DensityUtil.dpToPx(context, 436), 0, 0);
        layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvSwitch.setLayoutParams(layoutParams2);
        tvSwitch.setPadding(DensityUtil.dpToPx(context, 16), DensityUtil.dpToPx(context, 4), DensityUtil.dpToPx(context, 14), DensityUtil.dpToPx(context, 6));

        Drawable mDrawable = context.getResources().getDrawable(R.drawable.ic_touxiang2);

        // The builder is kept in a local so the switch view can be added conditionally, in the
        // middle of the chain, before the privacy settings and build().
        ShanYanUIConfig.Builder builder = new ShanYanUIConfig.Builder()
                .setFullScreen(true)
                .setLogoImgPath(mDrawable)
                .setLogoWidth(88)
                .setLogoHeight(88)
                .setLogoOffsetY(56)
                .setLogoHidden(false)
                .setNumberColor(0xff333333)
                .setNumFieldOffsetY(210)
                .setNumberSize(20)
                .setNumberBold(true)
                .setLogBtnText("本机号码一键登录")
                .setLogBtnHeight(44)
                .setLogBtnTextColor(context.getResources().getColor(R.color.color_white))
                .setLogBtnImgPath(AppCompatResources.getDrawable(context, R.drawable.common_red_btn_bg))
                .setLogBtnWidth(260)
                .addCustomView(tvOtherLogin, false, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                        // NEW_TASK together with CLEAR_TASK wipes the existing task, so the login
                        // activity becomes its root. NEW_TASK is also what allows starting an
                        // activity from a context that may not be an Activity. The extra flag
                        // tells UserLoginActivity that it was opened from the one-key page.
                        Intent intent2Login = new Intent(context, UserLoginActivity.class);
                        intent2Login.putExtra("isFromOneKeyLogin", true);
                        intent2Login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // The login activity is started first and the SDK auth page is finished
                        // afterwards, so a screen is always available to return to.
                        context.startActivity(intent2Login);
                        //此方法用户手动调用一键登录页面的销毁！
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                    }
                });
        // When the switch view is shown, its clicks are debounced with ClickUtils.isDuplicate. The
        // handler then calls ShanyanLoginHelper.fetchCompanyAndLogin with the outer method's
        // context, not the clickContext the SDK passes in.
        if (!isShowSwitch) {
            builder.addCustomView(tvSwitch, false, false, new ShanYanCustomInterface() {
                @Override
                public void onClick(Context clickContext, View view) {
                    if (!ClickUtils.isDuplicate()) {
                        ShanyanLoginHelper.fetchCompanyAndLogin(context);
                    }
                }
            });
        }
        // Privacy section: a 22x22 checkbox drawn from the checked and unchecked drawables, and
        // two agreement links whose URLs come from string resources. setAppPrivacyColor is called
        // once after each agreement, with the same two colors both times.
        ShanYanUIConfig oneKeyLoginConfig = builder.setSloganTextColor(0xff999999)
                .setSloganTextSize(12)
                .setSloganOffsetY(82)
                .setSloganHidden(false)
                .setShanYanSloganHidden(false)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetBottomY(32)
                .setPrivacyOffsetX(10)
                .setPrivacyState(true)
                .setAppPrivacyOne("", context.getString(R.string.url_usercontract_store))
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setAppPrivacyTwo("", context.getString(R.string.url_privacy_dian))
                .setAppPrivacyColor(0xff666666, 0xff0085d0)
                .setUncheckedImgPath(context.getResources().getDrawable(R.drawable.ic_radio_nor_sy))
                .setCheckedImgPath(context.getResources().getDrawable(R.drawable.ic_radio_sel_sy))
                .setCheckBoxWH(22, 22)
                .setCheckBoxMargin(10, 10, 10, 10)
                .setPrivacyText("已阅读并同意", "", "", "", "并授权云账本获取本机号码")
                .build();
        return oneKeyLoginConfig;
    }

    /**
     * 创建闪验登录的配置
     */
    public static ShanYanUIConfig createLoginAuthConfig(Context context) {
        // The same login_red_btn_bg resource serves both as the login button background and as the
        // bottom image below.
        Drawable loginBg = context.getResources().getDrawable(R.drawable.login_red_btn_bg);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.ic_touxiang2);
        TextView tvOtherLogin = new TextView(context);
        tvOtherLogin.setText("其他方式登录");
        tvOtherLogin.setTextColor(Color.parseColor(""));
        tvOtherLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 350), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOtherLogin.setLayoutParams(layoutParams);

        // The image is stretched with FIT_XY to the full parent width and a 100 dp-derived height,
        // then pinned to the bottom. It is added to the builder with a null click listener.
        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.login_red_btn_bg);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 100));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        image.setLayoutParams(layoutParams1);

        // In this variant the number field is placed at offset 150 and the login button at 190
        // with width 250. The slogan and the SDK slogan are hidden, and the privacy block sits 120
        // from the bottom.
        ShanYanUIConfig LoginAuthConfig = new ShanYanUIConfig
                .Builder()
                .setNavText("")
                .setLogoImgPath(mDrawable)
                .setNumFieldOffsetY(150)
                .setNumberSize(20)
                .setLogBtnOffsetY(190)
                .setLogBtnWidth(250)
                .setLogBtnImgPath(loginBg)
                .addCustomView(tvOtherLogin, true, false, new ShanYanCustomInterface() {
                    @Override
                    public void onClick(Context context, View view) {
                    }
                })
                .setSloganHidden(true)
                .setShanYanSloganHidden(true)
                .setPrivacyOffsetBottomY(120)
                .setAppPrivacyColor(Color.parseColor(""), Color.parseColor(""))
                .setAppPrivacyOne("用户隐私协议", "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .setPrivacyText("", "", "", "", "")
                .addCustomView(image, false, false, null)
                .build();
        return LoginAuthConfig;
    }
}
