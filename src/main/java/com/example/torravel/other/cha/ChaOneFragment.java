/*
 * Shows a screen of search tips, a banner and links, and routes taps to a search screen, a web
 * page or back navigation. onCreateView inflates the layout and binds the annotated views before
 * wiring listeners, styling the tips and starting the banner request, because those later steps
 * use the bound fields. The banner arrives through an ApiClient callback, and the first entry's
 * image is loaded into bannerChaIv. Two static helpers read the full display height by reflection
 * and subtract AppState.screenHeight to decide the bottom padding of comButton.
 */
package com.example.torravel.other.cha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.model.Constants;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.google.gson.reflect.TypeToken;
import app.utils.ImageLoader;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public class ChaOneFragment extends Fragment implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.bar_search_agricultural)
    LinearLayout barSearchAgricultural;
    @Bind(R.id.tip_search_registration)
    TextView tipSearchRegistration;
    @Bind(R.id.tip_search_manufacturer)
    TextView tipSearchManufacturer;
    @Bind(R.id.tip_search_production)
    TextView tipSearchProduction;


    @Bind(R.id.iv_go_farmerscheck)
    ImageView ivGoFarmerscheck;
    @Bind(R.id.com_button)
    LinearLayout comButton;
    @Bind(R.id.banner_cha_iv)
    ImageView bannerChaIv;
    @Bind(R.id.down_load_tv)
    TextView downLoadTv;
    private ChaNongZiActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.activity_cha, container, false);
        ButterKnife.bind(this, inflate);
        // The cast throws ClassCastException unless the host is a ChaNongZiActivity. Clicks, the
        // web view launch and the banner callback all go through this field.
        this.activity = (ChaNongZiActivity) getActivity();
        setClickListeners();
        updateTips();
        loadBanner();
        return inflate;
    }

    /**
     * Only four views take taps, and onClick dispatches them all by id. comButton and the three
     * tip texts are not wired here.
     */
    private void setClickListeners() {
        idBtnback.setOnClickListener(this);
        ivGoFarmerscheck.setOnClickListener(this);
        barSearchAgricultural.setOnClickListener(this);
        downLoadTv.setOnClickListener(this);
    }

    /**
     * Each tip is a styled heading from buildStyledTip followed by plain content, so setText must
     * come before append. Unless Constants.APP_IS_DIAN is set, comButton is made INVISIBLE, so it
     * still takes its layout space.
     */
    private void updateTips() {
        tipSearchRegistration.setText(buildStyledTip(getString(R.string.tip_registration_head)));
        tipSearchRegistration.append(getString(R.string.tip_registration_content));
        tipSearchManufacturer.setText(buildStyledTip(getString(R.string.tip_manufacturer_head)));
        tipSearchManufacturer.append(getString(R.string.tip_manufacturer_content));
        tipSearchProduction.setText(buildStyledTip(getString(R.string.tip_production_head)));
        tipSearchProduction.append(getString(R.string.tip_production_content));

        if (Constants.APP_IS_DIAN) {
            comButton.setVisibility(View.VISIBLE);
            // The padding is applied only when the real screen height exceeds
            // AppState.screenHeight. If the reflective height lookup fails it returns 0, which
            // gives a negative value here, and the padding is skipped.
            if (getAvailableHeight(activity) > 0) {
                // This computes getAvailableHeight again and repeats the reflective lookup.
                // Example: a real height of 2340 and an AppState.screenHeight of 2220 give 120, so
                // the bottom padding is 130 px.
                comButton.setPadding(0, 0, 0, getAvailableHeight(activity) + 10);
            }
        } else {
            comButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sends fixed routing values and an empty parameter map. On error only a log line is written,
     * and the image view keeps whatever the layout gives it.
     */
    private void loadBanner() {
        String project_id = "activity";
        String class_name = "banner";
        String projectType = "dianQCC";
        String equipment = "Android";

        ApiClient.requestNoBody(project_id, class_name, projectType, equipment, new HashMap<>(), new CommonOkhttpReqListener() {
            @Override
            public void onError(String errorMes) {
                Log.d("ChaOne", "onloadBanner onError " + errorMes);

            }

            @Override
            public void onSuccess(String data) {
                try {
                    // Anything checkResponse or the parse throws lands in the catch below, where
                    // it is only logged.
                    ApiException.checkResponse(data, activity);
                    TypeToken<?> typeToken = new TypeToken<List<BannerBean>>() {
                    };
                    List<BannerBean> banners = (List<BannerBean>) JsonUtils.fromJsonType(data, typeToken.getType());
                    // Only the first banner is used. A null or empty list leaves the image
                    // unchanged, and banner_cha1 is passed to the loader as its default drawable.
                    if (!ListUtils.isEmpty(banners)) {
                        String url = banners.get(0).getImageUrl();
                        ImageLoader.loadImageDefault(activity, url, R.drawable.banner_cha1, bannerChaIv);
                    }
                } catch (Exception e) {
                    Log.d("ChaOne", "onloadBanner  Exception " + e.getMessage());

                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Passes a black and a transparent color resource to StringUtils.toSpannable. The returned
     * span starts a tip's text in updateTips.
     */
    private SpannableString buildStyledTip(String string) {
        return StringUtils.toSpannable(string, true, R.color.black, android.R.color.transparent, 1);
    }

    /**
     * Invokes Display.getRealMetrics through reflection to read the full display height in pixels,
     * with no window decor deducted. Any exception is printed and 0 is returned.
     */
    public static int getRealScreenHeight(Context ctx) {
        int height = 0;
        WindowManager windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        @SuppressLint("PrivateApi") Class c;
        try {
            c = Class.forName("android.view.Display");
            @SuppressLint("DiscouragedPrivateApi") Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, displayMetrics);
            height = displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }

    private void openUrl(String url) {//打开网页
        Intent openUrl = new Intent(Intent.ACTION_VIEW);
        openUrl.setData(Uri.parse(url));
        startActivity(openUrl); //打开网页
    }

    @Override
    public void onClick(View v) {
        // down_load_tv and iv_go_farmerscheck fall through to the same web view. The search bar
        // opens ChaSearchActivity, and ids not listed do nothing.
        switch (v.getId()) {
            case R.id.id_btnback:
                activity.onBackPressed();
                break;
            case R.id.bar_search_agricultural:
                 Intent intent = new Intent(activity,ChaSearchActivity.class);
                 startActivity(intent);
                break;
            case R.id.down_load_tv:
            case R.id.iv_go_farmerscheck:
                openWebView();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields after the view is gone, so nothing may touch them until
        // onCreateView binds again.
        ButterKnife.unbind(this);
    }

    private void openWebView() {
        // With no network the user only gets a toast and no activity starts.
        if (!NetworkUtil.isNetworkAvailable(activity)) {
            ToastUtil.showToast(activity, "网络异常");
            return;
        }
        String url = getString(R.string.url_nongchacha);
        String title = getString(R.string.title_nongchacha);
        // The URL and title both come from string resources and are passed under the extra keys
        // url and title.
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Example: 2340 − 2220 = 120. A failed reflective lookup gives 0 − 2220, a negative number,
     * which updateTips treats as no padding.
     */
    public static int getAvailableHeight(Context ctx) {
        return getRealScreenHeight(ctx) - AppState.screenHeight;
    }
}
