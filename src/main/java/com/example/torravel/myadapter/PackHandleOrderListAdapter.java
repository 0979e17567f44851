/*
 * Lists handling orders stored as key-value rows, with a sticky date header above each run of
 * consecutive rows that share a date. setGroups and addGroups flatten groups of rows into one
 * list. onBindViewHolder fills a row from its totalAmount, customerName, show_pic and goodsInfo
 * entries. getHeaderId and onBindHeaderViewHolder both read the same date entry, so header ids and
 * header text stay in step. The three text colors are resolved once in the constructor.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.example.kingnew.myadapter.RowListData;

public class PackHandleOrderListAdapter
        extends BaseRecyclerAdapter<Map<String, Object>>
        implements StickyHeaderAdapter<PackHandleOrderListAdapter.HeaderViewHolder> {
    private LayoutInflater inflater;
    private Context mContext;
    /**
     * Resolved once from resources. Rows whose picture is R.drawable.yichexiao use the gray color;
     * other rows use the normal and black ones.
     */
    private int grayTextColor;
    private int normalTextColor;
    private int blackTextColor;

    public PackHandleOrderListAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);

        grayTextColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalTextColor = context.getResources().getColor(R.color.list_text_normal_color);
        blackTextColor = context.getResources().getColor(R.color.color_text_black_9);
    }

    /**
     * Overrides without changing behavior; setGroups reaches the base list through it.
     */
    @Override
    public void setData(List<Map<String, Object>> data) {
        super.setData(data);
    }

    /**
     * Flattens the groups in order, group by group and row by row, and appends the result. For
     * example, groups of 2 and 3 rows add 5 rows. A null or empty list adds nothing.
     */
    public void addGroups(List<RowListData> rowGroups) {
        if (rowGroups != null && rowGroups.size() > 0) {
            List<Map<String, Object>> temp = new ArrayList<>();
            for (RowListData rowData : rowGroups) {
                temp.addAll(rowData.getRows());
            }
            addData(temp);
        }
    }

    /**
     * Works like addGroups but replaces the data. A null or empty list leaves the current rows in
     * place rather than clearing them.
     */
    public void setGroups(List<RowListData> rowGroups) {
        if (rowGroups != null && rowGroups.size() > 0) {
            List<Map<String, Object>> temp = new ArrayList<>();
            for (RowListData rowData : rowGroups) {
                temp.addAll(rowData.getRows());
            }
            setData(temp);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pack_handle_order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> itemData) {

        if (itemData != null) {
            // The cast relies on onCreateItemViewHolder, which only ever creates MyViewHolder.
            MyViewHolder myHolder = (MyViewHolder) holder;

            if (itemData.containsKey("totalAmount")) {
                myHolder.totalAmountTv.setText(itemData.get("totalAmount").toString());
            }
            if (itemData.containsKey("customerName")) {
                myHolder.nameTv.setText(itemData.get("customerName").toString());
            }
            // Colors change only when the row has a show_pic entry, and the icon's resource id
            // alone decides gray versus normal text.
            if (itemData.containsKey("show_pic")) {
                myHolder.picIv.setImageResource((Integer) itemData.get("show_pic"));
                if ((Integer) itemData.get("show_pic") == R.drawable.yichexiao) {
                    myHolder.totalAmountTv.setTextColor(grayTextColor);
                    myHolder.nameTv.setTextColor(grayTextColor);
                    myHolder.infoTv.setTextColor(grayTextColor);
                } else {
                    myHolder.totalAmountTv.setTextColor(normalTextColor);
                    myHolder.nameTv.setTextColor(normalTextColor);
                    myHolder.infoTv.setTextColor(blackTextColor);
                }
            }
            // Every row must carry goodsInfo, because it is read without the containsKey check the
            // other entries get.
            myHolder.infoTv.setText(itemData.get("goodsInfo").toString());
        }
    }

    // The header id is the position of the first row in the run of rows sharing this row's date.
    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a negative position or empty data, and the last row's id for a position
        // past the end.
        if (position < 0 || ListUtils.isEmpty(dataList)) {
            return -1;
        }
        // The result depends only on position: the rows before it are compared by date, so asking
        // in any order gives one date run the same id, e.g. dates A, A, B give ids 0, 0, 2. A row
        // without "date", or one whose lookup throws, shares the current header id.
        return HeaderIds.runStart(Math.min(position, dataList.size() - 1), i -> {
            Map<String, Object> item = dataList.get(i);
            // A null row is handled like a row without a date.
            return item != null && item.containsKey("date") ? item.get("date").toString() : null;
        });
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(this.mContext)
                .inflate(R.layout.item_company_head, parent, false);
        return new HeaderViewHolder(v);
    }

    /**
     * Fills the title only for a position inside the data and only when that row has a date;
     * otherwise the holder keeps its previous text.
     */
    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, final int position) {
        List<Map<String, Object>> data = this.dataList;
        if (data != null && data.size() > position) {
            Map<String, Object> rowData = this.dataList.get(position);
            if (rowData.containsKey("date")) {
                holder.titleTv.setText(rowData.get("date").toString());
            }
        }
    }

    /**
     * Static, and it finds its title with findViewById, so it does not go through the view binder
     * that MyViewHolder uses.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;
        @Bind(R.id.item_title_id)
        TextView nameTv;
        @Bind(R.id.goods_item_info)
        TextView infoTv;
        @Bind(R.id.show_pic)
        ImageView picIv;
        @Bind(R.id.divider)
        View divider;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // Set once when the holder is created; binding never changes the divider afterwards.
            divider.setVisibility(View.VISIBLE);
        }


    }
}
