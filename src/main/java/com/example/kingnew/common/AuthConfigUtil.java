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

import com.chuanglan.shanyan_sdk.h.j_2;
import com.chuanglan.shanyan_sdk.i.d_2;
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
    public static d_2 createOneKeyLoginConfig(Context context, boolean isShowSwitch) {

        TextView tvOneKey = new TextView(context);
        tvOneKey.setText("其他方式登录");
        tvOneKey.setTextColor(0xff3a404c);
        tvOneKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 320), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOneKey.setLayoutParams(layoutParams);
        tvOneKey.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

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

        d_2.b builder = new d_2.b()
                .a(true)
                .d(mDrawable)
                .l(88)
                .h(88)
                .k(56)
                .j(false)
                .z(0xff333333)
                .x(210)
                .A(20)
                .m(true)
                .c("本机号码一键登录")
                .a(44)
                .e(context.getResources().getColor(R.color.color_white))
                .c(AppCompatResources.getDrawable(context, R.drawable.common_red_btn_bg))
                .d(260)
                .a(tvOneKey, false, false, new j_2() {
                    @Override
                    public void a(Context context, View view) {
                        Intent intent2Login = new Intent(context, UserLoginActivity.class);
                        intent2Login.putExtra("isFromOneKeyLogin", true);
                        intent2Login.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        context.startActivity(intent2Login);
                        //此方法用户手动调用一键登录页面的销毁！
                        com.chuanglan.shanyan_sdk.a.g().a();
                    }
                });
        if (!isShowSwitch) {
            builder.a(tvSwitch, false, false, new j_2() {
                @Override
                public void a(Context clickContext, View view) {
                    if (!ClickUtils.isDuplicate()) {
                        ShanyanLoginHelper.fetchCompanyAndLogin(context);
                    }
                }
            });
        }
        d_2 oneKeyLoginConfig = builder.X(0xff999999)
                .Y(12)
                .U(82)
                .x(false)
                .d(false)
                .N(12)
                .J(32)
                .K(10)
                .v(true)
                .b("", context.getString(R.string.url_usercontract_store))
                .a(0xff666666, 0xff0085d0)
                .d("", context.getString(R.string.url_privacy_dian))
                .a(0xff666666, 0xff0085d0)
                .g(context.getResources().getDrawable(R.drawable.ic_radio_nor_sy))
                .b(context.getResources().getDrawable(R.drawable.ic_radio_sel_sy))
                .b(22, 22)
                .a(10, 10, 10, 10)
                .a("已阅读并同意", "", "", "", "并授权云账本获取本机号码")
                .a();
        return oneKeyLoginConfig;
    }

    /**
     * 创建闪验登录的配置
     */
    public static d_2 createLoginAuthConfig(Context context) {
        Drawable loginBg = context.getResources().getDrawable(R.drawable.login_red_btn_bg);
        Drawable mDrawable = context.getResources().getDrawable(R.drawable.ic_touxiang2);
        TextView tvOneKey = new TextView(context);
        tvOneKey.setText("其他方式登录");
        tvOneKey.setTextColor(Color.parseColor(""));
        tvOneKey.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, DensityUtil.dpToPx(context, 350), 0, 0);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvOneKey.setLayoutParams(layoutParams);

        ImageView image = new ImageView(context);
        image.setImageResource(R.drawable.login_red_btn_bg);
        image.setScaleType(ImageView.ScaleType.FIT_XY);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 100));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        image.setLayoutParams(layoutParams1);

        d_2 LoginAuthConfig = new d_2
                .b()
                .d("")
                .d(mDrawable)
                .x(150)
                .A(20)
                .W(190)
                .d(250)
                .c(loginBg)
                .a(tvOneKey, true, false, new j_2() {
                    @Override
                    public void a(Context context, View view) {
                    }
                })
                .x(true)
                .d(true)
                .J(120)
                .a(Color.parseColor(""), Color.parseColor(""))
                .b("用户隐私协议", "https://api.253.com/api_doc/yin-si-zheng-ce/ge-ren-xin-xi-bao-hu-sheng-ming.html")
                .a("", "", "", "", "")
                .a(image, false, false, null)
                .a();
        return LoginAuthConfig;
    }
}
