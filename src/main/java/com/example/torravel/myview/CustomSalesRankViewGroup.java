/*
 * Builds a vertical ranking list of sales figures. addItemsStyled clears the group, takes the
 * first map's value as the shared maximum, and adds one CustomSalesRankViewItem per map with its
 * colours, format flags, position and name. addItems fills in default background and text colours.
 * setData goes further and also supplies the theme colour, decimal display and an empty unit.
 */
package com.example.torravel.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.example.torravel.R;

import java.util.List;
import java.util.Map;

public class CustomSalesRankViewGroup extends LinearLayout {

    public CustomSalesRankViewGroup(Context context) {
        this(context,null);
    }

    public CustomSalesRankViewGroup(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomSalesRankViewGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With vertical stacking and SHOW_DIVIDER_MIDDLE, the divider is drawn between rows only,
        // never above the first or below the last.
        this.setOrientation(LinearLayout.VERTICAL);
        this.setDividerDrawable(getResources().getDrawable(R.drawable.divider));
        this.setShowDividers(SHOW_DIVIDER_MIDDLE);
    }

    public void addItems(List<Map<String,Object>> mapList,int foreGroundColor,boolean isDecimal,String unit){
        // Fixed default background and text colours are filled in here, so callers of this
        // shorthand only choose the bar colour.
        addItemsStyled(mapList,foreGroundColor,0xffe5e5e5,0xffffffff,isDecimal,unit);
    }
    public void addItemsStyled(List<Map<String,Object>> mapList, int foreGroundColor, int backgroundColor, int textColor, boolean isDecimal, String unit){
        // Clearing first makes each call replace the rows rather than append to them, so an empty
        // list leaves the group empty.
        removeAllViews();

        if(mapList.size()<1){
            return ;
        }

        // The first map's value becomes the maximum for every row, and the scale stays at 100 if
        // that map has no value. For values 80 and 40, both rows get max 80, with current values
        // 80 and 40.
        double maxProgress =100;

        Map<String ,Object > map = mapList.get(0);

        if(map.containsKey("value")&&map.get("value")!=null){
            // toString followed by parseDouble accepts a number or a numeric string; any other
            // value throws NumberFormatException.
            maxProgress = Double.parseDouble(map.get("value").toString());
        }

        for (int i = 0; i <mapList.size() ; i++) {

            Map<String ,Object > itemMap = mapList.get(i);
            // A missing or null value leaves the row at zero progress.
            double currentProgress =0;
            String name ="";

            if(itemMap.containsKey("value")&& itemMap.get("value") != null){
                currentProgress = Double.parseDouble(itemMap.get("value").toString());
            }
            // A missing or null name leaves the row unnamed, like the value check above.
            if(itemMap.containsKey("name")&& itemMap.get("name") != null){
                name = itemMap.get("name").toString();
            }
            CustomSalesRankViewItem item = new CustomSalesRankViewItem(getContext());

            // Rows are made full width so every bar spans the group.
            item.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT));
            item.setForeGroundColor(foreGroundColor);
            item.setBackgroundColor(backgroundColor);
            item.setTextColor(textColor);
            item.setDecimal(isDecimal);
            item.setUnit(unit);
            item.setMaxProgress(maxProgress);
            item.setCurrentProgress(currentProgress);
            // The zero-based list position decides whether the row shows a rank icon or a number.
            item.setIndex(i);
            item.setName(name);
            addView(item);
        }
    }
    public void setData(List<Map<String,Object>> mMaps){
        addItems(mMaps,getResources().getColor(R.color.the_theme_color),true,"");
    }

}
