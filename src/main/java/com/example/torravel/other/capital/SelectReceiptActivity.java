/*
 * Shows the receipt streams fetched for the current group, lets the user tick some of them, and
 * submits their ids together with order parameters passed in by the calling screen. The submission
 * goes to one of three endpoints, chosen by the paymentType extra. onCreate must bind the views
 * before wiring listeners and the list, and only then read the extras and start the load. The
 * loaded streamList is what the complete button later scans for selections. After a successful
 * submit the screen may send an SMS and print, closes the listed open activities, posts
 * list-refresh events and finishes itself.
 */
package com.example.torravel.other.capital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderDecoration;

import com.example.kingnew.BaseActivity;
import com.example.torravel.DaggerApplication;
import com.example.torravel.R;
import com.example.torravel.basis.customer.CustomerGoodsoutCountActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.MessageEvent;
import com.example.torravel.javabean.StreamBean;
import com.example.torravel.model.MessageCollectUtil;
import com.example.torravel.myadapter.StreamAdapter;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.other.message.SmsHelper;
import com.example.torravel.redpacket.RedPacketFetcher;
import com.example.kingnew.service.PrintIntentService;
import com.example.kingnew.service.SMSSendService;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectReceiptActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.details_btn)
    TextView detailsBtn;
    @Bind(R.id.list_rv)
    RecyclerView listRv;
    @Bind(R.id.no_data_iv)
    ImageView noDataIv;
    @Bind(R.id.complete_btn)
    Button completeBtn;

    /**
     * Serves both the list rows and the sticky headers, since the decoration is built from this
     * same adapter.
     */
    private StreamAdapter streamAdapter;
    private List<StreamBean> streamList;
    private SmsHelper.SmsParams smsPackage;
    private PrintIntentService.PrintBuilder commander;
    //关联类型
    private int paymentType;
    /**
     * Order request body from the caller. submitReceipt adds fields to this same map, and the
     * success callback reads its "goods" entry.
     */
    private Map<String, Object> paramsMap;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_receipt);
        ButterKnife.bind(this);
        initListener();
        initRecyclerView();
        initDatas();
    }
    /**
     * streamList starts empty so submitSelectedReceipts has something to test before the first load
     * returns.
     */
    private void initDatas() {
        Intent paramsIntent = getIntent();
        streamList = new ArrayList<>();
        // Defaults to 0 when the extra is absent. No endpoint is chosen for 0.
        paymentType = paramsIntent.getIntExtra("paymentType", 0);
        // Null when the extra is absent. submitReceipt then returns at once, so nothing is
        // submitted.
        paramsMap = (Map<String, Object>)paramsIntent.getSerializableExtra("paramsMap");
        // Either of these may be null. The success path then skips sending the SMS or printing.
        smsPackage = (SmsHelper.SmsParams) paramsIntent.getSerializableExtra("smsPackage");
        commander = (PrintIntentService.PrintBuilder) paramsIntent.getSerializableExtra("commander");
        loadStreamList(false);
    }

    private void initListener() {
        backBtn.setOnClickListener(this);
        completeBtn.setOnClickListener(this);
    }

    private void initRecyclerView() {
        // Vertical list in normal, non-reversed order.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activityContext, LinearLayoutManager.VERTICAL, false);
        listRv.setLayoutManager(mLayoutManager);
        listRv.setItemAnimator(new DefaultItemAnimator());
        streamAdapter = new StreamAdapter(activityContext, true);
        StickyHeaderDecoration decoration = new StickyHeaderDecoration(streamAdapter);
        // Gives the adapter an empty list to work with until the first load delivers data.
        streamAdapter.setData(new ArrayList<>());
        listRv.setAdapter(streamAdapter);
        listRv.addItemDecoration(decoration);
        listRv.setAdapter(streamAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only back and complete get this listener in initListener; detailsBtn is bound but not
        // wired here.
        switch (v.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.complete_btn:
                submitSelectedReceipts();
                break;
        }
    }
    //提交已选中的收款流水
    private void submitSelectedReceipts() {
        // Collects the ids of the non-null, selected beans in list order. Example: three beans
        // where the first and third are selected, with ids 11 and 13, give [11, 13]. If streamList
        // is empty, nothing happens at all: no toast and no request.
        List<Long> streamIds = new ArrayList<>();
        if(streamList.size()>0){
            for(StreamBean bean : streamList){
                if(bean != null && bean.isSelected()){
                    streamIds.add(bean.getStreamId());
                }
            }
            if(streamIds.size()>0){
                submitReceipt(paramsMap,streamIds);
            }else {
                ToastUtil.showToast(activityContext,"请先选择关联收款单");
            }
        }
    }

    /**
     * isLoadMore only decides whether the loading indicator is shown. This local paramsMap shadows
     * the field, so the order parameters are left untouched.
     */
    private void loadStreamList(final boolean isLoadMore) {
        if (!isLoadMore) {
            showLoading();
        }
        Map<String, Object> paramsMap = new ArrayMap<>();
        paramsMap.put("groupId", AppState.groupId);
        String apiModule = "fundsaccountstream";
        String apiName = "get-stream-list-to-bind";
        ApiClient.requestDefault(apiModule, apiName, paramsMap,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errorMsg) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext,
                                ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "加载失败"));
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        dismissLoading();
                        try {
                            // An error response raises ApiException; its message is shown and the
                            // list and views stay as they were.
                            ApiException.checkResponse(jsonData, activityContext);
                            Type streamType = new TypeToken<List<StreamBean>>() {
                            }.getType();
                            // This replaces the list that submitSelectedReceipts reads. Selection flags
                            // then come from the adapter's items, which are this same list.
                            streamList = JsonUtils.fromJsonType(jsonData, streamType);
                            // An empty result hides the list and shows the no-data image. The
                            // adapter keeps whatever it held before.
                            if (ListUtils.isEmpty(streamList)) {
                                listRv.setVisibility(View.GONE);
                                noDataIv.setVisibility(View.VISIBLE);
                            } else {
                                streamAdapter.setData(streamList);
                                listRv.setVisibility(View.VISIBLE);
                                noDataIv.setVisibility(View.GONE);
                            }

                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (JSONException e) {
                            // A parse failure goes through onError, so the user sees the same
                            // toast as a failed request.
                            onError(e.getMessage());
                        }

                    }
                }, false);
    }
    //帮用户生成销售单或者流水或者流水关联订单
    public void submitReceipt(Map<String, Object>paramsMap, List<Long> streamId){
        if(paramsMap==null){
            return;
        }
        // Every callback path calls dismissLoading, so the indicator shown here is always closed
        // again.
        showLoading();
        String apiModule = "";
        String apiName = "";
        paramsMap.put("streamIds",streamId);
        paramsMap.put("heMaYunAmount",0);
        paramsMap.put("qrCode","");
        if(paymentType==1){
            apiModule = "goodsoutorder";
            apiName = "add-goods-out-order-v440";
        }else if(paymentType==2){
            apiModule = "goodsoutaccount";
            apiName = "change-to-goods-out-order";
        }else if(paymentType==3){
            apiModule = "goodsoutaccount";
            apiName = "add-goods-out-account-v400";
        }
        ApiClient.requestDefault(apiModule, apiName, paramsMap,
                new CommonOkhttpReqListener() {
                    @Override
                    public void onError(String errorMsg) {
                        dismissLoading();
                        ToastUtil.showToast(activityContext, ToastUtil.getErrorMessageOrDefault(errorMsg, activityContext, "请求失败"));
                    }

                    @Override
                    public void onSuccess(String jsonData) {
                        dismissLoading();
                        try {
                            ApiException.checkResponse(jsonData, activityContext);
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // A missing code reads as 0, which counts as success together with
                            // 200.
                            int code = jsonObject.optInt("code", 0);
                            if (code == 0 || code == 200) {
                                String heMaYunResultCode = jsonObject.optString("heMaYunResultCode");
                                // A good code is still not enough: heMaYunResultCode must be
                                // exactly "SUCCESS". Example:
                                // {"code":200,"heMaYunResultCode":"FAIL","error_message":"x"}
                                // shows "支付错误: x" and leaves the screen open.
                                if (!"SUCCESS".equals(heMaYunResultCode)) {
                                    String message = "支付错误: " + jsonObject.optString("error_message");
                                    ToastUtil.showToast(activityContext, message);
                                    return;
                                }
                                JSONObject dataObj = jsonObject.optJSONObject("data");
                                if (smsPackage != null) {
                                    SMSSendService.startSend(smsPackage, activityContext);
                                }
                                if (commander != null) {
                                    String payway;
                                    // With no data object, an empty payway is passed to the print
                                    // builder.
                                    if (dataObj != null) {
                                        payway = dataObj.optString("payway");
                                    } else {
                                        payway = "";
                                    }
                                    commander.replacePaymentLabel(payway);
                                    PrintIntentService.startPrint(activityContext, commander);
                                }
                                // Closes every activity registered in openActivities before this
                                // screen finishes itself.
                                if (DaggerApplication.openActivities.size() > 0) {
                                    for (Activity activity : DaggerApplication.openActivities) {
                                        activity.finish();
                                    }
                                }
                                if (paymentType == 1 || paymentType == 2) {
                                    //更新进销存
                                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_GOODSOUT_LIST));
                                    //发送更新预售单列表的消息
                                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.PRE_SELL_UPDATE));
                                    // Reads the field, not the parameter; the two are the same map
                                    // when called from submitSelectedReceipts. If the goods
                                    // value's text is not a JSON array, the exception goes to
                                    // onError. That happens after the events are posted and before
                                    // finish(), so the screen stays open.
                                    if(SelectReceiptActivity.this.paramsMap.containsKey("goods") && SelectReceiptActivity.this.paramsMap.get("goods") != null){
                                        JSONArray goodsArray = new JSONArray(SelectReceiptActivity.this.paramsMap.get("goods").toString());
                                        RedPacketFetcher.selectQrCodes(goodsArray, 3);
                                    }
                                } else if (paymentType == 3) {
                                    // A missing accountId becomes 0 and is passed on as the string
                                    // "0".
                                    long accountId = jsonObject.optLong("accountId", 0);

                                    Intent mIntent = new Intent(activityContext, CustomerGoodsoutCountActivity.class);
                                    mIntent.putExtra("accountId", accountId + "");
                                    startActivity(mIntent);
                                    //发送更新客户列表的消息
                                    EventBus.getDefault().post(new MessageEvent(MessageCollectUtil.UPDATE_CUSTOMER_LIST));
                                }
                                // Reached for every paymentType once the success checks pass.
                                finish();
                            } else {
                                String message;
                                // Falls back to the shared default when the response has no
                                // message or an empty one.
                                if (TextUtils.isEmpty(jsonObject.optString("message"))) {
                                    message = ToastUtil.defaultErrorMessage;
                                } else {
                                    message = jsonObject.optString("message");
                                }
                                ToastUtil.showToast(activityContext, message);
                            }
                        } catch (ApiException e) {
                            ToastUtil.showToast(activityContext, e.getMessage());
                        } catch (Exception e) {
                            onError(e.getMessage());
                        }
                    }
                });
    }
}
