/*
 * Lets the user pick how many identification uses to buy, shows the resulting price, and pays
 * either from the wallet balance or through a WeChat order placed by a presenter. onCreate binds
 * the views, registers the click listeners and the EventBus subscriber, and builds the presenter.
 * It then loads the unit price and VIP bonus, and for owners only the wallet balance,
 * asynchronously. The subtotal is derived from chargeCount and pricePerTime, so it stays unset
 * until the price arrives. Wallet payment goes through a password dialog before it is submitted.
 * WeChat payment completes through an EventBus message and presenter callbacks that may re-query
 * the status once.
 */
package com.example.kingnew.idcard.view;

import com.example.torravel.http.ApiClient;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.exception.ApiException;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.ScanOrderBean;
import com.example.torravel.javabean.WalletAmountBean;
import com.example.torravel.javabean.WalletChargeBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.api2.CustomerApi;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMessageCharge;
import com.example.kingnew.presenter.MessageChargePresenter;
import com.example.kingnew.view.MessageChargeView;
import com.example.torravel.user.MultiStoreLoginChecker;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

public class IdentifyChargeActivity extends BaseActivity implements View.OnClickListener, MessageChargeView {

// ------------------------------ FIELDS ------------------------------

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.charge_btn)
    Button chargeBtn;
    @Bind(R.id.tv_history)
    Button tvHistory;
    @Bind(R.id.lq_cb)
    ImageView lqCb;
    @Bind(R.id.wx_cb)
    ImageView wxCb;
    @Bind(R.id.lq_ll)
    LinearLayout lqLl;
    @Bind(R.id.wx_ll)
    LinearLayout wxLl;
    @Bind(R.id.tv_release)
    TextView tv_release;
    @Bind(R.id.tv_reduce)
    TextView tv_reduce;
    @Bind(R.id.tv_cishu)
    TextView tv_cishu;
    @Bind(R.id.tv_xiaoji)
    TextView tv_xiaoji;
    @Bind(R.id.vipcishu)
    TextView vipcishu;
    @Bind(R.id.lishijilu)
    TextView lishijilu;
    @Bind(R.id.lq_amount_tv)
    TextView lqAmountTv;
    //充值成功
    private WalletChargeBean chargeResult = new WalletChargeBean();
    //钱包金额
    private WalletAmountBean walletAmount = new WalletAmountBean();
    /**
     * Starts true, so the charge button goes to WeChat until the wallet row is chosen. It is set
     * false only in the lq_ll branch of onClick, after that branch's subtotal and balance checks
     * pass.
     */
    private boolean wxPaySelected = true;//使用微信支付
    /**
     * Lets onPayResult re-query an unconfirmed status "4" once. That retry clears it, and the
     * EventBus handler sets it true again on pay code 0, so each new payment gets one extra query.
     */
    private boolean wxRetryAllowed = true;//微信支付失败重试，重试一次，下次直接展示支付失败
    /**
     * Holds the current count as a BigDecimal, set by updateSubtotal as the multiplicand for
     * pricePerTime. It is not a price.
     */
    private BigDecimal unitPrice;//充值次数
    /**
     * Starts at 300 and moves in steps of 100 in onClick. The reduce branch never takes it below
     * 300, so it stays a multiple of 100 that is at least 300.
     */
    private int chargeCount = 300;//充值次数
    /**
     * Stays null until loadVipInfo succeeds. Paying or selecting the wallet before that is
     * refused.
     */
    private BigDecimal subtotal;//小计
    /**
     * Fraction received from the server; loadVipInfo multiplies it by 100 to show how many uses
     * are given per 100 bought.
     */
    private double vipGivePercent;
    /**
     * Raw price as parsed. pricePerTime is built from its String form, so the BigDecimal carries
     * the decimal digits as printed rather than the binary double.
     */
    private double pricePreTime;//单价
    /**
     * Null until loadVipInfo succeeds; updateSubtotal returns without effect while it is null.
     */
    private BigDecimal pricePerTime;
    /**
     * Value of the "shengyucishu" extra read in initData and passed unchanged to both history
     * screens. It becomes null when the extra is absent.
     */
    private String remainingCount = "";

    private PresenterMessageCharge presenter;

    //获取钱包余额
    private void loadWalletAmount() {
        // The loading indicator is shown before the request, and every path after it dismisses it:
        // the error callback, success, both caught failures and the outer catch.
        try {
            //显示进度框，提示用户正在加载
            @SuppressWarnings("unchecked")
            Map<String, Object> postMap = new HashMap();
            postMap.put("groupId", AppState.groupId);

            showLoading();
            ApiClient.requestDefault("wallet", "get-wallet-amount", postMap, new CommonOkhttpReqListener() {

                @Override
                public void onError(String message) {
                    dismissLoading();
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                }

                @Override
                public void onSuccess(String json) {
                    try {
                        ApiException.checkResponse(json, activityContext);
                        // The parsed bean replaces the one created with the field. If it comes
                        // back null, the label keeps its text and the balance checks in onClick
                        // and chargeWithWallet are skipped.
                        walletAmount = JsonUtils.fromJson(json, WalletAmountBean.class);
                        if (walletAmount != null) {
                            lqAmountTv.setText("零钱余额 " + walletAmount.getWalletTotal() + " 元");
                        }
                        dismissLoading();
                    } catch (ApiException ae) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, ae.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        // Sends a parse failure through onError so the user sees the default error
                        // message.
                        this.onError(ToastUtil.defaultErrorMessage);
                    }
                }
            });
        } catch (Exception ex) {
            dismissLoading();
        }
    }

    /**
     * Checks run in order: WeChat installed, WeChat version supported, then subtotal present. The
     * first failing check shows its toast and nothing is ordered; otherwise the presenter gets the
     * count and the subtotal as a double, for example 300 and 30.0.
     */
    private void payByWeixin() {
        //判断用户是否安装微信
        if (!presenter.isWeixinInstalled()) {
            showToast("微信未安装");
            return;
        }
        //判断微信的版本
        if (!presenter.isWeixinSupport()) {
            showToast("微信版本不支持");
            return;
        }
        if (subtotal == null) {
            showToast(ToastUtil.defaultErrorMessage);
            return;
        }
        presenter.onAddIdentifyOrder(chargeCount, subtotal.doubleValue());
    }

    /**
     * 初始化数据
     */
    private void initData() {
        remainingCount = getIntent().getStringExtra("shengyucishu");
        tv_cishu.setText(chargeCount + "");
        // presenter is assigned only here, and payByWeixin, the EventBus handler and onPayResult
        // all use it. onCreate calls this right after bindListeners, before any click can arrive.
        presenter = new MessageChargePresenter(this.activityContext);
        presenter.setView(this);
    }

    /**
     * 获取识别单价和VIP赠送比例
     */
    private void loadVipInfo() {
        // Only a response with code 200 updates the price and VIP text. Any other code shows the
        // server message, or the default one when that is empty. Any exception, including a
        // missing data object, shows the default message and leaves pricePerTime and subtotal
        // unset.
        CustomerApi.idCardScanApi.getIdCardScanOrderParams(new CommonOkhttpReqListener() {
            @Override
            public void onError(String message) {
                showToast(ToastUtil.defaultErrorMessage);
            }

            @Override
            public void onSuccess(String json) {
                try {
                    ScanOrderBean scanOrderBean = new Gson().fromJson(json, ScanOrderBean.class);
                    if (scanOrderBean.getCode() == 200) {
                        vipGivePercent = scanOrderBean.getData().getVipGivePercent();
                        pricePreTime = scanOrderBean.getData().getPricePreTime();
                        // 判断用户是否是vip 如果是vip为用户显示赠送次数
                        BigDecimal userScore = new BigDecimal(String.valueOf(vipGivePercent));
                        // Scales the fraction to a count per 100 using BigDecimals built from
                        // Strings. For example, 0.05 becomes 5.00 and the text before the dot,
                        // "5", is shown. A fraction of 0.0 becomes 0.0, whose integer part "0"
                        // hides the note.
                        BigDecimal multiply = userScore.multiply(new BigDecimal(String.valueOf(100)));
                        String price = multiply.toString();
                        if ("0".equals(price.split("\\.")[0])) {//等于0 则不是会员
                            //不是vip隐藏
                            vipcishu.setVisibility(View.GONE);
                        } else {
                            vipcishu.setText(" 注：店管家VIP会员每充值100次送" + price.split("\\.")[0] + "次\n购买后的识别次数无使用时间限制");
                        }
                        //单价
                        pricePerTime = new BigDecimal(String.valueOf(pricePreTime));
                        // Computes the first subtotal for the count already shown, since earlier
                        // calls to updateSubtotal did nothing while the price was null.
                        updateSubtotal(chargeCount);
                    } else {
                        String message = StringUtils.isEmpty((Object) scanOrderBean.getMessage()) ? ToastUtil.defaultErrorMessage : scanOrderBean.getMessage();
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(ToastUtil.defaultErrorMessage);
                }
            }
        });


    }

    private void bindListeners() {
        // Subscribes to the pay-result message, and onDestroy unregisters it, so this must run
        // exactly once per instance. Every listed view routes to the single onClick switch.
        EventBus.getDefault().register(this);
        idBtnback.setOnClickListener(this);
        chargeBtn.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        lqLl.setOnClickListener(this);
        wxLl.setOnClickListener(this);
        tv_reduce.setOnClickListener(this);
        tv_release.setOnClickListener(this);
        lishijilu.setOnClickListener(this);
    }

    /**
     * 弹出密码输入框
     */
    private void showPasswordDialog() {
        final Dialog dialog = new Dialog(activityContext,
                R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_recharge_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

            }
        });
        dialog.show();

        Button positiveBtn = (Button) dialog
                .findViewById(R.id.positiveButton);
        Button negativeBtn = (Button) dialog
                .findViewById(R.id.negativeButton);
        positiveBtn.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
        // The confirm button starts disabled; the text watcher below enables it only while the
        // password field is non-empty.
        positiveBtn.setEnabled(false);

        final ClearableEditText text = (ClearableEditText) dialog
                .findViewById(R.id.et_password);
        text.requestFocus();
        // 输入密码后才可确认
        text.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    positiveBtn.setTextColor(getResources().getColor(R.color.the_theme_color));
                    positiveBtn.setEnabled(true);
                } else {
                    positiveBtn.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
                    positiveBtn.setEnabled(false);
                }
            }
        });
        negativeBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.cancel();
            }

        });
        positiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops a tap that ClickUtils judges a duplicate, so the password check and the
                // charge are not sent twice.
                if (ClickUtils.isDuplicate()) return;
                String value = text.getText().toString();
                // Checks the typed password. On success chargeBtn is disabled before the wallet
                // charge and the dialog closes. On failure a toast appears and the dialog stays
                // open for another try.
                MultiStoreLoginChecker.checkMultiStoreLogin(activityContext, value, new MultiStoreLoginChecker.LoginCallback() {
                    @Override
                    public void onStillLoggedIn() {
                        chargeBtn.setEnabled(false);
                        chargeWithWallet();
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activityContext, "登录密码错误");
                    }
                });
            }
        });
    }

    /**
     * 执行零钱支付
     */
    private void chargeWithWallet() {
        //金额判断
        if (walletAmount != null) {
            // Refuses when the known balance is below the subtotal and re-enables the chargeBtn
            // that the dialog disabled. With no balance bean this check is skipped.
            if (walletAmount.getWalletTotal() < subtotal.doubleValue()) {
                ToastUtil.showToast(activityContext, "零钱余额不足");
                chargeBtn.setEnabled(true);
                return;
            }
        }
        //调用充值接口,把充值的信息提交给服务器后台
        try {
            // Sends group, store, the subtotal as a double and the count. chargeBtn stays disabled
            // until a callback or the catch below re-enables it.
            CustomerApi.idCardScanApi.addIdCardScanOrderByWallet(AppState.groupId, AppState.storeId, Double.valueOf(subtotal.doubleValue()), Integer.valueOf(chargeCount), new CommonOkhttpReqListener() {

                @Override
                public void onError(String message) {
                    dismissLoading();
                    chargeBtn.setEnabled(true);
                    ToastUtil.showToast(activityContext, ToastUtil.getErrorMessage(message, activityContext));
                }

                @Override
                public void onSuccess(String json) {
                    try {
                        ApiException.checkResponse(json, activityContext);
                        chargeResult = JsonUtils.fromJson(json, WalletChargeBean.class);
                        Log.e("asd", chargeResult.toString());
                        if (chargeResult != null) {
                            // On a non-null result, opens the success screen with the subtotal and
                            // count as strings under "xiaoji" and "cishu", then finishes this
                            // screen.
                            Intent it2 = new Intent(activityContext, IdentifyChargeSucceedActivity.class);
                            it2.putExtra("xiaoji", String.valueOf(subtotal.doubleValue()));
                            it2.putExtra("cishu", String.valueOf(chargeCount));
                            startActivity(it2);
                            finish();
                        }
                        dismissLoading();
                    } catch (ApiException ae) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, ae.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        this.onError(ToastUtil.defaultErrorMessage);
                    }
                    // Runs after every outcome of onSuccess, including both caught exceptions, so
                    // the button works again whenever the screen did not finish.
                    chargeBtn.setEnabled(true);
                }
            });
        } catch (Exception ex) {
            dismissLoading();
            chargeBtn.setEnabled(true);
        }
    }

    /**
     * onPayFailure, onChargeError and showError each re-enable chargeBtn and show the message.
     * onChargeError is the only one of them that leaves the loading indicator untouched.
     */
    @Override
    public void onPayFailure(String str) {
        chargeBtn.setEnabled(true);
        showToast(str);
        dismissLoading();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_btnback:
                this.finish();
                break;
            case R.id.charge_btn:
                // The charge button follows the current payment choice: WeChat orders at once,
                // while the wallet first asks for the login password.
                if (wxPaySelected) {
                    //微信充值
                    payByWeixin();
                } else {
                    showPasswordDialog();
                }

                break;
            case R.id.tv_history://充值历史
                Intent intent = new Intent(activityContext, IdentifyChargeHistoryActivity.class);
                intent.putExtra("shengyucishu", remainingCount);
                startActivity(intent);
                break;
            case R.id.lq_ll://零钱
                // Switching to the wallet is refused until a subtotal exists, and also when the
                // known balance is below it. Only when both checks pass do the flag and the radio
                // images change.
                if (subtotal == null) {
                    showToast(ToastUtil.defaultErrorMessage);
                } else if ((walletAmount != null) && (walletAmount.getWalletTotal() < subtotal.longValue())) {
                    ToastUtil.showToast(activityContext, "零钱余额不足");
                } else {
                    wxPaySelected = false;
                    lqCb.setImageResource(R.drawable.ic_radio_sel);
                    wxCb.setImageResource(R.drawable.ic_radio_nor);
                }
                break;
            case R.id.wx_ll://微信
                wxPaySelected = true;
                lqCb.setImageResource(R.drawable.ic_radio_nor);
                wxCb.setImageResource(R.drawable.ic_radio_sel);
                break;
            case R.id.tv_release://增加次数
                // Increasing has no upper bound: for example, 300 becomes 400 and the subtotal is
                // recomputed.
                chargeCount += 100;
                tv_cishu.setText(chargeCount + "");
                updateSubtotal(chargeCount);
                break;
            case R.id.tv_reduce://减少次数
                // The lower bound is 300. A count of 400 becomes 300, while at 300 the count stays
                // and the label and subtotal are refreshed unchanged.
                if (chargeCount > 300)
                    chargeCount -= 100;
                tv_cishu.setText(chargeCount + "");
                updateSubtotal(chargeCount);
                break;
            case R.id.lishijilu://识别历史
                intent = new Intent(activityContext, IdentifyHistoryActivity.class);
                intent.putExtra("shengyucishu", remainingCount);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_charge);
        // Views must be bound before bindListeners attaches listeners to them and before initData
        // writes the count label.
        ButterKnife.bind(this);
        this.bindListeners();
        this.initData();
        //获取vip会员消息
        loadVipInfo();
        //获取用户钱包余额
        if (AppState.isOwner) {
            lqLl.setVisibility(View.VISIBLE);
            loadWalletAmount();
        } else {
            lqLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Acts only on the WeChat pay-result message, reading the code from AppLinkOpener. Code 0
        // restores the one-retry allowance and asks the presenter to confirm the order. Code -2
        // and every other code re-enable chargeBtn and show a cancel or failure toast.
        if (MessageCollectUtil.UPDATE_WECHAT_PAY_RESULT.equals(messageEvent.getMsg())) {
            int wxCode = AppLinkOpener.getPayResult();
            if (wxCode == 0) {
                showToast("支付完成，请稍后");
                wxRetryAllowed = true;
                presenter.onCallBackWxPay();
            } else if (wxCode == -2) {
                chargeBtn.setEnabled(true);
                showToast("取消支付");
            } else {
                chargeBtn.setEnabled(true);
                showToast("支付失败");
            }
        }
    }

    // --------------------------- UTILITY METHODS ---------------------------
    private void updateSubtotal(int count) {
        //更新小计
        if (pricePerTime == null) {
            // Does nothing until the price is loaded, so early count changes only update the count
            // label; loadVipInfo calls this again once the price arrives. For example, a count of
            // 300 at a price of 0.1 gives 30.0, shown as 小计30.0元.
            return;
        }
        unitPrice = new BigDecimal(String.valueOf(count));
        BigDecimal subtotal1 = unitPrice.multiply(pricePerTime);
        subtotal = subtotal1;
        tv_xiaoji.setText("小计" + subtotal1 + "元");
    }

    @Override
    public void onChargeError(String msg) {
        chargeBtn.setEnabled(true);
        showToast(msg);
    }

    @Override
    public void onRequestFinished(String msg) {
        // Only clears the loading indicator; msg is not used.
        dismissLoading();
    }

    @Override
    public void onPayResult(String pay_status, String pay_msg) {
        // Re-enabled first on every outcome, including the retry branch. Status "0" adds
        // chargeCount and closes with RESULT_OK. Status "4" triggers one more presenter query
        // while wxRetryAllowed is true. Any other status, an empty status, or a second "4" shows
        // pay_msg, or the default failure text when pay_msg is empty.
        chargeBtn.setEnabled(true);
        if (!TextUtils.isEmpty(pay_status)) {
            if (pay_status.equals("0")) {
                showToast("支付成功");
                // On confirmed payment, chargeCount is added to AppState.smsQuantity before
                // the screen returns RESULT_OK.
                AppState.smsQuantity = AppState.smsQuantity + chargeCount;
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (pay_status.equals("4")) {
                //支付结果未确认时，再同步一次
                if (wxRetryAllowed) {
                    wxRetryAllowed = false;
                    presenter.onCallBackWxPay();
                } else {
                    if (TextUtils.isEmpty(pay_msg)) {
                        showToast("支付失败");
                    } else {
                        showToast(pay_msg);
                    }
                }
            } else {
                if (TextUtils.isEmpty(pay_msg)) {
                    showToast("支付失败");
                } else {
                    showToast(pay_msg);
                }
            }
        } else {
            if (TextUtils.isEmpty(pay_msg)) {
                showToast("支付失败");
            } else {
                showToast(pay_msg);
            }
        }
    }

    @Override
    public void showError(String msg) {
        chargeBtn.setEnabled(true);
        dismissLoading();
        showToast(msg);
    }

    /** Web activity orders are paid from WebViewActivity; this screen pays by its own order. */
    @Override
    public void setOrderId(String orderId) {
    }

    /**
     * Left empty; pay results on this screen arrive through onPayResult and onEventMainThread.
     */
    @Override
    public void callJsPayResult(String orderId, String state) {
    }
}
