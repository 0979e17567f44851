/*
 * Lists goods as selectable rows and tracks which item IDs are selected. Binding fills each row
 * from a GoodsItemBean: an optional picture with an unavailable mask, a spec or model line, the
 * guide price, a code line and a radio icon that reflects membership in selectedItemIds. A row tap
 * only goes to the registered OnGoodsClickListener. Selection changes through toggleSelection or
 * selectAll, and each of these rebinds every row with notifyDataSetChanged. allItemIds caches
 * every ID in the base class's dataList; selectAll clears it and rebuilds it before copying it.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.example.kingnew.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.kingnew.myview.RoundedCornersTransformation;
import com.example.torravel.util.picture.PictureUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.torravel.dian.GoodsItemBean;


public class GoodsImportAdapter extends BaseRecyclerAdapter<GoodsItemBean> {

    /**
     * Holds each ID at most once, because toggleSelection adds an ID only when it is absent;
     * isAllSelected depends on this when it compares sizes.
     */
    private List<String> selectedItemIds;
    /**
     * Lazily filled cache of the IDs in dataList; an empty list means it is rebuilt on the next
     * getAllItemIds call.
     */
    private List<String> allItemIds;
    private Context context;

    private static final String PREF_NAME = "basic_pref";

    /**
     * Read once in the constructor, so a later change to the stored preference only affects
     * adapters created after it.
     */
    private boolean imagesVisible = true; //隐藏或者显示图片
    //图片圆角
    private int cornerRadius;


    public interface OnGoodsClickListener {
        void onGoodsClick(GoodsItemBean goodsItemBean);

    }

    private OnGoodsClickListener listener;

    public GoodsImportAdapter(Context context) {
        selectedItemIds = new ArrayList<>();
        allItemIds = new ArrayList<>();
        this.context = context;
        cornerRadius = context.getResources().getInteger(R.integer.round_corner_dp);
        //存储
        SharedPreferences pref = this.context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        //获取隐藏或者显示图片
        imagesVisible = pref.getBoolean("isHided", true);
    }

    private List<String> getAllItemIds() {
        // The cache is filled only when empty, so a caller that needs it to match the current
        // dataList clears it first, as selectAll does.
        if (ListUtils.isEmpty(allItemIds)) {
            allItemIds = new ArrayList<>();
            for (GoodsItemBean goodsItemBean : dataList) {
                allItemIds.add(goodsItemBean.getItemId());
            }
        }
        return allItemIds;
    }

    /**
     * Returns the live list, not a copy, so a caller that changes it changes the selection the
     * rows show.
     */
    public List<String> getSelectedItemIds() {
        return selectedItemIds;
    }

    public boolean isAllSelected() {
        // True when the count of selected IDs equals the row count the base class reports; for
        // example, 5 selected out of 5 goods gives true.
        return selectedItemIds.size() == getRealItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_goods_import, parent, false);
        return new GoodsImportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final GoodsItemBean goodsItemBean) {
        if (holder instanceof GoodsImportViewHolder) {
            GoodsImportViewHolder itemViewHolder = (GoodsImportViewHolder) holder;
            StringBuilder builder = null;
            // 图片
            if (imagesVisible) {
                // The picture is shown, and the mask over it is hidden only when the status is the
                // string "1".
                itemViewHolder.goodsImage.setVisibility(View.VISIBLE);
                //判断状态
                if (goodsItemBean.getStatus().equals("1")) {
                    //可用
                    itemViewHolder.maskImage.setVisibility(View.GONE);
                } else {
                    //不可用
                    itemViewHolder.maskImage.setVisibility(View.VISIBLE);
                }
                 //图片判断，一图，二图，三图，优先级依次
                String url = "";
                // The first non-empty of the three image URLs wins; if all three are empty, the
                // URL stays empty and the placeholder drawable is set directly.
                if (!TextUtils.isEmpty(goodsItemBean.getOneImageUrl())) {
                    url = goodsItemBean.getOneImageUrl();
                } else if (!TextUtils.isEmpty(goodsItemBean.getTwoImageUrl())) {
                    url = goodsItemBean.getTwoImageUrl();
                } else if (!TextUtils.isEmpty(goodsItemBean.getThreeImageUrl())) {
                    url = goodsItemBean.getThreeImageUrl();
                }

                if (!TextUtils.isEmpty(url)) {
                    url = PictureUtils.buildAppFilePath(url);
                }
                // Checked again after buildAppFilePath, so an empty built path also falls back to
                // the placeholder instead of reaching Glide.
                if (!TextUtils.isEmpty(url)) {
                    // Glide center-crops the image before rounding its corners with the radius
                    // read in the constructor, and shows no_goodimage if loading fails.
                    Glide.with(context)
                            .load(url)
                            .error(R.drawable.no_goodimage)
                            .transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                    new RoundedCornersTransformation(context, cornerRadius)})
                            .into(itemViewHolder.goodsImage);
                } else {
                    itemViewHolder.goodsImage.setImageResource(R.drawable.no_goodimage);
                }
            } else {
                // With pictures turned off, both image views are hidden, so a recycled row does
                // not keep a picture or mask from an earlier bind.
                itemViewHolder.goodsImage.setVisibility(View.GONE);
                itemViewHolder.maskImage.setVisibility(View.GONE);
            }
            itemViewHolder.goodsNameText.setText(goodsItemBean.getName());

            String packingQuantity = goodsItemBean.getPackingQuantity();

            // 处理 规格
            builder = new StringBuilder();
            // Goods that GoodsItemUtils.isIncompleteUnit accepts show a model line from the
            // primary unit, with 未填写 when that unit is empty; all other goods show a spec line.
            if (GoodsItemUtils.isIncompleteUnit(goodsItemBean)) {
                // 判断是 型号
                String sellingParam = goodsItemBean.getPrimaryUnit();
                builder.append("型号：");
                builder.append(TextUtils.isEmpty(sellingParam)?"未填写":sellingParam);
            } else {
                // 否则为 规格
                String packing = StringUtils.formatSpec(packingQuantity);
                builder.append("规格：");
                builder.append(packing);
                builder.append(" ");
                builder.append(goodsItemBean.getAccessoryUnit());
                builder.append("/");
                builder.append(goodsItemBean.getPrimaryUnit());

                if (!TextUtils.isEmpty(goodsItemBean.getBulkUnit())) {
                    builder.append(" × ");
                    builder.append(goodsItemBean.getBulkQuantity());
                    builder.append(" ");
                    builder.append(goodsItemBean.getPrimaryUnit());
                    builder.append("/");
                    builder.append(goodsItemBean.getBulkUnit());
                }
            }
            itemViewHolder.packingText.setText(builder);

            //售价
            String salesPrice = "售价：" + StringUtils.formatPrice(goodsItemBean.getSalesGuidancePrice()) + " 元";
            itemViewHolder.salesPriceText.setText(salesPrice);

            //优先级，条码输入条码，条码，商品id
            itemViewHolder.barCodeText.setVisibility(View.VISIBLE);
            // The code line uses the input code, else the bar code, else the item ID, so it is
            // always rewritten on every bind.
            if (!TextUtils.isEmpty(goodsItemBean.getInputCode())) {
                itemViewHolder.barCodeText.setText("条码：" + goodsItemBean.getInputCode());
            } else if (!TextUtils.isEmpty(goodsItemBean.getBarCode())) {
                itemViewHolder.barCodeText.setText("条码：" + goodsItemBean.getBarCode());
            } else {
                itemViewHolder.barCodeText.setText("条码：" + goodsItemBean.getItemId());
            }

            // The radio icon is set on every bind, so it follows selectedItemIds after each
            // notifyDataSetChanged.
            if (selectedItemIds.contains(goodsItemBean.getItemId())) { //如果该商品被选中了
                itemViewHolder.selectedImage.setImageResource(R.drawable.ic_radio_sel);
            } else {
                itemViewHolder.selectedImage.setImageResource(R.drawable.ic_radio_nor1);
            }
            // The tap only hands the bean to the listener; the adapter does not change the
            // selection itself.
            itemViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != listener) {
                        listener.onGoodsClick(goodsItemBean);
                    }
                }
            });
        }
    }

    class GoodsImportViewHolder extends BaseRecyclerAdapter<GoodsItemBean>.BaseViewHolder {
        private View rootView;
        private ImageView goodsImage;
        private ImageView maskImage; //不可用图片
        private TextView goodsNameText;
        private TextView packingText;
        private TextView salesPriceText;
        private TextView barCodeText;
        private ImageView selectedImage; //是否选中

        public GoodsImportViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            goodsImage = rootView.findViewById(R.id.goods_image_iv);
            maskImage = rootView.findViewById(R.id.ic_mask_iv);
            goodsNameText = rootView.findViewById(R.id.goods_name_tv);
            packingText = rootView.findViewById(R.id.packing_quantity_tv);
            salesPriceText = rootView.findViewById(R.id.sales_guidance_price_tv);
            barCodeText = rootView.findViewById(R.id.bar_code_tv);
            selectedImage = rootView.findViewById(R.id.is_selected_iv);
        }
    }

    /**
     * 切换某个item的选中状态
     *
     * @param itemId
     */
    public void toggleSelection(String itemId) {
        // Adds the ID when it is absent and removes it when present, then rebinds all rows so the
        // radio icons match.
        if (!selectedItemIds.contains(itemId)) {
            selectedItemIds.add(itemId);
        } else {
            selectedItemIds.remove(itemId);
        }
        notifyDataSetChanged();
    }

    /**
     * 全选或者全不选
     *
     * @param isSelectAllOrCancleAll true，全选；false，全不选
     */
    public void selectAll(boolean isSelectAllOrCancleAll) {
        if (isSelectAllOrCancleAll) {
            // 重新收集全部id，并复制一份，避免后续取消选中时改动全部id列表
            allItemIds.clear();
            // Example: with goods A, B and C this selects [A, B, C]; a later toggleSelection of B
            // then leaves allItemIds as [A, B, C].
            selectedItemIds = new ArrayList<>(getAllItemIds());
        } else {
            // Clears the current list in place, so a list obtained from getSelectedItemIds since
            // the last select-all is emptied as well, whereas select-all swaps in a new list
            // object.
            selectedItemIds.clear();
        }
        notifyDataSetChanged();
    }

    public void setOnGoodsClickListener(OnGoodsClickListener onGoodsClickListener) {
        listener = onGoodsClickListener;
    }
}
