/*
 * Binds one purchased-goods row per CustomerSalesGoodsBean: a name line decorated with unit
 * packing details, a quantity line, a sales amount and a profit. The four texts are assembled in
 * SpannableStringBuilders and set together at the end, after all branches have run. Quantity and
 * money formatting go through StringUtils, and the packing check goes through GoodsItemUtils.
 */
package com.example.kingnew.myadapter;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.CustomerDetailSalesInformationBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 该类用来显示客户销售商品详情的适配器，包括商品名称，销售数量，销售额，利润等
 */

public class CustomerSalesDetailAdapter extends BaseRecyclerAdapter<CustomerDetailSalesInformationBean
        .CustomerSalesGoodsBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout
                .item_customer_sales_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CustomerDetailSalesInformationBean
        .CustomerSalesGoodsBean item) {
        // A null item leaves the recycled holder showing whatever it held before.
        if (item != null) {
            MyHolder myHolder = (MyHolder) holder;
            SpannableStringBuilder goodsName = new SpannableStringBuilder();//商品名称字符串生成器
            SpannableStringBuilder salesCount = new SpannableStringBuilder();//销售数量字符串生成器
            SpannableStringBuilder salesMoney = new SpannableStringBuilder();//销售额
            SpannableStringBuilder profitMoney = new SpannableStringBuilder();//利润金额
            goodsName.append(item.getGoodsName());
            //商品存在辅助计量单位
            if (!GoodsItemUtils.anyEmpty(item.getPackingQuantity(), item.getAccessoryUnit())) {
                // The packing suffix is added unless GoodsItemUtils.anyEmpty returns true for the
                // packing quantity and accessory unit. With packing quantity 10, accessory unit 箱
                // and primary unit 瓶, the name gets "(10 箱/瓶)".
                goodsName
                        .append("(")
                        .append(item.getPackingQuantity())//包装数量
                        .append(" ")
                        .append(item.getAccessoryUnit())//辅助计量单位
                        .append("/")//间隔
                        .append(item.getPrimaryUnit());//主计量单位
                // A non-empty bulk unit inserts the bulk ratio inside the same bracket. Bulk
                // quantity 2 and bulk unit 斤 turn the example into "(10 箱/瓶 <multiply sign> 2
                // 瓶/斤)".
                if (!TextUtils.isEmpty(item.getBulkUnit())) {//散货单位
                    goodsName.append(" ")//空格
                            .append(StringUtils.getMultiplySign())//乘号
                            .append(" ")//空格
                            .append(item.getBulkQuantity())//散货数量
                            .append(" ")//空格
                            .append(item.getPrimaryUnit())//主单位
                            .append("/")//间隔
                            .append(item.getBulkUnit());//理论上这个一定不为空的
                }
                goodsName.append(")");
            } else {
                // Without packing details, only the primary unit is bracketed, and nothing is
                // added when that unit is empty too.
                if (!TextUtils.isEmpty(item.getPrimaryUnit())) {
                    goodsName.append("(")
                            .append(item.getPrimaryUnit()).append(")");
                }
            }

            salesCount.append("购买数量: ");

            // The zero tests compare strings exactly, so only the literal "0" counts as none. With
            // bulk 3 斤 and primary 2 箱, the line reads 购买数量: followed by the formatted 3 斤 + the
            // formatted 2 箱. A primary part of "0" is left off.
            if (!TextUtils.isEmpty(item.getBulkUnit()) && !"0".equals(item.getBulkRepertory())) {
                salesCount.append(StringUtils.formatBulkQuantity(item.getBulkRepertory()))//散货数量
                        .append(" ")
                        .append(item.getBulkUnit());//散货单位
                if (!"0".equals(item.getPrimaryRepertory())) {
                    salesCount.append(" + ")
                            .append(StringUtils.formatQuantity(item.getPrimaryRepertory()))
                            .append(" ")
                            .append(item.getPrimaryUnit());//主单位
                }
            } else {
                // With no bulk unit, or a bulk quantity of "0", the whole purchase is shown as the
                // total quantity in the primary unit.
                salesCount.append(StringUtils.formatQuantity(item.getQuantity_total()))
                        .append(" ")
                        .append(item.getPrimaryUnit());//主单位
            }

            salesMoney.append("销售额: ")
                    .append(StringUtils.formatMoney(item.getSales_total()))
                    .append(" 元");

            profitMoney.append("利润: ").append(StringUtils.formatMoney(item.getProfit_total()))
                    .append(" 元");
            myHolder.goodsNameTv.setText(goodsName);
            myHolder.salesCountTv.setText(salesCount);
            myHolder.profileTv.setText(salesMoney);
            myHolder.profitTv.setText(profitMoney);
        }
    }

    public class MyHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.sales_count_tv)
        TextView salesCountTv;
        @Bind(R.id.profile_tv)
        TextView profileTv;
        @Bind(R.id.profit_tv)
        TextView profitTv;
        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
