/*
 * Runs the SMS-credit purchase screen. It shows a two-column grid of charge packages from the
 * presenter, and the tapped package becomes the one to buy. Payment goes either through WeChat,
 * via the presenter, or through the wallet balance, via a direct API call that is gated by a
 * login-password check. A WeChat payment reports back twice: first an EventBus event carrying the
 * app-side pay code, then onPayResult once the server has been queried. A server reply of "4" gets
 * one more query, governed by isCallback. chargeBtn is disabled while a charge is under way and
 * enabled again by the result and error callbacks.
 */
package com.example.kingnew.other.message;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.PinyinUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageChargeBean;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.WalletAmountBean;
import com.example.torravel.javabean.WalletChargeBean;
import com.example.torravel.localdb.AppLinkOpener;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.MessageChargeAdapter;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.kingnew.present.PresenterMessageCharge;
import com.example.kingnew.presenter.MessageChargePresenter;
import com.example.kingnew.view.MessageChargeView;
import com.example.torravel.user.MultiStoreLoginChecker;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import app.utils.SimpleTextWatcher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * 短信充值页面
 */
public class MessageChargeActivity extends BaseActivity implements View.OnClickListener,
        MessageChargeView, BaseRecyclerAdapter.ItemClickListener {

    /**
     * These nine fields are assigned directly by the generated binder in the same package, so they
     * cannot be private; they hold views only between bind in onCreate and unbind.
     */
    @Bind(R.id.lq_amount_tv)
    TextView lqAmountTv;
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.charge_btn)
    Button chargeBtn;
    @Bind(R.id.tv_history)
    Button tvHistory;

    @Bind(R.id.charge_type_rv)
    RecyclerView chargeTypeRv;

    @Bind(R.id.lq_cb)
    ImageView lqCb;
    @Bind(R.id.wx_cb)
    ImageView wxCb;
    @Bind(R.id.lq_ll)
    LinearLayout lqLl;
    @Bind(R.id.wx_ll)
    LinearLayout wxLl;


    /**
     * Created in initChargeView before anything else uses it; it places WeChat orders and queries
     * the server after payment.
     */
    private PresenterMessageCharge presenter;
    private MessageChargeAdapter goodsAdapter;
    /**
     * Starts as the first package from the presenter and is replaced on each valid item tap; its
     * price and quantity drive both payment routes.
     */
    private MessageChargeBean chargeBean;

    /**
     * Chooses the route when the charge button is tapped: true (the default) pays by WeChat, false
     * by wallet. Tapping wx_ll or lq_ll switches it.
     */
    private boolean isSelectWx = true;
    /**
     * Begins as a new bean and is replaced only when loadWalletAmount succeeds, which happens only
     * for owners. Until then the balance checks compare prices against the new bean's total.
     */
    private WalletAmountBean walletAmount = new WalletAmountBean();
    /**
     * Replaced by each wallet-order reply; only its being non-null is tested.
     */
    private WalletChargeBean walletChargeResult = new WalletChargeBean();

    /**
     * Decides whether a "4" reply in onPayResult earns another server query. It is set true when
     * WeChat reports success and cleared after the retry, so a second "4" shows a message instead
     * of querying forever.
     */
    private boolean isCallback = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_charge);
        // Binding must come before init, because init sets listeners and visibility on these
        // fields.
        ButterKnife.bind(this);

        init();
    }

    /**
     * Listeners are bound before the charge list is built, and the wallet option is shown only
     * when AppState.isOwner is set. The wallet balance is fetched only in that case.
     */
    private void init() {
        bindListeners();
        initChargeView();

        if (AppState.isOwner) { //打开的时候才有
            lqLl.setVisibility(View.VISIBLE);
            loadWalletAmount();
        } else {
            lqLl.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        // Paired with unregister in onDestroy; without this registration the WeChat pay-result
        // event never reaches onEventMainThread.
        EventBus.getDefault().register(this);
        idBtnback.setOnClickListener(this);
        chargeBtn.setOnClickListener(this);
        tvHistory.setOnClickListener(this);
        lqLl.setOnClickListener(this);
        wxLl.setOnClickListener(this);
    }

    //从 assets 中的 CSV 文件导入公共商品数据到本地数据库
    private void changePublicGoodsDataToDb() {
        String line = "";
        long index = 1;
        try {
            Log.i("wyy", "changePublicGoodsDataToDb: start ");
            showLoading();
            SQLiteDatabase db = this.openOrCreateDatabase("publicgoods", MODE_PRIVATE, null);
            db.execSQL("CREATE TABLE if not exists publicGoods (goodsId varchar(255) PRIMARY KEY,goodsName varchar(255),goodsNameSpell varchar(255),goodsNameAleph varchar(255),subUnit varchar(255),primaryUnit varchar(255),category varchar(255),subCategory varchar(255),companyName varchar(255),companyNameSpell varchar(255),provinceName varchar(255),cityName varchar(255));");
            db.execSQL("delete from publicGoods");
            InputStream open = getAssets().open("publicgoods05163.csv");
            BufferedReader reader = new BufferedReader(new InputStreamReader(open));
            reader.readLine();
            db.beginTransaction();
            while ((line = reader.readLine()) != null) {
                int sLength = line.split(",").length;
                if (sLength == 0) {
                    continue;
                }
                String goodsName = line.split(",")[0];
                String subUnit = sLength > 1 ? line.split(",")[1] : "";
                String primaryUnit = sLength > 2 ? line.split(",")[2] : "";
                String category = sLength > 3 ? line.split(",")[3] : "";
                String subCategory = sLength > 4 ? line.split(",")[4] : "";
                String companyName = sLength > 5 ? line.split(",")[5] : "";
                String provinceName = sLength > 6 ? line.split(",")[6] : "";
                String cityName = sLength > 7 ? line.split(",")[7] : "";
                db.execSQL("INSERT INTO publicGoods (goodsId,goodsName,goodsNameSpell,goodsNameAleph,subUnit,primaryUnit,category,subCategory,companyName,companyNameSpell,provinceName,cityName) VALUES (" + index + ",'" + goodsName + "','" + PinyinUtil.toPinyin(goodsName) + "','" + PinyinUtil.toPinyinInitials(goodsName) + "','" + subUnit + "','" + primaryUnit + "','" + category + "','" + subCategory + "','" + companyName + "','" + PinyinUtil.toPinyin(companyName) + "','" + provinceName + "','" + cityName + "')");
                index++;
                if (index % 500 == 0) {
                    db.setTransactionSuccessful();
                    db.endTransaction();
                    db.beginTransaction();
                }
            }
            Cursor rawQuery = db.rawQuery("select count(*) from publicGoods", null);
            rawQuery.moveToNext();

            Log.i("wyy", "changePublicGoodsDataToDb: cursor.getInt(0) = " + rawQuery.getInt(0));
        } catch (Exception e) {
            Log.i("wyy", "changeDataToDb: e = " + e.getMessage() + ", index = " + index + ", line.split(\",\").length = " + line.split(",").length);
        } finally {
            dismissLoading();
        }
    }

    /**
     * 获取零钱余额
     */
    private void loadWalletAmount() {
        // Loading is shown before the request. The success, API-error and parse-error paths all
        // dismiss it, and the outer catch covers a request that throws before a callback is set
        // up.
        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("groupId", AppState.groupId);
            showLoading();
            ApiClient.requestDefault("wallet", "get-wallet-amount", params, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // checkResponse can throw ApiException, whose message is toasted; the
                        // balance is parsed and shown only when it does not throw.
                        ApiException.checkResponse(response, activityContext);
                        walletAmount = JsonUtils.fromJson(response, WalletAmountBean.class);
                        if (walletAmount != null) {
                            // For example, a total of 12.5 is shown as "零钱余额 12.5 元" (wallet
                            // balance 12.5 yuan).
                            lqAmountTv.setText("零钱余额 " + walletAmount.getWalletTotal() + " 元");
                        }
                        dismissLoading();
                    } catch (ApiException e) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        // A parse failure goes through onError with the default message, so
                        // loading is dismissed again and the text passes through getErrorMessage
                        // before it is toasted.
                        onError(ToastUtil.defaultErrorMessage);
                    }
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    error = ToastUtil.getErrorMessage(error, activityContext);
                    ToastUtil.showToast(activityContext, error);
                }
            });
        } catch (Exception e) {
            dismissLoading();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops pay events from reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MessageEvent messageEvent) {
        // Only the WeChat pay-result message is handled, and other events on the bus are ignored;
        // the code itself is read from AppLinkOpener, not from the event.
        if (MessageCollectUtil.UPDATE_WECHAT_PAY_RESULT.equals(messageEvent.getMsg())) {
            int payResultCode = AppLinkOpener.getPayResult();
            // Code 0 only means WeChat finished the payment, so the server is asked to confirm it.
            // isCallback is reset to grant one retry on a "4" reply, and chargeBtn stays disabled
            // here.
            if (payResultCode == 0) {//成功
                showToast("支付完成，请稍后");
                isCallback = true;
                presenter.onCallBackWxPay();
            } else if (payResultCode == -2) {//取消
                chargeBtn.setEnabled(true);
                showToast("取消支付");
            } else {//错误
                chargeBtn.setEnabled(true);
                showToast("支付失败");
            }
        }
    }

    @Override
    public void onPayResult(String payResultCode, String payResultMessage) {
        // Enabled first so that every branch below leaves the button usable again.
        chargeBtn.setEnabled(true);
        if (!TextUtils.isEmpty(payResultCode)) {
            if (payResultCode.equals("0")) {
                showToast("支付成功");
                if (chargeBean != null) {
                    // On "0" the purchased quantity is added to AppState.smsQuantity before
                    // the activity returns RESULT_OK. For example, 100 plus a quantity of 50 gives
                    // 150.
                    AppState.smsQuantity = AppState.smsQuantity + chargeBean.getQuantity();
                }
                // The caller receives RESULT_OK with no extras; the new count exists only in
                // AppState.smsQuantity.
                setResult(RESULT_OK, new Intent());
                finish();
            } else if (payResultCode.equals("4")) { //微信返回4要等服务器回调
                if (isCallback) { //刚拿到微信回调后
                    isCallback = false;
                    presenter.onCallBackWxPay();
                } else {
                    if (TextUtils.isEmpty(payResultMessage)) {
                        showToast("支付失败");
                    } else {
                        showToast(payResultMessage);
                    }
                }
            } else {
                // For any other code, and for an empty code below, the server message is toasted,
                // falling back to "支付失败" (payment failed) when the message is empty.
                if (TextUtils.isEmpty(payResultMessage)) {
                    showToast("支付失败");
                } else {
                    showToast(payResultMessage);
                }
            }

        } else {
            if (TextUtils.isEmpty(payResultMessage)) {
                showToast("支付失败");
            } else {
                showToast(payResultMessage);
            }

        }

    }

    @Override
    public void onPayFailure(String info) {
        chargeBtn.setEnabled(true);
        showToast(info);
        dismissLoading();
    }

    @Override
    public void onRequestFinished(String info) {
        // Only hides the loading indicator; the button state is left to the result and error
        // callbacks.
        dismissLoading();
    }

    @Override
    public void showToast(String info) {
        ToastUtil.showToast(activityContext, info);
    }

    @Override
    public Context getContext() {
        // The presenter gets the activity context through the view interface.
        return activityContext;
    }

    @Override
    public void onChargeError(String errorMsg) {
        chargeBtn.setEnabled(true);
        showToast(errorMsg);
    }

    @Override
    public void showError(String msg) {
        chargeBtn.setEnabled(true);
        dismissLoading();
        showToast(msg);
    }

    /**
     * Only the web activity order flow reports an order id; SMS credits are bought through
     * onAddSmsOrder, which answers through onChargeError, onRequestFinished and onPayResult.
     */
    @Override
    public void setOrderId(String orderId) {
    }

    /**
     * The pay result reaches this screen through onPayResult; there is no web page to call.
     */
    @Override
    public void callJsPayResult(String orderId, String state) {
    }

    private void startWeixinCharge() {
        // The checks run in order (WeChat installed, WeChat version supported, repeated tap), and
        // only after all pass is loading shown and the button disabled. A refused attempt
        // therefore leaves the screen usable.
        if (!presenter.isWeixinInstalled()) {
            showToast("微信未安装");
            return;
        }
        if (!presenter.isWeixinSupport()) {
            showToast("微信版本不支持");
            return;
        }
        if (ClickUtils.isDuplicate()) {
            return;
        }
        // With no package selected nothing happens and no message is shown.
        if (chargeBean != null) {
            showLoading();
            chargeBtn.setEnabled(false);
            // The presenter places the order from the selected package's quantity and price, and
            // its answers come back through this view's callbacks.
            presenter.onAddSmsOrder(chargeBean.getQuantity(), chargeBean.getPrice());
        }
    }

    @Override
    public void onItemClick(int selectPosition, Object selectItem) {
        // Null items and items of other types are ignored, so chargeBean keeps the previous
        // package.
        if (selectItem == null) {
            return;
        }
        if (selectItem instanceof MessageChargeBean) {
            chargeBean = (MessageChargeBean) selectItem;
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_btnback) {
            finish();
        } else if (view.getId() == R.id.charge_btn) {
            // The wallet route first asks for the login password, while the WeChat route starts
            // the order directly.
            if (isSelectWx) {
                startWeixinCharge();
            } else {
                showPasswordDialog();
            }
        } else if (view.getId() == R.id.lq_ll) {
            // Switching to wallet is refused when the balance is below the selected price; for
            // example, a balance of 5 against a price of 10 leaves WeChat selected. A null
            // walletAmount skips this check.
            if (walletAmount != null) {
                if (walletAmount.getWalletTotal() < chargeBean.getPrice()) {
                    ToastUtil.showToast(activityContext, "零钱余额不足");
                    return;
                }
            }
            isSelectWx = false;
            lqCb.setImageResource(R.drawable.ic_radio_sel);
            wxCb.setImageResource(R.drawable.ic_radio_nor);
        } else if (view.getId() == R.id.wx_ll) {
            isSelectWx = true;
            lqCb.setImageResource(R.drawable.ic_radio_nor);
            wxCb.setImageResource(R.drawable.ic_radio_sel);
        } else if (view.getId() == R.id.tv_history) {
            Intent intent = new Intent(activityContext, MessageChargeHistoryActivity.class);
            startActivity(intent);
        }
    }

    private void initChargeView() {
        // The presenter must exist and hold this view before the adapter reads the package list
        // and before any click reaches it.
        presenter = new MessageChargePresenter(activityContext);
        presenter.setView(this);
        // Two columns, filled row by row from top to bottom.
        GridLayoutManager layoutmanager = new GridLayoutManager(activityContext, 2, LinearLayoutManager.VERTICAL, false);
        chargeTypeRv.setLayoutManager(layoutmanager);
        goodsAdapter = new MessageChargeAdapter();
        goodsAdapter.setData(presenter.getChargeItemData());
        goodsAdapter.setOnItemClickListener((BaseRecyclerAdapter.ItemClickListener) this);
        chargeTypeRv.setAdapter(goodsAdapter);
        // Preselects the first package. An empty list makes get(0) throw here, so the presenter
        // must supply at least one package.
        chargeBean = (MessageChargeBean) presenter.getChargeItemData().get(0);
    }

    private void showPasswordDialog() {
        final Dialog dialog = new Dialog(activityContext, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_recharge_layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
            }
        });
        dialog.show();

        final Button positiveButton = (Button) dialog.findViewById(R.id.positiveButton);
        Button negativeButton = (Button) dialog.findViewById(R.id.negativeButton);
        positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
        // The OK button starts disabled and greyed, and the watcher below enables it only while
        // the password field is non-empty.
        positiveButton.setEnabled(false);
        final ClearableEditText passwordInput = (ClearableEditText) dialog.findViewById(R.id.et_password);
        passwordInput.requestFocus();
        passwordInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s)) {
                    positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color));
                    positiveButton.setEnabled(true);
                } else {
                    positiveButton.setTextColor(getResources().getColor(R.color.the_theme_color_dis));
                    positiveButton.setEnabled(false);
                }
            }
        });
        // Cancel button
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // OK button
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Guards against a repeated tap sending a second password check.
                if (ClickUtils.isDuplicate()) {
                    return;
                }
                String password = passwordInput.getText().toString();
                // On a correct password the dialog closes and the wallet charge starts. On a wrong
                // one the dialog stays open and toasts "登录密码错误" (wrong login password).
                MultiStoreLoginChecker.checkMultiStoreLogin(activityContext, password, new MultiStoreLoginChecker.LoginCallback() {
                    @Override
                    public void onStillLoggedIn() {
                        if (chargeBean != null) {
                            // Disabled before the request starts; chargeByWallet enables it again
                            // on the low-balance, error and exception paths.
                            chargeBtn.setEnabled(false);
                            chargeByWallet();
                        }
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

    private void chargeByWallet() {

        // The balance is checked again because the package can change after wallet was chosen. For
        // example, wallet is picked at price 10 with a balance of 12, then a package costing 20 is
        // tapped; this check blocks the charge.
        if (walletAmount != null) {
            if (walletAmount.getWalletTotal() < chargeBean.getPrice()) {
                ToastUtil.showToast(activityContext, "零钱余额不足");
                chargeBtn.setEnabled(true);
                return;
            }
        }

        try {
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("groupId", AppState.groupId);
            params.put("accountNumber", AppState.phoneNumber);
            // amount is the package price, quantity the number of SMS credits, and serviceContext
            // an empty JSON object.
            params.put("amount", chargeBean.getPrice());
            params.put("quantity", chargeBean.getQuantity());
            params.put("serviceContext", "{}");
            showLoading();
            ApiClient.requestDefault("smsorder", "add-sms-order-by-wallet", params, new CommonOkhttpReqListener() {
                @Override
                public void onSuccess(String response) {
                    try {
                        ApiException.checkResponse(response, activityContext);
                        walletChargeResult = JsonUtils.fromJson(response, WalletChargeBean.class);
                        // A parsed reply opens ChargeSucceedActivity with the paid price under
                        // "WalletAmount" and closes this screen. Unlike onPayResult, nothing here
                        // changes AppState.smsQuantity.
                        if (walletChargeResult != null) {
                            Intent intent = new Intent(activityContext, ChargeSucceedActivity.class);
                            intent.putExtra("WalletAmount", chargeBean.getPrice());
                            startActivity(intent);
                            finish();
                        }
                        dismissLoading();
                    } catch (ApiException e) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, e.getMessage());
                    } catch (JSONException e) {
                        dismissLoading();
                        onError(ToastUtil.defaultErrorMessage);
                    }
                    // Runs after every onSuccess outcome, including a successful charge while the
                    // activity is finishing.
                    chargeBtn.setEnabled(true);
                }

                @Override
                public void onError(String error) {
                    dismissLoading();
                    chargeBtn.setEnabled(true);
                    error = ToastUtil.getErrorMessage(error, activityContext);
                    ToastUtil.showToast(activityContext, error);
                }
            });
        } catch (Exception e) {
            dismissLoading();
            chargeBtn.setEnabled(true);
        }
    }
}
