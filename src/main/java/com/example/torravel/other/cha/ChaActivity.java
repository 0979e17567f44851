/*
 * Entry screen for an agricultural product lookup. It shows three search tips, each with a styled
 * head and plain content. The search bar opens ChaSearchActivity, and the image opens a web page
 * only when the network is available. The window is set to draw under a translucent status bar.
 * comButton is shown only when Constants.APP_IS_DIAN is set, and is then padded above the
 * navigation bar.
 */
package com.example.torravel.other.cha;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.model.Constants;
import com.example.kingnew.user.videoweb.WebViewActivity;

import java.lang.reflect.Method;

public class ChaActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.id_btnback)
    Button idBtnback;//返回键
    @Bind(R.id.bar_search_agricultural)
    LinearLayout barSearchAgricultural;//农资查询框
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

    //用浏览器打开url
    private void openUrlInBrowser(String url){
       // startActivity throws ActivityNotFoundException if no installed app can handle the parsed
       // URI.
       Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        startActivity(intent);
    }
    /**
     * Uses fixed styling arguments, including the black and transparent color resources, so all
     * three tip heads look the same.
     */
    private SpannableString buildTipText(String s) {
        return StringUtils.createSpannable(s, true, R.color.black, android.R.color.transparent,
                1);
    }
    /**
     * Real screen height minus AppState.screenHeight. If that offset is 0 this returns the full
     * screen height, not just the bar.
     */
    public static int getNavigationBarHeight(Context context){
        return getRealScreenHeight(context)-AppState.screenHeight;
    }
    /**
     * Calls Display.getRealMetrics through reflection. On any failure it returns 0, which makes
     * getNavigationBarHeight negative, so no padding is added.
     */
    public static int getRealScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        int height = 0;
        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, metrics);
            height = metrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return height;
    }
    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
        ivGoFarmerscheck.setOnClickListener(this);
        barSearchAgricultural.setOnClickListener(this);
    }
    /**
     * Each tip is a styled head followed by plain content appended to it.
     */
    private void showTips() {
        tipSearchRegistration.setText(buildTipText(getString(R.string.tip_registration_head)));
        tipSearchRegistration.append(getString(R.string.tip_registration_content));
        tipSearchManufacturer.setText(buildTipText(getString(R.string.tip_manufacturer_head)));
        tipSearchManufacturer.append(getString(R.string.tip_manufacturer_content));
        tipSearchProduction.setText(buildTipText(getString(R.string.tip_production_head)));
        tipSearchProduction.append(getString(R.string.tip_production_content));
        if(Constants.APP_IS_DIAN){
            comButton.setVisibility(View.VISIBLE);
            //距底部有距离时添加padding
            if (getNavigationBarHeight(activityContext) > 0) {
                comButton.setPadding(0,0,0,getNavigationBarHeight(activityContext)+10);
            }

        }else {
            // INVISIBLE keeps the container's layout space, unlike GONE.
            comButton.setVisibility(View.INVISIBLE);
        }
    }

    private void openFarmersCheckPage() {
        if(!NetworkUtil.isNetworkAvailable(activityContext)){
            ToastUtil.showToast(activityContext, "网络异常");
        }else {
            String url = getString(R.string.url_nongchacha);
            WebViewActivity.start(activityContext, url, getString(R.string.title_nongchacha));
        }

    }

    @SuppressLint("ObsoleteSdkInt")
    @Override
    protected void setDefaultStatusBarColor() {
        // The layout flags let the window extend past the screen decorations. From API 19 the
        // status bar is also made translucent.
        if (Build.VERSION.SDK_INT >= 14) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.iv_go_farmerscheck:
                openFarmersCheckPage();
                break;
            case R.id.bar_search_agricultural:
                startActivity(new Intent(activityContext,ChaSearchActivity.class));
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cha);
        // Listeners and tips must come after binding, because the view fields are null before it.
        ButterKnife.bind(this);
        bindClickListeners();
        showTips();
    }
}
