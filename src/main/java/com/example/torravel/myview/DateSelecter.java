/*
 * Shows five scrolling wheels for year, month, day, hour and minute, and converts between their
 * selection and a millisecond timestamp. Each wheel shows a string array whose item index maps
 * directly to a number, and the getters parse that number back out of the selected label. A
 * listener on the year and month wheels swaps the day wheel's list among 28, 29, 30 or 31 entries
 * and clamps the chosen day to fit. setDateFromMillis splits a timestamp into fields and sets year
 * and month before day, because setDay sizes its search by the selected year and month.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.torravel.R;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.util.timearea.DateUtils;

import java.util.Calendar;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

/**
 * 自定义的滚轮控件
 */

public class DateSelecter extends LinearLayout {

    /**
     * Wheels come from R.layout.wheel_view_date; setHideHM can hide the hour and minute ones.
     */
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * Each label array maps an index to a value: years to 1970+i, months and days to i+1, hours
     * and minutes to i.
     */
    private String[] years;
    private String[] months;
    private String[] days28;
    private String[] days29;
    private String[] days30;
    private String[] days31;
    private String[] hours;
    private String[] minutes;

    public static final int VISIBLE_ITEMS = 7;
    private Context context;
    private boolean hideHourMinute = false;

    public DateSelecter(Context context) {

        this(context, null);
    }


    public DateSelecter(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DateSelecter(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.wheel_view_date, this);

        yearWheel = findViewById(R.id.wheel_year);
        monthWheel = findViewById(R.id.wheel_month);
        dayWheel = findViewById(R.id.wheel_day);
        hourWheel = findViewById(R.id.wheel_hour);
        minuteWheel = findViewById(R.id.wheel_minute);

        initWheels(context);
    }

    /**
     * 存放数字
     *
     * @param context
     */
    private void initWheels(Context context) {
        // 131 entries span 1970 through 2100, so a year's index is year minus 1970.
        years = new String[131];
        for (int i = 0; i <= 130; i++) {
            years[i] = (1970 + i) + "年";
        }

        months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }

        // Separate day lists let the day wheel offer only valid days; their labels share a prefix,
        // so days31 serves as the lookup table for every month.
        days28 = new String[28];
        for (int i = 0; i < 28; i++) {
            days28[i] = (i + 1) + "日";
        }

        days29 = new String[29];
        for (int i = 0; i < 29; i++) {
            days29[i] = (i + 1) + "日";
        }

        days30 = new String[30];
        for (int i = 0; i < 30; i++) {
            days30[i] = (i + 1) + "日";
        }

        days31 = new String[31];
        for (int i = 0; i < 31; i++) {
            days31[i] = (i + 1) + "日";
        }

        hours = new String[24];
        for (int i = 0; i < 24; i++) {
            // Hours and minutes are zero-padded, as in "05", and Integer.parseInt reads the padded
            // text back as 5.
            if (i < 10) {
                hours[i] = "0" + i;
            } else {
                hours[i] = i + "";
            }
        }

        minutes = new String[60];
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes[i] = "0" + i;
            } else {
                minutes[i] = i + "";
            }
        }

        //初始化wheel
        yearWheel.setVisibleItems(VISIBLE_ITEMS);
        monthWheel.setVisibleItems(VISIBLE_ITEMS);
        dayWheel.setVisibleItems(VISIBLE_ITEMS);
        hourWheel.setVisibleItems(VISIBLE_ITEMS);
        minuteWheel.setVisibleItems(VISIBLE_ITEMS);

        yearWheel.setViewAdapter(new ArrayWheelAdapter<>(context, years));
        monthWheel.setViewAdapter(new ArrayWheelAdapter<>(context, months));
        dayWheel.setViewAdapter(new ArrayWheelAdapter<>(context, days31)); // 默认31天
        hourWheel.setViewAdapter(new ArrayWheelAdapter<>(context, hours));
        minuteWheel.setViewAdapter(new ArrayWheelAdapter<>(context, minutes));

        dayWheel.setViewAdapter(new ArrayWheelAdapter<>(context, days31));


        // 添加滑动监听事件
        // 月
        monthWheel.addChangingListener(wheelListener);

        // 年
        yearWheel.addChangingListener(wheelListener);

        // 默认选中当前时间
        setDateFromMillis(System.currentTimeMillis(), true);
    }

    /**
     * Registered on the month and year wheels, so a change to either rebuilds the day list for the
     * newly selected month.
     */
    private OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
        /**
         * 滑动的时候，改变的不仅仅是数值，还有日的视图，所以日的模型需在这里改变
         * @param wheel
         * @param oldValue
         * @param newValue
         */
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            /**
             * 获取对应年月的数量
             */
            int m = getSelectedMonth();
            int d = getSelectedDay();
            int dayNum;


            // This local shadows the days31 field, which is why the field is reached through
            // DateSelecter.this.
            boolean days31 = m == 1 || m == 3 || m == 5 || m == 7 || m == 8 || m == 10 || m == 12;
            if (days31) {
                dayWheel.setViewAdapter(new ArrayWheelAdapter<>(DateSelecter.this.context, DateSelecter.this.days31));
                dayNum = DateSelecter.this.days31.length;
            } else if (m == 2) {
                int curYear = getSelectedYear();
                if (isLeapYear(curYear)) {
                    dayWheel.setViewAdapter(new ArrayWheelAdapter<>(DateSelecter.this.context, days29));
                    dayNum = days29.length;
                } else {
                    dayWheel.setViewAdapter(new ArrayWheelAdapter<>(DateSelecter.this.context, days28));
                    dayNum = days28.length;
                }
            } else {
                dayWheel.setViewAdapter(new ArrayWheelAdapter<>(DateSelecter.this.context, days30));
                dayNum = days30.length;
            }

            // 计算之前选中的年月中的日的数量，外界可能已经进行了设置。如果旧设置合理，不进行调整
            d = d < dayNum ? d : dayNum;
            // Clamps to the month's length: 31 January moved to February of a common year gives d
            // = 28, and setDay(28) selects index 27.
            setDay(d);
        }
    };

    /**
     * Gregorian rule: 1900 fails (divisible by 100 but not 400), 2000 passes, and 2024 passes by
     * the divide-by-4 test.
     */
    private boolean isLeapYear(int year) {
        return year % 100 == 0 ? year % 400 == 0 : year % 4 == 0;
    }

    /**
     * 获得所设时间对应的天数据
     *
     * @return
     */
    public long getDate() {
        // Calendar months are zero-based, hence the minus 1; seconds and milliseconds are zeroed,
        // so the result is exact to the minute in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay(), getSelectedHour(), getSelectedMm(), 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();

    }

    /**
     * 获得所在天时间
     *
     * @return
     */
    public long getDateYMD() {
        // Calendar.set leaves the milliseconds from getInstance in place, so the value is passed
        // through DateUtils.getDayStart.
        Calendar calendar = Calendar.getInstance();
        calendar.set(getSelectedYear(), getSelectedMonth() - 1, getSelectedDay(), 0, 0, 0);

        return DateUtils.getDayStart(calendar.getTimeInMillis());
    }

    public int getSelectedDay() {
        // Reading from days31 works for any month because index i holds day i+1 in every day list.
        return Integer.parseInt(days31[dayWheel.getCurrentItem()].replace("日", "").trim());
    }

    public int getSelectedHour() {
        return Integer.parseInt(hours[hourWheel.getCurrentItem()].trim());
    }

    public int getSelectedMm() {
        return Integer.parseInt(minutes[minuteWheel.getCurrentItem()].trim());
    }

    public int getSelectedMonth() {
        return Integer.parseInt(months[monthWheel.getCurrentItem()].replace("月", "").trim());
    }

    public int getSelectedYear() {
        return Integer.parseInt(years[yearWheel.getCurrentItem()].replace("年", "").trim());
    }

    // 设置时间
    public void setDate(long millis) {
        // A zero timestamp means no date was given: the current time is used, with minutes forced
        // to 0.
        if (millis == 0)
            setDateFromMillis(System.currentTimeMillis(), true);
        else
            setDateFromMillis(millis, false);
    }

    public void setDay(int day) {
        int daySize;
        int y = getSelectedYear();
        int m = getSelectedMonth();
        // daySize limits the search to days that exist in the selected month, so a day beyond the
        // month's end is not matched.
        if (m == 2) {
            daySize = isLeapYear(y) ? days29.length : days28.length;
        } else if (m == 4 || m == 6 || m == 9 || m == 11) {
            daySize = days30.length;
        } else {
            daySize = days31.length;
        }

        // If nothing matches, index 0 (day 1) is kept: setDay(31) in April selects the 1st.
        int index = 0;
        for (int i = 0; i < daySize; i++) {
            if (day == Integer.parseInt(days31[i].replace("日", "").trim())) {
                index = i;
                break;
            }
        }
        dayWheel.setCurrentItem(index);
    }

    public void setHideHM(boolean hideHourMinute) {
        this.hideHourMinute = hideHourMinute;
        // Passing false only stores the flag; it does not make hidden wheels visible again.
        if (this.hideHourMinute) {
            minuteWheel.setVisibility(GONE);
            hourWheel.setVisibility(GONE);
        }
    }

    public void setHour(int hour) {
        // An hour outside 0–23 finds no match and selects 00; setMinute and setMonth fall back to
        // their first item the same way.
        int index = 0;
        for (int i = 0; i < hours.length; i++) {
            if (hour == Integer.parseInt(hours[i].trim())) {
                index = i;
                break;
            }
        }
        hourWheel.setCurrentItem(index);
    }

    public void setMinute(int minute) {
        int index = 0;
        for (int i = 0; i < minutes.length; i++) {
            if (minute == Integer.parseInt(minutes[i].trim())) {
                index = i;
                break;
            }
        }
        minuteWheel.setCurrentItem(index);
    }

    public void setMonth(int month) {
        int index = 0;
        for (int i = 0; i < months.length; i++) {
            if (month == Integer.parseInt(months[i].replace("月", "").trim())) {
                index = i;
                break;
            }
        }
        monthWheel.setCurrentItem(index);
    }

    public void setYear(int year) {
        int index = 0;
        // A year outside 1970–2100 falls back to index 0, which is 1970.
        for (int i = 0; i < years.length; i++) {
            if (year == Integer.parseInt(years[i].replace("年", "").trim())) {
                index = i;
                break;
            }
        }
        yearWheel.setCurrentItem(index);
    }

    // 从初始时间设置滑轮
    public void setDateFromMillis(long millis, boolean isTodayZeroMinute) {
        // Fields come from the shared DateFormats formatters and are parsed as integers.
        int year = Integer.parseInt(DateFormats.yearFormat.format(millis));
        int month = Integer.parseInt(DateFormats.monthFormat.format(millis));
        int date = Integer.parseInt(DateFormats.dayFormat.format(millis));
        int hour = Integer.parseInt(DateFormats.hourFormat.format(millis));
        int minute = Integer.parseInt(DateFormats.minuteFormat.format(millis));

        setYear(year);
        setMonth(month);
        setDay(date);
        // When hour and minute are hidden, the hour wheel keeps its current item and only the
        // minute wheel is reset.
        if (!hideHourMinute) {
            setHour(hour);
            if (!isTodayZeroMinute)
                setMinute(minute);
            else
                setMinute(0);
        } else {
            setMinute(0);
            setMinute(0);
        }
    }
}
