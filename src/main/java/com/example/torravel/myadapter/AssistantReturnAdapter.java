/*
 * Lists returned orders under sticky day headers. onBindViewHolder fills a MyHolder from each bean
 * with the customer name, the formatted total and part of the formatted bill date-time. The row is
 * greyed and the cancel mark shown unless the order status is "1". getHeaderId and
 * onBindHeaderViewHolder both parse getBillDate as epoch milliseconds and format it with
 * DateFormats.dateFormat, so a header's id and its title come from the same day string. Items are
 * read from dataList, kept by BaseRecyclerAdapter.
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
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.AssistantOrderReturnBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;

public class AssistantReturnAdapter extends BaseRecyclerAdapter<AssistantOrderReturnBean> implements
        StickyHeaderAdapter<AssistantReturnAdapter.ReturnHeaderHolder> {

     /**
      * Needed for getResources when coloring text, and for inflating headers.
      */
     private Context context;
    /**
     * Created once from the constructor's context and reused for every item row.
     */
    private LayoutInflater inflater;

    public AssistantReturnAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public interface ReturnItemClickListener{
        void onItemClick(View view, AssistantOrderReturnBean bean, int position);
    }



    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.item_assistant_detail ,parent ,false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final AssistantOrderReturnBean bean) {

        // A null bean leaves the recycled row showing whatever it was last bound to.
        if(bean != null) {
            // The cast requires every item holder to come from onCreateItemViewHolder.
            MyHolder holder1 = (MyHolder) holder;
            // Holds a color resource id, which getColor resolves to a color value for each of the
            // four text views.
            int textColor = 0;

            // Only status "1" counts as normal. Any other value, null included, takes the grey
            // color and shows cancelIv.
            if ("1".equals(bean.getOrderStatus())) {
                textColor = R.color.sub_textcolor;
                holder1.cancelIv.setVisibility(View.GONE);
            } else {
                textColor = R.color.list_text_gray_color;
                holder1.cancelIv.setVisibility(View.VISIBLE);
            }

            holder1.nameTv.setTextColor(context.getResources().getColor(textColor));
            holder1.salesTv.setTextColor(context.getResources().getColor(textColor));
            holder1.goodsTv.setTextColor(context.getResources().getColor(textColor));
            holder1.yuanTv.setTextColor(context.getResources().getColor(textColor));

            holder1.nameTv.setText(bean.getCustomerName());
            holder1.salesTv.setText(StringUtils.formatAmount(bean.getTotalAmount()));
            // getBillDate must be a numeric string of milliseconds, or Long.parseLong throws. Only
            // characters 10 up to, but not including, 16 of the formatted date-time are kept, so
            // that text needs at least 16 characters.
            holder1.goodsTv.setText(DateFormats.dateTimeFormat.format(Long.parseLong(bean.getBillDate())).substring(10, 16));
        }

    }

    // A new header id starts whenever the day of the bill changes
    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a negative position or a null or empty list, before any bill date is
        // parsed.
        if (position < 0 ||  dataList == null || dataList.size()<=0) {
            return  -1;
        }

        AssistantOrderReturnBean sale = dataList.get(position);
        String dateKey = DateFormats.dateFormat.format(Long.parseLong(sale.getBillDate()));
        // Same-day bills share the id derived from their day key, independent of call order.
        return dateKey.hashCode();
    }

    @Override
    public ReturnHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new ReturnHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(ReturnHeaderHolder holder, int position) {
        // A position past the end leaves the header's title unchanged.
        if (dataList != null && dataList.size() > position) {
            AssistantOrderReturnBean sale = dataList.get(position);
            holder.titleTv.setText(DateFormats.dateFormat.format(new Date(Long.parseLong(sale.getBillDate()))));
        }
    }

    /**
     * Looks up the title view once for each created header.
     */
    static class ReturnHeaderHolder extends RecyclerView.ViewHolder {

        TextView titleTv;


        ReturnHeaderHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title);
        }
    }


     /**
      * Inner holder whose six fields ButterKnife.bind fills from item_assistant_detail. tvDate is
      * bound, but onBindViewHolder never writes to it.
      */
     class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_date)
        TextView tvDate;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.sales_tv)
        TextView salesTv;
        @Bind(R.id.goods_tv)
        TextView goodsTv;
        @Bind(R.id.yuan_tv)
        TextView yuanTv;
        @Bind(R.id.cancel_iv)
        ImageView cancelIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
