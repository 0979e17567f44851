/*
 * Shows bill types as a single-choice list whose selection lives in the beans' isSelected flags:
 * binding draws each row red or gray from its flag and records any flagged bean as the current
 * choice. A click on a row whose type text differs from the current choice clears the old bean's
 * flag, sets the clicked one, redraws every row and then reports the position and bean to the
 * listener. A click on the current choice changes nothing and reports nothing.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.javabean.BillTypeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 单据类型选项适配器
 */
public class BillTypeAdapter extends BaseRecyclerAdapter<BillTypeBean> {

    private Context context;
    private OnBillTypeSelectListener selectListener;
    /**
     * Null until a flagged bean is bound or a row is clicked; if several beans are flagged, the
     * last one bound becomes the choice.
     */
    private BillTypeBean selectedType;

    public BillTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_billtype, parent, false);
        return new BillTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final BillTypeBean item) {
        if (holder instanceof BillTypeViewHolder) {
            final BillTypeViewHolder viewHolder = (BillTypeViewHolder) holder;
            viewHolder.typeText.setText(item.getType());

            if (item.isSelected()) {
                // getSelectedType therefore only knows a preselected bean after its row has been
                // bound at least once.
                selectedType = item;
                viewHolder.contentLayout.setBackgroundResource(R.drawable.btn_round_red);
                viewHolder.typeText.setTextColor(context.getResources().getColor(R.color.the_theme_color));
                viewHolder.selectedIcon.setImageResource(R.drawable.ic_round_red);
            } else {
                viewHolder.contentLayout.setBackgroundResource(R.drawable.btn_round_red_disable);
                viewHolder.typeText.setTextColor(context.getResources().getColor(R.color.sub_textcolor));
                viewHolder.selectedIcon.setImageResource(R.drawable.ic_round_gray);
            }

            viewHolder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (selectedType != null) {
                        // 点击的不是当前选中项时才切换
                        if (!selectedType.getType().equals(item.getType())) {
                            selectedType.setIsSelected(false);
                            item.setIsSelected(true);
                            selectedType = item;
                            // The full redraw is needed so the previously selected row repaints
                            // gray; rebinding sets selectedType again from the flags.
                            notifyDataSetChanged();
                            if (selectListener != null) {
                                selectListener.onSelect(position, item);
                            }
                        }
                    } else {
                        // With no choice recorded yet, any click selects the clicked bean.
                        item.setIsSelected(true);
                        selectedType = item;
                        notifyDataSetChanged();
                        if (selectListener != null) {
                            selectListener.onSelect(position, item);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null before any selected bean has been bound or clicked.
     */
    public BillTypeBean getSelectedType() {
        return selectedType;
    }

    public void setOnSelectListener(final OnBillTypeSelectListener listener) {
        this.selectListener = listener;
    }

    //-------------------------------------------------------

    class BillTypeViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout contentLayout;
        private TextView typeText;
        private ImageView selectedIcon;

        public BillTypeViewHolder(View view) {
            super(view);
            contentLayout = (LinearLayout) view.findViewById(R.id.content_ll);
            typeText = (TextView) view.findViewById(R.id.type_tv);
            selectedIcon = (ImageView) view.findViewById(R.id.is_selected_iv);
        }
    }

    //-------------------------------------------------------

    public interface OnBillTypeSelectListener {
        void onSelect(int position, BillTypeBean item);
    }

}
