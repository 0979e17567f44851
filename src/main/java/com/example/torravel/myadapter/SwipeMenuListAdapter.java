/*
 * Backs a ListView of cart rows that swipe open to show a delete button. Each row is either a
 * SelectedGoodsItemBean for goods or a JSONObject for a package. getView fills the name, unit
 * price line and total for either kind, and shows a batch number only for goods that have one.
 * Tapping a row forwards to the ListView's own OnItemClickListener, with 0 or 1 in the id argument
 * to tell goods from other items. Tapping delete closes the swipe menu, removes the item from
 * GoodsOutCartStore and reports its current index to OnItemDeleteListener, without changing
 * dataList itself.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.torravel.R;
import com.example.torravel.basis.goodsitem.GoodsItemUtils;
import com.example.torravel.goodsout.order.GoodsOutCartStore;
import com.example.torravel.javabean.SelectedGoodsItemBean;
import com.example.kingnew.myview.SwipeMenuLayout;

import java.util.List;

import org.json.JSONObject;

/**
 * 侧滑菜单列表适配器
 */
public class SwipeMenuListAdapter extends BaseAdapter {
    private Context context;
    private List<Object> dataList;
    /**
     * The list whose OnItemClickListener receives row taps; its context is also used to inflate
     * rows.
     */
    private ListView listView;
    private OnItemDeleteListener itemListener;

    public SwipeMenuListAdapter(List<Object> dataList, ListView listView) {
        this.dataList = dataList;
        this.listView = listView;
        this.context = listView.getContext();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for positions at or past the end instead of throwing.
        return dataList != null && dataList.size() > position ? dataList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0. onItemClick reuses the id argument for the goods or package
        // mode.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Read first so both click listeners capture this exact item object for the row.
        final Object itemData = dataList.get(position);
        final SwipeItemViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new SwipeItemViewHolder();
            // Uses the same row layout as GoodsOutListAdapter3, with the swipe menu, quantity and
            // state views also looked up.
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_goodsoutaddliststyle, null);
            viewHolder.swipeMenuLayout = convertView.findViewById(R.id.swipe_menu_layout);
            viewHolder.itemView = convertView.findViewById(R.id.item_view);
            viewHolder.quantityLayout = convertView.findViewById(R.id.quantity_ll);
            viewHolder.nameTv = convertView.findViewById(R.id.goodsoutname);
            viewHolder.unitTv = convertView.findViewById(R.id.goodsoutUnit);
            viewHolder.priceTv = convertView.findViewById(R.id.goodsoutPrice);
            viewHolder.batchNumberTv = convertView.findViewById(R.id.batch_number_tv);
            viewHolder.deleteTv = convertView.findViewById(R.id.btn_delete);
            viewHolder.stateIv = convertView.findViewById(R.id.state_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SwipeItemViewHolder) convertView.getTag();
        }

        // Forced visible on every bind, whatever the recycled row showed.
        viewHolder.deleteTv.setVisibility(View.VISIBLE);
        viewHolder.deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion waits until the swipe menu has finished closing. The item's current
                // position is looked up again at that point, from the item bound to the row.
                viewHolder.swipeMenuLayout.closeMenu(new Runnable() {
                    @Override
                    public void run() {
                        // Looked up again with indexOf, which compares with equals, so the index
                        // matches the list as it is after the menu closes. A null list, or an item
                        // no longer present, makes the delete do nothing.
                        final int currentPosition = dataList == null ? -1 : dataList.indexOf(itemData);
                        if (currentPosition < 0) {
                            return;
                        }
                        // The item is removed from the shared cart store before the listener runs,
                        // while dataList itself is left unchanged here.
                        GoodsOutCartStore.removeSelected(itemData);
                        if (itemListener != null) {
                            itemListener.onItemDelete(currentPosition, itemData);
                        }
                    }
                });
            }
        });
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mode is passed as the id argument of onItemClick: 0 for goods, 1 for any other
                // item such as a package.
                int mode = 0;
                AdapterView.OnItemClickListener clickListener = listView.getOnItemClickListener();
                if (clickListener != null) {
                    if (itemData instanceof SelectedGoodsItemBean) {
                        mode = 0;
                    } else {
                        mode = 1;
                    }
                    // Passes the position from the last getView of this row, which the ListView
                    // refreshes on each rebind.
                    clickListener.onItemClick(listView, v, position, mode);
                }
            }
        });

        // Hidden by default and shown again only for goods with a batch number, so recycled rows
        // don't keep an old one.
        viewHolder.batchNumberTv.setVisibility(View.GONE);
        if (itemData instanceof SelectedGoodsItemBean) {
            SelectedGoodsItemBean bean = (SelectedGoodsItemBean) itemData;
            viewHolder.nameTv.setText(GoodsItemUtils.buildDetailText(bean.getPackingQuantity(), bean.getAccessoryUnit(),
                    bean.getGoodsName(), bean.getPrimaryUnit(), bean.getBulkUnit(), bean.getBulkQuantity()));

            viewHolder.unitTv.setText(GoodsItemUtils.buildPriceDetailText(bean.getPackingQuantity(), bean.getAccessoryUnit(),
                    bean.getPrice(), bean.getQuantity(), bean.getPrimaryUnit(), bean.getBulkUnit(), bean.getBagSale()));

            viewHolder.priceTv.setText(GoodsItemUtils.getTotalPrice(bean.getPrice(), bean.getQuantity()));

            if (!TextUtils.isEmpty(bean.getBatchNumber())) {
                viewHolder.batchNumberTv.setVisibility(View.VISIBLE);
                viewHolder.batchNumberTv.setText(TextUtils.concat("生产日期/生产批号",bean.getBatchNumber()));
            }
        } else if (itemData instanceof JSONObject) {
            JSONObject packageItem = (JSONObject) itemData;
            String goodsName = packageItem.optString("packageName");
            // optDouble and optInt turn missing or unparsable values into NaN and 0.
            double unitPrice = packageItem.optDouble("packagePrice");
            int quantity = packageItem.optInt("packageQuantity");

            viewHolder.nameTv.setText(goodsName);
            // The package is passed to the goods text builder as one set per set, with set as
            // every unit and bagSale 0. E.g. price 50.0 and quantity 2 go in as the strings "50.0"
            // and "2".
            viewHolder.unitTv.setText(GoodsItemUtils.buildPriceDetailText("1", "套",
                    String.valueOf(unitPrice), String.valueOf(quantity), "套", "套", 0));
            viewHolder.priceTv.setText(GoodsItemUtils.getTotalPrice(String.valueOf(unitPrice), String.valueOf(quantity)));
        }

        return convertView;
    }

    /**
     * Replaces the list reference and redraws. Later delete lookups search the new list.
     */
    public void setData(List<Object> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    public void setOnItemDeleteListener(OnItemDeleteListener listener) {
        this.itemListener = listener;
    }


    /**
     * Cached child views of one swipe row, stored as the row's tag.
     */
    private static class SwipeItemViewHolder {
        SwipeMenuLayout swipeMenuLayout;
        LinearLayout itemView;
        LinearLayout quantityLayout;
        TextView nameTv;
        TextView unitTv;
        TextView priceTv;
        TextView batchNumberTv;
        TextView deleteTv;
        ImageView stateIv;
    }

    /**
     * Called after the swipe menu closes, with the item's index in dataList at that moment.
     */
    public interface OnItemDeleteListener {
        void onItemDelete(int positionInList, Object item);
    }
}
