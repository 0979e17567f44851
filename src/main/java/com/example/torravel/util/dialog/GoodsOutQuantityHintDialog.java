/*
 * Shows a sales-quantity hint as an activity with a "don't show again" style checkbox and two
 * buttons. Tapping the hint text flips the checkbox. Both buttons first save the checkbox state
 * through ContextHelper. The left button then closes with RESULT_OK. The right button opens
 * TorravelSetting for a result, and this screen closes only when that screen returns RESULT_OK.
 */
package com.example.torravel.util.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ContextHelper;
import com.example.torravel.user.TorravelSetting;

/**
 * 商品销售数量提示弹框
 */
public class GoodsOutQuantityHintDialog extends BaseActivity{

     /**
      * Marks the TorravelSetting launch so onActivityResult can tell its reply apart.
      */
     public static final int REQUEST_CODE = 1;

    @Bind(R.id.content_tv)
     TextView contentTv;
    @Bind(R.id.check_dialog_box)
     CheckBox checkDialogBox;
    @Bind(R.id.cb_hint_tv)
    TextView cbHintTv;
    @Bind(R.id.btn_left)
     Button btnLeft;
    @Bind(R.id.common_dialog_btnLine)
     View commonDialogBtnLine;
    @Bind(R.id.btn_right)
     Button btnRight;
    @Bind(R.id.common_dialog_btnLayout)
     LinearLayout commonDialogBtnLayout;

    /**
     * Left empty and without a super call, so the base class's status-bar handling does not run
     * for this screen.
     */
    @Override
    protected void setDefaultStatusBarColor() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_quantity_hint);
        // Binding must follow setContentView, because the views exist only once the layout is
        // inflated.
        ButterKnife.bind(this);
    }

    @Override
    @OnClick({R.id.cb_hint_tv, R.id.btn_left, R.id.btn_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_hint_tv:
                // The hint text works as a larger tap target for the checkbox by inverting its
                // current state.
                checkDialogBox.setChecked(!checkDialogBox.isChecked());
                break;
            case R.id.btn_left:
                // Saving before either exit means the choice is stored whichever button the user
                // picks.
                saveHintChoice();
                // setResult must come before finish, which onBackPressed calls, or the caller
                // would not receive RESULT_OK.
                setResult(Activity.RESULT_OK);
                onBackPressed();
                break;
            case R.id.btn_right:
                saveHintChoice();
                Intent intent = new Intent(activityContext, TorravelSetting.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }



    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0,0);
    }

    private void saveHintChoice() {
        ContextHelper helper = new ContextHelper(activityContext);
        // Stores the checkbox state as a boolean under this key, so any reader of the setting must
        // use the same key string.
        helper.putBoolean("GoodsOutQuantityHintDialogCheckBox", checkDialogBox.isChecked());
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply from the settings screen closes this dialog; any other reply
        // leaves it open.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            onBackPressed();
        }
    }
}
