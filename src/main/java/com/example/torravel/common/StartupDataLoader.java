/*
 * Fetches the home page's banners, activity popup and check-in entry from the activity service and
 * caches each one in AppState. The three load overloads differ only in listener type, and that
 * type picks the endpoint: ProgressListener for "banner", ResultListener for "popup" and
 * CommonOkhttpReqListener for "attend". All three send an empty parameter map with fixed app name
 * and device values. Each reply is checked with ApiException.checkResponse first and only then
 * parsed and stored. The banner and popup loads drop errors without a callback, while the check-in
 * load forwards them.
 */
package com.example.torravel.common;

import android.content.Context;

import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ActivityBean;
import com.example.torravel.javabean.AttendInfoBean;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首页数据：横幅（AppState.bannerList）、活动弹窗（AppState.activityBean）、签到红包入口
 * （AppState.attendInfo）。均来自服务端的 activity 服务。
 */
public class StartupDataLoader {
    private static final String APP_NAME = "dian";
    private static final String DEVICE = "Android";

    /** 横幅载入后回调 */
    public interface ProgressListener {
        void onBannersLoaded(List<BannerBean> banners);
    }

    /** 活动弹窗载入后回调 */
    public interface ResultListener {
        void onActivityLoaded(ActivityBean activity);
    }

    /** 载入首页横幅 */
    public static void load(final Context context, final ProgressListener listener) {
        ApiClient.requestNoBody("activity", "banner", APP_NAME, DEVICE, new HashMap<String, Object>(), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    // The anonymous TypeToken subclass carries the full List<BannerBean> type, not
                    // just List, so the parser can build typed elements.
                    List<BannerBean> banners = JsonUtils.fromJsonType(response, new TypeToken<List<BannerBean>>() {
                    }.getType());
                    // A null result becomes an empty list, and a non-null one is copied, so after
                    // a good reply AppState.bannerList is never null and later changes to the
                    // parsed list do not reach it.
                    AppState.bannerList = banners == null ? new ArrayList<BannerBean>() : new ArrayList<>(banners);
                    if (listener != null) {
                        listener.onBannersLoaded(AppState.bannerList);
                    }
                } catch (Exception e) {
                    // On a failed check or parse the listener is not called and the previous
                    // AppState.bannerList is kept.
                    e.printStackTrace();
                }
            }

            // With this overload a network error produces no callback, and AppState.bannerList
            // keeps its earlier value.
            @Override
            public void onError(String error) {
            }
        });
    }

    /** 载入活动弹窗 */
    public static void load(final Context context, final ResultListener listener) {
        ApiClient.requestNoBody("activity", "popup", APP_NAME, DEVICE, new HashMap<String, Object>(), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    // The bean is stored before the listener runs, so the listener argument and
                    // AppState.activityBean are the same object.
                    AppState.activityBean = JsonUtils.fromJson(response, ActivityBean.class);
                    if (listener != null) {
                        listener.onActivityLoaded(AppState.activityBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** 载入签到红包入口；成功后 listener 收到服务端的回复 */
    public static void load(final Context context, final CommonOkhttpReqListener listener) {
        ApiClient.requestNoBody("activity", "attend", APP_NAME, DEVICE, new HashMap<String, Object>(), new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String response) {
                try {
                    ApiException.checkResponse(response, context);
                    AttendInfoBean info = JsonUtils.fromJson(response, AttendInfoBean.class);
                    // It is stored before the listener runs, so code reading AppState.attendInfo
                    // inside onSuccess sees the new value; the listener itself gets the raw reply,
                    // not the bean.
                    AppState.attendInfo = info;
                    if (listener != null) {
                        listener.onSuccess(response);
                    }
                } catch (Exception e) {
                    // Check and parse failures are sent into this callback's onError, so the
                    // listener hears about them just as it hears about network errors.
                    onError(e.getMessage());
                }
            }

            @Override
            public void onError(String error) {
                if (listener != null) {
                    listener.onError(error);
                }
            }
        });
    }
}
