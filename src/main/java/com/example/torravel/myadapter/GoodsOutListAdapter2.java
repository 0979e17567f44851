/*
 * Flattens a list of RowListData sections into one ListView sequence in which each section starts
 * with a title row followed by its item rows. Position lookups walk the sections, adding each
 * section's count to an offset until the position falls inside one. A section's first position is
 * its title, and the rest are rows fetched as maps of display fields. getView fills one of two
 * layouts by type, and title rows are reported as disabled so they cannot be tapped.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.torravel.R;

import java.util.ArrayList;
import java.util.Map;
import com.example.kingnew.myadapter.RowListData;

public class GoodsOutListAdapter2 extends BaseAdapter{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<RowListData> sections;
	private int textGrayColor, textNormalColor;
	/**
	 * Fully opaque ARGB constant used for the info line on rows drawn in the normal color.
	 */
	private int fixedTextColor;
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_ITEM = 1;
	
    public GoodsOutListAdapter2(Context context, 
            ArrayList<RowListData> sections) {
		super();
		this.context = context;
		this.sections = sections;
		inflater = LayoutInflater.from(context);
		textGrayColor = this.context.getResources().getColor(R.color.list_text_gray_color);
		textNormalColor = this.context.getResources().getColor(R.color.list_text_normal_color);
		fixedTextColor = 0xFF999999;
	}

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setSections(ArrayList<RowListData> mSections) {
		this.sections = mSections;
	}
    
	@Override
	public int getCount() {
        // A section's count includes its title row, so sections of 3 and 2 give 5 positions.
        int total = 0;
	    if (sections != null) {
	        for (RowListData section: sections) {
	            total += section.getCount();
	        }
	    }
        return total;
	}

	@Override
	public Object getItem(int position) {
        if (sections != null && position >= 0 && position <= getCount()) {
            int offset = 0;
            
            // With sections of count 3 and 2, position 4 passes the first section (offset becomes
            // 3) and gets index 1 in the second, so getRow(1) is returned; position 3 gets index 0
            // and returns the second title.
            for (RowListData section: sections) {
                final int size = section.getCount();
                final int index = (position - offset);
                
                if (index < size) {
                    if (getItemViewType(position) == TYPE_TITLE) {
                    	return section.getTitle();
					}else{
						// Index 0 of a section is its title slot, so item rows are fetched with
						// indices from 1 upward.
						return section.getRow(index);
					}
                }
                offset += size;
            }
        }

        return null;
	}

	// The first row of every section is its title
	@Override
	public int getItemViewType(int position) {
        if (sections != null && position >= 0 && position <= getCount()) {
            int offset = 0;

            for (RowListData section: sections) {
                final int size = section.getCount();
                // A position is a title exactly when it lands on the starting offset of a section.
                if (position - offset == 0) {
                    return TYPE_TITLE;
                }
                offset += size;
            }
        }

        return TYPE_ITEM;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);
        switch (viewType) {
		case TYPE_ITEM:
			// Item rows are maps keyed by orderDate, Name, totalAmount, show_pic (a drawable
			// resource id) and an optional goodsInfo.
			Map<String, Object> res = (Map<String, Object>) getItem(position);
		    ItemViewHolder itemViewHolder;
			// A recycled view keeps its holder in its tag; a view type count of 2 keeps title and
			// item layouts from being swapped.
			if(convertView == null){
				convertView = inflater.inflate(R.layout.activity_goodsoutliststyle, null);
				itemViewHolder = new ItemViewHolder();
				
				itemViewHolder.subtitleView = (TextView) convertView
						.findViewById(R.id.item_subtitle_id);
				itemViewHolder.titleView = (TextView) convertView
						.findViewById(R.id.item_title_id);
				itemViewHolder.amountView = (TextView) convertView
						.findViewById(R.id.totalAmount);
				itemViewHolder.picView = (ImageView) convertView
						.findViewById(R.id.show_pic);
				itemViewHolder.infoView = (TextView) convertView.findViewById(R.id.goods_item_info);
				convertView.setTag(itemViewHolder);
			}else{
				itemViewHolder = (ItemViewHolder) convertView.getTag();
			}
			itemViewHolder.subtitleView.setText(res.get("orderDate").toString());//销售时间
			itemViewHolder.titleView.setText(res.get("Name").toString());//商品名字
			itemViewHolder.amountView.setText(res.get("totalAmount").toString());//总计金额
			itemViewHolder.picView.setImageResource((Integer)res.get("show_pic"));
			
			// When goodsInfo is present it replaces the date subtitle. Both branches set
			// visibility because views are reused.
			if(res.get("goodsInfo") != null){
				itemViewHolder.infoView.setText(res.get("goodsInfo").toString());
				itemViewHolder.infoView.setVisibility(View.VISIBLE);
				itemViewHolder.subtitleView.setVisibility(View.GONE);
			}else{
				itemViewHolder.infoView.setText("");
				itemViewHolder.infoView.setVisibility(View.GONE);
				itemViewHolder.subtitleView.setVisibility(View.VISIBLE);
			}
			
			// Rows whose picture is the yichexiao drawable are drawn entirely in the gray color;
			// other rows use the normal color, with the fixed color for the info line.
			if((Integer)res.get("show_pic") == R.drawable.yichexiao)
			{
				itemViewHolder.subtitleView.setTextColor(textGrayColor);
				itemViewHolder.titleView.setTextColor(textGrayColor);
				itemViewHolder.amountView.setTextColor(textGrayColor);
				itemViewHolder.infoView.setTextColor(textGrayColor);
			}
			else{
				itemViewHolder.subtitleView.setTextColor(textNormalColor);
				itemViewHolder.titleView.setTextColor(textNormalColor);
				itemViewHolder.amountView.setTextColor(textNormalColor);
				itemViewHolder.infoView.setTextColor(fixedTextColor);
			}
			break;
		case TYPE_TITLE:
			if (convertView == null) {
                convertView = inflater.inflate(R.layout.adapter_list_item_title, null);
            }
            TextView title = (TextView) convertView.findViewById(R.id.item_title_id);
            title.setText((String) getItem(position));
			break;
		}
        
        return convertView;
        
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}
    
	@Override
    public boolean isEnabled(int position) {
        // Title rows are disabled so they cannot be selected; every other position is enabled.
        return getItemViewType(position) != TYPE_TITLE;
    }

	@Override
    public boolean areAllItemsEnabled() {
        return false;
    }
	
	
	private class ItemViewHolder{
		TextView subtitleView, titleView, amountView;
		ImageView picView;
		TextView infoView;
	}

}
