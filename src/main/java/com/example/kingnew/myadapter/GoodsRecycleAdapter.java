/*
 * Shows goods as a recycle list where each row has a name, a spec or model line, a picture and a
 * tick for goods already chosen for recycling. The data rows come from the base adapter's
 * dataList, while selectedGoods is a separate list of PackRecycleGoodsBean that is matched to rows
 * by goods item id during every bind. Callers change the selection through setSelectedGoods,
 * addSelectedGoods and removeSelectedGoods, each of which triggers a rebind. Row taps go to the
 * registered OnItemClickListener after a duplicate-click check.
 */
package com.example.kingnew.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.javabean.PackRecycleGoodsBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.torravel.dian.GoodsItemBean;

/**
 * 回收商品列表
 */
public class GoodsRecycleAdapter extends BaseRecyclerAdapter<GoodsItemBean> {
    /**
     * Used for Glide requests and the rounded-corner transformation in onBindViewHolder.
     */
    private Context context;
    /**
     * Starts as an empty list but can be replaced by the caller's own list in setSelectedGoods, so
     * adds and removes here then change that caller's list too.
     */
    private List<PackRecycleGoodsBean> selectedGoods;
    private OnItemClickListener itemClickListener;
    /**
     * Read once from the round_corner_dp integer resource and passed to
     * RoundedCornersTransformation for every picture.
     */
    private int roundCornerRadius;

    public GoodsRecycleAdapter(Context context) {
        this.context = context;
        roundCornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
        selectedGoods = new ArrayList<>();
    }

    /**
     * Finds the first selected entry whose goods item id equals goodsBean's id, removes it, and
     * redraws only the given row. If nothing matches, the adapter is not notified.
     */
    public void removeSelectedGoods(PackRecycleGoodsBean goodsBean,int position){
       if(selectedGoods!=null&&selectedGoods.size()>0){
           PackRecycleGoodsBean existGoods = null;
           for (PackRecycleGoodsBean goods:selectedGoods) {
               if(goods.getGoodsItemId().equals(goodsBean.getGoodsItemId())){
                   existGoods = goods;
                   break;
               }
           }
           if(existGoods!=null){
               selectedGoods.remove(existGoods);
               // Only this row is refreshed, so position must be the adapter position of the row
               // showing goodsBean.
               notifyItemChanged(position);
           }
       }

    }

    /**
     * Keeps the given list reference rather than a copy. If it is null, adds and removes are
     * ignored and no row shows a tick.
     */
    public void setSelectedGoods(List<PackRecycleGoodsBean> selectedGoods) {
        this.selectedGoods = selectedGoods;
        notifyDataSetChanged();
    }

    /**
     * Returns the base adapter's live data list, not a copy.
     */
    public List<GoodsItemBean> getGoodsItems() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates with attachToRoot false so RecyclerView can attach the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_goods_recycle, viewGroup,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, final GoodsItemBean goodsItem) {
        if (viewHolder instanceof MyViewHolder) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // 名称
            ((MyViewHolder) viewHolder).nameTextView.setText(goodsItem.getName());
            // 型号  num+ 小包装单位/主单位
            if(GoodsItemUtils.isIncompleteUnit(goodsItem)){
                String text = goodsItem.getPrimaryUnit();
                if(TextUtils.isEmpty(text)) {
                    text = "未填写";
                }
                ((MyViewHolder) viewHolder).quatyTextView.setText("型号: "+text);
            }else{
                ((MyViewHolder) viewHolder).quatyTextView.setText("规格: "+GoodsItemUtils.
                        buildUnitText(goodsItem.getPackingQuantity(),goodsItem.getAccessoryUnit(),goodsItem.getPrimaryUnit()));
            }
            // 销售价
            myViewHolder.priceTextView.setVisibility(View.GONE);
            // Holders are recycled, so the tick is hidden first and shown only if this goods item
            // id is in selectedGoods. Otherwise a row could keep the tick from an earlier item.
            myViewHolder.selectedIv.setVisibility(View.GONE);
            if(selectedGoods!=null&&selectedGoods.size()>0){
                for (PackRecycleGoodsBean selectedGoodsBean:selectedGoods){
                    if(goodsItem.getItemId().equals(selectedGoodsBean.getGoodsItemId())){
                        myViewHolder.selectedIv.setVisibility(View.VISIBLE);
                    }
                }
            }
            // logo
            myViewHolder.goodsImageView.setVisibility(View.VISIBLE);
            // Takes the first non-empty of the three image URLs. For example, if the first is
            // empty and the second is "a.jpg", then "a.jpg" is used.
            String logo = "";
            if(!TextUtils.isEmpty(goodsItem.getOneImageUrl())){
                logo = goodsItem.getOneImageUrl();
            }else if(!TextUtils.isEmpty(goodsItem.getTwoImageUrl())){
                logo = goodsItem.getTwoImageUrl();
            }else if(!TextUtils.isEmpty(goodsItem.getThreeImageUrl())){
                logo = goodsItem.getThreeImageUrl();
            }
            if(!TextUtils.isEmpty(logo)){
                // The stored path goes through PictureUtils.buildAppFilePath before loading. The
                // picture is center-cropped and then given rounded corners, and a failed load
                // shows no_goodimage.
                String url = PictureUtils.buildAppFilePath(logo);
                Glide.with(context).load(url).error(R.drawable.no_goodimage)
                        .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                new RoundedCornersTransformation(context,roundCornerRadius)}).into(myViewHolder.goodsImageView);
            }else{
                // Clearing cancels any pending Glide load on this recycled ImageView, so an
                // earlier item's picture cannot arrive after the placeholder is set.
                Glide.with(context).clear(myViewHolder.goodsImageView);
                myViewHolder.goodsImageView.setImageResource(R.drawable.no_goodimage);
            }

            // recycleView itemview的点击事件
            myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing happens without a listener. Taps flagged by ClickUtils.isDuplicate
                    // are dropped.
                    if (itemClickListener != null) {
                        if(ClickUtils.isDuplicate()){
                            return;
                        }
                        // Passes the value of the base class's getPosition for this holder instead
                        // of the position captured at bind time.
                        itemClickListener.onItemClick(v, getPosition(viewHolder), goodsItem);
                    }
                }
            });
        }
    }

    // item单击事件
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * The priceTextView is hidden in every bind, and barCodeTv and rootView are bound but not set
     * in this adapter.
     */
    class MyViewHolder extends BaseRecyclerAdapter<GoodsItemBean>.BaseViewHolder {
        View rootView;
        @Bind(R.id.goodsimage)
        ImageView goodsImageView;
        @Bind(R.id.selected_iv)
        ImageView selectedIv;
        @Bind(R.id.name)
        TextView nameTextView;
        @Bind(R.id.packingQuantity)
        TextView quatyTextView;
        @Bind(R.id.salesGuidancePrice)
        TextView priceTextView;
        @Bind(R.id.bar_code_tv)
        TextView barCodeTv;

        public MyViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            ButterKnife.bind(this, rootView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GoodsItemBean goodsItem);
    }

    /**
     * Appends without a duplicate check and redraws every row, unlike removeSelectedGoods, which
     * redraws one row. The position argument is not used.
     */
    public void addSelectedGoods(PackRecycleGoodsBean goodsItem, int position) {
        if(selectedGoods!=null){
            selectedGoods.add(goodsItem);
            notifyDataSetChanged();
        }
    }
}
