/*
 * Lists recycle goods. Each row shows a name, an optional unit in parentheses, a category name, a
 * price/quantity/weight line and a formatted amount. One listener receives both row taps and
 * delete taps. Rows are inflated in onCreateItemViewHolder and filled in onBindViewHolder, which
 * attaches fresh click handlers on each bind. The listener is read only when a tap happens, so it
 * may be set at any time or left null.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class PackRecycleOrderGoodsListAdapter extends BaseRecyclerAdapter<PackRecycleGoodsBean> {

    /**
     * Stored in the inherited context field; nothing else is set up here.
     */
    public PackRecycleOrderGoodsListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pack_recycle_order_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, PackRecycleGoodsBean item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.goodsNameTv.setText(item.getPackItemName());
            // An empty unit sets blank text rather than skipping the call, so a reused holder does
            // not keep the previous row's unit. A unit of kg shows as (kg).
            if (StringUtils.isEmpty((Object) item.getPackItemUnit())) {
                myHolder.goodsUnitTv.setText("");
            } else {
                myHolder.goodsUnitTv.setText("(" + item.getPackItemUnit() +")");
            }
            myHolder.propertyNameTv.setText(PackRecycleUtil.buildCategoryDisplayName(item.getPropertyName()));
            myHolder.priceUnitTv.setText(PackRecycleUtil.buildPriceQuantityWeightText(
                    item.getPrice(), item.getQuantity(), item.getQuantityUnit(),
                    item.getWeight(), item.getWeightUnit()));
            // Labeled as a payment amount and suffixed with 元.
            myHolder.amountTv.setText("支付金额：" + StringUtils.formatAmount(item.getAmount()) + "元");
            // The last row drops its divider entirely with GONE; the else branch restores it on
            // reused holders.
            if (position == getItemCount() - 1) {
                myHolder.divideLine.setVisibility(View.GONE);
            } else {
                myHolder.divideLine.setVisibility(View.VISIBLE);
            }
            myHolder.itemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
            // The delete handler passes this row's item together with the position the row had
            // when it was bound.
            myHolder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDeleteClick(item, position);
                    }
                }
            });
        }
    }

    public void setListener(PackRecycleGoodsActionListener listener) {
        this.listener = listener;
    }

    private PackRecycleGoodsActionListener listener;

    /**
     * Both callbacks share one listener, so an implementation has to handle both row taps and
     * delete taps.
     */
    public interface PackRecycleGoodsActionListener {
        void onItemClick(PackRecycleGoodsBean item);

        void onDeleteClick(PackRecycleGoodsBean item, int position);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;
        /**
         * The delete control is a TextView, matching the cast in the view binder.
         */
        @Bind(R.id.btn_delete)
        TextView deleteBtn;
        @Bind(R.id.property_name_tv)
        TextView propertyNameTv;
        @Bind(R.id.price_unit_tv)
        TextView priceUnitTv;
        @Bind(R.id.amount_tv)
        TextView amountTv;
        @Bind(R.id.divide_line)
        View divideLine;
        @Bind(R.id.item_view_ll)
        LinearLayout itemViewLl;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
