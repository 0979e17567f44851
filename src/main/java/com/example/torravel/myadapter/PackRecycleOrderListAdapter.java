/*
 * Shows packaging-recycle order rows, each a Map read by string key, in a RecyclerView with sticky
 * date headers. setOrderGroups and addOrderGroups flatten the rows of every RowListData into the
 * single list held by BaseRecyclerAdapter. The first replaces that list and the second appends to
 * it. getHeaderId gives rows with equal "date" strings equal ids. onBindHeaderViewHolder prints
 * the date of the row at the given position, so rows sharing a date can sit under one header.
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

/**
 * 包装回收-订单记录列表-适配器
 */
public class PackRecycleOrderListAdapter extends BaseRecyclerAdapter<Map<String, Object>> implements StickyHeaderAdapter<PackRecycleOrderListAdapter.HeadViewHolder> {


    private Context context;
    private LayoutInflater inflater;
    /**
     * The three text colours are resolved once in the constructor, so onBindViewHolder only swaps
     * int values per row: gray when show_pic is R.drawable.yichexiao, otherwise normal, with black
     * for the info text.
     */
    private int normalColor;
    private int grayColor;
    private int blackColor;
    /**
     * Returned as the fallback header id when the position is past the end, the row has no date,
     * or reading the row throws.
     */
    private int headerCount;//用于记录头的个数

    public PackRecycleOrderListAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        grayColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalColor = context.getResources().getColor(R.color.list_text_normal_color);
        blackColor = context.getResources().getColor(R.color.color_text_black_9);
    }

    @Override
    public void setData(List<Map<String, Object>> list) {
        super.setData(list);
    }

    /**
     * 添加数据
     */
    public void addOrderGroups(List<RowListData> list) {
        // Null or empty input is ignored. For example, groups holding 2 and 3 rows append 5 rows,
        // in group order.
        if (list != null && list.size() > 0) {
            List<Map<String, Object>> rowsData = new ArrayList<>();
            for (RowListData rowListData : list) {
                rowsData.addAll(rowListData.getRows());
            }
            addData(rowsData);
        }
    }

    /**
     * 设置数据
     */
    public void setOrderGroups(List<RowListData> list) {
        // Unlike addOrderGroups, an empty list passes this check and replaces the data with an
        // empty list. Only null leaves the current data untouched.
        if (list != null) {
            List<Map<String, Object>> rowsData = new ArrayList<>();
            for (RowListData rowListData : list) {
                rowsData.addAll(rowListData.getRows());
            }
            setData(rowsData);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_pack_recycle_order_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> item) {
        // A null row leaves the recycled holder showing whatever it bound last.
        if (item == null) return;
        MyViewHolder myViewHolder = (MyViewHolder) holder;
        if (item.containsKey("totalAmount"))
            myViewHolder.totalAmountTv.setText(item.get("totalAmount").toString());//支付金额
        if (item.containsKey("customerName"))
            myViewHolder.nameTv.setText(item.get("customerName").toString());//客户名称
        // Rows without show_pic keep both the image and the text colours from the holder's
        // previous binding.
        if (item.containsKey("show_pic")) {
            myViewHolder.picIv.setImageResource((Integer) item.get("show_pic"));
            if ((Integer) item.get("show_pic") == R.drawable.yichexiao) {
                myViewHolder.totalAmountTv.setTextColor(grayColor);
                myViewHolder.nameTv.setTextColor(grayColor);
                myViewHolder.infoTv.setTextColor(grayColor);
            } else {
                myViewHolder.totalAmountTv.setTextColor(normalColor);
                myViewHolder.nameTv.setTextColor(normalColor);
                myViewHolder.infoTv.setTextColor(blackColor);
            }
        }
        // goodsInfo and handleStatus are read without a containsKey check, so every row map must
        // carry both. handleStatus must be an Integer for the unboxing cast.
        myViewHolder.infoTv.setText(item.get("goodsInfo").toString());//商品信息

        //1为全部处理，2为部分处理
        int handleStatus = (int) item.get("handleStatus");
        // Each branch sets both labels because holders are recycled. For example, 1 shows only the
        // all-handled label, 2 shows only the part-handled label, and any other value such as 0
        // hides both.
        if (handleStatus == 1) {
            myViewHolder.isAllHandledTv.setVisibility(View.VISIBLE);
            myViewHolder.isPartHandledTv.setVisibility(View.GONE);
        } else if (handleStatus == 2) {
            myViewHolder.isAllHandledTv.setVisibility(View.GONE);
            myViewHolder.isPartHandledTv.setVisibility(View.VISIBLE);
        } else {
            myViewHolder.isAllHandledTv.setVisibility(View.GONE);
            myViewHolder.isPartHandledTv.setVisibility(View.GONE);
        }
    }

    //按日期分组，同一日期的头id相同
    @Override
    public long getHeaderId(int position) {
        long id = RecyclerView.NO_ID;
        // A negative position or an empty list yields RecyclerView.NO_ID. A position past the last
        // row falls back to headerCount.
        if (position < 0 || ListUtils.isEmpty(dataList)) return id;
        if (position > dataList.size() - 1)
            return headerCount;
        // An exception while reading the row also falls back to headerCount instead of reaching
        // the header decoration.
        try {
            Map<String, Object> orderGroup = dataList.get(position);
            if (orderGroup != null && orderGroup.containsKey("date")) {
                String date = orderGroup.get("date").toString();
                // Rows with the same date get the same id, derived from the date itself, so the
                // result does not depend on the order of calls.
                return date.hashCode();
            }
            return headerCount;
        } catch (Exception e) {
            return headerCount;
        }
    }

    @Override
    public HeadViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new HeadViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeadViewHolder viewholder, int position) {
        // Positions past the end leave the header as it was, and a row without a date leaves the
        // title text unchanged.
        if (dataList == null || dataList.size() <= position) return;
        Map<String, Object> orderGroup = dataList.get(position);
        if (orderGroup.containsKey("date"))
            viewholder.titleTv.setText(orderGroup.get("date").toString());
    }

    /**
     * Finds the title with findViewById instead of ButterKnife, so the header layout must hold a
     * TextView with id title.
     */
    static class HeadViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        HeadViewHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;
        @Bind(R.id.item_title_id)
        TextView nameTv;
        @Bind(R.id.goods_item_info)
        TextView infoTv;
        @Bind(R.id.is_part_handled_tv)
        TextView isPartHandledTv;
        @Bind(R.id.is_all_handled_tv)
        TextView isAllHandledTv;
        @Bind(R.id.show_pic)
        ImageView picIv;
        @Bind(R.id.divider)
        View divider;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
            divider.setVisibility(View.VISIBLE);
        }
    }
}
