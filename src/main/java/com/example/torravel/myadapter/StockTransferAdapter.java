/*
 * Lists stock transfers between stores in a RecyclerView with sticky date headers.
 * onBindViewHolder shows the source store, target store and item name. When a transfer's status is
 * 1, it switches to one list colour, the alternate icons and a visible revokedIv. Row taps go to
 * OnStockTransferClickListener. getHeaderId derives each row's header id from its formatted
 * allocate date through HeaderIds.runStart. onBindHeaderViewHolder writes that date into a header
 * holder type borrowed from DetailAdapter, and the constructor resolves the text colours once.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ca.barrenechea.widget.recyclerview.decoration.StickyHeaderAdapter;

import com.example.torravel.R;
import com.example.torravel.common.ListUtils;
import com.example.torravel.javabean.StockTransferBean;
import com.example.kingnew.myadapter.DetailAdapter;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

/**
 * 调拨列表适配器
 */
public class StockTransferAdapter extends BaseRecyclerAdapter<StockTransferBean> implements StickyHeaderAdapter<DetailAdapter.HeaderViewHolder> {
    /**
     * Colour ints are resolved once in the constructor, so binding does not query resources.
     */
    private int textColorList;
    private int textColorGray;
    private int textColorNormal;
    private OnStockTransferClickListener itemClickListener;
    /**
     * Kept so header views can be inflated, since onCreateHeaderViewHolder uses it instead of the
     * parent's context.
     */
    private Context context;

    public StockTransferAdapter(Context context) {
        this.context = context;

        Resources res = context.getResources();
        textColorNormal = res.getColor(R.color.textcolor_333);
        textColorGray = res.getColor(R.color.gray_textcolor_66);
        textColorList = res.getColor(R.color.list_text_gray_color);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_stock_transfer_list_item, parent, false);
        return new StockTransferViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final StockTransferBean bean) {
        if (holder instanceof StockTransferViewHolder) {
            StockTransferViewHolder viewHolder = (StockTransferViewHolder) holder;

            // Both branches set all three text colours, all three icons and the marker, so a
            // recycled row never keeps the other state.
            if (bean.getStatus() == 1) {
                viewHolder.revokedIv.setVisibility(View.VISIBLE);
                viewHolder.inStoreNameTv.setTextColor(textColorList);
                viewHolder.outStoreNameTv.setTextColor(textColorList);
                viewHolder.goodsNameTv.setTextColor(textColorList);
                viewHolder.inIconIv.setImageResource(R.drawable.ic_allocate_in2);
                viewHolder.outIconIv.setImageResource(R.drawable.ic_allocate_out2);
                viewHolder.allocateArrowIv.setImageResource(R.drawable.ic_allocate_arrow2);
            } else {
                viewHolder.revokedIv.setVisibility(View.GONE);
                viewHolder.inStoreNameTv.setTextColor(textColorNormal);
                viewHolder.outStoreNameTv.setTextColor(textColorNormal);
                // Normal rows show store names in the darker colour and the goods line in gray.
                // Status 1 rows use the list colour for all three.
                viewHolder.goodsNameTv.setTextColor(textColorGray);
                viewHolder.inIconIv.setImageResource(R.drawable.ic_allocate_in1);
                viewHolder.outIconIv.setImageResource(R.drawable.ic_allocate_out1);
                viewHolder.allocateArrowIv.setImageResource(R.drawable.ic_allocate_arrow1);
            }
            viewHolder.outStoreNameTv.setText(bean.getFromStoreName());
            viewHolder.inStoreNameTv.setText(bean.getToStoreName());
            viewHolder.goodsNameTv.setText("调拨商品：" + bean.getItemName());

            // The listener sits on the whole row. When no listener is set, taps do nothing.
            viewHolder.wholeItemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) itemClickListener.onItemClick(bean);
                }
            });
        }
    }


    /**
     * Cached child views of one transfer row.
     */
    class StockTransferViewHolder extends BaseViewHolder {
        private RelativeLayout wholeItemLayout;
        private TextView outStoreNameTv;
        private TextView inStoreNameTv;
        private TextView goodsNameTv;
        private ImageView revokedIv;
        private ImageView outIconIv;
        private ImageView allocateArrowIv;
        private ImageView inIconIv;

        public StockTransferViewHolder(View itemView) {
            super(itemView);
            wholeItemLayout = itemView.findViewById(R.id.whole_item_ll);
            outStoreNameTv = itemView.findViewById(R.id.out_store_name_tv);
            inStoreNameTv = itemView.findViewById(R.id.in_store_name_tv);
            goodsNameTv = itemView.findViewById(R.id.goods_name_tv);
            revokedIv = itemView.findViewById(R.id.revoked_iv);
            outIconIv = itemView.findViewById(R.id.ic_out_iv);
            allocateArrowIv = itemView.findViewById(R.id.ic_allocate_arrow);
            inIconIv = itemView.findViewById(R.id.ic_in_iv);
        }
    }

    public void setOnItemClickListener(OnStockTransferClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the tapped transfer bean and no position.
     */
    public interface OnStockTransferClickListener {
        void onItemClick(StockTransferBean bean);
    }

    @Override
    public long getHeaderId(int position) {
        // Rows with one date text share an id, so the result depends only on the position.
        if (position < 0 || ListUtils.isEmpty(dataList)) {
            return -1;
        }

        // Positions past the data belong to the load-more footer. They share the last row's header id
        // so no extra header is drawn. Rows with no date (allocateDate 0 or less) share the current
        // group.
        return HeaderIds.runStart(Math.min(position, dataList.size() - 1), i -> {
            // Gives the date text of row i, or null when the row has no date; e.g. two rows dated
            // the same day give the same text.
            StockTransferBean bean = dataList.get(i);
            return bean.getAllocateDate() > 0 ? DateFormats.formatDate(bean.getAllocateDate()) : null;
        });
    }

    @Override
    public DetailAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // Inflates with the constructor's context, attached to nothing, using the parent only for
        // layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_head, parent, false);
        return new DetailAdapter.HeaderViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(DetailAdapter.HeaderViewHolder holder, int position) {
        // A position at or past the data size leaves the header text unchanged, and so does a row
        // without an allocate date, so a reused header keeps its earlier text.
        if (dataList != null && dataList.size() > position) {
            StockTransferBean bean = dataList.get(position);
            if (bean.getAllocateDate() > 0) {
                holder.titleTv.setText(DateFormats.formatDate(bean.getAllocateDate()));
            }
        }
    }
}
