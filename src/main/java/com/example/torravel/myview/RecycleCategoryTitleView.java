/*
 * Inflates a title row into this LinearLayout and binds its text view and divider with
 * ButterKnife. It then applies an optional title and color from XML attributes, and setTitleText
 * can change the title later at runtime.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

@SuppressLint("AppCompatCustomView")
public class RecycleCategoryTitleView extends LinearLayout {

    @Bind(R.id.category_name_tv) TextView categoryNameTv;
    @Bind(R.id.category_divider) View categoryDivider;

    private String categoryName;

    public RecycleCategoryTitleView(Context context) {
        this(context, null);
    }

    public RecycleCategoryTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecycleCategoryTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation must come before bind so that both ids exist as children of this view.
        LayoutInflater.from(context).inflate(R.layout.view_recycle_category_name, this, true);
        ButterKnife.bind(this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RecycleCategoryTitleViewStyle);
        if(a != null){
            // index 1: title text, index 0: text and divider color
            String title = a.getString(1);
            if(!TextUtils.isEmpty(title)){
                categoryNameTv.setText(title);
            }
            // A color of 0 counts as unset and leaves the layout's own colors in place; any other
            // value tints both the text and the divider.
            int color = a.getColor(0, 0);
            if (color != 0) {
                categoryNameTv.setTextColor(color);
                categoryDivider.setBackgroundColor(color);
            }

            a.recycle();
        }
    }

    /**
     * Holds only values passed to setTitleText. A title set through XML is not stored here, so in
     * that case this returns null.
     */
    public String getCategoryName() {
        return categoryName;
    }

    public void setTitleText(String title){
        categoryName = title;
        categoryNameTv.setText(title);
    }
}
