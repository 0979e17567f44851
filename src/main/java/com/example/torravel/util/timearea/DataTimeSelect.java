/*
 * Lets the user pick a calendar date, starting from the dateTime extra. The date is returned as a
 * formatted string plus start-of-day and end-of-day millisecond values. initDate reads the
 * starting time, an order time and four flags from the intent. The confirm handler checks the
 * picked date against the enabled flags, then either shows a toast and stays open or sets the
 * result and closes.
 */
package com.example.torravel.util.timearea;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.example.kingnew.BaseActivity;
import com.example.torravel.R;
import com.example.torravel.common.ToastUtil;

import java.util.Calendar;

public class DataTimeSelect extends BaseActivity {

    protected DatePicker datePicker;
    /**
     * 年月日  今日限制(仅选择今日以后的日期)   仅选择今天以前的日期
     */
    private boolean todayLimit = false;
    private boolean beforeTodayLimit = false;
    private boolean orderTimeLimit = false;
    private boolean keepCurrentTime = false;

    /*
       传递参数为
       当前日期long     dateTime
       补录或者修改的日期 需要大于开单日期用orderTime
       todayLimit 为当前以后
       beforeTodayLimit 为当前以前

     */
    private long dateTimeMillis;
    /**
     * Lower bound for orderTimeLimit, compared with timelong; as with dateTimeMillis, an absent or
     * 0 extra means now.
     */
    private long orderTimeMillis;

    /**
     * Start date split by DateFormats. m is 1-based, hence the m - 1 passed to DatePicker, whose
     * months run 0 to 11.
     */
    private int y;
    private int m;
    private int d;

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackPressed();
        }
    };

    private void initDate() {
        Intent i = getIntent();
        long nowlong = System.currentTimeMillis();
        dateTimeMillis = i.hasExtra("dateTime") ? i.getLongExtra("dateTime", nowlong) : nowlong;
        // An extra of 0 is treated the same as a missing one.
        dateTimeMillis = dateTimeMillis == 0 ? nowlong : dateTimeMillis;

        orderTimeMillis = i.hasExtra("orderTime") ? i.getLongExtra("orderTime", nowlong) : nowlong;
        orderTimeMillis = orderTimeMillis == 0 ? nowlong : orderTimeMillis;

        y = Integer.parseInt(DateFormats.yearFormat.format(Long.valueOf(dateTimeMillis)));
        m = Integer.parseInt(DateFormats.monthFormat.format(Long.valueOf(dateTimeMillis)));
        d = Integer.parseInt(DateFormats.dayFormat.format(Long.valueOf(dateTimeMillis)));
        todayLimit = i.getBooleanExtra("todayLimit", false);
        beforeTodayLimit = i.getBooleanExtra("beforeTodayLimit", false);
        orderTimeLimit = i.getBooleanExtra("orderTimeLimit", false);
        keepCurrentTime = i.getBooleanExtra("keepCurrentTime", false);

    }

    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.setContentView(R.layout.activity_datatimeselect);

        initDate();

        Button btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(backClickListener);

        datePicker = (DatePicker) findViewById(R.id.dpPicker);
        datePicker.updateDate(y, m - 1, d);

        ((Button) findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Commits any value still being typed into the picker before it is read.
                datePicker.clearFocus();
                Intent i_Result_Intent = new Intent();


                //自动补全时分秒
                Calendar ca = Calendar.getInstance();
                // Sets the start of the picked day in the default time zone. ca keeps this
                // midnight value through the checks, while ca_long may carry an offset.
                ca.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0, 0);
                long ca_long = ca.getTimeInMillis();
                if (keepCurrentTime) {
                    // Only timelong and the order-time check see this offset; the two today checks
                    // and resultymd use midnight.
                    ca_long = ca_long + DateUtils.getOffsetMillis();
                    //保持当前时间的偏移值
                }

                //不能选择今天以前的日期
                if (todayLimit && !(ca.getTime().getTime() > System.currentTimeMillis())) {
                    ToastUtil.showToast(activityContext, "仅可选择今天以后的日期");
                    return;
                }
                //不能选择今天以后的日期
                if (beforeTodayLimit && !(ca.getTime().getTime() <= System.currentTimeMillis())) {
                    ToastUtil.showToast(activityContext, "仅可选择今天以前的日期");
                    return;
                }
                //不能选择开单日期的以前的日期
                if (orderTimeLimit && !(ca_long >= orderTimeMillis)) {
                    ToastUtil.showToast(activityContext, "仅可选择开单以后的日期");
                    return;
                }

                // resultymd is formatted before ca moves to 23:59:59 below. The string and
                // timelong therefore describe the day's start, and timelongend its last second.
                i_Result_Intent.putExtra("resultymd", DateFormats.dateFormat.format(ca.getTime()));
                i_Result_Intent.putExtra("timelong", ca_long);
                ca.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 23, 59, 59);
                i_Result_Intent.putExtra("timelongend", ca.getTimeInMillis());
                setResult(RESULT_OK, i_Result_Intent);
                finish();
                overridePendingTransition(0, 0);
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch reaching the activity itself closes it without a result.
        onBackPressed();
        return true;
    }
}
