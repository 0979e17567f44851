/*
 * Lists chain goods for import in a RecyclerView and keeps a multi-selection as a list of goods
 * ids. Each bind draws name, spec, price and barcode, then sets the row's state from the selection
 * and the bean's exist value: selected, selectable (exist 0) or imported (non-zero, grayed and not
 * clickable). Taps on selectable rows go to the listener, which is expected to call
 * toggleSelection, because the adapter never changes the selection by itself. Whether images show
 * is read once from shared preferences in the constructor.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.ChainGoodsItemBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChainGoodsImportAdapter extends BaseRecyclerAdapter<ChainGoodsItemBean> {

    /**
     * Chain goods ids currently chosen, in insertion order. No id appears twice, because
     * toggleSelection removes an id it already holds.
     */
    private List<Long> selectedIds = new ArrayList<>();
    private OnChainGoodsClickListener listener;
    private boolean showImages;
    private static final String PREFS_NAME = "basic_pref";
    private int textNormalColor, textGrayColor;
    private int roundCornerPx;
    private Context context;

    public ChainGoodsImportAdapter(Context context) {
        this.context = context;
        roundCornerPx = context.getResources().getInteger(R.integer.round_corner_dp);
        // Read only once, so a later change to the stored flag takes effect only in a new adapter.
        // A missing key means images are shown.
        showImages = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getBoolean("isHided", true);
        textNormalColor = context.getResources().getColor(R.color.list_text_normal_color);
        textGrayColor = context.getResources().getColor(R.color.list_text_gray_color);
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter what rows show after the next
     * refresh.
     */
    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_chain_goods_import, parent, false);
        return new ChainGoodsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, ChainGoodsItemBean itemBean) {
        if (holder instanceof ChainGoodsViewHolder) {
            ChainGoodsViewHolder holder2 = (ChainGoodsViewHolder) holder;
            // When showImages is true the image shows, and the mask covers it only for goods whose
            // exist value is non-zero.
            if (showImages) {
                holder2.imageView.setVisibility(View.VISIBLE);
                if (itemBean.getExist() == 0) {
                    holder2.maskView.setVisibility(View.GONE);
                } else {
                    holder2.maskView.setVisibility(View.VISIBLE);
                }

            } else {
                // Both views are hidden explicitly because holders are recycled and may still show
                // the image from an earlier row.
                holder2.imageView.setVisibility(View.GONE);
                holder2.maskView.setVisibility(View.GONE);

            }
            holder2.nameView.setText(itemBean.getGoodsName());
            holder2.specView.setText("规格：" + itemBean.getSpec());

            // The big price is used when it is non-empty; otherwise the small price is shown, even
            // if it is empty too.
            if (!TextUtils.isEmpty(itemBean.getBigPrice())) {
                holder2.priceView.setText("售价：" + itemBean.getBigPrice());
            } else {
                holder2.priceView.setText("售价：" + itemBean.getSmallPrice());
            }
            holder2.barcodeView.setVisibility(View.VISIBLE);
            holder2.barcodeView.setText("条码：" + itemBean.getBarcode());


            // Selection is checked first, so a selected id shows the checked radio even when its
            // exist value is non-zero.
            if (selectedIds.contains(itemBean.getChainGoodsId())) {
                holder2.importedView.setVisibility(View.GONE);
                holder2.selectedView.setVisibility(View.VISIBLE);
                holder2.selectedView.setImageResource(R.drawable.ic_radio_sel);

            } else if (itemBean.getExist() == 0) {
                holder2.importedView.setVisibility(View.GONE);
                holder2.selectedView.setVisibility(View.VISIBLE);
                holder2.selectedView.setImageResource(R.drawable.ic_radio_nor1);
            } else {
                // Exist is non-zero and the id is not selected, so the imported marker replaces
                // the radio.
                holder2.importedView.setVisibility(View.VISIBLE);
                holder2.selectedView.setVisibility(View.GONE);
            }

            //普通 黑色
            if (itemBean.getExist() == 0) {
                holder2.nameView.setTextColor(textNormalColor);
                holder2.specView.setTextColor(textNormalColor);
                holder2.priceView.setTextColor(textNormalColor);
                holder2.barcodeView.setTextColor(textNormalColor);

            } else {
                holder2.nameView.setTextColor(textGrayColor);    //灰色
                holder2.specView.setTextColor(textGrayColor);
                holder2.priceView.setTextColor(textGrayColor);
                holder2.barcodeView.setTextColor(textGrayColor);
            }

            holder2.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows with a non-zero exist value swallow taps, so the listener only receives
                    // goods that can still be imported.
                    if (listener != null && itemBean.getExist() == 0) {
                        listener.onGoodsClick(itemBean);
                    }
                }
            });
        }
    }

    /**
     * Adds the id if it is absent and removes it if present, so toggling 42 twice leaves the list
     * as it was. Every call refreshes the whole list so the radios are redrawn, and the lookup is
     * linear in the number of selected ids.
     */
    public void toggleSelection(long itemId) {
        if (!selectedIds.contains(itemId)) {
            selectedIds.add(itemId);
        } else {
            selectedIds.remove(itemId);
        }
        notifyDataSetChanged();
    }

    public void setListener(OnChainGoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the root view for click handling, plus the image, mask, radio and imported marker and
     * the four text fields.
     */
    class ChainGoodsViewHolder extends BaseRecyclerAdapter<ChainGoodsItemBean>.BaseViewHolder {

        private View rootView;
        private ImageView imageView, maskView, selectedView, importedView;
        private TextView nameView, specView, priceView, barcodeView;

        public ChainGoodsViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imageView = itemView.findViewById(R.id.goods_image_iv);
            maskView = itemView.findViewById(R.id.ic_mask_iv);
            nameView = itemView.findViewById(R.id.goods_name_tv);
            specView = itemView.findViewById(R.id.packing_quantity_tv);
            priceView = itemView.findViewById(R.id.sales_guidance_price_tv);
            barcodeView = itemView.findViewById(R.id.bar_code_tv);
            selectedView = itemView.findViewById(R.id.is_selected_iv);
            importedView = itemView.findViewById(R.id.is_imported_iv);
        }
    }

    public interface OnChainGoodsClickListener {
        void onGoodsClick(ChainGoodsItemBean goodsItemBean);
    }

}
