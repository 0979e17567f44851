/*
 * Shows two attendance leaderboards on one screen: a daily check-in speed ranking and a cumulative
 * ranking that can be ordered by consecutive days, total days or total bonus, over all time or the
 * month. onCreate binds the views, wires the listeners and fires both requests, and
 * pull-to-refresh fires them again. Each request's callbacks fill its list and the user's own rank
 * row, then set that request's loaded flag and call tryFinishRefresh. tryFinishRefresh ends the
 * refresh and hides the loading dialog only once both flags are set. The cumulative list pages in
 * PAGE_SIZE rows, and the scroll handler asks for the next page when it gets its message and the
 * view is near the bottom.
 */
package com.example.kingnew.other.attend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.SpeedRankInfoBean;
import com.example.torravel.javabean.TotalAttendRankBean;
import com.example.torravel.myview.CustomYellowButton;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.LoadMoreHelper;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;
import app.utils.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zn.view.DrawableTextView;

/**
 * Acts as the click listener for the back button, the see-more text, both order switches and both
 * period buttons, so onClick dispatches on the view id.
 */
public class AttendRankingsActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.actionbar_ll)
    RelativeLayout actionbarLl;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.portrait_iv)
    ImageView portraitIv;
    @Bind(R.id.user_name_tv)
    TextView userNameTv;
    @Bind(R.id.continous_attend_tv)
    TextView continousAttendTv;
    @Bind(R.id.total_attend_tv)
    TextView totalAttendTv;
    @Bind(R.id.rank_no_tv)
    TextView rankNoTv;
    @Bind(R.id.rank_no_iv)
    ImageView rankNoIv;
    @Bind(R.id.rank_no_attend_tv)
    TextView rankNoAttendTv;
    @Bind(R.id.self_portrait_iv)
    ImageView selfPortraitIv;
    @Bind(R.id.self_attend_rank_tv)
    TextView selfAttendRankTv;
    @Bind(R.id.self_attend_time_tv)
    TextView selfAttendTimeTv;
    @Bind(R.id.speed_rank_rv)
    RecyclerView speedRankRv;
    @Bind(R.id.see_more_tv)
    DrawableTextView seeMoreTv;
    @Bind(R.id.rank_by_continous_iv)
    ImageView rankByContinousIv;
    @Bind(R.id.rank_by_continous_tv)
    TextView rankByContinousTv;
    @Bind(R.id.rank_by_total_iv)
    ImageView rankByTotalIv;
    @Bind(R.id.rank_by_total_tv)
    ImageView rankByTotalTv;
    @Bind(R.id.total_rank_rv)
    RecyclerView totalRankRv;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.scroll_view_with_recyler)
    ScrollViewWithRecycler scrollViewWithRecyler;
    @Bind(R.id.speed_rank_empty_tv)
    TextView speedRankEmptyTv;
    @Bind(R.id.total_rank_empty_tv)
    TextView totalRankEmptyTv;
    @Bind(R.id.history_list_btn)
    CustomYellowButton historyListBtn;
    @Bind(R.id.month_list_btn)
    CustomYellowButton monthListBtn;
    /**
     * While true and the speed list has more than three entries, only the first three are shown
     * and the see-more text appears.
     */
    private boolean isCollapsed = true;
    /**
     * The two loaded flags are set by each request's callbacks and read together in
     * tryFinishRefresh. Pull-to-refresh clears both before reloading.
     */
    private boolean isSpeedRankLoaded = false;
    private boolean isTotalRankLoaded = false;
    private int[] rankIconRes = {R.drawable.ic_report_rank1, R.drawable.ic_report_rank2, R.drawable.ic_report_rank3};
    /**
     * Chooses the endpoint in loadTotalRank: true asks attend-days-rank, false asks
     * attend-month-rank.
     */
    private boolean isDaysRank=true;//历史上榜

    /**
     * Rows asked per cumulative page. A reply with fewer rows than this marks the list as ended.
     */
    private static final int PAGE_SIZE = 100;
    /**
     * Keeps the full speed list from the last reply, so see-more can show every entry without a
     * new request.
     */
    private List<SpeedRankInfoBean.SpeedRankBean.RankListBean> speedRankList;
    private SpeedAttendAdapter speedRankAdapter;
    private TotalAttendRankAdapter totalRankAdapter;
    /**
     * Filled by loadColors and used by switchRankOrder to mark the selected order tab, so
     * loadColors must run before any order switch.
     */
    private int themeColor;
    private int textBlackColor;

    /**
     * Each list gets a vertical LinearLayoutManager and its own adapter. The loaders call setData
     * or addData on these adapters, so this must run before any reply arrives.
     */
    private void initRankLists() {
        speedRankRv.setLayoutManager(new LinearLayoutManager(activityContext));
        speedRankAdapter = new SpeedAttendAdapter(activityContext);
        speedRankRv.setAdapter(speedRankAdapter);

        totalRankRv.setLayoutManager(new LinearLayoutManager(activityContext));
        totalRankAdapter = new TotalAttendRankAdapter(activityContext);
        totalRankRv.setAdapter(totalRankAdapter);
    }

    private void loadColors() {
        themeColor = getResources().getColor(R.color.the_theme_color);
        textBlackColor = getResources().getColor(R.color.color_text_black);
    }

    /**
     * Besides click handlers, this sets up the pull-to-refresh header and the handler that decides
     * when a pull may start.
     */
    private void initListeners() {
        backBtn.setOnClickListener(this);
        seeMoreTv.setOnClickListener(this);
        rankByContinousTv.setOnClickListener(this);
        rankByTotalTv.setOnClickListener(this);
        historyListBtn.setOnClickListener(this);
        monthListBtn.setOnClickListener(this);

        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the scroll view holding both lists can't scroll up
                // any further, so pulling mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollViewWithRecyler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both flags are cleared first, so the refresh stays open until both new replies
                // have arrived.
                isSpeedRankLoaded = false;
                isTotalRankLoaded = false;
                loadSpeedRank(true, true);
                loadTotalRank(true, true);
            }
        });
    }

    /**
     * Requests finish in any order. Whichever finishes second sees both flags true and closes the
     * refresh and loading dialog. The scroll view becomes visible here.
     */
    private void tryFinishRefresh() {
        if (isSpeedRankLoaded && isTotalRankLoaded) {
            scrollViewWithRecyler.setVisibility(View.VISIBLE);
            ptrFrameLayout.refreshComplete();
            dismissLoading();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            // Expands the collapsed speed list to every entry held in speedRankList and hides the
            // see-more text. Nothing happens if no list has loaded.
            case R.id.see_more_tv:
                if (!ListUtils.isEmpty(speedRankList)) {
                    seeMoreTv.setVisibility(View.GONE);
                    speedRankAdapter.setData(speedRankList);
                }
                break;
            case R.id.rank_by_continous_tv:
                switchRankOrder(false);
                break;
            case R.id.rank_by_total_tv:
                switchRankOrder(true);
                break;
            // Both period buttons swap their checked state and reload the cumulative list from its
            // first row with the new endpoint.
            case R.id.history_list_btn://历史上榜
                isDaysRank = true;
                historyListBtn.setChecked(true);
                monthListBtn.setChecked(false);
                loadTotalRank(true, true);
                break;
            case R.id.month_list_btn://月度上榜
                isDaysRank = false;
                historyListBtn.setChecked(false);
                monthListBtn.setChecked(true);
                loadTotalRank(true, true);
                break;
            default:
                break;
        }
    }

    /**
     * Sent as the order field of the cumulative request. switchRankOrder only sets it to
     * continuousAttend, totalAttend or totalAttendBouns, and it starts on continuousAttend.
     */
    private String orderType = "continuousAttend";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must follow setContentView and come before any use of the bound views.
        // initRankLists must also run before the loaders, whose replies use the adapters.
        setContentView(R.layout.activity_attend_rankings);
        ButterKnife.bind(this);
        initListeners();
        loadColors();
        initRankLists();
        loadSpeedRank(true, true);
        loadTotalRank(true, true);
    }

    /**
     * Keeps a small state machine over orderType. The total tab's image and tag show whether it
     * means days or bonus. For example, from continuousAttend, tapping total while the tag is
     * "累计天数" sets totalAttend. Tapping total again sets totalAttendBouns and the tag "累计金额".
     * Tapping continuous then returns to continuousAttend with the matching unselected image.
     */
    private void switchRankOrder(boolean isSwitchToTotalOrder) {
        if (isSwitchToTotalOrder) {
            // Coming from the continuous order, the saved tag decides which total order is picked,
            // so the last days/bonus choice is kept.
            if ("continuousAttend".equals(orderType)) {
                if ("累计天数".equals(rankByTotalTv.getTag())) {
                    orderType = "totalAttend";
                    rankByTotalTv.setImageResource(R.drawable.ic_signed_days_sel);
                } else {
                    orderType = "totalAttendBouns";
                    rankByTotalTv.setImageResource(R.drawable.ic_signed_money_sel);
                }

                rankByContinousTv.setTextColor(textBlackColor);
                rankByContinousIv.setVisibility(View.GONE);
                rankByTotalIv.setVisibility(View.VISIBLE);
            } else if ("totalAttend".equals(orderType)) {
                orderType = "totalAttendBouns";
                rankByTotalTv.setImageResource(R.drawable.ic_signed_money_sel);
                rankByTotalTv.setTag("累计金额");
            } else {
                orderType = "totalAttend";
                rankByTotalTv.setImageResource(R.drawable.ic_signed_days_sel);
                rankByTotalTv.setTag("累计天数");
            }

        } else {
            if ("continuousAttend".equals(orderType)) {
                // Tapping the tab that is already selected returns before the reload below, so no
                // request is sent.
                return;
            } else {
                if ("totalAttend".equals(orderType)) {
                    rankByTotalTv.setImageResource(R.drawable.ic_signed_days_nor);
                } else {
                    rankByTotalTv.setImageResource(R.drawable.ic_signed_money_nor);
                }
                orderType = "continuousAttend";
            }
            rankByContinousTv.setTextColor(themeColor);
            rankByContinousIv.setVisibility(View.VISIBLE);
            rankByTotalIv.setVisibility(View.GONE);
        }
        // Every other path reloads the cumulative list from its first row with the new order.
        loadTotalRank(true, true);
    }

    /**
     * The second parameter is not read here. The speed list is always loaded in full in one
     * request.
     */
    private void loadSpeedRank(boolean showDialog, final boolean isLoadMore) {
        if (showDialog) {
            showLoading();
        }
        Map<String, Object> requestObject = new HashMap<>();
        requestObject.put("groupId", AppState.groupId);
        requestObject.put("userId", AppState.userId);
        ApiClient.requestDefault("attend", "attend-time-rank", requestObject, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    ApiException.checkResponse(responseString, activityContext);
                    SpeedRankInfoBean speedRankInfoBean = JsonUtils.fromJson(responseString, SpeedRankInfoBean.class);
                    // Only a parsed reply with error code 200 and a speed-rank body is used.
                    // Anything else goes through onError with the default message.
                    if (speedRankInfoBean != null && speedRankInfoBean.getErrorCode() == 200
                            && speedRankInfoBean.getSpeedRank() != null) {
                        if (speedRankInfoBean.getSpeedRank().getSelfRank() != null) {
                            SpeedRankInfoBean.SpeedRankBean.SelfRankBean selfRankBean = speedRankInfoBean.getSpeedRank().getSelfRank();
                            // A rank of "0" shows the not-checked-in text, and the check-in time
                            // is left as it was. The portrait is loaded in both cases.
                            if (selfRankBean.getRank().equals("0")) {
                                selfAttendRankTv.setText("我的排名：未签到");
                            } else {
                                selfAttendRankTv.setText("我的排名：" + selfRankBean.getRank());
                                selfAttendTimeTv.setText(selfRankBean.getAttendTime());
                            }
                            ImageLoader.loadImageWithTransform(activityContext, PictureUtils.buildAppFilePath(selfRankBean.getPicUrl()), R.drawable.touxiang_default, selfPortraitIv);
                        }
                        speedRankList = speedRankInfoBean.getSpeedRank().getRankList();
                        if (ListUtils.isEmpty(speedRankList)) {
                            speedRankRv.setVisibility(View.GONE);
                            speedRankEmptyTv.setVisibility(View.VISIBLE);
                        } else {
                            // For example, with 8 entries and isCollapsed true, only entries 0 to
                            // 2 go to the adapter and see-more shows. With 3 or fewer, all are
                            // shown.
                            if (isCollapsed && speedRankList.size() > 3) {
                                speedRankAdapter.setData(speedRankList.subList(0, 3));
                                seeMoreTv.setVisibility(View.VISIBLE);
                            } else {
                                seeMoreTv.setVisibility(View.GONE);
                                speedRankAdapter.setData(speedRankList);
                            }
                            speedRankRv.setVisibility(View.VISIBLE);
                            speedRankEmptyTv.setVisibility(View.GONE);
                        }
                    } else {
                        onError(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                } finally {
                    // Set in finally so that success, a thrown ApiException or a parse failure all
                    // still count toward tryFinishRefresh.
                    isSpeedRankLoaded = true;
                    tryFinishRefresh();
                }
            }

            // Also called from inside onSuccess for a bad reply. In that case finally sets the
            // flag and calls tryFinishRefresh a second time.
            @Override
            public void onError(String errorMessage) {
                isSpeedRankLoaded = true;
                tryFinishRefresh();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
            }
        });
    }

    /**
     * When isLoadMore is true, the reply replaces the adapter's rows and the request starts at 0.
     * When false, rows are appended and start is the adapter's current real item count, for
     * example 100 after one full page.
     */
    private void loadTotalRank(boolean showDialog, final boolean isLoadMore) {
        if (showDialog) {
            showLoading();
        }
        Map<String, Object> requestObject = new HashMap<>();
        requestObject.put("groupId", AppState.groupId);//groupId,userId
        requestObject.put("userId", AppState.userId);
        requestObject.put("order", orderType);//order
        requestObject.put("pageSize", PAGE_SIZE);//pageSize
        // A fresh load starts at the first row, a load-more after the rows already shown.
        requestObject.put("start", isLoadMore ? 0 : totalRankAdapter.getRealItemCount());
        ApiClient.requestDefault("attend", isDaysRank?"attend-days-rank":"attend-month-rank", requestObject, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String responseString) {
                try {
                    ApiException.checkResponse(responseString, activityContext);
                    TotalAttendRankBean totalAttendRankBean = JsonUtils.fromJson(responseString, TotalAttendRankBean.class);
                    if (totalAttendRankBean != null && totalAttendRankBean.getErrorCode() == 200
                            && totalAttendRankBean.getTotalRank() != null) {
                        TotalAttendRankBean.TotalRankBean.SelfRankBean selfRankBean = totalAttendRankBean.getTotalRank().getSelfRank();
                        bindSelfRank(selfRankBean);
                        // An empty first page hides the list and shows the empty text. An empty
                        // later page only marks the adapter as ended, keeping the rows already
                        // shown.
                        if (ListUtils.isEmpty(totalAttendRankBean.getTotalRank().getRankList())) {
                            if (isLoadMore) {
                                totalRankRv.setVisibility(View.GONE);
                                totalRankEmptyTv.setVisibility(View.VISIBLE);
                            } else {
                                totalRankAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                            }
                        } else {
                            totalRankRv.setVisibility(View.VISIBLE);
                            totalRankEmptyTv.setVisibility(View.GONE);
                            // The adapter is told whether the total column shows days or bonus,
                            // from the same tag bindSelfRank reads.
                            totalRankAdapter.setShowTotalAttend("累计天数".equals(rankByTotalTv.getTag()));
                            if (isLoadMore) {
                                totalRankAdapter.setData(totalAttendRankBean.getTotalRank().getRankList());
                            } else {
                                totalRankAdapter.addData(totalAttendRankBean.getTotalRank().getRankList());
                            }
                            // For example, a page of 37 rows marks the end. A page of exactly 100
                            // sets Normal so another page may be asked for.
                            if (totalAttendRankBean.getTotalRank().getRankList().size() < PAGE_SIZE) {
                                totalRankAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                            } else {
                                totalRankAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                            }
                        }
                    } else {
                        onError(ToastUtil.defaultErrorMessage);
                    }
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                } finally {
                    isTotalRankLoaded = true;
                    tryFinishRefresh();
                }
            }

            @Override
            public void onError(String errorMessage) {
                isTotalRankLoaded = true;
                tryFinishRefresh();
                ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errorMessage, activityContext));
            }
        });
    }

    // Loads the next page once the scroll view is near its bottom, otherwise checks again later
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Paging is considered only while AppState.isLoggedIn is set and no page is loading
            // or the list has not ended. Otherwise the message is dropped and polling stops.
            if (AppState.isLoggedIn && totalRankAdapter.getLoadState(activityContext) != LoadMoreHelper.LoadState.Loading && totalRankAdapter.getLoadState(activityContext) != LoadMoreHelper.LoadState.TheEnd) {
                // Only messages with what equal to 1 are handled, and any other value is ignored.
                if (msg.what == 1) {
                    int scrollViewY = scrollViewWithRecyler.getScrollY();
                    int scrollViewHeight = scrollViewWithRecyler.getHeight();
                    int scrollViewContentHeight = scrollViewWithRecyler.getChildAt(0).getMeasuredHeight();
                    // At the very top the method returns without posting again, so this polling
                    // stops there.
                    if (scrollViewY == 0) {
                        return;
                    }

                    // Loads when the visible bottom is within 40 px of the content end. For
                    // example, height 1000 and content 3000 trigger at scrollY 1960, since 1960 +
                    // 1000 >= 2960. The state is set to Loading first, so the condition above
                    // blocks a second load until the reply changes it.
                    if (scrollViewY + scrollViewHeight >= scrollViewContentHeight - 40) {
                        totalRankAdapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                        loadTotalRank(false, false);
                        return;
                    }

                    // Not yet near the bottom, so it checks again after 500 ms.
                    scrollHandler.sendEmptyMessageDelayed(1, 500);
                    return;
                }

            }
        }
    };

    /**
     * Fills the user's own row in the cumulative ranking. A null self rank leaves the row
     * unchanged.
     */
    private void bindSelfRank(TotalAttendRankBean.TotalRankBean.SelfRankBean selfRankBean) {
        if (selfRankBean != null) {
            int selfRank = StringUtils.toInt(selfRankBean.getRank());
            // Rank 0 shows the off-list text at 8 dip, ranks below 1000 show as sent at 11 dip,
            // and larger ones collapse to "999+" at 9 dip. For example, "1500" becomes "999+".
            if (selfRank == 0) {
                rankNoTv.setText("未上榜");
                rankNoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
            } else if (selfRank < 1000) {
                rankNoTv.setText(selfRankBean.getRank());
                rankNoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
            } else {
                rankNoTv.setText("999+");
                rankNoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9);
            }
            ImageLoader.loadImageWithTransform(activityContext, PictureUtils.buildAppFilePath(selfRankBean.getPicUrl()), R.drawable.touxiang_default, portraitIv);
            userNameTv.setText(selfRankBean.getName());
            continousAttendTv.setText(selfRankBean.getContinuousAttend() + "");
            // The total cell follows the tab's tag: days as a bare number, or bonus with the yuan
            // suffix appended.
            if ("累计天数".equals(rankByTotalTv.getTag())) {
                totalAttendTv.setText(selfRankBean.getTotalAttend() + "");
            } else {
                totalAttendTv.setText(selfRankBean.getTotalAttendBouns() + "元");
            }
        }
    }
}
