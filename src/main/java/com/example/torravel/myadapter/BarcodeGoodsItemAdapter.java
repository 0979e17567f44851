/*
 * Lets the user pick goods for barcode labels. Each row shows an item's name, unit text and
 * barcode value, with a check mark when the item is in the goods list. Tapping a row adds the item
 * to or removes it from that list, then updates the select-all icon and the submit button's state
 * and count. Tapping the picture opens BarcodeImageActivity for the item. The goods list, icon and
 * button come from the caller and are changed in place.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.other.barcode.BarcodeImageActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.List;

import me.torravel.dian.GoodsItemBean;

public class BarcodeGoodsItemAdapter extends BaseRecyclerAdapter<GoodsItemBean> {

    private ImageView checkAllIv;
    private Button submitBtn;
    /**
     * refreshCheckAllIcon overwrites this on every bind and tap, so the constructor's value lasts
     * only until the first row is bound.
     */
    private boolean checkedAll;

    /**
     * Counts selected items found in dataList and stops at the first one missing. All-checked
     * holds only when every selected item is found and there are at least as many selected as
     * listed. With 3 listed items and the same 3 selected, num reaches 3 and the icon becomes
     * ic_radio_sel. With 2 of 3 selected, the size test fails and ic_radio_nor1 shows. Matching
     * uses contains, so it follows GoodsItemBean's equals.
     */
    private void refreshCheckAllIcon() {
        if (!ListUtils.isEmpty(goods) && goods.size() >= dataList.size()) {
            int num = 0;
            for (GoodsItemBean goodsItemBean : goods) {
                if (!dataList.contains(goodsItemBean)) {
                    checkedAll = false;
                    break;
                }
                num++;
            }
            checkedAll = num == goods.size() ? true : false;
        } else {
            checkedAll = false;
        }

        if (checkedAll) {
            checkAllIv.setImageResource(R.drawable.ic_radio_sel);
        } else {
            checkAllIv.setImageResource(R.drawable.ic_radio_nor1);
        }
    }

    // 上下文
    private Context context;
    /**
     * The adapter adds to and removes from this same list object, so the caller sees the current
     * selection without a callback.
     */
    private List<GoodsItemBean> goods;

    public BarcodeGoodsItemAdapter(Context context,
                                   List<GoodsItemBean> goods, ImageView checkAllIv, boolean checkedAll, Button submitBtn) {
        this.context = context;
        this.goods = goods;
        this.checkAllIv = checkAllIv;
        this.checkedAll = checkedAll;
        this.submitBtn = submitBtn;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // 实例化展示的layout
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_barcodegoodsitemliststyle, parent, false);
        return new MyViewHolder(layout);
    }

    // 子布局ViewHolder 继承自 RecyclerView.ViewHolder
    // 1. 在此获取布局文件中的控件
    class MyViewHolder extends BaseViewHolder {

        @Bind(R.id.name)
        TextView nameTextView;
        @Bind(R.id.packingQuantity)
        TextView quatyTextView;
        @Bind(R.id.salesGuidancePrice)
        TextView priceTextView;
        @Bind(R.id.goodsimage)
        ImageView goodsImageView;
        @Bind(R.id.check_iv)
        ImageView checkIv;

        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, GoodsItemBean item) {
        if (holder instanceof MyViewHolder) {
            final MyViewHolder myHolder = (MyViewHolder) holder;
            myHolder.nameTextView.setText(item.getName());

            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            // Items GoodsItemUtils flags as incomplete show only their primary unit, or 未填写 when
            // it is empty. Other items show packing quantity per accessory and primary unit, with
            // a bulk part only when a bulk unit is set.
            if (GoodsItemUtils.isIncompleteUnit(item)) {
                String primaryUnit = TextUtils.isEmpty(item.getPrimaryUnit()) ? "未填写" : item.getPrimaryUnit();
                stringBuilder.append("型号：").append(primaryUnit);
            } else {
                stringBuilder.append("规格: ").append(StringUtils.formatQuantity(item.getPackingQuantity()))
                        .append(" ").append(item.getAccessoryUnit()).append("/").append(item.getPrimaryUnit());

                if (!TextUtils.isEmpty(item.getBulkUnit())) {
                    stringBuilder.append(" ").append(StringUtils.getSeparator()).append(" ")
                            .append(item.getBulkQuantity()).append(" ")
                            .append(item.getPrimaryUnit()).append("/").append(item.getBulkUnit());
                }
            }
            myHolder.quatyTextView.setText(stringBuilder);
            myHolder.priceTextView.setText("条码：" + BarcodeImageActivity.getBarcodeValue(item));
            // The check mark comes from membership in goods, not from the holder, so a recycled
            // holder shows the right state for its new item.
            if (!ListUtils.isEmpty(goods) && goods.contains(item)) {
                myHolder.checkIv.setImageResource(R.drawable.ic_radio_sel);
            } else {
                myHolder.checkIv.setImageResource(R.drawable.ic_radio_nor1);
            }
            // Refreshed on each bind so the select-all icon follows the current lists. The row
            // listener below captures this bind's item and holder and sets the check icon directly
            // instead of rebinding.
            refreshCheckAllIcon();
            //点击事件
            myHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty list and a list without the item both lead to add; only an item
                    // already present is removed.
                    if (!ListUtils.isEmpty(goods)) {
                        if (goods.contains(item)) {
                            goods.remove(item);
                            myHolder.checkIv.setImageResource(R.drawable.ic_radio_nor1);
                        } else {
                            goods.add(item);
                            myHolder.checkIv.setImageResource(R.drawable.ic_radio_sel);
                        }
                    } else {
                        goods.add(item);
                        myHolder.checkIv.setImageResource(R.drawable.ic_radio_sel);
                    }
                    refreshCheckAllIcon();

                    //判断按钮是否可以点击
                    if (!ListUtils.isEmpty(goods)) {
                        // The button is enabled in the theme color while at least one item is
                        // selected and disabled in gray otherwise. Its text carries the count, so
                        // two selected items end it with (2).
                        submitBtn.setEnabled(true);
                        submitBtn.setBackgroundColor(context.getResources().getColor(R.color.the_theme_color));
                    } else {
                        submitBtn.setEnabled(false);
                        submitBtn.setBackgroundColor(context.getResources().getColor(R.color.list_text_gray_color));
                    }
                    //按钮文字修改
                    submitBtn.setText("生成条码标签并保存至相册(" + goods.size() + ")");
                }
            });

            // Every row shows the same default picture, and nothing is loaded from the item.
            myHolder.goodsImageView.setImageResource(R.drawable.im_lab_default);
            myHolder.goodsImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The whole bean goes to BarcodeImageActivity as the goods extra.
                    Intent intent = new Intent(context, BarcodeImageActivity.class);
                    intent.putExtra("goods", item);
                    context.startActivity(intent);
                }
            });


        }
    }

}
