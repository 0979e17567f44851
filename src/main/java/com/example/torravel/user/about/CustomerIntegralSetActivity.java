/*
 * Screen for editing the points settings: a spend amount, a points amount and an on/off toggle. It
 * fills the fields from AppState on open. Confirm validates both numbers, writes the three values
 * back to AppState, calls IntegralSync.saveIntegral and closes. Back closes without saving.
 */
package com.example.torravel.user.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ToastUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.myview.ClearableEditText;

public class CustomerIntegralSetActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.determine_btn)
    Button determineBtn;

    @Bind(R.id.input_consume_et)
    ClearableEditText inputConsumeEt;
    @Bind(R.id.input_integral_et)
    ClearableEditText inputIntegralEt;

    @Bind(R.id.integral_tb)
    ToggleButton integralTb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, or the bound views would be null.
        setContentView(R.layout.activity_customer_integral_set);
        ButterKnife.bind(this);
        initData();
        initListeners();
    }

    private void initData() {
        // Appending "" turns the stored number into text for the field.
        inputConsumeEt.setText(AppState.integralConsume+"");
        inputIntegralEt.setText(AppState.integralPoints+"");
        integralTb.setChecked(AppState.isIntegralEnabled);
    }

    private void initListeners() {
        backBtn.setOnClickListener(this);
        determineBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                this.finish();
                break;
            case R.id.determine_btn:
                String consume = inputConsumeEt.getText().toString().trim();
                String integral = inputIntegralEt.getText().toString().trim();
                // Only the exact text "0" is rejected here; for example "00" passes this check and
                // parses to 0 below.
                if (StringUtils.isEmpty((Object) consume) || StringUtils.isEmpty((Object) integral) ||consume.equals("0") || integral.equals("0")){
                    ToastUtil.showToast(activityContext,"请输入合理的数值");
                }else{
                    long consumeValue;
                    long integralValue;
                    try {
                        consumeValue = Long.parseLong(consume);
                        integralValue = Long.parseLong(integral);
                    } catch (NumberFormatException e) {
                        ToastUtil.showToast(activityContext,"请输入合理的数值");
                        // This leaves the switch with the screen still open and AppState
                        // unchanged.
                        break;
                    }
                    // AppState is written only after both values parse, so a bad second field
                    // never leaves the first one half-applied.
                    AppState.integralConsume = consumeValue;
                    AppState.integralPoints = integralValue;
                    AppState.isIntegralEnabled = integralTb.isChecked();
                    // Runs only after all three AppState values are assigned.
                    IntegralSync.saveIntegral(activityContext);
                    finish();
                }
                break;
        }
    }
}
