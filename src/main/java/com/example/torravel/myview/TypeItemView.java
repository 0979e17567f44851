/*
 * A selectable option view: the constructor inflates view_type_item, binds its text and indicator,
 * reads the normal and selected text colours, then applies the XML attributes. Selection is held
 * in its own field; setIsSelected updates that field and swaps the text background, text colour
 * and indicator image together, and isSelected reports the field.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

@SuppressLint("AppCompatCustomView")
public class TypeItemView extends FrameLayout {

    private boolean selected = false;

    private int textColorNormal;
    private int textColorSelected;

    @Bind(R.id.content_tv)
    TextView contentTv;

    @Bind(R.id.is_selected_iv)
    ImageView isSelectedIv;

    public TypeItemView(Context context) {
        this(context, null);
    }

    public TypeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TypeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.view_type_item, this, true);
        ButterKnife.bind(this);

        // Colours are loaded before applyAttributes because setIsSelected, which it calls, uses
        // them.
        textColorNormal = context.getResources().getColor(R.color.textcolor_333);
        textColorSelected = context.getResources().getColor(R.color.the_theme_color);

        applyAttributes(context, attrs);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Index 1 of the styleable holds the text and index 0 the initial selected flag, which
        // defaults to false; empty text leaves the layout's own text in place.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TypeItemView);
        if (typedArray != null) {
            String content = typedArray.getString(1);

            if (!TextUtils.isEmpty(content))
                contentTv.setText(content);

            selected = typedArray.getBoolean(0, false);
            setIsSelected(selected);

            typedArray.recycle();
        }
    }

    /**
     * Returns this class's flag, which only setIsSelected changes, not the state set through
     * View.setSelected.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    public void setIsSelected(boolean isSelected) {
        this.selected = isSelected;

        if (isSelected) {
            contentTv.setBackgroundResource(R.drawable.btn_round_red);
            contentTv.setTextColor(textColorSelected);

            isSelectedIv.setImageResource(R.drawable.ic_round_red);

        } else {
            contentTv.setBackgroundResource(R.drawable.btn_round_red_disable);
            contentTv.setTextColor(textColorNormal);

            isSelectedIv.setImageResource(R.drawable.ic_round_gray);
        }
    }

}
