/*
 * Turns each purchase record of ID-scan credits into one list row. BaseRecyclerAdapter creates
 * rows through onCreateItemViewHolder and passes every record to onBindViewHolder, which fills the
 * four text views that ChargeViewHolder looked up once per inflated row.
 */
package com.example.kingnew.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.javabean.IdentifyChargeHistoryBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Rows of the ID-scan credit purchases: how many scans, the price paid, who bought and when.
 */
public class IdentifyChargeHistoryAdapter extends BaseRecyclerAdapter<IdentifyChargeHistoryBean.DataBean.ContentBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_identify_charge_history, parent, false);
        return new ChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, IdentifyChargeHistoryBean.DataBean.ContentBean item) {
        ChargeViewHolder viewHolder = (ChargeViewHolder) holder;
        // A missing quantity is shown as zero, so the row reads 购买 0 次 rather than failing on the
        // null.
        viewHolder.quantityTv.setText("购买 " + (item.getQuantity() == null ? 0 : item.getQuantity()) + " 次");
        // BigDecimal.valueOf works from the number's shortest decimal text, so 3.005 stays 3.005
        // and rounds HALF_UP to 3.01; a missing price shows as 0.00.
        BigDecimal price = item.getTotalPrice() == null ? BigDecimal.ZERO : BigDecimal.valueOf(item.getTotalPrice());
        // Two decimals are always shown, so 12.5 becomes 12.50 元; toPlainString keeps large
        // amounts out of exponent notation.
        viewHolder.totalPriceTv.setText(price.setScale(2, RoundingMode.HALF_UP).toPlainString() + " 元");
        viewHolder.createUserTv.setText("操作人: " + item.getCreateUserName());
        viewHolder.createTimeTv.setText(item.getCreateTime());
    }

    static class ChargeViewHolder extends RecyclerView.ViewHolder {

        TextView quantityTv;
        TextView totalPriceTv;
        TextView createUserTv;
        TextView createTimeTv;

        ChargeViewHolder(View itemView) {
            super(itemView);
            quantityTv = itemView.findViewById(R.id.quantity_tv);
            totalPriceTv = itemView.findViewById(R.id.total_price_tv);
            createUserTv = itemView.findViewById(R.id.create_user_tv);
            createTimeTv = itemView.findViewById(R.id.create_time_tv);
        }
    }
}
