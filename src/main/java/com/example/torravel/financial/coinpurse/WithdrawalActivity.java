/*
 * Lets the user withdraw purse money to a bank card. It reads the fee rate, least fee, balance,
 * funds account and card from the launching Intent, then recomputes the fee and net amount after
 * every edit of the amount field. getAmount, getFeeAmount and format share one two-decimal HALF_UP
 * rounding, so the figures shown match what withdraw() sends. A withdrawal posts the gross amount,
 * fee and net amount as strings. The button is disabled while a request is in flight and enabled
 * again on any failure.
 */
package com.example.torravel.financial.coinpurse;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.exception.ApiException;
import com.example.torravel.http.ApiClient;
import com.example.torravel.myview.ClearableEditText;
import com.example.torravel.network.apiInterface.CommonOkhttpReqListener;
import com.example.torravel.user.about.UserFeedbackActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.Map;

/**
 * Withdraws coin purse money to the store's bank card. The caller passes the fee rate ("fee"), the
 * least fee ("minFee"), the balance ("walletTotal"), the card shown ("target"), the funds account
 * and card number. The fee is the amount times the rate, at least minFee; the card receives the
 * amount less the fee. RESULT_OK tells the caller to reload the purse.
 */
public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {

    private Button btnBack;
    private TextView titleTv;
    private TextView targetTv;
    private TextView walletTotalTv;
    private ClearableEditText amountEt;
    private TextView allTv;
    private TextView feeTv;
    private TextView actualTv;
    private Button withdrawalBtn;
    private TextView ruleTv;

    /**
     * Rate applied to the amount. A missing extra reads as 0, and then every fee falls back to
     * minFee.
     */
    private double fee;
    private double minFee;
    private double walletTotal;
    private long fundsAccountId;
    private String bankCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawal);
        btnBack = (Button) findViewById(R.id.id_btnback);
        titleTv = (TextView) findViewById(R.id.actionbar_title);
        targetTv = (TextView) findViewById(R.id.target_tv);
        walletTotalTv = (TextView) findViewById(R.id.wallet_total_tv);
        amountEt = (ClearableEditText) findViewById(R.id.amount_et);
        allTv = (TextView) findViewById(R.id.all_tv);
        feeTv = (TextView) findViewById(R.id.fee_tv);
        actualTv = (TextView) findViewById(R.id.actual_tv);
        withdrawalBtn = (Button) findViewById(R.id.withdrawal_btn);
        ruleTv = (TextView) findViewById(R.id.withdrawal_rule_tv);

        Intent intent = getIntent();
        // Example: fee 0.006 and minFee 2 give 100.00 × 0.006 = 0.60, which is raised to 2.00,
        // leaving 98.00 to arrive.
        fee = intent.getDoubleExtra("fee", 0);
        minFee = intent.getDoubleExtra("minFee", 0);
        walletTotal = intent.getDoubleExtra("walletTotal", 0);
        fundsAccountId = intent.getLongExtra("fundsAccountId", 0);
        bankCard = intent.getStringExtra("bankCard");

        titleTv.setText("提现");
        targetTv.setText(intent.getStringExtra("target"));
        walletTotalTv.setText("可提现金额 " + format(BigDecimal.valueOf(walletTotal)) + " 元");
        // Runs before the watcher is attached, so the screen opens with zero figures and the
        // button disabled while the field is empty.
        updateFee();

        btnBack.setOnClickListener(this);
        allTv.setOnClickListener(this);
        withdrawalBtn.setOnClickListener(this);
        ruleTv.setOnClickListener(this);
        amountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateFee();
            }
        });
    }

    /** The amount typed, or null when it is empty or not a number. */
    private BigDecimal getAmount() {
        String text = amountEt.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            // Rounds the input as typed: "12.345" becomes 12.35, and "1e3" parses to 1000.00.
            // Values that are not numbers fall through to the catch.
            return new BigDecimal(text).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Both the computed fee and minFee are rounded to cents before comparing. The larger one wins,
     * so the fee is never below minFee.
     */
    private BigDecimal getFeeAmount(BigDecimal amount) {
        BigDecimal feeAmount = amount.multiply(BigDecimal.valueOf(fee)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal least = BigDecimal.valueOf(minFee).setScale(2, RoundingMode.HALF_UP);
        return feeAmount.compareTo(least) < 0 ? least : feeAmount;
    }

    /**
     * Only checks that the amount is positive. The button stays enabled even when the fee eats the
     * whole amount. In that case the net shown is clamped to 0.00, and withdraw() rejects the
     * request.
     */
    private void updateFee() {
        BigDecimal amount = getAmount();
        if (amount == null || amount.signum() <= 0) {
            feeTv.setText("手续费 0.00 元");
            actualTv.setText("实际到账 0.00 元");
            withdrawalBtn.setEnabled(false);
            return;
        }
        BigDecimal feeAmount = getFeeAmount(amount);
        BigDecimal actualAmount = amount.subtract(feeAmount);
        feeTv.setText("手续费 " + format(feeAmount) + " 元");
        actualTv.setText("实际到账 " + format(actualAmount.signum() > 0 ? actualAmount : BigDecimal.ZERO) + " 元");
        withdrawalBtn.setEnabled(true);
    }

    private String format(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * Checks run in order: a positive amount, then no more than the balance, then a net above
     * zero. Example: 1.50 with minFee 2 fails the last check.
     */
    private void withdraw() {
        BigDecimal amount = getAmount();
        if (amount == null || amount.signum() <= 0) {
            showToast("请输入提现金额");
            return;
        }
        if (amount.compareTo(BigDecimal.valueOf(walletTotal)) > 0) {
            showToast("提现金额不能大于可提现金额");
            return;
        }
        final BigDecimal feeAmount = getFeeAmount(amount);
        BigDecimal actualAmount = amount.subtract(feeAmount);
        if (actualAmount.signum() <= 0) {
            showToast("提现金额需大于手续费 " + format(feeAmount) + " 元");
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("groupId", AppState.groupId);
        params.put("storeId", AppState.storeId);
        params.put("userId", AppState.userId);
        params.put("fundsAccountId", fundsAccountId);
        params.put("bankCard", bankCard);
        params.put("paymentAmount", format(amount));
        params.put("feeAmount", format(feeAmount));
        params.put("actualAmount", format(actualAmount));
        // Disabling before the request stops a second tap from submitting a second withdrawal
        // while this one is pending.
        withdrawalBtn.setEnabled(false);
        showLoading();
        ApiClient.requestDefault("wallet", "add-wallet-withdraw", params, new CommonOkhttpReqListener() {
            @Override
            public void onError(String errMsg) {
                dismissLoading();
                withdrawalBtn.setEnabled(true);
                showToast(ToastUtil.getErrorMessageOrDefault(errMsg, activityContext, "提现失败"));
            }

            @Override
            public void onSuccess(String rsp) {
                dismissLoading();
                try {
                    // A reply that passes the check closes the screen with RESULT_OK. A rejected
                    // reply or a parse failure re-enables the button and shows the message.
                    ApiException.checkResponse(rsp, activityContext);
                    showToast("提现申请已提交");
                    setResult(RESULT_OK);
                    finish();
                } catch (ApiException e) {
                    withdrawalBtn.setEnabled(true);
                    showToast(e.getMessage());
                } catch (Exception e) {
                    withdrawalBtn.setEnabled(true);
                    showToast(ToastUtil.getErrorMessageOrDefault(e.getMessage(), activityContext, "提现失败"));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btnback:
                finish();
                break;
            case R.id.all_tv:
                // setText fires the TextWatcher, so the fee and net update for the full balance.
                // The cursor is then moved to the end of the text.
                String all = format(BigDecimal.valueOf(walletTotal));
                amountEt.setText(all);
                amountEt.setSelection(all.length());
                break;
            case R.id.withdrawal_btn:
                withdraw();
                break;
            case R.id.withdrawal_rule_tv:
                Intent intent = new Intent(activityContext, UserFeedbackActivity.class);
                intent.putExtra("form", 1);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
