/*
 * Shows the amount just charged and offers three exits. The back button and the main-screen button
 * simply close the screen, while the history button opens MessageChargeHistoryActivity and then
 * closes this one.
 */
package com.example.kingnew.other.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

public class ChargeSucceedActivity extends BaseActivity implements View.OnClickListener{
	@Bind(R.id.id_btnback)
	Button idBtnback;
	@Bind(R.id.lq_amount_tv)
	TextView lqAmountTv;
	@Bind(R.id.go_history_btn)
	Button goHistoryBtn;
	@Bind(R.id.go_main_btn)
	Button goMainBtn;

	private void showChargedAmount() {
		Intent intent = getIntent();
		// The amount comes from the WalletAmount extra and defaults to 0 when absent.
		// Concatenating the double prints it with a decimal part, so 50 shows as "￥ 50.0 元".
		double WalletAmount = intent.getDoubleExtra("WalletAmount",0);
		lqAmountTv.setText("￥ " + WalletAmount+ " 元");
	}

	private void bindClickListeners() {
		idBtnback.setOnClickListener(this);
		goHistoryBtn.setOnClickListener(this);
		goMainBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.id_btnback:
				finish();
				break;
			case R.id.go_history_btn:
				startActivity(new Intent(activityContext, MessageChargeHistoryActivity.class));
				finish();
				break;
			case R.id.go_main_btn:
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_charge_succeed);
		// Views must be bound after setContentView and before the next two calls, which
		// dereference the bound fields and would throw NullPointerException on null views.
		ButterKnife.bind(this);
		bindClickListeners();
		showChargedAmount();
	}

}
