/*
 * Shows each string of the list as one left-aligned text row in a RecyclerView, setting the
 * holder's text on every bind.
 */
package com.example.torravel.myadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class SingleLineTextAdapter extends BaseRecyclerAdapter<String> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent without attaching, so the row takes the RecyclerView's
        // layout params.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_common_single_line_text_align_left, viewGroup, false);
        return new SingleLineTextViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos, String itemData) {
        // Holders of any other type are skipped, so only rows made by onCreateItemViewHolder get
        // text.
        if (!(holder instanceof SingleLineTextViewHolder)) return;

        SingleLineTextViewHolder viewHolder = (SingleLineTextViewHolder) holder;

        viewHolder.itemTv.setText(itemData);
    }

    class SingleLineTextViewHolder extends RecyclerView.ViewHolder {
        private TextView itemTv;

        public SingleLineTextViewHolder(View itemView) {
            super(itemView);
            itemTv = itemView.findViewById(R.id.item_tv);
        }
    }

}
