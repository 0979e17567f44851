/*
 * Shows a single-choice list of named options, each a map, with at most one row highlighted as
 * tracked by selectedPosition. onCreateItemViewHolder inflates item_billtype and stores the
 * parent's Context, which updateItemStyle later uses to resolve text colors. onBindViewHolder sets
 * the label and styles the row as selected when its position matches. Selection changes from
 * outside go through setSelectedPosition, which redraws every row.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.Map;

public class CommonSelectionAdapter extends BaseRecyclerAdapter<Map<String, Object>> {

    /**
     * Starts at 0, so the first row is highlighted until setSelectedPosition is called; a value
     * outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private Context context;

    /**
     * notifyDataSetChanged rebinds all rows, so both the old and the new selection repaint.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // Captured here because no constructor takes a Context; updateItemStyle needs it set
        // before any bind.
        context = viewGroup.getContext();
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_billtype, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position, Map<String, Object> item) {
        if (!(viewHolder instanceof MyViewHolder)) {
            return;
        }
        MyViewHolder mHolder = (MyViewHolder) viewHolder;
        // A missing or null name shows as an empty label, and other values go through toString;
        // for example, the Integer 5 becomes "5".
        String name = item.get("name") == null ? "" : item.get("name").toString();
        mHolder.typeTv.setText(name);
        // Matching is by adapter position, so the highlight stays with the position, not the item,
        // if the data is reordered.
        updateItemStyle(selectedPosition == position, mHolder);
    }

    /**
     * Both branches set all three views, so a recycled holder never keeps the previous row's
     * style.
     */
    private void updateItemStyle(boolean isSelected, MyViewHolder holder) {
        if (isSelected) {
            holder.contentLl.setBackgroundResource(R.drawable.btn_round_red);
            holder.typeTv.setTextColor(context.getResources().getColor(R.color.the_theme_color));
            holder.isSelectIv.setImageResource(R.drawable.ic_round_red);
        } else {
            holder.contentLl.setBackgroundResource(R.drawable.btn_round_red_disable);
            holder.typeTv.setTextColor(context.getResources().getColor(R.color.sub_textcolor));
            holder.isSelectIv.setImageResource(R.drawable.ic_round_gray);
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.is_selected_iv)
        ImageView isSelectIv;
        @Bind(R.id.type_tv)
        TextView typeTv;
        @Bind(R.id.content_ll)
        LinearLayout contentLl;


        public MyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
