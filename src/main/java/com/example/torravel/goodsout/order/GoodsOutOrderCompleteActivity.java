/*
 * Drives the screen shown after an outbound order is done: it gets the pending bonus, lets the
 * user claim it to the wallet or start a new order, and shows an ad. onCreate binds the views and
 * calls loadData, which starts two independent requests. One makes sure AppState.token is set,
 * fetching a new one if needed, and then calls loadAmount to fill the bonus panel. The other loads
 * one native express ad into bannerContainer. bonusStreamId is the only state that links the
 * amount request to the later receiveBonus call.
 */
package com.example.torravel.goodsout.order;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.http.ApiClient;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.comm.util.AdError;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the two action texts and as the listener for native ad load
 * and render events.
 */
public class GoodsOutOrderCompleteActivity extends BaseActivity implements View.OnClickListener, NativeExpressAD.NativeExpressADListener {

    @Bind(R.id.amount_tv)
    TextView amountTv;
    @Bind(R.id.receive_to_wallet_tv)
    TextView receiveToWalletTv;
    @Bind(R.id.received_tv)
    TextView receivedTv;
    @Bind(R.id.re_order_tv)
    TextView reOrderTv;
    @Bind(R.id.has_amount_fl)
    FrameLayout hasAmountFl;
    @Bind(R.id.banner_container)
    FrameLayout bannerContainer;

    private static final String TAG = "GoodsOutOrderComplete";
    /**
     * Holds the position id of the current bannerView, so initBannerView can tell when it must
     * rebuild the banner.
     */
    private String bannerPosId;
    /**
     * Always 1 here; it is passed as the page argument of getBonus.
     */
    private int page = 1;
    /**
     * Stays 0 until loadAmount finds a claimable bonus, and is sent as-is by receiveBonus.
     */
    private int bonusStreamId = 0;

    public static void start(Context context) {
        Intent intent = new Intent(context, GoodsOutOrderCompleteActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shows loading and calls loadAmount at once when a token is already held. Otherwise it first
     * asks "user/get-new-token" with the stored password, or an empty one when none is set. Every
     * failure path dismisses loading and shows the default error toast. On success, loadAmount
     * takes over dismissing the loading indicator.
     */
    private void refreshTokenThenLoad() {
        showLoading();
        if (!StringUtils.isEmpty((Object) AppState.token)) {
            loadAmount();
        } else {
            Map<String, Object> params = new LinkedHashMap<>(4);
            if (!StringUtils.isEmpty((Object) AppState.password)) {
                params.put("password", AppState.password);
            } else {
                params.put("password", "");
            }
            ApiClient.requestDefault("user", "get-new-token", params, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String data) {
                    try {
                        // optString gives "" when the reply has no token field, so in that case
                        // loadAmount still runs with an empty token.
                        AppState.token = new JSONObject(data).optString("token");
                        loadAmount();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        dismissLoading();
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            });
        }
    }

    /**
     * Uses the "pos_id" intent extra, and falls back to the fixed id when the extra is missing or
     * empty.
     */
    private String getBannerPosId() {
        String posId = getIntent().getStringExtra("pos_id");
        if (TextUtils.isEmpty(posId)) {
            posId = "YOUR_GDT_POS_ID";
        }
        return posId;
    }

    /**
     * Sizes the banner to the full display width at a 6.4:1 ratio. For example, a width of 1080
     * gives 1080 / 6.4 = 168.75, which rounds to 169 pixels high.
     */
    private FrameLayout.LayoutParams createBannerLayoutParams() {
        Point outSize = new Point();
        this.getWindowManager().getDefaultDisplay().getSize(outSize);
        int width = outSize.x;
        return new FrameLayout.LayoutParams(width, Math.round((float) width / 6.4F));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The display width can change on rotation, so an existing banner is resized. Before
        // initBannerView runs, there is nothing to resize.
        if (this.bannerView != null) {
            this.bannerView.setLayoutParams(this.createBannerLayoutParams());
        }

    }

    private void loadData() {
        refreshTokenThenLoad();
        loadNativeAd();
    }

    /**
     * Expects a reply with "code" plus a "data" field that is itself a JSON string, so it is
     * parsed a second time. With code 200 and data.status 0, it shows the formatted amount
     * followed by "元", keeps bonusStreamId and shows the bonus panel. With any other status, it
     * hides the panel. Any code other than 200 shows the server's message, or the default error
     * when the message is empty.
     */
    private void loadAmount() {
        CustomerApi.bonusApi.getBonus(page, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String data) {
                try {
                    dismissLoading();
                    JSONObject response = new JSONObject(data);
                    int status = response.optInt("code");
                    if (status == 200) {
                        JSONObject jsonObject = new JSONObject(response.optString("data"));
                        // getInt throws when "status" is missing. The catch below turns that into
                        // the default error toast.
                        int bonusStatus = jsonObject.getInt("status");
                        // bonusStatus == 0 代表可以领取奖励
                        if (bonusStatus == 0) {
                            amountTv.setText(StringUtils.formatAmount(jsonObject.optString("amount")) + "元");
                            bonusStreamId = jsonObject.optInt("bonusStreamId");
                            hasAmountFl.setVisibility(View.VISIBLE);
                        } else {
                            hasAmountFl.setVisibility(View.GONE);
                        }
                    } else {
                        String message = "";
                        if (StringUtils.isEmpty((Object) response.optString("message"))) {
                            message = ToastUtil.defaultErrorMessage;
                        } else {
                            message = response.optString("message");
                        }
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }

            }

            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }
        });
    }


    /**
     * Claims the bonus named by bonusStreamId, so it relies on loadAmount having set that id
     * first. On code 200 it swaps the receive button for the "received" label. Any other code
     * shows the server message, or the default error when it is empty.
     */
    private void receiveBonus() {
        CustomerApi.bonusApi.openBonus(bonusStreamId, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String data) {
                try {
                    dismissLoading();
                    JSONObject response = new JSONObject(data);
                    int status = response.optInt("code");
                    if (status == 200) {
                        receiveToWalletTv.setVisibility(View.GONE);
                        receivedTv.setVisibility(View.VISIBLE);
                        showToast("领取成功");
                    } else {
                        String message = "";
                        if (StringUtils.isEmpty((Object) response.optString("message"))) {
                            message = ToastUtil.defaultErrorMessage;
                        } else {
                            message = response.optString("message");
                        }
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoading();
                    showToast(ToastUtil.defaultErrorMessage);
                }

            }
        });
    }

    /**
     * Only one ad view is kept at a time. It is destroyed when it is replaced and when the
     * activity is destroyed.
     */
    private NativeExpressAD nativeAd;//广告管理类
    private NativeExpressADView nativeAdView;

    /**
     * Builds the ad request with a width of 340 and the fixed position id, applies video options,
     * and requests one ad. Results come back through onADLoaded or onNoAD on this activity.
     */
    private void loadNativeAd() {
        nativeAd = new NativeExpressAD(this, new ADSize(340, -2), "YOUR_GDT_POS_ID", this);
        nativeAd.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)// WIFI 环境下可以自动播放视频
                .setAutoPlayMuted(true) // 自动播放时为静音
                .build());
        nativeAd.setVideoOption(getVideoOption());
        //要加载的广告个数
        nativeAd.loadAD(1);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i("wyy", "onADLoaded: " + list.size());
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
        nativeAdView = list.get(0);
        nativeAdView.render();
        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews();
        }
        bannerContainer.addView(nativeAdView);
    }


    /**
     * Only logs some video events. It is not passed to the ad in this code.
     */
    private NativeExpressMediaListener videoListener = new NativeExpressMediaListener() {
        @Override
        public void onVideoInit(NativeExpressADView nativeExpressADView) {

        }
        @Override
        public void onVideoLoading(NativeExpressADView nativeExpressADView) {

        }
        @Override
        public void onVideoReady(NativeExpressADView nativeExpressADView, long l) {
            //广告加载完毕，准备播放广告
            Log.i(TAG, "onVideoReady");
        }
        @Override
        public void onVideoStart(NativeExpressADView nativeExpressADView) {
            //广告开始播放
        }
        @Override
        public void onVideoPause(NativeExpressADView nativeExpressADView) {
            //广告暂停播放
        }
        @Override
        public void onVideoComplete(NativeExpressADView nativeExpressADView) {
            //广告播放完毕
        }
        @Override
        public void onVideoError(NativeExpressADView nativeExpressADView, AdError adError) {
            Log.i(TAG, "onVideoError");
        }
        @Override
        public void onVideoPageOpen(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageOpen");
        }
        @Override
        public void onVideoPageClose(NativeExpressADView nativeExpressADView) {
            Log.i(TAG, "onVideoPageClose");
        }
        @Override
        public void onVideoCached(NativeExpressADView nativeExpressADView) {
        }
    };

    //视频广告的播放配置
    public VideoOption getVideoOption() {
        // Autoplay policy 0 is used with sound on, both during autoplay and on the detail page.
        VideoOption.Builder videoOptionBuild = new VideoOption.Builder();
        videoOptionBuild.setAutoPlayPolicy(0);
        videoOptionBuild.setAutoPlayMuted(false);//自动播放时不静音
        videoOptionBuild.setDetailPageMuted(false);//详情页不静音
        return videoOptionBuild.build();
    }

    @Override
    public void onRenderSuccess(NativeExpressADView adView) {

    }

    @Override
    public void onRenderFail(NativeExpressADView adView) {

    }

    @Override
    public void onNoAD(AdError error) {
        Log.i("wyy", "onNoAD: adError = " + error.getErrorCode() + ", msg = " + error.getErrorMsg());
    }

    @Override
    public void onADExposure(NativeExpressADView adView) {

    }

    @Override
    public void onADClicked(NativeExpressADView adView) {

    }

    @Override
    public void onADClosed(NativeExpressADView adView) {

    }

    @Override
    public void onADLeftApplication(NativeExpressADView adView) {

    }


    @Override
    @OnClick({R.id.receive_to_wallet_tv, R.id.re_order_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.receive_to_wallet_tv:
                receiveBonus();
                break;
            case R.id.re_order_tv:
                GoodsOutOrderItemSelectActivity.newBuilder().start(GoodsOutOrderCompleteActivity.this);
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, and binding must come before loadData,
        // because the request callbacks write to the bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_order_complete);
        ButterKnife.bind(this);
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Releases the native ad view. The ad request itself is not cancelled here.
        super.onDestroy();
        if (nativeAdView != null) {
            nativeAdView.destroy();
        }
    }

    private UnifiedBannerView bannerView;

    /**
     * Returns the existing banner while the position id is unchanged. Otherwise it removes and
     * destroys the old banner, then adds a new UnifiedBannerView sized by
     * createBannerLayoutParams. On the first call, bannerView is null, so the check stops before
     * bannerPosId, which is still null, is used.
     */
    protected UnifiedBannerView initBannerView() {
        String posId = this.getBannerPosId();
        if (this.bannerView != null && this.bannerPosId.equals(posId)) {
            return this.bannerView;
        }
        if (this.bannerView != null) {
            this.bannerContainer.removeView(this.bannerView);
            this.bannerView.destroy();
        }
        this.bannerPosId = posId;
        this.bannerView = new UnifiedBannerView(this);
        this.bannerContainer.addView(this.bannerView, createBannerLayoutParams());
        return this.bannerView;
    }
}
