/*
 * A selectable chip that shows a bill type label. The constructor inflates view_bill_type into
 * itself, binds its children, then applies two styled attributes: the label text and an optional
 * fixed width for the outer layout. Selection is held in the selected flag, which isSelected
 * returns instead of View's own selected state. setIsSelected switches the background, text color
 * and marker icon between the red and grey variants.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

@SuppressLint("AppCompatCustomView")
public class BillTypeView extends FrameLayout {
    @Bind(R.id.type_tv)
    TextView typeTv;
    @Bind(R.id.is_selected_iv)
    ImageView isSelectedIv;
    @Bind(R.id.content_ll)
    LinearLayout contentLl;

    @Bind(R.id.whole_ll)
    RelativeLayout wholeLl;

    private int textColor;
    private int themeColor;

    private boolean selected = false;

    public BillTypeView(Context context) {
        this(context, null);
    }

    public BillTypeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BillTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_bill_type, this, true);
        // Binding must follow the inflate, because the fields are looked up inside this view.
        ButterKnife.bind(this);

        textColor = context.getResources().getColor(R.color.color_text_black);
        themeColor = context.getResources().getColor(R.color.the_theme_color);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BillTypeViewStyle);
        if (typedArray != null) {
            // attribute 0: type text
            String type = typedArray.getString(0);
            if (!TextUtils.isEmpty(type))
                typeTv.setText(type);

            // attribute 1: width of the whole layout
            int width = typedArray.getDimensionPixelSize(1, 0);
            // A width of 0, or an absent attribute, keeps the layout's own width.
            if (width > 0) {
                ViewGroup.LayoutParams layoutParams = wholeLl.getLayoutParams();
                layoutParams.width = width;
                wholeLl.setLayoutParams(layoutParams);
            }
            typedArray.recycle();
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Changes only this flag and the visuals and leaves View's own selected state untouched.
     */
    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
        if (selected) {
            contentLl.setBackgroundResource(R.drawable.btn_round_red);
            typeTv.setTextColor(getResources().getColor(R.color.the_theme_color));
            isSelectedIv.setImageResource(R.drawable.ic_round_red);
        } else {
            contentLl.setBackgroundResource(R.drawable.btn_round_red_disable);
            typeTv.setTextColor(getResources().getColor(R.color.sub_textcolor));
            isSelectedIv.setImageResource(R.drawable.ic_round_gray);
        }
    }
}
