/*
 * Binds each stock movement record of one goods item into a row: a bill title, a signed quantity,
 * the creation date and, for records whose status is not 0, a revoked marker with the texts
 * disabled. The goods' unit setup, held in allStock and fixed at construction, decides how the
 * quantity is written. It is either a bare number, a number in the primary unit, or whole bulk
 * units plus a primary-unit remainder. The base adapter passes each record to the bind method.
 */
package com.example.kingnew.myadapter;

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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AllStockBean;
import com.example.torravel.javabean.GoodsInStockDeatailBean;
import com.example.kingnew.stockformat.StockTextFormatter;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

public class GoodsInStockDeatailAdapter extends BaseRecyclerAdapter<GoodsInStockDeatailBean> {

    /**
     * Unit data shared by every row; each bind reads the packing, accessory, bulk and primary
     * units from it.
     */
    private AllStockBean allStock;


    public GoodsInStockDeatailAdapter(AllStockBean allStock) {
        this.allStock = allStock;
    }

    @Override
    public MyViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_instock_list_detail_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final GoodsInStockDeatailBean itemdata) {

        MyViewHolder mHolder = (MyViewHolder) holder;

        mHolder.itemNameTv.setText(StockTextFormatter.getBillTitle(itemdata.getType(), itemdata.getStatus(), itemdata.getUserName()));

        int sign = itemdata.getType();
        StringBuilder desc = new StringBuilder();
        String signText = "";
        // When GoodsItemUtils.anyEmpty flags the packing quantity or accessory unit, the quantity
        // is written as a bare signed number with no unit.
        if (GoodsItemUtils.anyEmpty(allStock.getPackingQuantity(), allStock.getAccessoryUnit())) {
            signText = StockTextFormatter.getSignPrefix(sign);
            desc.append(signText).append(" ")
                    .append(StringUtils.formatNumber(itemdata.getQuantity()));
        }
        else {
            if (TextUtils.isEmpty(allStock.getBulkUnit())) {
                signText = StockTextFormatter.getSignPrefix(sign);
                desc.append(signText)
                        .append(" ").append(StringUtils.formatDecimal(itemdata.getQuantity()))
                        .append(" ").append(allStock.getPrimaryUnit());
            }

            else {
                // The bulk quantity is kept as a decimal; a value of 0 or less leaves higherPart at 0,
                // so the quantity is shown in the primary unit.
                double unitQuantity = StringUtils.parseDouble(allStock.getBulkQuantity());
                // For example, with a bulk quantity of 10 and a record quantity of 25, higherPart
                // is 2 and the remainder is 5. That gives the sign, 2 and the bulk unit, then 5
                // and the primary unit. A quantity of 8 gives higherPart 0 and falls back to 8 in
                // the primary unit.
                long higherPart = unitQuantity > 0 ? (long) (itemdata.getQuantity() / unitQuantity) : 0;
                if (higherPart <= 0) {
                    signText = StockTextFormatter.getSignPrefix(sign);
                    desc.append(signText)
                            .append(" ").append(StringUtils.formatDecimal(itemdata.getQuantity()))
                            .append(" ").append(allStock.getPrimaryUnit());
                } else {
                    double remainder = itemdata.getQuantity() % unitQuantity;
                    signText = StockTextFormatter.getSignPrefix(sign);
                    desc.append(signText)
                            .append(" ").append(higherPart)
                            .append(" ").append(allStock.getBulkUnit());
                    // An exact multiple, such as 30 with a bulk quantity of 10, leaves remainder 0
                    // and shows only 3 bulk units.
                    if (0 != remainder) {
                        desc.append(" ").append(StringUtils.formatDecimal(remainder))
                                .append(" ").append(allStock.getPrimaryUnit());
                    }
                }
            }
        }
        mHolder.quantityTv.setText(desc);

        mHolder.dateIv.setText(DateFormats.dateFormat.format(itemdata.getCreateDate()));

        // Set on every bind; no branch here hides the divider.
        mHolder.divider.setVisibility(View.VISIBLE);

        //是否已撤销
        if (itemdata.getStatus() == 0) {
            // INVISIBLE rather than GONE keeps the marker's space. Both branches set all four
            // views, so a recycled row never keeps another record's state.
            mHolder.revertedIv.setVisibility(View.INVISIBLE);
            mHolder.itemNameTv.setEnabled(true);
            mHolder.dateIv.setEnabled(true);
            mHolder.quantityTv.setEnabled(true);
        }
        else {
            mHolder.revertedIv.setVisibility(View.VISIBLE);
            mHolder.itemNameTv.setEnabled(false);
            mHolder.dateIv.setEnabled(false);
            mHolder.quantityTv.setEnabled(false);
        }

    }

    class MyViewHolder extends BaseRecyclerAdapter<GoodsInStockDeatailBean>.BaseViewHolder {

        @Bind(R.id.item_name_tv)
        TextView itemNameTv;
        @Bind(R.id.quantity_tv)
        TextView quantityTv;
        @Bind(R.id.date_tv)
        TextView dateIv;
        @Bind(R.id.divide_line)
        View divider;
        @Bind(R.id.reverted_iv)
        ImageView revertedIv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
