/*
 * Lists sales bills under sticky day headers. Each row shows the bill amount, the customer name
 * and its goods names joined into one line. The row is drawn black with the cancel mark hidden
 * when the order status equals NORMAL_STATUS, and in the hint color with the mark shown otherwise.
 * getHeaderId and onBindHeaderViewHolder format the same parsed bill date, so the rows of one day
 * share a single header titled with that day. Rows are read from dataList, which
 * BaseRecyclerAdapter holds.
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
import com.example.torravel.javabean.SalesDetailBean;
import com.example.torravel.javabean.SalesGoodsBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.Date;
import java.util.List;

public class AssistantSalesdetailAdapter extends BaseRecyclerAdapter<SalesDetailBean> implements
        StickyHeaderAdapter<AssistantSalesdetailAdapter.SalesdetailHeaderHolder> {

    /**
     * Status a bill must have to be drawn as normal. It is compared with equals, so a null status
     * counts as not normal.
     */
    private static final String NORMAL_STATUS = "1";
    private Context context;
    /**
     * Built once from the constructor's context and used for every item row.
     */
    private LayoutInflater inflater;

    public AssistantSalesdetailAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_assistant_detail, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final SalesDetailBean bean) {
        // Reads the row from dataList by position rather than from the bean argument. An empty
        // list leaves the row untouched.
        if (!ListUtils.isEmpty(dataList)) {
            MyHolder viewHolder = (MyHolder) holder;
            final SalesDetailBean detail = dataList.get(position);
            if (detail != null) {
                viewHolder.salesTv.setText(StringUtils.formatAmount(detail.getBillAmount()));
                viewHolder.nameTv.setText(detail.getCustomerName());
                // Holds a resolved color value, not a resource id, and is applied to all four text
                // views.
                int colorId;
                if (NORMAL_STATUS.equals(detail.getOrderStatus())) {
                    colorId = context.getResources().getColor(R.color.black);
                    // INVISIBLE keeps the cancel mark's space in the layout, so rows keep the same
                    // layout in both states.
                    viewHolder.cancelIv.setVisibility(View.INVISIBLE);
                } else {
                    colorId = context.getResources().getColor(R.color.common_hint_color);
                    viewHolder.cancelIv.setVisibility(View.VISIBLE);
                }
                viewHolder.salesTv.setTextColor(colorId);
                viewHolder.nameTv.setTextColor(colorId);
                viewHolder.goodsTv.setTextColor(colorId);
                viewHolder.yuanTv.setTextColor(colorId);
                List<SalesGoodsBean> goodsList = detail.getGoods();
                // Cleared first because the row may be recycled, and append would otherwise add to
                // the previous bill's goods.
                viewHolder.goodsTv.setText("");
                if (!ListUtils.isEmpty(goodsList)) {
                    for (SalesGoodsBean goodsBean : goodsList) {
                        viewHolder.goodsTv.append(goodsBean.getGoodsName());
                        // A separator is added after a name unless indexOf finds that item at the
                        // last index. For example, goods A, B and C give "A、B、C".
                        if (goodsList.indexOf(goodsBean) != (goodsList.size() - 1)) {
                            viewHolder.goodsTv.append("、");
                        }
                    }
                }
            }
        }
    }

    // A new header id starts whenever the day of the bill changes
    @Override
    public long getHeaderId(int position) {
        // Returns -1 for a negative position or a null or empty list, before any date is parsed.
        if (position < 0 || dataList == null || dataList.size() <= 0) {
            return -1;
        }

        SalesDetailBean sale = dataList.get(position);
        // getBillDate must parse as milliseconds. The id is derived from the day's date key, so
        // it is the same for every bill of that day whatever the call order.
        String dateKey = DateFormats.dateFormat.format(Long.parseLong(sale.getBillDate()));
        return dateKey.hashCode();
    }

    @Override
    public SalesdetailHeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new SalesdetailHeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(SalesdetailHeaderHolder holder, int position) {
        // A position past the end leaves the title as it was.
        if (dataList != null && dataList.size() > position) {
            SalesDetailBean sale = dataList.get(position);
            holder.titleTv.setText(DateFormats.dateFormat.format(new Date(Long.parseLong(sale.getBillDate()))));
        }
    }

    /**
     * Holds the header's title view, looked up once with findViewById.
     */
    static class SalesdetailHeaderHolder extends RecyclerView.ViewHolder {

        TextView titleTv;

        SalesdetailHeaderHolder(View view) {
            super(view);
            titleTv = (TextView) view.findViewById(R.id.title);
        }
    }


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
