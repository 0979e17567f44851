/*
 * Lists the packaging goods chosen for recycling, showing name, unit, category, price with
 * quantity and weight, and the amount paid, with edit and delete buttons on each row. The goods
 * list is adopted from setGoods or addGoodsList and then changed in place by addGoods and
 * removeGoods. After each change the adapter fires the matching item notification and reports the
 * new count to OnCountChangedListener. Edit taps go to OnEditListener, while delete taps call
 * removeGoods directly. setCountListener must be called before any of these methods, because they
 * call countListener without a null check.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.torravel.packagingrecycle.recyle.PackRecycleUtil;

import java.util.List;

public class GoodsSelectedRecycleListAdapter extends RecyclerView.Adapter<GoodsSelectedRecycleListAdapter.MyViewHolder> {
    private Context context;
    /**
     * Stays null until a non-empty list is given. While it is null, getItemCount returns 0 and
     * addGoods does nothing.
     */
    List<PackRecycleGoodsBean> goods;
    private LayoutInflater inflater;
    private OnEditListener editListener;
    private OnCountChangedListener countListener;


    public GoodsSelectedRecycleListAdapter(@NonNull Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * A null or empty list is ignored, so this cannot clear the adapter. A non-empty list is kept
     * by reference and later add and remove calls change it.
     */
    public void setGoods(List<PackRecycleGoodsBean> goods) {
        if(!ListUtils.isEmpty(goods)){
            this.goods = goods;
            notifyDataSetChanged();
            // 更新数量显示
            countListener.onCountChanged(getItemCount(),false);
        }
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public void setCountListener(OnCountChangedListener countListener) {
        this.countListener = countListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = inflater.inflate(R.layout.item_goods_selected_recycle_list,viewGroup,false);
        return new MyViewHolder(itemView);
    }

    public void setEditListener(OnEditListener editListener) {
        this.editListener = editListener;
    }

    /**
     * 增加包装
     */
    public void addGoods(PackRecycleGoodsBean goodsBean){
        if(goods!=null&&goodsBean!=null){
            // The old size is the index of the new last row. For example, with 3 goods the new
            // bean goes to index 3 and notifyItemInserted(3) is sent.
            int lastIndex = getItemCount();
            goods.add(goodsBean);
            notifyItemInserted(lastIndex);
            // 更新数量显示
            countListener.onCountChanged(getItemCount(),false);
        }
    }

    /**
     * 删除包装
     */
    public void removeGoods(PackRecycleGoodsBean goodsBean){
        // If goodsBean is not in the list, nothing is removed or notified. The listener gets
        // isRemove true so callers can tell removal from addition.
        if(!ListUtils.isEmpty(goods)){
            // The index is looked up before removal so notifyItemRemoved can name the row that
            // disappears. Both indexOf and remove use equals, so they agree on which element goes.
            int index = goods.indexOf(goodsBean);
            if(index < 0){
                return;
            }
            goods.remove(goodsBean);
            notifyItemRemoved(index);
            // 更新数量显示
            countListener.onCountChanged(getItemCount(),true);
        }
    }

    /**
     * 批量增加商品
     */
    public void addGoodsList(List<PackRecycleGoodsBean> list){
        if(!ListUtils.isEmpty(list)){
            // With existing goods the list is appended after the current last row, for example 2
            // existing plus 3 new gives an insertion at index 2 with count 3. With no existing
            // goods, setGoods adopts list itself as the backing list.
            if(!ListUtils.isEmpty(goods)){
                int startIndex = getItemCount();
                goods.addAll(startIndex,list);
                notifyItemRangeInserted(startIndex,list.size());
            }else{
                setGoods(list);
            }
            // 更新数量显示
            countListener.onCountChanged(getItemCount(),false);
        }
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // The bean is read by position from the backing list, so this list must match what was
        // last notified.
        PackRecycleGoodsBean goodsBean = goods.get(position);
        if (goodsBean != null) {
            holder.goodsNameTv.setText(goodsBean.getPackItemName());
            // An empty unit shows nothing, and a unit such as "kg" shows as "(kg)".
            if(StringUtils.isEmpty(goodsBean.getPackItemUnit())){
                holder.goodsUnitTv.setText("");
            }else{
                holder.goodsUnitTv.setText("("+goodsBean.getPackItemUnit()+")");
            }
            // Category text and the combined price, quantity and weight text are formatted by
            // PackRecycleUtil. The amount goes through StringUtils.formatMoney with the yuan
            // suffix.
            holder.propertyNameTv.setText(PackRecycleUtil.buildCategoryDisplayName(goodsBean.getPropertyName()));
            holder.priceUnitTv.setText(PackRecycleUtil.buildPriceQuantityWeightText(goodsBean.getPrice(),goodsBean.getQuantity(),
                    goodsBean.getQuantityUnit(),goodsBean.getWeight(),goodsBean.getWeightUnit()));
            holder.amountTv.setText("支付金额："+ StringUtils.formatMoney(goodsBean.getAmount())+"元");
            // The click handlers capture this bean rather than the position, so a tap still acts
            // on the right goods after rows move.
            holder.editBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(editListener!=null){
                        editListener.onEdit(goodsBean);
                    }
                }
            });
            holder.deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete goes through removeGoods, so the list, the row animation and the
                    // count listener all update together.
                    removeGoods(goodsBean);
                }
            });
            // Only the row bound as the current last row hides its divider line.
            if(position == getItemCount()-1){
                holder.divideLine.setVisibility(View.GONE);
            }else{
                holder.divideLine.setVisibility(View.VISIBLE);
            }

        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        View rootView;
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.btn_edit)
        Button editBtn;
        @Bind(R.id.btn_delete)
        Button deleteBtn;
        @Bind(R.id.goods_unit_tv)
        TextView goodsUnitTv;
        @Bind(R.id.property_name_tv)
        TextView propertyNameTv;
        @Bind(R.id.price_unit_tv)
        TextView priceUnitTv;
        @Bind(R.id.amount_tv)
        TextView amountTv;
        @Bind(R.id.divide_line)
        View divideLine;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.rootView = itemView;
        }
    }

    public interface OnEditListener{
        void onEdit(PackRecycleGoodsBean goodsBean);
    }

    /**
     * Called after each change with the size that results.
     */
    public interface OnCountChangedListener{
        /**
         *
         * @param count 列表选择商品的数量
         * @param isRemove 是否为删除某个商品替换的count
         */
        void onCountChanged(int count,boolean isRemove);
    }
}
