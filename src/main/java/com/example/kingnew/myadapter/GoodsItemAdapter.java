/*
 * Shows goods items as list rows with name, spec or model text, a sale or purchase price, an
 * optional image, a top icon, and either a selected sign or a picked-quantity tag. Rows are marked
 * by matching item ids against two lists the caller hands in, selectedGoods and goodsList. The add
 * and remove methods change those lists in place and refresh only the given position. Display
 * switches are read at bind time, and only some setters notify. Taps reach an OnItemClickListener
 * with the row's position at tap time and its item.
 */
package com.example.kingnew.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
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

import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ClickUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

public class GoodsItemAdapter extends BaseRecyclerAdapter<GoodsItemBean> {
    /**
     * Picked goods with quantities. When non-empty, this list alone decides the selected sign, and
     * it is the only source for the quantity tag.
     */
    private List<SelectedGoodsItemBean> selectedGoods;
    /**
     * Second source for the selected sign, consulted only when selectedGoods is null or empty.
     */
    private List<GoodsItemBean> goodsList;
    private OnItemClickListener onItemClickListener;

    private static final String basicPrefName = "basic_pref";

    /**
     * Overwritten in the constructor from the isHided preference, which defaults to true.
     */
    private boolean showImages = true;
    private boolean purchaseMode = false;
    private boolean showQuantityTag = false;

    private boolean showTopIcon = false;

    private Context context;
    /**
     * Read from the round_corner_dp integer resource and handed to the rounded-corner transform
     * for each image.
     */
    private int cornerRadius;
    private boolean showPrice = true;

    public GoodsItemAdapter(Context context) {
        this.context = context;
        cornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
        SharedPreferences sharedPreferences = context.getSharedPreferences(basicPrefName, Context.MODE_PRIVATE);
        showImages = sharedPreferences.getBoolean("isHided", true);
    }

    //移除已有的商品(选择)
    public void removeSelectedGoods(SelectedGoodsItemBean goods, int position) {
        // The loop only checks that some entry shares the item id of goods. The removal then goes
        // through List.remove, which matches by equals, and only the given row is refreshed.
        if (selectedGoods != null && selectedGoods.size() > 0) {
            SelectedGoodsItemBean temp = null;
            for (SelectedGoodsItemBean goodsItemBean : selectedGoods) {
                if (goodsItemBean.getItemId().equals(goods.getItemId())) {
                    temp = goods;
                }
            }
            if (temp != null) {
                selectedGoods.remove(goods);
                notifyItemChanged(position);
            }

        }
    }

    /**
     * Read at bind time without a notify, so the caller must refresh for existing rows to change.
     * setShowQuantityTag and setPurchaseMode work the same way.
     */
    public void setShowTopIcon(boolean showTopIcon) {
        this.showTopIcon = showTopIcon;
    }

    public void setShowQuantityTag(boolean showQuantityTag) {
        this.showQuantityTag = showQuantityTag;
    }

    //获取当前列表数据
    public List<GoodsItemBean> getItems() {
        // Returns the base adapter's dataList itself rather than a copy.
        return dataList;
    }

    //替换当前列表数据
    public void setItems(List<GoodsItemBean> items) {
        setData(items);
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setSelectedGoods(List<SelectedGoodsItemBean> selectedGoods) {
        // The list is kept by reference, so addSelectedGoods and removeSelectedGoods modify the
        // caller's list.
        this.selectedGoods = selectedGoods;
        notifyDataSetChanged();
    }

    //设置已选商品列表
    public void setGoodsList(List<GoodsItemBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    public void setPurchaseMode(boolean purchaseMode) {
        this.purchaseMode = purchaseMode;
    }

    //添加已有的商品(选择)
    public void addSelectedGoods(SelectedGoodsItemBean goods, int position) {
        // Does nothing until setSelectedGoods has supplied a list. Duplicates are not checked, so
        // the same item can be added twice.
        if (selectedGoods != null) {
            selectedGoods.add(goods);
            notifyItemChanged(position);
        }
    }

    //移除已选的商品
    public void removeGoods(GoodsItemBean goods, int position) {
        // Matches by item id as in removeSelectedGoods, then removes the given object through
        // List.remove.
        if (goodsList != null && goodsList.size() > 0) {
            GoodsItemBean temp = null;
            for (GoodsItemBean goodsItemBean : goodsList) {
                if (goodsItemBean.getItemId().equals(goods.getItemId())) {
                    temp = goods;
                }
            }
            if (temp != null) {
                goodsList.remove(goods);
                notifyItemChanged(position);
            }

        }
    }

    //添加已有的商品
    public void addGoods(GoodsItemBean goods, int position) {
        // Like addSelectedGoods, this needs a list from setGoodsList first and appends without
        // checking for an existing item id.
        if (goodsList != null) {
            goodsList.add(goods);
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_goodsitemliststyle, parent, false);
        return new MyViewHolder(view);
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final GoodsItemBean item) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            // bagSale matters only in purchase mode: a value of 2 prices per bulk unit, and any
            // other value prices per primary unit.
            int bagSale = item.getBagSale();

            viewHolder.nameTextView.setText(item.getName());

            //设置规格、型号
            if (GoodsItemUtils.isIncompleteUnit(item)) {
                String typeString = TextUtils.isEmpty(item.getPrimaryUnit()) ? "未填写" : item.getPrimaryUnit();
                viewHolder.quatyTextView.setText("型号: " + typeString);
            }
            else {
                SpannableStringBuilder spec = new SpannableStringBuilder();
                spec.append("规格: ").append(StringUtils.formatDecimal(item.getPackingQuantity())).append(" ").append(item.getAccessoryUnit()).append("/").append(item.getPrimaryUnit());

                // With a bulk unit the spec gains a second factor. For packing quantity 20 and
                // bulk quantity 10, it reads as 20 accessory units per primary unit, times 10
                // primary units per bulk unit.
                if (!TextUtils.isEmpty(item.getBulkUnit())) {
                    spec.append(" ").append(StringUtils.getMultiplySign()).append(" ").append(item.getBulkQuantity()).append(" ").append(item.getPrimaryUnit()).append("/").append(item.getBulkUnit());
                }

                viewHolder.quatyTextView.setText(spec);
            }

            //判断是否是采购模式
            StringBuffer priceText = new StringBuffer();
            if (purchaseMode) {
                priceText.append("进货价：");
                priceText.append(StringUtils.formatPrice(item.getPrice()));
                priceText.append(" 元");

                if (!GoodsItemUtils.isIncompleteUnit(item)) {
                    String unit = bagSale == 2 ? item.getBulkUnit() : item.getPrimaryUnit();
                    priceText.append("/");
                    priceText.append(unit);
                }
            }
            else {
                priceText.append("售价：");
                priceText.append(StringUtils.formatPrice(item.getSalesGuidancePrice()));
                priceText.append(" 元");

                // Sale prices are quoted per primary unit only, and the unit suffix is omitted
                // when the primary unit is empty.
                if (!GoodsItemUtils.isIncompleteUnit(item) && !TextUtils.isEmpty(item.getPrimaryUnit())) {
                    priceText.append("/");
                    priceText.append(item.getPrimaryUnit());
                }
            }
            viewHolder.priceTextView.setText(priceText);

            //显示是否已选红色图标
            viewHolder.selectedSign.setVisibility(View.GONE);
            viewHolder.tvQuantityTag.setVisibility(View.GONE);
            if (!showQuantityTag) {
                // When selectedGoods has entries, it alone decides the sign, even if goodsList
                // also lists the item.
                if (selectedGoods != null && selectedGoods.size() > 0) {
                    for (SelectedGoodsItemBean goodsItemBean : selectedGoods) {
                        if (item.getItemId().equals(goodsItemBean.getItemId())) {
                            viewHolder.selectedSign.setVisibility(View.VISIBLE);
                        }
                    }
                } else if (!ListUtils.isEmpty(goodsList)) {
                    for (GoodsItemBean goodsItemBean : goodsList) {
                        if (item.getItemId().equals(goodsItemBean.getItemId())) {
                            viewHolder.selectedSign.setVisibility(View.VISIBLE);
                        }
                    }
                }
            } else {
                // In quantity-tag mode the sign stays hidden, and the tag shows the picked
                // quantity and out unit from selectedGoods; goodsList is not consulted.
                if (selectedGoods != null && selectedGoods.size() > 0) {
                    for (SelectedGoodsItemBean goodsItemBean : selectedGoods) {
                        if (item.getItemId().equals(goodsItemBean.getItemId())) {
                            viewHolder.tvQuantityTag.setText(StringUtils.formatDecimal(goodsItemBean.getQuantity()) + " " + goodsItemBean.getOutUnit());
                            viewHolder.tvQuantityTag.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            // The top icon needs both a positive top number and showTopIcon. INVISIBLE keeps its
            // space in the row.
            if (item.getTopNum() > 0 && showTopIcon) {
                viewHolder.ivTop.setVisibility(View.VISIBLE);
            } else {
                viewHolder.ivTop.setVisibility(View.INVISIBLE);
            }

            if (showImages) {
                viewHolder.goodsImageView.setVisibility(View.VISIBLE);
                String path = "";
                // The first non-empty of the three image URLs is used, checked in the order one,
                // two, three.
                if (!TextUtils.isEmpty(item.getOneImageUrl())) {
                    path = item.getOneImageUrl();
                } else if (!TextUtils.isEmpty(item.getTwoImageUrl())) {
                    path = item.getTwoImageUrl();
                } else if (!TextUtils.isEmpty(item.getThreeImageUrl())) {
                    path = item.getThreeImageUrl();
                }
                if (!TextUtils.isEmpty(path)) {
                    path = PictureUtils.buildAppFilePath(path);
                    com.bumptech.glide.Glide.with(context).load(path).error(R.drawable.no_goodimage)
                            .transform(new com.bumptech.glide.load.Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(), new RoundedCornersTransformation(context, cornerRadius)})

                            .into(viewHolder.goodsImageView);
                } else {
                    // Clearing cancels any load still pending for this view from a previous item,
                    // so that load cannot replace the placeholder later.
                    com.bumptech.glide.Glide.with(context).clear(viewHolder.goodsImageView);
                    viewHolder.goodsImageView.setImageResource(R.drawable.no_goodimage);
                }
            } else {
                viewHolder.goodsImageView.setVisibility(View.GONE);
            }

            //处理列表子项触发事件
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        if (!ClickUtils.isDuplicate()) {
                            onItemClickListener.onItemClick(v, getPosition(viewHolder), item);
                        }
                    }
                }
            });

            // Hiding uses GONE, so the row closes the gap left by the price.
            int priceVisibility = showPrice ? View.VISIBLE : View.GONE;
            viewHolder.priceTextView.setVisibility(priceVisibility);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Empty override: a listener of the base adapter's ItemClickListener type is dropped, and taps
     * reach only a listener set through the OnItemClickListener overload.
     */
    @Override
    public void setOnItemClickListener(ItemClickListener listener) {
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor, which must run before any
     * bind uses them.
     */
    class MyViewHolder extends BaseRecyclerAdapter<GoodsItemBean>.BaseViewHolder {
        View rootView;

        @Bind(R.id.goodsimage)
        ImageView goodsImageView;
        @Bind(R.id.name)
        TextView nameTextView;
        @Bind(R.id.packingQuantity)
        TextView quatyTextView;
        @Bind(R.id.salesGuidancePrice)
        TextView priceTextView;
        @Bind(R.id.selected_sign)
        ImageView selectedSign;
        @Bind(R.id.iv_top)
        ImageView ivTop;
        @Bind(R.id.tv_quantity_tag)
        TextView tvQuantityTag;
        @Bind(R.id.bar_code_tv)
        TextView barCodeTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GoodsItemBean item);
    }

}
