/*
 * Shows one row per user with the name, total sales, profit and the value from getSXE, each row
 * marked by a colored dot. The list and the colors come from the constructor, and setData swaps
 * the list and redraws every row. Clicks are reported to the listener set by setItemClickListener,
 * together with the bean and its current position.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.UserSalesInfoBean;
import com.example.torravel.myview.PointView;

import java.util.List;

public class AssistantSalesInfoAdapter extends RecyclerView.Adapter<AssistantSalesInfoAdapter.MyHolder> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Palette cycled by row position. It must hold at least one color, since the index is taken
     * modulo its length.
     */
    private int[] colors;
    /**
     * Must be non-null, because getItemCount reads its size directly.
     */
    private List<UserSalesInfoBean> data;
    /**
     * Null until set, and clicks are ignored while it is null.
     */
    private SalesInfoItemClickListener clickListener;



    public AssistantSalesInfoAdapter(Context context, int [] color,List<UserSalesInfoBean> data) {
        this.context = context;
        this.colors = color;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onBindViewHolder(final MyHolder holder, final int position) {
        if(data != null && data.size() > 0){
            UserSalesInfoBean bean = data.get(position);
            holder.nameTv.setText(bean.getUserName());
            // With three colors, position 4 takes colors[4 % 3] = colors[1], so the palette
            // repeats down the list.
            holder.pointView.setColor(colors[position%colors.length]);
            holder.salesTv.setText(StringUtils.formatAmount(bean.getAllUsersale()));
            holder.profitTv.setText(StringUtils.formatAmount(bean.getAllUserprofit()));
            holder.debtSalesTv.setText(StringUtils.formatAmount(bean.getSXE()));
        }

        // The position is read at click time, so it stays right after inserts or removals. A click
        // during a change, when the position is -1, is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = holder.getAdapterPosition();
                if(clickListener != null && pos != RecyclerView.NO_POSITION){
                    // data is read at click time, so after setData a click reports the bean from
                    // the new list.
                    clickListener.onItemClick(v, data.get(pos), pos);
                }
            }
        });

    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the inflater built in the constructor.
        View view = inflater.inflate(R.layout.item_bussiness_report, parent, false);
        return new MyHolder(view);
    }


    public void setData(List<UserSalesInfoBean> data) {
        this.data = data;
        // The whole list is redrawn, since no single changed item is known. The passed list is
        // kept by reference, so later changes to it appear on the next bind.
        notifyDataSetChanged();
    }


    public void setItemClickListener(SalesInfoItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface SalesInfoItemClickListener{
        void onItemClick(View view, UserSalesInfoBean bean, int position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.assistant_color_iv)
        PointView pointView;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.sales_tv)
        TextView salesTv;
        @Bind(R.id.debt_sales_tv)
        TextView debtSalesTv;
        @Bind(R.id.profit_tv)
        TextView profitTv;

        private View rootView;

        public MyHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }


}
