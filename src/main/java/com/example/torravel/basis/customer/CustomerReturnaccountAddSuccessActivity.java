/*
 * Shows the amount of a saved return account and decides where the user goes next. onCreate binds
 * the views and then reads the amount and account id from the launching intent. Both back buttons
 * and the system back key return RESULT_OK with an issuccess flag to the caller. The detail button
 * opens the goods-out count screen for the same account id.
 */
package com.example.torravel.basis.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

public class CustomerReturnaccountAddSuccessActivity extends BaseActivity {

    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.account_tv)
    TextView accountTv;
    @Bind(R.id.btn_back2)
    Button btnBack2;
    @Bind(R.id.btn_detail)
    Button btnDetail;

    private String accountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       setContentView(R.layout.activity_customerreturnacccountaddsuccess);
        // Binding must come before showAccountAmount, which writes into accountTv.
        ButterKnife.bind(this);
        showAccountAmount();
    }

    private void showAccountAmount() {
        Intent intent=getIntent();
        // A missing extra yields 0, which is still shown as an amount rather than treated as an
        // error.
        double account=intent.getDoubleExtra("account",0);
        accountId=intent.getStringExtra("accountId");
        StringBuffer sb=new StringBuffer().append("¥ "+StringUtils.formatAmount(account)+" 元");
        accountTv.setText(sb);
    }

    @Override
    public void onBackPressed() {
        Intent intent=new Intent();
        intent.putExtra("issuccess",true);
        CustomerReturnaccountAddSuccessActivity.this.setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    @OnClick({R.id.id_btnback, R.id.btn_back2, R.id.btn_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to onBackPressed so every exit reports the same result.
            case R.id.id_btnback:
            case R.id.btn_back2:
                onBackPressed();

                break;
            case R.id.btn_detail:
                Intent intent=new Intent(activityContext,CustomerGoodsoutCountActivity.class);
                intent.putExtra("accountId",accountId);
                startActivity(intent);
                break;
        }
    }
}
