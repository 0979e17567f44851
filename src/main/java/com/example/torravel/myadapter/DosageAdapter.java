/*
 * Binds dosage entries to rows, one per entry. Crop, target pest, usage amount and method are
 * copied as text into the four views of item_dosage. Rows have no click handling, and binding
 * reads nothing beyond the bound item, so each row shows exactly the current entry's fields.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.SearchPesticidesDetailBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class DosageAdapter extends BaseRecyclerAdapter<SearchPesticidesDetailBean.DataBean.DosageBean> {
    private Context context;

    public DosageAdapter(Context context) {
       this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dosage, parent, false);
        return new DosageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, SearchPesticidesDetailBean.DataBean.DosageBean item) {
        // Holders of any other type are left untouched.
        if (holder instanceof DosageViewHolder){
            DosageViewHolder viewHolder = (DosageViewHolder) holder;
            // Each setText overwrites the previous value, so a recycled row shows no leftovers
            // from an earlier entry.
            viewHolder.cropText.setText(item.getCrop());
            viewHolder.insectControlText.setText(item.getInsect_control());
            viewHolder.usageAmountText.setText(item.getUsage_amount());
            viewHolder.methodText.setText(item.getMethod());
        }
    }

    class DosageViewHolder extends BaseViewHolder{
        TextView cropText;
        TextView insectControlText;
        TextView usageAmountText;
        TextView methodText;
        LinearLayout itemLayout;

        public DosageViewHolder(View itemView) {
            super(itemView);
            // Each lookup must find its view in item_dosage, or the setText calls during binding
            // fail on a null view.
            cropText = itemView.findViewById(R.id.tv_crop);
            insectControlText = itemView.findViewById(R.id.tv_insect_control);
            usageAmountText = itemView.findViewById(R.id.tv_usage_amount);
            methodText = itemView.findViewById(R.id.tv_method);
            itemLayout = (LinearLayout) itemView.findViewById(R.id.item_recycler);
        }
    }

}
