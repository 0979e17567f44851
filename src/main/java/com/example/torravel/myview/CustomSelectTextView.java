/*
 * A selectable label with an up or down arrow, inflated from its own layout and bound with Butter
 * Knife. setArrowIsUp swaps the arrow drawable. setTextSelectStatus switches the label between the
 * theme colour and the select button colour.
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
public class CustomSelectTextView extends FrameLayout {

    private int themeColor ;
    private int normalColor;

    @Bind(R.id.custom_select_tv)
    TextView selectTextTv;
    @Bind(R.id.select_arrow_iv)
    ImageView selectArrowIv;

    public CustomSelectTextView(Context context) {
        this(context,null);
    }

    public CustomSelectTextView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSelectTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.custom_select_textview,this,true);

        // Binding must follow inflation, because the bound fields are views inside the inflated
        // layout.
        ButterKnife.bind(this);

        // Both colours are resolved once from resources when the view is built.
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        normalColor = context.getResources().getColor(R.color.select_btn_color);
    }

    /**
     * 更新点击按钮状态。
     */
    public void setArrowIsUp(boolean flag){
        if(flag){
            selectArrowIv.setImageResource(R.drawable.ic_arrow_up);
        }else{
            selectArrowIv.setImageResource(R.drawable.ic_arrow_down);
        }
    }

    /**
     * true applies the_theme_color and false applies select_btn_color. Both are looked up from
     * resources again on every call.
     */
    public void setTextSelectStatus(boolean status){
        if(status){
            selectTextTv.setTextColor(getResources().getColor(R.color.the_theme_color));
        }else{
            selectTextTv.setTextColor(getResources().getColor(R.color.select_btn_color));
        }
    }
}
