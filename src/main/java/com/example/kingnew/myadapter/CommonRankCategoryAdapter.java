/*
 * Renders rank categories, each supplied as a map, as rows that show a name and, for a selected
 * row, an order icon. The constructor resolves two text colors once. onCreateItemViewHolder
 * inflates item_customer_rank_category into a MyHolder that ButterKnife fills. onBindViewHolder
 * reads the keys name, onSelect and descendingOrder to pick the background, text color, icon and
 * icon visibility. The adapter keeps no selection of its own, so the caller must update the maps
 * and refresh the list to move the highlight.
 */
package com.example.kingnew.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.kingnew.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.Map;

/**
 * 客户排行类型选择
 */

public class CommonRankCategoryAdapter extends BaseRecyclerAdapter<Map<String, Object>> {
    /**
     * Read only in the constructor for the color lookups.
     */
    private Context context;
    /**
     * Color ints are resolved once here, so binding a row does not query resources.
     */
    private int themeColor;
    private int normalTextColor;

    /**
     * The Context must be non-null, because its resources are read right away.
     */
    public CommonRankCategoryAdapter(Context context) {
        this.context = context;
        themeColor = context.getResources().getColor(R.color.the_theme_color);
        normalTextColor = this.context.getResources().getColor(R.color.textcolor_333);
    }


    /**
     * The fields are filled by ButterKnife.bind in the constructor, so they are ready before the
     * first onBindViewHolder.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.customer_rank_category_ll)
        ConstraintLayout cl;
        @Bind(R.id.customer_rank_category_tv)
        TextView tv;
        @Bind(R.id.customer_rank_category_iv)
        ImageView iv;

        public MyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the RecyclerView attaches the row itself while the parent's
        // layout params still apply.
        return new MyHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_customer_rank_category, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, Map<String, Object> item) {
        // A null item leaves a recycled row showing whatever its previous binding set.
        if (item != null) {
            // A missing name key gives an empty label rather than null.
            String name = "";
            if (item.containsKey("name")) {
                name = (String) item.get("name");
            }
            // Absent flags count as false. For example, a map holding only name "Sales" binds as
            // unselected: disabled background, normal text color, icon hidden.
            boolean isSelecetd = item.containsKey("onSelect") && (Boolean) item.get("onSelect");
            boolean descending = item.containsKey("descendingOrder") && (Boolean) item.get("descendingOrder");
            int backgroundId = isSelecetd ? R.drawable.btn_round_red : R.drawable.btn_round_red_disable;
            int nameTextColor = isSelecetd ? themeColor : normalTextColor;
            // descendingOrder picks between two rank icons, but the icon is visible only when
            // onSelect is true.
            int iconResource = descending ? R.drawable.ic_report_rank4 : R.drawable.ic_report_rank5;
            int iconVisible = isSelecetd ? View.VISIBLE : View.GONE;
            ((MyHolder) viewHolder).cl.setBackgroundResource(backgroundId);
            ((MyHolder) viewHolder).tv.setTextColor(nameTextColor);
            ((MyHolder) viewHolder).iv.setImageResource(iconResource);
            ((MyHolder) viewHolder).iv.setVisibility(iconVisible);
            ((MyHolder) viewHolder).tv.setText(name);
        }

    }
}
