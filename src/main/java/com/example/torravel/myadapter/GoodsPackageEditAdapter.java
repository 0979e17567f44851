/*
 * Binds the goods inside a package, held as JSONObjects, into RecyclerView rows that show a spec
 * description, the quantity with its unit, and a batch number section whose form depends on
 * pageType. On the out-order page the batch number is an editable field. A watcher bound to each
 * row writes edits back into the item's JSON under "batchNumber". When GoodsItemUtils.hasNongyao
 * holds, the watcher also marks the field red while it is empty and asks
 * GoodsOutPackageEditActivity to refresh its confirm button. On the list and MES return pages the
 * batch number is read-only, and on the return page it is hidden.
 */
package com.example.torravel.myadapter;

import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.goodsout.order.GoodsOutPackageEditActivity;
import com.example.torravel.model.TBConstants;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import app.utils.SimpleTextWatcher;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsPackageEditAdapter extends BaseRecyclerAdapter<JSONObject> {

    /**
     * 页面类型，决定生产日期/生产批号的显示方式及是否可编辑
     */
    private int pageType;
    /**
     * Optional. The per-row focus listener reads this field when focus changes, not at bind time,
     * so setting it after rows are bound still takes effect.
     */
    private View.OnFocusChangeListener focusChangeListener;

    public GoodsPackageEditAdapter(int pageType) {
        this.pageType = pageType;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the row gets the RecyclerView's layout
        // params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_goods_package_out_edit, parent, false);
        return new GoodsPackageEditViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int positionInList, final JSONObject item) {
        final GoodsPackageEditViewHolder viewHolder = (GoodsPackageEditViewHolder) holder;

        // The row title is a spec description built from packing quantity, accessory unit, name,
        // primary unit, bulk unit and bulk quantity.
        String ruleDescribe = GoodsItemUtils.buildDetailText(item.optString("packingQuantity"), item.optString("accessoryUnit"),
                item.optString("goodsName"), item.optString("primaryUnit"),
                item.optString("bulkUnit"), item.optString("bulkQuantity")).toString();
        viewHolder.nameTv.setText(ruleDescribe);

        String batchNumber = item.optString("batchNumber");//生产批号
        // bagSale chooses which of the primary, accessory or bulk unit names the quantity; optInt
        // gives 0 when the key is missing.
        String unit = GoodsItemUtils.pickByUnitType(item.optInt("bagSale"), item.optString("primaryUnit"),
                item.optString("accessoryUnit"), item.optString("bulkUnit"));
        // E.g. quantity "2" and unit "box" show the quantity label followed by "2 box".
        viewHolder.quantityTv.setText(TextUtils.concat("数量: ", item.optString("quantity"), " ", unit));

        switch (pageType) {
            case TBConstants.TBMES_NUMBER_OUTORDER:
                viewHolder.batchNumberLayout.setVisibility(View.VISIBLE);
                viewHolder.batchNumberTv.setText("生产日期/生产批号");
                viewHolder.batchNumberEt.setVisibility(View.VISIBLE);

                // Marks the field as required. The watcher captures this value, so later edits use
                // the value from this bind.
                final boolean enabled = GoodsItemUtils.hasNongyao(item.optString("categoryName"),
                        item.optString("categoryDescription"));
                viewHolder.batchNumberEt.setHint(enabled ? "农药产品必填" : "选填");
                // The text is set before this bind adds its watcher, so the current watcher does
                // not fire for it. The watcher added by an earlier bind on this recycled view is
                // removed first, so it cannot write into the item it was bound to.
                if (viewHolder.batchNumberWatcher != null) {
                    viewHolder.batchNumberEt.removeTextChangedListener(viewHolder.batchNumberWatcher);
                }
                viewHolder.batchNumberEt.setText(batchNumber);//初始化赋值
                viewHolder.batchNumberWatcher = new SimpleTextWatcher() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Required fields turn red while empty and gray once filled. Optional
                        // fields keep their background.
                        if (enabled) {
                            viewHolder.batchNumberEt.setBackgroundResource(TextUtils.isEmpty(s) ?
                                    R.drawable.input_bg_red_stroke : R.drawable.input_bg_gray_stroke);
                        }
                        try {
                            // Writes straight into the bound JSONObject, so the edit is stored in
                            // the shared item and not only in the view.
                            item.put("batchNumber", s.toString());
                            // Only required fields refresh the confirm button, and only when the
                            // adapter's context is that activity.
                            if (enabled && GoodsPackageEditAdapter.this.context instanceof GoodsOutPackageEditActivity) {
                                ((GoodsOutPackageEditActivity) GoodsPackageEditAdapter.this.context).updateConfirmButton();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                };
                viewHolder.batchNumberEt.addTextChangedListener(viewHolder.batchNumberWatcher);
                break;
            case TBConstants.TBMES_NUMBER_OUTORDER_RETURN_MES:
            case TBConstants.TBMES_NUMBER_OUTORDER_LIST:
                // Read-only mode hides the whole section when the batch number is empty or
                // missing, because optString returns an empty string for a missing key.
                viewHolder.batchNumberLayout.setVisibility(TextUtils.isEmpty(batchNumber) ? View.GONE : View.VISIBLE);
                viewHolder.batchNumberTv.setText(TextUtils.concat("生产日期/生产批号: ", batchNumber));
                viewHolder.batchNumberEt.setVisibility(View.GONE);
                break;
            // The return mode never shows a batch number. For any other pageType the visibility is left
            // as the recycled view had it.
            case TBConstants.TBMES_NUMBER_OUTORDER_RETURN:
                viewHolder.batchNumberLayout.setVisibility(View.GONE);
                break;
        }

        // Replaced on every bind. It forwards to whatever focusChangeListener is set when focus
        // changes, and does nothing if none is set.
        viewHolder.batchNumberEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
    }

    private static final class GoodsPackageEditViewHolder extends RecyclerView.ViewHolder {
        TextView nameTv;
        TextView quantityTv;
        LinearLayout batchNumberLayout;
        TextView batchNumberTv, batchNumberEt;
        /**
         * The watcher added by the last bind, kept so the next bind on this holder can remove it.
         */
        SimpleTextWatcher batchNumberWatcher;

        public GoodsPackageEditViewHolder(@NonNull View itemView) {
            super(itemView);
            nameTv = itemView.findViewById(R.id.name_tv);
            quantityTv = itemView.findViewById(R.id.quantity_tv);
            batchNumberLayout = itemView.findViewById(R.id.batch_number_ll);
            batchNumberTv = itemView.findViewById(R.id.batch_number_tv);
            batchNumberEt = itemView.findViewById(R.id.batch_number_et);
        }
    }
}
