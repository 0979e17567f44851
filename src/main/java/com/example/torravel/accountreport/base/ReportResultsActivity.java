/*
 * Result screen shown after a report. It reads an integer type and source from the launching
 * intent, shows the note only when type is not 1, and routes three button clicks. The history
 * button picks a history screen by source, and the home button returns to the main screen and
 * closes this one. Binding must run before the intent is read, since that step sets the note's
 * visibility.
 */
package com.example.torravel.accountreport.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.MainActivity;
import com.example.torravel.R;
import com.example.torravel.accountreport.anhui.ReportHistoryAnhuiActivity;
import com.example.torravel.accountreport.guangdong.ReportHistoryGuangDongActivity;

public class ReportResultsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.report_note_tv)
    TextView reportNoteTv;
    @Bind(R.id.goto_history_btn)
    Button gotoHistoryBtn;
    @Bind(R.id.goto_home_btn)
    Button gotoHomeBtn;

    private int reportType;
    private int reportSource; //1 广东 2 广西 3 安徽 4 江苏 其他为默认上报记录

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Missing extras default to type 1 and source 0, so a bare intent hides the note and sends
        // the history button to the default branch.
        reportType = intent.getIntExtra("type", 1);
        reportSource = intent.getIntExtra("source", 0);
        if (reportType == 1) {
            reportNoteTv.setVisibility(View.GONE);
        } else {
            reportNoteTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets this activity as the click listener for the three buttons.
     */
    private void setClickListeners() {
        backBtn.setOnClickListener(this);
        gotoHistoryBtn.setOnClickListener(this);
        gotoHomeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.goto_history_btn:
                // Sources 1, 2 and 4 share ReportHistoryGuangDongActivity and differ only in the
                // type string, and 3 opens the Anhui screen. Any other value, such as the default
                // 0, opens ReportHistoryActivity and passes that source number on.
                switch (reportSource){
                    case 1:
                        //跳转到广东上报记录页面
                        Intent intent = new Intent(activityContext, ReportHistoryGuangDongActivity.class);
                        intent.putExtra("type", "guangdong");
                        startActivity(intent);
                        break;
                    case 2:
                        //跳转到广西上报记录页面
                        intent = new Intent(activityContext, ReportHistoryGuangDongActivity.class);
                        intent.putExtra("type", "guangxi");
                        startActivity(intent);
                        break;
                    case  3:
                        //跳转到安徽上报记录页面
                        intent = new Intent(activityContext, ReportHistoryAnhuiActivity.class);
                        startActivity(intent);
                        break;
                    case 4:
                        //跳转到江苏上报记录页面
                        intent = new Intent(activityContext, ReportHistoryGuangDongActivity.class);
                        intent.putExtra("type", "jiangsu");
                        startActivity(intent);
                        break;
                    default:
                        intent = new Intent(activityContext, ReportHistoryActivity.class);
                        intent.putExtra("source", reportSource);
                        startActivity(intent);
                        break;
                }
                break;
            case R.id.goto_home_btn:
                Intent homeIntent = new Intent(activityContext, MainActivity.class);
                // CLEAR_TOP removes activities above an existing MainActivity in the task, and
                // SINGLE_TOP lets that instance receive the intent instead of being recreated.
                // finish then also closes this screen.
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(homeIntent);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_results);
        // Fields must be bound before readIntentExtras and setClickListeners, which both use them.
        ButterKnife.bind(this);
        readIntentExtras();
        setClickListeners();
    }
}
