/*
 * Shows a wallet screen with the balance, cumulative withdrawals and a paged list of either
 * transaction details or withdrawal records, picked by two title radio buttons. loadWalletInfo
 * requests one page from the wallet endpoint, and renderCoinPurse turns the active tab's list into
 * day groups of RowListData for the sticky-header adapter: the first page replaces the list and
 * later pages are appended. pageStart moves through the data in steps of pageSize, reset by
 * pull-to-refresh, tab switches and returning screens, and advanced by scrollHandler when the user
 * nears the bottom. Tapping withdraw runs a chain of requests: loadFundsOverview fills
 * applyHomeBean, beginWithdrawal copies its status and id into AppState, checkWithdrawalStatus
 * asks the server whether withdrawal is allowed, and openWithdrawal fetches bank details before it
 * starts WithdrawalActivity. A RESULT_OK from that screen or from the daily attendance screen
 * reloads the wallet from page zero.
 */
package com.example.torravel.financial.coinpurse;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.DialogUtil;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.javabean.BankDetailBean;
import com.example.torravel.javabean.CoinPurseBean;
import com.example.torravel.javabean.CoinPurseDetailBean;
import com.example.torravel.myadapter.CoinPurseAdapter;
import com.example.kingnew.myadapter.RowListData;
import com.example.torravel.myview.ScrollViewWithRecycler;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.attend.DailyAttendanceActivity;
import com.example.torravel.util.dialog.CommonDialog;
import com.example.torravel.util.refresh.LoadMoreHelper;
import com.example.torravel.util.timearea.DateFormats;

import app.refresh.PtrHeaderView;
import app.refresh.PtrRefresherLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinPurseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; REQUEST_BANK_CARD is the code used when opening
     * DailyAttendanceActivity. onActivityResult reloads the wallet when either code returns with
     * RESULT_OK.
     */
    private static final int REQUEST_WITHDRAWAL = 1;
    private static final int REQUEST_BANK_CARD = 2;

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.btn_goto_daily)
    Button btnGotoDaily;
    @Bind(R.id.m_RecyclerView)
    RecyclerView mRecyclerView;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.scroll_view_with_recyler)
    ScrollViewWithRecycler scrollViewWithRecyler;
    @Bind(R.id.my_coins_tv)
    TextView myCoinsTv;
    @Bind(R.id.accumulative_withdrawal_tv) //累积提现
            TextView accumulativeWithdrawalTv;
    @Bind(R.id.withdrawal_btn)
    Button withdrawalBtn;
    @Bind(R.id.ptr_frame_layout)
    PtrFrameLayout ptrFrameLayout;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.title_left_radio)
    RadioButton titleLeftRadio;
    @Bind(R.id.title_right_radio)
    RadioButton titleRightRadio;
    @Bind(R.id.profit_left_ic)
    ImageView profitLeftIc;
    @Bind(R.id.profit_right_ic)
    ImageView profitRightIc;
    @Bind(R.id.withdrawal_tv)
    TextView withdrawalTv;


    /**
     * Adapter that holds the day groups; scrollHandler also reads its load state to decide whether
     * another page may be requested.
     */
    private CoinPurseAdapter adapter;
    /**
     * pageStart is the offset of the page last requested. loadWalletInfo sets it to 0 or adds
     * pageSize, so with pageSize 20 successive pages start at 0, 20 and 40; renderCoinPurse checks
     * pageStart == 0 to choose between replacing and appending.
     */
    private int pageStart = 0;
    private int pageSize = 20;
    /**
     * Kept as a field so the tab listener can remove the sticky day headers for the withdrawal tab
     * and add them again for the detail tab.
     */
    StickyHeaderDecoration stickyDecoration;

    /**
     * Starts as an empty bean and is replaced by whatever loadFundsOverview parses;
     * beginWithdrawal and openWithdrawal read the application status, id, bank account number and
     * funds account id from it.
     */
    private ApplyHomeBean applyHomeBean = new ApplyHomeBean();

    //0 明细  1 提现
    private int radioType = 0;

    /**
     * A tab switch sets radioType, which decides both the paging parameters in loadWalletInfo and
     * the list renderCoinPurse reads, then reloads from page zero. The list is hidden here and
     * only renderCoinPurse makes it visible again, so no rows from the old tab show while the new
     * tab loads.
     */
    private RadioGroup.OnCheckedChangeListener titleCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int resourceId) {
            switch (resourceId) {
                case R.id.title_left_radio:
                    radioType = 0;
                    profitLeftIc.setVisibility(View.VISIBLE);
                    profitRightIc.setVisibility(View.INVISIBLE);
                    titleLeftRadio.setChecked(true);
                    titleRightRadio.setChecked(false);
                    mRecyclerView.addItemDecoration(stickyDecoration);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    loadWalletInfo(true);
                    showLoading();
                    break;
                case R.id.title_right_radio:
                    radioType = 1;
                    profitLeftIc.setVisibility(View.INVISIBLE);
                    profitRightIc.setVisibility(View.VISIBLE);
                    titleLeftRadio.setChecked(false);
                    titleRightRadio.setChecked(true);
                    mRecyclerView.removeItemDecoration(stickyDecoration);
                    mRecyclerView.setVisibility(View.INVISIBLE);
                    loadWalletInfo(true);
                    showLoading();
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Last parsed wallet response; openWithdrawal reads fee, minFee and walletTotal from it, so a
     * wallet load has to succeed before a withdrawal screen is opened.
     */
    private CoinPurseBean coinPurseBean;


    /**
     * Polls for the bottom of the scroll view. Each touch down or up queues message 1 for 500 ms
     * later, and a check that is not near the bottom queues another, so polling goes on until the
     * bottom is reached, the view is back at the top, or the adapter is Loading or TheEnd.
     */
    private Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (AppState.isLoggedIn &&
                    adapter.getLoadState(activityContext) != LoadMoreHelper.LoadState.Loading &&
                    adapter.getLoadState(activityContext) != LoadMoreHelper.LoadState.TheEnd) {
                if (msg.what == 1) {
                    int scroollY = scrollViewWithRecyler.getScrollY(); // For ScrollView
                    int height = scrollViewWithRecyler.getHeight(); // For ScrollView
                    int offset = scrollViewWithRecyler.getChildAt(0).getMeasuredHeight();
                    // At the very top nothing is loaded and the polling chain stops until the next
                    // touch.
                    if (scroollY == 0) {
                        return;
                    }
                    // Example: a 2000 px tall child gives a threshold of 1960; with an 800 px
                    // view, a scrollY of 1160 or more loads the next page, while 1000 queues
                    // another check.
                    offset -= 40;
                    if (scroollY + height >= offset) {
                        // Setting Loading before the request makes later messages fail the state
                        // check above, so the same page is not requested twice.
                        adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Loading);
                        loadWalletInfo(false);
                    } else {
                        scrollHandler.sendEmptyMessageDelayed(1, 500);
                    }
                }
            }
        }
    };

    /**
     * Parses the wallet response, fills the header texts and the withdraw button, then groups the
     * active tab's items by day into the adapter. Every path ends the loading dialog and pull
     * animation; any exception also shows the default error toast.
     */
    @SuppressLint("SetTextI18n")
    private void renderCoinPurse(String rsp) {
        try {
            // Makes sure the pull-to-refresh frame is shown once a response arrives.
            if (ptrFrameLayout.getVisibility() != View.VISIBLE) {
                ptrFrameLayout.setVisibility(View.VISIBLE);
            }

            coinPurseBean = JsonUtils.fromJson(rsp, CoinPurseBean.class);
            List<CoinPurseDetailBean> coinPurseDetailBeans = new ArrayList<>();

            if (coinPurseBean != null) {
                myCoinsTv.setText("" + StringUtils.formatAmount(coinPurseBean.getWalletTotal())); //钱包余额
                accumulativeWithdrawalTv.setText("" + StringUtils.formatAmount(coinPurseBean.getWithdrawTotal())); //累积提现
                withdrawalTv.setText("(满 " + StringUtils.formatAmount(coinPurseBean.getWithdrawLimit()) + " 元提现)");

                // The withdraw button is enabled only when the balance reaches the limit: a
                // balance of 50 with a limit of 100 disables it, while 100 with 100 enables it.
                if (coinPurseBean.getWalletTotal() >= coinPurseBean.getWithdrawLimit()) {
                    withdrawalBtn.setEnabled(true);
                } else {
                    withdrawalBtn.setEnabled(false);
                }
                // Only the active tab's list is converted; loadWalletInfo requests just one item
                // of the other list. Each item records radioNum so the adapter gets the tab with
                // every row.
                if (radioType == 0) {
                    for (CoinPurseBean.DetailListBean bean : coinPurseBean.getDetailList()) {
                        CoinPurseDetailBean coinPurseDetailBean = new CoinPurseDetailBean();
                        coinPurseDetailBean.setDate(bean.getDate());
                        coinPurseDetailBean.setAmount(bean.getAmount()); //交易金额
                        coinPurseDetailBean.setTitle(bean.getTitle()); //交易标题
                        coinPurseDetailBean.setConsumeType(bean.getConsumeType()); //消费类型
                        coinPurseDetailBean.setStatus(bean.getStatus());
                        coinPurseDetailBean.setRadioNum(radioType); //左右切换

                        coinPurseDetailBeans.add(coinPurseDetailBean);
                    }
                } else {
                    for (CoinPurseBean.WithdrawListBean bean : coinPurseBean.getWithdrawList()) {
                        CoinPurseDetailBean coinPurseDetailBean = new CoinPurseDetailBean();
                        coinPurseDetailBean.setDate(bean.getDate()); //交易时间
                        coinPurseDetailBean.setFeeAmount(bean.getFeeAmount()); //提现费用
                        coinPurseDetailBean.setActualAmount(bean.getActualAmount()); //实际提现
                        coinPurseDetailBean.setPaymentAmount(bean.getPaymentAmount()); //交易金额
                        coinPurseDetailBean.setTarget(bean.getTarget());  //提现帐号
                        coinPurseDetailBean.setStatus(bean.getStatus()); //提现状态
                        coinPurseDetailBean.setRadioNum(radioType); //左右切换

                        coinPurseDetailBeans.add(coinPurseDetailBean);
                    }
                }
            }

            // Grouping only joins adjacent items with the same formatted day. tmpHeaderIsTitle
            // keeps the placeholder group made before the loop from being added when the first
            // real day starts a new group.
            boolean tmpHeaderIsTitle = true;
            String tmpHeaderOrderDate = "";

            // An empty first page shows the no-data image; an empty later page only marks the end
            // of paging.
            if (ListUtils.isEmpty(coinPurseDetailBeans)) {
                if (pageStart == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    noDataIv.setVisibility(View.VISIBLE);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                }
            } else {
                // Trace for items dated A, A, B: the first A starts group A and drops the
                // placeholder, the second A joins it, B adds group A and starts group B, and the
                // check after the loop adds B, giving two groups.
                RowListData rowListData = new RowListData("");
                ArrayList<RowListData> groupDatas = new ArrayList<>();
                for (CoinPurseDetailBean bean : coinPurseDetailBeans) {
                    Map<String, Object> rowData = new HashMap<>();
                    String date = DateFormats.formatDay(bean.getDate());
                    rowData.put("orderDate", DateFormats.formatOrderDate(bean.getDate()));
                    rowData.put("date", date);
                    rowData.put("coinPurseDate", bean.getDate());

                    //左右切换
                    rowData.put("radioNum", bean.getRadioNum());
                    rowData.put("status", bean.getStatus());

                    //提现
                    rowData.put("feeAmount", bean.getFeeAmount());
                    rowData.put("actualAmount", bean.getActualAmount());
                    rowData.put("paymentAmount", bean.getPaymentAmount());
                    rowData.put("target", bean.getTarget());

                    //明细
                    rowData.put("amount", bean.getAmount()); //交易金额
                    rowData.put("title", bean.getTitle()); //交易标题
                    rowData.put("consumeType", bean.getConsumeType()); //消费类型
                    rowData.put("status", bean.getStatus());

                    if (tmpHeaderOrderDate.equals(date)) {
                        rowListData.addRow(rowData);
                    } else {
                        if (tmpHeaderIsTitle) {
                            tmpHeaderIsTitle = false;
                        } else {
                            groupDatas.add(rowListData);
                        }
                        tmpHeaderOrderDate = date;
                        rowListData = new RowListData(date);
                        rowListData.addRow(rowData);
                    }
                }
                // The last group is only started inside the loop, never added there, so it is
                // added here.
                if (rowListData.getCount() > 0) {
                    groupDatas.add(rowListData);
                }


                // A first page replaces all groups while the list is hidden; scrolling back to the
                // top, hiding the no-data image and revealing the list happen in a runnable posted
                // 100 ms later.
                if (pageStart == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    adapter.setGroups(groupDatas);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            scrollViewWithRecyler.scrollTo(0, 0);
                            noDataIv.setVisibility(View.GONE);
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                } else {
                    // Later pages are added after the groups already shown.
                    adapter.appendGroups(groupDatas);
                }

                // A short page ends paging: with pageSize 20, receiving 12 items sets TheEnd so
                // scrollHandler stops asking. Exactly 20 keeps Normal, and an empty next page then
                // sets TheEnd through the empty branch above.
                if (coinPurseDetailBeans.size() < pageSize) {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.TheEnd);
                } else {
                    adapter.setLoadState(activityContext, LoadMoreHelper.LoadState.Normal);
                }


            }
            // Ends the loading dialog and the pull-to-refresh animation once rendering succeeds.
            stopRefreshing();
        } catch (Exception ex) {
            ex.printStackTrace();
            stopRefreshing();
            ToastUtil.showToast(activityContext, ToastUtil.defaultErrorMessage);
        }
    }

    /**
     * Last step of the withdraw chain: it fetches bank account info, then starts
     * WithdrawalActivity with fee data from coinPurseBean and account data from applyHomeBean and
     * the bank response. The loading dialog from checkWithdrawalStatus stays up until this
     * response arrives.
     */
    private void openWithdrawal() {
        Map<String, Object> params = new HashMap<>();
        // The request sends the application id that beginWithdrawal stored in
        // AppState.applyId.
        params.put("applyId", AppState.applyId);
        ApiClient.requestDefault("fundsaccount",
                "get-bank-account-info",
                params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errMsg) {
                        dismissLoading();
                        showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "获取数据失败"));

                    }

                    @Override
                    public void onSuccess(String rsp) {
                        try {
                            ApiException.checkResponse(rsp, activityContext);
                            BankDetailBean bankDetailBean = JsonUtils.fromJson(rsp, BankDetailBean.class);
                            dismissLoading();

                            Intent intent = new Intent(activityContext, WithdrawalActivity.class);
                            intent.putExtra("fee", coinPurseBean.getFee());
                            intent.putExtra("minFee", coinPurseBean.getMinFee());
                            intent.putExtra("walletTotal", coinPurseBean.getWalletTotal());
                            // The target text joins the bank name from this response with the
                            // account number from applyHomeBean through formatBankTarget.
                            intent.putExtra("target", StringUtils.formatBankTarget(bankDetailBean.getBankName(), applyHomeBean.getBankAccountNo()));
                            intent.putExtra("fundsAccountId", applyHomeBean.getFundsAccountId());
                            intent.putExtra("bankCard", applyHomeBean.getBankAccountNo());

                            // The result comes back to onActivityResult under REQUEST_WITHDRAWAL,
                            // where RESULT_OK reloads the wallet.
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
                },
                false);
    }


    private void beginWithdrawal() {
        // These AppState fields carry the application status and id for the checks that follow.
        // FundsApplyHelper.isOpenStatus and openWithdrawal read them from AppState, not from
        // applyHomeBean, so they have to be set first.
        AppState.applyStatus = applyHomeBean.getApplyStatus();
        AppState.applyId = applyHomeBean.getApplyId();
        // The server-side withdrawal check runs only when isOpenStatus approves; otherwise this
        // method only dismisses the loading dialog.
        if (FundsApplyHelper.isOpenStatus(this)) {
            checkWithdrawalStatus();
        } else {
            dismissLoading();
        }
    }


    /**
     * Sets up the tab listener, the adapter with sticky headers, scroll-driven paging and
     * pull-to-refresh. It reads the bound views, so it has to run after ButterKnife.bind.
     */
    private void initViews() {
        //title
        titleRg.setOnCheckedChangeListener(titleCheckedListener);
        profitLeftIc.setVisibility(View.VISIBLE);
        profitRightIc.setVisibility(View.INVISIBLE);

        //recyclerView
        adapter = new CoinPurseAdapter(activityContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        stickyDecoration = new StickyHeaderDecoration(adapter);
        // The adapter gets an empty group list before it is attached, so it has data before the
        // first response.
        adapter.setGroups(new ArrayList<RowListData>());
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(stickyDecoration);


        //scroll
        scrollViewWithRecyler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_UP:
                        scrollHandler.sendEmptyMessageDelayed(1, 500);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        ptrFrameLayout.setHeaderView(new PtrRefresherLayout(this));
        ptrFrameLayout.addPtrUIHandler(new PtrHeaderView(this, ptrFrameLayout));
        ptrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when the scroll view itself is at its top, not when the
                // content argument is.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scrollViewWithRecyler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads the current tab from page zero; stopRefreshing calls
                // refreshComplete when the response is handled.
                loadWalletInfo(true);
            }
        });

        showLoading();
    }

    private void bindClickListeners() {
        idBtnback.setOnClickListener(this);
        withdrawalBtn.setOnClickListener(this);
        btnGotoDaily.setOnClickListener(this);
    }

    /**
     * 提现状态
     */
    private void checkWithdrawalStatus() {
        // Server code 200 goes on to openWithdrawal and keeps the loading dialog up; 201 shows the
        // not-able dialog, 202 shows the copy dialog, and any other code shows the server message
        // or the default error text.
        showLoading();
        Map<String, Object> params = new HashMap<>();
        params.put("userId", AppState.userId);
        ApiClient.requestDefault("fundsaccount",
                "check-funds-account-withdrawal",
                params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errMsg) {
                        dismissLoading();
                        showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "获取数据失败"));
                    }

                    @Override
                    public void onSuccess(String rsp) {
                        try {
                            ApiException.checkResponse(rsp, activityContext);
                            JSONObject jsonObject = new JSONObject(rsp);
                            String code = jsonObject.optString("code");
                            if ("200".equals(code)) {
                                openWithdrawal();
                            } else if ("201".equals(code)) {
                                dismissLoading();
                                showNotAbleWithdrawDialog();
                            } else if ("202".equals(code)) {
                                dismissLoading();
                                showCopyWechatDialog();
                            } else {
                                dismissLoading();
                                String message = jsonObject.optString("message");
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
                },
                false);
    }

    /**
     * Held as a field so the copy button's click handler can dismiss the dialog.
     */
    private AlertDialog wechatDialog;

    /**
     * Builds a new non-cancelable dialog on each call, so the copy button is the only way to close
     * it. Its window is sized to 80% of the display width, for example 864 px on a 1080 px
     * display, with wrapped height.
     */
    private void showCopyWechatDialog() {
        wechatDialog = new AlertDialog.Builder(activityContext, R.style.CustomDialog).create();
        wechatDialog.setCancelable(false);
        wechatDialog.show();
        Window window = wechatDialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.dialog_copy_wechat_num);
            WindowManager.LayoutParams params = window.getAttributes();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            window.setAttributes(params);
            TextView dialogCloseBtn = wechatDialog.findViewById(R.id.copy_num_tv);
            dialogCloseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the fixed text on the clipboard, confirms with a toast and closes the
                    // dialog.
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setPrimaryClip(ClipData.newPlainText("WechatNum", "example001"));
                    showToast("已复制");
                    wechatDialog.dismiss();
                }
            });
        }
    }


    /**
     * Created on first use and reused after that, so its settings are applied only once.
     */
    private CommonDialog commonDialog;

    private void showNotAbleWithdrawDialog() {
        if (commonDialog == null) {
            commonDialog = CommonDialog.newInstance();
            commonDialog.setTitle("提示");
            // Only the right button is shown and the dialog can't be dismissed another way; both
            // listener callbacks are empty, so no action follows the button.
            commonDialog.hideLeftButton();
            commonDialog.setDismissable(false);
            commonDialog.setRightText("我知道了");
            commonDialog.setContent(getResources().getString(R.string.not_able_withdraw_tip));
            commonDialog.setListener(new CommonDialog.CommonDialogListener() {
                @Override
                public void commonDialogBtnOkListener(int requestCode, int position) {

                }

                @Override
                public void commonDialogBtnCancelListener(int requestCode, int position) {

                }
            });
        }
        DialogUtil.showDialog(getSupportFragmentManager(), commonDialog, CommonDialog.DIALOG_TAG);
    }

    /**
     * Shared end of every wallet load: clears the loading dialog and ends the pull-to-refresh
     * animation.
     */
    private void stopRefreshing() {
        dismissLoading();
        ptrFrameLayout.refreshComplete();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result, or a RESULT_OK for another code, leaves the list as it is.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_WITHDRAWAL || requestCode == REQUEST_BANK_CARD)) {
            showLoading();
            loadWalletInfo(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            case R.id.withdrawal_btn:
                // In experience mode the withdraw button only shows the experience dialog and
                // starts no requests.
                if (ListViewUtil.isExperienceZh()) {
                    ExperienceHelper experienceHelper = new ExperienceHelper(activityContext);
                    experienceHelper.showDialogExperience();
                } else {
                    // With an overview already loaded the chain starts at beginWithdrawal;
                    // otherwise loadFundsOverview is run in non-silent mode, which calls
                    // beginWithdrawal itself on success.
                    if (applyHomeBean != null) {
                        beginWithdrawal();
                    } else {
                        loadFundsOverview(false);
                    }
                }
                break;
            case R.id.btn_goto_daily:
                startActivityForResult(new Intent(activityContext, DailyAttendanceActivity.class), REQUEST_BANK_CARD);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coin_purse);
        // Views have to be bound before the click listeners and initViews use them.
        ButterKnife.bind(this);

        bindClickListeners();

        initViews();

        showLoading();

        // The wallet and the funds overview load in parallel; the silent overview only stores
        // applyHomeBean for a later withdraw tap.
        loadWalletInfo(true);
        loadFundsOverview(true);
    }

    @Override
    protected void onDestroy() {
        // Drops queued scroll checks so none run after the activity is destroyed.
        scrollHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 获取钱包简要
     */
    private void loadWalletInfo(final boolean init) {
        try {
            // Called with true for the first page, refreshes, tab switches and returns from other
            // screens, and with false only by scrollHandler for the next page; pageStart changes
            // before the request is sent.
            if (init) {
                pageStart = 0;
            } else {
                pageStart += pageSize;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("groupId", AppState.groupId);
            // The active list is paged and the other list is asked for from 0 with length 1.
            // Example for the second detail page: dStart 20, dLength 20, wStart 0, wLength 1.
            if (radioType == 0) {
                //请求明细
                params.put("dStart", pageStart);
                params.put("dLength", pageSize);
                params.put("wStart", 0);
                params.put("wLength", 1);
            } else {
                //请求提现
                params.put("dStart", 0);
                params.put("dLength", 1);
                params.put("wStart", pageStart);
                params.put("wLength", pageSize);
            }
            ApiClient.requestDefault("wallet",
                    "get-wallet-info",
                    params,
                    new CommonOkhttpReqListener() {
                        @Override
                        public void onError(String errMsg) {
                            stopRefreshing();
                            ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(errMsg, activityContext));
                        }

                        @Override
                        public void onSuccess(String rsp) {
                            try {
                                ApiException.checkResponse(rsp, activityContext);
                                // Rendering handles its own exceptions and ends the refresh
                                // itself.
                                renderCoinPurse(rsp);
                            } catch (ApiException e) {
                                stopRefreshing();
                                ToastUtil.showToast(activityContext, e.getMessage());
                            } catch (JSONException e) {
                                stopRefreshing();
                                onError(ToastUtil.defaultErrorMessage);
                            }
                        }
                    });
        } catch (Exception ex) {
            stopRefreshing();
        }
    }

    /**
     * Silent mode, used from onCreate, only stores applyHomeBean. Non-silent mode, used from the
     * withdraw button, shows the loading dialog and goes on to beginWithdrawal once the overview
     * arrives.
     */
    private void loadFundsOverview(final boolean silent) {
        if (!silent) {
            showLoading();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("userId", AppState.userId);
        params.put("version", "4.0");
        ApiClient.requestDefault("fundsaccount",
                "get-funds-account-overview",
                params,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errMsg) {
                        dismissLoading();
                        showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "获取数据失败"));
                    }

                    @Override
                    public void onSuccess(String rsp) {
                        try {
                            ApiException.checkResponse(rsp, activityContext);
                            applyHomeBean = JsonUtils.fromJson(rsp, ApplyHomeBean.class);
                            // A null parse result in non-silent mode ends the loading dialog with
                            // a failure toast instead of continuing the withdraw chain.
                            if (!silent) {
                                if (applyHomeBean != null) {
                                    beginWithdrawal();
                                } else {
                                    dismissLoading();
                                    showToast("获取数据失败");
                                }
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
                },
                false);
    }
}
