/*
 * Shows the handling types of an order detail, one row per item with a category name, a
 * price/quantity/weight line and a formatted amount, and passes row taps to an optional listener.
 * Rows are inflated in onCreateItemViewHolder and filled in onBindViewHolder. The listener is read
 * at tap time, so it can be set before or after the list is bound.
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
import com.example.torravel.javabean.HandleOrderDetailBean;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class PackHandleOrderMesListAdapter extends BaseRecyclerAdapter<HandleOrderDetailBean.HandleTypeListBean> {

    public PackHandleOrderMesListAdapter(Context context) {
        // Kept in the context field inherited from the base adapter; the constructor loads no
        // resources.
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pack_handle_order_mes_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, HandleOrderDetailBean.HandleTypeListBean item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.propertyNameTv.setText(PackRecycleUtil.buildCategoryDisplayName(item.getPropertyName()));
            myHolder.priceUnitTv.setText(PackRecycleUtil.buildPriceQuantityWeightText(
                    item.getPrice(), item.getQuantity(), item.getQuantityUnit(),
                    item.getWeight(), item.getWeightUnit()));
            // The formatted amount gets a payment-amount label before it and 元 after it.
            myHolder.amountTv.setText("支付金额：" + StringUtils.formatAmount(item.getAmount()) + "元");
            // The last row's divider uses INVISIBLE, so the line is hidden but still takes its
            // space and the row keeps its height. Other rows show it, which also resets reused
            // holders.
            if (position == getItemCount() - 1) {
                myHolder.divideLine.setVisibility(View.INVISIBLE);
            } else {
                myHolder.divideLine.setVisibility(View.VISIBLE);
            }
            // Attached again on each bind so the captured item matches what the reused holder
            // shows now; a null listener makes the tap do nothing.
            myHolder.itemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(item);
                    }
                }
            });
        }
    }

    public void setItemClickListener(PackHandleOrderMesItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private PackHandleOrderMesItemClickListener itemClickListener;

    public interface PackHandleOrderMesItemClickListener {
        void onItemClick(HandleOrderDetailBean.HandleTypeListBean item);
    }

    /**
     * Fields are package-visible because the view binder assigns them directly.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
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
