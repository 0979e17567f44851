/*
 * Shows customers for import with a selection mark on each row, keeping the selection as a list of
 * customer id strings. A row tap is only forwarded to OnCustomerClickListener. The selection
 * changes only through toggleSelection or setAllSelected, and each of them refreshes every row.
 * Binding checks selectedIds to choose the selected or unselected icon.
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

import com.example.torravel.R;
import com.example.torravel.javabean.CustomerListBean;
import com.example.torravel.util.refresh.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomerImportAdapter extends BaseRecyclerAdapter<CustomerListBean> {
    private Context context;
    //选中的
    private List<String> selectedIds = new ArrayList<>();

    /**
     * Holds the ids of the loaded items as strings. After setAllSelected(true), selectedIds refers
     * to this same list object.
     */
    private List<String> customerIds = new ArrayList<>();

    private OnCustomerClickListener listener;

    public CustomerImportAdapter(Context mContext) {
        this.context = mContext;
    }

    /**
     * Rebuilds customerIds from dataList in list order, converting each id with String.valueOf;
     * for example, ids 7 and 12 give ["7", "12"].
     */
    private List<String> collectCustomerIds(){
        customerIds.clear();
        for(CustomerListBean item1 : dataList){
            customerIds.add(String.valueOf(item1.getCustomerId()));
        }
        return customerIds;
    }

    /**
     * 获取被选中的客户
     *
     * @return 选中的客户id
     */
    public List<String> getSelectedIds() {
        // Returns the live list rather than a copy, so changes made by the caller alter the
        // adapter's selection.
        return selectedIds;
    }

    /**
     * 判断是否全部选中
     *
     * @return true, if is all selected
     */
    public boolean isAllSelected() {
        // Compares only counts with getRealItemCount. toggleSelection never adds an id twice, so
        // the size equals the number of distinct ids added that way.
        return selectedIds.size() == getRealItemCount() ? true : false;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_customer_import, parent,false);

        return new CustomerImportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final CustomerListBean item) {
        if (holder instanceof CustomerImportViewHolder) {
            CustomerImportViewHolder myHolder = (CustomerImportViewHolder) holder;
            myHolder.nameText.setText(item.getCustomerName());
            myHolder.addressText.setText(item.getAddress());

            String phoneNumber = "";
            // A screen name counts as a phone number only when it is non-empty and contains
            // neither "AM" nor "ls". Otherwise the label has nothing after it; for example,
            // "ls0012" shows just "手机号：".
            if (!TextUtils.isEmpty(item.getScreenName()) && !item.getScreenName().contains("AM")  && !item.getScreenName().contains("ls")) {

                phoneNumber = item.getScreenName();
            }
            myHolder.phoneText.setText("手机号：" + phoneNumber);

            //判断是否被选中
            if (selectedIds.contains(item.getCustomerId())) {
                myHolder.checkIcon.setImageResource(R.drawable.ic_radio_sel);
            }else {
                myHolder.checkIcon.setImageResource(R.drawable.ic_radio_nor1);
            }
            //点击事件
            myHolder.itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Only the bound item is passed on. The icon changes only after the caller
                        // updates the selection and the adapter refreshes.
                        listener.onCustomerClick(item);
                    }
                }
            });
        }
    }


    /**
     * 根据点击状态刷新ui
     *
     * @param select the select
     */
    public void toggleSelection(String id) {
        // An absent id is added and a present one removed, so repeated calls with the same id
        // alternate between selected and unselected.
        if (!selectedIds.contains(id)) {
            selectedIds.add(id);
        }else {
            selectedIds.remove(id);
        }
        // Every row is redrawn, because the position belonging to the id is never looked up.
        notifyDataSetChanged();
    }

    /**
     * 设置全部被选中状态
     *
     * @param isSelected 是否全部选中
     */
    public void setAllSelected(boolean isSelected) {
        // Selecting all takes in every id of the loaded data. Clearing empties the current list in
        // place.
        if(isSelected){
            selectedIds = this.collectCustomerIds();
        }else {
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置点击回调
     */
    public void setOnCustomerClickListener(OnCustomerClickListener listener){
        this.listener = listener;
    }

    public static interface OnCustomerClickListener {
        public void onCustomerClick(CustomerListBean customer);
    }

    class CustomerImportViewHolder extends BaseViewHolder {
        private View itemLayout;
        private TextView nameText;
        private TextView addressText;
        private TextView phoneText;
        private ImageView checkIcon;

        public CustomerImportViewHolder(View itemView) {
            super(itemView);
            itemLayout = itemView;
            nameText = (TextView) itemView.findViewById(R.id.customer_name_tv);
            addressText = (TextView) itemView.findViewById(R.id.customer_add_tv);
            phoneText = (TextView) itemView.findViewById(R.id.customer_photo_tv);
            checkIcon = (ImageView) itemView.findViewById(R.id.is_selected_iv);
        }
    }
}
