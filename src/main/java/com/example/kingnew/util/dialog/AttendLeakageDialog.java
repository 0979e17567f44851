/*
 * Shows the broken-streak notice as an activity. onCreate stamps today's date into AppState and
 * the SP_NAME_COMPANY preferences. Any click first stores the "no more" choice; then the attend
 * button opens DailyAttendanceActivity and the close icon just finishes. The date is written on
 * each creation, a rotation included.
 */
package com.example.kingnew.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.util.timearea.TimeFormatter;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;
import com.example.torravel.other.attend.DailyAttendanceActivity;

/**
 * Tells the user that the sign-in streak was broken (neither today nor yesterday signed in). The
 * day is kept ("lastShowAttendDialogLeakageDay"); "don't remind again" turns the prompt off
 * ("isAttendLeakageShow").
 */
public class AttendLeakageDialog extends BaseActivity implements View.OnClickListener {

    private ImageView closeIv;
    private TextView contentTv;
    private CheckBox noMoreCb;
    private Button attendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attend_leakage);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        contentTv = (TextView) findViewById(R.id.content_text);
        noMoreCb = (CheckBox) findViewById(R.id.no_more_cb);
        attendBtn = (Button) findViewById(R.id.attend_btn);
        closeIv.setOnClickListener(this);
        attendBtn.setOnClickListener(this);
        contentTv.setText("连续签到已中断，今天签到重新开始累计");
        // The date comes from TimeFormatter applied to the current time, in the same form
        // AttendDialog stores, and is kept both in memory and in preferences.
        AppState.lastAttendLeakageDialogDay = TimeFormatter.toDateString(System.currentTimeMillis());
        getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit()
                .putString("lastShowAttendDialogLeakageDay", AppState.lastAttendLeakageDialogDay).apply();
    }

    /**
     * Only a checked box writes anything, so leaving it unchecked never turns back on a prompt
     * that was switched off earlier.
     */
    private void saveNoMore() {
        if (noMoreCb.isChecked()) {
            AppState.showAttendLeakage = false;
            SharedPreferences.Editor editor = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
            editor.putBoolean("isAttendLeakageShow", false);
            editor.apply();
        }
    }

    @Override
    public void onClick(View v) {
        // This is called before the switch, so the box state is saved whichever control was
        // tapped, even one that reaches default.
        saveNoMore();
        switch (v.getId()) {
            case R.id.attend_btn:
                startActivity(new Intent(activityContext, DailyAttendanceActivity.class));
                finish();
                break;
            case R.id.close_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
