/*
 * A two-option toggle built from a RadioGroup holding a left and a right radio button, so at most
 * one is checked. The constructor reads button labels, group width and selected and unselected
 * text colours from the CustomToggleButton styleable, then installs a check listener. On each
 * change, the listener recolours the labels when a selected colour was set and tells
 * OnToggleChangeListener whether the left button is checked. isChecked and setChecked also treat
 * "left checked" as true.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.IdRes;

import com.example.torravel.R;

/**
 * 自定义的左右互斥的toggle按钮
 */
public class CustomToggleButton extends RelativeLayout {

    private RadioGroup radioGroup;

    private int selectedColor;
    private int unselectedColor;
    private RadioButton rightButton;
    private RadioButton leftButton;

    private OnToggleChangeListener listener;

    public CustomToggleButton(Context context) {
        this(context, null);
    }

    public CustomToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_togglebutton_style, this, true);
        radioGroup = (RadioGroup) findViewById(R.id.custom_rg);
        leftButton = (RadioButton) findViewById(R.id.left_rb);
        rightButton = (RadioButton) findViewById(R.id.right_rb);

        // Attributes are read by raw index, so indexes 1, 4, 2, 5 and 7 depend on the styleable's
        // declared order; reordering the styleable changes what each read returns.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomToggleButton);
        if (array != null) {
            String leftText = array.getString(1);
            if (!TextUtils.isEmpty(leftText))
                leftButton.setText(leftText);
            String rightText = array.getString(4);
            if (!TextUtils.isEmpty(rightText))
                rightButton.setText(rightText);

            // A width of 0, including an unset attribute, keeps the width given in the layout.
            int width = array.getDimensionPixelSize(2, 0);
            if (width > 0) {
                ViewGroup.LayoutParams params = radioGroup.getLayoutParams();
                params.width = width;
                radioGroup.setLayoutParams(params);
            }
            // An unset colour reads as 0, and a zero selected colour turns off recolouring in the
            // check listener.
            selectedColor = array.getColor(5, 0);
            unselectedColor = array.getColor(7, 0);

            // Recycling returns the TypedArray for reuse; it must not be read after this.
            array.recycle();
        }

        // The listener is installed after the colours are read, since it uses them on every
        // change.
        bindCheckListener();
    }

    /**
     * Checking one button in the group unchecks the other and fires the group listener, so
     * recolouring and onToggle also run on programmatic changes. Checking an already checked
     * button changes nothing.
     */
    public void setChecked(boolean check) {
        if (check) {
            leftButton.setChecked(true);
        } else {
            rightButton.setChecked(true);
        }
    }

    public boolean isChecked(){
        return leftButton.isChecked();
    }

    public void setListener(OnToggleChangeListener listener) {
        this.listener = listener;
    }

    private void bindCheckListener() {
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int finalCheckedId) {
                // Without a selected colour the buttons keep their layout colours. If only the
                // selected colour is set, the other button's text colour becomes 0.
                if (selectedColor != 0) {
                    switch (finalCheckedId) {
                        case R.id.left_rb:
                            leftButton.setTextColor(selectedColor);
                            rightButton.setTextColor(unselectedColor);
                            break;
                        case R.id.right_rb:
                            leftButton.setTextColor(unselectedColor);
                            rightButton.setTextColor(selectedColor);
                            break;
                    }
                }
               if(listener!=null){
                   // Passes true when the left button is now the checked one.
                   listener.onToggle(isChecked());
               }
            }
        });
    }

    public interface OnToggleChangeListener {
        void onToggle(boolean ischeck);
    }
}
