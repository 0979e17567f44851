/*
 * Shows the goods of an outbound order in a RecyclerView so that each line can be marked for
 * return. Each row shows the goods name and the shipped quantity. When the bean is selected, the
 * row expands a block with the return quantity and subtotal, and the button reads 取消. Otherwise
 * the block is hidden and the button reads 退货. Tapping the button only reports the position and
 * bean to the listener set through setOnEditClickListener. The adapter never changes a bean's
 * selection itself, so the change and a rebind must come from elsewhere.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.javabean.GoodsoutListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 *
 * 退货页
 */
public class GoodsOutorderReturnGoodAdapter extends BaseRecyclerAdapter<GoodsoutListBean.GoodsBean> {

    private Context context;

    public GoodsOutorderReturnGoodAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false gives the row layout params from the
        // RecyclerView without adding it to the parent here.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_goods_outorder_return_goods, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final GoodsoutListBean.GoodsBean d) {
        // Holders of any other type are skipped untouched.
        if(holder instanceof MyHolder) {
            final MyHolder myHolder = (MyHolder) holder;
            //商品名称
            myHolder.nameTv.setText(GoodsItemUtils.buildDetailText(d.getPackingQuantity(), d.getAccessoryUnit(), d.getGoodsName(),
                    d.getPrimaryUnit(), d.getBulkUnit(), d.getBulkQuantity()));
            //出货数量
            myHolder.outUnitTv.setText(GoodsItemUtils.buildPriceDetailText(d.getPackingQuantity(), d.getAccessoryUnit(), d.getPrice(),
                    d.getQuantity(), d.getPrimaryUnit(), d.getBulkUnit(), d.getBagSale()));

            // Holders are recycled, so both branches set the button text and the block visibility;
            // a row never keeps the state of the previous bean bound to it.
            if(d.isSelected()) {
                myHolder.editBtn.setText("取消");
                myHolder.outOrderLl.setVisibility(View.VISIBLE);
                //退货数量
                myHolder.returnUnitTv.setText(TextUtils.concat("退货：",
                        GoodsItemUtils.buildPriceDetailText(d.getPackingQuantity(), d.getAccessoryUnit(), d.getReturnPrice(),
                                d.getReturnQuantity(), d.getPrimaryUnit(), d.getBulkUnit(), d.getReturnBagSale())));
                //小计价格
                myHolder.returnTotalTv.setText(TextUtils.concat("小计：", d.getReturnTotalPrice(), "元"));
            } else {
                myHolder.outOrderLl.setVisibility(View.GONE);
                myHolder.editBtn.setText("退货");
            }

            // If getRealItemCount returns 5, only position 4 hides the line. Every other row shows
            // it again, since a reused holder may have had it hidden.
            if(position == getRealItemCount() -1) { //最后一条
                myHolder.divideLine.setVisibility(View.GONE);
            }else {
                myHolder.divideLine.setVisibility(View.VISIBLE);
            }

            // A new listener is set on each bind so it captures this row's position and bean. With
            // no listener registered, a tap does nothing.
            myHolder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editListener != null) {
                        editListener.onEditClick(position, d);
                    }
                }
            });
        }

    }

    /**
     * Its views are filled by ButterKnife.bind in the constructor.
     */
    class MyHolder extends BaseViewHolder{

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.out_unit_tv)
        TextView outUnitTv;
        @Bind(R.id.return_unit_tv)
        TextView returnUnitTv;
        @Bind(R.id.return_total_tv)
        TextView returnTotalTv;
        @Bind(R.id.out_order_ll)
        LinearLayout outOrderLl;
        @Bind(R.id.edit_btn)
        TextView editBtn;
        @Bind(R.id.divide_line)
        View divideLine;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Stays null until setOnEditClickListener is called.
     */
    private OnEditClickListener editListener;

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.editListener = listener;
    }

    /**
     * Receives the tapped row's position and its bean.
     */
    public interface OnEditClickListener {
        void onEditClick(int pos, GoodsoutListBean.GoodsBean d);
    }
}
