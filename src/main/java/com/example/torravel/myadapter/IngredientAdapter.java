/*
 * Shows a list of active ingredients. For each IngredientBean, the base adapter's create and bind
 * hooks inflate an item_composition row and copy the ingredient's name and content into its two
 * text views.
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

/**
 * 有效成分列表
 */
public class IngredientAdapter extends BaseRecyclerAdapter<SearchPesticidesDetailBean.DataBean.IngredientBean> {

    private Context context;

    public IngredientAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false gives the row its layout params from
        // the RecyclerView without attaching it here.
        View inflateView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_composition, parent, false);
        return new IngredientHolder(inflateView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final SearchPesticidesDetailBean.DataBean.IngredientBean item) {
        // Only IngredientHolder rows are filled; any other holder the base adapter passes in is
        // left untouched.
        if (holder instanceof IngredientHolder) {
            IngredientHolder myHolder = (IngredientHolder) holder;
            myHolder.activeIngredientText.setText(item.getActive_ingredient());
            myHolder.ingredientContentText.setText(item.getIngredient_content());
        }

    }

    /**
     * Looks up the row's views once per inflated row, so binding only has to set text.
     */
    class IngredientHolder extends BaseRecyclerAdapter<SearchPesticidesDetailBean.DataBean.IngredientBean>.BaseViewHolder {

        TextView activeIngredientText;
        TextView ingredientContentText;
        LinearLayout itemLayout;

        public IngredientHolder(View inflateView) {
            super(inflateView);
            activeIngredientText = inflateView.findViewById(R.id.tv_active_ingredient);
            ingredientContentText = inflateView.findViewById(R.id.tv_ingredient_content);
            itemLayout = inflateView.findViewById(R.id.item_recycler);
        }

    }
}
