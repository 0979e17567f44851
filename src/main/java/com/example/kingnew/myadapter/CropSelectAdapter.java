/*
 * Lists crop entries by name and keeps one selected, marked through the views' selected flag.
 * Tapping a row moves selectedPosition there and rebinds the whole list so the old highlight
 * clears. It then reports the tapped item to the OnCropSelectListener, if one is set.
 * setSelectedPosition changes the index without refreshing, so the caller must refresh the list
 * for the change to show.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.javabean.CropTreeBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class CropSelectAdapter extends BaseRecyclerAdapter<CropTreeBean.ChildBean> {
    /**
     * Optional; clicks still move the highlight when it is null.
     */
    private OnCropSelectListener listener;

    /**
     * Receives the tapped crop, even when the tapped row was already selected.
     */
    public interface OnCropSelectListener {
        void onCropSelected(CropTreeBean.ChildBean crop);
    }

    /**
     * Nothing repaints here; rows pick up the new index only on their next bind.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    private int selectedPosition = 0;
    private Context context;

    public CropSelectAdapter(Context context) {
        this.context = context;
    }

    public void setOnCropSelectListener(OnCropSelectListener l) {
        this.listener = l;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_crop_select, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, CropTreeBean.ChildBean item) {
        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder holder = (MyViewHolder) viewHolder;
        holder.cropNameTv.setText(item.getName());

        // The selected flag is set on both the label and the container, and the else branch resets
        // it because holders are recycled.
        if (i == selectedPosition) {
            holder.cropNameTv.setSelected(true);
            holder.cropLl.setSelected(true);
        } else {
            holder.cropNameTv.setSelected(false);
            holder.cropLl.setSelected(false);
        }

        // The handler captures this bind's position i and item. It refreshes only when the
        // selection actually changes, but the callback fires on every tap.
        holder.cropLl.setOnClickListener(v -> {
            if (selectedPosition != i) {
                selectedPosition = i;
                notifyDataSetChanged();
            }
            if (listener != null){
                listener.onCropSelected(item);
            }
        });
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.crop_name_tv)
        TextView cropNameTv;
        @Bind(R.id.crop_ll)
        RelativeLayout cropLl;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
