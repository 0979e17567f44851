/*
 * Shows order rows held as string-keyed maps and groups them under sticky date headers through
 * StickyHeaderAdapter. onBindViewHolder reads optional keys such as Name, totalAmount, orderDate,
 * show_pic and goodsInfo. getHeaderId gives every row in a run of equal "date" values the position
 * of the run's first row, and onBindHeaderViewHolder prints the date of the row at the position it
 * is given. addGroups and addGroupsToHead flatten RowListData groups into plain rows before
 * handing them to the base adapter, so grouping relies only on consecutive dates.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.kingnew.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DetailAdapter extends BaseRecyclerAdapter<Map<String, Object>> implements StickyHeaderAdapter<DetailAdapter.HeaderViewHolder> {

    private Context context;
    private int normalTextColor;
    private int grayTextColor;
    private int infoTextColor;

    public DetailAdapter(Context context) {
        this.context = context;
        // The inflater is created here, before its field declaration below, and serves every
        // onCreateItemViewHolder call.
        this.inflater = LayoutInflater.from(context);
        grayTextColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalTextColor = context.getResources().getColor(R.color.list_text_normal_color);
        infoTextColor = 0xff999999;
    }

    private LayoutInflater inflater;
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.activity_goodsoutliststyle, parent, false));
    }
    /**
     * lastDate and sectionId keep the last section computed by getHeaderId, which is used as the
     * fallback id.
     */
    private String lastDate;
    /**
     * Starts at 0, so an out-of-range or dateless query made before any valid lookup returns
     * header id 0.
     */
    private int sectionId;
    @Override
    public void addData(List<Map<String,Object>> data) {
        super.addData(data);
    }

    /**
     * Rows from each group are concatenated in group order and prepended in one call. A null or
     * empty group list changes nothing.
     */
    public void addGroupsToHead(List<RowListData> data) {
        if (data != null && data.size() > 0) {
            List<Map<String, Object>> groupList = new ArrayList<>();
            for (RowListData rowListData : data) {
                groupList.addAll(rowListData.getRows());
            }
            addDataToHead(groupList);
        }
    }

    /**
     * Same flattening as addGroupsToHead, but the rows are appended at the end.
     */
    public void addGroups(List<RowListData> data) {
        if (data != null && data.size() > 0) {
            List<Map<String, Object>> groupList = new ArrayList<>();
            for (RowListData rowListData : data) {
                groupList.addAll(rowListData.getRows());
            }
            addData(groupList);
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.totalAmount)
        TextView totalAmountTv;
        @Bind(R.id.item_subtitle_id)
        TextView orderDateTv;
        @Bind(R.id.item_title_id)
        TextView nameTv;
        @Bind(R.id.show_pic)
        ImageView picIv;
        @Bind(R.id.goods_item_info)
        TextView infoTv;
        @Bind(R.id.divider)
        View divider;
        View rootView;
        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
            // The divider is made visible once, when the holder is created, and bind never hides
            // it.
            divider.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, Map<String, Object> item) {

        if (item != null) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            // Each key is optional. When a key is absent, its view keeps the text from whatever
            // row the recycled holder showed last.
            if (item.containsKey("totalAmount")) {
                myHolder.totalAmountTv.setText(item.get("totalAmount").toString());
            }
            if (item.containsKey("Name")) {
                myHolder.nameTv.setText(item.get("Name").toString());
            }
            if (item.containsKey("orderDate")) {
                myHolder.orderDateTv.setText(item.get("orderDate").toString());
            }
            // show_pic must hold an Integer drawable id. Row colors change only when it is
            // present: the yichexiao picture turns all four texts gray, and any other picture
            // restores normal colors with the info line in infoTextColor.
            if (item.containsKey("show_pic")) {
                myHolder.picIv.setImageResource((int)item.get("show_pic"));
                if ((int) item.get("show_pic") == R.drawable.yichexiao) {
                    myHolder.totalAmountTv.setTextColor(grayTextColor);
                    myHolder.nameTv.setTextColor(grayTextColor);
                    myHolder.orderDateTv.setTextColor(grayTextColor);
                    myHolder.infoTv.setTextColor(grayTextColor);
                } else {
                    myHolder.totalAmountTv.setTextColor(normalTextColor);
                    myHolder.nameTv.setTextColor(normalTextColor);
                    myHolder.orderDateTv.setTextColor(normalTextColor);
                    myHolder.infoTv.setTextColor(infoTextColor);
                }
            }
            String goods_info = "";
            if (item.containsKey("goodsInfo") && item.get("goodsInfo") != null) {
                goods_info = item.get("goodsInfo").toString();
            }
            myHolder.infoTv.setText(goods_info);
            // Info text and order date share one slot. Non-empty info hides the date; empty info
            // shows the date and hides the info line.
            if (TextUtils.isEmpty(goods_info)) {
                myHolder.infoTv.setVisibility(View.GONE);
                myHolder.orderDateTv.setVisibility(View.VISIBLE);
            } else {
                myHolder.infoTv.setVisibility(View.VISIBLE);
                myHolder.orderDateTv.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Returns -1 for a negative position or an empty list. A row with a date gets the first
     * position of its date run. In every other case it returns the last id stored in sectionId:
     * positions past the end, rows without a "date" key, or any exception such as a null date
     * value.
     */
    @Override
    public long getHeaderId(int position) {
        if (position < 0 || ListUtils.isEmpty(dataList)) {
            return -1;
        }
        if (position <= dataList.size() - 1) {
            try {
                Map map = dataList.get(position);
                if (map != null && map.containsKey("date")) {
                    String date = map.get("date").toString();
                    // The id is the position of the first row in the run of consecutive rows
                    // sharing this date. For rows dated A, A, B the ids are 0, 0, 2, whatever the
                    // order of the queries.
                    int start = position;
                    while (start > 0) {
                        Map prev = dataList.get(start - 1);
                        // A null neighbour, or one without a date, ends the run, so such rows
                        // split a section.
                        if (prev == null || prev.get("date") == null
                                || !date.equals(prev.get("date").toString())) {
                            break;
                        }
                        start--;
                    }
                    // Recording the result makes it the fallback for the next query that cannot
                    // compute its own id.
                    lastDate = date;
                    sectionId = start;
                    return sectionId;
                }
            } catch (Exception e) {
                return sectionId;
            }
        } else {
            return sectionId;
        }
        return sectionId;
    }

    @Override
    public DetailAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new DetailAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DetailAdapter.HeaderViewHolder headerHolder, int position) {
        // Positions beyond the list are ignored, and a row without a date leaves the header text
        // as it was.
        if (dataList != null && dataList.size() > position) {
            Map item = dataList.get(position);
            if (item.containsKey("date")) {
                headerHolder.titleTv.setText(item.get("date").toString());
            }
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleTv;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The header layout item_company_head must contain a TextView with id title.
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }
    }

}
