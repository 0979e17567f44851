/*
 * Shows SMS recharge packages as selectable cards and keeps one of them marked. Selection is held
 * in two places kept in step: the isSelected flag on each MessageChargeBean, which drives how a
 * row is drawn, and the selectedMessage field. onBindViewHolder fills that field from the flag,
 * and the click handler swaps it. A tap on a different package moves the flag, rebinds every row
 * and then reports the new choice through the inherited onItemClickListener. getSelectedMessage
 * lets the owning screen read the current choice.
 */
package com.example.torravel.myadapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.MessageChargeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.text.DecimalFormat;

public class MessageChargeAdapter extends BaseRecyclerAdapter<MessageChargeBean> {

    /**
     * Set while binding whichever row carries isSelected, so it stays null until such a row has
     * been bound; the click handler reads its quantity.
     */
    private MessageChargeBean selectedMessage;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public MessageChargeBean getSelectedMessage() {
        return selectedMessage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        return new MessageChargeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_msg_charge,
                parent, false));
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
                                 final MessageChargeBean messageBean) {

        if (holder instanceof MessageChargeViewHolder) {

            MessageChargeViewHolder messageChargeViewHolder = (MessageChargeViewHolder) holder;
            // With the two-decimal pattern, a price of 9.9 reads "售价 9.90元".
            messageChargeViewHolder.priceTv.setText("售价 " + priceFormat.format(messageBean.getPrice()) + "元");
            messageChargeViewHolder.countTv.setText(messageBean.getQuantity() + "条短信");

            if (messageBean.isSelected()) {
                selectedMessage = messageBean;
                messageChargeViewHolder.contentLl.setBackgroundResource(R.drawable.btn_shape_red);
                messageChargeViewHolder.selectedIv.setVisibility(View.VISIBLE);
            } else {
                messageChargeViewHolder.contentLl.setBackgroundResource(R.drawable.btn_shape_red_disable);
                messageChargeViewHolder.selectedIv.setVisibility(View.GONE);
            }

            messageChargeViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Packages are told apart by quantity, not identity, so tapping the selected
                    // card, or any card with the same quantity, changes nothing. For example, with
                    // 100 selected, a tap on a 500 card swaps the flags, rebinds all rows and
                    // gives the listener that position and bean.
                    if (selectedMessage.getQuantity() != messageBean.getQuantity()) {
                        selectedMessage.setIsSelected(false);
                        messageBean.setIsSelected(true);
                        selectedMessage = messageBean;
                        notifyDataSetChanged();

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position, messageBean);
                        }
                    }
                }
            });

            // A null or empty sub message hides both the label and the spacer beside it, so the
            // card loses that extra line.
            if (TextUtils.isEmpty(messageBean.getSubMessage())) {
                messageChargeViewHolder.subMsgTv.setVisibility(View.GONE);
                messageChargeViewHolder.msgChargeSpace.setVisibility(View.GONE);
            } else {
                messageChargeViewHolder.subMsgTv.setVisibility(View.VISIBLE);
                messageChargeViewHolder.msgChargeSpace.setVisibility(View.VISIBLE);
                messageChargeViewHolder.subMsgTv.setText(messageBean.getSubMessage());

                // Only the first row's sub message is highlighted. Position 0 gets white text on
                // the_theme_color, and every other row gets sub_textcolor on the_theme_color_dis.
                int textColor = position == 0 ? R.color.white : R.color.sub_textcolor;
                int backGround = position == 0 ? R.color.the_theme_color : R.color.the_theme_color_dis;
                messageChargeViewHolder.subMsgTv.setBackgroundResource(backGround);
                messageChargeViewHolder.subMsgTv.setTextColor(messageChargeViewHolder.subMsgTv.getContext().getResources().getColor(textColor));
            }
        }
    }

    class MessageChargeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLl;
        private TextView priceTv, countTv, subMsgTv;
        private ImageView selectedIv;
        private Space msgChargeSpace;

        public MessageChargeViewHolder(View itemView) {

            super(itemView);
            contentLl = itemView.findViewById(R.id.content_ll);
            priceTv = itemView.findViewById(R.id.price_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            selectedIv = itemView.findViewById(R.id.is_selected_iv);
            subMsgTv = itemView.findViewById(R.id.sub_msg_tv);
            msgChargeSpace = itemView.findViewById(R.id.msg_charge_space);
        }
    }
}
