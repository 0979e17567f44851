/*
 * Turns a preset date choice into a millisecond range, stores it in startTime and finishTime, and
 * hands it to queryDataBySelectedTime, which subclasses extend to load their data. The hosting
 * activity forwards every date tab event and every custom range to each of these fragments. The
 * fragment also tracks whether it is resumed and whether it is the page currently shown, and only
 * the shown page drives the activity's loading dialog.
 */
package com.example.kingnew.report.operationstate;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.kingnew.BaseActivity;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

/**
 * 经营报表统一Fragment类
 */
public abstract class BaseStatementFragment extends Fragment implements CustomDateTab.TabChangeListener {
    /**
     * Assigned in onCreateView, so it is null before the view is first created and hideTimeSelect
     * then does nothing.
     */
    protected Activity activity;
    /**
     * 当前查询的时间范围：1今天,2近七天,3近三十天
     */
    protected int queryType = 0;
    /**
     * 是否处于resume状态
     */
    protected boolean resumed = false;
    /**
     * 是否显示在界面
     */
    protected boolean selected;
    /**
     * 起始时间
     */
    protected long startTime;
    /**
     * 结束时间
     */
    protected long finishTime;

    public boolean isSelected() {
        return selected;
    }

    /**
     * The end is the last millisecond of today, the start of day plus 86,400,000 minus 1. Stepping
     * back one day plus one millisecond lands on today's start of day. queryType is set after the
     * query call, so an override of queryDataBySelectedTime still sees the previous value.
     */
    @Override
    public void onTodaySelected() {
        //从当天0:00:00开始到23:59:59结束
        long todayEndTime = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L - 1;
        long todayStartTime = todayEndTime - 86400000 + 1;
        startTime = todayStartTime;
        finishTime = todayEndTime;
        queryDataBySelectedTime(startTime, finishTime);
        queryType = 1;
    }

    @Override
    public void onSevenDaySelected() {
        long todayEndTime = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L - 1;
        // With today's start written D, the end is D + 86,399,999 and the start is D + 86,399,999
        // − 604,800,000 + 1 = D − 518,400,000, the start of the day six days back, so seven
        // calendar days including today.
        long nextStartTime = todayEndTime - 86400000L * 7 + 1;
        startTime = nextStartTime;
        finishTime = todayEndTime;
        queryDataBySelectedTime(startTime, finishTime);
        queryType = 2;
    }

    @Override
    public void onThirtyDaySelected() {
        long todayEndTime = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L - 1;
        // Same arithmetic over thirty days: the start is the beginning of the day 29 days before
        // today.
        long nextStartTime = todayEndTime - 86400000L * 30 + 1;
        startTime = nextStartTime;
        finishTime = todayEndTime;
        queryDataBySelectedTime(startTime, finishTime);
        queryType = 3;
    }

    @Override
    public void onOtherSelected() {

    }

    /**
     * Overrides must call super, because this is where a custom range passed in by the activity is
     * recorded.
     */
    @CallSuper
    public void queryDataBySelectedTime(long startTime, long finishTime) {
        this.startTime = startTime;
        this.finishTime = finishTime;
        Log.i("xyz", "queryDataBySelectedTime: startTime = " + DateFormats.formatTime(startTime) + " , finishTime = "
                + DateFormats.formatTime(finishTime));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Nullable
    @Override
    @CallSuper
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    public void hideTimeSelect() {
        if (activity instanceof OperationStatementActivity) {
            OperationStatementActivity statementActivity = (OperationStatementActivity) activity;
            statementActivity.llTimeSelect.setVisibility(View.GONE);
        }
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
    /**
     * Only the selected page may dismiss or show the loading dialog, so a hidden page finishing
     * its load cannot close the dialog of the page on screen. Once the fragment is detached,
     * getActivity() returns null and the instanceof check fails.
     */
    protected void notifyParentDataChanged() {
        if (selected && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).dismissLoading();
        }
    }

    protected void refreshParentData() {
        if (selected && getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showLoading();
        }
    }

}
