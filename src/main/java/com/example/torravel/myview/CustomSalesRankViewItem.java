/*
 * One row of the sales ranking. The constructor inflates a layout holding a rank number, a rank
 * icon, a name and a CustomProgressBarWithText, binds them with Butter Knife and loads three rank
 * icons. Each setter stores its value in a field that the matching getter returns, then pushes it
 * to the progress bar or a child view, so the views must be bound before any setter runs. setIndex
 * chooses an icon badge for the first three positions and a printed number for the rest.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;

public class CustomSalesRankViewItem extends RelativeLayout{

    private boolean decimal;
    private int backgroundColor;
    private double currentProgress;
    private int foreGroundColor;
    private int index;
    private double maxProgress;
    private String name;
    private int textColor;
    private String unit;

    @Bind(R.id.rank_tv)
    TextView rankTv;
    @Bind(R.id.rank_iv)
    ImageView rankIv;
    @Bind(R.id.rank_name_tv)
    TextView rankNameTv;
    @Bind(R.id.rank_progressbar)
    CustomProgressBarWithText rankProgressbar;

    /**
     * Icons for ranks one to three, indexed by the zero-based position passed to setIndex.
     */
    private int[] rankIcons;


    public CustomSalesRankViewItem(Context context) {
        this(context,null);
    }

    public CustomSalesRankViewItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSalesRankViewItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes this item the parent of the row's views.
        View layout = LayoutInflater.from(context).inflate(R.layout.view_custom_rank_item,this,true);
        // Binding happens before any setter can be called, because every setter writes to a bound
        // view.
        ButterKnife.bind(layout);
        rankIcons = new int[]{
                R.drawable.ic_report_rank1,
                R.drawable.ic_report_rank2,
                R.drawable.ic_report_rank3
        };
    }

    public boolean isDecimal() {
        return decimal;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public double getCurrentProgress() {
        return currentProgress;
    }

    public int getForeGroundColor() {
        return foreGroundColor;
    }

    public int getIndex() {
        return index;
    }

    public double getMaxProgress() {
        return maxProgress;
    }

    public String getName() {
        return name;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getUnit() {
        return unit;
    }

    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        this.backgroundColor = backgroundColor;
        rankProgressbar.setBackgroundColor(backgroundColor);
    }

    public void setCurrentProgress(double currentProgress) {
        this.currentProgress = currentProgress;
        rankProgressbar.setCurrentProgress(currentProgress);
    }

    public void setDecimal(boolean decimal) {
        this.decimal = decimal;
        rankProgressbar.setDecimal(decimal);
    }

    public void setForeGroundColor(@ColorInt int foreGroundColor) {
        this.foreGroundColor = foreGroundColor;
        rankProgressbar.setForeGroundColor(foreGroundColor);
    }

    public void setIndex(int index) {
        this.index = index;
        // Index 0 to 2 shows rankIcons[index] and hides the number; index 3 shows the text "4".
        // INVISIBLE keeps the hidden badge's space in the layout. A negative index throws
        // ArrayIndexOutOfBoundsException.
        if(index < 3){
            rankTv.setVisibility(INVISIBLE);
            rankIv.setVisibility(VISIBLE);
            rankIv.setImageResource(rankIcons[index]);
        }else{
            rankIv.setVisibility(INVISIBLE);
            rankTv.setVisibility(VISIBLE);
            // Converts the zero-based index to the one-based rank that is displayed.
            String str= (index+1)+"";
            rankTv.setText(str);
        }
    }

    public void setMaxProgress(double maxProgress) {
        this.maxProgress = maxProgress;
        rankProgressbar.setMaxProgress(maxProgress);
    }

    public void setName(String name) {
        this.name = name;
        rankNameTv.setText(name);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        rankProgressbar.setTextColor(textColor);
    }

    public void setUnit(String unit) {
        this.unit = unit;
        rankProgressbar.setUnit(unit);
    }

}
