/*
 * Lists the user's stores from UserLoginBean.StoresBean items on top of BaseRecyclerAdapter, which
 * inflates rows through onCreateItemViewHolder and hands each item to the three-argument
 * onBindViewHolder. Each row shows the name with an owner or staff suffix, the full address, the
 * contact and the creation time, with placeholders for missing text. The store whose id equals
 * selectedStoreId gets the checked radio, and tapping a row's select area passes its store to an
 * optional listener. setSelectedStoreId sets the selected id, and setLastUpdateTime forces every
 * row to redraw.
 */
package com.example.torravel.myadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.example.torravel.R;
import com.example.torravel.common.AppState;
import com.example.kingnew.common.StoreUtils;
import com.example.torravel.javabean.UserLoginBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;
import com.example.torravel.util.timearea.DateFormats;

/**
 * 我的店铺列表
 */
public class MyStoreAdapter extends BaseRecyclerAdapter<UserLoginBean.StoresBean> {

    private Context context;
    private boolean editable;
    private MyStoreAdapter.OnStoreSelectListener storeSelectListener;
    /**
     * Starts empty, and binding requires a non-empty store id to match, so no row is checked until
     * an id is set.
     */
    private String selectedStoreId = "";
    private long lastUpdateTime = 0L;

    public MyStoreAdapter(Context context, boolean editable) {
        this.context = context;
        this.editable = editable;
    }

    public void setOnStoreSelectListener(MyStoreAdapter.OnStoreSelectListener storeSelectListener) {
        this.storeSelectListener = storeSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_store_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position, final UserLoginBean.StoresBean item) {
        if (holder1 instanceof MyViewHolder) {
            MyViewHolder holder = (MyViewHolder) holder1;
            String storeName = "";
            // An empty name or the placeholder 未填写 gives the unset label, which still receives the
            // role suffix below, for example 店铺名: 未设置(店员).
            if (!TextUtils.isEmpty(item.getName()) && !item.getName().equals("未填写")) {
                storeName = item.getName();
            } else {
                storeName = "店铺名: 未设置";
            }

            if (TextUtils.isEmpty(item.getContactInfo())) {
                holder.mContactInfo.setText("联系方式: 未设置");
            } else {
                holder.mContactInfo.setText("联系方式: " + item.getContactInfo());
            }
            holder.mDateTv.setText("创建时间: "+DateFormats.DATE_TIME_FORMAT.format(item.getCreateDate()));
            if (StoreUtils.isOrganizationOwner(item)) {
                holder.mStoreName.setText(storeName + "(店主)");
            } else {
                holder.mStoreName.setText(storeName + "(店员)");
            }
            String address = StoreUtils.getFullAddress(item);
            if (!TextUtils.isEmpty(address)) {
                holder.mAddress.setText(address);
            } else {
                holder.mAddress.setText("店铺地址: 未设置");
            }

            if (!TextUtils.isEmpty(item.getStoreId()) && item.getStoreId().equals(selectedStoreId)) {
                // When the selected row is bound and AppState holds no current store, binding
                // switches to that store, so the first bind of the selected row can set the app's
                // current store.
                if (AppState.currentStore ==null){
                    StoreUtils.switchStore(context, item);
                }
                holder.mIsSelcted.setImageResource(R.drawable.ic_radio_sel);
            } else {
                holder.mIsSelcted.setImageResource(R.drawable.ic_radio_nor1);
            }

            holder.mSelectStoreLL.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (storeSelectListener != null) {
                        storeSelectListener.onStoreSelected(item);
                    }
                }
            });
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.item_title)
        TextView mStoreName;
        @Bind(R.id.item_subtitle)
        TextView mAddress;
        @Bind(R.id.item_subsubtitle)
        TextView mContactInfo;
        @Bind(R.id.date_tv)
        TextView mDateTv;
        @Bind(R.id.is_selected)
        ImageView mIsSelcted;
        @Bind(R.id.select_store_ll)
        RelativeLayout mSelectStoreLL;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the id and does not notify; the radio images change on the next rebind, such as
     * the one setLastUpdateTime triggers.
     */
    public void setSelectedStoreId(String selectedStoreId) {
        this.selectedStoreId = selectedStoreId;
    }

    /**
     * Stores the time and redraws every row through notifyDataSetChanged.
     */
    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
        notifyDataSetChanged();
    }

    public interface OnStoreSelectListener {
        void onStoreSelected(UserLoginBean.StoresBean store);
    }
}
