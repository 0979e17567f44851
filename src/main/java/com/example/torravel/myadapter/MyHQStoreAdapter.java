/*
 * Lists headquarters chain bindings, one ChainCompanyBean per row, on top of BaseRecyclerAdapter.
 * The base class calls onCreateItemViewHolder to inflate rows and the three-argument
 * onBindViewHolder with each row's item. Each row is drawn in one of two states chosen by the
 * chain status. A bound row uses normal colors, a link icon and an unbind action; an unbound row
 * is greyed out, shows its unbind time and offers a delete action. The edit button of each row
 * reports its item and position to an optional listener.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.javabean.ChainCompanyBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * 总部绑定列表
 */
public class MyHQStoreAdapter extends BaseRecyclerAdapter<ChainCompanyBean> {

    private MyHQStoreAdapter.OnEditClickListener editListener;
    private Context context;

   /**
    * Text colors are resolved once from resources in the constructor, so binding only applies
    * stored ints.
    */
   private int primaryTextColor;
   private int secondaryTextColor;
   private int disabledTextColor;

    public MyHQStoreAdapter(Context context) {
        this.context = context;
        primaryTextColor = context.getResources().getColor(R.color.color_text_black);
        secondaryTextColor = context.getResources().getColor(R.color.color_text_black_6);
        disabledTextColor = context.getResources().getColor(R.color.color_cccccc);
    }

    public void setOnEditClickListener(MyHQStoreAdapter.OnEditClickListener editListener) {
        this.editListener = editListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hqstore_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position,final ChainCompanyBean item) {
        // Holders of any other type are left untouched.
        if (holder1 instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) holder1;

            // An empty name and the placeholder 未填写 both show the unset label.
            if (!TextUtils.isEmpty(item.getChainCompanyName()) && !item.getChainCompanyName().equals("未填写")) {
                holder.titleTv.setText(item.getChainCompanyName());
            } else {
                holder.titleTv.setText("店铺名: 未设置");
            }

            holder.bindTimeTv.setText("绑定时间: "+item.getBindTime());

            // Status 1 counts as bound, and every other value draws the unbound state. Because
            // holders are reused, each branch sets visibility, colors, icon and button text.
            if (item.getChainStatus()==1) {
                holder.unbindTimeTv.setVisibility(View.GONE);
                holder.bindTimeTv.setTextColor(secondaryTextColor);
                holder.bindTimeTv.setTextColor(secondaryTextColor);
                holder.titleTv.setTextColor(primaryTextColor);
                holder.linkIv.setImageResource(R.drawable.lab_dian_link);
                holder.editTv.setText("解除绑定");
            } else {
                holder.unbindTimeTv.setText("解绑时间: "+item.getUnBindTime());
                holder.unbindTimeTv.setVisibility(View.VISIBLE);
                holder.bindTimeTv.setTextColor(disabledTextColor);
                holder.unbindTimeTv.setTextColor(disabledTextColor);
                holder.titleTv.setTextColor(disabledTextColor);
                holder.linkIv.setImageResource(R.drawable.lab_dian_unlink);
                holder.editTv.setText("删除");
            }

            // The listener field is read when the button is clicked, so a listener set after
            // binding still receives clicks. It gets the item itself and must decide from its
            // status whether to unbind or delete.
            holder.editTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editListener != null) {
                        editListener.onEditClick(item,position);
                    }
                }
            });
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.title_tv)
        TextView titleTv;
        @Bind(R.id.bind_time_tv)
        TextView bindTimeTv;
        @Bind(R.id.unbind_time_tv)
        TextView unbindTimeTv;
        @Bind(R.id.link_iv)
        ImageView linkIv;
        @Bind(R.id.edit_tv)
        TextView editTv;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnEditClickListener{
        void onEditClick(ChainCompanyBean item,int position);
    }

}
