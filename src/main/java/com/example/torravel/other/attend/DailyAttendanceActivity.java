/*
 * Runs the daily check-in screen. onStart loads the page data and the wallet, and bindAttendData
 * fills the header, the week grid and a ranking list that RefreshHandler rotates every three
 * seconds while the screen is visible. A check-in request reloads the page and wallet and then
 * shows a success dialog. A withdrawal walks a chain of requests: wallet balance against its
 * limit, then the funds account overview, then the withdrawal check, then bank details, and
 * finally WithdrawalActivity. Each step can stop the chain with a dialog or toast, and the loading
 * overlay stays up until the step that ends the chain dismisses it.
 */
package com.example.torravel.other.attend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.utils.ImageLoader;
import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DeviceUtils;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.NetworkUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.financial.coinpurse.WithdrawalActivity;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.AttendFunctionBean;
import com.example.torravel.javabean.BankDetailBean;
import com.example.torravel.javabean.BannerBean;
import com.example.torravel.javabean.CoinPurseBean;
import com.example.torravel.javabean.DailyAttendBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.kingnew.myadapter.DailyAttendRecordAdapter;
import com.example.torravel.myadapter.WeekAttendAdapter;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.capital.CapitalAccountActivity;
import com.example.torravel.other.capital.CapitalAccountRuleActivity;
import com.example.kingnew.present.PresenterMessageCharge;
import com.example.kingnew.presenter.MessageChargePresenter;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.dialog.ShareSuccessDialog;
import com.example.kingnew.other.attend.AttendRankingsActivity;
import com.google.gson.reflect.TypeToken;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import zn.view.CustomItemAnimator;

/**
 * 每日签到页面
 */

public class DailyAttendanceActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.actionbar_ll)
    RelativeLayout actionbarLl;

    /**
     * Stays as the layout sets it until bindAttendData makes it visible after a successful page
     * load.
     */
    @Bind(R.id.main_content_sv)
    ScrollViewWithRecycler mainContentSv;//主体内容
    /**
     * Shows the total attend bonus formatted by StringUtils.formatAmount.
     */
    @Bind(R.id.account_num_tv)
    TextView accountNumTv;//累计签到奖
    @Bind(R.id.total_attend_tv)
    TextView totalAttendTv;//累计签到
    @Bind(R.id.attend_rule_tv)
    TextView attendRuleTv;//规则
    @Bind(R.id.attend_rankings_tv)
    TextView attendRankingsTv;//排名
    @Bind(R.id.attend_btn)
    TextView attendBtn;
    @Bind(R.id.withdrawal_btn)
    ImageView withdrawalBtn;//提现
    @Bind(R.id.sign_share_iv)
    ImageView signShareIv;
    @Bind(R.id.week_attend_rv)
    RecyclerView weekAttendRv;//本周签到
    @Bind(R.id.record_rv_rl)
    RelativeLayout recordRvRl;
    /**
     * Ranking entries rotate here; each refresh message moves the first entry to the end.
     */
    @Bind(R.id.record_rv)
    RecyclerView recordRv;//记录滚动
    private WeekAttendAdapter weekAdapter;
    /**
     * Static so the static RefreshHandler and sendRefreshMessage can reach it; initRecyclerViews
     * replaces it with a fresh adapter on each creation.
     */
    private static DailyAttendRecordAdapter recordAdapter;
    /**
     * The only message code handleMessage acts on; sendRefreshMessage always posts this value.
     */
    private static final int MSG_REFRESH = 1;
    private static final int MSG_STOP = 2;
    /**
     * Request code for WithdrawalActivity, matched in onActivityResult so a successful withdrawal
     * is passed on to this screen's caller.
     */
    private static final int REQUEST_WITHDRAWAL = 3;
    private final static int MSG_IDLE = 1;
    /**
     * Sent as attendRankSize, so the server returns at most this many ranking entries for the
     * rotating list.
     */
    private static final int ATTEND_RANK_SIZE = 20;
    /**
     * Gap between rotation steps of the ranking list.
     */
    private static final long REFRESH_DELAY_MS = 3000L; //3 seconds
    /**
     * Set true in onStart and false in onStop; the handler stops scheduling the next rotation once
     * this is false.
     */
    private static boolean isActive = true;

    private int whiteColor;
    private int yellowColor;
    private static boolean isFirstLoad = true;
    /**
     * Latest page response; it stays null until the first load succeeds, so the check-in and
     * share-image clicks do nothing before then.
     */
    private DailyAttendBean attendBean;
    /**
     * Static so sendRefreshMessage can post without an instance; onCreate assigns it before
     * onStart and onStop use it.
     */
    private static RefreshHandler refreshHandler;
    /**
     * Written only by updateAttendButton; onBackPressed reports RESULT_OK to the caller when it is
     * true.
     */
    private boolean hasAttendedToday = false;//今日已签到，为true
    private CommonDialog commonDialog;
    /**
     * Holds the isDismissable value of the most recent showCommonDialog call for the dialog's
     * shared OK listener.
     */
    private boolean commonDialogDismissable = false;
    /**
     * Null until loadWalletInfo succeeds; a withdrawal click fetches it first when it is still
     * null.
     */
    private CoinPurseBean coinPurseBean;
    private PresenterMessageCharge weixinPresenter;
    private AlertDialog copyWechatDialog;
    private boolean isWalletLoaded = false;//是否已加载零钱包数据
    /**
     * Starts non-null and is replaced by the funds account overview; loadBankAccountInfo later
     * reads the account number and id from it.
     */
    private ApplyHomeBean applyHomeBean = new ApplyHomeBean();
    private AlertDialog attendSuccessDialog;
    /**
     * Stays empty until loadBanner finds at least one banner; the success dialog loads an image
     * only when this is non-empty.
     */
    private String bannerImageUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_daily_attendance);
        // Must run before setClickListeners, because the bound view fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this);
        setClickListeners();
        initColors();
        initRecyclerViews();
        // Runs once per creation, unlike the page and wallet data, which reload on every onStart.
        loadBanner();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK from the withdrawal screen is forwarded; other results leave this
        // activity's result untouched.
        if(resultCode == Activity.RESULT_OK && requestCode == REQUEST_WITHDRAWAL) {
            setResult(RESULT_OK, new Intent());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 请求轮播图方法
     */
    private void loadBanner(){
        HashMap<String, Object> map = new HashMap<>();
        // Banner failures are only logged, so the success dialog falls back to its layout's image.
        ApiClient.requestNoBody("activity", "banner", "dianSignDialog", "Android", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                Log.d("AttendLog","onloadBanner onError "+msg);
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    // Throws for an error response; the generic catch below logs it and leaves
                    // bannerImageUrl unchanged.
                    ApiException.checkResponse(msg, activityContext);
                    Type type = new TypeToken<List<BannerBean>>(){}.getType();
                    List<BannerBean> bannerList = JsonUtils.fromJsonType(msg, type);
                    // Only the first banner's image is used; an empty or null list keeps the
                    // previous URL.
                    if(!ListUtils.isEmpty(bannerList)){
                        BannerBean bannerBean = bannerList.get(0);
                        bannerImageUrl = bannerBean.getImageUrl();
                    }
                } catch (Exception e) {
                    Log.d("AttendLog","onloadBanner  Exception "+e.getMessage());
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Tells the caller a check-in happened today, so it can refresh its own view.
        if(hasAttendedToday) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.attend_rule_tv:
                Intent intent = new Intent(activityContext, WebViewActivity.class);
                intent.putExtra("url", getString(R.string.attend_rules_url));
                intent.putExtra("title", "活动规则");
                activityContext.startActivity(intent);
                break;
            case R.id.attend_rankings_tv:
                openAttendRankings();
                break;
            case R.id.attend_btn:
                // In experience mode the experience dialog replaces the real action.
                if(ListViewUtil.isExperienceZh()) {
                    ExperienceHelper helper = new ExperienceHelper(activityContext);
                    helper.showDialogExperience();
                } else {
                    // Check-in is sent only when page data exists and attendFlag is 0; flag 1 also
                    // disables the button in bindAttendData.
                    if(attendBean != null) {
                        if(attendBean.getAttendFlag() == 0) {
                            requestAttend();
                        }
                    }
                }
                break;
            case R.id.withdrawal_btn:
                if(ListViewUtil.isExperienceZh()) {
                    ExperienceHelper helper = new ExperienceHelper(activityContext);
                    helper.showDialogExperience();
                } else {
                    // When the wallet is cached the balance check runs at once; otherwise
                    // loadWalletInfo(true) fetches it and calls checkWalletAndWithdraw on success.
                    if(coinPurseBean != null) {
                        checkWalletAndWithdraw();
                    } else {
                        loadWalletInfo(true);
                    }
                }
                break;
            case R.id.sign_share_iv:
                if(attendBean != null) {
                    // Opens the mini program content and web URL supplied by the page response.
                    AppLinkOpener.openMiniProgram(activityContext, attendBean.getApp_content(), attendBean.getWeb_url());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Requires coinPurseBean to be non-null. Example: total 5 with limit 10 shows a left-unchanged
     * "我知道了" dialog quoting both amounts; total 10 with limit 10 passes on to the account
     * overview.
     */
    private void checkWalletAndWithdraw() {
        if(coinPurseBean.getWalletTotal() < coinPurseBean.getWithdrawLimit()) {
            String content = "零钱包余额满 " + StringUtils.formatAmount(coinPurseBean.getWithdrawLimit()) + " 元可提现，您当前余额为 "
                + StringUtils.formatAmount(coinPurseBean.getWalletTotal()) + " 元";
            showCommonDialog(content, false, true);
        } else {
            loadFundsAccountOverview();
        }
    }

    /**
     * Every branch dismisses the loading overlay except applyStatus 1, which leaves it up for
     * checkWithdrawal and the requests after it. The status and apply id are stored in AppState,
     * where the dialog listener and loadBankAccountInfo read them.
     */
    private void loadFundsAccountOverview() {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("userId", AppState.userId);
        map.put("version", "4.0");
        ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(msg, activityContext, "获取数据失败"));
            }
            @Override
            public void onSuccess(String msg) {
                try {
                    ApiException.checkResponse(msg, activityContext);
                    applyHomeBean = JsonUtils.fromJson(msg, ApplyHomeBean.class);
                    AppState.applyStatus = applyHomeBean.getApplyStatus();
                    AppState.applyId = applyHomeBean.getApplyId();
                    // Status 3 gives a dismissable dialog whose OK button opens
                    // CapitalAccountActivity, because the listener sends only status 4 to the rule
                    // screen.
                    if (AppState.applyStatus == 3) {
                        dismissLoading();
                        showCommonDialog("请开通扫码收款账户，绑定银行卡，零钱才可以提现到银行卡", true, true);
                    } else if(AppState.applyStatus == 1) {
                        //检查是否可提现
                        checkWithdrawal();
                    } else if(AppState.applyStatus == 4) {
                        dismissLoading();
                        String hint = getString(R.string.account_reapply_hint);
                        // Status 4 gives a dismissable dialog whose OK button opens
                        // CapitalAccountRuleActivity.
                        showCommonDialog(hint, true, true);
                    } else {
                        dismissLoading();
                        // Any status other than 1, 3 or 4 opens the capital account screen
                        // directly, with no dialog.
                        Intent intent = new Intent(activityContext, CapitalAccountActivity.class);
                        startActivity(intent);
                    }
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


    @Override
    protected void onStart() {
        // Set before loading so a ranking rotation started by this load keeps rescheduling itself.
        isActive = true;
        // Reloading on every start refreshes the counts and the button after returning from any
        // other screen.
        loadAttendPage(true);//加载签到页面
        // Loaded silently here, so a failure shows nothing until the user taps withdraw.
        loadWalletInfo(false);//加载零钱包数据
        super.onStart();
    }

    @Override
    protected void onStop() {
        isActive = false;
        // Drops any pending rotation; because isActive is already false, a message being handled
        // will not queue another.
        refreshHandler.removeCallbacksAndMessages(null);
        super.onStop();
    }

    private void initColors() {
        // updateAttendButton uses these two colors for the enabled and disabled states.
        whiteColor = getResources().getColor(R.color.color_white);
        yellowColor = getResources().getColor(R.color.color_yellow_deep);
        refreshHandler = new RefreshHandler(this);
    }

    private void initRecyclerViews() {
        // Seven-column grid, so the weekAttend entries wrap onto a new row every seven items.
        RecyclerView.LayoutManager weekLayoutManager = new GridLayoutManager(activityContext, 7, LinearLayoutManager.VERTICAL, false);
        weekAttendRv.setLayoutManager(weekLayoutManager);
        weekAdapter = new WeekAttendAdapter(activityContext);
        weekAttendRv.setAdapter(weekAdapter);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activityContext);
        recordRv.setLayoutManager(layoutManager);
        recordAdapter = new DailyAttendRecordAdapter(activityContext);
        // 设置item动画
        recordRv.setItemAnimator(new CustomItemAnimator());
        recordRv.setAdapter(recordAdapter);

        refreshHandler = new RefreshHandler(this);
    }

    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        attendRuleTv.setOnClickListener(this);
        attendRankingsTv.setOnClickListener(this);
        attendBtn.setOnClickListener(this);
        withdrawalBtn.setOnClickListener(this);
        signShareIv.setOnClickListener(this);
    }

    private void openAttendRankings() {
        Intent intent = new Intent(activityContext, AttendRankingsActivity.class);
        activityContext.startActivity(intent);
    }

    /**
     * 请求页面信息
     */
    private void loadAttendPage(boolean shouldDim) {
        if(shouldDim) {
            showLoading();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("userId", AppState.userId);
        map.put("attendRankSize", ATTEND_RANK_SIZE);
        ApiClient.requestDefault("attend", "init-attend-page", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(msg, activityContext));
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    ApiException.checkResponse(msg, activityContext);
                    // A null parse result, for example an empty body, falls to the default error
                    // toast instead of binding.
                    attendBean = JsonUtils.fromJson(msg, DailyAttendBean.class);
                    if(attendBean != null) {
                        bindAttendData();
                    } else {
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    showToast(ToastUtil.defaultErrorMessage);
                } finally {
                    dismissLoading();
                }
            }
        }, false);


    }

    /**
     * showError also marks a call started by the user: only then are errors toasted, and only then
     * does a successful load go on to checkWalletAndWithdraw. Calls from onStart and after
     * check-in stay silent.
     */
    private void loadWalletInfo(final boolean showError) {
        try {
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", AppState.groupId);
            map.put("dStart", 0);
            map.put("dLength", 1);
            map.put("wStart", 0);
            map.put("wLength", 1);
            ApiClient.requestDefault("wallet", "get-wallet-info", map, new CommonOkhttpReqListener() {
                @Override
                public void onError(String msg) {
                    if(showError) {
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(msg, activityContext));
                    }
                }

                @Override
                public void onSuccess(String msg) {
                    try {
                        ApiException.checkResponse(msg, activityContext);
                        coinPurseBean = JsonUtils.fromJson(msg, CoinPurseBean.class);
                        if(showError) {
                            checkWalletAndWithdraw();
                        }
                    } catch (ApiException e) {
                        if(showError) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        }
                    } catch (JSONException e) {
                        // A parse failure is routed to onError, so it too is toasted only when
                        // showError is true.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 绑定签到数据
     */
    private void bindAttendData() {
        // The content and ranking link stay as the layout sets them until the first successful
        // load reaches here.
        mainContentSv.setVisibility(View.VISIBLE);
        attendRankingsTv.setVisibility(View.VISIBLE);
        accountNumTv.setText(StringUtils.formatAmount(attendBean.getTotalAttendBouns()));
        totalAttendTv.setText("您已连续签到" + attendBean.getContinuousAttend() + "天，累计签到" + attendBean.getTotalAttend() + "天");
        // Only a flag of 1 disables the button; any other value enables it.
        if(attendBean.getAttendFlag() == 1) {
            updateAttendButton(true);
        } else {
            updateAttendButton(false);
        }
        //活动图片
        if(!TextUtils.isEmpty(attendBean.getActivity_image())){
            // The disk cache is disabled, so the image is fetched again each time the page binds,
            // with the placeholder shown meanwhile.
            Glide.with(activityContext)
                    .load(attendBean.getActivity_image())
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ad_signed_1)
                    .dontAnimate()
                    .into(signShareIv);
        }
        // An empty or null week list leaves the adapter's earlier data in place.
        if(!ListUtils.isEmpty(attendBean.getWeekAttend())) {
            weekAdapter.setData(attendBean.getWeekAttend());
        }
        // The ranking ticker needs more than four entries: 5 entries show it and start rotation,
        // while 4 hide it.
        if(!ListUtils.isEmpty(attendBean.getAttendRank()) && attendBean.getAttendRank().size() > 4) {
            recordAdapter.setData(attendBean.getAttendRank());
            recordRvRl.setVisibility(View.VISIBLE);
            // Starts the rotation loop, whose first step runs after REFRESH_DELAY_MS.
            sendRefreshMessage();
        } else {
            recordRvRl.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the activity weakly, so pending messages do not keep it alive; once it is collected,
     * messages are ignored.
     */
    private static class RefreshHandler extends Handler {
        private final WeakReference<DailyAttendanceActivity> activityRef;

        private RefreshHandler(DailyAttendanceActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            Activity activity = activityRef.get();
            if (activity != null) {
                if (msg.what == MSG_REFRESH) {
                    if(isFirstLoad) {
                        isFirstLoad = false;
                    }
                    // One rotation step, after which the handler queues the next one, giving a
                    // loop every three seconds while isActive holds.
                    recordAdapter.moveFirstToEnd();
                    if(isActive) {
                        scheduleRefresh();
                    }
                }
            }
        }
    }

    static void scheduleRefresh() {
        sendRefreshMessage();
    }

    /**
     * Message.obtain reuses a pooled message; refreshHandler must already be set, which onCreate
     * guarantees before any bind.
     */
    private static void sendRefreshMessage() {
        Message msg = Message.obtain();
        msg.what = MSG_REFRESH;
        refreshHandler.sendMessageDelayed(msg, REFRESH_DELAY_MS);
    }

    private void requestAttend() {
        // Stops before showing the overlay, so no loading state is left behind when offline.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            ToastUtil.showToast(activityContext, "无可用网络");
            return;
        }
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("userId", AppState.userId);
        map.put("mac", DeviceUtils.getMacAddress(activityContext));
        ApiClient.requestDefault("attend", "attend-function", map, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String msg) {
                try {
                    ApiException.checkResponse(msg, activityContext);
                    AttendFunctionBean attendFunctionBean = JsonUtils.fromJson(msg, AttendFunctionBean.class);
                    if(attendFunctionBean != null) {
                        // Code 200 reloads the page without a second overlay and refreshes the
                        // wallet silently, then shows the success dialog with the returned streak
                        // and bonus.
                        if(attendFunctionBean.getErrorCode() == 200) {
                            loadAttendPage(false);//重新加载数据
                            loadWalletInfo(false);//加载零钱包数据
                            showAttendSuccessDialog(attendFunctionBean.getContinuousAttend(), attendFunctionBean.getAttendBouns());
                        } else if(attendFunctionBean.getErrorCode() == 500) {
                            // For code 500, tipContent and errorMsg are joined by a newline;
                            // without tipContent errorMsg is shown alone, and with neither a
                            // default toast appears.
                            if (!TextUtils.isEmpty(attendFunctionBean.getTipContent())) {
                                showCommonDialog(attendFunctionBean.getTipContent()+"\n"+attendFunctionBean.getErrorMsg(), false, true);
                            } else if(!TextUtils.isEmpty(attendFunctionBean.getErrorMsg())) {
                                showCommonDialog(attendFunctionBean.getErrorMsg(), false, true);
                            } else {
                                showToast(ToastUtil.defaultErrorMessage);
                            }
                        }else{
                            showToast(ToastUtil.defaultErrorMessage);
                        }
                    } else {
                        showToast(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    // Other failures go through onError, which dismisses the overlay and toasts;
                    // the finally block dismisses it again with no further effect.
                    onError(e.getMessage());
                } finally {
                    dismissLoading();
                }
            }

            @Override
            public void onError(String msg) {
                dismissLoading();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(msg, activityContext));
            }
        });

    }

    /**
     * 设置按钮状态
     * @param hasAttendedToday: 今日签到，为true
     */
    private void updateAttendButton(boolean hasAttendedToday) {
        if(!hasAttendedToday) {
            attendBtn.setEnabled(true);
            attendBtn.setText("点击签到");
            attendBtn.setBackgroundResource(R.drawable.btn_bg_yellow_deep_angle_nor);
            attendBtn.setTextColor(whiteColor);
        } else {
            attendBtn.setEnabled(false);
            attendBtn.setText("今日已签到");
            attendBtn.setBackgroundResource(R.drawable.btn_bg_yellow_deep_angle_dis);
            attendBtn.setTextColor(yellowColor);
        }
        this.hasAttendedToday = hasAttendedToday;
    }

    private void showAttendSuccessDialog(int continuousAttend, String attendBonus) {
        attendSuccessDialog = new AlertDialog.Builder(activityContext, R.style.CustomDialog).create();
        // Not cancelable, so only its buttons and close icon dismiss it.
        attendSuccessDialog.setCancelable(false);
        attendSuccessDialog.show();
        Window window = attendSuccessDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_attend_success);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            // The dialog spans 80 percent of the screen width, for example 864 pixels on a
            // 1080-pixel screen.
            params.width = (int) (screenWidth * 0.8);
            window.setAttributes(params);
            final TextView shareCircleBtn = (TextView) attendSuccessDialog.findViewById(R.id.share_to_circle_btn);
            TextView gotToRankBtn = (TextView) attendSuccessDialog.findViewById(R.id.got_to_rank_btn);
            ImageView cancelIv = (ImageView) attendSuccessDialog.findViewById(R.id.dialog_cancel_iv);
            TextView continousAttend = (TextView) attendSuccessDialog.findViewById(R.id.dialog_continous_attend_tv);
            TextView attendMoney = (TextView) attendSuccessDialog.findViewById(R.id.dialog_attend_money_tv);

            continousAttend.setText("您已连续签到" + continuousAttend + "天！");
            attendMoney.setText(attendBonus);

            final ImageView signDialogIv = (ImageView) attendSuccessDialog.findViewById(R.id.sign_dialog_iv);
            final TextView gotToNiuShop = (TextView) attendSuccessDialog.findViewById(R.id.got_to_niu_shop);
            //加载图片
            if(!StringUtils.isEmpty(bannerImageUrl)){
                ImageLoader.loadImageDefault(activityContext, bannerImageUrl, R.drawable.banner_signed, signDialogIv);
            }

            gotToNiuShop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the index page of the named mini program.
                    AppLinkOpener.openMiniProgram(activityContext, "YOUR_MINI_PROGRAM_ID", "pages/index/index");
                }
            });

            gotToRankBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rankings screen is started before the dialog is dismissed, so both
                    // happen on one tap.
                    openAttendRankings();
                    attendSuccessDialog.dismiss();
                }
            });

            cancelIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    attendSuccessDialog.dismiss();
                }
            });

            shareCircleBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is disabled only while the WeChat checks run, then re-enabled,
                    // and the dialog closes either way.
                    shareCircleBtn.setEnabled(false);
                    checkWeixinAndCopy();
                    shareCircleBtn.setEnabled(true);
                    attendSuccessDialog.dismiss();
                }
            });
        }
    }

    private void checkWeixinAndCopy() {
        // Created on first use and reused afterwards.
        if (weixinPresenter == null) {
            weixinPresenter = new MessageChargePresenter(activityContext);
        }
        if (!weixinPresenter.isWeixinInstalled()) {
            showToast("微信未安装");
            return;
        }
        // When WeChat is installed and supported, this method does nothing further.
        if (!weixinPresenter.isWeixinSupport()) {
            showToast("微信版本不支持");
        }
    }

    /**
     * Shown when the withdrawal check returns code 202; it can't be cancelled, so copying is the
     * only way to close it.
     */
    private void showCopyWechatDialog() {
        copyWechatDialog = new AlertDialog.Builder(activityContext, R.style.CustomDialog).create();
        copyWechatDialog.setCancelable(false);
        copyWechatDialog.show();
        Window window = copyWechatDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_copy_wechat_num);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
            params.width = (int) (screenWidth * 0.8);
            window.setAttributes(params);
            TextView copyNumBtn = (TextView) copyWechatDialog.findViewById(R.id.copy_num_tv);
            copyNumBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager copy = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Puts the WeChat id on the clipboard as plain text before confirming with a
                    // toast.
                    ClipData clip = ClipData.newPlainText("WechatNum", "example_wechat_id");
                    copy.setPrimaryClip(clip);
                    showToast("已复制");
                    copyWechatDialog.dismiss();
                }
            });
        }
    }

    /**
     * One dialog instance is reused. Its listener is created only once and reads the
     * isDismissable value of the latest call, while each call sets the button text, gravity,
     * content and whether it can be dismissed.
     */
    private void showCommonDialog(String content, final boolean isDismissable, boolean gravityCenter) {
        commonDialogDismissable = isDismissable;
        if(commonDialog == null) {
            commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle("提示");
            commonDialog.hideLeftButton();
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }

                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {
                    // Only dismissable dialogs ("立即开通") navigate; OK on a "我知道了" dialog opens
                    // nothing.
                    if (commonDialogDismissable) {
                        // Reads the status from AppState, so it reflects the latest account
                        // overview.
                        if (AppState.applyStatus == 4) {
                            Intent intent = new Intent(activityContext, CapitalAccountRuleActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(activityContext, CapitalAccountActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        if (isDismissable) {
            commonDialog.setDismissable(true);
            commonDialog.setRightText("立即开通");
        } else {
            commonDialog.setDismissable(false);
            commonDialog.setRightText("我知道了");
        }
        // Centered text for short notices; left alignment for the longer withdrawal tip from
        // checkWithdrawal.
        if(gravityCenter) {
            commonDialog.setGravity(Gravity.CENTER);
        } else {
            commonDialog.setGravity(Gravity.LEFT);
        }
        commonDialog.setContent(content);
        // Shown under CommonDialog.DIALOG_TAG through DialogUtil.
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);

    }

    private void showShareSuccess() {
        // AppState.showShareDialog chooses between a non-cancelable share dialog and a plain
        // toast.
        if(AppState.showShareDialog) {
            DialogFragment dialog = new ShareSuccessDialog();
            dialog.setCancelable(false);
            DialogUtil.showDialog(getSupportFragmentManager(), dialog, CommonDialog.DIALOG_TAG);
        } else {
            showToast("分享成功");
        }
    }

    /**
     * 检查是否可提现
     */
    private void checkWithdrawal(){
            // The overlay is still up from loadFundsAccountOverview; this shows it again before
            // the request.
            showLoading();
            Map<String, Object> map = new HashMap<>();
            map.put("userId", AppState.userId);
            ApiClient.requestDefault("fundsaccount", "check-funds-account-withdrawal", map, new CommonOkhttpReqListener() {
                @Override
                public void onError(String msg) {
                    dismissLoading();
                    showToast(ToastUtil.getErrorMessageOrDefault(msg, activityContext, "获取数据失败"));
                }

                @Override
                public void onSuccess(String msg) {
                    try {
                        ApiException.checkResponse(msg, activityContext);
                        JSONObject resultObject = new JSONObject(msg);
                        // Code 200 continues to loadBankAccountInfo and leaves the overlay for it
                        // to dismiss; 201 and 202 show their dialogs, and any other code shows the
                        // server message or a default.
                        if("200".equals(resultObject.optString("code"))) {
                            loadBankAccountInfo();
                        } else if("201".equals(resultObject.optString("code"))) {
                            dismissLoading();
                            showCommonDialog(getResources().getString(R.string.not_able_withdraw_tip), false, false);
                        } else if("202".equals(resultObject.optString("code"))) {
                            dismissLoading();
                            showCopyWechatDialog();
                        }else{
                            dismissLoading();
                            String message = resultObject.optString("message");
                            showToast(TextUtils.isEmpty(message) ? ToastUtil.defaultErrorMessage : message);
                        }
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
     * Needs AppState.applyId and applyHomeBean from the overview and a non-null coinPurseBean from
     * loadWalletInfo; a null pointer here lands in the generic catch as a toast.
     */
    private void loadBankAccountInfo(){
        Map<String, Object> map = new HashMap<>();
        map.put("applyId", AppState.applyId);
        ApiClient.requestDefault("fundsaccount", "get-bank-account-info", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String msg) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(msg, activityContext, "获取数据失败"));
            }

            @Override
            public void onSuccess(String msg) {
                try {
                    ApiException.checkResponse(msg, activityContext);
                    BankDetailBean detailBean = JsonUtils.fromJson(msg, BankDetailBean.class);
                    dismissLoading();
                    Intent intent = new Intent(activityContext, WithdrawalActivity.class);
                    intent.putExtra("fee", coinPurseBean.getFee());
                    intent.putExtra("minFee", coinPurseBean.getMinFee());
                    intent.putExtra("walletTotal", coinPurseBean.getWalletTotal());
                    // The target text joins the bank name from this response with the account
                    // number from the overview.
                    intent.putExtra("target", StringUtils.joinBankInfo(detailBean.getBankName(), applyHomeBean.getBankAccountNo()));
                    intent.putExtra("fundsAccountId", applyHomeBean.getFundsAccountId());
                    intent.putExtra("bankCard", applyHomeBean.getBankAccountNo());
                    // A RESULT_OK from this screen is forwarded to the caller by onActivityResult.
                    startActivityForResult(intent, REQUEST_WITHDRAWAL);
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
}
