/*
 * Hosts a report as a ViewPager of BaseStatementFragment pages, kept in step with a title radio
 * group. Preset date tab choices are forwarded to every page. A custom range row stores its chosen
 * dates in the start and finish buttons' tags, and btn_select pushes a valid range to every page.
 * Users who are not VIP, or who are in experience mode, get one page, and their date tab, title
 * radios and select button are blocked by a touch listener that shows a prompt instead. fragments
 * stays null until setupPager runs.
 */
package com.example.kingnew.report.operationstate;

import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.kingnew.R;
import com.example.kingnew.base.BaseDateRangeActivity;
import com.example.torravel.common.AppState;
import com.example.torravel.common.ListViewUtil;
import com.example.torravel.enums.ExperienceHelper;
import com.example.torravel.enums.VipHelper;
import com.example.torravel.myview.CustomDateTab;
import com.example.torravel.myview.DateSelecter;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营报表
 */
public class OperationStatementActivity extends BaseDateRangeActivity {
    /**
     * Filled by the view binder when ButterKnife.bind runs in onCreate; package visibility is
     * needed because the binder writes these fields directly.
     */
    @Bind(R.id.id_btnback)
    Button idBtnback;
    @Bind(R.id.actionbar_title)
    TextView actionbarTitle;
    @Bind(R.id.action_bar)
    RelativeLayout actionBar;
    @Bind(R.id.date_select_tab)
    CustomDateTab dateSelectTab;
    @Bind(R.id.title_radio_group)
    RadioGroup titleRadioGroup;
    @Bind(R.id.fragment_pager)
    ViewPager fragmentPager;
    @Bind(R.id.btn_start_date)
    Button btnStartDate;
    @Bind(R.id.btn_finish_date)
    Button btnFinishDate;
    @Bind(R.id.btn_select)
    Button btnSelect;
    @Bind(R.id.date_select_ll)
    LinearLayout dateSelectLl;
    @Bind(R.id.btn_cancel)
    Button btnCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_confirm)
    Button btnConfirm;
    @Bind(R.id.date_selecter)
    DateSelecter dateSelecter;
    @Bind(R.id.ll_time_select)
    LinearLayout llTimeSelect;

    /**
     * 本页面所有Fragment
     */
    private List<BaseStatementFragment> fragments;

    /**
     * 设置日期切换监听
     */
    private CustomDateTab.TabChangeListener dateTabListener = new CustomDateTab.TabChangeListener() {
        // Each preset clears the tag btn_select sets for a custom query, hides the custom row and
        // the picker, and forwards the choice to every page; each page computes its own range from
        // the current time.
        @Override
        public void onSevenDaySelected() {
            btnSelect.setTag(null);
            dateSelectLl.setVisibility(View.GONE);
            llTimeSelect.setVisibility(View.GONE);
            for (BaseStatementFragment fragment : fragments) {
                fragment.onSevenDaySelected();
            }
        }

        @Override
        public void onTodaySelected() {
            btnSelect.setTag(null);
            dateSelectLl.setVisibility(View.GONE);
            llTimeSelect.setVisibility(View.GONE);
            for (BaseStatementFragment fragment : fragments) {
                fragment.onTodaySelected();
            }
        }

        // Only reveals the custom range row; nothing is queried until btn_select is pressed, and
        // the picker keeps its current visibility.
        @Override
        public void onOtherSelected() {
            btnSelect.setTag(null);
            dateSelectLl.setVisibility(View.VISIBLE);
            for (BaseStatementFragment fragment : fragments) {
                fragment.onOtherSelected();
            }
        }

        @Override
        public void onThirtyDaySelected() {
            btnSelect.setTag(null);
            dateSelectLl.setVisibility(View.GONE);
            llTimeSelect.setVisibility(View.GONE);
            for (BaseStatementFragment fragment : fragments) {
                fragment.onThirtyDaySelected();
            }
        }
    };
    /**
     * 标题切换时,切换到对应页面
     */
    private RadioGroup.OnCheckedChangeListener titleCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Radio ids map to fixed page indexes, so the radio order must match the order of the
            // fragments list.
            switch (checkedId) {
                case R.id.title_left_radio:
                    fragmentPager.setCurrentItem(0);
                    break;
                case R.id.title_right_radio:
                    fragmentPager.setCurrentItem(1);
                    break;
            }
        }
    };
    /**
     * 非VIP用户点击切换入口，弹框提醒开通VIP
     */
    private View.OnTouchListener vipTouchListener = new View.OnTouchListener() {
        // Returning true for every event consumes the whole gesture, so the touched control never
        // changes state. The prompt appears on ACTION_DOWN only, giving one dialog per touch.
        // Experience mode is checked first and takes precedence over the VIP check.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (ListViewUtil.isExperienceZh()) {
                    ExperienceHelper experienceHelper = new ExperienceHelper(
                            activityContext);
                    experienceHelper.showDialogExperience();
                } else if (AppState.vipLevel != VipHelper.OPEN) {
                    VipHelper vipHelper = new VipHelper(activityContext);
                    vipHelper.showVipStatusDialog();
                }
            }
            return true;
        }
    };
    /**
     * 导航变动监听
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        // Checking the matching radio keeps the title in step with swipes, and its listener then
        // requests the page already shown. Only the page at this position is marked selected, so
        // only it controls the loading dialog.
        @Override
        public void onPageSelected(int position) {
            ((RadioButton) titleRadioGroup.getChildAt(position)).setChecked(true);
            for (BaseStatementFragment fragment : fragments) {
                fragment.setSelected(false);
            }
            fragments.get(position).setSelected(true);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    @OnClick({R.id.id_btnback, R.id.btn_start_date, R.id.btn_finish_date, R.id.btn_select, R.id.btn_cancel,
            R.id.btn_confirm})
    public void onClick(View v) {
        // The date buttons' tags hold Long epoch milliseconds, seeded with 0L in setupPager, which
        // the (long) casts below depend on; 0 means no date chosen yet.
        switch (v.getId()) {
            case R.id.id_btnback:
                onBackPressed();
                break;

            case R.id.btn_select:
                // With the picker open, btn_select only closes it and runs no query.
                if (llTimeSelect.getVisibility() == View.VISIBLE) {
                    llTimeSelect.setVisibility(View.GONE);
                } else {
                    // The empty-string tag marks a custom query; the preset handlers reset it to
                    // null.
                    btnSelect.setTag("");
                    startTime = (long) btnStartDate.getTag();
                    finishTime = (long) btnFinishDate.getTag();
                    Log.i("xyz", "btn_select: startTime = " + DateFormats.formatTime(startTime) + " , finishTime = " + DateFormats.formatTime(finishTime));

                    // The query runs only when isDateRangeInvalid returns false.
                    if (!isDateRangeInvalid(startTime, finishTime, maxDate)) {
                        for (BaseStatementFragment fragment : fragments) {
                            //按所选时间调用接口刷新数据
                            fragment.queryDataBySelectedTime(startTime, finishTime);
                        }
                    }
                }
                break;

            // A second tap while the picker is open closes it. Otherwise the picker opens at the
            // stored start date, under the start title that btn_confirm later reads.
            case R.id.btn_start_date:
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    startTime = (long) btnStartDate.getTag();
                    finishTime = (long) btnFinishDate.getTag();
                    // When no finish date exists yet, confirm reads nextStepText so that picking a
                    // start date goes straight on to picking the finish date.
                    btnConfirm.setText(finishTime == 0 ? nextStepText : confirmText);
                    dateSelecter.setDate(startTime);
                    tvTitle.setText(startDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;

            // Same toggle for the finish date, but confirm always reads confirmText, so confirming
            // closes the picker.
            case R.id.btn_finish_date:
                if (llTimeSelect.getVisibility() != View.VISIBLE) {
                    startTime = (long) btnStartDate.getTag();
                    finishTime = (long) btnFinishDate.getTag();
                    btnConfirm.setText(confirmText);
                    dateSelecter.setDate(finishTime);
                    tvTitle.setText(finishDateTitle);
                    llTimeSelect.setVisibility(View.VISIBLE);
                } else {
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_cancel:
                llTimeSelect.setVisibility(View.GONE);
                break;

            // The picker title tells which date is being edited. Example: with both tags at 0L,
            // tapping start shows nextStepText. Confirming stores the picked start in
            // btnStartDate's tag and text, then retitles the picker for the finish date. The next
            // confirm stores the finish date and closes the picker. Neither step queries anything;
            // that waits for btn_select.
            case R.id.btn_confirm:
                String title = tvTitle.getText().toString();
                startTime = (long) btnStartDate.getTag();
                finishTime = (long) btnFinishDate.getTag();
                // If the title matches neither string, only startTime and finishTime are reloaded
                // from the tags.
                if (title.equals(startDateTitle)) {
                    startTime = dateSelecter.getDate();
                    btnStartDate.setTag(startTime);
                    btnStartDate.setText(DateFormats.dateFormat.format(startTime));
                    // The nextStepText path moves from the start date to the finish date without
                    // closing the picker.
                    if (btnConfirm.getText().toString().equals(nextStepText)) {
                        btnConfirm.setText(confirmText);
                        dateSelecter.setDate(finishTime);
                        tvTitle.setText(finishDateTitle);
                    } else {
                        llTimeSelect.setVisibility(View.GONE);
                    }
                } else if (title.equals(finishDateTitle)) {
                    finishTime = dateSelecter.getDate();
                    btnFinishDate.setTag(finishTime);
                    btnFinishDate.setText(DateFormats.dateFormat.format(finishTime));
                    llTimeSelect.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must precede ButterKnife.bind so the views exist. bindListeners runs
        // before setupPager, while fragments is still null.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_operation_statement);
        ButterKnife.bind(this);
        bindListeners();
        setupPager();
    }

    private void setupPager() {
        BaseStatementFragment suppliesStatementFragment;
        FragmentManager manager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        suppliesStatementFragment = new CustomerFragment();
        // Page 0 is flagged selected here, before any page change has been reported by the pager.
        suppliesStatementFragment.setSelected(true);
        BaseStatementFragment categoryProfitfragment = new GoodsFragment();
        fragments.add(suppliesStatementFragment);
        // This is the exact negation of the condition in bindListeners. A VIP user outside
        // experience mode gets both pages and no touch blockers, and every other user gets only
        // the customer page with blocked controls.
        if (!ListViewUtil.isExperienceZh() && AppState.vipLevel == VipHelper.OPEN) {
            //商品模块只对VIP开放
            fragments.add(categoryProfitfragment);
        }
        StatementPagerAdapter adapter = new StatementPagerAdapter(manager);
        fragmentPager.addOnPageChangeListener(pageChangeListener);
        fragmentPager.setAdapter(adapter);
        // 0L seeds both tags so the Long casts in onClick succeed before any pick, and a 0 finish
        // date makes the start picker offer nextStepText.
        btnStartDate.setTag(0L);
        btnFinishDate.setTag(0L);
        // The last millisecond of today, the same end the fragments use for their presets.
        maxDate = DateUtils.startOfDay(System.currentTimeMillis()) + 86400000L - 1;

    }

    private void bindListeners() {
        // checkSevenDay runs before the listener is attached, so it cannot reach dateTabListener,
        // whose loops would iterate the still-null fragments.
        dateSelectTab.checkSevenDay();
        dateSelectTab.setOnCheckChangeListener(dateTabListener);
        titleRadioGroup.setOnCheckedChangeListener(titleCheckListener);
        // Every date tab radio, every title radio and btn_select get the blocking listener; the
        // start, finish, cancel and confirm buttons stay usable.
        if (ListViewUtil.isExperienceZh() || AppState.vipLevel != VipHelper.OPEN) {
            RadioGroup rg = dateSelectTab.getDateRg();
            for (int i = 0; i < rg.getChildCount(); i++) {
                rg.getChildAt(i).setOnTouchListener(vipTouchListener);
            }
            for (int i = 0; i < titleRadioGroup.getChildCount(); i++) {
                titleRadioGroup.getChildAt(i).setOnTouchListener(vipTouchListener);
            }
            btnSelect.setOnTouchListener(vipTouchListener);
        }
    }


    private class StatementPagerAdapter extends FragmentPagerAdapter {

        public StatementPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            // A position past the end of the list, or a call before the list exists, yields null
            // rather than throwing.
            return fragments != null && fragments.size() > position ? fragments.get(position) : null;
        }
    }

}
