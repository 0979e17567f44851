/*
 * Shows the detail of one scan-to-pay receipt. onCreate binds the views, reads streamId and
 * returnToMain from the intent, then loads the detail from the server. The reply fills the amount,
 * note, operator, date and a pay-record block. Back either returns normally or, when returnToMain
 * is set, restarts the main screen in a fresh task.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.torravel.R;
import com.example.torravel.common.JsonUtils;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.common.number.TextViewUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.javabean.ScanReceiptDetailBean;
import com.example.torravel.myview.PayRecordView;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Map;

public class ScanReceiptDetailActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.total_amount_tv)
    TextView totalAmountTv;
    @Bind(R.id.note_tv)
    TextView noteTv;
    @Bind(R.id.receiver_name_tv)
    TextView receiverNameTv;
    @Bind(R.id.receive_date_tv)
    TextView receiveDateTv;
    @Bind(R.id.pay_type_rl)
    RelativeLayout payTypeRl;
    /**
     * Parsed reply of the last successful load; null until then.
     */
    private ScanReceiptDetailBean receiptDetail;
    //流水id
    private long streamId = 0;
    //从其他界面进入的才显示返回到首页
    private boolean returnToMain;

    /**
     * Loads the detail for the current streamId and fills the views. It must run after
     * readIntentExtras has read streamId, or 0 is sent.
     */
    private void loadDetail() {
        showLoading();
        //扫码付
        Map<String, Object> parameters = new ArrayMap<>();
        parameters.put("streamId", streamId);
        // A failed request only toasts, and the views keep their layout content.
        ApiClient.requestDefault("fundsaccountstream", "get-he-ma-yun-pay-detail", parameters, new CommonOkhttpReqListener() {

            @Override
            public void onError(String error) {
                dismissLoading();
                String message = ToastUtil.getErrorMessageOrDefault(error, activityContext, "请求失败");
                ToastUtil.showToast(activityContext, message);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    // A rejected reply throws ApiException, and only its message is toasted. Any
                    // other exception while parsing or filling the views goes to onError. finally
                    // dismisses loading in every case, so after onError it is dismissed twice.
                    ApiException.checkResponse(response, activityContext);
                    receiptDetail = JsonUtils.fromJson(response, ScanReceiptDetailBean.class);
                    // The pay-record block shows the payment method, trade number, amount and
                    // subject, with its account line visible.
                    PayRecordView.builder(activityContext)
                            //支付方式
                            .setPayType(receiptDetail.getPayway())
                            //交易流水号
                            .setOrderNo(receiptDetail.getTradeNo())
                            //收款金额
                            .setAmount(receiptDetail.getTotalAmount())
                            .setAccountName(receiptDetail.getSubject())
                            .setDisplayMode(0)
                            .build()
                            .attachTo(payTypeRl);
                    // The amount is formatted by StringUtils and suffixed with the yuan unit.
                    totalAmountTv.setText(StringUtils.formatAmount(receiptDetail.getTotalAmount()) + " 元");
                    TextViewUtil.setTextWithAlignment(noteTv, receiptDetail.getNote());
                    receiverNameTv.setText(receiptDetail.getOperator());
                    receiveDateTv.setText(DateFormats.formatDateTime(receiptDetail.getCreateDate()));
                } catch (ApiException e) {
                    ToastUtil.showToast(activityContext, e.getMessage());
                } catch (Exception e) {
                    onError(e.getMessage());
                } finally {
                    dismissLoading();
                }
            }
        }, false);
    }

    /**
     * Reads streamId and returnToMain from the intent. It must run before loadDetail.
     */
    private void readIntentExtras() {
        //获取intent传递过来的参数
        Intent intent = getIntent();
        streamId = intent.getLongExtra("streamId",0);
        //是否从其他界面过来
        returnToMain = intent.getBooleanExtra("returnToMain",false);
    }

    //设置按钮点击事件
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
    }

    // 重写onBackpress方法
    @Override
    public void onBackPressed() {
        // With returnToMain, MainActivity starts with CLEAR_TASK and NEW_TASK, which clears the
        // current task so the earlier payment screens cannot be returned to. super.onBackPressed
        // is not called in that case.
        if(returnToMain){
            Intent intent = new Intent(activityContext, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }else{
            super.onBackPressed();
        }
    }

    //重写onClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                onBackPressed();
                break;
        }
    }

    //重写onCreate（）
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound before listeners are set and before loadDetail's callbacks write to
        // them.
        setContentView(R.layout.activity_scan_receipt_detail);
        ButterKnife.bind(this);
        setClickListeners();
        readIntentExtras();
        loadDetail();
    }
}
