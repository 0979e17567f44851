/*
 * Shows VIP recharge options as cards and highlights the one whose type matches selectedCharge.
 * The owning screen must call setSelectedCharge before rows are bound, because binding and
 * clicking both read that field's type. A tap on a card of another type makes it the selection,
 * rebinds every row and reports the position and bean through the inherited onItemClickListener.
 */
package com.example.torravel.myadapter;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.VipChargeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.text.DecimalFormat;

public class VipChargeAdapter extends BaseRecyclerAdapter<VipChargeBean> {

    /**
     * The selection is held only here; no VipChargeBean is modified when the choice changes.
     */
    private VipChargeBean selectedCharge;
    private DecimalFormat priceFormat = new DecimalFormat("0.00");

    public VipChargeBean getSelectedCharge() {
        return selectedCharge;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vip_charge,
                parent, false);
        return new VipChargeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final VipChargeBean chargeBean) {

        if (holder instanceof VipChargeViewHolder) {

            VipChargeViewHolder vipChargeViewHolder = (VipChargeViewHolder) holder;
            vipChargeViewHolder.countTv.setText(chargeBean.getMessage());
            // The first card uses 14dip text for its message and the rest use 16dip. Both branches
            // set the size, so a recycled view never keeps the other size.
            if(position == 0){
                vipChargeViewHolder.countTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }else{
                vipChargeViewHolder.countTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }
            // Prices print with two decimals, so 30 becomes "30.00元".
            vipChargeViewHolder.priceTv.setText(priceFormat.format(chargeBean.getPrice()) + "元");

            // Cards are matched by type, so two options sharing a type would both appear selected.
            if (chargeBean.getType() == selectedCharge.getType()) {
                vipChargeViewHolder.contentLl.setBackgroundResource(R.drawable.btn_shape_red);
                vipChargeViewHolder.selectedIv.setVisibility(View.VISIBLE);
            } else {
                vipChargeViewHolder.contentLl.setBackgroundResource(R.drawable.btn_shape_red_disable);
                vipChargeViewHolder.selectedIv.setVisibility(View.GONE);
            }

            vipChargeViewHolder.contentLl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Tapping a card of the already selected type does nothing. For example, with
                    // type 1 selected, a tap on type 2 makes that bean selectedCharge, redraws all
                    // cards and passes it to the listener.
                    if (selectedCharge.getType() != chargeBean.getType()) {

                        selectedCharge = chargeBean;
                        notifyDataSetChanged();

                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(position, chargeBean);
                        }
                    }
                }
            });
        }
    }

    class VipChargeViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout contentLl;
        private TextView priceTv, countTv;
        private ImageView selectedIv;

        public VipChargeViewHolder(View itemView) {

            super(itemView);
            contentLl = itemView.findViewById(R.id.content_ll);
            priceTv = itemView.findViewById(R.id.price_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            selectedIv = itemView.findViewById(R.id.is_selected_iv);
        }
    }

    public void setSelectedCharge(VipChargeBean selectedCharge) {
        this.selectedCharge = selectedCharge;
        notifyDataSetChanged();
    }
}
