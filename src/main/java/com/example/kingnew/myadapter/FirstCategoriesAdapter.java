/*
 * Shows the first-level categories as a list in which one row, the one at selectedPosition, is
 * painted white with theme-coloured text and a visible red sign, while the others are grey. The
 * bind and click code share two pieces of selection state. Binds use selectedPosition to repaint
 * recycled rows. A click repaints views directly through selectedView, with no notify. The
 * listener hears of the default first row once, on its first bind, and again on every click.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.javabean.SecondCategories;

import java.util.List;

public class FirstCategoriesAdapter extends RecyclerView.Adapter<FirstCategoriesAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    private Context context;

    private List<SecondCategories> categories;
    private OnCategorySelectListener categorySelectListener;
    /**
     * The selected row's root view while it is bound to selectedPosition; null once that view is
     * recycled for another category, so the highlight follows the data rather than the view.
     */
    private ViewGroup selectedView;
    /**
     * Starts at 0, so the first row is shown selected before any click.
     */
    private int selectedPosition = 0;
    /**
     * Set on the first bind of row 0 and never cleared, even when the rows are rebound later.
     */
    private boolean defaultReported = false;

    public FirstCategoriesAdapter(Context context, List<SecondCategories> categories,
                                  OnCategorySelectListener categorySelectListener) {
        this.context = context;
        this.categories = categories;
        this.inflater =LayoutInflater.from(context);
        this.categorySelectListener = categorySelectListener;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View rootView = inflater.inflate(R.layout.item_categorieslist_first, parent, false);
        return new MyViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(FirstCategoriesAdapter.MyViewHolder holder, int position) {
        String desc = categories.get(position).getDescription();
        holder.tv.setText(desc);

        if (position == selectedPosition) {
            selectedView = (ViewGroup) holder.rootView;
            selectedView.setBackgroundColor(Color.WHITE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.the_theme_color));
            holder.sign.setVisibility(View.VISIBLE);
        } else {
            if (selectedView == holder.rootView) {
                selectedView = null;
            }
            // Every unselected bind repaints the background, text colour and sign, since a
            // recycled view may still carry the selected style.
            holder.rootView.setBackgroundColor(context.getResources().getColor(R.color.list_gray_color));
            holder.tv.setTextColor(0xff333333);
            holder.sign.setVisibility(View.GONE);
        }

        // Runs only on the first bind of position 0, so the listener reports the default
        // selection once and not again when the first row is rebound.
        if (position == 0 && !defaultReported) {
            defaultReported = true;
            // The listener is called here and on click without a null check, so the constructor
            // must be given one.
            categorySelectListener.onCategorySelected(position);
        }
    }

    public interface OnCategorySelectListener {
        void onCategorySelected(int pos);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_text_addcropcategory_list)
        TextView tv;
        @Bind(R.id.red_sign)
        View sign;

        View rootView;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            rootView = itemView;

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When no highlighted view is known, nothing is un-painted. Otherwise the
                    // previous row is reset through its children, which assumes the layout puts
                    // the TextView at child 0 and the sign at child 1.
                    if (selectedView == null) {
                        selectedView = (ViewGroup) v;
                    } else {
                        ((TextView) selectedView.getChildAt(0)).setTextColor(0xff333333);//上次选中一级item的文字颜色：黑色
                        selectedView.getChildAt(1).setVisibility(View.GONE);//上次选中一级item的红色标志：隐藏
                        selectedView.setBackgroundColor(context.getResources().getColor(R.color.list_gray_color));//上次选中一级item背景颜色：灰色

                        selectedView = (ViewGroup) v;
                    }

                    selectedView.setBackgroundColor(Color.WHITE);//此次选中一级item背景颜色：白色
                    ((TextView) selectedView.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.the_theme_color));//此次选中一级item文字颜色：主题色
                    selectedView.getChildAt(1).setVisibility(View.VISIBLE);//此次选中一级item红色标志：显示

                    // Storing the position lets later binds keep the highlight on this row after
                    // it scrolls out and is rebound. No notify is issued, since the views were
                    // already repainted above.
                    selectedPosition = getPosition();
                    categorySelectListener.onCategorySelected(getPosition());
                }
            });
        }
    }
}
