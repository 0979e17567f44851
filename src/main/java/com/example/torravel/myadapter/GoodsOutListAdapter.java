/*
 * Shows outgoing-goods documents as rows of string-keyed maps, with sticky date headers from the
 * StickyHeaderAdapter interface. setGroups and appendGroups flatten RowListData groups into one
 * row list before setData or addData, so the group boundaries themselves are not kept. Headers
 * come from each row's date value via getHeaderId, and onBindHeaderViewHolder writes that date
 * into the header. Row binding reads the keys totalAmount, Name, show_pic, isReturn, goodsInfo,
 * discountAmount, creditAmount and clearFlag to set texts, colors and the visibility of tags and
 * icons.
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.example.kingnew.myadapter.RowListData;

/**
 * 出货类型单据列表
 */
public class GoodsOutListAdapter extends BaseRecyclerAdapter<Map<String, Object>>
        implements StickyHeaderAdapter<GoodsOutListAdapter.HeaderViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int grayColor;
    private int normalColor;
    private int blackColor;
    private int themeColor;
    private int orangeColor;

    /**
     * When false, the return icon stays hidden whatever a row's isReturn value is.
     */
    private boolean showReturn = false;

    public GoodsOutListAdapter(Context context, boolean showReturn) {
        this.context = context;
        this.showReturn = showReturn;
        inflater = LayoutInflater.from(context);
        // Colors are resolved once here and reused for every bind.
        grayColor = context.getResources().getColor(R.color.list_text_gray_color);
        normalColor = context.getResources().getColor(R.color.list_text_normal_color);
        blackColor = context.getResources().getColor(R.color.color_text_black_9);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        orangeColor = context.getResources().getColor(R.color.text_color_orange);
    }

    @Override
    public void setData(List<Map<String, Object>> data) {
        super.setData(data);
    }

    /**
     * 以组为单位追加列表
     */
    public void appendGroups(List<RowListData> groups) {
        // A null or empty list adds nothing; rows of all groups are appended in group order.
        if (groups != null && groups.size() > 0) {
            List<Map<String, Object>> data = new ArrayList<>();
            for (RowListData group : groups) {
                data.addAll(group.getRows());
            }
            addData(data);
        }
    }

    /**
     * 以组为单位设置列表
     */
    public void setGroups(List<RowListData> groups) {
        // Unlike appendGroups, an empty list is passed on and replaces the data with no rows; only
        // null is ignored.
        if (groups != null) {
            List<Map<String, Object>> data = new ArrayList<>();
            for (RowListData group : groups) {
                data.addAll(group.getRows());
            }
            setData(data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.item_goods_out_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Map<String, Object> goodsOut) {
        if (goodsOut != null) {
            // The cast assumes every item holder comes from onCreateItemViewHolder.
            MyViewHolder viewHolder = (MyViewHolder) holder;
            if (goodsOut.containsKey("totalAmount")) {
                // totalAmount and Name are shown with toString, so when present their values must
                // be non-null.
                viewHolder.totalAmountTv.setText(goodsOut.get("totalAmount").toString());
            }
            if (goodsOut.containsKey("Name")) {
                viewHolder.nameTv.setText(goodsOut.get("Name").toString());
            }
            if (goodsOut.containsKey("show_pic")) {
                Integer resId = (Integer) goodsOut.get("show_pic");
                viewHolder.picIv.setImageResource(resId);
                // The status picture doubles as a flag. When it is the yichexiao drawable, the
                // texts and tag backgrounds go gray; otherwise they get the normal, black, theme
                // and orange colors.
                if ((Integer) goodsOut.get("show_pic") == R.drawable.yichexiao) {
                    viewHolder.totalAmountTv.setTextColor(grayColor);
                    viewHolder.nameTv.setTextColor(grayColor);
                    viewHolder.infoTv.setTextColor(grayColor);
                    viewHolder.isOnCreditTv.setBackgroundColor(grayColor);
                    viewHolder.isDiscountTv.setBackgroundColor(grayColor);
                } else {
                    viewHolder.totalAmountTv.setTextColor(normalColor);
                    viewHolder.nameTv.setTextColor(normalColor);
                    viewHolder.infoTv.setTextColor(blackColor);
                    viewHolder.isOnCreditTv.setBackgroundColor(themeColor);
                    viewHolder.isDiscountTv.setBackgroundColor(orangeColor);
                }
            }
            // isReturn must be an Integer, and any nonzero value shows the return icon. A missing
            // key, or showReturn false, hides it.
            if (goodsOut.containsKey("isReturn") && showReturn) {
                if ((Integer) goodsOut.get("isReturn") == 0) {
                    viewHolder.isReturnIv.setVisibility(View.GONE);
                } else {
                    viewHolder.isReturnIv.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.isReturnIv.setVisibility(View.GONE);
            }
            String info = "";
            if (goodsOut.containsKey("goodsInfo") && goodsOut.get("goodsInfo") != null) {
                info = goodsOut.get("goodsInfo").toString();
            }
            viewHolder.infoTv.setText(info);
            // Both amounts must be present and non-null, since toString is called on them. A value
            // above 0, for example 5 for discountAmount, shows its tag, while 0 hides it.
            double discountAmount = StringUtils.toDouble(goodsOut.get("discountAmount").toString());
            double creditAmount = StringUtils.toDouble(goodsOut.get("creditAmount").toString());
            if (discountAmount > 0)
                viewHolder.isDiscountTv.setVisibility(View.VISIBLE);
            else viewHolder.isDiscountTv.setVisibility(View.GONE);
            if (creditAmount > 0) {
                viewHolder.isOnCreditTv.setVisibility(View.VISIBLE);
                // The cleared icon only appears on credit rows, and only when clearFlag equals the
                // string "1"; an Integer 1 would not match.
                if ("1".equals(goodsOut.get("clearFlag"))) {
                    viewHolder.isClearedIv.setVisibility(View.VISIBLE);
                } else viewHolder.isClearedIv.setVisibility(View.GONE);
            } else {
                viewHolder.isOnCreditTv.setVisibility(View.GONE);
                viewHolder.isClearedIv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public long getHeaderId(int i) {
        // A negative position or an empty list gets -1.
        if (i < 0 || ListUtils.isEmpty(dataList))
            return -1;
        // Rows whose date matches the row above share an id, the position of the first row of that
        // run, e.g. dates A, A, B give 0, 0, 2. A row without a date, or past the end, keeps the
        // group of the row above.
        return HeaderIds.runStart(Math.min(i, dataList.size() - 1), p -> {
            // Rows come out of dataList as plain objects and are cast to maps; a null row, or one
            // without date, yields null.
            Map<String, Object> item = (Map<String, Object>) dataList.get(p);
            return item != null && item.containsKey("date") ? item.get("date").toString() : null;
        });
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        // The header shows the date of the row at position, and that row must be non-null. A row
        // without a date leaves the reused title text unchanged.
        if (dataList != null && dataList.size() > position) {
            Map<String, Object> cur = (Map<String, Object>) dataList.get(position);
            if (cur.containsKey("date")) {
                viewholder.titleTv.setText(cur.get("date").toString());
            }
        }
    }

    /**
     * Unlike MyViewHolder, it looks up its title with findViewById.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }
    }

    /**
     * 自定义的ViewHolder  显示变量
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;//当前的VIew
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;//总金额
        @Bind(R.id.item_title_id)
        TextView nameTv;
        @Bind(R.id.goods_item_info)
        TextView infoTv;
        @Bind(R.id.is_on_credit_tv)
        TextView isOnCreditTv;//赊销
        @Bind(R.id.is_discount_tv)
        TextView isDiscountTv;//判断是否打折
        @Bind(R.id.show_pic)
        ImageView picIv;//被删除以后，图片显示已撤销
        @Bind(R.id.divider)
        View divider;

        @Bind(R.id.is_cleared_iv)
        ImageView isClearedIv;
        @Bind(R.id.is_return_iv)
        ImageView isReturnIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // onBindViewHolder never touches divider, so every row keeps it visible.
            divider.setVisibility(View.VISIBLE);
        }
    }
}
