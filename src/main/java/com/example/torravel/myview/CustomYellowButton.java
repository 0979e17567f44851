/*
 * A button-like row that shows a label and, when checked, arrow markers. The constructor inflates
 * and binds its layout, then reads the label, the checked and unchecked text colours and the
 * initial checked state from the CustomYellowBttonStyle styleable. It then applies that state.
 * setChecked shows or removes the arrow views and recolours the label.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

public class CustomYellowButton extends RelativeLayout {
    @Bind(R.id.ic_arrow_view)
    View icArrowView;
    @Bind(R.id.ic_arrow_iv)
    ImageView icArrowIv;
    @Bind(R.id.content_tv)
    TextView contentTv;

    private int checkedColor;
    private int uncheckedColor;

    public CustomYellowButton(Context context) {
        this(context, null);
    }

    public CustomYellowButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomYellowButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_yellow_btn_style, this, true);
        ButterKnife.bind(this);
        // Attributes are read by raw index (0, 1, 5 and 7), so the reads depend on the styleable's
        // attribute order.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CustomYellowBttonStyle);
        if (array != null) {
            String content = array.getString(0);
            if (!TextUtils.isEmpty(content))
                contentTv.setText(content);
            // Unset colours fall back to the resource colours text_color_orange and textcolor_333.
            checkedColor = array.getColor(5, getResources().getColor(R.color.text_color_orange));
            uncheckedColor = array.getColor(7, getResources().getColor(R.color.textcolor_333));
            boolean checked = array.getBoolean(1, false);
            // This runs after both colours are read, because setChecked applies one of them to the
            // label.
            setChecked(checked);
            array.recycle();
        }
    }

    public void setChecked(boolean checked) {
        if (checked) {
            icArrowIv.setVisibility(VISIBLE);
            icArrowView.setVisibility(VISIBLE);
            contentTv.setTextColor(checkedColor);
        } else {
            // GONE removes the arrow views from the layout while unchecked, so they take no space.
            icArrowIv.setVisibility(GONE);
            icArrowView.setVisibility(GONE);
            contentTv.setTextColor(uncheckedColor);
        }
    }


}
