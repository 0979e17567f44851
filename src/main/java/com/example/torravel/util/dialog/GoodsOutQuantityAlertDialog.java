/*
 * Activity shown as an alert with a fixed message and two actions. It reuses the goods-in price
 * alert layout with the detail text hidden. Only the btn_cancel button, labelled 去进货, sets
 * RESULT_OK. The btn_ok button, labelled 取消, and the back key just close the screen.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;

public class GoodsOutQuantityAlertDialog extends BaseActivity {
    @Bind(R.id.content_tv) TextView contentTv;
    @Bind(R.id.btn_ok) Button btnOk;
    @Bind(R.id.common_dialog_btnLine) View commonDialogBtnLine;
    @Bind(R.id.btn_cancel) Button btnCancel;
    @Bind(R.id.common_dialog_btnLayout) LinearLayout commonDialogBtnLayout;
    @Bind(R.id.content_main_tv) TextView contentMainTv;

    /**
     * Only the labels are set here. What each button does is decided in onClick by its view id,
     * not by its label.
     */
    private void initAlertTexts(){
        contentMainTv.setText(R.string.goods_out_quantity_alert);
        contentTv.setVisibility(View.GONE);
        btnOk.setText("取消");
        btnCancel.setText("去进货");
    }

    @Override
    public void onBackPressed(){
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
                onBackPressed();
            } break;
            case R.id.btn_cancel:{
                setResult(Activity.RESULT_OK);
                onBackPressed();
            } break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // initAlertTexts writes to bound views, so it must run after ButterKnife.bind.
        setContentView(R.layout.dialog_goods_in_price_alert);
        ButterKnife.bind(this);
        initAlertTexts();
    }
}
