/*
 * Inflates a title-bar layout with a back button, a title and a right-hand text button, and fills
 * them from XML attributes. Clicks on the back and right views go to one ActionBarListener. The
 * constructor must inflate before it looks up the three views, because applyAttributes and
 * bindClickListeners both use them. The public setters then change the title and the right button
 * at run time.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.torravel.R;

/**
 * 标题栏
 */
public class CustomActionBar extends LinearLayout implements View.OnClickListener {
    /**
     * Receives back and right clicks. It may stay null, and onClick then drops the click.
     */
    private ActionBarListener listener;
    private TextView rightTv;
    private TextView titleTv;
    private TextView backButton;

    public CustomActionBar(Context context) {
        this(context, null);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this with true attaches the inflated children directly to this LinearLayout, so
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_custom_actionbar, this, true);

        // 初始化视图
        backButton = findViewById(R.id.custom_actionbar_back_btn);
        titleTv = findViewById(R.id.custom_actionbar_title_tv);
        rightTv = findViewById(R.id.custom_actionbar_right_tv);

        // 获取xml文件中的属性
        applyAttributes(context, attrs);

        // 绑定事件回调
        bindClickListeners();
    }

    /**
     * 把布局文件中的属性应用到组件上
     */
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomActionBar);
        if (typedArray != null) {
            // Index 2 of the styleable supplies the title and index 1 the right text. An empty or
            // missing string leaves the layout's own text in place.
            String titleText = typedArray.getString(2);
            if (!TextUtils.isEmpty(titleText)) {
                titleTv.setText(titleText);
            }
            String rightText = typedArray.getString(1);
            if (!TextUtils.isEmpty(rightText)) {
                rightTv.setText(rightText);
                rightTv.setVisibility(VISIBLE);
            }
            Drawable drawable = typedArray.getDrawable(0);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its minimum size first. A right icon alone is enough to make the right view
                // visible.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                rightTv.setCompoundDrawables(null, null, drawable, null);
                rightTv.setVisibility(VISIBLE);
            }
            // The TypedArray goes back to the framework here and must not be read after this.
            typedArray.recycle();
        }
    }

    /**
     * 获取当前标题栏文本
     *
     * @return titleTv.getText()
     */
    public CharSequence getTitleText() {
        return titleTv.getText();
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The back view and the right view share this handler, so the clicked view's id picks
        // which callback runs.
        switch (v.getId()) {
            case R.id.custom_actionbar_back_btn:
                listener.onBackClick();
                break;
            case R.id.custom_actionbar_right_tv:
                listener.onRightClick();
                break;
        }
    }

    /**
     * 设置按钮点击事件监听接口
     */
    public void setListener(ActionBarListener listener) {
        this.listener = listener;
    }

    /**
     * 设置标题栏右侧按钮的文字
     */
    public void setRightText(CharSequence text) {
        // Only the text changes. A hidden right button also needs setRightTvVisibility.
        rightTv.setText(text);
    }

    /**
     * 设置标题栏右侧按钮图标
     */
    public void setRightTvDrawable(int drawableResId) {
        // Unlike the XML path, this leaves the right view's visibility unchanged.
        Drawable drawable = getResources().getDrawable(drawableResId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            rightTv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置右侧按钮是否显示
     */
    public void setRightTvVisibility(int visibility) {
        // Takes View.VISIBLE, INVISIBLE or GONE.
        rightTv.setVisibility(visibility);
    }

    /**
     * 设置文字 字符串
     */
    public void setTitleText(CharSequence text) {
        titleTv.setText(text);
    }

    /**
     * 设置文字 资源id
     */
    public void setTitleText(int resId) {
        titleTv.setText(resId);
    }

    /**
     * 设置点击事件
     */
    private void bindClickListeners() {
        backButton.setOnClickListener(this);
        rightTv.setOnClickListener(this);
    }

    /**
     * 标题栏 监听接口
     */
    public interface ActionBarListener {
        void onBackClick();

        void onRightClick();
    }
}
