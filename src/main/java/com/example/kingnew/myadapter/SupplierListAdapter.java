/*
 * Lists suppliers with their name, contact line and advance and payable amounts, greying every row
 * whose status is not 1. Each bind attaches new click listeners that pass the item, and for
 * contacts, accounting and enable clicks the bound position, to one ItemActionListener; with no
 * listener set, clicks do nothing. Read-only mode hides the contacts and accounting buttons.
 * Colors are read once from the constructor's context.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.SupplierListBean;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SupplierListAdapter extends BaseRecyclerAdapter<SupplierListBean.SupplierItemBean> {

    private boolean readOnly = false;
    private Context context;
    /**
     * Colors for active rows; themeColor marks a positive balance.
     */
    private int normalColor;
    private int lightGrayColor;

    /**
     * Callbacks for row actions; onEnableClick also gets the holder, so the receiver can work on
     * that row's views, such as its public swipeMenuLayout.
     */
    public interface ItemActionListener {
        void onItemClick(SupplierListBean.SupplierItemBean item);

        void onContactsClick(SupplierListBean.SupplierItemBean item, int position);

        void onAccountingClick(SupplierListBean.SupplierItemBean item, int position);

        void onEnableClick(MyViewHolder holder, SupplierListBean.SupplierItemBean item, int position);
    }

    private ItemActionListener listener;
    private int themeColor;
    private int grayColor;

    /**
     * The context must be non-null, since all colors are read here; rows bound later use these
     * values and ignore the parent's context.
     */
    public SupplierListAdapter(Context context, boolean readOnly) {
        this.context = context;
        this.readOnly = readOnly;
        normalColor = context.getResources().getColor(R.color.list_text_normal_color);
        lightGrayColor = context.getResources().getColor(R.color.list_text_gray_color);
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        grayColor = context.getResources().getColor(R.color.textcolor_gray_normal);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.adapter_supplier_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final SupplierListBean.SupplierItemBean item) {

        if (holder instanceof MyViewHolder) {

            final MyViewHolder viewHolder = (MyViewHolder) holder;
            viewHolder.userNameTv.setText(item.getSupplierName());
            // Built by string concatenation, so a null store user name or screen name appears as
            // the text null.
            viewHolder.contactInfoTv.setText(item.getStoreUserName() + ": " + item.getScreenName());
            viewHolder.prepayNumTv.setText("预付款: " + StringUtils.formatMoney(item.getAdvanceAccount()) + " 元");
            viewHolder.payableNumTv.setText("应付款: " + StringUtils.formatMoney(item.getPayableAccount()) + " 元");

            // Status 1 keeps normal colors and one button label; every other status greys all four
            // texts and shows the other label.
            if (item.getStatus() == 1) {
                viewHolder.userNameTv.setTextColor(normalColor);
                viewHolder.contactInfoTv.setTextColor(normalColor);

                // A balance above zero gets the theme color: an advance of 12.5 is highlighted,
                // while 0 or a negative amount stays in the normal color.
                if (item.getAdvanceAccount() > 0) {
                    viewHolder.prepayNumTv.setTextColor(themeColor);
                } else {
                    viewHolder.prepayNumTv.setTextColor(normalColor);
                }
                if (item.getPayableAccount() > 0) {
                    viewHolder.payableNumTv.setTextColor(themeColor);
                } else {
                    viewHolder.payableNumTv.setTextColor(normalColor);
                }

                viewHolder.enableBtn.setText("停用");
            } else {
                viewHolder.userNameTv.setTextColor(lightGrayColor);
                viewHolder.contactInfoTv.setTextColor(lightGrayColor);
                viewHolder.prepayNumTv.setTextColor(lightGrayColor);
                viewHolder.payableNumTv.setTextColor(lightGrayColor);

                viewHolder.enableBtn.setText("启用");
            }

            // A row tap reports only the item, with no position.
            viewHolder.wholeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });

            // The enable button is shown and wired on every row, read-only or not.
            viewHolder.enableBtn.setVisibility(View.VISIBLE);
            viewHolder.enableBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // position is the one captured at this bind; after the list changes it is
                        // valid only once the row has been rebound.
                        listener.onEnableClick(viewHolder, item, position);
                    }
                }
            });

            // In read-only mode only visibility changes; listeners set by an earlier bind stay on
            // the hidden views, which take no clicks while gone.
            if (readOnly) {
                viewHolder.accountingTv.setVisibility(View.GONE);
                viewHolder.contactsTv.setVisibility(View.GONE);
            } else {

                viewHolder.contactsTv.setVisibility(View.VISIBLE);
                viewHolder.contactsTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onContactsClick(item, position);
                        }
                    }
                });

                viewHolder.accountingTv.setVisibility(View.VISIBLE);
                viewHolder.accountingTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onAccountingClick(item, position);
                        }
                    }
                });
            }
        }
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Does not refresh the list, so rows already shown keep their buttons until
     * notifyDataSetChanged or a rebind.
     */
    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.user_name_tv)
        TextView userNameTv;
        @Bind(R.id.contact_info_tv)
        TextView contactInfoTv;
        @Bind(R.id.prepay_num_tv)
        TextView prepayNumTv;
        @Bind(R.id.payable_num_tv)
        TextView payableNumTv;
        @Bind(R.id.contacts_tv)
        TextView contactsTv;
        @Bind(R.id.accounting_tv)
        TextView accountingTv;
        @Bind(R.id.whole_ll)
        LinearLayout wholeLl;
        @Bind(R.id.enable_btn)
        TextView enableBtn;
        @Bind(R.id.swipe_menu_layout)
        public SwipeMenuLayout swipeMenuLayout;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
