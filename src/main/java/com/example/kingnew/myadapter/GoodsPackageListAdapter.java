/*
 * Shows goods packages in a RecyclerView, each row with a swipe menu holding a status toggle and a
 * delete button. Binding styles the row from the item's status number, highlights the search
 * keyword and attaches fresh listener objects that carry the adapter, item and holder into the
 * toggle and delete chains. Those chains call the server and, on success, update the bean or
 * remove the item, then refresh the whole list. Colors are read when holders are created, so they
 * only hold real values once a first holder exists.
 */
package com.example.kingnew.myadapter;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.kingnew.R;
import com.example.torravel.common.number.StringUtils;
import com.example.torravel.javabean.GoodsPackageListBean;
import com.example.kingnew.myview.SwipeMenuLayout;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

public class GoodsPackageListAdapter extends BaseRecyclerAdapter<GoodsPackageListBean.DataBean> {

    /**
     * When false, bind hides the toggle and delete buttons and turns off swiping, leaving rows as
     * plain clickable entries.
     */
    private boolean swipeEnabled;
    private int      darkTextColor;
    private int      textColor;
    private int      hintColor;
    private int      themeColor;
    private int      disabledColor;
    /**
     * Starts at 0 and is set to the theme color with the other colors in onCreateItemViewHolder,
     * before any bind uses it.
     */
    private int      highlightColor = 0;
    /**
     * An empty or null keyword shows names and item lists without highlighting.
     */
    private String keyword = "";

    public GoodsPackageListAdapter() {
        this(true);
    }

    public GoodsPackageListAdapter(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Removes by index and refreshes everything, so every visible row is rebound and its delete
     * listener gets the shifted position.
     */
    @Override
    public void removeItem(int position) {
        dataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Reads every color from the parent's resources each time a holder is made; bind depends on
     * this, and RecyclerView creates a holder before binding it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        Resources res = parent.getContext().getResources();
        darkTextColor = res.getColor(R.color.textcolor_333);
        textColor = res.getColor(R.color.textcolor);
        hintColor = res.getColor(R.color.common_hint_color);
        themeColor = highlightColor = res.getColor(R.color.the_theme_color);
        disabledColor = res.getColor(R.color.color_toggle_status_disable);
        return new GoodsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_manage_list, parent, false));
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, final GoodsPackageListBean.DataBean item) {
        final GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        // Only status 1 gets the dark text colors; every other status is drawn in the hint color.
        boolean isEnable = item.getStatus() == 1;
        viewHolder.countTv.setVisibility(item.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewHolder.packageNameTv.setTextColor(isEnable ? darkTextColor : hintColor);
        viewHolder.priceTv.setTextColor(isEnable ? darkTextColor : hintColor);
        viewHolder.goodsListTv.setTextColor(isEnable ? textColor : hintColor);
        // Statuses 3 and 4 show the disabled icon, disable the toggle and grey its background; the
        // toggle label has one text for 1 and 3 and another for all other statuses.
        viewHolder.disabledIv.setVisibility((item.getStatus() == 3 || item.getStatus() == 4) ? View.VISIBLE : View.GONE);
        viewHolder.toggleTv.setText((item.getStatus() == 1 || item.getStatus() == 3) ? "停用" : "启用");
        viewHolder.countTv.setText(String.valueOf(item.getCount()));
        // With a keyword, StringUtils.highlightKeyword builds the colored text; TextUtils.concat
        // keeps that styling when the label prefix is added.
        viewHolder.packageNameTv.setText(TextUtils.concat("名称: ",
                TextUtils.isEmpty(keyword) ? item.getPackageName() : StringUtils.highlightKeyword(item.getPackageName(), keyword, highlightColor)));
        viewHolder.priceTv.setText(TextUtils.concat("套餐价: ", StringUtils.formatMoney(item.getPackagePrice()), " 元"));
        viewHolder.goodsListTv.setText(TextUtils.concat("商品: ", (TextUtils.isEmpty(keyword) ? item.getPackageItems() : StringUtils.highlightKeyword(item.getPackageItems(), keyword, highlightColor))));
        viewHolder.toggleTv.setEnabled(item.getStatus() != 3 && item.getStatus() != 4);
        viewHolder.toggleTv.setBackgroundColor(item.getStatus() == 3 || item.getStatus() == 4 ? disabledColor : themeColor);
        // New listener objects are created on every bind, so each holds the current item and
        // holder, and for delete the current position.
        viewHolder.toggleTv.setOnClickListener(new ToggleStatusListener(this, item, viewHolder));
        viewHolder.deleteTv.setOnClickListener(new DeleteClickListener(this, item, viewHolder, position));
        viewHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child-click listener wins; the plain item-click listener runs only when no
                // child listener is set.
                if (onItemChildClickListener != null) {
                    onItemChildClickListener.onItemChildClick(v, position, item);
                } else if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, item);
                }

            }
        });
        viewHolder.toggleTv.setVisibility(swipeEnabled ? View.VISIBLE : View.GONE);
        viewHolder.deleteTv.setVisibility(swipeEnabled ? View.VISIBLE : View.GONE);
        viewHolder.swipeMenu.setSwipeEnable(swipeEnabled);
    }

    /**
     * Holds the row's views; the toggle and delete chains keep it so they can close swipeMenu once
     * the server call succeeds.
     */
    static final class GoodsViewHolder extends RecyclerView.ViewHolder {

        TextView countTv;
        TextView packageNameTv;
        TextView priceTv;
        TextView goodsListTv;
        ImageView disabledIv;
        TextView toggleTv;
        TextView deleteTv;
        SwipeMenuLayout swipeMenu;
        RelativeLayout itemLayout;

        GoodsViewHolder(@NonNull View itemView) {
            super(itemView);
            swipeMenu = itemView.findViewById(R.id.swipe_menu_layout);
            itemLayout = itemView.findViewById(R.id.item_rl);
            countTv = itemView.findViewById(R.id.count_tv);
            packageNameTv = itemView.findViewById(R.id.package_name_tv);
            priceTv = itemView.findViewById(R.id.price_tv);
            goodsListTv = itemView.findViewById(R.id.goods_list_tv);
            disabledIv = itemView.findViewById(R.id.disabled_iv);
            toggleTv = itemView.findViewById(R.id.toggle_enable_tv);
            deleteTv = itemView.findViewById(R.id.delete_tv);
            // Marks the holder non-recyclable, so RecyclerView does not return it to its pool for
            // reuse at another position.
            setIsRecyclable(false);
        }
    }

}
