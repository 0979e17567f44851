/*
 * Lists LocalPublicGoods in a RecyclerView as name, company and packing units with a radio marker,
 * and allows one selected item. Tapping a row stores it as the selection and rebinds every row, so
 * only goods with the same goods id show the checked radio. It then passes the goods to the
 * listener.
 */
package com.example.torravel.myadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.torravel.R;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import me.torravel.dian.LocalPublicGoods;

public class PublicGoodsAdapter extends BaseRecyclerAdapter<LocalPublicGoods> {

    /**
     * Null until a row is tapped. It is matched to rows by goods id, so after a data reload a row
     * with the same id shows as checked.
     */
    private LocalPublicGoods selectedGoods;
    private OnPublicGoodsSelectedListener listener;
    private Context context;

    public PublicGoodsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_publicgods_item, parent, false);
        return new PublicGoodsViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, LocalPublicGoods publicGoods) {
        if (holder instanceof PublicGoodsViewHolder) {
            PublicGoodsViewHolder holder2 = (PublicGoodsViewHolder) holder;
            // Units show as "(sub/primary)" only when both are non-empty, so sub "bottle" and
            // primary "box" give "(bottle/box)". Otherwise the text is cleared so a recycled row
            // shows no stale units.
            if (!TextUtils.isEmpty(publicGoods.getPrimaryunit())
                    && !TextUtils.isEmpty(publicGoods.getSubunit())) {
                StringBuilder sb = new StringBuilder();
                sb.append("(").append(publicGoods.getSubunit()).append("/")
                        .append(publicGoods.getPrimaryunit()).append(")");
                holder2.unitView.setText(sb.toString());
            } else {
                holder2.unitView.setText("");
            }
            holder2.nameView.setText(publicGoods.getGoodsname());
            holder2.companyView.setText(publicGoods.getCompanyname());
            // Both branches set an image because holders are recycled and may carry the checked
            // radio from an earlier row.
            if (selectedGoods != null && selectedGoods.getGoodsid().equals(publicGoods.getGoodsid())) {
                holder2.selectedView.setImageResource(R.drawable.ic_radio_sel);
            } else {
                holder2.selectedView.setImageResource(R.drawable.ic_radio_nor1);
            }
            holder2.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected still refreshes and calls back
                    // again. The listener is called without a null check, so setListener must run
                    // before any tap.
                    selectedGoods = publicGoods;
                    notifyDataSetChanged();
                    listener.onGoodsSelected(publicGoods);
                }
            });

        }
    }

    public void setListener(OnPublicGoodsSelectedListener listener) {
        this.listener = listener;
    }

    class PublicGoodsViewHolder extends RecyclerView.ViewHolder {

        TextView nameView, companyView, unitView;
        ImageView selectedView;

        public PublicGoodsViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.title_name);
            companyView = (TextView) itemView.findViewById(R.id.sub_title);
            unitView = (TextView) itemView.findViewById(R.id.packing_unit);
            selectedView = (ImageView) itemView.findViewById(R.id.is_selected);
        }
    }

    public interface OnPublicGoodsSelectedListener {
        void onGoodsSelected(LocalPublicGoods publicGoods);
    }

}
