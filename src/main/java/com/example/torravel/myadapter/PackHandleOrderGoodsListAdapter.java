/*
 * Shows one row per selected handling item: a category name with a checkbox icon that reflects the
 * item's selection, a price/quantity/weight line and a formatted amount. Taps on a row go to a
 * listener. The two checkbox icons are built once in the constructor and swapped per row in
 * onBindViewHolder, while rows are inflated in onCreateItemViewHolder and reached through the
 * holder's bound fields. The listener is read only when a row is tapped, so it may be set at any
 * time.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.example.torravel.javabean.HandleOrgTypesListSelectedBean;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class PackHandleOrderGoodsListAdapter extends BaseRecyclerAdapter<HandleOrgTypesListSelectedBean> {
    /**
     * Every row shares both icons. Their bounds are set once because setCompoundDrawables needs
     * bounds already set on the drawable, or the icon has no size.
     */
    private Drawable normalDrawable;
    private Drawable checkedDrawable;

    public PackHandleOrderGoodsListAdapter(Context context) {
        // Stored in the context field inherited from the base adapter.
        this.context = context;

        normalDrawable = context.getResources().getDrawable(R.drawable.checkbox_normal);
        normalDrawable.setBounds(0, 0, normalDrawable.getMinimumWidth(), normalDrawable.getMinimumHeight());

        checkedDrawable = context.getResources().getDrawable(R.drawable.checkbox_checked);
        checkedDrawable.setBounds(0, 0, checkedDrawable.getMinimumWidth(), checkedDrawable.getMinimumHeight());
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pack_handle_order_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, HandleOrgTypesListSelectedBean item) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder myHolder = (MyViewHolder) holder;

            myHolder.propertyNameTv.setText(PackRecycleUtil.buildCategoryDisplayName(item.getPropertyName()));
            // Both branches are needed because holders are reused: each bind must overwrite the
            // icon a previous item left behind.
            if (item.isSelect()) {
                myHolder.propertyNameTv.setCompoundDrawables(checkedDrawable, null, null, null);
            } else {
                myHolder.propertyNameTv.setCompoundDrawables(normalDrawable, null, null, null);
            }
            myHolder.priceUnitTv.setText(PackRecycleUtil.buildPriceQuantityWeightText(
                    item.getPrice(), item.getQuantity(), item.getQuantityUnit(),
                    item.getWeight(), item.getWeightUnit()));
            // The formatted amount gets a disposal-amount label before it and 元 after it.
            myHolder.amountTv.setText("处置金额：" + StringUtils.formatAmount(item.getAmount()) + "元");

            // Only the last row hides its divider, using GONE so the line takes no space. The else
            // branch brings it back on a reused holder that was last before.
            if (position == getItemCount() - 1) {
                myHolder.divideLine.setVisibility(View.GONE);
            } else {
                myHolder.divideLine.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind and captures this bind's item, so a reused
            // holder reports the item it shows now.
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

    public void setItemClickListener(PackHandleOrderGoodsItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private PackHandleOrderGoodsItemClickListener itemClickListener;

    public interface PackHandleOrderGoodsItemClickListener {
        void onItemClick(HandleOrgTypesListSelectedBean item);
    }

    /**
     * Its fields are package-visible so the view binder in the same package can assign them
     * directly.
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
