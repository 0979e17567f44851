/*
 * Shows the result of a charge using two intent extras, xiaoji and cishu, each placed inside a
 * fixed label, and closes when the finish button is pressed. onCreate must bind views before
 * calling initListeners and showChargeResult, because both use the bound fields.
 */
package com.example.kingnew.idcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

public class IdentifyChargeSucceedActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.xiaoji)
    TextView xiaoji;
    @Bind(R.id.cishu)
    TextView cishu;
    @Bind(R.id.finish)
    Button finish;

    /**
     * Both extras are read as strings, so an absent extra shows as null in its label.
     */
    private void showChargeResult() {
        Intent intent=getIntent();
        xiaoji.setText("小计:  "+intent.getStringExtra("xiaoji")+"元");
        cishu.setText("充值次数:  "+intent.getStringExtra("cishu")+"次");
    }

    private void initListeners() {
        finish.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.finish:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_charge_succeed);

        ButterKnife.bind(this);
        initListeners();
        showChargeResult();
    }
}
