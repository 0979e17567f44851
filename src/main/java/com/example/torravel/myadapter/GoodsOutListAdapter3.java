/*
 * Binds a list of string maps, each one a goods item or a package, into ListView rows, and reuses
 * inflated rows through a holder kept in the view tag. getView reads the name, unit, price, batch
 * number and package JSON from the map at the given position and puts them in the holder's text
 * views. The batch number line hides when it is empty, and the detail link shows only when the map
 * carries package JSON. Tapping the link opens the package info screen through
 * GoodsOutPackageBaseActivity.start, which needs the constructor's context to be an Activity.
 */
package com.example.torravel.myadapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.goodsout.order.GoodsOutPackageBaseActivity;
import com.example.torravel.goodsout.order.GoodsOutPackageInfoActivity;
import com.example.torravel.model.TBConstants;

import java.util.List;
import java.util.Map;

public class GoodsOutListAdapter3 extends BaseAdapter {

    /**
     * Keeps the caller's list reference. A null list counts as zero rows in getCount and gives a
     * null item in getItem.
     */
    private List<Map<String, String>> dataList;
    private LayoutInflater inflater;
    /**
     * Used to inflate rows and cast to Activity when the detail link is tapped.
     */
    private Context context;

    public GoodsOutListAdapter3(Context context, List<Map<String, String>> dataList) {
        this.dataList = dataList;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end instead of throwing; e.g. with size 3,
        // position 3 gives null.
        return dataList != null && dataList.size() > position ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so rows are told apart only by position.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View goodsOutListStyleView = convertView;
        final GoodsOutViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // only when a new row is inflated.
        if (goodsOutListStyleView == null) {
            holder = new GoodsOutViewHolder();
            goodsOutListStyleView = inflater.inflate(R.layout.activity_goodsoutaddliststyle, null);
            holder.itemLayout = (LinearLayout) goodsOutListStyleView.findViewById(R.id.item_view);
            holder.nameTv = (TextView) goodsOutListStyleView.findViewById(R.id.goodsoutname);
            holder.unitTv = (TextView) goodsOutListStyleView.findViewById(R.id.goodsoutUnit);
            holder.priceTv = (TextView) goodsOutListStyleView.findViewById(R.id.goodsoutPrice);
            holder.batchNumberTv = (TextView) goodsOutListStyleView.findViewById(R.id.batch_number_tv);
            holder.deleteTv = (TextView) goodsOutListStyleView.findViewById(R.id.btn_delete);
            holder.detailTv = (TextView) goodsOutListStyleView.findViewById(R.id.detail_tv);
            goodsOutListStyleView.setTag(holder);
        } else {
            holder = (GoodsOutViewHolder) goodsOutListStyleView.getTag();
        }

        // Unlike getItem, this reads the list directly, so getView relies on the ListView asking
        // only for positions below getCount.
        final Map<String, String> itemData = dataList.get(position);//商品或套餐数据
        final String itemName = itemData.get("name");//名称
        String unit = itemData.get("outUnit");//单位
        String price = itemData.get("price");//销售单价
        String batchNumber = itemData.get("batchNumber");//生产日期/生产批号
        final String itemJsonDataStr = itemData.get("packageJSON");//套餐数据(json串)

        holder.nameTv.setText(itemName);
        holder.priceTv.setText(price);
        holder.unitTv.setText(unit);
        holder.batchNumberTv.setText(batchNumber);
        // Visibility is set on every bind, in both directions, because a recycled row may still
        // show the previous row's batch number state.
        holder.batchNumberTv.setVisibility(TextUtils.isEmpty(batchNumber) ? View.GONE : View.VISIBLE);
        //套餐显示详情入口
        holder.detailTv.setVisibility(!TextUtils.isEmpty(itemJsonDataStr) ? View.VISIBLE : View.GONE);
        // A new listener replaces the old one on each bind, so a tap always uses the package JSON
        // captured for this row.
        holder.detailTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsOutPackageBaseActivity.start((Activity) context, TBConstants.TBMES_NUMBER_OUTORDER_LIST, 0, itemJsonDataStr, GoodsOutPackageInfoActivity.class);
            }
        });

        return goodsOutListStyleView;
    }

    /**
     * Cached child views of one row, stored as that row's tag.
     */
    public static class GoodsOutViewHolder {
        LinearLayout itemLayout;
        TextView nameTv, unitTv, priceTv, batchNumberTv, deleteTv, detailTv;
    }
}
