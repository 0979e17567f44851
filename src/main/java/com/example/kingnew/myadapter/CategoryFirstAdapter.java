/*
 * Shows first-level category names as a single-choice list keyed by position. The row at
 * selectedPosition gets a white background, theme-coloured text and a visible red mark; every
 * other row gets the gray background, dark text and no mark. A click first reports the name to the
 * listener, then moves the selection to that row and redraws the list.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 选择分类 -- 一级分类 适配器
 */
public class CategoryFirstAdapter extends BaseRecyclerAdapter<String> {

    private Context context;
    private OnCategoryClickListener listener;
    /**
     * An index, not a name: it starts at 0 so the first row is highlighted before any click, and
     * it stays unchanged when new data are set, so it may then mark a different name.
     */
    private int selectedPosition = 0;
    private int grayColor;
    private int themeColor;

    public CategoryFirstAdapter(Context context) {
        this.context = context;
        // Both colours are read once here, so each bind reuses them instead of looking up
        // resources.
        grayColor = context.getResources().getColor(R.color.list_gray_color);
        themeColor = this.context.getResources().getColor(R.color.the_theme_color);
    }

    public void setOnCategoryClickListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }

    /**
     * Passing false does nothing; this does not redraw, so the caller must refresh the list before
     * the first row shows as selected.
     */
    public void resetSelection(boolean reset) {
        if (reset) {
            this.selectedPosition = 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_categorieslist_first, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final String name) {
        if (holder instanceof CategoryViewHolder) {
            final CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            viewHolder.nameText.setText(name);

            if (position == this.selectedPosition) {
                viewHolder.itemView.setBackgroundColor(Color.WHITE);
                viewHolder.nameText.setTextColor(themeColor);
                viewHolder.redSignView.setVisibility(View.VISIBLE);
            } else {
                // Each branch sets the text colour, mark and background, so a recycled row never
                // keeps the other state.
                viewHolder.nameText.setTextColor(0xFF333333);
                viewHolder.redSignView.setVisibility(View.GONE);
                viewHolder.itemView.setBackgroundColor(grayColor);
            }

            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        // The listener runs before the selection moves, so during the callback the
                        // old row is still the marked one.
                        listener.onCategoryClick(name);
                    }
                    selectedPosition = position;
                    // The whole list is redrawn so the previously marked row loses its highlight.
                    notifyDataSetChanged();
                }
            });
        }
    }

    //------------------------------------------------------------------------

    class CategoryViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        View redSignView;

        public CategoryViewHolder(View view) {
            super(view);
            nameText = (TextView) view.findViewById(R.id.item_text_addcropcategory_list);
            redSignView = view.findViewById(R.id.red_sign);
        }
    }

    //--------------------------------------------------------------------------

    public interface OnCategoryClickListener {
        void onCategoryClick(final String name);
    }
}
