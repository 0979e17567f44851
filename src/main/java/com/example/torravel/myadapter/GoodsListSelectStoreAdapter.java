/*
 * Shows a list of chain-company stores and lets the user pick one; each row has the store name and
 * a radio icon. The chosen bean is held in selectedStore. A row tap stores it, asks the whole list
 * to redraw so every icon is recomputed, then passes the store to an optional
 * OnStoreSelectedListener.
 */
package com.example.torravel.myadapter;

import android.content.Context;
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
import com.example.torravel.javabean.ChainCompanyBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

/**
 * <p>描述：商品列表选择门店的Adapter</p>
 */
public class GoodsListSelectStoreAdapter extends BaseRecyclerAdapter<ChainCompanyBean> {

    /**
     * Null until the first tap. Rows match it by getChainCompanyId, so a different bean with the
     * same id also shows as selected.
     */
    private ChainCompanyBean selectedStore;
    private Context context;//声明Context 的对象
    private OnStoreSelectedListener storeListener;//定义一个接口对象

    public GoodsListSelectStoreAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to parent itself.
        View  view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_goods_list_select_store, parent, false);
        return  new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final ChainCompanyBean store) {
       if (holder instanceof MyHolder) {
            MyHolder viewHolder = (MyHolder) holder;

            viewHolder.nameTv.setText(store.getChainCompanyName());//给所获得的店名
            // The selected store's id must be non-null, since equals is called on it. Only the
            // matching row gets the selected icon, and the else branch resets rows that are reused
            // after scrolling.
            if (selectedStore != null && selectedStore.getChainCompanyId().equals(store.getChainCompanyId())) {
                //当前门店被选中的
                viewHolder.checkIv.setImageResource(R.drawable.ic_radio_sel);
            } else {
                viewHolder.checkIv.setImageResource(R.drawable.ic_radio_nor);
            }
            // A new listener is set on every bind, so the captured store always matches the bean
            // now shown in this reused row.
            viewHolder.wholeLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //第1步：当前Item点击以后，将被选中的value转给selectedStore
                    selectedStore = store;
                    //第2步：刷新页面，以被选中的item状态变为已被选中
                    notifyDataSetChanged();
                    //第3步：通知监听器
                    if(storeListener!=null){
                        // Runs after selectedStore is set, so the listener and the redraw both see
                        // the new choice.
                        storeListener.onStoreSelected(store);
                    }
                }
            });
        }
    }

    /**
     * 设置门店选中的监听器
     */
    public void setOnStoreSelectedListener(OnStoreSelectedListener l) {
        this.storeListener = l;
    }

    class MyHolder extends BaseViewHolder {
        @Bind(R.id.whole_ll)
        RelativeLayout wholeLl;
        @Bind(R.id.name_tv)
        TextView nameTv;
        @Bind(R.id.check_iv)
        ImageView checkIv;

        public MyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

    }

    public interface OnStoreSelectedListener {
        void onStoreSelected(ChainCompanyBean store);
    }
}
