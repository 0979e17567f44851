/*
 * Binds account detail rows in a RecyclerView list. Each AccountDetailBean supplies a date, a
 * transaction count and a sum, and these are written into the three text views that
 * AccountDetailViewHolder looks up once when the row layout is inflated. Rows are created by
 * onCreateItemViewHolder and filled by onBindViewHolder, and there is no click handling.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.AccountDetailBean;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class AccountDetailAdapter extends BaseRecyclerAdapter<AccountDetailBean> {

    private Context context;

    public AccountDetailAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_account_detail_list, parent, false);
        return new AccountDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final AccountDetailBean accountDetailBean) {

        if (holder instanceof AccountDetailViewHolder) {
            AccountDetailViewHolder accountDetailViewHolder = (AccountDetailViewHolder) holder;
            accountDetailViewHolder.dateTv.setText(accountDetailBean.getDate());
            // The count is turned into a String first because TextView.setText(int) would treat a
            // bare int as a string resource id and look that up instead of showing the number.
            accountDetailViewHolder.transactCountTv.setText(String.valueOf(accountDetailBean.getCount()));
            accountDetailViewHolder.amountTv.setText(StringUtils.formatMoney(accountDetailBean.getSum()));

        }
    }


    /**
     * Caches the row's views so that binding does not search the view tree again each time the row
     * is reused.
     */
    public class AccountDetailViewHolder extends RecyclerView.ViewHolder {

        private TextView dateTv, transactCountTv, amountTv;
        private LinearLayout holderLl;

        public AccountDetailViewHolder(View itemView) {

            super(itemView);
            holderLl = itemView.findViewById(R.id.holder_ll);
            dateTv = itemView.findViewById(R.id.time_tv);
            transactCountTv = itemView.findViewById(R.id.transact_number_tv);
            amountTv = itemView.findViewById(R.id.amount_tv);
        }
    }
}
