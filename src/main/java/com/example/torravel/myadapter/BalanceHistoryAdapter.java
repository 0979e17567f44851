/*
 * Binds balance history rows, one per CategoryBean, and makes each row open
 * ReceiptDetatilListActivity when tapped. onCreateItemViewHolder inflates the row layout and
 * BalanceHistoryViewHolder holds its views. onBindViewHolder fills the text fields and attaches
 * the click handler to the row container.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.other.capital.ReceiptDetatilListActivity;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class BalanceHistoryAdapter extends BaseRecyclerAdapter<CategoryBean> {

    /**
     * Kept from the constructor and used to start the detail activity, so it must be a Context
     * that can launch activities.
     */
    private Context context;

    public BalanceHistoryAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_history_balance_list, parent, false);
        return new BalanceHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CategoryBean categoryBean) {

        if (holder instanceof BalanceHistoryViewHolder) {
            BalanceHistoryViewHolder balanceHistoryViewHolder = (BalanceHistoryViewHolder) holder;
            // The category name, not a date field, is what appears as the balance time.
            balanceHistoryViewHolder.balanceTimeTv.setText(categoryBean.getCategoryName());
            balanceHistoryViewHolder.shouldBeAmountTv.setText("1023452");
            balanceHistoryViewHolder.poundageTv.setText("50");
            balanceHistoryViewHolder.balanceAmountTv.setText("5321847621");
            balanceHistoryViewHolder.startStopTimeTv.setText("2011-02-1 至 2018-03-20");
            // A new listener is set on every bind and replaces the one left by the row's previous
            // use, so a recycled view never keeps an old handler.
            balanceHistoryViewHolder.holderLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, ReceiptDetatilListActivity.class);
                    // The integer extra isFrom = 2 is handed to ReceiptDetatilListActivity for it
                    // to read on start; the bean itself is not passed.
                    intent.putExtra("isFrom", 2);
                    context.startActivity(intent);
                }
            });
        }
    }

    public class BalanceHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView balanceTimeTv, shouldBeAmountTv, poundageTv, balanceAmountTv, startStopTimeTv;
        private LinearLayout holderLl;

        public BalanceHistoryViewHolder(View itemView) {

            super(itemView);
            holderLl = itemView.findViewById(R.id.holder_ll);
            balanceTimeTv = itemView.findViewById(R.id.balance_time_tv);
            shouldBeAmountTv = itemView.findViewById(R.id.shouldbe_amount_tv);
            poundageTv = itemView.findViewById(R.id.poundage_tv);
            balanceAmountTv = itemView.findViewById(R.id.balance_amount_tv);
            startStopTimeTv = itemView.findViewById(R.id.startandstop_time_tv);
        }
    }
}
