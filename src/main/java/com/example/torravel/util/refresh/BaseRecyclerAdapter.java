/*
 * Provides a generic RecyclerView adapter that wraps a list of items with an optional header,
 * footer and empty view. When a header is set it holds adapter position 0, so every data index is
 * shifted by one. A footer holds the last position. The empty view replaces all rows while the
 * list is empty. Subclasses supply onCreateItemViewHolder and the three-argument onBindViewHolder,
 * and this class routes view types and converts adapter positions to data indexes. setLoadState
 * and getLoadState create a LoadMoreHelper footer on first use, so the footer doubles as a
 * load-more indicator.
 */
package com.example.torravel.util.refresh;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * getData returns this same list, so outside changes to it need a notify call before the
     * RecyclerView sees them.
     */
    protected List<T> dataList = new ArrayList<>();

    public ItemClickListener onItemClickListener;
    public OnItemClickListener<T> onItemChildClickListener;
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;
    private View headerView;
    private View emptyView;
    private View footerView =null;

    public void setOnItemClickListener(ItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }


    /**
     * Only one header is held; a second call replaces the view but still reports an insertion at
     * position 0.
     */
    public void addHeaderView(View headerView) {
        this.headerView = headerView;
        notifyItemInserted(0);

    }

    public View getHeaderView() {
        return headerView;
    }

    /**
     * The view shown as the only row while the list holds no data.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyView != null && dataList.isEmpty();
    }

    public int getRealItemCount() {
        return dataList.size();
    }

    /**
     * Example: 5 items with both a header and a footer give 7 rows. An empty list with an empty
     * view set gives 1 row, whatever the header and footer are.
     */
    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        if (headerView == null && footerView == null) {
            return dataList.size();
        }
        if (headerView == null && footerView != null) {
            return dataList.size() + 1;
        }
        if (headerView != null && footerView == null) {
            return dataList.size() + 1;
        }
        return dataList.size() + 2;
    }

    /**
     * The empty check comes first, so the single row is TYPE_EMPTY. Example: with a header, a
     * footer and 5 items, position 0 is the header, position 6 is the footer and positions 1 to 5
     * are normal.
     */
    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return TYPE_EMPTY;
        }
        if (headerView == null && footerView == null) {
            return TYPE_NORMAL;
        }
        if (headerView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView){
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // In a grid, header and footer rows take the full span count and other rows take one cell;
        // other layout managers are left unchanged.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if ((getItemViewType(position) == TYPE_HEADER)
                            || (getItemViewType(position) == TYPE_FOOTER)) {
                        return gridLayoutManager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Header, footer and empty rows carry no data item, so nothing is bound and no click
        // listener is set for them.
        if (getItemViewType(position) == TYPE_HEADER
                || getItemViewType(position) == TYPE_FOOTER || getItemViewType(position) == TYPE_EMPTY) {
            return;
        }

        // The data index comes from the holder's layout position less the header. For example,
        // with a header, layout position 3 maps to dataList index 2.
        final int dataPosition = getPosition(holder);
        final T item = dataList.get(dataPosition);
        onBindViewHolder(holder, dataPosition, item);

        // The index and item are captured when the row is bound, so the listeners report the
        // values from the last bind of this holder.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClickListener.onItemClick(dataPosition,item);
                }
            });
        }


        if (onItemChildClickListener!= null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemChildClickListener.onItemChildClick(v,dataPosition,item);
                }
            });
        }

    }

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position, T item);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // context stays null until the first view holder is created.
        this.context = parent.getContext();
        // Header, footer and empty rows wrap the stored views directly, so each view can belong to
        // only one holder at a time.
        if (headerView != null && viewType == TYPE_HEADER) {
            return new BaseViewHolder(headerView);
        }
        if (footerView != null && viewType == TYPE_FOOTER) {
            return new BaseViewHolder(footerView);
        }
        if (viewType == TYPE_EMPTY) {
            return new BaseViewHolder(emptyView);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();

        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            // In staggered grids the header and footer are made full-span.
            if (holder.getItemViewType() == TYPE_HEADER || holder.getItemViewType() == TYPE_FOOTER) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                lp.setFullSpan(true);
            }
        }
    }

    public void setFooterClickListener(LoadMoreHelper.OnLoadMoreListener listener) {
        // The listener reaches only a LoadMoreHelper footer; any other footer view, or no footer,
        // ignores the call.
        if(footerView != null && footerView instanceof LoadMoreHelper){
            ((LoadMoreHelper) footerView).setOnFooterClickLitener(listener);
        }
    }

    public void setOnItemChildClickListener(OnItemClickListener<T> listener){
        this.onItemChildClickListener = listener;
    }

    /**
     * Example: with a header, position 1 gives index 0, and position 0 gives -1, which returns
     * null.
     */
    public T getItem(int position) {
        // The header shift runs before the range check, so the header position gives null.
        if (headerView != null) {
            position = position - 1;
        }
        if (position > dataList.size() - 1 || position < 0){
            return null;
        }
        return dataList.get(position);
    }

    /**
     * There is no range check, so a header holder gives -1.
     */
    public int getPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (headerView != null) {
            position = position - 1;
        }
        return position;
    }

    public void addFooterView(View footerView) {
        this.footerView = footerView;
        // This runs after footerView is set, so getItemCount already counts the footer and the
        // last position is the footer's.
        notifyItemInserted(getItemCount() - 1);
    }

    public View getFooterView() {
        return footerView;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * setData replaces the contents, addData appends and addDataToHead prepends; each redraws the
     * whole list.
     */
    public void setData(List<T> newDatas) {
        dataList.clear();
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addData(List<T> newDatas) {
        dataList.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void addDataToHead(List<T> newDatas) {
        dataList.addAll(0, newDatas);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        dataList.remove(position);
        // Example: with a header, 4 items and position 1, adapter row 2 is removed. The list then
        // has 3 items, so 2 rows starting at row 2 are rebound and their click listeners pick up
        // the shifted indexes. Removing the last item leaves nothing to rebind.
        int adapterPosition = headerView != null ? position + 1 : position;
        notifyItemRemoved(adapterPosition);
        if (position != dataList.size()) {
            notifyItemRangeChanged(adapterPosition, dataList.size() - position);
        }
    }

    public void addItem(T data) {
        // Duplicates are judged by equals through contains. Neither addItem overload notifies the
        // adapter, so the caller must refresh the list.
        if (!this.dataList.contains(data))
            this.dataList.add(data);
    }

    public void addItem(int position, T data) {
        if (!this.dataList.contains(data))
            this.dataList.add(position, data);
    }

    /**
     * Creates and adds a LoadMoreHelper footer on first use; an existing footer must be a
     * LoadMoreHelper, or the cast fails.
     */
    public void setLoadState(final Context context,LoadMoreHelper.LoadState state, boolean autoLoadMore){
        LoadMoreHelper lmf;
        if (getFooterView() == null) {
            lmf = new LoadMoreHelper(context);
            addFooterView(lmf);
        } else {
            lmf = (LoadMoreHelper) getFooterView();
        }
        lmf.setState(state, autoLoadMore);
    }

    public void setLoadState(final Context context,LoadMoreHelper.LoadState state){
        // autoLoadMore defaults to true.
        setLoadState(context, state, true);
    }

    /**
     * Reading the state also creates and adds the footer if none exists.
     */
    public LoadMoreHelper.LoadState getLoadState(final Context context){
        LoadMoreHelper lmf;
        if (getFooterView() == null) {
            lmf = new LoadMoreHelper(context);
            addFooterView(lmf);
        } else {
            lmf = (LoadMoreHelper) getFooterView();
        }
       return lmf.getState();
    }



    public List<T> getData() {
        return this.dataList;
    }

    public interface OnItemClickListener<T> {
        void onItemChildClick(View v, int position, T item);
    }

    public interface ItemClickListener<T> {
        void onItemClick(int position, T item);
    }

}
