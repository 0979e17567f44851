/*
 * Binds SMS recharge history rows. Each MesChargeHistoryBean gives a price, a message count, a
 * title and a creation time, which are formatted into the four text views held by
 * ChargeHistoryViewHolder. Rows come from onCreateItemViewHolder inflating the history layout, and
 * binding has no click handling.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.MesChargeHistoryBean;
import com.example.torravel.javabean.MessageChargeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.text.DecimalFormat;
import java.util.Date;

public class MesChargeHistoryAdapter extends BaseRecyclerAdapter<MesChargeHistoryBean> {

    /**
     * One DecimalFormat per adapter, reused for every row. The pattern always prints two decimals,
     * so 12.5 becomes "12.50" and 3 becomes "3.00".
     */
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new ChargeHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_charge_history,
                parent, false));
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
                                 final MesChargeHistoryBean historyBean) {

        if (holder instanceof ChargeHistoryViewHolder) {

            ChargeHistoryViewHolder chargeHistoryViewHolder = (ChargeHistoryViewHolder) holder;
            // The formatted price gets a space and the yuan suffix, so 12.5 shows as "12.50 元".
            chargeHistoryViewHolder.costTv.setText(priceFormat.format(historyBean.getPrice()) + " 元");
            // The quantity is concatenated to the label, so an int 100 renders as "100 条短信";
            // building a String also avoids the resource-id form of setText.
            chargeHistoryViewHolder.countTv.setText(historyBean.getQuantity() + " 条短信");
            chargeHistoryViewHolder.resultTv.setText(historyBean.getTitle());
            // getCreateDate() is used as epoch milliseconds and formatted with the shared
            // DateFormats formatter.
            chargeHistoryViewHolder.timeTv.setText(DateFormats.dateFormat.format(new Date(historyBean.getCreateDate())));
        }

    }

    /**
     * Declares a single callback that receives a MessageChargeBean.
     */
    public interface MessageChargeListener {

        void onChargeClick(MessageChargeBean messageChargeBean);
    }

    class ChargeHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView resultTv, countTv, timeTv, costTv;

        public ChargeHistoryViewHolder(View itemView) {

            super(itemView);
            resultTv = itemView.findViewById(R.id.charge_result_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            timeTv = itemView.findViewById(R.id.time_tv);
            costTv = itemView.findViewById(R.id.cost_tv);
        }
    }
}
