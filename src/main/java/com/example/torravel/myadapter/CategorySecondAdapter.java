/*
 * Shows plain strings as tappable rows in a RecyclerView list and reports the tapped string to a
 * listener set through setListener. onCreateItemViewHolder inflates each row, and onBindViewHolder
 * fills it, hides the row's action button and wires the click.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class CategorySecondAdapter extends BaseRecyclerAdapter<String> {

    /**
     * May stay null; clicks are then ignored.
     */
    private OnCategorySecondClickListener listener;
    private Context context;

    public CategorySecondAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnCategorySecondClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_secondlist, parent, false);
        return new CategorySecondViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, String section) {
        if (holder instanceof CategorySecondViewHolder) {
            CategorySecondViewHolder holder1 = (CategorySecondViewHolder) holder;
            holder1.nameView.setText(section);
            // The layout's action button is not used in this list, so it is hidden on every bind.
            holder1.actionButton.setVisibility(View.GONE);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, not bind time, so a listener set after rows are bound
                    // still receives clicks.
                    if (listener != null) {
                        listener.onSectionClick(section);
                    }
                }
            });
        }
    }


    public interface OnCategorySecondClickListener {
        void onSectionClick(String sectionName);
    }

    /**
     * Caches the name text and the action button found in the item layout.
     */
    class CategorySecondViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        Button actionButton;

        public CategorySecondViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.item_text_addcropcategory_list);
            actionButton = itemView.findViewById(R.id.addcategory_or_cancel);
        }
    }

}
