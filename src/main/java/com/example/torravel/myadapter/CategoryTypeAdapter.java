/*
 * Shows CategoryBean items as icons in a RecyclerView and tracks one selected category. Binding
 * picks each icon's drawable from the bean's image id. Tapping an icon whose image id differs from
 * the current selection stores that bean, refreshes every row and then tells the listener. Tapping
 * the icon that is already selected does nothing.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class CategoryTypeAdapter extends BaseRecyclerAdapter<CategoryBean> {

    /**
     * Null until the first tap. A selection is identified by its image id, not by the bean object.
     */
    private CategoryBean selectedCategory;
    private OnCategoryClickListener listener;
    private Context context;

    public CategoryTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_categorytype, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CategoryBean categoryBean) {
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder holder1 = (CategoryViewHolder) holder;
            bindIcon(holder1, categoryBean);
            holder1.iconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because image ids are compared, two beans with the same id count as the same
                    // category: with id 5 selected, tapping another bean with id 5 neither
                    // refreshes nor calls back.
                    if (selectedCategory == null || selectedCategory.getImageId() != categoryBean.getImageId()) {
                        selectedCategory = categoryBean;
                        // Rebinds all rows so anything that depends on the selection is redrawn;
                        // this runs before the callback.
                        notifyDataSetChanged();
                        // A null listener still lets the selection change; only the callback is
                        // skipped.
                        if (listener != null) {
                            listener.onCategoryClick(categoryBean);
                        }
                    }
                }
            });
        }
    }

    /**
     * Maps image ids 1 to 24 onto ic_account_1 through ic_account_24, so id 7 shows ic_account_7.
     * Any other id sets no image, so a recycled view keeps the icon it showed before.
     */
    private void bindIcon(CategoryViewHolder holder1, CategoryBean categoryBean) {
        switch (categoryBean.getImageId()) {
            case 1:
                holder1.iconView.setImageResource(R.drawable.ic_account_1);
                break;
            case 2:
                holder1.iconView.setImageResource(R.drawable.ic_account_2);
                break;
            case 3:
                holder1.iconView.setImageResource(R.drawable.ic_account_3);
                break;
            case 4:
                holder1.iconView.setImageResource(R.drawable.ic_account_4);
                break;
            case 5:
                holder1.iconView.setImageResource(R.drawable.ic_account_5);
                break;
            case 6:
                holder1.iconView.setImageResource(R.drawable.ic_account_6);
                break;
            case 7:
                holder1.iconView.setImageResource(R.drawable.ic_account_7);
                break;
            case 8:
                holder1.iconView.setImageResource(R.drawable.ic_account_8);
                break;
            case 9:
                holder1.iconView.setImageResource(R.drawable.ic_account_9);
                break;
            case 10:
                holder1.iconView.setImageResource(R.drawable.ic_account_10);
                break;
            case 11:
                holder1.iconView.setImageResource(R.drawable.ic_account_11);
                break;
            case 12:
                holder1.iconView.setImageResource(R.drawable.ic_account_12);
                break;
            case 13:
                holder1.iconView.setImageResource(R.drawable.ic_account_13);
                break;
            case 14:
                holder1.iconView.setImageResource(R.drawable.ic_account_14);
                break;
            case 15:
                holder1.iconView.setImageResource(R.drawable.ic_account_15);
                break;
            case 16:
                holder1.iconView.setImageResource(R.drawable.ic_account_16);
                break;
            case 17:
                holder1.iconView.setImageResource(R.drawable.ic_account_17);
                break;
            case 18:
                holder1.iconView.setImageResource(R.drawable.ic_account_18);
                break;
            case 19:
                holder1.iconView.setImageResource(R.drawable.ic_account_19);
                break;
            case 20:
                holder1.iconView.setImageResource(R.drawable.ic_account_20);
                break;
            case 21:
                holder1.iconView.setImageResource(R.drawable.ic_account_21);
                break;
            case 22:
                holder1.iconView.setImageResource(R.drawable.ic_account_22);
                break;
            case 23:
                holder1.iconView.setImageResource(R.drawable.ic_account_23);
                break;
            case 24:
                holder1.iconView.setImageResource(R.drawable.ic_account_24);
                break;
        }
    }

    /**
     * Can be set or replaced at any time, because the click handler reads the field when the icon
     * is tapped.
     */
    public void setListener(OnCategoryClickListener listener) {
        this.listener = listener;
    }


    /**
     * Holds the single icon view; clicks are attached to the icon, not to the whole row.
     */
    class CategoryViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.category_type_iv);
        }
    }
    public interface OnCategoryClickListener {
        void onCategoryClick(CategoryBean categoryBean);
    }

}
