/*
 * Screen that offers several report actions. It inflates its layout, binds views, underlines the
 * note text and routes clicks on six ids through a single onClick switch. The report screen is
 * opened for a result, and an OK result for that request closes this screen too. The other entries
 * open a help or failure-reason web page, the history list, or a tip dialog that is built once and
 * reused.
 */
package com.example.torravel.accountreport.base;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.DialogUtil;
import com.example.kingnew.user.videoweb.WebViewActivity;
import com.example.torravel.util.dialog.CommonDialog;

public class ReportPreview2Activity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for DataReportActivity; onActivityResult matches it to decide whether to close
     * this screen.
     */
    private static final int REQUEST_CODE_REPORT = 1;
    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.look_report_btn)
    Button lookReportBtn;
    @Bind(R.id.look_note_tv)
    TextView lookNoteTv;
    @Bind(R.id.goto_help_btn)
    TextView gotoHelpBtn;
    @Bind(R.id.goto_history_btn)
    TextView gotoHistoryBtn;

    /**
     * Built lazily by showAutoReportTip and reused for every later display.
     */
    private CommonDialog autoReportDialog;

    /**
     * Paint.setFlags replaces every flag on the paint with the underline flag alone, which clears
     * anti-aliasing. The next line turns anti-aliasing back on, so the order of these two calls
     * matters.
     */
    private void underlineNote() {
        lookNoteTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        lookNoteTv.getPaint().setAntiAlias(true);
    }


    /**
     * Wires the five bound views to this activity's onClick.
     */
    private void setClickListeners() {
        // goto_reason_btn is absent here because the view binder already gives it a debouncing
        // listener that calls onClick.
        backBtn.setOnClickListener(this);
        lookReportBtn.setOnClickListener(this);
        lookNoteTv.setOnClickListener(this);
        gotoHistoryBtn.setOnClickListener(this);
        gotoHelpBtn.setOnClickListener(this);
    }

    // 显示自动上报提示信息
    private void showAutoReportTip() {
        if (autoReportDialog == null) {
            autoReportDialog = new CommonDialog();
            autoReportDialog.setTitle("如何关闭自动上报？");
            autoReportDialog.setContent("点击页面右上角“设置”，在上报主体信息页面将自动上报按钮切换至关闭状态");
            autoReportDialog.hideLeftButton();
            autoReportDialog.setRightText("我知道了");
        }
        // Runs on every call, whether the dialog was just built or reused.
        DialogUtil.showDialog(getSupportFragmentManager(), autoReportDialog, CommonDialog.DIALOG_TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. RESULT_OK for any other request code leaves this screen open,
        // while OK from the report screen pops this one as if Back were pressed.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REPORT) {
            onBackPressed();
        }
    }

    /**
     * The annotation covers only goto_reason_btn; the other five ids reach this method through
     * setClickListeners. One switch therefore serves six views, and an id outside them falls
     * through with no action.
     */
    @OnClick(R.id.goto_reason_btn)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.look_report_btn:
                Intent lookReport = new Intent(activityContext, DataReportActivity.class);
                lookReport.putExtra("form", 1);
                // Started for a result with REQUEST_CODE_REPORT so the outcome comes back to
                // onActivityResult.
                startActivityForResult(lookReport, REQUEST_CODE_REPORT);
                break;
            case R.id.look_note_tv:
                showAutoReportTip();
                break;
            case R.id.goto_help_btn:
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_help_url), "使用帮助");
                break;
            case R.id.goto_history_btn:        //上报记录
                Intent intent = new Intent(activityContext, ReportHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.goto_reason_btn:
                WebViewActivity.start(activityContext, getResources().getString(R.string.report_fail_reason_url), getResources().getString(R.string.report_fail_reason_title));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_preview2);
        // The binding must come before underlineNote and the listener setup, which both
        // dereference the bound fields.
        ButterKnife.bind(this);
        underlineNote();
        setClickListeners();
    }
}
