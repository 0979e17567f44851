/*
 * Shows receipt records as rows with amount, store, description, payment icon and date, grouped
 * under sticky month headers. BaseRecyclerAdapter holds the records in dataList and hands each one
 * to onBindViewHolder. That method maps order type, pay way and status to text, icons and
 * visibility. The sticky header decoration asks getHeaderId for each position, then creates and
 * binds a header that shows the month of an item. A click on a row passes that row's record to the
 * listener given through setItemClickListener.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.ReceiptDetailsBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

/**
 * Sticky month headers come from getHeaderId, which gives the rows of one month run the same
 * id, so ids do not depend on the order positions are queried in.
 */
public class ReceiptDetailAdapter extends BaseRecyclerAdapter<ReceiptDetailsBean> implements StickyHeaderAdapter<ReceiptDetailAdapter.HeaderViewHolder> {
    /**
     * Used only to inflate header views. The separate inflater field inflates the rows.
     */
    private Context context;
    private LayoutInflater inflater;
    /**
     * Row clicks are ignored while this is null.
     */
    private ItemClickListener listener;

    public ReceiptDetailAdapter(Context context) {
        // Delegates to the two-argument constructor with false. Only context and inflater are set
        // there.
        this(context, false);
    }

    public ReceiptDetailAdapter(Context context, boolean hasHead) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(inflater.inflate(R.layout.adapter_receipt_detail, parent, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, ReceiptDetailsBean data) {
        if (data != null){
            MyViewHolder holder = (MyViewHolder)viewHolder;
            // The text is a plus sign, then the amount as StringUtils.formatAmount renders it,
            // then a space and 元.
            holder.totalAmountTv.setText("+"+ StringUtils.formatAmount(data.getTotalAmount())+" 元");
            holder.storeNameTv.setText(data.getStoreName());
            // Types 1 and 2 put the customer name in front and also pick showPicIv's image. Types
            // 3 and 4 set fixed text only. Any other value leaves contentTv untouched.
            switch (data.getOrderType()){
                case 1:
                    holder.contentTv.setText(data.getCustomerName()+"-销售开单");
                    holder.showPicIv.setImageResource(R.drawable.ic_cancel_link);
                    break;
                case 2:
                    holder.contentTv.setText(data.getCustomerName()+"-客户还款");
                    holder.showPicIv.setImageResource(R.drawable.ic_cancel_link2);
                    break;
                case 3:
                    holder.contentTv.setText("快速扫码收款");
                    break;
                case 4:
                    holder.contentTv.setText("客户扫码付款");
                    break;
            }
            // Pay ways 1 and 2 share ic_alipay, 3 uses ic_wepay, and every other value falls back
            // to ic_pay, so payTypeIv gets an image on every bind.
            switch (data.getPayway()){
                case 1:
                    holder.payTypeIv.setImageResource(R.drawable.ic_alipay);
                    break;
                case 2:
                    holder.payTypeIv.setImageResource(R.drawable.ic_alipay);
                    break;
                case 3:
                    holder.payTypeIv.setImageResource(R.drawable.ic_wepay);
                    break;
                default:
                    holder.payTypeIv.setImageResource(R.drawable.ic_pay);
                    break;
            }
            // Both branches set visibility, so a recycled holder never keeps the previous row's
            // state. The picture shows only for status 3.
            if (data.getStatus() == 3){
                holder.showPicIv.setVisibility(View.VISIBLE);
            } else {
                holder.showPicIv.setVisibility(View.GONE);
            }
            // getCreateDate() is unboxed with longValue(), so a null date throws
            // NullPointerException here.
            holder.dateTv.setText(DateFormats.formatDate(data.getCreateDate().longValue()));
            // Each bind installs a new listener that captures this row's record and replaces the
            // one from the holder's previous row.
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener!=null){
                        listener.onItemClick(data);
                    }
                }
            });
        }
    }

    @Override
    public long getHeaderId(int position) {
        // Negative positions, or a list that ListUtils.isEmpty reports as empty, get -1.
        if (position < 0 || ListUtils.isEmpty(dataList)) {
            return -1;
        }
        // outside the list: stay in the last section. A null item or zero date is treated as
        // part of the current section, not as a new month.
        return HeaderIds.runStart(Math.min(position, dataList.size() - 1), i -> {
            ReceiptDetailsBean item = dataList.get(i);
            return item == null || item.getCreateDate().longValue() == 0 ? null
                    : DateFormats.formatMonth(item.getCreateDate().longValue());
        });
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder viewholder, int position) {
        // The title is the month of the item at the position passed in. A position at or past the
        // list size leaves the header's text as it was.
        if (dataList != null && dataList.size() > position) {
            ReceiptDetailsBean goodsBean = dataList.get(position);
            viewholder.titleTv.setText(DateFormats.formatMonth(goodsBean.getCreateDate().longValue()));
        }
    }
    /**
     * Finds its title view by id directly instead of through a binder.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTv = (TextView) itemView.findViewById(R.id.title);
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder{
        @Bind(R.id.total_amount_tv)
        TextView totalAmountTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.date_tv)
        TextView dateTv;
        @Bind(R.id.show_pic_iv)
        ImageView showPicIv;
        @Bind(R.id.pay_type_iv)
        ImageView payTypeIv;
        @Bind(R.id.store_name_tv)
        TextView storeNameTv;

        View rootView;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
            rootView = view;
        }
    }
    public void setItemClickListener(ItemClickListener listener){
        this.listener = listener;
    }
    /**
     * Receives the record bound to the clicked row.
     */
    public interface ItemClickListener{
        void onItemClick(ReceiptDetailsBean data);
    }
}
