/*
 * Shows a ranked list of goods, each row with an image, its name and unit packing, sales amount,
 * profit, popularity and sales volume. The owner calls setSortType with 0 to 3 to mark which
 * metric ranks the list. Every row is then rebound, and that metric's text is drawn bold in the
 * theme color while the other three stay gray. Colors and the corner radius are read from
 * resources once, in the constructor. Images load through Glide with a center crop and rounded
 * corners, with a placeholder image on failure or when there is no URL.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.GoodsRankListBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 *
 * 商品排行榜adapter
 */
public class GoodsRankListAdapter extends BaseRecyclerAdapter<GoodsRankListBean.ItemArrayBean> {

    private Context context;
    private int themeColor;
    private int grayColor;
    /**
     * Starts at 0, so sales amount is highlighted before setSortType is called; values outside 0
     * to 3 leave every metric gray.
     */
    private int sortType = 0;
    /**
     * Integer resource passed to RoundedCornersTransformation as the corner radius.
     */
    private int cornerRadius;

    public GoodsRankListAdapter(Context context) {
        this.context = context;
        // Colors are resolved once here so that each bind reuses the cached ints.
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        grayColor = context.getResources().getColor(R.color.gray_textcolor_66);
        cornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
    }

    /**
     * notifyDataSetChanged rebinds the rows so the new highlight appears on each of them.
     */
    public void setSortType(int sortType) {
        this.sortType = sortType;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate
                (R.layout.itme_goodsrankliststyle,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final GoodsRankListBean.ItemArrayBean data) {
        // A null bean is skipped without touching the holder.
        if (data == null) return;
        // The cast is unchecked; it relies on every holder passed here being a MyHolder from
        // onCreateItemViewHolder.
        MyHolder myHolder = (MyHolder) holder;
        SpannableStringBuilder nameSb = new SpannableStringBuilder();
        SpannableStringBuilder saleSb = new SpannableStringBuilder();
        SpannableStringBuilder profitSb = new SpannableStringBuilder();
        SpannableStringBuilder popularSb = new SpannableStringBuilder();
        SpannableStringBuilder salesVolumeSb = new SpannableStringBuilder();

        if(!TextUtils.isEmpty(data.getImgUrl())) {
            Glide.with(context).load(PictureUtils.buildAppFilePath(data.getImgUrl()))
                    .error(R.drawable.no_goodimage)
                    .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                            new RoundedCornersTransformation(context, cornerRadius)})
                    .into(myHolder.goodsPigIv);
        } else {
            // Clearing the Glide request stops a pending load for this recycled view from later
            // replacing the placeholder.
            Glide.with(context).clear(myHolder.goodsPigIv);
            myHolder.goodsPigIv.setImageResource(R.drawable.no_goodimage);
        }

        //拼接商品名称单位
        nameSb.append(data.getItemName());
        // If GoodsItemUtils.anyEmpty reports a missing packing quantity or accessory unit, only
        // the primary unit is added, as in Rice(bag). Otherwise the packing ratio is shown, as in
        // Rice(10 kg/bag).
        if (GoodsItemUtils.anyEmpty(data.getPackingQuantity(), data.getAccessoryUnit())) {
            if(!TextUtils.isEmpty(data.getPrimaryUnit())) nameSb.append("(").append(data.getPrimaryUnit()).append(")");
        } else {
            nameSb.append("(")
                    .append(data.getPackingQuantity()).append(" ").append(data.getAccessoryUnit()).append("/").append(data.getPrimaryUnit());
            // A bulk unit adds a second ratio after StringUtils.getSeparator, for example (10
            // kg/bag, then the separator, then 20 bag/box).
            if(!TextUtils.isEmpty(data.getBulkUnit()))
                nameSb.append(" ").append(StringUtils.getSeparator()).append(" ")
                    .append(data.getBulkQuantity()).append(" ").append(data.getPrimaryUnit()).append("/").append(data.getBulkUnit());
            nameSb.append(")");
        }

        //拼接销售额，利润，人气，销量
        saleSb.append("销售额：").append(StringUtils.formatAmount(data.getSaleAmount())).append(" 元");
        profitSb.append("利润：").append(StringUtils.formatAmount(data.getSaleProfit())).append(" 元");
        // Popularity is printed as a plain number through String.valueOf, with no amount
        // formatting.
        popularSb.append("人气：").append(String.valueOf(data.getPopularity())).append(" 次");

       //先展示大单位，无则不展示
        salesVolumeSb.append("销量：");
        // With no bulk unit, or a bulk repertory of "0", the quantity is shown in the primary
        // unit. Otherwise bulk repertory 3 box and primary repertory 5 bag read as 销量：3 box + 5
        // bag, after formatQuantity. A primary repertory of "0" drops the + part.
        if(TextUtils.isEmpty(data.getBulkUnit()) || "0".equals(data.getBulkRepertory())) { //无大单位或大单位库存为0
            salesVolumeSb.append(StringUtils.formatQuantity(data.getQuantity()))
                    .append(" ").append(data.getPrimaryUnit());
        } else { //包装单位库存
            salesVolumeSb.append(StringUtils.formatQuantity(data.getBulkRepertory())).append(" ").append(data.getBulkUnit());
            if(!"0".equals(data.getPrimaryRepertory()))
                salesVolumeSb.append(" + ").append(StringUtils.formatQuantity(data.getPrimaryRepertory()))
                    .append(" ").append(data.getPrimaryUnit());
        }

        //赋值
        myHolder.goodsNameTv.setText(nameSb);
        myHolder.salesAmountTv.setText(saleSb);
        myHolder.profitsTv.setText(profitSb);
        myHolder.popularityTv.setText(popularSb);
        myHolder.salesVolumeTv.setText(salesVolumeSb);

        //全部重置,避免被其它选中影响
        myHolder.salesAmountTv.setTextColor(grayColor);
        myHolder.profitsTv.setTextColor(grayColor);
        myHolder.popularityTv.setTextColor(grayColor);
        myHolder.salesVolumeTv.setTextColor(grayColor);
        myHolder.salesAmountTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myHolder.profitsTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myHolder.popularityTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        myHolder.salesVolumeTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        //选中项
        TextView seleItem = null;
        // Maps sortType to one metric view; for example, setSortType(2) makes popularityTv bold
        // and theme-colored on every row.
        switch (sortType){
            case 0: //销售额
                seleItem = myHolder.salesAmountTv;
                break;
            case 1: //毛利润
                seleItem = myHolder.profitsTv;
                break;
            case 2: //人气
                seleItem = myHolder.popularityTv;
                break;
            case 3: //销量
                seleItem = myHolder.salesVolumeTv;
                break;
            default:break;
        }
        // seleItem stays null for sort types outside 0 to 3, so all four metrics keep the gray
        // reset above.
        if(seleItem != null) {
            seleItem.setTextColor(themeColor);
            seleItem.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
    }

    /**
     * Its views are filled by ButterKnife.bind in the constructor.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.goods_pig_iv)
        ImageView goodsPigIv;
        @Bind(R.id.goods_name_tv)
        TextView goodsNameTv;
        @Bind(R.id.sales_amount_tv)
        TextView salesAmountTv;
        @Bind(R.id.profits_tv)
        TextView profitsTv;
        @Bind(R.id.popularity_tv)
        TextView popularityTv;
        @Bind(R.id.sales_volume_tv)
        TextView salesVolumeTv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
