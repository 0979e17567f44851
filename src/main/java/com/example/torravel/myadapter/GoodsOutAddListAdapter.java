/*
 * Holds and shows the goods already picked for an outgoing-goods document, one row per
 * SelectedGoodsItemBean with a name, a unit line, a price line and a subtotal. setItems, addItem,
 * addItems and removeItem change the list and post the matching RecyclerView notification. Each
 * then reports the new count to the OnCountChangedListener, which is called without a null check,
 * so setCountListener must be called before any of them. The edit button hands the item to an
 * optional OnItemEditListener, while the delete button removes it through removeItem.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SelectedGoodsItemBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 出货类型单据增加商品列表
 */
public class GoodsOutAddListAdapter extends RecyclerView.Adapter<GoodsOutAddListAdapter.MyViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    private int mode = 0;
    /**
     * Stays null until setItems gets a non-empty list; onBindViewHolder assumes it is set.
     */
    List<SelectedGoodsItemBean> items;

    private OnItemEditListener editListener;
    private OnCountChangedListener countListener;

    public interface OnItemEditListener {

        void onItemEdit(SelectedGoodsItemBean selectedGoodsItemBean);
    }

    public interface OnCountChangedListener {

        /**
         * 条目增加/减少
         *
         * @param isDelete 是否是删除触发的
         */
        void onCountChanged(int count, boolean isDelete);
    }

    public GoodsOutAddListAdapter(@NonNull Context context, int mode) {
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * An empty or null list is ignored and the old items stay. Otherwise the caller's list itself
     * is kept, so addItem and addItems later change that same list.
     */
    public void setItems(List<SelectedGoodsItemBean> items) {
        if (!ListUtils.isEmpty(items)) {
            this.items = items;
            notifyDataSetChanged();
            countListener.onCountChanged(getItemCount(), false);
        }
    }

    @Override
    public int getItemCount() {
        // Reports 0 until items has been assigned a list.
        return items == null ? 0 : items.size();
    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_goods_out_add_list, parent, false);
        return new MyViewHolder(view);
    }

    public void setEditListener(OnItemEditListener listener) {
        this.editListener = listener;
    }

    public void addItem(SelectedGoodsItemBean bean) {
        if (items != null && bean != null) {
            // The old size is the insert position, since the bean is appended at the end; nothing
            // happens before items has been set.
            int position = getItemCount();
            items.add(bean);
            notifyItemInserted(position);
            countListener.onCountChanged(getItemCount(), false);
        }
    }

    public void removeItem(SelectedGoodsItemBean bean) {
        if (!ListUtils.isEmpty(items)) {
            // The index is read before removal because notifyItemRemoved needs the old position;
            // remove drops the first element equal to bean.
            int index = items.indexOf(bean);
            items.remove(bean);
            notifyItemRemoved(index);
            countListener.onCountChanged(getItemCount(), true);
        }
    }

    public void addItems(List<SelectedGoodsItemBean> items) {
        if (!ListUtils.isEmpty(items)) {
            // When rows are already present, the new ones are copied onto the end of the existing
            // list. When there are none, the caller's list becomes the backing list through
            // setItems, which also reports the count, so in that case the listener is called twice
            // with the same count.
            if (!ListUtils.isEmpty(this.items)) {
                int index = getItemCount();
                this.items.addAll(index, items);
                notifyItemRangeInserted(index, items.size());
            } else {
                setItems(items);
            }
            countListener.onCountChanged(getItemCount(), false);
        }
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final SelectedGoodsItemBean item = items.get(position);
        if (item != null) {
            // Packed goods have both packing quantity and accessory unit filled. They get a unit
            // line of the form (Q box/bottle), Q being the formatted packing quantity. A bulk unit
            // adds a part like ×6bottle/pack before the closing bracket, with the bulk quantity
            // appended unformatted.
            if (!GoodsItemUtils.anyEmpty(
                    item.getPackingQuantity(),
                    item.getAccessoryUnit())) {
                //包装商品，有单位
                StringBuffer buffer1 = new StringBuffer("");
                buffer1.append("(")
                        .append(StringUtils.formatQuantity(item.getPackingQuantity()))
                        .append(" ")
                        .append(item.getAccessoryUnit())
                        .append("/")
                        .append(item.getPrimaryUnit());
                if (!TextUtils.isEmpty(item.getBulkUnit())) {
                    buffer1.append("×")
                            .append(item.getBulkQuantity())
                            .append(item.getPrimaryUnit())
                            .append("/")
                            .append(item.getBulkUnit());
                }
                buffer1.append(")");
                holder.goodsNameTv.setText(item.getGoodsname());
                holder.goodsUnit2Tv.setText(buffer1.toString());
                Log.d("cj", "Price " + item.getPrice());
                // The price line has the form P元/unit×N unit, using the out unit on both sides,
                // with P and N formatted by StringUtils.
                StringBuffer buffer2 = new StringBuffer("")
                        .append(StringUtils.formatPrice(item.getPrice()))
                        .append("元").append("/")
                        .append(item.getOutUnit()).append("×")
                        .append(StringUtils.formatQuantity(item.getQuantity()))
                        .append(item.getOutUnit());
                holder.goodsUnitTv.setText(buffer2.toString());

            } else {
                //单件商品 无单位
                StringBuffer buffer = new StringBuffer("");
                // The primary unit must be non-null here; an empty one shows the placeholder text
                // instead of a unit.
                if (item.getPrimaryUnit().equals("")) {
                    buffer.append("(型号未填写)");
                } else {
                    buffer.append("(").append(item.getPrimaryUnit()).append(")");
                }

                holder.goodsNameTv.setText(item.getGoodsname());
                holder.goodsUnit2Tv.setText(buffer.toString());//型号
                // Unlike the packed case, this line has no slash before the out unit and no unit
                // after the quantity.
                StringBuffer priceAccount = new StringBuffer("")
                        .append(StringUtils.formatPrice(item.getPrice()))
                        .append("元")
                        .append(item.getOutUnit())
                        .append("×")
                        .append(StringUtils.formatQuantity(item.getQuantity()));
                holder.goodsUnitTv.setText(priceAccount.toString());
            }
            //设置小计
            StringBuffer buffer3 = new StringBuffer("").append("小计: ")
                    .append(StringUtils.formatAmount(new BigDecimal(item.getPrice())
                            .multiply(new BigDecimal(item.getQuantity())).toString()))
                    .append(" 元");
            // The subtotal is price times quantity, computed as BigDecimal. For example, price 2.5
            // and quantity 4 give 10.0 before formatAmount.
            holder.goodsPriceTv.setText(buffer3.toString());
            //设置监听事件
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null)
                        editListener.onItemEdit(item);
                }
            });
            // Deletion goes through removeItem with the bound bean, which finds its current index
            // by equality at click time, so rows that moved since binding are still removed.
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeItem(item);
                }
            });
            //控制分割线的显示
            if (position == getItemCount() - 1) {
                // Only the last row hides its divider; the else branch restores it on reused rows.
                holder.divideLine.setVisibility(View.GONE);
            } else {
                holder.divideLine.setVisibility(View.VISIBLE);
            }
        }
    }

    //普通的ViewHolder
    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;//商品名称
        @Bind(R.id.goods_unit2_tv)
        TextView goodsUnit2Tv;//商品单位
        @Bind(R.id.btn_edit)
        Button editBtn;//编辑按钮
        @Bind(R.id.btn_delete)
        Button deleteBtn;//删除按钮（快捷移除当前商品模块）
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;
        @Bind(R.id.goods_price_tv)
        TextView goodsPriceTv; //商品金额

        /**
         * Refers to the same view as the itemView inherited from RecyclerView.ViewHolder.
         */
        View itemView;

        @Bind(R.id.divide_line)
        View divideLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
