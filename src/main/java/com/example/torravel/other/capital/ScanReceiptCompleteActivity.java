/*
 * Shows the outcome of a scan-to-pay receipt. On creation it reads the payment type, request
 * parameters and optional SMS and print jobs from the intent, submits them to the server, and
 * renders success, on-hold or failure from the reply. The first submit and later status queries
 * both report to PayResultListener, whose isQuery flag selects how the reply is parsed. The
 * dealStatus field it stores decides what the back key and the complete button do. While a payment
 * is on hold, a later query sends the serial number saved from an earlier reply. On success the
 * activity can close the tracked open activities, post list-refresh events, or open the receipt
 * detail.
 */
package com.example.torravel.other.capital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.localdb.PayCodeMessages;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SmsHelper.SmsParams;
import com.example.torravel.redpacket.RedPacketFetcher;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.example.torravel.user.bluetooth.BluetoothUtils;
import com.example.torravel.util.timearea.DateFormats;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScanReceiptCompleteActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Values of dealStatus in server replies. onSuccess ignores any other value, and
     * updateResultView shows its default blank state for one.
     */
    private static final int STATUS_SUCCESS = 1;
    private static final int STATUS_ON_HOLD = 2;
    private static final int STATUS_FAIL = 3;


    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.result_iv)
    ImageView resultIv;
    @Bind(R.id.result_tv)
    TextView resultTv;
    @Bind(R.id.msg_tv)
    TextView msgTv;
    @Bind(R.id.complete_btn)
    Button completeBtn;

    /**
     * Ids read from a success reply. Whichever is nonzero decides the back and complete actions,
     * checked in the order order, account, then stream.
     */
    private long orderId;
    private long accountId;
    private long streamId;

    /**
     * Chooses the submit endpoint in submitOrder and the reply shape in applyQueryResult and
     * handleSubmitResult; the intent default is 4, which uses the default endpoint.
     */
    private int paymentType;
    private Map<String, Object> paramsMap;

    /**
     * Optional SMS and print jobs from the intent; applyQueryResult runs them only on a successful
     * submit reply for payment types 1 to 3.
     */
    private SmsParams smsPackage;
    private PrintIntentService.PrintBuilder commander;
    private int accountType;
    private double discountAmount;

    /**
     * Last status parsed from a server reply. It stays 0 until then, which matches no status, so
     * back is allowed and the complete button only goes back.
     */
    private int dealStatus;
    /**
     * Server serial number of the payment, kept between replies so queryPaymentState asks about
     * the same payment; null until a reply supplies one.
     */
    private String serialNumber;

    /**
     * orderId and streamId are reset so the success checks start from zero, while accountId keeps
     * its field value. If paramsMap is absent from the intent, submitOrder sends nothing and the
     * screen keeps its layout state.
     */
    private void readExtrasAndSubmit() {
        orderId = 0;
        streamId = 0;
        Intent intent = getIntent();
        if (intent.hasExtra("smsPackage")) {
            smsPackage = (SmsParams) intent.getSerializableExtra("smsPackage");
        }
        if (intent.hasExtra("commander")) {
            commander = (PrintIntentService.PrintBuilder) intent.getSerializableExtra("commander");
        }
        accountType = intent.getIntExtra("accountType", 0);
        discountAmount = intent.getDoubleExtra("discountAmount", 0);
        paymentType = intent.getIntExtra("paymentType", 4);
        paramsMap = (Map<String, Object>) intent.getSerializableExtra("paramsMap");
        submitOrder(paymentType, paramsMap);
    }

    /**
     * Asks the server for the state of the payment identified by serialNumber. The reply goes to a
     * PayResultListener with isQuery true, so the handlers read data at the top level.
     */
    private void queryPaymentState() {
        // 增加loading显示
        showLoading();
        Map<String, Object> parameters = new LinkedHashMap<>();
        parameters.put("userId", AppState.userId);
        parameters.put("groupId", AppState.groupId);
        //使用本地sn
        parameters.put("sn", serialNumber);
        ApiClient.requestDefault("fundsaccountstream", "la-ka-la-query", parameters, new PayResultListener(true));
    }

    //设置按钮点击事件
    private void setClickListeners() {
        resultIv.setOnClickListener(this);
        idBtnback.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
    }

    // 重写onBackpress方法
    @Override
    public void onBackPressed() {
        // Back is ignored while on hold, so the screen stays until a query settles the payment. On
        // success every activity in the shared openActivities list is finished. Refresh events are
        // posted for an order result (goods-out and pre-sell lists) or else an account result
        // (customer list); a stream-only success posts nothing.
        if (dealStatus == STATUS_ON_HOLD) {
            //禁止退出
        } else {
            if (dealStatus == STATUS_SUCCESS) {
                //单据处理
                if (DaggerApplication.openActivities.size() > 0) {
                    for (Activity activity : DaggerApplication.openActivities) {
                        activity.finish();
                    }
                }
                //单据刷新
                if (orderId != 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSOUT_LIST));
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.PRE_SELL_UPDATE));
                } else if (accountId != 0) {
                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_CUSTOMER_LIST));
                }
            }
            super.onBackPressed();
        }
    }

    //重写onClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;
            case R.id.result_iv:
                // On failure, tapping the result image only shows the loading indicator for 500 ms
                // and stops here.
                if (dealStatus == STATUS_FAIL) {
                    showLoading();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoading();
                        }
                    }, 500);
                    break;
                }
                // 非失败状态时与完成按钮的处理相同
            case R.id.complete_btn:
                // On hold the button re-queries the payment, and that reply may move the screen to
                // success or failure.
                if(dealStatus == STATUS_ON_HOLD){//处理中
                    queryPaymentState();
                }else if(dealStatus == STATUS_SUCCESS){//成功
                    // On success, an order or account result leaves through onBackPressed, which
                    // does the closing and refresh work. A stream-only result opens its detail
                    // with returnToMain set, so back there goes to the main screen. If all three
                    // ids are 0, nothing happens.
                    if(orderId != 0){//订单
                        onBackPressed();
                    }else if(accountId != 0){//客户
                        onBackPressed();
                    }else if(streamId != 0){//流水
                        Intent intent = new Intent(activityContext, ScanReceiptDetailActivity.class);
                        intent.putExtra("streamId", streamId);
                        intent.putExtra("returnToMain",true);
                        startActivity(intent);
                    }
                }else{
                    // Failure and any other status, including the 0 before any reply, simply go
                    // back.
                    if(dealStatus == STATUS_FAIL){//失败
                        onBackPressed();
                    }else{
                        onBackPressed();
                    }
                }
                break;
        }
    }

    //重写onCreate（）
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setClickListeners touches them. readExtrasAndSubmit comes
        // last because the reply handlers update those views.
        setContentView(R.layout.activity_scan_receipt_complete);
        ButterKnife.bind(this);
        setClickListeners();
        readExtrasAndSubmit();
    }

    /**
     * Handles a success reply: it records the result ids, runs side effects for the kind of
     * result, collects trade number, time and serial number, then shows the success view. For an
     * order result, the goods entry of paramsMap is parsed as a JSON array and passed on only if
     * non-empty. An account or stream result gets a toast instead.
     */
    private void applyQueryResult(boolean isQuery, JSONObject jsonObject) throws JSONException {
        String promptString = "";
        String errorMessage = "";
        String tradeNumber = "";
        String tradeTime = "";
        orderId = jsonObject.optLong("orderId", 0);
        accountId = jsonObject.optLong("accountId", 0);
        streamId = jsonObject.optLong("streamId", 0);//流水记录
        if (orderId != 0) {
            //单据处理
            Object obj = ScanReceiptCompleteActivity.this.paramsMap.get("goods");
            JSONArray array = null;
            if(obj != null){
                array = new JSONArray(obj.toString());
            }else{
                array = new JSONArray();
            }
            if(array.length() > 0){
                RedPacketFetcher.selectQrCodes(array,3);
            }
        } else if (accountId != 0) {
            promptString = "收款并开单成功";
        } else if (streamId != 0) {
            promptString = "收款成功";
        }
        if(!TextUtils.isEmpty(promptString)){
            ToastUtil.showToast(this.activityContext, promptString);
        }
        //这里有两种结构，一种是外面在包一层的
        if(isQuery){
            // A query reply is read at the top level: the error text comes from error_code, and
            // finish_time, trade_no and sn come from its data object.
            errorMessage = PayCodeMessages.getPayErrorMessage(jsonObject.optString("error_code"));
            JSONObject dataJson = jsonObject.optJSONObject("data");
            tradeTime = dataJson.optString("finish_time");
            tradeNumber = dataJson.optString("trade_no");
            serialNumber = dataJson.optString("sn");
        }else{
            // Submit replies for types 1 to 3 may wrap the result in heMaYunResult. When they do,
            // data is read from the wrapper while error_code is still read from the top level.
            if(paymentType == 1 || paymentType == 2 || paymentType == 3){
                JSONObject heMaYunJsonObject = null;
                if(jsonObject.has("heMaYunResult")){
                    heMaYunJsonObject = jsonObject.optJSONObject("heMaYunResult");
                }else{
                    heMaYunJsonObject = jsonObject;
                }
                if (heMaYunJsonObject != null) {
                    errorMessage = PayCodeMessages.getPayErrorMessage(jsonObject.optString("error_code"));
                    JSONObject dataJson = heMaYunJsonObject.optJSONObject("data");
                    // The SMS and print jobs run only here, so a success reached later through a
                    // query sends and prints nothing.
                    if (smsPackage != null) {
                        SMSSendService.startSend(smsPackage, this.activityContext);
                    }
                    if (commander != null) {
                        String paymentLabel = "";
                        if(dataJson != null){
                            paymentLabel = dataJson.optString("payway");
                        }
                        // Before printing, the print job's payment label is replaced with the
                        // reply's payway, or with an empty label if the reply has no data.
                        commander.replacePaymentLabel(paymentLabel);
                        // Printing starts only when the saved Bluetooth printer is bonded;
                        // otherwise a toast says the printer is not connected.
                        if (BluetoothUtils.isSavedDeviceBonded()) {
                            PrintIntentService.startPrint(this.activityContext, commander);
                        } else {
                            ToastUtil.showToast(this.activityContext, "未连接蓝牙打印机");
                        }
                    }
                    if (dataJson != null) {
                        tradeTime = dataJson.optString("finish_time");
                        tradeNumber = dataJson.optString("trade_no");
                        serialNumber = dataJson.optString("sn");
                    }
                }
            }else if(paymentType == 4){
                // Type 4 submit replies are read at the top level like query replies; any other
                // payment type leaves all four strings empty.
                errorMessage = PayCodeMessages.getPayErrorMessage(jsonObject.optString("error_code"));
                JSONObject dataJson = jsonObject.optJSONObject("data");
                tradeTime = dataJson.optString("finish_time");
                tradeNumber = dataJson.optString("trade_no");
                serialNumber = dataJson.optString("sn");
            }
        }
        StringBuilder builder = new StringBuilder();
        // The message shows trade number and time only when both are present, with finish_time
        // parsed as a long before formatting. For example, a reply with both fields gives two
        // lines: the number, then the formatted time. Without them, a nonempty error message is
        // toasted and the message line stays empty.
        if(!TextUtils.isEmpty(tradeTime) && !TextUtils.isEmpty(tradeNumber)){
            builder.append("交易流水号：");
            builder.append(tradeNumber);
            builder.append("\n");
            builder.append("交易时间：");
            builder.append(DateFormats.DATE_TIME_FORMAT.format(Long.parseLong(tradeTime)));
        }else if(!TextUtils.isEmpty(errorMessage)){
            ToastUtil.showToast(this.activityContext, errorMessage);
        }
        updateResultView(dealStatus, builder.toString());
    }

    /**
     * Sets title, image, result text and color, button text, message and back-button visibility
     * from a status. It uses its parameter, not the field, so callers that pass STATUS_FAIL after
     * an error change only the view. dealStatus keeps its earlier value, and the button actions
     * follow it. Values a case does not set keep the defaults: blue text, refresh image, visible
     * message and hidden back button.
     */
    private void updateResultView(int dealStatus, String message) {
        int resultTextColor = this.getResources().getColor(R.color.color_blue_common);
        int imageDrawable = R.drawable.ic_refresh;
        int msgVisibility = View.VISIBLE;
        int backButtonVisibility = View.GONE;
        String title = "";
        String resultText = "";
        String completeBtnText = "";
        switch (dealStatus) {
            case STATUS_SUCCESS:
                {
                    title = getString(R.string.scan_receipt_success_title);
                    resultText = getString(R.string.scan_receipt_success);
                    completeBtnText = getString(R.string.complete);
                    imageDrawable = R.drawable.ic_complete;
                    resultTextColor = this.getResources().getColor(R.color.common_red_color);
                    backButtonVisibility=View.VISIBLE;
                    break;
                }
            case STATUS_ON_HOLD:
                {
                    title = getString(R.string.scan_receipt_onhold_title);
                    resultText = getString(R.string.scan_receipt_onhold);
                    completeBtnText = getString(R.string.scan_receipt_complete_btn_onhold);
                    // On hold the message and back button are hidden, matching onBackPressed,
                    // which ignores back in this state.
                    msgVisibility = View.GONE;
                    break;
                }
            case STATUS_FAIL:
                {
                    title = getString(R.string.scan_receipt_fail_title);
                    resultText = getString(R.string.scan_receipt_refresh);
                    completeBtnText = getString(R.string.scan_receipt_retry);
                    msgVisibility = View.GONE;
                    backButtonVisibility = View.VISIBLE;
                    break;
                }
            // Any other status, such as the 0 before a reply, shows empty texts with the back
            // button visible.
            default:
                {
                    msgVisibility = View.GONE;
                    backButtonVisibility = View.VISIBLE;
                    break;
                }
        }
        actionbarTitle.setText(title);
        resultIv.setImageResource(imageDrawable);
        resultTv.setText(resultText);
        completeBtn.setText(completeBtnText);
        resultTv.setTextColor(resultTextColor);
        msgTv.setText(message);
        msgTv.setVisibility(msgVisibility);
        idBtnback.setVisibility(backButtonVisibility);
    }


    /**
     * Sends paramsMap to the endpoint chosen by payment type: 1 and 2 use goodsoutorder endpoints,
     * 3 a goodsoutaccount one, and 4 or any other value the default fundsaccountstream one. A null
     * paramsMap sends nothing and shows no loading.
     */
    private void submitOrder(int paymentType, Map<String, Object> paramsMap) {
        if (paramsMap != null) {
            showLoading();
            String apiName = "he-ma-yun-pay-v400";
            String methodName = "fundsaccountstream";
            switch (paymentType) {
                case 1:
                    apiName = "add-goods-out-order-v440";
                    methodName = "goodsoutorder";
                    break;
                case 2:
                    apiName = "change-to-goods-out-order";
                    methodName = "goodsoutorder";
                    break;
                case 3:
                    apiName = "add-goods-out-account-v400";
                    methodName = "goodsoutaccount";
                    break;
            }

            ApiClient.requestDefault(methodName, apiName, paramsMap, new PayResultListener(false));
        }
    }

    /**
     * Handles an on-hold reply by saving the serial number that a later queryPaymentState sends,
     * then shows the on-hold view. On the submit path only payment types 1, 3 and 4 are read; for
     * type 2, serialNumber keeps its earlier value.
     */
    private void handleSubmitResult(boolean isQuery, JSONObject jsonObject){
        if(isQuery){
            JSONObject dataJson = jsonObject.optJSONObject("data");
            serialNumber = dataJson.optString("sn");
        }else{
            if(paymentType == 1 || paymentType == 3){
                JSONObject heMaYunJsonObject = null;
                if(jsonObject.has("heMaYunResult")){
                    heMaYunJsonObject = jsonObject.optJSONObject("heMaYunResult");
                }else{
                    heMaYunJsonObject = jsonObject;
                }
                if (heMaYunJsonObject != null) {
                    JSONObject dataJson = heMaYunJsonObject.optJSONObject("data");
                    if (dataJson != null) {
                        serialNumber = dataJson.optString("sn");
                    }
                }

            }else if(paymentType == 4){
                JSONObject dataJson = jsonObject.optJSONObject("data");
                serialNumber = dataJson.optString("sn");
            }
        }
        updateResultView(dealStatus, "");
    }

    /**
     * Toasts the server's error_message and redraws the view from dealStatus, which onSuccess has
     * just set to STATUS_FAIL.
     */
    private void showPayError(JSONObject jsonObject) {
        String promptString = "支付错误: " + jsonObject.optString("error_message");
        ToastUtil.showToast(this.activityContext, promptString);
        updateResultView(dealStatus, "");
    }


    /**
     * Receives replies both for the first submit (isQuery false) and for later status queries
     * (isQuery true), and routes each by its dealStatus.
     */
    class PayResultListener implements CommonOkhttpReqListener {

        private boolean isQuery;

        public PayResultListener(boolean isQuery) {
            this.isQuery = isQuery;
        }

        @Override
        public void onError(String error) {
            ScanReceiptCompleteActivity.this.dismissLoading();
            completeBtn.setVisibility(View.VISIBLE);
            ToastUtil.showToast(ScanReceiptCompleteActivity.this.activityContext, ToastUtil.getErrorMessageOrDefault(error, ScanReceiptCompleteActivity.this.activityContext, "请求失败"));
            updateResultView(STATUS_FAIL, "");
        }

        @Override
        public void onSuccess(String response) {
            ScanReceiptCompleteActivity.this.dismissLoading();
            completeBtn.setVisibility(View.VISIBLE);
            // checkResponse may throw before parsing; its message is then toasted and the failure
            // view shown. A JSONException goes to onError, which dismisses loading again and
            // toasts the error.
            try {
                ApiException.checkResponse(response, ScanReceiptCompleteActivity.this.activityContext);
                JSONObject jsonObject = new JSONObject(response);
                int responseCode = jsonObject.optInt("code", 0);
                // Code 0 or 200 counts as success at the request level. dealStatus is read from
                // heMaYunResult when present, otherwise from the top level, and defaults to
                // STATUS_FAIL. For example, code 200 with heMaYunResult holding dealStatus 2 goes
                // to handleSubmitResult.
                if (responseCode == 0 || responseCode == 200) {

                    JSONObject dataJSONObject = null;
                    if(jsonObject.has("heMaYunResult")){
                        dataJSONObject = jsonObject.optJSONObject("heMaYunResult");
                    }else{
                        dataJSONObject = jsonObject;
                    }
                    dealStatus = dataJSONObject.optInt("dealStatus",STATUS_FAIL);
                    // A dealStatus outside 1 to 3 matches no case, so the field takes that value
                    // but the view is not redrawn.
                    switch (dealStatus) {
                        case STATUS_SUCCESS: {//成功
                            applyQueryResult(isQuery,jsonObject);
                            break;
                        }
                        case STATUS_ON_HOLD: {
                            handleSubmitResult(isQuery,jsonObject);
                            break;
                        }
                        case STATUS_FAIL: {
                            showPayError(jsonObject);
                            break;
                        }
                    }
                } else {
                    // Other codes toast the reply's message, or the default error text when that
                    // message is empty.
                    String message = TextUtils.isEmpty(jsonObject.optString("message")) ? ToastUtil.defaultErrorMessage : jsonObject.optString("message");
                    ToastUtil.showToast(ScanReceiptCompleteActivity.this.activityContext, message);
                    updateResultView(STATUS_FAIL, "");
                }
            } catch (ApiException e) {
                ToastUtil.showToast(ScanReceiptCompleteActivity.this.activityContext, e.getMessage());
                updateResultView(STATUS_FAIL, "");
            } catch (JSONException e) {
                onError(e.getMessage());
            }
        }
    }
}
