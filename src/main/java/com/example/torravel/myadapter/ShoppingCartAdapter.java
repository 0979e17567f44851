/*
 * Shows the cart's mixed items in a RecyclerView: SelectedGoodsItemBean items are goods and
 * JSONObject items are packages. For goods, onBindViewHolder builds a unit price times quantity
 * line, a second spec line from packing quantity and units, and a total. For packages it builds a
 * price per set times set count line and a total, and hides the spec line. Row, edit and delete
 * taps go to the ItemActionListener, and the row at getItemCount() - 1 hides its divider.
 */
package com.example.torravel.myadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import org.json.JSONObject;

public class ShoppingCartAdapter extends BaseRecyclerAdapter {

    /**
     * May be null. Each click handler checks it and does nothing when it is unset.
     */
    private ItemActionListener itemListener;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
        return new ShoppingCartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int positionInList, final Object item) {
        ShoppingCartViewHolder viewHolder = (ShoppingCartViewHolder) holder;
        // Reset to visible on every bind because a recycled row may have been the last row, whose
        // divider is hidden.
        viewHolder.dividerLine.setVisibility(View.VISIBLE);//默认显示底部的分割线

        // These defaults stay when the item is neither type, and then every text is set empty.
        String goodsName = "";//货品名称
        CharSequence goodsNumber = new StringBuffer();//货品数量
        CharSequence goodsRule1 = new StringBuffer();//金额
        CharSequence goodsRule2 = new StringBuffer();//规格第2行规则描述

        if (item instanceof SelectedGoodsItemBean) {//商品
            viewHolder.goodsUnit2Tv.setVisibility(View.VISIBLE);
            SelectedGoodsItemBean goods = (SelectedGoodsItemBean) item;
            goodsName = goods.getGoodsName();//货品名称
            goodsNumber = GoodsItemUtils.buildPriceDetailText(goods.getPackingQuantity(), goods.getAccessoryUnit(),
                    goods.getPrice(), goods.getQuantity(), goods.getPrimaryUnit(), goods.getBulkUnit(), goods.getBagSale());//货品数量
            //规格第2行规则描述
            if (GoodsItemUtils.anyEmpty(goods.getPackingQuantity(), goods.getAccessoryUnit())) {
                if (TextUtils.isEmpty(goods.getPrimaryUnit())) {
                    goodsRule2 = new StringBuffer().append("(型号未填写)");
                } else {
                    goodsRule2 = new StringBuffer().append("(").append(goods.getPrimaryUnit()).append(")");
                }
            } else {
                StringBuffer buffer = new StringBuffer();
                // E.g. packing quantity 20, accessory unit ml, primary unit bottle, bulk quantity
                // 12 and bulk unit box give "(20 ml/bottle×12bottle/box)". The 20 is passed
                // through StringUtils.formatQuantity, and no space goes before the primary unit in
                // the bulk part.
                buffer.append("(").append(StringUtils.formatQuantity(goods.getPackingQuantity()))
                        .append(" ").append(goods.getAccessoryUnit())
                        .append("/").append(goods.getPrimaryUnit());
                if (!TextUtils.isEmpty(goods.getBulkUnit())) {
                    //大单位与小单位换算
                    buffer.append("×").append(goods.getBulkQuantity())
                            .append(goods.getPrimaryUnit())
                            .append("/").append(goods.getBulkUnit());
                }
                buffer.append(")");
                goodsRule2 = buffer;
            }

            goodsRule1 = GoodsItemUtils.getTotalPrice(goods.getPrice(), goods.getQuantity());
        } else if (item instanceof JSONObject) {//套餐
            // Packages have no second spec line, so it is hidden here. Goods rows make it visible
            // again on their next bind.
            viewHolder.goodsUnit2Tv.setVisibility(View.GONE);
            JSONObject goods = (JSONObject) item;
            goodsName = goods.optString("packageName");
            // E.g. packagePrice 99 and packageQuantity 2 read as the formatted price per set "× 2"
            // sets.
            goodsNumber = new StringBuffer().append(StringUtils.formatPrice(goods.optString("packagePrice")))
                    .append("元/套")
                    .append(" × ")
                    .append(StringUtils.formatQuantity(goods.optString("packageQuantity")))
                    .append("套");
            // The total uses the same getTotalPrice as goods, fed with the raw JSON strings for
            // price and quantity.
            goodsRule1 = GoodsItemUtils.getTotalPrice(String.valueOf(goods.optString("packagePrice")), goods.optString("packageQuantity"));
        }

        viewHolder.goodsNameTv.setText(goodsName);
        viewHolder.goodsUnitTv.setText(goodsNumber);
        viewHolder.goodsUnit2Tv.setText(goodsRule2);
        viewHolder.goodsPriceTv.setText(goodsRule1);
        // Hides the divider that the reset at the start of the bind made visible.
        if (positionInList == getItemCount() - 1) viewHolder.dividerLine.setVisibility(View.GONE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Listeners get the position from this row's last bind together with the item
                // object itself.
                if (itemListener != null) itemListener.onItemClick(positionInList, item);
            }
        });
        viewHolder.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) itemListener.onEditClick(item);
            }
        });
        viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) itemListener.onDeleteClick(positionInList, item);
            }
        });
    }


    private static final class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        TextView goodsNameTv;
        TextView goodsUnitTv;
        TextView goodsUnit2Tv;
        TextView goodsPriceTv;
        View dividerLine;
        Button editButton;
        Button deleteButton;

        public ShoppingCartViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsNameTv = itemView.findViewById(R.id.goods_name_tv);
            goodsUnit2Tv = itemView.findViewById(R.id.goods_unit2_tv);
            editButton = itemView.findViewById(R.id.btn_edit);
            deleteButton = itemView.findViewById(R.id.btn_delete);
            goodsUnitTv = itemView.findViewById(R.id.goods_unit_tv);
            goodsPriceTv = itemView.findViewById(R.id.goods_price_tv);
            dividerLine = itemView.findViewById(R.id.divide_line);
        }
    }

    public void setItemListener(ItemActionListener itemListener) {
        this.itemListener = itemListener;
    }


    /**
     * Callbacks for a row's three actions. Each receives the bound item, either a
     * SelectedGoodsItemBean or a JSONObject, and the edit callback gets no position.
     */
    public interface ItemActionListener {
        void onItemClick(int positionInList, Object goods);

        void onEditClick(Object goods);

        void onDeleteClick(int positionInList, Object goods);
    }
}
