/*
 * Turns each ID-scan history record into one list row. onCreateItemViewHolder inflates the row and
 * lets HistoryViewHolder look up its three text views once, and onBindViewHolder copies the
 * customer name, operator and scan time from the record onto them for every position the list
 * shows.
 */
package com.example.kingnew.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.javabean.IdentifyHistoryBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * Rows of the ID-scan history: who scanned, whose ID card, and when.
 */
public class IdentifyHistoryAdapter extends BaseRecyclerAdapter<IdentifyHistoryBean.DataBean.ContentBean> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_identify_history, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, IdentifyHistoryBean.DataBean.ContentBean item) {
        // Rows made by onCreateItemViewHolder are always HistoryViewHolder, which is what this
        // cast relies on.
        HistoryViewHolder viewHolder = (HistoryViewHolder) holder;
        viewHolder.customerNameTv.setText(item.getCustomerName());
        viewHolder.createUserTv.setText("操作人: " + item.getCreateUserName());
        viewHolder.scanTimeTv.setText(item.getScanTime());
    }

    /**
     * Holds the row's text views so that binding a recycled row needs no further findViewById
     * lookups.
     */
    static class HistoryViewHolder extends RecyclerView.ViewHolder {

        TextView customerNameTv;
        TextView createUserTv;
        TextView scanTimeTv;

        HistoryViewHolder(View itemView) {
            super(itemView);
            customerNameTv = itemView.findViewById(R.id.customer_name_tv);
            createUserTv = itemView.findViewById(R.id.create_user_tv);
            scanTimeTv = itemView.findViewById(R.id.scan_time_tv);
        }
    }
}
