package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 三态切换按钮: three mutually exclusive positions 0, 1 and 2 in a row (left, middle, right), the
 * sale-unit switch of the cart line editor. With setThreeStatus(false) only the left and right
 * positions show. Built in code, so it needs no layout of its own.
 */
public class ThreeStatusToggleBtn extends LinearLayout {

    public static final int STATUS_LEFT = 0;
    public static final int STATUS_MIDDLE = 1;
    public static final int STATUS_RIGHT = 2;

    private RadioGroup radioGroup;
    /**
     * The index equals the STATUS_* value of the position.
     */
    private RadioButton[] buttons = new RadioButton[3];
    private int status = STATUS_LEFT;
    /**
     * Cleared only inside setStatus. Its setChecked call runs the change listener at once, on the
     * same thread, so the flag covers exactly that callback.
     */
    private boolean notifying = true;

    private OnStatusChangeListener listener;

    public ThreeStatusToggleBtn(Context context) {
        this(context, null);
    }

    public ThreeStatusToggleBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeStatusToggleBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radioGroup = new RadioGroup(context);
        radioGroup.setOrientation(RadioGroup.HORIZONTAL);
        for (int i = 0; i < buttons.length; i++) {
            RadioButton button = new RadioButton(context);
            // RadioGroup keeps a single button checked by view id, so each button needs its own
            // id.
            button.setId(View.generateViewId());
            button.setGravity(Gravity.CENTER);
            buttons[i] = button;
            // Zero width with weight 1 splits the row evenly; with the middle button gone, the
            // other two share the row.
            radioGroup.addView(button, new RadioGroup.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(radioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Checked before the change listener is set, so the starting position is never reported.
        buttons[STATUS_LEFT].setChecked(true);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id of -1 (group cleared) matches no button and leaves status as it was.
                for (int i = 0; i < buttons.length; i++) {
                    if (buttons[i].getId() == checkedId) {
                        status = i;
                        break;
                    }
                }
                if (notifying && listener != null) {
                    listener.onStatusChanged(status);
                }
            }
        });
    }

    /**
     * Texts of the three positions; null leaves a position's text as it is.
     */
    public void setTexts(CharSequence left, CharSequence middle, CharSequence right) {
        CharSequence[] texts = {left, middle, right};
        for (int i = 0; i < buttons.length; i++) {
            if (texts[i] != null) {
                buttons[i].setText(texts[i]);
            }
        }
    }

    /**
     * false hides the middle position; a switch standing on it moves to the left one.
     */
    public void setThreeStatus(boolean threeStatus) {
        buttons[STATUS_MIDDLE].setVisibility(threeStatus ? View.VISIBLE : View.GONE);
        if (!threeStatus && status == STATUS_MIDDLE) {
            setStatus(STATUS_LEFT);
        }
    }

    /**
     * Moves the switch without telling the listener.
     */
    public void setStatus(int status) {
        // Values outside 0 to 2 are ignored.
        if (status < STATUS_LEFT || status > STATUS_RIGHT) {
            return;
        }
        notifying = false;
        buttons[status].setChecked(true);
        notifying = true;
        // Checking the button that is already checked fires no change event, so status is set here
        // as well.
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setOnStatusChangeListener(OnStatusChangeListener listener) {
        this.listener = listener;
    }

    public interface OnStatusChangeListener {
        void onStatusChanged(int status);
    }
}
