/*
 * Menu screen for packaging recycling. onCreate binds the views, then starts two independent
 * requests: one fetches the banner image, the other fetches a fresh token, stores it in AppState
 * and loads property categories with it. Four image buttons open the recycle and disposal order
 * screens and their lists, and the back button leaves the screen. The two requests may complete in
 * either order.
 */
package com.example.torravel.packagingrecycle;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.torravel.R;
import com.example.kingnew.BaseActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.packagingrecycle.handle.HandleOrgSelectActivity;
import com.example.kingnew.packagingrecycle.handle.PackHandleOrderListActivity;
import com.example.kingnew.packagingrecycle.recyle.CustomerSelectRecycleActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleOrderListActivity;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import app.utils.ImageLoader;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PackRecycleManageActivity extends BaseActivity {


    /**
     * Package-private rather than private because the generated ViewBinder assigns it directly.
     */
    @Bind(R.id.banner_iv)
    ImageView bannerIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_packaging_recycling_manage);
        // Binding must follow setContentView so the views exist, and must come before loadBanner,
        // whose callback writes into bannerIv.
        ButterKnife.bind(this);
        loadBanner();
        refreshToken();
    }

    private void refreshToken() {
        Map<String, Object> params = new LinkedHashMap<>(4);
        // When StringUtils reports the stored password empty, an empty string is sent instead, so
        // the password key is present in every request.
        if (!StringUtils.isEmpty((Object) AppState.password)) {
            params.put("password", AppState.password);
        } else {
            params.put("password", "");
        }
        ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseStr) {
                try {
                    JSONObject resultObj = new JSONObject(responseStr);
                    // optString yields an empty string when the key is missing; such a response is
                    // ignored like an error. The token is stored before the categories load, so that
                    // load uses it.
                    String newToken = resultObj.optString("token");
                    if (newToken.isEmpty()) {
                        return;
                    }
                    AppState.token = newToken;
                    PackRecycleUtil.loadPropertyCategories();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are dropped: the previous token stays in AppState and categories are not
            // loaded.
            @Override
            public void onError(String errMessage) {

            }
        });
    }

    private void loadBanner() {
        // The request passes an empty parameter map; its outcome is only logged or shown in
        // bannerIv.
        ApiClient.requestNoBody("activity", "banner", "dianPackRecycle", "Android", new HashMap(), new CommonOkhttpReqListener() {
            @Override
            public void onError(String errMessage) {
                Log.d("dbg", "onloadBanner onError " + errMessage);
            }

            @Override
            public void onSuccess(String responseStr) {
                try {
                    // Anything thrown by the response check, the list parsing or the image load is
                    // logged below, leaving bannerIv as it was.
                    ApiException.checkResponse(responseStr, activityContext);
                    List<BannerBean> activityList = JsonUtils.fromJsonType(responseStr, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    if (!ListUtils.isEmpty(activityList)) {
                        // Only the first banner's image is used, with R.drawable.banner_recycle
                        // handed to ImageLoader as the default image.
                        String imageUrl = activityList.get(0).getImageUrl();
                        ImageLoader.loadImageDefault(activityContext, imageUrl, R.drawable.banner_recycle, bannerIv);
                    }
                } catch (Exception e) {
                    Log.d("dbg", "onloadBanner  Exception " + e.getMessage());
                    e.printStackTrace();
                }
            }
        });

    }

    @Override
    @OnClick({R.id.back_btn, R.id.recycle_order_iv, R.id.disposal_order_iv, R.id.recycle_order_list_iv, R.id.disposal_order_list_iv})
    public void onClick(View view) {
        // BaseActivity's onClick runs first; ids other than the five below pass through the switch
        // untouched.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.recycle_order_iv:
                startActivity(new Intent(activityContext, CustomerSelectRecycleActivity.class));

                break;
            case R.id.recycle_order_list_iv:
                startActivity(new Intent(activityContext, PackRecycleOrderListActivity.class));

                break;
            case R.id.disposal_order_iv:
                startActivity(new Intent(activityContext, HandleOrgSelectActivity.class));

                break;
            case R.id.disposal_order_list_iv:
                startActivity(new Intent(activityContext, PackHandleOrderListActivity.class));

                break;
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }
}
