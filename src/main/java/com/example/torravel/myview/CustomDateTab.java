/*
 * Shows four radio tabs above a thin indicator image that slides under the checked tab. The
 * constructor computes the tab width and the starting indicator position once from the display
 * width. A radio-group listener then updates selectedIndex, calls the matching TabChangeListener
 * method, and animates the indicator's translationX from the old tab's position to the new one.
 * The check methods act on the radio buttons, so checking a tab in code goes through the same
 * listener.
 */
package com.example.torravel.myview;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.example.torravel.R;

public class CustomDateTab extends FrameLayout {
    private RadioGroup dateGroup;
    private RadioButton todayRb;
    private RadioButton sevenDayRb;
    private RadioButton thirtyDayRb;
    private RadioButton otherRb;
    private ImageView scrollBar;
    /**
     * One sixth of the display width in pixels, for example 180 on a display 1080 pixels wide. It
     * is also the indicator's width.
     */
    private int tabWidth;
    /**
     * A quarter of tabWidth, which is 45 in that example.
     */
    private int indicatorOffset;
    /**
     * Ranges from 0 to 3 in the order rb_today, rb_seven_day, rb_thirty_day, rb_other. The
     * listener reads it as the tab being left.
     */
    private int selectedIndex;
    private int screenWidth;
    TabChangeListener tabListener;
    ObjectAnimator slideAnimator;

    public CustomDateTab(Context context) {
        this(context, null);
    }

    public CustomDateTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDateTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.custom_date_table, this, true);

        dateGroup = findViewById(R.id.guide_radio_group);
        todayRb = findViewById(R.id.rb_today);
        sevenDayRb = findViewById(R.id.rb_seven_day);
        thirtyDayRb = findViewById(R.id.rb_thirty_day);
        otherRb = findViewById(R.id.rb_other);
        scrollBar = findViewById(R.id.scroll_bar);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This is the whole display's width, so the tab sizes follow the display and not this
        // view's measured width.
        screenWidth = wm.getDefaultDisplay().getWidth();

        tabWidth = screenWidth / 6;
        scrollBar.setMaxWidth(tabWidth);
        scrollBar.setMinimumWidth(tabWidth);
        scrollBar.setMaxHeight(3);
        indicatorOffset = tabWidth / 4;
        selectedIndex = 0;
        // Places the indicator under whichever tab the layout marks as checked. Index 0 is kept if
        // none is checked.
        if (todayRb.isChecked()) {
            selectedIndex = 0;
        } else if (sevenDayRb.isChecked()) {
            selectedIndex = 1;
        } else if (thirtyDayRb.isChecked()) {
            selectedIndex = 2;
        } else if (otherRb.isChecked()) {
            selectedIndex = 3;
        }
        scrollBar.setX(indicatorOffset + tabWidth * selectedIndex);


        dateGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int originIndex = selectedIndex;
                // Position of the tab being left, from the same formula as translationXTo:
                // offset*(2i+1) + width*i. With the numbers above, i = 2 gives 45*5 + 180*2 = 585.
                float originX = indicatorOffset * (selectedIndex * 2 + 1) + tabWidth * selectedIndex;
                switch (checkedId) {
                    case R.id.rb_today:
                        selectedIndex = 0;
                        if (tabListener != null) {
                            tabListener.onTodaySelected();
                        }
                        break;
                    case R.id.rb_seven_day:
                        selectedIndex = 1;
                        if (tabListener != null) {
                            tabListener.onSevenDaySelected();
                        }
                        break;
                    case R.id.rb_thirty_day:
                        selectedIndex = 2;
                        if (tabListener != null) {
                            tabListener.onThirtyDaySelected();
                        }
                        break;
                    case R.id.rb_other:
                        selectedIndex = 3;
                        if (tabListener != null) {
                            tabListener.onOtherSelected();
                        }
                        break;
                }
                float translationXTo = indicatorOffset * (selectedIndex * 2 + 1) + tabWidth * selectedIndex;
                // 按移动的格数计算动画时长
                int duration = (Math.abs(originIndex - selectedIndex)) * 100;
                // A new animator is built for each change and stored in slideAnimator.
                slideAnimator = ObjectAnimator.ofFloat(scrollBar, "translationX", originX, translationXTo);
                slideAnimator.setDuration(duration);
                slideAnimator.start();
            }
        });

    }

    public boolean isOtherChecked() {
        return otherRb.isChecked();
    }

    public boolean isThirtyDayChecked() {
        return thirtyDayRb.isChecked();
    }

    public boolean isSevenDayChecked() {
        return sevenDayRb.isChecked();
    }

    public boolean isTodayChecked() {
        return todayRb.isChecked();
    }

    /**
     * Checking a button that was not already checked triggers the group listener, which moves the
     * indicator and notifies tabListener.
     */
    public void checkOther() {
        otherRb.setChecked(true);
    }

    public void checkThirtyDay() {
        thirtyDayRb.setChecked(true);
    }

    public void checkSevenDay() {
        sevenDayRb.setChecked(true);
    }

    public void checkToday() {
        todayRb.setChecked(true);
    }

    public RadioButton getOtherDayRb() {
        return otherRb;
    }

    public RadioButton getThirtyDayRb() {
        return thirtyDayRb;
    }

    public RadioButton getSevenDayRb() {
        return sevenDayRb;
    }

    public RadioButton getTodayRb() {
        return todayRb;
    }

    public RadioGroup getDateRg() {
        return dateGroup;
    }

    public ImageView getScrollBar() {
        return scrollBar;
    }

    /**
     * Returns the checked button's view id, or -1 if none is checked.
     */
    public int getCheckedId() {
        return dateGroup.getCheckedRadioButtonId();
    }

    public void setOnCheckChangeListener(TabChangeListener listener) {
        tabListener = listener;
    }

    public interface TabChangeListener {
        void onTodaySelected();

        void onSevenDaySelected();

        void onThirtyDaySelected();

        void onOtherSelected();
    }
}
