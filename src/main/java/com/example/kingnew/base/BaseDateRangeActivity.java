/*
 * Base for screens that query over a date range. onCreate loads the date picker's titles and
 * button texts from string resources. Subclasses keep the chosen start and finish times and the
 * latest selectable time in the protected fields. They can pass those values to
 * isDateRangeInvalid, which shows a toast for the first problem it finds.
 */
package com.example.kingnew.base;

import android.os.Bundle;

import com.example.kingnew.BaseActivity;
import com.example.kingnew.R;

/**
 * 按起止日期查询的界面基类：保存所选起止时间和可选的最晚时间，提供日期选择器的标题和按钮文字，
 * 并校验所选时间范围。
 */
public abstract class BaseDateRangeActivity extends BaseActivity {
    /**
     * 起始时间，0 表示尚未选择
     */
    protected long startTime;
    /**
     * 结束时间，0 表示尚未选择
     */
    protected long finishTime;
    /**
     * 可选的最晚时间（一般为今天的最后一毫秒）
     */
    protected long maxDate;
    /**
     * 选完起始日期后接着选结束日期时，确认按钮的文字
     */
    protected String nextStepText;
    /**
     * 确认按钮的文字
     */
    protected String confirmText;
    /**
     * 日期选择器选起始日期时的标题
     */
    protected String startDateTitle;
    /**
     * 日期选择器选结束日期时的标题
     */
    protected String finishDateTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These are read only after super.onCreate has run, so the fields are null until then.
        nextStepText = getString(R.string.time_select_next);
        confirmText = getString(R.string.time_select_ok);
        startDateTitle = getString(R.string.time_select_start_time);
        finishDateTitle = getString(R.string.time_select_finish_time);
    }

    /**
     * 校验时间范围，不合法时提示原因。
     *
     * @return true 表示时间范围不合法（未选择、起始晚于结束或超过最晚时间）
     */
    protected boolean isDateRangeInvalid(long startTime, long finishTime, long maxDate) {
        // The method checks its arguments, not the fields, in this order, and stops at the first
        // failure, so only one toast appears. For example, start 0 and finish 0 reports only the
        // missing start. A finish equal to maxDate passes, because only a strictly later one
        // fails.
        if (startTime == 0) {
            showToast("请选择开始日期");
            return true;
        }
        if (finishTime == 0) {
            showToast("请选择结束日期");
            return true;
        }
        if (startTime > finishTime) {
            showToast("开始日期不能大于结束日期");
            return true;
        }
        if (finishTime > maxDate) {
            showToast("查询日期不能超过今天");
            return true;
        }
        return false;
    }
}
