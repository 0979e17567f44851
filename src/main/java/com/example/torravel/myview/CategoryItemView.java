/*
 * A tappable category chip that inflates its own layout, shows a text label, and keeps a selected
 * flag. The flag drives the label's background and whether a check icon is shown. Callers set the
 * text with setContent and switch states with setIsSelected. isSelected reads the flag back.
 */
package com.example.torravel.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

@SuppressLint("AppCompatCustomView")
public class CategoryItemView extends FrameLayout {

    @Bind(R.id.content_tv)
    TextView contentTv;
    @Bind(R.id.is_selected_iv)
    ImageView isSelectedIv;
    /**
     * Own selection flag, read through the isSelected override; View's built-in selected state is
     * never touched here.
     */
    private boolean selected = false;

    public CategoryItemView(Context context) {
        this(context, null);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setContent(String content) {
        contentTv.setText(content);
    }

    /**
     * Updates the flag and both visuals together, so isSelected always matches what is drawn. The
     * icon uses GONE rather than INVISIBLE, so it takes no space when the chip is unselected.
     */
    public void setIsSelected(boolean isSelected) {
        selected = isSelected;
        if (isSelected) {
            contentTv.setBackgroundResource(R.drawable.btn_shape_red);
            isSelectedIv.setVisibility(VISIBLE);
        } else {
            contentTv.setBackgroundResource(R.drawable.btn_shape_red_disable);
            isSelectedIv.setVisibility(GONE);
        }
    }

    public CategoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before ButterKnife.bind, because bind looks up
     * content_tv and is_selected_iv among the inflated children.
     */
    public CategoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_category_item, this, true);
        ButterKnife.bind(this);
    }
}
