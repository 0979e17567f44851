/*
 * Shows the capital account screen in one of three layouts, chosen by the apply status the server
 * returns. onCreate binds the views, wires the click and checkbox listeners, and calls
 * loadAccountOverview. A successful reply replaces applyHomeBean and copies status fields into the
 * static AppState. It then picks showOpenedState for status 1, showRefusedState for status 2, and
 * showIntroState for anything else. Next it applies the eye setting kept in
 * AppState.showCapitalAmounts, which onClick toggles. onClick also gates the account detail and
 * settlement screens on AppState.applyStatus, and onActivityResult reloads the overview after most
 * successful results.
 */
package com.example.torravel.other.capital;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.javabean.ApplyHomeBean;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.myview.AccountConstructionView;
import com.example.torravel.myview.X5WebView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.other.capital.PaymentActivity;
import com.example.kingnew.other.capital.PublicApplyActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：资金账户界面
 */

public class CapitalAccountActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code for the agreement dialog. onActivityResult checks it so that closing the dialog
     * does not reload the overview.
     */
    private static final int REQUEST_AGREEMENT =1 ;
    @Bind(R.id.id_back_btn)
    Button idBackBtn;

    @Bind(R.id.account_detail_btn)//账户明细
    Button accountDetailBtn;

    @Bind(R.id.today_collection_tv)//本日待结算收款展示页
    TextView todayCollectionTv;

    @Bind(R.id.cumulative_total_amount_tv)//本月累计金额
    TextView cumulativeTotalAmountTv;

    @Bind(R.id.stay_balance_amount_tv)//历史待结算金额展示页
    TextView stayBalanceAmountTv;

    @Bind(R.id.explanation_iv)//说明
    ImageView explanationIv;

    @Bind(R.id.no_data_ll)//暂未开通状态
    ScrollView noDataLl;

    @Bind(R.id.history_balance_tv)
    TextView historyBalanceTv;

    @Bind(R.id.balance_account_tv)//结算账户
    TextView balanceAccountTv;

    @Bind(R.id.balance_account_ll)//结算账户
    LinearLayout balanceAccountLl;

    @Bind(R.id.opened_ll)//已开通状态
    ScrollView openedLl;

    @Bind(R.id.balance_account_btn)//结算账户
    Button balanceAccountBtn;

    @Bind(R.id.open_and_hidden)//眼睛开启和闭合
    ImageView openAndHidden;

    @Bind(R.id.total_amount_collection)//总金额收入饼状图
    AccountConstructionView totalAmountCollection;

    @Bind(R.id.today_number_tv)//当日交易笔数
    TextView todayNumberTv;

    @Bind(R.id.today_customer_tv)//当日交易客户数
    TextView todayCustomerTv;

    @Bind(R.id.all_content_ll)//全部内容layout
    LinearLayout allContentLl;

    @Bind(R.id.rule_tv)//服务协议文字描述
    TextView ruleTv;

    @Bind(R.id.rule_checkbox)//服务选择按钮
    CheckBox ruleCheckbox;

    @Bind(R.id.rule_rl)//服务协议layout
    RelativeLayout ruleRl;

    @Bind(R.id.refused_resean_tv)//显示驳回原因
    TextView refusedReseanTv;

    @Bind(R.id.refused_ll)//拒绝原因
    LinearLayout refusedLl;

    @Bind(R.id.introduction_web_view)
    X5WebView introductionWebView;

    @Bind(R.id.action_bar_title)//处理不同状态时候显示的标题
    TextView actionBarTitle;

    /**
     * Filled by showOpenedState and reused by showAmounts and hideAmounts, so toggling the eye
     * redraws the chart without walking the list again. All three stay 0 until an opened-state
     * reply arrives.
     */
    private double paywayThreeSum=0, paywayOneTwoSum=0,otherPaywaySum=0;//三种收款方式的总金额

    /**
     * Starts as an empty bean and is replaced by each parsed reply.
     */
    private ApplyHomeBean applyHomeBean = new ApplyHomeBean();//资金账户状态信息

    @SuppressLint("SetTextI18n")
    private void showOpenedState() {
        // A null list would throw at size(). The generic catch in onSuccess turns that into an
        // error toast.
        List<ApplyHomeBean.PaywaySumBean> paywaySum = applyHomeBean.getPaywaySum();

        // A reload after onActivityResult runs this method again. The reset keeps the totals from
        // adding up across replies.
        paywayOneTwoSum=0;paywayThreeSum=0;otherPaywaySum=0;
        // Buckets each entry by payway: 3 alone, 1 and 2 together, any other value into "other".
        // For example, entries (1, 10.0), (2, 5.5), (3, 20.0) and (7, 1.0) give three = 20.0,
        // oneTwo = 15.5 and other = 1.0.
        for (int i = 0; i < paywaySum.size(); i++) {
            switch(paywaySum.get(i).getPayway()){
                case 3:
                    //根据paywaySumBean传送过来的支付类型和金额分别显示在相应的饼状图中

                    paywayThreeSum += paywaySum.get(i).getSum();
                    break;
                case 1:
                case 2:
                    paywayOneTwoSum += paywaySum.get(i).getSum();
                    break;
                default:
                    otherPaywaySum += paywaySum.get(i).getSum();
                    break;

            }
        }

        // The argument order (payway 3, payways 1 and 2, other) matches the calls in showAmounts
        // and hideAmounts.
        totalAmountCollection.setAmounts(paywayThreeSum, paywayOneTwoSum,otherPaywaySum);
        totalAmountCollection.setAmountVisible(true);

        // These plain amounts stand only until loadAccountOverview calls hideAmounts or
        // showAmounts right after this method.
        todayCollectionTv.setText(StringUtils.formatAmount(applyHomeBean.getTodaySum()));//本日待结算收款展示页
        cumulativeTotalAmountTv.setText(StringUtils.formatAmount(applyHomeBean.getTotalSum()));//本月累计交易展示页
        stayBalanceAmountTv.setText(StringUtils.formatAmount(applyHomeBean.getMonthSum()));//历史待结算展示页
        balanceAccountTv.setText(StringUtils.formatAccountNo(applyHomeBean.getBankAccountNo()));//结算账户

        todayNumberTv.setText(String.valueOf(applyHomeBean.getTodayDealCount()) + "笔");//当日交易笔数
        todayCustomerTv.setText(String.valueOf(applyHomeBean.getTodayCustomerCount()) + "人");//当日交易客户数

        // All three state methods set these seven visibilities. Whichever method ran last decides
        // them, whatever the previous state was.
        noDataLl.setVisibility(View.GONE);
        openedLl.setVisibility(View.VISIBLE);
        refusedLl.setVisibility(View.GONE);

        allContentLl.setVisibility(View.VISIBLE);
        balanceAccountBtn.setVisibility(View.GONE);
        accountDetailBtn.setVisibility(View.VISIBLE);
        openAndHidden.setVisibility(View.VISIBLE);
    }

    //加载介绍网页，展示未开通或审核中状态
    private void showIntroState() {
        // Loads the intro page from a string resource each time this state is shown.
        introductionWebView.loadUrl(getResources().getString(R.string.url_fast_scan));
        introductionWebView.setVisibility(View.VISIBLE);

        // onSuccess routes statuses 1 and 2 elsewhere, so here the status is 3 or some other
        // value. Status 3 shows the agreement row and the red open button. Any other value shows
        // the under-review text with the agreement row hidden.
        if(AppState.applyStatus ==3){
            actionBarTitle.setText("您暂未开通扫码收款账户");
            balanceAccountBtn.setText("开通扫码收款功能");
            // While ruleRl is visible, onClick blocks balance_account_btn until the checkbox is
            // ticked.
            ruleRl.setVisibility(View.VISIBLE);
            balanceAccountBtn.setBackgroundResource(R.drawable.btn_red);
        }else{
            actionBarTitle.setText("扫码收款账户");
            balanceAccountBtn.setText("申请开通资料审核中...");
            ruleRl.setVisibility(View.GONE);
            balanceAccountBtn.setBackgroundColor(getResources().getColor(R.color.the_theme_color));
        }

        noDataLl.setVisibility(View.VISIBLE);
        refusedLl.setVisibility(View.GONE);

        allContentLl.setVisibility(View.GONE);
        openedLl.setVisibility(View.GONE);
        balanceAccountBtn.setVisibility(View.VISIBLE);
        accountDetailBtn.setVisibility(View.GONE);
        openAndHidden.setVisibility(View.GONE);
    }

    //展示驳回状态
    private void showRefusedState() {
        balanceAccountBtn.setText("重新提交申请资料");
        balanceAccountBtn.setBackgroundColor(getResources().getColor(R.color.text_color_orange));

        // Hiding ruleRl lets the resubmit button through the agreement check in onClick.
        refusedLl.setVisibility(View.VISIBLE);
        noDataLl.setVisibility(View.GONE);
        ruleRl.setVisibility(View.GONE);

        openedLl.setVisibility(View.GONE);
        allContentLl.setVisibility(View.GONE);
        balanceAccountBtn.setVisibility(View.VISIBLE);
        accountDetailBtn.setVisibility(View.GONE);
        openAndHidden.setVisibility(View.GONE);

        // An empty or null reason leaves only the label and a line break.
        if(TextUtils.isEmpty(applyHomeBean.getRejectReason())){
            refusedReseanTv.setText("驳回原因：" + "\n" );
        }else{
            refusedReseanTv.setText("驳回原因：" + "\n" + applyHomeBean.getRejectReason());
        }
    }

    //隐藏金额
    private void hideAmounts() {
        // The icon always switches to closed. Amounts are masked only in the opened state.
        // Otherwise the three texts show dashes and the chart is left alone.
        openAndHidden.setBackgroundResource(R.drawable.icon_eye_close2);
        if(applyHomeBean != null && AppState.applyStatus==1){
            todayCollectionTv.setText("******");
            cumulativeTotalAmountTv.setText("******");
            stayBalanceAmountTv.setText("******");

            // The chart keeps the stored sums but is told not to show its amounts.
            totalAmountCollection.setAmounts(paywayThreeSum, paywayOneTwoSum, otherPaywaySum);
            totalAmountCollection.setAmountVisible(false);
        }else{
            todayCollectionTv.setText("--");
            cumulativeTotalAmountTv.setText("--");
            stayBalanceAmountTv.setText("--");
        }
    }

    /**
     * Requests the account overview, sending groupId and userId.
     * The reply is stored in AppState before the view is chosen, and later click handlers read
     * AppState.applyStatus.
     */
    private void loadAccountOverview() {
        // Every path through both callbacks calls dismissLoading, so the indicator cannot be left
        // showing.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", AppState.groupId);
        map.put("userId", AppState.userId);
        map.put("version", "4.0");
        ApiClient.requestDefault("fundsaccount", "get-funds-account-overview", map, new CommonOkhttpReqListener() {
            @Override
            public void onError(String error) {
                dismissLoading();
                showToast(ToastUtil.getErrorMessageOrDefault(error, activityContext, "获取数据失败"));
            }
            @Override
            public void onSuccess(String response) {
                try {
                    // Throws ApiException for a failed reply. The first catch shows that
                    // exception's message.
                    ApiException.checkResponse(response, activityContext);
                    applyHomeBean = JsonUtils.fromJson(response, ApplyHomeBean.class);
                    // From here on, AppState.applyStatus holds the apply status that every branch
                    // below and onClick compare against.
                    AppState.applyStatus = applyHomeBean.getApplyStatus();
                    // applyId is always overwritten. Type and account type are copied only when
                    // nonzero, so a 0 keeps the value AppState already held.
                    AppState.applyId=applyHomeBean.getApplyId();
                    if(applyHomeBean.getApplayType()!=0)
                        AppState.applyType=applyHomeBean.getApplayType();
                    if(applyHomeBean.getAccountType()!=0)
                        AppState.applyAccountType=applyHomeBean.getAccountType();
                    // Status 1 is opened, 2 is refused, and anything else falls to the intro
                    // state.
                    if (AppState.applyStatus==1){
                        showOpenedState();//处理数据
                    } else if (AppState.applyStatus ==2){
                        showRefusedState();
                    } else {
                        showIntroState();
                    }

                    // This must run after the state view is set, because showOpenedState writes
                    // plain amounts that the eye setting then overrides.
                    if (AppState.showCapitalAmounts) {
                        showAmounts();
                    } else {
                        hideAmounts();
                    }
                    dismissLoading();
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
     * Mirrors hideAmounts. It sets the open icon, and in the opened state it re-formats the three
     * amounts from the current bean and shows the stored sums on the chart. In any other state the
     * texts show dashes.
     */
    private void showAmounts() {
        openAndHidden.setBackgroundResource(R.drawable.icon_eye_open2);
        if(applyHomeBean!=null && AppState.applyStatus==1){
            todayCollectionTv.setText(StringUtils.formatAmount(applyHomeBean.getTodaySum()));//本日待结算收款展示页
            cumulativeTotalAmountTv.setText(StringUtils.formatAmount(applyHomeBean.getTotalSum()));//本月累计交易展示页
            stayBalanceAmountTv.setText(StringUtils.formatAmount(applyHomeBean.getMonthSum()));//历史待结算展示页

            totalAmountCollection.setAmounts(paywayThreeSum, paywayOneTwoSum,otherPaywaySum);
            totalAmountCollection.setAmountVisible(true);
        }else{
            todayCollectionTv.setText("--");
            cumulativeTotalAmountTv.setText("--");
            stayBalanceAmountTv.setText("--");
        }
    }

    /**
     * Must run after ButterKnife.bind, because it dereferences the bound fields. payment_ll and
     * apply_loan_iv get their click handling from the generated binder instead.
     */
    private void bindListeners() {
        idBackBtn.setOnClickListener(this);
        balanceAccountBtn.setOnClickListener(this);
        openAndHidden.setOnClickListener(this);
        accountDetailBtn.setOnClickListener(this);
        balanceAccountLl.setOnClickListener(this);
        ruleTv.setOnClickListener(this);

        // Ticking the box enables the apply button and unticking disables it. Until the first
        // change, the button keeps the enabled state it got from the layout.
        ruleCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            Log.i("dev","setlistener: ischecked = "+isChecked);
            balanceAccountBtn.setEnabled(isChecked);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only on RESULT_OK and only for request codes other than REQUEST_AGREEMENT.
        // Cancelled results and the agreement dialog leave the screen as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode != REQUEST_AGREEMENT) {
                loadAccountOverview();
            }
        }
    }

    @Override
    @OnClick({R.id.payment_ll, R.id.apply_loan_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.payment_ll://收款管理
                Intent paymentIntent = new Intent(activityContext, PaymentActivity.class);
                startActivity(paymentIntent);
                break;

            case R.id.apply_loan_iv:
                Intent loanIntent = new Intent(activityContext, ApplyLoanActivity.class);
                startActivity(loanIntent);
                break;

            case R.id.rule_tv://服务协议
                Intent agreementIntent = new Intent(activityContext, CollectionServiceAgreementDialogActivity.class);
                startActivityForResult(agreementIntent,REQUEST_AGREEMENT);
                break;

            case R.id.balance_account_btn://绑定账户资料
                // The check applies only while ruleRl is visible, which only showIntroState with
                // status 3 does. In the refused or under-review states the button goes straight to
                // PublicApplyActivity.
                if(ruleRl.getVisibility()==View.VISIBLE && !ruleCheckbox.isChecked()){
                    showToast("请先阅读并勾选服务协议");
                    break;
                }
                Intent balanceAccountIntent = new Intent(activityContext, PublicApplyActivity.class);
                startActivity(balanceAccountIntent);
                break;

            case R.id.account_detail_btn://点击账户明细
                // AppState.applyStatus is written by onSuccess. Before the first reply arrives, it
                // holds whatever value AppState already had.
                if(AppState.applyStatus==1){
                    Intent accountDetailIntent = new Intent(activityContext, AccountDetailActivity.class);
                    startActivity(accountDetailIntent);
                }else{
                    ToastUtil.showToast(activityContext, "您还未开通移动支付功能");
                }
                break;

            case R.id.balance_account_ll://点击结算账户
                if(AppState.applyStatus==1){
                    Intent balanceAccountDetailIntent = new Intent(activityContext, BankAccountActivity.class);
                    startActivity(balanceAccountDetailIntent);
                }else{
                    ToastUtil.showToast(activityContext, "您还未开通移动支付功能");
                }
                break;
            case R.id.explanation_iv://点击待结算金额边上的问号图标，提示说明
                ToastUtil.showToast(activityContext, "点击待结算金额边上的帮助问号，弹窗展示问号提示信息");
                break;

            case R.id.id_back_btn:
                finish();
                break;

            case R.id.open_and_hidden://点击眼睛，展示或隐藏金额
                // The flag lives in AppState, so the choice also decides how the next
                // loadAccountOverview shows amounts.
                if (AppState.showCapitalAmounts) {
                    AppState.showCapitalAmounts = false;
                    hideAmounts();
                } else {
                    AppState.showCapitalAmounts = true;
                    showAmounts();
                }
                break;

            default:
                break;
        }
    }

    /**
     * The order matters. setContentView must come first, or the binder's required lookups fail.
     * Binding must come before bindListeners, or its fields are still null. The overview request
     * goes last, because its callbacks write to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capital_account);
        ButterKnife.bind(this);
        bindListeners();
        loadAccountOverview();
    }
}
