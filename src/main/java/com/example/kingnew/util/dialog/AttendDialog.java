/*
 * Shows the daily sign-in invitation as an activity and records the showing in AppState and in the
 * SP_NAME_COMPANY preferences each time it is created. The attend button opens
 * DailyAttendanceActivity and the close icon only finishes. Either way, the recorded showing
 * stays.
 */
package com.example.kingnew.util.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;
import com.example.kingnew.util.timearea.TimeFormatter;
import com.example.torravel.common.AppState;
import com.example.torravel.model.Constants;
import com.example.torravel.other.attend.DailyAttendanceActivity;

/**
 * Invites the user to the daily sign-in. Each showing is counted ("showAttendDialogTimes") and its
 * day kept ("lastShowAttendDialogDay"), so the prompt comes at most once a day and three times in
 * all.
 */
public class AttendDialog extends BaseActivity implements View.OnClickListener {

    private ImageView closeIv;
    private TextView contentTv;
    private Button attendBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_attend);
        closeIv = (ImageView) findViewById(R.id.close_iv);
        contentTv = (TextView) findViewById(R.id.content_text);
        attendBtn = (Button) findViewById(R.id.attend_btn);
        closeIv.setOnClickListener(this);
        attendBtn.setOnClickListener(this);
        contentTv.setText("每日签到领金币，金币可提现到银行卡");
        // This runs on every onCreate, so a recreation such as a rotation counts as another
        // showing.
        markShown();
    }

    private void markShown() {
        // The in-memory counter is raised first and then written, so AppState and the stored
        // preference keep the same value.
        AppState.attendDialogShowTimes++;
        AppState.lastAttendDialogDay = TimeFormatter.toDateString(System.currentTimeMillis());
        SharedPreferences.Editor editor = getSharedPreferences(Constants.SP_NAME_COMPANY, Context.MODE_PRIVATE).edit();
        editor.putInt("showAttendDialogTimes", AppState.attendDialogShowTimes);
        editor.putString("lastShowAttendDialogDay", AppState.lastAttendDialogDay);
        // apply writes in the background, so the values are kept even if the activity finishes
        // right away.
        editor.apply();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.attend_btn:
                // The invitation finishes after starting the sign-in page, so it is not left under
                // it.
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
