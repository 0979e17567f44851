/*
 * Takes a collection amount and hands it to ScanReceiptActivity as a fast scan with no order
 * behind it. The scan button stays enabled only while the amount is positive. On creation the
 * screen asks FundsApplyHelper for the funds account status. It closes itself when the account is
 * not open or the status can't be fetched. The request parameters passed along are built from
 * AppState's group, user and store ids at the moment of the tap.
 */
package com.example.torravel.other.capital;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.enums.FundsApplyHelper;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 功能：快速扫码收款（首页“扫码收款”）。不开单，输入收款金额后扫描顾客的付款码收款：
 * 金额和请求参数交给 ScanReceiptActivity（支付类型4，直接扫码收款），扫码后由
 * ScanReceiptCompleteActivity 发起收款并显示结果。资金账户未开通时转到开通流程。
 */
public class FastScanReceiptActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Payment type of a plain scan payment with no order behind it.
     */
    private static final int PAYMENT_TYPE_FAST_SCAN = 4;

    Button backBtn;//返回
    EditText amountEt;//收款金额
    Button scanBtn;//扫码收款

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface and
     * left empty.
     */
    private TextWatcher amountWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Only a positive amount enables the scan button.
            scanBtn.setEnabled(!TextUtils.isEmpty(s) && StringUtils.toDouble(s.toString()) > 0);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_scan_receipt);
        backBtn = (Button) findViewById(R.id.back_btn);
        amountEt = (EditText) findViewById(R.id.amount_et);
        scanBtn = (Button) findViewById(R.id.scan_btn);
        backBtn.setOnClickListener(this);
        scanBtn.setOnClickListener(this);
        amountEt.setFilters(new InputFilter[]{StringUtils.amountFilter});
        amountEt.addTextChangedListener(amountWatcher);
        // The field starts empty and the watcher has not fired yet, so the button is disabled by
        // hand until a positive amount is typed.
        scanBtn.setEnabled(false);
        // Runs on every creation behind a loading dialog, so the screen is never left open on an
        // account that isn't open.
        checkAccountStatus();
    }

    /**
     * Scan payments need an open funds account: the status is fetched first, and any status other
     * than open leads to the account or rules screen (or the opening notice) and closes this one.
     */
    private void checkAccountStatus() {
        showLoading();
        FundsApplyHelper.getApplyAccountStatus(activityContext, new CommonOkhttpReqListener() {
            @Override
            public void onSuccess(String resultStr) {
                dismissLoading();
                // The reply string is not read here; the decision rests only on
                // FundsApplyHelper.isOpenStatus.
                if (!FundsApplyHelper.isOpenStatus(FastScanReceiptActivity.this)) {
                    finish();
                }
            }

            @Override
            public void onError(String exceptionStr) {
                dismissLoading();
                showToast(exceptionStr);
                // When the status can't be fetched the screen closes after the toast, so no scan
                // can start on an unknown account status.
                finish();
            }
        });
    }

    private void startScan() {
        double amount = StringUtils.toDouble(amountEt.getText().toString());
        // Checked again at tap time even though the button is disabled for non-positive amounts;
        // an entry such as "0.00" converts to 0 and stops here.
        if (amount <= 0) {
            showToast("请输入收款金额");
            return;
        }
        // HashMap is Serializable, which lets the whole map travel in the intent under
        // "paramsMap".
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("groupId", AppState.groupId);
        paramsMap.put("userId", AppState.userId);
        paramsMap.put("storeId", AppState.storeId);

        Intent intent = new Intent(activityContext, ScanReceiptActivity.class);
        intent.putExtra("heMaYunAmount", amount);
        intent.putExtra("paymentType", PAYMENT_TYPE_FAST_SCAN);
        intent.putExtra("accountType", 0);
        // Written as 0d so the extra is a double, which the receiver can read with getDoubleExtra;
        // an int extra would not match that getter.
        intent.putExtra("discountAmount", 0d);
        intent.putExtra("paramsMap", (Serializable) paramsMap);
        // This screen is not finished, so coming back from the scan returns to the amount entry
        // with the amount still filled in.
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.scan_btn:
                startScan();
                break;
            default:
                break;
        }
    }
}
