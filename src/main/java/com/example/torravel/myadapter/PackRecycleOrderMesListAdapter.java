/*
 * Lists the goods of one packaging-recycle order, one PackRecycleOrderMesBean.GoodsBean per row.
 * onBindViewHolder turns each bean into display text: name, bracketed unit, a category label and a
 * price/quantity/weight line built by PackRecycleUtil, and a formatted amount. It also sets a
 * handled marker and a divider hidden on the last row. Tapping a row hands its bean to the
 * OnGoodsClickListener set through setOnGoodsClickListener.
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
import com.example.torravel.javabean.PackRecycleOrderMesBean;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 包装回收-订单详情列表-适配器
 */
public class PackRecycleOrderMesListAdapter extends BaseRecyclerAdapter<PackRecycleOrderMesBean.GoodsBean> {


    public PackRecycleOrderMesListAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_pack_recycle_order_mes_goods, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final PackRecycleOrderMesBean.GoodsBean goods) {

        // Holders of any other type are left unbound.
        if (holder instanceof MyViewHolder) {
            MyViewHolder supplyViewHolder = (MyViewHolder) holder;

            //商品名称
            supplyViewHolder.goodsNameTv.setText(goods.getPackItemName());

            //商品单位
            if (StringUtils.isEmpty((Object) goods.getPackItemUnit())){
                // An empty unit shows blank text instead of "()". For example, a unit of kg is
                // shown as "(kg)".
                supplyViewHolder.goodsUnitTv.setText("");
            }else{
                supplyViewHolder.goodsUnitTv.setText("("+goods.getPackItemUnit()+")");
            }
            //属性
            supplyViewHolder.propertyNameTv.setText(PackRecycleUtil.buildCategoryDisplayName(goods.getPropertyName()));

            //单价
            supplyViewHolder.priceUnitTv.setText(PackRecycleUtil.buildPriceQuantityWeightText(goods.getPrice(),goods.getQuantity(),goods.getQuantityUnit(),goods.getWeight(),goods.getWeightUnit()));

            //支付金额
            supplyViewHolder.amountTv.setText("支付金额："+ StringUtils.formatAmount(goods.getAmount())+"元");

            //是否全部处理
            if (goods.getHandleStatus() ==1){
                // Only handleStatus 1 shows the marker. INVISIBLE keeps the marker's space, so the
                // rows' layout does not shift between states.
                supplyViewHolder.isHandledTv.setVisibility(View.VISIBLE);
            }else{
                supplyViewHolder.isHandledTv.setVisibility(View.INVISIBLE);
            }

            //是否显示分割线
            if (position == getItemCount() - 1) {
                // The last row hides its divider. For example, with 4 goods, position 3 hides it
                // and positions 0 to 2 show it.
                supplyViewHolder.divideLine.setVisibility(View.INVISIBLE);
            } else {
                supplyViewHolder.divideLine.setVisibility(View.VISIBLE);
            }

            //点击事件
            supplyViewHolder.itemViewLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing. The goods passed is the bean
                    // captured when this row was last bound.
                    if (listener != null){
                        listener.onGoodsClick(goods);
                    }
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View itemView;  //item视图

        //订单详情
        @Bind(R.id.is_handled_tv)
        TextView isHandledTv;    //是否全部处理
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;    //商品名称
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;    //商品单位
        @Bind(R.id.property_name_tv)
        TextView propertyNameTv;    //属性
        @Bind(R.id.price_unit_tv)
        TextView priceUnitTv;    //单价/单位
        @Bind(R.id.amount_tv)
        TextView amountTv;    //支付金额
        //分割线
        @Bind(R.id.divide_line)
        View divideLine;
        //点击事件
        @Bind(R.id.item_view_ll)
        LinearLayout itemViewLl;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }


    /**
     * Set through setOnGoodsClickListener and may stay null; each click checks for null before
     * calling it.
     */
    private OnGoodsClickListener listener;

    /**
     * 点击事件
     */
    public interface OnGoodsClickListener{
        void onGoodsClick(PackRecycleOrderMesBean.GoodsBean goods);
    }

    public void setOnGoodsClickListener(OnGoodsClickListener listener){
        this.listener = listener;
    }
}
