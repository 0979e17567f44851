/*
 * Gates the data-clearing flow behind a disclaimer checkbox. The clean button is drawn gray and
 * non-clickable while the box is unchecked, and red and clickable once it is checked. A tap on it
 * while checked opens the SMS verification screen and closes this one. The checkbox listener and
 * onClick share the isChecked field.
 */
package com.example.torravel.user.clean;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;

public class CleanDataActivity extends BaseActivity implements View.OnClickListener {

    private Button back;
    private CheckBox checkBox;
    /**
     * Mirrors the checkbox state and starts false, so the button is drawn gray on first display.
     */
    private boolean isChecked = false;
    private Button clean;

    private void findViews() {
        back = findViewById(R.id.id_btnback);
        checkBox = findViewById(R.id.checkbox);
        clean = findViewById(R.id.cleandata);
    }

    /**
     * The checkbox listener repeats these same two branches inline, so a style change made here
     * must also be made there.
     */
    private void updateCleanButton() {
        if (isChecked) {
            clean.setBackgroundResource(R.drawable.common_red_btn);
            clean.setClickable(true);
        } else {
            clean.setBackgroundResource(R.drawable.common_gray_btn);
            clean.setClickable(false);
        }
    }

    private void setListeners() {

        back.setOnClickListener(this);
        clean.setOnClickListener(this);

        //选中免责 申明
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                // b is the new checked state, so isChecked always matches the box after each
                // toggle.
                if (b) {
                    isChecked = true;
                    clean.setBackgroundResource(R.drawable.common_red_btn);
                    clean.setClickable(true);
                } else {
                    isChecked = false;
                    clean.setBackgroundResource(R.drawable.common_gray_btn);
                    clean.setClickable(false);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.id_btnback:
                //销毁Activity
                finish();
                break;

            case R.id.cleandata:

                // setOnClickListener in setListeners marks the button clickable again, so taps can
                // arrive while the box is unchecked; this check is what keeps them from advancing.
                if (isChecked) {
                    //进入短信验证界面
                    startActivity(new Intent(CleanDataActivity.this, CleanSMSActivity.class));
                    //销毁Activity
                    finish();
                } else {
                    //提示
                    ToastUtil.showToast(CleanDataActivity.this, "请勾选免责声明");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cleandata);

        findViews();

        // Must run after findViews, because it reads the clean field.
        updateCleanButton();

        // The checkbox listener fires only on later changes, so the initial look comes from
        // updateCleanButton alone.
        setListeners();
    }
}
