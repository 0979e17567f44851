/*
 * Shows StreamBean records as rows grouped under sticky date headers, with an optional select mode
 * that adds a check box to each row. onBindViewHolder fills each row from its bean: the amount
 * with a plus sign, the date, a content line from the order type, an icon from the pay way and a
 * picture flag from the status. Rows that share a formatted header date share a header id, and
 * onBindHeaderViewHolder labels each header from the row at the position it is given. Tapping a
 * row reports the bean to the click listener and, in select mode, toggles the check box, which
 * writes the bean's selected flag.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.StreamBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;
import com.example.torravel.common.ListUtils;

public class StreamAdapter extends BaseRecyclerAdapter<StreamBean> implements StickyHeaderAdapter<StreamAdapter.HeaderViewHolder> {
    private LayoutInflater inflater;
    private Context context;
    private OnStreamClickListener clickListener;
    /**
     * When true, each row shows a check box that mirrors and sets the bean's selected flag.
     */
    private boolean selectMode;

    public StreamAdapter(Context context) {
        this(context, false);
    }

    public StreamAdapter(Context context, boolean selectMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.selectMode = selectMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup p, int vt) {
        return new MyViewHolder(this.inflater.inflate(R.layout.adapter_select_receipt, p, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int p, final StreamBean bean) {
        if (bean != null) {
            final MyViewHolder viewHolder = (MyViewHolder) h;
            if (selectMode) {
                viewHolder.checkBox.setVisibility(View.VISIBLE);
                // The listener is replaced before setChecked, so a reused holder gets a listener
                // for the new bean before its check state changes. In the other order, the old
                // listener would write the new row's state into the previous bean.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        bean.setSelected(isChecked);
                    }
                });
                if (bean.isSelected()) {
                    viewHolder.checkBox.setChecked(true);
                } else {
                    viewHolder.checkBox.setChecked(false);
                }

            } else {
                viewHolder.checkBox.setVisibility(View.GONE);
            }
            // Every row's amount gets a leading plus sign, whatever the order type.
            String amount = StringUtils.formatAmount(bean.getTotalAmount()) + " 元";
            viewHolder.totalAmountTv.setText("+" + amount);
            String date = DateFormats.formatDate(bean.getCreateDate());
            viewHolder.dateTv.setText(date);

            // Order types outside 1 to 4 leave the content empty; types 1 and 2 put the customer
            // name first.
            String content = "";
            int orderType = bean.getOrderType();
            switch (orderType) {
                case 1:
                    content = bean.getCustomerName() + "-销售开单";
                    break;
                case 2:
                    content = bean.getCustomerName() + "-客户还款";
                    break;
                case 3:
                    content = "快速扫码收款";
                    break;
                case 4:
                    content = "客户扫码付款";
                    break;
            }
            viewHolder.contentTv.setText(content);
            int payway = bean.getPayway();
            // Pay ways 1 and 2 share the same icon, and every value other than 1, 2 and 3 gets the
            // generic icon.
            switch (payway) {
                case 1:
                    viewHolder.payTypeIv.setImageResource(R.drawable.ic_alipay);
                    break;
                case 2:
                    viewHolder.payTypeIv.setImageResource(R.drawable.ic_alipay);
                    break;
                case 3:
                    viewHolder.payTypeIv.setImageResource(R.drawable.ic_wepay);
                    break;
                default:
                    viewHolder.payTypeIv.setImageResource(R.drawable.ic_pay);
                    break;
            }

            // Status 3 shows the picture. Other statuses use INVISIBLE rather than GONE, which
            // keeps the image's space reserved so the row layout does not shift.
            if (bean.getStatus() == 3) {
                viewHolder.showPicIv.setVisibility(View.VISIBLE);
            } else {
                viewHolder.showPicIv.setVisibility(View.INVISIBLE);
            }

            // The click listener is called first. In select mode the tap then toggles the check
            // box, whose listener updates the bean's selected flag.
            viewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onItemClick(bean);
                    }
                    if (selectMode) {
                        viewHolder.checkBox.setChecked(!viewHolder.checkBox.isChecked());
                    }
                }
            });
        }
    }

    /**
     * Rows share a group while their header label stays the same; the id is the position of the
     * group's first row, so it does not depend on the order the positions are asked for. It
     * returns -1 for a negative position or an empty list. A bad or dateless row takes the group
     * of the dated row above it, and a position past the end the last row's group.
     */
    @Override
    public long getHeaderId(int p) {
        if (p < 0 || ListUtils.isEmpty(this.dataList)) {
            return -1;
        }
        return HeaderIds.runStart(Math.min(p, this.dataList.size() - 1), i -> {
            StreamBean bean = this.dataList.get(i);
            return bean == null || bean.getCreateDate() == 0 ? null : DateFormats.formatHeaderDate(bean.getCreateDate());
        });
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup p) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_company_head, p, false);
        return new HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder h, int p) {
        // Guards against a position beyond the list; the header then keeps whatever text it
        // already had.
        if (this.dataList != null && this.dataList.size() > p) {
            StreamBean bean = this.dataList.get(p);
            h.titleTv.setText(DateFormats.formatHeaderDate(bean.getCreateDate()));
        }
    }

    public void setClickListener(OnStreamClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnStreamClickListener {
        void onItemClick(StreamBean bean);
    }

    /**
     * Looks up its title view directly with findViewById rather than through ButterKnife.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView titleTv;

        HeaderViewHolder(View itemView) {
            super(itemView);
            titleTv = itemView.findViewById(R.id.title);
        }
    }

    /**
     * ButterKnife.bind fills the six annotated views; rootView keeps the row itself for the tap
     * listener.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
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
        @Bind(R.id.checkbox)
        CheckBox checkBox;

        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;
        }
    }
}
