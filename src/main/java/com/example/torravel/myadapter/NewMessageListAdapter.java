/*
 * Shows notification messages as RecyclerView rows and forwards delete, contact, detail and stock
 * warning taps, with the row's data and position, to one OnMessageActionListener. Each bind first
 * hides the optional views, then lets the message's orderType choose the icon, the detail label
 * and which of those views reappear. The amount inside the message text is tinted with the theme
 * color. The notificationId of each unread row is added to a set created on first use, which
 * callers read through getNotificationIds and trim with removeNotificationId.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.NewMsgListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

import java.util.HashSet;
import java.util.Set;

public class NewMessageListAdapter extends BaseRecyclerAdapter<NewMsgListBean> {

    private Context context;
    private int themeColor;
    private OnMessageActionListener listener;
    /**
     * Null until the first unread row is bound or addNotificationId is called; as a set, it holds
     * each id once however often a row rebinds.
     */
    private Set<Long> notificationIds;

    public NewMessageListAdapter(Context context) {
        this.context = context;
        themeColor = context.getResources().getColor(R.color.the_theme_color);
    }

    /**
     * Does nothing while the set is null; the id is boxed to Long, so it matches ids stored by
     * addNotificationId.
     */
    public void removeNotificationId(long id) {
        if (notificationIds != null) {
            notificationIds.remove(id);
        }
    }

    /**
     * Returns the adapter's own set, not a copy, or null if no id has been added yet; changes the
     * caller makes are seen here too.
     */
    public Set<Long> getNotificationIds() {
        return notificationIds;
    }

    /**
     * position is the value bound with the row, captured by its click handler when
     * onBindViewHolder last ran for that holder.
     */
    public interface OnMessageActionListener {
        void onDetailClick(NewMsgListBean data, int position);
        void onContactClick(NewMsgListBean data, int position);
        void onDeleteClick(NewMsgListBean data, int position);
        void onStockWarningDetailClick(NewMsgListBean data, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_new_msg_list_item,viewGroup,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final NewMsgListBean data) {

        if(holder instanceof MyViewHolder){
            MyViewHolder myViewHolder = (MyViewHolder) holder;
            // Hide every optional view first because holders are recycled. Each case below
            // re-shows only what its type needs, and the default leaves all of them hidden.
            myViewHolder.contactsTv.setVisibility(View.GONE);
            myViewHolder.contentDateTv.setVisibility(View.GONE);
            myViewHolder.bottomDivider.setVisibility(View.GONE);
            myViewHolder.contactDetailLl.setVisibility(View.GONE);
            myViewHolder.btnStockWarningGoodsDetail.setVisibility(View.GONE);
            // For example, orderType 4 shares the 3 to 7 case: revert icon, label 单据详情 and the
            // detail bar, with no contacts link or date. Case 2 and the default set only the icon.
            switch (data.getOrderType()) {
                case 10:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_message_default);
                    myViewHolder.accountDetailTv.setText("查看详情");
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    break;
                case 11:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_message_default);
                    myViewHolder.accountDetailTv.setText("短信充值");
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_msg_revert);
                    myViewHolder.accountDetailTv.setText("单据详情");
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    break;
                // Types 0 and 1 differ only in icon and contacts text, and they are the only cases
                // that show contentDateTv.
                case 0:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_msg_payment);
                    myViewHolder.contactsTv.setText("供应商往来");
                    myViewHolder.accountDetailTv.setText("本单详情");
                    myViewHolder.contactsTv.setVisibility(View.VISIBLE);
                    myViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    myViewHolder.contentDateTv.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_msg_receipts);
                    myViewHolder.contactsTv.setText("客户往来");
                    myViewHolder.accountDetailTv.setText("本单详情");
                    myViewHolder.contactsTv.setVisibility(View.VISIBLE);
                    myViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    myViewHolder.contentDateTv.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_msg_vip);
                    break;
                // -1 is the stock warning row: besides the detail bar it shows
                // btnStockWarningGoodsDetail, which reports through onStockWarningDetailClick.
                case -1:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_message_stock);
                    myViewHolder.contactDetailLl.setVisibility(View.VISIBLE);
                    myViewHolder.btnStockWarningGoodsDetail.setVisibility(View.VISIBLE);
                    myViewHolder.accountDetailTv.setText("查看库存预警商品");
                    myViewHolder.bottomDivider.setVisibility(View.VISIBLE);
                    break;
                default:
                    myViewHolder.payAndRevIv.setImageResource(R.drawable.ic_message_default);
            }

            myViewHolder.tipTv.setText(data.getNotificationName());
            myViewHolder.tipDateTv.setText(DateFormats.formatDateTime(data.getNotifyDate()));
            // This reads the visibility set by the switch, so only orderType 0 and 1 get the order
            // date filled in.
            if(myViewHolder.contentDateTv.getVisibility() == View.VISIBLE){
                myViewHolder.contentDateTv.setText("赊账时间: " + DateFormats.formatDateTime(data.getOrderDate()));
            }

            String message = data.getMessage();
            String amount = data.getAmount();

            // Tints only the first match of amount. For message 收款 100 元 and amount 100, start is
            // 3 and end is 6. If amount is absent, indexOf gives -1 and no span is set, even
            // though end was already computed.
            SpannableString builder = new SpannableString(message);
            int start = message.indexOf(amount);
            int end = start + amount.length();
            if (start != -1) {
                builder.setSpan(new ForegroundColorSpan(themeColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            myViewHolder.contentTv.setText(builder);
            // Lets any clickable spans in the message text receive taps.
            myViewHolder.contentTv.setMovementMethod(LinkMovementMethod.getInstance());

            //未读时有小圆点提示
            if (data.getIsRead() == 1) {
                myViewHolder.redPointIv.setVisibility(View.GONE);
            } else {
                myViewHolder.redPointIv.setVisibility(View.VISIBLE);

                // Only an isRead of exactly 1 hides the dot. Any other value counts as unread and
                // re-adds the id on every bind, which the set absorbs.
                addNotificationId(data.getNotificationId());
            }

            myViewHolder.deleteTv.setVisibility(View.VISIBLE);

            // Handlers are replaced on every bind, so a recycled holder reports this bind's data
            // and position, not the previous row's.
            myViewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onDeleteClick(data, position);
                    }
                }
            });

            // Set even when contactsTv is hidden. A GONE view gets no taps, so only types 0 and 1
            // can reach onContactClick.
            myViewHolder.contactsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onContactClick(data, position);
                    }
                }
            });

            myViewHolder.accountDetailTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onDetailClick(data, position);
                    }
                }
            });

            // Only orderType -1 shows this button, so only those rows reach
            // onStockWarningDetailClick.
            myViewHolder.btnStockWarningGoodsDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener != null){
                        listener.onStockWarningDetailClick(data, position);
                    }
                }
            });
        }
    }

    /**
     * Creates the set on first use; public, so callers may add ids besides those recorded while
     * binding.
     */
    public void addNotificationId(long id) {
        if (notificationIds == null) {
            notificationIds = new HashSet<>();
        }
        notificationIds.add(id);
    }

    public void setListener(OnMessageActionListener listener) {
        this.listener = listener;
    }

    /**
     * Public, unlike the store adapter's holder. Its fields stay package-private so the ViewBinder
     * in this package can assign them, and ButterKnife.bind fills them in the constructor.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.pay_and_rev_iv)
        ImageView payAndRevIv;
        @Bind(R.id.item_icon_iv)
        ImageView redPointIv;
        @Bind(R.id.tip_tv)
        TextView tipTv;
        @Bind(R.id.tip_date_tv)
        TextView tipDateTv;
        @Bind(R.id.delete_tv)
        TextView deleteTv;
        @Bind(R.id.content_tv)
        TextView contentTv;
        @Bind(R.id.content_date_tv)
        TextView contentDateTv;
        @Bind(R.id.whole_ll)
        RelativeLayout wholeLl;
        @Bind(R.id.contacts_tv)
        TextView contactsTv;
        @Bind(R.id.account_detail_tv)
        TextView accountDetailTv;
        @Bind(R.id.contact_detail_ll)
        LinearLayout contactDetailLl;
        @Bind(R.id.bottom_divider)
        View bottomDivider;
        @Bind(R.id.btn_stock_warning_goods_detail)
        TextView btnStockWarningGoodsDetail;

        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
