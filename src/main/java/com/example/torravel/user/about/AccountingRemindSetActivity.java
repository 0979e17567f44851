/*
 * Shows one toggle for AppState.isNotifyEnabled and a back button. onCreate sets the layout, binds
 * the views, shows the current value, then listens for changes. Each change writes the flag and
 * then calls SwitchSettingsHelper to save the settings.
 */
package com.example.torravel.user.about;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.torravel.other.message.SwitchSettingsHelper;

public class AccountingRemindSetActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.back_btn)//返回按钮
            Button backBtn;

    @Bind(R.id.reminders_tb)
    ToggleButton remindersTb;//推送开关
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_accounting_remind);
        // Binding must follow setContentView, since the ids are looked up in the layout it has
        // just inflated.
        ButterKnife.bind(this);
        // initData runs before initListeners, so setting the toggle's starting state does not
        // trigger a save.
        initData();
        initListeners();
    }

    private void initData() {
        remindersTb.setChecked(AppState.isNotifyEnabled);
    }

    private void initListeners() {

        backBtn.setOnClickListener(this);

        remindersTb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reading the button gives the same value as isChecked; the flag is set before
                // saveSwitchSettings is called, so that call runs with the new value in AppState.
                AppState.isNotifyEnabled = remindersTb.isChecked();
                SwitchSettingsHelper.saveSwitchSettings(activityContext);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_btn:
                finish();
                break;
        }
    }



}
