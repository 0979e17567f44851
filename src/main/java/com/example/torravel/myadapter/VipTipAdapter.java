/*
 * Binds VIP type rows, writing each VipTipBean's name and description into the two text views that
 * VipTipViewHolder finds when the row is inflated. The rows are display only and have no click
 * handling.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.VipTipBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class VipTipAdapter extends BaseRecyclerAdapter<VipTipBean> {

    private Context context;
    private VipTipBean currentTip;

    public VipTipAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_viptype,
                parent, false);
        return new VipTipViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final VipTipBean tipBean) {

        if(holder instanceof VipTipViewHolder){

            VipTipViewHolder vipTipViewHolder = (VipTipViewHolder) holder;
            // Both views are set on every bind, so a recycled row never shows text from the bean
            // it held before.
            vipTipViewHolder.nameTv.setText(tipBean.getName());
            vipTipViewHolder.tipTv.setText(tipBean.getDescription());
        }
    }

    /**
     * Holds view references so that binding skips findViewById on reuse.
     */
    class VipTipViewHolder extends RecyclerView.ViewHolder {

        private TextView nameTv, tipTv;

        public VipTipViewHolder(View itemView) {

            super(itemView);
            nameTv = itemView.findViewById(R.id.vip_name_tv);
            tipTv = itemView.findViewById(R.id.vip_tip_tv);
        }
    }
}
