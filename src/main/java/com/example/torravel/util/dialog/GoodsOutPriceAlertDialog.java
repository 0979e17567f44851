/*
 * Activity shown as a dialog that displays two prices taken from its launching Intent and asks the
 * user to confirm them. Only the 确认无误 button sets RESULT_OK. The 修改单价 button and the back key
 * close it without setting a result, so the caller gets the default RESULT_CANCELED. Every exit
 * goes through onBackPressed, which finishes with no exit animation.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;

public class GoodsOutPriceAlertDialog extends BaseActivity {
    @Bind(R.id.content_tv) TextView contentTv;
    @Bind(R.id.btn_ok) Button btnOk;
    @Bind(R.id.common_dialog_btnLine) View commonDialogBtnLine;
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.common_dialog_btnLayout) LinearLayout commonDialogBtnLayout;
    @Bind(R.id.content_main_tv) TextView contentMainTv;

    private String inputPrice;
    private String originPrice;

    /**
     * Expects the string extras inputGoodsPrice and originGoodsPrice. Each price gets " 元"
     * appended and is turned into a span by StringUtils.createSpannable using common_red_color.
     * The two labelled lines are then appended to contentTv, e.g. 本次销售单价：12.5 元 on the first line
     * and 商品售价：10 元 below it.
     */
    private void showPriceAlert(){
        Intent intent = getIntent();
        inputPrice = intent.getStringExtra("inputGoodsPrice");
        originPrice = intent.getStringExtra("originGoodsPrice");

        contentMainTv.setText(R.string.goods_out_price_alert);

        SpannableString originPriceSpan = StringUtils.createSpannable(originPrice + " 元", true, R.color.common_red_color, android.R.color.transparent, 0);
        SpannableString inputPriceSpan = StringUtils.createSpannable(inputPrice + " 元", true, R.color.common_red_color, android.R.color.transparent, 0);

        contentTv.setText("本次销售单价：");
        contentTv.append(inputPriceSpan);
        contentTv.append("\n");
        contentTv.append("商品售价：");
        contentTv.append(originPriceSpan);

        btnOk.setText("确认无误");
        btnCancel.setText("修改单价");
    }

    @Override
    public void onBackPressed(){
        // Does not call super. finish together with overridePendingTransition(0, 0) closes the
        // screen with no transition.
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    @Override
    protected void setDefaultStatusBarColor(){

    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.btn_ok:{
                // Set before finishing so the caller receives RESULT_OK.
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } break;
            case R.id.btn_cancel:{
                onBackPressed();
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Reuses the goods-in alert layout; showPriceAlert must run after bind, because it writes
        // to the bound views.
        setContentView(R.layout.dialog_goods_in_price_alert);
        ButterKnife.bind(this);
        showPriceAlert();
    }
}
