/*
 * onCreateItemViewHolder inflates item_loan_history into a LoanHistoryViewHolder, which looks up
 * its three text views once. onBindViewHolder copies an ApplyLoanHisBean's getDate, getOrderId and
 * getStatusName into those views.
 */
package com.example.kingnew.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.javabean.ApplyLoanHisBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 贷款历史列表：每行显示申请日期、订单号和贷款状态
 */
public class LoanHistoryAdapter extends BaseRecyclerAdapter<ApplyLoanHisBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for its layout params, but with attachToRoot false, because
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loan_history, parent, false);
        return new LoanHistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, ApplyLoanHisBean item) {
        // A holder of any other type is left untouched.
        if (holder instanceof LoanHistoryViewHolder) {
            LoanHistoryViewHolder loanHolder = (LoanHistoryViewHolder) holder;
            loanHolder.dateTv.setText(item.getDate());
            loanHolder.orderIdTv.setText(item.getOrderId());
            loanHolder.statusTv.setText(item.getStatusName());
        }
    }

    public class LoanHistoryViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTv, orderIdTv, statusTv;

        public LoanHistoryViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder, so each later bind reuses these references
            // instead of searching the row again.
            dateTv = itemView.findViewById(R.id.date_tv);
            orderIdTv = itemView.findViewById(R.id.order_id_tv);
            statusTv = itemView.findViewById(R.id.status_tv);
        }
    }
}
