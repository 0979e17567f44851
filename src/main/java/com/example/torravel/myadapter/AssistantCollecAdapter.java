/*
 * Shows collection entries in a list grouped under sticky day headers. The entries live in
 * dataList, kept by BaseRecyclerAdapter. onBindViewHolder receives each row's bean and fills a
 * MyHolder with the customer name, a void marker, an optional discount line and the amount. The
 * sticky-header decoration calls getHeaderId to group rows by the day of getAccountDate, and
 * onBindHeaderViewHolder to write that day as the title. Clicks on a row go to the listener set
 * through setItemClickListener, which is read at click time, so it can be set before or after rows
 * are bound.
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
import com.example.torravel.javabean.CollecDetailBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;

public class AssistantCollecAdapter extends BaseRecyclerAdapter<CollecDetailBean> implements
        StickyHeaderAdapter<AssistantCollecAdapter.CollecHeaderHolder> {

    /**
     * Null until setItemClickListener is called, and clicks are dropped while it is null.
     */
    private CollecItemClickListener clickListener;

    /**
     * Used only to inflate header rows; item rows inflate from the parent's context.
     */
    private Context context;
    public interface CollecItemClickListener{
        void onItemClick(View view, CollecDetailBean bean);
    }

    public AssistantCollecAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_collec_item ,parent ,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CollecDetailBean bean) {
        // Holders of any other type are skipped, so only rows built by onCreateItemViewHolder get
        // filled.
        if(holder instanceof  MyHolder){
            ((MyHolder) holder).nameTv.setText(bean.getCustomerName());
            if (bean.getStatus() == 0){            //0作废
                ((MyHolder) holder).revertedIv.setVisibility(View.VISIBLE);
            }else{
                ((MyHolder) holder).revertedIv.setVisibility(View.GONE);
            }

            // The amount shown is the account amount negated, less any discount. For example, an
            // account amount of -100 and a discount of "5" give 100 - 5 = 95, which is turned into
            // a string and passed to formatAmount. Without a discount the amount is just the
            // negated account amount.
            if(StringUtils.toDouble(bean.getDiscountAmount()) > 0){ //是否有优惠
                ((MyHolder) holder).discountTv.setVisibility(View.VISIBLE);
                ((MyHolder) holder).discountTv.setText("已优惠 " + StringUtils.formatAmount(bean.getDiscountAmount()) + " 元");
                ((MyHolder) holder).accountAmountTv.setText(StringUtils.formatAmount(""+(-bean.getAccountAmount()-StringUtils.toDouble(bean.getDiscountAmount()))) + " 元");
            }else{
                ((MyHolder) holder).discountTv.setVisibility(View.GONE);
                ((MyHolder) holder).accountAmountTv.setText(StringUtils.formatAmount(""+(-bean.getAccountAmount())) + " 元");
            }


            // A new listener is set on every bind, so a recycled row reports the bean it currently
            // shows, not one from an earlier position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null)
                        clickListener.onItemClick(v, bean);
                }
            });
        }


    }


    /**
     * Replaces any earlier listener; passing null stops click reports.
     */
    public void setItemClickListener(CollecItemClickListener listener) {
        this.clickListener = listener;
    }

    // A new header id starts whenever the day of the entry changes
    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a negative position or an empty list instead of reading dataList.
        if (position < 0 || ListUtils.isEmpty(dataList)) {
            return  -1;
        }

        // Positions past the end take the last entry's id.
        CollecDetailBean data = dataList.get(Math.min(position, dataList.size() - 1));
        // Ids depend only on the day: the same day always gives the same id, whatever the call
        // order.
        return DateFormats.dateFormat.format(data.getAccountDate()).hashCode();
    }

    @Override
    public CollecHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new CollecHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(CollecHeaderHolder holder, int position) {
        // A position past the end leaves the header's previous text in place, unlike getHeaderId,
        // which falls back to the last entry.
        if (dataList != null && dataList.size() > position) {
            CollecDetailBean sale = dataList.get(position);
            // Formats the same day string that getHeaderId hashes, so a header's title matches the
            // rows grouped under it.
            holder.titleTv.setText(DateFormats.dateFormat.format(new Date(sale.getAccountDate())));
        }
    }

    /**
     * Holds the header's title view, looked up once with findViewById when the header is created.
     */
    static class CollecHeaderHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        CollecHeaderHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title);
        }
    }


    class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.account_amount_tv)
        TextView accountAmountTv;
        @Bind(R.id.discount_tv)
        TextView discountTv;
        @Bind(R.id.reverted_iv)
        ImageView revertedIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
