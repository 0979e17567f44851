/*
 * Shows each CategoryBean as a row with its category name and an icon chosen by image id. The base
 * adapter gets a MyHolder from onCreateItemViewHolder, inflated from item_balance_account_type,
 * and passes each bean to onBindViewHolder. getIconResId is static, and BalanceOfPaymentsAdapter
 * uses it for its entry icons.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.CategoryBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.lang.reflect.Field;

public class BalanceAccountTypeAdapter extends BaseRecyclerAdapter<CategoryBean> {

    private Context context;

    public BalanceAccountTypeAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent with attachToRoot false gives the row the RecyclerView's layout
        // params without adding it, because RecyclerView attaches rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_balance_account_type, parent, false);
        return new MyHolder(view);
    }


    class MyHolder extends BaseViewHolder {

        @Bind(R.id.balance_account_type_tv)
        TextView typeTv;
        @Bind(R.id.balance_account_type_iv)
        ImageView typeIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The cast holds because onCreateItemViewHolder only ever builds MyHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, CategoryBean data) {
        BalanceAccountTypeAdapter.MyHolder myHolder = (BalanceAccountTypeAdapter.MyHolder) holder;
        myHolder.typeTv.setText(data.getCategoryName());
        int iconResId = getIconResId(data.getImageId());

        ((BalanceAccountTypeAdapter.MyHolder) holder).typeIv.setImageResource(iconResId);
    }

    /**
     * Finds the drawable named ic_account_ plus pos by reflection on R.drawable. For pos 7 it
     * reads the static field ic_account_7. For pos 0 or 30 the range check fails and ic_account_1
     * is returned. If no field has that name, getField throws, the catch swallows it, and
     * ic_account_1 stays.
     */
    public static int getIconResId(@IntRange(from = 1, to = 24) int pos) {
        Integer resId = R.drawable.ic_account_1;
        if (1 <= pos && pos <= 25) {
            try {
                Field iconIdField = R.drawable.class.getField("ic_account_" + pos);
                resId = iconIdField.getInt(null);
            } catch (Exception e) {
                // falls back to the default icon
            }
        }
        return resId;
    }
}
